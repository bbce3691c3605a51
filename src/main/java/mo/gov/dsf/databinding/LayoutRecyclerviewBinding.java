/*
 * Binds the layout_recyclerview layout: a LinearLayout root containing a RecyclerView and a
 * ViewStub for the empty-data state. bind looks up the stub and then the list by id, and throws
 * naming the first missing one if either is absent. The layoutRecyclerView field is the root
 * itself.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

public final class LayoutRecyclerviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Held as a ViewStub, so it refers to the stub only. Once the stub is inflated it removes itself
   * from the hierarchy, and this reference no longer points at the shown content.
   */
  @NonNull
  public final ViewStub layoutEmptyData;

  @NonNull
  public final LinearLayout layoutRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  public LayoutRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub layoutEmptyData, @NonNull LinearLayout layoutRecyclerView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutEmptyData = layoutEmptyData;
    this.layoutRecyclerView = layoutRecyclerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still on the view just tried. If the stub exists but
    // recycler_view does not, the exception names recycler_view.
    missingId: {
      id = R.id.layout_empty_data;
      ViewStub layoutEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyData == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, so layoutRecyclerView and rootView are one view
      // and never missing.
      LinearLayout layoutRecyclerView = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups found their views. The root fills both the rootView and the
      // layoutRecyclerView slots.
      return new LayoutRecyclerviewBinding((LinearLayout) rootView, layoutEmptyData,
          layoutRecyclerView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
