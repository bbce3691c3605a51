/*
 * Tests the certificate tiles on the home tab, signed in and signed out. The signed-in test starts
 * the main screen as a personal user, gets the tile list that HomeTiles.tiles finds for 3011 under
 * TaxCertFragment, then taps two tiles in turn. It checks that each tap opens the React module
 * CerList with that tile's certificate type. The signed-out test checks that a tap only shows the
 * sign-in toast and starts no screen.
 */
package mo.gov.dsf.page.service.certify;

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

import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.service.HomeTiles;
import mo.gov.dsf.react.activity.AppReactActivity;
import mo.gov.dsf.react.activity.ReactAppTest;

/** J18, J19: the certificate tiles of the home tab, shown once the app menu holds CerList. */
@RunWith(RobolectricTestRunner.class)
public class TaxCertFragmentTest {

    /** J18 filing progress and J19 a debt certificate: each tile starts CerList with its certificate type. */
    @Test
    public void signedInTheTilesStartTheCertificateApp() throws Exception {
        MainActivity main = HomeTiles.startMain("chantaiman", AccountConsts.AccountType.PERSONAL);
        RecyclerView tiles = HomeTiles.tiles(main, 3011, TaxCertFragment.class);
        assertEquals(7, tiles.getAdapter().getItemCount());
        String[][] cases = {{main.getString(R.string.personal_progress), "QueryProgress"},
                {main.getString(R.string.personal_debet_cer), "DebtCer"}};
        // Each case pairs a tile's visible label, which is used to find and tap it, with the
        // cerType that CerList must receive.
        for (String[] tile : cases) {
            // ReactAppTest.open runs the tap and returns the AppReactActivity it leads to, so the
            // root view of that screen can be read.
            AppReactActivity react = ReactAppTest.open(() -> HomeTiles.tap(tiles, tile[0]));
            ReactRootView root = ReactAppTest.rootView(react);
            assertEquals("CerList", root.getJSModuleName());
            // The type is read from the "react_launch_options" bundle in the root view's app
            // properties; for example, the debt tile must give "DebtCer".
            assertEquals(tile[1], root.getAppProperties().getBundle("react_launch_options").getString("cerType"));
            // Finishing the React screen before the next tile keeps each round's screen apart from
            // the next.
            react.finish();
        }
    }

    @Test
    public void signedOutATileOnlyAsksForSignIn() throws Exception {
        // A null user and account type start the app signed out.
        MainActivity main = HomeTiles.startMain(null, null);
        RecyclerView tiles = HomeTiles.tiles(main, 3011, TaxCertFragment.class);
        HomeTiles.tap(tiles, main.getString(R.string.personal_debet_cer));
        assertEquals(main.getString(R.string.setting_go_to_login), ShadowToast.getTextOfLatestToast());
        // The check is made on the application, so no screen of any kind may be started by the
        // tap.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
