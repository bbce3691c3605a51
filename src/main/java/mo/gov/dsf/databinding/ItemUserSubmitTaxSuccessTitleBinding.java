/*
 * Binds the item_user_submit_tax_success_title layout, a ConstraintLayout root with a single key
 * TextView. inflate creates the view and hands it to bind, which requires that TextView and
 * returns the binding.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

public final class ItemUserSubmitTaxSuccessTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvKey;

  public ItemUserSubmitTaxSuccessTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvKey) {
    this.rootView = rootView;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserSubmitTaxSuccessTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSubmitTaxSuccessTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView below is called on it.
    View root = inflater.inflate(R.layout.item_user_submit_tax_success_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserSubmitTaxSuccessTitleBinding bind(@NonNull View rootView) {
    // With only one required child there is no labeled block. The single lookup throws directly,
    // naming tv_key's resource, when the view is absent.
    int id = R.id.tv_key;
    TextView tvKey = ViewBindings.findChildViewById(rootView, id);
    if (tvKey == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout; any other root type makes this cast throw
    // ClassCastException.
    return new ItemUserSubmitTaxSuccessTitleBinding((ConstraintLayout) rootView, tvKey);
  }
}
