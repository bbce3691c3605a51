package mo.gov.dsf.api.response;

/**
 * Adds no fields, so only BaseData's Code, msg and action are parsed.
 */
public class EmptyData extends BaseData {
}
