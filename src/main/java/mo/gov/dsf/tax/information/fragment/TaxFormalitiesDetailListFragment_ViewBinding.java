/*
 * Looks up the recycler view and title text by id in the given view and assigns them to the
 * fragment's bound fields. unbind nulls both fields and the stored fragment reference. Clearing
 * the reference means any later unbind on this binder can be detected and rejected.
 */
package mo.gov.dsf.tax.information.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class TaxFormalitiesDetailListFragment_ViewBinding implements Unbinder {
  public TaxFormalitiesDetailListFragment target;

  @UiThread
  public TaxFormalitiesDetailListFragment_ViewBinding(TaxFormalitiesDetailListFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxFormalitiesDetailListFragment target = this.target;
    // A null target means unbind already ran once, so the repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;
  }
}
