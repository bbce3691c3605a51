/*
 * Binds the layout_no_login layout: a ConstraintLayout root holding a top Guideline and a login
 * TextView. inflate builds the view and passes it to bind. bind requires the guideline first and
 * then the text view, and throws a NullPointerException naming whichever is first missing.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

public final class LayoutNoLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutLogin;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final TextView tvLogin;

  public LayoutNoLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutLogin, @NonNull Guideline topGuide,
      @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.layoutLogin = layoutLogin;
    this.topGuide = topGuide;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_no_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutLogin is the root itself, cast rather than searched for, so it equals rootView and
      // needs no id check.
      ConstraintLayout layoutLogin = (ConstraintLayout) rootView;

      // A Guideline is a view in the hierarchy, so it is found by id like any other child and is
      // just as required.
      id = R.id.top_guide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // Built only after both lookups succeed. The root is passed twice, once as rootView and once
      // as layoutLogin.
      return new LayoutNoLoginBinding((ConstraintLayout) rootView, layoutLogin, topGuide, tvLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
