/*
 * Binds the activity_user_bank_record layout to a holder object: inflate turns the layout resource
 * into a view tree, then bind looks up the one required child by ID and wraps it together with the
 * root. A holder is built only when that lookup succeeds; otherwise bind throws, so an instance
 * never holds a null memoView.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.MemoView;

public final class ActivityUserBankRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MemoView memoView;

  public ActivityUserBankRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MemoView memoView) {
    this.rootView = rootView;
    this.memoView = memoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBankRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBankRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root gets layout params from the parent
    // without being added to it. Adding is left to the flag, and the flag needs a non-null parent
    // when true.
    View root = inflater.inflate(R.layout.activity_user_bank_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBankRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.memoView;
      MemoView memoView = ViewBindings.findChildViewById(rootView, id);
      if (memoView == null) {
        break missingId;
      }

      return new ActivityUserBankRecordBinding((ConstraintLayout) rootView, memoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
