/*
 * Shows the result of a business validity search. createIntent stores the result text and a
 * success flag. initView puts the text into tvResult and colours it black on success or red
 * otherwise. The confirm button closes the screen.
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

public class SearchResultValidityBusinessActivity extends CustomActivity {



    @BindView(R.id.tv_result)
    public TextView tvResult;

    /**
     * Uses the keys RESULT and SUCCESS, which must match those read in initView.
     */
    public static Intent createIntent(Context context, String result, boolean success) {
        Intent intent = new Intent(context, SearchResultValidityBusinessActivity.class);
        intent.putExtra("RESULT", result);
        intent.putExtra("SUCCESS", success);
        return intent;
    }

    @Override
    public void initLayout() {
        setLayoutWithTitle(R.layout.activity_search_result_validity_business, getString(R.string.search_simple));
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            String result = intent.getStringExtra("RESULT");


            // An absent or empty result leaves tvResult with its layout text, but the colour is
            // still set below.
            if (!TextUtils.isEmpty(result)) {
                tvResult.setText(result);
            }

            // A missing flag is read as false, so the text is shown red.
            boolean success = intent.getBooleanExtra("SUCCESS", false);
            tvResult.setTextColor(success ? Color.BLACK : Color.RED);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        finish();
    }
}
