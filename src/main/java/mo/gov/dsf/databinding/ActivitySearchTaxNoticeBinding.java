/*
 * Gives typed access to the fourteen views of the activity_search_tax_notice layout: the root and
 * thirteen required children, including two buttons, an edit field, and three guidelines. inflate
 * creates the layout and forwards its root to bind, which looks up each child in a fixed order.
 * bind returns a fully populated binding, or throws with the resource name of the first child it
 * cannot find. Because the guidelines are looked up like any other child, a layout that drops one
 * fails in bind even though guidelines draw nothing. The binding stores references only and
 * attaches no listeners to the buttons or the edit field.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.MemoView;

/**
 * All fields are final and verified non-null in bind, so callers can reach any of these views
 * directly.
 */
public final class ActivitySearchTaxNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FancyButton btnReset;

  @NonNull
  public final FancyButton btnSearch;

  @NonNull
  public final ConstraintLayout contentLabelTitle;

  /**
   * The binding only exposes this edit field. Reading, validating or clearing its text is left to
   * the code that uses the binding.
   */
  @NonNull
  public final AppCompatEditText etNumber;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivYear;

  /**
   * Guidelines are ConstraintLayout anchors. They are bound here only because their ids are on the
   * required list; nothing in this class positions them.
   */
  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final View lineEdit;

  /**
   * Its id is memoView, spelled as it is here, so the lookup in bind uses R.id.memoView rather
   * than an underscore name like the other ids.
   */
  @NonNull
  public final MemoView memoView;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final TextView tvLabelYear;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final Guideline verticalGuide;

  /**
   * The parameter order must match the call in bind. Several parameters share a type (two
   * FancyButtons, two image views, three Guidelines), so a swapped pair would still compile but
   * would bind the wrong views.
   */
  public ActivitySearchTaxNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FancyButton btnReset, @NonNull FancyButton btnSearch,
      @NonNull ConstraintLayout contentLabelTitle, @NonNull AppCompatEditText etNumber,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivYear,
      @NonNull Guideline leftGuide, @NonNull View lineEdit, @NonNull MemoView memoView,
      @NonNull Guideline rightGuide, @NonNull TextView tvLabelYear, @NonNull TextView tvNumber,
      @NonNull Guideline verticalGuide) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSearch = btnSearch;
    this.contentLabelTitle = contentLabelTitle;
    this.etNumber = etNumber;
    this.ivIcon = ivIcon;
    this.ivYear = ivYear;
    this.leftGuide = leftGuide;
    this.lineEdit = lineEdit;
    this.memoView = memoView;
    this.rightGuide = rightGuide;
    this.tvLabelYear = tvLabelYear;
    this.tvNumber = tvNumber;
    this.verticalGuide = verticalGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with no parent and no attach. The caller adds the root to a window or
   * container later.
   */
  @NonNull
  public static ActivitySearchTaxNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchTaxNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false returns the layout root itself and still
    // gives it layout params matched to the parent.
    View root = inflater.inflate(R.layout.activity_search_tax_notice, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, and it needs a non-null parent. The root
      // is attached before bind runs, so it stays attached even if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchTaxNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run from btn_reset to vertical_guide, and the first one that returns null ends the
    // block with id still set to that lookup's id. For example, if left_guide and tv_number are
    // both absent, the break after left_guide stops the scan and only left_guide is reported.
    missingId: {
      id = R.id.btn_reset;
      FancyButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_search;
      FancyButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.content_label_title;
      ConstraintLayout contentLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentLabelTitle == null) {
        break missingId;
      }

      id = R.id.et_number;
      AppCompatEditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      id = R.id.line_edit;
      View lineEdit = ViewBindings.findChildViewById(rootView, id);
      if (lineEdit == null) {
        break missingId;
      }

      id = R.id.memoView;
      MemoView memoView = ViewBindings.findChildViewById(rootView, id);
      if (memoView == null) {
        break missingId;
      }

      id = R.id.right_guide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.tv_label_year;
      TextView tvLabelYear = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelYear == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // This is the last of the thirteen checks. Passing it means every child id resolved to a
      // view under the root.
      id = R.id.vertical_guide;
      Guideline verticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuide == null) {
        break missingId;
      }

      // This is reached only on full success. The cast requires the inflated root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ActivitySearchTaxNoticeBinding((ConstraintLayout) rootView, btnReset, btnSearch,
          contentLabelTitle, etNumber, ivIcon, ivYear, leftGuide, lineEdit, memoView, rightGuide,
          tvLabelYear, tvNumber, verticalGuide);
    }
    // getResourceName maps the id that was being tried to its package:type/entry name, so the
    // message names the child that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
