package mo.gov.dsf.application;

import app.account.TestSignIn;

/**
 * The application that Robolectric creates for each test in place of CustomApplication (its rule: a
 * class named "Test" + the manifest's application class, in its package). Each test's application
 * is a new app process, so the app's state kept in static fields by an earlier test is let go first.
 */
public class TestCustomApplication extends CustomApplication {

    @Override
    public void onCreate() {
        TestSignIn.newProcess();
        super.onCreate();
    }
}
