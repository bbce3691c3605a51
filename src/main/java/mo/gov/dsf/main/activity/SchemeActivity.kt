/*
 * Routes incoming dsfapp links to another screen. The overridden setContentView is empty, so this
 * activity sets no layout of its own. A link starting with DSF_APP_DEFAULTS always goes to
 * MainActivity. Any other intent goes to PendingToolsActivity when BaseApplication reports it
 * running, and to MainActivity otherwise. The same routing runs in onCreate and again for each new
 * intent. The received Intent is retargeted and forwarded, so its URI and extras travel with it.
 */
package mo.gov.dsf.main.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.google.gson.Gson
import kotlin.jvm.JvmField
import mo.gov.dsf.application.BaseApplication
import mo.gov.dsf.main.activity.base.BaseActivity
import mo.gov.dsf.page.tax_payment.activity.PendingToolsActivity

class SchemeActivity : BaseActivity() {
    companion object {
        private const val LOG_TAG = "SchemeActivity"
        private const val ORDER_EXTRA = "ORDER_EXTRA"
        private const val ORDER_NO = "order_no"
        private const val PAY_TYPE = "pay_type"

        /**
         * Packs both values into one JSON string under ORDER_EXTRA, so a receiver must parse it as
         * a map: order "A1" with pay type "X" becomes a JSON object with order_no A1 and pay_type
         * X.
         */
        fun start(context: Context, order: String, payType: String) {
            val intent = Intent(context, SchemeActivity::class.java)
            val extra = HashMap<String, String>().apply {
                put(ORDER_NO, order)
                put(PAY_TYPE, payType)
            }
            intent.putExtra(ORDER_EXTRA, Gson().toJson(extra))
            context.startActivity(intent)
        }

        @JvmField
        var DSF_APP_PAY: String = "dsfapp://app.pay" // for payment
        @JvmField
        var DSF_APP_DEFAULTS: String = "dsfapp://app.defaults" // for default
        var DSF_APP_GOV_PAY: String = "dsfapp://app.payResult" // for payment result
        @JvmField
        var DSF_APP_PAGE: String = "dsfapp://app.page" // for page
        @JvmField
        var DSF_APP_SCHEME: String = "dsfapp://" // for url scheme
    }

    override fun setContentView() {}

    private fun toMainActivity() {
        val intent = intent
        // Reusing the current intent keeps its data and extras, and finish removes this screen
        // from the back stack.
        intent.setClass(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun toToolsActivity() {
        val intent = intent
        intent.setClass(this, PendingToolsActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Back is consumed before super sees it, so the user cannot leave this screen by pressing
        // Back.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) return true
        return super.dispatchKeyEvent(event)
    }

    fun handleIntent(intent: Intent) {
        // When there is no URI, for example after start, data is null and the check below is
        // false, so routing falls through.
        val data: String? = intent.data?.toString()
        if (data?.startsWith(DSF_APP_DEFAULTS) == true) {
            toMainActivity()
            return
        }

        if (BaseApplication.runningActivity(PendingToolsActivity::class.java)) {
            toToolsActivity()
            return
        }

        toMainActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        handleIntent(intent)
        addOnNewIntentListener {
            // The intent must be set first, because toMainActivity and toToolsActivity read the
            // activity's intent property rather than this parameter.
            setIntent(it)
            handleIntent(it)
        }
    }
}
