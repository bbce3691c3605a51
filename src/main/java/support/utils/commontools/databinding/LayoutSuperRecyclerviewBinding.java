/*
 * Ties layout_super_recyclerview to typed fields: inflate builds the view tree, and bind finds the
 * one required RecyclerView child and wraps it with the root FrameLayout. Both inflate paths end
 * in bind, so a layout without that child fails at once with an error naming the missing ID.
 */
package support.utils.commontools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import support.utils.commontools.R;

public final class LayoutSuperRecyclerviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView iRecyclerView;

  public LayoutSuperRecyclerviewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView iRecyclerView) {
    this.rootView = rootView;
    this.iRecyclerView = iRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuperRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuperRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the call returns the layout's own root, not the parent; it is
    // added below only when asked, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_super_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuperRecyclerviewBinding bind(@NonNull View rootView) {
    int id = R.id.iRecyclerView;
    RecyclerView iRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (iRecyclerView == null) {
      // The full resource name, in package:id/name form, shows in the error which ID is missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a FrameLayout.
    return new LayoutSuperRecyclerviewBinding((FrameLayout) rootView, iRecyclerView);
  }
}
