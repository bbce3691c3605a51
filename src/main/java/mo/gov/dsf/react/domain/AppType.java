/*
 * Two app kinds, matched by name against AppVersion's type string.
 */
package mo.gov.dsf.react.domain;

public enum AppType {

    REACT,
    WEB;
}
