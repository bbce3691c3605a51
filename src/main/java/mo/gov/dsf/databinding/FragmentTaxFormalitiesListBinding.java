/*
 * Binds the fragment_tax_formalities_list layout, whose root is a LinearLayout and whose only
 * required child is the layout_error_data ViewStub. inflate builds the tree and passes it to bind,
 * which checks that one child and then builds the binding.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

public final class FragmentTaxFormalitiesListBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The field keeps the stub itself; after the stub is inflated it is detached from the hierarchy,
   * and the field still refers to it.
   */
  @NonNull
  public final ViewStub layoutErrorData;

  public FragmentTaxFormalitiesListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub layoutErrorData) {
    this.rootView = rootView;
    this.layoutErrorData = layoutErrorData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxFormalitiesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaxFormalitiesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView runs only when attachToParent is true, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_tax_formalities_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaxFormalitiesListBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labelled block; the missing-view error is thrown inline
    // with the resource name of layout_error_data.
    int id = R.id.layout_error_data;
    ViewStub layoutErrorData = ViewBindings.findChildViewById(rootView, id);
    if (layoutErrorData == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new FragmentTaxFormalitiesListBinding((LinearLayout) rootView, layoutErrorData);
  }
}
