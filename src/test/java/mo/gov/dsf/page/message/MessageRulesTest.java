/*
 * Robolectric tests for the rules that the message screens rely on. These cover the default and
 * clamped fetch dates, the sign-in prompt on the signed-out personal tab, and the fallback to
 * stored messages when a fetch brings nothing. setUp and tearDown come from MessageTestSupport and
 * wrap every test. Each test starts from a fresh process, and afterwards the saved data is
 * restored and the database closed, so stored messages and preferences do not leak from one test
 * to the next.
 */
package mo.gov.dsf.page.message;

import static mo.gov.dsf.page.message.MessageTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mo.gov.dsf.R;
import mo.gov.dsf.common.utils.DateUtils;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.page.message.domain.Message;
import mo.gov.dsf.page.message.fragment.GlobalMsgListFragment;
import mo.gov.dsf.page.message.fragment.PersonalMsgListFragment;
import mo.gov.dsf.page.message.manager.MessageDaoManager;
import mo.gov.dsf.page.message.manager.MessageDateManager;
import prefs.SharedPrefs;

/** The rules the message jobs rest on: fetch dates, the signed-out personal tab, a failed fetch. */
@RunWith(RobolectricTestRunner.class)
public class MessageRulesTest {

    @Before
    public void setUp() throws Exception {
        newProcess();
    }

    @After
    public void tearDown() throws Exception {
        // Restoring the data before closing the database undoes what the test stored or saved
        // while the database is still usable.
        restoreData();
        closeDatabase();
    }

    @Test
    public void theFetchDateGoesBackSixMonthsWhenMissingOrInTheFutureAndPersonalNeedsASignIn() {
        Context context = RuntimeEnvironment.getApplication();
        Calendar sixMonths = Calendar.getInstance();
        // The expected default is six months before now.
        sixMonths.add(Calendar.MONTH, -6);
        String first = MessageDateManager.getInstance().loadApiDate(context, MessageDaoManager.MessageType.GLOBAL, "zh");
        // Only the first 13 characters are compared (date and hour in the yyyy-MM-ddTHH form of
        // the stored dates), so the seconds between the two clock reads do not matter.
        assertEquals(DateUtils.formatDate(sixMonths.getTime()).substring(0, 13), first.substring(0, 13));
        // Loading a missing date also saves the default under a key built from the message type
        // and language.
        assertEquals(first, SharedPrefs.getValue(context, "message-date-GLOBAL-zh"));

        // A stored date in the future is not used; loading falls back to six months ago, the same
        // as the zh default to the hour.
        SharedPrefs.putValue(context, "message-date-GLOBAL-pt", "2999-01-01T00:00:00");
        String future = MessageDateManager.getInstance().loadApiDate(context, MessageDaoManager.MessageType.GLOBAL, "pt");
        assertEquals(first.substring(0, 13), future.substring(0, 13));

        // Saving a fetch date for personal messages is refused while no user is signed in.
        assertTrue(!MessageDateManager.getInstance().saveMessageDate(context, "2026-01-01T00:00:00",
                MessageDaoManager.MessageType.PERSONAL, "zh"));
    }

    @Test
    public void signedOutThePersonalTabAsksToSignIn() throws Exception {
        MainActivity main = startApp();
        main.toPersonalMessage();
        // Both the fragment and its login layout must exist before the prompt can be checked.
        waitFor(() -> find(main.getSupportFragmentManager(), PersonalMsgListFragment.class) != null
                && find(main.getSupportFragmentManager(), PersonalMsgListFragment.class).getLayoutLogin() != null, "the login prompt");
        View prompt = find(main.getSupportFragmentManager(), PersonalMsgListFragment.class).getLayoutLogin();
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // Signed out, the prompt's text must contain the Chinese word for signing in.
        assertTrue(((TextView) prompt.findViewById(R.id.tv_login)).getText().toString().contains("登入"));
    }

    @Test
    public void whenTheFetchFailsTheStoredMessagesAreShown() throws Exception {
        Message stored = new Message();
        stored.id = "G-0";
        stored.publishDatetime = "2026-01-05T09:00:00";
        Message mail = new Message();
        mail.lang = "zh";
        mail.title = "已存訊息";
        stored.mails = List.of(mail);
        // One global message with a single Chinese mail is stored in the database before the app
        // starts.
        MessageDaoManager.getInstance().saveMessage(List.of(stored), MessageDaoManager.MessageType.GLOBAL);
        // The server answers with an empty JSON object, so the fetch brings no messages and the
        // list has to come from the database.
        serveMessages("{}");

        MainActivity main = startApp();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_message);
        // The wait needs exactly one message, the stored one, in the global list.
        waitFor(() -> find(main.getSupportFragmentManager(), GlobalMsgListFragment.class) != null
                && find(main.getSupportFragmentManager(), GlobalMsgListFragment.class).getMessageList().size() == 1, "the stored list");
        assertEquals("已存訊息", find(main.getSupportFragmentManager(), GlobalMsgListFragment.class).getMessageList().get(0).title);
    }
}
