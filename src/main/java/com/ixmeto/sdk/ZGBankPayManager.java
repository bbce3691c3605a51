/*
 * Keeps the SDK's process-wide state and runs payments on three channels. getInstence creates the
 * static manager and Canister once, and the register and set methods fill in configuration.
 * showAlertViewWithLanguage and ZGBank_PayWithType start TransferActivity in "Payment" or
 * "Polymeric" mode and store a fresh PayResult in the canister; pay then dispatches on the pay
 * type. Each channel converts its own result code through the shared PayResult and passes the
 * built string to the callback set with ZGBank_HandleUrl. pay uses the activity kept in context by
 * a launch method, so a launch method must run before pay.
 */
package com.ixmeto.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.ixmeto.sdk.config.Config;
import com.ixmeto.sdk.config.DefaultResponse;
import com.ixmeto.sdk.model.getInstallUrl;
import com.ixmeto.sdk.util.HttpUtils;
import com.ixmeto.sdk.util.Util;

import f.r.a.a.b.c_2;
import f.s.a.m.a;
import f.z.a.a.e.b;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ZGBankPayManager {

    /**
     * Both statics stay null until getInstence runs, and getCanister and the payment code
     * dereference them without checks.
     */
    public static ZGBankPayManager manager;
    public static Canister canister;
    /**
     * The last activity given to a launch method. pay uses it to start the Alipay task, check for
     * WeChat and open the install address.
     */
    public Activity context;
    public TransferActivity transferActivity;
    public AdActivity adActivity;

    public static ZGBankPayManager getInstence(Application application) {
        // Repeated calls reuse the existing manager and canister, but still call a.c with the
        // application and set a.e each time.
        if (manager == null)
            manager = new ZGBankPayManager();
        if (canister == null)
            canister = new Canister();
        //应用级配置
        a.c(application, null);
        a.e = true;
        return manager;
    }

    public static Canister getCanister() {
        return canister;
    }

    public TransferActivity getTransferActivity() {
        return transferActivity;
    }

    public ZGBankPayManager setTransferActivity(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
        return this;
    }

    public AdActivity getAdActivity() {
        return adActivity;
    }

    public ZGBankPayManager setAdActivity(AdActivity adActivity) {
        this.adActivity = adActivity;
        return this;
    }

    public String getEnvironment() {
        return Config.CONFIG_WEB_URL;
    }

    /**
     * 设置环境
     * @param environment 服务地址
     */
    public void setEnvironment(String environment) {
        Config.CONFIG_WEB_URL = environment;
        // Any address other than the one fixed string passes true to f; the matching string passes
        // false.
        if (!TextUtils.equals(environment,"https://pay.bank.example/w/")) {  //测试环境
            c_2.c().f(true);
        } else {  //正式环境
            c_2.c().f(false);
        }
    }

    /**
     * 说明：注册appid
     * @param wxPayAppId 微信AppId
     */
    public void registerWXWithAppID(String wxPayAppId) {
      ZGBankPayManager.canister.setWechatAppId(wxPayAppId);
    }

    /**
     * 说明：注册应用ID
     * @param appKey BOCPay的appId
     */
    public void registerBocPay(Context context, String appKey) {
        c_2.c().e(context, appKey);
        // Applies the same rule to whatever address Config holds at this moment, and a later
        // setEnvironment call applies it again.
        if (!TextUtils.equals(Config.CONFIG_WEB_URL,"https://pay.bank.example/w/")) {  //测试环境
            c_2.c().f(true);
        } else {  //正式环境
           c_2.c().f(false);
        }
    }

    /**
     * 设置语言
     * @param locales 语言
     */
    public void setLocales(String locales) {
        Config.LOCALES = locales;
    }


    /**
     * 1、说明：调起收银台弹窗
     * @param activity 当前Activity
     * @param payToken token
     * @param publicKey 公钥
     * @param paymentArr_ 支付方式
     * @param paymentMarketingArr_ 是否参与营销
     * @param paymentMarketingAmountArr_ 营销金额
     */
    public void showAlertViewWithLanguage(Activity activity,String payToken,String publicKey, ArrayList<String> paymentArr_,ArrayList<String> paymentMarketingArr_, ArrayList<String> paymentMarketingAmountArr_) {
        this.context = activity;
        // The lists and keys travel as intent extras, which TransferActivity reads in initDialog
        // and requestAppTrade.
        Intent intent = new Intent(context,TransferActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mode","Payment");
        bundle.putStringArrayList("payment",paymentArr_);
        bundle.putStringArrayList("paymentMarketing",paymentMarketingArr_);
        bundle.putStringArrayList("paymentMarketingAmount",paymentMarketingAmountArr_);
        bundle.putString("payToken",payToken);
        bundle.putString("publicKey",publicKey);
        intent.putExtras(bundle);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        // Replaces the shared PayResult, so a new payment does not inherit the mode or label of an
        // earlier one.
        ZGBankPayManager.getCanister().setPayResult(new PayResult().setMode("Payment"));
    }

    /**
     * 2、说明：聚合模式,直接调起支付
     * @param activity 当前对象
     * @param payMethod 支付类型
     * @param payToken 需要支付的 params
     */
    public void ZGBank_PayWithType(Activity activity,@NonNull String payMethod, @NonNull String payToken, String locales) {
        this.context = activity;
        Intent intent = new Intent(context,TransferActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mode","Polymeric");
        bundle.putString("payType",payMethod);
        bundle.putString("payData",payToken);
        bundle.putString("language",locales);
        intent.putExtras(bundle);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        ZGBankPayManager.getCanister().setPayResult(new PayResult().setMode("Polymeric"));
    }

    /**
     * 3、说明：设置回调代理
     * @param delegate 回调
     */
    public void ZGBank_HandleUrl(ZGBankCallBack delegate) {
        ZGBankPayManager.getCanister().setBankCallBack(delegate);
    }


    /**
     * 关闭支付窗
     */
    public void dismissAlertView() {
        // Each reference is cleared after finishing, so a second call, for example from build
        // after the dialog's dismiss listener, does nothing.
        if (transferActivity!=null) {
            transferActivity.finish();
            transferActivity = null;
        }
        if (adActivity!=null) {
            adActivity.finish();
            adActivity = null;
        }
    }


    /**
     * 支付
     * @param msg 支付参数
     */
    public void pay(String payType, String msg, String locales) {
        // A null payType throws NullPointerException from the String switch, and an unknown one
        // skips every case.
        switch (payType) {
            case "aliPay":
               // payV2 blocks until the Alipay flow returns, so it runs on the io scheduler and
               // its result is observed on the main thread before reaching the callback.
               Observable.create(new ObservableOnSubscribe<com.ixmeto.sdk.alibaba.PayResult>() {
                   @Override
                   public void subscribe(ObservableEmitter<com.ixmeto.sdk.alibaba.PayResult> emitter) throws Exception {
                       PayTask alipay = new PayTask(context);
                       Map<String, String> result = alipay.payV2(msg,true);
                       emitter.onNext(new com.ixmeto.sdk.alibaba.PayResult(result));
                   }
               }).subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Observer<com.ixmeto.sdk.alibaba.PayResult>() {
                           @Override
                           public void onSubscribe(Disposable d) {

                           }

                           @Override
                           public void onNext(com.ixmeto.sdk.alibaba.PayResult result) {
                               ZGBankCallBack bankCallBack = ZGBankPayManager.getCanister().getBankCallBack();
                               if (bankCallBack!=null) {
                                   String resultCode = ZGBankPayManager.getCanister().getPayResult()
                                           .setPayType("AliPay").transforAlipayResultCode(result.getResultStatus()).build();
                                   bankCallBack.callback(resultCode);
                               }
                           }

                           @Override
                           public void onError(Throwable e) {

                           }

                           @Override
                           public void onComplete() {

                           }
                       });
                break;
            case "WeChat":
                // Without WeChat, the callback gets code "1009" from -99 and the method returns at
                // once.
                if (!Util.isWeixinAvilible(this.context)) {
                    ZGBankCallBack bankCallBack = ZGBankPayManager.getCanister().getBankCallBack();
                    if (bankCallBack!=null) {
                        String resultCode = ZGBankPayManager.getCanister().getPayResult().setPayType("WeChat").transforWeChatResultCode(-99).build();
                        bankCallBack.callback(resultCode);
                    }
                    return;
                }
                try {
                    // Each field is read with getString, so a missing key throws JSONException. It
                    // is caught below and only printed, and nothing reaches the callback on that
                    // path.
                    JSONObject json = new JSONObject(msg);
                    b req = new b();
                    // Fills req's fields from the app id and the JSON values, then passes req to b
                    // on the canister's WeChat object set up in TransferActivity.onCreate.
                    req.c = ZGBankPayManager.getCanister().getWechatAppId();
                    req.d = json.getString("partnerId");
                    req.e = json.getString("prepayId");
                    req.f_3 = json.getString("payNoncestr");
                    req.g = json.getString("payTimestamp");
                    req.h = json.getString("package");
                    req.i = json.getString("paySign");
                    getCanister().getIwxapi().b(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "BOC":
                try {
                    JSONObject json = new JSONObject(msg);
                    JSONObject object = new JSONObject();
                    // optString yields an empty string for a missing key, so the request object is
                    // built even when msg lacks prepayId or paySign.
                    object.put("SdkTempPrepayId",json.optString("prepayId"));
                    object.put("Sign",json.optString("paySign"));
                    c_2.c().b(object,new f.r.a.a.a.a() {
                        @Override
                        public void onSuccess(Object o) {

                        }

                        @Override
                        public void onFailure(Object o) {
                            ZGBankCallBack bankCallBack = ZGBankPayManager.getCanister().getBankCallBack();
                            // A failure payload that is not a JSONObject is reported without a reject code.
                            JSONObject error = o instanceof JSONObject ? (JSONObject) o : null;
                            if (error == null) {
                                String message = "BosSdk CallBack Err" + o;
                                if (bankCallBack!=null) {
                                    bankCallBack.callback(ZGBankPayManager.getCanister().getPayResult().setPayType("BocPay")
                                            .transforBocPayResultCode("").build());
                                }
                                return;
                            }
                            if (bankCallBack!=null) {
                                // _REJCODE is converted here. For example, "999999" becomes
                                // "3001", which makes isNotInstallApp true and sends the flow to
                                // requestAdUrl instead of the callback.
                                PayResult result = ZGBankPayManager.getCanister().getPayResult().setPayType("BocPay")
                                        .transforBocPayResultCode(error.optString("_REJCODE"));

                                if (ZGBankPayManager.getCanister().getPayResult().isNotInstallApp()) {
                                    // requestAdUrl is only reached inside this non-null check,
                                    // which is why it uses the callback without testing it again.
                                    requestAdUrl();
                                } else {
                                    bankCallBack.callback(result.build());
                                }
                            }

                        }

                        private void requestAdUrl() {
                           // Asks the server for an install address through HttpUtils with the
                           // ".do" suffix.
                           HttpUtils.requestUrlMode(context,new getInstallUrl(),".do", new DefaultResponse<getInstallUrl>() {
                               @Override
                               public void onSuccess(getInstallUrl result) {
                                   // An empty address reports the current result, code "3001",
                                   // without opening anything.
                                   if (TextUtils.isEmpty(result.response.install_url)) {
                                       ZGBankPayManager.getCanister().getBankCallBack().callback(ZGBankPayManager.getCanister().getPayResult().build());
                                       return;
                                   }
                                    // When the label is the one setMode gives "Payment" mode, the
                                    // address goes out as a sticky EventBus event, so a subscriber
                                    // that registers later still receives it. In any other mode,
                                    // the callback runs first and the address is opened with
                                    // ACTION_VIEW from context.
                                    if (TextUtils.equals(ZGBankPayManager.getCanister().getPayResult().getAccessMethod(),"收银台模式")) {
                                        EventBus.getDefault().postSticky(new BocEvent().setInstall_url(result.response.install_url));
                                    } else {
                                        ZGBankPayManager.getCanister().getBankCallBack().callback(ZGBankPayManager.getCanister().getPayResult().build());
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(result.response.install_url));
                                        context.startActivity(intent);
                                    }
                               }
                           });

                        }
                    });
                } catch (JSONException e) {
                    // Invalid JSON in msg is only printed, and no result is sent.
                    e.printStackTrace();
                }
                break;

        }

        if (TextUtils.equals(ZGBankPayManager.getCanister().getPayResult().getAccessMethod(),"Polymeric")) {
           dismissAlertView();
        }
    }



}
