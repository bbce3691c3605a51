/*
 * Base activity for the app's screens: onCreate stores the activity as mContext, a main-looper
 * handler runs posted work, and a single lazily made progress dialog is reused across show calls.
 * onNewIntent hands each new intent to the registered listeners in the order they were added.
 * onDestroy clears pending handler work and the dialog before the superclass runs its own
 * teardown.
 */
package com.ralletix.react.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Common base of the app's activities and the React activities: the context and log tag, a
 * progress dialog and a main-thread handler whose pending tasks end with the activity.
 */
public abstract class RxBaseActivity extends AppCompatActivity {
    /**
     * getSimpleName of the runtime class, so each subclass logs under its own name.
     */
    public String LOG_TAG = getClass().getSimpleName();
    public Context mContext;
    public ProgressDialog progressDialog;

    /**
     * Bound to the main looper, so runnables posted from any thread run on the main thread;
     * CustomReactActivity relies on this to show errors raised off it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Listeners are called in add order; adding one twice calls it twice.
     */
    private final List<Consumer<Intent>> mOnNewIntentListeners = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /** Each listener receives the intents delivered to this running activity (onNewIntent). */
    public final void addOnNewIntentListener(Consumer<Intent> listener) {
        mOnNewIntentListeners.add(listener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (Consumer<Intent> listener : mOnNewIntentListeners) {
            listener.accept(intent);
        }
    }

    /**
     * Empty hook; CustomReactActivity calls it after initData.
     */
    public void bindEvents() {
    }

    public void runOnHandler(Runnable runnable) {
        mHandler.post(runnable);
    }

    public void runOnHandler(Runnable runnable, long delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }

    public void showProgressDialog(String message) {
        showProgressDialog(message, null);
    }

    public void showProgressDialog(String message, DialogInterface.OnCancelListener listener) {
        // A finishing activity shows no dialog.
        if (isFinishing()) {
            return;
        }
        try {
            // Made once and reused, so later calls only change its message and cancel behaviour.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
            }
            progressDialog.setMessage(message);
            // Back cancels it only when a cancel listener is given; touching outside never does.
            progressDialog.setCancelable(listener != null);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(listener);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable and message of this handler.
        mHandler.removeCallbacksAndMessages(null);
        hideProgressDialog();
        progressDialog = null;
        super.onDestroy();
    }
}
