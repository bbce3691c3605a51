/*
 * Connects the four view fields of TaxEngineerContractActivity to views found by id under a given
 * root, and clears them again on unbind. The constructor fails if any view is missing or has
 * another type.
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

public class TaxEngineerContractActivity_ViewBinding implements Unbinder {
  public TaxEngineerContractActivity target;

  @UiThread
  public TaxEngineerContractActivity_ViewBinding(TaxEngineerContractActivity target,
      View source) {
    // The target is kept so unbind can null the same four fields later.
    this.target = target;

    target.tvStampDutyTax = Utils.findRequiredViewAsType(source, R.id.tv_stamp_duty_tax, "field 'tvStampDutyTax'", TextView.class);
    target.tvNotaryFee = Utils.findRequiredViewAsType(source, R.id.tv_notary_fee, "field 'tvNotaryFee'", TextView.class);
    target.tvTaxLumpSum = Utils.findRequiredViewAsType(source, R.id.tv_tax_payable, "field 'tvTaxLumpSum'", TextView.class);
    target.etTotalAmount = Utils.findRequiredViewAsType(source, R.id.et_total_amount, "field 'etTotalAmount'", TaxEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxEngineerContractActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStampDutyTax = null;
    target.tvNotaryFee = null;
    target.tvTaxLumpSum = null;
    target.etTotalAmount = null;
  }
}
