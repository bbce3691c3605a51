/*
 * Binds the three view fields of SubmitTaxActivity from a source view and clears them on unbind;
 * the constructor must run before the activity touches those fields.
 */
package mo.gov.dsf.user.activity;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.app.android.R;

public class SubmitTaxActivity_ViewBinding implements Unbinder {
    private SubmitTaxActivity target;

    @UiThread
    public SubmitTaxActivity_ViewBinding(SubmitTaxActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type fails here rather
        // than showing up later as a null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", FancyButton.class);
        target.layoutEmptyData = Utils.findRequiredViewAsType(source, R.id.layout_empty_data, "field 'layoutEmptyData'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitTaxActivity target = this.target;
        // A second unbind throws, because target is set to null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.btnSubmit = null;
        target.layoutEmptyData = null;
    }
}
