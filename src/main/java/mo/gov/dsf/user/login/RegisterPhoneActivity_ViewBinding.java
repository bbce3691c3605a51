/*
 * Connects RegisterPhoneActivity's four view fields to views in a layout: the constructor looks
 * each one up by id in source and casts it, and unbind clears them. It keeps target so unbind can
 * null those fields; a second unbind finds target already null and throws IllegalStateException.
 */
package mo.gov.dsf.user.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.app.android.R;

public class RegisterPhoneActivity_ViewBinding implements Unbinder {
  public RegisterPhoneActivity target;

  @UiThread
  public RegisterPhoneActivity_ViewBinding(RegisterPhoneActivity target, View source) {
    this.target = target;

    // Each lookup fails at binding time if the id is absent from source or the view has another
    // type.
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEditText'", AppCompatEditText.class);
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'codeEditText'", AppCompatEditText.class);
    target.getcodeButton = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'getcodeButton'", FancyButton.class);
    target.registerButton = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'registerButton'", FancyButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEditText = null;
    target.codeEditText = null;
    target.getcodeButton = null;
    target.registerButton = null;
  }
}
