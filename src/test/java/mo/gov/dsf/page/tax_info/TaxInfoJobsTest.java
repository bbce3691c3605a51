/*
 * Drives the drawer's tax information pages end to end under Robolectric against the stub backend.
 * main() starts the server, calls TestSignIn.newProcess() and launches the app's main screen
 * through its launcher intent. tap() clicks a drawer item or a list row and runs the activity it
 * starts until a check holds. rows() and row() read the recycler list that each page shows. The
 * tests check row counts, the year remark, the calendar's month pages and the formalities path
 * down to a detail page and an outside link; the last test parses formality XML directly.
 */
package mo.gov.dsf.page.tax_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.tax.TaxFormalityDetail;
import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.page.tax_info.activity.TaxBenefitActivity;
import mo.gov.dsf.page.tax_info.activity.TaxFormailDetailsListActivity;
import mo.gov.dsf.page.tax_info.activity.TaxFormailListActivity;
import mo.gov.dsf.page.tax_info.activity.TaxFormalitiesDetailActivity;
import mo.gov.dsf.page.tax_info.activity.TaxReminderActivity;
import stubs.backend.BackendServer;
import stubs.launcher.Launcher;

/** J30–J32: the drawer's tax information pages show the backend's data in the app's language. */
@RunWith(RobolectricTestRunner.class)
public class TaxInfoJobsTest {

    public static MainActivity main() throws Exception {
        // The server is started before the app launches so that the pages' first requests can
        // reach it.
        BackendServer.start();
        app.account.TestSignIn.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent is the one the system uses for the app's icon; Launcher.run is given
        // 30 seconds for a MainActivity to appear.
        return (MainActivity) Launcher.run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()),
                Duration.ofSeconds(30), a -> a instanceof MainActivity);
    }

    /** Taps a view and runs the activity it starts until the check holds. */
    public static Activity tap(View view, Predicate<Activity> done) throws Exception {
        view.performClick();
        // Idling the main looper lets the click's queued work run, so the next activity's start is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Reading the next started activity consumes that record, so each tap takes the intent its
        // own click caused.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Launcher.run(next, Duration.ofSeconds(20), done);
    }

    public static int rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A missing list or adapter counts as zero rows, so the wait checks can poll a screen that
        // is still loading.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    public static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out in a 1080 by 4000 area first; the requested position must fall inside that area to
        // have a holder.
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void taxBenefitsOfTheCurrentAndAChosenYear() throws Exception {
        MainActivity main = main();
        Activity page = tap(main.findViewById(R.id.item_tax_benefit), a -> rows(a) > 0);
        assertTrue(page instanceof TaxBenefitActivity);
        assertEquals(3, rows(page));
        TextView remark = page.findViewById(R.id.tv_remark);
        // Before any choice, the remark names the year 2026.
        assertTrue(remark.getText().toString().contains("2026年度"));
        ((android.widget.Spinner) page.findViewById(R.id.spinner_year)).setSelection(1, false);
        // Choosing index 1 of the year spinner reloads the page for 2025, and runUntil keeps
        // running with a limit of 20 until the remark shows it.
        app.account.TestSignIn.runUntil(() -> remark.getText().toString().contains("2025年度"), 20);
        assertTrue(remark.getText().toString().contains("2025年度"));
    }

    @Test
    public void taxCalendarByMonth() throws Exception {
        MainActivity main = main();
        Activity page = tap(main.findViewById(R.id.item_tax_reminder),
                a -> ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter().getCount() > 0);
        assertTrue(page instanceof TaxReminderActivity);
        // The calendar has three month pages, and the month spinner starts at 01/2026.
        assertEquals(3, ((ViewPager) page.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals("01/2026", ((android.widget.Spinner) page.findViewById(R.id.spinner)).getItemAtPosition(0));
    }

    @Test
    public void formalitiesGuideDownToADetailPage() throws Exception {
        MainActivity main = main();
        Activity list = tap(main.findViewById(R.id.item_tax_formalities), a -> rows(a) > 0);
        assertTrue(list instanceof TaxFormailListActivity);
        assertEquals(3, rows(list));
        // a node naming a detail page: its XML is fetched and parsed into the applications
        Activity details = tap(row(list, 1), a -> a instanceof TaxFormailDetailsListActivity && rows(a) > 0);
        // The second list node's detail page holds two applications, and its second row opens the
        // final detail page.
        assertEquals(2, rows(details));
        Activity detail = tap(row(details, 1), a -> a instanceof TaxFormalitiesDetailActivity && rows(a) > 0);
        assertTrue(detail instanceof TaxFormalitiesDetailActivity);
        // a www.gov.mo link opens outside the app
        row(list, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // This node starts a view intent for its link rather than another screen of the app.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.gov.mo/zh-hant/", browser.getDataString());
    }

    @Test
    public void formalityDetailParsing() {
        // Each Application element becomes one entry in document order, and the enclosing
        // ServiceName is carried into the entries as well, as the second entry shows.
        List<TaxFormalityDetail> details = TaxFormalityDetail.parser("<Service><ServiceName>S</ServiceName>"
                + "<Application><ApplicationType>A</ApplicationType><Remark>R</Remark></Application>"
                + "<Application><Method>M</Method></Application></Service>");
        assertEquals(2, details.size());
        assertEquals("S", details.get(1).serviceName);
        assertEquals("R", details.get(0).remark);
        assertEquals("M", details.get(1).method);
        // broken XML keeps the entries read before the fault
        assertEquals(1, TaxFormalityDetail.parser("<S><Application></Application><Application>").size());
    }
}
