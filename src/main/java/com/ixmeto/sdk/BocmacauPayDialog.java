/*
 * A bottom-anchored dialog that lists the available payment methods and reports the one the user
 * taps. Callers pass three parallel lists to setData and may pass the language to show(...).
 * onCreateView hands the lists to a BocmacauPaymentAdapter and sets the title for that language. A
 * tap locks the list, marks the row, opens AdActivity, and passes the type key to
 * OnSelectPayTypeListener through an RxTimer call. onClearSelect unlocks the list and clears the
 * mark so another choice can be made.
 */
package com.ixmeto.sdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ixmeto.sdk.databinding.BocMacauPayDialogBinding;
import com.ixmeto.sdk.util.RxTimer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class BocmacauPayDialog extends DialogFragment {
	public BocMacauPayDialogBinding content;
	public DialogInterface.OnDismissListener dismissListener;
	public OnSelectPayTypeListener onSelectPayTypeListener;

	/**
	 * These are parallel lists that the adapter indexes together. They must be set through setData
	 * before the view is created, because onCreateView passes them straight to the adapter.
	 */
	public ArrayList<String> payments;
	public ArrayList<String> paymentMarketing;
	public ArrayList<String> paymentMarketingAmount;
	/**
	 * Language code read in onCreateView: "EN" selects English, while null or any other value
	 * selects Chinese.
	 */
	public String lun;
	public BocmacauPayDialog() {
	}

	public void setData(ArrayList<String> payments, ArrayList<String> paymentMarketing, ArrayList<String> paymentMarketingAmount) {
		this.payments = payments;
		this.paymentMarketing = paymentMarketing;
		this.paymentMarketingAmount = paymentMarketingAmount;
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissListener != null) {
			dismissListener.onDismiss(dialog);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void payFrom(String type) {
		// Starts AdActivity from the dialog view's context. It then passes 1000 ms (one second
		// through TimeUnit) to RxTimer.timer, with a callback that forwards the type key if a
		// listener is set at that moment.
		content.getRoot().getContext().startActivity(new Intent(content.getRoot().getContext(), AdActivity.class));
		new RxTimer().timer(TimeUnit.SECONDS.toMillis(1), number -> {
			if (onSelectPayTypeListener != null) {
				onSelectPayTypeListener.selectedPayment(type);
			}
		});
	}


	public interface OnSelectPayTypeListener {
		void selectedPayment(String type);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		// Sizes the window once the dialog exists: full width, content height and bottom gravity.
		// The transparent background and zero decor padding let the layout reach the screen edges.
		Window window = getDialog().getWindow();
		if (window != null) {
			window.setBackgroundDrawableResource(android.R.color.transparent);
			window.getDecorView().setPadding(0, 0, 0, 0);
			getDialog().setCanceledOnTouchOutside(true);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.gravity = Gravity.BOTTOM;
			lp.windowAnimations = R.style.dialogWindowAnim;
			window.setAttributes(lp);
		}
		super.onActivityCreated(savedInstanceState);
	}

	public BocmacauPaymentAdapter adapter;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// requestWindowFeature only takes effect before the dialog's content is set, which happens
		// after onCreateView returns.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		content = DataBindingUtil.inflate(inflater, R.layout.boc_macau_pay_dialog, null, false);
		adapter = new BocmacauPaymentAdapter(getContext());
		adapter.setData(payments, paymentMarketing, paymentMarketingAmount);
		content.lvPayment.setAdapter(adapter);

		content.lvPayment.setOnItemClickListener((parent, view, position, id) -> {
			// Disabling the list blocks further taps until onClearSelect re-enables it, so one tap
			// starts one payment.
			content.lvPayment.setEnabled(false);
			adapter.setSelected(position);
			String[] strings = adapter.getItem(position);
			// Element 0 of an adapter row is the type key.
			payFrom(strings[0]);
		});
		switch (lun != null ? lun : "ZH") {
			case "EN":
				content.tvTitle.setText("Choose a payment method");
				content.tvHint.setVisibility(View.GONE);
				break;
			case "ZH":
			default:
				content.tvTitle.setText("選擇支付方式");
				content.tvHint.setVisibility(View.VISIBLE);
				break;
		}
		return content.getRoot();
	}

	public void show(FragmentManager manager, String tag, String lun) {
		this.show(manager, tag);
		this.lun = lun;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		super.show(manager, tag);
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		this.dismissListener = listener;
	}

	public void setOnSelectPayTypeListener(OnSelectPayTypeListener onSelectPayTypeListener) {
		this.onSelectPayTypeListener = onSelectPayTypeListener;
	}

	/**
	 * The null checks let this run before the view exists, in which case it does nothing.
	 */
	public void onClearSelect() {
		if (adapter != null) {
			adapter.setSelected(-1);
		}
		if (content != null && content.lvPayment != null) {
			content.lvPayment.setEnabled(true);
		}
	}
}
