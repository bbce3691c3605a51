/*
 * These tests exercise the business-registration validity search without sign-in against the stub
 * backend, which is started once for the class. Each search builds a fresh
 * SearchValidityBusinessActivity, fills the number, tail and trade-name fields and taps search. It
 * then either builds the result screen from the started intent or returns null when a toast
 * appears. The class keeps its own waitFor, which advances the main looper as it polls. The tests
 * check the result text and its colour for each kind of server answer, as well as the refused
 * inputs.
 */
package mo.gov.dsf.page.service.search.occupation_tax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mo.gov.dsf.R;
import stubs.backend.BackendServer;
import stubs.backend.AccountRoutes;

/** J14: the validity of a business registration, without sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchValidityBusinessActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        // @BeforeClass starts the server once, because no test here changes its data.
        BackendServer.start();
    }

    /** Fills the fields, taps search, and returns the result screen's text, or null when none opens. */
    private static TextView search(String number, String tail, String name) throws Exception {
        // A new search screen per call keeps field contents and click state from leaking between
        // searches.
        Activity search = Robolectric.buildActivity(SearchValidityBusinessActivity.class,
                SearchValidityBusinessActivity.makeIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) search.findViewById(R.id.et_number)).setText(number);
        ((EditText) search.findViewById(R.id.et_tail_number)).setText(tail);
        ((EditText) search.findViewById(R.id.et_trade_name)).setText(name);
        // Toast state is cleared so that a toast from an earlier search cannot end the wait below.
        mo.gov.dsf.common.utils.ToastUtils.toast = null;
        ShadowToast.reset();
        search.findViewById(R.id.btn_search).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(search).getNextStartedActivity()) != null
                || ShadowToast.getLatestToast() != null);
        // A null return means a toast appeared and no result screen was opened.
        if (next[0] == null) return null;
        // Robolectric only records the started intent, so the result screen is built from it to
        // read tv_result.
        Activity result = Robolectric.buildActivity(SearchResultValidityBusinessActivity.class, next[0]).setup().get();
        return result.findViewById(R.id.tv_result);
    }

    /**
     * This polls every 50 ms for up to 20 s, sleeping in real time so that background requests can
     * progress. It advances the main looper by the same amount so that their posted callbacks run.
     * On timeout it simply returns, and the callers' null checks and assertions report the
     * failure.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + Duration.ofSeconds(20).toMillis();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void aValidRegistrationShowsValidInBlackAndIsLogged() throws Exception {
        // A seven-digit number with the tail 001 matches a valid registration.
        TextView result = search("1234567", "001", "");
        assertEquals(text(R.string.search_trademark_registration_valid), result.getText().toString());
        // 0xFF000000 is opaque black in ARGB.
        assertEquals(0xFF000000, result.getCurrentTextColor());
        assertTrue(AccountRoutes.usageLog().stream().anyMatch(entry -> entry.contains(" EQYCADVAL")));
    }

    @Test
    public void theServersAnswersInvalidNoneAndSeveralShowInRed() throws Exception {
        TextView invalid = search("7654321", "", "");
        assertEquals(text(R.string.search_trademark_registration_invalid), invalid.getText().toString());
        // 0xFFFF0000 is opaque red in ARGB.
        assertEquals(0xFFFF0000, invalid.getCurrentTextColor());
        // An unknown number returns the no-trade-name text.
        assertEquals(text(R.string.search_not_trade_name), search("9999999", "", "").getText().toString());
        // A name that matches several registrations gets the more-trade-names text.
        assertEquals(text(R.string.search_more_trade_name), search("", "", "金龍").getText().toString());
        // A name that matches a single valid registration gets the same valid text as a number
        // search.
        assertEquals(text(R.string.search_trademark_registration_valid), search("", "", "flor de").getText().toString());
    }

    @Test
    public void anEmptyNumberWithoutNameOrANameWithEmojiIsRefused() throws Exception {
        // A tail without a number is refused, with the enter-number toast.
        assertNull(search("", "001", ""));
        assertEquals(text(R.string.search_please_enter_the_sales_tax_file_number), ShadowToast.getTextOfLatestToast());
        // A trade name containing an emoji is refused before any request is sent.
        assertNull(search("", "", "店\uD83D\uDE00"));
        assertEquals(text(R.string.user_no_contain_emoji), ShadowToast.getTextOfLatestToast());
    }
}
