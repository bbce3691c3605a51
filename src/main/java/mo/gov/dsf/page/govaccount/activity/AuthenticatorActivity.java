/*
 * Base activity for account-authenticator screens. onCreate reads the AccountAuthenticatorResponse
 * from the launching intent, tells it the request is continuing, then calls the setContentView,
 * initViews, initData and initListeners hooks in that order. finish delivers the bundle stored by
 * setAccountAuthenticatorResult to that response once, or a cancel error if none was stored.
 * Showing and hiding the progress dialog are posted through a lazily created handler, so they run
 * in the order they were requested; onDestroy drops anything still queued and dismisses a visible
 * dialog.
 */
package mo.gov.dsf.page.govaccount.activity;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.CallSuper;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

import mo.gov.dsf.common.utils.LocaleUtils;
import support.utils.commontools.theme.FontScaleUtils;

public abstract class AuthenticatorActivity extends AppCompatActivity {

    public Context context;
    public ProgressDialog progressDialog;
    public ActivityHandler handler;

    /**
     * Starts as the base class name and is replaced in onCreate by the concrete subclass's simple
     * name.
     */
    public String tag = AuthenticatorActivity.class.getSimpleName();

    /**
     * Set the result that is to be sent as the result of the request that
     * caused this Activity to be launched. If result is null or this method
     * is never called then the request will be canceled.
     *
     * @param resultBundle this is returned as the result of the AbstractAccountAuthenticator request
     * @see #finish
     */
    public final void setAccountAuthenticatorResult(Bundle resultBundle) {
        this.resultBundle = resultBundle;
    }

    /**
     * Stays null when the activity was not launched with an authenticator response extra; finish
     * then reports nothing. A null resultBundle makes finish send ERROR_CODE_CANCELED.
     */
    public AccountAuthenticatorResponse response = null;
    public Bundle resultBundle = null;

    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
        // Only the incoming uiMode survives: every other setting is copied from the base context's
        // resources, and fontScale is replaced by the stored preference. For example, with a
        // stored scale of 1.3, the activity uses 1.3 whatever the system font size is.
        if (configuration != null) {
            int uiMode = configuration.uiMode;
            configuration.setTo(getBaseContext().getResources().getConfiguration());
            configuration.uiMode = uiMode;
            float fontSize = FontScaleUtils.INSTANCE.getPrefScale(this);
            configuration.fontScale = fontSize;
        }
        super.applyOverrideConfiguration(configuration);
    }

    @Override
    public void attachBaseContext(Context base) {
        // The base context is wrapped with the locale from LocaleUtils before attaching, so this
        // activity's resources resolve in that locale.
        super.attachBaseContext(LocaleUtils.setLocale(base));
    }

    @Override
    public void finish() {
        if (response != null) {
            // send the result bundle back if set, otherwise send an error.
            if (resultBundle != null) {
                response.onResult(resultBundle);
            } else {
                response.onError(AccountManager.ERROR_CODE_CANCELED,
                        "canceled");
            }
            // Clearing the response makes a second finish call skip delivery, so the caller gets
            // at most one result or error.
            response = null;
        }
        super.finish();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = getClass().getSimpleName();
        context = this;

        response = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (response != null) {
            // Tells the AccountManager caller that this screen is now handling the request.
            response.onRequestContinued();
        }

        // The layout must be set before initViews looks up views, and data and listeners come
        // after the views exist.
        setContentView();
        initViews();
        initData();
        initListeners();
    }

    /**
     * Each subclass must set its layout here.
     */
    public abstract void setContentView();

    public void initViews() {
    }

    public void initData() {
    }

    public void initListeners() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending runnable and message, so a queued show or hide
            // will not run after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared so that a later show builds a new dialog instead of reusing one tied to a
        // destroyed window.
        progressDialog = null;
    }

    public final Handler getHandler() {
        // Created on first use. The no-argument Handler binds to the looper of the thread that
        // makes this first call.
        if (handler == null) {
            handler = new ActivityHandler(this);
        }
        return handler;
    }

    public void hideProgressDialog() {
        // With no dialog and no handler there is nothing to hide, and returning avoids creating a
        // handler just to post a no-op. If a handler exists, posting lets an earlier queued show
        // run before this hide.
        if (progressDialog == null && handler == null) return;
        postRunnable(new Runnable() {
            public void run() {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void postRunnable(Runnable runnable) {
        getHandler().post(runnable);
    }

    public void showProgressDialog(String message) {
        showProgressDialog(message, null);
    }

    public void showProgressDialog(final String message, final DialogInterface.OnCancelListener listener) {
        postRunnable(new Runnable() {
            public void run() {
                try {
                    // An existing dialog is reused, so repeated calls update the message instead
                    // of stacking dialogs.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(AuthenticatorActivity.this);
                    }
                    progressDialog.setMessage(message);
                    // The dialog can be cancelled only when a listener is given; back then cancels
                    // it and calls that listener, while touches outside never do.
                    progressDialog.setCancelable(listener != null);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setOnCancelListener(listener);
                    progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Holds the activity only weakly, so pending messages do not keep a finished activity
     * reachable.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<AuthenticatorActivity> activityRef;

        public ActivityHandler(AuthenticatorActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        @CallSuper
        public void handleMessage(Message message) {
            // Subclasses call super first; the base body only checks whether the activity is still
            // reachable.
            if (activityRef.get() == null) return;
        }
    }
}
