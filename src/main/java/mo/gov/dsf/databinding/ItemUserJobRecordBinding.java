/*
 * Binds the item_user_job_record layout: a ConstraintLayout root holding a LinearLayout named
 * contentGroup, one LinearItem and five TextViews. inflate creates the tree and, if asked, adds it
 * to a parent. It then calls bind, which looks up the seven child ids in declaration order. If
 * every id is found, bind returns a binding whose final fields give direct access to those views.
 * If one is missing, it throws an exception naming that id.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.LinearItem;

public final class ItemUserJobRecordBinding implements ViewBinding {
  /**
   * bind casts to ConstraintLayout, so the layout's top element must be one for binding to
   * succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up first, so a layout lacking content_group fails on that id before any TextView is
   * checked.
   */
  @NonNull
  public final LinearLayout contentGroup;

  @NonNull
  public final LinearItem itemName;

  @NonNull
  public final TextView tvUserDuringHisTenure;

  @NonNull
  public final TextView tvUserNonMonetaryGain;

  @NonNull
  public final TextView tvUserNotTaxableIncome;

  @NonNull
  public final TextView tvUserTotalMoneyGain;

  @NonNull
  public final TextView tvUserWithholdingTax;

  /**
   * Assigns fields without validation; the non-null guarantee comes from bind.
   */
  public ItemUserJobRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentGroup, @NonNull LinearItem itemName,
      @NonNull TextView tvUserDuringHisTenure, @NonNull TextView tvUserNonMonetaryGain,
      @NonNull TextView tvUserNotTaxableIncome, @NonNull TextView tvUserTotalMoneyGain,
      @NonNull TextView tvUserWithholdingTax) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.itemName = itemName;
    this.tvUserDuringHisTenure = tvUserDuringHisTenure;
    this.tvUserNonMonetaryGain = tvUserNonMonetaryGain;
    this.tvUserNotTaxableIncome = tvUserNotTaxableIncome;
    this.tvUserTotalMoneyGain = tvUserTotalMoneyGain;
    this.tvUserWithholdingTax = tvUserWithholdingTax;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserJobRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the caller is responsible for adding the returned
    // root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserJobRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root even when a parent is given, and that
    // root is what bind needs.
    View root = inflater.inflate(R.layout.item_user_job_record, parent, false);
    // Requires a non-null parent when true, because addView is called on it unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserJobRecordBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up. For example, if tv_user_not_taxable_income is
    // missing, id holds R.id.tv_user_not_taxable_income when the block is left, and that name
    // appears in the exception.
    int id;
    // Each null lookup exits this block to the code after it; a complete match returns from inside
    // and never reaches the throw.
    missingId: {
      id = R.id.content_group;
      LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.item_name;
      LinearItem itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.tv_user_during_his_tenure;
      TextView tvUserDuringHisTenure = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDuringHisTenure == null) {
        break missingId;
      }

      id = R.id.tv_user_non_monetary_gain;
      TextView tvUserNonMonetaryGain = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNonMonetaryGain == null) {
        break missingId;
      }

      id = R.id.tv_user_not_taxable_income;
      TextView tvUserNotTaxableIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNotTaxableIncome == null) {
        break missingId;
      }

      id = R.id.tv_user_total_money_gain;
      TextView tvUserTotalMoneyGain = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTotalMoneyGain == null) {
        break missingId;
      }

      id = R.id.tv_user_withholding_tax;
      TextView tvUserWithholdingTax = ViewBindings.findChildViewById(rootView, id);
      if (tvUserWithholdingTax == null) {
        break missingId;
      }

      // All seven views are confirmed non-null at this point, matching the constructor's @NonNull
      // parameters.
      return new ItemUserJobRecordBinding((ConstraintLayout) rootView, contentGroup, itemName,
          tvUserDuringHisTenure, tvUserNonMonetaryGain, tvUserNotTaxableIncome,
          tvUserTotalMoneyGain, tvUserWithholdingTax);
    }
    // Resolves the numeric id to a resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
