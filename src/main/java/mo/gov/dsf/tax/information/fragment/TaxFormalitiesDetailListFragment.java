/*
 * Shows a list of tax formalities passed in through fragment arguments as JSON, with an optional
 * title above it. createDetailArgs stores one TaxFormalities whose group becomes the rows.
 * createDetailListArgs stores a list of details, each wrapped into a row, plus a title.
 * readArguments decodes whichever is present, checking DATA_BEAN first, on creation and again on
 * every resume. Tapping a row opens its url when it has one, otherwise the detail screen for its
 * detail.
 */
package mo.gov.dsf.tax.information.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import lib.app.core.ui.adapter.AdapterViewHolder;
import lib.app.core.ui.adapter.MultiTypeAdapter;
import lib.app.core.ui.adapter.RecyclerAdapter;
import lib.app.core.util.QrCodeParser;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.fragment.common.CommonFragment;
import mo.gov.dsf.tax.information.activity.TaxFormalitiesDetailActivity;
import mo.gov.dsf.tax.model.TaxFormalities;
import mo.gov.dsf.tax.model.TaxFormalitiesDetail;
import mo.gov.dsf.widget.LinearItem;

public class TaxFormalitiesDetailListFragment extends CommonFragment {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public MultiTypeAdapter<TaxFormalities> formalitiesAdapter;
    public List<TaxFormalities> formalitiesList;

    public TaxFormalitiesDetailListFragment() {
        super(R.layout.fragment_tax_formalities_detail_list);
    }

    @Override
    public String getCPageTitle() {
        return getString(R.string.tax_formalities);
    }

    @Override
    public void onFragmentCreated() {
        initRecyclerView();
        readArguments();
    }

    public final void initRecyclerView() {
        formalitiesList = new ArrayList<>();
        formalitiesAdapter = new MultiTypeAdapter<TaxFormalities>(activity, R.layout.item_tax_formalities, formalitiesList) {
            @Override
            public void bindItem(AdapterViewHolder holder, int position, TaxFormalities formalities) {
                LinearItem item = (LinearItem) holder.getView(R.id.item);

                // The header falls back from title to the detail's applicationType, then to an
                // empty string.
                if (!TextUtils.isEmpty(formalities.title)) {
                    item.setHeaderText(formalities.title);
                } else if (formalities.detail != null && !TextUtils.isEmpty(formalities.detail.applicationType)) {
                    item.setHeaderText(formalities.detail.applicationType);
                } else {
                    item.setHeaderText("");
                }
            }
        };
        formalitiesAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterViewHolder holder, int position) {
                TaxFormalities formalities = formalitiesAdapter.getItem(position);
                // A non-empty url wins over detail. A row with neither does nothing when tapped.
                if (!TextUtils.isEmpty(formalities.url)) {
                    QrCodeParser.openUri(activity, Uri.parse(formalities.url));
                } else if (formalities.detail != null) {
                    startActivity(TaxFormalitiesDetailActivity.createIntent(activity, formalities.detail));
                }
            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(formalitiesAdapter);
    }

    /**
     * Replaces the rows only when the decoded data is non-empty, so empty or unparsable-to-null
     * input keeps any earlier rows. A null bundle changes nothing, including the title view.
     */
    public final void readArguments() {
        Bundle bundle = getArguments();
        String title = null;
        if (bundle != null) {
            String formalitiesList = bundle.getString("DATA_BEAN");
            title = bundle.getString("TITLE");
            String list = bundle.getString("DATA_LIST");

            if (!TextUtils.isEmpty(formalitiesList)) {
                TaxFormalities item = new Gson().fromJson(formalitiesList, TaxFormalities.class);
                if (item != null && item.group != null && !item.group.isEmpty()) {
                    this.formalitiesList.clear();
                    this.formalitiesList.addAll(item.group);
                    formalitiesAdapter.notifyDataSetChanged();
                }
                // In the DATA_BEAN path, the title comes from the bean and overrides any TITLE
                // argument; it stays null if the bean parsed to null.
                title = item != null ? item.title : null;
            } else if (!TextUtils.isEmpty(list)) {
                List<TaxFormalitiesDetail> formalities = new Gson().fromJson(list, new TypeToken<List<TaxFormalitiesDetail>>() {
                }.getType());
                if (formalities != null && !formalities.isEmpty()) {
                    this.formalitiesList.clear();
                    for (TaxFormalitiesDetail formality : formalities) {
                        // Each detail becomes one row through the TaxFormalities constructor that
                        // takes a detail.
                        this.formalitiesList.add(new TaxFormalities(formality));
                    }
                    formalitiesAdapter.notifyDataSetChanged();
                }
            }

            // An empty or null title hides the title view rather than showing blank space.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }
        }
    }

    @Override
    public void onFragmentResume() {
        readArguments();
    }

    /**
     * The key must match the one readArguments checks first.
     */
    public static Bundle createDetailArgs(TaxFormalities data) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA_BEAN", new Gson().toJson(data));
        return bundle;
    }

    /**
     * The TypeToken keeps the element type when writing, matching the type used to read the list
     * back.
     */
    public static Bundle createDetailListArgs(List<TaxFormalitiesDetail> data, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA_LIST", new Gson().toJson(data, new TypeToken<List<TaxFormalitiesDetail>>() {
        }.getType()));
        bundle.putString("TITLE", title);
        return bundle;
    }
}
