/*
 * Binds the activity's view fields to views found by id under a given root and clears them again
 * on unbind, following Butterknife's Unbinder contract.
 */
package mo.gov.dsf.user.activity;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.LinearItem;
import mo.gov.dsf.widget.MemoView;

public class IncomeNoticeDetailActivity_ViewBinding implements Unbinder {
    public IncomeNoticeDetailActivity target;

    @UiThread
    public IncomeNoticeDetailActivity_ViewBinding(IncomeNoticeDetailActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the given type; the string names the
        // field in the error raised when a required view is absent. headerView, footerView and the
        // adapter are not set here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.memoView = Utils.findRequiredViewAsType(source, R.id.memoView, "field 'memoView'", MemoView.class);
        target.itemTaxPayable = Utils.findRequiredViewAsType(source, R.id.item_taxPayable_1, "field 'itemTaxPayable'",
                LinearItem.class);
        target.itemTaxPayable2 = Utils.findRequiredViewAsType(source, R.id.item_taxPayable_2, "field 'itemTaxPayable2'",
                LinearItem.class);
        target.layoutEmptyData = Utils.findRequiredViewAsType(source, R.id.layout_empty_data, "field 'layoutEmptyData'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncomeNoticeDetailActivity target = this.target;
        // A second unbind throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to its bound views.
        target.recyclerView = null;
        target.memoView = null;
        target.itemTaxPayable = null;
        target.itemTaxPayable2 = null;
        target.layoutEmptyData = null;
    }
}
