/*
 * Holds one declaration result: an ID, bilingual names, year, date, receipt number and status,
 * plus the list of DeclaredCadastros it covers. Each list entry picks its cad name by language
 * with a fallback and renders itself as JSON.
 */
package mo.gov.dsf.user.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import mo.gov.dsf.api.response.BaseData;

/**
 * 海關申報資料 - 公司
 * pt： ENOMP，NomeP 等都表示 Company Name。<br>
 * zh：ENOMC，NomeC 等都表示 Company Name-Chinese
 */
public class SubmitTaxResult extends BaseData {

    public String idNum;
    public String namePt;
    public String nameCn;
    public int declaredYear;
    public String declaredDate;
    public String declaredReceiptNum;
    public String declaredStatus;
    public List<DeclaredCadastros> declaredCadastros;

    /**
     * Entries implement Serializable, so a list of them can be written with standard Java
     * serialization.
     */
    public static class DeclaredCadastros implements Serializable {

        public String cadNum;
        public String cadNamePt;
        public String cadNameCn;

        /**
         * Same rule as SubmitTax.getCadName: the preferred language first, and the other language
         * when the preferred name is null or empty.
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
}
