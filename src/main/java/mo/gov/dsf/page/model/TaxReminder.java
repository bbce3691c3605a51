/*
 * Response data with a remark and a calendar list in which each entry pairs a month string with
 * its tax items.
 */
package mo.gov.dsf.page.model;

import java.io.Serializable;
import java.util.List;

import mo.gov.dsf.common.api.response.BaseData;

public class TaxReminder extends BaseData {

    public String remark;
    public List<CalendarBean> calendar;

    public static class CalendarBean implements Serializable {
        public String month;
        public List<TaxItem> tax;
    }

}
