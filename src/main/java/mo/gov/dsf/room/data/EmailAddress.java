/*
 * Groups a list of address strings with a single cntb value.
 */
package mo.gov.dsf.room.data;

import java.util.List;

import mo.gov.dsf.common.api.response.BaseData;

/**
 * 用戶以往使用電郵記錄
 */
public class EmailAddress extends BaseData {
    public String cntb;
    public List<String> address;
}
