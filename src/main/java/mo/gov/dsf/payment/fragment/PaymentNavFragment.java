/*
 * Hosts the payment tab's navigation: it inflates fragment_nav_payment and tells CommonNavFragment
 * which host view and navigation graph to use, starting at paymentFragment.
 */
package mo.gov.dsf.payment.fragment;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.fragment.common.CommonNavFragment;

public class PaymentNavFragment extends CommonNavFragment {

    public PaymentNavFragment() {
        super(R.layout.fragment_nav_payment);
    }


    @Override
    public int getNavHostId() {
        return R.id.payment_nav_host_fragment;
    }

    @Override
    public int getStartDestinationId() {
        return R.id.paymentFragment;
    }

    @Override
    public int getNavGraphId() {
        return R.navigation.nav_payment;
    }
}
