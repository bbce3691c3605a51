/*
 * Binds the item_personal_debt layout, whose root is a LinearLayout, to typed fields for its
 * entity and reason texts. inflate always feeds into bind, which casts the root, then looks up
 * tv_entity and tv_reason in that order and throws on the first one missing.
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

public final class ItemPersonalDebtBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLl;

  @NonNull
  public final TextView tvEntity;

  @NonNull
  public final TextView tvReason;

  public ItemPersonalDebtBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLl, @NonNull TextView tvEntity, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.containerLl = containerLl;
    this.tvEntity = tvEntity;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalDebtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalDebtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_personal_debt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalDebtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // containerLl is the root cast to LinearLayout, so it and rootView are the same object; no
      // ID check is made for it, and a root of another type throws ClassCastException instead.
      LinearLayout containerLl = (LinearLayout) rootView;

      id = R.id.tv_entity;
      TextView tvEntity = ViewBindings.findChildViewById(rootView, id);
      if (tvEntity == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      return new ItemPersonalDebtBinding((LinearLayout) rootView, containerLl, tvEntity, tvReason);
    }
    // Reached only through a break, so id names the lookup that failed, for example tv_reason when
    // tv_entity was found but tv_reason was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
