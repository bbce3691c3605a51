/*
 * Response payload that extends BaseData with a result string, a year and a storeStatus string.
 */
package mo.gov.dsf.page.service.search.model;

import mo.gov.dsf.common.api.response.BaseData;

public class SearchResult extends BaseData {
    public String result;
    public int year;
    public String storeStatus;
}
