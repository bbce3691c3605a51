/*
 * Wraps the activity_tax_benefit layout, whose root view is itself a FragmentContainerView, so no
 * child lookup takes place. bind checks the root for null and casts it twice, which makes
 * fragmentContainer and the root field the same object. getRoot and fragmentContainer therefore
 * return one view.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import mo.gov.dsf.R;

public final class ActivityTaxBenefitBinding implements ViewBinding {
  public final FragmentContainerView taxBenefitRootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public ActivityTaxBenefitBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.taxBenefitRootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return taxBenefitRootView;
  }

  @NonNull
  public static ActivityTaxBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tax_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaxBenefitBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored in both
    // fields without any error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view type.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new ActivityTaxBenefitBinding((FragmentContainerView) rootView, fragmentContainer);
  }
}
