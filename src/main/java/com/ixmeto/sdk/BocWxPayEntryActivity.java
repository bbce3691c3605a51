/*
 * Receives the payment response intent. Both onCreate and onNewIntent pass the intent to the
 * shared getIwxapi() object with this activity as handler, and onResp reports the result and
 * closes.
 */
package com.ixmeto.sdk;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import f.z.a.a.b.a;
import f.z.a.a.b.b;
import f.z.a.a.f.d_2;

public class BocWxPayEntryActivity extends AppCompatActivity implements d_2 {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZGBankPayManager.getCanister().getIwxapi().c(getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent() return the newest intent for this reused activity.
		setIntent(intent);
		ZGBankPayManager.getCanister().getIwxapi().c(intent, this);
	}

	@Override
	public void onReq(a baseReq) {

	}

	@Override
	public void onResp(b resp) {
		// Sets payType "WeChat" on the shared PayResult and stores the code converted from resp.a,
		// then builds it and passes it to the callback.
		ZGBankPayManager.getCanister().getBankCallBack().callback(ZGBankPayManager.getCanister().getPayResult().setPayType("WeChat").transforWeChatResultCode(resp.a).build());
		finish();
	}
}
