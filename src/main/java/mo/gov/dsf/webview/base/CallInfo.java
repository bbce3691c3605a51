package mo.gov.dsf.webview.base;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One call from the page through the JavaScript bridge, given as a JSON object: the method
 * name, its argument ("data"), and the names of the window functions that receive the result
 * ("success", "fail", "complete"). A call that names a result function is asynchronous and gets
 * a ResultCallback.
 */
public class CallInfo {
    private final String method;
    private final Object data;
    private final String success;
    private final String fail;
    private final String complete;

    public CallInfo(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        method = object.optString("method");
        data = object.isNull("data") ? null : object.opt("data");
        success = object.optString("success");
        fail = object.optString("fail");
        complete = object.optString("complete");
    }

    public String getMethod() {
        return method;
    }

    public boolean isAsyn() {
        return !TextUtils.isEmpty(success) || !TextUtils.isEmpty(fail) || !TextUtils.isEmpty(complete);
    }

    public boolean hasParams() {
        return data != null;
    }

    public Object getData() {
        return data;
    }

    public String getSuccess() {
        return success;
    }

    public String getFail() {
        return fail;
    }

    public String getComplete() {
        return complete;
    }
}
