package app.util;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.common.GoogleApiAvailability;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import logging.Logger;

import prefs.SharedPrefs;

import mo.gov.dsf.application.CustomApplication;

public abstract class PushTokenHelper {
  public static final String TAG = "i";

  /**
   * Cancels every notification this app has posted, not only push messages.
   */
  public static void clearNotify(Context context){
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    notificationManager.cancelAll();
  }

  /**
   * A missing or empty stored token is returned as "Unknown", so callers never get null or an
   * empty string.
   */
  public static String getPrefToken() {
    String fcmToken = SharedPrefs.getValue(CustomApplication.getInstance(), "fcm_token");
    return TextUtils.isEmpty(fcmToken) ? "Unknown" : fcmToken;
  }

  /**
   * The value is stored exactly as given. A later getPrefToken() turns an empty value into
   * "Unknown".
   */
  public static void setPrefToken(String fcmToken) {
    SharedPrefs.putValue(CustomApplication.getInstance(), "fcm_token", fcmToken);
  }

  /**
   * Reads the push token from Firebase Messaging and caches it in shared preferences. The static
   * token methods share that one preference key. getToken() wraps an asynchronous task in an
   * RxJava Observable, so a subscriber receives the token, or "Unknown" when Play services are
   * missing or the request fails.
   */
  public static Observable<String> getToken(){
    // Each subscription starts a fresh check and request. It calls only onNext, once, and never
    // onComplete, so operators that wait for the stream to complete will not finish.
    return Observable.create(new ObservableOnSubscribe<String>() {
      @Override
      public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
        // 0 means Google Play services are available
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(CustomApplication.getInstance()) == 0) {

          FirebaseMessaging.getInstance().getToken()
                  .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@androidx.annotation.NonNull Task<String> task) {
                      String token = null;
                      // On failure the cached token is left unchanged and the subscriber receives
                      // "Unknown".
                      if (!task.isSuccessful()) {
                        Logger.e(TAG, "getInstanceId failed", task.getException());
                      }else{
                        token = (String) task.getResult();
                        // The cache is written before emitting, so getPrefToken() already matches
                        // when a subscriber reacts.
                        setPrefToken(token);
                      }
                      // This runs later in the task's completion listener, not inside subscribe.
                      // An empty successful result is stored but emitted as "Unknown".
                      emitter.onNext(TextUtils.isEmpty(token) ? "Unknown" : token);
                    }
                  });


        } else {
          Logger.d(TAG, "Not installed Google play service");
          emitter.onNext("Unknown");
        }
      }
    });
  }

}
