/*
 * Binds the fragment_search_list layout, a ConstraintLayout root holding one RecyclerView,
 * rvChecked. inflate builds the tree and hands it to bind, which fails with a NullPointerException
 * naming rv_checked if that child is missing.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

public final class FragmentSearchListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvChecked;

  public FragmentSearchListBinding(ConstraintLayout rootView,
      RecyclerView rvChecked) {
    this.rootView = rootView;
    this.rvChecked = rvChecked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching; addView below does the attaching and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // With a single lookup, the only id that can reach the exception is R.id.rv_checked; the
    // search covers the root's descendants, not the root.
    missingId: {
      id = R.id.rv_checked;
      RecyclerView rvChecked = ViewBindings.findChildViewById(rootView, id);
      if (rvChecked == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentSearchListBinding((ConstraintLayout) rootView, rvChecked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
