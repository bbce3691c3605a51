/*
 * Shows a screen where the user picks a corporate or a personal login. Each button is debounced,
 * then runs the app-period check for the APP_SRV group, and only inside that check's callback
 * calls LoginManager with the matching account type. The screen closes itself when an EventMessage
 * with code 1000 arrives. That can happen through the RxBus subscription made in bindEvents, which
 * is delivered on the main thread and disposed on destroy, or through the onEvent override. The
 * scan and login menu entries are hidden here.
 */
package mo.gov.dsf.page.login

import app.account.LoginManager
import android.content.Context
import android.content.Intent
import android.view.View
import event.EventMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import mo.gov.dsf.R
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.page.govaccount.AccountConsts
import mo.gov.dsf.page.setting.manager.AppInfoManager
import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.bindUntilDestroyEvent
import support.utils.commontools.extensions.doOnDebouncingClick

class SelectedLoginActivity : CustomActivity() {

    val btnCrop: View by lazy {
        findViewById<View>(R.id.btn_crop)
    }

    val btnPersonal: View by lazy {
        findViewById<View>(R.id.btn_personal)
    }

    override fun initViews() {
        super.initViews()
    }

    override fun bindEvents() {
        super.bindEvents()
        // The subscription is tied to this activity's destroy event, so it does not outlive the
        // screen.
        RxBus.toObservable(EventMessage::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .bindUntilDestroyEvent(this)
                .subscribe { event ->
                    when (event.code) {
                        1000 -> {
                            finish()
                        }
                    }
                }
        // The login call only runs from the doCheckAppPeriod callback, so when that check does not
        // invoke it, no login starts.
        btnCrop.doOnDebouncingClick(this).subscribe {
            AppInfoManager.doCheckAppPeriod(this, AppInfoManager.GroupType.APP_SRV) {
                LoginManager.getInstance().login(this, AccountConsts.AccountType.CORP_ENTITY)
            }
        }
        btnPersonal.doOnDebouncingClick(this).subscribe {
            AppInfoManager.doCheckAppPeriod(this, AppInfoManager.GroupType.APP_SRV) {
                LoginManager.getInstance().login(this, AccountConsts.AccountType.PERSONAL)
            }
        }
    }

    /**
     * Returns true when the given language string differs from this activity's current
     * R.string.lang value, for example "en" against a resource value of "pt".
     */
    fun isChangeLang(userLang: String): Boolean {
        return getString(R.string.lang) != userLang
    }

    override fun isShowScan(): Boolean {
        return false
    }

    override fun isShowLoginMenu(): Boolean {
        return false
    }

    override fun onEvent(event: EventMessage) {
        super.onEvent(event)
        when (event.code) {
            1000 -> {
                finish()
            }
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_select_login, getString(R.string.login_select_type))
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SelectedLoginActivity::class.java).apply {
            }
            context.startActivity(intent)
        }

        /**
         * Adds a boolean extra under the key "hiddenDSF"; the no-argument start sends no extras at
         * all.
         */
        fun start(context: Context, hiddenDSF: Boolean) {
            val intent = Intent(context, SelectedLoginActivity::class.java).apply {
                putExtra("hiddenDSF", hiddenDSF)
            }
            context.startActivity(intent)
        }
    }

}
