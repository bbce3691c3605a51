/*
 * Binds the four category views, the date text, the options group and the two option TextViews of
 * SearchMotorTaxListFragment from a root view, and nulls each of them on unbind. The four category
 * views use findRequiredView with no type check. The rest use findRequiredViewAsType and must be
 * an AppCompatTextView, a Group or a TextView as declared.
 */
package mo.gov.dsf.search.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class SearchMotorTaxListFragment_ViewBinding implements Unbinder {
  public SearchMotorTaxListFragment target;

  @UiThread
  public SearchMotorTaxListFragment_ViewBinding(SearchMotorTaxListFragment target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the inflated layout, so renaming an id in the
    // layout requires the same change here.
    target.normalCar = Utils.findRequiredView(source, R.id.normal_car, "field 'normalCar'");
    target.heavyMotor = Utils.findRequiredView(source, R.id.heavy_motor, "field 'heavyMotor'");
    target.environmentallyCar = Utils.findRequiredView(source, R.id.environmentally_car, "field 'environmentallyCar'");
    target.lightMotor = Utils.findRequiredView(source, R.id.light_motor, "field 'lightMotor'");
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
    target.dateGroup = Utils.findRequiredViewAsType(source, R.id.date_group, "field 'dateGroup'", Group.class);
    target.tvDateSelectN = Utils.findRequiredViewAsType(source, R.id.tv_date_select_n, "field 'tvDateSelectN'", TextView.class);
    target.tvDateSelectO = Utils.findRequiredViewAsType(source, R.id.tv_date_select_o, "field 'tvDateSelectO'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMotorTaxListFragment target = this.target;
    // Unbinding twice throws because the first call clears target; afterwards the fragment's view
    // fields are null, so nothing may touch them after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalCar = null;
    target.heavyMotor = null;
    target.environmentallyCar = null;
    target.lightMotor = null;
    target.tvDate = null;
    target.dateGroup = null;
    target.tvDateSelectN = null;
    target.tvDateSelectO = null;
  }
}
