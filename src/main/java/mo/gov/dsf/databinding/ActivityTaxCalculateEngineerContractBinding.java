/*
 * Binds the engineer-contract tax calculation screen, a ConstraintLayout root with fifteen
 * required children. These are an inner calculate container, a TaxEditText for the total amount,
 * three Guidelines, a MemoView, five label TextViews, three value TextViews and a title. inflate
 * loads activity_tax_calculate_engineer_contract, and both paths end in bind, which resolves every
 * child by ID before any binding exists. The constructor only stores what it receives, so each
 * field is final and set once, and the class holds no other state and performs no calculation.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.MemoView;
import mo.gov.dsf.common.widget.TaxEditText;

public final class ActivityTaxCalculateEngineerContractBinding implements ViewBinding {
  public final ConstraintLayout taxCalculateEngineerContractRootView;

  /**
   * A second ConstraintLayout found below the root. bind looks it up first, so a layout lacking it
   * reports calculate_container before any other ID.
   */
  @NonNull
  public final ConstraintLayout calculateContainer;

  /**
   * A view with this ID that is not a TaxEditText fails the cast at the assignment in bind.
   */
  @NonNull
  public final TaxEditText etTotalAmount;

  /**
   * Guidelines take part in the lookup like any other view, so removing one from the layout makes
   * bind throw even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final MemoView memoContainer;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final TextView tvLabelDollar;

  @NonNull
  public final TextView tvLabelNotaryFee;

  @NonNull
  public final TextView tvLabelStampDutyTax;

  @NonNull
  public final TextView tvLabelTaxPayable;

  @NonNull
  public final TextView tvLabelTotalAmount;

  @NonNull
  public final TextView tvNotaryFee;

  @NonNull
  public final TextView tvStampDutyTax;

  @NonNull
  public final TextView tvTaxPayable;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Guideline verticalGuide;

  /**
   * Takes the root and the fifteen children in the same order bind finds them, and assigns them
   * without checks. Calling it directly skips the guarantee that all the views come from one root.
   */
  public ActivityTaxCalculateEngineerContractBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout calculateContainer, @NonNull TaxEditText etTotalAmount,
      @NonNull Guideline leftGuide, @NonNull MemoView memoContainer,
      @NonNull Guideline rightGuide, @NonNull TextView tvLabelDollar,
      @NonNull TextView tvLabelNotaryFee, @NonNull TextView tvLabelStampDutyTax,
      @NonNull TextView tvLabelTaxPayable, @NonNull TextView tvLabelTotalAmount,
      @NonNull TextView tvNotaryFee, @NonNull TextView tvStampDutyTax,
      @NonNull TextView tvTaxPayable, @NonNull TextView tvTitle, @NonNull Guideline verticalGuide) {
    this.taxCalculateEngineerContractRootView = rootView;
    this.calculateContainer = calculateContainer;
    this.etTotalAmount = etTotalAmount;
    this.leftGuide = leftGuide;
    this.memoContainer = memoContainer;
    this.rightGuide = rightGuide;
    this.tvLabelDollar = tvLabelDollar;
    this.tvLabelNotaryFee = tvLabelNotaryFee;
    this.tvLabelStampDutyTax = tvLabelStampDutyTax;
    this.tvLabelTaxPayable = tvLabelTaxPayable;
    this.tvLabelTotalAmount = tvLabelTotalAmount;
    this.tvNotaryFee = tvNotaryFee;
    this.tvStampDutyTax = tvStampDutyTax;
    this.tvTaxPayable = tvTaxPayable;
    this.tvTitle = tvTitle;
    this.verticalGuide = verticalGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return taxCalculateEngineerContractRootView;
  }

  @NonNull
  public static ActivityTaxCalculateEngineerContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxCalculateEngineerContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and the parent, if given, only shapes layout parameters.
    // The flag below decides attachment, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tax_calculate_engineer_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaxCalculateEngineerContractBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Fifteen lookups run in a fixed order, one per field. A break skips the constructor and
    // leaves id naming the failed lookup, so later IDs are never checked.
    missingId: {
      id = R.id.calculate_container;
      ConstraintLayout calculateContainer = ViewBindings.findChildViewById(rootView, id);
      if (calculateContainer == null) {
        break missingId;
      }

      id = R.id.et_total_amount;
      TaxEditText etTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (etTotalAmount == null) {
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

      id = R.id.tv_label_dollar;
      TextView tvLabelDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDollar == null) {
        break missingId;
      }

      id = R.id.tv_label_notary_fee;
      TextView tvLabelNotaryFee = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNotaryFee == null) {
        break missingId;
      }

      id = R.id.tv_label_stamp_duty_tax;
      TextView tvLabelStampDutyTax = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelStampDutyTax == null) {
        break missingId;
      }

      id = R.id.tv_label_tax_payable;
      TextView tvLabelTaxPayable = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTaxPayable == null) {
        break missingId;
      }

      id = R.id.tv_label_total_amount;
      TextView tvLabelTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_notary_fee;
      TextView tvNotaryFee = ViewBindings.findChildViewById(rootView, id);
      if (tvNotaryFee == null) {
        break missingId;
      }

      id = R.id.tv_stamp_duty_tax;
      TextView tvStampDutyTax = ViewBindings.findChildViewById(rootView, id);
      if (tvStampDutyTax == null) {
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

      id = R.id.vertical_guide;
      Guideline verticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuide == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout and happens only after all fifteen children were
      // found.
      return new ActivityTaxCalculateEngineerContractBinding((ConstraintLayout) rootView,
          calculateContainer, etTotalAmount, leftGuide, memoContainer, rightGuide, tvLabelDollar,
          tvLabelNotaryFee, tvLabelStampDutyTax, tvLabelTaxPayable, tvLabelTotalAmount,
          tvNotaryFee, tvStampDutyTax, tvTaxPayable, tvTitle, verticalGuide);
    }
    // Example: with every view present except tv_tax_payable, the twelve earlier lookups succeed
    // and id ends as R.id.tv_tax_payable. The message then names it, while tv_title and
    // vertical_guide are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
