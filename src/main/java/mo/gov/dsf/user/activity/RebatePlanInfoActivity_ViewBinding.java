/*
 * Connects RebatePlanInfoActivity's view fields to views looked up by id under the given root.
 * unbind clears every field and the target reference, and a second call throws.
 */
package mo.gov.dsf.user.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class RebatePlanInfoActivity_ViewBinding implements Unbinder {
  public RebatePlanInfoActivity target;

  @UiThread
  public RebatePlanInfoActivity_ViewBinding(RebatePlanInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or of the wrong type, naming the field from the given
    // description.
    target.tvTaxNumber = Utils.findRequiredViewAsType(source, R.id.tv_tax_number, "field 'tvTaxNumber'", TextView.class);
    target.ivYear = Utils.findRequiredViewAsType(source, R.id.iv_year, "field 'ivYear'", AppCompatImageView.class);
    target.spinnerYear = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'spinnerYear'", AppCompatSpinner.class);
    target.layoutEmptyData = Utils.findRequiredViewAsType(source, R.id.layout_empty_data, "field 'layoutEmptyData'", ViewStub.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
    // The total container is bound as a plain View with no type check.
    target.totalContainer = Utils.findRequiredView(source, R.id.total_container, "field 'totalContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RebatePlanInfoActivity target = this.target;
    // Guards against a repeated unbind; the target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaxNumber = null;
    target.ivYear = null;
    target.spinnerYear = null;
    target.layoutEmptyData = null;
    target.recyclerView = null;
    target.tvMemo = null;
    target.totalContainer = null;
  }
}
