/*
 * Binds TaxOccupationalFragment's three rows by id under the given root, casting each to
 * LinearItem, and clears them in unbind. After unbind the instance cannot be used again.
 */
package mo.gov.dsf.tax.calculation.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.LinearItem;

public class TaxOccupationalFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; that null marks the bindings as already
     * cleared.
     */
    public TaxOccupationalFragment target;

    @UiThread
    public TaxOccupationalFragment_ViewBinding(TaxOccupationalFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException with this field description if the id is missing under
        // source or the view is not a LinearItem.
        target.itemNormal = Utils.findRequiredViewAsType(source, R.id.item_normal, "field 'itemNormal'", LinearItem.class);
        target.itemSixtyFive = Utils.findRequiredViewAsType(source, R.id.item_sixty_five, "field 'itemSixtyFive'", LinearItem.class);
        target.itemSixtyFiveUp = Utils.findRequiredViewAsType(source, R.id.item_sixty_five_up, "field 'itemSixtyFiveUp'", LinearItem.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaxOccupationalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding on to the unbound views.
        target.itemNormal = null;
        target.itemSixtyFive = null;
        target.itemSixtyFiveUp = null;
    }
}
