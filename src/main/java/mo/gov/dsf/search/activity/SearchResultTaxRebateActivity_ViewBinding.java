/*
 * Connects SearchResultTaxRebateActivity to its inflated layout. The constructor finds the list,
 * the number label and the memo widget in source, assigns them to the activity fields, and wires
 * the confirm button to onViewClicked. unbind clears those same fields and the button listener,
 * and it may be called only once.
 */
package mo.gov.dsf.search.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.MemoView;

public class SearchResultTaxRebateActivity_ViewBinding implements Unbinder {
    public SearchResultTaxRebateActivity target;

    public View confirmView;

    @UiThread
    public SearchResultTaxRebateActivity_ViewBinding(final SearchResultTaxRebateActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or holds a different view type. The error
        // message names the field, so a layout mismatch surfaces right here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvTaxpayerNumber = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_number, "field 'tvTaxpayerNumber'", TextView.class);
        // The cast is checked against the custom MemoView class, so a plain view under this id
        // would fail the bind.
        target.memoView = Utils.findRequiredViewAsType(source, R.id.container_remark, "field 'memoView'", MemoView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        confirmView = view;
        // Clicks are debounced, so a quick double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultTaxRebateActivity target = this.target;
        // Clearing target first makes any later unbind call throw instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvTaxpayerNumber = null;
        // Nulling the fields releases the old views, so the activity stops referencing them after
        // unbind.
        target.memoView = null;

        // Removing the listener drops the button's reference to the anonymous listener and,
        // through it, to the activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
