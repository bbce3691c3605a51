/*
 * Binds LoginNewActivity's six view fields from the inflated layout and nulls them on unbind,
 * following the ButterKnife Unbinder contract.
 */
package mo.gov.dsf.user.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.app.android.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind. Null means the bindings are gone.
   */
  public LoginNewActivity target;

  @UiThread
  public LoginNewActivity_ViewBinding(LoginNewActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view is not of the expected type.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.et_new_username, "field 'usernameEditText'", AppCompatEditText.class);
    target.tempEditText = Utils.findRequiredViewAsType(source, R.id.et_temp_password, "field 'tempEditText'", AppCompatEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'passwordEditText'", AppCompatEditText.class);
    target.confirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.et_new_confirm_password, "field 'confirmPasswordEditText'", AppCompatEditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submitButton'", FancyButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginNewActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the view fields are nulled, so the activity is no longer reachable through
    // this object.
    this.target = null;

    target.titleTextView = null;
    target.usernameEditText = null;
    target.tempEditText = null;
    target.passwordEditText = null;
    target.confirmPasswordEditText = null;
    target.submitButton = null;
  }
}
