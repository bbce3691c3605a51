/*
 * Holds typed references to the views of the payment detail layout, so callers reach them without
 * repeated lookups. Either inflate overload builds R.layout.activity_payment_pay_detail and hands
 * the new root to bind. bind finds the ten child views by id and passes them, with the root, to
 * the constructor. The fields are set once there and never reassigned, so a binding stays tied to
 * the one view tree it was built from, and another tree needs its own inflate or bind call.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.MemoView;
import mo.gov.dsf.common.widget.phonenumber.PhoneNumberView;

public final class ActivityPaymentPayDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView btnPay;

  @NonNull
  public final AppCompatImageView ivMoneyIcon;

  @NonNull
  public final MemoView memoView;

  /**
   * A ConstraintLayout Group only applies shared visibility and elevation to the views it
   * references, so it does not hold them as children.
   */
  @NonNull
  public final Group phoneGroup;

  @NonNull
  public final PhoneNumberView phoneNumberView;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPhoneMemo;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvTitle;

  public ActivityPaymentPayDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView btnPay, @NonNull AppCompatImageView ivMoneyIcon,
      @NonNull MemoView memoView, @NonNull Group phoneGroup,
      @NonNull PhoneNumberView phoneNumberView, @NonNull NestedScrollView scrollContainer,
      @NonNull TextView tvMoney, @NonNull TextView tvPhoneMemo, @NonNull TextView tvPhoneTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ivMoneyIcon = ivMoneyIcon;
    this.memoView = memoView;
    this.phoneGroup = phoneGroup;
    this.phoneNumberView = phoneNumberView;
    this.scrollContainer = scrollContainer;
    this.tvMoney = tvMoney;
    this.tvPhoneMemo = tvPhoneMemo;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the layout root typed as ConstraintLayout, because bind has already cast it to that
   * type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is left unattached.
   */
  @NonNull
  public static ActivityPaymentPayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the parent supply layout params while the inflater
   * still returns the root itself, so attaching is done by hand. When attachToParent is true,
   * parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityPaymentPayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_pay_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id beneath rootView in a fixed order and stops at the first one missing. For
   * example, if btn_pay is found but iv_money_icon is not, id still holds R.id.iv_money_icon when
   * the block is left, and that resource's name goes into the exception.
   */
  @NonNull
  public static ActivityPaymentPayDetailBinding bind(@NonNull View rootView) {
    // Each looked-up id is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_pay;
      SuperTextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.iv_money_icon;
      AppCompatImageView ivMoneyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoneyIcon == null) {
        break missingId;
      }

      id = R.id.memoView;
      MemoView memoView = ViewBindings.findChildViewById(rootView, id);
      if (memoView == null) {
        break missingId;
      }

      id = R.id.phone_group;
      Group phoneGroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneGroup == null) {
        break missingId;
      }

      id = R.id.phoneNumberView;
      PhoneNumberView phoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberView == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_phone_memo;
      TextView tvPhoneMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneMemo == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityPaymentPayDetailBinding((ConstraintLayout) rootView, btnPay, ivMoneyIcon,
          memoView, phoneGroup, phoneNumberView, scrollContainer, tvMoney, tvPhoneMemo, tvPhoneTitle,
          tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
