/*
 * Connects SearchResultValidityBusinessActivity to its inflated layout. The constructor finds the
 * result label and the confirm button in source, assigns the label to the activity, and routes
 * button clicks to onViewClicked. unbind clears both and throws if it is called a second time.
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

public class SearchResultValidityBusinessActivity_ViewBinding implements Unbinder {
    public SearchResultValidityBusinessActivity target;

    public View confirmView;

    @UiThread
    public SearchResultValidityBusinessActivity_ViewBinding(final SearchResultValidityBusinessActivity target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if tv_result is missing or is not a TextView, with the field name in
        // the message.
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        confirmView = view;
        // Debounced, so a quick double tap closes the screen through a single onViewClicked call.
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
        SearchResultValidityBusinessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With target cleared first, any later unbind hits the check above and throws.
        this.target = null;

        target.tvResult = null;

        // Removing the listener stops the button from keeping the activity reachable through the
        // anonymous listener.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
