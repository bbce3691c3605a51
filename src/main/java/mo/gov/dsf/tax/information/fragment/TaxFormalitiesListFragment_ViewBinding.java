/*
 * Binds the fragment's RecyclerView field from the inflated view when it is constructed, and
 * clears the field on unbind.
 */
package mo.gov.dsf.tax.information.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class TaxFormalitiesListFragment_ViewBinding implements Unbinder {
    public TaxFormalitiesListFragment target;

    @UiThread
    public TaxFormalitiesListFragment_ViewBinding(TaxFormalitiesListFragment target, View source) {
        this.target = target;

        // Throws if the layout has no recycler_view, or if that view is not a RecyclerView, so a
        // broken layout fails at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaxFormalitiesListFragment target = this.target;
        // target is set to null on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
