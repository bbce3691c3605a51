/*
 * Shows three fixed tax shortcuts as a three-column grid and routes each tap by its position.
 * getCheckedItem builds the items in a fixed order, and the click handler switches on the same
 * positions, so the two must be kept in step. The first and third entries navigate with actions
 * defined from homeFragment, while the second starts TaxReminderActivity directly.
 */
package mo.gov.dsf.page.tax_info.fragment

import android.view.View
import android.widget.ImageView
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mo.gov.dsf.R
import mo.gov.dsf.common.widget.recyclerview.CustomRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.main.fragment.base.BaseFragment
import mo.gov.dsf.page.service.search.model.HomeTableItem
import mo.gov.dsf.page.tax_info.activity.TaxReminderActivity

class TaxInfoListFragment : BaseFragment(R.layout.fragment_tax_information_list) {

    val rvChecked: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_checked) }

    var mCheckData: List<HomeTableItem> = mutableListOf()

    var checkedAdapter: CustomWrapRecyclerAdapter<HomeTableItem>? = null

    override fun init() {
        initCheckedList()
    }

    override fun bindEvents(rootView: View) {
        super.bindEvents(rootView)
    }

    /**
     * This order fixes the position each tap is dispatched on: index 0 is benefits, 1 is reminders
     * and 2 is formalities. Reordering here without changing the when block sends taps to the
     * wrong screen.
     */
    private fun getCheckedItem(): List<HomeTableItem> {
        val itemList = mutableListOf<HomeTableItem>()
        itemList.add(HomeTableItem(getString(R.string.tax_benefit), R.drawable.ic_home_tax1, 0, 0))
        itemList.add(HomeTableItem(getString(R.string.tax_reminder), R.drawable.ic_home_tax2, 0, 1))
        itemList.add(HomeTableItem(getString(R.string.tax_formalities), R.drawable.ic_home_tax3, 0, 2))
        return itemList
    }

    private fun initCheckedList() {
        mCheckData = getCheckedItem()
        checkedAdapter = object : CustomWrapRecyclerAdapter<HomeTableItem>(
            mActivity,
            R.layout.item_servers_icon,
            mCheckData
        ) {
            override fun convert(
                holder: RecyclerViewHolder,
                position: Int,
                item: HomeTableItem
            ) {
                holder.setText(R.id.tv_content, item.title)
                holder.getImageView(R.id.iv_icon).setImageResource(item.icon)

                // Every bound icon gets the same shape_corner_blue background, whatever the item.
                holder.getView<ImageView>(R.id.iv_icon).background =
                    resources.getDrawable(R.drawable.shape_corner_blue)
            }
        }.also { it.setOnItemClickListener(object : CustomRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(holder: RecyclerViewHolder, position: Int) {
                when(position) {
                    0 -> {
                        // Navigating only from homeFragment matters because these action ids
                        // belong to that destination. If the controller is already elsewhere, for
                        // example after a quick second tap, navigate would throw instead of doing
                        // nothing.
                        val currentDestination: NavDestination? = navController.currentDestination
                        if(currentDestination?.id == R.id.homeFragment)
                            navController.navigate(R.id.action_homeFragment_to_taxBenefitFragment)
                    }
                    1 -> {
                        startActivity(TaxReminderActivity.makeIntent(mActivity))
                    }
                    2 -> {
                        val currentDestination: NavDestination? = navController.currentDestination
                        if(currentDestination?.id == R.id.homeFragment)
                            navController.navigate(R.id.action_homeFragment_to_taxFormalitiesListFragment)
                    }
                }
            }
        }) }
        // Three columns place the three items on a single row.
        rvChecked.layoutManager = GridLayoutManager(mActivity, 3)
        rvChecked.adapter = checkedAdapter
        rvChecked.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    }

    /**
     * Resolved from the activity's home_nav_host_fragment on each access rather than stored, so it
     * can be read from click handlers at any time after the view exists.
     */
    val navController: NavController
        get() = Navigation.findNavController(mActivity, R.id.home_nav_host_fragment)
}
