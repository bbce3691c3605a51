/*
 * These tests cover the anonymous look-ups for tax notices, refunds and rebates. Before each test
 * the stub backend is started and process state is reset, so that no sign-in carries over. The
 * open helper reaches each screen through the dsfapp deep link, as SchemeActivity routes it. The
 * search helper types a number, taps search and either builds the result activity from the started
 * intent, or returns null when a toast appears instead. Screens that take a year store the year
 * they start from in shared preferences.
 */
package mo.gov.dsf.page.service.search.occupation_tax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.account.TestSignIn;
import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.SchemeActivity;
import mo.gov.dsf.page.service.search.Screens;
import prefs.SharedPrefs;
import stubs.backend.BackendServer;
import stubs.launcher.Launcher;

/** The anonymous look-ups, opened by class name through the app's deep link (no sign-in). */
@RunWith(RobolectricTestRunner.class)
public class LiteSearchTest {

    @Before
    public void newProcess() throws Exception {
        // The stub backend answers every look-up, so it must be running before a screen sends its
        // first request.
        BackendServer.start();
        // TestSignIn.newProcess resets state that would otherwise survive from an earlier test,
        // such as a session.
        TestSignIn.newProcess();
    }

    /** Opens the screen through dsfapp://app.page?className=… as SchemeActivity does. */
    private static <T extends Activity> T open(Class<T> type) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dsfapp://app.page?className=" + type.getName()))
                .setClass(RuntimeEnvironment.getApplication(), SchemeActivity.class);
        // type::isInstance makes Launcher.run wait for the requested screen, and type.cast returns
        // it typed without an unchecked cast.
        return type.cast(Launcher.run(link, Duration.ofSeconds(20), type::isInstance));
    }

    /** Types the number, taps search and returns the result screen (null when none opens: then a toast shows). */
    private static <T extends Activity> T search(Activity screen, String number, Class<T> result) throws Exception {
        ((EditText) screen.findViewById(R.id.et_number)).setText(number);
        // Clearing the app's last toast and the shadow's record ensures that the wait below only
        // sees a toast from this search.
        mo.gov.dsf.common.utils.ToastUtils.toast = null;
        ShadowToast.reset();
        Thread.sleep(600); // past the button's 500 ms click throttle
        Screens.tap(screen.findViewById(R.id.btn_search));
        // A one-element array lets the lambda store the started intent, because lambdas cannot
        // assign local variables.
        Intent[] next = new Intent[1];
        // The wait ends either on a started activity or on a toast. The assignment inside the
        // condition keeps the intent for the next line.
        Screens.waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null
                || ShadowToast.getLatestToast() != null);
        // Robolectric records started intents without launching them, so the result screen is
        // built from the captured intent.
        return next[0] == null ? null : org.robolectric.Robolectric.buildActivity(result, next[0]).setup().get();
    }

    private static String text(int id, Object... args) {
        // The varargs are passed on as format arguments, so the expected strings are built the
        // same way the screens build them.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    @Test
    public void theIncomeNoticeLookUpShowsTheIssuedNotice() throws Exception {
        SearchTaxNoticeActivity screen = open(SearchTaxNoticeActivity.class);
        // The year label appears once the screen has loaded its starting year.
        Screens.waitFor(() -> Screens.shows(screen, text(R.string.search_year, 2025)));
        // The starting year is stored under the screen's own "InitYear" key; a default of 0 makes
        // a missing key fail the test.
        assertEquals(2025, SharedPrefs.getValue(screen, "TaxNoticeInfo-InitYear", 0));
        // An eight-digit taxpayer number passes the screen's checks and gets an issued notice.
        SearchResultTaxNoticeActivity result = search(screen, "20100017", SearchResultTaxNoticeActivity.class);
        assertTrue(Screens.shows(result, text(R.string.search_tax_benefit_assessment_has_been_issued, 2025)));
        assertTrue(Screens.shows(result, text(R.string.search_taxpayer_number_parameter, "20100017")));
    }

    @Test
    public void theRefundLookUpShowsTheIssuedRefundNotice() throws Exception {
        SearchTaxRefundInfoActivity screen = open(SearchTaxRefundInfoActivity.class);
        Screens.waitFor(() -> Screens.shows(screen, text(R.string.search_year, 2025)));
        assertEquals(2025, SharedPrefs.getValue(screen, "TaxRefundInfo-InitYear", 0));
        SearchResultTaxRefundInfoActivity result = search(screen, "20100017", SearchResultTaxRefundInfoActivity.class);
        assertTrue(Screens.shows(result, text(R.string.search_tax_refund_notice_has_been_issued, 2025)));
    }

    @Test
    public void theRebateLookUpShowsTheYearsOfTheHolder() throws Exception {
        SearchTaxRebateActivity screen = open(SearchTaxRebateActivity.class);
        // The rebate look-up takes an identity card number and shows the holder's rows.
        SearchResultTaxRebateActivity result = search(screen, "12345678", SearchResultTaxRebateActivity.class);
        assertTrue(Screens.shows(result, text(R.string.search_macao_ic_number_parameter, "12345678")));
        // the header row, then 2023 (not paid), 2024 and 2025 (paid)
        assertEquals(4, result.getItems().size());
        // An empty mark means that year was not paid, and "√" means it was.
        assertEquals("", result.getItems().get(1).getHasPlant());
        assertEquals("√", result.getItems().get(3).getHasPlant());
        assertEquals("2025", result.getItems().get(3).getYear());
    }

    @Test
    public void anEmptyOrShortNumberIsRefusedAndAMalformedOneIsAnsweredWrongNumber() throws Exception {
        SearchTaxNoticeActivity screen = open(SearchTaxNoticeActivity.class);
        // An empty field is refused locally, with the enter-number toast and no result screen.
        assertNull(search(screen, "", SearchResultTaxNoticeActivity.class));
        assertEquals(text(R.string.search_please_enter_taxpayer_number), ShadowToast.getTextOfLatestToast());
        // Seven digits count as too short and get the same toast as an empty field.
        assertNull(search(screen, "2010001", SearchResultTaxNoticeActivity.class));
        assertEquals(text(R.string.search_please_enter_taxpayer_number), ShadowToast.getTextOfLatestToast());
        // Eight characters with a letter pass the length check but get the wrong-number toast.
        assertNull(search(screen, "2010001A", SearchResultTaxNoticeActivity.class));
        assertEquals(text(R.string.search_please_enter_right_taxpayer_number), ShadowToast.getTextOfLatestToast());
    }
}
