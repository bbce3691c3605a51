/*
 * Binds the five views of SearchValidityBusinessActivity into its public fields from a layout
 * root, and clears them again. The constructor looks up each id with Utils.findRequiredViewAsType,
 * which checks both that the view exists and its type. unbind may succeed only once: it nulls
 * target, so a second call throws IllegalStateException.
 */
package mo.gov.dsf.search.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.app.android.R;

public class SearchValidityBusinessActivity_ViewBinding implements Unbinder {
    public SearchValidityBusinessActivity target;

    @UiThread
    public SearchValidityBusinessActivity_ViewBinding(SearchValidityBusinessActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is missing or the view
        // has another type.
        target.etTradeName = Utils.findRequiredViewAsType(source, R.id.et_trade_name, "field 'etTradeName'", AppCompatEditText.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", AppCompatEditText.class);
        target.etTailNumber = Utils.findRequiredViewAsType(source, R.id.et_tail_number, "field 'etTailNumber'", AppCompatEditText.class);
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", FancyButton.class);
        target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", FancyButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchValidityBusinessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, which makes any later call to unbind fail the check
        // above.
        this.target = null;

        target.etTradeName = null;
        target.etNumber = null;
        target.etTailNumber = null;
        target.btnSearch = null;
        target.btnReset = null;
    }
}
