/*
 * Shows the outcome of a tax submission passed in through the launch intent. createIntent stores
 * the result under the "data" extra. initView builds the adapter with its fixed header, and
 * loadResult then turns the result into a list of typed rows. SuccessAdapter maps each row type to
 * its own layout. The screen closes on its return button or on a bus event of type 1001.
 */
package mo.gov.dsf.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle3.android.ActivityEvent;

import f.k.d.e_2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import common.base.core.event.bus.RxBus;
import common.base.core.event.model.BusEvent;
import common.base.core.log.Logger;
import common.base.core.util.DateUtils;
import common.base.core.util.LanguageUtils;
import common.base.core.widget.adapter.AdapterViewHolder;
import common.base.core.widget.adapter.MultiTypeAdapter;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.user.model.SubmitTaxResult;

public class SubmitTaxSuccessActivity extends CustomActivity {
    @Override
    public void setupLayout() {
        setContentLayout(R.layout.activity_user_submit_tax_success, getString(R.string.user_list_without_employees));
    }

    /**
     * putSerializable requires SubmitTaxResult to be Serializable; loadResult reads it back under
     * the same "data" key.
     */
    public static Intent createIntent(Context context, SubmitTaxResult result) {
        Logger.log("TEST", new e_2().r(result));
        Intent intent = new Intent(context, SubmitTaxSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", result);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void initView() {
        super.initView();
        // setupAdapter must run first, because it creates the rows list that the adapter holds and
        // loadResult fills.
        setupAdapter();
        loadResult();
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        // Like the list screen, this screen listens for bus events until it is destroyed and
        // finishes on type 1001.
        RxBus.getInstance().toObservable(BusEvent.class).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).doOnNext(new Consumer<BusEvent>() {
            @Override
            public void accept(BusEvent busEvent) throws Exception {
                if (busEvent.getType() == 1001) {
                    finish();
                }
            }
        }).subscribe();
    }


    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * The rows shown below the header, in order; the adapter is built on this same list.
     */
    private List<Row> rows;
    private SuccessAdapter adapter;

    public Row createSecondaryRow(String name, String address) {
        return new Row(TYPE_SECONDARY_CONTENT, name, address);
    }

    public Row createKeyValueRow(String key, String value) {
        return new Row(TYPE_KEY_VALUE_CONTENT, key, value);
    }

    public Row createFooterRow() {
        return new Row(TYPE_FOOTER, "", "");
    }


    /**
     * The title text is stored as both key and value, and bindItem reads the value.
     */
    public Row createTitleRow(String title) {
        return new Row(TYPE_TITLE, title, title);
    }

    /**
     * One display row: type selects the layout, and key and value fill the two text fields where
     * the layout has them.
     */
    public class Row {
        public Row(int type, String key, String value) {
            this.type = type;
            this.key = key;
            this.value = value;
        }
        public int type;
        public String key;
        public String value;
    }

    /**
     * Only the exact string "RECEIVED" is translated; any other status, including empty or null,
     * is returned unchanged.
     */
    private String translateStatus(String status) {
        if (!TextUtils.isEmpty(status) && status.equals("RECEIVED")) {
            return getString(R.string.user_accept);
        }
        return status;
    }

    /**
     * These row types are returned by getItemViewType in place of the base type 13 and mapped to
     * layouts in onCreateViewHolder.
     */
    private final static int TYPE_SECONDARY_CONTENT = 1114;
    private final static int TYPE_ATTACH = 1115;
    private final static int TYPE_FOOTER = 1116;
    private final static int TYPE_KEY_VALUE_CONTENT = 1113;
    private final static int TYPE_TITLE = 1112;
    private void setupAdapter() {
        rows = new ArrayList<>();
        adapter = new SuccessAdapter();

        // The header is added once, with its content centred, the success text set and the logo
        // made visible.
        View headerView = View.inflate(context, R.layout.item_user_submit_tax_success_header, null);
        adapter.addHeaderView(headerView);
        TextView tvMessage = headerView.findViewById(R.id.tv_message);
        LinearLayout container = headerView.findViewById(R.id.container);
        container.setGravity(Gravity.CENTER);
        tvMessage.setText(R.string.user_submit_successfully);
        headerView.findViewById(R.id.logo).setVisibility(View.VISIBLE);

        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void loadResult() {
        Intent intent = getIntent();
        // If the intent, its extras or the result is missing, only the header stays on screen.
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        SubmitTaxResult result = (SubmitTaxResult) bundle.getSerializable("data");
        if (result == null) {
            return;
        }
        boolean lzh;
        // Selects Chinese or Portuguese names for the user and for each cadastro.
        lzh = LanguageUtils.isChinese(context);
        // Clearing first keeps a repeated call from duplicating rows.
        rows.clear();
        rows.add(createKeyValueRow(getString(R.string.user_username), lzh ? result.nameCn : result.namePt));
        rows.add(createKeyValueRow(getString(R.string.user_id_number), result.idNum));
        rows.add(createKeyValueRow(getString(R.string.user_reporting_year), result.declaredYear + ""));
        rows.add(createKeyValueRow(getString(R.string.user_reference_number_1), result.declaredReceiptNum));
        // The date string is parsed with the yyyyMMdd pattern and then reformatted by DateUtils
        // for display.
        rows.add(createKeyValueRow(getString(R.string.user_date), DateUtils.format(DateUtils.parse(result.declaredDate, "yyyyMMdd"))));
        rows.add(createKeyValueRow(getString(R.string.user_status), translateStatus(result.declaredStatus)));
        rows.add(createTitleRow(getString(R.string.user_this_approval_number)));
        // A secondary row holding two column labels comes before the per-cadastro rows, which use
        // the same layout.
        rows.add(createSecondaryRow(getString(R.string.user_file_or_employer_number), getString(R.string.user_trade_name)));
        // Footer and attachment rows are added only when at least one cadastro is listed. Example:
        // two cadastros give six key-value rows, a title, the label row, two cadastro rows, a
        // footer and an attachment row, 12 rows in all.
        if (result.declaredCadastros != null && !result.declaredCadastros.isEmpty()) {
            for (SubmitTaxResult.DeclaredCadastros cadastros : result.declaredCadastros) {
                rows.add(createSecondaryRow(cadastros.cadNum, cadastros.getCadName(lzh)));
            }
            rows.add(createFooterRow());
            rows.add(new Row(TYPE_ATTACH, "", ""));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Bound by ButterKnife to the return button, and closes this screen.
     */
    @OnClick(R.id.btn_return_sure)
    public void onViewClicked() {
        finish();
    }

    public class SuccessAdapter extends MultiTypeAdapter<Row> {

        public SuccessAdapter() {
            // Passes the activity's rows list, so rows must be assigned before this constructor
            // runs, as setupAdapter does.
            super(SubmitTaxSuccessActivity.this.context, R.layout.item_user_submit_tax_success, SubmitTaxSuccessActivity.this.rows);
        }

        @Override
        public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row type gets its own layout; any other view type is left to the base adapter.
            switch (viewType){
                case TYPE_KEY_VALUE_CONTENT:
                    return new AdapterViewHolder(inflater.inflate(R.layout.item_user_submit_tax_success, parent, false));
                case TYPE_SECONDARY_CONTENT:
                    return new AdapterViewHolder(inflater.inflate(R.layout.item_user_submit_tax_success_2, parent, false));
                case TYPE_ATTACH:
                    return new AdapterViewHolder(inflater.inflate(R.layout.item_user_submit_tax_success_3, parent, false));
                case TYPE_FOOTER:
                    return new AdapterViewHolder(inflater.inflate(R.layout.item_user_submit_tax_success_4, parent, false));
                case TYPE_TITLE:
                    return new AdapterViewHolder(inflater.inflate(R.layout.item_user_submit_tax_success_title, parent, false));
                default:
                    return super.onCreateViewHolder(parent, viewType);
            }
        }

        @Override
        public int getItemViewType(int position) {
            int viewType = super.getItemViewType(position);
            // Rows of base type 13 use the type stored in the row
            if (viewType == 13) {
                Row item = getItem(position);
                viewType = item.type;
            }
            return viewType;
        }

        @Override
        public void bindItem(AdapterViewHolder holder, int position, Row item) {
            // Only title, key-value and secondary rows carry text, while footer and attachment
            // rows are shown as inflated. A title sets just tv_key, from value, and uses an empty
            // string when value is empty.
            switch (item.type) {
                case TYPE_TITLE:
                    holder.setText(R.id.tv_key, TextUtils.isEmpty(item.value) ? "" : item.value);
                    break;
                case TYPE_KEY_VALUE_CONTENT:
                case TYPE_SECONDARY_CONTENT:
                    holder.setText(R.id.tv_key, item.key);
                    TextView tvKey = (TextView) holder.getView(R.id.tv_key);
                    TextView tvValue = (TextView) holder.getView(R.id.tv_value);
                    // Colours are set on every bind because RecyclerView reuses holders across
                    // rows.
                    tvKey.setTextColor(ContextCompat.getColor(SubmitTaxSuccessActivity.this.context, R.color.default_text));
                    tvValue.setTextColor(ContextCompat.getColor(SubmitTaxSuccessActivity.this.context, R.color.default_text));
                    tvValue.setText(item.value);
                    break;
                default:
                    break;
            }
        }
    }
}
