/*
 * Binds the toolbar_primary_layout screen shell: a body frame, a stub for error content and an
 * included toolbar. bind finds the three children by ID, then delegates the included toolbar view
 * to ToolbarPrimaryBinding.bind. A missing view anywhere inside the toolbar therefore also fails
 * here, with that class's exception.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

public final class ToolbarPrimaryLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bodyFrame;

  /**
   * Points at the stub itself. Once the stub is inflated it removes itself from the hierarchy, and
   * this reference no longer reaches the content shown in its place.
   */
  @NonNull
  public final ViewStub layoutErrorData;

  /**
   * A nested binding whose rootView is the view found here with ID toolbar_layout.
   */
  @NonNull
  public final ToolbarPrimaryBinding toolbarLayout;

  public ToolbarPrimaryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bodyFrame, @NonNull ViewStub layoutErrorData,
      @NonNull ToolbarPrimaryBinding toolbarLayout) {
    this.rootView = rootView;
    this.bodyFrame = bodyFrame;
    this.layoutErrorData = layoutErrorData;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPrimaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPrimaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens in the addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_primary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPrimaryLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.body_frame;
      FrameLayout bodyFrame = ViewBindings.findChildViewById(rootView, id);
      if (bodyFrame == null) {
        break missingId;
      }

      id = R.id.layout_error_data;
      ViewStub layoutErrorData = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorData == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Fetched as a plain View because the nested bind checks its type by casting it to
      // LinearLayout.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Any missing child of the included toolbar throws from inside this call, naming that
      // child's ID rather than one from this layout.
      ToolbarPrimaryBinding binding_toolbarLayout = ToolbarPrimaryBinding.bind(toolbarLayout);

      return new ToolbarPrimaryLayoutBinding((ConstraintLayout) rootView, bodyFrame,
          layoutErrorData, binding_toolbarLayout);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
