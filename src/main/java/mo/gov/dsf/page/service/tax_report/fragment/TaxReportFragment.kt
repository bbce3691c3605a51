/*
 * Shows a three-column grid of tax report service tiles and opens the matching service when a
 * logged-in user taps one. initCheckedList fills mCheckData from getCheckedItem, builds an adapter
 * over it, and sets a click handler that checks login, then runs the launch through
 * AppInfoManager's period check. bindEvents listens on RxBus for EventMessage code 9005, refills
 * mCheckData in place from getCheckedItem and tells the adapter to redraw. As a result, the tile
 * set follows whatever AppVersionManager reports at that moment.
 */
package mo.gov.dsf.page.service.tax_report.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import event.EventMessage
import app.account.UserSession
import mo.gov.dsf.R
import mo.gov.dsf.common.utils.ReactStarter
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.widget.recyclerview.CustomRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.main.fragment.base.BaseFragment
import mo.gov.dsf.main.view.recyclerview.GridSpacingItemDecoration
import mo.gov.dsf.page.service.search.model.HomeTableItem
import mo.gov.dsf.page.setting.manager.AppInfoManager
import mo.gov.dsf.react.AppVersionManager
import mo.gov.dsf.webview.WebUtils
import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.bindUntilDestroyEvent

class TaxReportFragment: BaseFragment(R.layout.fragment_search_list) {

    override fun init() {
        initCheckedList()
    }

    /**
     * Looked up lazily, first used in initCheckedList once the layout exists.
     */
    val rvChecked by lazy { findViewById<RecyclerView>(R.id.rv_checked) }
    var checkedAdapter: CustomWrapRecyclerAdapter<HomeTableItem>? = null
    var mCheckData: MutableList<HomeTableItem> = mutableListOf()

    val navController: NavController
        get() = Navigation.findNavController(mActivity, R.id.home_nav_host_fragment)

    /**
     * The first five tiles are added only when AppVersionManager finds the DeclarationList app,
     * and the last two are always added. The fourth argument is the pos that the click handler
     * switches on, and it need not match list order: the tax address tile is last in the list but
     * has pos 4.
     */
    private fun getCheckedItem(): MutableList<HomeTableItem> {
        val list = mutableListOf<HomeTableItem>()
        if (AppVersionManager.getInstance().findByAppName(ReactStarter.DeclarationList) != null) {
            list.add(HomeTableItem(getString(R.string.personal_m3m4), R.drawable.ic_report1, 0, 0))
            list.add(HomeTableItem(getString(R.string.personal_m5), R.drawable.ic_report2, 0, 1))
            list.add(HomeTableItem(getString(R.string.personal_m1), R.drawable.ic_report3, 0, 2))
            list.add(HomeTableItem(getString(R.string.personal_m7), R.drawable.ic_report4, 0, 3))
            list.add(HomeTableItem(getString(R.string.personal_m10), R.drawable.ic_report6, 0, 5))
        }
        list.add(HomeTableItem(getString(R.string.ic_report7), R.drawable.ic_report7, 0, 6))
        list.add(HomeTableItem(getString(R.string.tax_address), R.drawable.tax_address, 0, 4))
        return list
    }

    private fun initCheckedList() {
        mCheckData = getCheckedItem()
        checkedAdapter = object :
            CustomWrapRecyclerAdapter<HomeTableItem>(mActivity, R.layout.item_servers_icon, mCheckData) {
            override fun convert(holder: RecyclerViewHolder, position: Int, item: HomeTableItem) {
                holder.setText(R.id.tv_content, item.title)
                holder.getImageView(R.id.iv_icon).setImageResource(item.icon)
                (holder.getView(R.id.iv_icon) as ImageView).background =
                    mActivity?.getDrawable(R.drawable.shape_corner_yellow)
            }
        }.also { it.setOnItemClickListener(object : CustomRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(holder: RecyclerViewHolder, position: Int) {
                // The login check runs before the period check, so a logged-out user only gets a
                // toast and nothing is launched.
                if (!UserSession.getInstance().isLogin()) {
                    // 引导用户登录
                    ToastUtils.showShortToast(getString(R.string.setting_go_to_login))
                    return
                }
                // Dispatch uses item.pos, not the grid position, so hidden tiles do not shift
                // which service opens. For example, with only two tiles, position 0 still carries
                // pos 6 and starts M6.
                val item = checkedAdapter!!.getItem(position) as HomeTableItem

                // The whole when block is the SuccessCallback passed to doCheckAppPeriod, so no
                // service starts unless that check calls back.
                withAppTime {
                    when (item.pos) {
                        0 -> ReactStarter.startM3M4React(mActivity)
                        1 -> ReactStarter.startM5React(mActivity)
                        2 -> ReactStarter.startM1React(mActivity)
                        3 -> ReactStarter.startM7React(mActivity)
                        5 -> ReactStarter.startM10React(mActivity)

                        6 -> ReactStarter.startM6React(mActivity)
                        // Only the tax address case runs in a coroutine bound to the fragment's
                        // lifecycle, and any exception from openWeb becomes a toast showing its
                        // message.
                        4 -> lifecycleScope.launch {
                            try {
                                WebUtils.openWeb(mActivity, true, "taxAddressDeclare")
                            } catch (e: Exception) {
                                ToastUtils.showShortToast(e.message)
                            }
                        }
                    }
                }

            }
        }) }
        // The grid's three columns match the span count of 3 given to GridSpacingItemDecoration,
        // so changing one means changing the other.
        rvChecked.layoutManager = GridLayoutManager(mActivity, 3)
        rvChecked.addItemDecoration(
            GridSpacingItemDecoration(
                3, resources.getDimensionPixelOffset(R.dimen.dp_8), false)
        )
        rvChecked.adapter = checkedAdapter
        //滑动到底部时不显示水波纹
        rvChecked.overScrollMode = View.OVER_SCROLL_NEVER
    }

    private fun withAppTime(callBack: AppInfoManager.SuccessCallback) {
        AppInfoManager.doCheckAppPeriod(this, AppInfoManager.GroupType.APP_SRV, callBack)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun bindEvents(rootView: View) {
        super.bindEvents(rootView)
        // The subscription is delivered on the main thread, because it touches the adapter, and it
        // ends when the fragment is destroyed.
        RxBus.toObservable(EventMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .doOnNext {
                // Only code 9005 rebuilds the list, and every other event code is ignored. The
                // list is cleared and refilled rather than reassigned, so mCheckData keeps the
                // same list object.
                if (it.code == 9005) {
                    mCheckData.clear()
                    mCheckData.addAll(getCheckedItem())
                    checkedAdapter?.notifyDataSetChanged()
                }
            }.subscribe()
    }
}
