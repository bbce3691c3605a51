/*
 * Binds the three menu buttons of the fragment from the inflated view when it is constructed, and
 * clears them on unbind. Each lookup is required, so a layout that lacks any of the ids fails at
 * bind time instead of later on a click.
 */
package mo.gov.dsf.tax.information.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class TaxInfoListFragment_ViewBinding implements Unbinder {
    public TaxInfoListFragment target;

    @UiThread
    public TaxInfoListFragment_ViewBinding(TaxInfoListFragment target, View source) {
        this.target = target;

        // Plain View lookups with no cast, matching the View type of the fields; findRequiredView
        // throws if the id is missing from the layout.
        target.btnTaxFormalities = Utils.findRequiredView(source, R.id.btn_tax_formalities, "field 'btnTaxFormalities'");
        target.btnTaxReminder = Utils.findRequiredView(source, R.id.btn_tax_reminder, "field 'btnTaxReminder'");
        target.btnTaxBenefit = Utils.findRequiredView(source, R.id.btn_tax_benefit, "field 'btnTaxBenefit'");

    }

    @Override
    @CallSuper
    public void unbind() {
        TaxInfoListFragment target = this.target;
        // target is set to null on the first unbind, so a repeated unbind throws instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All three button references are released, so the fragment no longer holds the destroyed
        // view.
        target.btnTaxFormalities = null;
        target.btnTaxReminder = null;
        target.btnTaxBenefit = null;

    }
}
