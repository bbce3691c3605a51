/*
 * Binds the fragment_tax_information_list layout: a ConstraintLayout root holding the CardView
 * checked_container and the RecyclerView rv_checked. inflate builds the tree and passes its root
 * to bind. bind requires both ids in that order and throws a NullPointerException naming the first
 * absent one.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

public final class FragmentTaxInformationListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView checkedContainer;

  /**
   * Holds the view only; no adapter or layout manager is attached here.
   */
  @NonNull
  public final RecyclerView rvChecked;

  public FragmentTaxInformationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView checkedContainer, @NonNull RecyclerView rvChecked) {
    this.rootView = rootView;
    this.checkedContainer = checkedContainer;
    this.rvChecked = rvChecked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxInformationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaxInformationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attaching happens by addView only when attachToParent is
    // true, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_tax_information_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaxInformationListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Order decides the message: checked_container is checked first, so if both views are absent
    // the error names checked_container.
    missingId: {
      id = R.id.checked_container;
      CardView checkedContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkedContainer == null) {
        break missingId;
      }

      id = R.id.rv_checked;
      RecyclerView rvChecked = ViewBindings.findChildViewById(rootView, id);
      if (rvChecked == null) {
        break missingId;
      }

      // Cast to ConstraintLayout, which fails with ClassCastException for any other root type.
      return new FragmentTaxInformationListBinding((ConstraintLayout) rootView, checkedContainer,
          rvChecked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
