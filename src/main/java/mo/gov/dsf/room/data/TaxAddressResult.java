/*
 * Holds public fields enomc through idtipo. getName returns enomc first when isZh is true and
 * enomp first otherwise, and falls back to the other when the first is null or empty.
 */
package mo.gov.dsf.room.data;

import android.text.TextUtils;

import mo.gov.dsf.common.api.response.BaseData;

public class TaxAddressResult extends BaseData {

    public String enomc;
    public String enomp;
    public String epidt;
    public String epihr;
    public String esano;
    public String esseq;
    public String idno;
    public String idtipo;

    public String getName(boolean isZh) {
        return isZh ? (TextUtils.isEmpty(enomc) ? enomp : enomc)
                : (TextUtils.isEmpty(enomp) ? enomc : enomp);
    }
}
