/*
 * Binds AndarDialogFragment's recyclerView field from the inflated dialog view and clears it again
 * on unbind. Binding throws if the id is missing or the view is not a RecyclerView.
 */
package mo.gov.dsf.user.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class AndarDialogFragment_ViewBinding implements Unbinder {
  public AndarDialogFragment target;

  @UiThread
  public AndarDialogFragment_ViewBinding(AndarDialogFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AndarDialogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
