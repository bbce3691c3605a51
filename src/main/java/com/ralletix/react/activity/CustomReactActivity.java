package com.ralletix.react.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.ralletix.react.exception.ReactException;
import com.ralletix.react.model.FileBundle;

import java.util.List;
import java.util.Map;

import logging.Logger;

/**
 * Shows one React component from a downloaded bundle. Subclasses name the component, the packages and the
 * launch options, and call loadBundle from initData; the host is started through a ReactActivityDelegate and
 * the component is shown once the host's context is ready. A loading indicator and an error text sit over it.
 */
public abstract class CustomReactActivity extends RxBaseActivity implements DefaultHardwareBackBtnHandler {

    public FrameLayout containerView;
    public ProgressBar loadingView;
    public TextView errorView;

    public final ReactActivityDelegate reactDelegate = new ReactActivityDelegate() {
        @Override
        public List getPackages() {
            return getReactPackages();
        }
    };

    public abstract String getReactComponentName();

    public abstract List<ReactPackage> getReactPackages();

    /** The launch options of the component; none by default. */
    public Bundle createLaunchOptions() {
        return null;
    }

    /** Called once from onCreate, after the views exist and before bindEvents. */
    public abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        containerView = new FrameLayout(this);
        loadingView = new ProgressBar(this);
        loadingView.setVisibility(View.GONE);
        errorView = new TextView(this);
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(View.GONE);
        containerView.addView(loadingView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        containerView.addView(errorView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(containerView);
        initData(savedInstanceState);
        bindEvents();
    }

    /** Starts a host for the bundle; the component is shown when the host is ready. */
    public void loadBundle(FileBundle fileBundle) {
        errorView.setVisibility(View.GONE);
        showLoadingView();
        reactDelegate.fileBundle = fileBundle;
        try {
            reactDelegate.injectReact(this, fileBundle, () -> {
                hideLoadingView();
                startReactComponent();
            }, this::handleException);
        } catch (ReactException e) {
            hideLoadingView();
            handleException(e);
        }
    }

    private void startReactComponent() {
        ReactRootView rootView = reactDelegate.startReact(this, getReactComponentName(), createLaunchOptions());
        if (rootView != null && rootView.getParent() == null) {
            containerView.addView(rootView, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    /** Shows the error over the component; the message of the throwable when there is one. */
    public void showLoadError(Throwable throwable) {
        hideLoadingView();
        errorView.setText(throwable != null && throwable.getMessage() != null ? throwable.getMessage() : "");
        errorView.setVisibility(View.VISIBLE);
    }

    public void sendEvent(String eventName, Map<String, Object> params) {
        reactDelegate.sendEvent(eventName, params);
    }

    /** Exceptions of the host and of loading; they may come from any thread. */
    public void handleException(Exception exception) {
        Logger.e(LOG_TAG, "React error", exception);
        runOnHandler(() -> showLoadError(exception));
    }

    @Override
    protected void onResume() {
        super.onResume();
        reactDelegate.onHostResume(this, this);
    }

    @Override
    protected void onPause() {
        reactDelegate.onHostPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        reactDelegate.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        reactDelegate.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!reactDelegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }
}
