/*
 * Turns incoming push messages and push-token updates into local effects. A message's data map is
 * copied into the extras of an intent for MainActivity. The same data is posted on RxBus as a
 * MessageEvent so open message lists can stop refreshing. It is then shown as a notification whose
 * tap delivers that intent. A refreshed token is always saved to TokenStore first and is sent to
 * the server only while a user is logged in, so a token received before login stays in local
 * storage only.
 */
package mo.gov.dsf.message.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;

import f.k.c.o.c_2;
import f.k.d.e_2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import app.common.core.account.manager.UserManager;
import app.common.core.api.ApiClient;
import app.common.core.api.TokenApiService;
import app.common.core.api.observer.ApiObserver;
import app.common.core.bus.event.MessageEvent;
import app.common.core.bus.rx.RxBus;
import app.common.core.log.Logger;
import app.common.core.storage.token.TokenStore;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.api.response.EmptyData;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.MainActivity;

public class DSFFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = DSFFirebaseMessagingService.class.getSimpleName();

    /**
     * nextInt(900000) gives 0 to 899999, and adding 100 puts every id between 100 and 900099; a
     * draw of 0 gives 100 and a draw of 899999 gives 900099.
     */
    public static int randomNotificationId() {
        return new Random().nextInt(900000) + 100;
    }

    /**
     * Returns false for a null intent; otherwise true only when both keys that showNotification
     * forwards in its MessageEvent are present as extras.
     */
    public static boolean hasMessageExtras(Intent intent) {
        if (intent == null) {
            return false;
        }
        return intent.hasExtra("")
                && intent.hasExtra("type");
    }

    // Handles an incoming push message.
    @Override
    public void g(c_2 message) {
        // Passes the message's notification part and data map to showNotification, which checks
        // each for null before using it.
        showNotification(message.f(), message.e());
    }


    // Called with a refreshed push token.
    @Override
    public void i(String token) {
        Logger.debug(TAG, "Refreshed token: " + token);

        // The token is saved before the login check in sendTokenToServer, so it is kept even when
        // nothing is sent.
        TokenStore.saveToken(token);

        sendTokenToServer(token);
    }

    public final void sendTokenToServer(String token) {
        // Without a logged-in user there is no username to put in the request, so the upload is
        // skipped.
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }

        RequestBody.UpdateToken request = new RequestBody.UpdateToken();
        request.token = token;
        request.username = UserManager.getInstance().getUser().username;
        // The call runs on the io scheduler and reports on the main thread; both callbacks are
        // empty, so neither success nor an API error changes any state here.
        ApiClient.getInstance().create(TokenApiService.class)
                .updateToken(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<EmptyData>>() {
                    @Override
                    public void onNext(DataResponse<EmptyData> result) {
                    }

                    @Override
                    public void onApiError(ExceptionHandle.ApiException error) {
                    }
                });
    }

    public final void showNotification(c_2.a notification, Map<String, String> data) {
        // Create an explicit intent for an Activity in your app
        Intent intent = new Intent(this, MainActivity.class);
        // If set, and the activity being launched is already running in the current task,
        // then instead of launching a new instance of that activity, all of the other activities on top of it will be closed and this Intent will be delivered to the (now on top) old activity as a new Intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Logger.debug(TAG, "推送消息接收他們的數據：" + new e_2().r(data));
        // A null or empty data map adds no extras and posts no event, but the notification is
        // still built and shown.
        if (data != null && data.size() > 0) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
            HashMap<String, Object> map = new HashMap<>();
            // Only these two keys reach the MessageEvent; BaseMessageListFragment reads the type
            // value to decide whether its tab stops refreshing.
            map.put("", data.get(""));
            map.put("type", data.get("type"));
            // post message event to notify fragments
            RxBus.getInstance().post(new MessageEvent(map));
        }

        // The notification's id is the request code, so each notification keeps its own extras.
        int notificationId = randomNotificationId();
        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent,
                PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        String channelName = getString(R.string.default_notification_channel_name);
        // Title and text become null when the message carries only data and no notification part.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_stat_notification)
                        .setContentTitle(notification != null ? notification.b() : null)
                        .setContentText(notification != null ? notification.a() : null)
                        .setAutoCancel(true)
                        .setColor(Color.RED)
                        .setLights(Color.RED, 1000, 300)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel on every message is harmless on Android O and later, because a
            // channel that already exists with this id keeps the settings the user chose.
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(channelName);
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{});
            notificationManager.createNotificationChannel(channel);
        }

        // Because the id is random, a later push normally adds a separate notification instead of
        // replacing this one; it replaces it only if the two draws match.
        notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info(TAG, "推送服務啟動");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "");
    }
}
