/*
 * Connects SearchResultTaxNoticeActivity to its inflated layout. The constructor finds the two
 * labels and the confirm button inside source and assigns them to the activity. unbind reverses
 * each of those steps. The binding keeps the target and the button so it can clear them later.
 */
package mo.gov.dsf.search.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class SearchResultTaxNoticeActivity_ViewBinding implements Unbinder {
    public SearchResultTaxNoticeActivity target;

    public View confirmView;

    @UiThread
    public SearchResultTaxNoticeActivity_ViewBinding(final SearchResultTaxNoticeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view is not a
        // TextView. A layout change that breaks this therefore fails at bind time instead of
        // later.
        target.tvTaxpayerNumber = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_number, "field 'tvTaxpayerNumber'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        confirmView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call
        // onViewClicked twice.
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
        SearchResultTaxNoticeActivity target = this.target;
        // unbind may run only once. A second call throws, because the first call has already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTaxpayerNumber = null;
        target.tvResult = null;

        // Detaching the listener means the button no longer holds the anonymous listener, which
        // captures the activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
