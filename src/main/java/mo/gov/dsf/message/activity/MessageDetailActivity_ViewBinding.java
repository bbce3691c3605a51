/*
 * Binds the title, date and web views of the message detail layout into the activity's fields. A
 * missing id or a wrong view class makes the lookup throw, with the field name in the message.
 * unbind clears those fields and the activity reference, and throws if called again.
 */
package mo.gov.dsf.message.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  public MessageDetailActivity activity;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity activity, View source) {
    this.activity = activity;
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    activity.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity getTarget = this.activity;
    // A repeated unbind fails here instead of silently doing nothing.
    if (getTarget == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    getTarget.tvTitle = null;
    getTarget.tvDate = null;
    getTarget.webview = null;
  }
}
