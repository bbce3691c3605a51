package mo.gov.dsf.tax.calculation.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.TaxEditText;

/**
 * Binds the switch, the two amount inputs and the four result views of the transfer screen into
 * the activity's fields, and nulls them on unbind. Every lookup goes through
 * findRequiredViewAsType, so a missing id or a view of the wrong type throws during binding. The
 * switch must be bound before the activity attaches its checked-change listener in initViews. A
 * second unbind is rejected.
 */
public class TaxStampTransferActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * released.
   */
  public TaxStampTransferActivity activity;

  @UiThread
  public TaxStampTransferActivity_ViewBinding(TaxStampTransferActivity activity, View source) {
    this.activity = activity;
    activity.switchCompat = Utils.findRequiredViewAsType(source, R.id.switch_is_transfer, "field 'switchCompat'", SwitchCompat.class);
    activity.etBuyValue = Utils.findRequiredViewAsType(source, R.id.et_buy_value, "field 'etBuyValue'", TaxEditText.class);
    activity.etHouseRecordValue = Utils.findRequiredViewAsType(source, R.id.et_house_record_value, "field 'etHouseRecordValue'", TaxEditText.class);
    activity.tvTaxPayable = Utils.findRequiredViewAsType(source, R.id.tv_tax_payable, "field 'tvTaxPayable'", TextView.class);
    activity.tvTaxable = Utils.findRequiredViewAsType(source, R.id.tv_taxable, "field 'tvTaxable'", TextView.class);
    activity.tvPropertyTransfer = Utils.findRequiredViewAsType(source, R.id.tv_property_transfer, "field 'tvPropertyTransfer'", TextView.class);
    activity.tvVoucherStampDuty = Utils.findRequiredViewAsType(source, R.id.tv_voucher_stamp_duty, "field 'tvVoucherStampDuty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxStampTransferActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this first ensures a repeated call throws instead of silently running twice.
    this.activity = null;
    activity.switchCompat = null;
    activity.etBuyValue = null;
    activity.etHouseRecordValue = null;
    activity.tvTaxPayable = null;
    activity.tvTaxable = null;
    activity.tvPropertyTransfer = null;
    activity.tvVoucherStampDuty = null;
  }
}
