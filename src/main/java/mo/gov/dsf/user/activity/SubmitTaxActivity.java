/*
 * Shows the user's tax entries in a checkable list and submits the chosen ones. initView sets up
 * the adapter and then fetches the list on an IO thread. The response either fills the shared
 * taxes list, which is sorted and redrawn, or inflates an empty-state view. Checkbox states live
 * in checkStates, keyed by adapter position, and are read when the submit stream fires to build
 * the request. After a successful submit, matching entries are marked declared and unchecked, and
 * the success screen opens; a bus event of type 1001 closes this screen.
 */
package mo.gov.dsf.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import common.base.core.event.bus.RxBus;
import common.base.core.event.model.BusEvent;
import common.base.core.network.ApiClient;
import common.base.core.network.ApiService;
import common.base.core.network.observer.ApiObserver;
import common.base.core.util.LanguageUtils;
import common.base.core.util.ToastUtils;
import common.base.core.widget.adapter.AdapterViewHolder;
import common.base.core.widget.adapter.RecyclerAdapter;
import common.base.core.widget.adapter.SpaceItemDecoration;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.user.model.SubmitTax;
import mo.gov.dsf.user.model.SubmitTaxResult;

public class SubmitTaxActivity extends CustomActivity {

    @Override
    public void setupLayout() {
        setContentLayout(R.layout.activity_user_submit_tax, getString(R.string.user_list_without_employees));
    }

    /**
     * Builds a plain intent with no extras, because this screen loads its own data.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SubmitTaxActivity.class);
        return intent;
    }

    @Override
    public void initView() {
        // The adapter must exist before fetchTaxList runs, since showTaxes refills its list and
        // notifies it.
        super.initView();
        setupRecyclerView();
        fetchTaxList();
    }

    @Override
    public void onRetry() {
        // Retries by repeating the whole fetch, including the loading indicator.
        fetchTaxList();
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        // Events from this observable are throttled so that at most one per two seconds reaches
        // the handler, which collects the checked rows and starts a submit; the subscription is
        // handed to addDisposable.
        addDisposable(f.m.b.c.a.a(btnSubmit)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Either nothing has loaded yet or the server returned no rows, so there
                        // is nothing to select and the event is ignored without a message.
                        if (taxes == null || taxes.isEmpty()) {
                            return;
                        }
                        List<SubmitTax> selectedTax = new ArrayList<>();
                        // Only entries whose state is true are taken, and keys at or past the end
                        // of taxes are skipped, so no out-of-range index is used. The resulting
                        // order follows HashMap iteration, not list order.
                        for (Map.Entry<Integer, Boolean> entry : checkStates.entrySet()) {
                            Boolean value = entry.getValue();
                            if (value) {
                                if (taxes.size() > entry.getKey()) {
                                    selectedTax.add(taxes.get(entry.getKey()));
                                }
                            }
                        }
                        // No usable checked entry remains, so the user is warned and nothing is
                        // sent.
                        if (selectedTax.isEmpty()) {
                            ToastUtils.show(getString(R.string.user_please_select_tax));
                            return;
                        }
                        RequestBody.SubmitTableDataContainer container = new RequestBody.SubmitTableDataContainer(selectedTax);
                        submitTax(container, selectedTax);
                    }
                }));

        // The subscription lasts until the activity is destroyed; any bus event of type 1001
        // finishes this screen on the main thread.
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
    @BindView(R.id.btn_submit)
    public FancyButton btnSubmit;
    @BindView(R.id.layout_empty_data)
    public ViewStub layoutEmptyData;
    /**
     * Inflated lazily from layoutEmptyData on first use and reused afterwards.
     */
    private View emptyView;
    /**
     * Backing list for the adapter; it is created in setupRecyclerView and refilled in place by
     * showTaxes, so it is null until initView has run.
     */
    private List<SubmitTax> taxes;
    private RecyclerAdapter<SubmitTax> adapter;
    /**
     * Checked state per adapter position, written by each row's checkbox listener and by
     * submitTax, and read when binding and when submitting; a position missing from the map counts
     * as unchecked.
     */
    private Map<Integer, Boolean> checkStates = new HashMap<>();

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        // Makes the submit button visible; showTaxes may hide it again right after.
        btnSubmit.setVisibility(View.VISIBLE);
    }

    private void setupRecyclerView() {
        taxes = new ArrayList<>();
        // The adapter is built on the taxes list created just above and binds one SubmitTax per
        // row.
        adapter = new RecyclerAdapter<SubmitTax>(context, R.layout.item_user_submit_tax, taxes) {
            @Override
            public void bindItem(AdapterViewHolder holder, int position, SubmitTax item) {
                TextView tvNumber = (TextView) holder.getView(R.id.tv_number);
                TextView tvTradeName = (TextView) holder.getView(R.id.tv_trade_name);
                TextView tvEmployee = (TextView) holder.getView(R.id.tv_employee);
                TextView tvDeclare = (TextView) holder.getView(R.id.tv_declare);
                CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox_declare);

                tvNumber.setText(item.cadNum);
                tvTradeName.setText(item.getCadName(LanguageUtils.isChinese(SubmitTaxActivity.this.context)));

                // Rows with employees are greyed out and their checkbox is disabled. Example:
                // numEmployees 0 gives default colours and an enabled box, while numEmployees 3
                // gives the unable colour and a disabled box.
                if (item.numEmployees == 0) {
                    tvEmployee.setText(getString(R.string.user_null));
                    checkBox.setEnabled(true);

                    tvDeclare.setTextColor(ContextCompat.getColor(SubmitTaxActivity.this.context, R.color.default_text));
                    tvNumber.setTextColor(ContextCompat.getColor(SubmitTaxActivity.this.context, R.color.default_text));
                    tvTradeName.setTextColor(ContextCompat.getColor(SubmitTaxActivity.this.context, R.color.default_text));
                    tvEmployee.setTextColor(ContextCompat.getColor(SubmitTaxActivity.this.context, R.color.default_text));
                } else {
                    tvEmployee.setText(getString(R.string.user_have));
                    checkBox.setEnabled(false);

                    tvDeclare.setTextColor(ContextCompat.getColor(SubmitTaxActivity.this.context, R.color.unable));
                    tvNumber.setTextColor(ContextCompat.getColor(SubmitTaxActivity.this.context, R.color.unable));
                    tvTradeName.setTextColor(ContextCompat.getColor(SubmitTaxActivity.this.context, R.color.unable));
                    tvEmployee.setTextColor(ContextCompat.getColor(SubmitTaxActivity.this.context, R.color.unable));
                }
                // Declared entries show the submitted label in place of the checkbox.
                if (item.declared) {
                    tvDeclare.setText(getString(R.string.user_had_submit));
                    tvDeclare.setVisibility(View.VISIBLE);
                    checkBox.setVisibility(View.GONE);
                } else {
                    tvDeclare.setVisibility(View.GONE);
                    checkBox.setVisibility(View.VISIBLE);
                }

                // The listener is replaced before the saved state is restored because holders are
                // recycled; the old listener would make setChecked below write into the previous
                // position's entry. With the new listener in place, any change made by the restore
                // is recorded under this position.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checkStates.put(position, isChecked);
                    }
                });
                // setChecked is called only when the stored state differs from the box. Unknown
                // positions are reset to unchecked, which records false for them if the recycled
                // box was checked.
                if (checkStates.containsKey(position)) {
                    boolean state = checkStates.get(position);
                    if (state != checkBox.isChecked()) {
                        checkBox.setChecked(state);
                    }
                } else {
                    checkBox.setChecked(false);
                }
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Adds 15dp of spacing between rows, read as pixels from the dimension resource.
        recyclerView.addItemDecoration(new SpaceItemDecoration(context, getResources().getDimensionPixelOffset(R.dimen.dp_15)));
        recyclerView.setAdapter(adapter);
    }

    private void fetchTaxList() {
        showLoading(getString(R.string.loading));
        // The request is disposed when the activity is destroyed, and the shared
        // responseTransformer is applied before the thread scheduling below.
        Observable<DataResponse<List<SubmitTax>>> taxList = ApiClient.getInstance().create(ApiService.class).getSubmitTaxList()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.responseTransformer);

        // The network call runs on the IO scheduler, and results come back on the main thread,
        // where views are touched.
        taxList.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<List<SubmitTax>>>() {
                    @Override
                    public void onApiError(ExceptionHandle.ApiException e) {
                        showErrorMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(DataResponse<List<SubmitTax>> submitTax) {
                        showContentView();
                        hideLoading();
                        List<SubmitTax> taxes = submitTax.data;
                        if (taxes == null || taxes.isEmpty()) {
                            showEmptyView();
                        } else {
                            showTaxes(taxes);
                        }
                    }
                });
    }

    /**
     * Hides loading, shows the message as a toast and switches to the error view, from which
     * onRetry fetches again.
     */
    private void showErrorMessage(String message) {
        hideLoading();
        ToastUtils.show(message);
        showErrorView();
    }

    private void showTaxes(List<SubmitTax> taxes) {
        hideEmptyView();
        // The list is cleared and refilled rather than reassigned, so the same list object handed
        // to the adapter in setupRecyclerView stays in use.
        this.taxes.clear();
        this.taxes.addAll(taxes);
        // Submit is shown only when at least one entry is both undeclared and employee-free, which
        // are exactly the rows whose checkbox is visible and enabled. For example, entries
        // (declared, 0 employees) and (undeclared, 2 employees) leave it hidden. The check runs
        // before sorting, which cannot change its answer.
        boolean enableSubmit = false;
        for (SubmitTax tax : this.taxes) {
            if (!tax.declared && tax.numEmployees == 0) {
                enableSubmit = true;
                break;
            }
        }
        sortTaxes();
        btnSubmit.setVisibility(enableSubmit ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void showEmptyView() {
        if (emptyView == null) {
            // A ViewStub can be inflated only once because it replaces itself in the layout, so
            // the inflated view is cached and shown again on later calls.
            emptyView = layoutEmptyData.inflate();
        }
        emptyView.setVisibility(View.VISIBLE);
        btnSubmit.setVisibility(View.GONE);
        TextView tvEmptyData = emptyView.findViewById(R.id.tv_empty_data);
        tvEmptyData.setText(R.string.user_submit_emty);
    }

    private void sortTaxes() {
        // Sorts in two passes: first by cadNum as an integer, with unparseable numbers after all
        // numeric ones, then by whether the entry has employees. Collections.sort is stable, so
        // the second pass keeps the numeric order inside each group. Example: cadNums "12" (1
        // employee), "3" (0) and "A" (0) become 3, 12, A after the first pass and 3, A, 12 after
        // the second.
        Collections.sort(taxes, (o1, o2) -> {
            Integer n1 = parseCadNum(o1.cadNum);
            Integer n2 = parseCadNum(o2.cadNum);
            if (n1 != null && n2 != null) {
                return Integer.compare(n1, n2);
            } else if (n1 != null) {
                return -1;
            } else if (n2 != null) {
                return 1;
            }
            return 0;
        });
        Collections.sort(taxes, (o1, o2) -> {
            if (o1.numEmployees == 0 && o2.numEmployees != 0) {
                return -1;
            } else if (o1.numEmployees != 0 && o2.numEmployees == 0) {
                return 1;
            }
            return 0;
        });
    }

    /**
     * Returns null for any text Integer.valueOf rejects, including null, non-digits and values
     * beyond int range, so the comparator can put those entries last. Example: "007" gives 7 and
     * "7a" gives null.
     */
    private static Integer parseCadNum(String cadNum) {
        try {
            return Integer.valueOf(cadNum);
        } catch (NumberFormatException nfe) {
            return null;
        }
    }

    private void submitTax(RequestBody.SubmitTableDataContainer container, List<SubmitTax> selectedTax) {
        // Shows a processing indicator and posts the container; on success it updates the local
        // list before opening the success screen.
        showLoading(getString(R.string.processing));
        Observable<DataResponse<SubmitTaxResult>> taxResult = ApiClient.getInstance().create(ApiService.class).submitTax(container)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.responseTransformer)
                .flatMap(new Function<DataResponse<SubmitTaxResult>, Observable<DataResponse<SubmitTaxResult>>>() {
                    @Override
                    public Observable<DataResponse<SubmitTaxResult>> apply(@NonNull DataResponse<SubmitTaxResult> detailDataResponse) throws Exception {
                        return Observable.just(detailDataResponse);
                    }
                });

        // Uses the same threading as fetchTaxList: IO for the call and the main thread for
        // callbacks.
        taxResult.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<SubmitTaxResult>>() {

                    @Override
                    public void onApiError(ExceptionHandle.ApiException e) {
                        // On failure the list and check states are left as they were, so the same
                        // selection can be sent again.
                        hideLoading();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(DataResponse<SubmitTaxResult> result) {
                        hideLoading();
                        // A response without data is treated as unexpected, so nothing is marked
                        // declared and the success screen is not opened.
                        if (result.data == null) {
                            ToastUtils.show(getString(R.string.error_UnexpectedResult));
                            return;
                        }
                        // Entries are matched to the submitted ones by equal toString() output.
                        // Each match is marked declared and its position unchecked, so after the
                        // redraw it shows the submitted label instead of a checkbox. For n listed
                        // and m submitted entries this makes n*m comparisons.
                        if (taxes != null && container.data != null) {
                            for (int i = 0; i < taxes.size(); i++) {
                                SubmitTax tax = taxes.get(i);
                                for (SubmitTax submit : container.data) {
                                    if (tax.toString().equals(submit.toString())) {
                                        tax.declared = true;
                                        checkStates.put(i, false);
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }

                        // The result data travels to the success screen as a Serializable extra.
                        Intent intent = SubmitTaxSuccessActivity.createIntent(SubmitTaxActivity.this.context, result.data);
                        startActivity(intent);
                    }
                });

    }
}
