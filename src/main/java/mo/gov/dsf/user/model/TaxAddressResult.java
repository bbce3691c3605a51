/*
 * Holds eight string fields and derives a name from enomc or enomp.
 */
package mo.gov.dsf.user.model;

import android.text.TextUtils;

import mo.gov.dsf.api.response.BaseData;

public class TaxAddressResult extends BaseData {

    public String epidt;
    public String enomc;
    public String esano;
    public String epihr;
    public String esseq;
    public String idno;
    public String idtipo;
    public String enomp;

    /**
     * With forChinese true, returns enomc unless it is null or empty, and then enomp. False
     * prefers enomp and falls back to enomc.
     */
    public String getName(boolean forChinese) {
        if (forChinese) {
            return !TextUtils.isEmpty(enomc) ? enomc :  enomp;
        } else {
            return !TextUtils.isEmpty(enomp) ?enomp : enomc;
        }
    }

}
