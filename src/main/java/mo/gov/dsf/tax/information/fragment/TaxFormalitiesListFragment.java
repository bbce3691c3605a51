/*
 * Shows the tax formalities list for the current app language, with a positional icon and colour
 * on each row, and routes row taps to the portal link handler, a downloaded detail list, or a
 * detail screen built from the row. onViewReady builds the RecyclerView before the first fetch,
 * because updateFormalities fills the list and adapter that setup creates. refreshData repeats the
 * fetch. A failed fetch falls back to a disk cache keyed by language, and each list shown is
 * written back to that cache. Network and cache subscriptions are disposed when the fragment is
 * destroyed.
 */
package mo.gov.dsf.tax.information.fragment;

import android.net.Uri;
import android.text.TextUtils;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.lib.core.api.ApiClient;
import app.lib.core.api.ApiService;
import app.lib.core.api.observer.ApiObserver;
import app.lib.core.cache.DiskCache;
import app.lib.core.log.Logger;
import app.lib.core.recycler.adapter.AdapterViewHolder;
import app.lib.core.recycler.adapter.MultiTypeAdapter;
import app.lib.core.util.QrCodeParser;
import app.lib.core.util.ToastUtils;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.fragment.common.CommonFragment;
import mo.gov.dsf.tax.model.TaxFormalities;
import mo.gov.dsf.tax.model.TaxFormalitiesDetail;
import mo.gov.dsf.widget.LinearItem;

public class TaxFormalitiesListFragment extends CommonFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public MultiTypeAdapter<TaxFormalities> adapter;
    /**
     * Backing list handed to the adapter when it is built; updateFormalities clears and refills
     * this same object instead of assigning a new list.
     */
    public List<TaxFormalities> formalities;

    /**
     * Row icons picked by position: row 0 gets ic_tax_formalities_1, and rows from 11 on get no
     * icon because convert checks the position against this array's length.
     */
    public Integer[] icons = {
            R.drawable.ic_tax_formalities_1,
            R.drawable.ic_tax_formalities_2,
            R.drawable.ic_tax_formalities_3,
            R.drawable.ic_tax_formalities_4,
            R.drawable.ic_tax_formalities_5,
            R.drawable.ic_tax_formalities_6,
            R.drawable.ic_tax_formalities_7,
            R.drawable.ic_tax_formalities_8,
            R.drawable.ic_tax_formalities_9,
            R.drawable.ic_tax_formalities_10,
            R.drawable.ic_tax_formalities_11};

    public TaxFormalitiesListFragment() {
        super(R.layout.fragment_tax_formalities_list);
    }

    @Override
    public void onViewReady() {
        setupRecyclerView();
        fetchFormalities();
    }

    @Override
    public String getTitle() {
        return getString(R.string.tax_formalities);
    }

    @Override
    public void refreshData() {
        fetchFormalities();
    }

    /**
     * Creates the list, the adapter and the click handling that updateFormalities and the tap
     * routes rely on, so it has to run before any data arrives.
     */
    public final void setupRecyclerView() {
        formalities = new ArrayList<>();
        adapter = new MultiTypeAdapter<TaxFormalities>(activity, R.layout.item_tax_formalities, formalities) {
            @Override
            public void convert(AdapterViewHolder holder, int position, TaxFormalities formality) {
                LinearItem item = (LinearItem) holder.getView(R.id.item);
                item.setHeaderText(formality.title);
                // Only icons.length is checked. iconBackgrounds also has 11 entries, so for
                // example position 3 gets ic_tax_formalities_4 on tax_bg_8.
                if (position < icons.length) {
                    item.setHeaderIcon(icons[position]);
                    item.setHeaderIconBg(iconBackgrounds[position]);
                }
            }
        };
        // Items are read back through the adapter by position, so a tap sees the latest list set
        // by updateFormalities.
        adapter.setOnItemClickListener((holder, position) -> {
            TaxFormalities formality = adapter.getItem(position);
            if (formality != null && !TextUtils.isEmpty(formality.url)) {
                // Portal links are opened directly; other links are fetched and parsed into a detail list.
                if (formality.url.contains("https://www.gov.mo")) {
                    // The URI goes to the shared QR-code link handler, and returning here skips
                    // the detail screen.
                    QrCodeParser.handleUri(activity, Uri.parse(formality.url));
                    return;
                }
                // Any other non-empty URL is downloaded and parsed first; navigation happens only
                // if parsing yields rows.
                openFormalityDetail(formality.url, formality.title);
                return;
            }
            // Reached when the row has no URL or no item was returned for the position; the detail
            // screen is then built from the item itself through createDetailArgs.
            getNavController().navigate(R.id.action_taxFormalitiesListFragment_to_taxFormalitiesDetailListFragment, TaxFormalitiesDetailListFragment.createDetailArgs(formality));
        });

        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Writes happen on the io scheduler, and both the result and any error are ignored, so a
     * failed write never reaches the UI.
     */
    public final void cacheFormalities(List<TaxFormalities> formalities) {
        if (formalities != null) {
            // The key is the fixed prefix plus the R.string.lang value, so each language keeps its
            // own copy. loadFromCache reads the same key.
            DiskCache.put("taxFormalitiesGuia-" + getString(R.string.lang), formalities.toString()).
                    compose(bindUntilEvent(FragmentEvent.DESTROY)).
                    subscribeOn(Schedulers.io()).
                    subscribe(aBoolean -> {
                    }, throwable -> {
                    });
        }
    }

    /**
     * Used only after the network fetch fails. The read runs on io and the result is handled on
     * the main thread, where it touches the adapter.
     */
    public final void loadFromCache() {
        DiskCache.get("taxFormalitiesGuia-" + getString(R.string.lang)).
                compose(bindUntilEvent(FragmentEvent.DESTROY)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(s -> {
                    // A non-empty string is parsed as a JSON array of TaxFormalities. An empty
                    // string and a read error both end in onCacheEmpty.
                    if (!TextUtils.isEmpty(s)) {
                        Gson gson = new Gson();
                        List<TaxFormalities> formalities = gson.fromJson(s, new TypeToken<List<TaxFormalities>>() {
                        }.getType());
                        // This also writes the parsed list back under the same key.
                        updateFormalities(formalities);
                    } else {
                        onCacheEmpty();
                    }

                }, throwable -> {
                    onCacheEmpty();
                });
    }

    /**
     * Fetches the page at url as a raw string through the string service. The loader stays up
     * until onDetailFailed or showDetailList hides it, and name becomes the title given to the
     * detail screen.
     */
    public final void openFormalityDetail(String url, final String name) {
        showLoading(getString(R.string.loading));
        Logger.log(tag, url);
        ApiClient.getInstance()
                .createStringService(ApiService.class)
                .fetchUrl(url)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<String>() {
                    @Override
                    public void onFailure(ExceptionHandle.ApiException e) {
                        onDetailFailed();
                    }

                    @Override
                    public void onNext(String data) {
                        // An empty body is handled like a request failure: loader hidden and error
                        // toast.
                        if (!TextUtils.isEmpty(data)) {
                            showDetailList(data, name);
                        } else {
                            onDetailFailed();
                        }
                    }
                });
    }

    public final void onDetailFailed() {
        hideLoading();
        ToastUtils.show(getString(R.string.tax_error_info));
    }

    public final void showDetailList(String data, final String name) {
        hideLoading();
        List<TaxFormalitiesDetail> detailList = TaxFormalitiesDetail.parser(data);
        // If the parser returns null or an empty list, the loader is hidden but no screen opens
        // and no toast is shown.
        if (detailList != null && !detailList.isEmpty()) {
            getNavController().navigate(R.id.action_taxFormalitiesListFragment_to_taxFormalitiesDetailListFragment, TaxFormalitiesDetailListFragment.createDetailListArgs(detailList, name));
        }
    }

    /**
     * Shows the loader and requests the list for the current language. Results pass through the
     * shared response transformer, and callbacks run on the main thread.
     */
    public final void fetchFormalities() {
        showLoading(getString(R.string.loading));
        ApiClient.getInstance()
                .createService(ApiService.class)
                .getTaxFormalities(getString(R.string.lang))
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(ApiClient.responseTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<List<TaxFormalities>>>() {
                    @Override
                    public void onFailure(ExceptionHandle.ApiException e) {
                        hideLoading();
                        // Any API error switches to the cached list for this language; the loader
                        // is hidden here because the cache path hides it again only when it fails.
                        loadFromCache();
                    }

                    @Override
                    public void onNext(DataResponse<List<TaxFormalities>> response) {
                        hideLoading();
                        showContent();
                        List<TaxFormalities> data = response.data;
                        if (data != null && !data.isEmpty()) {
                            updateFormalities(data);
                        } else {
                            // A null or empty data list shows the empty state and leaves the
                            // current rows and the cache unchanged.
                            showEmpty("");
                        }
                    }
                });
    }

    /**
     * End of the failure chain: both the network and the cache gave nothing usable, so the user
     * gets a toast and the error view.
     */
    public final void onCacheEmpty() {
        hideLoading();
        ToastUtils.show(getString(R.string.tax_error_info));
        showError();
    }

    /**
     * Caches first, then replaces the rows in place and redraws the whole list. A list of two
     * items, for example, leaves exactly two rows, whatever was shown before.
     */
    public final void updateFormalities(List<TaxFormalities> data) {
        cacheFormalities(data);
        this.formalities.clear();
        this.formalities.addAll(data);
        this.adapter.notifyDataSetChanged();
    }

    public NavController getNavController() {
        // Looks up the home nav host in the hosting activity, so the action ids used here resolve
        // against that graph.
        return Navigation.findNavController(activity, R.id.home_nav_host_fragment);
    }


    /**
     * Background colours paired with icons by row position; both arrays hold 11 entries, so the
     * single bound check in convert covers both.
     */
    public Integer[] iconBackgrounds =
            {R.color.tax_bg_3, R.color.tax_bg_4, R.color.tax_bg_8, R.color.tax_bg_8,
                    R.color.tax_bg_1, R.color.tax_bg_10, R.color.tax_bg_5, R.color.tax_bg_8,
                    R.color.tax_bg_6, R.color.tax_bg_11, R.color.tax_bg_9};
}
