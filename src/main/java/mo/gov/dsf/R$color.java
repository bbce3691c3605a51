/*
 * Holds the int IDs of color resources as public static fields, one per name, for Android
 * Resources lookups. IDs rise with the field names sorted by character code, and each lies between
 * 2131099682 and 2131100687, so none matches an ID in the other classes here. Neighbouring fields
 * are often one apart but sometimes far apart, so an ID can't be worked out from its name.
 */
package mo.gov.dsf;

public final class R$color {
  /**
   * The private constructor keeps callers from creating instances, because only the static fields
   * matter.
   */
  private R$color() {
  }

  /**
   * These fields are not final, so the Java compiler does not inline them into callers, and each
   * read fetches the current value.
   */
  public static int black = 2131099682;

  public static int blue = 2131099683;

  public static int calendar_selected_day_bg = 2131099697;

  public static int colorAccent = 2131099713;

  public static int colorError = 2131099714;

  public static int colorPrimary = 2131099715;

  /**
   * A name that is a prefix of another sorts first, so colorPrimary (2131099715) sits just before
   * colorPrimaryDark (2131099716).
   */
  public static int colorPrimaryDark = 2131099716;

  public static int corpColorAccent = 2131099730;

  public static int corpColorPrimary = 2131099731;

  public static int corpColorPrimaryDark = 2131099732;

  public static int default_background = 2131099733;

  public static int default_background_2 = 2131099734;

  public static int default_hint = 2131099735;

  public static int default_text = 2131099736;

  public static int end = 2131099779;

  public static int govColorAccent = 2131099784;

  public static int govColorPrimary = 2131099785;

  public static int govColorPrimaryDark = 2131099786;

  public static int green = 2131099787;

  public static int grey = 2131099788;

  /**
   * The order grey (2131099788), grey1 (2131099789), grey_background (2131099790) follows
   * character codes, because '1' (49) sorts before '_' (95).
   */
  public static int grey1 = 2131099789;

  public static int grey_background = 2131099790;

  public static int grey_text = 2131099791;

  public static int ic_launcher_background = 2131099795;

  public static int item_bg_gray = 2131099796;

  public static int item_bg_yellow = 2131099797;

  public static int lightGreen = 2131099798;

  public static int loginColorAccent = 2131099800;

  public static int loginColorPrimary = 2131099801;

  public static int loginColorPrimaryDark = 2131099802;

  /**
   * This ID jumps 778 past loginColorPrimaryDark and sits 58 below payment_bg_1, so the gaps
   * between fields vary.
   */
  public static int memo_background = 2131100580;

  public static int payment_bg_1 = 2131100638;

  public static int payment_bg_2 = 2131100639;

  public static int payment_bg_3 = 2131100640;

  public static int payment_bg_4 = 2131100641;

  public static int phone_number_theme = 2131100642;

  public static int picker_grey = 2131100643;

  public static int picker_textColor = 2131100644;

  public static int place_background = 2131100645;

  public static int qrcode_scan_color = 2131100654;

  public static int red = 2131100655;

  public static int red_text = 2131100656;

  public static int selector_home_tab_0 = 2131100663;

  public static int selector_home_tab_1 = 2131100664;

  public static int selector_home_tab_2 = 2131100665;

  public static int selector_home_tab_3 = 2131100666;

  public static int start = 2131100667;

  public static int tab1 = 2131100674;

  public static int tab2 = 2131100675;

  public static int tab3 = 2131100676;

  public static int tab4 = 2131100677;

  public static int tax_bg_0 = 2131100678;

  public static int translucent = 2131100681;

  public static int translucent_pre = 2131100682;

  public static int transparent = 2131100683;

  public static int unable = 2131100684;

  public static int white = 2131100685;

  public static int yellow_background = 2131100687;
}
