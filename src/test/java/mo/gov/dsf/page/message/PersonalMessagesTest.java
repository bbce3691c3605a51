/*
 * Tests personal messages and the message settings for a signed-in user. Each test simulates a new
 * process, launches MainActivity, signs in as USER and drives the UI, then checks both the screen
 * and what MessageRoutes recorded at the backend. The first test serves a personal message for
 * USER that is published a second later, opens it, and waits for the backend read flag and the
 * row's red dot to clear before handing the messaging service a new push token. The second test
 * turns the tax switch on the Mine tab off and checks the settings the app sent and the profile
 * that follows.
 */
package mo.gov.dsf.page.message;

import static mo.gov.dsf.page.message.MessageTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.TestSignIn;
import app.account.UserSession;
import app.util.PushTokenHelper;
import mo.gov.dsf.R;
import mo.gov.dsf.firbase.DSFFirebaseMessagingService;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.message.activity.MessageDetailActivity;
import mo.gov.dsf.page.message.fragment.PersonalMsgListFragment;
import mo.gov.dsf.page.setting.fragment.MineFragment;
import stubs.backend.MessageRoutes;

/** J27 the signed-in user's personal messages; J29 the notification switches; the push token (J28). */
@RunWith(RobolectricTestRunner.class)
public class PersonalMessagesTest {

    /**
     * The same key is used in the personal map of the served JSON, in the userId assertion and in
     * the MessageRoutes lookups.
     */
    static final String USER = "chantaiman";

    @Before
    public void setUp() throws Exception {
        // Clears the session and database left by any earlier test.
        newProcess();
    }

    @After
    public void tearDown() throws Exception {
        // Puts back the messages.json that serveMessages replaced; closing the database afterwards
        // leaves the next test's newProcess nothing to close.
        restoreData();
        closeDatabase();
    }

    @Test
    public void myNewPersonalMessageShowsAndOpeningItFlagsItReadAtTheBackend() throws Exception {
        MainActivity main = startApp();
        TestSignIn.signIn(main, AccountConsts.AccountType.PERSONAL, USER);
        // The personal fetch depends on the sign-in, so this is checked before any message is
        // served.
        assertTrue(UserSession.getInstance().isLogin());

        // The first fetch after signing in starts from the sign-in: a message sent later comes.
        serveMessages("{\"public\":[],\"personal\":{\"" + USER + "\":["
                + PublicMessagesTest.message("P-1", at(1), "你的稅單") + "]}}");
        // The message was stamped at(1), a whole second ahead at second precision; 2100 ms puts
        // that time safely in the past before the list fetches.
        idle(2100);
        main.toPersonalMessage();
        // The fragment is looked up again on every poll because it may not exist yet; a size of
        // exactly 1 means P-1 arrived once.
        waitFor(() -> find(main.getSupportFragmentManager(), PersonalMsgListFragment.class) != null
                && find(main.getSupportFragmentManager(), PersonalMsgListFragment.class).getMessageList().size() == 1, "my message");
        PersonalMsgListFragment fragment = find(main.getSupportFragmentManager(), PersonalMsgListFragment.class);
        RecyclerView list = list(fragment);
        assertEquals(USER, fragment.getMessageList().get(0).userId);
        // A visible red dot marks the row as unread.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.view_red_dot).getVisibility());

        row(list, 0).performClick();
        // Consumes the intent that the row click queued.
        Activity detail = next(main);
        assertTrue(detail instanceof MessageDetailActivity);
        // The read flag is sent in the background, so the test polls until MessageRoutes has a
        // read time for P-1.
        waitFor(() -> MessageRoutes.readDatetime(USER, "P-1") != null, "the read flag at the backend");
        // Gives the list's update time to reach the row; row() lays it out again before the dot is
        // read.
        idle(300);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.view_red_dot).getVisibility());

        // A new push token goes to the backend under the signed-in user.
        DSFFirebaseMessagingService service = Robolectric.buildService(DSFFirebaseMessagingService.class).create().get();
        // buildService().create() runs onCreate only, and onNewToken is then called directly with
        // a new token.
        service.onNewToken("push-token-1");
        // The token is already stored locally when onNewToken returns, while the upload under USER
        // is polled for.
        assertEquals("push-token-1", PushTokenHelper.getPrefToken());
        waitFor(() -> "push-token-1".equals(MessageRoutes.pushToken(USER)), "the token upload");
    }

    @Test
    public void theMineSwitchesShowTheProfileAndSendAChange() throws Exception {
        MainActivity main = startApp();
        TestSignIn.signIn(main, AccountConsts.AccountType.PERSONAL, USER);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_mine);
        // Both the fragment and its view must exist before the switches can be looked up.
        waitFor(() -> find(main.getSupportFragmentManager(), MineFragment.class) != null
                && find(main.getSupportFragmentManager(), MineFragment.class).getView() != null, "the Mine tab");
        MineFragment mine = find(main.getSupportFragmentManager(), MineFragment.class);
        SwitchCompat tax = mine.requireView().findViewById(R.id.switch_tax_message);
        SwitchCompat personal = mine.requireView().findViewById(R.id.switch_personal_message);
        // Both switches start checked for this user's profile.
        assertTrue(tax.isChecked());
        assertTrue(personal.isChecked());

        // One click turns only the tax switch off.
        tax.performClick();
        // settings(USER) stays null until the app sends a change.
        waitFor(() -> MessageRoutes.settings(USER) != null, "the change at the backend");
        // The tax switch maps to "push", which is now false, while "personal" is still true.
        assertFalse(MessageRoutes.settings(USER).get("push").getAsBoolean());
        assertTrue(MessageRoutes.settings(USER).get("personal").getAsBoolean());
        // The session profile changes after the backend answers, so it is polled for separately.
        waitFor(() -> !UserSession.getInstance().getProfile().isPush(), "the profile");
        assertTrue(UserSession.getInstance().getProfile().isPersonal());
        // The updated profile still carries the username.
        assertNotNull(UserSession.getInstance().getProfile().username);
    }
}
