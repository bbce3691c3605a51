/*
 * Provides a base activity that wraps each screen's layout in a shared toolbar layout and wires
 * the toolbar's back, scan and login-menu buttons. A subclass calls setContentView(layout, title),
 * which inflates the shared layout, sets up the toolbar via supportToolbar, inflates the screen
 * layout into body_frame, then builds the login menu. Events from RxBus arrive in onEvent on the
 * main thread until the activity is destroyed, and some event codes refresh that menu. The scan
 * button opens ScanActivity for a result, and onActivityResult passes the decoded text to
 * QrCodeHelper. An error view is inflated from a ViewStub the first time it is shown, and its
 * reload button calls errorReload.
 */
package mo.gov.dsf.main.activity.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar

import logging.Logger

import com.jakewharton.rxbinding4.view.clicks

import event.EventMessage

import menu.LoginPopMenu

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import mo.gov.dsf.R
import mo.gov.dsf.application.BaseApplication
import mo.gov.dsf.common.utils.ScreenUtils
import mo.gov.dsf.common.utils.ViewUtils
import mo.gov.dsf.main.activity.MainActivity
import mo.gov.dsf.main.qrcode.QrCodeHelper
import mo.gov.dsf.main.qrcode.ScanActivity
import mo.gov.dsf.page.login.SelectedLoginActivity
import mo.gov.dsf.page.tax_payment.activity.PendingMattersActivity

import app.account.UserSession

import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.bindUntilDestroyEvent
import support.utils.commontools.extensions.initBottomBar

import tax.payment.TaxManager

abstract class CustomActivity : BaseActivity() {

    companion object {
        /**
         * Request code used both to launch ScanActivity and to recognise its result in
         * onActivityResult.
         */
        private const val QRCODE_REQUEST_CODE = 1111
    }
    
    /**
     * Assigned by supportToolbar and null before that call.
     */
    var mToolbar: Toolbar? = null
    
    /**
     * Stays null until showErrorView finds and inflates the layout_error_data stub.
     */
    private var errorView: View? = null
    
    private var mToolbarTitle: String? = null

    /**
     * Falls back to LOG_TAG when the title is null or empty, so setContentView(layout, null)
     * reports LOG_TAG as the screen name.
     */
    override val screenName: String
        get() = if (TextUtils.isEmpty(mToolbarTitle)) LOG_TAG
        else mToolbarTitle!!
        
    /**
     * Created only when initLoginPopMenu gets a toolbar and isShowLoginMenu returns true;
     * otherwise onEvent's safe call skips the refresh.
     */
    private var mLoginPopMenu: LoginPopMenu? = null

    /**
     * 伸縮按鈕，在不同的語系下，按鈕返回的位置不一樣，必須伸縮
     *
     */
    fun setNaviIconGravity() {
        ViewUtils.setToolbarButtonGravity(mToolbar)
    }

    override fun onBack() {
        onBackPressed()
    }

    /**
     * 狀態欄高度加上actionbar高度作為toolbar佈局的高度
     */
    fun adapterStatusBar() {
        val toolbarLayout = findViewById<View>(R.id.toolbar_layout)
        if (toolbarLayout != null) {
            // Toolbar height is the status bar height plus the actionbar dimension; if
            // toolbar_layout is absent the height is untouched, but the bottom bar is still set
            // up.
            toolbarLayout.layoutParams.height = ScreenUtils.getStatusBarHeight(mContext) +
                resources.getDimensionPixelOffset(R.dimen.actionbarHeight)
        }
        initBottomBar(MainActivity::class)
    }

    override fun bindEvents() {
        super.bindEvents()

        // Delivery on the main thread lets onEvent touch views, and the subscription is disposed
        // when this activity is destroyed.
        RxBus.toObservable(EventMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .subscribe(
                { event: EventMessage -> onEvent(event) },
                {} )
    }

    /**
     * Called by the error view's reload button; empty unless a subclass overrides it.
     */
    open fun errorReload() {

    }

    /**
     * A subclass that overrides this must call super to keep the login menu refresh.
     */
    open fun onEvent(event: EventMessage) {
        when (event.code) {
            // 這些事件需要刷新登入菜單
            1000, 1001, 2001, 7002 -> mLoginPopMenu?.updateViews()

            else -> {}
        }
    }
    
    fun hideErrorView() {
        errorView?.visibility = View.GONE
    }

    /**
     * 初始化菜單，登入，登出，個人訊息，待辦事項
     *
     *
     */
    fun initLoginPopMenu(toolbar: Toolbar?) {
        // Without a toolbar, neither the scan button nor the login menu is set up, and
        // mLoginPopMenu stays null.
        if (toolbar == null) return

        // scan
        val btnScan = findViewById<View>(R.id.btn_scan)
        if (btnScan != null) {
            if (!isShowScan()) {
                btnScan.visibility = View.GONE
            } else {
                btnScan.clicks()
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .bindUntilDestroyEvent(this)
                    .subscribe {
                        ScanActivity.startActivityForResult(this, QRCODE_REQUEST_CODE)
                    }
            }
        }

        if (!isShowLoginMenu()) {
            val btnLogin = findViewById<View>(R.id.btn_toolbar_login)
            val btnLogout = findViewById<View>(R.id.btn_toolbar_logout)

            // Both login buttons are hidden and the method returns before any menu is created.
            btnLogin.visibility = View.GONE
            btnLogout.visibility = View.GONE
            return
        }

        mLoginPopMenu = LoginPopMenu(mContext, toolbar)
        mLoginPopMenu!!.setPopupListener(object : LoginPopMenu.PopupListener {
            
            override fun login() = toLogin()

            override fun logout() = toLogout()

            override fun personalMessage() {
                // The event is posted to every subscriber first; when the context is MainActivity
                // nothing more happens.
                RxBus.post(EventMessage(3003))
                if (mContext is MainActivity) return

                BaseApplication.keepMainActivity()
            }
            
            override fun todo() {
                // Returns early when the current foreground activity is already
                // PendingMattersActivity.
                if (BaseApplication.getCurrentActivity() != null 
                    && BaseApplication.getCurrentActivity() is PendingMattersActivity) {
                    return
                }
                TaxManager.getInstance().doPaymentTaxData(this@CustomActivity)
            }
        })
    }

    /**
     * 是否显示登录、待办弹窗，默认显示
     *
     */
    open fun isShowLoginMenu(): Boolean = true

    /**
     * 是否显示扫码按钮，默认显示
     *
     */
    open fun isShowScan(): Boolean = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to this request code is handled; the text may be null, which
        // processQRcode ignores.
        if (requestCode == QRCODE_REQUEST_CODE && resultCode == RESULT_OK) {
            QrCodeHelper.processQRcode(this, ScanActivity.obtainPathResult(data))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapterStatusBar()
    }

    override fun onResume() {
        super.onResume()
        Logger.d(LOG_TAG, "onResume")
    }

    fun toLogin() {
        // The current session is logged out before the login selection screen opens.
        UserSession.getInstance().logout()
        SelectedLoginActivity.start(mContext)
    }

    private fun toLogout() {
        val ca: Activity? = BaseApplication.getCurrentActivity()
        // The confirmation dialog uses the foreground activity when one is known, otherwise this
        // one, while the logout itself always gets this activity.
        val activity: Activity = if (null != ca) ca else this
        AlertDialog.Builder(activity)
            .setMessage(R.string.logout_confirm)
            .setPositiveButton(R.string.confirm) { dialog, which ->
                UserSession.getInstance().doLogout(this@CustomActivity)
            }
            .setNegativeButton(R.string.cancel) { dialog, which -> dialog.dismiss() }
            .show()
    }

    fun setContentView(@LayoutRes layoutResID: Int, title: String?) {
        // Order matters: supportToolbar needs the shared layout's toolbar, and initLoginPopMenu
        // needs the mToolbar that supportToolbar assigns.
        setContentView(R.layout.toolbar_primary_layout)

        supportToolbar(title)

        val flLayout = findViewById<FrameLayout>(R.id.body_frame)
        // Clearing body_frame means a second call replaces the screen layout instead of stacking
        // it.
        flLayout.removeAllViews()

        val layoutInflater = LayoutInflater.from(this)
        layoutInflater.inflate(layoutResID, flLayout, true)

        initLoginPopMenu(mToolbar)
    }

    fun showErrorView() {
        if (errorView == null) {
            // When the layout has no stub this returns quietly, errorView stays null, and the next
            // call tries again.
            val errorViewStub = findViewById<ViewStub>(R.id.layout_error_data) ?: return
            errorView = errorViewStub.inflate()

            val reloadButton = errorView?.findViewById<View>(R.id.btn_reload)
            // The reload listener is attached only once, since this block runs only on the first
            // inflate.
            reloadButton?.setOnClickListener { errorReload() }
        }
        errorView!!.visibility = View.VISIBLE
    }

    /**
     * 確定toolbar，作為actionbar使用
     *
     *
     */
    fun supportToolbar(title: String?) {
        mToolbar = findViewById(R.id.toolbar)
        // The built-in title is blanked so the text appears only in the toolbar_title TextView.
        mToolbar!!.title = ""
        mToolbarTitle = title

        val tvTitle = mToolbar!!.findViewById<TextView>(R.id.toolbar_title)
        if (tvTitle != null) {
            tvTitle.text = title
        }
        setSupportActionBar(mToolbar)

        // The icon and listener are set after setSupportActionBar, which installs its own
        // navigation handling.
        mToolbar!!.setNavigationIcon(R.drawable.ic_back_white_24dp)
        mToolbar!!.setNavigationOnClickListener { onBack() }
        setNaviIconGravity()
    }
}
