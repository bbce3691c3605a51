/*
 * Binds the item_personal_search_title layout: a ConstraintLayout root, which also serves as
 * containerTitle, plus an icon and a title text. bind checks iv_icon and then tv_title, and throws
 * naming whichever is missing first. Either inflate overload ends in bind.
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

public final class ItemPersonalSearchTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set from the same cast root as rootView, so both fields refer to one view, and a change made
   * through either one affects the other.
   */
  @NonNull
  public final ConstraintLayout containerTitle;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  public ItemPersonalSearchTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerTitle, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerTitle = containerTitle;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_personal_search_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalSearchTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast sits inside the labelled block but never triggers a break; a root of the wrong
      // type throws ClassCastException, not the missing-ID exception.
      ConstraintLayout containerTitle = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPersonalSearchTitleBinding((ConstraintLayout) rootView, containerTitle, ivIcon,
          tvTitle);
    }
    // id still holds the last value set before the break; if iv_icon is found and tv_title is not,
    // the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
