/*
 * Binds TaxStampDutyFragment's three rows by looking up their ids under source as LinearItem and
 * writing them into the fragment's fields; unbind reverses that, once.
 */
package mo.gov.dsf.tax.calculation.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.LinearItem;

public class TaxStampDutyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    public TaxStampDutyFragment target;

    @UiThread
    public TaxStampDutyFragment_ViewBinding(TaxStampDutyFragment target, View source) {
        this.target = target;

        // A missing id, or a view that is not a LinearItem, makes this throw IllegalStateException
        // naming the field.
        target.itemSpecial = Utils.findRequiredViewAsType(source, R.id.item_special, "field 'itemSpecial'", LinearItem.class);
        target.itemTransfer = Utils.findRequiredViewAsType(source, R.id.item_transfer, "field 'itemTransfer'", LinearItem.class);
        target.itemLeaseContractStampDuty = Utils.findRequiredViewAsType(source, R.id.item_lease_contract_stamp_duty, "field 'itemLeaseContractStampDuty'", LinearItem.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaxStampDutyFragment target = this.target;
        // Unbinding twice throws instead of clearing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemSpecial = null;
        target.itemTransfer = null;
        target.itemLeaseContractStampDuty = null;
    }
}
