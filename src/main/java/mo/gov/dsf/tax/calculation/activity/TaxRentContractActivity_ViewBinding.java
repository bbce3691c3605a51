/*
 * Binds the views of TaxRentContractActivity. The constructor finds each view by id in source,
 * casts it to its declared type and assigns it to the matching field of the target, and unbind
 * sets those fields back to null. Utils.findRequiredViewAsType fails when a view is missing or has
 * another type, and its message names the field.
 */
package mo.gov.dsf.tax.calculation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.TaxEditText;

public class TaxRentContractActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null means the bindings are already cleared.
   */
  private TaxRentContractActivity target;

  @UiThread
  public TaxRentContractActivity_ViewBinding(TaxRentContractActivity target, View source) {
    this.target = target;

    target.etStartTimeA = Utils.findRequiredViewAsType(source, R.id.et_start_time_a, "field 'etStartTimeA'", EditText.class);
    // The layout id et_end_time goes into the field etEndTimeA.
    target.etEndTimeA = Utils.findRequiredViewAsType(source, R.id.et_end_time, "field 'etEndTimeA'", EditText.class);
    target.etMoneyHkd = Utils.findRequiredViewAsType(source, R.id.et_money_hkd, "field 'etMoneyHkd'", TaxEditText.class);
    target.etMoneyA = Utils.findRequiredViewAsType(source, R.id.et_money_a, "field 'etMoneyA'", TaxEditText.class);
    target.etStartTimeB = Utils.findRequiredViewAsType(source, R.id.et_start_time_b, "field 'etStartTimeB'", EditText.class);
    target.etEndTimeB = Utils.findRequiredViewAsType(source, R.id.et_end_time_b, "field 'etEndTimeB'", EditText.class);
    target.tvLeaseStampDuty = Utils.findRequiredViewAsType(source, R.id.tv_lease_stamp_duty, "field 'tvLeaseStampDuty'", TextView.class);
    target.tvPrivateDocumentStamp = Utils.findRequiredViewAsType(source, R.id.tv_private_document_stamp, "field 'tvPrivateDocumentStamp'", TextView.class);
    target.tvNotarizedContractStampDuty = Utils.findRequiredViewAsType(source, R.id.tv_notarized_contract_stamp_duty, "field 'tvNotarizedContractStampDuty'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.rbPrivateDocument = Utils.findRequiredViewAsType(source, R.id.rb_label_private_document_stamp, "field 'rbPrivateDocument'", AppCompatRadioButton.class);
    target.rbNotarizedContract = Utils.findRequiredViewAsType(source, R.id.rb_label_notarized_contract_stamp_duty, "field 'rbNotarizedContract'", AppCompatRadioButton.class);
    target.rbArhYes = Utils.findRequiredViewAsType(source, R.id.rb_arh_yes, "field 'rbArhYes'", AppCompatRadioButton.class);
    target.rbArhNo = Utils.findRequiredViewAsType(source, R.id.rb_arh_no, "field 'rbArhNo'", AppCompatRadioButton.class);
    target.tvRentDate = Utils.findRequiredViewAsType(source, R.id.tv_rent_date, "field 'tvRentDate'", TextView.class);
    // This id comes from the com.horcrux.svg R class, not the app's R.
    target.scrollView = Utils.findRequiredViewAsType(source, com.horcrux.svg.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxRentContractActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, code that reads these fields gets null instead of the views.
    target.etStartTimeA = null;
    target.etEndTimeA = null;
    target.etMoneyHkd = null;
    target.etMoneyA = null;
    target.etStartTimeB = null;
    target.etEndTimeB = null;
    target.tvLeaseStampDuty = null;
    target.tvPrivateDocumentStamp = null;
    target.tvNotarizedContractStampDuty = null;
    target.tvTotalAmount = null;
    target.rbPrivateDocument = null;
    target.rbNotarizedContract = null;
    target.rbArhYes = null;
    target.rbArhNo = null;
    target.tvRentDate = null;
    target.scrollView = null;
  }
}
