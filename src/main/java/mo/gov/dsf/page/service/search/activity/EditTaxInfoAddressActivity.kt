/*
 * Lets the user search Macau addresses by keyword and pick one, handing the choice back over the
 * RxBus. Text typed in the query field is debounced and filtered. loadData then cancels any
 * earlier request and calls AccountApi.quireAddress with the language, the keyword and the region
 * taken from the launching intent. The results replace the shared list that the adapter reads, or
 * an empty view is shown when nothing comes back. Tapping a row posts event 3002 with that address
 * and closes the screen, and a bus event with code 1001 also closes it.
 */
package mo.gov.dsf.page.service.search.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import logging.Logger

import com.jakewharton.rxbinding4.widget.textChanges

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.api.request.RequestBody
import mo.gov.dsf.common.api.response.DataResponse
import mo.gov.dsf.common.utils.LocaleUtils
import mo.gov.dsf.common.utils.TextFormatUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.widget.recyclerview.CustomRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.room.data.MacauAddress

import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.bindUntilDestroyEvent
import support.utils.commontools.extensions.doOnDebouncingClick

import api.AccountApi
import api.ApiClient

import observer.ApiObserver

import event.EventMessage

class EditTaxInfoAddressActivity : CustomActivity() {

    val etQuire: AppCompatEditText by lazy { findViewById(R.id.et_quire) }
    val ivClean: AppCompatImageView by lazy { findViewById(R.id.iv_clean) }
    val layoutEmptyData: ViewStub by lazy { findViewById(R.id.layout_empty_data) }
    val recyclerView: RecyclerView by lazy { findViewById(R.id.recycler_view) }

    private var emptyView: View? = null

    var list: MutableList<MacauAddress> = ArrayList()

    var adapter: CustomRecyclerAdapter<MacauAddress>? = null

    /**
     * Region sent with every query. initData replaces it only when the "REGION" extra is
     * non-empty, so a null or "" extra keeps "1".
     */
    var region: String = "1"

    /**
     * Subscription of the latest address query, kept so that a newer keyword can dispose it before
     * its result overwrites the list.
     */
    private var quireDisposable: Disposable? = null

    override fun setContentView() {
        setContentView(R.layout.activity_edit_tax_info_address, getString(R.string.user_edit_address))
    }

    override fun initData() {
        super.initData()
        val stringExtra = intent.getStringExtra("REGION")
        if (!TextUtils.isEmpty(stringExtra)) {
            // The !! cannot fail here because TextUtils.isEmpty is true for null, so this line is
            // only reached with a real value.
            region = stringExtra!!
        }
    }

    override fun initViews() {
        super.initViews()
        etQuire.requestFocus()
        initRecyclerView()
    }

    override fun bindEvents() {
        super.bindEvents()
        registerTextQuire()
        ivClean.doOnDebouncingClick(this).subscribe {
            etQuire.setText("")
        }

        // Any bus event with code 1001 closes this screen. The subscription is bound to the
        // destroy event, so it ends with the activity.
        RxBus.toObservable(EventMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .doOnNext {
                if (it.code == 1001){
                    finish()
                }
            }
            .subscribe()

    }

    private fun initRecyclerView() {
        // The adapter is built on this same list instance. loadData later changes it in place
        // rather than reassigning it, so the adapter keeps seeing the data.
        list = ArrayList()
        adapter = object : CustomRecyclerAdapter<MacauAddress>(mContext, R.layout.item_user_edit_tax_address, list) {
            override fun convert(holder: RecyclerViewHolder, position: Int, item: MacauAddress) {
                holder.setText(R.id.tv_content, item.address)
            }
        }
        adapter!!.setOnItemClickListener(object : CustomRecyclerAdapter.OnItemClickListener{
            override fun onItemClick(holder: RecyclerViewHolder, position: Int) {
                val item = adapter!!.getItem(position)
                // Post the chosen address on the bus, then close
                RxBus.post(EventMessage(3002, item))
                finish()
            }
        })

        recyclerView.addItemDecoration(DividerItemDecoration(
            mContext,
            DividerItemDecoration.VERTICAL
        ))
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    private fun registerTextQuire() {
        etQuire.textChanges()
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                when {
                    // Empty text, such as after ivClean clears the field, sends no request, so the
                    // previous results stay on screen.
                    TextUtils.isEmpty(it) -> false
                    TextFormatUtils.containsEmoji(it.toString()) -> {
                        ToastUtils.showShortToast(getString(R.string.user_no_contain_emoji))
                        false
                    }
                    else -> true
                }
            }
            .subscribe {
                // Trims leading and trailing characters whose code is at or below a space, so
                // control characters are removed as well as spaces.
                var str = it.toString().trim { c -> c <= ' ' }
                loadData(str)
            }
    }

    private fun loadData(keyword: String) {

        // Disposing the previous subscription drops its pending response, so results for an older
        // keyword cannot land after those for a newer one.
        if (quireDisposable != null) {
            if (!quireDisposable!!.isDisposed) {
                quireDisposable!!.dispose()
            }
        }

        val lang = getString(R.string.lang)
        var param = keyword
        // Outside Chinese locales the keyword is upper-cased, so "rua" is sent as "RUA". Under a
        // Chinese locale the input is sent unchanged.
        if (!LocaleUtils.isZH(mContext)) {
            if (!TextUtils.isEmpty(param)) {
                param = param.uppercase()
            }
        }

        val api = ApiClient.getInstance().createApi(AccountApi::class.java)
        val request = RequestBody.KeywordRequest()
        request.lang = lang
        request.keyword = param
        request.region = region
        val observable = api.quireAddress(RequestBody.KeywordDataBody(request))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)

        observable.subscribe(object : ApiObserver<DataResponse<List<MacauAddress>>>() {
            override fun onError(e: ExceptionHandle.ApiException) {
                Logger.e(LOG_TAG, e.message + e.errorCode + "  " + "code:" + e.code)
                ToastUtils.showShortToast(e.message)
            }

            override fun onSubscribe(disposable: Disposable) {
                super.onSubscribe(disposable)
                // Stored here so that the next loadData call can cancel this request.
                quireDisposable = disposable
            }

            override fun onNext(response: DataResponse<List<MacauAddress>>) {
                Logger.d(LOG_TAG, response.toString())
                val data: List<MacauAddress> = response.data
                // Clearing happens before the size check so an empty result leaves no stale rows,
                // and notifyDataSetChanged then redraws in both cases.
                list.clear()
                if (data.isNotEmpty()) {
                    list.addAll(data)
                    hideEmptyView()
                } else {
                    showEmptyView()
                }
                adapter?.notifyDataSetChanged()
            }
        })
    }

    private fun showEmptyView() {
        // A ViewStub can be inflated only once, so the inflated view is cached and reused for
        // later empty results.
        emptyView  = emptyView?:let { layoutEmptyData.inflate() }
        emptyView!!.visibility = View.VISIBLE
        val tvEmptyData = emptyView!!.findViewById<TextView>(R.id.tv_empty_data)
        tvEmptyData.setText(R.string.user_empty_data)
    }

    private fun hideEmptyView() {
        // Has no effect if the empty view was never inflated.
        emptyView?.visibility = View.GONE
    }

    companion object {
        /**
         * Builds the launch intent, passing region through the "REGION" extra that initData reads.
         */
        fun makeIntent(context: Context?, region: String?): Intent {
            val intent = Intent(context, EditTaxInfoAddressActivity::class.java)
            intent.putExtra("REGION", region)
            return intent
        }
    }

}
