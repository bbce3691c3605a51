/*
 * Holds typed references to the views of the activity_web layout: a progress bar, a MetaWebView,
 * and two included layouts exposed as their own bindings. bind resolves the views in order and
 * wraps each included layout in its binding as soon as it is found. It throws a
 * NullPointerException naming the first id that is missing.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.webview.base.MetaWebView;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding over the included error layout, not a view; its root and children are reached
   * through that binding.
   */
  @NonNull
  public final LayoutErrorDataBinding layoutError;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebviewToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final MetaWebView webview;

  public ActivityWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutErrorDataBinding layoutError, @NonNull ProgressBar progressBar,
      @NonNull WebviewToolbarLayoutBinding toolbarLayout, @NonNull MetaWebView webview) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.progressBar = progressBar;
    this.toolbarLayout = toolbarLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the inflater returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // The nested bind runs at this point, before progressBar is looked up, so anything it throws
      // pre-empts the checks that follow.
      LayoutErrorDataBinding binding_layoutError = LayoutErrorDataBinding.bind(layoutError);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Same pattern for the toolbar include: the found view is wrapped before the web view is
      // looked up.
      WebviewToolbarLayoutBinding binding_toolbarLayout = WebviewToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.webview;
      MetaWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The nested bindings, not the raw include views, are stored in the instance.
      return new ActivityWebBinding((ConstraintLayout) rootView, binding_layoutError, progressBar,
          binding_toolbarLayout, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
