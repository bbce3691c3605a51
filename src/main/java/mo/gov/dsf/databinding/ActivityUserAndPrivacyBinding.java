/*
 * Binds the user and privacy screen, whose layout root is itself a WebView, so bind needs no child
 * lookups and both fields refer to the same view.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mo.gov.dsf.R;

public final class ActivityUserAndPrivacyBinding implements ViewBinding {
  @NonNull
  public final WebView rootView;

  @NonNull
  public final WebView webview;

  public ActivityUserAndPrivacyBinding(@NonNull WebView rootView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAndPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAndPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_user_and_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAndPrivacyBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit check is the only guard; a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a WebView; rootView and webview then hold this
    // same instance.
    WebView webview = (WebView) rootView;

    return new ActivityUserAndPrivacyBinding((WebView) rootView, webview);
  }
}
