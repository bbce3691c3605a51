/*
 * Binds the five search buttons of SearchListFragment by id and clears them again on unbind.
 * Construction fails if the layout lacks any of them, and unbind may be called only once.
 */
package mo.gov.dsf.search.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class SearchListFragment_ViewBinding implements Unbinder {
	public SearchListFragment target;

	@UiThread
	public SearchListFragment_ViewBinding(SearchListFragment target, View source) {
		this.target = target;

		// Uses plain findRequiredView with no cast because the fields are typed as View; the
		// quoted field name appears in the error if the id is missing.
		target.btnMotorVehicleTax = Utils.findRequiredView(source, R.id.btn_motor_vehicle_tax, "field 'btnMotorVehicleTax'");
		target.btnValidityBusinessTax = Utils.findRequiredView(source, R.id.btn_validity_business_tax, "field 'btnValidityBusinessTax'");
		target.btnRefundProfessionalTax = Utils.findRequiredView(source, R.id.btn_refund_professional_tax, "field 'btnRefundProfessionalTax'");
		target.btnOccupationalTaxRebateProgram = Utils.findRequiredView(source, R.id.btn_occupational_tax_rebate_program, "field 'btnOccupationalTaxRebateProgram'");
		target.btnNotice = Utils.findRequiredView(source, R.id.btn_notice, "field 'btnNotice'");
	}

	@Override
	@CallSuper
	public void unbind() {
		SearchListFragment target = this.target;
		// Clearing target before nulling the fields makes any repeated call throw here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.btnMotorVehicleTax = null;
		target.btnValidityBusinessTax = null;
		target.btnRefundProfessionalTax = null;
		target.btnOccupationalTaxRebateProgram = null;
		target.btnNotice = null;
	}
}
