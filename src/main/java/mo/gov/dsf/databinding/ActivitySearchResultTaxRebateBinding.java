/*
 * Gives typed access to the views of the activity_search_result_tax_rebate layout, so callers do
 * not look up each child by id again. An instance comes from inflate, which builds the layout and
 * passes its root to bind, or from calling bind directly on a root that is already inflated. bind
 * checks every required child in a fixed order and either returns a binding whose fields are all
 * non-null or throws, naming the first id it could not find. Once built, the binding only holds
 * references: it adds no listeners and keeps no other state.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.MemoView;

/**
 * Every instance is built with all fields set, and because each field is final, none can be
 * swapped for another view later.
 */
public final class ActivitySearchResultTaxRebateBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, and getRoot returns it, so the top of the
   * layout must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FancyButton btnConfirm;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final MemoView containerRemark;

  @NonNull
  public final ConstraintLayout contentLabelTitle;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final View line1;

  /**
   * The binding only supplies this list view and sets no adapter or layout manager on it, so the
   * caller must attach both before any items can show.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvLabelMemo;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final TextView tvTaxpayerNumber;

  /**
   * The constructor does no checks of its own. Only bind ensures that each argument was actually
   * found, so a direct caller must pass the matching views itself.
   */
  public ActivitySearchResultTaxRebateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FancyButton btnConfirm, @NonNull NestedScrollView container,
      @NonNull MemoView containerRemark, @NonNull ConstraintLayout contentLabelTitle,
      @NonNull AppCompatImageView ivIcon, @NonNull View line1, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvLabelMemo, @NonNull TextView tvResultTitle,
      @NonNull TextView tvTaxpayerNumber) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.containerRemark = containerRemark;
    this.contentLabelTitle = contentLabelTitle;
    this.ivIcon = ivIcon;
    this.line1 = line1;
    this.recyclerView = recyclerView;
    this.tvLabelMemo = tvLabelMemo;
    this.tvResultTitle = tvResultTitle;
    this.tvTaxpayerNumber = tvTaxpayerNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Covers the detached case: with no parent the root gets no layout params from a parent, and
   * nothing is attached.
   */
  @NonNull
  public static ActivitySearchResultTaxRebateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchResultTaxRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root from the parent's type, while the attach decision is left to the next step.
    View root = inflater.inflate(R.layout.activity_search_result_tax_rebate, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true. The single-argument inflate
      // passes false, so its null parent is never used here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchResultTaxRebateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the id just
    // tried, so the code after the block knows which view is missing. Lookups run in field order,
    // so if both btn_confirm and line1 are absent, btn_confirm is the one reported.
    missingId: {
      id = R.id.btn_confirm;
      FancyButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.container;
      NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_remark;
      MemoView containerRemark = ViewBindings.findChildViewById(rootView, id);
      if (containerRemark == null) {
        break missingId;
      }

      id = R.id.content_label_title;
      ConstraintLayout contentLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentLabelTitle == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_label_memo;
      AppCompatTextView tvLabelMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMemo == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.tv_taxpayer_number;
      TextView tvTaxpayerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxpayerNumber == null) {
        break missingId;
      }

      // This is reached only when all ten children were found. The cast throws ClassCastException
      // if bind was given a root that is not a ConstraintLayout.
      return new ActivitySearchResultTaxRebateBinding((ConstraintLayout) rootView, btnConfirm,
          container, containerRemark, contentLabelTitle, ivIcon, line1, recyclerView, tvLabelMemo,
          tvResultTitle, tvTaxpayerNumber);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which ends in
    // id/tv_result_title when that lookup is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a binding with a null field is never returned to a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
