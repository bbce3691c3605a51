/*
 * Binds the tax reminder screen: a header container, a year image, a spinner, a RecyclerView, a
 * ViewPager and a ViewStub placeholder. inflate creates the tree from the layout resource and
 * passes the root to bind, which finds each of the six children by ID and throws naming the first
 * one it cannot find. A returned binding therefore holds every view, with the ViewStub itself held
 * rather than whatever layout it later inflates.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import mo.gov.dsf.R;

public final class ActivityTaxReminderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatImageView ivYear;

  /**
   * A ViewStub inflates another layout only on demand and removes itself from the hierarchy when
   * it does, so after that this field points at a detached stub, and calling inflate on it a
   * second time throws IllegalStateException.
   */
  @NonNull
  public final ViewStub layoutEmptyData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final ViewPager viewpager;

  public ActivityTaxReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout header, @NonNull AppCompatImageView ivYear,
      @NonNull ViewStub layoutEmptyData, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatSpinner spinner, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.header = header;
    this.ivYear = ivYear;
    this.layoutEmptyData = layoutEmptyData;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaxReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root can get layout params from parent; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_tax_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaxReminderBinding bind(@NonNull View rootView) {
    // id holds the view ID being resolved, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_year;
      AppCompatImageView ivYear = ViewBindings.findChildViewById(rootView, id);
      if (ivYear == null) {
        break missingId;
      }

      // The stub can be found only while it is still in the view tree; once it has been inflated
      // it has been replaced, so running bind after that point can fail at this lookup.
      id = R.id.layout_empty_data;
      ViewStub layoutEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyData == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTaxReminderBinding((ConstraintLayout) rootView, header, ivYear,
          layoutEmptyData, recyclerView, spinner, viewpager);
    }
    // Reached only by a break above, so id is the first ID that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
