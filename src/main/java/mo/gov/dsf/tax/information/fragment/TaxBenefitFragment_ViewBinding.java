/*
 * Looks up the recycler view, remark text and year spinner by id in the given view and assigns
 * them to the fragment's bound fields. unbind clears those fields and drops the fragment
 * reference. Because the reference is dropped, a second unbind on the same binder fails instead of
 * silently doing nothing.
 */
package mo.gov.dsf.tax.information.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class TaxBenefitFragment_ViewBinding implements Unbinder {
  public TaxBenefitFragment target;

  @UiThread
  public TaxBenefitFragment_ViewBinding(TaxBenefitFragment target, View source) {
    this.target = target;

    // A required lookup: the description string names the field being bound, e.g. for error
    // reporting when the view is absent or of the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'spinner'", AppCompatSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxBenefitFragment target = this.target;
    // The target is null only after an earlier unbind, so this marks a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvRemark = null;
    target.spinner = null;
  }
}
