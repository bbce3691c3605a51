/*
 * Connects the views of a TaxUrbanHouseActivity to its annotated fields and disconnects them
 * again. The constructor looks up each view by id in the given root view and assigns it to the
 * matching field, and unbind clears every one of those fields. The two calls are meant to run in
 * that order, once each.
 */
package mo.gov.dsf.tax.calculation.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.MemoView;
import mo.gov.dsf.widget.TaxEditText;

public class TaxUrbanHouseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbinding; null means the bindings have been cleared.
   */
  private TaxUrbanHouseActivity target;

  @UiThread
  public TaxUrbanHouseActivity_ViewBinding(TaxUrbanHouseActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the id is missing from the
    // layout or the view has another type, so a layout change shows up when the screen is created.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.groupRental = Utils.findRequiredViewAsType(source, R.id.group_rental, "field 'groupRental'", Group.class);
    target.groupNorental = Utils.findRequiredViewAsType(source, R.id.group_norental, "field 'groupNorental'", Group.class);
    target.transferRentSwitch = Utils.findRequiredViewAsType(source, R.id.switch_is_transfer, "field 'transferRentSwitch'", SwitchCompat.class);
    target.tvAbleIncome = Utils.findRequiredViewAsType(source, R.id.tv_able_income, "field 'tvAbleIncome'", TextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", TextView.class);
    target.tvTaxDeduction = Utils.findRequiredViewAsType(source, R.id.tv_tax_deduction, "field 'tvTaxDeduction'", TextView.class);
    target.tvLeaseStampDuty = Utils.findRequiredViewAsType(source, R.id.tv_lease_stamp_duty, "field 'tvLeaseStampDuty'", TextView.class);
    target.tvPayable = Utils.findRequiredViewAsType(source, R.id.tv_tax_payable, "field 'tvPayable'", TextView.class);
    target.etEstimatedAnnualRentValue = Utils.findRequiredViewAsType(source, R.id.et_estimated_annual_rent_value, "field 'etEstimatedAnnualRentValue'", TaxEditText.class);
    target.etAnnualRentValue = Utils.findRequiredViewAsType(source, R.id.et_annual_rent_value, "field 'etAnnualRentValue'", TaxEditText.class);
    target.etRepairAndManagementFees = Utils.findRequiredViewAsType(source, R.id.et_repair_and_management_fees, "field 'etRepairAndManagementFees'", TaxEditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'spinner'", AppCompatSpinner.class);
    target.memoContainer = Utils.findRequiredViewAsType(source, R.id.memo_container, "field 'memoContainer'", MemoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxUrbanHouseActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity even though it
    // keeps using the local copy.
    this.target = null;

    // Every view field that the constructor set is nulled here, so the activity no longer holds
    // these views after unbinding.
    target.radioGroup = null;
    target.groupRental = null;
    target.groupNorental = null;
    target.transferRentSwitch = null;
    target.tvAbleIncome = null;
    target.tvTax = null;
    target.tvTaxDeduction = null;
    target.tvLeaseStampDuty = null;
    target.tvPayable = null;
    target.etEstimatedAnnualRentValue = null;
    target.etAnnualRentValue = null;
    target.etRepairAndManagementFees = null;
    target.spinner = null;
    target.memoContainer = null;
  }
}
