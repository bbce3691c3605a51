/*
 * Holds typed references to the views of the activity_user_rebate_plan_info layout, rooted at a
 * ConstraintLayout. inflate builds the layout and forwards its root to bind; bind can also be
 * called on a root inflated elsewhere. bind resolves seven child ids in order and creates the
 * instance only if all of them exist. Otherwise it throws a NullPointerException naming the first
 * id it could not find.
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

public final class ActivityUserRebatePlanInfoBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final AppCompatImageView ivTotalIcon;

  @NonNull
  public final AppCompatImageView ivYear;

  @NonNull
  public final AppCompatSpinner spinnerYear;

  @NonNull
  public final ConstraintLayout totalContainer;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final TextView tvTaxNumber;

  public ActivityUserRebatePlanInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerContainer, @NonNull AppCompatImageView ivTotalIcon,
      @NonNull AppCompatImageView ivYear, @NonNull AppCompatSpinner spinnerYear,
      @NonNull ConstraintLayout totalContainer, @NonNull TextView tvMemo,
      @NonNull TextView tvTaxNumber) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.ivTotalIcon = ivTotalIcon;
    this.ivYear = ivYear;
    this.spinnerYear = spinnerYear;
    this.totalContainer = totalContainer;
    this.tvMemo = tvMemo;
    this.tvTaxNumber = tvTaxNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityUserRebatePlanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so bind always sees the layout's own root rather than the parent;
   * when attachToParent is true the root is added afterwards, and parent must then be non-null.
   */
  @NonNull
  public static ActivityUserRebatePlanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_rebate_plan_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRebatePlanInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path below names the view that was missing.
    int id;
    // A null result breaks out of the block at once, skipping the remaining lookups; for example,
    // a missing iv_year is reported even if tv_memo is missing too.
    missingId: {
      id = R.id.header_container;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.iv_total_icon;
      AppCompatImageView ivTotalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalIcon == null) {
        break missingId;
      }

      id = R.id.iv_year;
      AppCompatImageView ivYear = ViewBindings.findChildViewById(rootView, id);
      if (ivYear == null) {
        break missingId;
      }

      id = R.id.spinner_year;
      AppCompatSpinner spinnerYear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerYear == null) {
        break missingId;
      }

      id = R.id.total_container;
      ConstraintLayout totalContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalContainer == null) {
        break missingId;
      }

      id = R.id.tv_memo;
      TextView tvMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvMemo == null) {
        break missingId;
      }

      id = R.id.tv_tax_number;
      TextView tvTaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxNumber == null) {
        break missingId;
      }

      // All seven views were found; the cast assumes the root is the layout's ConstraintLayout.
      return new ActivityUserRebatePlanInfoBinding((ConstraintLayout) rootView, headerContainer,
          ivTotalIcon, ivYear, spinnerYear, totalContainer, tvMemo, tvTaxNumber);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
