/*
 * Gives typed access to the children of the activity_search_result_tax_refund_info layout. inflate
 * creates the view tree and always goes through bind, and bind can also be called on its own with
 * an existing root. bind looks for ten children in a fixed order and returns a binding only if
 * every one of them is present; otherwise it throws with the resource name of the first missing
 * child. The binding holds references only and changes none of the views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.MemoView;

/**
 * The fields mirror the layout's children one to one. Because all of them are final and checked in
 * bind, a caller can use any of them without a null check.
 */
public final class ActivitySearchResultTaxRefundInfoBinding implements ViewBinding {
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

  @NonNull
  public final AppCompatTextView tvLabelMemo;

  /**
   * This is the single result text view in this layout, looked up between tv_label_memo and
   * tv_result_title. It is not set here, so its text is whatever the layout or the caller
   * provides.
   */
  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final TextView tvTaxpayerNumber;

  /**
   * Argument order must match the call in bind. Two adjacent TextView parameters, such as tvResult
   * and tvResultTitle, would compile even if swapped, which would silently point each field at the
   * wrong view.
   */
  public ActivitySearchResultTaxRefundInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FancyButton btnConfirm, @NonNull NestedScrollView container,
      @NonNull MemoView containerRemark, @NonNull ConstraintLayout contentLabelTitle,
      @NonNull AppCompatImageView ivIcon, @NonNull View line1,
      @NonNull AppCompatTextView tvLabelMemo, @NonNull TextView tvResult,
      @NonNull TextView tvResultTitle, @NonNull TextView tvTaxpayerNumber) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.containerRemark = containerRemark;
    this.contentLabelTitle = contentLabelTitle;
    this.ivIcon = ivIcon;
    this.line1 = line1;
    this.tvLabelMemo = tvLabelMemo;
    this.tvResult = tvResult;
    this.tvResultTitle = tvResultTitle;
    this.tvTaxpayerNumber = tvTaxpayerNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate with a null parent and no attach, so the returned root has no parent and
   * no layout params from one.
   */
  @NonNull
  public static ActivitySearchResultTaxRefundInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because it is used directly to add the
   * root.
   */
  @NonNull
  public static ActivitySearchResultTaxRefundInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag here is fixed. Attaching happens only in the explicit addView below, so the
    // object returned by the inflater is always the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_search_result_tax_refund_info, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws for a missing child, the view
      // has already been placed in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchResultTaxRefundInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves id at the value set just before the failed lookup. For example, if only
    // tv_result is absent, the break after its lookup keeps id at R.id.tv_result and skips
    // tv_result_title and tv_taxpayer_number.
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

      id = R.id.tv_label_memo;
      AppCompatTextView tvLabelMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMemo == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout. A different root type passed to
      // bind makes this line throw ClassCastException, not the missing-view error below.
      return new ActivitySearchResultTaxRefundInfoBinding((ConstraintLayout) rootView, btnConfirm,
          container, containerRemark, contentLabelTitle, ivIcon, line1, tvLabelMemo, tvResult,
          tvResultTitle, tvTaxpayerNumber);
    }
    // Only the first missing id is named. Other absent children further down the order are not
    // checked once the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
