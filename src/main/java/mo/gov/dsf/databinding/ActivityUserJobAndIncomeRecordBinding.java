/*
 * Binds layout activity_user_job_and_income_record to sixteen typed child-view fields plus its
 * ConstraintLayout root. The two inflate methods inflate the layout and pass its root to bind, and
 * bind can also be called on a view that is already inflated. bind looks up each child in a fixed
 * order, stops at the first one it cannot find and throws with that view's resource name. If every
 * child is found, bind passes them all to the constructor, which stores them in final fields. The
 * views include both a RecyclerView and a ViewStub.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.LinearItem;
import mo.gov.dsf.common.widget.MemoView;

public final class ActivityUserJobAndIncomeRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerTotalJobRecord;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final LinearItem itemNonMonetaryGain;

  @NonNull
  public final LinearItem itemNotTaxableIncome;

  @NonNull
  public final LinearItem itemTotalMoneyGain;

  @NonNull
  public final LinearItem itemUserJobRecord;

  @NonNull
  public final LinearItem itemUserTotalRevenue;

  @NonNull
  public final LinearItem itemWithholdingTax;

  @NonNull
  public final AppCompatImageView ivYear;

  /**
   * Holds the ViewStub object itself. bind therefore has to run while the stub is still in the
   * hierarchy, because ViewStub.inflate removes the stub from its parent.
   */
  @NonNull
  public final ViewStub layoutEmptyData;

  @NonNull
  public final LinearLayout layoutRecyclerView;

  @NonNull
  public final MemoView memoView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatSpinner spinnerYear;

  @NonNull
  public final TextView tvTaxNumber;

  @NonNull
  public final LinearItem tvTotalAmount;

  /**
   * The arguments arrive in the same order bind finds them. Because several are of the same type,
   * such as the seven LinearItem views, swapping two arguments would compile but wire the wrong
   * views.
   */
  public ActivityUserJobAndIncomeRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerTotalJobRecord,
      @NonNull ConstraintLayout headerContainer, @NonNull LinearItem itemNonMonetaryGain,
      @NonNull LinearItem itemNotTaxableIncome, @NonNull LinearItem itemTotalMoneyGain,
      @NonNull LinearItem itemUserJobRecord, @NonNull LinearItem itemUserTotalRevenue,
      @NonNull LinearItem itemWithholdingTax, @NonNull AppCompatImageView ivYear,
      @NonNull ViewStub layoutEmptyData, @NonNull LinearLayout layoutRecyclerView,
      @NonNull MemoView memoView, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatSpinner spinnerYear, @NonNull TextView tvTaxNumber,
      @NonNull LinearItem tvTotalAmount) {
    this.rootView = rootView;
    this.containerTotalJobRecord = containerTotalJobRecord;
    this.headerContainer = headerContainer;
    this.itemNonMonetaryGain = itemNonMonetaryGain;
    this.itemNotTaxableIncome = itemNotTaxableIncome;
    this.itemTotalMoneyGain = itemTotalMoneyGain;
    this.itemUserJobRecord = itemUserJobRecord;
    this.itemUserTotalRevenue = itemUserTotalRevenue;
    this.itemWithholdingTax = itemWithholdingTax;
    this.ivYear = ivYear;
    this.layoutEmptyData = layoutEmptyData;
    this.layoutRecyclerView = layoutRecyclerView;
    this.memoView = memoView;
    this.recyclerView = recyclerView;
    this.spinnerYear = spinnerYear;
    this.tvTaxNumber = tvTaxNumber;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserJobAndIncomeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserJobAndIncomeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent supplying only layout params, so that attaching
    // stays under the control of attachToParent.
    View root = inflater.inflate(R.layout.activity_user_job_and_income_record, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException; the
    // single-argument overload never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserJobAndIncomeRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that fails jumps past the return to the throw below. The block therefore ends in
    // exactly one of two ways: a complete binding or an exception.
    missingId: {
      // Because id is reassigned right before each search, it names the failing view on exit. For
      // example, if the first six lookups succeed and item_user_total_revenue is absent, the
      // exception reports that id and no later lookup runs.
      id = R.id.container_total_job_record;
      ConstraintLayout containerTotalJobRecord = ViewBindings.findChildViewById(rootView, id);
      if (containerTotalJobRecord == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.item_non_monetary_gain;
      LinearItem itemNonMonetaryGain = ViewBindings.findChildViewById(rootView, id);
      if (itemNonMonetaryGain == null) {
        break missingId;
      }

      id = R.id.item_not_taxable_income;
      LinearItem itemNotTaxableIncome = ViewBindings.findChildViewById(rootView, id);
      if (itemNotTaxableIncome == null) {
        break missingId;
      }

      id = R.id.item_total_money_gain;
      LinearItem itemTotalMoneyGain = ViewBindings.findChildViewById(rootView, id);
      if (itemTotalMoneyGain == null) {
        break missingId;
      }

      id = R.id.item_user_job_record;
      LinearItem itemUserJobRecord = ViewBindings.findChildViewById(rootView, id);
      if (itemUserJobRecord == null) {
        break missingId;
      }

      id = R.id.item_user_total_revenue;
      LinearItem itemUserTotalRevenue = ViewBindings.findChildViewById(rootView, id);
      if (itemUserTotalRevenue == null) {
        break missingId;
      }

      id = R.id.item_withholding_tax;
      LinearItem itemWithholdingTax = ViewBindings.findChildViewById(rootView, id);
      if (itemWithholdingTax == null) {
        break missingId;
      }

      id = R.id.iv_year;
      AppCompatImageView ivYear = ViewBindings.findChildViewById(rootView, id);
      if (ivYear == null) {
        break missingId;
      }

      // findChildViewById returns the view under the generic type expected here. If the view with
      // this id is not actually a ViewStub, the assignment throws ClassCastException rather than
      // breaking to the missing-view error.
      id = R.id.layout_empty_data;
      ViewStub layoutEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyData == null) {
        break missingId;
      }

      id = R.id.layout_recycler_view;
      LinearLayout layoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecyclerView == null) {
        break missingId;
      }

      id = R.id.memoView;
      MemoView memoView = ViewBindings.findChildViewById(rootView, id);
      if (memoView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.tv_total_amount;
      LinearItem tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; getRoot later returns it
      // under that type.
      return new ActivityUserJobAndIncomeRecordBinding((ConstraintLayout) rootView,
          containerTotalJobRecord, headerContainer, itemNonMonetaryGain, itemNotTaxableIncome,
          itemTotalMoneyGain, itemUserJobRecord, itemUserTotalRevenue, itemWithholdingTax, ivYear,
          layoutEmptyData, layoutRecyclerView, memoView, recyclerView, spinnerYear,
          tvTaxNumber, tvTotalAmount);
    }
    // getResourceName converts the last assigned id into a readable name such as package:id/entry,
    // which is appended to the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
