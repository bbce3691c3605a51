/*
 * Gives typed, final references to the views of the occupational tax calculation layout, so screen
 * code reads them as fields instead of looking each one up by id. Control runs from either inflate
 * overload into bind, which looks up each id under the root view and then hands every found view
 * to the constructor. If any lookup fails, bind throws before an instance exists, so a returned
 * binding never holds a null field. The fields are assigned once and never change, and getRoot
 * returns the same root on every call.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.MemoView;
import mo.gov.dsf.common.widget.TaxEditText;

/**
 * Each public field is the view whose id matches its name, and bind is the only path in this class
 * that checks the views exist before the constructor runs.
 */
public final class ActivityTaxCalculateOccupationalBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to ConstraintLayout; getRoot returns this reference
   * rather than creating a new view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline adapterGuide;

  @NonNull
  public final FancyButton btnDateOfBirth;

  @NonNull
  public final TaxEditText etNonTaxableIncome;

  @NonNull
  public final TaxEditText etTotalRevenue;

  /**
   * A ConstraintLayout Group, so setting its visibility applies that visibility to the views it
   * references; screen code can show or hide those views together through this one field.
   */
  @NonNull
  public final Group groupDateOfBirth;

  @NonNull
  public final AppCompatImageView ivYear;

  @NonNull
  public final Guideline leftGuide;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final MemoView memoContainer;

  /**
   * The three radio buttons below are bound by their own ids as separate fields, so callers can
   * check or read any one of them directly without going through this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton rbMonthly;

  @NonNull
  public final AppCompatRadioButton rbSeason;

  @NonNull
  public final AppCompatRadioButton rbYear;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final AppCompatSpinner spinnerYear;

  /**
   * SwitchCompat keeps a checked or unchecked state that callers read with isChecked.
   */
  @NonNull
  public final SwitchCompat switchIsTransfer;

  @NonNull
  public final ConstraintLayout taxContainer;

  @NonNull
  public final ConstraintLayout taxResult;

  @NonNull
  public final TextView tvFixedDeductionOfIncome;

  @NonNull
  public final TextView tvLabelDateOfBirth;

  @NonNull
  public final TextView tvLabelDollar;

  @NonNull
  public final TextView tvLabelFixedDeductionOfIncome;

  @NonNull
  public final TextView tvLabelHaveTransfer;

  @NonNull
  public final TextView tvLabelNonTaxableIncome;

  @NonNull
  public final TextView tvLabelStampDutyTax;

  @NonNull
  public final TextView tvLabelTax;

  @NonNull
  public final TextView tvLabelTaxDeduction;

  @NonNull
  public final TextView tvLabelTaxPayable;

  @NonNull
  public final TextView tvLabelTotalNonTaxableIncome;

  @NonNull
  public final TextView tvLabelTotalRevenue;

  @NonNull
  public final TextView tvNotaryFee;

  @NonNull
  public final TextView tvStampDutyTax;

  @NonNull
  public final TextView tvTaxDeduction;

  @NonNull
  public final TextView tvTaxPayable;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalNonTaxableIncome;

  @NonNull
  public final Guideline verticalGuide;

  @NonNull
  public final ConstraintLayout yearContainer;

  public ActivityTaxCalculateOccupationalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline adapterGuide, @NonNull FancyButton btnDateOfBirth,
      @NonNull TaxEditText etNonTaxableIncome, @NonNull TaxEditText etTotalRevenue,
      @NonNull Group groupDateOfBirth, @NonNull AppCompatImageView ivYear,
      @NonNull Guideline leftGuide, @NonNull View line1, @NonNull MemoView memoContainer,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatRadioButton rbMonthly,
      @NonNull AppCompatRadioButton rbSeason, @NonNull AppCompatRadioButton rbYear,
      @NonNull Guideline rightGuide, @NonNull AppCompatSpinner spinnerYear,
      @NonNull SwitchCompat switchIsTransfer, @NonNull ConstraintLayout taxContainer,
      @NonNull ConstraintLayout taxResult, @NonNull TextView tvFixedDeductionOfIncome,
      @NonNull TextView tvLabelDateOfBirth, @NonNull TextView tvLabelDollar,
      @NonNull TextView tvLabelFixedDeductionOfIncome, @NonNull TextView tvLabelHaveTransfer,
      @NonNull TextView tvLabelNonTaxableIncome, @NonNull TextView tvLabelStampDutyTax,
      @NonNull TextView tvLabelTax, @NonNull TextView tvLabelTaxDeduction,
      @NonNull TextView tvLabelTaxPayable, @NonNull TextView tvLabelTotalNonTaxableIncome,
      @NonNull TextView tvLabelTotalRevenue, @NonNull TextView tvNotaryFee,
      @NonNull TextView tvStampDutyTax, @NonNull TextView tvTaxDeduction,
      @NonNull TextView tvTaxPayable, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalNonTaxableIncome, @NonNull Guideline verticalGuide,
      @NonNull ConstraintLayout yearContainer) {
    // Every field is final, so each must be assigned exactly once here; the order of these
    // assignments does not matter because none reads another.
    this.rootView = rootView;
    this.adapterGuide = adapterGuide;
    this.btnDateOfBirth = btnDateOfBirth;
    this.etNonTaxableIncome = etNonTaxableIncome;
    this.etTotalRevenue = etTotalRevenue;
    this.groupDateOfBirth = groupDateOfBirth;
    this.ivYear = ivYear;
    this.leftGuide = leftGuide;
    this.line1 = line1;
    this.memoContainer = memoContainer;
    this.radioGroup = radioGroup;
    this.rbMonthly = rbMonthly;
    this.rbSeason = rbSeason;
    this.rbYear = rbYear;
    this.rightGuide = rightGuide;
    this.spinnerYear = spinnerYear;
    this.switchIsTransfer = switchIsTransfer;
    this.taxContainer = taxContainer;
    this.taxResult = taxResult;
    this.tvFixedDeductionOfIncome = tvFixedDeductionOfIncome;
    this.tvLabelDateOfBirth = tvLabelDateOfBirth;
    this.tvLabelDollar = tvLabelDollar;
    this.tvLabelFixedDeductionOfIncome = tvLabelFixedDeductionOfIncome;
    this.tvLabelHaveTransfer = tvLabelHaveTransfer;
    this.tvLabelNonTaxableIncome = tvLabelNonTaxableIncome;
    this.tvLabelStampDutyTax = tvLabelStampDutyTax;
    this.tvLabelTax = tvLabelTax;
    this.tvLabelTaxDeduction = tvLabelTaxDeduction;
    this.tvLabelTaxPayable = tvLabelTaxPayable;
    this.tvLabelTotalNonTaxableIncome = tvLabelTotalNonTaxableIncome;
    this.tvLabelTotalRevenue = tvLabelTotalRevenue;
    this.tvNotaryFee = tvNotaryFee;
    this.tvStampDutyTax = tvStampDutyTax;
    this.tvTaxDeduction = tvTaxDeduction;
    this.tvTaxPayable = tvTaxPayable;
    this.tvTitle = tvTitle;
    this.tvTotalNonTaxableIncome = tvTotalNonTaxableIncome;
    this.verticalGuide = verticalGuide;
    this.yearContainer = yearContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is narrowed from View to ConstraintLayout, so callers get the layout type
    // without casting.
    return rootView;
  }

  @NonNull
  public static ActivityTaxCalculateOccupationalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater cannot build layout params for the root from a parent,
    // and the root's layout attributes are not applied until it is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxCalculateOccupationalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the root itself, while a non-null parent
    // still lets the inflater create matching layout params; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_tax_calculate_occupational, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, otherwise the addView
    // call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, and its lookups search beneath root, so whether root is
    // attached does not change which views are found.
    return bind(root);
  }

  @NonNull
  public static ActivityTaxCalculateOccupationalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block separates success from failure: the return at its end is reached only when
    // all 38 lookups succeed, and any break jumps past it with id still holding the resource of
    // the lookup that failed.
    missingId: {
      // findChildViewById searches among rootView's descendants for the id and returns null when
      // no descendant has it, which triggers the break.
      id = R.id.adapter_guide;
      Guideline adapterGuide = ViewBindings.findChildViewById(rootView, id);
      if (adapterGuide == null) {
        break missingId;
      }

      id = R.id.btn_date_of_birth;
      // The generic result is cast to the declared variable type at this assignment, so a view
      // with this id but of an unrelated class throws ClassCastException here instead of reaching
      // the missing-view report.
      FancyButton btnDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (btnDateOfBirth == null) {
        break missingId;
      }

      id = R.id.et_non_taxable_income;
      TaxEditText etNonTaxableIncome = ViewBindings.findChildViewById(rootView, id);
      if (etNonTaxableIncome == null) {
        break missingId;
      }

      id = R.id.et_total_revenue;
      TaxEditText etTotalRevenue = ViewBindings.findChildViewById(rootView, id);
      if (etTotalRevenue == null) {
        break missingId;
      }

      id = R.id.group_date_of_birth;
      Group groupDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (groupDateOfBirth == null) {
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

      // Lookups follow alphabetical order of the id names, so when several views are absent only
      // the first in this order is reported; for example, if both radio_group and tv_title were
      // missing, the message would name radio_group.
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_monthly;
      AppCompatRadioButton rbMonthly = ViewBindings.findChildViewById(rootView, id);
      if (rbMonthly == null) {
        break missingId;
      }

      id = R.id.rb_season;
      AppCompatRadioButton rbSeason = ViewBindings.findChildViewById(rootView, id);
      if (rbSeason == null) {
        break missingId;
      }

      id = R.id.rb_year;
      AppCompatRadioButton rbYear = ViewBindings.findChildViewById(rootView, id);
      if (rbYear == null) {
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

      id = R.id.switch_is_transfer;
      SwitchCompat switchIsTransfer = ViewBindings.findChildViewById(rootView, id);
      if (switchIsTransfer == null) {
        break missingId;
      }

      // A container found here is searched no differently from any other view, so a view nested
      // inside it is still found by its own lookup below.
      id = R.id.tax_container;
      ConstraintLayout taxContainer = ViewBindings.findChildViewById(rootView, id);
      if (taxContainer == null) {
        break missingId;
      }

      id = R.id.tax_result;
      ConstraintLayout taxResult = ViewBindings.findChildViewById(rootView, id);
      if (taxResult == null) {
        break missingId;
      }

      id = R.id.tv_fixed_deduction_of_income;
      TextView tvFixedDeductionOfIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvFixedDeductionOfIncome == null) {
        break missingId;
      }

      id = R.id.tv_label_date_of_birth;
      TextView tvLabelDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDateOfBirth == null) {
        break missingId;
      }

      id = R.id.tv_label_dollar;
      TextView tvLabelDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDollar == null) {
        break missingId;
      }

      id = R.id.tv_label_fixed_deduction_of_income;
      TextView tvLabelFixedDeductionOfIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFixedDeductionOfIncome == null) {
        break missingId;
      }

      id = R.id.tv_label_have_transfer;
      TextView tvLabelHaveTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHaveTransfer == null) {
        break missingId;
      }

      id = R.id.tv_label_non_taxable_income;
      TextView tvLabelNonTaxableIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNonTaxableIncome == null) {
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

      id = R.id.tv_label_total_non_taxable_income;
      TextView tvLabelTotalNonTaxableIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotalNonTaxableIncome == null) {
        break missingId;
      }

      id = R.id.tv_label_total_revenue;
      TextView tvLabelTotalRevenue = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotalRevenue == null) {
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

      id = R.id.tv_total_non_taxable_income;
      TextView tvTotalNonTaxableIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNonTaxableIncome == null) {
        break missingId;
      }

      id = R.id.vertical_guide;
      Guideline verticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuide == null) {
        break missingId;
      }

      // Last lookup; after it succeeds, control falls through to the return and never reaches the
      // failure code after the block.
      id = R.id.year_container;
      ConstraintLayout yearContainer = ViewBindings.findChildViewById(rootView, id);
      if (yearContainer == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout; any other root class
      // throws ClassCastException here even when all 38 child views were found.
      return new ActivityTaxCalculateOccupationalBinding((ConstraintLayout) rootView, adapterGuide,
          btnDateOfBirth, etNonTaxableIncome, etTotalRevenue, groupDateOfBirth, ivYear, leftGuide,
          line1, memoContainer, radioGroup, rbMonthly, rbSeason, rbYear, rightGuide, spinnerYear,
          switchIsTransfer, taxContainer, taxResult, tvFixedDeductionOfIncome, tvLabelDateOfBirth,
          tvLabelDollar, tvLabelFixedDeductionOfIncome, tvLabelHaveTransfer,
          tvLabelNonTaxableIncome, tvLabelStampDutyTax, tvLabelTax, tvLabelTaxDeduction,
          tvLabelTaxPayable, tvLabelTotalNonTaxableIncome, tvLabelTotalRevenue, tvNotaryFee,
          tvStampDutyTax, tvTaxDeduction, tvTaxPayable, tvTitle, tvTotalNonTaxableIncome,
          verticalGuide, yearContainer);
    }
    // Only reached through a break, so id is the failed lookup's resource, and getResourceName
    // turns it into the package:type/entry form, such as the package name followed by
    // id/tv_label_dollar.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned, so callers that want to recover must catch
    // NullPointerException, whose message ends with the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
