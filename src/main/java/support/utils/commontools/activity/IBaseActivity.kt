/*
 * Base screen that inflates a ViewBinding through a delegate, applies an ActivityConfig, applies
 * the language setup and shows or hides a progress indicator. onCreate runs a fixed order:
 * language, super, content view, config, saved state, initView, initData, click bindings, then
 * event registration, and subclasses fill in those empty hooks. Two result launchers are
 * registered while the object is constructed: one forwards only RESULT_OK results that carry data,
 * the other forwards every result.
 */
package support.utils.commontools.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import support.utils.commontools.R
import support.utils.commontools.dialog.IProgress
import support.utils.commontools.extensions.ActivityBinding
import support.utils.commontools.extensions.ActivityBindingDelegate
import support.utils.commontools.extensions.doAutoLang
import support.utils.commontools.extensions.doOnDebouncingClick
import support.utils.commontools.extensions.fullScreen
import support.utils.commontools.manager.ProgressManager

abstract class IBaseActivity<VB : ViewBinding> : AppCompatActivity(),ActivityBinding<VB>, IActivity,IProgress{
    private val delegate = ActivityBindingDelegate<VB>()

    /**
     * Read once, on first use in initActivityConfig, so the overridable activityConfig getter,
     * which may build a new object on each call, is evaluated a single time.
     */
    private val config: ActivityConfig by lazy {
        activityConfig
    }

    val mActivity: IBaseActivity<VB> by lazy { this }
    /**
     * Subclasses override this to change the defaults; the base getter returns fresh defaults with
     * no full screen, no title and the back button on.
     */
    open val activityConfig: ActivityConfig
        get() = ActivityConfig()
    //设置语言配置
    open val langConfig: LangConfig
        get() = LangConfig()

    var defaultLauncherCallback: ActivityResultCallback<Intent>? = null
    var callbackLauncher:ActivityLauncherResult?=null

    /**
     * Registered during construction, as the result API requires before the activity starts;
     * cancelled results and results whose data is null never reach defaultLauncherCallback.
     */
    val defaultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data =result.data
                data?.let {
                    defaultLauncherCallback?.onActivityResult(data)
                }
            }
        }

    val callbackResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        callbackLauncher?.onResult(result.resultCode,result.data)
    }
    private fun initActivityConfig() {
        if (this.config.fullScreen) {
            fullScreen()
        }
        // The button is looked up by id, so layouts without btn_back skip this; clicks are
        // debounced and onBack runs on the main thread.
        if (this.config.naviBack) {
            findViewById<View>(R.id.btn_back)?.let {
                it.doOnDebouncingClick(this)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { onBack() }
            }
        }
        if (this.config.title != null) {
            findViewById<TextView>(R.id.tv_toolbar_title)?.text = this.config.title
        }
    }

    open fun onBack() {
        onBackPressed()
    }

    /**
     * 重写方法，应用想要的语言
     */
    override fun attachBaseContext(newBase: Context?) {
        // When multilingual, super receives the context doAutoLang returns, or null if newBase was
        // null; otherwise the original context passes through.
        val base = if (langConfig.multilingual) {
            newBase?.let { it.doAutoLang() }
        } else {
            newBase
        }
        super.attachBaseContext(base)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //读取切换语言配置
        this.doAutoLang()
        super.onCreate(savedInstanceState)
        // initActivityConfig finds views by id, so the content view must be set before it runs.
        setContentViewWithBinding()
        initActivityConfig()
        initSavedInstanceState(savedInstanceState)
        initView()
        initData()
        bindClickEvent()
        registerEvent()
    }

    open fun initSavedInstanceState(savedInstanceState: Bundle?) {
    }

    override fun Activity.setContentViewWithBinding(): View {
        return with(delegate) { this@setContentViewWithBinding.setContentViewWithBinding() }
    }

    override val binding: VB
        get() = delegate.binding



    override fun initView() {

    }

    override fun initData() {

    }

    override fun bindClickEvent() {

    }

    override fun registerEvent() {

    }

    /**
     * 加载ProgressDialog和ProgressLoading
     */
    private val progressManager:ProgressManager by lazy { ProgressManager(this) }

    override fun showLoading() {
        // Posted to the main dispatcher so callers on any thread can use it; lifecycleScope
        // cancels the coroutine if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.Main){
            progressManager.showLoading()
        }

    }

    override fun hideLoading() {
        lifecycleScope.launch(Dispatchers.Main){
            progressManager.hideLoading()
        }
    }

}
