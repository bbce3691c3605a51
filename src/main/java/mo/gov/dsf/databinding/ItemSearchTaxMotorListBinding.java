/*
 * Binds the item_search_tax_motor_list layout, whose ConstraintLayout root contains one LinearItem
 * view with the ID item. bind requires that child and throws naming its ID if it is absent.
 * inflate inflates the view detached and adds the root to the parent only when asked.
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

public final class ItemSearchTaxMotorListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearItem item;

  public ItemSearchTaxMotorListBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemSearchTaxMotorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTaxMotorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_tax_motor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTaxMotorListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item;
      // A null result means the root has no descendant with this ID, which sends control to the
      // throw below.
      LinearItem item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      return new ItemSearchTaxMotorListBinding((ConstraintLayout) rootView, item);
    }
    // Only a missing item view can reach this line, so the message always names that single ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
