/*
 * Binds TaxDsfFragment's two rows. The constructor looks each id up under source, checks it is a
 * LinearItem and stores it in the fragment, and unbind nulls both fields and the target.
 */
package mo.gov.dsf.tax.calculation.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.LinearItem;

public class TaxDsfFragment_ViewBinding implements Unbinder {
    public TaxDsfFragment target;

    @UiThread
    public TaxDsfFragment_ViewBinding(TaxDsfFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException if the id is absent or the view
        // is not a LinearItem, and the quoted field name goes into that message.
        target.itemEngineeringContract = Utils.findRequiredViewAsType(source, R.id.item_engineering_contract, "field 'itemEngineeringContract'", LinearItem.class);
        target.itemLeaseStampDuty = Utils.findRequiredViewAsType(source, R.id.item_lease_stamp_duty, "field 'itemLeaseStampDuty'", LinearItem.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaxDsfFragment target = this.target;
        // target is null after the first unbind, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemEngineeringContract = null;
        target.itemLeaseStampDuty = null;
    }
}
