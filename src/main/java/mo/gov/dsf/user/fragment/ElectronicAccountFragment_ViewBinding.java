/*
 * Butter Knife binding for ElectronicAccountFragment: the constructor finds the three LinearItem
 * rows in the inflated view and assigns them to the fragment's fields, failing if an id is missing
 * or has another type. unbind later nulls those fields again.
 */
package mo.gov.dsf.user.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.LinearItem;

public class ElectronicAccountFragment_ViewBinding implements Unbinder {
  public ElectronicAccountFragment target;

  @UiThread
  public ElectronicAccountFragment_ViewBinding(ElectronicAccountFragment target, View source) {
    this.target = target;

    target.itemModifyPhone = Utils.findRequiredViewAsType(source, R.id.item_modify_phone, "field 'itemModifyPhone'", LinearItem.class);
    target.itemModifyEmail = Utils.findRequiredViewAsType(source, R.id.item_modify_email, "field 'itemModifyEmail'", LinearItem.class);
    target.itemResetPassword = Utils.findRequiredViewAsType(source, R.id.item_reset_password, "field 'itemResetPassword'", LinearItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicAccountFragment target = this.target;
    // Each binding may be cleared once, because a second unbind finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemModifyPhone = null;
    target.itemModifyEmail = null;
    target.itemResetPassword = null;
  }
}
