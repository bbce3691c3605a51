/*
 * Binds the QR scan layout, whose views are inflated straight into a caller-supplied parent that
 * then acts as the root. inflate adds the layout's content to parent and passes parent itself to
 * bind. bind looks up btn_box, btn_light and zxingview beneath it, and the root stays typed as
 * View.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.R;

public final class ActivityQrcodeScanBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FancyButton btnBox;

  @NonNull
  public final FancyButton btnLight;

  @NonNull
  public final ZXingView zxingview;

  public ActivityQrcodeScanBinding(@NonNull View rootView, @NonNull FancyButton btnBox,
      @NonNull FancyButton btnLight, @NonNull ZXingView zxingview) {
    this.rootView = rootView;
    this.btnBox = btnBox;
    this.btnLight = btnLight;
    this.zxingview = zxingview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException naming the parameter, rather than
    // somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate form attaches to parent, so the layout's views become children of parent.
    inflater.inflate(R.layout.activity_qrcode_scan, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityQrcodeScanBinding bind(@NonNull View rootView) {
    // Each looked-up id is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_box;
      FancyButton btnBox = ViewBindings.findChildViewById(rootView, id);
      if (btnBox == null) {
        break missingId;
      }

      id = R.id.btn_light;
      FancyButton btnLight = ViewBindings.findChildViewById(rootView, id);
      if (btnLight == null) {
        break missingId;
      }

      id = R.id.zxingview;
      ZXingView zxingview = ViewBindings.findChildViewById(rootView, id);
      if (zxingview == null) {
        break missingId;
      }

      // No cast is needed because rootView is stored as a plain View, so any parent type can serve
      // as the root.
      return new ActivityQrcodeScanBinding(rootView, btnBox, btnLight, zxingview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
