/*
 * Shows the items and total of a tax payment before paying, built from either a Voucher or a
 * TaxReturnInquiry placed in the intent by the two start methods. bindData, run from refreshData,
 * clears and refills the items list shared with the adapter from initAdapter, sums totalAmount and
 * chooses the status text. The confirm button, throttled in initListeners, runs checkAndPay.
 * checkAndPay asks AppInfoManager whether payment may start, then passes the voucher or inquiry
 * and totalAmountText to PaymentManager. Bus codes 8000, and 1001 for an inquiry, close the
 * screen.
 */
package mo.gov.dsf.payment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.common.api.observer.ApiObserver;
import app.core.common.event.model.BusEvent;
import app.core.common.log.Logger;
import app.core.common.payment.manager.PaymentManager;
import app.core.common.payment.table.adapter.TableItemAdapter;
import app.core.common.payment.table.adapter.TableItemHelper;
import app.core.common.util.AmountFormatter;
import app.core.common.util.LanguageUtils;
import app.core.common.util.ToastUtils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.payment.tax.TaxStatus;
import mo.gov.dsf.payment.tax.TaxType;
import mo.gov.dsf.payment.tax.adapter.TableItem;
import mo.gov.dsf.payment.tax.adapter.Voucher;
import mo.gov.dsf.setting.manager.AppInfoManager;
import mo.gov.dsf.user.model.TaxReturnInquiry;

public class PaidConfirmActivity extends CustomActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.btn_confirm)
    public FancyButton btnConfirm;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.tv_status_tag)
    public TextView tvStatusTag;

    public List<TableItem> items;
    public TableItemAdapter adapter;
    /**
     * The total rounded up to two decimals; it is also the amount passed to PaymentManager.
     */
    public String totalAmountText = "0";//总应缴金额
    /**
     * Either the voucher's localized status or the status of the last inquiry added by
     * addTaxItems.
     */
    public String statusText = "";//支付状态
    /**
     * bindData fills voucher or inquiry depending on which extra the intent carries, with the
     * voucher extra checked first; checkAndPay uses them in the same order.
     */
    public Voucher voucher;
    public TaxReturnInquiry inquiry;
    /**
     * Reset to zero at the start of each bindData, then increased by the voucher total or each
     * inquiry amount.
     */
    public BigDecimal totalAmount = new BigDecimal("0");

    /**
     * The extra key must match the one bindData checks for; bindData reads the value back with
     * getSerializableExtra.
     */
    public static void startWithVoucher(Context context, Voucher voucher) {
        Intent intent = new Intent(context, PaidConfirmActivity.class);
        intent.putExtra("EXTRA_VOUCHER", voucher);
        context.startActivity(intent);
    }

    public static void startWithInquiry(Context context, TaxReturnInquiry voucher) {
        Intent intent = new Intent(context, PaidConfirmActivity.class);
        intent.putExtra("EXTRA_TAXRETURNINQUIRY", voucher);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setLayoutWithTitle(R.layout.activity_payment_paid_confirm, getString(R.string.payment_voucher));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields; views used before this line would still be null.
        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // throttleFirst lets only the first click in each 2-second window through, so a double tap
        // does not start two payment checks. addDisposable holds the subscription.
        addDisposable(f.m.b.c.a.a(btnConfirm)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        checkAndPay();
                    }
                }));
    }

    @Override
    public void refreshData() {
        super.refreshData();
        bindData();
    }

    @Override
    public void initViews() {
        super.initViews();
        initAdapter();
    }

    @Override
    public void onEvent(BusEvent event) {
        super.onEvent(event);
        switch (event.getCode()) {
            // For code 1001 only the inquiry flow closes, and a voucher screen stays open; code
            // 8000 closes either.
            case 1001:
                if (inquiry != null) {
                    finish();
                }
                break;
            case 8000:
                finish();
                break;
        }
    }

    /**
     * The adapter keeps the same items list that bindData clears and refills, so this must run
     * before bindData and notifyDataSetChanged is then enough.
     */
    public final void initAdapter() {
        items = new ArrayList<>();
        adapter = new TableItemAdapter(context, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void bindData() {
        items.clear();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        //清空取值
        totalAmount = new BigDecimal("0");
        // This default stays when no inquiry list has entries; the voucher and inquiry branches
        // replace it.
        statusText = getString(R.string.payment_type_A);
        boolean isChinese = LanguageUtils.isChinese(context);
        if (intent.hasExtra("EXTRA_VOUCHER")) {
            voucher = (Voucher) intent.getSerializableExtra("EXTRA_VOUCHER");
            statusText = voucher.getLocalizedStatus(isChinese);
            // The confirm button is only kept for status A. Statuses B02 and B03 additionally show
            // a tag with their own text.
            if (!TextUtils.equals(voucher.getStatus(), TaxStatus.A.getStatus())) {
                btnConfirm.setVisibility(View.GONE);
            }
            if (TextUtils.equals(voucher.getStatus(), TaxStatus.B02.getStatus())) {
                tvStatusTag.setVisibility(View.VISIBLE);
                tvStatusTag.setText(R.string.payment_tag_1);
            }
            if (TextUtils.equals(voucher.getStatus(), TaxStatus.B03.getStatus())) {
                tvStatusTag.setVisibility(View.VISIBLE);
                tvStatusTag.setText(R.string.payment_tag_2);
            }
            if (TextUtils.equals(voucher.getStatus(), TaxStatus.A.getStatus())) {
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.red_text));
            } else if (TextUtils.equals(voucher.getStatus(), TaxStatus.I.getStatus())
                    || TextUtils.equals(voucher.getStatus(), TaxStatus.P.getStatus())) {
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            } else {
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
            // new BigDecimal(String) throws NumberFormatException when the voucher total is not a
            // number.
            totalAmount = totalAmount.add(new BigDecimal(voucher.getTotalAmount()));
            items.addAll(TableItemHelper.createVoucherItems(voucher, voucher.getTaxType()));
        } else if (intent.hasExtra("EXTRA_TAXRETURNINQUIRY")) {
            inquiry = (TaxReturnInquiry) intent.getSerializableExtra("EXTRA_TAXRETURNINQUIRY");
            // Each call adds a title, the rows and the amounts of one tax list, so the call order
            // is the order shown on screen.
            addTaxItems(TaxType.SalesTax, isChinese, inquiry.CIList);
            addTaxItems(TaxType.HousingTax, isChinese, inquiry.CPUList);
            addTaxItems(TaxType.IncomeTax, isChinese, inquiry.ICdRList);
            addTaxItems(TaxType.EmploymentTax, isChinese, inquiry.IPList);
            addTaxItems(TaxType.LandRentTax, isChinese, inquiry.RFList);
        } else {
            // An intent with neither extra has nothing to show, so the screen closes.
            finish();
            return;
        }
        // ROUND_UP rounds away from zero, so 12.341 becomes 12.35 and 12.3 becomes 12.30.
        totalAmountText = totalAmount.setScale(2, BigDecimal.ROUND_UP).toString();
        tvMoney.setText(AmountFormatter.format(totalAmountText, false));
        tvStatus.setText(statusText);
        // A zero total hides the confirm button, even for a voucher with status A.
        if (totalAmount.doubleValue() == 0) {
            btnConfirm.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Skips null or empty lists. Otherwise it adds the tax title, then each inquiry's rows with a
     * divider before every inquiry after the first. Blank amounts are not summed. For example, two
     * inquiries with amounts 100 and blank add 100 and produce title, rows, divider, rows.
     * statusText ends as the last inquiry's status.
     */
    public final void addTaxItems(TaxType taxType, boolean isChinese, List<TaxReturnInquiry.Inquiry> inquiries) {
        if (inquiries == null || inquiries.isEmpty()) return;
        items.add(TableItemHelper.createTitleItem(taxType));
        for (int i = 0; i < inquiries.size(); i++) {
            TaxReturnInquiry.Inquiry inquiry = inquiries.get(i);
            if (!TextUtils.isEmpty(inquiry.amount)) {
                totalAmount = totalAmount.add(new BigDecimal(inquiry.amount));
            }
            if (i != 0)
                items.add(TableItemHelper.createDivider(taxType.getType()));
            items.addAll(TableItemHelper.createInquiryItems(inquiry, taxType));
            statusText = isChinese ? inquiry.payStatusChn : inquiry.payStatusPor;
        }
    }

    /**
     * Shows a loading view while AppInfoManager is asked, and binds the call to the activity's
     * DESTROY event. An error hides loading and toasts the exception message, or the error code
     * when there is none. A false result only hides loading; true starts payment with the voucher
     * if set, else the inquiry.
     */
    public final void checkAndPay() {
        showLoading(" ");
        AppInfoManager.getInstance()
                .checkPayment()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onError(ExceptionHandle.ApiException ex) {
                        Logger.error(tag, "Check", ex);
                        hideLoading();
                        ToastUtils.show(!TextUtils.isEmpty(ex.getMessage()) ? ex.getMessage() : getString(R.string.error_Error, "" + ex.errorCode));
                    }

                    @Override
                    public void onNext(Boolean res) {
                        hideLoading();
                        if (res) {
                            if (voucher != null) {
                                PaymentManager.getInstance().startPayment(context, false, null, null, voucher, totalAmountText);
                            } else if (inquiry != null) {
                                PaymentManager.getInstance().startPayment(context, false, null, inquiry, null, totalAmountText);
                            }
                        }
                    }
                });
    }
}
