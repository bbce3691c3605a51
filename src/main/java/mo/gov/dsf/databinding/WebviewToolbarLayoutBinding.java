/*
 * Holds the views of webview_toolbar_layout: a Toolbar, its title and an extra icon, with the
 * LinearLayout root doubling as toolbarLayout. The inflate overloads create the tree and call
 * bind, which either returns a complete binding or throws for the first child it cannot find.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

public final class WebviewToolbarLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView moreIcon;

  /**
   * The root itself; bind casts it rather than looking it up.
   */
  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Positional order is rootView, moreIcon, toolbar, toolbarLayout, toolbarTitle, which differs
   * from the field order, so callers must follow this list.
   */
  public WebviewToolbarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView moreIcon, @NonNull Toolbar toolbar,
      @NonNull LinearLayout toolbarLayout, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.moreIcon = moreIcon;
    this.toolbarLayout = toolbarLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; when attachToParent is true the addView below
    // attaches the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.webview_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.more_icon;
      // The child search covers views below the root only, never the root.
      AppCompatImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException, before toolbar_title is
      // checked.
      LinearLayout toolbarLayout = (LinearLayout) rootView;

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new WebviewToolbarLayoutBinding((LinearLayout) rootView, moreIcon, toolbar,
          toolbarLayout, toolbarTitle);
    }
    // The message holds the resource name of the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
