/*
 * Binds the item_personal_search_solid_line layout, which exposes only its ConstraintLayout root.
 * bind has no IDs to look up, so it rejects a null root and wraps the cast view. The inflate
 * overloads inflate the view detached and call addView only when asked.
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

public final class ItemPersonalSearchSolidLineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemPersonalSearchSolidLineBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalSearchSolidLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalSearchSolidLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_personal_search_solid_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalSearchSolidLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup comes before this cast, so a root of any type other than ConstraintLayout
    // throws ClassCastException right here.
    return new ItemPersonalSearchSolidLineBinding((ConstraintLayout) rootView);
  }
}
