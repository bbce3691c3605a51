/*
 * Connects six fields of TaxIncomeSupplementaryActivity to views found by id under a given root:
 * the year spinner, the stamp duty input, three result views and the group. Each lookup requires
 * the view to exist with the stated type, or construction fails. unbind nulls all six fields and
 * the stored target, and a second unbind throws.
 */
package mo.gov.dsf.tax.calculation.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.TaxEditText;

public class TaxIncomeSupplementaryActivity_ViewBinding implements Unbinder {
  public TaxIncomeSupplementaryActivity target;

  @UiThread
  public TaxIncomeSupplementaryActivity_ViewBinding(TaxIncomeSupplementaryActivity target,
      View source) {
    this.target = target;

    // The field description in each call names the field in the error raised when its view is
    // missing or has another type.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'spinner'", AppCompatSpinner.class);
    target.tvTaxPayable = Utils.findRequiredViewAsType(source, R.id.tv_tax_payable, "field 'tvTaxPayable'", TextView.class);
    target.etStampDuty = Utils.findRequiredViewAsType(source, R.id.et_stamp_duty, "field 'etStampDuty'", TaxEditText.class);
    target.tvTaxNotaryFee = Utils.findRequiredViewAsType(source, R.id.tv_notary_fee, "field 'tvTaxNotaryFee'", TextView.class);
    target.tvTaxDeduction = Utils.findRequiredViewAsType(source, R.id.tv_tax_deduction, "field 'tvTaxDeduction'", TextView.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxIncomeSupplementaryActivity target = this.target;
    // Guards against a second unbind, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer holds its views once unbound.
    target.spinner = null;
    target.tvTaxPayable = null;
    target.etStampDuty = null;
    target.tvTaxNotaryFee = null;
    target.tvTaxDeduction = null;
    target.mGroup = null;
  }
}
