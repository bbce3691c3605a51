/*
 * Provides an activity, opened through start, that finishes as soon as onInit runs and so shows no
 * content.
 */
package mo.gov.dsf.payment.activity;

import android.content.Context;
import android.content.Intent;

import mo.gov.dsf.main.activity.base.CustomActivity;

public class SchemeEmptyActivity extends CustomActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, SchemeEmptyActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onInit() {
        finish();
    }
}
