/*
 * Turns an inflated activity_search_tax_refund_info layout into one object with a typed, non-null
 * field for each of its fourteen ID-bearing child views plus the root. inflate builds the tree
 * from the layout resource and passes its root to bind. bind finds every child by ID in a fixed
 * order and either returns a complete binding or throws, naming the first ID it could not find.
 * Callers then reach the form's input field, buttons, labels, guidelines and the MemoView remark
 * container through the fields, and getRoot supplies the view to display.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.MemoView;

public final class ActivitySearchTaxRefundInfoBinding implements ViewBinding {
  /**
   * Top of the bound tree; getRoot returns this field, and bind fills it from the view it was
   * given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FancyButton btnReset;

  @NonNull
  public final FancyButton btnSearch;

  /**
   * Typed as MemoView rather than a plain view, so bind requires the view with this ID to be that
   * class or the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final MemoView containerRemark;

  @NonNull
  public final ConstraintLayout contentLabelTitle;

  @NonNull
  public final AppCompatEditText etNumber;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivYear;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final View lineEdit;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final AppCompatTextView tvLabelTitle;

  @NonNull
  public final TextView tvLabelYear;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final Guideline verticalGuide;

  /**
   * Only assigns fields and never validates them; going through bind is what guarantees that each
   * argument refers to a view that was really found.
   */
  public ActivitySearchTaxRefundInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FancyButton btnReset, @NonNull FancyButton btnSearch,
      @NonNull MemoView containerRemark, @NonNull ConstraintLayout contentLabelTitle,
      @NonNull AppCompatEditText etNumber, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivYear, @NonNull Guideline leftGuide, @NonNull View lineEdit,
      @NonNull Guideline rightGuide, @NonNull AppCompatTextView tvLabelTitle,
      @NonNull TextView tvLabelYear, @NonNull TextView tvNumber, @NonNull Guideline verticalGuide) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSearch = btnSearch;
    this.containerRemark = containerRemark;
    this.contentLabelTitle = contentLabelTitle;
    this.etNumber = etNumber;
    this.ivIcon = ivIcon;
    this.ivYear = ivYear;
    this.leftGuide = leftGuide;
    this.lineEdit = lineEdit;
    this.rightGuide = rightGuide;
    this.tvLabelTitle = tvLabelTitle;
    this.tvLabelYear = tvLabelYear;
    this.tvNumber = tvNumber;
    this.verticalGuide = verticalGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchTaxRefundInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchTaxRefundInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; attaching is done by addView below, and when
    // attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_search_tax_refund_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the parent already holds the root when lookup starts,
    // and a lookup failure still leaves the root attached.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchTaxRefundInfoBinding bind(@NonNull View rootView) {
    // Records the ID under test at every step so the message after the labelled block can name the
    // lookup that failed.
    int id;
    // Fourteen lookups run in sequence, and the first null jumps past the return to the throw;
    // later lookups are skipped once one fails.
    missingId: {
      id = R.id.btn_reset;
      // findChildViewById returns null instead of throwing when no descendant carries the ID,
      // which is what lets each step branch on null.
      FancyButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_search;
      FancyButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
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

      id = R.id.right_guide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.tv_label_title;
      AppCompatTextView tvLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTitle == null) {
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

      id = R.id.vertical_guide;
      Guideline verticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuide == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views, and it casts rootView, so a root
      // that is not a ConstraintLayout throws here.
      return new ActivitySearchTaxRefundInfoBinding((ConstraintLayout) rootView, btnReset, btnSearch,
          containerRemark, contentLabelTitle, etNumber, ivIcon, ivYear, leftGuide, lineEdit,
          rightGuide, tvLabelTitle, tvLabelYear, tvNumber, verticalGuide);
    }
    // For example, if iv_year is the first ID not found, the message reads "Missing required view
    // with ID: " followed by that ID's full resource name, such as "mo.gov.dsf:id/iv_year".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
