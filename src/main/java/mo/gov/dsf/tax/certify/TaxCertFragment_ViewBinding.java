/*
 * Attaches TaxCertFragment's rvChecked field to the RecyclerView with id rv_checked inside the
 * source view, and sets it back to null on unbind.
 */
package mo.gov.dsf.tax.certify;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class TaxCertFragment_ViewBinding implements Unbinder {
  public TaxCertFragment target;

  @UiThread
  public TaxCertFragment_ViewBinding(TaxCertFragment target, View source) {
    this.target = target;

    target.rvChecked = Utils.findRequiredViewAsType(source, R.id.rv_checked, "field 'rvChecked'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxCertFragment target = this.target;
    // The target is cleared after the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChecked = null;
  }
}
