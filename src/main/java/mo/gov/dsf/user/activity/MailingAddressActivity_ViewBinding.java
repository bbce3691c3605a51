/*
 * Wires the views of a mailing address screen into the given activity's fields, and later clears
 * them. The constructor looks up each view by id in the source view and casts it to the field's
 * type. unbind must follow the constructor and may run only once, because a second call finds the
 * activity reference already null and throws.
 */
package mo.gov.dsf.user.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.MemoView;

public class MailingAddressActivity_ViewBinding implements Unbinder {
    public MailingAddressActivity activity;

    @UiThread
    public MailingAddressActivity_ViewBinding(MailingAddressActivity activity, View source) {
        this.activity = activity;
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        activity.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", MemoView.class);
        activity.layoutEmptyData = Utils.findRequiredViewAsType(source, R.id.layout_empty_data, "field 'layoutEmptyData'", ViewStub.class);
        activity.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local lets the field be nulled first, so the cleared state is what a repeat
        // call detects.
        MailingAddressActivity activity = this.activity;
        if (activity == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.tvTitle = null;
        activity.tvAddress = null;
        activity.tvDate = null;
        activity.layoutEmptyData = null;
        activity.group = null;
    }
}
