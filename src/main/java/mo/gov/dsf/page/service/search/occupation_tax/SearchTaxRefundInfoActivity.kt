/*
 * Lets a user check refund-notice status for an 8-character number, using a year that the server
 * supplies. On start it shows the year cached in SharedPrefs under "TaxRefundInfo-InitYear". It
 * then sends a probe request with NID and year both set to "0", and a reply with a non-empty
 * result updates year, the cache and the title. The year field is shared state: search sends it
 * along with the number, and every reply that carries a result overwrites it. The result code
 * picks the outcome: "E" shows a wrong-number toast, "N" and "S" open
 * SearchResultTaxRefundInfoActivity with a no-record or issued message and a false or true flag,
 * and anything else shows a failure toast.
 */
package mo.gov.dsf.page.service.search.occupation_tax

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import mehdi.sakout.fancybuttons.FancyButton
import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.api.request.RequestBody
import mo.gov.dsf.common.api.response.DataResponse
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.utils.ViewUtils
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.page.service.search.model.SearchResult
import mo.gov.dsf.page.setting.manager.AppInfoManager
import support.utils.commontools.extensions.bindUntilDestroyEvent
import support.utils.commontools.extensions.doOnDebouncingClick
import api.ApiClient
import api.SearchApi
import prefs.SharedPrefs
import observer.ApiObserver

class SearchTaxRefundInfoActivity : CustomActivity() {
    val etNumber: AppCompatEditText by lazy { findViewById(R.id.et_number) }
    val tvLabelYear: TextView by lazy { findViewById(R.id.tv_label_year) }
    val btnSearch: FancyButton by lazy { findViewById(R.id.btn_search) }
    val btnReset: FancyButton by lazy { findViewById(R.id.btn_reset) }
    val ivYear: ImageView by lazy { findViewById(R.id.iv_year) }
    /**
     * A value of 0 means no year is known yet. setTextTitleYear ignores it, and a search made
     * while it is 0 sends "0".
     */
    var year: Int = 0

    override fun setContentView() {
        setContentView(
            R.layout.activity_search_tax_refund_info,
            getString(R.string.search_simple)
        )
    }

    override fun initViews() {
        super.initViews()
        etNumber.requestFocus()
        // On first launch the pref is missing, so this is 0 and the year label and icon stay unset
        // until the probe succeeds.
        year = loadInitYear()
        setTextTitleYear(loadInitYear())

        // The probe runs without a progress dialog, so the screen stays usable while it is
        // pending.
        initSearch()
    }

    private fun initSearch() {
        val searchApi = ApiClient.getInstance().createApi(SearchApi::class.java)
        val searchTaxInfo = RequestBody.NidYearBody()
        searchTaxInfo.NID = "0"
        searchTaxInfo.year = "0"
        searchApi.searchTaxRefundInfo(searchTaxInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .subscribe(object : ApiObserver<DataResponse<SearchResult>>() {
                // Probe errors are ignored on purpose, which leaves the cached year and the title
                // as they were.
                override fun onError(e: ExceptionHandle.ApiException) {
                }

                override fun onNext(searchResultDataResponse: DataResponse<SearchResult>) {
                    val result = searchResultDataResponse.data
                    // An empty result leaves year, the cache and the title unchanged.
                    if (!TextUtils.isEmpty(result.result)) {
                        year = result.year
                        saveInitYear(year)
                        setTextTitleYear(year)
                    }
                }
            })
    }

    private fun loadInitYear(): Int {
        // The stored value is cast to Int, with 0 as the default when nothing has been saved.
        return SharedPrefs.getValue(mContext, "TaxRefundInfo-InitYear", 0) as Int
    }

    private fun saveInitYear(year: Int) {
        SharedPrefs.putValue(mContext, "TaxRefundInfo-InitYear", year)
    }

    override fun bindEvents() {
        super.bindEvents()
        btnSearch.doOnDebouncingClick(this).subscribe {
            AppInfoManager.doCheckAppPeriod(this, AppInfoManager.GroupType.APP_SRV) {
                search()
            }
        }
        btnReset.doOnDebouncingClick(this).subscribe {
            AppInfoManager.doCheckAppPeriod(this, AppInfoManager.GroupType.APP_SRV) {
                etNumber.setText("")
            }
        }
    }

    private fun search() {
        if (!ViewUtils.isEmpty(etNumber)) {
            // As with the other search screen, only exactly 8 characters are accepted.
            if (etNumber.text?.length == 8) {

                val number = etNumber.text.toString()
                showProgressDialog(getString(R.string.search_loading))
                val searchApi = ApiClient.getInstance().createApi(SearchApi::class.java)
                val searchTaxInfo = RequestBody.NidYearBody()
                searchTaxInfo.NID = number
                // The year is sent as its decimal string, so a year of 0 is sent as "0".
                searchTaxInfo.year = "" + year
                searchApi.searchTaxRefundInfo(searchTaxInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .bindUntilDestroyEvent(this)
                    .subscribe(object : ApiObserver<DataResponse<SearchResult>>() {
                        override fun onError(e: ExceptionHandle.ApiException) {
                            Logger.e(
                                LOG_TAG,
                                "錯誤",
                                e
                            )
                            // The dialog is hidden on both the error path and the success path, so
                            // it never stays on screen after a reply.
                            hideProgressDialog()
                            ToastUtils.showShortToast(e.message)
                        }

                        override fun onNext(searchResultDataResponse: DataResponse<SearchResult>) {
                            hideProgressDialog()
                            val result = searchResultDataResponse.data
                            if (!TextUtils.isEmpty(result.result)) {
                                val resultValue = result.result
                                // The server's year replaces the field for later searches, but
                                // unlike the probe it is not saved to SharedPrefs here.
                                year = result.year
                                // The label is set directly here, so ivYear's visibility is left
                                // as it was.
                                tvLabelYear.text = getString(R.string.search_year, year)
                                // The result string is a status code, and each branch embeds the
                                // current year in its message.
                                when (resultValue) {
                                    "E" -> ToastUtils.showShortToast(getString(R.string.search_please_enter_right_taxpayer_number))
                                    "N" -> startActivity(
                                        SearchResultTaxRefundInfoActivity.makeIntent(
                                            mContext,
                                            searchTaxInfo.NID,
                                            getString(R.string.search_no_record_of_the_notice, year),
                                            false
                                        )
                                    )
                                    "S" -> startActivity(
                                        SearchResultTaxRefundInfoActivity.makeIntent(
                                            mContext,
                                            searchTaxInfo.NID,
                                            getString(R.string.search_tax_refund_notice_has_been_issued, year),
                                            true
                                        )
                                    )
                                    else -> ToastUtils.showShortToast(getString(R.string.search_failure))
                                }
                            } else {
                                // An empty result code is reported the same way as an unknown one.
                                ToastUtils.showShortToast(getString(R.string.search_failure))
                            }
                        }
                    })
                return
            }
        }
        // Reached when the field is empty or its length is not 8.
        ToastUtils.showShortToast(getString(R.string.search_please_enter_taxpayer_number))
    }

    /**
     * Only positive years are shown. Nothing here hides ivYear again once it has been made
     * visible.
     */
    private fun setTextTitleYear(year: Int) {
        if (year > 0) {
            ivYear.visibility = View.VISIBLE
            tvLabelYear.text = getString(R.string.search_year, year)
        }
    }

    companion object {
        fun makeIntent(context: Context?): Intent {
            return Intent(context, SearchTaxRefundInfoActivity::class.java)
        }
    }
}
