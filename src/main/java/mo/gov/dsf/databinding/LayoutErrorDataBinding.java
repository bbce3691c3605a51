/*
 * Binds the layout_error_data layout, a ConstraintLayout root with a FancyButton reload button and
 * an error-message TextView. bind looks up the button and then the text by id, and returns the
 * binding only if both exist. The layoutEmptyData field here is the root of this error layout
 * itself.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.R;

public final class LayoutErrorDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FancyButton btnReload;

  @NonNull
  public final ConstraintLayout layoutEmptyData;

  @NonNull
  public final TextView tvErrorData;

  public LayoutErrorDataBinding(@NonNull ConstraintLayout rootView, @NonNull FancyButton btnReload,
      @NonNull ConstraintLayout layoutEmptyData, @NonNull TextView tvErrorData) {
    this.rootView = rootView;
    this.btnReload = btnReload;
    this.layoutEmptyData = layoutEmptyData;
    this.tvErrorData = tvErrorData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_error_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorDataBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves id at the lookup that failed. With btn_reload present but tv_error_data
    // missing, the message names tv_error_data.
    missingId: {
      id = R.id.btn_reload;
      FancyButton btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      // Taken from the root by cast, with no id lookup, so it is the same view as rootView and
      // cannot be missing.
      ConstraintLayout layoutEmptyData = (ConstraintLayout) rootView;

      id = R.id.tv_error_data;
      TextView tvErrorData = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorData == null) {
        break missingId;
      }

      return new LayoutErrorDataBinding((ConstraintLayout) rootView, btnReload, layoutEmptyData,
          tvErrorData);
    }
    // The resource name is resolved only on the failure path, where it labels the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
