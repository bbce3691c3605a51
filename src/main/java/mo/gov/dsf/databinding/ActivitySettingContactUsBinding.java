/*
 * Gives typed access to the views of R.layout.activity_setting_contact_us. inflate creates the
 * tree and passes its root to bind, which looks up ten views by id in a fixed order. The
 * constructor stores them together with the root cast to ConstraintLayout. A missing id stops bind
 * with a NullPointerException that names it, so an instance exists only when every field is
 * filled. Six of the fields are LinearItem, a widget from the app's own common.widget package.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.LinearItem;

public final class ActivitySettingContactUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  /**
   * iconEmail1 and iconEmail2 are separate image views, each needing its own id in the layout;
   * losing either one makes bind fail.
   */
  @NonNull
  public final AppCompatImageView iconEmail1;

  @NonNull
  public final AppCompatImageView iconEmail2;

  @NonNull
  public final LinearItem itemEmail;

  @NonNull
  public final LinearItem itemMainPhone;

  @NonNull
  public final LinearItem itemOpinions;

  @NonNull
  public final LinearItem itemSearchPhone;

  /**
   * Despite the tv prefix, tvContactType and tvOther are LinearItem, not TextView, so TextView
   * methods cannot be called on them directly.
   */
  @NonNull
  public final LinearItem tvContactType;

  @NonNull
  public final LinearItem tvOther;

  public ActivitySettingContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight,
      @NonNull AppCompatImageView iconEmail1, @NonNull AppCompatImageView iconEmail2,
      @NonNull LinearItem itemEmail, @NonNull LinearItem itemMainPhone,
      @NonNull LinearItem itemOpinions, @NonNull LinearItem itemSearchPhone,
      @NonNull LinearItem tvContactType, @NonNull LinearItem tvOther) {
    this.rootView = rootView;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.iconEmail1 = iconEmail1;
    this.iconEmail2 = iconEmail2;
    this.itemEmail = itemEmail;
    this.itemMainPhone = itemMainPhone;
    this.itemOpinions = itemOpinions;
    this.itemSearchPhone = itemSearchPhone;
    this.tvContactType = tvContactType;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivitySettingContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches during inflation. Attaching
    // happens below, and only when asked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_setting_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingContactUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if item_email is absent, guide_left through icon_email2 are found first. Then the
    // break leaves id equal to R.id.item_email, and the later items are never searched.
    missingId: {
      id = R.id.guide_left;
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.icon_email1;
      AppCompatImageView iconEmail1 = ViewBindings.findChildViewById(rootView, id);
      if (iconEmail1 == null) {
        break missingId;
      }

      id = R.id.icon_email2;
      AppCompatImageView iconEmail2 = ViewBindings.findChildViewById(rootView, id);
      if (iconEmail2 == null) {
        break missingId;
      }

      id = R.id.item_email;
      // The lookup result is cast to LinearItem on assignment. A view of another class under
      // item_email throws ClassCastException here instead of producing the missing-view message.
      LinearItem itemEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemEmail == null) {
        break missingId;
      }

      id = R.id.item_main_phone;
      LinearItem itemMainPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemMainPhone == null) {
        break missingId;
      }

      id = R.id.item_opinions;
      LinearItem itemOpinions = ViewBindings.findChildViewById(rootView, id);
      if (itemOpinions == null) {
        break missingId;
      }

      id = R.id.item_search_phone;
      LinearItem itemSearchPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchPhone == null) {
        break missingId;
      }

      id = R.id.tv_contact_type;
      LinearItem tvContactType = ViewBindings.findChildViewById(rootView, id);
      if (tvContactType == null) {
        break missingId;
      }

      id = R.id.tv_other;
      LinearItem tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast of rootView is the last check, and
      // the argument order must match the constructor because six arguments share the LinearItem
      // type.
      return new ActivitySettingContactUsBinding((ConstraintLayout) rootView, guideLeft, guideRight,
          iconEmail1, iconEmail2, itemEmail, itemMainPhone, itemOpinions, itemSearchPhone,
          tvContactType, tvOther);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
