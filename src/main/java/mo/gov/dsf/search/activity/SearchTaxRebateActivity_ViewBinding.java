/*
 * ButterKnife view binding for SearchTaxRebateActivity. The constructor copies the four views from
 * the inflated layout into the activity's public fields by id. unbind nulls those fields again.
 */
package mo.gov.dsf.search.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.MemoView;

public class SearchTaxRebateActivity_ViewBinding implements Unbinder {
  public SearchTaxRebateActivity target;

  @UiThread
  public SearchTaxRebateActivity_ViewBinding(SearchTaxRebateActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view is not of the
    // given type.
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", FancyButton.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", FancyButton.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", AppCompatEditText.class);
    target.memoView = Utils.findRequiredViewAsType(source, R.id.memoView, "field 'memoView'", MemoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTaxRebateActivity target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSearch = null;
    target.btnReset = null;
    target.etNumber = null;
    target.memoView = null;
  }
}
