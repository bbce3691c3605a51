package mo.gov.dsf.log;

/**
 * Function types attached to log entries.
 */
public enum LogFunType {
    /**
     * Renaming a constant changes its name(); reordering changes every ordinal().
     */
    LOGIN001,
    LOGIN002,
    DCLADR,
    EQYGOC,
    EQYDEBT,
    EQYTFRACC,
    EQYIPR001,
    EQYIPR002,
    EQYIPR003,
    EQYIPR004,
    EQYIPR005,
    EQYIVMTAX,
    EQYCADVAL
}
