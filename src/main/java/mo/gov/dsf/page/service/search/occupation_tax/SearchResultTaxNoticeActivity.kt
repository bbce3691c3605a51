/*
 * Shows a tax-notice search result built from the extras that makeIntent puts in the launch
 * intent. initViews fills a taxpayer-number line and a result text, colours the result by the
 * success flag, and wires the confirm button to close the screen.
 */
package mo.gov.dsf.page.service.search.occupation_tax

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import mo.gov.dsf.R
import mo.gov.dsf.main.activity.base.CustomActivity
import support.utils.commontools.extensions.doOnDebouncingClick

class SearchResultTaxNoticeActivity : CustomActivity() {
    val tvResult: TextView by lazy { findViewById(R.id.tv_result) }
    val tvTaxpayerNumber: TextView by lazy { findViewById(R.id.tv_taxpayer_number) }

    override fun initViews() {
        super.initViews()
        val btnConfirm = findViewById<View>(R.id.btn_confirm)
        // Each click emitted by doOnDebouncingClick finishes the activity, which is the only way
        // out besides back.
        btnConfirm.doOnDebouncingClick(this).subscribe { finish() }

        val callerIntent = intent
        val result = callerIntent.getStringExtra("RESULT")
        val number = callerIntent.getStringExtra("TAXPAYER_NUMBER")
        // Both views are filled only when result and number are both non-empty; otherwise each
        // keeps its layout text.
        if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(number)) {
            tvTaxpayerNumber.text = getString(R.string.search_taxpayer_number_parameter, number)
            tvResult.text = result
        }
        val success = callerIntent.getBooleanExtra("SUCCESS", false)
        // Runs whether or not text was set; a missing SUCCESS extra reads as false, giving opaque
        // red.
        tvResult.setTextColor(if (!success) 0xFFFF0000.toInt() else Color.BLACK)
    }

    override fun setContentView() {
        setContentView(R.layout.activity_search_result_tax_notice, getString(R.string.search_simple))
    }

    companion object {
        /**
         * Extra keys must match those read in initViews.
         */
        fun makeIntent(context: Context?, number: String?, result: String?, success: Boolean): Intent {
            val intent = Intent(context, SearchResultTaxNoticeActivity::class.java)
            intent.putExtra("RESULT", result)
            intent.putExtra("TAXPAYER_NUMBER", number)
            intent.putExtra("SUCCESS", success)
            return intent
        }
    }
}
