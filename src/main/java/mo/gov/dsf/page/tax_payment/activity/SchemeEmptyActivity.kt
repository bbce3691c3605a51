/*
 * Opens a screen that closes itself at once: its content setup only calls finish, so no layout is
 * ever shown.
 */
package mo.gov.dsf.page.tax_payment.activity

import android.content.Context
import android.content.Intent
import mo.gov.dsf.main.activity.base.CustomActivity

class SchemeEmptyActivity : CustomActivity() {

    companion object {
        fun startActivity(c: Context) {
            c.startActivity(Intent(c, SchemeEmptyActivity::class.java))
        }
    }

    override fun setContentView() {
        finish()
    }
}
