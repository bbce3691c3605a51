/*
 * Wires the dialog's two text-view fields. The constructor looks up each view by id in the given
 * root view and assigns it to the target. The lookup throws if an id is missing or the view is not
 * a TextView. unbind clears both fields and the stored target.
 */
package mo.gov.dsf.setting.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class CopyrightDialogFragment_ViewBinding implements Unbinder {
  public CopyrightDialogFragment target;

  @UiThread
  public CopyrightDialogFragment_ViewBinding(CopyrightDialogFragment target, View source) {
    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CopyrightDialogFragment target = this.target;
    // The target reference is nulled on the first call, so a second unbind throws. Each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvDate = null;
  }
}
