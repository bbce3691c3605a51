/*
 * Tax due-date reminder data: a remark and a calendar of months, each listing its tax items.
 */
package mo.gov.dsf.tax.model;

import java.util.List;

import mo.gov.dsf.api.response.BaseData;

/**
 * 稅務到期提示
 */

public class TaxReminder extends BaseData {

    public String remark;
    public List<CalendarBean> calendar;

    public static class CalendarBean {

        public String month;
        public List<TaxItem> tax;
    }
}
