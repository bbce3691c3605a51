/*
 * Connects ModifyPhoneActivity's five view fields to the views of an inflated layout and clears
 * them again. The constructor looks each one up by ID and type; unbind nulls them all and may run
 * only once.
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

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  public ModifyPhoneActivity target;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type, naming the
    // field in the message.
    target.etAccountPassword = Utils.findRequiredViewAsType(source, R.id.et_account_password, "field 'etAccountPassword'", EditText.class);
    target.etNewConfirmPhone = Utils.findRequiredViewAsType(source, R.id.et_new_confirm_phone, "field 'etNewConfirmPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btnGetCode'", FancyButton.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", FancyButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccountPassword = null;
    target.etNewConfirmPhone = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.btnConfirm = null;
  }
}
