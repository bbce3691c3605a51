/*
 * Shows a three-column grid of search tiles and sends each tap to its screen. initCheckedList
 * builds the tile list with getCheckedItem, binds it through an anonymous adapter, and picks an
 * action from the tapped item's pos. Most actions first need a logged-in UserSession. Some open an
 * activity through withAppTime. Others (toM5, toM12, toOccupationTaxListFragment) run an Rx chain
 * that checks the app period, fetches the user's tax numbers with a fixed type code, and continue
 * only when that list is not empty. The progress dialog shown before each chain is hidden in both
 * onNext and onError.
 */
package mo.gov.dsf.page.service.search.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.UserSession
import api.ApiClient
import api.TaxApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.utils.ReactStarter
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.main.fragment.base.BaseFragment
import mo.gov.dsf.main.view.recyclerview.GridSpacingItemDecoration
import mo.gov.dsf.page.service.search.activity.BankRecordActivity
import mo.gov.dsf.page.service.search.activity.PersonalDebtActivity
import mo.gov.dsf.page.service.search.model.HomeTableItem
import mo.gov.dsf.page.service.search.occupation_tax.SearchValidityBusinessActivity
import mo.gov.dsf.page.setting.manager.AppInfoManager
import mo.gov.dsf.page.tax_payment.activity.TaxReturnInquiryActivity
import mo.gov.dsf.webview.WebUtils
import observer.ApiObserver
import support.utils.commontools.extensions.bindUntilDestroyEvent

class SearchListFragment : BaseFragment(R.layout.fragment_search_list) {
    /**
     * Looked up lazily on first use, so it must not be read before the fragment's view exists.
     */
    val rvChecked: RecyclerView by lazy { findViewById(R.id.rv_checked) as RecyclerView }
    /**
     * Replaced with the built list in initCheckedList, and the adapter is given this same list
     * instance.
     */
    var mCheckData: List<HomeTableItem> = mutableListOf<HomeTableItem>()
    var checkedAdapter: CustomWrapRecyclerAdapter<HomeTableItem>? = null

    override fun bindEvents(rootView: View) {
        super.bindEvents(rootView)
    }

    /**
     * Resolved from the activity's home nav host on every access, so it reflects the current
     * destination at call time; Navigation.findNavController throws if that host cannot be found.
     */
    val navController: NavController
        get() = Navigation.findNavController(mActivity, R.id.home_nav_host_fragment)

    /**
     * Builds a new list on each call, and getString needs the fragment to be attached. The local
     * list shadows the field of the same name, and only the returned value reaches the field.
     */
    private fun getCheckedItem(): MutableList<HomeTableItem> {

        val mCheckData = mutableListOf<HomeTableItem>()

        mCheckData.add(HomeTableItem(getString(R.string.tax_profile_info), R.drawable.tax_profile_info, 0, 8))
        mCheckData.add(HomeTableItem(getString(R.string.personal_taxs), R.drawable.ic_checked1, 0, 0))
        mCheckData.add(HomeTableItem(getString(R.string.user_debt_situation), R.drawable.ic_checked3, 0, 1))
        mCheckData.add(HomeTableItem(getString(R.string.user_employment_tax), R.drawable.ic_checked2, 0, 3))
        mCheckData.add(HomeTableItem(getString(R.string.search_m5_notice), R.drawable.ic_home_m5, 0, 6))
        mCheckData.add(HomeTableItem(getString(R.string.search_tax_rate_for_motor_vehicle_tax2), R.drawable.ic_home_checked5, 0, 5))
        mCheckData.add(HomeTableItem(getString(R.string.search_validity_of_trade_name_registration2), R.drawable.ic_home_checked3, 0, 4))
        mCheckData.add(HomeTableItem(getString(R.string.search_m12), R.drawable.ic_home_m12, 0, 7))

        return mCheckData
    }

    /**
     * Building the grid is the only setup step this fragment performs.
     */
    override fun init() {
        initCheckedList()
    }

    private fun initCheckedList() {
        // The field is assigned before the adapter is created, so the field and the adapter refer
        // to the same list.
        mCheckData = this@SearchListFragment.getCheckedItem()
        checkedAdapter =
            object : CustomWrapRecyclerAdapter<HomeTableItem>(mActivity, R.layout.item_servers_icon, mCheckData) {

                // Binds only the title and the icon; the item's pos is used only by the click
                // handler.
                override fun convert(holder: RecyclerViewHolder, position: Int, item: HomeTableItem) {
                    holder.setText(R.id.tv_content, item.title)
                    holder.getImageView(R.id.iv_icon).setImageResource(item.icon)
                }
            }

        checkedAdapter?.setOnItemClickListener { holder, position ->
            val item = checkedAdapter!!.getValidItem(position)
            // The branch is chosen by the item's pos, not by its adapter position. The list order
            // in getCheckedItem can therefore change without changing where a tile leads. For
            // example, the first tile built there carries 8 and opens the web page, not branch 0.
            when (item.pos) {
                0 -> {
                    // return@setOnItemClickListener ends only this click, so a logged-out tap
                    // shows the login toast and nothing else happens.
                    if (!UserSession.instance.isLogin) {
                        ToastUtils.showShortToast(this@SearchListFragment.getString(R.string.setting_go_to_login))
                        return@setOnItemClickListener
                    }

                    // The activity starts only inside the callback that withAppTime passes to
                    // AppInfoManager.doCheckAppPeriod. It is not started directly.
                    this@SearchListFragment.withAppTime {
                        startActivity(
                            TaxReturnInquiryActivity.makeIntent(mActivity)
                        )
                    }

                }

                1 -> {
                    if (!UserSession.instance.isLogin) {
                        ToastUtils.showShortToast(this@SearchListFragment.getString(R.string.setting_go_to_login))
                        return@setOnItemClickListener
                    }

                    this@SearchListFragment.withAppTime {
                        startActivity(
                            PersonalDebtActivity.makeIntent(
                                mActivity
                            )
                        )
                    }
                }

                2 -> {
                    if (!UserSession.instance.isLogin) {
                        ToastUtils.showShortToast(this@SearchListFragment.getString(R.string.setting_go_to_login))
                        return@setOnItemClickListener
                    }

                    this@SearchListFragment.withAppTime {
                        startActivity(
                            BankRecordActivity.makeIntent(mActivity)
                        )
                    }

                }

                3 -> {
                    if (!UserSession.instance.isLogin) {
                        ToastUtils.showShortToast(this@SearchListFragment.getString(R.string.setting_go_to_login))
                        return@setOnItemClickListener
                    }

                    // After login, a true result from isLegal() on the access token shows
                    // personal_tag_1 and stops before any network call.
                    if (UserSession.instance.accessToken.isLegal()) {
                        ToastUtils.showShortToast(this@SearchListFragment.getString(R.string.personal_tag_1))

                        return@setOnItemClickListener
                    }
                    toOccupationTaxListFragment()
                }

                //商業牌照有效期查詢
                4 -> {
                    // Branches 4 and 5 skip the login check, so they run for logged-out users too.
                    this@SearchListFragment.withAppTime {
                        startActivity(
                            SearchValidityBusinessActivity.makeIntent(mActivity)
                        )
                    }
                }

                //購車稅率
                5 -> {
                    // Navigates at once, with no login or period check. The action belongs to
                    // homeFragment, and unlike the guarded navigation in
                    // toOccupationTaxListFragment, NavController throws here if the current
                    // destination has no such action.
                    navController.navigate(R.id.action_homeFragment_to_searchMotorTaxListFragment)
                }

                6 -> {
                    if (!UserSession.instance.isLogin) {
                        ToastUtils.showShortToast(this@SearchListFragment.getString(R.string.setting_go_to_login))
                        return@setOnItemClickListener
                    }
                    toM5()
                }

                7 -> {
                    if (!UserSession.instance.isLogin) {
                        ToastUtils.showShortToast(this@SearchListFragment.getString(R.string.setting_go_to_login))
                        return@setOnItemClickListener
                    }
                    toM12()
                }
                8 -> {
                    // Runs in lifecycleScope, so the work is cancelled with the fragment's
                    // lifecycle. Any exception from openWeb is shown as a toast and is not
                    // rethrown.
                    lifecycleScope.launch {
                        try {
                            WebUtils.openWeb(mActivity, true, "personalCenter")
                        } catch (e: Exception) {
                            ToastUtils.showShortToast(e.message)
                        }
                    }
                }
            }
        }

        // The grid's span count of 3 matches the 3 passed to GridSpacingItemDecoration. The two
        // must change together to keep the spacing even.
        val lm = GridLayoutManager(mActivity, 3)
        rvChecked.addItemDecoration(GridSpacingItemDecoration(3, resources.getDimensionPixelOffset(R.dimen.dp_8), false))
        rvChecked.layoutManager = lm
        rvChecked.adapter = this.checkedAdapter
        rvChecked.overScrollMode = View.OVER_SCROLL_NEVER

    }

    private fun toM12() {
        // A TaxApi client is built on each call, and the session values are read once here before
        // the request is sent.
        val taxApi = ApiClient.instance.createApi("https://services.example/taxws/", TaxApi::class.java, false)
        val accessType = UserSession.instance.accessType
        val aaid = UserSession.instance.profile.aaid

        // Shown before the chain starts, and hidden by whichever of onError or onNext runs first.
        showProgressDialog("")

        // checkAppPeriod emits a Boolean. Throwing inside flatMap turns false into an error
        // carrying code 1234, and the tax request is never made.
        AppInfoManager.checkAppPeriod(AppInfoManager.GroupType.APP_SRV)
            .flatMap {
                // code 1234: the app period check failed, no toast is shown for it
                if (!it) {
                    throw ExceptionHandle.ApiException(Exception("1234"), 1234)
                }
                // The request runs on the io scheduler, and its result is delivered on the main
                // thread, where the observer touches views and toasts.
                taxApi.taxNos(aaid, "03", accessType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .bindUntilDestroyEvent(this@SearchListFragment)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<List<String>>() {
                // Every other error code is shown as a toast with the exception message.
                override fun onError(e: ExceptionHandle.ApiException) {
                    hideProgressDialog()
                    if (e.code != 1234) {
                        ToastUtils.showShortToast(e.message)
                    }
                }

                // A non-empty list of tax numbers opens the screen; an empty one shows
                // user_submit_2_emty instead.
                override fun onNext(response: List<String>) {
                    hideProgressDialog()
                    if (response.isNotEmpty()) {
                        ReactStarter.startM12React(mActivity)
                        return
                    }
                    ToastUtils.showShortToast(this@SearchListFragment.getString(R.string.user_submit_2_emty))
                }
            })
    }

    /**
     * Follows the same flow as toM12, but with the type code "01" and the M5 search screen as its
     * target.
     */
    private fun toM5() {
        val taxApi = ApiClient.instance.createApi("https://services.example/taxws/", TaxApi::class.java, false)
        val accessType = UserSession.instance.accessType
        val aaid = UserSession.instance.profile.aaid

        showProgressDialog("")

        AppInfoManager.checkAppPeriod(AppInfoManager.GroupType.APP_SRV)
            .flatMap {
                if (!it) {
                    throw ExceptionHandle.ApiException(Exception("1234"), 1234)
                }
                // Only the type code passed to taxNos distinguishes this request from the other
                // two.
                taxApi.taxNos(aaid, "01", accessType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .bindUntilDestroyEvent(this@SearchListFragment)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<List<String>>() {
                override fun onError(e: ExceptionHandle.ApiException) {
                    hideProgressDialog()
                    if (e.code != 1234) {
                        ToastUtils.showShortToast(e.message)
                    }
                }

                override fun onNext(response: List<String>) {
                    hideProgressDialog()
                    if (response.isNotEmpty()) {
                        ReactStarter.startM5SearchReact(mActivity)
                        return
                    }
                    ToastUtils.showShortToast(this@SearchListFragment.getString(R.string.user_submit_2_emty))
                }
            })
    }

    /**
     * Here the dialog is shown before the client is built, while the other two methods build the
     * client first. Either order leaves the rest of the chain the same.
     */
    private fun toOccupationTaxListFragment() {
        showProgressDialog("")

        val taxApi = ApiClient.instance.createApi("https://services.example/taxws/", TaxApi::class.java, false)
        val accessType = UserSession.instance.accessType
        val aaid = UserSession.instance.profile.aaid

        AppInfoManager.checkAppPeriod(AppInfoManager.GroupType.APP_SRV)
            .flatMap {
                if (!it) {
                    throw ExceptionHandle.ApiException(Exception("1234"), 1234)
                }
                // Uses the same chain as toM5 and toM12, with the type code "04".
                taxApi.taxNos(aaid, "04", accessType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .bindUntilDestroyEvent(this@SearchListFragment)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<List<String>>() {
                override fun onError(e: ExceptionHandle.ApiException) {
                    hideProgressDialog()
                    if (e.code != 1234) {
                        ToastUtils.showShortToast(e.message)
                    }

                }

                override fun onNext(response: List<String>) {
                    hideProgressDialog()
                    if (response.isNotEmpty()) {
                        // Navigates only while the graph is still on homeFragment, because the
                        // action is defined from there. If the user left that destination while
                        // the request ran, the result is dropped without a toast.
                        val currentDestination = navController.currentDestination
                        if (currentDestination != null &&
                            currentDestination.id == R.id.homeFragment
                        ) {
                            navController.navigate(R.id.action_homeFragment_to_occupationTaxListFragment)
                        }
                        return
                    }
                    ToastUtils.showShortToast(this@SearchListFragment.getString(R.string.user_submit_2_emty))
                }
            })
    }

    /**
     * Always checks the APP_SRV group and passes this fragment as the first argument. Whether and
     * when the callback runs is decided by AppInfoManager.
     */
    private fun withAppTime(callBack: AppInfoManager.SuccessCallback) {
        AppInfoManager.doCheckAppPeriod(
            this@SearchListFragment,
            AppInfoManager.GroupType.APP_SRV,
            callBack
        )
    }

}
