/*
 * Fills PaymentFragment's view fields from the layout passed as source and clears them again in
 * unbind. Four lookups are cast to FancyButton or EditText, while container and btnSelf are taken
 * as plain views. Calling unbind a second time throws, because the first call clears target.
 */
package mo.gov.dsf.payment.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.app.android.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  public PaymentFragment target;

  @UiThread
  public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
    this.target = target;

    target.btnWriteScan = Utils.findRequiredViewAsType(source, R.id.btn_write_scan, "field 'btnWriteScan'", FancyButton.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", FancyButton.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", FancyButton.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    // This id is taken from the navigation UI library's R class, not the app's.
    target.container = Utils.findRequiredView(source, androidx.navigation.ui.R.id.container, "field 'container'");
    target.btnSelf = Utils.findRequiredView(source, R.id.btn_self, "field 'btnSelf'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnWriteScan = null;
    target.btnReset = null;
    target.btnSearch = null;
    target.etNumber = null;
    target.container = null;
    target.btnSelf = null;
  }
}
