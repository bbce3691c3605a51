/*
 * Shows a per-year list of tax benefits that the user can expand, with a remark below the list.
 * The user picks a year in a spinner, which calls loadData to fetch that year from the API. When
 * the fetch succeeds, loadSuccess fills the shared taxList, refreshes the adapter and writes a
 * per-year, per-language cache entry. When the fetch fails, loadCacheData reads that entry
 * instead. If no cached entry exists, loadFailure shows the error view, and errorReload retries
 * the fetch.
 */
package mo.gov.dsf.page.tax_info.fragment

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import api.TaxInfoApi
import app.storage.CacheHelper
import logging.Logger
import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.api.response.DataResponse
import mo.gov.dsf.common.utils.TextFormatUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.utils.ViewUtils
import mo.gov.dsf.common.widget.LinearItem
import mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.main.activity.WebViewActivity
import mo.gov.dsf.main.fragment.base.BaseFragment
import mo.gov.dsf.page.model.TaxBenefit
import mo.gov.dsf.page.model.TaxItem
import support.utils.commontools.extensions.bindUntilDestroyEvent
import observer.ApiObserver

class TaxBenefitFragment : BaseFragment(R.layout.fragment_tax_benefit) {
    private var spinnerAdapter: ArrayAdapter<String>? = null
    private var adapter: CustomWrapRecyclerAdapter<TaxItem>? = null
    /**
     * The adapter keeps this exact list instance, so later updates must clear and refill it in
     * place rather than assign a new list.
     */
    private var taxList: MutableList<TaxItem> = ArrayList()
    private var spinnerList: MutableList<String> = ArrayList()
    private var stopLoading = false;
    private var year: String? = null

    /**
     * These views are looked up lazily on first use, so they are only read after init() has run
     * and the layout exists.
     */
    val recyclerView: RecyclerView by lazy { findViewById(R.id.recycler_view) as RecyclerView }
    val spinner: AppCompatSpinner by lazy { findViewById(R.id.spinner_year) as AppCompatSpinner }
    val tvRemark: TextView by lazy { findViewById(R.id.tv_remark) as TextView }

    /**
     * Builds the list adapter over a fresh taxList and then attaches it to the RecyclerView with a
     * vertical divider.
     */
    private fun initRecyclerView() {
        taxList = ArrayList()
        adapter = object : CustomWrapRecyclerAdapter<TaxItem>(context, R.layout.item_tax_benefit, taxList) {
            override fun convert(holder: RecyclerViewHolder, position: Int, item: TaxItem) {
                val linearItem = holder.getView<View>(R.id.item) as LinearItem
                linearItem.setHeaderText(Html.fromHtml(item.title).toString())
                // Icons and background gradients are picked by row position from two parallel
                // eight-entry arrays. For example, row 2 gets ic_tax_housing on gradient_blue.
                // From row 8 on, a row gets icon 0 on a white background.
                if (position < iconItem.size) {
                    linearItem.setHeaderIcon(iconItem[position])
                    linearItem.setHeaderIconBg(colorItem[position])
                } else {
                    linearItem.setHeaderIcon(0)
                    linearItem.setHeaderIconBg(R.color.white)
                }
                linearItem.setArrow(if (!item.isOpen) R.drawable.ic_arrow_right else R.drawable.ic_arrow_down)
                var tvDesc = holder.getView<View>(R.id.tv_description) as TextView
                Logger.d(this@TaxBenefitFragment.LOG_TAG, "item.getDescription():" + item.description)
                // Links inside the HTML description open through WebViewActivity, but only when
                // makeIntent returns an intent.
                tvDesc.text = HtmlCompat.fromHtml(item.getDescription(), HtmlCompat.FROM_HTML_MODE_COMPACT)
                ViewUtils.setTextLinkClickListener(tvDesc, R.color.corpColorPrimary) {
                    it?.let {
                        WebViewActivity.makeIntent(this@TaxBenefitFragment.context, it)?.let {
                            startActivity(it)
                        }
                    }
                }
                holder.setVisibility(R.id.tv_description, if (!item.isOpen) View.GONE else View.VISIBLE)
            }
        }.also {
            // A tap flips the row's isOpen flag and rebinds only that row, which swaps the arrow
            // and shows or hides the description.
            it.setOnItemClickListener { view, position ->
                val itemExpand = taxList[position].isOpen
                val destination = !itemExpand
                taxList[position].isOpen = destination
                adapter?.notifyItemChanged(position)
            }
        }
        val dividerItemDecoration = DividerItemDecoration(
            mActivity,
            DividerItemDecoration.VERTICAL
        )
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    /**
     * Fills the year list from TextFormatUtils.getYearAgo(2) and binds it to the spinner. Choosing
     * a year stores it in year and starts a fetch.
     */
    private fun initSpinner() {
        spinnerList = ArrayList()
        spinnerList.addAll(TextFormatUtils.getYearAgo(2))
        spinnerAdapter = ArrayAdapter<String>(mActivity,R.layout.simple_spinner_item,R.id.tv_title, spinnerList)
        spinnerAdapter!!.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner.onItemSelectedListener =  object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                year = spinnerList[position]
                loadData()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        spinner.adapter = spinnerAdapter
        // Posting waits for layout, so measuredHeight is known. The drop-down then opens just
        // below the spinner instead of over it.
        spinner.post {
            spinner.dropDownVerticalOffset = spinner.measuredHeight
        }
    }


    /**
     * The recycler is set up before the spinner, so the adapter already exists when a selection
     * starts loadData.
     */
    override fun init() {
        initRecyclerView()
        initSpinner()
    }

    override fun errorReload() {
        loadData()
    }

    /**
     * Does nothing for null input. Otherwise it stores taxBenefit.toString() under
     * "taxBenefit-<year>-<lang>" on the io scheduler, and it ignores both the result and any
     * error.
     */
    private fun keepCacheData(taxBenefit: TaxBenefit?) {
        if (taxBenefit == null) return
        CacheHelper.writeString(
            "taxBenefit-" + year + "-" + getString(R.string.lang),taxBenefit.toString()
        ).bindUntilDestroyEvent(this)
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { })
    }

    /**
     * Reads the same key that keepCacheData writes. A non-empty string is parsed with Gson and
     * shown through loadSuccess. An empty value or a read error falls through to loadFailure.
     */
    private fun loadCacheData() {
        CacheHelper.readString("taxBenefit-" + year + "-" + getString(R.string.lang))
            .bindUntilDestroyEvent(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                if (!TextUtils.isEmpty(res)) {
                    val data = Gson().fromJson(res, TaxBenefit::class.java)
                    loadSuccess(data)
                } else {
                    loadFailure()
                }
            }) {
                loadFailure()
            }
    }

    /**
     * Shows the progress dialog and requests benefits for the current language and year. Results
     * are delivered on the main thread until the fragment is destroyed.
     */
    private fun loadData() {
        showProgressDialog(getString(R.string.loading))
        ApiClient.getInstance().createDSFApi(TaxInfoApi::class.java)
            .taxBenefit(getString(R.string.lang), year)
            .subscribeOn(Schedulers.io())
            .bindUntilDestroyEvent(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<DataResponse<TaxBenefit>>() {
                // An API error does not show the error view right away. The cached copy for this
                // year and language is tried first.
                override fun onError(ex: ExceptionHandle.ApiException) {
                    hideProgressDialog()
                    loadCacheData()
                }
                override fun onNext(data: DataResponse<TaxBenefit>) {
                    hideErrorView()
                    hideProgressDialog()
                    // The list is cleared before checking the payload, so an empty response leaves
                    // no stale rows once the adapter is notified.
                    taxList.clear()
                    if (data.data != null) {
                        if(!TextUtils.isEmpty(data.year)){
                            // The server may answer with a year of its own. The spinner is moved
                            // to that year only if the year already appears in spinnerList. For
                            // example, a reply for the year at index 1 stores that year and
                            // selects position 1.
                            if (spinnerList.contains(data.year)) {
                                var i = spinnerList.indexOf(data.year)
                                year = data.year
                                // Selecting a position different from the current one lets the
                                // spinner listener run again, which calls loadData for that year.
                                spinner.setSelection(i)
                            }
                        }
                        loadSuccess(data.data!!)
                    } else {
                        // A response with null data shows the empty view over the now-empty list
                        // and writes no cache entry.
                        adapter?.notifyDataSetChanged()
                        showEmptyView("")
                    }
                }
            })
    }

    /**
     * Ends loading with the error view and a short toast. This is the final step after both the
     * network and the cache have failed.
     */
    private fun loadFailure() {
        hideProgressDialog()
        showErrorView()
        ToastUtils.showShortToast(getString(R.string.tax_error_info))
    }

    /**
     * Caches the payload before displaying it, so data that was itself read from the cache is
     * written back under the same key.
     */
    private fun loadSuccess(taxBenefit: TaxBenefit) {
        keepCacheData(taxBenefit)
        // A null tax list keeps the current rows instead of clearing them.
        if (taxBenefit.tax != null) {
            taxList.clear()
            taxList.addAll(taxBenefit.tax!!)
        }
        // An empty or missing remark becomes an empty string before the HTML is parsed.
        tvRemark.text =
            Html.fromHtml(if (TextUtils.isEmpty(taxBenefit.remark)) "" else taxBenefit.remark)
        adapter?.notifyDataSetChanged()
    }

    /**
     * The index of each icon matches the gradient at the same index in colorItem. Both arrays must
     * keep the same length, because a row reads colorItem only after checking iconItem.size.
     */
    private val iconItem = arrayOf<Int>(R.drawable.ic_business_tax,
        R.drawable.ic_tax_land_rent,
        R.drawable.ic_tax_housing,
        R.drawable.ic_tax_income_supplementary,
        R.drawable.ic_tax_occupational,
        R.drawable.ic_tax_stamp_duty,
        R.drawable.ic_tax_property_transfer,
        R.drawable.ic_tax_tourism)

    private val colorItem = arrayOf<Int>(R.drawable.gradient_cheng,
        R.drawable.gradient_green,
        R.drawable.gradient_blue,
        R.drawable.gradient_purple,
        R.drawable.gradient_blue2,
        R.drawable.gradient_red,
        R.drawable.gradient_yellow,
        R.drawable.gradient_blue3)
}
