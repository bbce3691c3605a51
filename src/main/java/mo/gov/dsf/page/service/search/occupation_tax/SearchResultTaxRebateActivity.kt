/*
 * Shows a table of rebate results per year for one identity number, with a linked memo below.
 * makeIntent serialises the result list to JSON, and loadData parses it back into TexRebate rows.
 * The adapter shares the items list, so initRecyclerView must run before loadData. Links in the
 * memo either open login selection or show a registration notice.
 */
package mo.gov.dsf.page.service.search.occupation_tax

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import mo.gov.dsf.R
import mo.gov.dsf.common.utils.DialogUtils
import mo.gov.dsf.common.utils.ViewUtils
import mo.gov.dsf.common.widget.MemoView
import mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.main.activity.base.CustomActivity
import mo.gov.dsf.page.login.SelectedLoginActivity
import mo.gov.dsf.page.service.search.model.SearchResult
import support.utils.commontools.extensions.doOnDebouncingClick

class SearchResultTaxRebateActivity : CustomActivity() {
    val recyclerView: RecyclerView by lazy { findViewById(R.id.recycler_view) }
    val tvTaxpayerNumber: TextView by lazy { findViewById(R.id.tv_taxpayer_number) }
    val memoView: MemoView by lazy { findViewById(R.id.container_remark) }
    var adapter: CustomWrapRecyclerAdapter<TexRebate>? = null
    /**
     * Backing list shared with the adapter; row 0 is always the header row added by loadData.
     */
    var items: MutableList<TexRebate> = ArrayList()

    private fun initRecyclerView() {
        // A fresh list is created here and handed to the adapter, so any rows added before this
        // call are dropped.
        items = ArrayList()
        adapter = object : CustomWrapRecyclerAdapter<TexRebate>(mContext, R.layout.item_table_tax_rebate, items) {
            override fun convert(holder: RecyclerViewHolder, position: Int, item: TexRebate) {
                holder.setText(R.id.tv_year, item.year)
                holder.setText(R.id.tv_has_plant, item.hasPlant)
                holder.setText(R.id.tv_no_plant, item.noPlant)
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
    }

    private fun loadData() {
        val callerIntent = intent
        val resultJson = callerIntent.getStringExtra("RESULT")
        // The header row uses the same TexRebate type, so it is drawn with the item layout as the
        // first row.
        items.add(TexRebate(getString(R.string.tax_year_1), getString(R.string.search_table_has_rebate), getString(R.string.search_table_not_rebate)))
        if (!TextUtils.isEmpty(resultJson)) {
            val listType = object : TypeToken<List<SearchResult>>() {}.type
            val results = Gson().fromJson<List<SearchResult>>(resultJson, listType)
            if (results != null && !results.isEmpty()) {
                for (result: SearchResult in results) {
                    // The value is compared as text: "true" ticks the first column, "false" the
                    // second, and any other value leaves both blank; e.g. year 2020 with "false"
                    // gives the row ("2020", "", "√").
                    val hasRebate = if ("true" == result.result) "√" else ""
                    val notRebate = if ("false" == result.result) "√" else ""
                    items.add(TexRebate(result.year.toString(), hasRebate, notRebate))
                }
            }
        }
        // This screen reads "NUMBER", not "TAXPAYER_NUMBER" as the sibling result screens do; it
        // is shown with the identity-number format string.
        val number = callerIntent.getStringExtra("NUMBER")
        if (!TextUtils.isEmpty(number)) {
            tvTaxpayerNumber.text = getString(R.string.search_macao_ic_number_parameter, number)
        }
        // Rows were appended to the list the adapter already holds, so this refresh makes them
        // appear; with empty or absent JSON only the header shows.
        adapter?.notifyDataSetChanged()
    }

    override fun initViews() {
        super.initViews()
        val btnConfirm = findViewById<View>(R.id.btn_confirm)
        btnConfirm.doOnDebouncingClick(this).subscribe { finish() }

        // Order matters: loadData appends to the list that initRecyclerView has just created and
        // bound.
        initRecyclerView()
        loadData()

        val memoTextView = memoView.memoTextView
        // Link text decides the action; any other link text does nothing.
        ViewUtils.setTextLinkClickListener(memoTextView, R.color.blue) {
            if (!TextUtils.isEmpty(it)) {
                if (it == "login") {
                    SelectedLoginActivity.start(this)
                } else if (it == "register") {
                    DialogUtils.showAlertDialog(this@SearchResultTaxRebateActivity, getString(R.string.login_register_notice))
                }
            }
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_search_result_tax_rebate, getString(R.string.search_simple))
    }

    /**
     * One table row of three display strings, filled by convert into the year and the two tick
     * columns.
     */
    inner class TexRebate(var year: String, var hasPlant: String, var noPlant: String) {}

    companion object {
        /**
         * The list is stored as a JSON string under "RESULT", matching the TypeToken parse in
         * loadData.
         */
        fun makeIntent(context: Context?, resultList: List<SearchResult>, number: String?): Intent {
            val intent = Intent(context, SearchResultTaxRebateActivity::class.java)
            intent.putExtra("RESULT", Gson().toJson(resultList))
            intent.putExtra("NUMBER", number)
            return intent
        }
    }
}
