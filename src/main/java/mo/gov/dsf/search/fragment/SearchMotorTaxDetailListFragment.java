/*
 * Shows the vehicle brands for one tax category and period, and opens a per-brand detail screen
 * when a row is tapped. initContent first builds the empty list and its adapter, then copies tipo,
 * eco and nPeriod from the fragment arguments. It then builds the breadcrumb title from them and
 * finally requests the list from searchVehicle. The response arrives on the main thread and either
 * refills the shared results list or shows a toast. The subscription is bound to the fragment
 * lifecycle and is dropped at DESTROY.
 */
package mo.gov.dsf.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import lib.app.core.api.ApiClient;
import lib.app.core.api.ApiService;
import lib.app.core.api.observer.ApiObserver;
import lib.app.core.log.Logger;
import lib.app.core.util.ToastUtils;
import lib.app.core.ui.adapter.AdapterViewHolder;
import lib.app.core.ui.adapter.MultiTypeAdapter;
import lib.app.core.ui.adapter.RecyclerAdapter;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.fragment.common.CommonFragment;
import mo.gov.dsf.search.model.SearchCarResult;
import mo.gov.dsf.widget.LinearItem;

public class SearchMotorTaxDetailListFragment extends CommonFragment {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * results is the list the adapter was built over; updateList changes it in place rather than
     * replacing it, so the adapter keeps seeing the same instance.
     */
    public MultiTypeAdapter<SearchCarResult> adapter;
    public List<SearchCarResult> results;

    /**
     * Empty defaults mean no category until readArguments overwrites them, which lets the
     * emptiness check in loadData stop the request.
     */
    public String tipo = "";
    public String eco = "";
    /**
     * Stays "o" only when the fragment has no arguments, because readArguments otherwise
     * overwrites it.
     */
    public String nPeriod = "o";//默认传 o 旧 n 新

    public SearchMotorTaxDetailListFragment() {
        super(R.layout.fragment_search_motor_detail_list);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.search_simple);
    }

    /**
     * Stores the three values under the same keys that readArguments reads back, so both sides
     * must change together; SearchMotorTaxListFragment passes the result as navigation arguments.
     */
    public static Bundle newArguments(String tipo, String eco, String nPeriod) {
        Bundle arguments = new Bundle();
        arguments.putString("tipo", tipo);
        arguments.putString("eco", eco);
        arguments.putString("nPeriod", nPeriod);
        return arguments;
    }

    /**
     * Builds a two-part breadcrumb joined by " > ". For "L" the second part depends on eco: "1"
     * gives the environmentally friendly string and any other value the normal one. "C" maps to
     * the light string and "M" to the heavy one, and an empty or other tipo leaves the title
     * blank. The title text is later handed to the brand detail screen.
     */
    public final void updateTitle(String tipo, String eco) {
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(tipo)) {
            if (tipo.equals("L")) {
                buffer.append(getString(R.string.search_car));
                buffer.append(" > ");
                buffer.append(getString(eco.equals("1") ? R.string.search_environmentally_car : R.string.search_normal_car));
            } else if (tipo.equals("C")) {
                buffer.append(getString(R.string.search_motor));
                buffer.append(" > ");
                buffer.append(getString(R.string.search_light_motor));
            } else if (tipo.equals("M")) {
                buffer.append(getString(R.string.search_motor));
                buffer.append(" > ");
                buffer.append(getString(R.string.search_heavy_motor));
            }
        }
        tvTitle.setText(buffer.toString());
    }

    /**
     * Must run before any response reaches updateList, which clears and refills results and then
     * notifies this adapter; each row shows only the item's cmarcanome.
     */
    public final void setupRecyclerView() {
        results = new ArrayList<>();
        adapter = new MultiTypeAdapter<SearchCarResult>(hostActivity, R.layout.item_search_tax_motor_list, results) {
            @Override
            public void convert(AdapterViewHolder helper, int position, SearchCarResult item) {
                ((LinearItem) helper.getView(R.id.item)).setHeaderText(item.cmarcanome);
            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterViewHolder helper, int position) {
                // tipo, eco and nPeriod are read at click time, so they hold the values from
                // readArguments even though the listener is set before it runs; the brand name
                // comes from the clicked item and the current title text is passed along.
                getNavController().navigate(R.id.action_searchMotorTaxDetailListFragment_to_searchMotorTaxBrandDetailListFragment,  SearchMotorTaxBrandDetailListFragment.newInstance(tipo, eco, adapter.getItem(position).cmarcanome, tvTitle.getText().toString(), nPeriod) );
            }
        });

        recyclerView.addItemDecoration(new DividerItemDecoration(hostActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * A missing key yields null rather than the default, which loadData treats the same as empty.
     */
    public final void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            tipo = arguments.getString("tipo");
            eco = arguments.getString("eco");
            nPeriod = arguments.getString("nPeriod");
        }
    }

    public final void loadData() {
        // The request is skipped only when both are empty; tipo "L" with eco "" still loads, which
        // is the normal-car case.
        if (TextUtils.isEmpty(tipo) && TextUtils.isEmpty(eco)) {
            Logger.error(logTag, "TextUtils.isEmpty(tipo) && TextUtils.isEmpty(eco)");
            return;
        }

        RequestBody.SearchVehicle requestBody = new RequestBody.SearchVehicle();
        requestBody.tipo = tipo;
        requestBody.eco = eco;
        requestBody.nPeriod = nPeriod;

        // showError and updateList both hide this indicator, so every outcome of the request ends
        // in one of them.
        showLoading(getString(R.string.search_loading));
        ApiClient.getInstance().create(ApiService.class)
                .searchVehicle(getString(R.string.lang), requestBody)
                .subscribeOn(Schedulers.io())
                .compose(this.<DataResponse<List<SearchCarResult>>>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(ApiClient.transformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<List<SearchCarResult>>>() {

                    @Override
                    public void onError(ExceptionHandle.ApiException ex) {
                        Logger.error(logTag, ex.getMessage());
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(DataResponse<List<SearchCarResult>> response) {
                        // Only status true with a non-empty list counts as success; an empty list
                        // goes to showError(""), which shows the generic network error text.
                        if (response.status && response.data != null && !response.data.isEmpty()) {
                            updateList(response.data);
                        } else {
                            showError("");
                        }
                    }
                });
    }

    /**
     * An empty or null message is replaced by the generic network error string.
     */
    public final void showError(String des) {
        hideLoading();

        ToastUtils.show(TextUtils.isEmpty(des) ? getString(R.string.error_NetworkError) : des);
    }

    public final void updateList(List<SearchCarResult> data) {
        hideLoading();

        // Clearing before adding makes a repeated load replace the rows rather than append to
        // them.
        results.clear();
        results.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Finds the controller through the host activity's nav host id, not through this fragment's
     * own view.
     */
    public NavController getNavController() {
        return Navigation.findNavController(hostActivity, R.id.home_nav_host_fragment);
    }

    /**
     * Order matters: the adapter must exist before loadData delivers results, and readArguments
     * must run before updateTitle and loadData read tipo, eco and nPeriod.
     */
    @Override
    public void initContent() {
        setupRecyclerView();

        readArguments();

        updateTitle(tipo, eco);

        loadData();
    }
}
