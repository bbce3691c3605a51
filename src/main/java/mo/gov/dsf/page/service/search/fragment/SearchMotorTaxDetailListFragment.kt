/*
 * Shows a list of vehicle entries for a motor tax search, selected by the tipo, eco and nPeriod
 * values passed in the fragment arguments. On init, the recycler is bound to the shared list, the
 * arguments are read, a breadcrumb title is built from them, and then the search request is sent.
 * A successful response refills the list in place and refreshes the adapter. Tapping a row
 * navigates to the brand detail fragment, forwarding the same values plus that row's cmarcanome
 * and the current title text.
 */
package mo.gov.dsf.page.service.search.fragment

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import api.SearchApi
import logging.ApiLogTransformer
import logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.api.request.RequestBody
import mo.gov.dsf.common.api.response.DataResponse
import mo.gov.dsf.common.log.LogFunType
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.widget.LinearItem
import mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.main.fragment.common.CommonFragment
import model.SearchMotorTaxItem
import support.utils.commontools.extensions.bindUntilDestroyEvent
import observer.ApiObserver

class SearchMotorTaxDetailListFragment : CommonFragment(R.layout.fragment_search_motor_detail_list) {
    val tvTitle: TextView by lazy { findViewById(R.id.tv_title) as TextView }
    val recyclerView: RecyclerView by lazy { findViewById(R.id.recycler_view) as RecyclerView }
    var adapter: CustomWrapRecyclerAdapter<SearchMotorTaxItem>? = null
    /**
     * The adapter keeps this same list instance, so results must be copied into it in place;
     * reassigning the field would leave the adapter showing the old list.
     */
    var list: MutableList<SearchMotorTaxItem> = ArrayList()
    /**
     * These defaults are replaced by loadBundle when arguments exist, and Bundle.getString returns
     * null for a missing key, so each can become null.
     */
    var tipo: String? = ""
    var eco: String? = ""
    var nPeriod: String? = "o"


    /**
     * Maps tipo codes to a two-level title. "M" and "C" both fall under search_motor, as heavy and
     * light. "L" falls under search_car, where an eco of "1" picks the environmentally friendly
     * text and any other eco picks normal. For example, tipo "L" with eco "0" gives car > normal.
     * An empty or unknown tipo leaves the title empty.
     */
    private fun appendTitle(
        tipo: String?,
        eco: String,
    ) {
        val buffer = StringBuffer()
        if (!TextUtils.isEmpty(tipo)) {
            when (tipo) {
                "M" -> {
                    buffer.append(getString(R.string.search_motor))
                    buffer.append(" > ")
                    buffer.append(getString(R.string.search_heavy_motor))
                }

                "C" -> {
                    buffer.append(getString(R.string.search_motor))
                    buffer.append(" > ")
                    buffer.append(getString(R.string.search_light_motor))
                }

                "L" -> {
                    buffer.append(getString(R.string.search_car))
                    buffer.append(" > ")
                    if (eco == "1") {
                        buffer.append(getString(R.string.search_environmentally_car))
                    } else {
                        buffer.append(getString(R.string.search_normal_car))
                    }
                }
            }
        }
        tvTitle.text = buffer.toString()
    }

    private fun initRecycler() {
        adapter = object : CustomWrapRecyclerAdapter<SearchMotorTaxItem>(
            mActivity,
            R.layout.item_search_tax_motor_list, list
        ) {
            override fun convert(
                holder: RecyclerViewHolder, position: Int,
                data: SearchMotorTaxItem,
            ) {
                val view = holder.getView(R.id.item) as LinearItem
                view.setHeaderText(data.cmarcanome)
            }
        }
        // Navigates only while this fragment is the current destination, because the action id
        // belongs to this destination; NavController.navigate throws IllegalArgumentException when
        // the current destination has no such action, for example on a second tap after navigation
        // has started.
        adapter!!.setOnItemClickListener { holder, position ->
            val navDestination = navController.currentDestination
            if (navDestination != null) {
                if (navDestination.id == R.id.searchMotorTaxDetailListFragment) {
                    navController.navigate(
                        R.id.action_searchMotorTaxDetailListFragment_to_searchMotorTaxBrandDetailListFragment,
                        SearchMotorTaxBrandDetailListFragment.getDataBundle(
                            tipo,
                            eco,
                            adapter?.getItem(position)?.cmarcanome,
                            tvTitle.text.toString(),
                            nPeriod
                        )
                    )
                }
            }
        }
        recyclerView.addItemDecoration(DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL))
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }


    private fun loadBundle() {
        val bundle = arguments
        if (bundle != null) {
            tipo = bundle.getString("tipo")
            eco = bundle.getString("eco")
            nPeriod = bundle.getString("nPeriod")
        }
    }

    private fun loadList() {
        // The request is skipped only when both values are empty; if just one is set, it is still
        // sent and the other may be null or empty.
        if (TextUtils.isEmpty(tipo) && TextUtils.isEmpty(eco)) {
            Logger.d(LOG_TAG, "TextUtils.isEmpty(tipo) && TextUtils.isEmpty(eco)")
            return
        }
        val body = RequestBody.TaxTypeBody()
        body.tipo = tipo
        body.eco = eco
        body.nPeriod = nPeriod
        showProgressDialog(getString(R.string.search_loading))
        ApiClient.getInstance().createDSFApi(SearchApi::class.java)
            .searchVehicleList(getString(R.string.lang), body)
            .subscribeOn(Schedulers.io())
            .bindUntilDestroyEvent(this)
            .compose(
                ApiLogTransformer(
                    LogFunType.EQYIVMTAX
                )
            )
            .bindUntilDestroyEvent(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<DataResponse<List<SearchMotorTaxItem>>>() {
                override fun onNext(response: DataResponse<List<SearchMotorTaxItem>>) {
                    // A success status with an empty data list is treated as a failure with an
                    // empty message, so the user sees the generic network error text.
                    if (response.status && !response.data.isEmpty()) {
                        searchSuccess(response.data)
                    } else searchFailure("")
                }

                override fun onError(e: ExceptionHandle.ApiException) {
                    Logger.d(LOG_TAG, e.message)
                    searchFailure(e.message ?: "")
                }
            })
    }

    /**
     * Both outcomes hide the progress dialog opened in loadList; an empty message falls back to
     * error_NetworkError.
     */
    private fun searchFailure(message: String) {
        hideProgressDialog()
        ToastUtils.showShortToast(
            if (TextUtils.isEmpty(message)) getString(
                R.string.error_NetworkError
            )
            else message
        )
    }

    private fun searchSuccess(searchCarResults: List<SearchMotorTaxItem>) {
        hideProgressDialog()
        list.clear()
        list.addAll(searchCarResults)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Looked up from the activity's nav host on every access rather than cached.
     */
    val navController: NavController
        get() = Navigation.findNavController(mActivity, R.id.home_nav_host_fragment)

    override fun getToolbarTitle(): String {
        return getString(R.string.search_simple)
    }

    /**
     * loadBundle must run before appendTitle and loadList, since both read the loaded values.
     * eco!! throws if the arguments lack an "eco" string, or if there are no arguments and eco was
     * set to null earlier.
     */
    override fun init() {
        initRecycler()
        loadBundle()
        appendTitle(tipo, eco!!)
        loadList()
    }

    companion object {
        /**
         * Builds the argument bundle that loadBundle reads, so the three keys here must match the
         * ones used there.
         */
        fun getDataBundle(
            tipo: String?,
            eco: String?,
            nPeriod: String?,
        ): Bundle {
            val bundle = Bundle()
            bundle.putString("tipo", tipo)
            bundle.putString("eco", eco)
            bundle.putString("nPeriod", nPeriod)
            return bundle
        }
    }
}
