/*
 * Holds street and building names with their codes, and renders itself as JSON.
 */
package mo.gov.dsf.user.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

/**
 * 按門牌號碼查詢地址
 */
public class MacauAddress {
    public String ruaCode;
    public String ruaName;
    public String edfName;
    public String distCode;

    /**
     * Joins ruaName and edfName with one space; string concatenation writes a null part as the
     * text "null".
     */
    public String getAddress() {
        return ruaName + " " + edfName;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
