/*
 * Binds the stamp-duty special calculator layout to typed view references. The two inflate methods
 * inflate that layout resource and pass its root to bind. bind looks up each required child by id
 * and hands all of them to the constructor in one call. Either every one of the 23 child fields
 * plus rootView gets a view, or an exception names the first id that could not be found. Callers
 * keep the returned instance and read its public final fields to reach the views, and nothing in
 * the class changes after construction.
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
 * Fields, constructor parameters and the lookups in bind all follow the same order, alphabetical
 * by view id, so the first missing id in that order is the one reported.
 */
public final class ActivityTaxCalculateStampDutySpecialBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to ConstraintLayout. getRoot returns it, and inflate
   * adds it to a parent when asked to.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout calculateContainer;

  /**
   * The two TaxEditText fields use the app's own input widget type, and bind requires that type
   * for those ids just as it does for every other field.
   */
  @NonNull
  public final TaxEditText etHouseRecordValue;

  @NonNull
  public final TaxEditText etLabelSaleValue;

  /**
   * Guideline is a ConstraintLayout positioning helper that draws nothing, but it is bound like
   * every other view, so removing either guide from the layout makes bind throw.
   */
  @NonNull
  public final Guideline leftGuide;

  /**
   * MemoView is the app's own widget type; the id lookup must find a view of that class, or
   * assigning it in bind fails.
   */
  @NonNull
  public final MemoView memoContainer;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final ConstraintLayout taxContainer;

  @NonNull
  public final TextView tvAbleIncome;

  @NonNull
  public final TextView tvApplicableTaxRateOne;

  @NonNull
  public final TextView tvApplicableTaxRateTwo;

  @NonNull
  public final TextView tvLabelAbleTax;

  @NonNull
  public final TextView tvLabelApplicableTaxRateOne;

  @NonNull
  public final TextView tvLabelApplicableTaxRateTwo;

  @NonNull
  public final TextView tvLabelDollar;

  @NonNull
  public final TextView tvLabelHouseRecordValue;

  @NonNull
  public final TextView tvLabelSaleValue;

  @NonNull
  public final TextView tvLabelTaxPayableOne;

  @NonNull
  public final TextView tvLabelTaxPayableTwo;

  @NonNull
  public final TextView tvOneYearTitle;

  @NonNull
  public final TextView tvTaxPayableOne;

  @NonNull
  public final TextView tvTaxPayableTwo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTwoYearTitle;

  /**
   * Stores each argument unchanged and checks none of them, so the non-null guarantee on these
   * fields comes from bind, which only calls this after every lookup has succeeded.
   */
  public ActivityTaxCalculateStampDutySpecialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout calculateContainer, @NonNull TaxEditText etHouseRecordValue,
      @NonNull TaxEditText etLabelSaleValue, @NonNull Guideline leftGuide,
      @NonNull MemoView memoContainer, @NonNull Guideline rightGuide,
      @NonNull ConstraintLayout taxContainer, @NonNull TextView tvAbleIncome,
      @NonNull TextView tvApplicableTaxRateOne, @NonNull TextView tvApplicableTaxRateTwo,
      @NonNull TextView tvLabelAbleTax, @NonNull TextView tvLabelApplicableTaxRateOne,
      @NonNull TextView tvLabelApplicableTaxRateTwo, @NonNull TextView tvLabelDollar,
      @NonNull TextView tvLabelHouseRecordValue, @NonNull TextView tvLabelSaleValue,
      @NonNull TextView tvLabelTaxPayableOne, @NonNull TextView tvLabelTaxPayableTwo,
      @NonNull TextView tvOneYearTitle, @NonNull TextView tvTaxPayableOne,
      @NonNull TextView tvTaxPayableTwo, @NonNull TextView tvTitle,
      @NonNull TextView tvTwoYearTitle) {
    this.rootView = rootView;
    this.calculateContainer = calculateContainer;
    this.etHouseRecordValue = etHouseRecordValue;
    this.etLabelSaleValue = etLabelSaleValue;
    this.leftGuide = leftGuide;
    this.memoContainer = memoContainer;
    this.rightGuide = rightGuide;
    this.taxContainer = taxContainer;
    this.tvAbleIncome = tvAbleIncome;
    this.tvApplicableTaxRateOne = tvApplicableTaxRateOne;
    this.tvApplicableTaxRateTwo = tvApplicableTaxRateTwo;
    this.tvLabelAbleTax = tvLabelAbleTax;
    this.tvLabelApplicableTaxRateOne = tvLabelApplicableTaxRateOne;
    this.tvLabelApplicableTaxRateTwo = tvLabelApplicableTaxRateTwo;
    this.tvLabelDollar = tvLabelDollar;
    this.tvLabelHouseRecordValue = tvLabelHouseRecordValue;
    this.tvLabelSaleValue = tvLabelSaleValue;
    this.tvLabelTaxPayableOne = tvLabelTaxPayableOne;
    this.tvLabelTaxPayableTwo = tvLabelTaxPayableTwo;
    this.tvOneYearTitle = tvOneYearTitle;
    this.tvTaxPayableOne = tvTaxPayableOne;
    this.tvTaxPayableTwo = tvTaxPayableTwo;
    this.tvTitle = tvTitle;
    this.tvTwoYearTitle = tvTwoYearTitle;
  }

  /**
   * Satisfies ViewBinding by returning the stored root; no new lookup is done.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaxCalculateStampDutySpecialBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root gets no layout params from a parent
    // and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxCalculateStampDutySpecialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the inflater uses parent only to build
    // layout params and returns the inflated root rather than parent. The addView below then does
    // the attaching. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_tax_calculate_stamp_duty_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view is reported only after any
    // addView has already happened.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, not only one from inflate, but the view must
   * itself be a ConstraintLayout or the cast before the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityTaxCalculateStampDutySpecialBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The block's only normal exit is the return at its end. Each failed lookup breaks out, which
    // skips the return and reaches the throw below with id still holding the failing lookup's id.
    missingId: {
      id = R.id.calculate_container;
      // findChildViewById returns null when no view under the root has this id. Assigning the
      // result to a declared type also casts it, so a view of another class throws
      // ClassCastException here instead of reaching the null check.
      ConstraintLayout calculateContainer = ViewBindings.findChildViewById(rootView, id);
      if (calculateContainer == null) {
        break missingId;
      }

      id = R.id.et_house_record_value;
      TaxEditText etHouseRecordValue = ViewBindings.findChildViewById(rootView, id);
      if (etHouseRecordValue == null) {
        break missingId;
      }

      id = R.id.et_label_sale_value;
      TaxEditText etLabelSaleValue = ViewBindings.findChildViewById(rootView, id);
      if (etLabelSaleValue == null) {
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

      id = R.id.tax_container;
      ConstraintLayout taxContainer = ViewBindings.findChildViewById(rootView, id);
      if (taxContainer == null) {
        break missingId;
      }

      id = R.id.tv_able_income;
      TextView tvAbleIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvAbleIncome == null) {
        break missingId;
      }

      id = R.id.tv_applicable_tax_rate_one;
      TextView tvApplicableTaxRateOne = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicableTaxRateOne == null) {
        break missingId;
      }

      id = R.id.tv_applicable_tax_rate_two;
      TextView tvApplicableTaxRateTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicableTaxRateTwo == null) {
        break missingId;
      }

      id = R.id.tv_label_able_tax;
      TextView tvLabelAbleTax = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAbleTax == null) {
        break missingId;
      }

      id = R.id.tv_label_applicable_tax_rate_one;
      TextView tvLabelApplicableTaxRateOne = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelApplicableTaxRateOne == null) {
        break missingId;
      }

      id = R.id.tv_label_applicable_tax_rate_two;
      TextView tvLabelApplicableTaxRateTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelApplicableTaxRateTwo == null) {
        break missingId;
      }

      id = R.id.tv_label_dollar;
      TextView tvLabelDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDollar == null) {
        break missingId;
      }

      id = R.id.tv_label_house_record_value;
      TextView tvLabelHouseRecordValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHouseRecordValue == null) {
        break missingId;
      }

      id = R.id.tv_label_sale_value;
      TextView tvLabelSaleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSaleValue == null) {
        break missingId;
      }

      id = R.id.tv_label_tax_payable_one;
      TextView tvLabelTaxPayableOne = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTaxPayableOne == null) {
        break missingId;
      }

      id = R.id.tv_label_tax_payable_two;
      TextView tvLabelTaxPayableTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTaxPayableTwo == null) {
        break missingId;
      }

      id = R.id.tv_one_year_title;
      TextView tvOneYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOneYearTitle == null) {
        break missingId;
      }

      id = R.id.tv_tax_payable_one;
      TextView tvTaxPayableOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxPayableOne == null) {
        break missingId;
      }

      id = R.id.tv_tax_payable_two;
      TextView tvTaxPayableTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxPayableTwo == null) {
        break missingId;
      }

      // Example: if the layout lacks tv_title, the 21 lookups before this one succeed, id is set
      // to R.id.tv_title, the null check breaks out, and the thrown message ends in id/tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_two_year_title;
      TextView tvTwoYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoYearTitle == null) {
        break missingId;
      }

      // Many arguments share the type TextView, so swapping two of them would still compile but
      // bind the wrong view. Their order must match the constructor's parameter order exactly.
      return new ActivityTaxCalculateStampDutySpecialBinding((ConstraintLayout) rootView,
          calculateContainer, etHouseRecordValue, etLabelSaleValue, leftGuide, memoContainer,
          rightGuide, taxContainer, tvAbleIncome, tvApplicableTaxRateOne, tvApplicableTaxRateTwo,
          tvLabelAbleTax, tvLabelApplicableTaxRateOne, tvLabelApplicableTaxRateTwo, tvLabelDollar,
          tvLabelHouseRecordValue, tvLabelSaleValue, tvLabelTaxPayableOne, tvLabelTaxPayableTwo,
          tvOneYearTitle, tvTaxPayableOne, tvTaxPayableTwo, tvTitle, tvTwoYearTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of printing a number. This local can reuse the label's name because labels
    // have a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // A required view missing from the layout ends binding with this exception, so bind never
    // returns a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
