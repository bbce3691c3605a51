/*
 * ButterKnife view binding for SearchTaxNoticeActivity. The constructor copies the six views from
 * the inflated layout into the activity's public fields by id. unbind nulls those fields again so
 * the views can be released.
 */
package mo.gov.dsf.search.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.MemoView;

public class SearchTaxNoticeActivity_ViewBinding implements Unbinder {
  public SearchTaxNoticeActivity target;

  @UiThread
  public SearchTaxNoticeActivity_ViewBinding(SearchTaxNoticeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has another type.
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", FancyButton.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", FancyButton.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", AppCompatEditText.class);
    target.tvLabelYear = Utils.findRequiredViewAsType(source, R.id.tv_label_year, "field 'tvLabelYear'", TextView.class);
    target.memoView = Utils.findRequiredViewAsType(source, R.id.memoView, "field 'memoView'", MemoView.class);
    target.ivYear = Utils.findRequiredViewAsType(source, R.id.iv_year, "field 'ivYear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTaxNoticeActivity target = this.target;
    // A second call to unbind throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so this binding holds no reference to the activity once
    // unbinding starts.
    this.target = null;

    target.btnSearch = null;
    target.btnReset = null;
    target.etNumber = null;
    target.tvLabelYear = null;
    target.memoView = null;
    target.ivYear = null;
  }
}
