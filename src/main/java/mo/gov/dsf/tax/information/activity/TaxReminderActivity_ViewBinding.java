/*
 * Connects TaxReminderActivity's pager, dot list, spinner and header view to views found by id
 * under the given root view, and clears the same four fields on unbind. The typed lookups fail at
 * bind time if an id is missing or the view has the wrong type; the header is looked up as a plain
 * View with no type check.
 */
package mo.gov.dsf.tax.information.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class TaxReminderActivity_ViewBinding implements Unbinder {
    public TaxReminderActivity target;

    @UiThread
    public TaxReminderActivity_ViewBinding(TaxReminderActivity target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", AppCompatSpinner.class);
        target.headerView =  Utils.findRequiredView(source, R.id.header, "field 'headerView'");
    }

    /**
     * Allowed once per binding: target is set to null before the fields are cleared, so a second
     * call throws instead of running the cleanup again.
     */
    @Override
    @CallSuper
    public void unbind() {
        TaxReminderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewpager = null;
        target.recycler_view = null;
        target.spinner = null;
        target.headerView = null;
    }
}
