/*
 * Connects TaxCalculationListFragment to its views. The constructor finds each of the five buttons
 * under the given root and writes it into the fragment's public fields, and unbind clears them
 * again. One instance serves one bind/unbind cycle.
 */
package mo.gov.dsf.tax.calculation.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class TaxCalculationListFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; it becomes null once unbind has run, which is how a second unbind is
     * detected.
     */
    public TaxCalculationListFragment target;

    @UiThread
    public TaxCalculationListFragment_ViewBinding(TaxCalculationListFragment target, View source) {
        this.target = target;

        // findRequiredView throws an IllegalStateException, quoting the field description given
        // here, if source holds no view with this id.
        target.btnTaxDsfFee = Utils.findRequiredView(source, R.id.btn_tax_dsf_fee, "field 'btnTaxDsfFee'");
        target.btnTaxStampDuty = Utils.findRequiredView(source, R.id.btn_tax_stamp_duty, "field 'btnTaxStampDuty'");
        target.btnTaxUrbanHousing = Utils.findRequiredView(source, R.id.btn_tax_urban_housing, "field 'btnTaxUrbanHousing'");
        target.btnIncomeSupplementaryTax = Utils.findRequiredView(source, R.id.btn_income_supplementary_tax, "field 'btnIncomeSupplementaryTax'");
        target.btnTaxOccupational = Utils.findRequiredView(source, R.id.btn_tax_occupational, "field 'btnTaxOccupational'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TaxCalculationListFragment target = this.target;
        // A second unbind call fails here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the views after unbinding.
        target.btnTaxDsfFee = null;
        target.btnTaxStampDuty = null;
        target.btnTaxUrbanHousing = null;
        target.btnIncomeSupplementaryTax = null;
        target.btnTaxOccupational = null;
    }
}
