/*
 * Extension helpers for Android screens: gray rendering, edge-to-edge layout, bottom inset
 * padding, press-back-twice exit, dark mode checks, map intents, app visibility events, IToast
 * messages and activity result launches. The result helpers store a callback on the IBaseActivity
 * (callbackLauncher or defaultLauncherCallback) and then start the matching launcher, so the
 * callback must be set first, and a later call replaces one still pending. Toast helpers anchor
 * IToast on the activity binding; the fragment versions reach it through the host activity and do
 * nothing unless that host is an IBaseActivity and the fragment has a view.
 */
package support.utils.commontools.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindUntilEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.reflect.KClass
import support.utils.commontools.R
import support.utils.commontools.activity.ActivityLauncherResult
import support.utils.commontools.activity.IBaseActivity
import support.utils.commontools.bus.AppEvent
import support.utils.commontools.bus.RxBus
import support.utils.commontools.fragment.IBaseFragment
import support.utils.commontools.snacktoast.IToast

/**
 * Gray mode sets saturation to 0 so every pixel renders gray; false resets to the identity matrix,
 * which leaves colors unchanged.
 */
fun Activity.changeGrayTheme(isGray: Boolean) {
    val colorMatrix = ColorMatrix()
    if (isGray) {
        colorMatrix.setSaturation(0f)
    } else {
        colorMatrix.reset()
    }
    val paint = Paint()
    paint.setColorFilter(ColorMatrixColorFilter(colorMatrix))
    // The filter is applied through a software layer on the decor view, so it covers the whole
    // window; the false branch keeps the software layer with an identity filter.
    window.decorView.setLayerType(View.LAYER_TYPE_SOFTWARE, paint)
}

fun Activity.clearFocus() {
    currentFocus?.clearFocus()
}

@SuppressLint("RestrictedApi")
fun IBaseActivity<out ViewBinding>.doOnPressBackTwiceToExitApp(
    @StringRes toastText: Int,
    delayMillis: Long = 2000,
    owner: LifecycleOwner = this
) {
    // Reuses the generic handler and shows the string resource as a warning toast on the first
    // press.
    pressBackTwiceToExitApp(delayMillis, owner) {
        showToast(getString(toastText))
    }
}

@SuppressLint("RestrictedApi")
fun AppCompatActivity.pressBackTwiceToExitApp(
    delayMillis: Long = 2000,
    owner: LifecycleOwner = this,
    onFirstBackPressed: () -> Unit
) {
    // The callback is enabled from the start and tied to owner, so the dispatcher drops it when
    // owner is destroyed.
    onBackPressedDispatcher.addCallback(owner, object : OnBackPressedCallback(true) {
        private var lastBackTime: Long = 0
        override fun handleOnBackPressed() {
            val currentTime = System.currentTimeMillis()
            // lastBackTime starts at 0, so the first press always toasts. With delayMillis 2000, a
            // press at 10000 toasts and records 10000; a press at 11500 is 1500 apart, which is
            // not over 2000, so it finishes; at exactly 12000 it also finishes, since the test is
            // strict.
            if (currentTime - lastBackTime > delayMillis) {
                onFirstBackPressed.invoke()
                lastBackTime = currentTime
            } else {
                finish()
            }
        }
    })
}


@Suppress("DEPRECATION")
fun Activity.fullScreen() {
    // Translucent flags must be cleared, or the transparent statusBarColor set below has no
    // effect.
    window.clearFlags(
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
    )

    // 设置全屏布局参数
    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

    // 使状态栏透明
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT
}

val AppCompatActivity.context get() = this


fun Context.getIColor(id: Int): Int {
    return ContextCompat.getColor(this, id)
}

fun Context.getIDrawable(id: Int): Drawable {
    return ContextCompat.getDrawable(this, id)!!
}

val AppCompatActivity.LOG_TAG get() = this.javaClass.simpleName

/**
 * @param ignoreClass : 忽略应用的class
 * @param view: 使用此View作为偏移的参考
 */
fun AppCompatActivity.initBottomBar(
    ignoreClass: KClass<out AppCompatActivity>?,
    view: View? = null
) {
    // Runs only on API 35 and above; older versions leave insets untouched.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        // 如果是忽略Class，则忽略
        if (ignoreClass != null && ignoreClass.isInstance(this)) return

        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars()) // 获取导航栏的内边距
            // Left, top and right are forced to 0, so any earlier padding on these views is
            // overwritten.
            v.setPadding(0, 0, 0, systemBars.bottom) // 更新填充，避免内容被底部系统导航栏遮挡
            view?.setPadding(0, 0, 0, systemBars.bottom) // 如果view需要偏移，则同样偏移
            // Insets are returned, not consumed, so child views still receive them.
            insets // 返回处理后的WindowInsetsCompat
        }
    }
}

fun Activity.isDarkMode(): Boolean {
    val uiMode = this.resources.configuration.uiMode
    // The night bits are masked out first, because uiMode also carries the UI type bits.
    return (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

fun Context.openGoogleMaps(
    lat: Double,
    lon: Double,
) {
    try {
        // For lat 1.5 and lon 2.0 this builds geo:1.5,2.0?q=1.5,2.0, which puts a pin at that
        // point.
        val uri = "geo:$lat,$lon?q=$lat,$lon".toUri()
        Intent(Intent.ACTION_VIEW, uri).apply {
            setPackage("com.google.android.apps.maps")
            // A null result means no Maps activity resolves, so the web URL is opened instead; any
            // exception from either start is swallowed.
            if (resolveActivity(packageManager) != null) {
                startActivity(this)
            } else {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://maps.google.com/?q=$lat,$lon".toUri()
                    )
                )
            }
        }
    } catch (e: Exception) {
    }
}

@SuppressLint("CheckResult")
fun LifecycleOwner.registerAppStatus(callback: (isVisible: Boolean) -> Unit) {
    // Events are delivered on the main thread until this owner reaches ON_DESTROY; errors go to an
    // empty handler.
    RxBus
        .toObservable(AppEvent::class.java)
        .bindUntilEvent(this, Lifecycle.Event.ON_DESTROY)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            callback.invoke(it.isAppVisible())
        }, {

        })
}

fun MaterialDialog.showErrorToast(text: String) {
    // Anchored on the dialog's own view, so it shows over the dialog.
    IToast.with(view)
        .setMessage(text)
        .setBackgroundResource(R.drawable.snack_bg_error)
        .showError()
}

fun IBaseActivity<out ViewBinding>.showToast(text: String) {
    // Posted to the main dispatcher so callers may use any thread; the coroutine is cancelled if
    // the activity is destroyed first.
    lifecycleScope.launch(Dispatchers.Main) {
        IToast.with(binding)
            .setMessage(text)
            .setBackgroundResource(R.drawable.snack_bg)
            .showWarning()
    }
}


// 扩展函数方式一
fun IBaseActivity<*>.startForActivityCompleteResult(
    intent: Intent,
    callback: (code: Int, data: Intent?) -> Unit
) {
    callbackLauncher = object : ActivityLauncherResult {
        override fun onResult(resultCode: Int, data: Intent?) {
            callback(resultCode, data)
        }
    }
    callbackResultLauncher.launch(intent)
}

// 扩展函数方式二
fun IBaseActivity<*>.startForActivityResult(intent: Intent, callback: (data: Intent?) -> Unit) {
    defaultLauncherCallback = ActivityResultCallback {
        callback(it!!)
    }
    defaultLauncher.launch(intent)
}

val Fragment.LOG_TAG get() = this.javaClass.simpleName

fun IBaseFragment<out ViewBinding>.showToast(text: String) {
    // Skips the toast when the fragment has no view or is hosted by a different activity type.
    if (view != null && activity != null && activity is IBaseActivity<*>) {
        (activity as IBaseActivity<*>).let {
            it.lifecycleScope.launch(Dispatchers.Main) {
                IToast.with(it.binding)
                    .setMessage(text)
                    .setBackgroundResource(R.drawable.snack_bg)
                    .showWarning()
            }
        }
    }
}

fun IBaseActivity<out ViewBinding>.showErrorToast(text: String) {
    IToast.with(binding)
        .setMessage(text)
        .setBackgroundResource(R.drawable.snack_bg_error)
        .showError()
}

// 扩展函数
inline fun <reified T : Activity> IBaseActivity<*>.startForActivityResult(
    vararg pairs: Pair<String, Any?>,
    noinline callback: (data: Intent?) -> Unit
) {
    // Each pair becomes an extra on an intent that targets T.
    val intent = Intent(this, T::class.java).apply {
        putExtras(bundleOf(*pairs))
    }
    defaultLauncherCallback = ActivityResultCallback {
        callback(it!!)
    }
    defaultLauncher.launch(intent)
}

fun IBaseFragment<out ViewBinding>.showErrorToast(text: String) {
    // Unlike showToast, this runs at once on the calling thread.
    if (view != null) {
        if (activity != null && activity is IBaseActivity<*>) {
            IToast.with((activity as IBaseActivity<*>).binding)
                .setMessage(text)
                .setBackgroundResource(R.drawable.snack_bg_error)
                .showError()
        }
    }
}
