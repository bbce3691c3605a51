/*
 * Binds the item_user_income_notice_detail_header layout: a LinearLayout root and six LinearItem
 * rows exposed as final fields. A caller inflates through either inflate overload, or wraps an
 * existing tree with bind. bind checks the six ids one by one and stops at the first one that is
 * missing.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.LinearItem;

public final class ItemUserIncomeNoticeDetailHeaderBinding implements ViewBinding {
  /**
   * bind casts the root it receives to LinearLayout, so this field's type fixes what the layout's
   * top element must be.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearItem itemAllowance;

  @NonNull
  public final LinearItem itemBillingSerialNumber;

  @NonNull
  public final LinearItem itemCttno;

  @NonNull
  public final LinearItem itemSendDate;

  @NonNull
  public final LinearItem itemSourceOfIncome;

  @NonNull
  public final LinearItem itemUserJobRecord;

  /**
   * Takes the references as given; only bind checks them for null before calling here.
   */
  public ItemUserIncomeNoticeDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearItem itemAllowance, @NonNull LinearItem itemBillingSerialNumber,
      @NonNull LinearItem itemCttno, @NonNull LinearItem itemSendDate,
      @NonNull LinearItem itemSourceOfIncome, @NonNull LinearItem itemUserJobRecord) {
    this.rootView = rootView;
    this.itemAllowance = itemAllowance;
    this.itemBillingSerialNumber = itemBillingSerialNumber;
    this.itemCttno = itemCttno;
    this.itemSendDate = itemSendDate;
    this.itemSourceOfIncome = itemSourceOfIncome;
    this.itemUserJobRecord = itemUserJobRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserIncomeNoticeDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is not in any hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserIncomeNoticeDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false, so the inflater returns the layout root itself; attaching,
    // if requested, is done on the next lines.
    View root = inflater.inflate(R.layout.item_user_income_notice_detail_header, parent, false);
    // attachToParent true with a null parent fails at addView, so callers passing true must supply
    // a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserIncomeNoticeDetailHeaderBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it identifies the view that was
    // not found.
    int id;
    // A null result breaks straight to the throw; later ids are never looked up once one is
    // missing.
    missingId: {
      id = R.id.item_allowance;
      LinearItem itemAllowance = ViewBindings.findChildViewById(rootView, id);
      if (itemAllowance == null) {
        break missingId;
      }

      id = R.id.item_billing_serial_number;
      LinearItem itemBillingSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemBillingSerialNumber == null) {
        break missingId;
      }

      id = R.id.item_cttno;
      LinearItem itemCttno = ViewBindings.findChildViewById(rootView, id);
      if (itemCttno == null) {
        break missingId;
      }

      id = R.id.item_send_date;
      LinearItem itemSendDate = ViewBindings.findChildViewById(rootView, id);
      if (itemSendDate == null) {
        break missingId;
      }

      id = R.id.item_source_of_income;
      LinearItem itemSourceOfIncome = ViewBindings.findChildViewById(rootView, id);
      if (itemSourceOfIncome == null) {
        break missingId;
      }

      id = R.id.item_user_job_record;
      LinearItem itemUserJobRecord = ViewBindings.findChildViewById(rootView, id);
      if (itemUserJobRecord == null) {
        break missingId;
      }

      // Only runs after all six lookups found their views.
      return new ItemUserIncomeNoticeDetailHeaderBinding((LinearLayout) rootView, itemAllowance,
          itemBillingSerialNumber, itemCttno, itemSendDate, itemSourceOfIncome, itemUserJobRecord);
    }
    // Converts the failing id to its resource name so the exception says which layout entry is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
