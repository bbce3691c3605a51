/*
 * Codes for the app functions that log entries are tagged with.
 */
package mo.gov.dsf.common.log;

public enum LogFunType {

    LOGIN001, LOGIN002,

    DCLADR,

    @SuppressWarnings("unused")
    EQYGOC, EQYDEBT, EQYTFRACC, EQYIPR001, EQYIPR002, EQYIPR003, EQYIPR004, EQYIPR005, @SuppressWarnings("unused")EQYIVMTAX, @SuppressWarnings("unused") EQYCADVAL

}
