/*
 * Holds the root, a RecyclerView and two TextViews of the tax formalities detail screen. inflate
 * builds the tree from its layout resource and passes the root to bind, which looks the three
 * children up by ID and builds the binding. If any child is missing, bind throws naming the first
 * missing ID, so a returned binding always has all three views.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

public final class ActivityTaxFormalitiesDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvTitle;

  public ActivityTaxFormalitiesDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvMainTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvMainTitle = tvMainTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaxFormalitiesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxFormalitiesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater builds layout params for parent without
    // attaching; if attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_tax_formalities_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaxFormalitiesDetailBinding bind(@NonNull View rootView) {
    // id holds the view ID being resolved, so a missing view can be reported by name.
    int id;
    // Lookups run in the order recycler_view, tv_main_title, tv_title; if both titles were
    // missing, the message would name tv_main_title, because the search stops at the first
    // failure.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityTaxFormalitiesDetailBinding((ConstraintLayout) rootView, recyclerView,
          tvMainTitle, tvTitle);
    }
    // Converts the failed integer ID into its resource name so the exception names the view that
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
