/*
 * Maps names of XML resources, such as the authenticator variants and network security config, to
 * integer identifiers.
 */
package mo.gov.dsf;

public final class R$xml {
    public static int authenticator = 2132148224;
    public static int authenticator_corp = 2132148225;
    public static int authenticator_gov = 2132148226;
    public static int file_paths = 2132148227;
    public static int network_security_config = 2132148233;

    private R$xml() {
    }
}
