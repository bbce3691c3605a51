/*
 * Holds typed references to every view of one screen layout that contains a year spinner, a stamp
 * duty entry field, tax labels and a memo area, so callers never call findViewById themselves.
 * Callers go through either inflate overload, which creates the layout and passes its root to
 * bind, or call bind directly on a root inflated elsewhere. bind looks up each required ID in a
 * fixed order and builds the instance through the constructor only when all nineteen views are
 * present. Otherwise it throws, naming the first ID that was not found.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.MemoView;
import mo.gov.dsf.common.widget.TaxEditText;

/**
 * Every field is final and set once in the constructor, so the references stay tied to the views
 * of the single layout instance they came from.
 */
public final class ActivityTaxCalculateIncomeSupplementaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TaxEditText etStampDuty;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references at once, so
   * hiding it can hide several of the views below together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView ivYear;

  /**
   * The two Guidelines are invisible positioning helpers; they are exposed only because they carry
   * IDs in the layout.
   */
  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final View line1;

  @NonNull
  public final MemoView memoContainer;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final AppCompatSpinner spinnerYear;

  @NonNull
  public final TextView tvLabelDollar;

  @NonNull
  public final TextView tvLabelStampDutyTax;

  @NonNull
  public final TextView tvLabelTax;

  @NonNull
  public final TextView tvLabelTaxDeduction;

  @NonNull
  public final TextView tvLabelTaxPayable;

  @NonNull
  public final TextView tvNotaryFee;

  @NonNull
  public final TextView tvTaxDeduction;

  @NonNull
  public final TextView tvTaxPayable;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout yearContainer;

  /**
   * The constructor checks nothing, so callers other than bind must pass views from one inflated
   * layout themselves; bind passes only views it has found.
   */
  public ActivityTaxCalculateIncomeSupplementaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TaxEditText etStampDuty, @NonNull Group group, @NonNull AppCompatImageView ivYear,
      @NonNull Guideline leftGuide, @NonNull View line1, @NonNull MemoView memoContainer,
      @NonNull Guideline rightGuide, @NonNull AppCompatSpinner spinnerYear,
      @NonNull TextView tvLabelDollar, @NonNull TextView tvLabelStampDutyTax,
      @NonNull TextView tvLabelTax, @NonNull TextView tvLabelTaxDeduction,
      @NonNull TextView tvLabelTaxPayable, @NonNull TextView tvNotaryFee,
      @NonNull TextView tvTaxDeduction, @NonNull TextView tvTaxPayable, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout yearContainer) {
    this.rootView = rootView;
    this.etStampDuty = etStampDuty;
    this.group = group;
    this.ivYear = ivYear;
    this.leftGuide = leftGuide;
    this.line1 = line1;
    this.memoContainer = memoContainer;
    this.rightGuide = rightGuide;
    this.spinnerYear = spinnerYear;
    this.tvLabelDollar = tvLabelDollar;
    this.tvLabelStampDutyTax = tvLabelStampDutyTax;
    this.tvLabelTax = tvLabelTax;
    this.tvLabelTaxDeduction = tvLabelTaxDeduction;
    this.tvLabelTaxPayable = tvLabelTaxPayable;
    this.tvNotaryFee = tvNotaryFee;
    this.tvTaxDeduction = tvTaxDeduction;
    this.tvTaxPayable = tvTaxPayable;
    this.tvTitle = tvTitle;
    this.yearContainer = yearContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This returns the same object that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityTaxCalculateIncomeSupplementaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container, and
    // the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxCalculateIncomeSupplementaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can use it to build the root's
    // layout parameters, and attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.activity_tax_calculate_income_supplementary, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaxCalculateIncomeSupplementaryBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, and success returns from inside it, so
    // the code after the block runs only when a view is missing.
    missingId: {
      // The lookups run in this order, and the first miss stops the search, so only one ID is
      // reported. For example, if both et_stamp_duty and tv_title are absent, the message names
      // et_stamp_duty.
      id = R.id.et_stamp_duty;
      TaxEditText etStampDuty = ViewBindings.findChildViewById(rootView, id);
      if (etStampDuty == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_year;
      AppCompatImageView ivYear = ViewBindings.findChildViewById(rootView, id);
      if (ivYear == null) {
        break missingId;
      }

      id = R.id.left_guide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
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

      id = R.id.spinner_year;
      AppCompatSpinner spinnerYear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerYear == null) {
        break missingId;
      }

      id = R.id.tv_label_dollar;
      TextView tvLabelDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDollar == null) {
        break missingId;
      }

      id = R.id.tv_label_stamp_duty_tax;
      TextView tvLabelStampDutyTax = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelStampDutyTax == null) {
        break missingId;
      }

      id = R.id.tv_label_tax;
      TextView tvLabelTax = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTax == null) {
        break missingId;
      }

      id = R.id.tv_label_tax_deduction;
      TextView tvLabelTaxDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTaxDeduction == null) {
        break missingId;
      }

      id = R.id.tv_label_tax_payable;
      TextView tvLabelTaxPayable = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTaxPayable == null) {
        break missingId;
      }

      id = R.id.tv_notary_fee;
      TextView tvNotaryFee = ViewBindings.findChildViewById(rootView, id);
      if (tvNotaryFee == null) {
        break missingId;
      }

      id = R.id.tv_tax_deduction;
      TextView tvTaxDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxDeduction == null) {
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

      id = R.id.year_container;
      ConstraintLayout yearContainer = ViewBindings.findChildViewById(rootView, id);
      if (yearContainer == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // when every child view was found.
      return new ActivityTaxCalculateIncomeSupplementaryBinding((ConstraintLayout) rootView,
          etStampDuty, group, ivYear, leftGuide, line1, memoContainer, rightGuide, spinnerYear,
          tvLabelDollar, tvLabelStampDutyTax, tvLabelTax, tvLabelTaxDeduction, tvLabelTaxPayable,
          tvNotaryFee, tvTaxDeduction, tvTaxPayable, tvTitle, yearContainer);
    }
    // getResourceName gives the full resource name, including the package, type and entry, which
    // makes the failing view easy to identify in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers always receive either
    // a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
