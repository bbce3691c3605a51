/*
 * Shows the result of a tax refund information search. createIntent packs the taxpayer number, the
 * result text and a success flag. initView reads them back, fills both labels only when both texts
 * are present, and colours the result black on success and red otherwise. The confirm button
 * closes the screen.
 */
package mo.gov.dsf.search.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;

public class SearchResultTaxRefundInfoActivity extends CustomActivity {


    @BindView(R.id.tv_taxpayer_number)
    public TextView tvTaxpayerNumber;


    @BindView(R.id.tv_result)
    public TextView tvResult;

    /**
     * Uses the keys RESULT, TAXPAYER_NUMBER and SUCCESS, which initView reads with the same names.
     */
    public static Intent createIntent(Context context, String taxpayerNumber, String result, boolean success) {
        Intent intent = new Intent(context, SearchResultTaxRefundInfoActivity.class);
        intent.putExtra("RESULT", result);
        intent.putExtra("TAXPAYER_NUMBER", taxpayerNumber);
        intent.putExtra("SUCCESS", success);
        return intent;
    }

    @Override
    public void initLayout() {
        setLayoutWithTitle(R.layout.activity_search_result_tax_refund_info, getString(R.string.search_simple));
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            String result = intent.getStringExtra("RESULT");
            String taxpayerNumber = intent.getStringExtra("TAXPAYER_NUMBER");

            // If either text is null or empty, both labels keep their layout content. The colour
            // step below runs regardless.
            if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(taxpayerNumber)) {
                tvTaxpayerNumber.setText(getString(R.string.search_taxpayer_number_parameter, taxpayerNumber));
                tvResult.setText(result);
            }

            // An absent flag defaults to false, so the result is red unless the caller explicitly
            // passed true.
            boolean success = intent.getBooleanExtra("SUCCESS", false);
            tvResult.setTextColor(success ? Color.BLACK : Color.RED);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        finish();
    }
}
