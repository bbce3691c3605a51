/*
 * Binds widget_linear_item: a row with header and footer text, a leading icon, a trailing arrow,
 * top and bottom divider views and four guidelines. bind looks up ten children by ID in a fixed
 * order and takes the ConstraintLayout root as container. A binding is returned only when every
 * child exists; otherwise bind throws for the first missing one. The two inflate overloads differ
 * only in whether a parent is given.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

public final class WidgetLinearItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Guidelines are ordinary child views to the lookup, so each must carry its ID in the XML or
   * bind fails.
   */
  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final View bottomLine;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvFootText;

  @NonNull
  public final TextView tvHeaderText;

  /**
   * Twelve positional arguments, which bind passes in this exact order. Swapping two of the same
   * type, such as two guidelines or the two TextViews, would still compile but wire the wrong
   * views.
   */
  public WidgetLinearItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuide, @NonNull View bottomLine, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivRightArrow,
      @NonNull Guideline leftGuide, @NonNull Guideline rightGuide, @NonNull Guideline topGuide,
      @NonNull View topLine, @NonNull TextView tvFootText, @NonNull TextView tvHeaderText) {
    this.rootView = rootView;
    this.bottomGuide = bottomGuide;
    this.bottomLine = bottomLine;
    this.container = container;
    this.ivIcon = ivIcon;
    this.ivRightArrow = ivRightArrow;
    this.leftGuide = leftGuide;
    this.rightGuide = rightGuide;
    this.topGuide = topGuide;
    this.topLine = topLine;
    this.tvFootText = tvFootText;
    this.tvHeaderText = tvHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLinearItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLinearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds layout params only; the addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.widget_linear_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLinearItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the failing view. The compiler also
    // requires it to be assigned before any break.
    int id;
    missingId: {
      id = R.id.bottom_guide;
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // No lookup and so no break here; the root itself is the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      AppCompatImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // Guideline checks are spread out: bottom_guide was checked first, then left, right and top
      // follow in that order.
      id = R.id.left_guide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.right_guide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.top_guide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_foot_text;
      TextView tvFootText = ViewBindings.findChildViewById(rootView, id);
      if (tvFootText == null) {
        break missingId;
      }

      id = R.id.tv_header_text;
      TextView tvHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
        break missingId;
      }

      return new WidgetLinearItemBinding((ConstraintLayout) rootView, bottomGuide, bottomLine,
          container, ivIcon, ivRightArrow, leftGuide, rightGuide, topGuide, topLine, tvFootText,
          tvHeaderText);
    }
    // Example: if tv_foot_text is missing but the eight views checked before it exist, bind
    // reaches here with id = R.id.tv_foot_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
