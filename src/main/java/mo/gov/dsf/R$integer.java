/*
 * Holds integer resource IDs, both starting with 0x7f0a, that are read through the class name.
 */
package mo.gov.dsf;

public final class R$integer {
  public static int react_native_dev_server_port = 0x7f0a004a;

  public static int toolbar_line = 0x7f0a004d;

  private R$integer() {
  }
}
