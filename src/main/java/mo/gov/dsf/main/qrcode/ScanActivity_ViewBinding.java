/*
 * Binds the scan screen's camera view and light button into the activity and routes clicks on the
 * light and box buttons to the activity's light and clickBox methods. The click listeners are
 * debounced, so rapid repeated taps lead to a single call. The button views are kept in fields so
 * that unbind can remove their listeners, which hold a reference to the activity.
 */
package mo.gov.dsf.main.qrcode;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.app.android.R;

public final class ScanActivity_ViewBinding implements Unbinder {
  public ScanActivity target;

  public View lightButtonView;

  /**
   * The box button is bound only for its click, so nothing is stored on the activity for it.
   */
  public View boxButtonView;

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
    // One lookup serves both the field and the click listener, which is why the message names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_light, "field 'mLightButton' and method 'light'");
    target.mLightButton = Utils.castView(view, R.id.btn_light, "field 'mLightButton'", FancyButton.class);
    lightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.light();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_box, "method 'clickBox'");
    boxButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBox();
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZXingView = null;
    target.mLightButton = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // captured.
    lightButtonView.setOnClickListener(null);
    lightButtonView = null;
    boxButtonView.setOnClickListener(null);
    boxButtonView = null;
  }
}
