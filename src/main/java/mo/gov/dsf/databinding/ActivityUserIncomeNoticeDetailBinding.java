/*
 * Holds typed references to the views of layout activity_user_income_notice_detail so callers can
 * reach them without repeated lookups. The two inflate methods inflate that layout and pass its
 * root to bind. Callers with an already inflated view can call bind directly. bind searches for
 * seven child views in a fixed order and builds the object only when all seven are found;
 * otherwise it throws. Every field is final and set once by the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.LinearItem;
import mo.gov.dsf.common.widget.MemoView;

public final class ActivityUserIncomeNoticeDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final LinearItem itemTaxPayable1;

  @NonNull
  public final LinearItem itemTaxPayable2;

  @NonNull
  public final AppCompatImageView ivYear;

  @NonNull
  public final MemoView memoView;

  @NonNull
  public final AppCompatSpinner spinnerYear;

  @NonNull
  public final TextView tvTaxNumber;

  /**
   * Stores the given views without checking them, so code that calls this constructor directly
   * instead of bind must supply the matching views itself.
   */
  public ActivityUserIncomeNoticeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerContainer, @NonNull LinearItem itemTaxPayable1,
      @NonNull LinearItem itemTaxPayable2, @NonNull AppCompatImageView ivYear,
      @NonNull MemoView memoView, @NonNull AppCompatSpinner spinnerYear,
      @NonNull TextView tvTaxNumber) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.itemTaxPayable1 = itemTaxPayable1;
    this.itemTaxPayable2 = itemTaxPayable2;
    this.ivYear = ivYear;
    this.memoView = memoView;
    this.spinnerYear = spinnerYear;
    this.tvTaxNumber = tvTaxNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserIncomeNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserIncomeNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build the root's layout params; attaching
    // is left to the step below.
    View root = inflater.inflate(R.layout.activity_user_income_notice_detail, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException; the
    // one-argument inflate avoids this by passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserIncomeNoticeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so when a break leaves the block, id still holds the first
      // view not found. For example, if header_container exists but item_taxPayable_1 does not, id
      // stays R.id.item_taxPayable_1.
      id = R.id.header_container;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.item_taxPayable_1;
      LinearItem itemTaxPayable1 = ViewBindings.findChildViewById(rootView, id);
      if (itemTaxPayable1 == null) {
        break missingId;
      }

      id = R.id.item_taxPayable_2;
      LinearItem itemTaxPayable2 = ViewBindings.findChildViewById(rootView, id);
      if (itemTaxPayable2 == null) {
        break missingId;
      }

      id = R.id.iv_year;
      AppCompatImageView ivYear = ViewBindings.findChildViewById(rootView, id);
      if (ivYear == null) {
        break missingId;
      }

      id = R.id.memoView;
      MemoView memoView = ViewBindings.findChildViewById(rootView, id);
      if (memoView == null) {
        break missingId;
      }

      id = R.id.spinner_year;
      AppCompatSpinner spinnerYear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerYear == null) {
        break missingId;
      }

      id = R.id.tv_tax_number;
      TextView tvTaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxNumber == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityUserIncomeNoticeDetailBinding((ConstraintLayout) rootView,
          headerContainer, itemTaxPayable1, itemTaxPayable2, ivYear, memoView, spinnerYear,
          tvTaxNumber);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form, so the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
