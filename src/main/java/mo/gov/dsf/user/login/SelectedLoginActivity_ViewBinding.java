/*
 * Binds SelectedLoginActivity's three button fields: the constructor finds each required view by
 * id in source and assigns it to target, and unbind nulls them. A second unbind throws
 * IllegalStateException because the first call clears target.
 */
package mo.gov.dsf.user.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class SelectedLoginActivity_ViewBinding implements Unbinder {
  public SelectedLoginActivity target;

  @UiThread
  public SelectedLoginActivity_ViewBinding(SelectedLoginActivity target, View source) {
    this.target = target;

    // These views are bound as plain View with no cast, so any view type with these ids satisfies
    // the lookup.
    target.btnDsf = Utils.findRequiredView(source, R.id.btn_dsf, "field 'btnDsf'");
    target.btnCrop = Utils.findRequiredView(source, R.id.btn_crop, "field 'btnCrop'");
    target.btnPersonal = Utils.findRequiredView(source, R.id.btn_personal, "field 'btnPersonal'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDsf = null;
    target.btnCrop = null;
    target.btnPersonal = null;
  }
}
