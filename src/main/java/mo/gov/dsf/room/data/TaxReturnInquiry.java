package mo.gov.dsf.room.data;

import android.text.TextUtils;

public class TaxReturnInquiry {

    // Strips dashes and pads a 13-digit number to 14 digits with a trailing zero
    public static String formatApiRecNo(String rec_no) {
        // Null or empty input gives "" rather than null.
        if (TextUtils.isEmpty(rec_no))
            return "";
        rec_no = rec_no.replace("-", "");
        // For example, "123456-7890123" becomes "1234567890123", then "12345678901230". Other
        // lengths pass through unpadded.
        if (rec_no.length() == 13)
            rec_no += "0";
        return rec_no;
    }
}
