/*
 * Connects IncomeNoticeActivity's fields to the views with the same resource ids, including the
 * ViewStub for the empty state, and disconnects them in unbind. Each lookup throws
 * IllegalStateException when the id is absent or the view has another type. unbind can run once
 * per instance.
 */
package mo.gov.dsf.user.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.LinearItem;
import mo.gov.dsf.widget.MemoView;

public class IncomeNoticeActivity_ViewBinding implements Unbinder {
  public IncomeNoticeActivity target;

  @UiThread
  public IncomeNoticeActivity_ViewBinding(IncomeNoticeActivity target, View source) {
    this.target = target;

    target.tvTaxNumber = Utils.findRequiredViewAsType(source, R.id.tv_tax_number, "field 'tvTaxNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.memoView = Utils.findRequiredViewAsType(source, R.id.memoView, "field 'memoView'", MemoView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", LinearItem.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    // The stub itself is bound here. Once the activity inflates it, the stub leaves the hierarchy
    // and the inflated view must be reached through emptyView.
    target.layoutEmptyData = Utils.findRequiredViewAsType(source, R.id.layout_empty_data, "field 'layoutEmptyData'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeNoticeActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaxNumber = null;
    target.recyclerView = null;
    target.memoView = null;
    target.itemTitle = null;
    target.group = null;
    target.layoutEmptyData = null;
  }
}
