/*
 * Lets a user look up records for the 8-character number typed into etNumber, then opens
 * SearchResultTaxRebateActivity with what comes back. initViews makes the links in the memo text
 * clickable. bindEvents sends search and reset clicks through AppInfoManager.doCheckAppPeriod
 * first. search checks the input, shows a progress dialog and calls searchTaxRefundPlant on an IO
 * thread, then handles the reply on the main thread. A non-empty list goes to searchSuccess, while
 * an empty list or an error goes to searchFailure, and both of these hide the progress dialog
 * before doing anything else.
 */
package mo.gov.dsf.page.service.search.occupation_tax

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatEditText
import logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import mehdi.sakout.fancybuttons.FancyButton
import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.api.request.RequestBody
import mo.gov.dsf.common.api.response.DataResponse
import mo.gov.dsf.common.utils.DialogUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.utils.ViewUtils
import mo.gov.dsf.common.widget.MemoView
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.page.login.SelectedLoginActivity
import mo.gov.dsf.page.service.search.model.SearchResult
import mo.gov.dsf.page.setting.manager.AppInfoManager
import support.utils.commontools.extensions.bindUntilDestroyEvent
import support.utils.commontools.extensions.doOnDebouncingClick
import api.ApiClient
import api.SearchApi
import observer.ApiObserver

class SearchTaxRebateActivity : CustomActivity() {
    val btnSearch: FancyButton by lazy { findViewById(R.id.btn_search) }
    val btnReset: FancyButton by lazy { findViewById(R.id.btn_reset) }
    val etNumber: AppCompatEditText by lazy { findViewById(R.id.et_number) }
    val memoView: MemoView by lazy { findViewById(R.id.memoView) }

    override fun setContentView() {
        super.setContentView(R.layout.activity_search_tax_rebate, getString(R.string.search_simple))
    }

    override fun initViews() {
        super.initViews()
        val memoTextView = memoView.memoTextView
        // The callback gets the key of the tapped link. "login" opens SelectedLoginActivity and
        // "register" shows the registration notice dialog; an empty or other key does nothing.
        ViewUtils.setTextLinkClickListener(memoTextView, R.color.blue){
            if (!TextUtils.isEmpty(it)){
                if (it == "login"){
                    SelectedLoginActivity.start(this)
                    return@setTextLinkClickListener
                }
                if (it == "register"){
                    DialogUtils.showAlertDialog(this, getString(R.string.login_register_notice))
                }
            }
        }
        etNumber.requestFocus()
    }

    override fun bindEvents() {
        super.bindEvents()
        // Clicks are debounced, and the search only runs inside the doCheckAppPeriod callback, so
        // it depends on that check calling back.
        btnSearch.doOnDebouncingClick(this).subscribe {
            AppInfoManager.doCheckAppPeriod(this, AppInfoManager.GroupType.APP_SRV) {
                search()
            }
        }
        btnReset.doOnDebouncingClick(this).subscribe {
            AppInfoManager.doCheckAppPeriod(this, AppInfoManager.GroupType.APP_SRV) {
                // Reset only clears the input field; no request is cancelled and no other state is
                // touched.
                etNumber.setText("")
            }
        }
    }

    private fun search() {
        // Only input of exactly 8 characters gets past both checks. Empty input, or input of 7 or
        // 9 characters, falls through to the toast at the end.
        if (!ViewUtils.isEmpty(etNumber)) {
            if (etNumber.text?.length == 8) {

                val number = etNumber.text.toString()
                showProgressDialog(getString(R.string.search_loading))
                val searchApi = ApiClient.getInstance().createApi(SearchApi::class.java)
                val searchTaxInfo = RequestBody.NidYearBody()
                searchTaxInfo.NID = number
                searchApi.searchTaxRefundPlant(searchTaxInfo)
                    .bindUntilDestroyEvent(this)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ApiObserver<DataResponse<List<SearchResult>>>() {
                        override fun onError(e: ExceptionHandle.ApiException) {
                            Logger.e(
                                LOG_TAG,
                                "錯誤",
                                e
                            )
                            // A null message becomes "", which searchFailure treats as having no
                            // message, so it shows the generic failure text instead.
                            searchFailure(e.message ?: "")
                        }

                        override fun onNext(listDataResponse: DataResponse<List<SearchResult>>) {
                            // A reply with no items counts as a failure, so the results screen is
                            // never opened with an empty list.
                            if (listDataResponse.data.isNotEmpty()) {

                                val resultList = listDataResponse.data
                                searchSuccess(resultList, searchTaxInfo.NID)
                            } else {
                                searchFailure()
                            }
                        }
                    })
                // Returning here skips the validation toast below; the request is still running at
                // this point.
                return
            }
        }
        // Reached only when the field is empty or its length is not 8.
        ToastUtils.showShortToast(getString(R.string.search_please_enter_ic_number))
    }

    /**
     * The default of "" selects the generic failure string.
     */
    private fun searchFailure(error: String ="") {
        hideProgressDialog()
        ToastUtils.showShortToast( if (TextUtils.isEmpty(error)) getString(R.string.search_failure) else error)
    }

    private fun searchSuccess(resultList: List<SearchResult>,number: String) {

        hideProgressDialog()
        // The same number that was sent in the request is passed on to the results screen.
        startActivity(
            SearchResultTaxRebateActivity.makeIntent(mContext, resultList,number)
        )
    }

    companion object {
        fun makeIntent(context: Context?): Intent {
            return Intent(context, SearchTaxRebateActivity::class.java)
        }
    }
}
