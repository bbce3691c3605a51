/*
 * Gives typed access to the views of R.layout.activity_search_vehicle_detail. inflate builds the
 * view tree and passes its root to bind. bind looks up thirty-three child views by id in a fixed
 * order, then passes them and the root, cast to NestedScrollView, to the constructor. An instance
 * exists only when every lookup succeeds; otherwise bind throws a NullPointerException naming the
 * first id it could not find. The binding keeps no state beyond these final view references.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot. Every view field is public and final and is set once by the constructor.
 */
public final class ActivitySearchVehicleDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the view getRoot returns. bind casts the view it receives to this
   * type only after all child lookups pass, so a root of another class ends in a
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout approvalNumberLayout;

  @NonNull
  public final LinearLayout containerRef;

  /**
   * This field, groupNormal and groupRemark are ConstraintLayout Groups. Setting a Group's
   * visibility applies it to each view the Group references in the layout, so a set of views can
   * be shown or hidden with one call instead of one call per view.
   */
  @NonNull
  public final Group groupImage;

  @NonNull
  public final Group groupNormal;

  @NonNull
  public final Group groupRemark;

  @NonNull
  public final AppCompatImageView image;

  /**
   * This field, rightGuide and verticalGuide are Guidelines. ConstraintLayout positions other
   * views against them and they draw nothing themselves, so they matter only for layout placement.
   */
  @NonNull
  public final Guideline leftGuide;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final Guideline rightGuide;

  /**
   * Many of the TextViews below come in pairs, a name X and a matching XResult (tvRef pairs with
   * tvRefResults). The binding only holds the references; what each pair shows is set by the code
   * that uses this class.
   */
  @NonNull
  public final TextView tvApprovalNumber;

  @NonNull
  public final TextView tvApprovalNumberResult;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeductionOfTaxes;

  @NonNull
  public final TextView tvDeductionOfTaxesResult;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumberResult;

  @NonNull
  public final TextView tvOriginalTax;

  @NonNull
  public final TextView tvOriginalTaxResult;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvPowerResult;

  @NonNull
  public final TextView tvRef;

  @NonNull
  public final TextView tvRefResults;

  @NonNull
  public final TextView tvRemark;

  /**
   * The only view typed as HtmlTextView rather than TextView, so callers can use that library's
   * HTML rendering on the remark content without casting.
   */
  @NonNull
  public final HtmlTextView tvRemarkContent;

  @NonNull
  public final TextView tvSearchTaxPayable;

  @NonNull
  public final TextView tvSearchTaxPayableResult;

  @NonNull
  public final TextView tvSearchTaxPrice;

  @NonNull
  public final TextView tvSearchTaxPriceResult;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Guideline verticalGuide;

  public ActivitySearchVehicleDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout approvalNumberLayout, @NonNull LinearLayout containerRef,
      @NonNull Group groupImage, @NonNull Group groupNormal, @NonNull Group groupRemark,
      @NonNull AppCompatImageView image, @NonNull Guideline leftGuide, @NonNull View line1,
      @NonNull Guideline rightGuide, @NonNull TextView tvApprovalNumber,
      @NonNull TextView tvApprovalNumberResult, @NonNull TextView tvBrand, @NonNull TextView tvDate,
      @NonNull TextView tvDeductionOfTaxes, @NonNull TextView tvDeductionOfTaxesResult,
      @NonNull TextView tvMemo, @NonNull TextView tvModel, @NonNull TextView tvNumber,
      @NonNull TextView tvNumberResult, @NonNull TextView tvOriginalTax,
      @NonNull TextView tvOriginalTaxResult, @NonNull TextView tvPower,
      @NonNull TextView tvPowerResult, @NonNull TextView tvRef, @NonNull TextView tvRefResults,
      @NonNull TextView tvRemark, @NonNull HtmlTextView tvRemarkContent,
      @NonNull TextView tvSearchTaxPayable, @NonNull TextView tvSearchTaxPayableResult,
      @NonNull TextView tvSearchTaxPrice, @NonNull TextView tvSearchTaxPriceResult,
      @NonNull TextView tvTitle, @NonNull Guideline verticalGuide) {
    this.rootView = rootView;
    this.approvalNumberLayout = approvalNumberLayout;
    this.containerRef = containerRef;
    this.groupImage = groupImage;
    this.groupNormal = groupNormal;
    this.groupRemark = groupRemark;
    this.image = image;
    this.leftGuide = leftGuide;
    this.line1 = line1;
    this.rightGuide = rightGuide;
    this.tvApprovalNumber = tvApprovalNumber;
    this.tvApprovalNumberResult = tvApprovalNumberResult;
    this.tvBrand = tvBrand;
    this.tvDate = tvDate;
    this.tvDeductionOfTaxes = tvDeductionOfTaxes;
    this.tvDeductionOfTaxesResult = tvDeductionOfTaxesResult;
    this.tvMemo = tvMemo;
    this.tvModel = tvModel;
    this.tvNumber = tvNumber;
    this.tvNumberResult = tvNumberResult;
    this.tvOriginalTax = tvOriginalTax;
    this.tvOriginalTaxResult = tvOriginalTaxResult;
    this.tvPower = tvPower;
    this.tvPowerResult = tvPowerResult;
    this.tvRef = tvRef;
    this.tvRefResults = tvRefResults;
    this.tvRemark = tvRemark;
    this.tvRemarkContent = tvRemarkContent;
    this.tvSearchTaxPayable = tvSearchTaxPayable;
    this.tvSearchTaxPayableResult = tvSearchTaxPayableResult;
    this.tvSearchTaxPrice = tvSearchTaxPrice;
    this.tvSearchTaxPriceResult = tvSearchTaxPriceResult;
    this.tvTitle = tvTitle;
    this.verticalGuide = verticalGuide;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Narrows ViewBinding's View return type to NestedScrollView, so callers get the scroll
    // container without a cast.
    return rootView;
  }

  @NonNull
  public static ActivitySearchVehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root therefore receives no layout params from
    // a container and stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root from it, but attaching
    // is always false here. With true, the inflater would return parent instead of the layout
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_search_vehicle_detail, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the ids below, including a root inflated elsewhere.
   * findChildViewById searches the views under rootView, not rootView itself.
   */
  @NonNull
  public static ActivitySearchVehicleDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each successful lookup falls through to the next; the first null breaks out with id still
    // holding that lookup's id. Example: if tv_brand and tv_date are both absent, the checks pass
    // approval_number_layout through tv_approval_number_result, stop at tv_brand, and only
    // tv_brand is reported.
    missingId: {
      id = R.id.approval_number_layout;
      // The generic return is cast to the declared type on assignment. A view of another class
      // under this id throws ClassCastException here instead of being reported as missing.
      ConstraintLayout approvalNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (approvalNumberLayout == null) {
        break missingId;
      }

      id = R.id.container_ref;
      LinearLayout containerRef = ViewBindings.findChildViewById(rootView, id);
      if (containerRef == null) {
        break missingId;
      }

      id = R.id.group_image;
      Group groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.group_normal;
      Group groupNormal = ViewBindings.findChildViewById(rootView, id);
      if (groupNormal == null) {
        break missingId;
      }

      id = R.id.group_remark;
      Group groupRemark = ViewBindings.findChildViewById(rootView, id);
      if (groupRemark == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      id = R.id.right_guide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.tv_approval_number;
      TextView tvApprovalNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalNumber == null) {
        break missingId;
      }

      id = R.id.tv_approval_number_result;
      TextView tvApprovalNumberResult = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalNumberResult == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_deduction_of_taxes;
      TextView tvDeductionOfTaxes = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductionOfTaxes == null) {
        break missingId;
      }

      id = R.id.tv_deduction_of_taxes_result;
      TextView tvDeductionOfTaxesResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductionOfTaxesResult == null) {
        break missingId;
      }

      id = R.id.tv_memo;
      TextView tvMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvMemo == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_number_result;
      TextView tvNumberResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberResult == null) {
        break missingId;
      }

      id = R.id.tv_original_tax;
      TextView tvOriginalTax = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalTax == null) {
        break missingId;
      }

      id = R.id.tv_original_tax_result;
      TextView tvOriginalTaxResult = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalTaxResult == null) {
        break missingId;
      }

      id = R.id.tv_power;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_power_result;
      TextView tvPowerResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerResult == null) {
        break missingId;
      }

      id = R.id.tv_ref;
      TextView tvRef = ViewBindings.findChildViewById(rootView, id);
      if (tvRef == null) {
        break missingId;
      }

      id = R.id.tv_ref_results;
      TextView tvRefResults = ViewBindings.findChildViewById(rootView, id);
      if (tvRefResults == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark_content;
      // Same rule with a stricter type: a plain TextView under tv_remark_content would fail the
      // cast to HtmlTextView.
      HtmlTextView tvRemarkContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkContent == null) {
        break missingId;
      }

      id = R.id.tv_search_tax_payable;
      TextView tvSearchTaxPayable = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTaxPayable == null) {
        break missingId;
      }

      id = R.id.tv_search_tax_payable_result;
      TextView tvSearchTaxPayableResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTaxPayableResult == null) {
        break missingId;
      }

      id = R.id.tv_search_tax_price;
      TextView tvSearchTaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTaxPrice == null) {
        break missingId;
      }

      id = R.id.tv_search_tax_price_result;
      TextView tvSearchTaxPriceResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTaxPriceResult == null) {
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

      // Reached only when all thirty-three lookups succeeded. Arguments must follow the
      // constructor's parameter order exactly; many share the TextView type, so swapping two would
      // still compile but would silently bind the wrong views.
      return new ActivitySearchVehicleDetailBinding((NestedScrollView) rootView,
          approvalNumberLayout, containerRef, groupImage, groupNormal, groupRemark, image,
          leftGuide, line1, rightGuide, tvApprovalNumber, tvApprovalNumberResult, tvBrand, tvDate,
          tvDeductionOfTaxes, tvDeductionOfTaxesResult, tvMemo, tvModel, tvNumber, tvNumberResult,
          tvOriginalTax, tvOriginalTaxResult, tvPower, tvPowerResult, tvRef, tvRefResults, tvRemark,
          tvRemarkContent, tvSearchTaxPayable, tvSearchTaxPayableResult, tvSearchTaxPrice,
          tvSearchTaxPriceResult, tvTitle, verticalGuide);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and itself throws Resources.NotFoundException if
    // the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding whose
    // @NonNull fields are null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
