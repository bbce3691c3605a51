/*
 * List adapter for the payment dialog that keeps three parallel lists: type key, marketing text
 * and marketing amount. setData rebuilds them from the caller's lists, keeping only the keys
 * "BOC", "WeChat" and "aliPay" in that fixed order. getItem returns one row as a three-string
 * array. getView draws each row with a Chinese or English layout chosen by Config.LOCALES, and
 * setSelected marks one row and fades the others.
 */
package com.ixmeto.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.ixmeto.sdk.config.Config;
import com.ixmeto.sdk.databinding.BocMacauItemPaymentBinding;
import com.ixmeto.sdk.databinding.BocMacauItemPaymentEnBinding;
import com.ixmeto.sdk.util.AmountUtils;

import java.util.ArrayList;

public class BocmacauPaymentAdapter extends BaseAdapter {
	public Context context;

	public BocmacauPaymentAdapter(Context context) {
		this.context = context;
	}

	/**
	 * -1 means no row is selected, and every row is then drawn at full opacity.
	 */
	public int selectPosition = -1;

	public void setSelected(int selectPosition) {
		this.selectPosition = selectPosition;
		// notifyDataSetChanged makes the list redraw, so the check mark and fading follow the new
		// selection.
		notifyDataSetChanged();
	}

	public ArrayList<String> paymentTypes = new ArrayList<>();
	public ArrayList<String> paymentpaymentMarketing = new ArrayList<>();
	public ArrayList<String> paymentMarketingAmount = new ArrayList<>();

	/**
	 * Clears the lists before refilling them, so repeated calls replace the rows instead of adding
	 * to them.
	 */
	public void setData(ArrayList<String> payments, ArrayList<String> paymentMarketing, ArrayList<String> paymentMarketingAmount) {
		paymentTypes.clear();
		paymentpaymentMarketing.clear();
		this.paymentMarketingAmount.clear();
		soft(payments, paymentMarketing, paymentMarketingAmount);
	}

	/**
	 * Example: payments ["aliPay","BOC"], marketing ["m",""] and amounts ["","500"] give a BOC row
	 * with ("","500") followed by an aliPay row with ("m",""). Types other than the three keys are
	 * dropped.
	 */
	public void soft(ArrayList<String> payments, ArrayList<String> paymentMarketing, ArrayList<String> paymentMarketingAmount) {
		soft("BOC", payments, paymentMarketing, paymentMarketingAmount);
		soft("WeChat", payments, paymentMarketing, paymentMarketingAmount);
		soft("aliPay", payments, paymentMarketing, paymentMarketingAmount);
	}

	public void soft(String type, ArrayList<String> payments, ArrayList<String> paymentMarketing, ArrayList<String> paymentMarketingAmount) {
		// Only the first occurrence of a key is used, so duplicates give one row. The marketing
		// and amount lists must have an entry at that same index, or get throws.
		if (payments.contains(type)) {
			int index = payments.indexOf(type);
			this.paymentTypes.add(payments.get(index));
			this.paymentpaymentMarketing.add(paymentMarketing.get(index));
			this.paymentMarketingAmount.add(paymentMarketingAmount.get(index));
		}
	}

	@Override
	public int getCount() {
		return paymentTypes.size();
	}

	@Override
	public String[] getItem(int position) {
		// Row layout: [0] is the type key, [1] the marketing text and [2] the marketing amount.
		return new String[]{paymentTypes.get(position), paymentpaymentMarketing.get(position), paymentMarketingAmount.get(position)};
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any LOCALES value other than "ZH" selects the English layout.
		return TextUtils.equals(Config.LOCALES, "ZH")?setZh(position, convertView, parent):setEn(position, convertView, parent);
	}

	private View setZh(int position, View convertView, ViewGroup parent) {
		BocMacauItemPaymentBinding binding = null;
		View rootView;
		// A new row inflates its binding and stores it in the view tag; a recycled row reads the
		// binding back from the tag.
		if (convertView == null) {
			binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.boc_macau_item_payment, null, false);
			rootView = binding.getRoot();
			rootView.setTag(binding);
		} else {
			binding = (BocMacauItemPaymentBinding) convertView.getTag();
			rootView = convertView;
		}
		String[] data = getItem(position);
		// setData only adds the three keys handled here, so rows it builds always match a case.
		switch (data[0]) {
			case "BOC":
				binding.ivLogo.setImageResource(R.drawable.cashier_boc);
				binding.tvPayment.setText("澳門中銀手機銀行");
				binding.tvHint.setText("推薦中銀用戶使用");
				break;
			case "WeChat":
				binding.ivLogo.setImageResource(R.drawable.cashier_wechat);
				binding.tvPayment.setText("微信支付");
				binding.tvHint.setText("推薦中國大陸實名用戶使用");
				break;
			case "aliPay":
				binding.ivLogo.setImageResource(R.drawable.cashier_alipay);
				binding.tvPayment.setText("支付寶");
				binding.tvHint.setText("支付寶大陸實名用戶使用");
				break;
		}

		if (TextUtils.isEmpty(data[1])) {
			binding.tvMarketing.setText("");
			binding.tvMarketing.setVisibility(View.GONE);
		} else {
			binding.tvMarketing.setText("優惠:" + data[1]);
			binding.tvMarketing.setVisibility(View.VISIBLE);
		}
		// Appends the amount, converted by AmountUtils.defChangeF2Y, after the marketing text. For
		// example, marketing "" with amount "500" first hides the view, then sets "  -MOP " plus
		// the converted value and shows it again. If conversion throws, the text stays as set
		// above, but the view is still shown.
		if (!TextUtils.isEmpty(data[2])) {
			try {
				binding.tvMarketing.setText(String.format("%s  -MOP %s", binding.tvMarketing.getText().toString(), AmountUtils.defChangeF2Y(data[2])));
			} catch (Exception e) {
				e.printStackTrace();
			}
			binding.tvMarketing.setVisibility(View.VISIBLE);
		}

		if (position == selectPosition) {
			binding.ivSelect.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the check mark's space in the row layout.
			binding.ivSelect.setVisibility(View.INVISIBLE);
		}

		// Example: with selectPosition 1, row 1 is drawn at alpha 1 and rows 0 and 2 at 0.4; with
		// -1, every row is at 1.
		if (position == selectPosition || selectPosition == -1) {
			binding.llContent.setAlpha(1);
		} else {
			binding.llContent.setAlpha(0.4f);
		}
		return rootView;
	}

	/**
	 * Follows the same steps as setZh, with the English row layout, English names and a
	 * "Discount:" prefix; no hint text is set in this layout.
	 */
	private View setEn(int position, View convertView, ViewGroup parent) {
		BocMacauItemPaymentEnBinding binding = null;
		View rootView;
		if (convertView == null) {
			binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.boc_macau_item_payment_en, null, false);
			rootView = binding.getRoot();
			rootView.setTag(binding);
		} else {
			binding = (BocMacauItemPaymentEnBinding) convertView.getTag();
			rootView = convertView;
		}
		String[] data = getItem(position);
		switch (data[0]) {
			case "BOC":
				binding.ivLogo.setImageResource(R.drawable.cashier_boc);
				binding.tvPayment.setText("BOC Pay");
				break;
			case "WeChat":
				binding.ivLogo.setImageResource(R.drawable.cashier_wechat);
				binding.tvPayment.setText("Wechat Pay");
				break;
			case "aliPay":
				binding.ivLogo.setImageResource(R.drawable.cashier_alipay);
				binding.tvPayment.setText("Ali Pay");
				break;
		}

		if (TextUtils.isEmpty(data[1])) {
			binding.tvMarketing.setText("");
			binding.tvMarketing.setVisibility(View.GONE);
		} else {
			binding.tvMarketing.setText("Discount:" + data[1]);
			binding.tvMarketing.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(data[2])) {
			try {
				binding.tvMarketing.setText(String.format("%s  -MOP %s", binding.tvMarketing.getText().toString(), AmountUtils.defChangeF2Y(data[2])));
			} catch (Exception e) {
				e.printStackTrace();
			}
			binding.tvMarketing.setVisibility(View.VISIBLE);
		}

		if (position == selectPosition) {
			binding.ivSelect.setVisibility(View.VISIBLE);
		} else {
			binding.ivSelect.setVisibility(View.INVISIBLE);
		}

		if (position == selectPosition || selectPosition == -1) {
			binding.llContent.setAlpha(1);
		} else {
			binding.llContent.setAlpha(0.4f);
		}
		return rootView;
	}

}
