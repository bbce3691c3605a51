/*
 * Binds the item_user_submit_tax_success_2 layout, a LinearLayout root with two TextViews, tvKey
 * and tvValue. inflate builds the tree and hands it to bind. bind either returns a binding holding
 * both TextViews or throws an exception naming whichever id is missing first.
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

public final class ItemUserSubmitTaxSuccess2Binding implements ViewBinding {
  /**
   * bind casts to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvValue;

  public ItemUserSubmitTaxSuccess2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvKey,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserSubmitTaxSuccess2Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; nothing is added to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSubmitTaxSuccess2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so this layout's root comes back; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.item_user_submit_tax_success_2, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserSubmitTaxSuccess2Binding bind(@NonNull View rootView) {
    // Holds tv_key's id, then tv_value's, so a break leaves it naming the view that was not found.
    int id;
    missingId: {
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

      return new ItemUserSubmitTaxSuccess2Binding((LinearLayout) rootView, tvKey, tvValue);
    }
    // Resource name of the missing id, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
