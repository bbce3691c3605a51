/*
 * Binds the five input and button views of the email change screen to the activity's fields by id,
 * and clears them on unbind. The constructor must run before the activity touches those fields.
 * Each lookup is required, so a layout that lacks an id or holds the wrong view type fails here
 * rather than later.
 */
package mo.gov.dsf.user.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.app.android.R;

public class ModifyEmailActivity_ViewBinding implements Unbinder {
    public ModifyEmailActivity activity;

    @UiThread
    public ModifyEmailActivity_ViewBinding(ModifyEmailActivity activity, View source) {
        this.activity = activity;
        activity.etNewConfirmEmail = Utils.findRequiredViewAsType(source, R.id.et_new_confirm_email, "field 'etNewConfirmEmail'", EditText.class);
        activity.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        activity.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btnGetCode'", FancyButton.class);
        activity.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", FancyButton.class);
        activity.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling this.activity before the fields makes any second unbind call throw instead of
        // clearing again.
        ModifyEmailActivity activity = this.activity;
        if (activity == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.etNewConfirmEmail = null;
        activity.etCode = null;
        activity.btnGetCode = null;
        activity.btnConfirm = null;
        activity.etEmail = null;
    }
}
