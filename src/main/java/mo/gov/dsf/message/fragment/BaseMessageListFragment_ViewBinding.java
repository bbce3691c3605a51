/*
 * Binds the four view fields of BaseMessageListFragment from the fragment's root view and clears
 * them again on unbind. The constructor fills each field through findRequiredViewAsType, which
 * fails when a view with that id is missing or has another type. unbind nulls the target first, so
 * a second call throws IllegalStateException instead of clearing twice.
 */
package mo.gov.dsf.message.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import mo.gov.dsf.app.android.R;

public class BaseMessageListFragment_ViewBinding implements Unbinder {
  public BaseMessageListFragment target;

  @UiThread
  public BaseMessageListFragment_ViewBinding(BaseMessageListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewStubNoLogin = Utils.findRequiredViewAsType(source, R.id.layout_no_login, "field 'viewStubNoLogin'", ViewStub.class);
    target.viewStubEmptyData = Utils.findRequiredViewAsType(source, R.id.layout_empty_data, "field 'viewStubEmptyData'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMessageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.viewStubNoLogin = null;
    target.viewStubEmptyData = null;
  }
}
