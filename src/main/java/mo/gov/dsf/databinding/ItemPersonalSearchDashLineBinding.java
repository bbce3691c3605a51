/*
 * Binds the item_personal_search_dash_line layout, which exposes only its ConstraintLayout root
 * and no child views. With no IDs to look up, bind checks the root for null and wraps it. inflate
 * inflates the view detached and attaches it only when asked.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import mo.gov.dsf.R;

public final class ItemPersonalSearchDashLineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemPersonalSearchDashLineBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalSearchDashLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalSearchDashLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_personal_search_dash_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalSearchDashLineBinding bind(@NonNull View rootView) {
    // With no child lookups there is no labelled block, so this explicit check gives a null root a
    // NullPointerException carrying the message rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPersonalSearchDashLineBinding((ConstraintLayout) rootView);
  }
}
