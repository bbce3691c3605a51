/*
 * Holds a number, a year, a result string and a list of PersonalDebtDetail entries as public
 * fields.
 */
package mo.gov.dsf.room.data;

import java.util.List;

import mo.gov.dsf.common.api.response.BaseData;

public class PersonalDebt extends BaseData {

    public List<PersonalDebtDetail> details;
    public String number;
    public String year;
    public String result;

}
