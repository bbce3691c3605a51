/*
 * Shows the list of tax formality topics fetched from the DSF API for the current language, and
 * opens each topic by one of three routes. init builds the adapter over taxFormalitiesList, then
 * loadData requests the list. A successful non-empty response goes through loadSuccess, which
 * caches the list and refills the shared list in place. A failed request falls back to
 * loadCacheData, and only an empty or unreadable cache leads to loadFailure and the error view,
 * whose reload calls loadData again. A tap either opens a browser, fetches and parses a detail
 * page, or passes the node itself to the detail activity.
 */
package mo.gov.dsf.page.tax_info.fragment

import android.net.Uri
import android.text.TextUtils
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.api.response.DataResponse
import mo.gov.dsf.common.utils.IntentUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.widget.LinearItem
import mo.gov.dsf.common.widget.recyclerview.CustomRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.main.fragment.base.BaseFragment
import mo.gov.dsf.page.tax_info.activity.TaxFormailDetailsListActivity
import app.storage.CacheHelper
import app.tax.TaxFormalityDetail
import app.tax.TaxFormalityNode
import api.ApiClient
import observer.ApiObserver
import api.TaxInfoApi
import support.utils.commontools.extensions.bindUntilDestroyEvent

class TaxFormalitiesListFragment : BaseFragment(R.layout.fragment_tax_formalities_list){
    var taxFormalitiesList: MutableList<TaxFormalityNode> = mutableListOf()
    /**
     * Header icons by row position. The adapter checks only iconList.size as the bound but also
     * indexes iconBg with the same position, so both arrays must stay the same length, 11 here.
     */
    var iconList: Array<Int> = arrayOf(
        R.drawable.ic_tax_formalities_1,
        R.drawable.ic_tax_formalities_2,
        R.drawable.ic_tax_formalities_3,
        R.drawable.ic_tax_formalities_4,
        R.drawable.ic_tax_formalities_5,
        R.drawable.ic_tax_formalities_6,
        R.drawable.ic_tax_formalities_7,
        R.drawable.ic_tax_formalities_8,
        R.drawable.ic_tax_formalities_9,
        R.drawable.ic_tax_formalities_10,
        R.drawable.ic_tax_formalities_11
    )
    var iconBg: Array<Int> = arrayOf(
        R.drawable.gradient_blue,
        R.drawable.gradient_purple,
        R.drawable.gradient_green2,
        R.drawable.gradient_green2,
        R.drawable.gradient_cheng,
        R.drawable.gradient_blue4,
        R.drawable.gradient_blue2,
        R.drawable.gradient_green2,
        R.drawable.gradient_red,
        R.drawable.gradient_blue,
        R.drawable.gradient_green
    )
    val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    var adapter: CustomWrapRecyclerAdapter<TaxFormalityNode>? = null
    /**
     * The adapter is built over this exact list instance, so later updates must change its
     * contents rather than assign a new list to taxFormalitiesList, or the adapter keeps showing
     * the old one.
     */
    private fun initRecyclerView(){
        taxFormalitiesList = mutableListOf()
        adapter = object : CustomWrapRecyclerAdapter<TaxFormalityNode>(mActivity,
        R.layout.item_tax_formalities,taxFormalitiesList){
            override fun convert(holder: RecyclerViewHolder, position: Int, data: TaxFormalityNode) {
                val item: LinearItem = holder.getView(R.id.item)
                item.setHeaderText(data.title)
                // Only the first 11 rows get an icon. Position 3 gets ic_tax_formalities_4 on
                // gradient_green2, while for position 11 and beyond neither setHeaderIcon nor
                // setHeaderIconBg is called.
                if (position < iconList.size){
                    item.setHeaderIcon(iconList[position])
                    item.setHeaderIconBg(iconBg[position])
                }
            }

        }.also { it.setOnItemClickListener(object : CustomRecyclerAdapter.OnItemClickListener{
            override fun onItemClick(holder: RecyclerViewHolder, position: Int) {
                // The listener only fires on a tap, after the assignment to adapter has completed,
                // so the non-null assertion holds once initRecyclerView has run.
                val item: TaxFormalityNode = adapter!!.getItem(position)
                // A node with an empty url carries its own details and goes straight to the detail
                // activity as a bundle; a non-empty url is either opened externally or fetched.
                if (!TextUtils.isEmpty(item.url)){
                    // Government portal links open in the browser, others are fetched and parsed in-app
                    if (item.url.contains("https://www.gov.mo")){
                        IntentUtils.startBrowser(mActivity, Uri.parse(item.url))
                    }else{
                        loadDSFTaxData(item.url,item.title)
                    }
                }else
                    startActivity(TaxFormailDetailsListActivity.makeIntent(mActivity,
                        TaxFormalitiesDetailListFragment.getDataBundle(item)))
            }
        }) }
        recyclerView.addItemDecoration(DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL))
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    override fun init() {
        initRecyclerView()
        loadData()
    }

    override fun errorReload() {
        loadData()
    }

    private fun loadData(){
        // The progress dialog is closed in both onNext and onError, so every outcome of the
        // request hides it. The language string is sent to the API and also forms the cache key,
        // so each language has its own cached list.
        showProgressDialog(getString(R.string.loading))
        val api: TaxInfoApi = ApiClient.getInstance().createDSFApi(TaxInfoApi::class.java)
        val observable: Observable<DataResponse<List<TaxFormalityNode>>> =
            api.taxFormalitiesGuia(getString(R.string.lang)).subscribeOn(Schedulers.io())
        observable.bindUntilDestroyEvent(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<DataResponse<List<TaxFormalityNode>>>() {

                override fun onNext(response: DataResponse<List<TaxFormalityNode>>) {
                    hideProgressDialog()
                    hideErrorView()
                    // An empty list from the server shows the empty view and leaves the cache
                    // alone; only a non-empty list reaches loadSuccess and is cached.
                    response.data.let {
                        if (it.isNotEmpty()){
                            loadSuccess(it)
                        } else
                            showEmptyView("")
                    }
                }

                override fun onError(e: ExceptionHandle.ApiException) {
                    hideProgressDialog()
                    // Network or API errors fall back to the last list cached for this language
                    // instead of showing an error straight away.
                    loadCacheData()
                }
            })
    }
    /**
     * Shared by the network and cache paths. When reached from loadCacheData, it writes the cached
     * list back under the same key.
     */
    private fun loadSuccess(list: List<TaxFormalityNode>) {
        keepCacheData(list)
        // Clearing and refilling keeps the list instance the adapter was built with.
        taxFormalitiesList.clear()
        taxFormalitiesList.addAll(list)
        adapter?.notifyDataSetChanged()
    }
    private fun loadFailure(){
        hideProgressDialog()
        ToastUtils.showShortToast(getString(R.string.tax_error_info))
        showErrorView()
    }
    private fun keepCacheData(list: List<TaxFormalityNode>?) {
        // Stores the list's toString() text under "taxFormalitiesGuia-" plus the language string.
        // The write runs on the io scheduler, and both its result and any error are ignored.
        list?.let { CacheHelper.writeString("taxFormalitiesGuia-${getString(R.string.lang)}",it.toString())
            .bindUntilDestroyEvent(this)
            .subscribeOn(Schedulers.io())
            .subscribe({}, {}) }
    }
    private fun loadCacheData(){
        CacheHelper.readString("taxFormalitiesGuia-${getString(R.string.lang)}")
            .bindUntilDestroyEvent(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<String> {
                override fun accept(it: String) {
                    // An empty string means nothing is cached for this language, which ends in
                    // loadFailure. Otherwise the text is parsed with Gson as a list of
                    // TaxFormalityNode and shown through loadSuccess.
                    if (!TextUtils.isEmpty(it)) {
                        val gson = Gson()
                        val cacheData = gson.fromJson<List<TaxFormalityNode>>(
                            it, object : TypeToken<List<TaxFormalityNode>>() {}.type
                        )
                        loadSuccess(cacheData)
                    }else
                        loadFailure()
                }
            }, object : Consumer<Throwable> {
                // Any error from the cache read ends in the same handling as an empty cache: a
                // toast plus the error view.
                override fun accept(it: Throwable) {
                    loadFailure()
                }
            })
    }

    private fun loadDSFTaxData(url :String,title:String){
        showProgressDialog(getString(R.string.loading))
        Logger.d(LOG_TAG,url)
        // Uses createApi rather than the createDSFApi that loadData uses. The node's url is passed
        // as given to taxFormalitiesDetail, which returns the response body as a raw string.
        val api: TaxInfoApi = ApiClient.getInstance().createApi(TaxInfoApi::class.java)
        val observable: Observable<String> = api.taxFormalitiesDetail(url)
        observable.bindUntilDestroyEvent(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<String>() {

                override fun onNext(data: String) {
                    if (!TextUtils.isEmpty(data))
                       loadDSFTaxDataSuccess(data,title)
                    else
                        loadDSFTaxDataFailure()
                }

                override fun onError(e: ExceptionHandle.ApiException) {
                    loadDSFTaxDataFailure()
                }

            })
    }
    /**
     * TaxFormalityDetail.parser turns the raw text into detail entries. If it yields none, the
     * dialog closes and nothing opens, with no toast.
     */
    private fun loadDSFTaxDataSuccess(data:String,title:String){
        hideProgressDialog()
        val list = TaxFormalityDetail.parser(data)
        if (list.isNotEmpty())
            startActivity(TaxFormailDetailsListActivity.makeIntent(mActivity,TaxFormalitiesDetailListFragment.getDataBundle(list,title)))
    }
    /**
     * Unlike loadFailure, this only shows a toast and leaves the list on screen, since only the
     * detail fetch failed.
     */
    private fun loadDSFTaxDataFailure(){
        hideProgressDialog()
        ToastUtils.showShortToast(getString(R.string.tax_error_info))
    }
    /**
     * Looks up the controller of the home_nav_host_fragment host in the hosting activity on each
     * call.
     */
    fun getNavController(): NavController {
        return Navigation.findNavController(mActivity, R.id.home_nav_host_fragment)
    }
}
