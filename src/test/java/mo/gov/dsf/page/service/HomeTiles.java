package mo.gov.dsf.page.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.okdownload.OkDownloadProvider;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.account.TestSignIn;
import event.EventMessage;
import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.react.AppVersionManager;
import stubs.backend.BackendServer;
import stubs.launcher.Launcher;
import support.utils.commontools.bus.RxBus;

/** Test helper: the home tab's tile pages (search, declarations, certificates) as a user reaches them. */
public final class HomeTiles {

    private HomeTiles() {
    }

    /** Starts the app from its launcher to the main screen, signed in as the user of accounts.json (null: signed out). */
    public static MainActivity startMain(String username, AccountConsts.AccountType type) throws Exception {
        BackendServer.start();
        // Android creates the manifest's content providers before the app starts; Robolectric doesn't.
        Robolectric.setupContentProvider(OkDownloadProvider.class, "mo.gov.dsf.com.liulishuo.okdownload");
        TestSignIn.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) Launcher.run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()),
                Duration.ofSeconds(30), a -> a instanceof MainActivity);
        if (username != null) {
            TestSignIn.signIn(main, type, username);
        }
        AppVersionManager.getInstance().syncApps();
        return main;
    }

    /** The tiles of a home page, chosen as the drawer chooses it (event 3006, 3010, 3011), once they are shown. */
    public static RecyclerView tiles(MainActivity main, int event, Class<? extends Fragment> pageType) throws Exception {
        RxBus.INSTANCE.post(new EventMessage(event));
        RecyclerView[] tiles = new RecyclerView[1];
        TestSignIn.runUntil(() -> {
            Fragment page = find(main.getSupportFragmentManager(), pageType);
            tiles[0] = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.rv_checked);
            if (tiles[0] == null) return false;
            tiles[0].measure(0, 0);
            tiles[0].layout(0, 0, 1080, 1920);
            return tiles[0].getAdapter().getItemCount() > 0 && tiles[0].findViewHolderForAdapterPosition(0) != null;
        }, 20);
        return tiles[0];
    }

    /** Taps the tile with this title. */
    public static void tap(RecyclerView tiles, String title) {
        shadowOf(Looper.getMainLooper()).idle();
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1080, 1920);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            View tile = tiles.findViewHolderForAdapterPosition(i).itemView;
            if (title.contentEquals(((TextView) tile.findViewById(R.id.tv_content)).getText())) {
                tile.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return fragment;
            Fragment inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
