/*
 * Resolves the children of the activity_search_validity_business layout into public final typed
 * fields so that form code can read its three edit fields and drive its two buttons directly. The
 * static inflate methods build the tree and route it into bind, and bind is also the entry point
 * for a tree that is already inflated. bind checks fifteen child IDs one after another, and the
 * constructor runs only once all of them are found, so every field of a returned instance is
 * non-null. If any ID is absent it throws NullPointerException, naming the first ID in lookup
 * order that failed.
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

public final class ActivitySearchValidityBusinessBinding implements ViewBinding {
  /**
   * Refers to the view given to bind, which must be a ConstraintLayout, and is what getRoot
   * exposes.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FancyButton btnReset;

  @NonNull
  public final FancyButton btnSearch;

  @NonNull
  public final ConstraintLayout contentLabelTitle;

  /**
   * etNumber, etTailNumber and etTradeName are the three AppCompatEditText fields, each bound to a
   * separate ID, so input is read per field rather than from one shared view.
   */
  @NonNull
  public final AppCompatEditText etNumber;

  @NonNull
  public final AppCompatEditText etTailNumber;

  @NonNull
  public final AppCompatEditText etTradeName;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Unlike the View-typed line field in the other search bindings, this ID must resolve to a
   * TextView here, or the assignment from findChildViewById throws ClassCastException.
   */
  @NonNull
  public final TextView labelLine;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final AppCompatTextView tvLabelTitle;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final AppCompatTextView tvTradeName;

  @NonNull
  public final Guideline verticalGuide;

  /**
   * Plain field assignment with no lookups or checks; bind is the path that ensures each argument
   * is a real, non-null child view.
   */
  public ActivitySearchValidityBusinessBinding(@NonNull ConstraintLayout rootView,
      @NonNull FancyButton btnReset, @NonNull FancyButton btnSearch,
      @NonNull ConstraintLayout contentLabelTitle, @NonNull AppCompatEditText etNumber,
      @NonNull AppCompatEditText etTailNumber, @NonNull AppCompatEditText etTradeName,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView labelLine, @NonNull Guideline leftGuide,
      @NonNull Guideline rightGuide, @NonNull AppCompatTextView tvLabelTitle,
      @NonNull TextView tvNumber, @NonNull TextView tvOr, @NonNull AppCompatTextView tvTradeName,
      @NonNull Guideline verticalGuide) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSearch = btnSearch;
    this.contentLabelTitle = contentLabelTitle;
    this.etNumber = etNumber;
    this.etTailNumber = etTailNumber;
    this.etTradeName = etTradeName;
    this.ivIcon = ivIcon;
    this.labelLine = labelLine;
    this.leftGuide = leftGuide;
    this.rightGuide = rightGuide;
    this.tvLabelTitle = tvLabelTitle;
    this.tvNumber = tvNumber;
    this.tvOr = tvOr;
    this.tvTradeName = tvTradeName;
    this.verticalGuide = verticalGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchValidityBusinessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so XML layout_ attributes on the root are not turned into
    // LayoutParams until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchValidityBusinessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root LayoutParams that fit that
    // parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_search_validity_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root whether or not it was attached, so a missing child
    // throws only after any addView has already happened.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchValidityBusinessBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it identifies the failing ID once control leaves the labelled
    // block.
    int id;
    // A failed lookup breaks out of this block, so the return inside is reached only when all
    // fifteen views were found.
    missingId: {
      id = R.id.btn_reset;
      // findChildViewById looks among the descendants of rootView and returns null when no view
      // has the ID.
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

      // The trade name and tail number fields are looked up right after et_number, so if et_number
      // is missing, its ID is the one reported and these lookups never run.
      id = R.id.et_tail_number;
      AppCompatEditText etTailNumber = ViewBindings.findChildViewById(rootView, id);
      if (etTailNumber == null) {
        break missingId;
      }

      id = R.id.et_trade_name;
      AppCompatEditText etTradeName = ViewBindings.findChildViewById(rootView, id);
      if (etTradeName == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.label_line;
      TextView labelLine = ViewBindings.findChildViewById(rootView, id);
      if (labelLine == null) {
        break missingId;
      }

      id = R.id.left_guide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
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

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tv_trade_name;
      AppCompatTextView tvTradeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeName == null) {
        break missingId;
      }

      id = R.id.vertical_guide;
      Guideline verticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuide == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout; a different root type
      // throws ClassCastException after all lookups have passed.
      return new ActivitySearchValidityBusinessBinding((ConstraintLayout) rootView, btnReset,
          btnSearch, contentLabelTitle, etNumber, etTailNumber, etTradeName, ivIcon, labelLine,
          leftGuide, rightGuide, tvLabelTitle, tvNumber, tvOr, tvTradeName, verticalGuide);
    }
    // getResourceName turns the integer ID into package:type/entry form, so a missing tv_or yields
    // a message such as "Missing required view with ID: mo.gov.dsf:id/tv_or".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
