/*
 * Binds BankRecordActivity's recycler view, memo view and empty-data stub from a root view, and
 * clears them on unbind. The constructor fails if any of the three ids is missing or has the wrong
 * type. unbind may run once, and a second call throws IllegalStateException.
 */
package mo.gov.dsf.user.activity;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.MemoView;

public class BankRecordActivity_ViewBinding implements Unbinder {
  public BankRecordActivity target;

  @UiThread
  public BankRecordActivity_ViewBinding(BankRecordActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.memoView = Utils.findRequiredViewAsType(source, R.id.memoView, "field 'memoView'", MemoView.class);
    target.layoutEmptyData = Utils.findRequiredViewAsType(source, R.id.layout_empty_data, "field 'layoutEmptyData'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a repeated unbind fails at the check
    // above.
    this.target = null;

    target.recyclerView = null;
    target.memoView = null;
    target.layoutEmptyData = null;
  }
}
