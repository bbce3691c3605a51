/*
 * Gives typed access to the views of layout activity_user_mailing_address. inflate creates the
 * layout and hands its root to bind. bind looks up nine child views in a fixed order and builds
 * the object only if all nine exist; otherwise it throws NullPointerException naming the first
 * missing id. The root must be a ConstraintLayout, and all references are kept in final fields.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.MemoView;

public final class ActivityUserMailingAddressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout card;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to every view
   * it references.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivLabel;

  @NonNull
  public final ViewStub layoutEmptyData;

  /**
   * Typed as plain View, so any kind of view with id line1 satisfies the lookup in bind.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvAddress;

  /**
   * Despite its prefix, this is a MemoView, and bind requires the view with id tv_date to be that
   * type.
   */
  @NonNull
  public final MemoView tvDate;

  @NonNull
  public final TextView tvTitle;

  public ActivityUserMailingAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout card, @NonNull Group group, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivLabel, @NonNull ViewStub layoutEmptyData, @NonNull View line1,
      @NonNull TextView tvAddress, @NonNull MemoView tvDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.group = group;
    this.ivBg = ivBg;
    this.ivLabel = ivLabel;
    this.layoutEmptyData = layoutEmptyData;
    this.line1 = line1;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserMailingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserMailingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the attachToParent check below alone decides whether the
    // root is added to parent.
    View root = inflater.inflate(R.layout.activity_user_mailing_address, parent, false);
    // Calling with attachToParent true but a null parent causes addView to throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserMailingAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each assignment to id comes just before its search. When a break exits the block, id
      // therefore holds the view that was absent; for example, a layout without iv_label reports
      // R.id.iv_label.
      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_label;
      AppCompatImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.layout_empty_data;
      // Finds the ViewStub only while it has not yet been inflated, because inflating replaces it
      // in the hierarchy.
      ViewStub layoutEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyData == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_date;
      MemoView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This casts the root to ConstraintLayout, so binding a root of any other type throws
      // ClassCastException.
      return new ActivityUserMailingAddressBinding((ConstraintLayout) rootView, card, group, ivBg,
          ivLabel, layoutEmptyData, line1, tvAddress, tvDate, tvTitle);
    }
    // Runs only after a break; the resource name of the failing id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
