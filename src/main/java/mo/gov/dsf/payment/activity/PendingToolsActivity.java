/*
 * Runs one payment for a voucher, a tax return inquiry or an RN data map. It collects a phone
 * number, an agreement flag and a payment tool, creates a server order, fetches pay info for the
 * chosen tool, and hands off to an external app, a web view or a URL. The usual path is
 * requestPay, then showConfirmPayDialog, then createOrder or continuePay, then startPayment, then
 * payWithTool. Results come back through onActivityResult, bus events and PayingDialog callbacks;
 * these query the server and end in handlePayResult. orderNo, payChannel and payInfos describe the
 * live order; onSaveInstanceState saves them and onCreate restores them before super.onCreate.
 */
package mo.gov.dsf.payment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixmeto.sdk.ZGBankPayManager;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import core.app.base.account.manager.UserManager;
import core.app.base.api.ApiClient;
import core.app.base.api.ApiService;
import core.app.base.api.observer.ApiObserver;
import core.app.base.common.bus.RxBus;
import core.app.base.common.event.BankEvent;
import core.app.base.common.event.BusEvent;
import core.app.base.common.storage.SpUtils;
import core.app.base.log.Logger;
import core.app.base.payment.channel.PayStatusReporter;
import core.app.base.payment.channel.PaymentManager;
import core.app.base.payment.data.order.OrderManager;
import core.app.base.util.AmountFormatter;
import core.app.base.util.DateUtils;
import core.app.base.util.DialogUtils;
import core.app.base.util.QrCodeParser;
import core.app.base.util.ToastUtils;
import core.app.base.widget.recycler.AdapterViewHolder;
import core.app.base.widget.recycler.RecyclerAdapter;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.application.BaseApplication;
import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.main.activity.SchemeActivity;
import mo.gov.dsf.main.activity.WebViewActivity;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.payment.dialog.PayingDialog;
import mo.gov.dsf.payment.model.OrderNo;
import mo.gov.dsf.payment.model.PayResultExtra;
import mo.gov.dsf.payment.tax.OrderStatus;
import mo.gov.dsf.payment.tax.PayTools;
import mo.gov.dsf.payment.tax.adapter.Voucher;
import mo.gov.dsf.setting.manager.AppInfoManager;
import mo.gov.dsf.setting.model.PayIcon;
import mo.gov.dsf.user.model.TaxReturnInquiry;
import mo.gov.dsf.user.model.UserProfile;

public class PendingToolsActivity extends CustomActivity implements PayingDialog.PayingCallback {

    /**
     * payWithGov passes this request code to WebViewActivity.start. onActivityResult acts only on
     * results that carry this code and RESULT_OK.
     */
    public static int payRequestCode = 12345;
    @BindView(R.id.btn_pay)
    public FancyButton btnPay;
    @BindView(R.id.et_phone)
    public AppCompatEditText etPhone;
    @BindView(R.id.checkbox_agree)
    public AppCompatCheckBox checkboxAgree;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.recycler_view_icon)
    public RecyclerView mRecyclerViewIcon;
    /**
     * Backing list for iconAdapter. loadPayIcons changes this same instance in place and then
     * notifies the adapter, so it must never be swapped for a new list after initIconList.
     */
    public List<String> icons;
    public RecyclerAdapter<String> iconAdapter;
    /**
     * Filled from EXTRA_VOUCHER. createOrder uses it to build the order body, startPayment uses it
     * for the tax code, and handlePayResult passes it to the result page.
     */
    public Voucher voucher;
    @BindView(R.id.tools_group)
    public Group toolsGroup;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Holds at most one dialog at a time. showConfirmPayDialog and showWaiverDialog dismiss the
     * previous one before they replace it.
     */
    public AlertDialog alertDialog;
    @BindView(R.id.rb_boc)
    public AppCompatRadioButton rbBoc;
    @BindView(R.id.radio_group)
    public RadioGroup rbPayTool;
    @BindView(R.id.tv_phone_title)
    public TextView tvPhoneTitle;
    /**
     * showPayingDialog replaces it after a delay. After recreation, onCreate reattaches it from
     * the fragment manager by TAG.
     */
    public PayingDialog payingDialog;
    @BindView(R.id.phone_group)
    public Group phoneGroup;
    /**
     * Empty or null means no live order, and most order methods return early in that case. Always
     * change it through setOrderNo so the copy stored in SpUtils stays in step. It is cleared on
     * expiry, on a confirmed cancel and in onDestroy.
     */
    public String orderNo;   //订单号
    /**
     * startExpireTimer sets this from onSubscribe. Disposing it stops the previous 15-minute
     * countdown before a new order starts its own.
     */
    public Disposable timerDisposable;
    public String amount;
    /**
     * Pay info string cached per tool for the current order. startOrRetryPayment reuses a cached
     * entry instead of asking the server again, and a confirmed cancel clears the map. It survives
     * recreation as JSON.
     */
    public Map<PayTools, String> payInfos = new HashMap<>();
    /**
     * Set only by readIntentData when EXTRA_RN_DATA is present. In this mode rnData is the
     * create-order body, and handlePayResult writes the result keys back into the same map.
     */
    public boolean rnMode = false;
    public HashMap<String, Object> rnData; //rn data
    /**
     * Set from the server's paymentTime when the order succeeds, or from the current time in
     * queryPayResult when none is given. It is passed on to the result page.
     */
    public String orderDate = "";
    public TaxReturnInquiry taxReturnInquiry;
    public String phone;
    /**
     * Taken from the createOrder response. In RN mode it is returned as "applicationNo".
     */
    public String referenceNo = "";
    /**
     * Tool chosen in the radio group. It stays GOV until the user picks another one.
     */
    public PayTools payTool = PayTools.GOV;
    public boolean agreed;
    /**
     * Name of the tool that pay info was last requested or launched with for this order. It can
     * differ from payTool when the user switches tools, and continuePay compares the two to decide
     * whether the order must be checked first.
     */
    public String payChannel = "";
    /**
     * Set by the expire timer 15 minutes after an order is created. startExpireTimer resets it.
     */
    public boolean expired = false;

    public static void start(Context context, String amount, boolean isToH5, Voucher voucher,
            TaxReturnInquiry taxReturnInquiry, HashMap<String, Object> rnData) {
        // readIntentData checks the voucher first, then the tax return inquiry, then the RN data,
        // so when several are given only the first one found is used. The RN map travels as a JSON
        // string.
        Intent intent = new Intent(context, PendingToolsActivity.class);
        if (voucher != null) {
            intent.putExtra("EXTRA_VOUCHER", voucher);
        }
        if (taxReturnInquiry != null) {
            intent.putExtra("EXTRA_TAXRETURNINQUIRY", taxReturnInquiry);
        }
        if (rnData != null) {
            intent.putExtra("EXTRA_RN_DATA", new Gson().toJson(rnData));
        }
        intent.putExtra("EXTRA_AMOUNT", amount);
        intent.putExtra("EXTRA_IS_TOH5", isToH5);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        // Reads the intent directly rather than rnMode, so the title does not depend on whether
        // readIntentData has already run.
        boolean isRN = getIntent().hasExtra("EXTRA_RN_DATA");
        setLayoutWithTitle(R.layout.activity_payment_pay_detail, getString(isRN ?
                R.string.payment_pay_m_detail : R.string.payment_pay_detail));
    }

    public final void handlePayResult(OrderStatus orderStatus, OrderNo no) {
        // Three routes. In RN mode the result goes back to RN on bus code 7005. Without an order
        // number it opens the result page or the main screen. Otherwise it builds a PayResultExtra
        // and opens PayResultActivity.
        if (rnMode) {
            //RN交易,返回相关参数到RN
            rnData.put("BankName", payTool.name());
            // As written, "ReferenceNo" receives the order number, while referenceNo from
            // createOrder goes under "applicationNo".
            rnData.put("ReferenceNo", orderNo);
            rnData.put("applicationNo", referenceNo);
            rnData.put("payStatus", orderStatus.getStatus());
            rnData.put("channel", no.channel);
            PayEmtyActivity.closeAll(context);
            RxBus.getInstance().post(new BusEvent<>(7005, rnData));
            finish();
        } else {
            // Reached when the order number was already cleared, for example by the expire timer
            // or onDestroy. If PayResultActivity is still open, code 8001 is posted and that page
            // is brought back; otherwise the main screen opens.
            if (TextUtils.isEmpty(orderNo)) {     //返回主页或者支付成功详情页
                if (BaseApplication.isActivityOpen(PayResultActivity.class)) {
                    RxBus.getInstance().post(new BusEvent<>(8001));
                    startActivity(new Intent(context, PayResultActivity.class));
                } else {
                    startActivity(new Intent(context, MainActivity.class));
                }
            } else {
                //普通缴费，跳转到结果页面
                PayResultExtra extra = PayResultExtra.makeExtra(voucher, taxReturnInquiry, phone, agreed,
                        orderNo, amount,
                        TextUtils.isEmpty(payChannel) ? PayTools.BOC : PayTools.valueOf(payChannel), orderStatus, orderDate);
                // The channel reported by the server, when present, overrides the tool recorded in
                // the extra.
                if (!TextUtils.isEmpty(no.channel)) {
                    extra.govPayTools = no.channel;
                }
                PayResultActivity.start(this, extra);
                // Code 8000 makes onBusEvent finish this activity, and it also reaches any other
                // listener for that code.
                RxBus.getInstance().post(new BusEvent<>(8000));
            }
        }
    }

    public final void reportBocStatus(String info) {
        PayStatusReporter.getInstance().reportBoc(orderNo, info);
    }

    public final void reportMpayStatus(String info) {
        PayStatusReporter.getInstance().reportMpay(orderNo, info);
    }

    public final boolean checkPhone() {
        // A non-null phone skips validation. It is preset from the user profile or the RN data,
        // where it may be "", and after the first valid entry it is cached here, so later edits to
        // etPhone are ignored.
        if (phone == null) {
            String userPhone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(userPhone)) {
                ToastUtils.show(getString(R.string.payment_please_write_phone));
                etPhone.requestFocus();
                return false;
            }
            //验证电话号码
            if (!AmountFormatter.isValidPhone(userPhone)) {
                ToastUtils.show(getString(R.string.error_Reset_Phone_Error));
                etPhone.requestFocus();
                return false;
            }
            phone = userPhone;
        }
        return true;
    }

    public final void checkOrderResult() {
        // Needs both an order and a channel. Nothing can be checked before startPayment has set
        // payChannel.
        if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(payChannel)) {
            return;
        }
        showLoading(" ");
        ApiService apiService = ApiClient.getInstance().createService("https://eserv5.example/mtws20vnd/", ApiService.class, false);
        List<OrderNo> orders = new ArrayList<>();
        // Each failure of the pull is logged and replaced by a blank OrderNo, so the chain still
        // reaches the status checks below.
        Observable.just(new Object())
                .flatMap(new Function<Object, Observable<OrderNo>>() {
                    @Override
                    public Observable<OrderNo> apply(Object it) throws Exception {
                        return apiService.pullOrderResult(orderNo, payChannel)
                                .onErrorReturn(new Function<Throwable, OrderNo>() {
                                    @Override
                                    public OrderNo apply(Throwable throwable) throws Exception {
                                        Logger.error(TAG, "pullOrderResult>>>", ExceptionHandle.toApiException(throwable));
                                        return new OrderNo();
                                    }
                                });
                    }
                })
                .flatMap(new Function<OrderNo, Observable<String>>() {
                    // The parameter orderNo here shadows the field. That is why the fallback call
                    // below names the field through PendingToolsActivity.this.
                    @Override
                    public Observable<String> apply(OrderNo orderNo) throws Exception {
                        if (!TextUtils.isEmpty(orderNo.status)) {
                            if (OrderManager.isSuccessStatus(orderNo.status)) {
                                if (!TextUtils.isEmpty(orderNo.paymentTime)) {
                                    orderDate = orderNo.paymentTime;
                                }
                                // The stream past this point carries only strings, so the
                                // successful OrderNo is stored in orders for onNext to use.
                                orders.add(orderNo);
                                return Observable.just("OrderSuccess");
                            } else if (TextUtils.equals(OrderStatus.C.getStatus(), orderNo.status)) {
                                return Observable.just("OrderCancel");
                            }
                        }
                        // When the pull has no status, or a status that is neither success nor C,
                        // the answer comes from the pay-status endpoint instead.
                        return apiService.queryPayStatus(PendingToolsActivity.this.orderNo, payChannel);
                    }
                })
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<String>() {
                    @Override
                    public void onError(ExceptionHandle.ApiException e) {
                        dismissLoading();
                        Logger.error(TAG, "pullOrderResult>>>", e);
                    }

                    @Override
                    public void onNext(String status) {
                        dismissLoading();
                        // Only the literal "OrderSuccess" leads on to the result. Any other status
                        // leaves the screen as it is.
                        if (TextUtils.isEmpty(status) || !TextUtils.equals("OrderSuccess", status)) {
                            return;
                        }
                        handlePayResult(OrderStatus.P, orders.get(0));
                    }
                });
    }

    public final void queryPayResult() {
        // Shows a processing message in the paying dialog, then pulls the order result. If the
        // pull does not report success it falls back to queryOrder, and either answer goes to
        // handleOrderResult.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        if (payingDialog != null) {
            payingDialog.showProcessing(getString(R.string.payment_tip_pay_result));
        }
        ApiService apiService = ApiClient.getInstance().createService("https://eserv5.example/mtws20vnd/", ApiService.class, false);
        Observable.just(new Object())
                .flatMap(new Function<Object, Observable<OrderNo>>() {
                    @Override
                    public Observable<OrderNo> apply(Object it) throws Exception {
                        return apiService.pullOrderResult(orderNo, payChannel)
                                .onErrorReturn(new Function<Throwable, OrderNo>() {
                                    @Override
                                    public OrderNo apply(Throwable throwable) throws Exception {
                                        Logger.error(TAG, "pullOrderResult error>>", throwable);
                                        ExceptionHandle.toApiException(throwable);
                                        return new OrderNo();
                                    }
                                });
                    }
                })
                .flatMap(new Function<OrderNo, Observable<OrderNo>>() {
                    @Override
                    public Observable<OrderNo> apply(OrderNo orderNo) throws Exception {
                        // orderNo here is the lambda parameter, the pulled result, and not the
                        // field.
                        Logger.info(TAG, "拉取成功：" + new Gson().toJson(orderNo));
                        if (OrderManager.isSuccessStatus(orderNo.status)) {
                            if (!TextUtils.isEmpty(orderNo.paymentTime)) {
                                orderDate = orderNo.paymentTime;
                            } else {
                                // A successful order with no paymentTime is stamped with the
                                // current time, so the result page always has a date.
                                orderDate = DateUtils.format(new Date());
                            }
                            return Observable.just(orderNo);
                        } else {
                            return apiService.queryOrder(PendingToolsActivity.this.orderNo);
                        }
                    }
                })
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<OrderNo>() {
                    @Override
                    public void onError(ExceptionHandle.ApiException e) {
                        Logger.error(TAG, e.getMessage());
                        // Any failure in the chain leaves the paying dialog showing the failure
                        // message, if a dialog exists.
                        showPayFailedTip();
                    }

                    @Override
                    public void onNext(OrderNo orderNo) {
                        handleOrderResult(orderNo);
                    }
                });
    }

    public final void handleOrderResult(OrderNo orderNo) {
        // OrderStatus.valueOf needs the success status string to match an OrderStatus constant
        // name exactly; otherwise it throws IllegalArgumentException.
        String status = orderNo.status;
        if (OrderManager.isSuccessStatus(status)) {
            dismissPayingDialog();
            OrderStatus orderStatus = OrderStatus.valueOf(status);
            handlePayResult(orderStatus, orderNo);
        } else {
            //其他，算失敗
            showPayFailedTip();
        }
    }

    /**
     * exit controls finishing after the server confirms the cancel. shouldFinish controls
     * finishing after the cancel call fails. The waiver dialog passes (true, true) and the install
     * tip passes (false, false).
     */
    public void cancelOrder(boolean exit, boolean shouldFinish) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        showLoadingRes(R.string.payment_delete_order);
        OrderManager.getOrderApi().cancelOrder(orderNo, payChannel)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<OrderNo>() {
                    @Override
                    public void onError(ExceptionHandle.ApiException e) {
                        Logger.info(TAG, "訂單取消失敗：" + e.getMessage());
                        dismissLoading();
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.show(getString(R.string.payment_order_delete_failure, e.getMessage()));
                        } else {
                            // With no message, the numeric error code is shown instead. For
                            // example, error code 500 becomes "500".
                            ToastUtils.show(getString(R.string.payment_order_delete_failure, "" + e.errorCode));
                        }

                        if (shouldFinish) {
                            RxBus.getInstance().post(new BusEvent<>(8000));
                            finish();
                        }
                    }

                    @Override
                    public void onNext(OrderNo orderNo) {
                        Logger.info(TAG, "deleted:" + new Gson().toJson(orderNo));
                        // An answer with no status changes nothing. The loading indicator is still
                        // dismissed in onComplete.
                        if (TextUtils.isEmpty(orderNo.status)) {
                            return;
                        }
                        // The order turned out to be paid before the cancel took effect, so the
                        // flow goes to the result instead of dropping the order.
                        if (OrderManager.isSuccessStatus(orderNo.status)) {
                            if (!TextUtils.isEmpty(orderNo.paymentTime)) {
                                orderDate = orderNo.paymentTime;
                            }
                            handlePayResult(OrderStatus.P, orderNo);
                        } else if (TextUtils.equals(orderNo.status, OrderStatus.E.getStatus())) {
                            setOrderNo("");
                            payInfos.clear();
                            if (exit) {
                                RxBus.getInstance().post(new BusEvent<>(8000));
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissLoading();
                    }
                });
    }

    public final void createOrder() {
        // RN mode sends rnData as the body without a loading indicator. Other modes build the body
        // from the voucher or tax return inquiry and send the user's AAID when logged in, or ""
        // when not.
        ApiService apiService = ApiClient.getInstance().createService("https://eserv5.example/mtws20vnd/", ApiService.class, false);
        Observable<OrderNo> ordernoObservable;
        if (rnMode) {
            //创建rn订单
            ordernoObservable = apiService.createRnOrder(rnData);
        } else {
            RequestBody.Order order = RequestBody.Order.createBody(voucher, taxReturnInquiry);
            // createBody returned no order, so the screen shows a failure toast and closes.
            if (order == null) {
                ToastUtils.show(getString(R.string.payment_failure, "NOT_ORDER"));
                finish();
                return;
            }
            showLoadingRes(R.string.payment_processing);
            ordernoObservable = apiService.createOrder(order,
                    UserManager.getInstance().isLogin() ? UserManager.getInstance().getProfile().getAAID() : "");
        }
        ordernoObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<OrderNo>() {
                    @Override
                    public void onError(ExceptionHandle.ApiException e) {
                        dismissLoading();
                        Logger.error(TAG, "fail", e);
                        // Errors with code 401 are only logged; every other code shows a failure
                        // toast.
                        if (e.errorCode != 401) {
                            ToastUtils.show(getString(R.string.payment_failure, TextUtils.isEmpty(e.getMessage()) ?
                                    e.errorCode : e.getMessage()));
                        }
                    }

                    @Override
                    public void onNext(OrderNo orderNo) {
                        dismissLoading();
                        Logger.info(TAG, "獲取OrdrNo:" + new Gson().toJson(orderNo));
                        // A null response or one without an order number counts as a failure, and
                        // no timer is started.
                        if (orderNo == null || TextUtils.isEmpty(orderNo.orderNo)) {
                            ToastUtils.show(getString(R.string.payment_failure, "NOT_ORDERNO"));
                            return;
                        }
                        if (!TextUtils.isEmpty(orderNo.referenceNo)) {
                            referenceNo = orderNo.referenceNo;
                        }
                        // The 15-minute timer starts before the order number is stored. When it
                        // fires it clears the number, so the next confirmation creates a new
                        // order.
                        startExpireTimer();
                        setOrderNo(orderNo.orderNo);
                        startPayment(orderNo.orderNo);
                    }
                });
    }

    public final void continuePay() {
        // When the selected tool is the one the order was started with, the payment is simply
        // launched again.
        if (TextUtils.equals(payChannel, payTool.name())) {  //相同的支付渠道继续支付
            startOrRetryPayment();
        } else {
            showLoading(" ");
            ApiService apiService = ApiClient.getInstance().createService("https://eserv5.example/mtws20vnd/", ApiService.class, false);
            List<OrderNo> orders = new ArrayList<>();
            // After a tool switch, the server's view of the order is checked first so that an
            // order already paid is not paid twice through another channel.
            apiService.queryOrder(orderNo).compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<OrderNo, Observable<String>>() {
                        @Override
                        public Observable<String> apply(OrderNo orderNo) throws Exception {
                            orders.add(orderNo);
                            // For status Y the answer comes from the pay-status endpoint for the
                            // original channel; any other status is passed on as it is.
                            if (TextUtils.equals(orderNo.status, OrderStatus.Y.getStatus())) {
                                Logger.info(TAG, "\u53d6\u6d88\u652f\u4ed8\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e");
                                return apiService.queryPayStatus(PendingToolsActivity.this.orderNo, payChannel);
                            }
                            return Observable.just(orderNo.status);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<String>() {
                        @Override
                        public void onError(ExceptionHandle.ApiException e) {
                            dismissLoading();
                            ToastUtils.show(PendingToolsActivity.this,
                                    getString(R.string.payment_failure, e.getMessage()));
                        }

                        @Override
                        public void onNext(String newStatus) {
                            dismissLoading();
                            // A success status goes to the result with the queried order. Any
                            // other status starts or retries payment with the newly selected tool.
                            if (OrderManager.isSuccessStatus(newStatus)) {
                                OrderStatus orderStatus = OrderStatus.valueOf(newStatus);
                                handlePayResult(orderStatus, orders.get(0));
                            } else {
                                startOrRetryPayment();
                            }
                        }
                    });
        }
    }

    public final String getLang() {
        // Language code from resources, sent with createPayment.
        return getString(R.string.lang);
    }

    @Override
    public void onBusEvent(BusEvent busEvent) {
        super.onBusEvent(busEvent);
        int action = busEvent.getCode();
        switch (action) {
            // Code 8000 is also posted by this activity after it opens the result page, which
            // closes this screen.
            case 8000:
                finish();
                break;
            case 7001:
            case 7006:
            case 7003:
            case 7004:
                if (busEvent.getData() != null) {
                    // A Boolean payload counts as a failed payment. If an order is live and no
                    // dialog exists, one is created first so the failure message has somewhere to
                    // show.
                    if (busEvent.getData() instanceof Boolean) {
                        if (payingDialog == null && !TextUtils.isEmpty(orderNo)) {
                            payingDialog = PayingDialog.newInstance(TAG, PendingToolsActivity.this);
                            // The dialog's views exist only once its show has run.
                            getSupportFragmentManager().executePendingTransactions();
                        }
                        if (payingDialog != null) {
                            payingDialog.showComplete(getString(R.string.payment_tip_result_failure));
                        }
                    }
                    if (busEvent.getData() instanceof OrderNo) {
                        OrderNo orderNo = (OrderNo) busEvent.getData();
                        Logger.info(TAG, "mPayingOrderNo:" + this.orderNo + " orderNo.orderNo:" + orderNo.orderNo);
                        // An OrderNo payload is accepted as a paid result only when it matches the
                        // live order. Events for other orders are ignored.
                        if (TextUtils.equals(this.orderNo, orderNo.orderNo)) {
                            if (!TextUtils.isEmpty(orderNo.paymentTime)) {
                                this.orderDate = orderNo.paymentTime;
                            }
                            handlePayResult(OrderStatus.P, orderNo);
                        }
                    }
                }
                break;
            case 1001:
                // Code 1001 closes the screen only for tax return and RN payments; voucher
                // payments stay open.
                if (taxReturnInquiry != null || rnMode) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    //处理其他支付返回的信息
    public final void onExternalPayResult(String orderNo, String status) {
        // The status argument is ignored. A matching order always triggers a server query, so the
        // outcome comes from the server and not from the caller.
        if (TextUtils.equals(orderNo, this.orderNo)) {
            queryPayResult();
        }
    }

    public final void dismissAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public final void dismissPayingDialog() {
        if (payingDialog != null) {
            payingDialog.dismiss();
        }
    }

    public final void initIconList() {
        // icons is created as an ArrayList, so the cast the adapter constructor needs always
        // holds. Each item is an image URL that Glide loads into the row's ImageView.
        icons = new ArrayList<>();
        iconAdapter = new RecyclerAdapter<String>(context, R.layout.item_payment_icon, (ArrayList<String>) icons) {
            @Override
            public void convert(AdapterViewHolder helper, int position, String item) {
                ImageView imageView = (ImageView) helper.getView(R.id.icon);
                Glide.with(PendingToolsActivity.this.context).load(item).into(imageView);
                Logger.info(PendingToolsActivity.this.TAG, "item:" + item);
            }
        };
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.T(1);
        layoutManager.S(0);
        layoutManager.R(4);
        layoutManager.U(0);
        mRecyclerViewIcon.setLayoutManager(layoutManager);
        mRecyclerViewIcon.setAdapter(iconAdapter);
    }

    public final boolean isExpired() {
        return expired;
    }

    @Override
    public void onPayDone() {
        dismissPayingDialog();
        checkOrderResult();
    }

    @Override
    public void onGiveUp() {
        showWaiverDialog();
    }

    public final void loadPayIcons() {
        // Must run after initIconList, because it fills icons and notifies iconAdapter. It keeps
        // only icons that are marked shown and have a non-empty URL.
        icons.clear();
        for (PayIcon icon : AppInfoManager.getInstance().getPaymentToolIcons()) {
            if (icon.isShow() && !TextUtils.isEmpty(icon.getIcon())) {
                icons.add(icon.getIcon());
            }
        }
        iconAdapter.notifyDataSetChanged();
    }

    //关闭提示窗口
    public void dismissBankAlert() {
        // Called from initListener when a BankEvent reports success.
        ZGBankPayManager.getInstence(CustomApplication.getContext()).dismissAlertView();
    }

    public final void readIntentData() {
        Intent intent = getIntent();
        // The extras are checked in a fixed order: voucher, then tax return inquiry, then RN data.
        // With none of them the screen closes.
        if (intent == null) {
            finish();
            return;
        }
        if (intent.hasExtra("EXTRA_AMOUNT")) {
            amount = intent.getStringExtra("EXTRA_AMOUNT");
            tvMoney.setText(AmountFormatter.format(amount, false));
        }

        if (intent.hasExtra("EXTRA_VOUCHER")) {
            voucher = (Voucher) intent.getSerializableExtra("EXTRA_VOUCHER");
        } else if (intent.hasExtra("EXTRA_TAXRETURNINQUIRY")) {
            taxReturnInquiry = (TaxReturnInquiry) intent.getSerializableExtra("EXTRA_TAXRETURNINQUIRY");
            if (taxReturnInquiry == null) {
                return;
            }
            // A logged-in user with a phone on the profile skips the phone field, and checkPhone
            // then accepts the preset value.
            if (UserManager.getInstance().isLogin()) {
                UserProfile profile = UserManager.getInstance().getProfile();
                if (!TextUtils.isEmpty(profile.phone)) {
                    phoneGroup.setVisibility(View.GONE);
                    phone = profile.phone;
                }
            }
        } else if (intent.hasExtra("EXTRA_RN_DATA")) {
            rnMode = true;
            rnData = new Gson().fromJson(intent.getStringExtra("EXTRA_RN_DATA"),
                    new TypeToken<HashMap<String, Object>>() {
                    }.getType());
            // A missing "tel" still sets phone to "". Because phone is then non-null, checkPhone
            // passes without reading the hidden field.
            if (rnData.containsKey("tel")) {
                phone = (String) rnData.get("tel");
            } else {
                phone = "";
            }
            tvTitle.setText(R.string.payment_m);
            phoneGroup.setVisibility(View.GONE);
            checkboxAgree.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    public final void startOrRetryPayment() {
        // A cached pay info entry for the selected tool is launched again; without one, new pay
        // info is requested first.
        if (payInfos.get(payTool) == null) {
            startPayment(orderNo);
        } else {
            payWithTool(orderNo);
        }
    }

    @Override
    public void onRetryQuery() {
        queryPayResult();
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        // Writing "" here also clears the stored copy under "dsf_order".
        SpUtils.put(context, "dsf_order", orderNo);
    }

    public final void showInstallTip(String tip) {
        // This dismiss runs 1600 ms after the call, 100 ms after showPayingDialog's 1500 ms
        // creation step, so the dialog created just before this call is the one it closes.
        runDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPayingDialog();
            }
        }, 1600);
        DialogUtils.showDialogWithAction(this, TextUtils.isEmpty(tip) ? getString(R.string.payment_install_app) : tip,
                (dialogInterface, i) -> cancelOrder(false, false));
    }

    public final void showPayFailedTip() {
        if (payingDialog != null) {
            payingDialog.showComplete(getString(R.string.payment_tip_result_failure));
        }
    }

    public final void showPayingDialog() {
        // The paying dialog is replaced only after 1500 ms, and any existing one is dismissed
        // first, so at most one stays open. It is created with the same TAG that onCreate looks up
        // after recreation.
        runDelayed(new Runnable() {
            @Override
            public void run() {
                if (payingDialog != null) {
                    payingDialog.dismiss();
                }
                payingDialog = PayingDialog.newInstance(TAG, PendingToolsActivity.this);
            }
        }, 1500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for payRequestCode is read. Its "data" extra is a map that
        // holds "orderNo" and "status".
        if (resultCode == Activity.RESULT_OK && requestCode == payRequestCode) {
            HashMap<String, String> payResult = (HashMap<String, String>) data.getSerializableExtra("data");
            onExternalPayResult(payResult.get("orderNo"), payResult.get("status"));
        }
    }

    @Override
    public void onBackPressed() {
        // With a live order, back asks whether to give up the order. A yes cancels it and closes
        // the screen.
        if (TextUtils.isEmpty(orderNo)) {
            super.onBackPressed();
        } else {
            showWaiverDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These fields are read before super.onCreate so they already hold the saved values when
        // super.onCreate runs. Phone stays null when it was not saved; the others fall back to ""
        // or false.
        if (savedInstanceState != null) {
            payChannel = savedInstanceState.getString("mPayChannel", "");
            orderNo = savedInstanceState.getString("mPayingOrderNo", "");
            amount = savedInstanceState.getString("amount", "");
            orderDate = savedInstanceState.getString("orderDate", "");
            phone = savedInstanceState.getString("phone");
            referenceNo = savedInstanceState.getString("referenceNoRn", "");
            rnMode = savedInstanceState.getBoolean("isRN", false);
            String payInfoJson = savedInstanceState.getString("mPayInfo", "");
            // The map is restored only when saved JSON exists, and the TypeToken turns its keys
            // back into PayTools values. Otherwise the empty map from the field declaration stays.
            if (!TextUtils.isEmpty(payInfoJson)) {
                payInfos = new Gson().fromJson(payInfoJson, new TypeToken<Map<PayTools, String>>() {
                }.getType());
            }
        }
        super.onCreate(savedInstanceState);
        // A PayingDialog restored by the system is reattached by TAG so that calls on payingDialog
        // reach the dialog that is actually shown.
        if (savedInstanceState != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
            if (fragment != null && fragment instanceof PayingDialog) {
                payingDialog = (PayingDialog) fragment;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Both dialogs are dismissed before super.onDestroy. Clearing the order afterwards also
        // removes the stored "dsf_order" value.
        dismissPayingDialog();
        dismissAlertDialog();
        super.onDestroy();
        setOrderNo("");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-empty values are written, and each key matches one that onCreate reads, where
        // missing keys fall back to their defaults.
        if (!TextUtils.isEmpty(payChannel)) {
            outState.putString("mPayChannel", payChannel);
        }
        if (!TextUtils.isEmpty(orderNo)) {
            outState.putString("mPayingOrderNo", orderNo);
        }
        if (!TextUtils.isEmpty(amount)) {
            outState.putString("amount", amount);
        }
        if (!TextUtils.isEmpty(orderDate)) {
            outState.putString("orderDate", orderDate);
        }
        if (!TextUtils.isEmpty(phone)) {
            outState.putString("phone", phone);
        }
        if (!TextUtils.isEmpty(referenceNo)) {
            outState.putString("referenceNoRn", referenceNo);
        }
        if (rnMode) {
            outState.putBoolean("isRN", rnMode);
        }
        if (payInfos != null && !payInfos.isEmpty()) {
            outState.putString("mPayInfo", new Gson().toJson(payInfos));
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Events built from btnPay are throttled so that at most one requestPay starts in any
        // 2-second window, which guards against double taps.
        addDisposable(f.m.b.c.a.a(btnPay).throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        requestPay();
                    }
                }));

        // A successful BankEvent closes the bank alert. The subscription ends when the activity is
        // destroyed.
        RxBus.getInstance().toObservable(BankEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(bankEvent -> {
                    if (bankEvent.success) {
                        dismissBankAlert();
                    }
                });
    }

    public final void showConfirmPayDialog() {
        dismissAlertDialog();
        alertDialog = DialogUtils.showTwoButtonDialog(context,
                getString(R.string.payment_confirm_paying),
                getString(R.string.confirm), (dialogInterface, i) -> {
                    // A missing order, or one the 15-minute timer has expired, leads to a new
                    // order. Otherwise the existing order continues.
                    if (TextUtils.isEmpty(orderNo) || isExpired()) {
                        createOrder();
                    } else {
                        continuePay();
                    }
                }, getString(R.string.cancel),
                (dialogInterface, i) -> dialogInterface.dismiss());
    }

    public final void showWaiverDialog() {
        dismissAlertDialog();
        alertDialog = DialogUtils.showTwoButtonDialog(this, getString(R.string.payment_waiver),
                getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // cancelOrder(true, true) closes the screen after a confirmed cancel and
                        // also after a failed one.
                        cancelOrder(true, true);
                    }
                }, getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
    }

    public final void payWithBnu(String orderNo, String payInfo) {
        showPayingDialog();
        // launchBnu returning false means the app could not be launched, so the install tip is
        // shown and the order can be cancelled from it.
        if (!PaymentManager.getInstance().launchBnu(this, orderNo, payInfo)) {
            showInstallTip(getString(R.string.payment_install_app));
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Extras are read after the base class has set up the data, since readIntentData writes to
        // bound views.
        readIntentData();
    }

    public final void payWithGov(String orderNo, String payInfo) {
        // payInfo is a JSON object whose "mode", "payUrl" and "redirectUrl" keys choose and
        // configure the launch. This local map shadows the field payInfos.
        HashMap<String, String> payInfos = new Gson().fromJson(payInfo, new TypeToken<HashMap<String, String>>() {
        }.getType());
        String mode = payInfos.get("mode");
        String payUrl = payInfos.get("payUrl");
        String redirectUrl = payInfos.get("redirectUrl");
        Logger.info(TAG, "payInfo:" + payInfo);
        showPayingDialog();
        // In "webview" mode the result returns through onActivityResult with payRequestCode; any
        // other mode just opens payUrl.
        if (TextUtils.equals(mode, "webview")) {
            WebViewActivity.start(this, payUrl, redirectUrl,
                    getString(R.string.pay_gov), true, payRequestCode);
        } else {
            QrCodeParser.openUrl(context, payUrl);
        }
    }

    public final void payWithMpay(String orderNo, String payInfo) {
        // Unlike payWithBoc, the paying dialog is shown only after a failure or a cancel, each of
        // which is reported first.
        PaymentManager.getInstance().launchMpay(this, payInfo, new PaymentManager.PaymentCallback() {
            @Override
            public void onInstallRequired(String tip) {
            }

            @Override
            public void onOpenScheme() {
                SchemeActivity.open(PendingToolsActivity.this.context, orderNo, PayTools.MPAY.name());
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
                reportMpayStatus("FAIL");
                showPayingDialog();
            }

            @Override
            public void cancel() {
                reportMpayStatus("CANCEL");
                showPayingDialog();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Both listeners are registered before setChecked(true), so agreed becomes true through
        // the listener and payTool follows any later selection.
        checkboxAgree.setOnCheckedChangeListener((compoundButton, b) -> agreed = b);
        rbPayTool.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_boc:
                    payTool = PayTools.BOC;
                    break;
                case R.id.rb_mpay:
                    payTool = PayTools.MPAY;
                    break;
                case R.id.rb_bnu:
                    payTool = PayTools.BNU;
                    break;
                case R.id.rb_gov:
                    payTool = PayTools.GOV;
                default:
                    break;
            }
            // Logs the chosen tool next to the channel the current order was started with; the two
            // differ after a switch.
            Logger.info(TAG, "選擇其他工具：" + payTool.name() + "   orderTools:" + payChannel);
        });
        checkboxAgree.setChecked(true);
        tvPhoneTitle.setText(Html.fromHtml(getString(R.string.payment_phone)));
        // Builds the adapter before loadPayIcons fills it.
        initIconList();
        loadPayIcons();
    }

    public final void startExpireTimer() {
        // A new order replaces any running countdown, so only the latest order can expire.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        expired = false;
        Observable.timer(15L, TimeUnit.MINUTES)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is kept from onSubscribe so that a later call can cancel
                        // this timer before it fires.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long t) {
                        // After 15 minutes the order is treated as expired and its number is
                        // cleared, so showConfirmPayDialog creates a fresh order.
                        expired = true;
                        setOrderNo("");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    public final void startPayment(String orderNo) {
        showLoadingRes(R.string.payment_processing);
        // Tax fields are sent only for GOV. A non-empty tax code adds the record number; with no
        // code but a tax return inquiry, the code becomes "Tax" and the record number stays "".
        String govTaxesCode = OrderManager.getTaxType(voucher, taxReturnInquiry);
        String govTaxNo = "";
        if (payTool.equals(PayTools.GOV)) {
            if (!TextUtils.isEmpty(govTaxesCode)) {
                govTaxNo = RequestBody.Order.getRecordNo(voucher, taxReturnInquiry);
            } else if (taxReturnInquiry != null) {
                govTaxesCode = "Tax";
            }
        }
        Logger.info(TAG, "Tax:" + govTaxesCode + "  taxNo:" + govTaxNo);
        PaymentManager.getInstance()
                .createPayment(payTool, orderNo, getLang(), phone, agreed, govTaxesCode, govTaxNo)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<String>() {
                    @Override
                    public void onError(ExceptionHandle.ApiException e) {
                        Logger.error(TAG, "啟動支付失敗：" + e.getMessage() + "  code:" + e.errorCode);
                        dismissLoading();
                        DialogUtils.showErrorDialog(PendingToolsActivity.this,
                                getString(R.string.payment_failure, e.getMessage()));
                    }

                    @Override
                    public void onNext(String payInfo) {
                        dismissLoading();
                        // payChannel and the cache are updated before launching, so a retry with
                        // the same tool reuses this pay info without another request.
                        payChannel = payTool.name();
                        payInfos.put(payTool, payInfo);
                        payWithTool(orderNo);
                    }
                });
    }

    public final void payWithTool(String orderNo) {
        // Without cached pay info for the selected tool nothing is launched; startPayment fills
        // the cache first.
        String payInfo = payInfos.get(payTool);
        if (TextUtils.isEmpty(payInfo)) {
            return;
        }
        // Recording the channel here keeps continuePay's comparison in step with the tool actually
        // launched.
        payChannel = payTool.name();
        switch (payTool) {
            case BNU:
                payWithBnu(orderNo, payInfo);
                break;
            case MPAY:
                payWithMpay(orderNo, payInfo);
                break;
            case BOC:
                payWithBoc(orderNo, payInfo);
                break;
            case GOV:
                payWithGov(orderNo, payInfo);
                break;
            default:
                break;
        }
    }

    public final void payWithBoc(String orderNo, String payInfo) {
        // The paying dialog is scheduled before the launch. If the app must be installed,
        // showInstallTip closes it 100 ms after it appears and offers to cancel the order.
        showPayingDialog();
        PaymentManager.getInstance().launchBoc(this, orderNo, payInfo, new PaymentManager.PaymentCallback() {
            @Override
            public void onInstallRequired(String tip) {
                showInstallTip(tip);
            }

            @Override
            public void onOpenScheme() {
                SchemeActivity.open(PendingToolsActivity.this.context, orderNo, PayTools.BOC.name());
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail() {
                reportBocStatus("FAIL");
            }

            @Override
            public void cancel() {
                reportBocStatus("CANCEL");

            }
        });
    }

    public final void requestPay() {
        // An invalid phone stops the flow only outside RN mode; in RN mode payment continues.
        if (!checkPhone()) {
            if (!rnMode) {
                return;
            }
        }
        showLoading(" ");
        // The server is asked whether payment is currently available before any order is created.
        AppInfoManager.getInstance().checkPayment()
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(ExceptionHandle.ApiException e) {
                        dismissLoading();
                        ToastUtils.show(getString(R.string.payment_failure, TextUtils.isEmpty(e.getMessage()) ?
                                e.errorCode : e.getMessage()));
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        dismissLoading();
                        // false only dismisses the loading indicator; no confirmation dialog is
                        // shown.
                        if (aBoolean) {
                            showConfirmPayDialog();
                        }
                    }
                });
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Swipe-back is turned off here, alongside the disabled home-as-up below.
        return false;
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return false;
    }

}
