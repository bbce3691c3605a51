/*
 * ButterKnife binder for the calculator screen. The constructor looks up each @BindView id in the
 * given root view and assigns it, cast to the field's type, to the target's public fields; unbind
 * clears them again. findRequiredViewAsType throws an exception naming the field when an id is
 * missing or has the wrong type, so the layout must contain all thirteen views. The binder holds
 * the target until unbind, which may run only once.
 */
package mo.gov.dsf.tax.calculation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.app.android.R;

public class BaseOccupationalCalculationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the bindings as cleared.
   */
  public BaseOccupationalCalculationActivity target;

  /**
   * Runs on the UI thread, as the annotation requires, and must finish before any code touches the
   * bound fields.
   */
  @UiThread
  public BaseOccupationalCalculationActivity_ViewBinding(BaseOccupationalCalculationActivity target,
      View source) {
    this.target = target;

    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'spinner'", AppCompatSpinner.class);
    target.dateOfBirthGroup = Utils.findRequiredViewAsType(source, R.id.group_date_of_birth, "field 'dateOfBirthGroup'", Group.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFixedDeductionOfIncome = Utils.findRequiredViewAsType(source, R.id.tv_fixed_deduction_of_income, "field 'tvFixedDeductionOfIncome'", TextView.class);
    target.tvTotalNonTaxableIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_non_taxable_income, "field 'tvTotalNonTaxableIncome'", TextView.class);
    target.tvStampDutyTax = Utils.findRequiredViewAsType(source, R.id.tv_stamp_duty_tax, "field 'tvStampDutyTax'", TextView.class);
    target.tvNotaryFee = Utils.findRequiredViewAsType(source, R.id.tv_notary_fee, "field 'tvNotaryFee'", TextView.class);
    target.tvTaxDeduction = Utils.findRequiredViewAsType(source, R.id.tv_tax_deduction, "field 'tvTaxDeduction'", TextView.class);
    target.tvTaxPayable = Utils.findRequiredViewAsType(source, R.id.tv_tax_payable, "field 'tvTaxPayable'", TextView.class);
    target.etNonTaxableIncome = Utils.findRequiredViewAsType(source, R.id.et_non_taxable_income, "field 'etNonTaxableIncome'", EditText.class);
    target.etTotalRevenue = Utils.findRequiredViewAsType(source, R.id.et_total_revenue, "field 'etTotalRevenue'", EditText.class);
    target.btnDateOfBirth = Utils.findRequiredViewAsType(source, R.id.btn_date_of_birth, "field 'btnDateOfBirth'", FancyButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOccupationalCalculationActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.dateOfBirthGroup = null;
    target.tvTitle = null;
    target.tvFixedDeductionOfIncome = null;
    target.tvTotalNonTaxableIncome = null;
    target.tvStampDutyTax = null;
    target.tvNotaryFee = null;
    target.tvTaxDeduction = null;
    target.tvTaxPayable = null;
    target.etNonTaxableIncome = null;
    target.etTotalRevenue = null;
    target.btnDateOfBirth = null;
    target.radioGroup = null;
  }
}
