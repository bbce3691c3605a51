/*
 * Shows a three-column grid of certificate services and opens a React certificate screen for the
 * tapped entry. The grid is filled only when AppVersionManager finds the ReactStarter.CerList app.
 * init builds the list and adapter. A tap needs a logged-in UserSession and then passes
 * AppInfoManager's APP_SRV period check before ReactStarter.startCerReact runs with a screen name
 * picked from the item's pos. bindEvents listens on RxBus and refills the same mCheckData list
 * whenever an EventMessage with code 9005 arrives.
 */
package mo.gov.dsf.page.service.certify

import android.view.View
import android.widget.ImageView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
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
import app.account.UserSession
import event.EventMessage
import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.bindUntilDestroyEvent

class TaxCertFragment : BaseFragment(R.layout.fragment_search_list){
    /**
     * Set once in initCheckedList; the click listener reads it with !!, and that read happens only
     * on a click, after the assignment has finished.
     */
    var checkedAdapter: CustomWrapRecyclerAdapter<HomeTableItem>? = null
    /**
     * The lazy lookup runs on first access, so the fragment's view must already exist; here that
     * first access is in initCheckedList.
     */
    val rvChecked: RecyclerView by lazy {
        findViewById(R.id.rv_checked) as RecyclerView
    }
    /**
     * bindEvents clears and refills this instance instead of reassigning it, so it stays the same
     * object that was passed to the adapter's constructor.
     */
    var mCheckData: MutableList<HomeTableItem> = mutableListOf()
    /**
     * Builds a new list on every call, and the list is empty when findByAppName returns null. The
     * fourth HomeTableItem argument is the pos that onItemClick switches on; for example, the
     * identity entry carries 7 and so starts "Identity".
     */
    private fun getCheckedItem(): MutableList<HomeTableItem> {
        return mutableListOf<HomeTableItem>().apply {
            if (AppVersionManager.getInstance().findByAppName(ReactStarter.CerList) != null) {
                add(HomeTableItem(getString(R.string.personal_progress), R.drawable.ic_cer1, 0, 0))
                add(HomeTableItem(getString(R.string.personal_debet_cer), R.drawable.ic_cer2, 0, 1))
                add(HomeTableItem(getString(R.string.tax_occupational), R.drawable.ic_cer3, 0, 2))
                add(HomeTableItem(getString(R.string.user_business_tax), R.drawable.ic_cer4, 0, 3))
                add(HomeTableItem(getString(R.string.user_income_tax), R.drawable.ic_cer5, 0, 4))
                add(HomeTableItem(getString(R.string.personal_house_cer), R.drawable.ic_cer6, 0, 5))
                add(HomeTableItem(getString(R.string.personal_identify), R.drawable.ic_cer8, 0, 7))
            }
        }
    }

    /**
     * Wires the adapter over mCheckData into rvChecked with three columns, dp_8 spacing and no
     * overscroll effect.
     */
    private fun initCheckedList() {
        mCheckData = getCheckedItem()
        checkedAdapter = object : CustomWrapRecyclerAdapter<HomeTableItem>(
            mActivity, R.layout.item_servers_icon, mCheckData
        ) {
            // Each cell gets the item's title and icon, drawn on the shape_corner_blue background.
            override fun convert(holder: RecyclerViewHolder, position: Int, item: HomeTableItem) {
                holder.setText(R.id.tv_content, item.title)
                holder.getImageView(R.id.iv_icon).setImageResource(item.icon)
                val imageView = holder.getView<ImageView>(R.id.iv_icon)
                imageView.background = resources.getDrawable(R.drawable.shape_corner_blue)
            }
        }.also { it.setOnItemClickListener(object : CustomRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(holder: RecyclerViewHolder, position: Int) {
                // Logged-out users only see a toast, and the period check is never reached.
                if (!UserSession.getInstance().isLogin) {
                    ToastUtils.showShortToast(getString(R.string.setting_go_to_login))
                } else {
                    // The item is read from the adapter by position at click time, so after a 9005
                    // refill the tap maps onto the refreshed list.
                    val item = checkedAdapter!!.getItem(position)

                    // The when block runs only as AppInfoManager's success callback, so nothing is
                    // launched unless that period check succeeds.
                    withAppTime {
                        // Dispatch is on item.pos, not on the grid position; for example, the
                        // seventh cell is at position 6 but holds pos 7 and starts "Identity".
                        when (item.pos) {
                            0 -> {
                                //个人报税进度查询
                                Logger.d(LOG_TAG, "~~~~~~")
                                ReactStarter.startCerReact(mActivity, "QueryProgress")
                            }
                            1 -> {
                                //债务证明书打印
                                ReactStarter.startCerReact(mActivity, "DebtCer")
                            }
                            2 -> {
                                //职业入息证明书打印
                                ReactStarter.startCerReact(mActivity, "ProfessionalTax")
                            }
                            3 -> {
                                //商业入息证明书打印
                                ReactStarter.startCerReact(mActivity, "BusinessTaxCer")
                            }
                            4 -> {
                                //补充入息证明书打印
                                ReactStarter.startCerReact(mActivity, "SupplementaryTax")
                            }
                            5 -> {
                                //房屋租金收益证明书打印
                                ReactStarter.startCerReact(mActivity, "HousingTax")
                            }
                            6 -> {
                                //入息证明书
                                ReactStarter.startCerReact(mActivity, "IncomeTax")
                            }
                            7 -> {
                                //凭身份证件办理报税文件
                                ReactStarter.startCerReact(mActivity, "Identity")
                            }
                        }
                    }
                }
            }
        }) }
        val layoutManager = GridLayoutManager(mActivity, 3)
        rvChecked.layoutManager = layoutManager
        rvChecked.adapter = checkedAdapter
        rvChecked.addItemDecoration(
            GridSpacingItemDecoration(
                3, resources.getDimensionPixelOffset(
                    R.dimen.dp_8
                ), false
            )
        )
        rvChecked.overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * Runs callBack through AppInfoManager.doCheckAppPeriod for the APP_SRV group, with this
     * fragment as the first argument.
     */
    private fun withAppTime(callBack: AppInfoManager.SuccessCallback) {
        AppInfoManager.doCheckAppPeriod(this, AppInfoManager.GroupType.APP_SRV, callBack)
    }

    override fun bindEvents(rootView: View) {
        super.bindEvents(rootView)

        // The subscription is dropped at the destroy event, and it is observed on the main thread
        // because the handler changes adapter data.
        RxBus.toObservable(EventMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .doOnNext {
                when (it.code) {
                    // rebuild the certificate list
                    9005 -> {
                        // Clearing and re-adding keeps the list reference the adapter holds, and
                        // notifyDataSetChanged then redraws every cell.
                        mCheckData.clear()
                        mCheckData.addAll(getCheckedItem())
                        checkedAdapter?.notifyDataSetChanged()
                    }
                }
            }.subscribe()
    }

    /**
     * Looks up the controller for home_nav_host_fragment in the host activity on every access.
     */
    val navController: NavController
        get() = Navigation.findNavController(mActivity, R.id.home_nav_host_fragment)

    /**
     * The fragment's only setup step builds the grid.
     */
    override fun init() {
        initCheckedList()
    }

}
