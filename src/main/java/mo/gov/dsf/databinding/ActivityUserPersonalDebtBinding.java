/*
 * Holds typed references to the views of the activity_user_personal_debt layout, whose root is a
 * NestedScrollView. Callers either use inflate, which builds the layout and passes its root to
 * bind, or call bind on a root they inflated themselves. bind resolves twelve child ids in a fixed
 * order and constructs the instance only after all are found, so every field of a returned binding
 * is non-null. The first id that cannot be found ends binding with a NullPointerException naming
 * that id.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.LinearItem;

public final class ActivityUserPersonalDebtBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it receives to this type, so a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing it
   * shows or hides that set in one step.
   */
  @NonNull
  public final Group groupParent;

  @NonNull
  public final AppCompatImageView ivIconMemo;

  /**
   * Holds the stub found at bind time; ViewStub.inflate replaces the stub in the hierarchy with
   * the inflated layout, but this field still refers to the stub.
   */
  @NonNull
  public final ViewStub layoutEmptyData;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final LinearItem tvDetail;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvReferenceNumber;

  @NonNull
  public final TextView tvResult;

  public ActivityUserPersonalDebtBinding(@NonNull NestedScrollView rootView,
      @NonNull Group groupParent, @NonNull AppCompatImageView ivIconMemo,
      @NonNull ViewStub layoutEmptyData, @NonNull Guideline leftGuide, @NonNull View line1,
      @NonNull RecyclerView recyclerView, @NonNull Guideline rightGuide, @NonNull TextView tvDate,
      @NonNull LinearItem tvDetail, @NonNull TextView tvNote, @NonNull TextView tvReferenceNumber,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.groupParent = groupParent;
    this.ivIconMemo = ivIconMemo;
    this.layoutEmptyData = layoutEmptyData;
    this.leftGuide = leftGuide;
    this.line1 = line1;
    this.recyclerView = recyclerView;
    this.rightGuide = rightGuide;
    this.tvDate = tvDate;
    this.tvDetail = tvDetail;
    this.tvNote = tvNote;
    this.tvReferenceNumber = tvReferenceNumber;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_
   * attributes in the XML are dropped.
   */
  @NonNull
  public static ActivityUserPersonalDebtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to create matching layout params, and attachment is
   * always false so bind receives the layout's own root; the root is added by hand when
   * attachToParent is true, which needs a non-null parent or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityUserPersonalDebtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_personal_debt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPersonalDebtBinding bind(@NonNull View rootView) {
    // Carries the id under lookup so that, after a break, the code below the block can report
    // which one was missing.
    int id;
    // Each lookup breaks out of this labeled block at its first null, so only the first missing id
    // in this order is reported: if both tv_date and tv_note are absent, the message names
    // tv_date.
    missingId: {
      id = R.id.group_parent;
      Group groupParent = ViewBindings.findChildViewById(rootView, id);
      if (groupParent == null) {
        break missingId;
      }

      id = R.id.iv_icon_memo;
      AppCompatImageView ivIconMemo = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMemo == null) {
        break missingId;
      }

      id = R.id.layout_empty_data;
      ViewStub layoutEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyData == null) {
        break missingId;
      }

      id = R.id.left_guide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_guide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      LinearItem tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_reference_number;
      TextView tvReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the layout's root to be
      // a NestedScrollView.
      return new ActivityUserPersonalDebtBinding((NestedScrollView) rootView, groupParent,
          ivIconMemo, layoutEmptyData, leftGuide, line1, recyclerView, rightGuide, tvDate,
          tvDetail, tvNote, tvReferenceNumber, tvResult);
    }
    // getResourceName returns the full package:type/entry name of the id, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
