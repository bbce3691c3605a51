/*
 * Shows the mailing address and tax number, fetched once from initViews through loadEmailAddress,
 * with onRetry repeating the same fetch. The response's address lines are joined into one text
 * block. If that text is empty, showEmptyState hides the address group and shows a lazily inflated
 * empty view, and showContent does the reverse. A bus event with code 1001 closes the screen.
 */
package mo.gov.dsf.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import core.android.common.api.ApiClient;
import core.android.common.api.ApiService2;
import core.android.common.api.observer.ApiObserver;
import core.android.common.bus.rx.RxBus;
import core.android.common.bus.event.BusEvent;
import core.android.common.util.DateUtils;
import core.android.common.util.ToastUtils;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.user.model.EmailAddress;
import mo.gov.dsf.widget.MemoView;

public class MailingAddressActivity extends CustomActivity {

    @BindView(R.id.group)
    public Group group;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_address)
    public TextView tvAddress;

    @BindView(R.id.tv_date)
    public MemoView tvDate;

    @BindView(R.id.layout_empty_data)
    public ViewStub layoutEmptyData;

    /**
     * Null until showEmptyState inflates the stub. A ViewStub can be inflated only once, so the
     * inflated view is kept and reused.
     */
    public View emptyDataView;

    public static Intent createIntent(Context context) {
        return new Intent(context, MailingAddressActivity.class);
    }

    @Override
    public void initLayout() {
        setContentLayout(R.layout.activity_user_mailing_address, getString(R.string.user_mailing_address));
    }

    @Override
    public void onRetry() {
        loadEmailAddress();
    }

    public final void loadEmailAddress() {
        showLoading(getString(R.string.loading));
        // The request is disposed on DESTROY and runs on the IO scheduler, with callbacks on the
        // main thread because they update views.
        ApiClient.getInstance().create(ApiService2.class)
                .getMailingAddress()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.RESPONSE_TRANSFORMER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<EmailAddress>>() {
                    @Override
                    public void onFailure(ExceptionHandle.ApiException e) {
                        // On failure, the loading indicator is hidden, the error view is shown and
                        // the message appears as a toast.
                        MailingAddressActivity.this.hideLoading();
                        MailingAddressActivity.this.showErrorView();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(DataResponse<EmailAddress> response) {
                        MailingAddressActivity.this.hideLoading();
                        MailingAddressActivity.this.showNormalView();
                        // The as-of date is the device's current date when the response arrives,
                        // not a date taken from the response.
                        tvDate.setHtmlMemo(getString(R.string.user_data_as_of, DateUtils.format(new Date())));
                        // When data is null, the address and empty views keep their current
                        // visibility; only the memo date above changes.
                        if (response.data != null) {
                            String address = "";
                            if (response.data.address != null) {
                                // Each line gets a trailing newline, e.g. [A, B] becomes "A\nB\n".
                                // A null or empty list leaves the text empty, which leads to the
                                // empty state.
                                for (String addre : response.data.address) {
                                    address += addre + "\n";
                                }
                            }
                            if (!TextUtils.isEmpty(address)) {
                                tvAddress.setText(address);
                                MailingAddressActivity.this.hideLoading();
                                showContent();
                            } else {
                                showEmptyState();
                            }
                            // The tax-number title is set only when cntb is non-empty, whether or
                            // not an address was found; otherwise it keeps its current text.
                            if (!TextUtils.isEmpty(response.data.cntb)) {
                                tvTitle.setText(getString(R.string.user_tax_number, response.data.cntb));
                            }
                        }
                    }
                });
    }

    public final void showEmptyState() {
        if (emptyDataView == null) {
            emptyDataView = layoutEmptyData.inflate();
        }
        // A Group sets the visibility of every view it references, so the address block disappears
        // as one unit.
        group.setVisibility(View.GONE);

        emptyDataView.setVisibility(View.VISIBLE);
        ((TextView) emptyDataView.findViewById(R.id.tv_empty_data)).setText(R.string.user_empty_data);
    }

    public final void showContent() {
        // The empty view exists only if it was inflated earlier, so it is hidden only then.
        if (emptyDataView != null) {
            emptyDataView.setVisibility(View.GONE);
        }
        group.setVisibility(View.VISIBLE);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Close-on-1001 listener, bound until DESTROY so it ends with the activity.
        RxBus.getInstance()
                .toObservable(BusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent event) throws Exception {
                        //事件代碼1001時關閉頁面
                        if (event.getCode() == 1001) {
                            finish();
                        }
                    }
                })
                .subscribe();
    }

    @Override
    public void initViews() {
        super.initViews();

        loadEmailAddress();
    }
}
