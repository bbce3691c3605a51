/*
 * Attaches OccupationTaxListFragment's recyclerView field to the view with id recycler_view inside
 * source, and detaches it again in unbind.
 */
package mo.gov.dsf.user.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class OccupationTaxListFragment_ViewBinding implements Unbinder {
  public OccupationTaxListFragment target;

  @UiThread
  public OccupationTaxListFragment_ViewBinding(OccupationTaxListFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if source has no RecyclerView with that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OccupationTaxListFragment target = this.target;
    // A second unbind call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
