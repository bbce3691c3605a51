/*
 * Connects EditTaxInfoAddressActivity to its layout. The constructor finds each required view by
 * id in source and stores it in the matching public field, and unbind clears those fields.
 */
package mo.gov.dsf.user.activity;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class EditTaxInfoAddressActivity_ViewBinding implements Unbinder {
  public EditTaxInfoAddressActivity target;

  @UiThread
  public EditTaxInfoAddressActivity_ViewBinding(EditTaxInfoAddressActivity target, View source) {
    this.target = target;

    target.etQuire = Utils.findRequiredViewAsType(source, R.id.et_quire, "field 'etQuire'", AppCompatEditText.class);
    target.ivClean = Utils.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", AppCompatImageView.class);
    target.layoutEmptyData = Utils.findRequiredViewAsType(source, R.id.layout_empty_data, "field 'layoutEmptyData'", ViewStub.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTaxInfoAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail with IllegalStateException instead of
    // running again.
    this.target = null;

    target.etQuire = null;
    target.ivClean = null;
    target.layoutEmptyData = null;
    target.recyclerView = null;
  }
}
