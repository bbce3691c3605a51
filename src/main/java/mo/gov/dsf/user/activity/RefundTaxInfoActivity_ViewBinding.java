/*
 * Binds RefundTaxInfoActivity's five view fields to views found by ID under the given root, in the
 * ButterKnife style, and clears them again in unbind.
 */
package mo.gov.dsf.user.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.MemoView;

public class RefundTaxInfoActivity_ViewBinding implements Unbinder {
    public RefundTaxInfoActivity target;

    /**
     * Each lookup is required: Utils.findRequiredViewAsType throws if the ID is missing or the
     * view is not of the given class, naming the quoted field in the message.
     */
    @UiThread
    public RefundTaxInfoActivity_ViewBinding(RefundTaxInfoActivity target, View source) {
        this.target = target;

        target.tvTaxNumber = Utils.findRequiredViewAsType(source, R.id.tv_tax_number, "field 'tvTaxNumber'", TextView.class);
        target.spinnerYear = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'spinnerYear'", AppCompatSpinner.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.memoContainer = Utils.findRequiredViewAsType(source, R.id.memo_container, "field 'memoContainer'", MemoView.class);
        target.layoutEmptyData = Utils.findRequiredViewAsType(source, R.id.layout_empty_data, "field 'layoutEmptyData'", ViewStub.class);
    }

    /**
     * Clears the stored target first, so a second unbind throws IllegalStateException, then nulls
     * each bound field so the activity no longer refers to the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        RefundTaxInfoActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTaxNumber = null;
        target.spinnerYear = null;
        target.recyclerView = null;
        target.memoContainer = null;
        target.layoutEmptyData = null;
    }
}
