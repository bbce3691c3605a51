/*
 * Connects TaxFormalitiesDetailActivity's two title text views and its list to views found by id
 * under the given root view, and clears those fields again on unbind. The lookups use the
 * required-view helpers, so a missing id or a view of the wrong type fails at bind time rather
 * than later.
 */
package mo.gov.dsf.tax.information.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class TaxFormalitiesDetailActivity_ViewBinding implements Unbinder {
    public TaxFormalitiesDetailActivity target;

    @UiThread
    public TaxFormalitiesDetailActivity_ViewBinding(TaxFormalitiesDetailActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    /**
     * Runs once per binding: target is cleared first, so a second call finds null and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        TaxFormalitiesDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvMainTitle = null;
        target.recyclerView = null;
    }
}
