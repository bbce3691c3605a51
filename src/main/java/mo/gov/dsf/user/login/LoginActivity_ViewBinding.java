/*
 * Binds LoginActivity's five view fields from the inflated layout and clears them again on unbind,
 * following the ButterKnife Unbinder contract.
 */
package mo.gov.dsf.user.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.app.android.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as already cleared.
   */
  public LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has a different type.
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'usernameEditText'", AppCompatEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordEditText'", AppCompatEditText.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'loginButton'", FancyButton.class);
    target.forgotPasswordView = Utils.findRequiredViewAsType(source, R.id.tv_forgot_password, "field 'forgotPasswordView'", AppCompatTextView.class);
    target.registerView = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'registerView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call is detected even if the steps below
    // are interrupted.
    this.target = null;

    target.usernameEditText = null;
    target.passwordEditText = null;
    target.loginButton = null;
    target.forgotPasswordView = null;
    target.registerView = null;
  }
}
