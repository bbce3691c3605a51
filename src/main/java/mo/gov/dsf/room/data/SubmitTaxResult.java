/*
 * Holds a result record of public fields and a list of DeclaredCadastros entries. Each entry is
 * Serializable, prints itself as Gson JSON and picks a name by the same rule as
 * SubmitTax.getCadName.
 */
package mo.gov.dsf.room.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import mo.gov.dsf.common.api.response.BaseData;

public class SubmitTaxResult extends BaseData {

    public String declaredDate;
    public String declaredReceiptNum;
    public String declaredStatus;
    public int declaredYear;
    public String idNum;
    public String nameCn;
    public String namePt;
    public List<DeclaredCadastros> declaredCadastros;

    public static class DeclaredCadastros implements Serializable {

        public String cadNameCn;
        public String cadNamePt;
        public String cadNum;

        /**
         * With isZh true, cadNameCn "" and cadNamePt "X" give "X". When both are empty the
         * fallback is returned as is, possibly null.
         */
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
}
