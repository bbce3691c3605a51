/*
 * Resolves data-binding objects for five layouts of this package. A layout resource id is first
 * mapped through INTERNAL_LAYOUT_ID_LOOKUP to a small local number. The view's tag is then checked
 * against the expected "layout/<name>_0" string, and the matching binding class is built only when
 * the tag matches. getLayoutId runs the reverse path, from such a tag back to the resource id.
 * collectDependencies hands the caller one more mapper to consult for layouts not listed here.
 */
package com.ixmeto.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmeto.sdk.databinding.ActivityAdBindingImpl;
import com.ixmeto.sdk.databinding.ActivityTransferBindingImpl;
import com.ixmeto.sdk.databinding.BocMacauItemPaymentBindingImpl;
import com.ixmeto.sdk.databinding.BocMacauItemPaymentEnBindingImpl;
import com.ixmeto.sdk.databinding.BocMacauPayDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * stay free to mean "not one of these layouts".
   */
  public static final int LAYOUT_ACTIVITYAD = 1;

  public static final int LAYOUT_ACTIVITYTRANSFER = 2;

  public static final int LAYOUT_BOCMACAUITEMPAYMENT = 3;

  public static final int LAYOUT_BOCMACAUITEMPAYMENTEN = 4;

  public static final int LAYOUT_BOCMACAUPAYDIALOG = 5;

  /**
   * Keyed by R.layout id and valued by the LAYOUT_ constants, sized for the five entries filled in
   * the static block below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ad, LAYOUT_ACTIVITYAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer, LAYOUT_ACTIVITYTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boc_macau_item_payment, LAYOUT_BOCMACAUITEMPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boc_macau_item_payment_en, LAYOUT_BOCMACAUITEMPAYMENTEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boc_macau_pay_dialog, LAYOUT_BOCMACAUPAYDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_ad yields 1, while any resource id not in the table yields 0
    // and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is what confirms that the view was inflated from the layout the id names, so a
      // view without a tag is rejected before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAD: {
          // Each case accepts only the _0 tag of its own layout. A known layout id paired with a
          // different tag throws instead of returning null.
          if ("layout/activity_ad_0".equals(tag)) {
            return new ActivityAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSFER: {
          if ("layout/activity_transfer_0".equals(tag)) {
            return new ActivityTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_BOCMACAUITEMPAYMENT: {
          if ("layout/boc_macau_item_payment_0".equals(tag)) {
            return new BocMacauItemPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for boc_macau_item_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_BOCMACAUITEMPAYMENTEN: {
          if ("layout/boc_macau_item_payment_en_0".equals(tag)) {
            return new BocMacauItemPaymentEnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for boc_macau_item_payment_en is invalid. Received: " + tag);
        }
        case  LAYOUT_BOCMACAUPAYDIALOG: {
          if ("layout/boc_macau_pay_dialog_0".equals(tag)) {
            return new BocMacauPayDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for boc_macau_pay_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view to read a tag from, so this returns null instead of
    // throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0. For example, "layout/activity_ad_0" gives
    // R.layout.activity_ad, while "layout/other_0" gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so only id 0 maps to a name, "_all", and
    // every other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base-adapters mapper from the data-binding library is the single dependency listed.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Holds the same five layouts as INTERNAL_LAYOUT_ID_LOOKUP, but keyed by tag, so the two
     * tables must be kept in step when a layout is added.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_ad_0", R.layout.activity_ad);
      sKeys.put("layout/activity_transfer_0", R.layout.activity_transfer);
      sKeys.put("layout/boc_macau_item_payment_0", R.layout.boc_macau_item_payment);
      sKeys.put("layout/boc_macau_item_payment_en_0", R.layout.boc_macau_item_payment_en);
      sKeys.put("layout/boc_macau_pay_dialog_0", R.layout.boc_macau_pay_dialog);
    }
  }
}
