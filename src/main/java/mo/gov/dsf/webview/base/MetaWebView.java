/*
 * WebView subclass that fixes its settings and registers InnerJavascriptInterface as "MetaBridge"
 * in every constructor. It sends Message objects to the page as Gson JSON passed to
 * _handleMetaMessage on the object named by bridgeName. Script evaluation is moved onto the main
 * thread and ends in WebView's two-argument evaluateJavascript. Messages sent before
 * onPageFinished are also queued and dispatched again when it runs, after which the queue is
 * dropped. The static debugEnabled flag decides whether bridge errors are alerted in the page.
 */
package mo.gov.dsf.webview.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Keep;

import logging.Logger;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MetaWebView extends WebView {
    /**
     * Static, so changing it affects the dispatch script of every instance.
     */
    public static String bridgeName = "meta";
    public static boolean debugEnabled;
    public MetaWebView(Context context) {
        super(context);
        configureSettings();
    }

    public MetaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureSettings();
    }

    public MetaWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configureSettings();
    }

    public MetaWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        configureSettings();
    }

    public Gson gson = new Gson();
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set to null by onPageFinished, after which queueMessage stores nothing.
     */
    public List<Message> pendingMessages = new ArrayList<>();

    public InnerJavascriptInterface jsInterface ;

    {
        // Instance initializers run after super() and before each constructor body, so jsInterface
        // exists when configureSettings registers it.
        jsInterface = new InnerJavascriptInterface(new InnerJavascriptInterface.JsEvaluator() {
            @Override
            public void evaluateJavascript(String s) {
                MetaWebView.this.evaluateJavascript(s);
            }
        });

    }
    public static void evaluateOnView(final MetaWebView view, String script) {
       view.evaluateScript(script);
    }

    public final void evaluateScript(String script) {
        evaluateNative(this, script, null);
    }


    /**
     * Goes to WebView's two-argument overload, not this class's one-argument evaluateJavascript,
     * so it does not loop back through runOnMainThread.
     */
    public static void evaluateNative(MetaWebView view, String script, ValueCallback<String> callback) {
        view.superEvaluateJavascript(script, callback);

    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
        debugEnabled = enabled;
    }


    public static void setWebJavaScriptBridgeObject(String name) {
        MetaWebView.bridgeName = name;
    }

    public final void dispatchMessage(Message message) {
        String messageJSON = gson.toJson(message);
        // Adds two backslashes before a backslash not followed by u, t, r or n, so Gson's \"
        // becomes \\\"; the next two lines escape quotes not already after a backslash, turning
        // {"a":1} into {\"a\":1} so it fits the single-quoted argument below.
        messageJSON = messageJSON.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
        messageJSON = messageJSON.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        messageJSON = messageJSON.replaceAll("(?<=[^\\\\])(')", "\\\\'");
        // URLEncoder encodes the percent sign, so %7B becomes %257B; the same holds for %7D and
        // %22.
        messageJSON = messageJSON.replaceAll("%7B", URLEncoder.encode("%7B"));
        messageJSON = messageJSON.replaceAll("%7D", URLEncoder.encode("%7D"));
        messageJSON = messageJSON.replaceAll("%22", URLEncoder.encode("%22"));
        String javascriptCommand = String.format("%s._handleMetaMessage('%s');", bridgeName, messageJSON);
        Logger.d("執行script", javascriptCommand);
        evaluateJavascript(javascriptCommand);
    }

    @Override
    public void destroy() {
        super.removeJavascriptInterface("MetaBridge");
        // Clearing the bridge object makes any call still arriving fail with the missing-object
        // error.
        jsInterface.setJavaScriptInterface(null);
        super.destroy();
    }

    public final void configureSettings(){
        WebSettings settings = getSettings();
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        registerScriptBridge();
    }

    @Keep
    public void evaluateJavascript(final String script) {
        runOnMainThread(new Runnable() {

            @Override
            public void run() {
                evaluateOnView(MetaWebView.this, script);

            }
        });
    }




    public final void queueMessage(Message message){
        if (pendingMessages != null) {
            pendingMessages.add(message);
        }
    }

    public final void runOnMainThread(Runnable runnable){
        // On the main thread the script runs inline, keeping order with the caller; from other
        // threads it is posted and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }



    @Keep
    public synchronized void onPageFinished() {
        if (pendingMessages != null) {
            for (Message message : pendingMessages) {
                dispatchMessage(message);
            }
            pendingMessages = null;
        }
    }



    /**
     * Sends a message to the page.
     *
     * @param handlerId Handler ID
     * @param data      Data
     */
    @Keep
    public void send(String handlerId, Object data) {
        send(new Message(handlerId, data));
    }

    @Keep
    public void registerScriptBridge(){
        super.addJavascriptInterface(jsInterface, "MetaBridge");
    }

    @Keep
    public void setJavaScriptInterface(Object javaScriptObject) {
        // Null is ignored here; only destroy clears the bridge object.
        if(javaScriptObject!=null) {
            jsInterface.setJavaScriptInterface(javaScriptObject);
        }

    }

    @Keep
    public void unregisterScriptBridge() {
        super.removeJavascriptInterface("MetaBridge");
    }


    @Keep
    public void send(Message message) {
        if (message == null) {
            return;
        }
        // Before onPageFinished the message is dispatched now and again when the queue is
        // replayed; afterwards it is only dispatched.
        queueMessage(message);
        dispatchMessage(message);
    }

    private void superEvaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
    }
}
