/*
 * Holds typed references to the views of the fragment_search_motor_list layout, so callers reach
 * them without their own lookups. Either inflate overload builds the view tree from that layout
 * and passes its root to bind. bind looks up each required child by id in a fixed order and calls
 * the constructor only once all of them are found. The constructor just stores the views in final
 * fields, and the root is a NestedScrollView. If the layout lacks any of the ids, bind throws
 * instead of returning a partial binding.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

public final class FragmentSearchMotorListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * NestedScrollView, so a root of any other type fails there with a ClassCastException.
   */
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout contentLabelTitle;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so one
   * call shows or hides several views together.
   */
  @NonNull
  public final Group dateGroup;

  @NonNull
  public final ConstraintLayout environmentallyCar;

  @NonNull
  public final ConstraintLayout heavyMotor;

  @NonNull
  public final AppCompatImageView ivCar;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ImageView ivMotor;

  @NonNull
  public final AppCompatImageView ivNormal;

  @NonNull
  public final AppCompatImageView ivYear;

  /**
   * Guidelines only position other views inside the ConstraintLayout and draw nothing; like
   * rightGuide, this one is bound the same way as any other view with an id.
   */
  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final ConstraintLayout lightMotor;

  /**
   * Held as a plain View, like line3 and line4, so only base View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final ConstraintLayout normalCar;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final TextView tvDateSelectN;

  @NonNull
  public final TextView tvDateSelectO;

  @NonNull
  public final TextView tvEnvironmentally;

  @NonNull
  public final TextView tvHeavy;

  @NonNull
  public final AppCompatTextView tvLabelTitle;

  @NonNull
  public final TextView tvLightMotor;

  @NonNull
  public final TextView tvMotor;

  @NonNull
  public final TextView tvNormal;

  public FragmentSearchMotorListBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout contentLabelTitle, @NonNull Group dateGroup,
      @NonNull ConstraintLayout environmentallyCar, @NonNull ConstraintLayout heavyMotor,
      @NonNull AppCompatImageView ivCar, @NonNull AppCompatImageView ivIcon,
      @NonNull ImageView ivMotor, @NonNull AppCompatImageView ivNormal,
      @NonNull AppCompatImageView ivYear, @NonNull Guideline leftGuide,
      @NonNull ConstraintLayout lightMotor, @NonNull View line2, @NonNull View line3,
      @NonNull View line4, @NonNull ConstraintLayout normalCar, @NonNull Guideline rightGuide,
      @NonNull TextView tvCar, @NonNull AppCompatTextView tvDate, @NonNull TextView tvDateSelectN,
      @NonNull TextView tvDateSelectO, @NonNull TextView tvEnvironmentally, @NonNull TextView tvHeavy,
      @NonNull AppCompatTextView tvLabelTitle, @NonNull TextView tvLightMotor,
      @NonNull TextView tvMotor, @NonNull TextView tvNormal) {
    this.rootView = rootView;
    this.contentLabelTitle = contentLabelTitle;
    this.dateGroup = dateGroup;
    this.environmentallyCar = environmentallyCar;
    this.heavyMotor = heavyMotor;
    this.ivCar = ivCar;
    this.ivIcon = ivIcon;
    this.ivMotor = ivMotor;
    this.ivNormal = ivNormal;
    this.ivYear = ivYear;
    this.leftGuide = leftGuide;
    this.lightMotor = lightMotor;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.normalCar = normalCar;
    this.rightGuide = rightGuide;
    this.tvCar = tvCar;
    this.tvDate = tvDate;
    this.tvDateSelectN = tvDateSelectN;
    this.tvDateSelectO = tvDateSelectO;
    this.tvEnvironmentally = tvEnvironmentally;
    this.tvHeavy = tvHeavy;
    this.tvLabelTitle = tvLabelTitle;
    this.tvLightMotor = tvLightMotor;
    this.tvMotor = tvMotor;
    this.tvNormal = tvNormal;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower NestedScrollView return type, so callers get
   * the concrete root without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with a null parent and false, so the root gets no layout
   * params from a container and is not attached.
   */
  @NonNull
  public static FragmentSearchMotorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater only so the root's layout params can be generated from
   * it. Attaching is done afterwards with addView and only when attachToParent is true. A true
   * flag with a null parent fails at parent.addView with a NullPointerException.
   */
  @NonNull
  public static FragmentSearchMotorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_motor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up 26 child views by id, in the order written, through ViewBindings.findChildViewById,
   * which searches the children of rootView rather than rootView itself. It works on an existing
   * view, so it can also bind a root inflated elsewhere, provided the root is a NestedScrollView
   * and contains all these ids.
   */
  @NonNull
  public static FragmentSearchMotorListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Example: if the first 21 lookups succeed but tv_heavy is absent, the break happens with id
    // equal to R.id.tv_heavy. The lookups from tv_label_title onward are then never run, so only
    // that one missing view is reported.
    missingId: {
      id = R.id.content_label_title;
      ConstraintLayout contentLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentLabelTitle == null) {
        break missingId;
      }

      id = R.id.date_group;
      Group dateGroup = ViewBindings.findChildViewById(rootView, id);
      if (dateGroup == null) {
        break missingId;
      }

      id = R.id.environmentally_car;
      ConstraintLayout environmentallyCar = ViewBindings.findChildViewById(rootView, id);
      if (environmentallyCar == null) {
        break missingId;
      }

      id = R.id.heavy_motor;
      ConstraintLayout heavyMotor = ViewBindings.findChildViewById(rootView, id);
      if (heavyMotor == null) {
        break missingId;
      }

      id = R.id.iv_car;
      AppCompatImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_motor;
      ImageView ivMotor = ViewBindings.findChildViewById(rootView, id);
      if (ivMotor == null) {
        break missingId;
      }

      id = R.id.iv_normal;
      AppCompatImageView ivNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivNormal == null) {
        break missingId;
      }

      id = R.id.iv_year;
      AppCompatImageView ivYear = ViewBindings.findChildViewById(rootView, id);
      if (ivYear == null) {
        break missingId;
      }

      id = R.id.left_guide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.light_motor;
      ConstraintLayout lightMotor = ViewBindings.findChildViewById(rootView, id);
      if (lightMotor == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.normal_car;
      ConstraintLayout normalCar = ViewBindings.findChildViewById(rootView, id);
      if (normalCar == null) {
        break missingId;
      }

      id = R.id.right_guide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.tv_car;
      TextView tvCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_select_n;
      TextView tvDateSelectN = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSelectN == null) {
        break missingId;
      }

      id = R.id.tv_date_select_o;
      TextView tvDateSelectO = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSelectO == null) {
        break missingId;
      }

      id = R.id.tv_environmentally;
      TextView tvEnvironmentally = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvironmentally == null) {
        break missingId;
      }

      id = R.id.tv_heavy;
      TextView tvHeavy = ViewBindings.findChildViewById(rootView, id);
      if (tvHeavy == null) {
        break missingId;
      }

      id = R.id.tv_label_title;
      AppCompatTextView tvLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTitle == null) {
        break missingId;
      }

      id = R.id.tv_light_motor;
      TextView tvLightMotor = ViewBindings.findChildViewById(rootView, id);
      if (tvLightMotor == null) {
        break missingId;
      }

      id = R.id.tv_motor;
      TextView tvMotor = ViewBindings.findChildViewById(rootView, id);
      if (tvMotor == null) {
        break missingId;
      }

      id = R.id.tv_normal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null. The cast assumes the root type from
      // the layout and throws ClassCastException for any other view type.
      return new FragmentSearchMotorListBinding((NestedScrollView) rootView, contentLabelTitle,
          dateGroup, environmentallyCar, heavyMotor, ivCar, ivIcon, ivMotor, ivNormal, ivYear,
          leftGuide, lightMotor, line2, line3, line4, normalCar, rightGuide, tvCar, tvDate,
          tvDateSelectN, tvDateSelectO, tvEnvironmentally, tvHeavy, tvLabelTitle, tvLightMotor,
          tvMotor, tvNormal);
    }
    // Turns the numeric id into its resource name, so the message names the missing view instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers of bind and inflate never receive a
    // binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
