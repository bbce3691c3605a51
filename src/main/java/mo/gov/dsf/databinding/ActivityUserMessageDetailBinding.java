/*
 * Binds layout activity_user_message_detail, whose root is a LinearLayout, to two TextView fields
 * and a WebView field. inflate creates the layout and calls bind. bind finds the three children in
 * order and throws, naming the first missing id, if any is absent.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

public final class ActivityUserMessageDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webview;

  public ActivityUserMessageDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; it is added to parent below only when
    // attachToParent is true, and a null parent in that case throws.
    View root = inflater.inflate(R.layout.activity_user_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserMessageDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before every search, so an early exit leaves it at the missing view; for
      // example, a missing webview leaves R.id.webview.
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, matching getRoot's return type.
      return new ActivityUserMessageDetailBinding((LinearLayout) rootView, tvDate, tvTitle,
          webview);
    }
    // getResourceName turns the id left by the break into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
