/*
 * Binds the item_user_submit_tax_success_header layout, a LinearLayout root containing an
 * AppCompatImageView logo and a message TextView. bind checks the logo and then the message by id,
 * and throws a NullPointerException naming the first one absent. Otherwise it returns a binding
 * that exposes the root twice, as rootView and as container.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

public final class ItemUserSubmitTaxSuccessHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final TextView tvMessage;

  public ItemUserSubmitTaxSuccessHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull AppCompatImageView logo,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.container = container;
    this.logo = logo;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserSubmitTaxSuccessHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSubmitTaxSuccessHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_submit_tax_success_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserSubmitTaxSuccessHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the code after this block, where id still holds the id just tried.
    // If the logo is present but tv_message is missing, the message names tv_message.
    missingId: {
      // container is not looked up. It is the root itself cast to LinearLayout, so container and
      // rootView always point at the same view and need no id check.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Built only after both lookups succeed. The root is passed twice, once as rootView and once
      // as container.
      return new ItemUserSubmitTaxSuccessHeaderBinding((LinearLayout) rootView, container, logo,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
