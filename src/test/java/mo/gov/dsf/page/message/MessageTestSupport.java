/*
 * Helpers shared by the message tests. They build publish times relative to the current clock and
 * swap the BackendServer's messages.json for a test's own JSON, with restoreData putting the
 * original back. They also clear the static session and database so each test starts like a new
 * process, launch MainActivity from its launcher intent, and poll a condition while advancing
 * Robolectric's main looper. A test usually calls newProcess in setup and serveMessages before or
 * during the test, then startApp, then waitFor or idle so asynchronous fetches land. find, list
 * and row reach a fragment, its RecyclerView and a laid-out row, and next starts whatever activity
 * the app last asked for.
 */
package mo.gov.dsf.page.message;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.RuntimeEnvironment;

import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.room.IAppDatabase;
import stubs.backend.BackendServer;
import stubs.launcher.Launcher;

/** What the message tests share: the stand-in's data with messages dated from now, the app's start, waiting. */
final class MessageTestSupport {

    private MessageTestSupport() {
    }

    /** A publish time some seconds from now (negative: in the past), in the form of the message calls. */
    static String at(long seconds) {
        // Uses the JVM's default time zone with second precision and no zone suffix; seconds *
        // 1000 turns the offset into milliseconds, so at(-3600) is one hour ago and at(1) is a
        // second ahead of now.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(System.currentTimeMillis() + seconds * 1000));
    }

    /** Serves the stand-in's data with messages.json replaced by the given JSON (restore with restoreData). */
    static void serveMessages(String messagesJson) throws Exception {
        // start() hands back the running server whose data is reloaded at the end.
        BackendServer server = BackendServer.start();
        // A new temporary directory on every call, so the server's own data directory is never
        // written to.
        Path dir = Files.createTempDirectory("messages-data");
        // Files.list opens a directory stream, which try-with-resources closes even when a copy
        // fails.
        try (Stream<Path> files = Files.list(BackendServer.dataDir())) {
            // The stream is cast to an Iterable so the IOException from Files.copy can leave the
            // loop, which a forEach lambda could not throw.
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, dir.resolve(file.getFileName()));
            }
        }
        // Files.writeString truncates the copied messages.json by default, so only that file
        // differs from the original data.
        Files.writeString(dir.resolve("messages.json"), messagesJson);
        server.data().reload(dir);
    }

    /**
     * Points the server back at its own data directory; the temporary copies are left on disk.
     */
    static void restoreData() throws Exception {
        BackendServer.start().data().reload(BackendServer.dataDir());
    }

    /** What a new app process starts without: the session and the open database kept in static fields. */
    static void newProcess() throws Exception {
        // The session goes first, then the database, the two pieces of static state named above.
        app.account.TestSignIn.newProcess();
        closeDatabase();
    }

    /** Closes the app's database, as the end of the app's process does; the next use opens the file again. */
    static void closeDatabase() throws Exception {
        // Reads the private static INSTANCE by reflection; if that field is renamed,
        // getDeclaredField throws NoSuchFieldException and every test fails in setup.
        Field field = IAppDatabase.class.getDeclaredField("INSTANCE");
        field.setAccessible(true);
        IAppDatabase database = (IAppDatabase) field.get(null);
        // INSTANCE is null when nothing has opened the database since the last reset, so calling
        // this twice in a row does nothing the second time.
        if (database != null) {
            database.close();
            field.set(null, null);
        }
    }

    static MainActivity startApp() throws Exception {
        // Makes sure the backend is running before the app's first requests.
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Launcher.run waits up to 30 seconds for an activity that passes the predicate, and that
        // predicate is what makes the cast hold.
        return (MainActivity) Launcher.run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()),
                Duration.ofSeconds(30), a -> a instanceof MainActivity);
    }

    static void waitFor(BooleanSupplier condition, String what) throws Exception {
        // The deadline is 20 seconds of wall-clock time from the first check.
        long end = System.currentTimeMillis() + 20000;
        // The condition is checked before any waiting, so a condition that already holds returns
        // without idling the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for " + what);
            // The real sleep gives background threads time to work; idleFor then moves the main
            // looper's clock on 50 ms and runs what was posted or delayed, so each round costs
            // about 50 ms of both.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static void idle(long millis) throws Exception {
        // idle reuses waitFor with a clock-based condition, so the looper keeps running meanwhile;
        // idle(2100) takes about 42 rounds, and any value over 20000 times out with the message
        // "Timed out waiting for time".
        waitFor(new BooleanSupplier() {
            // The end is fixed when the anonymous object is created, just before the first check.
            final long end = System.currentTimeMillis() + millis;

            @Override
            public boolean getAsBoolean() {
                return System.currentTimeMillis() >= end;
            }
        }, "time");
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Depth-first: a fragment directly in this manager is matched before its children are
        // searched, and the first match in that order is returned.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return (T) fragment;
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        // null when no fragment of the type exists anywhere below this manager.
        return null;
    }

    static RecyclerView list(Fragment fragment) {
        // requireView throws IllegalStateException if the fragment's view has not been created
        // yet.
        return fragment.requireView().findViewById(R.id.recycler_view);
    }

    static View row(RecyclerView list, int position) {
        // Measures and lays out at an exact 1080 by 1920 so the RecyclerView binds holders for the
        // visible rows; without a layout pass findViewHolderForAdapterPosition gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A position outside the laid-out rows has no holder, and this line then throws
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Activity next(Activity from) throws Exception {
        // getNextStartedActivity takes the intent off the queue, so a second call does not see it
        // again; any activity is accepted within one second.
        return Launcher.run(shadowOf(from.getApplication()).getNextStartedActivity(), Duration.ofSeconds(1), a -> true);
    }
}
