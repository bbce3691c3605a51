/*
 * Shows the home screen: a pager of four service tabs with a coloured indicator strip, an
 * auto-turning banner slideshow, a closable second banner, three buttons that open web pages, and
 * event-bus messages that switch tabs. init wires the views and then starts a pull-to-refresh,
 * whose listener calls loadBanner. A network success is cached under a per-language key and shown.
 * An error or empty reply falls back to that cache, and if reading the cache fails a
 * locale-specific default image is shown. bannerList is shared by initBanner, loadBanner1Success
 * and resetBanner, and each reload rebuilds the slideshow adapter from it.
 */
package mo.gov.dsf.page.service

import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import api.ApiClient
import api.BannerApi
import app.storage.CacheHelper
import logging.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import event.EventMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date
import mo.gov.dsf.R
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.api.response.DataResponse
import mo.gov.dsf.common.utils.DateUtils
import mo.gov.dsf.common.utils.IntentUtils
import mo.gov.dsf.common.utils.LocaleUtils
import mo.gov.dsf.common.utils.TextFormatUtils
import mo.gov.dsf.common.utils.TextScaleStore
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.utils.ViewUtils
import mo.gov.dsf.common.widget.recyclerview.CustomRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.common.widget.refresh.CustomIOSHeader
import mo.gov.dsf.common.widget.slide.AbstractPagerAdapter
import mo.gov.dsf.common.widget.slide.SlideShowView
import mo.gov.dsf.main.fragment.common.CommonFragment
import mo.gov.dsf.main.model.Banner
import mo.gov.dsf.main.model.Banner2
import mo.gov.dsf.page.service.calculation.fragment.TaxCalculationListFragment
import mo.gov.dsf.page.service.certify.TaxCertFragment
import mo.gov.dsf.page.service.search.fragment.SearchListFragment
import mo.gov.dsf.page.service.tax_report.fragment.TaxReportFragment
import mo.gov.dsf.webview.WebUtils
import com.ralletix.react.activity.RxBaseActivity
import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.bindUntilDestroyEvent
import support.utils.commontools.extensions.doOnDebouncingClick
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import observer.ApiObserver
import kotlinx.coroutines.launch

open class HomeFragment : CommonFragment(R.layout.fragment_home) {

    val tabLayout: SmartTabLayout
        get() = findViewById(R.id.tabLayout)
    val banner: SlideShowView
        get() = findViewById(R.id.banner)
    val ivDefaultBanner: ImageView
        get() = findViewById(R.id.iv_default_banner)
    val viewpager: ViewPager
        get() = findViewById(R.id.viewpager)
    val refreshLayout: SmartRefreshLayout
        get() = findViewById(R.id.refreshLayout)

    val rvIn: RecyclerView
        get() = findViewById(R.id.rv_in)
    val coverLeft: View
        get() = findViewById(R.id.cover_left)
    val coverRight: View
        get() = findViewById(R.id.cover_right)

    val banner2Group: Group get() = findViewById(R.id.banner2_group)
    val ivBanner2: AppCompatImageView get() = findViewById(R.id.iv_banner2)
    val ivCloseBanner2: View get() = findViewById(R.id.iv_close_banner2)

    /**
     * Adapter for the horizontal strip of coloured markers, one per tab; it stays null until
     * initInRecyclerView runs, which is after initTab has installed the page listener that
     * refreshes it.
     */
    var inAdapter: CustomRecyclerAdapter<Int>? = null

    var adapter: FragmentPagerItemAdapter? = null
    /**
     * Glide options used only for slideshow images, so loading, null and failed loads all show the
     * same default drawable.
     */
    var options: RequestOptions = RequestOptions()
        .placeholder(R.drawable.default_image)
        .fallback(R.drawable.default_image)
        .error(R.drawable.default_image)

    /**
     * Writes the banner list as JSON under "banner1" plus the current language string, the same
     * key loadBannerCache reads, so each language has its own cached copy. The isAdded check comes
     * first because getString needs an attached context, and both subscribe callbacks are empty,
     * so write failures are ignored.
     */
    private fun cacheBanner(dataBanners: List<Banner>) {
        if (!isAdded) return
        CacheHelper.writeString(
            "banner1" + getString(R.string.lang),
            Gson().toJson(dataBanners)
        )
            .bindUntilDestroyEvent(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {})
    }

    /**
     * Binds event handlers for view interactions.
     *
     * @param rootView The root view of the fragment
     */
    override fun bindEvents(rootView: View) {
        // Closing hides the whole second-banner group; nothing here makes it visible again except
        // a later successful image load in loadBanner2.
        ivCloseBanner2.setOnClickListener { banner2Group.visibility = View.GONE }
        // Subscription lives until the fragment's destroy event; codes not listed in the when are
        // ignored.
        RxBus.toObservable(EventMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .doOnNext {
                // event codes select the matching tab
                when (it.code) {
                    // Each case first unwinds the home navigation stack so the pager is on screen,
                    // then selects a page: 3006 goes to 0, 3010 to 1, 3011 to 2 and 3008 to 3.
                    3006 -> {
                        navigateHome()
                        viewpager.currentItem = 0
                    }

                    3010 -> {
                        navigateHome()
                        viewpager.currentItem = 1
                    }

                    3011 -> {
                        navigateHome()
                        viewpager.currentItem = 2
                    }

                    3008 -> {
                        navigateHome()
                        viewpager.currentItem = 3
                    }

                }
            }
            .subscribe({
            }, {
            })
    }

    override fun getToolbarTitle(): String = getString(R.string.nav_personal)

    /**
     * Tab order here fixes the page indexes that bindEvents, the marker colours in
     * initInRecyclerView and the colour selectors in onPageSelected all rely on: 0 search, 1 tax
     * report, 2 certificate, 3 calculator.
     */
    private fun getFragmentList(): FragmentPagerItems {
        val pages = FragmentPagerItems.with(mActivity)
        pages.add(getString(R.string.search_simple2),SearchListFragment::class.java)
        pages.add(
            getString(R.string.persional_tax_application),
            TaxReportFragment::class.java
        )
        pages.add(
            getString(R.string.personal_certificate),
            TaxCertFragment::class.java
        )
        pages.add(getString(R.string.tax_calculator),TaxCalculationListFragment::class.java)

        return pages.create()
    }

    /**
     * Looks up the controller of the nested home nav host through the activity, so the activity
     * must already contain that host view when this is called.
     */
    private fun getHomeNavController(): NavController = Navigation.findNavController(mActivity, R.id.home_nav_host_fragment)

    /**
     * Installs an empty adapter so the slideshow exists before any data arrives; resetBanner with
     * zero items also turns looping and turning off.
     */
    private fun initBanner() {
        bannerList.clear()
        resetBanner(bannerList)
    }

    /**
     * Four colour resources, one per tab in the same order as getFragmentList; the marker at a
     * given position takes that tab's colour only while its page is selected.
     */
    private fun initInRecyclerView() {
        val list = mutableListOf<Int>()
        list.add(R.color.tab1)
        list.add(R.color.tab2)
        list.add(R.color.tab3)
        list.add(R.color.tab4)
        inAdapter = object : CustomRecyclerAdapter<Int>(mActivity, R.layout.item_in, list) {
            override fun convert(holder: RecyclerViewHolder, position: Int, item: Int) {
                val view=holder.getView<View>(R.id.item)
               // For example, with page 2 selected, marker 2 is drawn with R.color.tab3 and
               // markers 0, 1 and 3 with R.color.grey1; onPageSelected redraws all of them on
               // every page change.
               if(viewpager.currentItem==position){
                   view.background= ViewUtils.createRectangleDrawable(resources.getColor(item),88f)
               }else{
                   view.background= ViewUtils.createRectangleDrawable(resources.getColor(R.color.grey1),88f)
               }
            }
        }
        rvIn.layoutManager= LinearLayoutManager(mActivity).apply {
            orientation=LinearLayoutManager.HORIZONTAL
        }
        rvIn.adapter=inAdapter
    }

    /**
     * The refresh listener is the only caller of loadBanner, so this must run before init calls
     * autoRefresh.
     */
    private fun initRefresh() {
        refreshLayout.setRefreshHeader(CustomIOSHeader(mActivity))
        refreshLayout.setHeaderHeight(60f)
        // Every path started from here ends in finishRefresh, through loadBanner1Success or
        // showDefaultImage, which stops the header animation.
        refreshLayout.setOnRefreshListener {
            loadBanner()
        }

    }

    private fun initTab() {
        adapter = FragmentPagerItemAdapter(childFragmentManager, getFragmentList())
        viewpager.adapter = adapter
        // With four pages, a limit of 4 keeps every page alive once created, so switching tabs
        // does not recreate the child fragments.
        viewpager.offscreenPageLimit = 4
        viewpager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Only tab views that are TextViews are recoloured, and only positions 0 to 3 have a
            // selector; any other position keeps its current colour.
            override fun onPageSelected(position: Int) {
                inAdapter?.notifyDataSetChanged()
                var v = tabLayout.getTabAt(position);
                if (v is TextView) {
                    if(position==0){
                        v.setTextColor(resources.getColorStateList(R.color.selector_home_tab_0))
                    }else  if (position==1){
                        v.setTextColor(resources.getColorStateList(R.color.selector_home_tab_1))
                    }else  if (position==2){
                        v.setTextColor(resources.getColorStateList(R.color.selector_home_tab_2))
                    }else  if (position==3){
                        v.setTextColor(resources.getColorStateList(R.color.selector_home_tab_3))
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // Tabs share the width equally only for a Chinese locale at normal or smaller text scale;
        // otherwise they keep their natural widths and the strip can scroll.
        tabLayout.setDistributeEvenly(LocaleUtils.isZH(mActivity) && TextScaleStore.getScale(mActivity) <= 1f)
        tabLayout.setViewPager(viewpager)
        // The left cover shows while the strip can still scroll toward the start and the right
        // cover while it can scroll toward the end.
        tabLayout.setOnScrollChangeListener { _, _ ->
            if (null != tabLayout) {
                showCover(true, tabLayout.canScrollHorizontally(-1))
                showCover(false, tabLayout.canScrollHorizontally(1))
            }
        }
        // Posted so the first check runs after layout, when the scroll range is known.
        tabLayout.post {
            if (null != tabLayout) {
                showCover(true, tabLayout.canScrollHorizontally(-1))
                showCover(false, tabLayout.canScrollHorizontally(1))
            }
        }
    }

    /**
     * The three buttons differ only in the page key and flag passed to WebUtils.openWeb.
     */
    private fun initTaxButton() {
        val btnUnEmployee = findViewById<View>(R.id.btnAddress)
        val btnEmployee = findViewById<View>(R.id.btnBMLQ)
        val btnCommon = findViewById<View>(R.id.btnCommon)
        // The debounced click stream is tied to this fragment, and the launched coroutine is
        // cancelled with the fragment's lifecycle; activity?.let skips the call when the fragment
        // is detached.
        btnCommon.doOnDebouncingClick(this)
            .subscribe {
                lifecycleScope.launch {
                    activity?.let {
                        try {
                            WebUtils.openWeb(it, true, "SupplierList")
                        } catch (e: Exception) {
                            // Any exception from openWeb becomes a short toast of its message, or
                            // an empty string when the message is null.
                            ToastUtils.showShortToast(e.message ?: "")
                        }
                    }
                }
            }
        btnEmployee.doOnDebouncingClick(this).subscribe({
            lifecycleScope.launch {
                activity?.let {
                    try {
                        WebUtils.openWeb(it, false, "taxBmlq")
                    } catch (e: Exception) {
                        ToastUtils.showShortToast(e.message ?: "")
                    }
                }
            }
        }, {})
        btnUnEmployee.doOnDebouncingClick(this).subscribe({
            lifecycleScope.launch {
                activity?.let {
                    try {
                        WebUtils.openWeb(it, true, "taxAddressDeclare")
                    } catch (e: Exception) {
                        ToastUtils.showShortToast(e.message ?: "")
                    }
                }
            }
        }, {})
    }

    /**
     * Initializes the fragment.
     */
    override fun init() {
        // Order matters: tabs must exist before the refresh and banner setup, the refresh listener
        // must be set before autoRefresh, and the marker adapter is created last.
        initTab()
        initRefresh()
        initBanner()
        initTaxButton()
        // Triggers the refresh listener from initRefresh, which starts the first loadBanner
        // request.
        refreshLayout.autoRefresh()
        loadBanner2()
        initInRecyclerView()
    }

    /**
     * Fetches banners for the current language on the io scheduler and handles the reply on the
     * main thread; each callback returns early if the fragment has been detached meanwhile.
     */
    private fun loadBanner() {
        val api = ApiClient.getInstance().createDSF2Api(BannerApi::class.java)
        api.banner(getString(R.string.lang))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ApiObserver<DataResponse<MutableList<Banner>>>() {
                // A failed request does not show an error; it falls back to the cached list, and
                // only a cache read failure leads to the default image.
                override fun onError(e: ExceptionHandle.ApiException) {
                    if (!isAdded) return
                    loadBannerCache()
                }

                override fun onNext(t: DataResponse<MutableList<Banner>>) {
                    if (!isAdded) return
                    val nDataBanners = t.data
                    // A null or empty list is treated like a failure, so the cache is kept instead
                    // of being overwritten with nothing.
                    if (nDataBanners == null || nDataBanners.isEmpty()) {
                        loadBannerCache()
                    } else {
                        val dataBanners = nDataBanners
                        cacheBanner(dataBanners)
                        loadBanner1Success(dataBanners)
                    }
                }
            })
    }

    /**
     * Replaces the shared list with only the banners inside their date window, rebuilds the
     * slideshow and hides the default image. If every banner is filtered out, the slideshow is
     * shown with zero items.
     */
    private fun loadBanner1Success(dataBanners: List<Banner>?) {
        bannerList.clear()
        bannerList.addAll(sortBanner(dataBanners))
        resetBanner(bannerList)
        banner.visibility = View.VISIBLE
        ivDefaultBanner.visibility = View.GONE
        refreshLayout.finishRefresh()
    }

    /**
     * Loads the second banner once per init; there is no refresh hook and no cache for it.
     */
    private fun loadBanner2() {
        val api = ApiClient.getInstance().createDSF2Api(BannerApi::class.java)
        api.banner2(getString(R.string.lang))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<DataResponse<Banner2>>() {
                override fun onError(e: ExceptionHandle.ApiException) {
                    if (!isAdded) return
                    Logger.e(LOG_TAG, e.message)
                    banner2Group.visibility = View.GONE
                }

                override fun onNext(t: DataResponse<Banner2>) {
                    if (!isAdded) return
                    val nTarget = t.data
                    // The group stays hidden when there is no data or no image URL, and on a
                    // failed image load it is hidden again.
                    if (nTarget == null || TextUtils.isEmpty(nTarget.image)) {
                        banner2Group.visibility = View.GONE
                    } else {
                        Glide.with(mActivity)
                            .load(nTarget.image)
                            .addListener(object : RequestListener<Drawable?> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any,
                                    target: Target<Drawable?>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    banner2Group.visibility = View.GONE
                                    // Returning false from both Glide callbacks lets Glide go on
                                    // to place the result or error into ivBanner2 as usual.
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any,
                                    target: Target<Drawable?>,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    banner2Group.visibility = View.VISIBLE
                                    return false
                                }
                            })
                            .into(ivBanner2)
                    }
                }
            })
    }

    /**
     * Reads the JSON written by cacheBanner for the same language. A successful read is parsed and
     * shown through loadBanner1Success; an error shows the default image.
     */
    private fun loadBannerCache() {
        CacheHelper.readString(
            "banner1" + getString(R.string.lang)
        )
            .bindUntilDestroyEvent(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                // The result is dropped if the fragment was detached while the read was running.
                if (isAdded) {
                    val dataBanners: List<Banner> =
                        Gson().fromJson(it, object : TypeToken<List<Banner>>() {}.type)
                    loadBanner1Success(dataBanners)
                }
            }, {
                showDefaultImage()
            })
    }

    // Pops the home navigation stack, at most 20 levels.
    private fun navigateHome() {
        var i = 0
        while (i < 20) run {
            // navigateUp returns false once there is nothing left to pop, which ends the loop
            // early.
            if (!getHomeNavController().navigateUp())
                return
            i++
        }
    }

    /**
     * The parameter hides the field of the same name; every caller here passes the field itself,
     * so it is never null.
     */
    private fun resetBanner(bannerList: MutableList<Banner>?) {
        val adapter = object : AbstractPagerAdapter<Banner>(
            mActivity, R.layout.item_home_banner,
            bannerList
        ) {
            override fun convert(convertView: View, position: Int, item: Banner) {
                val image = convertView.findViewById<ImageView>(R.id.image)
                Glide.with(mActivity)
                    .load(item.feedImage)
                    .apply(options)
                    .addListener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Drawable?>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The tag records whether this page's image loaded, and the click
                            // handler below reads it.
                            convertView.tag = false
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any,
                            target: Target<Drawable?>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            convertView.tag = true
                            return false
                        }
                    })
                    .into(image)
                convertView.setOnClickListener {
                    val tag: Any? = convertView.tag
                    // A tap opens a link only when the banner has a URL and its image loaded; a
                    // tap during loading or after a failure does nothing.
                    if (!TextUtils.isEmpty(item.feedUrl) && tag is Boolean && tag) {
                        // The URL gets a language parameter first; the in-app interceptor may
                        // handle it, and only if it returns false is the same URL opened in a
                        // browser.
                        if (IntentUtils.interceptorWithUrl(mActivity as RxBaseActivity,
                                Uri.parse(TextFormatUtils.addLanguageParam(requireContext(), item.feedUrl)))
                            .not()
                        )
                            IntentUtils.startBrowser(mActivity, Uri.parse(TextFormatUtils.addLanguageParam(requireContext(), item.feedUrl)))
                    }
                }
            }
        }
        banner.setAdapter(adapter)
            .setPointSize(resources.getDimensionPixelOffset(R.dimen.dp_13))
            .setPointSpace(resources.getDimensionPixelOffset(R.dimen.dp_8))
            .setPageIndicator(
                intArrayOf(R.drawable.shape_circle_normal, R.drawable.shape_circle_selected),
                resources.getDimensionPixelOffset(R.dimen.dp_10)
            )
        // With zero or one banner the slideshow neither loops nor auto-turns;
        // startTurningSlideShowView is still called below.
        banner.setCanLoop(bannerList!!.size > 1)
        banner.setCanTurn(bannerList.size > 1)
        startTurningSlideShowView()

    }

    /**
     * isLeft picks which cover view to change and isShow picks VISIBLE or GONE.
     */
    private fun showCover(isLeft: Boolean, isShow: Boolean) {
        if (isLeft) {
            coverLeft.visibility = if (isShow) View.VISIBLE else View.GONE
        } else {
            coverRight.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * The slideshow is made INVISIBLE rather than GONE, so it keeps its space while the default
     * image is shown in its place. The image is the Chinese version for a Chinese locale and the
     * other version otherwise.
     */
    private fun showDefaultImage() {
        banner.visibility = View.INVISIBLE
        ivDefaultBanner.visibility = View.VISIBLE
        Glide.with(mActivity)
            .load(if (LocaleUtils.isZH(mActivity)) R.drawable.banner_net_error_zh else R.drawable.banner_net_error_pt)
            .into(ivDefaultBanner)
        refreshLayout.finishRefresh()
    }

    /**
     * Checking isTurning first stops a second start from being issued while the slideshow is
     * already turning, since resetBanner calls this on every reload.
     */
    private fun startTurningSlideShowView() {
        if (!banner.isTurning) {
            banner.startTurning(5000)
        }
    }

    override fun isRootFragment() = true

    private fun stopTurningSlideShowView() {
        if (banner.isTurning) {
            banner.stopTurning()
        }
    }

    /**
     * Stops the slideshow before the base class tears the view down, while the banner view is
     * still reachable.
     */
    override fun onDestroyView() {
        stopTurningSlideShowView()
        super.onDestroyView()
    }

    /**
     * Shared by initBanner, loadBanner1Success and resetBanner; it is filled in place, so the
     * adapter and this list hold the same instance.
     */
    private val bannerList = ArrayList<Banner>()

    companion object{
        // Keeps the banners whose begin and end dates enclose the current time.
        fun sortBanner(dataBanners: List<Banner>?): List<Banner> {
            // Null input gives an empty list. The result keeps the input order and only drops
            // items; nothing is sorted.
            if (dataBanners == null) return ArrayList()
            val nList: MutableList<Banner> = ArrayList()
            var isDateOK: Boolean
            for (item in dataBanners) {
                isDateOK = true
                // A non-empty begin that fails to parse with FormatDate4, or lies in the future,
                // rejects the item; an empty begin sets no lower limit.
                if (!TextUtils.isEmpty(item.begin)) {
                    val beginDate = DateUtils.parseDate(item.begin, DateUtils.FormatDate4)
                    isDateOK = if (beginDate == null || beginDate.after(Date())) {
                        false
                    } else {
                        true
                    }
                }
                // An end date can only keep or clear the result of the begin check. An empty end
                // sets no upper limit, and an unparseable or past end rejects the item. For
                // example, an empty begin with a future end is kept, but a past begin with a past
                // end is dropped.
                if (!TextUtils.isEmpty(item.end)) {
                    val endDate = DateUtils.parseDate(item.end, DateUtils.FormatDate4)
                    isDateOK = if (endDate == null || endDate.before(Date())) {
                        false
                    } else {
                        isDateOK
                    }
                }
                if (isDateOK) run { nList.add(item) }
            }
            return nList
        }
    }


}
