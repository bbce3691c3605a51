/*
 * Binds the item_user_occupation_tax_list layout, a ConstraintLayout root with a single LinearItem
 * child stored in the field item. inflate builds the tree and optionally attaches it to a parent,
 * then hands it to bind. bind returns a binding when the child is found and throws an exception
 * naming the id when it is not.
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

public final class ItemUserOccupationTaxListBinding implements ViewBinding {
  /**
   * bind casts to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearItem item;

  public ItemUserOccupationTaxListBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemUserOccupationTaxListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserOccupationTaxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the inflater returns this root rather than the parent;
    // attaching happens below when requested.
    View root = inflater.inflate(R.layout.item_user_occupation_tax_list, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserOccupationTaxListBinding bind(@NonNull View rootView) {
    int id;
    // If item is absent, control reaches the throw with id still set to R.id.item.
    missingId: {
      id = R.id.item;
      LinearItem item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      return new ItemUserOccupationTaxListBinding((ConstraintLayout) rootView, item);
    }
    // Turns the missing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
