/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed registration token is stored through
 * PushTokenHelper and, when a user is logged in, sent with the username to the account API on an
 * IO thread. Each incoming message becomes a system notification that opens MainActivity with the
 * data payload copied into intent extras. When the payload is non-empty, its `id` and `type` are
 * also posted on RxBus as a MessageEvent. `validPush` lets callers test whether an intent carries
 * both of those extras.
 */
package mo.gov.dsf.firbase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import logging.Logger;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import app.util.PushTokenHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import api.AccountApi;
import api.ApiClient;

import event.MessageEvent;

import mo.gov.dsf.R;
import mo.gov.dsf.common.api.exception.ExceptionHandle;
import mo.gov.dsf.common.api.request.RequestBody;
import mo.gov.dsf.common.api.response.DataResponse;
import mo.gov.dsf.common.api.response.EmptyData;
import mo.gov.dsf.main.activity.MainActivity;

import app.account.UserSession;

import support.utils.commontools.bus.RxBus;

import observer.ApiObserver;

public class DSFFirebaseMessagingService extends FirebaseMessagingService {
    public static final String EXTRA_MSG_ID = "id";
    public static final String EXTRA_MSG_TYPE = "type";
    public static final String TAG = DSFFirebaseMessagingService.class.getSimpleName();

    // Random notification id, so each push gets its own notification
    public static int randomNotificationId() {
        // nextInt(900000) returns 0 to 899999, so IDs range from 100 to 900099. Two pushes can
        // draw the same ID by chance, and the later notification then replaces the earlier one.
        return (new Random()).nextInt(900000) + 100;
    }

    public final void uploadToken(String token) {
        // Logged-out users skip the upload; onNewToken has already stored the token locally.
        if (!UserSession.getInstance().isLogin()) {
            return;
        }
        RequestBody.TokenUsernameBody obj = new RequestBody.TokenUsernameBody();
        obj.token = token;//推送用的token
        obj.username = UserSession.getInstance().getProfile().username;

        // The request runs on the IO scheduler with results delivered on the main thread. Both
        // callbacks are empty, so success and failure are ignored.
        Observable<DataResponse<EmptyData>> updateToken = ApiClient.getInstance().createApi(AccountApi.class).updateToken(obj);
        updateToken.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<EmptyData>>() {
                    @Override
                    public void onNext(DataResponse<EmptyData> o) {

                    }


                    @Override
                    public void onError(ExceptionHandle.ApiException e) {
                    }


                });
    }

    /**
     * data is a raw Map, and its entries are read as String to String, matching
     * RemoteMessage.getData.
     */
    public final void showNotification(RemoteMessage.Notification notification, Map data) {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP makes an existing MainActivity in the task come forward, with activities above
        // it removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Logs the whole payload serialized as JSON by Gson.
        Logger.d(TAG, "\u63a8\u9001\u6d88\u606f\u63a5\u6536\u4ed6\u5011\u7684\u6578\u64da\uff1a" + new Gson().toJson(data));
        // A null or empty payload adds no extras and posts no bus event, but the notification is
        // still shown.
        if (data != null && data.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = data.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                intent.putExtra(entry.getKey(), entry.getValue());
            }
            Map<String, String> event = new HashMap<>();
            // If the payload lacks the id or type key, the event map holds null for it.
            event.put(EXTRA_MSG_ID, (String) data.get(EXTRA_MSG_ID));
            event.put(EXTRA_MSG_TYPE, (String) data.get(EXTRA_MSG_TYPE));
            RxBus.INSTANCE.post(new MessageEvent(event));
        }
        // A PendingIntent must declare mutability on recent Android. Immutable means a receiver
        // cannot change the intent set up above. The notification's id is the request code, so
        // each notification keeps its own intent and extras.
        int notificationId = randomNotificationId();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);

        // The channel's ID and user-visible name both come from string resources.
        String channelId = getString(R.string.default_notification_channel_id);
        String channelDescription = getString(R.string.default_notification_channel_name);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_stat_notification)
                        .setContentTitle(notification != null ? notification.getTitle() : null)
                        .setContentText(notification != null ? notification.getBody() : null)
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
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelDescription,
                    NotificationManager.IMPORTANCE_DEFAULT);

            // 配置通知渠道的属性
            channel.setDescription(channelDescription);

            channel.setShowBadge(true);

            channel.canShowBadge();
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            channel.enableLights(true);
            channel.setLightColor(Color.RED);

            // 设置通知出现时的震动（如果 android 设备支持的话）
            channel.enableVibration(true);
            // Values are milliseconds, alternating off and on: wait 100, vibrate 200, wait 300,
            // vibrate 400, wait 500.
            channel.setVibrationPattern(new long[] { 100, 200, 300, 400, 500 });

            notificationManager.createNotificationChannel(channel);
        }

        // Uses the same ID as the PendingIntent request code, keeping each notification paired
        // with its own intent.
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    public static boolean validPush(Intent intent){
        if(intent==null){
            return false;
        }else {
            // Returns true only when both the id and type extras are present, as showNotification
            // copies them from the payload.
            return intent.hasExtra(DSFFirebaseMessagingService.EXTRA_MSG_ID)&&intent.hasExtra(DSFFirebaseMessagingService.EXTRA_MSG_TYPE);

        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.i(TAG, "推送服務啟動");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "推送服務關閉");
    }

    @Override
    public void onNewToken(@NonNull String s) {
        Logger.d(TAG, "Refreshed token");
        // The token is saved before the upload so it is kept even when no user is logged in.
        PushTokenHelper.setPrefToken(s);
        // Send the FCM registration token to the app server.
        uploadToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The notification part may be null; showNotification then builds a notification without a
        // title or text.
        RemoteMessage.Notification n = remoteMessage.getNotification();
        Map data = remoteMessage.getData();
        showNotification(n, data);
    }

}
