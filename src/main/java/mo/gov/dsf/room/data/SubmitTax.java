/*
 * Holds a record with two name variants, a number, a year, an employee count and a declared flag.
 * getCadName prefers cadNameCn when isZh is true and cadNamePt otherwise, and falls back to the
 * other variant when the preferred one is empty.
 */
package mo.gov.dsf.room.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class SubmitTax {

    public String cadNameCn;
    public String cadNamePt;
    public String cadNum;
    public String year;
    public int numEmployees;
    public boolean declared;

    public String getCadName(boolean isZh) {
        return isZh ? (TextUtils.isEmpty(cadNameCn) ? cadNamePt : cadNameCn)
                : (TextUtils.isEmpty(cadNamePt) ? cadNameCn : cadNamePt);
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
