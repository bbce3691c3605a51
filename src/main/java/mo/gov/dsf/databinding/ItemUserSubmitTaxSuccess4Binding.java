/*
 * Wraps the item_user_submit_tax_success_4 layout, whose FrameLayout root has no child views
 * exposed. The binding therefore holds only that root, and bind needs no id lookups.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mo.gov.dsf.R;

public final class ItemUserSubmitTaxSuccess4Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemUserSubmitTaxSuccess4Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserSubmitTaxSuccess4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSubmitTaxSuccess4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but false, so it can size the root from the parent's layout
    // params without attaching it. Attachment happens only in the addView step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_submit_tax_success_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserSubmitTaxSuccess4Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemUserSubmitTaxSuccess4Binding((FrameLayout) rootView);
  }
}
