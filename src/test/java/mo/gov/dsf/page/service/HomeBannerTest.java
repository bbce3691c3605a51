/*
 * Checks the Home tab's slideshow against the BackendServer's banners. The test counts slides
 * through the pager adapter's real count, waits for the second banner group to show and closes it,
 * then serves an empty banners.json and pulls to refresh to see that the slideshow keeps the
 * earlier slides. A finally block restores the original data directory.
 */
package mo.gov.dsf.page.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.slide.AbstractPagerAdapter;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.page.tax_info.TaxInfoJobsTest;
import stubs.backend.BackendServer;

/** J6: the Home tab's slideshow shows the banners shown now; on an error it keeps the last ones. */
@RunWith(RobolectricTestRunner.class)
public class HomeBannerTest {

    /**
     * 0 until the pager has an adapter; otherwise the count comes from getRealCount of
     * AbstractPagerAdapter.
     */
    static int slides(View home) {
        ViewPager pager = home.findViewById(R.id.slide_viewpager);
        return pager.getAdapter() == null ? 0 : ((AbstractPagerAdapter<?>) pager.getAdapter()).getRealCount();
    }

    /**
     * Always runs at least one round, even when done holds at the start, and at most 100 rounds of
     * 100 ms sleep plus 100 ms of looper time, about 10 seconds; it returns quietly on timeout and
     * leaves the failure to the next assertion.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i == 0 || i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void slidesOfNowAndTheLastOnesOnAnError() throws Exception {
        MainActivity main = TaxInfoJobsTest.main();
        View home = null;
        // HomeFragment is searched for exactly three levels down (tab, host, child); if it sits at
        // another depth, home stays null and slides() throws.
        for (Fragment tab : main.getSupportFragmentManager().getFragments())
            for (Fragment host : tab.getChildFragmentManager().getFragments())
                for (Fragment f : host.getChildFragmentManager().getFragments())
                    if (f instanceof HomeFragment) home = f.getView();
        // An effectively final copy for the lambda, as is second further down.
        View view = home;
        waitFor(() -> slides(view) > 0);
        // the slide that is over is left out
        assertEquals(2, slides(home));
        // the second banner shows once its image is in, until closed
        View second = home;
        waitFor(() -> second.findViewById(R.id.banner2_group).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner2_group).getVisibility());
        home.findViewById(R.id.iv_close_banner2).performClick();
        // The close click hides the group at once, without any looper idling.
        assertEquals(View.GONE, home.findViewById(R.id.banner2_group).getVisibility());

        BackendServer server = BackendServer.start();
        Path dir = Files.createTempDirectory("data");
        // Only the *.json files are copied into the new directory.
        for (Path f : Files.newDirectoryStream(BackendServer.dataDir(), "*.json")) Files.copy(f, dir.resolve(f.getFileName()));
        // An empty JSON object replaces banners.json, and the other files stay as they were.
        Files.writeString(dir.resolve("banners.json"), "{}");
        server.data().reload(dir);
        try {
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
            // Each waitFor(() -> true) runs exactly one round, so this is a fixed wait of 30
            // rounds, about 3 seconds, because nothing signals when the refresh is over.
            for (int i = 0; i < 30; i++) waitFor(() -> true);
            // After the refresh the two earlier slides and the banner are still shown.
            assertEquals(2, slides(home));
            assertEquals(View.VISIBLE, home.findViewById(R.id.banner).getVisibility());
        } finally {
            // In finally, so a failed assertion does not leave later tests with empty banners.
            server.data().reload(BackendServer.dataDir());
        }
    }
}
