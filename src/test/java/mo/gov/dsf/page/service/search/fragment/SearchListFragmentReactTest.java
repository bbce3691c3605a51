/*
 * These tests tap two search tiles that open React Native screens, and check that a taxpayer
 * without a matching tax number is refused. HomeTiles.startMain signs the given account in.
 * HomeTiles.tiles then returns the tile list of the SearchListFragment found with the argument
 * 3006. ReactAppTest.open runs a tap and returns the AppReactActivity it starts. The test then
 * reads the root view's JS module name and its pageName property.
 */
package mo.gov.dsf.page.service.search.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.ReactRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.account.TestSignIn;
import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.service.HomeTiles;
import mo.gov.dsf.react.activity.AppReactActivity;
import mo.gov.dsf.react.activity.ReactAppTest;

/** J12 M5 notice and J13 M12 record: opened only for a taxpayer with a tax number of that type. */
@RunWith(RobolectricTestRunner.class)
public class SearchListFragmentReactTest {

    @Test
    public void aCompanyWithProfitTaxNumbersOpensM5AndM12() throws Exception {
        // A corporate account is used because it holds the profit-tax numbers that both tiles
        // require.
        MainActivity main = HomeTiles.startMain("goldenlotus", AccountConsts.AccountType.CORP_ENTITY);
        RecyclerView tiles = HomeTiles.tiles(main, 3006, SearchListFragment.class);
        AppReactActivity react = ReactAppTest.open(() -> HomeTiles.tap(tiles, main.getString(R.string.search_m5_notice)));
        ReactRootView root = ReactAppTest.rootView(react);
        // The notice tile starts the ProfitTax module and passes the same name as its pageName.
        assertEquals("ProfitTax", root.getJSModuleName());
        assertEquals("ProfitTax", root.getAppProperties().getString("pageName"));
        // The first React screen is finished so that the next open call gets the activity the M12
        // tile starts.
        react.finish();

        react = ReactAppTest.open(() -> HomeTiles.tap(tiles, main.getString(R.string.search_m12)));
        // The M12 tile reuses the DeclarationList module and tells it which page to show through
        // pageName.
        assertEquals("DeclarationList", ReactAppTest.rootView(react).getJSModuleName());
        assertEquals("M12", ReactAppTest.rootView(react).getAppProperties().getString("pageName"));
    }

    @Test
    public void withoutATaxNumberOfTheTypeTheCodeSaysSo() throws Exception {
        // A personal account has no tax number of this type, so the same tile is refused.
        MainActivity main = HomeTiles.startMain("chantaiman", AccountConsts.AccountType.PERSONAL);
        RecyclerView tiles = HomeTiles.tiles(main, 3006, SearchListFragment.class);
        HomeTiles.tap(tiles, main.getString(R.string.search_m5_notice));
        String empty = main.getString(R.string.user_submit_2_emty);
        // The toast comes after the backend answers, so the test polls until the latest toast
        // holds the expected text.
        TestSignIn.runUntil(() -> empty.equals(ShadowToast.getTextOfLatestToast()), 20);
        assertEquals(empty, ShadowToast.getTextOfLatestToast());
        // No activity was started, so the refusal happened before any React screen was launched.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
