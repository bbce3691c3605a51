/*
 * Lists order status codes, each carrying its one-letter code, and turns a raw code string into a
 * localized message.
 */
package mo.gov.dsf.page.tax_payment.tax;

import android.text.TextUtils;

import mo.gov.dsf.R;
import mo.gov.dsf.application.CustomApplication;

public enum OrderStatus {

    Y("Y"),
    X("X"),
    P("P"),
    K("K"),
    C("C"),
    E("E"),
    Z("Z");

    String status;

    OrderStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Compares the raw string with TextUtils.equals, so null is allowed. X, P, K, C, E and Z map
     * to string resources; anything else, including "Y", an unknown code or null, comes back
     * unchanged. Example: "P" yields the order_error_status_P text, while "Q" yields "Q".
     */
    public static String getStatusMessage(String status) {
        String result = status;
        if(TextUtils.equals(status, "X")){
            result = CustomApplication.getInstance().getString(R.string.order_error_status_X);
        }else if(TextUtils.equals(status, "P")){
            result = CustomApplication.getInstance().getString(R.string.order_error_status_P);
        }else if(TextUtils.equals(status, "K")){
            result = CustomApplication.getInstance().getString(R.string.order_error_status_K);
        }else if(TextUtils.equals(status, "C")){
            result = CustomApplication.getInstance().getString(R.string.order_error_status_C);
        }else if(TextUtils.equals(status, "E")){
            result = CustomApplication.getInstance().getString(R.string.order_error_status_E);
        }else if(TextUtils.equals(status, "Z")){
            result = CustomApplication.getInstance().getString(R.string.order_error_status_Z);
        }
        return result;
    }
}
