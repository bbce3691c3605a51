/*
 * These tests cover the settings area and what it reaches: the maintenance block at login, upgrade
 * offers, feedback, service counters and statements, language, text size and cache clearing. The
 * idle helper sleeps in real time and advances the main looper by the same span, so background
 * work and its posted callbacks both progress. serveEdited points the stub backend at an edited
 * copy of its JSON data, and restore points it back. Each test that edits data restores it in a
 * finally block, so later tests see the original data. The dialog helpers scan Robolectric's list
 * of shown dialogs, newest last, and each test begins with TestSignIn.newProcess.
 */
package mo.gov.dsf.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.account.TestSignIn;
import mo.gov.dsf.R;
import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.application.ProcessEnd;
import mo.gov.dsf.common.utils.StorageUtils;
import mo.gov.dsf.common.widget.LinearItem;
import mo.gov.dsf.common.utils.LocaleUtils;
import mo.gov.dsf.common.utils.TextScaleStore;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.login.SelectedLoginActivity;
import mo.gov.dsf.page.setting.activity.FeedbackActivity;
import mo.gov.dsf.page.setting.activity.PlaceActivity;
import mo.gov.dsf.page.setting.activity.UseAndPrivacyActivity;
import mo.gov.dsf.page.setting.dialog.CopyrightDialogFragment;
import mo.gov.dsf.page.setting.fragment.MineFragment;
import mo.gov.dsf.page.tax_info.TaxInfoJobsTest;
import stubs.backend.BackendServer;
import stubs.launcher.Launcher;

/** J1, J33–J38: availability, contact, counters, statements, language, text size, cache. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * Sleeping lets background threads run, and idleFor then runs the main-looper tasks that are
     * due within the same span.
     */
    static void idle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The upgrade dialog, once shown (a progress dialog may be shown after it); null when none comes in 15 s. */
    static android.app.Dialog upgradeDialog() throws InterruptedException {
        // 150 rounds of 100 ms give the 15 s limit.
        for (int i = 0; i < 150; i++) {
            idle(100);
            for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                // The upgrade dialog is told apart from other dialogs by its btn_google view, and
                // it must still be showing.
                if (shown.isShowing() && shown.findViewById(R.id.btn_google) != null) return shown;
            }
        }
        return null;
    }

    static MineFragment mine(MainActivity main) throws Exception {
        ((com.google.android.material.bottomnavigation.BottomNavigationView)
                main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_mine);
        // 300 ms lets the tab switch commit its fragments before they are searched.
        idle(300);
        // MineFragment sits three levels down: an activity fragment, its child host and then that
        // host's children. The first match is returned.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment host : tab.getChildFragmentManager().getFragments()) {
                for (Fragment f : host.getChildFragmentManager().getFragments()) {
                    if (f instanceof MineFragment) return (MineFragment) f;
                }
            }
        }
        // An AssertionError fails the test with a clear message when the Mine tab was never
        // attached.
        throw new AssertionError("no Mine tab");
    }

    /** The message of the dialog shown last. */
    /** The latest message dialog shown (a progress dialog may be shown after it). */
    static android.app.Dialog messageDialog() {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Scanning backwards returns the newest dialog that is not a ProgressDialog, or null when
        // every shown dialog is one.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!(shown.get(i) instanceof android.app.ProgressDialog)) return shown.get(i);
        }
        return null;
    }

    static String dialogMessage() {
        android.app.Dialog dialog = messageDialog();
        // Both the dialog and its message view may be missing, and either case yields null.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** A copy of the backend's data with one file changed; the server reads it until {@link #restore}. */
    static void serveEdited(String file, java.util.function.UnaryOperator<String> edit) throws Exception {
        BackendServer server = BackendServer.start();
        Path original = BackendServer.dataDir();
        // A fresh temporary directory leaves the original data untouched.
        Path dir = Files.createTempDirectory("data");
        // Only the *.json files are copied, so the edited directory holds the same set of files.
        for (Path f : Files.newDirectoryStream(original, "*.json")) Files.copy(f, dir.resolve(f.getFileName()));
        // The edited file is written over its copy; the edit function receives the original file's
        // full text.
        Files.writeString(dir.resolve(file), edit.apply(Files.readString(original.resolve(file))));
        // Reloading switches the running server to the copy without restarting it.
        server.data().reload(dir);
    }

    static void restore() throws Exception {
        BackendServer.start().data().reload(BackendServer.dataDir());
    }

    @Before
    public void newProcess() {
        TestSignIn.newProcess();
    }

    @Test
    public void aMaintenancePeriodStopsAServiceWithTheServersMessage() throws Exception {
        // The window is set to today so the check runs at whatever time the test does.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // The maintenance window is widened to cover the whole of today, so the current time falls
        // inside it.
        serveEdited("maintenance.json", json -> json
                .replace("\"start_date\": \"2026-01-10T22:00:00\"", "\"start_date\": \"" + today + "T00:00:00\"")
                .replace("\"end_date\": \"2026-01-11T06:00:00\"", "\"end_date\": \"" + today + "T23:59:59\""));
        try {
            Activity login = Robolectric.buildActivity(SelectedLoginActivity.class).setup().get();
            // Choosing personal login makes the app check availability before it opens anything.
            login.findViewById(R.id.btn_personal).performClick();
            String message = null;
            // This polls for up to 5 s, in 50 rounds of 100 ms, until the newest message dialog
            // shows the server's maintenance text.
            for (int i = 0; i < 50 && !"電子服務系統維護中，請稍後再試。".equals(message); i++) {
                idle(100);
                message = dialogMessage();
            }
            assertEquals("電子服務系統維護中，請稍後再試。", message);
            // No login screen is started while the service is under maintenance.
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
        } finally {
            restore();
        }
    }

    @Test
    public void theVersionRowOffersANewerVersionOutsideTheApp() throws Exception {
        // The served Android version is raised above the installed one, so the version row offers
        // an upgrade.
        serveEdited("maintenance.json", json -> json.replace("\"app_version_android\": \"2.1.39\"",
                "\"app_version_android\": \"2.1.40\""));
        try {
            // as Android does at the process start: the manifest's start-up provider (WorkManager)
            Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "mo.gov.dsf.androidx-startup");
            MainActivity main = TaxInfoJobsTest.main();
            MineFragment mine = mine(main);
            // Tapping the version row triggers the check that shows the upgrade dialog.
            mine.getView().findViewById(R.id.item_version).performClick();
            android.app.Dialog dialog = upgradeDialog();
            // btn_google starts a VIEW intent for the app's store page.
            dialog.findViewById(R.id.btn_google).performClick();
            android.content.Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(android.content.Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=mo.gov.dsf", store.getDataString());
            // btn_app starts a second intent whose data is the download link for the package.
            dialog.findViewById(R.id.btn_app).performClick();
            android.content.Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("https://eserv5.service.example/MacauTax/apk/app-2.1.39.apk", download.getDataString());
        } finally {
            restore();
        }
    }

    @Test
    public void aForcedUpgradeIsOfferedByItselfOnTheMainScreen() throws Exception {
        // Setting force_update as well as a higher version makes the upgrade mandatory.
        serveEdited("maintenance.json", json -> json.replace("\"app_version_android\": \"2.1.39\"",
                "\"app_version_android\": \"2.2.0\"").replace("\"force_update\": false", "\"force_update\": true"));
        try {
            // Nothing is tapped: starting the main screen alone must bring up the upgrade dialog.
            TaxInfoJobsTest.main();
            android.app.Dialog dialog = upgradeDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.btn_app).performClick();
            assertEquals("https://eserv5.service.example/MacauTax/apk/app-2.1.39.apk",
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        } finally {
            restore();
        }
    }

    @Test
    public void feedbackFormIsSentAndAnEmptyNameRefused() throws Exception {
        MainActivity main = TaxInfoJobsTest.main();
        // TaxInfoJobsTest.tap returns the activity that the tapped view starts once the predicate
        // accepts it; a predicate that always returns true takes the first one.
        Activity contact = TaxInfoJobsTest.tap(main.findViewById(R.id.item_contact_us), a -> true);
        FeedbackActivity form = (FeedbackActivity) TaxInfoJobsTest.tap(contact.findViewById(R.id.item_opinions),
                a -> a instanceof FeedbackActivity);
        ((EditText) form.findViewById(R.id.et_email)).setText("chan@mail.example");
        ((EditText) form.findViewById(R.id.et_content)).setText("Mais horas de atendimento");
        idle(100);
        // With the name empty, the send button is disabled.
        assertFalse(form.findViewById(R.id.btn_send).isEnabled());
        // performClick calls the click listener even on a disabled view, so the toast proves the
        // form itself checks the name.
        form.findViewById(R.id.btn_send).performClick();
        idle(100);
        assertEquals(form.getString(R.string.setting_please_enter_a_name), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("Chan");
        idle(1000);
        form.findViewById(R.id.btn_send).performClick();
        // Sending finishes the form after the backend replies; this polls for up to 5 s.
        for (int i = 0; i < 50 && !form.isFinishing(); i++) idle(100);
        assertTrue(form.isFinishing());
        // lastFeedback returns the fields of the last feedback the stub backend received, so the
        // check covers what was actually sent.
        Map<String, String> sent = stubs.backend.InfoRoutesAccess.lastFeedback();
        assertEquals("advice", sent.get("kind"));
        assertEquals("Chan", sent.get("name"));
    }

    @Test
    public void serviceCountersAndStatements() throws Exception {
        MainActivity main = TaxInfoJobsTest.main();
        // The counters screen counts as open only once it shows rows.
        Activity places = TaxInfoJobsTest.tap(main.findViewById(R.id.item_place), a -> TaxInfoJobsTest.rows(a) > 0);
        assertTrue(places instanceof PlaceActivity);
        assertTrue(((TextView) TaxInfoJobsTest.row(places, 0).findViewById(R.id.tv_name)).getText().toString().contains("財政局"));
        Activity privacy = TaxInfoJobsTest.tap(main.findViewById(R.id.item_user_privacy_statement), a -> true);
        assertTrue(privacy instanceof UseAndPrivacyActivity);
        // The privacy page loads its Chinese asset, because the default language is Chinese.
        String url = shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy/privacy_zh.html", url);
        // Each of the four statement assets in both languages must exist and contain a heading.
        for (String page : new String[]{"term_zh", "term_pt", "privacy_zh", "privacy_pt"}) {
            try (InputStream in = main.getAssets().open("privacy/" + page + ".html")) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>"));
            }
        }
        main.findViewById(R.id.tv_rights).performClick();
        idle(100);
        boolean shown = false;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) shown |= f instanceof CopyrightDialogFragment;
        assertTrue(shown);
    }

    @Test
    public void theLanguageSwitchIsKeptSentAndTheAppRestartsInIt() throws Exception {
        MainActivity main = TaxInfoJobsTest.main();
        // A signed-in user is needed so that the language change is also sent to the backend for
        // that user.
        TestSignIn.signIn(main, AccountConsts.AccountType.PERSONAL, "chantaiman");
        Application app = RuntimeEnvironment.getApplication();
        // Clearing earlier starts means the next started activity read below is the restart.
        shadowOf(app).clearNextStartedActivities();
        MineFragment mine = mine(main);
        // The flag is reset so that only this language change can set it.
        ProcessEnd.ended = false;
        mine.getView().findViewById(R.id.rb_pt).performClick();
        // Choosing Portuguese ends the process asynchronously; this polls until ProcessEnd.ended
        // is set.
        TestSignIn.runUntil(() -> ProcessEnd.ended, 20);
        assertTrue(ProcessEnd.ended);
        assertEquals("PT", LocaleUtils.getPrefLanguage(app));
        // The backend records the user's language in lower case, while the app's preference stores
        // it in upper case.
        assertEquals("pt", stubs.backend.InfoRoutesAccess.language("chantaiman"));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        // the new process: its Application attaches in the stored language, then the restart intent runs
        TestSignIn.newProcess();
        // attachBaseContext applies the stored language to the context of the new Application.
        new CustomApplication().attachBaseContext(app.getBaseContext());
        MainActivity restarted = (MainActivity) Launcher.run(restart, Duration.ofSeconds(20), a -> a instanceof MainActivity);
        // The lang resource now resolves to the Portuguese value, which shows the restart took the
        // stored language.
        assertEquals("pt", restarted.getString(R.string.lang));
        // The tax-benefit remark comes from the backend in the new language.
        Activity benefits = TaxInfoJobsTest.tap(restarted.findViewById(R.id.item_tax_benefit), a -> TaxInfoJobsTest.rows(a) > 0);
        assertTrue(((TextView) benefits.findViewById(R.id.tv_remark)).getText().toString().contains("2026"));
        assertTrue(((TextView) benefits.findViewById(R.id.tv_remark)).getText().toString().contains("legislação"));
    }

    @Test
    public void theChosenTextSizeIsStoredAndTheRestartedScreensDrawItLarger() throws Exception {
        MainActivity main = TaxInfoJobsTest.main();
        MineFragment mine = mine(main);
        // The label's size before any change is the baseline for the final comparison.
        float before = ((TextView) mine.getView().findViewById(R.id.tv_label_text_size)).getTextSize();
        SeekBar seekBar = mine.getView().findViewById(R.id.seekBar);
        android.content.SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(main);

        // a cancelled change leaves the stored scale and the bar as they were
        seekBar.setProgress(110);
        // setProgress does not call the touch callbacks, so onStopTrackingTouch is invoked
        // directly to raise the confirm dialog.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(main.getString(R.string.setting_text_size), dialogMessage());
        ((androidx.appcompat.app.AlertDialog) messageDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        // Cancelling puts the bar back at 60 and writes no scale key to the default preferences.
        assertEquals(60, seekBar.getProgress());
        assertFalse(preferences.contains("APP_TEXT_SCALE_SIZE"));

        seekBar.setProgress(110);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // On release the listener moves the bar from 110 to 120.
        assertEquals(120, seekBar.getProgress());
        assertEquals(main.getString(R.string.setting_text_size), dialogMessage());

        // confirming stores the scale and restarts the app, whose screens draw their text at the chosen size
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        ((androidx.appcompat.app.AlertDialog) messageDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // The float is compared within 0.001, and the default of 1 makes a missing key fail.
        assertEquals(1.18f, preferences.getFloat("APP_TEXT_SCALE_SIZE", 1f), 0.001f);
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent is launched as a new activity, which reads the stored scale.
        MainActivity restarted = (MainActivity) Launcher.run(restart, Duration.ofSeconds(20), a -> a instanceof MainActivity);
        MineFragment after = mine(restarted);
        // The label must be more than 1.1 times its earlier size.
        assertTrue(((TextView) after.getView().findViewById(R.id.tv_label_text_size)).getTextSize() > before * 1.1f);
    }

    @Test
    public void theCacheSizeIsShownAndCleared() throws Exception {
        // The junk file goes under the app's cache directory, which the size shown on the Mine tab
        // includes.
        Path junk = StorageUtils.getCacheDir(RuntimeEnvironment.getApplication()).toPath().resolve("pages/junk.bin");
        Files.createDirectories(junk.getParent());
        // 3 × 1024 × 1024 single-byte characters make 3,145,728 bytes, which the row shows as "3.0
        // MB".
        Files.writeString(junk, "x".repeat(3 * 1024 * 1024));
        MineFragment mine = mine(TaxInfoJobsTest.main());
        // footText is the LinearItem's trailing text, which holds the cache size.
        TextView size = ((LinearItem) mine.getView().findViewById(R.id.item_clear_cache)).footText;
        assertEquals("3.0 MB", size.getText().toString());
        mine.getView().findViewById(R.id.item_clear_cache).performClick();
        idle(100);
        // Clearing asks for confirmation first.
        assertEquals(mine.getString(R.string.setting_clear_confirm), dialogMessage());
        ((androidx.appcompat.app.AlertDialog) messageDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // After clearing, the size is shown as "0MB", a different format from the non-empty size.
        // This polls until that text appears.
        TestSignIn.runUntil(() -> "0MB".equals(size.getText().toString()), 5);
        assertEquals("0MB", size.getText().toString());
        // The file itself is deleted, not just hidden from the size count.
        assertFalse(Files.exists(junk));
    }
}
