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
        // The app's singletons, made anew on their first use in this process.
        api.ApiClient.instance = null;
        network.ApiClient.instance = null;
        app.payment.PaymentManager.instance = null;
        tax.payment.TaxManager.instance = null;
        mo.gov.dsf.page.setting.manager.UpdateApkManager.instance = null;
        mo.gov.dsf.page.message.manager.MessageDateManager.instance = null;
        mo.gov.dsf.page.message.manager.MessageDaoManager.instance = null;
        mo.gov.dsf.page.service.calculation.manager.LuaManager.instance = null;
        mo.gov.dsf.react.AppVersionManager.instance.set(null);
        // the text size that an earlier test chose is read anew
        mo.gov.dsf.common.utils.TextScaleStore.scale = 0f;
        // The device's storage has room (Robolectric's StatFs reports none for a path it was not told of).
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        super.onCreate();
    }
}
