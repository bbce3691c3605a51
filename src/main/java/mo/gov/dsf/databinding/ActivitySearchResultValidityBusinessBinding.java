/*
 * Gives typed access to the nine required children of the activity_search_result_validity_business
 * layout. inflate builds the tree, optionally adds it to a parent, and then hands it to bind. bind
 * finds each child by id in turn and constructs the binding, or stops at the first missing id and
 * throws with that id's resource name. The resulting object only stores view references for
 * callers to fill in or read.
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
 * Unlike the similar result bindings, this one has no taxpayer-number view, so bind checks one
 * child fewer.
 */
public final class ActivitySearchResultValidityBusinessBinding implements ViewBinding {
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

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultTitle;

  /**
   * Meant to be reached through bind, which passes views in the same order as these parameters
   * after confirming that each one exists.
   */
  public ActivitySearchResultValidityBusinessBinding(@NonNull ConstraintLayout rootView,
      @NonNull FancyButton btnConfirm, @NonNull NestedScrollView container,
      @NonNull MemoView containerRemark, @NonNull ConstraintLayout contentLabelTitle,
      @NonNull AppCompatImageView ivIcon, @NonNull View line1,
      @NonNull AppCompatTextView tvLabelMemo, @NonNull TextView tvResult,
      @NonNull TextView tvResultTitle) {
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so nothing is attached and no parent layout params are
   * applied.
   */
  @NonNull
  public static ActivitySearchResultValidityBusinessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchResultValidityBusinessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while passing false still lets the inflater size the root for that
    // parent type. The root is then attached explicitly only if the caller asks.
    View root = inflater.inflate(R.layout.activity_search_result_validity_business, parent, false);
    if (attachToParent) {
      // This is a NullPointerException if attachToParent is true and parent is null, so callers
      // that attach must pass a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchResultValidityBusinessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block exits either by returning a full binding or by falling out through a break. Only
    // the break path reaches the exception code after the block.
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

      // This is the last required child. If it is missing, the message names tv_result_title even
      // when every earlier child was present.
      id = R.id.tv_result_title;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      // All nine lookups succeeded, so every constructor argument is non-null. The root must also
      // be a ConstraintLayout, or the cast fails.
      return new ActivitySearchResultValidityBusinessBinding((ConstraintLayout) rootView, btnConfirm,
          container, containerRemark, contentLabelTitle, ivIcon, line1, tvLabelMemo, tvResult,
          tvResultTitle);
    }
    // The numeric id is converted back to its package:type/entry name so that the error names the
    // layout child, not just a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is thrown on purpose, so a layout with a missing child fails at
    // bind time rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
