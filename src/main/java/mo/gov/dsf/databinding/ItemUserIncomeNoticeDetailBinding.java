/*
 * Gives typed access to the views of the item_user_income_notice_detail layout. These are an icon,
 * a title layout, and text views for name, title, business tax file number and total revenue. They
 * also include an item container and four LinearItem rows for money gain, non-monetary gain,
 * non-taxable income and withholding tax. bind looks up all eleven children under a
 * ConstraintLayout root in a fixed order and builds the holder only when every one is present.
 * inflate creates the tree and always ends in bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.LinearItem;

public final class ItemUserIncomeNoticeDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * These fields are final and set once in the constructor, which stores its arguments without
   * checking them. Only the path through bind ensures that none is null.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final LinearItem itemUserNonMonetaryGain;

  @NonNull
  public final LinearItem itemUserNotTaxableIncome;

  @NonNull
  public final LinearItem itemUserTotalMoneyGain;

  @NonNull
  public final LinearItem itemUserWithholdingTax;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView tvBusinessTaxFileNumber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalRevenue;

  public ItemUserIncomeNoticeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull LinearLayout itemContainer,
      @NonNull LinearItem itemUserNonMonetaryGain, @NonNull LinearItem itemUserNotTaxableIncome,
      @NonNull LinearItem itemUserTotalMoneyGain, @NonNull LinearItem itemUserWithholdingTax,
      @NonNull LinearLayout layoutTitle, @NonNull TextView tvBusinessTaxFileNumber,
      @NonNull TextView tvName, @NonNull TextView tvTitle, @NonNull TextView tvTotalRevenue) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemContainer = itemContainer;
    this.itemUserNonMonetaryGain = itemUserNonMonetaryGain;
    this.itemUserNotTaxableIncome = itemUserNotTaxableIncome;
    this.itemUserTotalMoneyGain = itemUserTotalMoneyGain;
    this.itemUserWithholdingTax = itemUserWithholdingTax;
    this.layoutTitle = layoutTitle;
    this.tvBusinessTaxFileNumber = tvBusinessTaxFileNumber;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvTotalRevenue = tvTotalRevenue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserIncomeNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is left unattached and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserIncomeNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does it when asked. So attachToParent true
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.item_user_income_notice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserIncomeNoticeDetailBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and is reported by its resource id.
    int id;
    missingId: {
      // Each lookup sets id before searching, so after a break id names exactly the missing view.
      // When several are absent, the one earliest in this order is reported.
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      // The four LinearItem rows are looked up by separate ids. The typed assignment means a view
      // with one of these ids that is not a LinearItem fails with ClassCastException rather than
      // the missing-view exception.
      id = R.id.item_user_non_monetary_gain;
      LinearItem itemUserNonMonetaryGain = ViewBindings.findChildViewById(rootView, id);
      if (itemUserNonMonetaryGain == null) {
        break missingId;
      }

      id = R.id.item_user_not_taxable_income;
      LinearItem itemUserNotTaxableIncome = ViewBindings.findChildViewById(rootView, id);
      if (itemUserNotTaxableIncome == null) {
        break missingId;
      }

      id = R.id.item_user_total_money_gain;
      LinearItem itemUserTotalMoneyGain = ViewBindings.findChildViewById(rootView, id);
      if (itemUserTotalMoneyGain == null) {
        break missingId;
      }

      id = R.id.item_user_withholding_tax;
      LinearItem itemUserWithholdingTax = ViewBindings.findChildViewById(rootView, id);
      if (itemUserWithholdingTax == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_business_tax_file_number;
      TextView tvBusinessTaxFileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessTaxFileNumber == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last check: reaching the return below means all eleven lookups succeeded.
      id = R.id.tv_total_revenue;
      TextView tvTotalRevenue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRevenue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. The arguments follow the constructor's
      // order. Swapping two of the same type, such as the LinearItem rows, would still be accepted
      // but would bind views to the wrong fields.
      return new ItemUserIncomeNoticeDetailBinding((ConstraintLayout) rootView, icon, itemContainer,
          itemUserNonMonetaryGain, itemUserNotTaxableIncome, itemUserTotalMoneyGain,
          itemUserWithholdingTax, layoutTitle, tvBusinessTaxFileNumber, tvName, tvTitle,
          tvTotalRevenue);
    }
    // For example, if item_container is absent, the message ends with its resource name. This is
    // because id was set to R.id.item_container just before that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
