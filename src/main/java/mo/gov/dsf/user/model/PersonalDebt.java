/*
 * Groups a result, number and year with the list of PersonalDebtDetail entries.
 */
package mo.gov.dsf.user.model;

import java.util.List;

import mo.gov.dsf.api.response.BaseData;

/**
 * 個人方面之欠款
 */
public class PersonalDebt extends BaseData {
    public String result;
    public String number;
    public String year;
    public List<PersonalDebtDetail> details;
}
