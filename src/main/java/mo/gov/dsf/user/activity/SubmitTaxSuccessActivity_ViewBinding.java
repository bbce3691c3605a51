/*
 * Binds SubmitTaxSuccessActivity's views from an inflated layout: the constructor fills the
 * activity's recyclerView field and wires the return button to onViewClicked, and unbind later
 * drops those references and the button's click listener.
 */
package mo.gov.dsf.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class SubmitTaxSuccessActivity_ViewBinding implements Unbinder {
  public SubmitTaxSuccessActivity target;

  public View btnReturnSure;

  /**
   * Each lookup is required, so it throws if the id is absent or the view has the wrong class. A
   * layout missing either view therefore fails here, at bind time.
   */
  @UiThread
  public SubmitTaxSuccessActivity_ViewBinding(final SubmitTaxSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_return_sure, "method 'onViewClicked'");
    btnReturnSure = view;
    // The debouncing listener suppresses rapid repeat taps, so a burst of taps runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitTaxSuccessActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    btnReturnSure.setOnClickListener(null);
    btnReturnSure = null;
  }
}
