/*
 * Holds four public address fields, joins ruaName and edfName with one space for display, and
 * prints itself as Gson JSON.
 */
package mo.gov.dsf.room.data;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class MacauAddress {

    public String distCode;
    public String edfName;
    public String ruaCode;
    public String ruaName;

    public String getAddress() {
        return ruaName + " " + edfName;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
