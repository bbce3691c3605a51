package mo.gov.dsf.application;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * The app's process end (BaseApplication.exitApp kills the process and calls System.exit, which
 * would end the tests' JVM): here it only closes the screens and records that it was called.
 * Registered for every test in robolectric.properties.
 */
@Implements(BaseApplication.class)
public class ProcessEnd extends ShadowApplication {
    public static boolean ended;

    @Implementation
    protected static void exitApp() {
        BaseApplication.finishAllActivity();
        ended = true;
    }
}
