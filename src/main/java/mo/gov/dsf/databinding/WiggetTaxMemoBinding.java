/*
 * Binds the views of the tax-memo layout to typed fields: a ConstraintLayout root, a plain View
 * `cover`, two image views, a label and a `NoneScrollHtmlTextView`. The `inflate` overloads
 * inflate the layout unattached, optionally add it to the parent, then call `bind`. `bind` finds
 * each child by ID in order and throws a NullPointerException naming the first ID that is absent.
 * `memoContainer` is not a child lookup: it is the root itself, so `rootView` and `memoContainer`
 * always refer to the same object.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.NoneScrollHtmlTextView;

public final class WiggetTaxMemoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View cover;

  @NonNull
  public final AppCompatImageView ivExpend;

  @NonNull
  public final AppCompatImageView ivPutAway;

  /**
   * Same object as rootView, filled from the root by bind rather than found among the children.
   */
  @NonNull
  public final ConstraintLayout memoContainer;

  @NonNull
  public final TextView tvLabelMemo;

  @NonNull
  public final NoneScrollHtmlTextView tvMemo;

  public WiggetTaxMemoBinding(@NonNull ConstraintLayout rootView, @NonNull View cover,
      @NonNull AppCompatImageView ivExpend, @NonNull AppCompatImageView ivPutAway,
      @NonNull ConstraintLayout memoContainer, @NonNull TextView tvLabelMemo,
      @NonNull NoneScrollHtmlTextView tvMemo) {
    this.rootView = rootView;
    this.cover = cover;
    this.ivExpend = ivExpend;
    this.ivPutAway = ivPutAway;
    this.memoContainer = memoContainer;
    this.tvLabelMemo = tvLabelMemo;
    this.tvMemo = tvMemo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiggetTaxMemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root is returned free-standing and its XML
    // layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiggetTaxMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.wigget_tax_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiggetTaxMemoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order cover, iv_expend, iv_put_away, tv_label__memo, tv_memo. `id` is set
    // before each one, so a break reports the view that failed.
    missingId: {
      id = R.id.cover;
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_expend;
      AppCompatImageView ivExpend = ViewBindings.findChildViewById(rootView, id);
      if (ivExpend == null) {
        break missingId;
      }

      id = R.id.iv_put_away;
      AppCompatImageView ivPutAway = ViewBindings.findChildViewById(rootView, id);
      if (ivPutAway == null) {
        break missingId;
      }

      // No lookup happens here, so `id` still holds iv_put_away's ID. That stale value is harmless
      // because nothing can break before `id` is reassigned. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout memoContainer = (ConstraintLayout) rootView;

      id = R.id.tv_label__memo;
      TextView tvLabelMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMemo == null) {
        break missingId;
      }

      id = R.id.tv_memo;
      NoneScrollHtmlTextView tvMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvMemo == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as memoContainer.
      return new WiggetTaxMemoBinding((ConstraintLayout) rootView, cover, ivExpend, ivPutAway,
          memoContainer, tvLabelMemo, tvMemo);
    }
    // Converts the failing numeric ID to its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
