/*
 * Shows a per-year rebate table for a searched number. createIntent serialises a list of
 * SearchResult to JSON in the RESULT extra, and loadData parses it back into RebateRow entries
 * shown by a RecyclerView. initView must call setupAdapter before loadData, because loadData
 * appends to the rows list and notifies the adapter that setupAdapter creates. Links in the memo
 * text either open the login choice screen or show a registration notice.
 */
package mo.gov.dsf.search.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.app.common.util.DialogUtils;
import com.app.common.util.ToastUtils;
import com.app.common.util.ViewUtils;
import com.app.common.widget.adapter.AdapterViewHolder;
import com.app.common.widget.adapter.ItemListAdapter;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.search.model.SearchResult;
import mo.gov.dsf.user.login.SelectedLoginActivity;
import mo.gov.dsf.widget.MemoView;

public class SearchResultTaxRebateActivity extends CustomActivity {


    @BindView(R.id.container_remark)
    public MemoView memoView;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.tv_taxpayer_number)
    public TextView tvTaxpayerNumber;

    public ItemListAdapter<RebateRow> adapter;
    /**
     * This is the adapter's backing list. loadData adds to it in place, so replacing the reference
     * would leave the adapter showing the old list.
     */
    public List<RebateRow> rows;

    /**
     * Gson turns the list into one JSON string so it can travel as a String extra. loadData
     * decodes it with a matching List<SearchResult> type.
     */
    public static Intent createIntent(Context context, List<SearchResult> resultList, String number) {
        Intent intent = new Intent(context, SearchResultTaxRebateActivity.class);
        Gson gson = new Gson();
        String result = gson.toJson(resultList);
        intent.putExtra("RESULT", result);
        intent.putExtra("NUMBER", number);
        return intent;
    }

    @Override
    public void initLayout() {
        setLayoutWithTitle(R.layout.activity_search_result_tax_rebate, getString(R.string.search_simple));
    }

    public final void setupAdapter() {
        rows = new ArrayList<>();
        // convert fills the three cells of one row. Row 0 is the header, so its cells hold column
        // titles instead of data.
        adapter = new ItemListAdapter<RebateRow>(context, R.layout.item_table_tax_rebate, rows) {
            @Override
            public void convert(AdapterViewHolder holder, int position, RebateRow row) {

                holder.setText(R.id.tv_year, row.year);
                holder.setText(R.id.tv_has_plant, row.hasRebate);
                holder.setText(R.id.tv_no_plant, row.noRebate);
            }
        };

        // The default LinearLayoutManager stacks the rows vertically, one table line per item.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public final void loadData() {
        Intent intent = getIntent();
        // With no Intent, a failure toast is shown and the table stays empty, since the header row
        // is only added after this check.
        if (intent == null) {
            ToastUtils.show(getString(R.string.search_failure));
            return;
        }

        String result = intent.getStringExtra("RESULT");

        // Header row with the column titles
        rows.add(new RebateRow(getString(R.string.tax_year_1),
                getString(R.string.search_table_has_rebate),
                getString(R.string.search_table_not_rebate)));

        if (!TextUtils.isEmpty(result)) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // SearchResult objects instead of untyped maps.
            Type type = new TypeToken<List<SearchResult>>() {
            }.getType();
            List<SearchResult> results = gson.fromJson(result, type);
            if (results != null && !results.isEmpty()) {


                for (SearchResult data : results) {
                    String hasRebate = data.result.equals("true") ? "\u221a" : "";
                    String noRebate = data.result.equals("false") ? "\u221a" : "";

                    rows.add(new RebateRow(String.valueOf(data.year), hasRebate, noRebate));
                }
            }
        }

        // The number label is only set when NUMBER is non-empty. Otherwise it keeps its layout
        // text.
        String number = intent.getStringExtra("NUMBER");
        if (!TextUtils.isEmpty(number)) {
            tvTaxpayerNumber.setText(getString(R.string.search_macao_ic_number_parameter, number));
        }
        // A single notify after all additions refreshes the header and every data row together.
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        setupAdapter();
        loadData();

        // Clicked link text selects the action: "login" opens SelectedLoginActivity and "register"
        // shows a notice dialog. Empty or unknown text does nothing.
        ViewUtils.setLinkListener(memoView.getMemoTextView(), R.color.blue, text -> {

            if (!TextUtils.isEmpty(text)) {
                switch (text) {

                    case "login":
                        SelectedLoginActivity.launch(this);
                        break;
                    case "register":
                        DialogUtils.showMessage(this, getString(R.string.login_register_notice));
                        break;
                }
            }

        });
    }

    /**
     * This is an inner, non-static class, so each row holds a reference to the activity. All three
     * cells are plain display strings.
     */
    public class RebateRow {
        public String year;
        public String hasRebate;
        public String noRebate;

        public RebateRow(String year, String hasRebate, String noRebate) {
            this.year = year;
            this.hasRebate = hasRebate;
            this.noRebate = noRebate;
        }
    }
}
