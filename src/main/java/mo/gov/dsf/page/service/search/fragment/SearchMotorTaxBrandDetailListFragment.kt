/*
 * Shows the vehicle tax entries for one brand as a list and opens a detail screen when a row is
 * tapped. init reads the fragment arguments into the string fields, sets the header, builds the
 * RecyclerView adapter over the shared list field, and then requests the entries through
 * SearchApi. A successful response refills that same list in place and notifies the adapter; an
 * empty or failed response shows a toast instead. getDataBundle writes exactly the keys that
 * loadBundle reads back, so callers should build the arguments with it.
 */
package mo.gov.dsf.page.service.search.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import logging.Logger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.regex.Pattern

import api.ApiClient
import api.SearchApi

import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.api.request.RequestBody
import mo.gov.dsf.common.api.response.DataResponse
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.main.fragment.common.CommonFragment
import mo.gov.dsf.page.service.search.occupation_tax.SearchVehicleDetailActivity

import model.VehicleTaxResult

import support.utils.commontools.extensions.bindUntilDestroyEvent

import observer.ApiObserver

class SearchMotorTaxBrandDetailListFragment :
    CommonFragment(R.layout.fragment_search_motor_detail_list) {
    val tvTitle: TextView by lazy { findViewById(R.id.tv_title) as TextView }
    val recyclerView: RecyclerView by lazy { findViewById(R.id.recycler_view) as RecyclerView }
    var list: MutableList<VehicleTaxResult> = mutableListOf()
    var adapter: CustomWrapRecyclerAdapter<VehicleTaxResult>? = null
    /**
     * These filter values are overwritten by loadBundle. A key missing from the arguments becomes
     * null, so the "o" default on period only survives when there are no arguments at all.
     */
    var tipo: String? = ""
    var eco: String? = ""
    var marca: String? = ""
    var title: String? = ""
    var period: String? = "o"
    override fun getToolbarTitle(): String {
        return getString(R.string.search_simple)
    }

    /**
     * The order matters: the fields must be loaded before the header is built, and initRecycler
     * must run before loadList, because searchSuccess fills the list instance that initRecycler
     * hands to the adapter.
     */
    override fun init() {
        loadBundle()
        tvTitle.text = "$title > $marca"
        initRecycler()
        loadList()
    }

    private fun initRecycler() {
        // searchSuccess clears and refills this instance rather than assigning a new one, so it
        // stays the list the adapter was created with.
        list = mutableListOf()
        adapter = object : CustomWrapRecyclerAdapter<VehicleTaxResult>(
            mActivity,
            R.layout.item_search_tax_motor_brand_list,
            list
        ) {
            override fun convert(viewHolder: RecyclerViewHolder, position: Int, data: VehicleTaxResult) {
                with(viewHolder) {
                    // The pattern matches a bracketed segment such as "[AB12]". It is removed from
                    // the displayed model name, so "Model X [AB12]" is shown as "Model X ".
                    val regex = "\\[(.*?)\\]+"
                    setText(
                        R.id.tv_title,
                        if (TextUtils.isEmpty(data.cmodelnome)) "" else data.cmodelnome.replace(Regex(regex), "")
                    )
                    setText(R.id.tv_number, getString(R.string.search_dsf_number, data.cref))

                    //match 參考編碼
                    var code = ""
                    data.cmodelnome?.let {
                        val match = Pattern.compile(regex).matcher(it)
                        // Every bracketed match is joined together, and substring then drops only
                        // the first and last character. "[AB12]" gives "AB12", but "[A][B]" gives
                        // "A][B".
                        while (match.find()) {
                            code = code + match.group()
                        }
                        if (!TextUtils.isEmpty(code)) {
                            setText(R.id.tv_reference_number, getString(R.string.search_ref_number,
                                code.substring(1, code.length-1)))
                            setVisibility(R.id.tv_reference_number, View.VISIBLE)
                        } else {
                            setVisibility(R.id.tv_reference_number, View.GONE)
                        }
                    } ?: run {
                        // A null model name hides the reference line, just as a name without
                        // brackets does.
                        setVisibility(R.id.tv_reference_number, View.GONE)
                    }


                    setText(R.id.tv_price, getString(R.string.search_price, data.ypreco))
                    // The tax shown depends on the eco flag from the arguments: "1" selects
                    // finalImposto, and any other value, including null, selects yimposto.
                    setText(
                        R.id.tv_tax_payable, getString(R.string.search_taxable_price,
                        if (eco == "1") data.finalImposto else data.yimposto)
                    )

                }
            }
        }

        adapter!!.setOnItemClickListener { _, position ->
            val vehicleTaxResult = adapter!!.getItem(position) as VehicleTaxResult
            // The brand is copied onto the tapped item before it is passed on, and the "title >
            // brand" header text goes along as the detail screen's title.
            vehicleTaxResult.cmarcanome = marca
            startActivity(SearchVehicleDetailActivity.makeIntent(mActivity, vehicleTaxResult, tvTitle.text.toString()))
        }
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                mActivity,
                DividerItemDecoration.VERTICAL
            )
        )
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    private fun loadBundle() {
        arguments?.let {
            tipo = it.getString("tipo")
            eco = it.getString("eco")
            marca = it.getString("marca")
            title = it.getString("title")
            period = it.getString("period")
        }
    }

    private fun loadList() {
        // The request is skipped only when both tipo and eco are empty. In that case no progress
        // dialog is shown and the list stays empty.
        if (TextUtils.isEmpty(tipo) && TextUtils.isEmpty(eco)) {
            Logger.d(LOG_TAG, "TextUtils.isEmpty(tipo) && TextUtils.isEmpty(eco)")
            return
        }
        val body = RequestBody.TaxTypeBody().apply {
            this.tipo = this@SearchMotorTaxBrandDetailListFragment.tipo
            this.eco = this@SearchMotorTaxBrandDetailListFragment.eco
            this.marca = this@SearchMotorTaxBrandDetailListFragment.marca
            this.nPeriod = this@SearchMotorTaxBrandDetailListFragment.period
        }
        showProgressDialog(getString(R.string.search_loading))
        // The network call runs on the IO scheduler, its results are delivered on the main thread,
        // and the subscription is bound to the fragment's destroy event.
        ApiClient.getInstance()
            .createDSFApi(SearchApi::class.java)
            .searchBrandVehicleList(getString(R.string.lang), body)
            .subscribeOn(Schedulers.io())
            .bindUntilDestroyEvent(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<DataResponse<List<VehicleTaxResult>>>() {
                override fun onNext(t: DataResponse<List<VehicleTaxResult>>) {
                    // Only a true status with non-empty data counts as success. A false status, or
                    // null or empty data, falls through to searchFailure with an empty message,
                    // which shows the generic network error.
                    if (t.status) {
                        t.data.let {
                            if (!it.isNullOrEmpty()) {
                                searchSuccess(it)
                                return
                            }
                        }
                    }
                    searchFailure("")
                }

                override fun onError(e: ExceptionHandle.ApiException) {
                    Logger.d(LOG_TAG, e.message)
                    searchFailure(e.message ?: "")
                }

            })
    }

    /**
     * Each failure path hides the progress dialog first. An empty message is replaced by the
     * error_NetworkError string.
     */
    private fun searchFailure(error: String) {
        hideProgressDialog()
        ToastUtils.showShortToast(
            if (TextUtils.isEmpty(error)) getString(R.string.error_NetworkError)
            else error
        )
    }

    private fun searchSuccess(carDetails: List<VehicleTaxResult>) {
        hideProgressDialog()
        list.clear()
        list.addAll(carDetails)
        adapter?.notifyDataSetChanged()
    }

    fun getNavController(): NavController {
        return Navigation.findNavController(mActivity, R.id.home_nav_host_fragment)
    }

    companion object {
        /**
         * The keys written here are the same ones loadBundle reads. Null values are stored as they
         * are and read back as null.
         */
        fun getDataBundle(
            tipo: String?,
            eco: String?,
            marca: String?,
            title: String?,
            period: String?
        ): Bundle {
            return Bundle().apply {
                putString("tipo", tipo)
                putString("eco", eco)
                putString("marca", marca)
                putString("title", title)
                putString("period", period)
            }
        }
    }
}
