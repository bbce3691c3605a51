package stubs.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import javax.net.ssl.SSLContext;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;

/**
 * Stand-in for the device: does the host's part of starting the app, as Android would. Robolectric
 * creates the app's Application from the manifest; this launcher starts the launcher activity that
 * the manifest names, then each activity the app starts, lets the main looper run (with real time,
 * for the app's network calls to the backend stand-in), and at the end draws the screen reached to
 * target/screen.png and prints its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    static final Duration RUN_TIME = Duration.ofSeconds(Long.getLong("launcher.seconds", 20));

    public static void main(String[] args) throws Exception {
        BackendServer.start();
        // The JDK's TLS classes start up here, before Robolectric puts Conscrypt first among the
        // security providers, whose EC parameters the JDK's TLS setup can't use.
        SSLContext.getDefault().createSSLEngine();
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), RUN_TIME, a -> false);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getName() + " (" + png + ")");
        printTexts(root);
    }

    /**
     * Starts the activity of the intent and each one it starts in turn, for a time or until the
     * activity reached is done; returns the last.
     */
    public static Activity run(Intent intent, Duration time, Predicate<Activity> done) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installProviders(app);
        Activity activity = null;
        long end = System.currentTimeMillis() + time.toMillis();
        while (intent != null || System.currentTimeMillis() < end && !done.test(activity)) {
            if (intent != null) {
                activity = start(app, intent);
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            intent = shadowOf(app).getNextStartedActivity();
        }
        return activity;
    }

    private static Application providersOf;
    private static Application tasksOf;
    private static final Map<String, ActivityController<? extends Activity>> singleTasks = new HashMap<>();

    /**
     * Creates the intent's activity; one whose launch mode is singleTask and that runs already gets
     * the intent instead (onNewIntent), as on a device.
     */
    static Activity start(Application app, Intent intent) throws Exception {
        if (tasksOf != app) {
            tasksOf = app;
            singleTasks.clear();
        }
        String name = intent.getComponent().getClassName();
        ActivityController<? extends Activity> running = singleTasks.get(name);
        if (running != null && !running.get().isFinishing() && !running.get().isDestroyed()) {
            return running.newIntent(intent).get();
        }
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
        if (app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            singleTasks.put(name, controller);
        }
        return controller.get();
    }

    /**
     * As the device does when the app's process starts, creates the content providers that the manifest
     * names (androidx.startup's InitializationProvider among them), once per application; Robolectric
     * leaves this out. Each test's application stands for a new process, so the startup state that the
     * libraries keep in static fields from an earlier one (androidx.startup, WorkManager) is let go first.
     */
    static void installProviders(Application app) throws Exception {
        if (providersOf == app) return;
        providersOf = app;
        clearStatic(Class.forName("androidx.startup.AppInitializer"), "sInstance");
        clearStatic(Class.forName("androidx.work.impl.WorkManagerImpl"), "sDelegatedInstance");
        clearStatic(Class.forName("androidx.work.impl.WorkManagerImpl"), "sDefaultInstance");
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        if (info.providers == null) return;
        for (ProviderInfo provider : info.providers) {
            ContentProviderController.of(Class.forName(provider.name).asSubclass(ContentProvider.class)
                    .getDeclaredConstructor().newInstance()).create(provider);
        }
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
