/*
 * Holds typed references to the LinearLayout root and the thirteen LinearItem rows of the
 * item_user_income_notice_detail_foot layout, so callers reach them without doing their own id
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind resolves every
 * child id in a fixed order. It then either returns a binding or throws an exception naming the
 * first id it could not find. All fields are final and set once in the constructor, so an instance
 * always reflects exactly one inflated tree.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.LinearItem;

public final class ItemUserIncomeNoticeDetailFootBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the given view to LinearLayout, so a layout whose top element is
   * another type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearItem itemLessTaxPaid;

  @NonNull
  public final LinearItem itemMinuteDeduction;

  @NonNull
  public final LinearItem itemNonMonetaryGain3;

  @NonNull
  public final LinearItem itemNotTaxableIncome;

  @NonNull
  public final LinearItem itemSettlement;

  /**
   * Separate from itemTaxableIncome below: this field is bound to item_tax_able_income and that
   * one to item_taxable_income, so renaming either id in the layout breaks only its own lookup.
   */
  @NonNull
  public final LinearItem itemTaxAbleIncome;

  @NonNull
  public final LinearItem itemTaxPayable;

  @NonNull
  public final LinearItem itemTaxableIncome;

  @NonNull
  public final LinearItem itemTotalMoneyGain2;

  @NonNull
  public final LinearItem itemTotalNumber;

  @NonNull
  public final LinearItem itemTotalRevenue;

  @NonNull
  public final LinearItem itemTotalRevenue2;

  @NonNull
  public final LinearItem itemWithholding;

  /**
   * Stores the references exactly as passed, with no checks; going through bind is what guarantees
   * that none of them is null.
   */
  public ItemUserIncomeNoticeDetailFootBinding(@NonNull LinearLayout rootView,
      @NonNull LinearItem itemLessTaxPaid, @NonNull LinearItem itemMinuteDeduction,
      @NonNull LinearItem itemNonMonetaryGain3, @NonNull LinearItem itemNotTaxableIncome,
      @NonNull LinearItem itemSettlement, @NonNull LinearItem itemTaxAbleIncome,
      @NonNull LinearItem itemTaxPayable, @NonNull LinearItem itemTaxableIncome,
      @NonNull LinearItem itemTotalMoneyGain2, @NonNull LinearItem itemTotalNumber,
      @NonNull LinearItem itemTotalRevenue, @NonNull LinearItem itemTotalRevenue2,
      @NonNull LinearItem itemWithholding) {
    this.rootView = rootView;
    this.itemLessTaxPaid = itemLessTaxPaid;
    this.itemMinuteDeduction = itemMinuteDeduction;
    this.itemNonMonetaryGain3 = itemNonMonetaryGain3;
    this.itemNotTaxableIncome = itemNotTaxableIncome;
    this.itemSettlement = itemSettlement;
    this.itemTaxAbleIncome = itemTaxAbleIncome;
    this.itemTaxPayable = itemTaxPayable;
    this.itemTaxableIncome = itemTaxableIncome;
    this.itemTotalMoneyGain2 = itemTotalMoneyGain2;
    this.itemTotalNumber = itemTotalNumber;
    this.itemTotalRevenue = itemTotalRevenue;
    this.itemTotalRevenue2 = itemTotalRevenue2;
    this.itemWithholding = itemWithholding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserIncomeNoticeDetailFootBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout params are not resolved against any container, and the
    // view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserIncomeNoticeDetailFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so the inflater returns the layout's own root rather than
    // the parent; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.item_user_income_notice_detail_foot, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserIncomeNoticeDetailFootBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the missing
    // view. For example, if item_settlement is absent, the first four lookups succeed, id becomes
    // R.id.item_settlement, and the exception names that resource.
    int id;
    // Any null lookup breaks out of this labelled block to the throw below; the block ends in a
    // return, so the throw runs only after a break.
    missingId: {
      id = R.id.item_less_tax_paid;
      LinearItem itemLessTaxPaid = ViewBindings.findChildViewById(rootView, id);
      if (itemLessTaxPaid == null) {
        break missingId;
      }

      id = R.id.item_minute_deduction;
      LinearItem itemMinuteDeduction = ViewBindings.findChildViewById(rootView, id);
      if (itemMinuteDeduction == null) {
        break missingId;
      }

      id = R.id.item_non_monetary_gain_3;
      LinearItem itemNonMonetaryGain3 = ViewBindings.findChildViewById(rootView, id);
      if (itemNonMonetaryGain3 == null) {
        break missingId;
      }

      id = R.id.item_not_taxable_income;
      LinearItem itemNotTaxableIncome = ViewBindings.findChildViewById(rootView, id);
      if (itemNotTaxableIncome == null) {
        break missingId;
      }

      id = R.id.item_settlement;
      LinearItem itemSettlement = ViewBindings.findChildViewById(rootView, id);
      if (itemSettlement == null) {
        break missingId;
      }

      id = R.id.item_tax_able_income;
      LinearItem itemTaxAbleIncome = ViewBindings.findChildViewById(rootView, id);
      if (itemTaxAbleIncome == null) {
        break missingId;
      }

      id = R.id.item_tax_payable;
      LinearItem itemTaxPayable = ViewBindings.findChildViewById(rootView, id);
      if (itemTaxPayable == null) {
        break missingId;
      }

      id = R.id.item_taxable_income;
      LinearItem itemTaxableIncome = ViewBindings.findChildViewById(rootView, id);
      if (itemTaxableIncome == null) {
        break missingId;
      }

      id = R.id.item_total_money_gain_2;
      LinearItem itemTotalMoneyGain2 = ViewBindings.findChildViewById(rootView, id);
      if (itemTotalMoneyGain2 == null) {
        break missingId;
      }

      id = R.id.item_total_number;
      LinearItem itemTotalNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemTotalNumber == null) {
        break missingId;
      }

      id = R.id.item_total_revenue;
      LinearItem itemTotalRevenue = ViewBindings.findChildViewById(rootView, id);
      if (itemTotalRevenue == null) {
        break missingId;
      }

      id = R.id.item_total_revenue_2;
      LinearItem itemTotalRevenue2 = ViewBindings.findChildViewById(rootView, id);
      if (itemTotalRevenue2 == null) {
        break missingId;
      }

      id = R.id.item_withholding;
      LinearItem itemWithholding = ViewBindings.findChildViewById(rootView, id);
      if (itemWithholding == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, which is what lets every
      // constructor argument be @NonNull.
      return new ItemUserIncomeNoticeDetailFootBinding((LinearLayout) rootView, itemLessTaxPaid,
          itemMinuteDeduction, itemNonMonetaryGain3, itemNotTaxableIncome, itemSettlement,
          itemTaxAbleIncome, itemTaxPayable, itemTaxableIncome, itemTotalMoneyGain2,
          itemTotalNumber, itemTotalRevenue, itemTotalRevenue2, itemWithholding);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
