/*
 * Launches the app's launch intent and waits up to 30 seconds for MainActivity. It then checks
 * that the bottom navigation holds four items and that selecting each one shows its root page,
 * found two fragment levels below the visible tab.
 */
package mo.gov.dsf.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mo.gov.dsf.R;
import mo.gov.dsf.page.message.fragment.MessageFragment;
import mo.gov.dsf.page.service.HomeFragment;
import mo.gov.dsf.page.setting.fragment.MineFragment;
import mo.gov.dsf.page.tax_payment.fragment.PaymentFragment;
import stubs.backend.BackendServer;
import stubs.launcher.Launcher;

/** J1: from the launcher activity the app reaches the main screen, each tab with its root page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    @Test
    public void theSplashOpensTheMainScreenWithItsFourTabs() throws Exception {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Launcher.run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()),
                Duration.ofSeconds(30), a -> a instanceof mo.gov.dsf.main.activity.MainActivity);
        MainActivity main = (MainActivity) activity;
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation_view);
        // These are parallel arrays: index i pairs a tab's menu id with its root page's class.
        int[] ids = {R.id.navigation_home, R.id.navigation_message, R.id.navigation_payment, R.id.navigation_mine};
        Class<?>[] roots = {HomeFragment.class, MessageFragment.class, PaymentFragment.class, MineFragment.class};
        assertEquals(4, tabs.getMenu().size());
        for (int i = 0; i < ids.length; i++) {
            tabs.setSelectedItemId(ids[i]);
            // Runs the main looper so the fragment transaction from the selection is done before
            // the fragments are read.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
            // The container's fragment is only the first guess; the last visible top-level
            // fragment in list order replaces it, which covers tabs that are shown and hidden
            // rather than replaced.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) tab = f;
            }
            // The tab's first child is a host whose first child is the root page; an empty list
            // throws and fails the test.
            Fragment host = tab.getChildFragmentManager().getFragments().get(0);
            assertEquals(roots[i], host.getChildFragmentManager().getFragments().get(0).getClass());
        }
    }
}
