/*
 * Holds four navigation resource IDs, consecutive in name order from 0x7f100000 to 0x7f100003.
 */
package mo.gov.dsf;

public final class R$navigation {
  public static int nav_home = 0x7f100000;

  public static int nav_message = 0x7f100001;

  public static int nav_mine = 0x7f100002;

  public static int nav_payment = 0x7f100003;

  private R$navigation() {
  }
}
