/*
 * Tax benefit response data made of a remark and the list of benefit items.
 */
package mo.gov.dsf.tax.model;

import java.util.List;

import mo.gov.dsf.api.response.BaseData;

/**
 * 稅務優惠
 */

public class TaxBenefit extends BaseData {

    public String remark;
    public List<TaxItem> tax;

}
