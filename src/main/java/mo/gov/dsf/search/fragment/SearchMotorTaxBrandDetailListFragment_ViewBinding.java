/*
 * Binds the header text and the list of SearchMotorTaxBrandDetailListFragment by id, checking each
 * view's type. unbind nulls both fields and throws if it was already called.
 */
package mo.gov.dsf.search.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class SearchMotorTaxBrandDetailListFragment_ViewBinding implements Unbinder {
	public SearchMotorTaxBrandDetailListFragment target;

	@UiThread
	public SearchMotorTaxBrandDetailListFragment_ViewBinding(SearchMotorTaxBrandDetailListFragment target, View source) {
		this.target = target;

		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		// Construction fails if the layout lacks this id or if the view there is not a
		// RecyclerView.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SearchMotorTaxBrandDetailListFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields, so a second unbind throws at the check above.
		this.target = null;

		target.tvTitle = null;
		target.recyclerView = null;
	}
}
