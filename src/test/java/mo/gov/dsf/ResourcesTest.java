package mo.gov.dsf;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The resource apk that aapt links is the one that the app reads, with the numbers that the
 * first commit's R tables gave (pinned in public.xml), also for the checked-in commontools R.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void pinnedNumbersResolveToTheirResources() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("mo.gov.dsf:layout/activity_web", app.getResources().getResourceName(0x7f0c004c));
        assertEquals(R.layout.activity_web, mo.gov.dsf.app.android.R.layout.activity_web);
        assertEquals(app.getColor(R.color.colorPrimary), app.getColor(support.utils.commontools.R.color.colorPrimary));
    }
}
