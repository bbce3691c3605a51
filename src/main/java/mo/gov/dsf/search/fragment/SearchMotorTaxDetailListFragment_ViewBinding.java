/*
 * Binds the title TextView and the RecyclerView of SearchMotorTaxDetailListFragment from a root
 * view, requiring both ids to exist with the expected types, and nulls both fields again on
 * unbind.
 */
package mo.gov.dsf.search.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class SearchMotorTaxDetailListFragment_ViewBinding implements Unbinder {
  public SearchMotorTaxDetailListFragment target;

  @UiThread
  public SearchMotorTaxDetailListFragment_ViewBinding(SearchMotorTaxDetailListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, so the layout
    // ids must match these fields.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMotorTaxDetailListFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
  }
}
