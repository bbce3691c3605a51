/*
 * Connects ForgetPasswordActivity's username, phone and ID inputs and its submit button to their
 * views by resource id, and disconnects them in unbind. Each lookup throws IllegalStateException
 * when the id is absent or the view has another type.
 */
package mo.gov.dsf.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.app.android.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  public ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    // The fields must be set before the activity's bindEvents subscribes to them.
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'usernameEditText'", AppCompatEditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEditText'", AppCompatEditText.class);
    target.numbersEditText = Utils.findRequiredViewAsType(source, R.id.et_numbers, "field 'numbersEditText'", AppCompatEditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submitButton'", FancyButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameEditText = null;
    target.phoneEditText = null;
    target.numbersEditText = null;
    target.submitButton = null;
  }
}
