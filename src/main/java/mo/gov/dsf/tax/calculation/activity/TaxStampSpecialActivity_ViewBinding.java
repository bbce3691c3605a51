/*
 * Binds the seven views of the special stamp-duty screen into the activity's public fields and
 * clears them on unbind. Each lookup uses findRequiredViewAsType, which throws if the id is absent
 * or the view has another type. The two rate text views are bound here together with the inputs
 * and the result views. Unbind may run only once.
 */
package mo.gov.dsf.tax.calculation.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.TaxEditText;

public class TaxStampSpecialActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null here to reject a second call.
   */
  public TaxStampSpecialActivity activity;

  @UiThread
  public TaxStampSpecialActivity_ViewBinding(TaxStampSpecialActivity activity, View source) {
    this.activity = activity;
    activity.tvApplicableTaxRateOne = Utils.findRequiredViewAsType(source, R.id.tv_applicable_tax_rate_one, "field 'tvApplicableTaxRateOne'", TextView.class);
    activity.tvTaxPayableOne = Utils.findRequiredViewAsType(source, R.id.tv_tax_payable_one, "field 'tvTaxPayableOne'", TextView.class);
    activity.tvApplicableTaxRateTwo = Utils.findRequiredViewAsType(source, R.id.tv_applicable_tax_rate_two, "field 'tvApplicableTaxRateTwo'", TextView.class);
    activity.tvTaxPayableTwo = Utils.findRequiredViewAsType(source, R.id.tv_tax_payable_two, "field 'tvTaxPayableTwo'", TextView.class);
    activity.tvTaxableIncome = Utils.findRequiredViewAsType(source, R.id.tv_able_income, "field 'tvTaxableIncome'", TextView.class);
    // The inputs must be bound before the activity subscribes to their changes, or the streams
    // would be built from null fields.
    activity.etSaleValue = Utils.findRequiredViewAsType(source, R.id.et_label_sale_value, "field 'etSaleValue'", TaxEditText.class);
    activity.etHouseRecordValue = Utils.findRequiredViewAsType(source, R.id.et_house_record_value, "field 'etHouseRecordValue'", TaxEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxStampSpecialActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored reference first makes any repeated unbind fail fast with the exception
    // above.
    this.activity = null;
    activity.tvApplicableTaxRateOne = null;
    activity.tvTaxPayableOne = null;
    activity.tvApplicableTaxRateTwo = null;
    activity.tvTaxPayableTwo = null;
    activity.tvTaxableIncome = null;
    activity.etSaleValue = null;
    activity.etHouseRecordValue = null;
  }
}
