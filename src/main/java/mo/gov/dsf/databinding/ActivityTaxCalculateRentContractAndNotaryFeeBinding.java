/*
 * Binds the views of a tax calculator layout to typed final fields: an amount input, paired label
 * and value text views, a memo view and three guidelines. Callers either inflate the layout
 * through inflate or pass an already inflated root to bind. inflate never lets the inflater attach
 * the view; it adds the root to the parent itself and then calls bind. bind looks up each required
 * child by id in a fixed order, then either builds the binding or throws, naming the first id it
 * could not find.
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

/**
 * Instances are immutable holders: every field is final and set once by the constructor, so a
 * binding stays tied to the one view tree it was built from.
 */
public final class ActivityTaxCalculateRentContractAndNotaryFeeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout calculateContainer;

  @NonNull
  public final TaxEditText etTotalAmount;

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
   * Stores the views as given, without any null or type checks; bind is the path that confirms
   * every view was found before calling this.
   */
  public ActivityTaxCalculateRentContractAndNotaryFeeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout calculateContainer, @NonNull TaxEditText etTotalAmount,
      @NonNull Guideline leftGuide, @NonNull MemoView memoContainer, @NonNull Guideline rightGuide,
      @NonNull TextView tvLabelDollar, @NonNull TextView tvLabelNotaryFee,
      @NonNull TextView tvLabelStampDutyTax, @NonNull TextView tvLabelTaxPayable,
      @NonNull TextView tvLabelTotalAmount, @NonNull TextView tvNotaryFee,
      @NonNull TextView tvStampDutyTax, @NonNull TextView tvTaxPayable, @NonNull TextView tvTitle,
      @NonNull Guideline verticalGuide) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static ActivityTaxCalculateRentContractAndNotaryFeeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root has no parent
    // and no layout params from one; the caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxCalculateRentContractAndNotaryFeeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built from it, while
    // attachToParent is forced to false so inflate returns the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_tax_calculate_rent_contract_and_notary_fee, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a view is missing the root has already been
    // added to the parent before bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityTaxCalculateRentContractAndNotaryFeeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block and skips the return at its end,
    // leaving id holding the resource id of the lookup that failed.
    missingId: {
      id = R.id.calculate_container;
      // findChildViewById returns a generic type, so the assignment inserts a cast; a view with
      // this id but of an unrelated class would fail with ClassCastException rather than break to
      // the missing-view path.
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

      // The root itself is cast, so this binding requires the layout's top element to be a
      // ConstraintLayout; any other root type throws ClassCastException here.
      return new ActivityTaxCalculateRentContractAndNotaryFeeBinding((ConstraintLayout) rootView,
          calculateContainer, etTotalAmount, leftGuide, memoContainer, rightGuide, tvLabelDollar,
          tvLabelNotaryFee, tvLabelStampDutyTax, tvLabelTaxPayable, tvLabelTotalAmount, tvNotaryFee,
          tvStampDutyTax, tvTaxPayable, tvTitle, verticalGuide);
    }
    // getResourceName yields the full "package:type/entry" form, for example
    // "mo.gov.dsf:id/tv_title" when the title lookup is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException because the missing view would otherwise have been stored
    // in a non-null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
