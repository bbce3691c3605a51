/*
 * Holds a record with taxpayer identity, description texts, a payYear and a list of Wlqpp rows,
 * all as public fields that callers read and write directly. The four total fields and the four
 * matching per-row amounts start as the string "0", so a freshly built object reads zero instead
 * of null. Nothing here sums the rows into the totals. Wlqpp.getEmployerName picks one of two name
 * variants.
 */
package mo.gov.dsf.room.data;

import android.text.TextUtils;

import java.util.List;

import mo.gov.dsf.common.api.response.BaseData;

public class JobRecord extends BaseData {

    public List<Wlqpp> wlqpp2;
    public String recordDate;
    public boolean remarkIncomeAndPost;
    public boolean result;
    public String seq;
    public String taxpayerNameChn;
    public String taxpayerNamePor;
    public String taxpayerNumberNew;
    public String taxpayerNumberOld;
    public String descChn;
    public String descPor;
    public int payYear;

    public String totalMonetaryIncome = "0";
    public String totalNonMonetaryIncome = "0";
    public String totalNonTaxableIncome = "0";
    public String totalIndividualTaxPaid = "0";

    public static class Wlqpp {

        public String descIncomeChn;
        public String descIncomePor;
        public String descPostChn;
        public String descPostPor;
        public String descTaxChn;
        public String descTaxPor;
        public String detailSeq;
        public String employerNameChn;
        public String employerNamePor;
        public int employerNumber;
        public String employerNumberSuffix;
        public boolean isExpand;
        public String postEndDate;
        public String postStartDate;
        public boolean remarkIncome;
        public boolean remarkPost;
        public String taxpayerGroup;
        public String monetaryIncome = "0";
        public String nonMonetaryIncome = "0";
        public String nonTaxableIncome = "0";
        public String individualTaxPaid = "0";

        /**
         * With isZh false, a non-empty employerNamePor is trimmed, so "  ABC " gives "ABC". A
         * value of only spaces is not empty to TextUtils.isEmpty, so it becomes "". The Chn name
         * and any fallback are returned untrimmed.
         */
        public String getEmployerName(boolean isZh) {
            if (isZh) {
                return TextUtils.isEmpty(employerNameChn) ?
                        employerNamePor : employerNameChn;
            } else {
                return TextUtils.isEmpty(employerNamePor) ?
                        employerNameChn : employerNamePor.trim();
            }
        }
    }
}
