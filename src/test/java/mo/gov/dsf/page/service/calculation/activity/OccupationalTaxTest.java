/*
 * Tests the professional tax calculator screens. One test reaches TaxNormalActivity through
 * MainActivity's calculator grid and its menu fragment, while the other tests start
 * TaxNormalActivity, TaxSixtyFiveActivity or TaxMoreSixtyFiveActivity directly through the
 * statically imported Screens helpers. Inputs are typed into the screen, and the six result views
 * named in RESULTS are compared, in that order, with the expected strings. In every expected
 * result the last value is the fourth less the fifth, for example 859 − 258 = 601.
 */
package mo.gov.dsf.page.service.calculation.activity;

import static mo.gov.dsf.page.service.calculation.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.page.service.calculation.fragment.TaxCalculationListFragment;
import mo.gov.dsf.page.service.calculation.fragment.TaxOccupationalFragment;
import stubs.backend.BackendServer;
import stubs.launcher.Launcher;

/** J21a–J21c: professional tax under 65, in the year of turning 65, over 65 (occupation_sixty_five*.lua). */
@RunWith(RobolectricTestRunner.class)
public class OccupationalTaxTest {

    /**
     * The order here is the order of the expected strings passed to assertResults.
     */
    private static final int[] RESULTS = {R.id.tv_fixed_deduction_of_income, R.id.tv_total_non_taxable_income,
            R.id.tv_stamp_duty_tax, R.id.tv_notary_fee, R.id.tv_tax_deduction, R.id.tv_tax_payable};

    private static void assertResults(Activity activity, String... expected) throws InterruptedException {
        assertShows(activity, RESULTS, expected);
    }

    /**
     * The same depth-first search as in the message tests; type.cast avoids an unchecked cast.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** J21a: Home → calculator tab → professional tax → general; monthly pay of 2026. */
    @Test
    public void underSixtyFiveFromTheCalculatorGrid() throws Exception {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) Launcher.run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()),
                Duration.ofSeconds(30), a -> a instanceof MainActivity);
        // settle gives the tab switch time to attach the calculator grid before it is searched.
        main.toTaxCalculation();
        settle();
        TaxCalculationListFragment grid = find(main.getSupportFragmentManager(), TaxCalculationListFragment.class);
        RecyclerView items = grid.getView().findViewById(R.id.rv_checked);
        // The first grid item opens TaxOccupationalFragment.
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        TaxOccupationalFragment menu = find(main.getSupportFragmentManager(), TaxOccupationalFragment.class);
        menu.getView().findViewById(R.id.item_normal).performClick();
        // Runs the click so that its startActivity is queued before getNextStartedActivity reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        Activity screen = Launcher.run(shadowOf(app).getNextStartedActivity(), Duration.ofSeconds(2),
                a -> a instanceof TaxNormalActivity);
        assertTrue(screen instanceof TaxNormalActivity);
        settle();

        // 30000 less the 1000 typed next leaves 29000 of taxable pay; 25% of it is 7250, and 29000
        // − 7250 = 21750.
        type(screen, R.id.et_total_revenue, "30000");
        type(screen, R.id.et_non_taxable_income, "1000");
        // 29,000 taxable pay less 25%; 21,750 over the monthly limit of 12,000 taxed in bands 7% to 10%
        assertResults(screen, "7250", "1000", "21750", "859", "258", "601");
    }

    /**
     * J21b: birth date in 1961 (65 in 2026), 100 days of the year before the birthday; the date is
     * picked on the calendar screen and confirmed with its toolbar's 確定.
     */
    @Test
    public void turningSixtyFiveSharesTheLimitByDays() throws Exception {
        TaxSixtyFiveActivity screen = start(TaxSixtyFiveActivity.class, TaxSixtyFiveActivity.makeIntent(app()));
        // In 2026, April 11 comes after January to March (90 days) plus 10 days of April, which
        // gives the 100 days before the birthday and 265 after.
        pickDateOnCalendar(screen, R.id.btn_date_of_birth, 1961, 4, 11);
        // The yearly limit is (14,400,000 + 52,470,000) / 365 ≈ 183,205, which is about 15,267 a
        // month, and 22500 (30000 less 25%) is taxed above that; 607 − 183 = 424.
        type(screen, R.id.et_total_revenue, "30000");
        // limit (144,000 × 100 + 198,000 × 265) / 365 a year, a twelfth of it a month
        assertResults(screen, "7500", "0", "22500", "607", "183", "424");
    }

    /** J21c: over 65 the monthly limit is 198,000 / 12. */
    @Test
    public void overSixtyFiveHasTheHigherLimit() throws Exception {
        TaxMoreSixtyFiveActivity screen = start(TaxMoreSixtyFiveActivity.class, TaxMoreSixtyFiveActivity.makeIntent(app()));
        // The monthly limit is 198,000 / 12 = 16,500, so 6,000 of the 22,500 is over it; 490 − 147
        // = 343.
        type(screen, R.id.et_total_revenue, "30000");
        assertResults(screen, "7500", "0", "22500", "490", "147", "343");
    }

    /** Yearly pay, then the incentive switch of years after 2024 (the limit of 198,000). */
    @Test
    public void yearlyBandsAndTheIncentive() throws Exception {
        TaxNormalActivity screen = start(TaxNormalActivity.class, TaxNormalActivity.makeIntent(app()));
        // Switches to yearly pay: 25% of 300000 is 75000, which leaves 225000, and the 144,000
        // limit puts 81,000 over it; 6700 − 2010 = 4690.
        tap(screen, R.id.rb_year);
        type(screen, R.id.et_total_revenue, "300000");
        assertResults(screen, "75000", "0", "225000", "6700", "2010", "4690");

        // The incentive raises the limit to 198,000, so only 27,000 is over it and the tax falls
        // from 6700 to 1960.
        tap(screen, R.id.switch_is_transfer);
        assertResults(screen, "75000", "0", "225000", "1960", "588", "1372");
    }

    /** The screens' own checks: non-taxable income above the total; the 65 screen without a birth date. */
    @Test
    public void inputChecks() throws Exception {
        TaxNormalActivity normal = start(TaxNormalActivity.class, TaxNormalActivity.makeIntent(app()));
        type(normal, R.id.et_total_revenue, "1000");
        // 2000 exceeds the total of 1000, so the screen shows a toast and clears the field.
        type(normal, R.id.et_non_taxable_income, "2000");
        assertEquals(normal.getString(R.string.tax_total_not_be_less_than_record), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(normal, R.id.et_non_taxable_income));

        TaxSixtyFiveActivity sixtyFive = start(TaxSixtyFiveActivity.class, TaxSixtyFiveActivity.makeIntent(app()));
        // With no birth date picked, tapping the revenue field only shows a toast, and the payable
        // value stays "0".
        sixtyFive.findViewById(R.id.et_total_revenue).performClick();
        settle();
        assertEquals(sixtyFive.getString(R.string.tax_please_select_birthday), ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(sixtyFive, R.id.tv_tax_payable));
    }
}
