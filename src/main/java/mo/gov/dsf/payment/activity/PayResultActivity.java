/*
 * Shows the result of a payment. It reads a serialized PayResultExtra from the launching Intent,
 * sets a status headline, and fills a RecyclerView list of TableItem rows with payment details.
 * When present, it also adds tax details from either a voucher or a tax return inquiry. On each
 * resume it re-reads the extra, renders it at once, and then asks the server for a fresh voucher
 * or inquiry, rendering again when the reply or an error arrives; a bus event with code 8001
 * starts the same refresh. The screenshot button first obtains storage permission through
 * EasyPermissions, then draws the whole scroll view content into a bitmap that BitmapSaver writes
 * off the main thread.
 */
package mo.gov.dsf.payment.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.core.api.ApiClient;
import app.shared.core.api.ApiService;
import app.shared.core.api.observer.ApiObserver;
import app.shared.core.event.bus.BusEvent;
import app.shared.core.log.Logger;
import app.shared.core.payment.tax.adapter.TableItemAdapter;
import app.shared.core.payment.tax.adapter.TableItemHelper;
import app.shared.core.payment.tax.manager.PaymentManager;
import app.shared.core.payment.util.BitmapSaver;
import app.shared.core.user.manager.UserManager;
import app.shared.core.util.AmountFormatter;
import app.shared.core.util.DateUtils;
import app.shared.core.util.DialogUtils;
import app.shared.core.util.LanguageUtils;
import app.shared.core.util.ToastUtils;

import butterknife.BindView;

import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.payment.model.PayResultExtra;
import mo.gov.dsf.payment.tax.OrderStatus;
import mo.gov.dsf.payment.tax.PayTools;
import mo.gov.dsf.payment.tax.TaxType;
import mo.gov.dsf.payment.tax.adapter.TableItem;
import mo.gov.dsf.payment.tax.adapter.Voucher;
import mo.gov.dsf.setting.manager.AppInfoManager;
import mo.gov.dsf.setting.model.PayIcon;
import mo.gov.dsf.user.model.TaxReturnInquiry;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * The six view fields are assigned by PayResultActivity_ViewBinding. Row data lives in tableItems,
 * which is shared with adapter.
 */
public class PayResultActivity extends CustomActivity implements EasyPermissions.PermissionCallbacks {

    // region Constants

    private static final int REQUEST_CODE_STORAGE = 180;

    // endregion

    // region Constants

    private static final String DATA_EXTRA = "DATA_EXTRA";

    // endregion

    // region Member Fields

    @BindView(R.id.btn_return)
    public FancyButton btnReturn;
    @BindView(R.id.scrollView)
    public NestedScrollView mScrollView;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.btn_screenshot)
    public FancyButton btnScreenshot;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.iv_icon)
    public AppCompatImageView ivIcon;

    /**
     * Assigned only in readExtra. While it is null, checkStatus and renderResult return without
     * doing anything. The network callbacks replace its voucher or inquiry field in place before
     * re-rendering.
     */
    public PayResultExtra payExtra;

    public TableItemAdapter adapter;
    /**
     * renderResult only clears and refills this list, never reassigning it, and then notifies the
     * adapter that was given it in initAdapter.
     */
    public List<TableItem> tableItems;

    // endregion

    // region External Methods

    public static void start(Context context, PayResultExtra payExtra) {
        // The extra goes in under DATA_EXTRA as a Serializable, which is the key and type
        // readExtra reads back.
        Intent starter = new Intent(context, PayResultActivity.class);
        starter.putExtra(DATA_EXTRA, payExtra);
        context.startActivity(starter);
    }

    // endregion

    // region Lifecycle

    @Override
    public void initContentView() {
        setContentLayout(R.layout.activity_payment_pay_result, getString(R.string.payment_pay_result));
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onPostCreate() {
        super.onPostCreate();

        // renderResult uses tableItems and adapter without null checks, so this setup has to run
        // before any render.
        initAdapter();
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // throttleFirst keeps only the first event in each two-second window, so a quick double
        // tap calls finish once; bindUntilEvent disposes the subscription on DESTROY.
        f.m.b.c.a.a(btnReturn)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });

        // The same two-second throttle stops a burst of taps from starting several permission
        // requests or saves.
        f.m.b.c.a.a(btnScreenshot)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        requestStoragePermission();
                    }
                });
    }

    public final void initAdapter() {
        tableItems = new ArrayList<>();
        adapter = new TableItemAdapter(mContext, tableItems);

        // A LinearLayoutManager lays the rows out as one vertical list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onResumeSetup() {
        super.onResumeSetup();

        // The extra is read again on every resume, and the local data is drawn before checkStatus
        // fetches fresher data and draws a second time.
        readExtra(getIntent());
        renderResult();
        checkStatus();
    }

    // endregion

    // region onMessageEvent

    @Override
    public void onMessageEvent(BusEvent busEvent) {
        super.onMessageEvent(busEvent);

        // Only code 8001 is acted on here; any other event gets just the superclass handling.
        if (busEvent.getCode() == 8001) {
            checkStatus();
        }
    }

    // endregion

    // region onPermissionsDenied

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Only the storage request code is handled. When some permission is permanently denied, a
     * dialog tagged with REQUEST_CODE_STORAGE is shown; an ordinary denial is only logged.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Logger.log(TAG, "onPermissionsDenied: " + requestCode + " >> " + perms);

        switch (requestCode) {
            case REQUEST_CODE_STORAGE:
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    Logger.log(TAG, "onPermissionsDenied:  權限不再詢問");
                    DialogUtils.show(this, getString(R.string.payment_scrennsh_permission_failure), REQUEST_CODE_STORAGE);
                } else {
                    Logger.log(TAG, "onPermissionsDenied:  用戶拒絕權限");
                }
                break;
        }
    }

    // endregion

    // region Methods

    public final void checkStatus() {
        // Chooses a single refresh path: voucher first, inquiry only when there is no voucher, and
        // otherwise just a local render.
        Logger.log(TAG, "checkStatus start");

        if (payExtra == null) {
            return;
        }

        ApiService service = ApiClient.getInstance().create("https://eserv5.payment.example/mtws20vnd/", ApiService.class, false);


        // Both remote paths call refreshView from onError as well, so the loading indicator is
        // hidden and the held data is redrawn even when the request fails.
        if (payExtra.voucher != null) {
            showLoading(" ");
            // The user's AAID is sent only when someone is logged in; otherwise an empty string
            // goes in its place.
            service.getVoucher(payExtra.voucher.getVoucherNo(), UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUser().getAAID() : "")
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<Voucher>() {
                        @Override
                        public void onError(ExceptionHandle.ApiException e) {
                            hideLoading();
                            refreshView(PayResultActivity.this);
                        }

                        @Override
                        public void onNext(Voucher voucher) {
                            hideLoading();
                            // A null voucher hides the loading indicator but skips the re-render,
                            // so the screen keeps what onResumeSetup drew.
                            if (voucher != null) {
                                getPayExtra(PayResultActivity.this).voucher = voucher;
                                refreshView(PayResultActivity.this);
                            }
                        }
                    });
        } else if (payExtra.inquiry != null) {
            showLoading(" ");
            PaymentManager.getInstance().getTaxReturnInquiry()
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<DataResponse<TaxReturnInquiry>>() {
                        @Override
                        public void onError(ExceptionHandle.ApiException e) {
                            hideLoading();
                            refreshView(PayResultActivity.this);
                        }

                        @Override
                        public void onNext(DataResponse<TaxReturnInquiry> inquiryResponse) {
                            hideLoading();

                            // The merge runs only when the response status flag is true.
                            // mergeInquiry receives the server data and the held inquiry, and the
                            // held object is then logged as JSON.
                            if (inquiryResponse.status) {
                                PaymentManager paymentManager = PaymentManager.getInstance();
                                TaxReturnInquiry inquiry = getPayExtra(PayResultActivity.this).inquiry;
                                paymentManager.mergeInquiry(inquiryResponse.data, inquiry);
                                Logger.log(getLogTag(PayResultActivity.this), new Gson().toJson(inquiry));
                                getPayExtra(PayResultActivity.this).inquiry = inquiry;
                            }

                            // The re-render happens whether or not the status was true.
                            refreshView(PayResultActivity.this);
                        }
                    });
        } else {
            // With neither voucher nor inquiry there is nothing to fetch, so only the local data
            // is rendered.
            renderResult();
        }
    }

    public final void renderResult() {
        if (payExtra == null) {
            return;
        }

        // The headline shows success text when PaymentManager.isSuccess accepts the status. Y or C
        // show processing, and any other status is inserted into the failure text. A null
        // orderStatus leaves the headline unchanged.
        OrderStatus orderStatus = payExtra.orderStatus;
        if (orderStatus != null) {
            if (PaymentManager.isSuccess(orderStatus.getStatus())) {
                tvMoney.setText(getString(R.string.payment_success));
            } else if (payExtra.orderStatus == OrderStatus.Y
                    || payExtra.orderStatus == OrderStatus.C) {
                // 這里只有2個 STATUS 是顯示為 處理中, 所以才需要這樣
                tvMoney.setText(getString(R.string.payment_pay_processing));
            } else {
                tvMoney.setText(getString(R.string.payment_failure, orderStatus.getStatus()));
            }
        }

        // Clearing first stops rows from being duplicated, since this method runs on every resume
        // and again after each refresh.
        tableItems.clear();

        // This three-argument form with two zeros is the one this class uses for every section
        // title row.
        tableItems.add(new TableItem(0, 0, getString(R.string.payment_info)));

        String orderDate;
        // A null or empty orderDate shows the processing text in place of a date; otherwise the
        // value is parsed and reformatted with DateUtils.PATTERN.
        if (!TextUtils.isEmpty(payExtra.orderDate)) {
            orderDate = DateUtils.format(DateUtils.parse(payExtra.orderDate), DateUtils.PATTERN);
        } else {
            orderDate = getString(R.string.payment_pay_processing);
        }
        tableItems.add(new TableItem(getString(R.string.pay_last_date), orderDate));
        tableItems.add(new TableItem(getString(R.string.payment_amount), AmountFormatter.format(payExtra.amount, true)));
        int resId = 0;
        String icon = "";
        String text = "";
        // The payment-tool row is added only when payTools is set. An enum value with no case here
        // leaves text empty and resId at 0.
        if (payExtra.payTools != null) {
            switch (payExtra.payTools) {
                case BOC:
                    text = getString(R.string.payment_chinese_bank);
                    resId = R.drawable.ic_payment_chinese_bank;
                    break;
                case MPAY:
                    text = "MPay";
                    resId = R.drawable.ic_payment_mpay;
                    break;
                case BNU:
                    text = getString(R.string.payment_bnu);
                    resId = R.drawable.ic_payment_bnu_25dp;
                    break;
                // For GOV, the first PayIcon whose code equals govPayTools supplies the icon URL
                // and a label of pay_gov, then "-\n", then getNameCn when LanguageUtils.isChinese
                // is true or getNamePt otherwise.
                case GOV:
                    resId = R.drawable.ic_gov_pay;

                    List<PayIcon> payIcons = AppInfoManager.getInstance().getPaymentToolIcons();
                    for (PayIcon payIcon : payIcons) {
                        if (payIcon.getCode().equals(payExtra.govPayTools)) {
                            icon = payIcon.getIcon();

                            StringBuilder sb = new StringBuilder();
                            sb.append(getString(R.string.pay_gov))
                                    .append("-\n");
                            if (LanguageUtils.isChinese(mContext)) {
                                sb.append(payIcon.getNameCn());
                            } else {
                                sb.append(payIcon.getNamePt());
                            }

                            text = sb.toString();
                            break;
                        }
                    }

                    // This fallback runs when no icon matched. The label is plain pay_gov, or
                    // pay_gov + "-\n" + govPayTools when govPayTools is non-empty; for example, an
                    // unmatched code "X" gives pay_gov followed by "-\nX".
                    if (TextUtils.isEmpty(text)) {
                        if (TextUtils.isEmpty(payExtra.govPayTools)) {
                            text = getString(R.string.pay_gov);
                        } else {
                            text = getString(R.string.pay_gov) + "-\n" + payExtra.govPayTools;
                        }
                    }

                    break;
            }
            // The drawable id is always set, while a remote icon URL is attached only when a GOV
            // entry matched.
            TableItem item = new TableItem(getString(R.string.payment_tools), text);
            item.setIconRes(resId);
            if (!TextUtils.isEmpty(icon)) {
                item.setIconUrl(icon);
            }
            tableItems.add(item);
        }
        // A null or empty number or phone is shown as an empty string.
        tableItems.add(new TableItem(getString(R.string.payment_number), TextUtils.isEmpty(payExtra.no) ? "" : payExtra.no));
        tableItems.add(new TableItem(getString(R.string.payment_phone_1), TextUtils.isEmpty(payExtra.phone) ? "" : payExtra.phone));
        tableItems.add(new TableItem(getString(R.string.payment_reivce_page), getString(payExtra.isAgree ? R.string.payment_no_receive : R.string.payment_receive)));

        // Voucher rows take precedence over inquiry rows, which matches the order checkStatus
        // uses.
        if (payExtra.voucher != null) {
            tableItems.add(new TableItem(0, 0, getString(R.string.payment_tax_info)));

            Voucher item = payExtra.voucher;
            TableItem headerItem = TableItemHelper.getHeaderItem(item.getTaxType());
            // The header item contributes only its title, shown with an empty value, before the
            // rows from getVoucherItems.
            tableItems.add(new TableItem(headerItem.getTitle(), ""));
            tableItems.addAll(TableItemHelper.getVoucherItems(item, item.getTaxType(), false, true));

        } else if (payExtra.inquiry != null) {
            addTaxInfo(payExtra.inquiry);
        }

        // A single whole-list notify is used because the rows are rebuilt from scratch rather than
        // diffed.
        adapter.notifyDataSetChanged();
    }

    public final void readExtra(Intent intent) {
        // A missing Intent or extra leaves payExtra as it was, so any earlier value survives.
        if (intent == null || !intent.hasExtra(DATA_EXTRA)) {
            return;
        }

        payExtra = (PayResultExtra) intent.getSerializableExtra(DATA_EXTRA);
    }

    /**
     * Because of this annotation, EasyPermissions calls the method again once REQUEST_CODE_STORAGE
     * is granted. A granted request therefore ends in saveScreenshot here, while
     * onPermissionsGranted stays empty.
     */
    @AfterPermissionGranted(REQUEST_CODE_STORAGE)
    public void requestStoragePermission() {
        boolean storage = EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (storage) {
            saveScreenshot();
        } else {
            // When the permission is missing, a rationale with allow and reject buttons comes
            // before the system prompt.
            PermissionRequest.Builder builder = new PermissionRequest.Builder(this, REQUEST_CODE_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            builder.setRationale(getString(R.string.permission_storage_message));
            builder.setPositiveButtonText(R.string.allow);
            builder.setNegativeButtonText(R.string.reject);
            EasyPermissions.requestPermissions(builder.build());
        }
    }

    public final void saveScreenshot() {
        // The permission is checked again because this method is also reached from
        // onActivityResult, where it may still be missing.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }

        int viewHeight = 0;

        // The height is the sum of the scroll view's children, so the full scrolled content is
        // captured and not only the viewport; for example, a 2400 px child inside a 1200 px window
        // yields a 2400 px bitmap.
        for (int i = 0; i < mScrollView.getChildCount(); i++) {
            viewHeight += mScrollView.getChildAt(i).getHeight();
        }

        try {
            // ARGB_8888 uses 4 bytes per pixel, so a 1080 x 2400 capture needs about 10 MB; this
            // is why OutOfMemoryError is caught below.
            Bitmap bitmap = Bitmap.createBitmap(mScrollView.getWidth(), viewHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            mScrollView.draw(canvas);

            // Saving runs on a new thread, and the result toast is shown on the main thread. An
            // error is reported with the same failure toast as a false result.
            BitmapSaver.save(bitmap)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isSuccess) throws Exception {
                            if (isSuccess) {
                                ToastUtils.show(getString(R.string.payment_screenshot));
                            } else {
                                ToastUtils.show(getString(R.string.payment_screenshot_faliure));
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtils.show(getString(R.string.payment_screenshot_faliure));
                        }
                    });
        } catch (OutOfMemoryError e) {
            ToastUtils.show(getString(R.string.payment_screenshot_faliure));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // back from the app settings screen
            case 16061:
                // saveScreenshot makes its own permission check and returns quietly if the user
                // came back without granting.
                saveScreenshot();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions invoke the callbacks above and the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    // endregion

    // region Internal Methods

    public final void addTaxItems(TaxType taxType, List<TaxReturnInquiry.Inquiry> inquiries) {
        // A null or empty list adds nothing at all, not even its header row.
        if (inquiries == null || inquiries.size() == 0) {
            return;
        }

        tableItems.add(
                new TableItem(
                        TableItemHelper.getHeaderItem(taxType).getTitle(),
                        ""
                )
        );

        // A separator goes before every inquiry except the first. For example, three inquiries
        // give: header, rows 1, separator, rows 2, separator, rows 3, then the plain closing item.
        for (int j = 0; j < inquiries.size(); j++) {
            TaxReturnInquiry.Inquiry inquiry = inquiries.get(j);
            if (j != 0) {
                tableItems.add(TableItemHelper.getSeparator(taxType.getType()));
            }

            tableItems.addAll(TableItemHelper.getInquiryItems(inquiry, taxType));
        }

        // A blank item marked plain closes each non-empty group.
        TableItem item = new TableItem();
        item.asPlainItem();
        tableItems.add(item);
    }

    // endregion

    // region Static Methods

    public static void refreshView(PayResultActivity activity) {
        // These static helpers let the anonymous observers in checkStatus reach this instance's
        // render method, extra and TAG through an explicit activity argument.
        activity.renderResult();
    }

    public static PayResultExtra getPayExtra(PayResultActivity activity) {
        return activity.payExtra;
    }

    public static String getLogTag(PayResultActivity activity) {
        return activity.TAG;
    }

    // endregion

    public void addTaxInfo(TaxReturnInquiry inquiry){
        // After the section title, one group is added per non-empty list, in fixed order:
        // SalesTax, HousingTax, IncomeTax, EmploymentTax, LandRentTax. Null lists are skipped by
        // addTaxItems.
        tableItems.add(new TableItem(0, 0, getString(R.string.payment_tax_info)));

        addTaxItems(TaxType.SalesTax, inquiry.CIList);
        addTaxItems(TaxType.HousingTax, inquiry.CPUList);
        addTaxItems(TaxType.IncomeTax, inquiry.ICdRList);
        addTaxItems(TaxType.EmploymentTax, inquiry.IPList);
        addTaxItems(TaxType.LandRentTax, inquiry.RFList);
    }
}
