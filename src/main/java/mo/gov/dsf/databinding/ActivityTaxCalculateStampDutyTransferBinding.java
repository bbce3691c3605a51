/*
 * Binds the stamp-duty transfer calculator layout to typed view references, 21 children plus the
 * root. inflate loads the layout and passes its root to bind. bind looks up each required id in
 * turn and builds the object only when all are present. Otherwise it throws with the name of the
 * first missing id. The fields are set once in the constructor and are only read after that.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.MemoView;
import mo.gov.dsf.common.widget.TaxEditText;

/**
 * Fields, constructor parameters and the lookups in bind all follow alphabetical id order, which
 * decides which id is reported when several are missing.
 */
public final class ActivityTaxCalculateStampDutyTransferBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout. getRoot returns it, and inflate is
   * what adds it to a parent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout calculateContainer;

  @NonNull
  public final TaxEditText etBuyValue;

  @NonNull
  public final TaxEditText etHouseRecordValue;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final MemoView memoContainer;

  @NonNull
  public final Guideline rightGuide;

  /**
   * The only SwitchCompat here. bind requires the view with this id to be a SwitchCompat, or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchIsTransfer;

  @NonNull
  public final TextView tvLabelDollar;

  @NonNull
  public final TextView tvLabelHaveTransfer;

  @NonNull
  public final TextView tvLabelHouseRecordValue;

  @NonNull
  public final TextView tvLabelPropertyTransfer;

  @NonNull
  public final TextView tvLabelTaxPayable;

  @NonNull
  public final TextView tvLabelTaxable;

  @NonNull
  public final TextView tvLabelTotalAmount;

  @NonNull
  public final TextView tvLabelVoucherStampDuty;

  @NonNull
  public final TextView tvPropertyTransfer;

  @NonNull
  public final TextView tvTaxPayable;

  @NonNull
  public final TextView tvTaxable;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoucherStampDuty;

  /**
   * This third Guideline is required like the left and right guides. A layout without
   * vertical_guide fails in bind even though the guide draws nothing.
   */
  @NonNull
  public final Guideline verticalGuide;

  /**
   * Copies each argument into its field without checks, so only bind's lookups guarantee that they
   * are non-null.
   */
  public ActivityTaxCalculateStampDutyTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout calculateContainer, @NonNull TaxEditText etBuyValue,
      @NonNull TaxEditText etHouseRecordValue, @NonNull Guideline leftGuide,
      @NonNull MemoView memoContainer, @NonNull Guideline rightGuide,
      @NonNull SwitchCompat switchIsTransfer, @NonNull TextView tvLabelDollar,
      @NonNull TextView tvLabelHaveTransfer, @NonNull TextView tvLabelHouseRecordValue,
      @NonNull TextView tvLabelPropertyTransfer, @NonNull TextView tvLabelTaxPayable,
      @NonNull TextView tvLabelTaxable, @NonNull TextView tvLabelTotalAmount,
      @NonNull TextView tvLabelVoucherStampDuty, @NonNull TextView tvPropertyTransfer,
      @NonNull TextView tvTaxPayable, @NonNull TextView tvTaxable, @NonNull TextView tvTitle,
      @NonNull TextView tvVoucherStampDuty, @NonNull Guideline verticalGuide) {
    this.rootView = rootView;
    this.calculateContainer = calculateContainer;
    this.etBuyValue = etBuyValue;
    this.etHouseRecordValue = etHouseRecordValue;
    this.leftGuide = leftGuide;
    this.memoContainer = memoContainer;
    this.rightGuide = rightGuide;
    this.switchIsTransfer = switchIsTransfer;
    this.tvLabelDollar = tvLabelDollar;
    this.tvLabelHaveTransfer = tvLabelHaveTransfer;
    this.tvLabelHouseRecordValue = tvLabelHouseRecordValue;
    this.tvLabelPropertyTransfer = tvLabelPropertyTransfer;
    this.tvLabelTaxPayable = tvLabelTaxPayable;
    this.tvLabelTaxable = tvLabelTaxable;
    this.tvLabelTotalAmount = tvLabelTotalAmount;
    this.tvLabelVoucherStampDuty = tvLabelVoucherStampDuty;
    this.tvPropertyTransfer = tvPropertyTransfer;
    this.tvTaxPayable = tvTaxPayable;
    this.tvTaxable = tvTaxable;
    this.tvTitle = tvTitle;
    this.tvVoucherStampDuty = tvVoucherStampDuty;
    this.verticalGuide = verticalGuide;
  }

  /**
   * Returns the stored root to satisfy ViewBinding, without searching again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaxCalculateStampDutyTransferBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxCalculateStampDutyTransferBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. This keeps the return value the inflated
    // root, and the addView below attaches it instead. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tax_calculate_stamp_duty_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failed bind still leaves the root added to parent.
    return bind(root);
  }

  /**
   * Requires the given view to be a ConstraintLayout, because the final cast to it throws
   * ClassCastException otherwise. Any view whose subtree has all 21 ids can be bound.
   */
  @NonNull
  public static ActivityTaxCalculateStampDutyTransferBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every failing null check breaks out of this block, skipping the return at its end. Control
    // then falls to the throw with id set to the view that was not found.
    missingId: {
      id = R.id.calculate_container;
      // A null result means no view under the root carries the id. A view of the wrong class
      // throws ClassCastException on this assignment before the check runs.
      ConstraintLayout calculateContainer = ViewBindings.findChildViewById(rootView, id);
      if (calculateContainer == null) {
        break missingId;
      }

      id = R.id.et_buy_value;
      TaxEditText etBuyValue = ViewBindings.findChildViewById(rootView, id);
      if (etBuyValue == null) {
        break missingId;
      }

      id = R.id.et_house_record_value;
      TaxEditText etHouseRecordValue = ViewBindings.findChildViewById(rootView, id);
      if (etHouseRecordValue == null) {
        break missingId;
      }

      id = R.id.left_guide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.memo_container;
      MemoView memoContainer = ViewBindings.findChildViewById(rootView, id);
      if (memoContainer == null) {
        break missingId;
      }

      id = R.id.right_guide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.switch_is_transfer;
      SwitchCompat switchIsTransfer = ViewBindings.findChildViewById(rootView, id);
      if (switchIsTransfer == null) {
        break missingId;
      }

      id = R.id.tv_label_dollar;
      TextView tvLabelDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDollar == null) {
        break missingId;
      }

      id = R.id.tv_label_have_transfer;
      TextView tvLabelHaveTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHaveTransfer == null) {
        break missingId;
      }

      id = R.id.tv_label_house_record_value;
      TextView tvLabelHouseRecordValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHouseRecordValue == null) {
        break missingId;
      }

      id = R.id.tv_label_property_transfer;
      TextView tvLabelPropertyTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPropertyTransfer == null) {
        break missingId;
      }

      id = R.id.tv_label_tax_payable;
      TextView tvLabelTaxPayable = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTaxPayable == null) {
        break missingId;
      }

      id = R.id.tv_label_taxable;
      TextView tvLabelTaxable = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTaxable == null) {
        break missingId;
      }

      id = R.id.tv_label_total_amount;
      TextView tvLabelTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_label_voucher_stamp_duty;
      TextView tvLabelVoucherStampDuty = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelVoucherStampDuty == null) {
        break missingId;
      }

      id = R.id.tv_property_transfer;
      TextView tvPropertyTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyTransfer == null) {
        break missingId;
      }

      id = R.id.tv_tax_payable;
      TextView tvTaxPayable = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxPayable == null) {
        break missingId;
      }

      id = R.id.tv_taxable;
      TextView tvTaxable = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxable == null) {
        break missingId;
      }

      // Example: with tv_title absent, the 18 earlier lookups pass, id becomes R.id.tv_title, the
      // check breaks out, and the exception text ends in id/tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_voucher_stamp_duty;
      TextView tvVoucherStampDuty = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherStampDuty == null) {
        break missingId;
      }

      id = R.id.vertical_guide;
      Guideline verticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuide == null) {
        break missingId;
      }

      // The arguments must stay in constructor parameter order. Many share the type TextView, so a
      // swap would compile and silently bind the wrong view.
      return new ActivityTaxCalculateStampDutyTransferBinding((ConstraintLayout) rootView,
          calculateContainer, etBuyValue, etHouseRecordValue, leftGuide, memoContainer, rightGuide,
          switchIsTransfer, tvLabelDollar, tvLabelHaveTransfer, tvLabelHouseRecordValue,
          tvLabelPropertyTransfer, tvLabelTaxPayable, tvLabelTaxable, tvLabelTotalAmount,
          tvLabelVoucherStampDuty, tvPropertyTransfer, tvTaxPayable, tvTaxable, tvTitle,
          tvVoucherStampDuty, verticalGuide);
    }
    // Turns the numeric id into its package:type/entry resource name for the message. Reusing the
    // label's name is legal because labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled object. A required view that is absent ends here with
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
