/*
 * Shows a list of tax formality entries, built from JSON strings in the fragment arguments. The
 * two companion builders write those arguments: one from a single node, whose group becomes the
 * list and whose title becomes the heading, and one from a list of details plus a separate title.
 * init must build the adapter before loadData runs, because loadData fills the list the adapter
 * already holds and then notifies it. errorReload repeats only loadData. Tapping a row opens its
 * url in a browser or, failing that, the detail screen.
 */
package mo.gov.dsf.page.tax_info.fragment

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tax.TaxFormalityDetail
import app.tax.TaxFormalityNode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import mo.gov.dsf.R
import mo.gov.dsf.common.utils.IntentUtils
import mo.gov.dsf.common.widget.LinearItem
import mo.gov.dsf.common.widget.recyclerview.CustomRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder
import mo.gov.dsf.main.fragment.base.BaseFragment
import mo.gov.dsf.page.tax_info.activity.TaxFormalitiesDetailActivity

class TaxFormalitiesDetailListFragment : BaseFragment(R.layout.fragment_tax_formalities_detail_list) {
    val recyclerView: RecyclerView by lazy { findViewById(R.id.recycler_view) as RecyclerView }
    val tvTitle: TextView by lazy { findViewById(R.id.tv_title) as TextView }
    /**
     * After initRecyclerView this is the same list instance the adapter displays, so loadData
     * changes it in place rather than replacing it.
     */
    var taxFormalitiesList: MutableList<TaxFormalityNode> = mutableListOf()
    var adapter: CustomWrapRecyclerAdapter<TaxFormalityNode>? = null

    val navController: NavController
        get() = Navigation.findNavController(mActivity, R.id.home_nav_host_fragment)

    private fun initRecyclerView() {
        val data: MutableList<TaxFormalityNode> = mutableListOf()
        // Sharing one list between this field and the adapter is what lets loadData's clear and
        // add calls show up after notifyDataSetChanged.
        taxFormalitiesList = data
        adapter = object : CustomWrapRecyclerAdapter<TaxFormalityNode>(mActivity, R.layout.item_tax_formalities, data) {
            override fun convert(holder: RecyclerViewHolder, position: Int, data: TaxFormalityNode) {
                val item = holder.getView<View>(R.id.item) as LinearItem
                // The header falls back from title, to the detail's applicationType, to an empty
                // string, so a reused row never keeps text from an earlier item.
                if (!TextUtils.isEmpty(data.title)) {
                    item.setHeaderText(data.title)
                } else if (data.detail != null && !TextUtils.isEmpty(data.detail.applicationType)) {
                    item.setHeaderText(data.detail.applicationType)
                } else {
                    item.setHeaderText("")
                }
            }
        }

        adapter!!.setOnItemClickListener(object : CustomRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(holder: RecyclerViewHolder, position: Int) {
                val item = adapter!!.getItem(position) as TaxFormalityNode
                // A non-empty url wins over detail; when both are missing the tap does nothing.
                if (!TextUtils.isEmpty(item.url)) {
                    IntentUtils.startBrowser(mActivity, Uri.parse(item.url))
                } else if (item.detail != null) {
                    startActivity(TaxFormalitiesDetailActivity.makeIntent(mActivity, item.detail))
                }
            }
        })

        recyclerView.addItemDecoration(DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL))
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    private fun loadData() {
        var dataTitle: String? = null
        val bundle = arguments
        if (bundle != null) {
            // The keys match those written by getDataBundle, and DATA_BEAN is read first, so
            // DATA_LIST is ignored whenever both are set.
            val dataBean = bundle.getString("DATA_BEAN")
            dataTitle = bundle.getString("TITLE")
            val dataList = bundle.getString("DATA_LIST")
            if (!TextUtils.isEmpty(dataBean)) {
                val data = Gson().fromJson(dataBean, TaxFormalityNode::class.java)
                val list = data.group
                // A null or empty group leaves the current list as it was, so a reload with no
                // entries keeps the rows already shown.
                if (list != null && !list.isEmpty()) {
                    taxFormalitiesList.clear()
                    taxFormalitiesList.addAll(list)
                    adapter?.notifyDataSetChanged()
                }
                // The node's own title replaces any TITLE argument, even when it is null, which
                // then hides the heading.
                dataTitle = data.title
            } else if (!TextUtils.isEmpty(dataList)) {
                // The TypeToken keeps the element type for Gson, mirroring the one used when the
                // list was written.
                val nodeList = Gson().fromJson<List<TaxFormalityDetail>>(dataList, object : TypeToken<List<TaxFormalityDetail?>?>() {}.type)
                if (nodeList != null && !nodeList.isEmpty()) {
                    taxFormalitiesList.clear()
                    for (detail in nodeList) {
                        // Each detail is wrapped in a node so the adapter handles a single item
                        // type.
                        taxFormalitiesList.add(TaxFormalityNode(detail))
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
            // A null or empty title hides the heading; with no arguments at all, the heading is
            // left untouched.
            if (TextUtils.isEmpty(dataTitle)) {
                tvTitle.visibility = View.GONE
            } else {
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = dataTitle
            }
        }
    }

    override fun init() {
        initRecyclerView()
        loadData()
    }

    override fun errorReload() {
        loadData()
    }

    companion object {
        fun getDataBundle(list: List<TaxFormalityDetail?>?, title: String?): Bundle {
            val bundle = Bundle()
            bundle.putString("DATA_LIST", Gson().toJson(list, object : TypeToken<List<TaxFormalityDetail?>?>() {}.type))
            bundle.putString("TITLE", title)
            return bundle
        }

        /**
         * No TITLE is stored here, because loadData takes the heading from the node itself.
         */
        fun getDataBundle(taxFormalities: TaxFormalityNode?): Bundle {
            val bundle = Bundle()
            bundle.putString("DATA_BEAN", Gson().toJson(taxFormalities))
            return bundle
        }
    }
}
