package mo.gov.dsf.page.service.calculation.activity;

import static mo.gov.dsf.page.service.calculation.activity.Screens.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mo.gov.dsf.R;

/** J21d urban property tax (house_tax.lua) and J21e complementary income tax (profit_tax.lua). */
@RunWith(RobolectricTestRunner.class)
public class PropertyAndProfitTaxTest {

    private static final int[] HOUSE = {R.id.tv_able_income, R.id.tv_tax, R.id.tv_tax_deduction,
            R.id.tv_lease_stamp_duty, R.id.tv_tax_payable};
    private static final int[] PROFIT = {R.id.tv_tax_payable, R.id.tv_notary_fee, R.id.tv_tax_deduction};

    private static void assertResults(TaxUrbanHouseActivity screen, int[] ids, String... expected) throws InterruptedException {
        assertShows(screen, ids, expected);
    }

    private static void assertResults(TaxIncomeSupplementaryActivity screen, String... expected) throws InterruptedException {
        assertShows(screen, PROFIT, expected);
    }

    /**
     * Starts the complementary-tax screen and waits for its first calculation: an empty field
     * gives an empty result, on which the screen clears the field and shows zeros. Typing before
     * that has landed (a busy machine) would see the typed amount cleared.
     */
    private static TaxIncomeSupplementaryActivity startSupplementary() throws InterruptedException {
        TaxIncomeSupplementaryActivity screen = start(TaxIncomeSupplementaryActivity.class,
                TaxIncomeSupplementaryActivity.makeIntent(app()));
        assertResults(screen, "0", "0", "0");
        return screen;
    }

    /** J21d: a rented flat of a resident owner in 2025: 8% on the rent less 10%, 3,500 off, lease stamp duty 0.5%. */
    @Test
    public void rentedHouse() throws Exception {
        TaxUrbanHouseActivity screen = start(TaxUrbanHouseActivity.class, TaxUrbanHouseActivity.makeIntent(app()));
        type(screen, R.id.et_annual_rent_value, "120000");
        assertResults(screen, HOUSE, "108000", "8640", "3500", "600", "5740");
    }

    /**
     * Not rented (the rent fields hidden): 6% on the estimated rent less 10%; without the resident
     * switch no 3,500 off.
     */
    @Test
    public void houseNotRentedAndNonResident() throws Exception {
        TaxUrbanHouseActivity screen = start(TaxUrbanHouseActivity.class, TaxUrbanHouseActivity.makeIntent(app()));
        tap(screen, R.id.rb_non_rental_house);
        assertEquals(View.GONE, screen.findViewById(R.id.et_annual_rent_value).getVisibility());
        type(screen, R.id.et_estimated_annual_rent_value, "100000");
        assertResults(screen, new int[] {R.id.tv_able_income, R.id.tv_tax, R.id.tv_tax_deduction, R.id.tv_tax_payable},
                "90000", "5400", "3500", "1900");

        tap(screen, R.id.switch_is_transfer);
        assertResults(screen, new int[] {R.id.tv_tax_deduction, R.id.tv_tax_payable}, "0", "5400");
    }

    /** J21e: 2025, 12% on the profit above 600,000. */
    @Test
    public void complementaryTax() throws Exception {
        TaxIncomeSupplementaryActivity screen = startSupplementary();
        type(screen, R.id.et_stamp_duty, "4600000");
        assertResults(screen, "480000", "480000", "0");
    }

    /** 2020 takes up to 300,000 off the tax and shows that row; an emptied field shows zeros. */
    @Test
    public void complementaryTaxReductionAndEmptyField() throws Exception {
        TaxIncomeSupplementaryActivity screen = startSupplementary();
        type(screen, R.id.et_stamp_duty, "4600000");
        ((Spinner) screen.findViewById(R.id.spinner_year)).setSelection(5, false); // 2025 … 2020
        settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.group).getVisibility());
        assertResults(screen, "180000", "480000", "300000");

        type(screen, R.id.et_stamp_duty, "");
        assertResults(screen, "0", "0", "0");
    }
}
