/*
 * Stores the guide activity's slide show and start button from the inflated layout in its fields,
 * and fails during construction if either view is missing. Unbind nulls both fields, and a second
 * unbind throws because target is cleared first.
 */
package mo.gov.dsf.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.slide.SlideShowView;

public class GuideActivity_ViewBinding implements Unbinder {
  public GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // The layout id guide fills the slideShowView field, even though the names differ.
    target.slideShowView = Utils.findRequiredViewAsType(source, R.id.guide, "field 'slideShowView'", SlideShowView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", FancyButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slideShowView = null;
    target.btnStart = null;
  }
}
