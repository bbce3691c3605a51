/*
 * Covers web apps opened in WebContainerActivity and the JavaScript bridge that answers their
 * pages. startApp launches the app until the synced menu holds taxBmlq, whose address url() then
 * supplies. Pages are built either from intents the app starts, taken with nextStarted, or from a
 * hand-made intent. post calls the page's MetaBridge.postMessage by reflection. call wraps that
 * with callback names "ok" and "ko" and waits until new script has been evaluated in the WebView.
 * await drives the main looper while polling, and each test begins with TestSignIn.newProcess.
 */
package mo.gov.dsf.webview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.TestSignIn;
import app.account.UserSession;
import event.EventMessage;
import mo.gov.dsf.R;
import mo.gov.dsf.common.utils.LocaleUtils;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.service.search.fragment.SearchListFragment;
import mo.gov.dsf.react.AppVersionManager;
import mo.gov.dsf.react.domain.AppVersion;
import stubs.backend.BackendServer;
import stubs.launcher.Launcher;
import support.utils.commontools.bus.RxBus;

/** J20 and the JavaScript bridge: web apps of the app menu open in the JS container, whose bridge answers pages. */
@RunWith(RobolectricTestRunner.class)
public class WebContainerActivityTest {

    /** Starts the app as the launcher does, until the main screen has the app menu. */
    public static MainActivity startApp() throws Exception {
        // The backend must run before launch. The launch waits up to 30 seconds for MainActivity,
        // and also until the menu sync has stored taxBmlq, which url() and several tests need.
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        return (MainActivity) Launcher.run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()),
                Duration.ofSeconds(30), a -> a instanceof MainActivity
                        && AppVersionManager.getInstance().findByAppName("taxBmlq") != null);
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Checks once before sleeping, then up to 200 more rounds of 50 ms (about ten seconds),
        // idling the main looper each round. On failure, the latest toast text goes into the
        // message to show what the app said last.
        boolean reached = done.getAsBoolean();
        for (int i = 0; i < 200 && !reached; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            reached = done.getAsBoolean();
        }
        assertTrue("not reached; last toast: " + ShadowToast.getTextOfLatestToast(), reached);
    }

    public static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call hands back the next
        // started activity. The one-slot array keeps the intent from the poll that succeeded.
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The address of a web app in the app's language. */
    public static String url(String appName) {
        // The Chinese address is used when LocaleUtils.isZH holds, otherwise the Portuguese one.
        // The app name must already be in the synced menu.
        AppVersion version = AppVersionManager.getInstance().findByAppName(appName);
        return LocaleUtils.isZH(RuntimeEnvironment.getApplication()) ? version.getWebUrlZh() : version.getWebUrlPt();
    }

    static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webview);
    }

    /** The page's call: MetaBridge.postMessage(json), as the page's script makes it. */
    static String post(Activity activity, String json) throws Exception {
        // The object is the one the activity registered on its WebView under "MetaBridge".
        // setAccessible allows the call even if that class is not public. The method's string
        // result is returned as is, for example "true" or "false" for isLogin.
        Object bridge = shadowOf(webView(activity)).getJavascriptInterface("MetaBridge");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        return (String) postMessage.invoke(bridge, json);
    }

    /** Calls a bridge method with callbacks "ok"/"ko" and waits for the script the app sends back. */
    static String call(Activity activity, String method, String data) throws Exception {
        WebView view = webView(activity);
        // The last evaluated script is remembered so the wait can see a new one. For example,
        // getDsfToken with null data posts {"method":"getDsfToken","success":"ok","fail":"ko"},
        // and the reply is script calling window["ok"](...) or window["ko"](...). A reply
        // identical to the previous script would not be noticed.
        String before = shadowOf(view).getLastEvaluatedJavascript();
        post(activity, "{\"method\":\"" + method + "\"," + (data == null ? "" : "\"data\":" + data + ",")
                + "\"success\":\"ok\",\"fail\":\"ko\"}");
        await(() -> shadowOf(view).getLastEvaluatedJavascript() != null
                && !shadowOf(view).getLastEvaluatedJavascript().equals(before));
        return shadowOf(view).getLastEvaluatedJavascript();
    }

    @Before
    public void newProcess() {
        TestSignIn.newProcess();
    }

    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        // Searches depth first through each fragment and its child fragments, returning the first
        // instance of the type, or null.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = fragment(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** J7: a signed-in user taps "personal centre" in the search tiles; the page gets the user's token and profile. */
    @Test
    public void personalCentreGetsTheSignedInUsersTokenAndProfile() throws Exception {
        MainActivity main = startApp();
        TestSignIn.signIn(main, AccountConsts.AccountType.PERSONAL, "chantaiman");
        // Once signed in, the first tile of the SearchListFragment found under this tile key
        // starts the web container. The page is built from that started intent.
        RecyclerView tiles = mo.gov.dsf.page.service.HomeTiles.tiles(main, 3006, SearchListFragment.class);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity page = Robolectric.buildActivity(WebContainerActivity.class, nextStarted()).setup().get();
        assertEquals(url("personalCenter"), shadowOf(webView(page)).getLastLoadedUrl());

        UserSession session = UserSession.getInstance();
        // The success script must carry both the session token and the profile's aaid.
        // getMoProfile passes govProfile unquoted as the callback argument, and isLogin answers at
        // once with "true".
        String token = call(page, "getDsfToken", null);
        assertTrue(token, token.startsWith("window[\"ok\"](") && token.contains(session.getAuthToken())
                && token.contains("\"aaid\":\"" + session.getProfile().getAAID() + "\""));
        String profile = call(page, "getMoProfile", null);
        assertTrue(profile, profile.startsWith("window[\"ok\"](" + session.getProfile().govProfile + ");"));
        assertEquals("true", post(page, "{\"method\":\"isLogin\"}"));
    }

    @Test
    public void homeButtonsOpenTheirWebAppsWithTheLoginRule() throws Exception {
        MainActivity main = startApp();
        // The taxBmlq button opens its address in the container, with ";app/dsf" appended to the
        // user agent. The common button, pressed while signed out, shows the go-to-login toast
        // instead.
        main.findViewById(R.id.btnBMLQ).performClick();
        Intent intent = nextStarted();
        assertEquals(WebContainerActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(WebContainerActivity.class, intent).setup().get();
        assertEquals(url("taxBmlq"), shadowOf(webView(page)).getLastLoadedUrl());
        assertTrue(webView(page).getSettings().getUserAgentString().endsWith(";app/dsf"));

        main.findViewById(R.id.btnCommon).performClick();
        await(() -> main.getString(R.string.setting_go_to_login).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theBridgeAnswersPagesOnTheWhiteListAndRefusesOthers() throws Exception {
        startApp();
        // taxBmlq's own address is on the bridge's white list, so getAppInfo answers with
        // versionName "2.1.39". Being signed out makes getDsfToken fail with NOT_AUTHENTICATED and
        // isLogin return "false".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebContainerActivity.class)
                .putExtra("url", url("taxBmlq"));
        Activity page = Robolectric.buildActivity(WebContainerActivity.class, intent).setup().get();

        String info = call(page, "getAppInfo", null);
        assertTrue(info, info.startsWith("window[\"ok\"]({") && info.contains("\"versionName\":\"2.1.39\""));
        String token = call(page, "getDsfToken", null);
        assertTrue(token, token.contains("window[\"ko\"]({\"code\":\"NOT_AUTHENTICATED\""));
        assertEquals("false", post(page, "{\"method\":\"isLogin\"}"));
        // openPage by name looks the name up in the app menu and starts a container on
        // personalCenter's address. An unknown name fails with UNKNOWN_ERROR.
        String byName = call(page, "openPage", "{\"name\":\"personalCenter\"}");
        assertTrue(byName, byName.startsWith("window[\"ok\"]({\"success\":true})"));
        assertEquals(url("personalCenter"), nextStarted().getStringExtra("url"));
        String missing = call(page, "openPage", "{\"name\":\"noSuchApp\"}");
        assertTrue(missing, missing.contains("window[\"ko\"]({\"code\":\"UNKNOWN_ERROR\""));

        // openPage also accepts any url. The page it opens is off the white list, so the same
        // getAppInfo call is refused there with PERMISSION_DENIED.
        String opened = call(page, "openPage", "{\"url\":\"https://www.other.example/page\"}");
        assertTrue(opened, opened.startsWith("window[\"ok\"]({\"success\":true})"));
        Activity other = Robolectric.buildActivity(WebContainerActivity.class, nextStarted()).setup().get();
        assertEquals("https://www.other.example/page", shadowOf(webView(other)).getLastLoadedUrl());
        String refused = call(other, "getAppInfo", null);
        assertTrue(refused, refused.contains("window[\"ko\"]({\"code\":\"PERMISSION_DENIED\""));

        // closePrePage, sent from the second page, finishes the first one; closePage finishes the
        // page that sent it.
        post(other, "{\"method\":\"closePrePage\"}");
        assertTrue(page.isFinishing());
        post(other, "{\"method\":\"closePage\"}");
        assertTrue(other.isFinishing());
    }

    @Test
    public void nativeEventsReachThePage() throws Exception {
        startApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebContainerActivity.class)
                .putExtra("url", url("taxBmlq"));
        WebContainerActivity page = Robolectric.buildActivity(WebContainerActivity.class, intent).setup().get();
        WebView view = webView(page);

        // String.valueOf guards the wait against a null script before anything has been evaluated.
        // Both bus events reach the page as calls to DSFJsApi._handleMetaMessage, naming
        // onLoginEvent and then onLogoutEvent.
        RxBus.INSTANCE.post(new EventMessage(1000));
        await(() -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).contains("onLoginEvent"));
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().startsWith("DSFJsApi._handleMetaMessage("));
        RxBus.INSTANCE.post(new EventMessage(1001));
        await(() -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).contains("onLogoutEvent"));

        // While a back callback is registered, a back press is sent to the page as onBackCallback
        // and the screen stays open. Once it is unregistered, back finishes the activity.
        post(page, "{\"method\":\"registerBackCallback\",\"data\":{\"isRegister\":true}}");
        page.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("onBackCallback"));
        post(page, "{\"method\":\"registerBackCallback\",\"data\":{\"isRegister\":false}}");
        page.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** previewPDF: the page has the app download a PDF (here the user's voucher, with the token it was given) and show it. */
    @Test
    public void aPageHasAPdfDownloadedAndShown() throws Exception {
        MainActivity main = startApp();
        TestSignIn.signIn(main, AccountConsts.AccountType.PERSONAL, "chantaiman");
        Intent intent = new Intent(main, WebContainerActivity.class).putExtra("url", url("personalCenter"));
        Activity page = Robolectric.buildActivity(WebContainerActivity.class, intent).setup().get();
        // The voucher address carries the signed-in user's aaid, and the Authorization header
        // carries the session token the page was given. The voucher number is appended per call.
        String voucher = "https://tax-payments.example/public/api/v1/voucherPdf/voucher?aaid="
                + UserSession.getInstance().getProfile().getAAID() + "&voucherNo=";
        String headers = "\"headers\":{\"Authorization\":\"" + UserSession.getInstance().getAuthToken() + "\"}";

        // The "../" in fileName is dropped, so the file lands as voucher.pdf directly in the
        // download folder. Reading it as ISO_8859_1 decodes any bytes, and the text must name the
        // voucher. withDownload true makes the viewer's save button read the download label.
        String shown = call(page, "previewPDF", "{\"url\":\"" + voucher + "20250300099990\"," + headers
                + ",\"fileName\":\"../voucher.pdf\",\"title\":\"Voucher\",\"withDownload\":true}");
        assertTrue(shown, shown.startsWith("window[\"ok\"]({\"success\":true,\"path\":"));
        Intent pdf = nextStarted();
        assertEquals(new java.io.File(page.getExternalFilesDir("download"), "voucher.pdf").getPath(), pdf.getStringExtra("data"));
        mo.gov.dsf.main.activity.PDFActivity screen =
                Robolectric.buildActivity(mo.gov.dsf.main.activity.PDFActivity.class, pdf).setup().get();
        assertTrue(java.nio.file.Files.readString(new java.io.File(pdf.getStringExtra("data")).toPath(),
                java.nio.charset.StandardCharsets.ISO_8859_1).contains("Voucher 20250300099990"));
        assertEquals(page.getString(R.string.download), screen.getBtnSave().getText().toString());

        // An unknown voucher comes back as a 404 and fails with NETWORK_ERROR, its message
        // starting "404:". A PUT method with no voucher number fails earlier with
        // INVALID_PARAMETERS.
        String missing = call(page, "previewPDF", "{\"url\":\"" + voucher + "20991231000000\"," + headers + "}");
        assertTrue(missing, missing.contains("window[\"ko\"]({\"code\":\"NETWORK_ERROR\",\"message\":\"404:"));
        String wrong = call(page, "previewPDF", "{\"url\":\"" + voucher + "\",\"method\":\"PUT\"}");
        assertTrue(wrong, wrong.contains("window[\"ko\"]({\"code\":\"INVALID_PARAMETERS\""));
    }

    /** A page's file input opens the system's content picker; a page's download asks first, then goes to the DownloadManager. */
    @Test
    public void aPageChoosesAFileAndDownloadsAfterConfirming() throws Exception {
        startApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebContainerActivity.class)
                .putExtra("url", url("taxBmlq"));
        Activity page = Robolectric.buildActivity(WebContainerActivity.class, intent).setup().get();
        WebView view = webView(page);

        android.net.Uri[][] chosen = new android.net.Uri[1][];
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> chosen[0] = uris, null);
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        android.net.Uri photo = android.net.Uri.parse("content://media/external/images/media/7");
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, chosen[0][0]);

        String file = "https://www.taxoffice.example/forms/M1.pdf";
        // A download first shows a confirm dialog. Only after its positive button is clicked is
        // exactly one DownloadManager request queued, with the file's URL and the title M1.pdf,
        // the file name given in the Content-Disposition header.
        shadowOf(view).getDownloadListener().onDownloadStart(file, "ua", "attachment; filename=M1.pdf", "application/pdf", 1024);
        com.afollestad.materialdialogs.MaterialDialog confirm =
                (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        com.afollestad.materialdialogs.actions.DialogActionExtKt.getActionButton(confirm,
                com.afollestad.materialdialogs.WhichButton.POSITIVE).performClick();
        android.app.DownloadManager manager = page.getSystemService(android.app.DownloadManager.class);
        assertEquals(1, shadowOf(manager).getRequestCount());
        org.robolectric.shadows.ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(0));
        assertEquals(file, request.getUri().toString());
        assertEquals("M1.pdf", String.valueOf(request.getTitle()));
    }
}
