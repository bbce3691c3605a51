/*
 * Wraps the item_user_submit_tax_success_3 layout, whose binding exposes only its ConstraintLayout
 * root because no child views are looked up. inflate builds the view and optionally attaches it,
 * then bind wraps it after a null check.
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

public final class ItemUserSubmitTaxSuccess3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemUserSubmitTaxSuccess3Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserSubmitTaxSuccess3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSubmitTaxSuccess3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so this layout's root is returned; a non-null parent is needed only for
    // the addView below.
    View root = inflater.inflate(R.layout.item_user_submit_tax_success_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserSubmitTaxSuccess3Binding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root is the one case reported
    // here, by parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemUserSubmitTaxSuccess3Binding((ConstraintLayout) rootView);
  }
}
