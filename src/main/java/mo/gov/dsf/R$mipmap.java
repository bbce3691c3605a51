/*
 * Holds the two launcher mipmap IDs, adjacent at 0x7f0f0000 and 0x7f0f0001.
 */
package mo.gov.dsf;

public final class R$mipmap {
  public static int ic_launcher = 0x7f0f0000;

  public static int ic_launcher_round = 0x7f0f0001;

  private R$mipmap() {
  }
}
