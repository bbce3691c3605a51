/*
 * Looks up TaxReturnInquiryActivity's list, its two filter spinners and its empty-data stub in a
 * layout, and assigns them to the activity's fields. unbind nulls the same four fields so the
 * activity no longer holds the views.
 */
package mo.gov.dsf.user.activity;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class TaxReturnInquiryActivity_ViewBinding implements Unbinder {
  public TaxReturnInquiryActivity target;

  /**
   * Runs on the UI thread. Every lookup is required, so a missing id or a view of another class
   * makes construction throw rather than leave a field null.
   */
  @UiThread
  public TaxReturnInquiryActivity_ViewBinding(TaxReturnInquiryActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinnerType'", AppCompatSpinner.class);
    target.spinnerYear = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'spinnerYear'", AppCompatSpinner.class);
    // The stub is bound as a ViewStub, not as the layout it would inflate.
    target.layoutEmptyData = Utils.findRequiredViewAsType(source, R.id.layout_empty_data, "field 'layoutEmptyData'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxReturnInquiryActivity target = this.target;
    // Clearing target first makes unbind one-shot: a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.spinnerType = null;
    target.spinnerYear = null;
    target.layoutEmptyData = null;
  }
}
