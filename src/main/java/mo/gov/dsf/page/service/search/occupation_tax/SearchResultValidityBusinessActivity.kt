/*
 * Shows a business-validity search result: makeIntent packs the result text and a success flag
 * into the launch intent, and initViews writes the text and colours it. There is no
 * taxpayer-number line here.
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

class SearchResultValidityBusinessActivity : CustomActivity() {
    val tvResult: TextView by lazy { findViewById(R.id.tv_result) }

    override fun initViews() {
        super.initViews()
        val btnConfirm = findViewById<View>(R.id.btn_confirm)
        btnConfirm.doOnDebouncingClick(this).subscribe { finish() }

        val callerIntent = intent
        val result = callerIntent.getStringExtra("RESULT")
        // An empty or absent result leaves the layout's own text in place.
        if (!TextUtils.isEmpty(result)) tvResult.text = result
        val success = callerIntent.getBooleanExtra("SUCCESS", false)
        // A missing SUCCESS extra defaults to false, so the text shows in opaque red.
        tvResult.setTextColor(if (!success) 0xFFFF0000.toInt() else Color.BLACK)
    }

    override fun setContentView() {
        setContentView(R.layout.activity_search_result_validity_business, getString(R.string.search_simple))
    }

    companion object {
        /**
         * Only two extras are written, matching what initViews reads.
         */
        fun makeIntent(context: Context?, result: String?, success: Boolean): Intent {
            val intent = Intent(context, SearchResultValidityBusinessActivity::class.java)
            intent.putExtra("RESULT", result)
            intent.putExtra("SUCCESS", success)
            return intent
        }
    }
}
