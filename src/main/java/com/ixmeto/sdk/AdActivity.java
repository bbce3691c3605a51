/*
 * Shows a loading screen while a payment is handed off, and shows a two-button dialog when a
 * BocEvent arrives over EventBus. One button closes the dialog and the other opens an install
 * link. onCreate registers with EventBus and hands the activity to ZGBankPayManager.manager.
 * Because the subscription is sticky, an event posted before this activity registered is still
 * delivered when it registers. Both dialog buttons report the shared PayResult from
 * ZGBankPayManager.getCanister() to its callback.
 */
package com.ixmeto.sdk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.ixmeto.sdk.config.Config;
import com.ixmeto.sdk.databinding.ActivityAdBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdActivity extends AppCompatActivity {
	public ActivityAdBinding content;
	public CustomDialog customdialog;

	/**
	 * The dialog is built once and kept in customdialog, so its lambdas capture the install_url of
	 * the first call; later calls only show that same dialog again.
	 */
	private void showBocDialog(String install_url) {
		if (customdialog == null) {
			CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
			customBuilder.setMessage("您尚未安裝澳門中銀手機銀行\nBOC Pay APP is not found on your mobile");
			customBuilder.setPositiveButton("关闭 / Close", (dialogInterface, i) -> {
				// Close reports the result and dismisses only when the access method is "收银台模式";
				// in any other mode the click does nothing.
				if (TextUtils.equals(ZGBankPayManager.getCanister().getPayResult().getAccessMethod(), "收银台模式")) {
					ZGBankPayManager.getCanister().getBankCallBack().callback(ZGBankPayManager.getCanister().getPayResult().build());
					dialogInterface.dismiss();
				}
			});
			customBuilder.setNegativeButton("安裝 / Download", (dialogInterface, i) -> {
				dialogInterface.dismiss();
				ZGBankPayManager.getCanister().getBankCallBack().callback(ZGBankPayManager.getCanister().getPayResult().build());
				Intent browserIntent = new Intent();
				browserIntent.setAction(Intent.ACTION_VIEW);
				browserIntent.setData(Uri.parse(install_url));
				startActivity(browserIntent);
			});
			customdialog = customBuilder.create();
		}
		if (!customdialog.isShowing()) {
			customdialog.show();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		content = DataBindingUtil.setContentView(this, R.layout.activity_ad);
		content.ivBack.setOnClickListener(view -> finish());
		// Any LOCALES value other than "ZH" gets the English text.
		content.tvHint.setText(TextUtils.equals(Config.LOCALES, "ZH") ? "本收單服務由中國銀行澳門分行提供\n前往銀行收單系統中..." : "This services is provided by BOC\nLoading...");
		ZGBankPayManager.manager.setAdActivity(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onGetMessage(BocEvent bocEvent) {
		showBocDialog(bocEvent.getInstall_url());
		// Removing the sticky event stops it from being delivered again on a later registration,
		// such as by a recreated activity.
		EventBus.getDefault().removeStickyEvent(bocEvent);
	}


	@Override
	public void onStop() {
		super.onStop();
		// The dialog is dismissed but kept, so a later event can show it again.
		if (customdialog != null && customdialog.isShowing()) {
			customdialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		// Pairs with the register call in onCreate, so the bus keeps no reference to a destroyed
		// activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
