/*
 * Shows four vehicle categories for a motor tax search and opens a detail list for the one tapped,
 * passing a type code, a flag and the chosen period. On init the date label is filled from the
 * current month, and then a vehicle list request is sent. Only when its response reports
 * periodList does the label become a two-option dropdown that switches period between "o" and "n".
 * The fields openSelect and period are shared by the dropdown handlers and the click handlers in
 * bindEvents, so each navigation carries whichever period was last picked.
 */
package mo.gov.dsf.page.service.search.fragment

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.api.request.RequestBody
import mo.gov.dsf.common.api.response.DataResponse
import mo.gov.dsf.common.log.LogFunType
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.main.fragment.common.CommonFragment
import api.ApiClient
import api.SearchApi
import logging.ApiLogTransformer
import model.SearchMotorTaxItem
import support.utils.commontools.extensions.bindUntilDestroyEvent
import support.utils.commontools.extensions.doOnDebouncingClick
import observer.ApiObserver

class SearchMotorTaxListFragment : CommonFragment(R.layout.fragment_search_motor_list) {

    /**
     * Each view is looked up on first access, so none of these may be read before the fragment's
     * layout is in place.
     */
    val normalCar: View by lazy<View> { findViewById(R.id.normal_car) }
    val heavyMotor: View by lazy<View> { findViewById(R.id.heavy_motor) }
    val environmentallyCar: View by lazy<View> { findViewById(R.id.environmentally_car) }
    val lightMotor: View by lazy<View> { findViewById(R.id.light_motor) }

    val tvDate: AppCompatTextView by lazy { findViewById(R.id.tv_date) as AppCompatTextView }
    val dateGroup: Group by lazy { findViewById(R.id.date_group) as Group }
    val tvDateSelectN: TextView by lazy { findViewById(R.id.tv_date_select_n) as TextView }
    val tvDateSelectO: TextView by lazy { findViewById(R.id.tv_date_select_o) as TextView }

    /**
     * True while the period options group is shown. Each toggle flips it, and the arrow follows
     * it, pointing down when open.
     */
    private var openSelect = false
    /**
     * Period code sent to the detail list: "o" for the option selected at start, "n" for the
     * other. It stays "o" unless the dropdown is wired and the second option is picked.
     */
    private var period = "o"

    override fun getToolbarTitle(): String {
        return this.getString(R.string.search_simple)
    }

    override fun init() {
        initPeriod()
    }

    private fun initPeriod() {
        initTextView()
        val apiClient = ApiClient.getInstance().createDSFApi(SearchApi::class.java)
        val requestBody = RequestBody.TaxTypeBody().apply {
            // Requests with type "L". Of the response, only the periodList flag is read here; the
            // item list itself is not used.
            tipo = "L"
        }
        val call = apiClient.searchVehicleList(getString(R.string.lang), requestBody)
        // The request runs on the IO scheduler and results are delivered on the main thread, which
        // the handlers below need because they change views.
        call.subscribeOn(Schedulers.io()).bindUntilDestroyEvent(this)
            .compose(ApiLogTransformer(LogFunType.EQYIVMTAX))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<DataResponse<List<SearchMotorTaxItem>>>() {
                override fun onError(e: ExceptionHandle.ApiException) {
                    ToastUtils.showShortToast(e.message)
                }

                override fun onNext(response: DataResponse<List<SearchMotorTaxItem>>) {
                    // When false, no listener is set on tvDate, so the label stays fixed text and
                    // period keeps its default.
                    if (response.periodList) {
                        tvDate.setOnClickListener {
                            dateGroup.visibility =
                                if (openSelect) View.GONE else View.VISIBLE
                            openSelect = !openSelect
                            setTextDateArrow(openSelect)
                        }
                        // Starts with the right-pointing arrow, matching openSelect being false.
                        setTextDateArrow(false)
                        tvDateSelectN.setOnClickListener {
                            // Picking an option stores its code, copies its text into the label,
                            // closes the group, resets the arrow and moves the highlight to the
                            // picked option.
                            period = "n"
                            tvDate.text = tvDateSelectN.text.toString()
                            openSelect = false
                            dateGroup.visibility = View.GONE
                            setTextDateArrow(openSelect)
                            setTextSelect(tvDateSelectN, true)
                            setTextSelect(tvDateSelectO, false)
                        }
                        tvDateSelectO.setOnClickListener {
                            period = "o"
                            tvDate.text = tvDateSelectO.text.toString()
                            openSelect = false
                            dateGroup.visibility = View.GONE
                            setTextDateArrow(openSelect)
                            setTextSelect(tvDateSelectN, false)
                            setTextSelect(tvDateSelectO, true)
                        }
                    }
                }

            })
    }

    private fun initTextView() {
        // Calendar.MONTH is zero-based, so 5 is June and 11 is December.
        val year = Calendar.getInstance()[Calendar.YEAR]
        val month = Calendar.getInstance()[Calendar.MONTH]
        // January to May: only the first half of the current year is shown, and the option texts
        // are left as they are.
        if (month < 5) {
            tvDate.text =
                getString(R.string.search_go, "01/01/$year", "30/6/$year")
        } else if (month == 5) {
            tvDateSelectO.text =
                getString(R.string.search_go, "01/01/$year", "30/06/$year")
            tvDateSelectN.text =
                getString(R.string.search_go, "01/07/$year", "31/12/$year")
            tvDate.text = tvDateSelectO.text.toString()
            setTextSelect(tvDateSelectO, true)
        } else if (month == 11) {
            tvDateSelectO.text =
                getString(R.string.search_go, "01/07/$year", "31/12/$year")
            tvDateSelectN.text =
                getString(R.string.search_go, "01/01/${year + 1}", "30/06/${year + 1}")
            tvDate.text = tvDateSelectO.text.toString()
            setTextSelect(tvDateSelectO, true)
        } else {
            tvDate.text = getString(R.string.search_go, "01/07/$year", "31/12/$year")
        }
    }

    private fun setTextDateArrow(isDown: Boolean) {
        val drawable = resources.getDrawable(
            if (isDown) {
                R.drawable.ic_arrow_down
            } else {
                R.drawable.ic_arrow_right
            }
        )
        // setCompoundDrawables draws a drawable only within the bounds set on it, so an 8dp square
        // is set before attaching it at the end side of tvDate.
        drawable.setBounds(
            0,
            0,
            resources.getDimensionPixelOffset(R.dimen.dp_8),
            resources.getDimensionPixelOffset(R.dimen.dp_8)
        )
        tvDate.setCompoundDrawables(
            null, null, drawable, null
        )
        tvDate.compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.dp_15)
    }

    /**
     * Highlights a chosen option with the primary text color on the default background, and resets
     * an unchosen one to black on white.
     */
    private fun setTextSelect(textView: TextView, select: Boolean) {
        if (select) {
            textView.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary))
            textView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.default_background))
        } else {
            textView.setTextColor(ContextCompat.getColor(mActivity, R.color.black))
            textView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white))
        }
    }

    override fun bindEvents(rootView: View) {
        super.bindEvents(rootView)
        // Each category tile navigates with its own type code and flag plus the current period:
        // normal car is "L" with an empty flag, environmentally car "L" with "1", heavy motor "M"
        // and light motor "C".
        normalCar.doOnDebouncingClick(this).subscribe {
            val currentDestination: NavDestination? = navController.currentDestination
            // Navigates only while this fragment is the current destination. The action is defined
            // from it, so a second debounced tap arriving after navigation would otherwise ask the
            // new destination for an action it lacks, which NavController rejects with an
            // exception.
            if (currentDestination != null && currentDestination.id == R.id.searchMotorTaxListFragment) {
                navController.navigate(
                    R.id.action_searchMotorTaxListFragment_to_searchMotorTaxDetailListFragment,
                    SearchMotorTaxDetailListFragment.getDataBundle("L", "", period)
                )
            }
        }
        environmentallyCar.doOnDebouncingClick(this).subscribe {
            val currentDestination: NavDestination? = navController.currentDestination
            if (currentDestination != null && currentDestination.id == R.id.searchMotorTaxListFragment) {
                navController.navigate(
                    R.id.action_searchMotorTaxListFragment_to_searchMotorTaxDetailListFragment,
                    SearchMotorTaxDetailListFragment.getDataBundle("L", "1", period)
                )
            }
        }
        heavyMotor.doOnDebouncingClick(this).subscribe {
            val currentDestination: NavDestination? = navController.currentDestination
            if (currentDestination != null && currentDestination.id == R.id.searchMotorTaxListFragment) {
                navController.navigate(
                    R.id.action_searchMotorTaxListFragment_to_searchMotorTaxDetailListFragment,
                    SearchMotorTaxDetailListFragment.getDataBundle("M", "", period)
                )
            }
        }
        lightMotor.doOnDebouncingClick(this).subscribe {
            val currentDestination: NavDestination? = navController.currentDestination
            if (currentDestination != null && currentDestination.id == R.id.searchMotorTaxListFragment) {
                navController.navigate(
                    R.id.action_searchMotorTaxListFragment_to_searchMotorTaxDetailListFragment,
                    SearchMotorTaxDetailListFragment.getDataBundle("C", "", period)
                )
            }
        }

    }

    /**
     * Looked up from the activity's nav host on every read rather than cached.
     */
    val navController: NavController
        get() = Navigation.findNavController(mActivity, R.id.home_nav_host_fragment)
}
