/*
 * Connects EditTaxInfoConfirmActivity to its layout. The constructor looks up the list, both
 * buttons, the memo view and the preview group by id in source and assigns them to the target's
 * fields, and unbind sets them all back to null.
 */
package mo.gov.dsf.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.MemoView;

public class EditTaxInfoConfirmActivity_ViewBinding implements Unbinder {
  public EditTaxInfoConfirmActivity target;

  @UiThread
  public EditTaxInfoConfirmActivity_ViewBinding(EditTaxInfoConfirmActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btnReturn = Utils.findRequiredViewAsType(source, R.id.btn_return, "field 'btnReturn'", FancyButton.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", FancyButton.class);
    target.memoView = Utils.findRequiredViewAsType(source, R.id.memoView, "field 'memoView'", MemoView.class);
    target.previewGroup = Utils.findRequiredViewAsType(source, R.id.preview_group, "field 'previewGroup'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTaxInfoConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind throw IllegalStateException rather
    // than clearing twice.
    this.target = null;

    target.recyclerView = null;
    target.btnReturn = null;
    target.btnSubmit = null;
    target.memoView = null;
    target.previewGroup = null;
  }
}
