/*
 * Tests push handling for public messages. The messaging service is created directly and its
 * onMessageReceived is called with a data map that carries a message id and type. Each push first
 * makes the open GlobalMsgListFragment refetch, then posts its own notification, and the test
 * checks the notification count, title, text and channel. Finally the content intent of the second
 * notification goes to the running MainActivity through onNewIntent, which should open
 * MessageDetailActivity for that notification's message.
 */
package mo.gov.dsf.page.message;

import static mo.gov.dsf.page.message.MessageTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mo.gov.dsf.R;
import mo.gov.dsf.firbase.DSFFirebaseMessagingService;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.page.message.activity.MessageDetailActivity;
import mo.gov.dsf.page.message.fragment.GlobalMsgListFragment;

/** J28: a push message refreshes the list, shows a notification, and its tap opens that message. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Before
    public void setUp() throws Exception {
        newProcess();
    }

    @After
    public void tearDown() throws Exception {
        restoreData();
        closeDatabase();
    }

    @Test
    public void publicPushesRefreshTheListAndEachNotificationOpensItsOwnMessage() throws Exception {
        // Starts from an empty public list so that each push is the only way a message can appear.
        serveMessages(PublicMessagesTest.messages());
        MainActivity main = startApp();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_message);
        // The empty-data layout being available shows that the fragment has rendered.
        waitFor(() -> find(main.getSupportFragmentManager(), GlobalMsgListFragment.class) != null
                && find(main.getSupportFragmentManager(), GlobalMsgListFragment.class).getLayoutEmptyData() != null, "the empty list");
        GlobalMsgListFragment fragment = find(main.getSupportFragmentManager(), GlobalMsgListFragment.class);

        String first = PublicMessagesTest.message("G-9", at(1), "推送訊息");
        serveMessages(PublicMessagesTest.messages(first));
        // Lets at(1) fall into the past before the push triggers a fetch.
        idle(2100);
        DSFFirebaseMessagingService service = Robolectric.buildService(DSFFirebaseMessagingService.class).create().get();
        // The data map carries the message id and the type "public"; the notification part carries
        // the title and body.
        service.onMessageReceived(new RemoteMessage(Map.of("id", "G-9", "type", "public"),
                new RemoteMessage.Notification("稅務通知", "推送訊息")));
        // The push alone makes the list refetch, and that fetch brings G-9.
        waitFor(() -> fragment.getMessageList().size() == 1, "the list to refresh");

        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow NotificationManager keeps every notification that has been posted.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("稅務通知", notification.extras.getString(Notification.EXTRA_TITLE));
        // Posting the notification also created the channel under the app's default channel id.
        assertNotNull(notifications.getNotificationChannel(main.getString(R.string.default_notification_channel_id)));

        // a second push, of another message: its notification is the one tapped
        serveMessages(PublicMessagesTest.messages(first, PublicMessagesTest.message("G-10", at(1), "第二則訊息")));
        // Same delay as before, so that G-10's publish time has passed.
        idle(2100);
        service.onMessageReceived(new RemoteMessage(Map.of("id", "G-10", "type", "public"),
                new RemoteMessage.Notification("稅務通知", "第二則訊息")));
        waitFor(() -> fragment.getMessageList().size() == 2, "the list to refresh again");
        // Two notifications exist at once, so the second did not replace the first.
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
        Notification second = null;
        // The notifications are told apart by their text rather than by their order in the list.
        for (Notification shown : shadowOf(notifications).getAllNotifications()) {
            if ("第二則訊息".equals(shown.extras.getString(Notification.EXTRA_TEXT))) second = shown;
        }
        assertNotNull(second);
        // a data-only push has no notification part, and is shown all the same
        service.onMessageReceived(new RemoteMessage(Map.of("id", "G-10", "type", "public"), null));
        // The count is checked right away with no waiting, so the data-only push posts its
        // notification inside onMessageReceived.
        assertEquals(3, shadowOf(notifications).getAllNotifications().size());

        // The tap hands the running main screen the notification's intent.
        Intent tapped = shadowOf(second.contentIntent).getSavedIntent();
        // The content intent targets MainActivity rather than the detail screen.
        assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());
        // Hands the intent to the running MainActivity through onNewIntent instead of starting a
        // new instance.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, tapped);
        // peekNextStartedActivity leaves the intent queued, so next() can still take it.
        waitFor(() -> shadowOf(main.getApplication()).peekNextStartedActivity() != null, "the message page");
        Activity detail = next(main);
        assertTrue(detail instanceof MessageDetailActivity);
        waitFor(() -> shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadData() != null, "the content");
        // The detail screen shows the title of G-10, the message of the tapped notification.
        assertEquals("第二則訊息", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }
}
