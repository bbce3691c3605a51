package mo.gov.dsf.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.TestSignIn;
import mo.gov.dsf.page.setting.activity.ContactUsActivity;
import mo.gov.dsf.R;
import mo.gov.dsf.page.tax_payment.activity.PaidConfirmActivity;
import mo.gov.dsf.page.tax_payment.activity.PendingToolsActivity;
import mo.gov.dsf.webview.activity.WebContainerActivity;
import mo.gov.dsf.webview.activity.WebContainerActivityTest;
import stubs.backend.BackendServer;
import stubs.launcher.Launcher;

/** J40: dsfapp:// links reach the app through SchemeActivity and the main screen opens what they name. */
@RunWith(RobolectricTestRunner.class)
public class SchemeActivityTest {

    @Before
    public void newProcess() throws Exception {
        // Clears the session and other static state and starts the stub backend before each test,
        // so no test sees another's sign-in.
        TestSignIn.newProcess();
        BackendServer.start();
    }

    static Activity open(String link, Class<? extends Activity> until) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, SchemeActivity.class);
        // until::isInstance makes the wanted class the stop condition, with 20 seconds as the
        // limit.
        return Launcher.run(intent, Duration.ofSeconds(20), until::isInstance);
    }

    /** On a cold start: the main screen that the link starts shows the payment tab. */
    @Test
    public void theTaxQueryPageLinkSelectsThePaymentTab() throws Exception {
        Activity reached = open("dsfapp://app.page?pageName=TaxQuery", MainActivity.class);
        BottomNavigationView tabs = reached.findViewById(R.id.bottom_navigation_view);
        // The tab may be selected after MainActivity is reached, so the looper runs for up to 10
        // seconds before the assert.
        TestSignIn.runUntil(() -> tabs.getSelectedItemId() == R.id.navigation_payment, 10);
        assertEquals(R.id.navigation_payment, tabs.getSelectedItemId());
    }

    @Test
    public void aPageLinkWithAClassNameOpensThatScreen() throws Exception {
        Activity reached = open("dsfapp://app.page?className=" + ContactUsActivity.class.getName(), ContactUsActivity.class);
        assertTrue(String.valueOf(reached), reached instanceof ContactUsActivity);
        // This is the same page with packageName added; named != reached requires a second screen,
        // not the first one returned again.
        Activity named = open("dsfapp://app.page?packageName=mo.gov.dsf&className=" + ContactUsActivity.class.getName(),
                ContactUsActivity.class);
        assertTrue(String.valueOf(named), named instanceof ContactUsActivity && named != reached);
    }

    @Test
    public void theDefaultsLinkOpensItsRedirectInTheInAppBrowser() throws Exception {
        Activity reached = open("dsfapp://app.defaults?redirect=https://www.gov.mo/zh-hant/", WebViewActivity.class);
        assertTrue(String.valueOf(reached), reached instanceof WebViewActivity);
        // Only the prefix is checked, so text the app adds after the redirect still passes.
        assertTrue(reached.getIntent().getDataString(), reached.getIntent().getDataString().startsWith("https://www.gov.mo/zh-hant/"));
    }

    @Test
    public void anHttpLinkWithModeAppOpensInTheInAppBrowser() throws Exception {
        Activity reached = open("https://www.gov.mo/zh-hant/news/?mode=app", WebViewActivity.class);
        assertTrue(String.valueOf(reached), reached instanceof WebViewActivity);
        // Unlike the defaults link, this one must arrive unchanged, mode=app included.
        assertEquals("https://www.gov.mo/zh-hant/news/?mode=app", reached.getIntent().getDataString());
    }

    /** J24: a government payment-code link opens the payment web app with all the link's parameters. */
    @Test
    public void aPaymentCodeLinkOpensItsWebAppWithItsParameters() throws Exception {
        WebContainerActivity page = (WebContainerActivity) open(
                "https://www.taxoffice.example/apps/pay.html?ficode=F2026555&amt=80", WebContainerActivity.class);
        // The expected value is the web app URL that WebContainerActivityTest.url builds for
        // taxBmlqQrCode, followed by the link's own parameters in their order.
        assertEquals(WebContainerActivityTest.url("taxBmlqQrCode") + "&ficode=F2026555&amt=80",
                page.getIntent().getStringExtra("url"));
    }

    /** J22 from a link: dsfapp://app.pay finds the voucher it names and shows it for payment. */
    @Test
    public void aPayLinkShowsTheVoucherItNames() throws Exception {
        Activity reached = open("dsfapp://app.pay?act=pay&param=2026-0300-04567", PaidConfirmActivity.class);
        assertTrue(String.valueOf(reached), reached instanceof PaidConfirmActivity);
    }

    /** A payment app returning through dsfapp://app.payResult is sent to the payment screen while it runs. */
    @Test
    public void aLinkBackFromAPaymentAppGoesToTheRunningPaymentScreen() throws Exception {
        Activity confirm = open("dsfapp://app.pay?act=pay&param=2026-0300-04567", PaidConfirmActivity.class);
        // Confirming starts the next screen; nextStarted returns its intent, and Launcher runs it
        // for up to 1 second.
        confirm.findViewById(R.id.btn_confirm).performClick();
        Activity tools = Launcher.run(WebContainerActivityTest.nextStarted(), Duration.ofSeconds(1), PendingToolsActivity.class::isInstance);
        assertTrue(String.valueOf(tools), tools instanceof PendingToolsActivity);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dsfapp://app.payResult?orderNo=20260001"))
                .setClass(RuntimeEnvironment.getApplication(), SchemeActivity.class);
        // Built directly, not through Launcher, so the PendingToolsActivity found above stays the
        // running payment screen while the link arrives.
        Robolectric.buildActivity(SchemeActivity.class, link).setup();
        Intent back = WebContainerActivityTest.nextStarted();
        assertEquals(PendingToolsActivity.class.getName(), back.getComponent().getClassName());
        // The link reaches the payment screen with its data unchanged.
        assertEquals("dsfapp://app.payResult?orderNo=20260001", back.getDataString());
    }
}
