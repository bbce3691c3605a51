/*
 * Shows one tax formality record as a titled page followed by a vertical list of labelled
 * sections. A caller builds the launch intent with createIntent, which serializes the record to
 * JSON under the "DATA" extra. initData first builds the adapter and its row list, then parses
 * that extra and hands the record to bindDetail, which fills the two header views and rebuilds the
 * rows. Section bodies are rendered as HTML, and links tapped inside them are opened through
 * QrCodeParser.
 */
package mo.gov.dsf.tax.information.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lib.common.core.util.QrCodeParser;
import lib.common.core.util.ViewUtils;
import lib.common.core.widget.adapter.AdapterViewHolder;
import lib.common.core.widget.adapter.MultiTypeAdapter;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.tax.model.TaxFormalitiesDetail;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 准备事宜
 *
 */
public class TaxFormalitiesDetailActivity extends CustomActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_main_title)
    public TextView tvMainTitle;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * Both the adapter and its row list are created in setupAdapter, so bindDetail must only run
     * after that method.
     */
    public MultiTypeAdapter<DetailRow> adapter;
    public List<DetailRow> rows;

    /**
     * The record travels as a JSON string in the intent; initData reverses this with Gson, reading
     * the same "DATA" key.
     */
    public static Intent createIntent(Context context, TaxFormalitiesDetail detail) {
        Intent intent = new Intent(context, TaxFormalitiesDetailActivity.class);
        intent.putExtra("DATA", new Gson().toJson(detail));
        return intent;
    }

    @Override
    public void inflateLayout() {
        String title = getString(R.string.tax_formalities);
        setContentLayout(R.layout.activity_tax_formalities_detail, title);
    }

    /**
     * A field counts as missing when it is null, empty or exactly "-", so a value of "-" produces
     * no header text and no row.
     */
    public final boolean isDisplayable(String text) {
        return !TextUtils.isEmpty(text) && !TextUtils.equals(text, "-");
    }

    public final DetailRow createRow(String title, String body) {
        return new DetailRow(title, body);
    }

    public final void setupAdapter() {
        rows = new ArrayList<>();
        // Each row binds its heading as text and its body as HTML; the setHtml call replaces the
        // plain text written to the same body view just before.
        adapter = new MultiTypeAdapter<DetailRow>(context, R.layout.item_tax_formalities_detail, rows) {
            @Override
            public void convert(AdapterViewHolder viewHolder, int position, DetailRow item) {
                viewHolder.setText(R.id.tv_title, item.title);
                viewHolder.setText(R.id.tv_body, item.body);
                HtmlTextView htmlTextView = (HtmlTextView) viewHolder.getView(R.id.tv_body);
                htmlTextView.setHtml(item.body);
                // Taps on links inside a body arrive here, with links shown in blue; an empty URL
                // is ignored instead of being parsed.
                ViewUtils.setLinkColor(htmlTextView, R.color.blue, new ViewUtils.LinkClickListener() {
                    @Override
                    public void onLinkClick(String url) {
                        if (!TextUtils.isEmpty(url)) {
                            QrCodeParser.openUri(TaxFormalitiesDetailActivity.this.context, Uri.parse(url));
                        }
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Holds one section's localized heading and its HTML body.
     */
    public class DetailRow {
        public String title;
        public String body;

        public DetailRow(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }

    /**
     * Rows are cleared first, so a second call replaces the list instead of appending to it.
     * Header views are written only when their field is displayable; otherwise they keep the text
     * they already show. Sections are appended in a fixed order from serving target to article
     * URL, and each is skipped when its field is missing; a record with only method and remark set
     * yields two rows.
     */
    public final void bindDetail(TaxFormalitiesDetail detail) {
        rows.clear();
        if (isDisplayable(detail.serviceName)) {
            tvMainTitle.setText(detail.serviceName);
        }
        if (isDisplayable(detail.applicationType)) {
            tvTitle.setText(detail.applicationType);
        }
        if (isDisplayable(detail.servingTarget)) {
            rows.add(createRow(getString(R.string.tax_clients_and_application_qualifications), detail.servingTarget));
        }
        if (isDisplayable(detail.method)) {
            rows.add(createRow(getString(R.string.tax_application_method), detail.method));
        }
        if (isDisplayable(detail.requiredDocument)) {
            rows.add(createRow(getString(R.string.tax_must_submit_documents), detail.requiredDocument));
        }
        if (isDisplayable(detail.supplementaryDocument)) {
            rows.add(createRow(getString(R.string.tax_must_present_documents), detail.supplementaryDocument));
        }
        if (isDisplayable(detail.feeDescription)) {
            rows.add(createRow(getString(R.string.tax_payment_instructions), detail.feeDescription));
        }
        if (isDisplayable(detail.processingTime)) {
            rows.add(createRow(getString(R.string.tax_processing_time), detail.processingTime));
        }
        if (isDisplayable(detail.remark)) {
            rows.add(createRow(getString(R.string.tax_remarks), detail.remark));
        }
        if (isDisplayable(detail.articleUrl)) {
            rows.add(createRow(getString(R.string.tax_article_url), detail.articleUrl));
        }

        // The whole list is refreshed once, after every row is in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        super.initData();
        // This must run before binding, because bindDetail clears and fills the row list and
        // notifies the adapter that are created here.
        setupAdapter();
        Intent intent = getIntent();
        if (intent != null) {
            String raw = intent.getStringExtra("DATA");
            if (!TextUtils.isEmpty(raw)) {
                TaxFormalitiesDetail detail = new Gson().fromJson(raw, TaxFormalitiesDetail.class);
                // Gson returns null for a JSON "null" payload, so in that case nothing is bound
                // and the list stays empty.
                if (detail == null) return;
                bindDetail(detail);
            }
        }
    }
}
