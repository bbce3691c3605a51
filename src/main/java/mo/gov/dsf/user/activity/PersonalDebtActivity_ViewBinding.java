/*
 * Assigns PersonalDebtActivity's nine bound fields from an inflated layout by ID and clears them
 * on unbind. Each lookup throws, naming the field, when the view is missing or of the wrong type.
 * unbind nulls its own target reference first, so a second call fails instead of running twice.
 */
package mo.gov.dsf.user.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class PersonalDebtActivity_ViewBinding implements Unbinder {
  public PersonalDebtActivity target;

  @UiThread
  public PersonalDebtActivity_ViewBinding(PersonalDebtActivity target, View source) {
    this.target = target;

    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvReferenceNumber = Utils.findRequiredViewAsType(source, R.id.tv_reference_number, "field 'tvReferenceNumber'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.parentGroup = Utils.findRequiredViewAsType(source, R.id.group_parent, "field 'parentGroup'", Group.class);
    // tvDetail is declared as a plain View, so it is looked up without a type check.
    target.tvDetail = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.ivIconMemo = Utils.findRequiredViewAsType(source, R.id.iv_icon_memo, "field 'ivIconMemo'", AppCompatImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The ViewStub itself is bound here; the activity inflates it later, only when the empty view
    // is first needed.
    target.layoutEmptyData = Utils.findRequiredViewAsType(source, R.id.layout_empty_data, "field 'layoutEmptyData'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDebtActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views of the layout.
    target.tvResult = null;
    target.tvNote = null;
    target.tvReferenceNumber = null;
    target.tvDate = null;
    target.parentGroup = null;
    target.tvDetail = null;
    target.ivIconMemo = null;
    target.mRecyclerView = null;
    target.layoutEmptyData = null;
  }
}
