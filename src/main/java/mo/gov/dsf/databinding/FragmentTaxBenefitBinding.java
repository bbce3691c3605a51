/*
 * Gives typed access to the views of the fragment_tax_benefit layout, whose root is a
 * LinearLayout. inflate builds the layout and hands its root to bind. bind requires five children,
 * header, iv_year, layout_error_data, spinner_year and tv_remark, in that order, before
 * constructing the binding. If any is absent, bind throws with the name of the first missing id.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

public final class FragmentTaxBenefitBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatImageView ivYear;

  /**
   * Refers to the ViewStub itself. Once a stub is inflated it removes itself from the hierarchy,
   * so this field keeps pointing at the detached stub, not at the layout that replaced it.
   */
  @NonNull
  public final ViewStub layoutErrorData;

  @NonNull
  public final AppCompatSpinner spinnerYear;

  @NonNull
  public final TextView tvRemark;

  public FragmentTaxBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout header, @NonNull AppCompatImageView ivYear,
      @NonNull ViewStub layoutErrorData, @NonNull AppCompatSpinner spinnerYear,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.header = header;
    this.ivYear = ivYear;
    this.layoutErrorData = layoutErrorData;
    this.spinnerYear = spinnerYear;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaxBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params. Attaching happens afterwards through
    // addView, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_tax_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaxBenefitBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups stop at the first null. For example, with header and iv_year present but
    // layout_error_data absent, id holds R.id.layout_error_data, and spinner_year and tv_remark
    // are never searched.
    missingId: {
      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_year;
      AppCompatImageView ivYear = ViewBindings.findChildViewById(rootView, id);
      if (ivYear == null) {
        break missingId;
      }

      id = R.id.layout_error_data;
      ViewStub layoutErrorData = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorData == null) {
        break missingId;
      }

      id = R.id.spinner_year;
      AppCompatSpinner spinnerYear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerYear == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails here with
      // ClassCastException even when every child was found.
      return new FragmentTaxBenefitBinding((LinearLayout) rootView, header, ivYear,
          layoutErrorData, spinnerYear, tvRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
