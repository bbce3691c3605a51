/*
 * Holds four animation resource IDs as static ints, in ascending order.
 */
package mo.gov.dsf;

public final class R$anim {
  private R$anim() {
  }

  public static int slide_in_left = 2130772052;

  public static int slide_in_right = 2130772053;

  public static int slide_out_left = 2130772054;

  public static int slide_out_right = 2130772055;
}
