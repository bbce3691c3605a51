/*
 * Binds the item_search_tax_motor_brand_list row: a ConstraintLayout root holding an arrow icon
 * and five text views for number, price, reference number, tax payable and title. bind looks up
 * the six children by ID in that fixed order and returns a filled instance only when all are
 * found. A lookup that returns null breaks out with id set to that view's ID, which becomes a
 * resource name in the thrown message. Both inflate overloads inflate without attaching and then
 * pass the root to bind.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

public final class ItemSearchTaxMotorBrandListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReferenceNumber;

  @NonNull
  public final TextView tvTaxPayable;

  @NonNull
  public final TextView tvTitle;

  public ItemSearchTaxMotorBrandListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull TextView tvNumber, @NonNull TextView tvPrice,
      @NonNull TextView tvReferenceNumber, @NonNull TextView tvTaxPayable,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.tvNumber = tvNumber;
    this.tvPrice = tvPrice;
    this.tvReferenceNumber = tvReferenceNumber;
    this.tvTaxPayable = tvTaxPayable;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTaxMotorBrandListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTaxMotorBrandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here a given parent only supplies layout parameters; the real attachment happens through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_tax_motor_brand_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTaxMotorBrandListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order matters for the error report: if arrow and tv_number are present but tv_price is
      // absent, the exception names tv_price even when later views are missing too.
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_reference_number;
      TextView tvReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tv_tax_payable;
      TextView tvTaxPayable = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxPayable == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded, so every view passed to the constructor is
      // non-null.
      return new ItemSearchTaxMotorBrandListBinding((ConstraintLayout) rootView, arrow, tvNumber,
          tvPrice, tvReferenceNumber, tvTaxPayable, tvTitle);
    }
    // getResourceName turns the integer ID into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
