/*
 * Holds the state shared by one payment flow, reached through ZGBankPayManager.getCanister(). That
 * state is the getIwxapi() object, the PayResult being filled, the callback that receives it, and
 * the wechatAppId string. Each setter returns this so calls can be chained.
 */
package com.ixmeto.sdk;

import f.z.a.a.f.c_2;

public class Canister {
    public c_2 iwxapi;
    public PayResult payResult;
    public ZGBankCallBack bankCallBack;

    public String wechatAppId;

    public Canister(){
    }

    public c_2 getIwxapi() {
        return iwxapi;
    }

    public Canister setIwxapi(c_2 iwxapi) {
        this.iwxapi = iwxapi;
        return this;
    }

    public PayResult getPayResult() {
        return payResult;
    }

    public Canister setPayResult(PayResult payResult) {
        this.payResult = payResult;
        return this;
    }

    public ZGBankCallBack getBankCallBack() {
        return bankCallBack;
    }

    public Canister setBankCallBack(ZGBankCallBack bankCallBack) {
        this.bankCallBack = bankCallBack;
        return this;
    }

	public String getWechatAppId() {
		return wechatAppId;
	}

	public Canister setWechatAppId(String wechatAppId) {
		this.wechatAppId = wechatAppId;
		return this;
	}

}
