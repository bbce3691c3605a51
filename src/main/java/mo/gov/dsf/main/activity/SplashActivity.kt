/*
 * Shows the splash layout and prepares the message date for the GLOBAL message type. It then
 * checks the app period through AppInfoManager on an IO thread and handles the result on the main
 * thread. On success it opens MainActivity after a delay and finishes. On failure it shows a
 * dialog where confirm repeats the check and cancel closes the screen.
 */
package mo.gov.dsf.main.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import mo.gov.dsf.R
import mo.gov.dsf.common.utils.DialogUtils
import mo.gov.dsf.main.activity.base.BaseActivity
import mo.gov.dsf.page.message.manager.MessageDaoManager
import mo.gov.dsf.page.message.manager.MessageDateManager
import mo.gov.dsf.page.setting.manager.AppInfoManager

class SplashActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_splash)
    }

    /**
     * The returned Disposable is not kept, which is why the CheckResult lint warning is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    private fun initApp() {
        AppInfoManager.checkAppPeriod(AppInfoManager.GroupType.BOTH, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                toHome()
            }, {
                showErrorDialog()
                Logger.e("報錯了", "error", it)
            })
    }

    private fun showErrorDialog() {
        // Confirm calls initApp again, so each retry starts a fresh period check, and cancel
        // finishes the activity.
        DialogUtils.showAlertDialog(
            this,
            getString(R.string.error_load_fail),
            getString(R.string.confirm),
            { _, _ -> initApp() },
            getString(R.string.cancel),
            { _, _ -> finish() }
        )
    }

    private fun toHome() {
        // The navigation is posted through runOnHandler with 2000 instead of running at once, so
        // the splash stays on screen before MainActivity opens.
        runOnHandler(Runnable {
            // The same flag is passed as both value and mask, which turns
            // FLAG_FORCE_NOT_FULLSCREEN on before leaving the splash.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
            )
            startActivity(Intent(mContext, MainActivity::class.java))
            finish()
        }, 2000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Init message date
        MessageDateManager.getInstance().initApiDate(mContext, MessageDaoManager.MessageType.GLOBAL)
        initApp()
    }
}
