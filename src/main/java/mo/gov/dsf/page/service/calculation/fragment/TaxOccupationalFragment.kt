/*
 * Offers three occupational tax calculator variants as LinearItem rows, and each tap opens a
 * separate activity. The rows are resolved lazily from the layout the first time bindEvents()
 * touches them, and each gets a debounced click subscription tied to this fragment. init() has no
 * work to do, so all behaviour lives in bindEvents().
 */
package mo.gov.dsf.page.service.calculation.fragment

import android.view.View
import mo.gov.dsf.R
import mo.gov.dsf.common.widget.LinearItem
import mo.gov.dsf.main.fragment.common.CommonFragment
import mo.gov.dsf.page.service.calculation.activity.TaxMoreSixtyFiveActivity
import mo.gov.dsf.page.service.calculation.activity.TaxNormalActivity
import mo.gov.dsf.page.service.calculation.activity.TaxSixtyFiveActivity
import support.utils.commontools.extensions.doOnDebouncingClick

class TaxOccupationalFragment : CommonFragment(R.layout.fragment_tax_occupational_list){

    override fun getToolbarTitle(): String = getString(R.string.tax_calculator)

    /**
     * Lazy lookup, so these ids must exist in fragment_tax_occupational_list before bindEvents()
     * runs.
     */
    val itemNormal by lazy { findViewById<LinearItem>(R.id.item_normal) }
    val itemSixtyFive by lazy { findViewById<LinearItem>(R.id.item_sixty_five) }
    val itemSixtyFiveUp by lazy { findViewById<LinearItem>(R.id.item_sixty_five_up) }

    override fun init() {}

    override fun bindEvents(rootView: View) {
        super.bindEvents(rootView)

        // Each row maps to exactly one activity, which gets its intent from that activity's
        // makeIntent with the host activity as context.
        itemNormal.doOnDebouncingClick(this).subscribe {
            startActivity(TaxNormalActivity.makeIntent(mActivity))
        }

        itemSixtyFive.doOnDebouncingClick(this).subscribe {
            startActivity(TaxSixtyFiveActivity.makeIntent(mActivity))
        }

        itemSixtyFiveUp.doOnDebouncingClick(this).subscribe {
            startActivity(TaxMoreSixtyFiveActivity.makeIntent(mActivity))
        }
    }
}
