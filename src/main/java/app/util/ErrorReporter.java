/*
 * Sends failures to Firebase Crashlytics and screen views to Firebase Analytics through static
 * methods that keep no state of their own. Each exception method first logs a short breadcrumb and
 * then records the throwable, so the breadcrumb goes along with that report.
 */
package app.util;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import logging.Logger;

import mo.gov.dsf.application.CustomApplication;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ErrorReporter {

    /**
     * A null throwable returns at once, so nothing is logged. The breadcrumb always starts with
     * "onLoginAction >> ", whichever caller passes msg.
     */
    public static void logGovException(String msg, Throwable e){
        if (e == null)
            return;
        FirebaseCrashlytics mCrashlytics= FirebaseCrashlytics.getInstance();
        mCrashlytics.log("onLoginAction >> "+msg);

        mCrashlytics.recordException(e);
    }
    public static void logReactException(Throwable e){
        if (e == null)
            return;
        FirebaseCrashlytics mCrashlytics= FirebaseCrashlytics.getInstance();
        String source = "onReactError";
        mCrashlytics.log(source);
        mCrashlytics.recordException(e);
    }
    public static void logApiException(Throwable e){
        if (e == null)
            return;
        FirebaseCrashlytics mCrashlytics= FirebaseCrashlytics.getInstance();
        String source = "onApiError";
        mCrashlytics.log(source);
        mCrashlytics.recordException(e);
    }
    /**
     * This method has no null check. A null cause is recorded as a new exception with message
     * "onPageError >> NULL", and a null url logs "onPageError >> null" through string
     * concatenation.
     */
    public static void logWebException(final String url, String cause){
        FirebaseCrashlytics mCrashlytics= FirebaseCrashlytics.getInstance();
        String source = "onPageError >> ";
        mCrashlytics.log(source+url);
        mCrashlytics.recordException(new Exception(source+ ( cause == null?"NULL":cause)));
    }


    /**
     * Any exception inside the try is caught and only written to the debug log, so no event is
     * sent. A null aClass, for example, fails on getName().
     */
    public static void recordScreenView(String screenName, Class aClass) {
        Bundle bundle = new Bundle();
        try {

            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, aClass.getName());

            FirebaseAnalytics.getInstance(CustomApplication.getInstance())
                    .logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        } catch (Exception exception) {
            Logger.d("Analytics", "recordScreenView");
        }
    }
}
