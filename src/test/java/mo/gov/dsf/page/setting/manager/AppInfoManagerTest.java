/*
 * Checks how AppInfoManager reads app-info JSON that is handed to it locally. Each test builds a
 * fresh manager from a version string, a force flag and raw group objects. It then asks whether a
 * named group is under maintenance at a given moment, or which upgrade the app needs. Maintenance
 * is tested against daily start and end times, including a window that crosses midnight, and
 * against dated periods.
 */
package mo.gov.dsf.page.setting.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mo.gov.dsf.page.setting.manager.AppInfoManager.AppUpgradeType;
import mo.gov.dsf.page.setting.manager.AppInfoManager.GroupType;

/** The rules of J1 and J2: maintenance periods, daily windows and cron hours; version comparison. */
@RunWith(RobolectricTestRunner.class)
public class AppInfoManagerTest {

    /**
     * The arguments go into the JSON unescaped, so group must be zero or more comma-separated JSON
     * objects; an empty string gives an empty group array.
     */
    static AppInfoManager manager(String version, boolean force, String group) {
        AppInfoManager manager = new AppInfoManager();
        manager.doChangeLocalData("{\"app_version_android\":\"" + version + "\",\"force_update\":" + force
                + ",\"group\":[" + group + "]}");
        return manager;
    }

    @SuppressWarnings("deprecation")
    static Date at(int hour, int minute) {
        // The year counts from 1900 and the month from January, so every moment built here falls
        // on 1 June 2026, local time.
        return new Date(126, 5, 1, hour, minute);
    }

    @Test
    public void maintenancePeriodsAndDailyWindows() {
        AppInfoManager m = manager("1.0", false, "{\"title\":\"APP_SRV\",\"message\":\"m\",\"cron\":\"\","
                + "\"start_time\":\"22:30\",\"end_time\":\"06:00\",\"period\":[{\"start_date\":\"2026-07-01T10:00:00\","
                + "\"end_date\":\"2026-07-01T12:00:00\"}]},{\"title\":\"PAY\",\"start_time\":\"03:00\",\"end_time\":\"03:30\",\"period\":[]}");
        // a window across midnight holds both ends
        assertNotNull(m.isMaintain(GroupType.APP_SRV, at(23, 0)));
        // The end time 06:00 itself still counts as inside the window.
        assertNotNull(m.isMaintain(GroupType.APP_SRV, at(6, 0)));
        // Noon on 1 June is outside the 22:30–06:00 window and outside the dated period, which
        // lies on 1 July.
        assertNull(m.isMaintain(GroupType.APP_SRV, at(12, 0)));
        // a period of the data
        assertNotNull(m.isMaintain(GroupType.APP_SRV, new Date(126, 6, 1, 11, 0)));
        // the groups are apart
        assertNotNull(m.isMaintain(GroupType.PAY, at(3, 15)));
        // PAY has only its own 03:00–03:30 window; the APP_SRV window that covers 23:00 does not
        // apply to it.
        assertNull(m.isMaintain(GroupType.PAY, at(23, 0)));
    }

    @Test
    public void upgradeByVersion() {
        // the app is 2.1.39
        assertEquals(AppUpgradeType.NORMAL, manager("2.1.40", false, "").checkUpgrade());
        assertEquals(AppUpgradeType.NO, manager("2.1.39", false, "").checkUpgrade());
        // A force flag alone does not call for an upgrade when the fetched version is older.
        assertEquals(AppUpgradeType.NO, manager("2.0.99", true, "").checkUpgrade());
        assertEquals(AppUpgradeType.FORCE, manager("3.0", true, "").checkUpgrade());
        // A leading v is accepted, and the parts 2, 1 and 39 give 2013900.
        assertEquals(2013900, new AppInfoManager().parseVersionCode("v2.1.39"));
        // a version that is no number differs from the app's: an upgrade
        assertEquals(AppUpgradeType.NORMAL, manager("2.1.x-", false, "").checkUpgrade());
    }
}
