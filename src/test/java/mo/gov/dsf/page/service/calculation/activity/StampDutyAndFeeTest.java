package mo.gov.dsf.page.service.calculation.activity;

import static mo.gov.dsf.page.service.calculation.activity.Screens.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mo.gov.dsf.R;

/** J21f–J21h stamp duty (stamp_tax.lua), J21i–J21j fees of the bureau (service_charge.lua). */
@RunWith(RobolectricTestRunner.class)
public class StampDutyAndFeeTest {

    private static void assertResults(Activity screen, int[] ids, String... expected) throws InterruptedException {
        assertShows(screen, ids, expected);
    }

    /** J21f: resale duty on the higher of price and recorded value, 20% within a year, 10% within two. */
    @Test
    public void specialStampDuty() throws Exception {
        TaxStampSpecialActivity screen = start(TaxStampSpecialActivity.class, TaxStampSpecialActivity.makeIntent(app()));
        type(screen, R.id.et_label_sale_value, "3000000");
        type(screen, R.id.et_house_record_value, "3500000");
        assertResults(screen, new int[] {R.id.tv_able_income, R.id.tv_tax_payable_one, R.id.tv_tax_payable_two},
                "3500000", "700000", "350000");
    }

    /** J21g: 1%, 2%, 3% bands plus 5% voucher duty; a first home is exempt on its first 3,000,000. */
    @Test
    public void transferStampDutyAndFirstHome() throws Exception {
        TaxStampTransferActivity screen = start(TaxStampTransferActivity.class, TaxStampTransferActivity.makeIntent(app()));
        int[] ids = {R.id.tv_taxable, R.id.tv_property_transfer, R.id.tv_voucher_stamp_duty, R.id.tv_tax_payable};
        type(screen, R.id.et_buy_value, "5000000");
        assertResults(screen, ids, "5000000", "90000", "4500", "94500");

        tap(screen, R.id.switch_is_transfer);
        assertResults(screen, ids, "5000000", "50000", "2500", "52500");
    }

    /** J21h: a year's lease at HK$10,000 a month (MOP 10,300): 0.5% of the rent plus the document stamp. */
    @Test
    public void leaseContractStampDuty() throws Exception {
        TaxRentContractActivity screen = start(TaxRentContractActivity.class, TaxRentContractActivity.makeIntent(app()));
        int[] ids = {R.id.tv_lease_stamp_duty, R.id.tv_private_document_stamp,
                R.id.tv_notarized_contract_stamp_duty, R.id.tv_total_amount};
        pickDate(screen, R.id.tv_rent_date, 2021, 5, 1);
        tap(screen, R.id.rb_arh_no);
        pickDate(screen, R.id.et_start_time_a, 2021, 5, 1);
        pickDate(screen, R.id.et_end_time, 2022, 4, 30); // the end day counts: 12 months
        type(screen, R.id.et_money_hkd, "10000");
        assertEquals("10300", text(screen, R.id.et_money_a));
        assertResults(screen, ids, "618", "5", "0", "623");
        EditText hkd = screen.findViewById(R.id.et_money_hkd);
        hkd.getText().replace(0, hkd.length(), "20000");  // typed over the whole amount, it replaces it
        settle();
        assertEquals("20600", text(screen, R.id.et_money_a));

        // an arbitration clause in a lease dated from 31 March 2021 on: no lease duty; notarised form
        tap(screen, R.id.rb_arh_yes);
        tap(screen, R.id.rb_label_notarized_contract_stamp_duty);
        assertResults(screen, ids, "0", "0", "10", "10");
    }

    /** The lease dates need the lease date first: the screen says so and opens no calendar. */
    @Test
    public void leaseDatesNeedTheLeaseDate() throws Exception {
        TaxRentContractActivity screen = start(TaxRentContractActivity.class, TaxRentContractActivity.makeIntent(app()));
        tap(screen, R.id.et_start_time_a);
        assertEquals(screen.getString(R.string.tax_please_chose_rent_date), ShadowToast.getTextOfLatestToast());
        assertEquals(null, org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
    }

    /** J21i: an engineering contract: stamp duty 0.5%, notary fee 0.1%. */
    @Test
    public void engineeringContractFee() throws Exception {
        TaxEngineerContractActivity screen = start(TaxEngineerContractActivity.class,
                TaxEngineerContractActivity.makeIntent(app()));
        int[] ids = {R.id.tv_stamp_duty_tax, R.id.tv_notary_fee, R.id.tv_tax_payable};
        type(screen, R.id.et_total_amount, "1000000");
        assertResults(screen, ids, "5000", "1000", "6000");

        type(screen, R.id.et_total_amount, "");
        assertResults(screen, ids, "0", "0", "0");
    }

    /** J21j: a lease of 50,000: stamp duty 0.5% and the minimum notary fee of 100. */
    @Test
    public void leaseStampDutyAndNotaryFee() throws Exception {
        TaxRentContractAndNotaryFeeActivity screen = start(TaxRentContractAndNotaryFeeActivity.class,
                TaxRentContractAndNotaryFeeActivity.makeIntent(app()));
        type(screen, R.id.et_total_amount, "50000");
        assertResults(screen, new int[] {R.id.tv_stamp_duty_tax, R.id.tv_notary_fee, R.id.tv_tax_payable},
                "250", "100", "350");
    }
}
