package mo.gov.dsf.main.activity.base

import android.content.res.Configuration
import android.os.Bundle

import com.ralletix.react.activity.RxBaseActivity

import progress.ProgressView

import app.util.ErrorReporter

import mo.gov.dsf.common.utils.TextScaleStore

import support.utils.commontools.bus.RxBus

/**
 * Base of the app's screens. onCreate sets the content view, then runs initViews, initData and
 * bindEvents in that order, holding the bus's events until the end; each resume records the
 * screen under [screenName].
 */
abstract class BaseActivity : RxBaseActivity(), ProgressView {

    /**
     * Name the screen is recorded under; the class name unless a subclass has a better one.
     */
    open val screenName: String
        get() = LOG_TAG

    /**
     * Sets this screen's layout, normally through setContentView(layoutId).
     */
    abstract fun setContentView()

    open fun initViews() {
    }

    open fun initData() {
    }

    /**
     * The toolbar's back arrow ends the screen unless a subclass handles it.
     */
    open fun onBack() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTextScale()
        setContentView()
        // An event that the set-up posts (e.g. a link's tab) reaches the screen once bindEvents has subscribed.
        RxBus.holding {
            initViews()
            initData()
            bindEvents()
        }
    }

    /**
     * Draws the screen at the text size chosen on Mine (a new choice takes effect with the
     * restart). Applied after super.onCreate, where the support library's lifecycle callback has
     * set every new screen to its own font scale (FontScaleUtils).
     */
    @Suppress("DEPRECATION")
    private fun applyTextScale() {
        val configuration = Configuration(resources.configuration)
        configuration.fontScale = TextScaleStore.getScale(this)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    override fun onResume() {
        super.onResume()
        ErrorReporter.recordScreenView(screenName, javaClass)
    }
}
