/*
 * Lets the user look up whether a business registration is valid, by number (with an optional
 * tail) and/or trade name, and opens a result screen with the outcome. Debounced clicks on the
 * search and reset buttons each run their action only through AppInfoManager.doCheckAppPeriod.
 * search checks the input, fills a CadBody, shows a progress dialog and calls
 * AccountApi.searchValidityBusiness off the main thread. The reply's result code becomes a message
 * and a validity flag. searchSuccess or searchFailure then hides the dialog and either opens
 * SearchResultValidityBusinessActivity or shows a toast.
 */
package mo.gov.dsf.page.service.search.occupation_tax

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.appcompat.widget.AppCompatEditText

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import mehdi.sakout.fancybuttons.FancyButton

import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.api.request.RequestBody.CadBody
import mo.gov.dsf.common.log.LogFunType
import mo.gov.dsf.common.utils.TextFormatUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.utils.ViewUtils
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.page.service.search.model.SearchResult
import mo.gov.dsf.page.setting.manager.AppInfoManager

import support.utils.commontools.extensions.bindUntilDestroyEvent
import support.utils.commontools.extensions.doOnDebouncingClick

import api.ApiClient
import api.AccountApi

import logging.ApiLogTransformer

import observer.ApiObserver

class SearchValidityBusinessActivity : CustomActivity() {

    /**
     * Each view is looked up on first access, so these fields should only be read once
     * setContentView has installed the layout.
     */
    val etNumber: AppCompatEditText by lazy {
        findViewById<AppCompatEditText>(R.id.et_number)
    }

    val etTailNumber: AppCompatEditText by lazy {
        findViewById<AppCompatEditText>(R.id.et_tail_number)
    }

    val etTradeName: AppCompatEditText by lazy {
        findViewById<AppCompatEditText>(R.id.et_trade_name)
    }

    val btnSearch: FancyButton by lazy {
        findViewById<FancyButton>(R.id.btn_search)

    }
    val btnReset: FancyButton by lazy {
        findViewById<FancyButton>(R.id.btn_reset)
    }

    override fun initViews() {
        super.initViews()
        etNumber.requestFocus()
    }

    override fun bindEvents() {
        super.bindEvents()
        // The debounced stream drops rapid repeat taps, and search is passed as the callback of
        // doCheckAppPeriod, so the period check always comes before the request.
        btnSearch.doOnDebouncingClick(this)
                .subscribe {
                    AppInfoManager.doCheckAppPeriod(this, AppInfoManager.GroupType.APP_SRV) {
                        search()
                    }

                }
        btnReset.doOnDebouncingClick(this)
                .subscribe {
                    AppInfoManager.doCheckAppPeriod(this, AppInfoManager.GroupType.APP_SRV) {
                        // Reset clears all three inputs and goes through the same period check as
                        // search.
                        etNumber.setText("")
                        etTradeName.setText("")
                        etTailNumber.setText("")
                    }

                }
    }

    private fun search() {
        val body = CadBody()
        // With no trade name the number is required, and an empty number stops the search with a
        // toast. With a trade name, the number and tail are added only if the number is filled.
        if (ViewUtils.isEmpty(etTradeName)) {
            if (ViewUtils.isEmpty(etNumber)) {
                ToastUtils.showShortToast(getString(R.string.search_please_enter_the_sales_tax_file_number))
                return
            }
            var numberTail = ""
            if (!ViewUtils.isEmpty(etTailNumber)) {
                // Only the tail is trimmed of leading and trailing characters up to and including
                // space; the main number is sent as typed.
                numberTail = etTailNumber.text.toString().trim { it <= ' ' }
            }
            body.cad = etNumber.text.toString()
            body.cadx = numberTail
        } else {
            if (!ViewUtils.isEmpty(etNumber)) {
                var numberTail = ""
                if (!ViewUtils.isEmpty(etTailNumber)) {
                    numberTail = etTailNumber.text.toString().trim { it <= ' ' }
                }
                body.cad = etNumber.text.toString()
                body.cadx = numberTail
            }
            body.name = etTradeName.text.toString()
            // Only the trade name is checked for emoji. A match returns before the progress dialog
            // appears, so nothing is left to hide.
            if (TextFormatUtils.containsEmoji(body.name)) {
                ToastUtils.showShortToast(getString(R.string.user_no_contain_emoji))
                return
            }
        }
        // Every path after this point ends in searchSuccess or searchFailure, and both of them
        // hide this dialog.
        showProgressDialog(getString(R.string.search_loading))
        // The call runs on the io scheduler and delivers on the main thread. bindUntilDestroyEvent
        // ties the subscription to this activity's destroy event.
        ApiClient.getInstance().createApi(AccountApi::class.java,  false)
            .searchValidityBusiness(body.cad, body.cadx, body.name)
            .compose(ApiLogTransformer(LogFunType.EQYCADVAL))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .subscribe(object : ApiObserver<SearchResult>() {
                override fun onError(e: ExceptionHandle.ApiException) {
                    // A null exception message becomes an empty string, which searchFailure
                    // replaces with its generic failure text.
                    searchFailure(e.message?:"")
                }

                override fun onNext(searchResultDataResponse: SearchResult) {
                    var searchResult = ""
                    var isValidity = false
                    // Result "S" with storeStatus "Valid" gives the valid message and isValidity
                    // true. "S" with any other or empty status gives the invalid message. "N" and
                    // "M" give their own messages. "E", any other code or a null result leave
                    // searchResult empty.
                    if (searchResultDataResponse.result != null) {
                        when (searchResultDataResponse.result) {
                            "S" -> {
                                searchResult = if (!TextUtils.isEmpty(searchResultDataResponse.storeStatus)) {
                                    if (searchResultDataResponse.storeStatus == "Valid") {
                                        isValidity = true
                                        getString(R.string.search_trademark_registration_valid)
                                    } else {
                                        getString(R.string.search_trademark_registration_invalid)
                                    }
                                } else {
                                    getString(R.string.search_trademark_registration_invalid)
                                }
                            }
                            "N" -> {
                                searchResult = getString(R.string.search_not_trade_name)
                            }

                            "M" -> {
                                searchResult = getString(R.string.search_more_trade_name)
                            }

                            "E" -> {
                                isValidity = false
                                searchResult = ""
                            }
                        }
                    }
                    // An empty message means no usable answer. For example, result "E" goes to
                    // searchFailure with the generic text rather than opening the result screen.
                    if (!TextUtils.isEmpty(searchResult)) {
                        searchSuccess(searchResult, isValidity);
                    } else {
                        searchFailure();
                    }
                }

            })
    }

    /**
     * The error text defaults to empty, and an empty error falls back to the generic search
     * failure string.
     */
    private fun searchFailure(error: String = "") {
        hideProgressDialog()
        ToastUtils.showShortToast(if (TextUtils.isEmpty(error)) getString(R.string.search_failure) else error)
    }

    private fun searchSuccess(searchResult: String,
                              isValidity: Boolean) {
        hideProgressDialog()
        // The result screen gets the chosen message and validity flag; this screen stays on the
        // back stack with its inputs intact.
        startActivity(
            SearchResultValidityBusinessActivity.makeIntent(
                mContext,
                searchResult,
                isValidity
            )
        )
    }

    override fun setContentView() {
        // Sets the layout together with a title string for this screen.
        setContentView(R.layout.activity_search_validity_business, getString(R.string.search_simple))
    }

    companion object {

        @JvmStatic
        fun makeIntent(context: Context?): Intent = Intent(context, SearchValidityBusinessActivity::class.java)
    }
}
