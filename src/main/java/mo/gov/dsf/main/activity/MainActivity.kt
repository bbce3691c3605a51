/*
 * MainActivity is the root screen on top of BottomNaviActivity. It wires the toolbar and a side
 * drawer whose items close the drawer and then switch tabs or open other screens. Launch and new
 * intents go through one path that either opens a pushed message or hands a link URI to
 * IntentUtils. Bus events and numbered EventMessage codes trigger dialogs (force update, expired
 * token, tax address) or navigation. A few fields keep that from repeating: the last back-press
 * time, a flag for the token dialog and the last update dialog. initViews must assign mToolbar
 * before the toolbar and drawer set-up and before the launch intent is processed.
 */
package mo.gov.dsf.main.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import logging.Logger

import com.afollestad.materialdialogs.MaterialDialog
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindUntilEvent

import event.AppUpgradeEvent
import event.AppVisibleEvent
import event.EventMessage

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import mo.gov.dsf.R
import mo.gov.dsf.application.BaseApplication
import mo.gov.dsf.common.utils.DialogUtils
import mo.gov.dsf.common.utils.ImagePermissions
import mo.gov.dsf.common.utils.IntentUtils
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.utils.ViewUtils
import mo.gov.dsf.common.widget.LinearItem
import mo.gov.dsf.firbase.DSFFirebaseMessagingService
import mo.gov.dsf.page.message.activity.MessageDetailActivity
import mo.gov.dsf.page.message.domain.Message
import mo.gov.dsf.page.message.manager.MessageDaoManager
import mo.gov.dsf.page.message.manager.MessageDateManager
import mo.gov.dsf.page.setting.activity.ContactUsActivity
import mo.gov.dsf.page.setting.activity.PlaceActivity
import mo.gov.dsf.page.setting.activity.UseAndPrivacyActivity
import mo.gov.dsf.page.setting.dialog.CopyrightDialogFragment
import mo.gov.dsf.page.setting.manager.AppInfoManager
import mo.gov.dsf.page.setting.manager.AppInfoManager.AppUpgradeType
import mo.gov.dsf.page.setting.manager.AppInfoManager.GroupType
import mo.gov.dsf.page.setting.manager.UpdateApkManager
import mo.gov.dsf.page.tax_info.activity.TaxBenefitActivity
import mo.gov.dsf.page.tax_info.activity.TaxFormailListActivity
import mo.gov.dsf.page.tax_info.activity.TaxReminderActivity
import mo.gov.dsf.react.AppVersionManager
import mo.gov.dsf.webview.WebUtils

import app.account.GovAuthManager
import app.account.GovProfileManager
import app.account.UserSession
import app.storage.CacheHelper
import api.ApiClient
import api.TaxApi
import tax.payment.TaxManager
import pub.devrel.easypermissions.AfterPermissionGranted

import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.doOnDebouncingClick

/**
 *    mainActivity ，进入app 的首页界面
 */
class MainActivity : BottomNaviActivity(), EasyPermissions.PermissionCallbacks {


    companion object {
        const val STORAGE_PERMISSION_CODE = 180
        private const val WAIT_TIME = 2000L
    }


    /**
     * These lazy lookups resolve on first access, so they must not be touched before the content
     * view exists; otherwise findViewById yields null and the non-null property type throws.
     */
    private val mDrawerLayout: androidx.drawerlayout.widget.DrawerLayout by lazy {
        findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawer_layout)
    }
    private val mTitleTextView: android.widget.TextView by lazy {
        findViewById<android.widget.TextView>(R.id.toolbar_title)
    }
    private val drawerContent: androidx.constraintlayout.widget.ConstraintLayout by lazy {
        findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.drawer_content)
    }
    /**
     * Starts at 0, so the first back press always satisfies now - 0 >= 2000 and shows the exit
     * tip.
     */
    private var mExitTime: Long = 0//退出系统计算的 start time
    /**
     * Keeps the token-invalid dialog from stacking; set when the dialog opens and cleared by
     * either of its buttons.
     */
    private var showInvalid: Boolean = false
    /**
     * Holds the last force-update dialog so showAppForceUpdate can skip showing a second one while
     * it is still visible.
     */
    private var upDateAlertDialog: MaterialDialog? = null


    private fun closeDrawer() {
        mDrawerLayout.closeDrawers()
    }


    private fun initDrawerContent() {
        runOnHandler({
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                val rootWindowInsets = androidx.core.view.ViewCompat.getRootWindowInsets(window.decorView)
                if (rootWindowInsets != null) {
                    val bottom =
                        rootWindowInsets.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars()).bottom
                    drawerContent.findViewById<android.view.View>(R.id.tv_rights)?.setPadding(0, 0, 0, bottom)
                }
            }
        }, WAIT_TIME)
        // A click listener makes the drawer panel consume taps, so they do not fall through to the
        // content behind the open drawer.
        drawerContent.setOnClickListener { }
        // The cast throws if the layout's item_serivce view is not a LinearItem.
        val itemService = drawerContent.findViewById<android.view.View>(R.id.item_serivce) as LinearItem
        itemService.setArrow(R.drawable.ic_arrow_down_white)
        val llContainerService = drawerContent.findViewById<android.view.View>(R.id.service_container)
        // The service group starts expanded with the down arrow; each tap swaps VISIBLE and GONE
        // and the matching arrow, so down always means expanded.
        llContainerService.visibility = android.view.View.VISIBLE
        itemService.setOnClickListener {
            if (llContainerService.visibility == android.view.View.VISIBLE) {
                //当前是vis状态
                llContainerService.visibility = android.view.View.GONE
                itemService.setArrow(R.drawable.ic_arrow_up_white)
            } else {
                //当前是gone状态
                llContainerService.visibility = android.view.View.VISIBLE
                itemService.setArrow(R.drawable.ic_arrow_down_white)
            }
        }
        val itemSearchSimple = drawerContent.findViewById<android.view.View>(R.id.item_search_simple)
        // Each tab-switching item closes the drawer first and then navigates; the empty error
        // consumer keeps a stream error from reaching the default handler.
        itemSearchSimple.doOnDebouncingClick(this).subscribe({
            closeDrawer()
            toSearchSimple()
        }, {})
        val itemTaxReport = drawerContent.findViewById<android.view.View>(R.id.item_tax_report)
        itemTaxReport.doOnDebouncingClick(this).subscribe({
            closeDrawer()
            toTaxReport()
        }, {})
        val itemTaxCert = drawerContent.findViewById<android.view.View>(R.id.item_tax_cert)
        itemTaxCert.doOnDebouncingClick(this).subscribe({
            closeDrawer()
            toTaxCert()
        }, {})
        val itemTaxCalculator = drawerContent.findViewById<android.view.View>(R.id.item_tax_calculator)
        itemTaxCalculator.doOnDebouncingClick(this).subscribe({
            closeDrawer()
            toTaxCalculation()
        }, {})

        val itemTaxPay = drawerContent.findViewById<android.view.View>(R.id.item_tax_pay)
        itemTaxPay.doOnDebouncingClick(this).subscribe({
            closeDrawer()
            toTaxPay()
        }, {})
        val itemMessage = drawerContent.findViewById<android.view.View>(R.id.item_message)
        itemMessage.doOnDebouncingClick(this).subscribe({
            closeDrawer()
            toPersonalMessage()
        }, {})


        // These items open separate activities instead of switching tabs, still closing the drawer
        // first so it is shut on return.
        val itemTaxBenefit = drawerContent.findViewById<android.view.View>(R.id.item_tax_benefit)
        itemTaxBenefit.doOnDebouncingClick(this).subscribe({
            closeDrawer()
            startActivity(TaxBenefitActivity.makeIntent(mContext))
        }, {})
        val itemTaxReminder = drawerContent.findViewById<android.view.View>(R.id.item_tax_reminder)
        itemTaxReminder.doOnDebouncingClick(this).subscribe({
            closeDrawer()
            startActivity(TaxReminderActivity.makeIntent(mContext))
        }, {})
        val itemTaxFormalities = drawerContent.findViewById<android.view.View>(R.id.item_tax_formalities)
        itemTaxFormalities.doOnDebouncingClick(this).subscribe({
            closeDrawer()
            startActivity(TaxFormailListActivity.makeIntent(mContext))
        }, {})


        // The about group uses the same expand/collapse toggle as the service group, also starting
        // expanded.
        val itemUserAbout = drawerContent.findViewById<android.view.View>(R.id.item_user_about) as LinearItem
        itemUserAbout.setArrow(R.drawable.ic_arrow_down_white)
        val llContainerAbout = drawerContent.findViewById<android.view.View>(R.id.about_container)
        llContainerAbout.visibility = android.view.View.VISIBLE
        itemUserAbout.setOnClickListener {
            if (llContainerAbout.visibility == android.view.View.VISIBLE) {
                //当前是vis状态
                llContainerAbout.visibility = android.view.View.GONE
                itemUserAbout.setArrow(R.drawable.ic_arrow_up_white)

            } else {
                //当前是gone状态
                llContainerAbout.visibility = android.view.View.VISIBLE
                itemUserAbout.setArrow(R.drawable.ic_arrow_down_white)
            }
        }
        val itemContactUs = drawerContent.findViewById<android.view.View>(R.id.item_contact_us)
        val itemPlace = drawerContent.findViewById<android.view.View>(R.id.item_place)
        val itemUserStatement = drawerContent.findViewById<android.view.View>(R.id.item_user_privacy_statement)
        val itemUseTerms = drawerContent.findViewById<android.view.View>(R.id.item_user_terms_and_privacy_statement)
        val rightsAndDeclaration = drawerContent.findViewById<android.view.View>(R.id.tv_rights)

        // These links do not close the drawer, so it is still open on return.
        // UseAndPrivacyActivity gets 1 for the privacy statement item and 0 for the terms item.
        itemUserStatement.doOnDebouncingClick(this).subscribe {
            startActivity(UseAndPrivacyActivity.makeIntent(mContext, 1))
        }
        itemUseTerms.doOnDebouncingClick(this).subscribe {
            startActivity(UseAndPrivacyActivity.makeIntent(mContext, 0))
        }
        itemContactUs.doOnDebouncingClick(this).subscribe {
            startActivity(ContactUsActivity.makeIntent(mContext))
        }
        itemPlace.doOnDebouncingClick(this).subscribe {
            startActivity(PlaceActivity.makeIntent(mContext))
        }
        rightsAndDeclaration.doOnDebouncingClick(this).subscribe {
            CopyrightDialogFragment.start(LOG_TAG, this)
        }
    }


    /**
     * 檢查是否需要填 to 的問題
     */
    private fun loadToNeed() {
        // Logged-out users return before any progress dialog is shown. Otherwise the address check
        // runs on the IO dispatcher, blocking on the first emission. Any exception is swallowed,
        // and finally always hides the dialog that was shown.
        lifecycleScope.launch {
            if (!UserSession.getInstance().isLogin()) {
                Logger.d(LOG_TAG, "用戶未登錄")
                return@launch
            }
            showProgressDialog("")
            try {
                val data = withContext(Dispatchers.IO) {
                    val govProfile = UserSession.getInstance().getProfile()
                    val api = ApiClient.getInstance().createApi("https://eservice.example/mtws20vnd/", TaxApi::class.java, false)
                    api.checkTaxAddress(UserSession.getInstance().getProfile().govProfile, govProfile.atype).blockingFirst()
                }
                // Only an explicit true prompts; false or null skips the address dialog.
                if (data.need == true) {
                    //需要填寫，就進行彈窗提示
                    withContext(Dispatchers.Main) {
                        showToAddress()
                    }
                }
            } catch (e: Exception) {
                //忽略錯誤
            } finally {
                hideProgressDialog()
            }
        }
    }


    /**
     * 通知类型： 自派类型（PUBLIC）。個人類型(PERSONAL)
     */
    private fun processIntent(intent: Intent) {
        //处理推送的
        if (DSFFirebaseMessagingService.validPush(intent)) {
            // Only the "public" and "personal" types are handled; an empty type returns at once
            // and any other value is ignored. The Message carries only the id, with "" when the
            // extra is absent.
            val id = intent.getStringExtra("id")
            val type = intent.getStringExtra("type")
            Logger.d(LOG_TAG, "推送消息：$id  type:$type")
            val message = Message()
            message.id = id ?: ""
            if (TextUtils.isEmpty(type)) {
                return
            }
            if (type == "public") {
                // After 1000 ms the matching tab is selected first, and the detail screen opens on
                // top only when an id exists, so Back lands on the message list.
                runOnHandler({
                    if (!TextUtils.isEmpty(id)) {
                        toPublicMessage()
                        startActivity(MessageDetailActivity.makeIntent(mContext, message, MessageDaoManager.MessageType.GLOBAL, false))
                    } else {
                        toPublicMessage()
                    }
                }, WAIT_TIME / 2)
            } else if (type == "personal") {
                runOnHandler({
                    if (!TextUtils.isEmpty(id)) {
                        toPersonalMessage()
                        startActivity(MessageDetailActivity.makeIntent(mContext, message, MessageDaoManager.MessageType.PERSONAL, false))
                    } else {
                        toPersonalMessage()
                    }
                }, WAIT_TIME / 2)
            }
        } else {
            //处理链接
            val uri = intent.data ?: return
            IntentUtils.interceptorWithUrl(this, uri)
        }
    }

    private fun showAppForceUpdate() {
        // Runs after 1000 ms and shows the dialog on BaseApplication's current activity, which may
        // not be this one. The stored reference makes a repeat event a no-op while that dialog is
        // showing.
        runOnHandler({
            //判断 升级对话框，显示？
            if (upDateAlertDialog != null) {
                //如果显示，return
                if (upDateAlertDialog?.isShowing!!) {
                    return@runOnHandler
                }
            }
            val currentActivity = BaseApplication.getCurrentActivity()
            val dialog = UpdateApkManager.showVersionUpdate(currentActivity, AppUpgradeType.FORCE)
            dialog.show()
            upDateAlertDialog = dialog
        }, WAIT_TIME / 2)
    }

    /**
     * Returns true when the tip is shown, which means the press is consumed. Example: presses at
     * 10000 and 11500 ms: the first shows the tip and stores 10000; the second gives 1500 < 2000,
     * returns false and Back proceeds. A press at 12500 ms would show the tip again.
     */
    private fun showExitTip(): Boolean {
        val now = System.currentTimeMillis()
        return if (now - mExitTime >= WAIT_TIME) {
            ToastUtils.showShortToast(getString(R.string.exit_tip))
            mExitTime = now
            true
        } else false
    }

    /**
     * The dialog cannot be cancelled, so the user must choose: confirm goes to login, cancel logs
     * the session out, and both reset the flag.
     */
    private fun showInvalidAlert() {
        if (showInvalid) return
        showInvalid = true
        val context = BaseApplication.getCurrentActivity()
        AlertDialog.Builder(context).setCancelable(false).setMessage(R.string.error_Token_Invalid).setPositiveButton(R.string.confirm) { _, _ ->
            showInvalid = false
            toLogin()
        }.setNegativeButton(R.string.cancel) { _, _ ->
            showInvalid = false
            UserSession.getInstance().logout()
        }.show()
    }

    /**
     * 彈窗提示填寫稅務地址，確認後打開申報網頁
     */
    fun showToAddress() {
        // Waits 1000 ms and uses the current activity as the dialog host, falling back to this
        // activity when none is recorded.
        runOnHandler({
            val context = BaseApplication.getCurrentActivity() ?: this@MainActivity

            //这里计算2027年transition的过渡期  截止
            val calendar = Calendar.getInstance()
            calendar.set(2027, Calendar.JANUARY, 1, 0, 0, 0)
            // Calendar.getInstance keeps the current milliseconds, so they are cleared to make the
            // cutoff an exact instant.
            calendar.set(Calendar.MILLISECOND, 0)
            // Before the cutoff, the transition title and a subtitle coloured red over its full
            // length are used; at or after it, the plain title and subtitle.
            val nowOrLessCurrentYearEnd = System.currentTimeMillis() < calendar.timeInMillis
            val subtitleText = if (nowOrLessCurrentYearEnd) {
                val string1 = getString(R.string.address_title2_transition)
                val s = SpannableString(string1)
                s.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_text)),
                    0,
                    string1.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                s
            } else {
                getString(R.string.address_title2)
            }
            val titleText = getString(if (nowOrLessCurrentYearEnd) R.string.address_title_transition else R.string.address_title)
            // The positive action launches a coroutine to open the "taxAddressDeclare" web page; a
            // thrown exception is shown as a toast rather than propagated.
            DialogUtils.showAlertDialog(context, titleText, subtitleText) { dialog, _ ->
                lifecycleScope.launch {
                    try {
                        WebUtils.openWeb(this@MainActivity, true, "taxAddressDeclare")
                    } catch (e: Exception) {
                        ToastUtils.showShortToast(e.message)
                    }
                }
            }
        }, WAIT_TIME / 2)
    }

    /**
     * Both bus subscriptions end at ON_DESTROY. Only the upgrade stream is switched to the main
     * thread, and it needs that because it shows a dialog.
     */
    @SuppressLint("CheckResult")
    override fun bindEvents() {
        super.bindEvents()
        RxBus.toObservable(AppVisibleEvent::class.java).bindUntilEvent(this, Lifecycle.Event.ON_DESTROY).subscribe {
            Logger.d(LOG_TAG, "showAppForceUpdate:" + it.isAppVisible)
            if (it.isAppVisible) {
                // When the app becomes visible, the period check runs and its callback refreshes
                // the account and re-syncs apps; payment icons reload without waiting for that
                // check.
                AppInfoManager.doCheckAppPeriod(null, GroupType.APP_SRV) {
                    GovProfileManager.getInstance().refreshAccount(this)
                    AppVersionManager.getInstance().syncApps()
                }
                //支付工具图标
                AppInfoManager.getInstance().loadPaymentToolIcons()
            }
        }
        RxBus.toObservable(AppUpgradeEvent::class.java).bindUntilEvent(this, Lifecycle.Event.ON_DESTROY).observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.d(LOG_TAG, "force upgrade")
            if (it.isForceUpdate) {
                // keepMainActivity is called before the delayed dialog is scheduled.
                BaseApplication.keepMainActivity()
                showAppForceUpdate()
            }
        }
        // Later intents delivered to this activity take the same processIntent path as the launch
        // intent.
        addOnNewIntentListener { intent ->
            processIntent(intent)
        }
    }

    /**
     * Start-up order: app sync and icon loading start first, then the period check, whose callback
     * initialises the paid voucher and refreshes the account.
     */
    override fun initData() {
        super.initData()
        AppVersionManager.getInstance().syncApps()
        //支付工具图标下载
        AppInfoManager.getInstance().loadPaymentToolIcons()
        AppInfoManager.doCheckAppPeriod(null, GroupType.APP_SRV) {
            TaxManager.getInstance().initPaidVoucher()
            GovProfileManager.getInstance().refreshAccount(this)
        }
    }


    /**
     *  根目录显示菜单按钮并允许打开抽屉，否则显示返回按钮
     */
    fun initToolbar(isRoot: Boolean, title: String?) {
        mTitleTextView.text = title
        if (isRoot) {
            //菜单图标
            mToolbar?.setNavigationIcon(R.drawable.ic_menu_24dp)
            mToolbar?.setNavigationOnClickListener { mDrawerLayout.openDrawer(android.view.Gravity.LEFT) }
            //允许划出抽屉
            mDrawerLayout.setDrawerLockMode(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED)
        } else {
            mToolbar?.setNavigationIcon(R.drawable.ic_back_white_24dp)
            mToolbar!!.setNavigationOnClickListener {
                //添加相应事件
                onBackPressed()
            }
            //禁止划出抽屉
            mDrawerLayout.setDrawerLockMode(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
        ViewUtils.setToolbarButtonGravity(mToolbar)
    }

    /**
     * mToolbar must be assigned before initLoginPopMenu uses it; the launch intent is handled only
     * after the drawer is wired.
     */
    override fun initViews() {
        super.initViews()
        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        mToolbar = toolbar
        initLoginPopMenu(mToolbar)
        initDrawerContent()
        val intent = intent
        processIntent(intent)
    }

    /**
     * Both overrides return true, turning on the base class's login menu and scan entry for this
     * screen.
     */
    override fun isShowLoginMenu(): Boolean {
        return true
    }

    override fun isShowScan(): Boolean {
        return true
    }

    /**
     * Request code 16061 is only logged here; every result still goes to the superclass first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 16061) {
            //从设置页面返回
            Logger.d(LOG_TAG, "onPermissions 從設置頁面返回")
        }
    }


    /**
     * Super runs only when no fragment consumes Back and the exit tip is not shown, i.e. on a
     * second press within 2000 ms.
     */
    override fun onBackPressed() {
        if (!this.pressedFragment() && !showExitTip()) {
            super.onBackPressed()
        }
    }


    /**
     * The cache is closed before the superclass tears the activity down.
     */
    override fun onDestroy() {
        CacheHelper.close()
        super.onDestroy()
    }


    /**
     * 參考.401
     *  [with code = 401]
     * - 表示token已經過期，頁面應該提示，確定跳轉登錄界面，取消
     */
    override fun onEvent(event: EventMessage) {
        // Codes not listed below are ignored here after the superclass has seen the event.
        super.onEvent(event)
        when (event.getCode()) {
            401 -> {
                showInvalidAlert()
            }
            402 -> {
                GovAuthManager.getInstance().autoRefreshDsfToken(this)
            }
            // For code 1000 the order is: period check, personal message dates, paid voucher, then
            // the address check, which itself returns early if no one is logged in.
            1000 -> {
                AppInfoManager.checkAppPeriodNotCallback()
                //登錄成功加载 個人消息的 檢查更新的 日期
                MessageDateManager.getInstance().initApiDate(mContext, MessageDaoManager.MessageType.PERSONAL)
                TaxManager.getInstance().initPaidVoucher()
                //检查是否需要填写税务地址
                loadToNeed()
            }
            2001 -> {
                updateRedDotView()
            }
            7000 -> {
                // Only a Uri payload is routed; any other data type is ignored.
                if (event.getData() != null && event.getData() is Uri) {
                    val uri = event.getData() as Uri
                    IntentUtils.interceptorWithUrl(this, uri)
                }
            }
            //调转 搜索入口
            3012 -> {
                toSearchSimple()
            }
            3013 -> {
                toTaxPay()
            }
            3014 -> {
                toTaxCert()
            }
            3015 -> {
                toTaxCalculation()
            }
            3009 -> {
                toPayment()
            }
        }
    }

    /**
     * A Back key-down gets the same fragment and exit-tip checks as onBackPressed. If neither
     * consumes it, the key goes to the superclass; if onBackPressed then follows, mExitTime is
     * unchanged, so the tip declines again and the activity closes.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (this.pressedFragment()) return true
            if (showExitTip()) return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Only the storage request code is examined, and it is only logged, distinguishing a permanent
     * denial from a plain refusal.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        //判断 用戶是否 勾选了以后不再询问的
        Logger.d(LOG_TAG, "onPermissionsDenied: $requestCode >> $perms")
        when (requestCode) {
            STORAGE_PERMISSION_CODE -> {
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    Logger.d(LOG_TAG, "onPermissionsDenied:  權限不再詢問")
                } else {
                    Logger.d(LOG_TAG, "onPermissionsDenied:  用戶拒絕權限")
                }
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Logger.d(LOG_TAG, "onPermissionsGranted: $requestCode >> $perms")
        EasyPermissions.hasPermissions(this, *ImagePermissions.getImageExternalStorage())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // The upgrade check runs on every resume, including returns from other screens.
        AppInfoManager.getInstance().checkUpgrade()
    }


    /**
     * EasyPermissions calls this again once every requested permission is granted, so it takes the
     * hasPermissions branch and only logs. Otherwise it asks with the storage rationale and the
     * allow and reject button texts.
     */
    @AfterPermissionGranted(STORAGE_PERMISSION_CODE)
    fun requestStoragePermission() {
        if (EasyPermissions.hasPermissions(this, *ImagePermissions.getImageExternalStorage())) {
            Logger.d(LOG_TAG, "onPermissions : hasPermissions")
        } else {
            Logger.d(LOG_TAG, "onPermissions : requestPermissions")
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(
                    this,
                    STORAGE_PERMISSION_CODE,
                    *ImagePermissions.getImageExternalStorage(),
                )
                    .setRationale(getString(R.string.permission_storage_message))
                    .setPositiveButtonText(R.string.allow)
                    .setNegativeButtonText(R.string.reject)
                    .build(),
            )
        }
    }
}
