package mo.gov.dsf.page.service.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.okdownload.OkDownloadProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import event.EventMessage;
import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.react.AppVersionManager;
import stubs.backend.BackendServer;
import stubs.launcher.Launcher;
import support.utils.commontools.bus.RxBus;

/** J18, J19: the certificate tiles of the home tab, shown once the app menu holds CerList. */
@RunWith(RobolectricTestRunner.class)
public class TaxCertFragmentTest {

    @Test
    public void signedOutATileOnlyAsksForSignIn() throws Exception {
        MainActivity main = startMain();
        RecyclerView tiles = certificateTiles(main);
        assertEquals(7, tiles.getAdapter().getItemCount());
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.setting_go_to_login), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static MainActivity startMain() throws Exception {
        BackendServer.start();
        // Android creates the manifest's content providers before the app starts; Robolectric doesn't.
        Robolectric.setupContentProvider(OkDownloadProvider.class, "mo.gov.dsf.com.liulishuo.okdownload");
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) Launcher.run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()),
                Duration.ofSeconds(30), a -> a instanceof MainActivity);
        AppVersionManager.getInstance().syncApps();
        return main;
    }

    /** The home tab's certificate page, chosen as the drawer chooses it (3011), once its tiles are there. */
    static RecyclerView certificateTiles(MainActivity main) throws Exception {
        RxBus.INSTANCE.post(new EventMessage(3011));
        RecyclerView tiles = null;
        for (int i = 0; i < 100 && (tiles == null || tiles.getAdapter().getItemCount() == 0
                || tiles.findViewHolderForAdapterPosition(0) == null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            TaxCertFragment page = find(main.getSupportFragmentManager());
            tiles = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.rv_checked);
            if (tiles != null) {
                tiles.measure(0, 0);
                tiles.layout(0, 0, 1080, 1920);
            }
        }
        return tiles;
    }

    static TaxCertFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof TaxCertFragment) return (TaxCertFragment) fragment;
            TaxCertFragment inner = find(fragment.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}
