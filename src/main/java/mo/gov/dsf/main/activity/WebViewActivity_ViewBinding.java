/*
 * Stores the web view activity's toolbar title, progress bar and web view from the inflated layout
 * in its fields, and nulls them on unbind. The class is final, so unlike the bottom navigation
 * binding it cannot be extended, and a second unbind throws.
 */
package mo.gov.dsf.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public final class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // The main activity's binding uses the same toolbar_title id, but here it is stored as
    // mTitleView.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleView'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mProgressBar = null;
    target.mWebView = null;
  }
}
