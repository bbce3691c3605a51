/*
 * BaseData with no fields of its own, for responses that carry only code, message and action.
 */
package mo.gov.dsf.common.api.response;

public class EmptyData extends BaseData {

}
