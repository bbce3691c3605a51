/*
 * Launches payments from the app through one lazily created shared instance. It remembers the
 * current activity and the chosen bank name, opens a bank app by URL scheme, picks the matching
 * TaxApi call for a payment tool, and opens the matching pending-payment screen. startBNGBank
 * stores the activity and bank name on the shared instance before it opens the bank app.
 */
package app.payment;

import android.app.Application;
import android.content.Context;

import com.facebook.react.bridge.ReadableMap;

import io.reactivex.rxjava3.core.Observable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.common.utils.AppUtils;
import mo.gov.dsf.common.utils.IntentUtils;
import mo.gov.dsf.main.activity.base.BaseActivity;
import mo.gov.dsf.page.tax_payment.activity.PendingToolsActivity;
import mo.gov.dsf.page.tax_payment.tax.PayTools;
import mo.gov.dsf.page.tax_payment.tax.adapter.Voucher;

import api.ApiClient;
import api.TaxApi;

public final class PaymentManager {
  public static final Object lock= new Object();
  public static PaymentManager instance=null;
  /**
   * The unlocked check skips the lock once the instance exists, and the check inside the lock
   * stops two threads that both saw null from each creating one.
   */
  public static PaymentManager getInstance(){
    if(null == instance){
      synchronized(lock){
        if(null == instance){
          instance = new PaymentManager();
        }
      }
    }
    return instance;
  }

  /**
   * Held weakly so a finished activity can still be collected, which means get() may return null.
   */
  public WeakReference<BaseActivity> activityRef=null;

  // Keeps a weak reference to the activity unless the same one is already held.
  public final void rememberActivity(BaseActivity activity){
    // Equal hash codes count as the same activity, so the reference is replaced only when none is
    // held, the old activity was collected, or the hash codes differ.
    if(null == activityRef || null == activityRef.get() || activityRef.get().hashCode() != activity.hashCode()){
      activityRef = new WeakReference(activity);
    }
  }

  public String bankName=null;

  public String getString(int resId, Object... args)
  {
    // A call with no extra arguments passes an empty array rather than null, so this formatting
    // overload runs; the plain lookup runs only when null is passed explicitly.
    return args!=null
            ? CustomApplication.getCurrentContext().getString(resId,args)
            : CustomApplication.getCurrentContext().getString(resId);
  }

  public void initPay(Application application) {
  }

  public interface Callback2{
  }
  public void startZGBank(BaseActivity activity, String transferId, String f, Callback2 c){
  }


  public boolean startBNGBank(BaseActivity activity, String bankName, String url) {
    rememberActivity(activity);
    this.bankName=bankName;
    // The activity and bank name are already stored at this point, even when the app is missing
    // and false is returned without launching anything.
    boolean installed = AppUtils.checkAppInstalled(activity,"com.bnu.mba");
    if(installed){
      return IntentUtils.startScheme(activity,url);
    }else {
      return false;
    }
  }

  public Observable<String> startPay(PayTools tool, String appId, String secretKey, String transferId, boolean isTest, String packageId, String jobNo){
    TaxApi api= ApiClient
            .getInstance()
            .createApi(
                    "https://payment.example/mtws20vnd/",
                    TaxApi.class,
                    false);

    // BNU, MPAY and GOV each have their own endpoint, and every other tool falls to the BOC call.
    switch (tool){
      case BNU:
        return api.startBnuPay(appId,secretKey,transferId,"",isTest,packageId);
      case MPAY:
        return api.startMPay(appId,secretKey,transferId,"",isTest,packageId);
      case GOV:
        // The GOV call takes packageId and jobNo before transferId, unlike the other three calls.
        return api.startGov(appId,secretKey,packageId,jobNo,transferId,"",isTest);
      default: return api.startBocPay(appId,secretKey,transferId,"",isTest,packageId);
    }
  }

  public void toPayToolPager(Context context, ReadableMap requestData, List<Voucher>selfVouchers, Voucher othersVoucher, String pid){
    ReadableMap calculateResult = null;
    HashMap<String,Object> cerParams=null;
    double stamp=0;

    // When requestData is non-null, both voucher arguments are ignored, and a screen opens only if
    // requestData holds cerParams.
    if(requestData!=null){
      if(requestData.hasKey("cerParams")){
        ReadableMap c = requestData.getMap("cerParams");
        cerParams = c.toHashMap();
      }
      // A missing calculateResult map or stamp key leaves stamp at 0, which is passed as "0.0"; a
      // stamp of 12.5 is passed as "12.5".
      if(requestData.hasKey("calculateResult")
              && (calculateResult = requestData.getMap("calculateResult")).hasKey("stamp")) {
        stamp = calculateResult.getDouble("stamp");
      }

      if(cerParams!=null){
        PendingToolsActivity.Companion.startCertificate(context,String.valueOf(stamp), cerParams);
      }
    }else if(othersVoucher!=null){
      PendingToolsActivity.Companion.startOthersVoucher(context, pid, othersVoucher);
    }else if(selfVouchers!=null){
      PendingToolsActivity.Companion.startSelfVoucher(context, pid,selfVouchers);
    }
  }
}
