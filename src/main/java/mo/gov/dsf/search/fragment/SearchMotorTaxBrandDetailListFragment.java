/*
 * Lists the vehicle models of one brand with their tax figures and opens a detail screen for the
 * tapped model. newInstance packs the caller's arguments (tipo, eco, marca, title, period), and
 * initView reads them. initView then sets the heading, builds the adapter over a shared list and
 * requests the data, and the response refills that same list. Both the row binder and the click
 * handler read the fields filled from the arguments.
 */
package mo.gov.dsf.search.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import lib.core.common.api.ApiClient;
import lib.core.common.api.ApiService;
import lib.core.common.api.observer.ApiObserver;
import lib.core.common.log.Logger;
import lib.core.common.recycler.adapter.AdapterViewHolder;
import lib.core.common.recycler.adapter.MultiTypeAdapter;
import lib.core.common.recycler.adapter.RecyclerAdapter;
import lib.core.common.util.ToastUtils;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.fragment.common.CommonFragment;
import mo.gov.dsf.search.activity.SearchVehicleDetailActivity;
import mo.gov.dsf.search.model.SearchCarDetail;

public class SearchMotorTaxBrandDetailListFragment extends CommonFragment {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * These start as empty strings; readArguments replaces them with whatever the bundle holds,
     * including null for a missing key.
     */
    public String tipo = "";
    public String eco = "";
    public String marca = "";

    public String titleText = "";
    public String period = "o";

    /**
     * The list is shared with the adapter, and showResults changes it in place instead of
     * replacing it, so the adapter sees the new rows.
     */
    public List<SearchCarDetail> details;
    public MultiTypeAdapter<SearchCarDetail> adapter;

    public SearchMotorTaxBrandDetailListFragment() {
        super(R.layout.fragment_search_motor_detail_list);
    }

    public static Activity hostActivity(SearchMotorTaxBrandDetailListFragment fragment) {
        return fragment.activity;
    }

    /**
     * Builds only the argument Bundle, not the fragment, and its keys must match those read in
     * readArguments.
     */
    public static Bundle newInstance(String tipo, String eco, String marca, String title, String period) {

        Bundle args = new Bundle();
        args.putString("tipo", tipo);
        args.putString("eco", eco);
        args.putString("marca", marca);
        args.putString("title", title);
        args.putString("period", period);
        return args;
    }

    public final void initAdapter() {
        details = new ArrayList<>();
        adapter = new MultiTypeAdapter<SearchCarDetail>(activity, R.layout.item_search_tax_motor_brand_list, details) {
            @Override
            public void convert(AdapterViewHolder helper, int position, SearchCarDetail item) {
                helper.setText(R.id.tv_title, item.cmodelnome);
                helper.setText(R.id.tv_number, getString(R.string.search_dsf_number, item.cref));
                helper.setText(R.id.tv_price, getString(R.string.search_price, item.ypreco));
                // When eco is "1" the row shows finalImposto, otherwise yimposto; for example, eco
                // "0" shows yimposto.
                String tex = eco.equals("1") ? item.finalImposto : item.yimposto;
                helper.setText(R.id.tv_tax_payable, getString(R.string.search_taxable_price, tex));
            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterViewHolder helper, int position) {
                SearchCarDetail item = adapter.getItem(position);
                // Writes the brand onto the item object held in the list itself before it is
                // passed to the detail screen.
                item.cmarcanome = marca;
                // The header text, in the form "title > brand", becomes the detail screen's title.
                startActivity(SearchVehicleDetailActivity.createIntent(hostActivity(SearchMotorTaxBrandDetailListFragment.this), item, tvTitle.getText().toString()));
            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public final void readArguments() {
        Bundle bundle = getArguments();
        // Without arguments the field defaults stay as they are.
        if (bundle != null) {
            tipo = bundle.getString("tipo");
            eco = bundle.getString("eco");
            marca = bundle.getString("marca");
            titleText = bundle.getString("title");
            period = bundle.getString("period");
        }
    }

    public final void loadData() {
        // Skips the request only when both tipo and eco are empty or null; for example, tipo ""
        // with eco "1" still sends it. No loading indicator is shown on this early return.
        if (TextUtils.isEmpty(tipo) && TextUtils.isEmpty(eco)) {
            Logger.log(tag, "TextUtils.isEmpty(tipo) && TextUtils.isEmpty(eco)");
            return;
        }

        RequestBody.SearchVehicle body = new RequestBody.SearchVehicle();
        body.tipo = tipo;
        body.eco = eco;
        body.marca = marca;
        body.nPeriod = period;

        // The indicator is shown before subscribing, and each outcome below hides it through
        // showResults or showErrorMessage.
        showLoading(getString(R.string.search_loading));

        // The request runs on the io scheduler and ends at the fragment's DESTROY event, so no
        // callback reaches a destroyed fragment. It then passes through
        // ApiClient.responseTransformer and is delivered on the main thread, where the views are
        // touched.
        ApiClient.getInstance()
                .create(ApiService.class)
                .searchVehicle(getString(R.string.lang), body)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(ApiClient.responseTransformer).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<List<SearchCarDetail>>>() {
                    @Override
                    public void onApiError(ExceptionHandle.ApiException e) {
                        Logger.log(tag, e.getMessage());
                        showErrorMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(DataResponse<List<SearchCarDetail>> response) {
                        // A false status, null data or an empty list all go to the error path with
                        // an empty message.
                        if (response.status && response.data != null && !response.data.isEmpty()) {
                            List<SearchCarDetail> results = response.data;
                            showResults(results);
                        } else {
                            showErrorMessage("");
                        }
                    }
                });
    }

    public final void showErrorMessage(String text) {
        hideLoading();

        // An empty message is replaced by the network error string, so a successful but empty
        // result shows that text too.
        ToastUtils.show(TextUtils.isEmpty(text) ? getString(R.string.error_NetworkError) : text);
    }

    public final void showResults(List<SearchCarDetail> results) {
        hideLoading();

        details.clear();
        details.addAll(results);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        // The order matters: arguments are read before the title uses them, and the list and
        // adapter must exist before loadData can deliver results into them.
        readArguments();

        tvTitle.setText(titleText + " > " + marca);

        initAdapter();
        loadData();
    }

    @Override
    public String getTitleText() {
        // The screen title comes from a fixed resource, not from the arguments.
        return getString(R.string.search_simple);
    }
}
