/*
 * Binds the item_user_submit_tax layout: a ConstraintLayout root with a CheckBox, two Guidelines
 * and four TextViews, each held in a final field. inflate creates the tree and passes it to bind.
 * bind resolves the seven ids in a fixed order and returns a binding only when all of them are
 * present. Otherwise it throws an exception naming the first absent id.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

public final class ItemUserSubmitTaxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxDeclare;

  /**
   * The Guidelines are required like any other view; a layout without guide_1 or guide_2 makes
   * bind throw even though no other field depends on them.
   */
  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final TextView tvDeclare;

  @NonNull
  public final TextView tvEmployee;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTradeName;

  /**
   * Stores each reference as passed; bind is the path that ensures none of them is null.
   */
  public ItemUserSubmitTaxBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxDeclare, @NonNull Guideline guide1, @NonNull Guideline guide2,
      @NonNull TextView tvDeclare, @NonNull TextView tvEmployee, @NonNull TextView tvNumber,
      @NonNull TextView tvTradeName) {
    this.rootView = rootView;
    this.checkboxDeclare = checkboxDeclare;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.tvDeclare = tvDeclare;
    this.tvEmployee = tvEmployee;
    this.tvNumber = tvNumber;
    this.tvTradeName = tvTradeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserSubmitTaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSubmitTaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the returned view is this layout's root; a given parent still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.item_user_submit_tax, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserSubmitTaxBinding bind(@NonNull View rootView) {
    // Always equals the id being looked up, so the throw reports the view that stopped the
    // sequence, such as R.id.tv_employee when only that one is missing.
    int id;
    // The first null result jumps past the return to the error path; ids after it are not checked.
    missingId: {
      id = R.id.checkbox_declare;
      CheckBox checkboxDeclare = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDeclare == null) {
        break missingId;
      }

      id = R.id.guide_1;
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide_2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.tv_declare;
      TextView tvDeclare = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclare == null) {
        break missingId;
      }

      id = R.id.tv_employee;
      TextView tvEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployee == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_trade_name;
      TextView tvTradeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeName == null) {
        break missingId;
      }

      // Every lookup has succeeded; the root is cast to ConstraintLayout and would throw
      // ClassCastException for another root type.
      return new ItemUserSubmitTaxBinding((ConstraintLayout) rootView, checkboxDeclare, guide1,
          guide2, tvDeclare, tvEmployee, tvNumber, tvTradeName);
    }
    // The resource name makes the error message identify the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
