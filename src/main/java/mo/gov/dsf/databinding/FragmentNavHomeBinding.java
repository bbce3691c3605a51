/*
 * Binds fragment_nav_home, exposing only its root view. bind does no child lookups and wraps
 * whatever view it gets, so it cannot fail because of a missing ID.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mo.gov.dsf.R;

public final class FragmentNavHomeBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public FragmentNavHomeBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_nav_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavHomeBinding bind(@NonNull View rootView) {
    // Needed because no lookup dereferences rootView here; a null argument fails at this check
    // with the message rootView, despite the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

        // Any view type is accepted, since the field is a plain View and no cast is made.
        return new FragmentNavHomeBinding(rootView);
  }
}
