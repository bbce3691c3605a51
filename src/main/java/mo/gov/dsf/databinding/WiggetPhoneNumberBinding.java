/*
 * Binds the views of the phone-number layout to typed fields: a LinearLayout root, a LinearLayout
 * `btnSelect`, an edit text, an image view and a text view. Both `inflate` overloads inflate the
 * layout without attaching it, add it to the parent if asked, and pass the root to `bind`. `bind`
 * looks up each child by ID in a fixed order and throws a NullPointerException naming the first ID
 * it cannot find.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

public final class WiggetPhoneNumberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnSelect;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvAresCode;

  public WiggetPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnSelect, @NonNull AppCompatEditText etPhone,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView tvAresCode) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.etPhone = etPhone;
    this.ivIcon = ivIcon;
    this.tvAresCode = tvAresCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiggetPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiggetPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand. Passing the parent still
    // lets the root's layout params be generated for it. When attachToParent is true, parent must
    // be non-null, or addView throws.
    View root = inflater.inflate(R.layout.wigget_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiggetPhoneNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in `id` before searching. On a break, the message therefore names
    // exactly the view that was missing, and only the first missing one is reported.
    missingId: {
      id = R.id.btn_select;
      LinearLayout btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_ares_code;
      TextView tvAresCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAresCode == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; binding any other view type
      // throws ClassCastException.
      return new WiggetPhoneNumberBinding((LinearLayout) rootView, btnSelect, etPhone, ivIcon,
          tvAresCode);
    }
    // getResourceName turns the numeric ID into its full resource name, such as
    // `mo.gov.dsf:id/et_phone`, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
