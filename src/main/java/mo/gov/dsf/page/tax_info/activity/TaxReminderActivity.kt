/*
 * Shows a month-by-month tax reminder as swipeable HTML pages, with a row of indicator dots and a
 * month spinner kept on the same index as the pager. Data comes from the tax info API; if the call
 * fails or returns no data, a copy cached per language is read instead, and failing that an error
 * view is shown. Each successful load rebuilds the shared item and spinner lists, notifies all
 * three adapters and writes the data back to the cache. The pager, dot adapter and spinner adapter
 * hold the very list instances created in their init methods, so those lists must be mutated in
 * place, never reassigned.
 */
package mo.gov.dsf.page.tax_info.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import app.storage.CacheHelper

import api.ApiClient
import api.TaxInfoApi

import logging.Logger

import com.google.gson.Gson

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Calendar

import prefs.SharedPrefs

import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.api.response.DataResponse
import mo.gov.dsf.common.utils.IntentUtils
import mo.gov.dsf.common.utils.TextFormatUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.utils.ViewUtils
import mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.main.activity.WebViewActivity
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.page.model.TaxReminder

import org.sufficientlysecure.htmltextview.HtmlTextView

import support.utils.commontools.extensions.bindUntilDestroyEvent

import observer.ApiObserver

class TaxReminderActivity : CustomActivity() {

    /**
     * Pager, dot list and spinner adapters; all are created in initViews and stay null before it.
     */
    var pageAdapter: ReminderAdapter? = null
    var circleAdapter: CustomWrapRecyclerAdapter<ReminderItem>? = null
    var spinnerAdapter: ArrayAdapter<String>? = null

    /**
     * Inflated lazily from a ViewStub on the first showEmptyView call and reused afterwards.
     */
    var emptyView: View? = null

    val viewpager: ViewPager by lazy { findViewById<ViewPager>(R.id.viewpager) }
    val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    val spinner: AppCompatSpinner by lazy { findViewById<AppCompatSpinner>(R.id.spinner) }
    val headerView: View by lazy{ findViewById<View>(R.id.header)}
    /**
     * Year label for the spinner entries: the server's year when a load succeeds, otherwise the
     * stored or current year filled in by refreshLayout.
     */
    var year: String? = null

    /**
     * One entry per calendar month; the index here equals the pager page, dot position and spinner
     * position.
     */
    var reminderItemList: MutableList<ReminderItem> = mutableListOf()
    var spinnerList: MutableList<String> = mutableListOf()

    companion object {
        @JvmStatic
        fun makeIntent(context: Context?): Intent {
            return Intent(context, TaxReminderActivity::class.java)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_tax_reminder, getString(R.string.tax_reminder))
    }

    /**
     * Order matters: initViewPage creates the item list before initRecyclerView hands the same
     * instance to the dot adapter, and loadData runs last so callbacks find every adapter in
     * place.
     */
    override fun initViews() {
        super.initViews()
        initViewPage()
        initRecyclerView()
        initSpinner()
        loadData()
    }

    override fun errorReload() {
        loadData()
    }

    /**
     * The progress dialog is closed on both paths; a response with null data is treated like a
     * failure and falls back to the cache.
     */
    private fun loadData() {
        showProgressDialog(getString(R.string.loading))
        ApiClient.getInstance().createDSFApi(TaxInfoApi::class.java)
                .taxReminder(getString(R.string.lang))
                .subscribeOn(Schedulers.io())
                .bindUntilDestroyEvent(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiObserver<DataResponse<TaxReminder>>(){
                    override fun onError(e: ExceptionHandle.ApiException) {
                        hideProgressDialog()
                        loadCacheData()
                    }

                    override fun onNext(response: DataResponse<TaxReminder>) {
                        hideErrorView()
                        hideProgressDialog()
                        if (null != response.data){
                            year = response.year
                            // Stores the year so a later cache-based load, whose response carries
                            // no year, can still label the months.
                            SharedPrefs.putValue(mContext, "tax_reminder_year", year)
                            loadSuccess(response.data)
                        } else {
                            loadCacheData()
                        }
                    }

                })
    }

    /**
     * An empty cached string or a read error both end in loadFailure, so the error view appears
     * only when network and cache have both failed.
     */
    private fun loadCacheData() {
        CacheHelper.readString("taxReminder-" + getString(R.string.lang))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { data ->
                    if (!TextUtils.isEmpty(data)){
                        val taxReminder = Gson().fromJson(data, TaxReminder::class.java)
                        loadSuccess(taxReminder)
                    } else {
                        loadFailure()
                    }
                }, {
                    loadFailure()
                })
    }

    /**
     * The write result is ignored; a null argument skips caching.
     */
    private fun keepCacheData(taxReminder: TaxReminder?) {
        if (null != taxReminder)
            CacheHelper.writeString("taxReminder-" + getString(R.string.lang), taxReminder.toString())
                    .subscribeOn(Schedulers.io())
                    .bindUntilDestroyEvent(this)
                    .subscribe ({

                    }, {

                    })
    }

    /**
     * Cached data is rewritten here even when it was just read from the cache.
     */
    private fun loadSuccess(taxReminder: TaxReminder) {
        refreshLayout(taxReminder)
        keepCacheData(taxReminder)
    }

    private fun loadFailure() {
        ToastUtils.showShortToast(getString(R.string.tax_error_info))
        showErrorView()
    }

    /**
     * Each month becomes one HTML page: every tax section's title in a font tag coloured with
     * color1, two breaks, then each content item as a square bullet followed by two breaks.
     */
    private fun refreshLayout(taxReminder: TaxReminder?) {
        if (taxReminder == null)
            return

        taxReminder.calendar.forEach {
            val builder: StringBuffer = StringBuffer()

            it.tax.forEach { t ->
                val title: String = t.title

                builder.append("<font color=\"" + t.color1 + "\">")
                builder.append(title)
                builder.append("</font>")
                builder.append("<br/><br/>")
                t.content.forEach { c ->
                    builder.append("■   ")
                    builder.append("")
                    builder.append(c.item)
                    builder.append("<br/>")
                    builder.append("<br/>")
                }

            }
            reminderItemList.add(ReminderItem(it.month, builder.toString()))

            //將日期加入Spinner
            if (TextUtils.isEmpty(year)) {
                val currYear = SharedPrefs.getValue(mContext, "tax_reminder_year", Calendar.getInstance().get(Calendar.YEAR).toString())
                year = currYear as String
            }
            spinnerList.add(TextFormatUtils.appendDate(year, it.month))
        }

        if (reminderItemList.size > 0) {
            // Highlights the first dot to start with; onPageSelected takes over once the pager
            // moves.
            reminderItemList[0].show = true
            pageAdapter?.notifyDataSetChanged()
            circleAdapter?.notifyDataSetChanged()

            spinnerAdapter?.notifyDataSetChanged()
            // The spinner's height is only known after layout, so the offset is set in a posted
            // task to open the dropdown below the spinner with an 8dp gap.
            spinner.post({
                spinner.dropDownVerticalOffset = spinner.getMeasuredHeight() + resources.getDimensionPixelOffset(R.dimen.dp_8)
            })

            //默認顯示今月的Reminder，反之則顯示第一個月份
            if (spinnerList.isNotEmpty()) {
                // Calendar.MONTH is zero-based, hence the +1: in May it returns 4 and the key is
                // built from 5. If that key matches, say, the fifth spinner entry, the pager jumps
                // to index 4; with no match it stays on page 0.
                val currReminder = TextFormatUtils.appendDate(Calendar.getInstance().get(Calendar.YEAR).toString() + "",
                        (Calendar.getInstance().get(Calendar.MONTH) + 1).toString() + "")

                for (i in 0 until spinnerList.size) {
                    if (currReminder == spinnerList.get(i)) {
                        viewpager.currentItem = i
                        break
                    }
                }
            }
            hideEmptyView()
        } else {
            showEmptyView("")
        }
    }

    /**
     * Replacing the list here is safe only because no adapter holds it yet.
     */
    private fun initViewPage() {
        reminderItemList = mutableListOf()
        pageAdapter = ReminderAdapter(reminderItemList)
        viewpager.adapter = pageAdapter
        // Keeps up to 12 pages on each side alive, so swiping through a year's months does not
        // re-inflate their HTML.
        viewpager.offscreenPageLimit = 12
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Moves the dot highlight to the new page and mirrors the position into the spinner,
            // whose listener sets the pager back to the same index.
            override fun onPageSelected(position: Int) {
                for (i in 0 until reminderItemList.size) {
                    reminderItemList[i].show = position == i
                }
                circleAdapter?.notifyDataSetChanged()
                spinner.setSelection(position)
            }
        })
    }

    private fun initRecyclerView() {
        // Each dot is coloured primary when its item is the shown page and light green otherwise.
        circleAdapter = object : CustomWrapRecyclerAdapter<ReminderItem>(mContext, R.layout.item_tax_reminder_circle, reminderItemList) {
            override fun convert(holder: RecyclerViewHolder, position: Int, item: ReminderItem) {
                holder.getView<View>(R.id.button).setBackgroundColor(ContextCompat.getColor(this@TaxReminderActivity.mContext,
                        if (item.show) R.color.colorPrimary else R.color.lightGreen))

            }
        }

        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = circleAdapter
    }

    private fun initSpinner() {
        // A fresh list is made before the ArrayAdapter wraps it; refreshLayout appends to this
        // same instance.
        spinnerList = mutableListOf()
        spinnerAdapter = ArrayAdapter<String>(mContext, R.layout.simple_spinner_item, R.id.tv_title, spinnerList)
        spinnerAdapter?.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                this@TaxReminderActivity.viewpager.currentItem = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        spinner.adapter = spinnerAdapter
    }

    /**
     * Pages are plain inflated views, and instantiateItem returns the view itself as the page key,
     * which is why isViewFromObject compares by identity.
     */
    inner class ReminderAdapter(private val list: List<ReminderItem>) : PagerAdapter() {
        override fun getCount(): Int {
            return list.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val viewPager = View.inflate(mContext, R.layout.item_tax_reminder_content, null)
            val tvContent = viewPager.findViewById<View>(R.id.tv_content) as HtmlTextView
            tvContent.setHtml(list[position].body )

            // A link with no "http" in it is treated as relative and prefixed with the site root;
            // any link then containing "pdf" opens in an external browser, the rest in
            // WebViewActivity. For example, "/docs/a.pdf" is prefixed and goes to the browser.
            ViewUtils.setTextLinkClickListener(tvContent, {
                it -> run {
                    if (!TextUtils.isEmpty(it)) {
                        Logger.d(LOG_TAG, "測試稅務備忘url:" + it)
                        var link = it
                        // relative links are resolved against the site root
                        if (link.indexOf("http") < 0){
                            link = "https://www.tax-portal.example" + link
                        }
                        if(link.indexOf("pdf") > -1){
                            IntentUtils.startBrowser(mContext, Uri.parse(link))
                        }
                        else{
                            startActivity(WebViewActivity.makeIntent(mContext, link))
                        }
                    }
                }
            })

            container.addView(viewPager)
            return viewPager
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

    }

    /**
     * show marks the item whose page is current and drives the dot colour.
     */
    inner class ReminderItem (
            var month: String,
            var body: String){

        var show: Boolean = false
    }

    /**
     * An empty or null message falls back to the generic no-data string. The text is set only when
     * the stub is first inflated, so later calls keep the first message; if the stub cannot be
     * found the method returns without showing anything.
     */
    fun showEmptyView(empty: String?) {
        var message = empty
        if (TextUtils.isEmpty(message)){
            message = getString(R.string.user_empty_data)
        }
        if (emptyView == null) {
            emptyView = findViewById<ViewStub>(R.id.layout_empty_data)?.inflate() ?: return
            (emptyView?.findViewById<View>(R.id.tv_empty_data) as TextView).text = message
        }
        emptyView!!.visibility = View.VISIBLE
        headerView.visibility = View.GONE

    }
    /**
     * Does nothing if the empty view was never inflated, since the header was then never hidden.
     */
    private fun hideEmptyView(){
        if (emptyView != null) {
            emptyView!!.visibility = View.GONE
            headerView.visibility = View.VISIBLE
        }
    }

}
