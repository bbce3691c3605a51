/*
 * Gives typed access to the views of the payment result layout. The inflate overloads build
 * R.layout.activity_payment_pay_result and pass the root to bind, which resolves eleven child
 * views by id and constructs the binding from them and the root. All fields are final and assigned
 * only in the constructor, so each instance stays tied to the view tree it was bound to. Binding
 * the same tree again yields a new instance that points at the same views.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.R;

public final class ActivityPaymentPayResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView btnReturn;

  @NonNull
  public final FancyButton btnSave;

  @NonNull
  public final FancyButton btnScreenshot;

  @NonNull
  public final LinearLayout containerTitle;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llFake;

  /**
   * Only the view is held here; the binding sets no adapter or layout manager, so the caller must
   * attach them before the list can show items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * statusContainer is a ConstraintLayout found by id beneath the root, so it is a separate view
   * from rootView even though both have that type.
   */
  @NonNull
  public final ConstraintLayout statusContainer;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTitle;

  public ActivityPaymentPayResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView btnReturn, @NonNull FancyButton btnSave,
      @NonNull FancyButton btnScreenshot, @NonNull LinearLayout containerTitle,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout llFake,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout statusContainer, @NonNull TextView tvMoney,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.btnSave = btnSave;
    this.btnScreenshot = btnScreenshot;
    this.containerTitle = containerTitle;
    this.ivIcon = ivIcon;
    this.llFake = llFake;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.statusContainer = statusContainer;
    this.tvMoney = tvMoney;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not added anywhere; the
   * caller has to place it.
   */
  @NonNull
  public static ActivityPaymentPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to build layout params for the root. attachToRoot
   * stays false so the inflater returns the root itself rather than parent, which is the view bind
   * needs. If attachToParent is true and parent is null, addView fails with NullPointerException.
   */
  @NonNull
  public static ActivityPaymentPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and break out of the labeled block at the first null, so only
   * the first missing view is reported even when several are absent. For instance, a layout
   * lacking both btn_save and ll_fake reports btn_save.
   */
  @NonNull
  public static ActivityPaymentPayResultBinding bind(@NonNull View rootView) {
    // Each looked-up id is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_return;
      SuperTextView btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.btn_save;
      FancyButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_screenshot;
      FancyButton btnScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (btnScreenshot == null) {
        break missingId;
      }

      id = R.id.container_title;
      LinearLayout containerTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_fake;
      LinearLayout llFake = ViewBindings.findChildViewById(rootView, id);
      if (llFake == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status_container;
      ConstraintLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityPaymentPayResultBinding((ConstraintLayout) rootView, btnReturn, btnSave,
          btnScreenshot, containerTitle, ivIcon, llFake, recyclerView, scrollView, statusContainer,
          tvMoney, tvTitle);
    }
    // Reached only through a break, with id left at the failed lookup, whose resource name then
    // goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
