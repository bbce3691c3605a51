/*
 * Wraps the activity_setting_place layout, whose ConstraintLayout root holds a single RecyclerView
 * that bind must find below it. Both inflate variants funnel into bind, which either returns a
 * binding holding the root and the list or throws an exception naming the missing ID.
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

public final class ActivitySettingPlaceBinding implements ViewBinding {
  public final ConstraintLayout settingPlaceRootView;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivitySettingPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.settingPlaceRootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return settingPlaceRootView;
  }

  @NonNull
  public static ActivitySettingPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, and the parent only supplies layout parameters.
    // Attaching happens below when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPlaceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivitySettingPlaceBinding((ConstraintLayout) rootView, recyclerView);
    }
    // This line is reached only through the break, so id is R.id.recycler_view, the only lookup in
    // this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
