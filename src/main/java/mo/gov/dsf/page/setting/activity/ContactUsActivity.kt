/*
 * Shows a contact screen with four tappable rows. Two rows open FeedbackActivity, one in email
 * mode and one in opinions mode, and the other two pass a fixed number to IntentUtils.callPhone.
 * The rows are looked up lazily, so they must not be read before setContentView has installed the
 * layout.
 */
package mo.gov.dsf.page.setting.activity

import android.content.Context
import android.content.Intent

import mo.gov.dsf.R
import mo.gov.dsf.common.utils.IntentUtils
import mo.gov.dsf.common.widget.LinearItem
import mo.gov.dsf.main.activity.base.CustomActivity

import support.utils.commontools.extensions.doOnDebouncingClick

class ContactUsActivity : CustomActivity() {
    val itemEmail by lazy {
        findViewById<LinearItem>(R.id.item_email)
    }

    val itemOpinions by lazy {
        findViewById<LinearItem>(R.id.item_opinions)
    }

    val itemMainPhone by lazy {
        findViewById<LinearItem>(R.id.item_main_phone)
    }
    val itemSearchPhone by lazy {
        findViewById<LinearItem>(R.id.item_search_phone)
    }


    override fun setContentView() {
        setContentView(R.layout.activity_setting_contact_us, getString(R.string.setting_contact_us))
    }

    override fun bindEvents() {
        super.bindEvents()

        // Clicks come through doOnDebouncingClick bound to this activity. The mode constant passed
        // here sets both the feedback screen's title and the endpoint it calls.
        itemEmail.doOnDebouncingClick(this).subscribe {
            startActivity(FeedbackActivity.makeIntent(mContext, FeedbackActivity.TYPE_EMAIL))
        }

        itemOpinions.doOnDebouncingClick(this).subscribe {
            startActivity(FeedbackActivity.makeIntent(mContext, FeedbackActivity.TYPE_OPINIONS))
        }


        itemMainPhone.doOnDebouncingClick(this).subscribe{
            IntentUtils.callPhone(mContext, "+853 0000 0001")
        }
        itemSearchPhone.doOnDebouncingClick(this).subscribe{
            IntentUtils.callPhone(mContext, "+853 0000 0002")
        }
    }

    companion object {
        /**
         * The context may be null because the parameter is nullable.
         */
        fun makeIntent(context: Context?): Intent {
            return Intent(context, ContactUsActivity::class.java)
        }
    }

}
