/*
 * Exercises the React apps of the app menu. Before each test, setup starts the backend, signs out
 * any session, installs the download provider, and deletes the stored app versions. It then syncs
 * again until CerList is listed. Tests start screens through ReactStarter inside open, which waits
 * for the started intent and runs it until a ReactRootView has started or the error view shows.
 * rootView and module reach into the activity to inspect the component and the native modules made
 * on the host's context. Answer records how a promise was settled, and emitted scans ReactContext
 * log lines to tell which device events were sent.
 */
package mo.gov.dsf.react.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.oblador.vectoricons.VectorIconsModule;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.account.TestSignIn;
import app.account.UserSession;
import event.EventMessage;
import mo.gov.dsf.common.utils.ReactStarter;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.login.SelectedLoginActivity;
import mo.gov.dsf.page.tax_payment.activity.PendingToolsActivity;
import mo.gov.dsf.react.AppVersionManager;
import mo.gov.dsf.react.domain.AppVersion;
import mo.gov.dsf.react.module.AppModule;
import mo.gov.dsf.react.module.PayModule;
import mo.gov.dsf.react.module.UserModule;
import stubs.backend.BackendServer;
import stubs.launcher.Launcher;
import support.utils.commontools.bus.RxBus;

/** The app menu's React apps: sync, bundle download and verification, and the host's start of the component. */
@RunWith(RobolectricTestRunner.class)
public class ReactAppTest {

    @Before
    public void syncTheAppMenu() throws Exception {
        // The backend must be up before syncApps is called. Deleting every stored version first
        // means each test syncs from scratch and downloads bundles anew.
        BackendServer.start();
        // Every test begins signed out; theModulesAnswerAsTheHostCallsThem depends on this for its
        // "401" rejections.
        if (UserSession.getInstance().isLogin()) {
            UserSession.getInstance().logout();
        }
        // Android creates the manifest's content providers before the app starts; Robolectric doesn't.
        Robolectric.setupContentProvider(OkDownloadProvider.class, "mo.gov.dsf.com.liulishuo.okdownload");
        AppVersionManager manager = AppVersionManager.getInstance();
        manager.deleteAppVersions(manager.appVersionDao.findAll());
        manager.syncApps();
        // Polls at most 100 times at 100 ms, about ten seconds, idling the main looper so work
        // posted there by the sync can run. A timeout does not fail here; later lookups of CerList
        // fail instead.
        for (int i = 0; i < 100 && manager.findByAppName("CerList") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void signWithTheSharedKey() {
        // Removes the key path that aBundleFailingVerificationIsNotRun sets, so later tests no
        // longer point the backend at that temporary key file.
        System.clearProperty("stubs.backend.signingKey");
    }

    /** J19: a certificate tile's app downloads its bundle once, verifies it, and starts CerList with its options. */
    @Test
    public void theCertificateAppDownloadsItsBundleOnceAndStartsItsComponent() throws Exception {
        AppReactActivity react = open(() -> ReactStarter.startCerReact(RuntimeEnvironment.getApplication(), "DebtCer"));
        ReactRootView root = rootView(react);
        AppVersion app = AppVersionManager.getInstance().findByAppName("CerList");
        assertTrue(app.isDownloaded());
        assertEquals(app.getReactBundleFile(), root.getJSBundleSource());
        assertEquals("CerList", root.getJSModuleName());
        // The certificate type given to startCerReact arrives nested in the "react_launch_options"
        // bundle, next to the page name and the version name "1.2".
        Bundle options = root.getAppProperties().getBundle("react_launch_options");
        assertEquals("DebtCer", options.getString("cerType"));
        assertEquals("CerList", options.getString("pageName"));
        assertEquals("1.2", options.getString("versionName"));
        // The first download time is kept. If it is unchanged after the second open, the stored
        // bundle was verified and reused, not fetched again.
        Date downloaded = app.getDownloadTime();

        // Opened again, the verified bundle is run without a second download.
        react = open(() -> ReactStarter.startCerReact(RuntimeEnvironment.getApplication(), "HousingTax"));
        // On this second start the certificate type is read straight from the app properties, not
        // from the nested launch options.
        assertEquals("HousingTax", rootView(react).getAppProperties().getString("cerType"));
        assertEquals(downloaded, AppVersionManager.getInstance().findByAppName("CerList").getDownloadTime());
    }

    /** A bundle changed after download is fetched again; one whose signature does not match is not run. */
    @Test
    public void aBundleFailingVerificationIsNotRun() throws Exception {
        AppReactActivity react = open(() -> ReactStarter.startM5React(RuntimeEnvironment.getApplication()));
        File bundle = new File(rootView(react).getJSBundleSource());
        // Overwriting the downloaded bundle with other script makes verifyBundleFile false. The
        // next open must therefore download it again, and the restored file again registers
        // 'DeclarationList'.
        Files.write(bundle.toPath(), "AppRegistry.registerComponent('Other');".getBytes());
        assertTrue(!AppVersionManager.getInstance().findByAppName("DeclarationList").verifyBundleFile());

        react = open(() -> ReactStarter.startM5React(RuntimeEnvironment.getApplication()));
        assertEquals("DeclarationList", rootView(react).getJSModuleName());
        assertTrue(new String(Files.readAllBytes(bundle.toPath())).contains("'DeclarationList'"));

        // Points the backend at a different 32-byte key and empties the bundle. The fresh download
        // then carries a signature that does not match, so no root view starts and the error view
        // is shown instead.
        File otherKey = File.createTempFile("other", ".key");
        Files.write(otherKey.toPath(), new byte[32]);
        System.setProperty("stubs.backend.signingKey", otherKey.getPath());
        Files.write(bundle.toPath(), new byte[0]);
        react = open(() -> ReactStarter.startM5React(RuntimeEnvironment.getApplication()));
        assertNull(rootView(react));
        assertEquals(View.VISIBLE, react.errorView.getVisibility());
    }

    /** Signed out, the user calls are rejected, login opens the sign-in screen; the app's calls answer. */
    @Test
    public void theModulesAnswerAsTheHostCallsThem() throws Exception {
        AppReactActivity react = open(() -> ReactStarter.startM7React(RuntimeEnvironment.getApplication()));
        UserModule user = module(react, "UserModule");
        // Each of the five user calls gets a fresh Answer. Each must be rejected with code "401"
        // and message "NOT_AUTHENTICATED", because setup signed the session out.
        for (java.util.function.Consumer<Promise> call : java.util.List.<java.util.function.Consumer<Promise>>of(
                user::getToken, user::getProfile, user::getAccessType, user::isLogin, user::refreshToken)) {
            Answer answer = new Answer();
            call.accept(answer);
            assertEquals("401", answer.code);
            assertEquals("NOT_AUTHENTICATED", answer.message);
        }
        // The callback here ignores its arguments; the only check is that the React screen starts
        // SelectedLoginActivity for a result.
        user.login(args -> { });
        assertEquals(SelectedLoginActivity.class.getName(),
                shadowOf(react).getNextStartedActivityForResult().intent.getComponent().getClassName());

        AppModule app = module(react, "App");
        // A one-slot array lets the lambda keep the callback's arguments. The first argument is a
        // map whose "language" is "zh".
        Object[][] language = new Object[1][];
        app.getAppLanguage(args -> language[0] = args);
        assertEquals("zh", ((ReadableMap) language[0][0]).getString("language"));
        Answer maintenance = new Answer();
        app.checkAppMaintain("APP_SRV", false, maintenance);
        // checkAppMaintain answers later, so this polls up to 100 times at 100 ms until the
        // promise is either resolved or rejected. The unknown type "OTHER" is asserted right away,
        // so its "404" rejection comes before the call returns.
        for (int i = 0; i < 100 && maintenance.value == null && maintenance.code == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(false, maintenance.value);  // not in maintenance
        Answer badType = new Answer();
        app.checkAppMaintain("OTHER", false, badType);
        assertEquals("404", badType.code);

        // A certificate's fee: the payment screen opens with the stamp and the certificate's parameters.
        JavaOnlyMap payment = certificatePayment("DebtCer", 12.5);
        ((PayModule) module(react, "PayModule")).showPayDetailView(payment);
        // The payment intent is taken from the application's started activities, not from the
        // React activity's own.
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PendingToolsActivity.class.getName(), pay.getComponent().getClassName());

        Answer icon = new Answer();
        ((VectorIconsModule) module(react, "RNElnoVia")).getImageForFont("sans-serif", "A", 24, 0xff000000, icon);
        assertTrue(new File(((String) icon.value).substring("file://".length())).isFile());

        // The two bus events, the second with an order number, must be relayed to the component as
        // LogoutEvent and PaySuccessEvent. Idling the looper delivers them before emitted reads
        // the log.
        RxBus.INSTANCE.post(new EventMessage(1001));
        java.util.HashMap<String, Object> paid = new java.util.HashMap<>();
        paid.put("orderNo", "1");
        RxBus.INSTANCE.post(new EventMessage(7005, paid));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(emitted("LogoutEvent"));
        assertTrue(emitted("PaySuccessEvent"));
    }

    /** The React screen that this start (a tap, a starter) opens, once it shows its component or an error. */
    public static AppReactActivity open(Runnable start) throws Exception {
        // The start runs first. runUntil waits, with a limit of 20, for some activity to be
        // started, and getNextStartedActivity takes that intent off the queue. Launcher then runs
        // it for up to 20 seconds until either a started root view or a visible error view
        // appears. Both outcomes are returned, so callers must check which one they got.
        Application app = RuntimeEnvironment.getApplication();
        start.run();
        TestSignIn.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 20);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        Activity activity = Launcher.run(intent, Duration.ofSeconds(20),
                a -> a instanceof AppReactActivity && (rootView((AppReactActivity) a) != null
                        || ((AppReactActivity) a).errorView.getVisibility() == View.VISIBLE));
        return (AppReactActivity) activity;
    }

    /** What the certificate web app hands PayModule.showPayDetailView: the certificate and its stamp. */
    public static JavaOnlyMap certificatePayment(String cerType, double stamp) {
        // For example, ("DebtCer", 12.5) gives {cerParams:{cerType:"DebtCer"},
        // calculateResult:{stamp:12.5}}, the nested shape the payment screen reads.
        JavaOnlyMap cerParams = new JavaOnlyMap();
        cerParams.putString("cerType", cerType);
        JavaOnlyMap calculateResult = new JavaOnlyMap();
        calculateResult.putDouble("stamp", stamp);
        JavaOnlyMap payment = new JavaOnlyMap();
        payment.putMap("cerParams", cerParams);
        payment.putMap("calculateResult", calculateResult);
        return payment;
    }

    public static ReactRootView rootView(AppReactActivity activity) {
        // Only the container's first child is examined. The method returns null unless that child
        // is a started ReactRootView, which is how open and the tests tell a running component
        // from an error screen.
        View child = activity.containerView.getChildAt(0);
        return child instanceof ReactRootView && ((ReactRootView) child).isStarted() ? (ReactRootView) child : null;
    }
    /** Signed in, the user calls answer with the session's token, profile and account type; the screen hears of it. */
    @Test
    public void signedInTheUserModuleAnswersWithTheSession() throws Exception {
        AppReactActivity react = open(() -> ReactStarter.startM7React(RuntimeEnvironment.getApplication()));
        // Signing in after the screen is up is what makes the running component receive
        // LoginEvent, checked at the end.
        TestSignIn.signIn(react, AccountConsts.AccountType.PERSONAL, "chantaiman");
        UserModule user = module(react, "UserModule");
        Answer token = new Answer();
        user.getToken(token);
        // The token must equal the session's token and not be null. The profile's aaid and the
        // access type "Personal" come from the personal account used here.
        assertEquals(UserSession.getInstance().getAuthToken(), token.value);
        assertNotNull(token.value);
        Answer profile = new Answer();
        user.getProfile(profile);
        assertEquals("AA0000101", ((ReadableMap) profile.value).getString("aaid"));
        Answer type = new Answer();
        user.getAccessType(type);
        assertEquals("Personal", type.value);
        assertTrue(emitted("LoginEvent"));
    }

    /** The modules as the host makes them: from the screen's packages, on the host's context. */
    static <T> T module(AppReactActivity react, String name) {
        // The host's current React context is used so that modules are built as the host would
        // build them. Each package is cast to TurboReactPackage, and the first non-null module
        // with that name is returned; the result is null if no package has it. The cast to T is
        // unchecked, so the caller's target type must match the module's class.
        ReactApplicationContext context =
                (ReactApplicationContext) react.reactDelegate.getReactHost().getCurrentReactContext();
        for (ReactPackage reactPackage : react.getReactPackages()) {
            Object module = ((TurboReactPackage) reactPackage).getModule(name, context);
            if (module != null) {
                return (T) module;
            }
        }
        return null;
    }

    /** A JavaScript promise: what it was settled with. */
    static final class Answer implements Promise {
        /**
         * All three fields stay null until the promise is settled. resolve sets value, and the
         * reject overloads set code and message. Throwable variants pass the throwable's message,
         * and reject(Throwable) leaves code null.
         */
        Object value;
        String code;
        String message;

        @Override public void resolve(Object value) { this.value = value; }
        @Override public void reject(String code, String message) { this.code = code; this.message = message; }
        @Override public void reject(String code, Throwable throwable) { reject(code, throwable.getMessage()); }
        @Override public void reject(Throwable throwable) { reject(null, throwable.getMessage()); }
    }

    static boolean emitted(String event) {
        // Matches by prefix, "RCTDeviceEventEmitter.emit[" plus the event name, so a longer event
        // name that starts with the given one also counts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReactContext")) {
            if (item.msg.startsWith("RCTDeviceEventEmitter.emit[" + event)) return true;
        }
        return false;
    }
}
