/*
 * Holds typed references to the views of the activity_user_tax_return_inquiry layout under a
 * ConstraintLayout root: a header ConstraintLayout, a MemoView and three AppCompatSpinner views.
 * inflate creates the layout and then calls bind. bind checks each of the five ids in turn and
 * throws a NullPointerException naming the first one missing, so a returned binding never holds a
 * null view.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.MemoView;

public final class ActivityUserTaxReturnInquiryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final MemoView memoview;

  @NonNull
  public final AppCompatSpinner spinnerStatus;

  @NonNull
  public final AppCompatSpinner spinnerType;

  @NonNull
  public final AppCompatSpinner spinnerYear;

  public ActivityUserTaxReturnInquiryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout header, @NonNull MemoView memoview,
      @NonNull AppCompatSpinner spinnerStatus, @NonNull AppCompatSpinner spinnerType,
      @NonNull AppCompatSpinner spinnerYear) {
    this.rootView = rootView;
    this.header = header;
    this.memoview = memoview;
    this.spinnerStatus = spinnerStatus;
    this.spinnerType = spinnerType;
    this.spinnerYear = spinnerYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserTaxReturnInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach, so the view handed to bind is this layout's root; adding it to
   * parent afterwards needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityUserTaxReturnInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_tax_return_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserTaxReturnInquiryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the shared error
    // path; for example, a missing spinner_type stops binding before spinner_year is searched.
    missingId: {
      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.memoview;
      MemoView memoview = ViewBindings.findChildViewById(rootView, id);
      if (memoview == null) {
        break missingId;
      }

      id = R.id.spinner_status;
      AppCompatSpinner spinnerStatus = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStatus == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      AppCompatSpinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.spinner_year;
      AppCompatSpinner spinnerYear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerYear == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast assumes the root passed in is a ConstraintLayout.
      return new ActivityUserTaxReturnInquiryBinding((ConstraintLayout) rootView, header, memoview,
          spinnerStatus, spinnerType, spinnerYear);
    }
    // id still holds the value that failed, so its resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
