/*
 * Subclasses the payment SDK's entry activity without adding any behaviour.
 */
package mo.gov.dsf.payment.activity;

import com.ixmeto.sdk.BocmacauPayEntryActivity;

public class BocmacauPayResultActivity extends BocmacauPayEntryActivity {
}
