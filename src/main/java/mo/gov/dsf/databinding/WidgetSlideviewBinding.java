/*
 * Binds widget_slideview: a SlideViewPager and a LinearLayout indicator under a RelativeLayout
 * root. bind finds both children by ID, throws naming the first missing one, and casts the root
 * only when constructing the binding.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.slide.SlideViewPager;

public final class WidgetSlideviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The generic lookup casts to LinearLayout on assignment, so a view of another type with this ID
   * gives a ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout slideIndicator;

  @NonNull
  public final SlideViewPager slideViewpager;

  public WidgetSlideviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout slideIndicator, @NonNull SlideViewPager slideViewpager) {
    this.rootView = rootView;
    this.slideIndicator = slideIndicator;
    this.slideViewpager = slideViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSlideviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSlideviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned; attaching is left to the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_slideview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSlideviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.slide_indicator;
      LinearLayout slideIndicator = ViewBindings.findChildViewById(rootView, id);
      if (slideIndicator == null) {
        break missingId;
      }

      id = R.id.slide_viewpager;
      SlideViewPager slideViewpager = ViewBindings.findChildViewById(rootView, id);
      if (slideViewpager == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type.
      return new WidgetSlideviewBinding((RelativeLayout) rootView, slideIndicator, slideViewpager);
    }
    // id still holds whichever of the two IDs was being searched when the lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
