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

import com.facebook.react.ReactRootView;
import com.liulishuo.okdownload.OkDownloadProvider;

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

import mo.gov.dsf.common.utils.ReactStarter;
import mo.gov.dsf.react.AppVersionManager;
import mo.gov.dsf.react.domain.AppVersion;
import stubs.backend.BackendServer;
import stubs.launcher.Launcher;

/** The app menu's React apps: sync, bundle download and verification, and the host's start of the component. */
@RunWith(RobolectricTestRunner.class)
public class ReactAppTest {

    @Before
    public void syncTheAppMenu() throws Exception {
        BackendServer.start();
        // Android creates the manifest's content providers before the app starts; Robolectric doesn't.
        Robolectric.setupContentProvider(OkDownloadProvider.class, "mo.gov.dsf.com.liulishuo.okdownload");
        AppVersionManager manager = AppVersionManager.getInstance();
        manager.deleteAppVersions(manager.appVersionDao.findAll());
        manager.syncApps();
        for (int i = 0; i < 100 && manager.findByAppName("CerList") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void signWithTheSharedKey() {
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
        Bundle options = root.getAppProperties().getBundle("react_launch_options");
        assertEquals("DebtCer", options.getString("cerType"));
        assertEquals("CerList", options.getString("pageName"));
        assertEquals("1.2", options.getString("versionName"));
        Date downloaded = app.getDownloadTime();

        // Opened again, the verified bundle is run without a second download.
        react = open(() -> ReactStarter.startCerReact(RuntimeEnvironment.getApplication(), "HousingTax"));
        assertEquals("HousingTax", rootView(react).getAppProperties().getString("cerType"));
        assertEquals(downloaded, AppVersionManager.getInstance().findByAppName("CerList").getDownloadTime());
    }

    /** A bundle changed after download is fetched again; one whose signature does not match is not run. */
    @Test
    public void aBundleFailingVerificationIsNotRun() throws Exception {
        AppReactActivity react = open(() -> ReactStarter.startM5React(RuntimeEnvironment.getApplication()));
        File bundle = new File(rootView(react).getJSBundleSource());
        Files.write(bundle.toPath(), "AppRegistry.registerComponent('Other');".getBytes());
        assertTrue(!AppVersionManager.getInstance().findByAppName("DeclarationList").verifyBundleFile());

        react = open(() -> ReactStarter.startM5React(RuntimeEnvironment.getApplication()));
        assertEquals("DeclarationList", rootView(react).getJSModuleName());
        assertTrue(new String(Files.readAllBytes(bundle.toPath())).contains("'DeclarationList'"));

        File otherKey = File.createTempFile("other", ".key");
        Files.write(otherKey.toPath(), new byte[32]);
        System.setProperty("stubs.backend.signingKey", otherKey.getPath());
        Files.write(bundle.toPath(), new byte[0]);
        react = open(() -> ReactStarter.startM5React(RuntimeEnvironment.getApplication()));
        assertNull(rootView(react));
        assertEquals(View.VISIBLE, react.errorView.getVisibility());
    }

    static AppReactActivity open(Runnable start) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        start.run();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        Activity activity = Launcher.run(intent, Duration.ofSeconds(20),
                a -> a instanceof AppReactActivity && (rootView((AppReactActivity) a) != null
                        || ((AppReactActivity) a).errorView.getVisibility() == View.VISIBLE));
        return (AppReactActivity) activity;
    }

    static ReactRootView rootView(AppReactActivity activity) {
        View child = activity.containerView.getChildAt(0);
        return child instanceof ReactRootView && ((ReactRootView) child).isStarted() ? (ReactRootView) child : null;
    }
}
