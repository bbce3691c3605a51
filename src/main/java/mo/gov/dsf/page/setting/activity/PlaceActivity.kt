/*
 * Shows a list of places in a RecyclerView, fetched from the server for the current language and
 * cached locally as JSON. initViews starts the request and then wires the adapter. A successful
 * response fills the adapter and is written to the cache, while a failed request falls back to the
 * cached copy. Both paths end in loadSuccess or loadFailure, which close the progress dialog that
 * loadData opened.
 */
package mo.gov.dsf.page.setting.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.CacheHelper
import logging.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.api.response.DataResponse
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.page.setting.adpter.PlaceAdapter
import api.ApiClient
import api.AppInfoApi
import place.PlaceInfo
import support.utils.commontools.extensions.bindUntilDestroyEvent
import observer.ApiObserver

class PlaceActivity : CustomActivity(){

    companion object {
        fun makeIntent(context: Context?): Intent {
            return Intent(context, PlaceActivity::class.java)
        }
    }

    /**
     * Resolved on first access, so it must not be read before setContentView has set the layout.
     */
    val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }

    /**
     * Stays null until initViews assigns it, and loadSuccess skips the update while it is null.
     */
    var adapter: PlaceAdapter? = null

    private fun loadCache(){
        // The key ends with the language string, so each language keeps its own cached list;
        // saveCache writes to the same key.
        CacheHelper.readString("place-" + getString(R.string.lang))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { str ->
                    if(!TextUtils.isEmpty(str)){
                        val list: MutableList<PlaceInfo> =
                            Gson().fromJson(str, object : TypeToken<MutableList<PlaceInfo?>?>() {}.type)
                        loadSuccess(list)
                    }else {
                        loadFailure()
                    }
                },
                {
                    loadFailure()
                }
            )
    }

    private fun loadData(){
        showProgressDialog(getString(R.string.loading))
        val api = ApiClient.getInstance().createDSFApi(AppInfoApi::class.java)
        api.place(getString(R.string.lang))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .subscribe(object : ApiObserver<DataResponse<MutableList<PlaceInfo>>>() {
                override fun onNext(data: DataResponse<MutableList<PlaceInfo>>) {
                    // A response with a false status is neither shown nor cached, and the cache is
                    // not read as a fallback in that case.
                    if(data.status){
                        loadSuccess(data.data)
                        // The list is shown before the cache write is started, so the display does
                        // not wait on the write.
                        saveCache(data.data)
                    }else{
                        loadFailure()
                    }
                }

                // Fall back to the cached list when the request fails
                override fun onError(exception: ExceptionHandle.ApiException) {
                    loadCache()
                }
            })

    }

    private fun loadFailure(){
        hideProgressDialog()
    }

    private fun loadSuccess(list: MutableList<PlaceInfo>){
        hideProgressDialog()
        Logger.d(LOG_TAG, list.toString())
        adapter?.notifyData(list)
    }

    private fun saveCache(list: MutableList<PlaceInfo>?){
        // Null or empty lists are not cached, so an earlier non-empty list for this language is
        // kept.
        if(!list.isNullOrEmpty()){
            CacheHelper.writeString(
                "place-" + getString(R.string.lang),
                Gson().toJson(list)
            )
                .bindUntilDestroyEvent(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // The result of the cache write is ignored
                .subscribe({

                },{

                }

            )

        }
    }

    override fun initViews() {
        super.initViews()
        // The request runs on the IO scheduler and its result is delivered on the main thread
        // after this method returns, so the adapter below is already assigned when loadSuccess
        // runs.
        loadData()
        adapter = PlaceAdapter(mContext)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    override fun setContentView() {
        setContentView(R.layout.activity_setting_place, getString(R.string.setting_place))
    }



}
