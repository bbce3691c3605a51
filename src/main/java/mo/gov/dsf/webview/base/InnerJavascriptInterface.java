/*
 * Receives JSON call requests from page script through postMessage, finds a public method on the
 * bridge object by name and by call shape, and invokes it by reflection. Synchronous calls return
 * the method's result as text. Async calls return an empty string at once and later evaluate
 * script that calls the page's named success, fail and complete window functions and then deletes
 * them. Each rejected call returns an error text, which is also alerted through the JsEvaluator
 * when MetaWebView.debugEnabled is set.
 */
package mo.gov.dsf.webview.base;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InnerJavascriptInterface {
    /**
     * Target of all reflective calls; while it is null, postMessage only reports an error.
     */
    public Object bridgeObject;
    public JsEvaluator evaluator;

    public interface JsEvaluator {
        void evaluateJavascript(String s);
    }

    public InnerJavascriptInterface( @NonNull JsEvaluator evaluator) {
        this.evaluator = evaluator;


    }
    public final void reportError(String msg) {
        if (MetaWebView.debugEnabled) {
            // The message is JSON-quoted, so quotes or newlines in it stay inside the alert's
            // string literal.
            evaluator.evaluateJavascript(String.format("alert(%s)", JSONObject.quote("Error: " + msg)));
        }
    }

    private static String windowMember(String name) {
        // Quoting makes the name a property key, so "cb1" becomes window["cb1"] whatever
        // characters the name holds.
        return "window[" + JSONObject.quote(name) + "]";
    }

    /**
     * Returns the sync result as text, an empty string for an accepted async call, or an error
     * message for a rejected call.
     */
    @Keep
    @JavascriptInterface
    public String postMessage( String msg) {
        if (bridgeObject == null) {
            String err = "Js bridge  called, but can not find a corresponded JavascriptInterface object , please check your code!";
            reportError(err);
            return err;
        }
        final CallInfo callInfo;
        try {
            // The CallInfo constructor throws JSONException when msg is not a JSON object string,
            // which is reported below.
            callInfo = new CallInfo(msg);
        } catch (JSONException e) {
            String str= String.format("The argument of : \"%s\" must be a JSON object string!", msg);
            reportError(str);
            return str;
        }
        if (TextUtils.isEmpty(callInfo.getMethod())) {
            String err = "Parameter method required!";
            reportError(err);
            return err;
        }
        Class clazz = bridgeObject.getClass();

        // Params always come as one Object and async calls add a trailing ResultCallback, so a
        // method declared with other parameter types is not found.
        Method method = null;
        try {
            if (callInfo.isAsyn()) {
                //异步调用
                if (callInfo.hasParams()) {
                    method = clazz.getMethod(callInfo.getMethod(), Object.class, ResultCallback.class);
                } else {
                    method = clazz.getMethod(callInfo.getMethod(), ResultCallback.class);
                }
            } else {
                //同步调用
                if (callInfo.hasParams()) {
                    method = clazz.getMethod(callInfo.getMethod(), Object.class);
                } else {
                    method = clazz.getMethod(callInfo.getMethod());
                }
            }
        } catch (Exception   e) {
        }
        // Any lookup failure, including NoSuchMethodException for a non-public or mismatched
        // method, leaves method null and ends here.
        if (method == null) {
            String err = "Not find method \"" + callInfo.getMethod() + "\" implementation! please check if the  signature or namespace of the method is right ";
            reportError(err);
            return err;
        }
        // Public methods without @JavascriptInterface are refused even though lookup found them.
        if (method.getAnnotation(JavascriptInterface.class) == null) {
            String err = "Method " + callInfo.getMethod() + " is not invoked, since  it is not declared with JavascriptInterface annotation! ";
            reportError(err);
            return err;
        }


        method.setAccessible(true);
        try {
            if (callInfo.isAsyn()) {
                ResultCallback callback = new ResultCallback() {
                    @Override
                    public void success(Object result) {
                        respond(true, result);
                    }

                    @Override
                    public void fail(Object result) {
                        respond(false, result);
                    }

                    // For success with a JSONObject {"a":1} and success name "cb1" the script
                    // starts window["cb1"](JSON.parse("{\"a\":1}"));delete window["cb1"]; and the
                    // fail handler is deleted too; complete, if named, is then called with no
                    // argument and deleted.
                    public final void respond( final boolean success,  Object result) {
                        String data;
                        if(result != null) {
                            if (result instanceof JSONObject || result instanceof JSONArray) {
                                data = String.format("JSON.parse(%s)", JSONObject.quote(result.toString()));
                            } else {
                                // Other results go in as raw toString text, so 5 becomes the
                                // argument 5 and a String result is read as script source.
                                data = result.toString();
                            }
                        }else{
                            // A null result leaves the argument list empty, so the handler is
                            // called with no arguments.
                            data = "";
                        }
                        StringBuffer sb = new StringBuffer();
                        if (!TextUtils.isEmpty(callInfo.getSuccess())) {
                            if (success) {
                                sb.append(String.format("%s(%s);", windowMember(callInfo.getSuccess()), data));

                            }
                            sb.append(String.format("delete %s;", windowMember(callInfo.getSuccess())));

                        }
                        if (!TextUtils.isEmpty(callInfo.getFail())) {
                            if (!success) {
                                sb.append(String.format("%s(%s);", windowMember(callInfo.getFail()), data ));
                            }
                            sb.append(String.format("delete %s;", windowMember(callInfo.getFail())));
                        }
                        if (!TextUtils.isEmpty(callInfo.getComplete())) {
                            sb.append(String.format("%s();", windowMember(callInfo.getComplete())));
                            sb.append(String.format("delete %s;", windowMember(callInfo.getComplete())));
                        }
                        String js = sb.toString();
                        evaluator.evaluateJavascript(js);
                    }
                };
                if (callInfo.hasParams()) {
                    method.invoke(bridgeObject, callInfo.getData(), callback);
                } else {
                    method.invoke(bridgeObject, callback);
                }
                // The outcome reaches the page only when the bridge method calls the callback.
                return "";
            } else {
                if (callInfo.hasParams()) {
                    // A null or void return becomes an empty string.
                    return Objects.toString(method.invoke(bridgeObject, callInfo.getData()), "");
                } else {
                    return Objects.toString(method.invoke(bridgeObject), "");
                }
            }
        } catch (InvocationTargetException   e) {
            e.printStackTrace();
            String err;
            // The target exception is the one thrown inside the bridge method, giving e.g. Call
            // failed [ foo ]：boom.
            if (e.getTargetException() != null) {

                 err =new StringBuffer()
                        .append("Call failed [ " + callInfo.getMethod() + " ]：")
                        .append(e.getTargetException().getMessage())
                        .toString();
            } else {
                err = String.format("Call failed：The parameter of \"%s\" in Java is invalid.", callInfo.getMethod());
            }
            reportError(err);
            return err;
        } catch (Exception   e) {
            // Reached for reflection errors such as IllegalAccessException, or
            // IllegalArgumentException when the data does not fit the parameter.
            e.printStackTrace();
                String err= new StringBuffer()
                   .append("Call failed [ " + callInfo.getMethod() + " ]：")
                   .append(e.getLocalizedMessage())
                   .toString();
            reportError(err);
            return err;
        }
    }


    /**
     * Passing null makes each following postMessage fail with the missing-object error.
     */
    public void setJavaScriptInterface(Object bridgeObject) {

        this.bridgeObject = bridgeObject;
    }


}
