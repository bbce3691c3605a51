/*
 * Connects SearchResultTaxRefundInfoActivity to its inflated layout. The constructor looks up the
 * taxpayer-number and result labels plus the confirm button and stores them on the activity.
 * unbind nulls each of these and detaches the click listener, and it can be called just once.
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

public class SearchResultTaxRefundInfoActivity_ViewBinding implements Unbinder {
    public SearchResultTaxRefundInfoActivity target;

    public View confirmView;

    @UiThread
    public SearchResultTaxRefundInfoActivity_ViewBinding(final SearchResultTaxRefundInfoActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view that is not a TextView throws here, with the field name in the
        // message.
        target.tvTaxpayerNumber = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_number, "field 'tvTaxpayerNumber'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        confirmView = view;
        // The debouncing listener ignores taps that follow too closely, so finish is not called
        // repeatedly.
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
        SearchResultTaxRefundInfoActivity target = this.target;
        // target is nulled before the fields are cleared, so a repeated unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTaxpayerNumber = null;
        target.tvResult = null;

        // Dropping the listener breaks the link from the button back to the activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
