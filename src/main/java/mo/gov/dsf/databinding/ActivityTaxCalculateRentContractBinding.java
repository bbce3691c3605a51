/*
 * Inflates or wraps a layout and exposes its views as typed, final fields so callers need no
 * findViewById calls of their own. Both inflate overloads lead into bind, which looks up 38 child
 * views by id, one after another, inside a labeled block. If every lookup succeeds, the
 * constructor stores the root and all 38 views. If any lookup fails, the block is left early and a
 * NullPointerException names the id that was missing. The object holds no other state, and its
 * fields never change once it is built.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.MemoView;
import mo.gov.dsf.common.widget.TaxEditText;

public final class ActivityTaxCalculateRentContractBinding implements ViewBinding {
  /**
   * The layout root itself, not found by id; bind casts the view it is given to ConstraintLayout
   * and stores it here, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout calculateContainer;

  /**
   * ConstraintLayout Guideline helpers; they are bound like every other id, so removing one from
   * the layout makes bind fail even if no code reads the field.
   */
  @NonNull
  public final Guideline centerVertical40Per;

  @NonNull
  public final Guideline centerVerticalGuideLeft;

  @NonNull
  public final Guideline centerVerticalGuideRight;

  /**
   * Plain EditText fields, unlike etMoneyA and etMoneyHkd, which use the app's own TaxEditText
   * subclass; the declared type must match the view class in the layout or the lookup in bind
   * fails with a cast error.
   */
  @NonNull
  public final EditText etEndTime;

  @NonNull
  public final EditText etEndTimeB;

  @NonNull
  public final TaxEditText etMoneyA;

  @NonNull
  public final TaxEditText etMoneyHkd;

  @NonNull
  public final EditText etStartTimeA;

  @NonNull
  public final EditText etStartTimeB;

  @NonNull
  public final Guideline leftGuide;

  /**
   * MemoView is an app widget from the common widget package; only its lookup is shown here.
   */
  @NonNull
  public final MemoView memoContainer;

  /**
   * Four AppCompatRadioButton fields; any grouping or checked-state logic among them lives outside
   * this class.
   */
  @NonNull
  public final AppCompatRadioButton rbArhNo;

  @NonNull
  public final AppCompatRadioButton rbArhYes;

  @NonNull
  public final AppCompatRadioButton rbLabelNotarizedContractStampDuty;

  @NonNull
  public final AppCompatRadioButton rbLabelPrivateDocumentStamp;

  @NonNull
  public final Guideline rightGuide;

  /**
   * The field name keeps the camel-case form of its resource id, R.id.scrollView, unlike the
   * snake_case ids used for the other views.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The remaining TextView fields run in alphabetical order, the same order as their lookups in
   * bind.
   */
  @NonNull
  public final TextView tvArbitration;

  @NonNull
  public final TextView tvContractFormation;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLabelEndTimeA;

  @NonNull
  public final TextView tvLabelEndTimeB;

  @NonNull
  public final TextView tvLabelLeaseStampDuty;

  @NonNull
  public final TextView tvLabelMoneyHkd;

  @NonNull
  public final TextView tvLabelMoneyMacau;

  @NonNull
  public final TextView tvLabelStartTimeA;

  @NonNull
  public final TextView tvLabelStartTimeB;

  @NonNull
  public final TextView tvLabelTotalAmount;

  @NonNull
  public final TextView tvLeaseStampDuty;

  @NonNull
  public final TextView tvMonthly;

  @NonNull
  public final TextView tvNotarizedContractStampDuty;

  @NonNull
  public final TextView tvPrivateDocumentStamp;

  @NonNull
  public final TextView tvRentDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleLeasePeriod;

  @NonNull
  public final TextView tvTitleRentFreePeriod;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Stores each reference as given, with no checks of its own; the NonNull annotations are not
   * enforced at run time, so bind is what guarantees that no argument is null.
   */
  public ActivityTaxCalculateRentContractBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout calculateContainer, @NonNull Guideline centerVertical40Per,
      @NonNull Guideline centerVerticalGuideLeft, @NonNull Guideline centerVerticalGuideRight,
      @NonNull EditText etEndTime, @NonNull EditText etEndTimeB, @NonNull TaxEditText etMoneyA,
      @NonNull TaxEditText etMoneyHkd, @NonNull EditText etStartTimeA,
      @NonNull EditText etStartTimeB, @NonNull Guideline leftGuide, @NonNull MemoView memoContainer,
      @NonNull AppCompatRadioButton rbArhNo, @NonNull AppCompatRadioButton rbArhYes,
      @NonNull AppCompatRadioButton rbLabelNotarizedContractStampDuty,
      @NonNull AppCompatRadioButton rbLabelPrivateDocumentStamp, @NonNull Guideline rightGuide,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvArbitration,
      @NonNull TextView tvContractFormation, @NonNull TextView tvDate,
      @NonNull TextView tvLabelEndTimeA, @NonNull TextView tvLabelEndTimeB,
      @NonNull TextView tvLabelLeaseStampDuty, @NonNull TextView tvLabelMoneyHkd,
      @NonNull TextView tvLabelMoneyMacau, @NonNull TextView tvLabelStartTimeA,
      @NonNull TextView tvLabelStartTimeB, @NonNull TextView tvLabelTotalAmount,
      @NonNull TextView tvLeaseStampDuty, @NonNull TextView tvMonthly,
      @NonNull TextView tvNotarizedContractStampDuty, @NonNull TextView tvPrivateDocumentStamp,
      @NonNull TextView tvRentDate, @NonNull TextView tvTitle, @NonNull TextView tvTitleLeasePeriod,
      @NonNull TextView tvTitleRentFreePeriod, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.calculateContainer = calculateContainer;
    this.centerVertical40Per = centerVertical40Per;
    this.centerVerticalGuideLeft = centerVerticalGuideLeft;
    this.centerVerticalGuideRight = centerVerticalGuideRight;
    this.etEndTime = etEndTime;
    this.etEndTimeB = etEndTimeB;
    this.etMoneyA = etMoneyA;
    this.etMoneyHkd = etMoneyHkd;
    this.etStartTimeA = etStartTimeA;
    this.etStartTimeB = etStartTimeB;
    this.leftGuide = leftGuide;
    this.memoContainer = memoContainer;
    this.rbArhNo = rbArhNo;
    this.rbArhYes = rbArhYes;
    this.rbLabelNotarizedContractStampDuty = rbLabelNotarizedContractStampDuty;
    this.rbLabelPrivateDocumentStamp = rbLabelPrivateDocumentStamp;
    this.rightGuide = rightGuide;
    this.scrollView = scrollView;
    this.tvArbitration = tvArbitration;
    this.tvContractFormation = tvContractFormation;
    this.tvDate = tvDate;
    this.tvLabelEndTimeA = tvLabelEndTimeA;
    this.tvLabelEndTimeB = tvLabelEndTimeB;
    this.tvLabelLeaseStampDuty = tvLabelLeaseStampDuty;
    this.tvLabelMoneyHkd = tvLabelMoneyHkd;
    this.tvLabelMoneyMacau = tvLabelMoneyMacau;
    this.tvLabelStartTimeA = tvLabelStartTimeA;
    this.tvLabelStartTimeB = tvLabelStartTimeB;
    this.tvLabelTotalAmount = tvLabelTotalAmount;
    this.tvLeaseStampDuty = tvLeaseStampDuty;
    this.tvMonthly = tvMonthly;
    this.tvNotarizedContractStampDuty = tvNotarizedContractStampDuty;
    this.tvPrivateDocumentStamp = tvPrivateDocumentStamp;
    this.tvRentDate = tvRentDate;
    this.tvTitle = tvTitle;
    this.tvTitleLeasePeriod = tvTitleLeasePeriod;
    this.tvTitleRentFreePeriod = tvTitleRentFreePeriod;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object on every call; for either inflate overload this is the freshly
    // inflated view, and for bind it is the view the caller passed in.
    return rootView;
  }

  @NonNull
  public static ActivityTaxCalculateRentContractBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent to take layout parameters from and is not
    // attached anywhere, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxCalculateRentContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout parameters for the
    // parent while still returning the layout's own root rather than the parent, which is the
    // object bind needs.
    View root = inflater.inflate(R.layout.activity_tax_calculate_rent_contract, parent, false);
    // Attachment is done by hand after inflation; when attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads finish here, so a missing view reaches the caller as the exception thrown by
    // bind.
    return bind(root);
  }

  @NonNull
  public static ActivityTaxCalculateRentContractBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Before each lookup, id is set to the id about to be searched, so after any break it holds
      // exactly the id that was not found.
      id = R.id.calculate_container;
      // findChildViewById searches rootView and its descendants and returns null when no view has
      // this id; the generic result is cast to the declared type on assignment.
      ConstraintLayout calculateContainer = ViewBindings.findChildViewById(rootView, id);
      // Breaking out of missingId skips every later lookup and the return, and control jumps to
      // the error path after the block.
      if (calculateContainer == null) {
        break missingId;
      }

      id = R.id.center_vertical_40_per;
      Guideline centerVertical40Per = ViewBindings.findChildViewById(rootView, id);
      if (centerVertical40Per == null) {
        break missingId;
      }

      id = R.id.center_vertical_guide_left;
      Guideline centerVerticalGuideLeft = ViewBindings.findChildViewById(rootView, id);
      if (centerVerticalGuideLeft == null) {
        break missingId;
      }

      id = R.id.center_vertical_guide_right;
      Guideline centerVerticalGuideRight = ViewBindings.findChildViewById(rootView, id);
      if (centerVerticalGuideRight == null) {
        break missingId;
      }

      id = R.id.et_end_time;
      EditText etEndTime = ViewBindings.findChildViewById(rootView, id);
      if (etEndTime == null) {
        break missingId;
      }

      id = R.id.et_end_time_b;
      EditText etEndTimeB = ViewBindings.findChildViewById(rootView, id);
      if (etEndTimeB == null) {
        break missingId;
      }

      // A view with this id whose class is not TaxEditText would throw a ClassCastException here
      // rather than reach the missing-view error, because only a null result is checked.
      id = R.id.et_money_a;
      TaxEditText etMoneyA = ViewBindings.findChildViewById(rootView, id);
      if (etMoneyA == null) {
        break missingId;
      }

      id = R.id.et_money_hkd;
      TaxEditText etMoneyHkd = ViewBindings.findChildViewById(rootView, id);
      if (etMoneyHkd == null) {
        break missingId;
      }

      id = R.id.et_start_time_a;
      EditText etStartTimeA = ViewBindings.findChildViewById(rootView, id);
      if (etStartTimeA == null) {
        break missingId;
      }

      id = R.id.et_start_time_b;
      EditText etStartTimeB = ViewBindings.findChildViewById(rootView, id);
      if (etStartTimeB == null) {
        break missingId;
      }

      id = R.id.left_guide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      // For example, if the layout lacked memo_container, the eleven lookups before this one would
      // succeed, this one would return null, and id would still equal R.id.memo_container when the
      // block is left.
      id = R.id.memo_container;
      MemoView memoContainer = ViewBindings.findChildViewById(rootView, id);
      if (memoContainer == null) {
        break missingId;
      }

      id = R.id.rb_arh_no;
      AppCompatRadioButton rbArhNo = ViewBindings.findChildViewById(rootView, id);
      if (rbArhNo == null) {
        break missingId;
      }

      id = R.id.rb_arh_yes;
      AppCompatRadioButton rbArhYes = ViewBindings.findChildViewById(rootView, id);
      if (rbArhYes == null) {
        break missingId;
      }

      id = R.id.rb_label_notarized_contract_stamp_duty;
      AppCompatRadioButton rbLabelNotarizedContractStampDuty = ViewBindings.findChildViewById(rootView, id);
      if (rbLabelNotarizedContractStampDuty == null) {
        break missingId;
      }

      id = R.id.rb_label_private_document_stamp;
      AppCompatRadioButton rbLabelPrivateDocumentStamp = ViewBindings.findChildViewById(rootView, id);
      if (rbLabelPrivateDocumentStamp == null) {
        break missingId;
      }

      id = R.id.right_guide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      // Only the id and the declared type matter to this lookup; where the view sits in the
      // hierarchy does not, as long as it is a descendant of rootView.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_arbitration;
      TextView tvArbitration = ViewBindings.findChildViewById(rootView, id);
      if (tvArbitration == null) {
        break missingId;
      }

      id = R.id.tv_contract_formation;
      TextView tvContractFormation = ViewBindings.findChildViewById(rootView, id);
      if (tvContractFormation == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_label_end_time_a;
      TextView tvLabelEndTimeA = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelEndTimeA == null) {
        break missingId;
      }

      id = R.id.tv_label_end_time_b;
      TextView tvLabelEndTimeB = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelEndTimeB == null) {
        break missingId;
      }

      id = R.id.tv_label_lease_stamp_duty;
      TextView tvLabelLeaseStampDuty = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLeaseStampDuty == null) {
        break missingId;
      }

      id = R.id.tv_label_money_hkd;
      TextView tvLabelMoneyHkd = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMoneyHkd == null) {
        break missingId;
      }

      id = R.id.tv_label_money_macau;
      TextView tvLabelMoneyMacau = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMoneyMacau == null) {
        break missingId;
      }

      id = R.id.tv_label_start_time_a;
      TextView tvLabelStartTimeA = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelStartTimeA == null) {
        break missingId;
      }

      id = R.id.tv_label_start_time_b;
      TextView tvLabelStartTimeB = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelStartTimeB == null) {
        break missingId;
      }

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

      id = R.id.tv_monthly;
      TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tv_notarized_contract_stamp_duty;
      TextView tvNotarizedContractStampDuty = ViewBindings.findChildViewById(rootView, id);
      if (tvNotarizedContractStampDuty == null) {
        break missingId;
      }

      id = R.id.tv_private_document_stamp;
      TextView tvPrivateDocumentStamp = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateDocumentStamp == null) {
        break missingId;
      }

      id = R.id.tv_rent_date;
      TextView tvRentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRentDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_lease_period;
      TextView tvTitleLeasePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeasePeriod == null) {
        break missingId;
      }

      id = R.id.tv_title_rent_free_period;
      TextView tvTitleRentFreePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRentFreePeriod == null) {
        break missingId;
      }

      // Last of the 38 lookups; reaching the return below means every required view was found.
      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout; any other root type throws a
      // ClassCastException even when all 38 children exist.
      return new ActivityTaxCalculateRentContractBinding((ConstraintLayout) rootView,
          calculateContainer, centerVertical40Per, centerVerticalGuideLeft,
          centerVerticalGuideRight, etEndTime, etEndTimeB, etMoneyA, etMoneyHkd, etStartTimeA,
          etStartTimeB, leftGuide, memoContainer, rbArhNo, rbArhYes, rbLabelNotarizedContractStampDuty,
          rbLabelPrivateDocumentStamp, rightGuide, scrollView, tvArbitration, tvContractFormation,
          tvDate, tvLabelEndTimeA, tvLabelEndTimeB, tvLabelLeaseStampDuty, tvLabelMoneyHkd,
          tvLabelMoneyMacau, tvLabelStartTimeA, tvLabelStartTimeB, tvLabelTotalAmount,
          tvLeaseStampDuty, tvMonthly, tvNotarizedContractStampDuty, tvPrivateDocumentStamp,
          tvRentDate, tvTitle, tvTitleLeasePeriod, tvTitleRentFreePeriod, tvTotalAmount);
    }
    // Reached only by a break, so id is the single id that failed; getResourceName turns it into
    // the full resource name, ending in id/ and the entry name, such as id/memo_container in the
    // earlier example.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that resource name, so a missing tv_title yields a
    // message ending in id/tv_title; the lookups that follow the failed one are never tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
