/*
 * Shows two calculator choices as LinearItem rows under a shared toolbar title, and each row
 * starts its own activity when tapped. The rows are found lazily and wired in bindEvents(). init()
 * does nothing.
 */
package mo.gov.dsf.page.service.calculation.fragment

import android.view.View
import mo.gov.dsf.R
import mo.gov.dsf.common.widget.LinearItem
import mo.gov.dsf.main.fragment.common.CommonFragment
import mo.gov.dsf.page.service.calculation.activity.TaxEngineerContractActivity
import mo.gov.dsf.page.service.calculation.activity.TaxRentContractAndNotaryFeeActivity
import support.utils.commontools.extensions.doOnDebouncingClick

class TaxDsfFragment : CommonFragment(R.layout.fragment_tax_dsf_list){

    override fun getToolbarTitle(): String = getString(R.string.tax_calculator)

    /**
     * Both rows are resolved on first use in bindEvents(), so the layout must contain these ids.
     */
    val itemEngineeringContract by lazy { findViewById<LinearItem>(R.id.item_engineering_contract) }
    val itemLeaseStampDuty by lazy { findViewById<LinearItem>(R.id.item_lease_stamp_duty) }

    override fun init() {}

    override fun bindEvents(rootView: View) {
        super.bindEvents(rootView)

        // Each tap that passes the debouncing click stream opens the engineering contract
        // calculator.
        itemEngineeringContract.doOnDebouncingClick(this).subscribe {
            startActivity(TaxEngineerContractActivity.makeIntent(mActivity))
        }

        itemLeaseStampDuty.doOnDebouncingClick(this).subscribe {
            startActivity(TaxRentContractAndNotaryFeeActivity.makeIntent(mActivity))
        }

    }

}
