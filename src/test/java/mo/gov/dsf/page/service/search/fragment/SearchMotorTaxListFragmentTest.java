/*
 * This test browses the vehicle tax without signing in: tile index 5 opens the type page of the
 * home navigation graph. A type button lists the brands, a brand lists its models, and a model
 * opens SearchVehicleDetailActivity. The listUnder helper waits until the title ends as expected
 * and the shared recycler_view has rows, so each step reads the list that belongs to the current
 * page. The test first checks that going back twice returns to a working type page, then follows
 * the eco-car path to the detail screen.
 */
package mo.gov.dsf.page.service.search.fragment;

import static mo.gov.dsf.page.service.search.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.page.service.search.Screens;
import mo.gov.dsf.page.service.search.occupation_tax.SearchVehicleDetailActivity;
import stubs.backend.AccountRoutes;

/** J15: the vehicle tax by type, brand and model, without sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchMotorTaxListFragmentTest {

    /** The list shown under the title that ends so, once it has rows. */
    private static RecyclerView listUnder(MainActivity main, String titleEnd) throws Exception {
        // The title and the list share ids across pages, so matching the title's ending tells
        // which page's rows are being read.
        waitFor(() -> main.findViewById(R.id.tv_title) != null
                && ((TextView) main.findViewById(R.id.tv_title)).getText().toString().endsWith(titleEnd)
                && ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildCount() > 0);
        return main.findViewById(R.id.recycler_view);
    }

    private static String text(RecyclerView list, int row, int id) {
        // The row must already be laid out; listUnder waited for children, so the first rows
        // exist.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void anEcoCarsTaxIsShownByBrandAndModel() throws Exception {
        MainActivity main = Screens.main();
        // The NavController of the home nav host is used to check which destination is current.
        NavController nav = Navigation.findNavController(main, R.id.home_nav_host_fragment);
        Screens.tapTile(main, 5);
        waitFor(() -> main.findViewById(R.id.environmentally_car) != null);
        // The type page is the searchMotorTaxListFragment destination.
        assertEquals(R.id.searchMotorTaxListFragment, nav.getCurrentDestination().getId());
        // Back from a brand's models and from the brands comes to the type page, whose buttons still work.
        Screens.tap(main.findViewById(R.id.normal_car));
        // The first brand row of the normal car list is opened, leading to that brand's models.
        listUnder(main, main.getString(R.string.search_normal_car)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // A models title ends with "> " and the brand name.
        listUnder(main, "> TOYOTA");
        // The first back leaves the models page and the second leaves the brands page.
        main.onBackPressed();
        main.onBackPressed();
        // After going back, the type page's button must be found again before it is tapped.
        waitFor(() -> main.findViewById(R.id.environmentally_car) != null);
        assertEquals(R.id.searchMotorTaxListFragment, nav.getCurrentDestination().getId());
        Screens.tap(main.findViewById(R.id.environmentally_car));

        RecyclerView brands = listUnder(main, main.getString(R.string.search_environmentally_car));
        // The eco-car data has exactly two brands.
        assertEquals(2, brands.getAdapter().getItemCount());
        brands.findViewHolderForAdapterPosition(0).itemView.performClick();

        RecyclerView models = listUnder(main, "> TOYOTA");
        assertEquals(1, models.getAdapter().getItemCount());
        // The model title keeps its trailing space as the data gives it.
        assertEquals("PRIUS HYBRID ", text(models, 0, R.id.tv_title));
        // The row shows the payable tax through the search_taxable_price format string.
        assertEquals(main.getString(R.string.search_taxable_price, "MOP 22,200.00"), text(models, 0, R.id.tv_tax_payable));
        models.findViewHolderForAdapterPosition(0).itemView.performClick();

        SearchVehicleDetailActivity detail = Screens.next(main, SearchVehicleDetailActivity.class);
        assertEquals("TOYOTA", detail.getTvBrand().getText().toString());
        assertEquals("TP20", detail.getTvRefResults().getText().toString());
        // The detail screen shows the original tax and the payable tax separately; the payable
        // amount matches the list row.
        assertEquals("MOP 42,200.00", detail.getTvOriginalTaxResult().getText().toString());
        assertEquals("MOP 22,200.00", detail.getTvSearchTaxPayableResult().getText().toString());
        // The stub backend logs an entry containing " EQYIVMTAX" for this look-up.
        assertTrue(AccountRoutes.usageLog().stream().anyMatch(entry -> entry.contains(" EQYIVMTAX")));
    }
}
