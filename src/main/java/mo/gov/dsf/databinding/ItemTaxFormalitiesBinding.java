/*
 * Gives typed access to the views of the item_tax_formalities layout: a ConstraintLayout root
 * holding one LinearItem. Both inflate overloads build the view tree and hand its root to bind.
 * bind looks the child up once and stores it in a final field, so later code reads item directly
 * instead of searching by id each time.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.LinearItem;

public final class ItemTaxFormalitiesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearItem item;

  public ItemTaxFormalitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearItem item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaxFormalitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaxFormalitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root takes layout params from it. Attaching is done
    // separately below, so with attachToParent true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_tax_formalities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaxFormalitiesBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and is reported by its resource id.
    int id;
    missingId: {
      id = R.id.item;
      LinearItem item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // This cast needs the layout root to be a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new ItemTaxFormalitiesBinding((ConstraintLayout) rootView, item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
