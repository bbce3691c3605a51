/*
 * Looks up the views of the activity_search_tax_rebate layout by ID and holds them as typed final
 * fields, so callers never call findViewById themselves. Callers either go through inflate, which
 * builds the view tree and hands its root to bind, or call bind on a tree that is already
 * inflated. bind resolves all twelve child IDs before it constructs anything, so a returned
 * binding never holds a null reference. getRoot hands back the top ConstraintLayout for use with
 * setContentView or as a child view.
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

public final class ActivitySearchTaxRebateBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to ConstraintLayout, and the value that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FancyButton btnReset;

  @NonNull
  public final FancyButton btnSearch;

  @NonNull
  public final ConstraintLayout contentLabelTitle;

  @NonNull
  public final AppCompatEditText etNumber;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final View lineEdit;

  @NonNull
  public final MemoView memoView;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumberMemo;

  @NonNull
  public final Guideline verticalGuide;

  /**
   * Stores references without looking anything up or checking them; the non-null guarantee comes
   * from bind, which only calls this after every lookup has succeeded.
   */
  public ActivitySearchTaxRebateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FancyButton btnReset, @NonNull FancyButton btnSearch,
      @NonNull ConstraintLayout contentLabelTitle, @NonNull AppCompatEditText etNumber,
      @NonNull AppCompatImageView ivIcon, @NonNull Guideline leftGuide, @NonNull View lineEdit,
      @NonNull MemoView memoView, @NonNull Guideline rightGuide, @NonNull TextView tvNumber,
      @NonNull TextView tvNumberMemo, @NonNull Guideline verticalGuide) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSearch = btnSearch;
    this.contentLabelTitle = contentLabelTitle;
    this.etNumber = etNumber;
    this.ivIcon = ivIcon;
    this.leftGuide = leftGuide;
    this.lineEdit = lineEdit;
    this.memoView = memoView;
    this.rightGuide = rightGuide;
    this.tvNumber = tvNumber;
    this.tvNumberMemo = tvNumberMemo;
    this.verticalGuide = verticalGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchTaxRebateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no LayoutParams from its layout_ XML attributes,
    // which suits a root that setContentView will own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchTaxRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent build LayoutParams from the XML while
    // attachment is left to the branch below; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_search_tax_rebate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchTaxRebateBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the ID whose view could not be
    // found.
    int id;
    // Any null lookup breaks out of this labelled block to the throw at the end, and the return is
    // reached only when all twelve lookups succeed.
    missingId: {
      id = R.id.btn_reset;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // ID.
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

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_number_memo;
      TextView tvNumberMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberMemo == null) {
        break missingId;
      }

      id = R.id.vertical_guide;
      Guideline verticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuide == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a ConstraintLayout; any other root type
      // throws ClassCastException even when every child was found.
      return new ActivitySearchTaxRebateBinding((ConstraintLayout) rootView, btnReset, btnSearch,
          contentLabelTitle, etNumber, ivIcon, leftGuide, lineEdit, memoView, rightGuide, tvNumber,
          tvNumberMemo, verticalGuide);
    }
    // Only the first missing ID in lookup order is reported; for example, if et_number and
    // tv_number are both absent, the message names et_number in package:type/entry form, such as
    // "mo.gov.dsf:id/et_number".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
