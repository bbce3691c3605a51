/*
 * Base class for the app's React Native modules. It fixes the request codes that subclasses pass
 * to startActivityForResult and match in onActivityResult. getCurrentBaseActivity returns the
 * foreground activity only when it is an RxBaseActivity, and null otherwise.
 */
package mo.gov.dsf.react.module;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.ralletix.react.activity.RxBaseActivity;
import com.ralletix.react.module.BaseReactModule;

public abstract class CustomModule extends BaseReactModule {

    /**
     * 识别二维码的请求码
     */
    static final int RN_QRCODE_CODE = 3632;
    /**
     * 打开二维码(作用去除回调）
     */
    static final int RN_OPEN_QRCODE_CODE = 3633;


    /**
     * 用户模块
     */
    static final int RN_LOGIN_CODE = 3634;

    public CustomModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public RxBaseActivity getCurrentBaseActivity(){
        Activity currentActivity = getCurrentActivity();
        if (currentActivity instanceof RxBaseActivity){
            return (RxBaseActivity) currentActivity;
        }
        return null;
    }
}
