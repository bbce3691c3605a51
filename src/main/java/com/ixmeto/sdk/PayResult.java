/*
 * Carries the outcome of one payment and turns each channel's native result code into a shared set
 * of codes. The manager keeps one instance per payment, and setMode fills the mode and its label.
 * The channel handlers then set the pay type and call one of the transfor methods. build closes
 * the payment screens before returning the string that e_2's r method produces from this object.
 */
package com.ixmeto.sdk;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import f.k.d.e_2;

public class PayResult {

    public String accessMethod;
    public String mode;
    public String payType; //AliPay / WeChat / BocPay
    public String resultCode;

    public String getAccessMethod() {
        return accessMethod;
    }

    public String getMode() {
        return mode;
    }

    public String getPayType() {
        return payType;
    }

    public String getResultCode() {
        return resultCode;
    }


    @NonNull
    public String  build() {
        // Every build has a side effect: it finishes any open transfer and ad activities through
        // the manager before the result string is made.
        ZGBankPayManager.manager.dismissAlertView();
        return new e_2().r(this);
    }

    public PayResult setMode(String method) {
        mode = method;
        // A null method makes the String switch throw NullPointerException. A value other than the
        // two listed sets mode but leaves accessMethod as it was.
        switch (method) {
            case "Polymeric":  //聚合模式
                setAccessMethod("聚合模式");
                break;
            case "Payment":   //收银台模式
                setAccessMethod("收银台模式");
                break;
        }

        return this;
    }

    public PayResult setPayType(String type) {
        payType = type;
        return this;
    }

    public PayResult setResultCode(String code) {
        resultCode = code;
        return this;
    }

    private void setAccessMethod(String accessMethod) {
        this.accessMethod = accessMethod;
    }

    /**
     * 支付宝支付结果转化
     */
    public PayResult transforAlipayResultCode(String code) {
        // Codes not listed leave resultCode unchanged. For example, "9000" becomes "1000", while
        // "1234" keeps whatever was set before; "5000" and "6004" both become "1008".
        switch (code) {
            case "9000":
                resultCode = "1000";
                break;
            case "8000":
                resultCode = "1002";
                break;
            case "4000":
                resultCode = "1003";
                break;
            case "6001":
                resultCode = "1001";
                break;
            case "6002":
                resultCode = "1004";
                break;
            case "5000":
            case "6004":
                resultCode = "1008";
                break;
        }
        return this;
    }


    /**
     * 微信支付结果转化
     */
    public PayResult transforWeChatResultCode(int values) {
        // The manager passes -99 itself when WeChat is not available, which becomes "1009"; other
        // unlisted values keep the previous resultCode.
        switch (values) {
            case 0:
                resultCode = "1000";
                break;
            case -2:
                resultCode = "1001";
                break;
            case -4:
                resultCode = "1005";
                break;
            case -5:
                resultCode = "1007";
                break;
            case -99:
                resultCode = "1009";
                break;
        }
        return this;
    }


    /**
     * BOCPay支付结果转化
     */
    public PayResult transforBocPayResultCode(String code) {
        // An unlisted code keeps the previous resultCode, as in the other converters. "999999"
        // maps to "3001", which is the code isNotInstallApp tests for.
        switch (code) {
            case "000000":
                resultCode = "1000";
                break;
            case "999999":
                resultCode = "3001";
                break;
            case "999998":
                resultCode = "3004";
                break;
            case "999997":
                resultCode = "3002";
                break;
            case "999996":
                resultCode = "3003";
                break;
        }
        return this;
    }

    /**
     * 是否未安装APP
     */
    public boolean isNotInstallApp() {
        // TextUtils.equals accepts null, so a result with no code yet returns false.
        return TextUtils.equals(resultCode,"3001");
    }

}
