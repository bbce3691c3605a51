/*
 * Shows either the terms of use or the privacy statement as a bundled HTML page in a WebView. The
 * page is chosen by the type extra that makeIntent sets. It is shown in Chinese or Portuguese
 * depending on the current locale.
 */
package mo.gov.dsf.page.setting.activity

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import mo.gov.dsf.R
import mo.gov.dsf.common.utils.LocaleUtils
import mo.gov.dsf.main.activity.base.CustomActivity

class UseAndPrivacyActivity : CustomActivity(){

    companion object{
        const val TERM = 0

        const val PRIVACY = 1

        /**
         * type is expected to be TERM or PRIVACY; any value other than TERM opens the privacy
         * statement.
         */
        fun makeIntent(context: Context?, type: Int): Intent {
            val intent = Intent(context, UseAndPrivacyActivity::class.java)
            intent.putExtra("type", type)
            return intent
        }
    }

    override fun setContentView() {

        // Without a type extra, neither branch runs and no layout is set.
        if(intent != null && intent.hasExtra("type")){

            when(intent.getIntExtra("type", 0)){

                // The layout must be set before findViewById can return the WebView below.
                TERM -> {
                    setContentView(R.layout.activity_user_and_privacy, getString(R.string.user_terms_and_privacy_statement))

                    val webView = findViewById<WebView>(R.id.webview)
                    // Any locale for which LocaleUtils.isZH returns false gets the Portuguese
                    // page.
                    if(LocaleUtils.isZH(mContext)){
                        webView.loadUrl("file:///android_asset/privacy/term_zh.html")
                    }else{
                        webView.loadUrl("file:///android_asset/privacy/term_pt.html")
                    }
                }
                else ->{
                    setContentView(R.layout.activity_user_and_privacy, getString(R.string.user_privacy_statement))

                    val webView = findViewById<WebView>(R.id.webview)
                    if(LocaleUtils.isZH(mContext)){
                        webView.loadUrl("file:///android_asset/privacy/privacy_zh.html")
                    }else{
                        webView.loadUrl("file:///android_asset/privacy/privacy_pt.html")
                    }
                }
            }
        }
    }
}
