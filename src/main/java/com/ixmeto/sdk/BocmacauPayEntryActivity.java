/*
 * Reads a payment result string from c_2.c().d(this), turns it into a result code, reports it
 * through the shared callback and closes.
 */
package com.ixmeto.sdk;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import f.r.a.a.b.c_2;

import org.json.JSONException;
import org.json.JSONObject;

public class BocmacauPayEntryActivity extends AppCompatActivity {
	public String bocPayResult;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bocPayResult = c_2.c().d(this);
		onResp(bocPayResult);
	}

	public void onResp(String result) {
		// 1003 is the default; only an "OutTradeNo" value equal to "000000" changes it to 1000.
		String resultCode = "1003";
		JSONObject obj = null;
		try {
			obj = new JSONObject(result);
			// getString throws when the field is missing, so the toast shows only when the value
			// is present but empty, and the code then stays 1003.
			if (TextUtils.isEmpty(obj.getString("OutTradeNo"))) {
				Toast.makeText(this, "没有找到字段OutTradeNo：" + result, Toast.LENGTH_LONG).show();
			}
			if (TextUtils.equals(obj.getString("OutTradeNo"), "000000")) {
				resultCode = "1000";
			}
		} catch (JSONException e1) {
			//解析失败或缺少字段时保持 1003
		}
		// Builds a new PayResult here instead of using the shared one from the canister.
		ZGBankPayManager.getCanister().getBankCallBack().callback(new PayResult().setPayType("BocPay").setResultCode(resultCode).build());
		finish();
	}
}
