/*
 * Binds the five views of SearchTaxRefundInfoActivity into its public fields from a layout root,
 * and clears them again. The constructor looks up each id with Utils.findRequiredViewAsType, which
 * both finds the view and checks its type. unbind nulls every field and its own target, so a
 * second call throws IllegalStateException instead of clearing twice.
 */
package mo.gov.dsf.search.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.app.android.R;

public class SearchTaxRefundInfoActivity_ViewBinding implements Unbinder {
    public SearchTaxRefundInfoActivity target;

    @UiThread
    public SearchTaxRefundInfoActivity_ViewBinding(SearchTaxRefundInfoActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is missing or the view
        // has another type.
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", AppCompatEditText.class);
        target.tvLabelYear = Utils.findRequiredViewAsType(source, R.id.tv_label_year, "field 'tvLabelYear'", TextView.class);
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", FancyButton.class);
        target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", FancyButton.class);
        target.ivYear = Utils.findRequiredViewAsType(source, R.id.iv_year, "field 'ivYear'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchTaxRefundInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, which makes any later call to unbind hit the check
        // above.
        this.target = null;

        target.etNumber = null;
        target.tvLabelYear = null;
        target.btnSearch = null;
        target.btnReset = null;
        target.ivYear = null;
    }
}
