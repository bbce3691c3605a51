/*
 * Lists three stamp duty calculators as LinearItem rows, and each tap starts the matching
 * calculator activity. The rows are found lazily in bindEvents(), where each one gets a debounced
 * click subscription tied to this fragment. init() is empty, and the toolbar title is the same one
 * the other calculator menus use.
 */
package mo.gov.dsf.page.service.calculation.fragment

import android.view.View
import mo.gov.dsf.R
import mo.gov.dsf.common.widget.LinearItem
import mo.gov.dsf.main.fragment.common.CommonFragment
import mo.gov.dsf.page.service.calculation.activity.TaxRentContractActivity
import mo.gov.dsf.page.service.calculation.activity.TaxStampSpecialActivity
import mo.gov.dsf.page.service.calculation.activity.TaxStampTransferActivity
import support.utils.commontools.extensions.doOnDebouncingClick

class TaxStampDutyFragment : CommonFragment(R.layout.fragment_tax_stamp_duty_list){

    override fun getToolbarTitle(): String = getString(R.string.tax_calculator)

    /**
     * Resolved on first access inside bindEvents(), so the layout must define all three ids.
     */
    val itemSpecial by lazy { findViewById<LinearItem>(R.id.item_special) }
    val itemTransfer by lazy { findViewById<LinearItem>(R.id.item_transfer) }
    val itemLeaseContractStampDuty by lazy { findViewById<LinearItem>(R.id.item_lease_contract_stamp_duty) }

    override fun init() {}

    override fun bindEvents(rootView: View) {
        super.bindEvents(rootView)

        itemSpecial.doOnDebouncingClick(this).subscribe {
            startActivity(TaxStampSpecialActivity.makeIntent(mActivity))
        }

        itemTransfer.doOnDebouncingClick(this).subscribe {
            startActivity(TaxStampTransferActivity.makeIntent(mActivity))
        }

        // The lease contract row opens TaxRentContractActivity, which differs from the combined
        // rent contract and notary fee screen that is reached from the other menu.
        itemLeaseContractStampDuty.doOnDebouncingClick(this).subscribe {
            startActivity(TaxRentContractActivity.makeIntent(mActivity))
        }

    }

}
