/*
 * Tracks every created activity in one shared static list so that static helpers can find, check
 * or finish screens from anywhere. ActivityTracker, registered in onCreate, appends each activity
 * when it is created and removes it when it is destroyed, so list order is creation order and the
 * last entry is the newest. The other static methods read or finish activities from that list, and
 * exitApp ends the whole process.
 */
package mo.gov.dsf.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import logging.Logger;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.react.MetaReactApplication;

public abstract class BaseApplication extends MetaReactApplication {
    /**
     * Synchronized list shared by the tracker and all static helpers; it is created once and never
     * reassigned.
     */
    public static final List activityStack = Collections.synchronizedList(new LinkedList());

    public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity == null && BaseApplication.hasNoActivities()) {
                return;
            }
            Logger.v("ActivityLifecycle", "onActivityDestroyed : " + activity.getClass().getSimpleName());
            // List.remove drops the first entry equal to this activity; nothing changes if it was
            // never added.
            BaseApplication.getActivityStack().remove(activity);
        }
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            Reference acty;
            if (BaseApplication.getActivityStack() == null) {
                return;
            }
            Logger.v("ActivityLifecycle", "onActivityCreated : " + activity.getClass().getSimpleName());
            // Only the referent is stored, so the list holds a strong reference to the activity
            // until onActivityDestroyed removes it.
            acty = new WeakReference(activity);
            BaseApplication.getActivityStack().add((Activity) acty.get());
        }
    }

    public static int activityCount() {
        return activityStack != null ? activityStack.size() : 0;
    }

    public static List getActivityStack() {
        return activityStack;
    }

    public static boolean hasNoActivities() {
        return isActivityStackEmpty();
    }

    public static boolean isActivityStackEmpty() {
        return activityStack == null || activityStack.isEmpty();
    }

    /**
     * Finishes tracked activities first, then kills this process; an exception from any step is
     * ignored.
     */
    public static void exitApp() {
        try {
            finishAllActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception ex) {

        }
    }

    public static void finishAllActivity() {
        if (!isActivityStackEmpty()) {
            for (Activity activity : (List<Activity>) activityStack) {
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Returns a copy, so a caller can iterate while activities are added or removed; an empty
     * stack gives an empty list, not null.
     */
    public static List<Activity> getAllActivity() {
        if (isActivityStackEmpty())
            return new ArrayList<Activity>();

        return new ArrayList<Activity>(activityStack);
    }

    public static Activity getCurrentActivity() {
        if (isActivityStackEmpty()) {
            return null;
        }
        // Newest created activity, not necessarily the one on screen: with [MainActivity, a detail
        // screen] it returns the detail screen.
        return (Activity)activityStack.get(activityStack.size() - 1);
    }

    public static void keepMainActivity() {
        if (!isActivityStackEmpty()) {
            for (Activity activity : (List<Activity>) activityStack) {
                // instanceof keeps MainActivity and any subclass of it; every other tracked
                // activity is finished.
                if (activity != null && !(activity instanceof MainActivity)) {
                    activity.finish();
                }
            }
        }
    }

    public static boolean runningActivity(Class<?> cls) {
        if (isActivityStackEmpty()) {
            return false;
        }
        for (Activity activity : (List<Activity>) activityStack) {
            // Exact class match, so an instance of a subclass of cls does not count.
            if (activity != null && activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public void registerActivityTracker() {
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration happens here, so a subclass that overrides onCreate must call super or no
        // activity is tracked.
        registerActivityTracker();
    }
}
