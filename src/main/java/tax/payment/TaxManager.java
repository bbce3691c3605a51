/*
 * Loads the signed-in user's pending vouchers, looks up a voucher by its typed number and opens
 * the confirmation screen, and cancels a payment order unless polling shows it already succeeded.
 * Every search first binds an activity into a weak reference. The request chains run on the io
 * scheduler and deliver on the main thread, where showSearchError or openPaidConfirm hides that
 * activity's dialog and shows a toast or starts PaidConfirmActivity. Numbers that
 * TextFormatUtils.isIncomeTax accepts are handled as sibling vouchers that share their first 13
 * characters and end in 0, 1 or 2. The 1 voucher may carry a sibling as its second voucher. The
 * pending count lives in the singleton and is mirrored into shared preferences per profile.
 */
package tax.payment;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralletix.react.activity.RxBaseActivity;

import logging.Logger;
import progress.ProgressView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import api.ApiClient;
import api.TaxApi;

import app.account.UserSession;

import event.EventMessage;

import prefs.SharedPrefs;

import mo.gov.dsf.R;
import mo.gov.dsf.application.BaseApplication;
import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.common.api.exception.ExceptionHandle;
import mo.gov.dsf.common.utils.DateUtils;
import mo.gov.dsf.common.utils.TextFormatUtils;
import mo.gov.dsf.common.utils.ToastUtils;
import mo.gov.dsf.page.setting.manager.AppInfoManager;
import mo.gov.dsf.page.tax_payment.activity.PaidConfirmActivity;
import mo.gov.dsf.page.tax_payment.activity.PendingMattersActivity;
import mo.gov.dsf.page.tax_payment.model.OrderNo;
import mo.gov.dsf.page.tax_payment.tax.OrderStatus;
import mo.gov.dsf.page.tax_payment.tax.TaxStatus;
import mo.gov.dsf.page.tax_payment.tax.TaxType;
import mo.gov.dsf.page.tax_payment.tax.adapter.Voucher;
import mo.gov.dsf.room.data.DSFUserProfile;

import support.utils.commontools.bus.RxBus;

import observer.ApiObserver;

public class TaxManager {
    /**
     * Weakly holds the activity used by every search method for dialogs, toasts and navigation.
     * The search methods dereference the reference itself, so bindActivity must run before any of
     * them.
     */
    public WeakReference activityRef;
    public static String LOG_TAG = "TaxManager";
    /**
     * Double-checked singleton: volatile makes a fully built instance visible to threads that read
     * it outside the lock.
     */
    public static volatile TaxManager instance;
    public static final String SUCCESS = "SUCCESS";
    public static final String FAIL = "FAIL";
    public static final String CANCEL = "CANCEL";
    /**
     * Last count set through setTodoNumber. Zero also sends getTodoNumber to the preference cache.
     */
    public int todoNumber = 0;

    public static TaxManager getInstance() {
        if (instance == null) {
            synchronized (TaxManager.class) {
                if (instance == null) {
                    instance = new TaxManager();
                }
            }
        }
        return instance;
    }

    /**
     * loadPendingMatters runs only as the callback handed to AppInfoManager.doCheckAppPeriod, so
     * loading happens if and when that check calls it back.
     */
    public void doPaymentTaxData(ProgressView progressView) {
        AppInfoManager.doCheckAppPeriod(progressView, AppInfoManager.GroupType.APP_SRV, () -> loadPendingMatters(progressView));
    }

    public final void loadPendingMatters(ProgressView progressView) {
        if (progressView != null) {
            // The loading text comes from the current activity, so one must exist whenever
            // progressView is non-null.
            progressView.showProgressDialog(BaseApplication.getCurrentActivity().getString(R.string.loading));
        }

        // The map inside doLoadPaidVoucher stores the count before PendingVoucherObserver.onNext
        // reads it.
        TaxManager.getInstance()
                .doLoadPaidVoucher()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PendingVoucherObserver(this, progressView));
    }

    /**
     * The profile is dereferenced without a check, so callers must be logged in. The euid goes out
     * as an empty string when there is no government base profile.
     */
    public Observable<List<Voucher>> ownVouchersByVoucherNos(List<String> voucherNos) {
        TaxApi taxApi = ApiClient.getInstance().createApi("https://tax-payments.example/", TaxApi.class, false);

        DSFUserProfile profile = UserSession.getInstance().getProfile();
        String euid = UserSession.getInstance().getGovBaseProfile() != null ? UserSession.getInstance().getGovBaseProfile().getEuid() : "";
        return taxApi.ownVouchersByVoucherNos(profile.aaid, euid, profile.atype,
                voucherNos
        );
    }
    /**
     * A logged-out user gets an empty list with no request, and the stored count is left as it
     * was.
     */
    public Observable<List<Voucher>> doLoadPaidVoucher() {
        if (!UserSession.getInstance().isLogin()) {
            return Observable.just(new ArrayList<>());
        }

        return doLoadSelfVoucher("All", Calendar.getInstance().get(Calendar.YEAR), 3, Arrays.asList("B06", "A"), false).map(vouchers -> {
            setTodoNumber(vouchers.size());
            return vouchers;
        });
    }

    /**
     * Fills aaid, atype and euid from the session and forwards the caller's filters to
     * TaxApi.ownVouchers unchanged. Like ownVouchersByVoucherNos, it needs a non-null profile.
     */
    public Observable<List<Voucher>> doLoadSelfVoucher(String category, int year, int type, List<String> status, boolean isH) {
        TaxApi taxApi = ApiClient.getInstance().createApi(("https://tax-payments.example/"), TaxApi.class, false);

        DSFUserProfile profile = UserSession.getInstance().getProfile();
        String aaid = profile.aaid;
        String euid = UserSession.getInstance().getGovBaseProfile() != null ? UserSession.getInstance().getGovBaseProfile().getEuid() : "";

        String atype = profile.atype;

        Logger.d("doLoadSelfVoucher", "status:" + status);
        return taxApi.ownVouchers(aaid, atype, euid, isH, status, category, year, type);
    }

    /**
     * Removes every hyphen, e.g. 12-34-5 becomes 12345. A null argument throws.
     */
    public static String formatPayNo(String paymentRef) {
        return paymentRef.replaceAll("-", "");
    }

    /**
     * Replaces the reference only when none is held, the held activity was collected, or the new
     * activity's hashCode differs. Repeated calls from one activity keep the same WeakReference.
     */
    public final void bindActivity(RxBaseActivity activity) {
        if (activityRef == null
                || activityRef.get() == null
                || ((RxBaseActivity) activityRef.get()).hashCode() != activity.hashCode()) {
            activityRef = new WeakReference(activity);
        }
    }

    /**
     * Input under 13 characters fails at once with the not-found toast. Exactly 13 characters gets
     * a trailing 0 and sets lack. Longer input is used as typed.
     */
    public void searchTaxNos(RxBaseActivity activity, String tax_No, String amount) {
        bindActivity(activity);
        boolean lack = false;
        String searchNo = tax_No;
        if (TextUtils.isEmpty(tax_No) || tax_No.length() < 13) {
            ToastUtils.showShortToast(((RxBaseActivity) activityRef.get()).getString(R.string.payment_search_failure,
                    ((RxBaseActivity) activityRef.get()).getString(R.string.payment_no_paid_tax)));
            return;
        } else if (tax_No.length() == 13) {
            searchNo = tax_No + "0";
            lack = true;
        }
        // A full number that passes isIncomeTax and ends in 1 or 2 goes to the pair search. A
        // padded 13-character number that passes isIncomeTax goes to search02. Everything else,
        // such as a full number ending in 0 or one that fails isIncomeTax, is fetched singly. For
        // example, 1234567890123 becomes 12345678901230 and, if it passes isIncomeTax, goes to
        // search02.
        if (TextFormatUtils.isIncomeTax(searchNo)
                && !lack
                && tax_No.length() >= 14
                && (tax_No.endsWith("1") || tax_No.endsWith("2"))) {
            searchVoucherPair(searchNo);
            return;
        } else if (TextFormatUtils.isIncomeTax(searchNo) && lack) {
            search02(searchNo, lack);
            return;
        }
        search(searchNo, lack);
    }

    /**
     * Shows the 1 and 2 siblings of a full-length number as one result, with the 1 voucher leading
     * and the 2 voucher attached when the 1 voucher is paid or isOverDueB06.
     */
    public final void searchVoucherPair(String tax_No) {
        if (activityRef.get() == null) {
            return;
        }
        ((RxBaseActivity) activityRef.get()).showProgressDialog("");

        TaxApi taxApi = ApiClient.getInstance().createApi("https://tax-payments.example/", TaxApi.class, false);
        String aaid = "";
        if (UserSession.getInstance().isLogin()) {
            aaid = UserSession.getInstance().getProfile().getAAID();
        }
        // The shared 13-character prefix, to which the other sibling's final digit is appended.
        String TaxNO01 = tax_No.substring(0, 13);
        if (tax_No.endsWith("1")) {
            String finalAaid = aaid;
            // Starting from the 1 voucher, the 2 voucher is fetched and attached only when the 1
            // voucher is paid or isOverDueB06. A 404 on the 2 voucher keeps the 1 voucher alone,
            // and any other error reaches showSearchError.
            taxApi.voucher(tax_No, aaid).flatMap((voucher -> {
                if ((voucher.isPaid() || voucher.isOverDueB06())) {
                    return taxApi.voucher(TaxNO01 + "2", finalAaid).map((voucher_)->{
                        voucher.setSecondVoucher(voucher_);
                        return voucher;
                    }).onErrorResumeNext((throwable)->{
                        ExceptionHandle.ApiException  ex = ExceptionHandle.handleException(throwable);
                        if(ex.code == 404){
                            return Observable.just(voucher);
                        }else{
                            throw ex;
                        }
                    });
                } else {
                    return Observable.just(voucher);
                }
            })).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<Voucher>() {
                        @Override
                        public void onError(ExceptionHandle.ApiException ex) {
                            showSearchError(ex);
                        }

                        @Override
                        public void onNext(Voucher voucher) {
                            Logger.d(LOG_TAG, new Gson().toJson(voucher));
                            openPaidConfirm(voucher);
                        }
                    });
        } else if (tax_No.endsWith("2")) {
            String finalAaid1 = aaid;
            // Starting from the 2 voucher, the 1 voucher is always fetched first. If it is neither
            // paid nor isOverDueB06, only the 2 voucher is shown. Otherwise the 1 voucher is shown
            // carrying the 2 voucher as its second. An error on either request ends in
            // showSearchError.
            taxApi.voucher(TaxNO01 + "1", aaid).flatMap((voucher -> taxApi.voucher(tax_No, finalAaid1).map((voucher_)->{
                if (!voucher.isPaid() && !voucher.isOverDueB06()) {
                    return voucher_;
                }
                voucher.setSecondVoucher(voucher_);
                return voucher;
            }))).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<Voucher>() {
                        @Override
                        public void onError(ExceptionHandle.ApiException ex) {
                            showSearchError(ex);
                        }

                        @Override
                        public void onNext(Voucher voucher) {
                            Logger.d(LOG_TAG, new Gson().toJson(voucher));
                            openPaidConfirm(voucher);

                        }
                    });
        }
    }

    /**
     * Handles a padded 13-character number: the prefix is recovered and the 2 voucher is tried
     * first, with a fallback to the 0 voucher on 404. resolveSecondVoucher then decides, by month,
     * whether the 1 voucher is shown instead.
     */
    public void search02(String tax_No, boolean lack) {
        String TaxNO01;
        if (lack) {
            TaxNO01 = tax_No.substring(0, 13);
        } else {
            TaxNO01 = tax_No;
        }

        if (activityRef.get() == null) {
            return;
        }
        ((RxBaseActivity) activityRef.get()).showProgressDialog("");

        TaxApi taxApi = ApiClient.getInstance().createApi("https://tax-payments.example/", TaxApi.class, false);
        String aaid = "";
        if (UserSession.getInstance().isLogin()) {
            aaid = UserSession.getInstance().getProfile().getAAID();
        }

        String finalAaid = aaid;
        String finalTaxNO = TaxNO01;
        // Building the requests inside just(true).flatMap defers them to subscription, so they run
        // on the io scheduler with the rest of the chain.
        Observable.just(true).flatMap((b) -> {
            //优先调用02
            return taxApi.voucher(finalTaxNO + "2", finalAaid).onErrorResumeNext((throwable)->{
                ExceptionHandle.ApiException ex = ExceptionHandle.handleException(throwable);
                // Only a 404 falls back to the 0 voucher. Other errors are rethrown and end in
                // showSearchError.
                if(ex.code == 404){
                    return taxApi.voucher(finalTaxNO + "0", finalAaid);
                }else{
                    throw ex;
                }
            });
        }).flatMap((voucher) -> {
            return resolveSecondVoucher(taxApi, finalTaxNO, finalAaid, voucher);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Voucher>() {
                    @Override
                    public void onError(ExceptionHandle.ApiException ex) {
                        showSearchError(ex);
                    }

                    @Override
                    public void onNext(Voucher voucher) {
                        Logger.d(LOG_TAG, new Gson().toJson(voucher));
                        openPaidConfirm(voucher);

                    }
                });
    }

    // 依單據時間的月份決定是否把此單據設為「1」結尾單據的第二張單據
    public final ObservableSource<Voucher> resolveSecondVoucher(TaxApi taxApi,
                                                  String TaxNO01,
                                                  String finalAaid,
                                                  Voucher voucher_0) {
        // The fallback result: the voucher passed in, shown alone.
        Voucher voucher_both = voucher_0;
        // A 0 voucher came from the 404 fallback and is never paired.
        if (voucher_0.getVoucherNo().endsWith("0")) {
            return Observable.just(voucher_0);
        }
        if (!TextUtils.isEmpty(voucher_0.getTimestamp())) {
            // The +1 turns the zero-based getMonth value into 1 to 12, e.g. 9 + 1 = 10 for an
            // October timestamp.
            int month = DateUtils.parseDate(voucher_0.getTimestamp()).getMonth() + 1;
            Logger.d(LOG_TAG, "month:" + month);
            // Through September, the 1 voucher replaces the given one outright and is emitted
            // alone through VoucherPassThrough.
            if (month <= 9) {
                return taxApi.voucher(TaxNO01 + "1", finalAaid).flatMap(new VoucherPassThrough());
            } else if (month == 10) {
                return taxApi.voucher(TaxNO01 + "1", finalAaid).flatMap((voucher_1) -> {
                    if (voucher_1.isPaid() || voucher_1.isOverDueB06()) {
                        voucher_1.setSecondVoucher(voucher_0);
                    }
                    return Observable.just(voucher_1);
                });
            } else if (month == 11) {
                // In November, the 1 voucher is shown with the given voucher attached only when it
                // is paid or isOverDueB06. Otherwise the given voucher is shown alone.
                return taxApi.voucher(TaxNO01 + "1", finalAaid).flatMap((voucher_2) -> {
                    if (voucher_2.isPaid() || voucher_2.isOverDueB06()) {
                        voucher_2.setSecondVoucher(voucher_0);
                        return Observable.just(voucher_2);
                    } else {
                        return Observable.just(voucher_both);
                    }
                });
            }
        }
        // Reached for December and for an empty timestamp, both of which show the given voucher
        // alone.
        return Observable.just(voucher_both);
    }

    /**
     * Repeats the length check, so a direct call with short input gets the same failure toast as
     * searchTaxNos.
     */
    public void search(String searchNo, boolean lack) {
        if (TextUtils.isEmpty(searchNo) || searchNo.length() < 13) {
            ToastUtils.showShortToast(((RxBaseActivity) activityRef.get()).getString(R.string.payment_search_failure,
                    ((RxBaseActivity) activityRef.get()).getString(R.string.payment_no_paid_tax)));
            return;
        }
        if (activityRef.get() == null) {
            return;
        }
        ((RxBaseActivity) activityRef.get()).showProgressDialog("");
        TaxApi taxApi = ApiClient.getInstance().createApi("https://tax-payments.example/", TaxApi.class, false);

        String aaid = "";
        if (UserSession.getInstance().isLogin()) {
            aaid = UserSession.getInstance().getProfile().getAAID();
        }

        // aaid stays empty for a logged-out user, and the lookup is still sent.
        taxApi.voucher(searchNo, aaid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Voucher>() {
                    @Override
                    public void onError(ExceptionHandle.ApiException ex) {
                        showSearchError(ex);
                    }

                    @Override
                    public void onNext(Voucher voucher) {
                        Logger.d(LOG_TAG, new Gson().toJson(voucher));
                        openPaidConfirm(voucher);

                    }
                });
    }

    /**
     * Returns without hiding the dialog when the activity has been collected.
     */
    public final void showSearchError(ExceptionHandle.ApiException ex) {
        if (activityRef.get() == null) {
            return;
        }
        ((RxBaseActivity) activityRef.get()).hideProgressDialog();
        // errorCode 404, or a message equal to -2004, shows the generic not-found text. Anything
        // else embeds the server message in the failure string.
        if (ex.errorCode == 404 || TextUtils.equals(ex.getMessage(), "-2004")) {
            ToastUtils.showShortToast(((RxBaseActivity) activityRef.get()).getString(R.string.payment_search_failure,
                    ((RxBaseActivity) activityRef.get()).getString(R.string.payment_no_paid_tax)));
        } else {
            ToastUtils.showShortToast(((RxBaseActivity) activityRef.get()).getString(R.string.payment_search_failure, ex.getMessage()));
        }
        Logger.d(LOG_TAG, "error:" + ex.errorCode + "  " + ex.code + " " + ex.getMessage());
    }

    /**
     * Hides the dialog, then either opens the confirmation screen or, for a null voucher, shows
     * the not-found toast.
     */
    public final void openPaidConfirm(Voucher voucher) {
        if (activityRef.get() == null) {
            return;
        }
        ((RxBaseActivity) activityRef.get()).hideProgressDialog();
        if (voucher != null) {
            PaidConfirmActivity.Companion.startActivity((Context) activityRef.get(), voucher);
        } else {
            ToastUtils.showShortToast(((RxBaseActivity) activityRef.get()).getString(R.string.payment_search_failure,
                    ((RxBaseActivity) activityRef.get()).getString(R.string.payment_no_paid_tax)));
        }
    }

    /**
     * Posts event 7002 with whether the count is positive and caches the count under
     * CACHE_NUMBER_V plus the profile id, e.g. 0 posts false and caches 0. Both happen only while
     * logged in.
     */
    public void setTodoNumber(int num) {
        todoNumber = num;

        if (UserSession.getInstance().isLogin()) {
            RxBus.INSTANCE.post(new EventMessage(7002, num > 0));
            // 保存代辦的項目數
            SharedPrefs.putValue(CustomApplication.getInstance(),
                    "CACHE_NUMBER_V" + UserSession.getInstance().getProfile().id, num);
        }
    }

    // 當無數據返回時，可用快取的代辦數
    public int getTodoNumber() {
        // A logged-out user always sees 0, whatever is stored.
        if (!UserSession.getInstance().isLogin()) {
            return 0;
        }
        // A zero in memory falls back to the per-profile cached value, so a count saved earlier
        // still shows before any load in this process.
        if (todoNumber == 0 && UserSession.getInstance().isLogin()) {
            int num = (int) SharedPrefs.getValue(CustomApplication.getInstance(),
                    "CACHE_NUMBER_V" + UserSession.getInstance().getProfile().id, 0);
            return num;
        }

        return todoNumber;
    }

    /**
     * Refreshes the count in the background. Both callbacks are empty because the wanted effect is
     * the setTodoNumber call inside doLoadPaidVoucher's map, and errors are dropped.
     */
    public void initPaidVoucher() {
        if (!UserSession.getInstance().isLogin()) {
            return;
        }
        doLoadPaidVoucher().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<Voucher>>() {
                    @Override
                    public void onError(ExceptionHandle.ApiException ex) {
                    }

                    @Override
                    public void onNext(List<Voucher> list) {
                    }
                });
    }

    public void toPendingMattersActivity(List<Voucher> vouchers) {
        // Starts the list from whatever activity is current, passing an empty string and the
        // loaded vouchers.
        PendingMattersActivity.Companion.startActivity(BaseApplication.getCurrentActivity(), "", vouchers);
    }

    /**
     * Cancels an order unless polling shows it already succeeded. A non-empty type pulls the order
     * result first, while an empty type skips polling and continues with a new OrderNo.
     */
    public Observable<OrderNo> deleteOrder(String order_no, String type) {
        TaxApi taxApi = ApiClient.getInstance().createApi("https://tax-payments.example/", TaxApi.class, false);
        // just(new Object()).flatMap defers the poll until subscription.
        return Observable.just(new Object()).flatMap(new Function<Object, Observable<OrderNo>>() {
            @Override
            public Observable<OrderNo> apply(Object o) throws Exception {
                return !TextUtils.isEmpty(type) ? taxApi.pullOrderResult(order_no, type) : Observable.just(new OrderNo());
            }
        }).flatMap(new Function<OrderNo, Observable<OrderNo>>() {
            @Override
            public Observable<OrderNo> apply(OrderNo no) throws Exception {
                Logger.d(LOG_TAG, "拉取支付：" + new Gson().toJson(no));
                //当orderNo找到支付成功的就不调用取消，再返回支付成功
                return isOrderSuccess(no.status) ? Observable.just(no) : taxApi.deleteOrder(order_no).flatMap(new Function<String, Observable<OrderNo>>() {
                    @Override
                    public Observable<OrderNo> apply(String paymentResult) throws Exception {
                        OrderNo orderNo = new OrderNo();
                        orderNo.status = OrderStatus.E.getStatus();
                        Logger.d(LOG_TAG, "訂單取消成功：" + order_no + "  Channel:" + type);
                        return Observable.just(orderNo);
                    }
                });
            }
        });
    }

    /**
     * Codes 04 and 05 both map to EmploymentTax. An unknown code maps to OtherTax, and a null code
     * throws from the string switch.
     */
    public static TaxType getTaxType(String paymentRef) {
        switch (paymentRef) {
            case "01":
                return TaxType.SalesTax;
            case "02":
                return TaxType.IncomeTax;
            case "03":
                return TaxType.HousingTax;
            case "04":
                return TaxType.EmploymentTax;
            case "05":
                return TaxType.EmploymentTax;
            case "06":
                return TaxType.LandRentTax;
            case "6B":
                return TaxType.SpecialTax;
            default:
                return TaxType.OtherTax;
        }
    }

    /**
     * 當繳費結果為A時，表示已繳費，返回true
     */
    public static boolean isPaid(String paymentStatus) {
        return TextUtils.equals(paymentStatus, TaxStatus.A.getStatus());
    }

    /**
     * Same test as isPayP with the arguments swapped: true only for the P status.
     */
    public static boolean isFinal(String taxStatus) {
        return TextUtils.equals(TaxStatus.P.getStatus(), taxStatus);
    }

    public static boolean isPayP(String taxStatus) {
        return TextUtils.equals(taxStatus, TaxStatus.P.getStatus());
    }

    public static boolean isNotExemption(String taxStatus) {
        return !TextUtils.equals(TaxStatus.I.getStatus(), taxStatus);
    }

    /**
     * A null voucher gives an empty string. Otherwise the result comes from getApiTaxType.
     */
    public static String getTaxApiType(Voucher taxWapper) {
        return taxWapper != null ? getApiTaxType(taxWapper) : "";
    }

    /**
     * Type 05 is sent to the API as 04. Other codes, including null, pass through unchanged.
     */
    public static String getApiTaxType(Voucher taxWapper) {
        if (TextUtils.equals(taxWapper.getType(), "05"))
            return "04";
        else {
            return taxWapper.getType();
        }
    }

    /**
     * Null or empty is never a success. Only X and P count, which stops deleteOrder from
     * cancelling.
     */
    public static boolean isOrderSuccess(String status) {
        if (TextUtils.isEmpty(status))
            return false;
        return TextUtils.equals(OrderStatus.X.getStatus(), status)
                || TextUtils.equals(OrderStatus.P.getStatus(), status);
    }
}
