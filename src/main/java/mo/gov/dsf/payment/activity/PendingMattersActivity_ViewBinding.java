/*
 * Binds PendingMattersActivity's view fields from the source view when constructed and nulls them
 * all in unbind, as a ButterKnife Unbinder.
 */
package mo.gov.dsf.payment.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.app.android.R;

public class PendingMattersActivity_ViewBinding implements Unbinder {
  public PendingMattersActivity target;

  @UiThread
  public PendingMattersActivity_ViewBinding(PendingMattersActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException if the id is missing or
    // the view has another type, so the layout must contain all six views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", FancyButton.class);
    target.tvSelectNumber = Utils.findRequiredViewAsType(source, R.id.tv_select_number, "field 'tvSelectNumber'", TextView.class);
    // bottomContainer is a plain View field, so it is looked up without a type cast.
    target.bottomContainer = Utils.findRequiredView(source, R.id.bottom_container, "field 'bottomContainer'");
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingMattersActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.mRecyclerView = null;
    target.checkbox = null;
    target.btnConfirm = null;
    target.tvSelectNumber = null;
    target.bottomContainer = null;
    target.tvTotalAmount = null;
  }
}
