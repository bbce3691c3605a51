/*
 * Shows the tax benefit items for a chosen year as an expandable list, with an HTML remark below
 * it. On creation, the list adapter and the year spinner are built. A spinner selection, or any
 * resume, calls loadBenefit, which requests the data for selectedYear and the current language. A
 * successful response goes through renderBenefit, which writes it to DiskCache and refills the
 * shared taxItems list. A failed request reads the same cache key back through loadCachedBenefit.
 * The spinner listener and the response handler share selectedYear and skipReload, so the year the
 * server returns can be shown without a second request.
 */
package mo.gov.dsf.tax.information.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import lib.app.core.api.ApiClient;
import lib.app.core.api.TaxApi;
import lib.app.core.api.observer.ApiObserver;
import lib.app.core.cache.DiskCache;
import lib.app.core.log.Logger;
import lib.app.core.ui.adapter.AdapterViewHolder;
import lib.app.core.ui.adapter.MultiTypeAdapter;
import lib.app.core.util.AmountFormatter;
import lib.app.core.util.ToastUtils;
import lib.app.core.util.ViewUtils;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.WebViewActivity;
import mo.gov.dsf.main.fragment.common.CommonFragment;
import mo.gov.dsf.tax.model.TaxBenefit;
import mo.gov.dsf.tax.model.TaxItem;
import mo.gov.dsf.widget.LinearItem;

public class TaxBenefitFragment extends CommonFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_remark)
    public TextView tvRemark;
    @BindView(R.id.spinner_year)
    public AppCompatSpinner spinner;

    public MultiTypeAdapter<TaxItem> taxAdapter;
    public List<TaxItem> taxItems;

    public List<String> yearList;
    public ArrayAdapter<String> yearAdapter;
    /**
     * Icons by row position. Index i pairs with colorIds[i], so both arrays must keep the same
     * length and order.
     */
    public Integer[] drawableIds = new Integer[]{R.drawable.ic_business_tax
            , R.drawable.ic_tax_land_rent
            , R.drawable.ic_tax_housing
            , R.drawable.ic_tax_income_supplementary
            , R.drawable.ic_tax_occupational
            , R.drawable.ic_tax_stamp_duty
            , R.drawable.ic_tax_property_transfer
            , R.drawable.ic_tax_tourism};

    /**
     * Icon backgrounds, matched to drawableIds by index.
     */
    public Integer[] colorIds = new Integer[]{R.color.user_personal_2
            , R.color.tax_bg_2
            , R.color.tax_bg_3
            , R.color.tax_bg_4
            , R.color.tax_bg_5
            , R.color.tax_bg_6
            , R.color.tax_bg_7
            , R.color.tax_bg_11};

    // Set when the year is selected from code, so that this selection does not trigger another load
    public boolean skipReload = false;
    /**
     * Sent to the API and used in the cache key. It is set by the spinner listener, or by the year
     * in a response.
     */
    public String selectedYear;

    public TaxBenefitFragment() {
        super(R.layout.fragment_tax_benefit);
    }

    @Override
    public String getCPageTitle() {
        return getString(R.string.tax_benefit);
    }

    @Override
    public void onFragmentCreated() {
        initRecyclerView();
        initYearSpinner();
    }

    /**
     * The adapter holds the taxItems object itself, so later clear/addAll calls followed by a
     * notify call are what redraw the rows.
     */
    public final void initRecyclerView() {
        taxItems = new ArrayList<>();

        taxAdapter = new MultiTypeAdapter<TaxItem>(getContext(), R.layout.item_tax_benefit, taxItems) {
            @Override
            public void bindItem(AdapterViewHolder holder, int position, TaxItem item) {
                LinearItem itemView = (LinearItem) holder.getView(R.id.item);
                // The title may carry HTML markup; it is parsed and flattened to plain text for
                // the header.
                itemView.setHeaderText(Html.fromHtml(item.title).toString());
                // Rows past the arrays fall to the else branch. With eight entries, position 8
                // gets icon 0 and a white background.
                if (position < drawableIds.length) {
                    itemView.setHeaderIcon(drawableIds[position]);
                    itemView.setHeaderIconBg(colorIds[position]);
                } else {
                    itemView.setHeaderIcon(0);
                    itemView.setHeaderIconBg(R.color.white);
                }
                itemView.setArrow(item.isOpen ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_right);

                TextView tvDescription = (TextView) holder.getView(R.id.tv_description);
                Logger.debug(tag, "item.getDescription():" + item.getDescription());
                // The description is rendered as HTML so its links can be tapped. A non-empty link
                // opens in WebViewActivity.
                tvDescription.setText(HtmlCompat.fromHtml(item.getDescription(), HtmlCompat.FROM_HTML_MODE_COMPACT));

                ViewUtils.setOnLinkClickListener(tvDescription, link -> {
                    if (!TextUtils.isEmpty(link)) {
                        TaxBenefitFragment.this.startActivity(
                                WebViewActivity.createIntent(TaxBenefitFragment.this.getContext(), link));
                    }
                });

                // The description shows only while isOpen is true, which matches the arrow chosen
                // above.
                holder.setVisibility(R.id.tv_description, item.isOpen ? View.VISIBLE : View.GONE);
            }
        };
        // A tap flips that item's isOpen flag and rebinds only its row, switching the arrow and
        // the description visibility.
        taxAdapter.setOnItemClickListener((view, position) -> {
            boolean isOpen = taxItems.get(position).isOpen;
            taxItems.get(position).isOpen = !isOpen;
            taxAdapter.notifyItemChanged(position);
        });

        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(taxAdapter);
    }

    public final void initYearSpinner() {
        yearList = new ArrayList<>();
        // The spinner adapter shows this same list, so a spinner position is also an index into
        // yearList.
        yearList.addAll(AmountFormatter.getYears(2));
        yearAdapter = new ArrayAdapter<>(getContext(), R.layout.simple_spinner_item, R.id.tv_title, yearList);
        yearAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedYear = yearList.get(i);
                // The flag is honoured once and then cleared on every selection, so only the
                // single selection made by code is skipped.
                if (!skipReload) {
                    loadBenefit();
                }
                skipReload = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner.setAdapter(yearAdapter);
        // Posted so it runs after layout, when the measured height is known. The drop-down then
        // opens below the spinner rather than over it.
        spinner.post(() -> spinner.setDropDownVerticalOffset(spinner.getMeasuredHeight()));
    }

    @Override
    public void onFragmentResume() {
        // Reloads on every resume, for whatever year is selected at that point.
        loadBenefit();
    }

    // Cached per year and language
    public final void cacheBenefit(TaxBenefit taxBenefit) {
        // The write runs on the io scheduler. Both its success and its failure are ignored, so a
        // failed write only means there is no fallback later.
        if (taxBenefit != null) {
            // The key combines year and language, e.g. year "2023" and lang "en" give
            // "taxBenefit-2023-en". In the network path, selectedYear has already been changed to
            // the response's year, so data is stored under the year the server returned.
            DiskCache.put("taxBenefit-" + selectedYear + "-" + getString(R.string.lang), taxBenefit.toString())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    /**
     * Reads the entry for the current selectedYear and language. An empty string or a read error
     * ends in showLoadError; otherwise the text is parsed and rendered, which also writes it back
     * to the cache.
     */
    public final void loadCachedBenefit() {
        DiskCache.get("taxBenefit-" + selectedYear + "-" + getString(R.string.lang))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (!TextUtils.isEmpty(s)) {
                            TaxBenefit taxBenefit = new Gson().fromJson(s, TaxBenefit.class);
                            renderBenefit(taxBenefit);
                        } else {
                            showLoadError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showLoadError();
                    }
                });
    }

    /**
     * The request runs on io and is handled on the main thread. Binding until DESTROY stops
     * callbacks after the fragment is destroyed.
     */
    public final void loadBenefit() {
        showLoading(getString(R.string.loading));
        ApiClient.getInstance()
                .create(TaxApi.class)
                .getTaxBenefit(getString(R.string.lang), selectedYear)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(ApiClient.responseTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<TaxBenefit>>() {
                    @Override
                    public void onFailure(ExceptionHandle.ApiException e) {
                        // A network failure is not shown directly; the cached copy is tried, and
                        // only a cache miss shows the error.
                        hideLoading();
                        // Fall back to the cached data of this year
                        loadCachedBenefit();
                    }

                    @Override
                    public void onNext(DataResponse<TaxBenefit> response) {
                        showContent();
                        hideLoading();
                        // Cleared before data is checked, so a null data field leaves an empty
                        // list, which the else branch redraws as empty.
                        taxItems.clear();

                        if (response.data != null) {
                            if (!TextUtils.isEmpty(response.year)) {
                                if (yearList.contains(response.year)) {
                                    int index = yearList.indexOf(response.year);
                                    // The server may answer for a year other than the one
                                    // requested. Example: position 0 selected and the response
                                    // year at index 1 give skipReload true; setSelection(1) then
                                    // fires the listener, which skips the load and clears the
                                    // flag. When the index is unchanged, the flag stays false.
                                    skipReload = index != spinner.getSelectedItemPosition();
                                    selectedYear = response.year;
                                    spinner.setSelection(index);
                                }
                            }
                            renderBenefit(response.data);
                        } else {
                            taxAdapter.notifyDataSetChanged();
                            showEmpty("");
                        }
                    }
                });
    }

    /**
     * Used when neither the network nor the cache produced data.
     */
    public final void showLoadError() {
        hideLoading();
        showError();
        ToastUtils.show(getString(R.string.tax_error_info));
    }


    /**
     * Caches first, then fills the list. A null tax list leaves the current items in place; a null
     * or empty remark shows blank text.
     */
    public final void renderBenefit(TaxBenefit taxBenefit) {
        cacheBenefit(taxBenefit);
        if (taxBenefit.tax != null) {
            taxItems.clear();
            taxItems.addAll(taxBenefit.tax);
        }
        tvRemark.setText(Html.fromHtml(TextUtils.isEmpty(taxBenefit.remark) ? "" : taxBenefit.remark));
        taxAdapter.notifyDataSetChanged();
    }
}
