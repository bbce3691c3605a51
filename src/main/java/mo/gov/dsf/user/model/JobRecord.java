/*
 * Holds a taxpayer's current employment record for a pay year: identifiers, bilingual names and
 * descriptions, income and tax totals, and a list of Wlqpp entries, one per employer. Totals and
 * per-entry amounts are strings that default to "0", and each entry resolves its employer name by
 * language.
 */
package mo.gov.dsf.user.model;

import android.text.TextUtils;

import java.util.List;

import mo.gov.dsf.api.response.BaseData;

/**
 * 現任職記錄
 */
public class JobRecord extends BaseData {

    public String recordDate;
    public String seq;
    public int payYear;
    public String taxpayerNumberNew;//無符號
    public String taxpayerNumberOld;
    public String taxpayerNameChn;
    public String taxpayerNamePor;
    public String descChn;
    public String descPor;
    /**
     * Totals default to "0", so they start as a numeric string instead of null.
     */
    public String totalMonetaryIncome = "0";
    public String totalNonMonetaryIncome = "0";
    public String totalNonTaxableIncome = "0";
    public String totalIndividualTaxPaid = "0";
    public boolean remarkIncomeAndPost;
    public boolean result;
    public List<Wlqpp> wlqpp2;

    /**
     * Per-employer entry with amounts, bilingual income, tax and post descriptions, and post start
     * and end dates.
     */
    public static class Wlqpp {

        public int employerNumber;
        public String employerNameChn;
        public String employerNamePor;
        public String taxpayerGroup;
        public String employerNumberSuffix;
        public String detailSeq;
        public String monetaryIncome = "0";
        public String nonMonetaryIncome = "0";
        public String nonTaxableIncome = "0";
        public String individualTaxPaid = "0";
        public boolean remarkIncome;
        public String descIncomePor;
        public String descIncomeChn;
        public String descTaxPor;
        public String descTaxChn;
        public boolean remarkPost;
        public String descPostPor;
        public String descPostChn;
        public String postStartDate;
        public String postEndDate;

        public boolean isExpand; // 前端賦值

        /**
         * Prefers the name in the requested language and falls back to the other when it is null
         * or empty. Only the Portuguese name is trimmed, and only when the Portuguese path picks
         * it: "Lda " becomes "Lda". The Chinese path and both fallbacks return the value
         * untouched.
         */
        public String getEmployerName(boolean forChinese) {
            if (forChinese) {
                return !TextUtils.isEmpty(employerNameChn) ? employerNameChn :  employerNamePor;
            } else {
                return !TextUtils.isEmpty(employerNamePor) ?employerNamePor.trim() : employerNameChn;
            }
        }
    }
}
