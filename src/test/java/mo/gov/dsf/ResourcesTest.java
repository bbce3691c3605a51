package mo.gov.dsf;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource apk that aapt links is the one that the app reads under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void appResourcesResolveThroughTheGeneratedR() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("mo.gov.dsf", app.getPackageName());
        assertEquals(app.getString(R.string.app_name), app.getString(mo.gov.dsf.app.android.R.string.app_name));
    }
}
