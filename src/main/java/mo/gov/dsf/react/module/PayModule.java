/*
 * Exposes to JavaScript, as PayModule, one call that opens the payment screen through
 * PaymentManager with the map sent from JavaScript and the current application context. The module
 * registers for activity events, but its handlers do nothing. convertToMap turns a user profile
 * into a React map by serializing it with Gson and converting the resulting JSON object. It
 * returns null for a null profile or when the JSON cannot be parsed.
 */
package mo.gov.dsf.react.module;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;

import bridge.ReactJsonConverter;

import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.room.data.DSFUserProfile;

import org.json.JSONException;
import org.json.JSONObject;

import app.payment.PaymentManager;

public final class PayModule extends CustomModule implements ActivityEventListener {
    static final String MODULE_NAME = "PayModule";
    static final String LOG_TAG     = "mo.gov.dsf.react.module.PayModule";

    public PayModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
    }

    @NonNull
    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void showPayDetailView(ReadableMap data){
        // A null map is ignored. The three remaining PaymentManager arguments are always null
        // here.
        if(data == null) return;
        PaymentManager.getInstance().toPayToolPager(CustomApplication.getCurrentContext(), data, null, null, null);
    }

    /**
     * Event name kept as a public constant; this class does not emit it.
     */
    public static String EVENT_PAY_SUCCESS = "PaySuccessEvent";

    /**
     * 帮助方法
     */
    public static WritableMap convertToMap(DSFUserProfile profile) {
        if (profile == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            String json = gson.toJson(profile);
            JSONObject object = new JSONObject(json);
            return ReactJsonConverter.convertJsonToMap(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}
