/*
 * Keeps typed references to the views of the pending payment layout. inflate builds
 * R.layout.activity_payment_pending and hands the root to bind, which resolves nine child views by
 * id before constructing the binding. The layoutEmptyData field holds a ViewStub. Inflating that
 * stub swaps it out of the hierarchy for its own layout, and this field still points at the
 * detached stub afterwards, so the inflated view has to be taken from the return value of
 * ViewStub.inflate.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.MemoView;

public final class ActivityPaymentPendingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final SuperTextView btnConfirm;

  @NonNull
  public final CheckBox checkbox;

  /**
   * A ViewStub can be inflated only once; a second inflate call throws IllegalStateException
   * because the stub no longer has a parent.
   */
  @NonNull
  public final ViewStub layoutEmptyData;

  @NonNull
  public final MemoView memoView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSelectNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalAmount;

  public ActivityPaymentPendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull SuperTextView btnConfirm,
      @NonNull CheckBox checkbox, @NonNull ViewStub layoutEmptyData, @NonNull MemoView memoView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvSelectNumber,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnConfirm = btnConfirm;
    this.checkbox = checkbox;
    this.layoutEmptyData = layoutEmptyData;
    this.memoView = memoView;
    this.recyclerView = recyclerView;
    this.tvSelectNumber = tvSelectNumber;
    this.tvTitle = tvTitle;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static ActivityPaymentPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating without attaching returns the root view itself, which bind requires. A requested
   * attachment is done afterwards with addView, and that step needs a non-null parent.
   */
  @NonNull
  public static ActivityPaymentPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are resolved one by one, and the labeled block lets a failed lookup skip straight to the
   * error path with id still set to that lookup. If bottom_container, the first one, is missing,
   * no other lookup runs.
   */
  @NonNull
  public static ActivityPaymentPendingBinding bind(@NonNull View rootView) {
    // Each looked-up id is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      SuperTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.layout_empty_data;
      ViewStub layoutEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyData == null) {
        break missingId;
      }

      id = R.id.memoView;
      MemoView memoView = ViewBindings.findChildViewById(rootView, id);
      if (memoView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_select_number;
      TextView tvSelectNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; any other type throws
      // ClassCastException.
      return new ActivityPaymentPendingBinding((ConstraintLayout) rootView, bottomContainer,
          btnConfirm, checkbox, layoutEmptyData, memoView, recyclerView, tvSelectNumber, tvTitle,
          tvTotalAmount);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
