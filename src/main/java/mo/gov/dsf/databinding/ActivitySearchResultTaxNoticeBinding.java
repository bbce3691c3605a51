/*
 * Holds typed references to the views of the tax notice search result layout. inflate creates
 * R.layout.activity_search_result_tax_notice and passes its root to bind. bind resolves eleven
 * child views by id in a fixed order and builds the binding from them. Fields are final and set
 * only by the constructor, so a binding refers only to the tree that was passed to bind, and the
 * views' contents are left for the caller to fill.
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

public final class ActivitySearchResultTaxNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FancyButton btnConfirm;

  /**
   * container is a NestedScrollView found beneath the root, so it is distinct from the
   * ConstraintLayout rootView.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final MemoView containerRemark;

  @NonNull
  public final ConstraintLayout contentLabelTitle;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * line1 is bound as a plain View, so only View methods are reachable through it without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final ConstraintLayout table;

  @NonNull
  public final AppCompatTextView tvLabelMemo;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final TextView tvTaxpayerNumber;

  public ActivitySearchResultTaxNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FancyButton btnConfirm, @NonNull NestedScrollView container,
      @NonNull MemoView containerRemark, @NonNull ConstraintLayout contentLabelTitle,
      @NonNull AppCompatImageView ivIcon, @NonNull View line1, @NonNull ConstraintLayout table,
      @NonNull AppCompatTextView tvLabelMemo, @NonNull TextView tvResult,
      @NonNull TextView tvResultTitle, @NonNull TextView tvTaxpayerNumber) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.containerRemark = containerRemark;
    this.contentLabelTitle = contentLabelTitle;
    this.ivIcon = ivIcon;
    this.line1 = line1;
    this.table = table;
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
   * Inflates with no parent and leaves the root unattached.
   */
  @NonNull
  public static ActivitySearchResultTaxNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater call always passes attachToRoot false, so the returned view is the layout root
   * that bind expects. When attachToParent is true, the root is added to parent afterwards, and a
   * null parent then throws NullPointerException.
   */
  @NonNull
  public static ActivitySearchResultTaxNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_result_tax_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is tried in turn against the views beneath rootView, and the first miss jumps past the
   * constructor call. Example: if content_label_title is absent, btn_confirm, container and
   * container_remark are found first. id is then R.id.content_label_title at the jump, and that
   * name appears in the exception.
   */
  @NonNull
  public static ActivitySearchResultTaxNoticeBinding bind(@NonNull View rootView) {
    // Each looked-up id is kept so a missing view can be named in the exception.
    int id;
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

      // content_label_title and table are both ConstraintLayouts found by id, separate from the
      // ConstraintLayout root.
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

      id = R.id.table;
      ConstraintLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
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

      // The root must be a ConstraintLayout here, or the cast throws ClassCastException after all
      // eleven lookups have passed.
      return new ActivitySearchResultTaxNoticeBinding((ConstraintLayout) rootView, btnConfirm,
          container, containerRemark, contentLabelTitle, ivIcon, line1, table, tvLabelMemo, tvResult,
          tvResultTitle, tvTaxpayerNumber);
    }
    // Turns the id of the first failed lookup into its resource name, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
