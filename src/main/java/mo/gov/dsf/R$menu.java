/*
 * Holds the one menu resource ID, 0x7f0e0000, as a non-final static field.
 */
package mo.gov.dsf;

public final class R$menu {
  public static int main_nav = 0x7f0e0000;

  private R$menu() {
  }
}
