/*
 * Puts the vehicle detail screen's views into the fields of a SearchVehicleDetailActivity and
 * later clears them. The constructor must run before the activity reads any of those fields.
 * unbind may run only once, and after it the binding holds no activity.
 */
package mo.gov.dsf.search.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class SearchVehicleDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the bound activity until unbind and is null afterwards, which is how a second unbind
	 * is detected.
	 */
	public SearchVehicleDetailActivity target;

	@UiThread
	public SearchVehicleDetailActivity_ViewBinding(SearchVehicleDetailActivity target, View source) {
		this.target = target;

		// Each lookup searches source for the id and casts the view to the given class. If the
		// view is absent or of another type it fails, naming the quoted field in the message, so a
		// layout that lacks any of these views stops construction here.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
		target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
		target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
		target.tvNumberResult = Utils.findRequiredViewAsType(source, R.id.tv_number_result, "field 'tvNumberResult'", TextView.class);
		target.tvPowerResult = Utils.findRequiredViewAsType(source, R.id.tv_power_result, "field 'tvPowerResult'", TextView.class);
		target.tvApprovalNumberResult = Utils.findRequiredViewAsType(source, R.id.tv_approval_number_result, "field 'tvApprovalNumberResult'", TextView.class);
		target.tvSearchTaxPriceResult = Utils.findRequiredViewAsType(source, R.id.tv_search_tax_price_result, "field 'tvSearchTaxPriceResult'", TextView.class);
		target.tvOriginalTaxResult = Utils.findRequiredViewAsType(source, R.id.tv_original_tax_result, "field 'tvOriginalTaxResult'", TextView.class);
		target.tvDeductionOfTaxesResult = Utils.findRequiredViewAsType(source, R.id.tv_deduction_of_taxes_result, "field 'tvDeductionOfTaxesResult'", TextView.class);
		target.tvSearchTaxPayableResult = Utils.findRequiredViewAsType(source, R.id.tv_search_tax_payable_result, "field 'tvSearchTaxPayableResult'", TextView.class);
		target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
		// The class passed must match the view type in the layout: this one is an
		// AppCompatImageView, the groups are ConstraintLayout Group views, and tvRemarkContent is
		// an HtmlTextView.
		target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
		target.groupImage = Utils.findRequiredViewAsType(source, R.id.group_image, "field 'groupImage'", Group.class);
		target.groupNormal = Utils.findRequiredViewAsType(source, R.id.group_normal, "field 'groupNormal'", Group.class);
		target.tvRemarkContent = Utils.findRequiredViewAsType(source, R.id.tv_remark_content, "field 'tvRemarkContent'", HtmlTextView.class);
		target.groupRemark = Utils.findRequiredViewAsType(source, R.id.group_remark, "field 'groupRemark'", Group.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// A local copy lets this.target be cleared first while the fields are still nulled through
		// it.
		SearchVehicleDetailActivity target = this.target;
		// A second call fails loudly instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling every field drops the activity's references to the views so they are not kept
		// after unbinding, and the activity must not use these fields afterwards.
		target.tvTitle = null;
		target.tvMemo = null;
		target.tvBrand = null;
		target.tvModel = null;
		target.tvNumberResult = null;
		target.tvPowerResult = null;
		target.tvApprovalNumberResult = null;
		target.tvSearchTaxPriceResult = null;
		target.tvOriginalTaxResult = null;
		target.tvDeductionOfTaxesResult = null;
		target.tvSearchTaxPayableResult = null;
		target.tvDate = null;
		target.image = null;
		target.groupImage = null;
		target.groupNormal = null;
		target.tvRemarkContent = null;
		target.groupRemark = null;
	}
}
