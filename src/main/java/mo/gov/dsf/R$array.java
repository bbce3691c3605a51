/*
 * Holds a single array resource ID as a static int field.
 */
package mo.gov.dsf;

public final class R$array {
  private R$array() {
  }

  public static int custom_tab_colors = 2130903040;
}
