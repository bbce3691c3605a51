/*
 * Fetches the user's debt record from the server and shows it: a result label coloured and iconned
 * by a result code, a reference number, today's date and a list of detail rows. initData builds
 * the list adapter over the shared details list before starting the load, and showDebtInfo later
 * refills that same list and notifies the adapter. A missing record or an unrecognised result code
 * shows an empty-data view inflated from a ViewStub. A failed load hides the content and shows a
 * toast, and onRetry repeats the load. A bus event of type 1001 closes the screen.
 */
package mo.gov.dsf.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lib.common.core.api.ApiClient;
import lib.common.core.api.ApiService2;
import lib.common.core.api.observer.ApiObserver;
import lib.common.core.bus.event.BusEvent;
import lib.common.core.bus.rx.RxBus;
import lib.common.core.log.Logger;
import lib.common.core.ui.adapter.AdapterViewHolder;
import lib.common.core.ui.adapter.RecyclerAdapter;
import lib.common.core.util.DateUtils;
import lib.common.core.util.LanguageUtils;
import lib.common.core.util.ToastUtils;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.user.model.PersonalDebt;
import mo.gov.dsf.user.model.PersonalDebtDetail;

public class PersonalDebtActivity extends CustomActivity {
    @BindView(R.id.tv_result)
    public TextView tvResult;
    @BindView(R.id.tv_note)
    public TextView tvNote;
    @BindView(R.id.tv_reference_number)
    public TextView tvReferenceNumber;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.group_parent)
    public Group parentGroup;
    @BindView(R.id.tv_detail)
    public View tvDetail;
    @BindView(R.id.iv_icon_memo)
    public AppCompatImageView ivIconMemo;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.layout_empty_data)
    public ViewStub layoutEmptyData;

    /**
     * Created from layoutEmptyData on first use and then reused, since a ViewStub can be inflated
     * only once.
     */
    public View emptyView;
    /**
     * Backing list handed to the adapter; later code changes only its contents and never reassigns
     * it, so the adapter keeps seeing the same list.
     */
    public List<PersonalDebtDetail> details;

    @Override
    public void initLayoutAndTitle() {
        setContentLayout(R.layout.activity_user_personal_debt, getString(R.string.user_debt_situation));
    }

    @Override
    public void onRetry() {
        loadPersonalDebt();
    }

    public final void hideEmptyView() {
        // Does nothing before the empty view has been inflated.
        if (emptyView != null) emptyView.setVisibility(View.GONE);
    }

    public final void initRecyclerView() {
        // The language is read once here; every row bound later uses this choice, Chinese fields
        // if true and Portuguese fields otherwise, with empty values shown as "".
        final boolean isChinese = LanguageUtils.isChinese(context);
        details = new ArrayList<>();
        //设置管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //设置适配器
        mRecyclerView.setAdapter(new RecyclerAdapter<PersonalDebtDetail>(context, R.layout.item_personal_debt, details) {
            @Override
            public void bind(AdapterViewHolder holder, int position, final PersonalDebtDetail item) {
                View container_ll = holder.getView(R.id.container_ll);
                container_ll.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//关闭硬件加速

                TextView tv_reason = (TextView) holder.getView(R.id.tv_reason);
                TextView tv_entity = (TextView) holder.getView(R.id.tv_entity);
                if (isChinese) {
                    tv_reason.setText(TextUtils.isEmpty(item.getReasonzh()) ? "" : item.getReasonzh());
                    tv_entity.setText(TextUtils.isEmpty(item.getOrgzh()) ? "" : item.getOrgzh());

                } else {
                    tv_reason.setText(TextUtils.isEmpty(item.getReasonpt()) ? "" : item.getReasonpt());
                    tv_entity.setText(TextUtils.isEmpty(item.getOrgpt()) ? "" : item.getOrgpt());
                }
            }

        });

    }

    public final void loadPersonalDebt() {
        showLoading(getString(R.string.loading));

        ApiService2 apiService = ApiClient.getInstance().create(ApiService2.class);
        apiService.getPersonalDebt()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.responseTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<PersonalDebt>>() {
                    @Override
                    public void onError(ExceptionHandle.ApiException e) {
                        Logger.error(logTag, "error", e);
                        onLoadError(e.getMessage());
                    }

                    @Override
                    public void onNext(DataResponse<PersonalDebt> personalDebtDataResponse) {
                        dismissProgress();
                        PersonalDebt debt = personalDebtDataResponse.data;
                        // A response without data shows the empty view and leaves the result
                        // fields unchanged.
                        if (debt == null) {
                            showEmptyView();
                        } else {
                            showDebtInfo(debt);
                        }
                    }
                });
    }

    /**
     * Hides the content and the parent group, then shows the error message as a toast.
     */
    public final void onLoadError(String message) {
        dismissLoading();
        hideContent();
        parentGroup.setVisibility(View.GONE);
        ToastUtils.show(message);
    }

    public final void showDebtInfo(PersonalDebt debt) {
        dismissLoading();
        hideEmptyView();

        parentGroup.setVisibility(View.VISIBLE);
        // The reference number is shown only when both parts are present: year "Y" and number "N"
        // give the label followed by "Y-N"; if either is empty the text is cleared.
        if (TextUtils.isEmpty(debt.year) || TextUtils.isEmpty(debt.number)) {
            tvReferenceNumber.setText("");
        } else {
            tvReferenceNumber.setText(getString(R.string.user_reference_number) + debt.year + "-" + debt.number);
        }
        // When details is null the list keeps whatever rows it had before.
        if (debt.details != null) {
            details.clear();
            details.addAll(debt.details);
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
        // The date is the device's current date at display time, formatted with DATE_FORMAT, not a
        // value from the response.
        tvDate.setText(getString(R.string.user_time_and_date) + DateUtils.format(new Date(), DateUtils.DATE_FORMAT));

        // Only "S" shows the detail link and note; "N" and "X" hide them and differ in colour,
        // text and icon; any other code is treated as no data.
        switch (debt.result) {
            //是债务人
            case "S":
                tvResult.setTextColor(ContextCompat.getColor(context, R.color.red_text));
                tvResult.setText(R.string.user_debtor);
                tvDetail.setVisibility(View.VISIBLE);
                tvNote.setVisibility(View.VISIBLE);
                ivIconMemo.setImageResource(R.drawable.ic_user_debt_memo_red);
                break;
            //不是债务人
            case "N":
                tvDetail.setVisibility(View.GONE);
                tvNote.setVisibility(View.GONE);
                tvResult.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvResult.setText(R.string.user_not_debtor);
                ivIconMemo.setImageResource(R.drawable.ic_user_debt_memo_green);
                break;
            case "X":
                tvDetail.setVisibility(View.GONE);
                tvNote.setVisibility(View.GONE);
                tvResult.setTextColor(ContextCompat.getColor(context, R.color.red_text));
                tvResult.setText(R.string.user_no_register_debtor);
                ivIconMemo.setImageResource(R.drawable.ic_user_debt_memo_red);
                break;
            default:
                // The empty view is shown and the parent group hidden, undoing the VISIBLE set at
                // the top of this method.
                showEmptyView();
                //无数据
                tvDetail.setVisibility(View.GONE);
                tvNote.setVisibility(View.GONE);
                parentGroup.setVisibility(View.GONE);
                break;
        }
    }

    public final void showEmptyView() {
        // Inflates the stub only on first use and then sets the empty-data text on every call.
        if (emptyView == null) emptyView = layoutEmptyData.inflate();
        emptyView.setVisibility(View.VISIBLE);
        TextView tv_empty_data = emptyView.findViewById(R.id.tv_empty_data);
        tv_empty_data.setText(R.string.user_empty_data);
    }

    @Override
    public void initListener() {
        super.initListener();


        // The subscription ends on DESTROY through bindUntilEvent; the work happens in doOnNext,
        // so subscribe needs no consumer.
        RxBus.getDefault().toObservable(BusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent busEvent) throws Exception {
                        if (busEvent.getType() == 1001) {
                            PersonalDebtActivity.this.finish();
                        }
                    }
                })
                .subscribe();

    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, PersonalDebtActivity.class);
        return intent;
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter and details list must exist before loadPersonalDebt runs, because its
        // response writes into them.
        initRecyclerView();
        loadPersonalDebt();
    }

}
