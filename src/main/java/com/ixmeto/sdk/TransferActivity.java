/*
 * Hosts one payment session between the caller's activity and the payment channels. onCreate reads
 * the mode from the intent and builds the selection dialog only in "Payment" mode. It then
 * schedules payAction on a Handler, registers itself with the manager so dismissAlertView can
 * finish it, and sets up the shared WeChat API object. In "Payment" mode, a chosen pay type goes
 * through requestAppTrade to the server and, on success, into ZGBankPayManager.pay. In "Polymeric"
 * mode, payAction hands the intent's pay type and data straight to pay.
 */
package com.ixmeto.sdk;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ixmeto.sdk.config.Config;
import com.ixmeto.sdk.config.DefaultResponse;
import com.ixmeto.sdk.model.appTrade;
import com.ixmeto.sdk.util.HttpUtils;

import f.z.a.a.f.f_2;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

public class TransferActivity extends FragmentActivity {

    public ArrayList<String> payment;
    public ArrayList<String> paymentMarketing;
    public ArrayList<String> paymentMarketingAmount;
    /**
     * Never null after onCreate: a missing extra becomes the empty string, which matches neither
     * case in payAction.
     */
    public     String mode = "";

    public BocmacauPayDialog payDialog;

    @Override
    public void finish() {
        // The dialog is dismissed allowing state loss because finish can run after the activity
        // has saved its state.
        super.finish();
        if (payDialog!=null)
            payDialog.dismissAllowingStateLoss();
        if (Build.VERSION.SDK_INT >= 5) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mode = getIntent().getStringExtra("mode");
        if (mode ==null) {
            mode = "";
        }
        if (TextUtils.equals(mode,"Payment")) {
            // initDialog has to run before payAction is posted, because the "Payment" case uses
            // payDialog without a null check.
            initDialog();
        }
        onPayAction();
        ZGBankPayManager.manager.setTransferActivity(this);

        //初始化微信支付相关
        ZGBankPayManager.getCanister().setIwxapi(f_2.a(this, ZGBankPayManager.getCanister().getWechatAppId()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the dialog's selection each time the activity returns to the foreground.
        if (payDialog!=null)
            payDialog.onClearSelect();
    }

    private void initDialog() {

        payDialog = new BocmacauPayDialog();
        payment = getIntent().getStringArrayListExtra("payment");
        paymentMarketing = getIntent().getStringArrayListExtra("paymentMarketing");
        paymentMarketingAmount = getIntent().getStringArrayListExtra("paymentMarketingAmount");

        // Dismissing the dialog in any way closes the whole payment screen through the manager.
        payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ZGBankPayManager.manager.dismissAlertView();
            }
        });
        payDialog.setOnSelectPayTypeListener(new BocmacauPayDialog.OnSelectPayTypeListener() {
            @Override
            public void onSelectPayType(String payType) {
                requestAppTrade(payType);
            }
        });
    }

    private void onPayAction() {
       new Handler().postAtTime(this::payAction,400);
    }

    public void payAction() {
        // An empty or unknown mode does nothing here.
        switch (mode) {
            case "Payment":   //收银台模式
                payDialog.setData(payment,paymentMarketing,paymentMarketingAmount);
                payDialog.show(getSupportFragmentManager(),"pay", Config.LOCALES);
                break;
            case "Polymeric":  //聚合模式
                String type = getIntent().getStringExtra("payType");
                String payData = getIntent().getStringExtra("payData");
                ZGBankPayManager.manager.pay(type,payData, Config.LOCALES);
                break;
        }
    }

    /**
     * 请求支付,启动支付宝，微信APP
     * @param payType 支付类型
     */
    private void requestAppTrade(String payType) {
        // Both values come from the "Payment" extras placed by showAlertViewWithLanguage.
        String payToken= getIntent().getStringExtra("payToken");
        String publicKey = getIntent().getStringExtra("publicKey");
        // The nonce is a 168-character prefix plus an 8-character suffix, 176 characters in all.
        // The same two parts are passed again to getInfo when the response arrives.
        String paramsPrefix = getRandomString(168);
        String paramsSuffix = getRandomString(8);
        HttpUtils.requestMode(this,new appTrade().request
                .setSub_appid(ZGBankPayManager.getCanister().getWechatAppId())
                .setPay_token(payToken)
                .setNonce_str(paramsPrefix+paramsSuffix,publicKey)
                .setChannel(payType).shot(), new DefaultResponse<appTrade>() {
            @Override
            public void onSuccess(appTrade result) {
                // The channel name is taken from the returned request, and the locale is passed as
                // an empty string.
                ZGBankPayManager.manager.pay(result.request.getChannelByName()
                        ,result.response.getInfo(paramsPrefix,paramsSuffix),"");
            }

            @Override
            public void onError(String errorCode, String errorInfo) {
                super.onError(errorCode, errorInfo);
                // The server error code becomes the result code of the shared PayResult. build
                // closes this screen before the string reaches the callback.
                ZGBankCallBack callBack = ZGBankPayManager.getCanister().getBankCallBack();
                if (callBack!=null)
                    callBack.callback(ZGBankPayManager.getCanister().getPayResult()
                            .setResultCode(errorCode).setPayType(errorInfo).build());
            }
        });
    }

    /**
     * Each character is drawn independently from 62 letters and digits. nextInt(62) yields 0 to
     * 61, so it always hits a valid index, and a length of 0 or less returns an empty string.
     */
    public static String getRandomString(int length) {
        //随机字符串
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        //由SecureRandom生成随机数
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        //长度为几就循环几次
        for (int i = 0; i < length; ++i) {
            //产生0-61的数字
            int number = random.nextInt(62);
            //将产生的数字对应的字符追加到sb中
            sb.append(str.charAt(number));
        }
        //将承载的字符转换成字符串
        return sb.toString();
    }


}
