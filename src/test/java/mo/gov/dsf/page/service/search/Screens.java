package mo.gov.dsf.page.service.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.page.service.search.model.HomeTableItem;
import stubs.backend.BackendServer;
import stubs.launcher.Launcher;

/** Test steps shared by the search screens' tests: the app's start, the Search tiles, waiting. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper (with real time, for the stand-in's answers) until done, at most 20 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Starts the app from its launcher intent and returns the main screen (Home tab, Search list). */
    public static MainActivity main() throws Exception {
        BackendServer.start();
        app.account.TestSignIn.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) Launcher.run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()),
                Duration.ofSeconds(30), a -> a instanceof MainActivity);
        waitFor(() -> main.findViewById(R.id.rv_checked) != null);
        return main;
    }

    /** Taps the Search tile whose pos (HomeTableItem.pos) is given. */
    @SuppressWarnings("unchecked")
    public static void tapTile(Activity main, int pos) throws InterruptedException {
        RecyclerView tiles = main.findViewById(R.id.rv_checked);
        waitFor(() -> tiles.getChildCount() > 0);
        mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter<HomeTableItem> adapter =
                (mo.gov.dsf.common.widget.recyclerview.CustomWrapRecyclerAdapter<HomeTableItem>) tiles.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getValidItem(i).pos == pos) {
                tiles.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                tiles.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("No tile " + pos);
    }

    /** The next activity the given one starts, created (waits for it); null when none starts. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0] == null ? null : Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Whether a shown text view of the activity holds this text (laid out on a tall screen, so long lists show whole). */
    public static boolean shows(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
        return shows(root, text);
    }

    public static boolean shows(View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown()
                && ((android.widget.TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Taps a view and lets the debounced click through. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
