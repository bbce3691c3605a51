/*
 * Binds the fragment_payment layout, whose root is a LinearLayout, to typed final fields for
 * twelve child views: three FancyButtons, two ConstraintLayouts, two EditTexts, an image, a
 * MemoView and three TextViews. inflate builds the view tree and calls bind, which looks each
 * child up by id and stops at the first one it cannot find. A binding therefore exists only when
 * every field is filled, and it stays tied to the one view tree it was built from.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.MemoView;

public final class FragmentPaymentBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the inflated root to it; getRoot returns this field.
   */
  public final LinearLayout rootView;

  @NonNull
  public final FancyButton btnReset;

  @NonNull
  public final FancyButton btnSearch;

  @NonNull
  public final ConstraintLayout btnSelf;

  @NonNull
  public final FancyButton btnWriteScan;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final EditText etTestYear;

  @NonNull
  public final AppCompatImageView imageLeft;

  @NonNull
  public final MemoView memoView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  public FragmentPaymentBinding(LinearLayout rootView, FancyButton btnReset,
      FancyButton btnSearch, ConstraintLayout btnSelf,
      FancyButton btnWriteScan, ConstraintLayout container,
      EditText etNumber, EditText etTestYear, AppCompatImageView imageLeft,
      MemoView memoView, TextView tvLabel, TextView tvTag,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSearch = btnSearch;
    this.btnSelf = btnSelf;
    this.btnWriteScan = btnWriteScan;
    this.container = container;
    this.etNumber = etNumber;
    this.etTestYear = etTestYear;
    this.imageLeft = imageLeft;
    this.memoView = memoView;
    this.tvLabel = tvLabel;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent decides below whether addView
    // attaches, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all twelve children are found; findChildViewById searches below the
   * root, not the root itself, and a root that is not a ViewGroup yields no matches.
   */
  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Labeled block: any break jumps past the return to the exception code, skipping the remaining
    // lookups.
    missingId: {
      // Lookups run in field order, so the first absent id wins; for example, if btn_reset exists
      // but btn_search does not, id holds R.id.btn_search at the break and the message names that
      // id, while btn_self onward are never searched.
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

      id = R.id.btn_self;
      ConstraintLayout btnSelf = ViewBindings.findChildViewById(rootView, id);
      if (btnSelf == null) {
        break missingId;
      }

      id = R.id.btn_write_scan;
      FancyButton btnWriteScan = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteScan == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.et_test_year;
      EditText etTestYear = ViewBindings.findChildViewById(rootView, id);
      if (etTestYear == null) {
        break missingId;
      }

      id = R.id.image_left;
      AppCompatImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.memoView;
      // The generic lookup takes its type from the variable, so a view of another class under this
      // id fails with ClassCastException rather than a missing-view error.
      MemoView memoView = ViewBindings.findChildViewById(rootView, id);
      if (memoView == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new FragmentPaymentBinding((LinearLayout) rootView, btnReset, btnSearch, btnSelf,
          btnWriteScan, container, etNumber, etTestYear, imageLeft, memoView, tvLabel, tvTag,
          tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
