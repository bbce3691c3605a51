/*
 * Hosts the payment navigation graph by handing CommonNavFragment the layout, the id of the
 * container for the nav host, the graph and its root destination.
 */
package mo.gov.dsf.page.tax_payment.fragment;

import mo.gov.dsf.R;
import mo.gov.dsf.main.fragment.common.CommonNavFragment;

public class PaymentNavFragment extends CommonNavFragment {

    public PaymentNavFragment() {
        super(R.layout.fragment_nav_payment);
    }

    @Override
    public int getNavContainerId() {
        return R.id.payment_nav_host_fragment;
    }

    @Override
    public int getRootDestinationId() {
        return R.id.paymentFragment;
    }

    @Override
    public int getNavGraphId() {
        return R.navigation.nav_payment;
    }
}
