/*
 * Gives typed access to the views of R.layout.activity_select_login. inflate creates the tree and
 * passes its root to bind, which finds eight child views by id in a fixed order. bind then hands
 * them, with the root cast to ConstraintLayout, to the constructor. If any id is absent, bind
 * throws a NullPointerException naming the first missing one rather than returning.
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

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.R;

public final class ActivitySelectLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * btnCrop, btnDsf and btnPersonal are typed as FancyButton from the imported library, not as a
   * framework Button, so that library's methods apply to them directly.
   */
  @NonNull
  public final FancyButton btnCrop;

  @NonNull
  public final FancyButton btnDsf;

  @NonNull
  public final FancyButton btnPersonal;

  @NonNull
  public final Guideline guidetop;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvPt;

  /**
   * Stores references without checking; only bind guarantees they are non-null.
   */
  public ActivitySelectLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull FancyButton btnCrop, @NonNull FancyButton btnDsf, @NonNull FancyButton btnPersonal,
      @NonNull Guideline guidetop, @NonNull AppCompatImageView ivLogo, @NonNull View line1,
      @NonNull TextView tvCn, @NonNull TextView tvPt) {
    this.rootView = rootView;
    this.btnCrop = btnCrop;
    this.btnDsf = btnDsf;
    this.btnPersonal = btnPersonal;
    this.guidetop = guidetop;
    this.ivLogo = ivLogo;
    this.line1 = line1;
    this.tvCn = tvCn;
    this.tvPt = tvPt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching waits for the next step, so the binding
    // wraps the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_select_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from btn_crop to tv_pt. With both of those missing, the message names btn_crop,
   * the earlier one.
   */
  @NonNull
  public static ActivitySelectLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_crop;
      FancyButton btnCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnCrop == null) {
        break missingId;
      }

      id = R.id.btn_dsf;
      FancyButton btnDsf = ViewBindings.findChildViewById(rootView, id);
      if (btnDsf == null) {
        break missingId;
      }

      id = R.id.btn_personal;
      FancyButton btnPersonal = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonal == null) {
        break missingId;
      }

      id = R.id.guidetop;
      Guideline guidetop = ViewBindings.findChildViewById(rootView, id);
      if (guidetop == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_cn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tv_pt;
      TextView tvPt = ViewBindings.findChildViewById(rootView, id);
      if (tvPt == null) {
        break missingId;
      }

      // The three FancyButton arguments share a type, so swapping two of them would compile and
      // bind the wrong buttons; the order must match the constructor.
      return new ActivitySelectLoginBinding((ConstraintLayout) rootView, btnCrop, btnDsf,
          btnPersonal, guidetop, ivLogo, line1, tvCn, tvPt);
    }
    // Only reached via break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
