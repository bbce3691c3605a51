/*
 * Binds the key/value row of the item_user_edit_tax_address_result layout. bind resolves tv_key
 * and tv_value under a LinearLayout root and stores the root twice, as rootView and as linearItem.
 * inflate builds the tree, attaches it only on request, and hands the root to bind.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

public final class ItemUserEditTaxAddressResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout linearItem;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvValue;

  public ItemUserEditTaxAddressResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearItem, @NonNull TextView tvKey, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.linearItem = linearItem;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserEditTaxAddressResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserEditTaxAddressResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_edit_tax_address_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserEditTaxAddressResultBinding bind(@NonNull View rootView) {
    // The root view itself is also bound as linearItem.
    LinearLayout linearItem = (LinearLayout) rootView;
    int id;
    missingId: {
      // tv_key is checked before tv_value, so when both are absent the exception names tv_key.
      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The first argument repeats the cast of rootView, so both rootView and linearItem end up
      // pointing at one view.
      return new ItemUserEditTaxAddressResultBinding((LinearLayout) rootView, linearItem, tvKey,
          tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
