/*
 * Tests the public message list from the Messages tab. The test serves three public messages of
 * different ages, then checks newest-first order, the six-month cutoff, the red dots, the unread
 * count and the tab badge. It opens the newest message in MessageDetailActivity, adds a message
 * published after the last fetch and refreshes twice to see it arrive exactly once, then restarts
 * to check that the database file kept the list. message and messages build the JSON that
 * serveMessages serves, and the other message tests reuse them.
 */
package mo.gov.dsf.page.message;

import static mo.gov.dsf.page.message.MessageTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.page.message.activity.MessageDetailActivity;
import mo.gov.dsf.page.message.fragment.GlobalMsgListFragment;
import mo.gov.dsf.page.message.manager.MessageDaoManager;

/** J26: the tax office's public messages, from the Messages tab to a message's page. */
@RunWith(RobolectricTestRunner.class)
public class PublicMessagesTest {

    /**
     * Interpolates the values without escaping, so ids and titles must not contain quotes or
     * backslashes; the zh content is the title plus a fixed suffix, which the detail check
     * searches for.
     */
    static String message(String id, String published, String title) {
        return "{\"id\":\"" + id + "\",\"publishDatetime\":\"" + published + "\",\"title\":{\"zh\":\"" + title
                + "\",\"pt\":\"" + title + " (pt)\"},\"content\":{\"zh\":\"<p>" + title + " 內容</p>\",\"pt\":\"<p>" + title + "</p>\"}}";
    }

    /**
     * Items are joined with commas into the public array, and the personal map stays empty; with
     * no arguments the public list is empty.
     */
    static String messages(String... items) {
        return "{\"public\":[" + String.join(",", items) + "],\"personal\":{}}";
    }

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
    public void theListShowsNewMessagesOnceWithDotsAndOpeningOneReadsIt() throws Exception {
        // 200 days is beyond six months, so G-1 should not be fetched, while 60 days falls inside
        // the window.
        String older = message("G-1", at(-200L * 24 * 3600), "半年前");
        String first = message("G-2", at(-60L * 24 * 3600), "兩個月前");
        String second = message("G-3", at(-3600), "一小時前");
        // Served before startApp, so the first fetch already sees these.
        serveMessages(messages(older, first, second));

        MainActivity main = startApp();
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation_view);
        tabs.setSelectedItemId(R.id.navigation_message);
        // A size of 2 means G-2 and G-3 only.
        waitFor(() -> find(main.getSupportFragmentManager(), GlobalMsgListFragment.class) != null
                && find(main.getSupportFragmentManager(), GlobalMsgListFragment.class).getMessageList().size() == 2, "the list");
        GlobalMsgListFragment fragment = find(main.getSupportFragmentManager(), GlobalMsgListFragment.class);
        RecyclerView list = list(fragment);

        // Newest first; the one older than six months is not fetched; both unread; the tab has its badge.
        assertEquals("一小時前", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("兩個月前", ((TextView) row(list, 1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.view_red_dot).getVisibility());
        // The database holds two unread zh messages, the two that were fetched.
        assertEquals(2, MessageDaoManager.getInstance().getUnreadNumber("zh"));
        // A non-null badge on the Messages item means the tab shows the unread state.
        assertNotNull(tabs.getBadge(R.id.navigation_message));

        row(list, 0).performClick();
        Activity detail = next(main);
        assertTrue(detail instanceof MessageDetailActivity);
        // The WebView loads its content asynchronously; the shadow records the last loadData call.
        waitFor(() -> shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadData() != null, "the content");
        assertEquals("一小時前", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The content built by message() for zh shows, so the zh text was picked.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadData().data.contains("一小時前 內容"));
        // Gives the read flag time to reach the list before the row is laid out again.
        idle(300);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.view_red_dot).getVisibility());
        // Opening one message drops the unread count from 2 to 1.
        assertEquals(1, MessageDaoManager.getInstance().getUnreadNumber("zh"));

        // A message published after the last fetch comes with the next refresh, once; the read one stays read.
        String third = message("G-4", at(1), "新訊息");
        serveMessages(messages(older, first, second, third));
        // Lets at(1) fall into the past before the refresh asks for messages published since the
        // last fetch.
        idle(2100);
        fragment.refreshData();
        waitFor(() -> fragment.getMessageList().size() == 3, "the new message");
        // A second refresh with time to finish would show a duplicate G-4 if one were fetched; the
        // size must stay 3.
        fragment.refreshData();
        idle(1500);
        assertEquals(3, fragment.getMessageList().size());
        // G-4 is now first, the read G-3 is second with its read time kept, and G-4 has none.
        assertEquals("新訊息", fragment.getMessageList().get(0).title);
        assertNotNull(fragment.getMessageList().get(1).readDatetime);
        assertNull(fragment.getMessageList().get(0).readDatetime);

        // After a restart the list comes from the database file as it was.
        main.finish();
        // Finishing and closing the database makes the next startApp read the file again; the
        // session is not reset here.
        closeDatabase();
        MainActivity again = startApp();
        // Two unread messages, G-2 and G-4, out of three GLOBAL zh messages in the file.
        assertEquals(2, MessageDaoManager.getInstance().getUnreadNumber("zh"));
        assertEquals(3, MessageDaoManager.getInstance().getMessageListByLang("zh", MessageDaoManager.MessageType.GLOBAL).size());
        // The restarted main screen stays open.
        assertFalse(again.isFinishing());
    }
}
