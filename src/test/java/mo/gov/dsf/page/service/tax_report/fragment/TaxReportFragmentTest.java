/*
 * This test signs a personal account in and opens the tax-report tile list, found with the
 * argument 3010 through HomeTiles. It then taps the personal M5 tile. The started AppReactActivity
 * must run the DeclarationList React module with pageName "M5", so one module serves several
 * declaration forms.
 */
package mo.gov.dsf.page.service.tax_report.fragment;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.ReactRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.service.HomeTiles;
import mo.gov.dsf.react.activity.AppReactActivity;
import mo.gov.dsf.react.activity.ReactAppTest;

/** J16: a declaration tile starts the DeclarationList app on its form. */
@RunWith(RobolectricTestRunner.class)
public class TaxReportFragmentTest {

    @Test
    public void theM5TileStartsTheDeclarationAppOnItsForm() throws Exception {
        MainActivity main = HomeTiles.startMain("chantaiman", AccountConsts.AccountType.PERSONAL);
        RecyclerView tiles = HomeTiles.tiles(main, 3010, TaxReportFragment.class);
        // ReactAppTest.open runs the tap and returns the React activity it starts.
        AppReactActivity react = ReactAppTest.open(() -> HomeTiles.tap(tiles, main.getString(R.string.personal_m5)));
        ReactRootView root = ReactAppTest.rootView(react);
        assertEquals("DeclarationList", root.getJSModuleName());
        // The pageName property tells the shared DeclarationList module which form to show.
        assertEquals("M5", root.getAppProperties().getString("pageName"));
    }
}
