/*
 * Looks up the tax notice status for an 8-character taxpayer number, reporting the outcome in a
 * toast or by opening SearchResultTaxNoticeActivity. On start, the year cached in SharedPrefs is
 * shown, then a background request with NID and year both "0" asks for the current year, which is
 * saved and shown when the reply carries a result code. A search sends the typed number with the
 * field year, and the reply's code picks the message. Both requests run on the io scheduler,
 * deliver on the main thread and are bound to the activity's destroy event.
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
import mo.gov.dsf.common.widget.MemoView
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.page.service.search.model.SearchResult
import mo.gov.dsf.page.setting.manager.AppInfoManager
import support.utils.commontools.extensions.bindUntilDestroyEvent
import support.utils.commontools.extensions.doOnDebouncingClick
import api.ApiClient
import api.SearchApi
import observer.ApiObserver
import prefs.SharedPrefs

/**
 * 職業稅
 */
class SearchTaxNoticeActivity : CustomActivity() {

    /**
     * Year sent with each search and put into the result messages; 0 means none is known yet.
     */
    var year = 0

    val btnSearch: FancyButton by lazy { findViewById<FancyButton>(R.id.btn_search) }
    val btnReset: FancyButton by lazy { findViewById<FancyButton>(R.id.btn_reset) }
    val etNumber: AppCompatEditText by lazy { findViewById<AppCompatEditText>(R.id.et_number) }
    val tvLabelYear: TextView by lazy { findViewById<TextView>(R.id.tv_label_year) }
    val memoView: MemoView by lazy { findViewById<MemoView>(R.id.memoView) }
    val ivYear: ImageView by lazy { findViewById<ImageView>(R.id.iv_year) }

    override fun setContentView() {
        setContentView(R.layout.activity_search_tax_notice, getString(R.string.search_simple))
    }

    override fun bindEvents() {
        super.bindEvents()
        // Debounced, and search() runs only through AppInfoManager.doCheckAppPeriod with the
        // APP_SRV group, never straight from the click.
        btnSearch.doOnDebouncingClick(this).subscribe { AppInfoManager.doCheckAppPeriod(this, AppInfoManager.GroupType.APP_SRV) { search() } }
        btnReset.doOnDebouncingClick(this).subscribe { etNumber.setText("") }
    }

    override fun initViews() {
        super.initViews()
        etNumber.requestFocus()
        // The cached year is loaded before initSearch so the label has a value while the request
        // is pending; a later reply may overwrite it.
        year = loadInitYear()
        setTextTitleYear(year)
        initSearch()
    }

    private fun initSearch() {
        val searchApi = ApiClient.getInstance().createApi(SearchApi::class.java)
        // Sent only to learn the year from the reply; the NID in it is never shown or used.
        val searchNoticeInfo = RequestBody.NidYearBody().apply {
            NID = "0"
            year = "0"
        }

        searchApi.searchTaxNotice(searchNoticeInfo)
            .subscribeOn(Schedulers.io())
            .bindUntilDestroyEvent(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<DataResponse<SearchResult>>() {

                // Errors are ignored, so the cached year and label stay as they were.
                override fun onError(e: ExceptionHandle.ApiException) {
                    // 此方法用於初始化，不顯示錯誤訊息
                }

                override fun onNext(searchResultDataResponse: DataResponse<SearchResult>) {
                    // The !! throws if the response has no data.
                    val result = searchResultDataResponse.data!!
                    if (!TextUtils.isEmpty(result.result)) {
                        // The year is stored only when the reply has a non-empty result code, so
                        // an empty reply keeps the old cache.
                        saveInitYear(result.year)
                        setTextTitleYear(result.year)
                    }
                }

            })
    }

    private fun loadInitYear(): Int {
        // Returns 0 when nothing is stored yet; the value is cast to Int.
        return SharedPrefs.getValue(mContext, "TaxNoticeInfo-InitYear", 0) as Int
    }

    private fun saveInitYear(year: Int) {
        this.year = year
        SharedPrefs.putValue(mContext, "TaxNoticeInfo-InitYear", year)
    }

    private fun search() {
        // Both checks must pass: an empty field or, say, 7 characters falls to the prompt toast at
        // the end.
        if (!ViewUtils.isEmpty(etNumber) && etNumber.text?.length == 8) {
            val taxpayerNumber = etNumber.text.toString()
            showProgressDialog(getString(R.string.search_loading))
            val searchApi = ApiClient.getInstance().createApi(SearchApi::class.java)
            val searchTaxInfo = RequestBody.NidYearBody().apply {
                NID = taxpayerNumber
                // Sent as text, e.g. 2023 becomes "2023", or "0" if neither the cache nor the
                // start-up reply gave a year.
                year = "" + this@SearchTaxNoticeActivity.year
            }
            searchApi.searchTaxNotice(searchTaxInfo)
                .subscribeOn(Schedulers.io())
                .bindUntilDestroyEvent(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiObserver<DataResponse<SearchResult>>() {
                    override fun onError(e: ExceptionHandle.ApiException) {
                        Logger.e(LOG_TAG, "錯誤", e)
                        // The progress dialog is hidden in both the error and success paths.
                        hideProgressDialog()
                        ToastUtils.showShortToast(e.message)
                    }

                    override fun onNext(searchResultDataResponse: DataResponse<SearchResult>) {
                        hideProgressDialog()
                        val result = searchResultDataResponse.data!!
                        if (!TextUtils.isEmpty(result.result)) {
                            val type = result.result
                            // The reply's year replaces the field and label but, unlike
                            // saveInitYear, is not written to SharedPrefs.
                            year = result.year
                            setTextTitleYear(year)
                            // With year 2023: "D" opens a two-line message built with 2023 and
                            // 2024, "N" one built with 2024 and 2023, "C" the ask-the-employer
                            // text, and "E" only a toast. The last makeIntent argument is true for
                            // "D" and "C" and false for "N"; any other code shows the failure
                            // toast.
                            when (type) {
                                "E" ->
                                    // 輸入錯誤納稅人編號
                                    ToastUtils.showShortToast(getString(R.string.search_please_enter_right_taxpayer_number))
                                "D" ->
                                    // 已發出評定
                                    startActivity(SearchResultTaxNoticeActivity.makeIntent(mContext, searchTaxInfo.NID,
                                            "${getString(R.string.search_tax_benefit_assessment_has_been_issued, year)}\n${getString(R.string.search_tax_benefit_assessment_will_send, year + 1)}", true))
                                "N" ->
                                    // 沒有記錄
                                    startActivity(SearchResultTaxNoticeActivity.makeIntent(mContext, searchTaxInfo.NID,
                                            getString(R.string.search_not_record_of_tax_benefit_assessment, year + 1, year), false))
                                "C" ->
                                    // 請向雇主查詢
                                    startActivity(SearchResultTaxNoticeActivity.makeIntent(mContext, searchTaxInfo.NID, getString(R.string.search_please_ask_the_employer), true))
                                else ->
                                    ToastUtils.showShortToast(getString(R.string.search_failure))
                            }
                        } else {
                            // Reached when the reply's result code is empty.
                            ToastUtils.showShortToast(getString(R.string.search_failure))
                        }
                    }
                })
        } else {
            ToastUtils.showShortToast(getString(R.string.search_please_enter_taxpayer_number))
        }
    }

    private fun setTextTitleYear(year: Int) {
        // Only positive years update the view, so 0 leaves the icon and label as they already are.
        if (year > 0) {
            ivYear.visibility = View.VISIBLE
            tvLabelYear.text = getString(R.string.search_year, year)
        }
    }

    companion object {

        /**
         * The context may be null and is passed as is to the Intent constructor.
         */
        fun makeIntent(context: Context?): Intent {
            return Intent(context, SearchTaxNoticeActivity::class.java)
        }

    }

}
