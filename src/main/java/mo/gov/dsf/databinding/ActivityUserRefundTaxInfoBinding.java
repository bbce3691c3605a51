/*
 * Holds typed references to the views of the activity_user_refund_tax_info layout, rooted at a
 * ConstraintLayout. Both inflate overloads end in bind. bind finds six child ids in a fixed order,
 * among them a MemoView from the project's widget package, and returns a binding only when every
 * one is present; the first absent id is named in a NullPointerException.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.MemoView;

public final class ActivityUserRefundTaxInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final AppCompatImageView ivYear;

  /**
   * Typed as MemoView, so the view at memo_container must be that class or a subclass; the
   * assignment from the generic lookup casts it, and a view of another type fails with
   * ClassCastException.
   */
  @NonNull
  public final MemoView memoContainer;

  @NonNull
  public final AppCompatSpinner spinnerYear;

  @NonNull
  public final TextView tvEmptyYear;

  @NonNull
  public final TextView tvTaxNumber;

  public ActivityUserRefundTaxInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerContainer, @NonNull AppCompatImageView ivYear,
      @NonNull MemoView memoContainer, @NonNull AppCompatSpinner spinnerYear,
      @NonNull TextView tvEmptyYear, @NonNull TextView tvTaxNumber) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.ivYear = ivYear;
    this.memoContainer = memoContainer;
    this.spinnerYear = spinnerYear;
    this.tvEmptyYear = tvEmptyYear;
    this.tvTaxNumber = tvTaxNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The returned root is detached; nothing here adds it to a view tree.
   */
  @NonNull
  public static ActivityUserRefundTaxInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done here, not by the inflater, so that the inflater returns the layout's root
   * and bind can look up its children; a true attachToParent with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityUserRefundTaxInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_refund_tax_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRefundTaxInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so the failure path can name it.
    int id;
    // Lookups run in the order of the constructor's parameters; the first null leaves the block,
    // so later views are not looked up.
    missingId: {
      id = R.id.header_container;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.iv_year;
      AppCompatImageView ivYear = ViewBindings.findChildViewById(rootView, id);
      if (ivYear == null) {
        break missingId;
      }

      id = R.id.memo_container;
      MemoView memoContainer = ViewBindings.findChildViewById(rootView, id);
      if (memoContainer == null) {
        break missingId;
      }

      id = R.id.spinner_year;
      AppCompatSpinner spinnerYear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerYear == null) {
        break missingId;
      }

      id = R.id.tv_empty_year;
      TextView tvEmptyYear = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyYear == null) {
        break missingId;
      }

      id = R.id.tv_tax_number;
      TextView tvTaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxNumber == null) {
        break missingId;
      }

      // Built only once all six lookups succeeded; the cast needs a ConstraintLayout root.
      return new ActivityUserRefundTaxInfoBinding((ConstraintLayout) rootView, headerContainer,
          ivYear, memoContainer, spinnerYear, tvEmptyYear, tvTaxNumber);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
