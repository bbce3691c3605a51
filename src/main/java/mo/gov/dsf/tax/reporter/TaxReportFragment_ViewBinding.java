/*
 * Sets TaxReportFragment's rvChecked to the rv_checked view, failing if that view is missing or is
 * not a RecyclerView. unbind clears the field and the target.
 */
package mo.gov.dsf.tax.reporter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class TaxReportFragment_ViewBinding implements Unbinder {
  public TaxReportFragment target;

  @UiThread
  public TaxReportFragment_ViewBinding(TaxReportFragment target, View source) {
    this.target = target;

    target.rvChecked = Utils.findRequiredViewAsType(source, R.id.rv_checked, "field 'rvChecked'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxReportFragment target = this.target;
    // Because the first unbind nulls target, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChecked = null;
  }
}
