/*
 * Shows the details of one vehicle tax search result. A caller builds the launch Intent with
 * makeIntent, which serialises a VehicleTaxResult to JSON under the DATA extra and adds a TITLE
 * extra. initViews reads both extras back, parses the JSON with Gson and fills the lazily bound
 * views from the parsed result. The regex field both strips bracketed parts from the model name
 * and collects them into a separate reference row, and formatPeriodDate turns a two-part period
 * string into a localised date line. When the result allows a photo, Glide loads it by cref, and
 * its listener hides the image group if loading fails.
 */
package mo.gov.dsf.page.service.search.occupation_tax

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.google.gson.Gson
import java.util.regex.Pattern
import mo.gov.dsf.R
import mo.gov.dsf.common.utils.LocaleUtils
import mo.gov.dsf.main.activity.base.CustomActivity
import org.sufficientlysecure.htmltextview.HtmlTextView
import model.VehicleTaxResult
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class SearchVehicleDetailActivity : CustomActivity() {
    companion object {
        /**
         * The extra keys DATA and TITLE must match the ones initViews reads. The result travels as
         * a JSON string rather than as a parcel, so VehicleTaxResult only needs to be serialisable
         * by Gson.
         */
        fun makeIntent(context: Context?, result: VehicleTaxResult?, title: String?): Intent {
            val data: String = Gson().toJson(result)
            return Intent(context, SearchVehicleDetailActivity::class.java).apply {
                putExtra("DATA", data)
                putExtra("TITLE", title)
            }
        }
    }

    /**
     * Stays null when the DATA extra is missing or empty. In that case initViews sets only the
     * title and leaves every other view as the layout defines it.
     */
    private var result: VehicleTaxResult? = null

    /**
     * Each view is looked up on first access, so none of these may be read before setContentView
     * has inflated the layout.
     */
    val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    val tvMemo: TextView by lazy { findViewById(R.id.tv_memo) }
    val tvBrand: TextView by lazy { findViewById(R.id.tv_brand) }
    val tvModel: TextView by lazy { findViewById(R.id.tv_model) }
    val tvNumberResult: TextView by lazy { findViewById(R.id.tv_number_result) }
    val tvPowerResult: TextView by lazy { findViewById(R.id.tv_power_result) }
    val tvApprovalNumberResult: TextView by lazy { findViewById(R.id.tv_approval_number_result) }
    val tvSearchTaxPriceResult: TextView by lazy { findViewById(R.id.tv_search_tax_price_result) }
    val tvOriginalTaxResult: TextView by lazy { findViewById(R.id.tv_original_tax_result) }
    val tvDeductionOfTaxesResult: TextView by lazy { findViewById(R.id.tv_deduction_of_taxes_result) }
    val tvSearchTaxPayableResult: TextView by lazy { findViewById(R.id.tv_search_tax_payable_result) }
    val tvDate: TextView by lazy { findViewById(R.id.tv_date) }
    val image: AppCompatImageView by lazy { findViewById(R.id.image) }
    val groupImage: Group by lazy { findViewById(R.id.group_image) }

    val groupNormal: Group by lazy { findViewById(R.id.group_normal) }

    val tvRemarkContent: HtmlTextView by lazy { findViewById(R.id.tv_remark_content) }
    val groupRemark: Group by lazy { findViewById(R.id.group_remark) }

    val refContainer: View by lazy { findViewById(R.id.container_ref) }
    val tvRefResults: TextView by lazy { findViewById(R.id.tv_ref_results) }

    /**
     * Delegates to CustomActivity's two-argument setContentView with this screen's layout and the
     * search_simple string.
     */
    override fun setContentView() = setContentView(R.layout.activity_search_vehicle_detail, getString(R.string.search_simple))

    override fun initViews() {
        super.initViews()
        val intent = intent
        val data = intent.getStringExtra("DATA")
        val title = intent.getStringExtra("TITLE")
        tvTitle.text = title
        if (!TextUtils.isEmpty(data)) {
            result = Gson().fromJson(data, VehicleTaxResult::class.java)
        }
        result?.let {
            tvBrand.text = it.cmarcanome
            // Bracketed parts are removed from the displayed model name. For example, "Car [R12]"
            // shows as "Car ", while R12 goes to the reference row below.
            tvModel.text = if (TextUtils.isEmpty(it.cmodelnome)) {
                ""
            } else {
                it.cmodelnome?.replace(regex.toRegex(), "")
            }
            tvPowerResult.text = it.maxpower
            tvSearchTaxPriceResult.text = it.ypreco
            tvApprovalNumberResult.text = it.homo
            tvOriginalTaxResult.text = it.yimposto

            val cmodelnome = it.cmodelnome
            if (cmodelnome.isNullOrEmpty()) {
                refContainer.visibility = View.GONE
            } else {
                // Every bracketed match is appended to ref, then the first and last characters are
                // cut off, so a single match "[R12]" leaves "R12". The reference container is
                // hidden when the name has no brackets.
                val pattern = Pattern.compile(regex)
                val matcher = pattern.matcher(cmodelnome)
                var ref = ""
                while(matcher.find()) {
                    ref += matcher.group()
                }
                if (!TextUtils.isEmpty(ref)) {
                    val refStr = ref.substring(1, ref.length - 1)
                    tvRefResults.text = refStr
                    refContainer.visibility = View.VISIBLE
                } else {
                    refContainer.visibility = View.GONE
                }

            }

            // The normal group is only ever made visible here, and only when homo holds a value
            // other than empty or the "--" placeholder. Otherwise its visibility is left
            // untouched.
            if (!TextUtils.isEmpty(it.homo) && !TextUtils.equals(it.homo, "--")) {
                groupNormal.visibility = View.VISIBLE
            }

            tvDeductionOfTaxesResult.text = it.reduction
            // When eco is exactly "1", the payable tax is finalImposto. Any other value, including
            // null, shows yimposto instead.
            tvSearchTaxPayableResult.text = if (TextUtils.equals(it.eco, "1")) {
                it.finalImposto
            }else {
                it.yimposto
            }
            tvNumberResult.text = it.cref
            tvDate.text = getString(R.string.search_detail_date, formatPeriodDate(it.periodDate?:""))
            // The group is shown up front whenever show_photo is set. The listener below hides it
            // again if loading fails, so a missing picture leaves no empty frame.
            groupImage.visibility = if (it.show_photo) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (it.show_photo) {
                Glide.with(mContext)
                    .load("https://eserv4.dsf.gov.mo/json/ivm_images/${it.cref}.jpg")
                    .addListener(object : RequestListener<Drawable> {
                        // Both callbacks return false, which lets Glide go on with its default
                        // handling of the failure or of the loaded drawable.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            groupImage.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            groupImage.visibility = View.VISIBLE
                            return false
                        }

                    })
                    .into(image)
            }

            // The remark follows the app locale: remarkChn when LocaleUtils.isZH is true,
            // otherwise remarkPor. An empty remark hides the whole remark group.
            if (LocaleUtils.isZH(mContext)) {
                if (TextUtils.isEmpty(it.remarkChn)) {
                    groupRemark.visibility = View.GONE
                } else {
                    groupRemark.visibility = View.VISIBLE
                    tvRemarkContent.setHtml(it.remarkChn?:"")
                }
            }else {
                if (TextUtils.isEmpty(it.remarkPor)) {
                    groupRemark.visibility = View.GONE
                } else {
                    groupRemark.visibility = View.VISIBLE
                    tvRemarkContent.setHtml(it.remarkPor?:"")
                }
            }
        }
    }

    // Matches bracketed reference parts inside the model name
    val regex = "\\[(.*?)\\]+"

    /**
     * A string is reformatted with search_go only when it splits on "-" into exactly two parts
     * once trailing empty parts are dropped. For example, "X-Y" becomes search_go filled with X
     * and Y. "X-Y-Z", "X-" (one part left) and strings with no dash are returned unchanged, so the
     * empty string passed for a null periodDate comes back empty.
     */
    private fun formatPeriodDate(periodDate: String): String {
        return if (periodDate.indexOf("-") > -1) {
            val split = periodDate.split("-").dropLastWhile { it.isEmpty() }
            if (split.size == 2) {
                getString(R.string.search_go, split[0], split[1])
            }else {
                periodDate
            }
        }else {
            periodDate
        }
    }
}
