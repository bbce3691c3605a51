/*
 * Order status codes, each stored as a one-letter string equal to the constant's name, plus a
 * lookup from a raw status string to a user-facing error message. The messages come from string
 * resources read through the application instance returned by CustomApplication.p(), so that
 * instance must exist before getStatusMessage is called.
 */
package mo.gov.dsf.payment.tax;

import android.text.TextUtils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.application.CustomApplication;

public enum OrderStatus {
    Y("Y"),
    X("X"),
    P("P"),
    K("K"),
    C("C"),
    E("E"),
    Z("Z");

    public String status;

    OrderStatus(String status) {
        this.status = status;
    }

    /**
     * Compares the raw string, not an enum constant, so any string can be passed; for example "K"
     * yields the order_error_status_K text in the current locale.
     */
    public static String getStatusMessage(String status) {
        if (TextUtils.equals(status,"X")){
            return CustomApplication.p().getString(R.string.order_error_status_X);
        }else if (TextUtils.equals(status, "P")){
            return CustomApplication.p().getString(R.string.order_error_status_P);
        }else if (TextUtils.equals(status, "K")){
            return CustomApplication.p().getString(R.string.order_error_status_K);
        }else if (TextUtils.equals(status, "C")){
            return CustomApplication.p().getString(R.string.order_error_status_C);
        }else if (TextUtils.equals(status, "E")){
            return CustomApplication.p().getString(R.string.order_error_status_E);
        }else if (TextUtils.equals(status, "Z")){
            return CustomApplication.p().getString(R.string.order_error_status_Z);
        }
        // Y, any unknown code and null all fall through here, so the caller gets its own input
        // back (null stays null) rather than a message.
        return status;
    }

    public String getStatus() {
        return status;
    }
}
