/*
 * Presents a fixed menu of four employment tax inquiries and opens the matching search activity
 * when one is tapped. initRecyclerView builds the item list and binds it through a
 * CustomRecyclerAdapter. A tap first requires a logged-in session and then goes through
 * AppInfoManager.doCheckAppPeriod before the destination is started. Separately, bindEvents
 * listens on RxBus for event messages that either navigate back or open the job and income record
 * page after a delay.
 */
package mo.gov.dsf.page.setting.fragment

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.UserSession
import progress.ProgressView
import event.EventMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import mo.gov.dsf.R
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.widget.LinearItem
import mo.gov.dsf.common.widget.recyclerview.CustomRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.main.fragment.common.CommonFragment
import mo.gov.dsf.page.service.search.activity.IncomeNoticeDetailActivity
import mo.gov.dsf.page.service.search.activity.JobAndIncomeRecordActivity
import mo.gov.dsf.page.service.search.activity.RebatePlanInfoActivity
import mo.gov.dsf.page.service.search.activity.RefundTaxInfoActivity
import mo.gov.dsf.page.setting.manager.AppInfoManager
import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.bindUntilDestroyEvent

class OccupationTaxListFragment : CommonFragment(R.layout.fragment_user_occupation_tax_list){

    /**
     * index identifies the destination opened on tap and does not depend on the item's position in
     * the list.
     */
    inner class Item(var title : String, var icon : Int , var iconBg : Int , var index : Int)

    private fun buildItem(title : String, icon : Int , iconBg : Int , index : Int) : Item {
        return Item(title, icon, iconBg, index)
    }

    private var itemList : MutableList<Item> = mutableListOf()

    val recyclerView: RecyclerView by lazy { findViewById(R.id.recycler_view) as RecyclerView }

    private fun initRecyclerView(){

        // Building a fresh list on each call keeps repeated initialisation from duplicating
        // entries.
        itemList = mutableListOf()
        itemList.add(buildItem(getString(R.string.user_job_and_income_record), R.drawable.ic_job_and_income_record, R.drawable.gradient_cheng, 0))
        itemList.add(buildItem(getString(R.string.user_income_assessment_notice), R.drawable.ic_income_assessment_notice, R.drawable.gradient_green, 1))
        itemList.add(buildItem(getString(R.string.user_refund_tax_information), R.drawable.ic_user_refund_tax, R.drawable.gradient_red, 2))
        itemList.add(buildItem(getString(R.string.user_tax_rebate_plan), R.drawable.ic_user_tax_rebate_plan, R.drawable.gradient_blue2, 3))

        val adapter = object : CustomRecyclerAdapter<Item>(mActivity, R.layout.item_user_occupation_tax_list, itemList){
            override fun convert(viewHolder: RecyclerViewHolder, index: Int, t: Item) {
                val linearItem = viewHolder.getView<LinearItem>(R.id.item)

                linearItem.setHeaderText(t.title)
                linearItem.setHeaderIcon(t.icon)
                linearItem.setHeaderIconBg(t.iconBg)
            }

        }

        recyclerView.addItemDecoration(DividerItemDecoration(mActivity, RecyclerView.VERTICAL))
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.adapter = adapter

        // The index passed here is the tapped adapter position, which is mapped to the item's own
        // index below.
        adapter.setOnItemClickListener { view, index ->

            if(!UserSession.getInstance().isLogin()){
                ToastUtils.showShortToast(getString(R.string.setting_go_to_login))
                return@setOnItemClickListener
            }

            // The host activity must implement ProgressView or this cast throws; the destination
            // is started from the callback passed to the period check for the APP_SRV group.
            AppInfoManager.doCheckAppPeriod(mActivity as ProgressView, AppInfoManager.GroupType.APP_SRV) {
                // getOrNull turns an out-of-range position into null, which falls through to the
                // empty else branch, so nothing opens.
                when(itemList.getOrNull(index)?.index){
                    0->{
                        startActivity(JobAndIncomeRecordActivity.makeIntent(mActivity))
                    }
                    1->{
                        startActivity(IncomeNoticeDetailActivity.makeIntent(mActivity))
                    }
                    2->{
                        startActivity(RefundTaxInfoActivity.makeIntent(mActivity))
                    }
                    3->{
                        startActivity(RebatePlanInfoActivity.makeIntent(mActivity))
                    }
                    else ->{}
                }
            }
        }
    }

    /**
     * Looked up from the activity's nav host on every access rather than stored.
     */
    val navController: NavController
        get() = Navigation.findNavController(mActivity, R.id.home_nav_host_fragment)

    override fun bindEvents(rootView: View) {
        super.bindEvents(rootView)

        // Messages are handled on the main thread, and codes other than the two below are ignored.
        RxBus.toObservable(EventMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .doOnNext { eventMessage: EventMessage ->
                // 1001: go back to the previous page, 9006: open the job and income record page
                when (eventMessage.code) {
                    // Both actions are posted through runOnHandler with a delay of 200 rather than
                    // run at once.
                    1001 -> runOnHandler({
                        if (null != navController) {
                            navController.navigateUp()
                        }
                    }, 200)
                    9006 -> runOnHandler({
                        startActivity(JobAndIncomeRecordActivity.makeIntent(mActivity))
                    }, 200)

                    else -> {}
                }
            }
            .subscribe()
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.user_employment_tax_inquiry)
    }

    /**
     * init only builds the menu; event handling is set up separately in bindEvents.
     */
    override fun init() {
        initRecyclerView()
    }
}
