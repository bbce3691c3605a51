/*
 * Builds the settings screen: a login header, the app version, a language choice, the cache size,
 * a text-size bar and two message switches. init fills the views from UserSession, LocaleUtils,
 * TextScaleStore and storage, and bindEvents adds the click handlers and an RxBus subscription
 * that refreshes the header and switches. Language and message-switch changes go to the server
 * while logged in, then update local state. Text-size changes snap to one of three positions and
 * are saved only after a confirmation dialog. fontSizeScale and the two switch flags are shared
 * between the listeners, the dialogs and the network callbacks.
 */
package mo.gov.dsf.page.setting.fragment

import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.work.WorkManager
import api.AccountApi
import api.ApiClient
import api.MessageApi
import app.account.UserSession
import logging.Logger
import com.google.gson.Gson
import com.jakewharton.rxbinding4.widget.checkedChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import mo.gov.dsf.R
import mo.gov.dsf.application.CustomApplication
import mo.gov.dsf.common.api.exception.ExceptionHandle
import mo.gov.dsf.common.api.request.RequestBody
import mo.gov.dsf.common.api.response.DataResponse
import mo.gov.dsf.common.api.response.EmptyData
import mo.gov.dsf.common.utils.AppUtils
import mo.gov.dsf.common.utils.LocaleUtils
import mo.gov.dsf.common.utils.StorageUtils
import mo.gov.dsf.common.utils.TextFormatUtils
import mo.gov.dsf.common.utils.TextScaleStore
import mo.gov.dsf.common.utils.ToastUtils
import mo.gov.dsf.common.widget.LinearItem
import mo.gov.dsf.main.fragment.common.CommonFragment
import mo.gov.dsf.page.govaccount.AccountConsts
import mo.gov.dsf.page.govaccount.model.CorpEntityProfile
import mo.gov.dsf.page.login.SelectedLoginActivity
import mo.gov.dsf.page.setting.manager.AppInfoManager
import mo.gov.dsf.page.setting.manager.AppInfoWorker
import mo.gov.dsf.page.setting.manager.UpdateApkManager
import support.utils.commontools.bus.RxBus
import support.utils.commontools.extensions.bindUntilDestroyEvent
import support.utils.commontools.extensions.doOnDebouncingClick
import event.EventMessage
import observer.ApiObserver

class MineFragment : CommonFragment(R.layout.fragment_mine) {

    /**
     * Current text scale. resetSeekBar reads it from TextScaleStore, and the seek bar listener
     * overwrites it with a pending value before the confirm dialog. The dialog's confirm button
     * saves this value.
     */
    var fontSizeScale = 0f

    /**
     * Last personal-switch state. It is sent unchanged as the personal flag when only the tax
     * switch changes.
     */
    private var isSwitchPersonal = false

    /**
     * Last tax-switch state. It is sent as the push flag when only the personal switch changes.
     */
    private var isSwitchTax = false

    /**
     * Each view is looked up once, on first access, and then cached, so these must not be touched
     * before the layout exists.
     */
    val itemLogin: LinearItem by lazy { findViewById(R.id.item_login) }
    val itemVersion: LinearItem by lazy { findViewById(R.id.item_version) }
    val rgLanguage: RadioGroup by lazy { findViewById(R.id.rg_language) }
    val itemClearCache: LinearItem by lazy { findViewById(R.id.item_clear_cache) }
    val seekBar: AppCompatSeekBar by lazy { findViewById(R.id.seekBar) }
    val switchPersonalMessage: SwitchCompat by lazy { findViewById(R.id.switch_personal_message) }
    val switchTaxMessage: SwitchCompat by lazy { findViewById(R.id.switch_tax_message) }

    override fun isRootFragment(): Boolean {
        return true
    }

    /**
     * Looked up again from the activity's nav host on every read, not cached.
     */
    val mineNavController: NavController
        get() = Navigation.findNavController(mActivity, R.id.mine_nav_host_fragment)

    override fun getToolbarTitle(): String {
        return getString(R.string.nav_mine)
    }

    override fun init() {
        initHeader()
        initSeekBar()
        initSwitch()
        itemVersion.setFootText(AppUtils.getVersion(mActivity))
        // Only a stored "PT" (in any case) selects Portuguese; any other stored value, including
        // an empty one, checks the Chinese button.
        rgLanguage.check(if (LocaleUtils.getPrefLanguage(mActivity)
                .equals("PT", ignoreCase = true)
        ) R.id.rb_pt else R.id.rb_zh)
        // skipInitialValue stops the programmatic check above from starting a language change. The
        // Chinese button maps to the code "TC".
        rgLanguage.checkedChanges().skipInitialValue().subscribe { checkId ->
            if (checkId == R.id.rb_zh) {
                changeLanguageNet("TC")
            } else if (checkId == R.id.rb_pt) {
                changeLanguageNet("PT")
            }
        }
        itemVersion.doOnDebouncingClick(this).subscribe { checkVersion() }
        // With false, the cache is only measured, so the footer shows the current size without
        // clearing anything.
        loadCache(false)
    }

    private fun initHeader() {
        if (UserSession.getInstance().isLogin) {
            val name = UserSession.getInstance().profile.displayName
            // A missing name becomes an empty string, so the welcome text never shows "null".
            var headerText = getString(
                R.string.user_login_welcome,
                if (TextUtils.isEmpty(name)) "" else name
            )
            // The corporate part name is added only for a government login whose stored govProfile
            // is non-empty and whose account type is CORP_ENTITY.
            if (UserSession.getInstance().isLoginGov
                && !TextUtils.isEmpty(UserSession.getInstance().profile.govProfile)
            ) {
                val accountType = UserSession.getInstance().accountType
                if (accountType == AccountConsts.AccountType.CORP_ENTITY) {
                    // govProfile holds JSON, which is parsed here into a CorpEntityProfile to get
                    // the part name.
                    val profile = Gson().fromJson(
                        UserSession.getInstance().profile.govProfile,
                        CorpEntityProfile::class.java
                    )
                    headerText = getString(
                        R.string.user_login_welcome,
                        (if (TextUtils.isEmpty(name)) "" else name) + getString(R.string.comma) + profile.getPartName(
                            mActivity
                        )
                    )
                }
            }
            itemLogin.setHeaderText(headerText)
            // The arrow is hidden for a government login and shown for any other login, as well as
            // when logged out.
            if (UserSession.getInstance().isLoginGov) {
                itemLogin.hideArrow()
            } else {
                itemLogin.showArrow()
            }
        } else {
            itemLogin.setHeaderText(R.string.user_login_warn)
            itemLogin.showArrow()
        }
    }

    override fun bindEvents(rootView: View) {
        super.bindEvents(rootView)
        // Events are delivered on the main thread, because onEvent changes views, and the
        // subscription ends when the fragment is destroyed.
        RxBus.toObservable(EventMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilDestroyEvent(this)
            .doOnNext { eventMessage -> onEvent(eventMessage) }
            .subscribe()

        itemLogin.doOnDebouncingClick(this).subscribe {
            // A click while logged in does nothing.
            if (!UserSession.getInstance().isLogin) {
                SelectedLoginActivity.start(mActivity)
            }
        }

        itemClearCache.doOnDebouncingClick(this).subscribe { doClearCache() }
    }

    private fun initSeekBar() {
        resetSeekBar()
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val progress = seekBar.progress
                // Drops the progress to one of three stops: 0..40 goes to 0, 41..80 goes to 60,
                // and anything higher goes to 120.
                var resetProgress = 60
                when {
                    progress <= 40 -> {
                        resetProgress = 0
                        seekBar.progress = 0
                    }
                    progress in 41..80 -> {
                        resetProgress = 60
                        seekBar.progress = resetProgress
                    }
                    else -> {
                        resetProgress = 120
                        seekBar.progress = resetProgress
                    }
                }
                if (resetProgress != 0 && resetProgress != 60 && resetProgress != 120) {
                    return
                }
                // progress*2/max runs from 0 to 2, so the scale runs from 1-fontScale to
                // 1+fontScale. For example, with a max of 120, the stops give about 0.82, 1.0 and
                // 1.18.
                val resultScale = resetProgress.toFloat() * 2 / seekBar.max * fontScale + (1f - fontScale)
                // Releasing the bar on the stop already in use opens no dialog.
                if (resultScale == fontSizeScale) {
                    return
                }
                fontSizeScale = resultScale
                // The scale is stored only when the dialog is confirmed; cancel puts the bar back.
                showSizeConfirm()
            }
        })
    }

    private fun showSizeConfirm() {
        AlertDialog.Builder(mActivity)
            .setMessage(R.string.setting_text_size)
            .setPositiveButton(R.string.confirm) { dialog, which ->
                TextScaleStore.saveScale(mActivity, fontSizeScale)
                // Runs only after the scale is saved, so the reset app picks up the new value.
                TextScaleStore.resetApp()
            }
            .setNegativeButton(R.string.cancel) { dialog, which ->
                dialog.dismiss()
                resetSeekBar()
            }
            .show()
    }

    private fun initSwitch() {
        // The listeners are removed first so that the setChecked calls below do not trigger
        // changePush.
        switchPersonalMessage.setOnCheckedChangeListener(null)
        switchTaxMessage.setOnCheckedChangeListener(null)
        if (UserSession.getInstance().isLogin) {
            isSwitchPersonal = UserSession.getInstance().profile.isPersonal
            isSwitchTax = UserSession.getInstance().profile.isPush
            switchPersonalMessage.setChecked(isSwitchPersonal)
            switchTaxMessage.setChecked(isSwitchTax)
        } else {
            switchPersonalMessage.setChecked(false)
            switchTaxMessage.setChecked(false)
        }
        switchPersonalMessage.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!UserSession.getInstance().isLogin) {
                ToastUtils.showShortToast(getString(R.string.setting_go_to_login))
                // Forcing the switch back off keeps it from showing a setting that was never sent.
                buttonView.isChecked = false
                return@setOnCheckedChangeListener
            }
            if (isChecked != isSwitchPersonal) {
                // changePush takes the tax flag first, so the stored tax state goes first and the
                // new personal state second.
                changePush(isSwitchTax, isChecked) //个人消息
            }
            // The flag is updated before the server replies. If the request fails, initSwitch
            // restores the flag and switch from the session.
            isSwitchPersonal = isChecked
        }
        switchTaxMessage.setOnCheckedChangeListener { buttonView, isChecked ->
            Logger.d(LOG_TAG, "switchTaxMessage>>$isChecked")
            if (!UserSession.getInstance().isLogin) {
                ToastUtils.showShortToast(getString(R.string.setting_go_to_login))
                buttonView.isChecked = false
                return@setOnCheckedChangeListener
            }
            if (isChecked != isSwitchTax) {
                changePush(isChecked, isSwitchPersonal) //个人消息 Tax消息
            }
            isSwitchTax = isChecked
        }
    }

// region Handle logic

    private fun checkVersion() {
        showProgressDialog(getString(R.string.loading))
        // The version check runs as WorkManager work. Its LiveData is observed with the fragment
        // as owner, so updates stop with the fragment's lifecycle.
        val request = AppInfoWorker.startWorker()
        val instance = WorkManager.getInstance()
        val data = instance.getWorkInfoByIdLiveData(request)
        data.observe(this@MineFragment, Observer {
            // Intermediate work states are ignored, and nothing is shown once the fragment is
            // detached.
            if (it.state.isFinished && isAdded) {
                hideProgressDialog()
                when (AppInfoManager.getInstance().checkUpgrade()) {
                    AppInfoManager.AppUpgradeType.NORMAL -> {
                        UpdateApkManager.showVersionUpdate(
                            mActivity,
                            AppInfoManager.AppUpgradeType.NORMAL
                        ).show()
                    }
                    AppInfoManager.AppUpgradeType.FORCE -> {
                        // no prompt for a forced upgrade here
                    }
                    AppInfoManager.AppUpgradeType.NO -> {
                        ToastUtils.showShortToast(getString(R.string.upgrade_latest_version))
                    }
                }
            }
        })
    }

    private fun resetSeekBar() {
        // Maps the stored scale to a stop: exactly 1.0 goes to 60, below 1.0 to 0, and anything
        // above 1.0 to 120.
        fontSizeScale = TextScaleStore.getScale(mActivity)
        if(fontSizeScale==1.0f){
            seekBar.progress = 60
        }else if(fontSizeScale < 1.0f){
            seekBar.progress = 0
        }else{
            seekBar.progress = 120
        }
    }

    private fun doClearCache() {
        AlertDialog.Builder(mActivity)
            .setMessage(R.string.setting_clear_confirm)
            .setPositiveButton(R.string.confirm) { dialog, which -> loadCache(true) }
            .setNegativeButton(R.string.cancel) { dialog, which -> dialog.cancel() }
            .show()
    }

    private fun loadCache(isClear: Boolean) {
        // Clearing and measuring run on the io scheduler, and only the footer update returns to
        // the main thread.
        Observable.just(isClear)
            .bindUntilDestroyEvent(this@MineFragment)
            .flatMap { clear ->
                if (clear) {
                    StorageUtils.clearCache(mActivity)
                }
                Observable.just(StorageUtils.getTotalCacheSize(mActivity))
            }
            .subscribeOn(Schedulers.io())
            .bindUntilDestroyEvent(this@MineFragment)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { totalSize ->
                itemClearCache.setFootText(
                    if (totalSize > 0) TextFormatUtils.formatSize(
                        totalSize
                    ) else "0MB"
                )
            }
    }

// endregion

// region Handle Network Request

    private fun changeLanguageNet(lan: String) {
        // When logged out there is no account to update, so only the local language changes.
        if (!UserSession.getInstance().isLogin) {
            this.changeLanguage(lan)
            return
        }
        showProgressDialog(getString(R.string.processing))
        val req = ApiClient.getInstance().createApi(AccountApi::class.java)
        val baseRequest = RequestBody.BaseRequest()
        // The server uses "zh" and "pt", so "TC" becomes "zh" and any other code becomes "pt".
        baseRequest.lang = if ("TC" == lan) "zh" else "pt"
        val reqLoginById = req.changeLang(baseRequest)
        reqLoginById.bindUntilDestroyEvent(this@MineFragment)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<DataResponse<EmptyData>>() {
                override fun onError(e: ExceptionHandle.ApiException) {
                    hideProgressDialog()
                    // The local language is applied whether or not the server call succeeds.
                    changeLanguage(lan)
                }

                override fun onNext(t: DataResponse<EmptyData>) {
                    hideProgressDialog()
                    changeLanguage(lan)
                }
            })
    }

    fun changeLanguage(language: String) {
        // An empty code is ignored. The app is reset only if the code differs from the stored
        // preference, so choosing the current language again does nothing.
        if (!TextUtils.isEmpty(language)) {
            val pref = LocaleUtils.getPrefLanguage(mActivity)
            if (language != pref) {
                LocaleUtils.persistLanguage(mActivity, language)
                CustomApplication.getInstance().resetAppLang()
            }
        }
    }

    private fun changePush(mIsTax: Boolean, mIsPersonal: Boolean) {
        if (!UserSession.getInstance().isLogin) {
            ToastUtils.showShortToast(getString(R.string.setting_go_to_login))
            return
        }
        showProgressDialog(getString(R.string.processing))
        val req = ApiClient.getInstance().createApi(MessageApi::class.java)
        // Both flags are always sent together: personal gets mIsPersonal and push gets mIsTax.
        val notificationSettings = RequestBody.NotificationSettings()
        notificationSettings.personal = mIsPersonal
        notificationSettings.push = mIsTax
        val reqChangeMessage = req.changeMessage(notificationSettings)
        reqChangeMessage.bindUntilDestroyEvent(this@MineFragment)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<DataResponse<EmptyData>>() {
                // The switches are reset from the session.
                override fun onError(e: ExceptionHandle.ApiException) {
                    hideProgressDialog()
                    initSwitch()
                }

                override fun onNext(t: DataResponse<EmptyData>) {
                    hideProgressDialog()
                    // The session is updated only when the response reports success. A non-success
                    // status restores the switches the same way as an error.
                    if (t.status) {
                        UserSession.getInstance().updatePush(mIsPersonal, mIsTax)
                    } else {
                        initSwitch()
                    }
                }
            })
    }

// endregion

    /**
     * 去谷歌市场升级
     */
    private fun toUpgrade() {
        // Opens the app's Google Play page through AppUtils.
        AppUtils.openGooglePlay(mActivity)
    }

    private fun onEvent(eventMessage: EventMessage) {
        when (eventMessage.code) {
            // Codes 1000 and 9007 rebuild the header and switches from the current session.
            1000, 9007 -> {
                initHeader()
                initSwitch()
            }
            1001 -> {
                // Code 1001 shows the logged-out header and resets the switches, which reads as
                // off when the session is not logged in.
                itemLogin.setHeaderText(R.string.user_login_warn)
                itemLogin.showArrow()
                initSwitch()
            }
        }
    }

    companion object {
        /**
         * Half of the text-scale range around 1.0, used in the seek bar formula. 0.18 gives scales
         * from 0.82 to 1.18.
         */
        protected const val fontScale = 0.18f
    }
}
