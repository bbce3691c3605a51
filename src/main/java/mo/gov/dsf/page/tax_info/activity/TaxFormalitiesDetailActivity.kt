/*
 * Shows the details of one tax formality, which arrives as JSON in the intent extra "DATA".
 * makeIntent serializes a TaxFormalityDetail with Gson, and initViews reads and deserializes it
 * back. initViews builds the list and adapter first and then calls notifyData, which sets the two
 * header titles and fills the shared row list with labeled HTML sections. Links inside a section
 * body open in the browser.
 */
package mo.gov.dsf.page.tax_info.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import app.tax.TaxFormalityDetail
import mo.gov.dsf.R
import mo.gov.dsf.common.utils.IntentUtils
import mo.gov.dsf.common.utils.ViewUtils
import mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.main.activity.base.CustomActivity
import org.sufficientlysecure.htmltextview.HtmlTextView

class TaxFormalitiesDetailActivity : CustomActivity() {

    val tvTitle: TextView by lazy {
        findViewById<TextView>(R.id.tv_title)
    }

    val tvMainTitle: TextView by lazy {
        findViewById<TextView>(R.id.tv_main_title)
    }

    val recyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.recycler_view)
    }

    /**
     * Null until initRecyclerView runs, so notifyData refreshes it with a safe call.
     */
    var adapter: CustomWrapRecyclerAdapter<TableItem>? = null

    /**
     * This is the list handed to the adapter when it is built, so notifyData clears and fills it
     * in place rather than assigning a new list.
     */
    var tableItemList: MutableList<TableItem> = mutableListOf()

    private fun buildItem(title: String, body: String): TableItem =
            TableItem(title, body)

    // True when the body has content other than the "-" placeholder
    private fun bodyEmpty(body: String?): Boolean = !TextUtils.isEmpty(body) && !TextUtils.equals(body, "-")

    private fun initRecyclerView() {
        // A fresh list is created before the adapter so that the adapter and notifyData work on
        // the same instance.
        tableItemList = mutableListOf()
        // Kept because inside the anonymous adapter `this` refers to the adapter, not the
        // activity.
        val activity = this
        adapter = object : CustomWrapRecyclerAdapter<TableItem>(mContext, R.layout.item_tax_formalities_detail, tableItemList) {
            override fun convert(holder: RecyclerViewHolder, position: Int, item: TableItem) {
                holder.setText(R.id.tv_title, item.title)
                holder.setText(R.id.tv_body, item.body)

                // The cast requires tv_body in the item layout to be an HtmlTextView. setHtml then
                // renders the body's markup over the plain text set just above.
                val htmlTextView = holder.getView(R.id.tv_body) as HtmlTextView
                htmlTextView.setHtml(item.body)

                // A null or empty URL from a tapped link is ignored. Any other URL is parsed and
                // opened in the browser.
                ViewUtils.setTextLinkClickListener(htmlTextView, R.color.blue) { url: String? ->
                    if (!TextUtils.isEmpty(url)) {
                        val uri = Uri.parse(url)
                        IntentUtils.startBrowser(activity.mContext, uri)
                    }
                }
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    /**
     * Each of the eight fields becomes a row only if it passes bodyEmpty, and rows keep this fixed
     * order. For example, if method is "-" and remark is "See notes", no method row appears but a
     * remarks row does. The two header titles keep their layout text when their field fails the
     * check.
     */
    private fun notifyData(data: TaxFormalityDetail) {
        tableItemList.clear()

        if (bodyEmpty(data.serviceName)) {
            tvMainTitle.text = data.serviceName
        }

        if (bodyEmpty(data.applicationType)) {
            tvTitle.text = data.applicationType
        }

        if (bodyEmpty(data.servingTarget)) {
            tableItemList.add(buildItem(getString(R.string.tax_clients_and_application_qualifications), data.servingTarget))
        }

        if (bodyEmpty(data.method)) {
            tableItemList.add(buildItem(getString(R.string.tax_application_method), data.method))
        }

        if (bodyEmpty(data.requiredDocument)) {
            tableItemList.add(buildItem(getString(R.string.tax_must_submit_documents), data.requiredDocument))
        }

        if (bodyEmpty(data.supplementaryDocument)) {
            tableItemList.add(buildItem(getString(R.string.tax_must_present_documents), data.supplementaryDocument))
        }

        if (bodyEmpty(data.feeDescription)) {
            tableItemList.add(buildItem(getString(R.string.tax_payment_instructions), data.feeDescription))
        }

        if (bodyEmpty(data.processingTime)) {
            tableItemList.add(buildItem(getString(R.string.tax_processing_time), data.processingTime))
        }

        if (bodyEmpty(data.remark)) {
            tableItemList.add(buildItem(getString(R.string.tax_remarks), data.remark))
        }

        if (bodyEmpty(data.articleUrl)) {
            tableItemList.add(buildItem(getString(R.string.tax_article_url), data.articleUrl))
        }

        // The adapter is notified once, after all rows are added.
        adapter?.notifyDataSetChanged()
    }

    override fun initViews() {
        super.initViews()

        // Must run before notifyData so that the list and adapter already exist.
        initRecyclerView()

        val intent = intent
        val data = intent.getStringExtra("DATA")

        // With a missing or empty extra, the screen shows only the empty list.
        if (!TextUtils.isEmpty(data)) {
            val searchData = Gson().fromJson(data, TaxFormalityDetail::class.java)
            notifyData(searchData)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_tax_formalities_detail, getString(R.string.tax_formalities))
    }

    /**
     * One row, made of a label taken from a string resource and an HTML body.
     */
    inner class TableItem(var title: String, var body: String) {
        var type: String? = null
    }

    companion object {
        /**
         * Stores the JSON under "DATA", the same key that initViews reads, so the two keys must
         * stay equal.
         */
        fun makeIntent(context: Context?, taxFormalitiesDetail: TaxFormalityDetail?): Intent {
            val intent = Intent(context, TaxFormalitiesDetailActivity::class.java)
            intent.putExtra("DATA", Gson().toJson(taxFormalitiesDetail))
            return intent
        }

    }

}
