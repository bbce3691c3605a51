/*
 * An activity that closes as soon as its layout step runs, showing nothing; start launches it.
 */
package mo.gov.dsf.payment.activity;

import android.content.Context;
import android.content.Intent;

import mo.gov.dsf.main.activity.base.CustomActivity;

public class PayEmtyActivity extends CustomActivity {

    public static void start(Context context){
        Intent intent = new Intent(context, PayEmtyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        // finish() is called instead of setting a layout, so the screen closes at once.
        finish();
    }

}
