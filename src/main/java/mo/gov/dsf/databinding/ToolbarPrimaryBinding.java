/*
 * Holds typed references to the views of the toolbar_primary layout so callers can reach them
 * without their own findViewById calls. Either inflate overload builds the view tree and hands it
 * to bind. bind looks up each required child by ID, then either constructs the binding or throws,
 * naming the first ID it could not find. The root LinearLayout is stored twice, as rootView and as
 * toolbarLayout, because the layout's root is itself the toolbar container.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.R;

public final class ToolbarPrimaryBinding implements ViewBinding {
  /**
   * Same object as toolbarLayout; bind casts the passed root rather than searching for it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnScan;

  @NonNull
  public final FancyButton btnToolbarLogin;

  @NonNull
  public final ConstraintLayout btnToolbarLogout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final View toolbarRedDot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Arguments are positional, and toolbar comes before toolbarLayout here, unlike the field order,
   * so bind must pass them in exactly this sequence.
   */
  public ToolbarPrimaryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnScan, @NonNull FancyButton btnToolbarLogin,
      @NonNull ConstraintLayout btnToolbarLogout, @NonNull AppCompatImageView icon,
      @NonNull Toolbar toolbar, @NonNull LinearLayout toolbarLayout,
      @NonNull View toolbarRedDot, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.btnToolbarLogin = btnToolbarLogin;
    this.btnToolbarLogout = btnToolbarLogout;
    this.icon = icon;
    this.toolbarLayout = toolbarLayout;
    this.toolbarRedDot = toolbarRedDot;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes from the XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params. attachToRoot is
    // always false, so the call returns the inflated view rather than the parent, and attaching is
    // done by the explicit addView below.
    View root = inflater.inflate(R.layout.toolbar_primary, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPrimaryBinding bind(@NonNull View rootView) {
    // Records the ID being searched. When a lookup fails, the labeled block is left with id still
    // holding that ID, and the error message below resolves it.
    int id;
    missingId: {
      id = R.id.btn_scan;
      // findChildViewById searches below rootView, not rootView itself, so the root has to be
      // taken by a cast further on.
      AppCompatImageView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btn_toolbar_login;
      FancyButton btnToolbarLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarLogin == null) {
        break missingId;
      }

      id = R.id.btn_toolbar_logout;
      ConstraintLayout btnToolbarLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarLogout == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is the toolbar container; if the layout's root is not a LinearLayout, a
      // ClassCastException is thrown here.
      LinearLayout toolbarLayout = (LinearLayout) rootView;

      id = R.id.toolbar_red_dot;
      View toolbarRedDot = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRedDot == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarPrimaryBinding((LinearLayout) rootView, btnScan, btnToolbarLogin,
          btnToolbarLogout, icon, toolbar, toolbarLayout, toolbarRedDot, toolbarTitle);
    }
    // For example, a missing toolbar_title leaves id = R.id.toolbar_title, and the message ends
    // with its full name in package:id/toolbar_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
