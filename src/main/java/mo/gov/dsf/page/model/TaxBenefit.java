/*
 * Response data holding a remark and a list of tax items.
 */
package mo.gov.dsf.page.model;

import java.util.List;

import mo.gov.dsf.common.api.response.BaseData;

public class TaxBenefit extends BaseData{

    public String remark;
    public List<TaxItem> tax;
}
