/*
 * Binds the fragment_message_list layout, whose root is itself a SmartRefreshLayout. bind looks up
 * two ViewStubs and a RecyclerView by ID and throws NullPointerException naming the first missing
 * one. It then takes the refreshLayout field from the root instead of searching for it, so
 * rootView and refreshLayout hold the same object.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import mo.gov.dsf.R;

public final class FragmentMessageListBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  /**
   * A ViewStub removes itself from the hierarchy when it is inflated, so this field stays the stub
   * and does not point to the view that replaces it.
   */
  @NonNull
  public final ViewStub layoutEmptyData;

  @NonNull
  public final ViewStub layoutNoLogin;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentMessageListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ViewStub layoutEmptyData, @NonNull ViewStub layoutNoLogin,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.layoutEmptyData = layoutEmptyData;
    this.layoutNoLogin = layoutNoLogin;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; when attachToParent is true, parent must be non-null
    // for the addView call.
    View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order empty-data stub, no-login stub, then recycler view, and the first
    // null one decides which ID the exception names.
    missingId: {
      id = R.id.layout_empty_data;
      ViewStub layoutEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyData == null) {
        break missingId;
      }

      id = R.id.layout_no_login;
      ViewStub layoutNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoLogin == null) {
        break missingId;
      }

      // If both stubs are found but this view is not, id holds R.id.recycler_view at the break and
      // the message names it.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view is itself the refresh layout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // The root and refreshLayout arguments are the same instance; a root that is not a
      // SmartRefreshLayout already fails with ClassCastException at the earlier cast.
      return new FragmentMessageListBinding((SmartRefreshLayout) rootView, layoutEmptyData,
          layoutNoLogin, recyclerView, refreshLayout);
    }
    // Reached only by a break, so id is the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
