/*
 * Holds a cad number, bilingual names, a declared flag, an employee count and a year.
 */
package mo.gov.dsf.user.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

/**
 * 海關申報資料 - 個人
 */
public class SubmitTax {
    public String cadNum;
    public String cadNamePt;
    public String cadNameCn;
    public boolean declared;
    public int numEmployees;
    public String year;

    /**
     * Prefers cadNameCn when forChinese is true and cadNamePt otherwise, falling back to the other
     * name when the preferred one is null or empty.
     */
    public String getCadName(boolean forChinese) {
        if (forChinese) {
            return !TextUtils.isEmpty(cadNameCn) ? cadNameCn : cadNamePt;
        } else {
            return !TextUtils.isEmpty(cadNamePt) ? cadNamePt : cadNameCn;
        }
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
