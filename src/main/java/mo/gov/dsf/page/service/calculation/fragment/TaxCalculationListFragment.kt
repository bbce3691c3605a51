/*
 * Shows the tax calculator menu as a grid of five fixed items and routes each tap by its position.
 * init() calls initCheckedList(), which builds the item list, wraps it in an adapter that binds
 * title and icon, attaches the click handler and sets up a three-column grid. Three positions
 * navigate inside the home navigation graph, and only while the current destination is
 * homeFragment. The other two start activities directly.
 */
package mo.gov.dsf.page.service.calculation.fragment

import android.view.View
import android.widget.ImageView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mo.gov.dsf.R
import mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.main.fragment.base.BaseFragment
import mo.gov.dsf.main.view.recyclerview.GridSpacingItemDecoration
import mo.gov.dsf.page.service.calculation.activity.TaxIncomeSupplementaryActivity
import mo.gov.dsf.page.service.calculation.activity.TaxUrbanHouseActivity
import mo.gov.dsf.page.service.search.model.HomeTableItem

class TaxCalculationListFragment() : BaseFragment(R.layout.fragment_search_list){

    /**
     * Resolved on first access, which happens in initCheckedList() from init(), so the layout must
     * already be inflated and contain rv_checked.
     */
    val rvChecked by lazy { findViewById<RecyclerView>(R.id.rv_checked) }

    /**
     * Null until initCheckedList() runs. After that it holds the adapter attached to rvChecked.
     */
    var checkedAdapter: CustomWrapRecyclerAdapter<HomeTableItem>? = null

    /**
     * Holds the same list instance that is handed to the adapter, replaced on each
     * initCheckedList() call.
     */
    var mCheckData = listOf<HomeTableItem>()


    /**
     * Builds a fresh list on each call, reading titles through getString, so the fragment must be
     * attached to a context. The list order fixes the click positions handled in
     * initCheckedList().
     */
    private fun getCheckedItem(): List<HomeTableItem> {
        val itemList = ArrayList<HomeTableItem>()
        itemList.add(HomeTableItem(getString(R.string.tax_occupational), R.drawable.ic_home_cal1, 0, 0))
        itemList.add(HomeTableItem(getString(R.string.tax_urban_housing), R.drawable.ic_home_cal2, 0, 1))
        itemList.add(HomeTableItem(getString(R.string.tax_income_supplementary), R.drawable.ic_home_cal3, 0, 2))
        itemList.add(HomeTableItem(getString(R.string.tax_stamp_duty), R.drawable.ic_home_cal4, 0, 3))
        itemList.add(HomeTableItem(getString(R.string.tax_dsf_fee2), R.drawable.ic_home_cal5, 0, 4))
        return itemList
    }

    private fun initCheckedList() {
        val list = getCheckedItem()
        mCheckData = list
        // The adapter gets the same list as mCheckData, so both reflect one snapshot of the five
        // items.
        checkedAdapter = object : CustomWrapRecyclerAdapter<HomeTableItem>(mActivity, R.layout.item_servers_icon, list) {
            override fun convert(holder: RecyclerViewHolder, position: Int, item: HomeTableItem) {
                holder.setText(R.id.tv_content, item.title)
                holder.getImageView(R.id.iv_icon).setImageResource(item.icon)
                // Every item gets the same purple rounded background behind its icon, whatever the
                // item is.
                holder.getView<ImageView>(R.id.iv_icon).background = resources.getDrawable(R.drawable.shape_corner_purple)
            }
        }

        // Item positions follow the order built in getCheckedItem()
        checkedAdapter?.setOnItemClickListener { holder, position ->
            when (position) {
                // Navigating with an action that isn't defined for the current destination throws
                // IllegalArgumentException, so this check skips the tap when the graph has already
                // left homeFragment, such as after a quick second tap.
                0 -> if (navController.currentDestination?.id == R.id.homeFragment)
                    navController.navigate(R.id.action_homeFragment_to_taxOccupationalFragment)
                // Activity targets need no destination check because they bypass the navigation
                // graph.
                1 -> startActivity(TaxUrbanHouseActivity.makeIntent(mActivity))
                2 -> startActivity(TaxIncomeSupplementaryActivity.makeIntent(mActivity))
                3 -> if (navController.currentDestination?.id == R.id.homeFragment)
                    navController.navigate(R.id.action_homeFragment_to_taxStampDutyFragment)
                4 -> if (navController.currentDestination?.id == R.id.homeFragment)
                    navController.navigate(R.id.action_homeFragment_to_taxDsfFragment)
            }
        }

        // With three columns, the five items lay out as one row of three and one row of two.
        rvChecked.layoutManager = GridLayoutManager(mActivity, 3)
        rvChecked.adapter = checkedAdapter
        // The column count passed here matches the grid's span count of 3 so that spacing lines up
        // with the columns.
        rvChecked.addItemDecoration(GridSpacingItemDecoration(3, resources.getDimensionPixelOffset(R.dimen.dp_8), false))
        rvChecked.overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun init() {
        initCheckedList()
    }

    override fun bindEvents(rootView: View) {
        super.bindEvents(rootView)
    }

    /**
     * Looked up again on every access from the activity's nav host view, so it needs the activity
     * to contain home_nav_host_fragment. Otherwise findNavController throws.
     */
    val navController: NavController
        get() = Navigation.findNavController(mActivity, R.id.home_nav_host_fragment)

}
