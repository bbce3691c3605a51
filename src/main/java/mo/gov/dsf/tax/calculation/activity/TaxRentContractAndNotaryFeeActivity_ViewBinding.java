/*
 * Binds the four views of the rent-contract and notary-fee screen into the activity's public
 * fields, and clears them again on unbind. The constructor looks up each view by id in the source
 * view and casts it to the field's type. ButterKnife's findRequiredViewAsType throws if an id is
 * missing, so every one of these ids must exist in the layout. Unbind may be called only once per
 * binding.
 */
package mo.gov.dsf.tax.calculation.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.TaxEditText;

public class TaxRentContractAndNotaryFeeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  public TaxRentContractAndNotaryFeeActivity activity;

  @UiThread
  public TaxRentContractAndNotaryFeeActivity_ViewBinding(TaxRentContractAndNotaryFeeActivity activity,
      View source) {
    this.activity = activity;
    activity.tvStampDutyTax = Utils.findRequiredViewAsType(source, R.id.tv_stamp_duty_tax, "field 'tvStampDutyTax'", TextView.class);
    activity.tvNotaryFee = Utils.findRequiredViewAsType(source, R.id.tv_notary_fee, "field 'tvNotaryFee'", TextView.class);
    activity.tvTaxPayable = Utils.findRequiredViewAsType(source, R.id.tv_tax_payable, "field 'tvTaxPayable'", TextView.class);
    activity.etTotalAmount = Utils.findRequiredViewAsType(source, R.id.et_total_amount, "field 'etTotalAmount'", TaxEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxRentContractAndNotaryFeeActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so a second unbind call reaches the exception
    // above instead of nulling fields twice.
    this.activity = null;
    activity.tvStampDutyTax = null;
    activity.tvNotaryFee = null;
    activity.tvTaxPayable = null;
    activity.etTotalAmount = null;
  }
}
