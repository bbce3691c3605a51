/*
 * Shows short centered toasts through one shared Toast, built from the application context and
 * reused, so each message replaces the previous text. Empty messages are ignored. The BaseActivity
 * overload passes the call to that activity's runOnHandler, and a null activity is ignored.
 */
package mo.gov.dsf.common.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.main.activity.base.BaseActivity;

public abstract class ToastUtils {

    public static Toast toast = null;

    public static void showShortToast(final String msg) {
        if (TextUtils.isEmpty(msg)){
            return;
        }
        if(toast == null) {
            toast = Toast.makeText(CustomApplication.getInstance(), msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
        }
        toast.setText(msg);
        toast.show();
    }

    public static void showShortToast(BaseActivity context, final String msg) {
        if (context == null || TextUtils.isEmpty(msg)){
            return;
        }
        context.runOnHandler(new Runnable() {
            @Override
            public void run() {
                showShortToast(msg);
            }
        });
    }

}
