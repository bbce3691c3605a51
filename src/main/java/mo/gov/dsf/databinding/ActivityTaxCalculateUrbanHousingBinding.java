/*
 * Wraps the urban-housing tax calculation screen's inflated view tree and keeps a direct reference
 * to the root and each of its 34 child views, so callers can read and update the screen without
 * repeated ID lookups. Either inflate builds the tree from the layout resource and passes its root
 * to bind, or a caller hands an existing root straight to bind. bind resolves every child by ID in
 * a fixed order and throws at the first one it cannot find, so any binding it returns has every
 * field filled. An instance holds no state beyond these final view references.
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

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.MemoView;
import mo.gov.dsf.common.widget.TaxEditText;

/**
 * Implementing ViewBinding lets generic screen code reach the layout root through getRoot without
 * knowing this class; every field is public, final and set once in the constructor.
 */
public final class ActivityTaxCalculateUrbanHousingBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, narrowed to ConstraintLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout calculateContainer;

  @NonNull
  public final TaxEditText etAnnualRentValue;

  @NonNull
  public final TaxEditText etEstimatedAnnualRentValue;

  @NonNull
  public final TaxEditText etRepairAndManagementFees;

  /**
   * groupNorental and groupRental are ConstraintLayout Group helpers, and setting visibility on a
   * Group applies it to every view the Group references in the layout, so one call can show or
   * hide a whole set of fields together.
   */
  @NonNull
  public final Group groupNorental;

  @NonNull
  public final Group groupRental;

  @NonNull
  public final AppCompatImageView ivYear;

  /**
   * leftGuide, rightGuide and verticalGuide are Guidelines, invisible anchors that other views are
   * positioned against; they draw nothing but are still kept here because bind resolves them like
   * any other view.
   */
  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final MemoView memoContainer;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton rbHouseForRent;

  @NonNull
  public final AppCompatRadioButton rbNonRentalHouse;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final AppCompatSpinner spinnerYear;

  @NonNull
  public final SwitchCompat switchIsTransfer;

  @NonNull
  public final ConstraintLayout taxContainer;

  @NonNull
  public final TextView tvAbleIncome;

  @NonNull
  public final TextView tvLabelAbleIncome;

  @NonNull
  public final TextView tvLabelDollar;

  @NonNull
  public final TextView tvLabelEstimatedAnnualRentValue;

  @NonNull
  public final TextView tvLabelHaveTransfer;

  @NonNull
  public final TextView tvLabelLeaseStampDuty;

  @NonNull
  public final TextView tvLabelRepairAndManagementFees;

  @NonNull
  public final TextView tvLabelTax;

  @NonNull
  public final TextView tvLabelTaxDeduction;

  @NonNull
  public final TextView tvLabelTaxPayable;

  @NonNull
  public final TextView tvLabelTotalAmount;

  @NonNull
  public final TextView tvLeaseStampDuty;

  @NonNull
  public final TextView tvTax;

  @NonNull
  public final TextView tvTaxDeduction;

  @NonNull
  public final TextView tvTaxPayable;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Guideline verticalGuide;

  @NonNull
  public final ConstraintLayout yearContainer;

  /**
   * Stores each argument in its field with no null checks; bind is the path that confirms each
   * view exists, so a caller using this constructor directly must supply every view itself.
   */
  public ActivityTaxCalculateUrbanHousingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout calculateContainer, @NonNull TaxEditText etAnnualRentValue,
      @NonNull TaxEditText etEstimatedAnnualRentValue,
      @NonNull TaxEditText etRepairAndManagementFees, @NonNull Group groupNorental,
      @NonNull Group groupRental, @NonNull AppCompatImageView ivYear,
      @NonNull Guideline leftGuide, @NonNull MemoView memoContainer,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatRadioButton rbHouseForRent,
      @NonNull AppCompatRadioButton rbNonRentalHouse, @NonNull Guideline rightGuide,
      @NonNull AppCompatSpinner spinnerYear, @NonNull SwitchCompat switchIsTransfer,
      @NonNull ConstraintLayout taxContainer, @NonNull TextView tvAbleIncome,
      @NonNull TextView tvLabelAbleIncome, @NonNull TextView tvLabelDollar,
      @NonNull TextView tvLabelEstimatedAnnualRentValue, @NonNull TextView tvLabelHaveTransfer,
      @NonNull TextView tvLabelLeaseStampDuty, @NonNull TextView tvLabelRepairAndManagementFees,
      @NonNull TextView tvLabelTax, @NonNull TextView tvLabelTaxDeduction,
      @NonNull TextView tvLabelTaxPayable, @NonNull TextView tvLabelTotalAmount,
      @NonNull TextView tvLeaseStampDuty, @NonNull TextView tvTax,
      @NonNull TextView tvTaxDeduction, @NonNull TextView tvTaxPayable,
      @NonNull TextView tvTitle, @NonNull Guideline verticalGuide,
      @NonNull ConstraintLayout yearContainer) {
    this.rootView = rootView;
    this.calculateContainer = calculateContainer;
    this.etAnnualRentValue = etAnnualRentValue;
    this.etEstimatedAnnualRentValue = etEstimatedAnnualRentValue;
    this.etRepairAndManagementFees = etRepairAndManagementFees;
    this.groupNorental = groupNorental;
    this.groupRental = groupRental;
    this.ivYear = ivYear;
    this.leftGuide = leftGuide;
    this.memoContainer = memoContainer;
    this.radioGroup = radioGroup;
    this.rbHouseForRent = rbHouseForRent;
    this.rbNonRentalHouse = rbNonRentalHouse;
    this.rightGuide = rightGuide;
    this.spinnerYear = spinnerYear;
    this.switchIsTransfer = switchIsTransfer;
    this.taxContainer = taxContainer;
    this.tvAbleIncome = tvAbleIncome;
    this.tvLabelAbleIncome = tvLabelAbleIncome;
    this.tvLabelDollar = tvLabelDollar;
    this.tvLabelEstimatedAnnualRentValue = tvLabelEstimatedAnnualRentValue;
    this.tvLabelHaveTransfer = tvLabelHaveTransfer;
    this.tvLabelLeaseStampDuty = tvLabelLeaseStampDuty;
    this.tvLabelRepairAndManagementFees = tvLabelRepairAndManagementFees;
    this.tvLabelTax = tvLabelTax;
    this.tvLabelTaxDeduction = tvLabelTaxDeduction;
    this.tvLabelTaxPayable = tvLabelTaxPayable;
    this.tvLabelTotalAmount = tvLabelTotalAmount;
    this.tvLeaseStampDuty = tvLeaseStampDuty;
    this.tvTax = tvTax;
    this.tvTaxDeduction = tvTaxDeduction;
    this.tvTaxPayable = tvTaxPayable;
    this.tvTitle = tvTitle;
    this.verticalGuide = verticalGuide;
    this.yearContainer = yearContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; same as calling inflate(inflater, null, false).
   */
  @NonNull
  public static ActivityTaxCalculateUrbanHousingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxCalculateUrbanHousingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater create layout params suited to
    // parent's type while leaving the new view unattached, so attaching can be decided separately
    // below.
    View root = inflater.inflate(R.layout.activity_tax_calculate_urban_housing, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the view is attached before bind runs, and bind still searches only inside root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the 34 child IDs one after another in alphabetical order; the first lookup that
   * returns null abandons the rest, so a layout missing several IDs reports only the earliest one
   * in this order.
   */
  @NonNull
  public static ActivityTaxCalculateUrbanHousingBinding bind(@NonNull View rootView) {
    // id holds the view ID being resolved, so a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out of it, skipping the return at the end and
    // falling through to the throw with id still holding the ID that failed.
    missingId: {
      id = R.id.calculate_container;
      // findChildViewById searches rootView's descendants for the given ID and returns null when
      // none has it; the result is assigned to the declared widget type with no check of its own
      // here.
      ConstraintLayout calculateContainer = ViewBindings.findChildViewById(rootView, id);
      if (calculateContainer == null) {
        break missingId;
      }

      id = R.id.et_annual_rent_value;
      TaxEditText etAnnualRentValue = ViewBindings.findChildViewById(rootView, id);
      if (etAnnualRentValue == null) {
        break missingId;
      }

      id = R.id.et_estimated_annual_rent_value;
      TaxEditText etEstimatedAnnualRentValue = ViewBindings.findChildViewById(rootView, id);
      if (etEstimatedAnnualRentValue == null) {
        break missingId;
      }

      id = R.id.et_repair_and_management_fees;
      TaxEditText etRepairAndManagementFees = ViewBindings.findChildViewById(rootView, id);
      if (etRepairAndManagementFees == null) {
        break missingId;
      }

      id = R.id.group_norental;
      Group groupNorental = ViewBindings.findChildViewById(rootView, id);
      if (groupNorental == null) {
        break missingId;
      }

      id = R.id.group_rental;
      Group groupRental = ViewBindings.findChildViewById(rootView, id);
      if (groupRental == null) {
        break missingId;
      }

      id = R.id.iv_year;
      AppCompatImageView ivYear = ViewBindings.findChildViewById(rootView, id);
      if (ivYear == null) {
        break missingId;
      }

      // Guidelines show nothing on screen, yet removing one from the layout would still make bind
      // throw here, since every ID in this block is required.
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

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_house_for_rent;
      AppCompatRadioButton rbHouseForRent = ViewBindings.findChildViewById(rootView, id);
      if (rbHouseForRent == null) {
        break missingId;
      }

      id = R.id.rb_non_rental_house;
      AppCompatRadioButton rbNonRentalHouse = ViewBindings.findChildViewById(rootView, id);
      if (rbNonRentalHouse == null) {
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

      // Worked example: if the layout lacked tax_container, the fifteen lookups above would
      // succeed, this one would return null, the break would jump to the throw, and the message
      // would name tax_container.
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

      id = R.id.tv_label_able_income;
      TextView tvLabelAbleIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAbleIncome == null) {
        break missingId;
      }

      id = R.id.tv_label_dollar;
      TextView tvLabelDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDollar == null) {
        break missingId;
      }

      id = R.id.tv_label_estimated_annual_rent_value;
      TextView tvLabelEstimatedAnnualRentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelEstimatedAnnualRentValue == null) {
        break missingId;
      }

      id = R.id.tv_label_have_transfer;
      TextView tvLabelHaveTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHaveTransfer == null) {
        break missingId;
      }

      id = R.id.tv_label_lease_stamp_duty;
      TextView tvLabelLeaseStampDuty = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLeaseStampDuty == null) {
        break missingId;
      }

      id = R.id.tv_label_repair_and_management_fees;
      TextView tvLabelRepairAndManagementFees = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRepairAndManagementFees == null) {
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

      // Labels and value fields are looked up separately even when they sit side by side on
      // screen, so each TextView must keep its own distinct ID in the layout.
      id = R.id.tv_label_total_amount;
      TextView tvLabelTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_lease_stamp_duty;
      TextView tvLeaseStampDuty = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaseStampDuty == null) {
        break missingId;
      }

      id = R.id.tv_tax;
      TextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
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

      id = R.id.vertical_guide;
      Guideline verticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuide == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 34 child views were found.
      id = R.id.year_container;
      ConstraintLayout yearContainer = ViewBindings.findChildViewById(rootView, id);
      if (yearContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout and throws ClassCastException
      // otherwise, after all lookups have succeeded. Arguments must follow the constructor's
      // parameter order exactly, because many share the type TextView and a swap would still
      // compile.
      return new ActivityTaxCalculateUrbanHousingBinding((ConstraintLayout) rootView,
          calculateContainer, etAnnualRentValue, etEstimatedAnnualRentValue,
          etRepairAndManagementFees, groupNorental, groupRental, ivYear, leftGuide, memoContainer,
          radioGroup, rbHouseForRent, rbNonRentalHouse, rightGuide, spinnerYear, switchIsTransfer,
          taxContainer, tvAbleIncome, tvLabelAbleIncome, tvLabelDollar,
          tvLabelEstimatedAnnualRentValue, tvLabelHaveTransfer, tvLabelLeaseStampDuty,
          tvLabelRepairAndManagementFees, tvLabelTax, tvLabelTaxDeduction, tvLabelTaxPayable,
          tvLabelTotalAmount, tvLeaseStampDuty, tvTax, tvTaxDeduction, tvTaxPayable, tvTitle,
          verticalGuide, yearContainer);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the ID is not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in this NullPointerException, so bind never returns null or a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
