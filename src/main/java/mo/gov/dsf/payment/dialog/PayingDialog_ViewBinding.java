/*
 * Connects PayingDialog's annotated fields to the views of its inflated layout. The constructor
 * looks up each id under source and casts the view to the field's type; it fails with a message
 * naming the field if a view is absent or of another type. unbind nulls every field and the target
 * so the views can be released.
 */
package mo.gov.dsf.payment.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.app.android.R;

public class PayingDialog_ViewBinding implements Unbinder {
  public PayingDialog target;

  @UiThread
  public PayingDialog_ViewBinding(PayingDialog target, View source) {
    this.target = target;

    target.btnRepay = Utils.findRequiredViewAsType(source, R.id.btn_repay, "field 'btnRepay'", FancyButton.class);
    target.btnRetools = Utils.findRequiredViewAsType(source, R.id.btn_retools, "field 'btnRetools'", FancyButton.class);
    target.btnPaycomplete = Utils.findRequiredViewAsType(source, R.id.btn_paycomplete, "field 'btnPaycomplete'", FancyButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayingDialog target = this.target;
    // target doubles as the bound flag, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRepay = null;
    target.btnRetools = null;
    target.btnPaycomplete = null;
    target.progressBar = null;
    target.tvTip = null;
    target.tvMessage = null;
  }
}
