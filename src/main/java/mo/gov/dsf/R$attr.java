/*
 * Holds the int IDs of attribute resources as public static fields, which serve as keys for
 * Android Resources and TypedArray lookups. IDs rise in the same order as the field names sorted
 * by character code.
 */
package mo.gov.dsf;

public final class R$attr {
  /**
   * The private constructor blocks outside instantiation, because the class holds only static IDs.
   */
  private R$attr() {
  }

  public static int canLoop = 2130968750;

  /**
   * The 22 liner_item fields run one ID apart, from 2130969463 to 2130969484, while canLoop and
   * memo_view_bg sit far off, so nearby names need not have adjacent IDs.
   */
  public static int liner_item_arrow_icon = 2130969463;

  public static int liner_item_arrow_icon_height = 2130969464;

  public static int liner_item_arrow_icon_width = 2130969465;

  public static int liner_item_arrow_show = 2130969466;

  public static int liner_item_bottom_line_show = 2130969467;

  public static int liner_item_foot_color = 2130969468;

  public static int liner_item_foot_text = 2130969469;

  /**
   * foot_textSize (2130969470) comes before foot_text_show (2130969471) because 'S' (83) sorts
   * before '_' (95).
   */
  public static int liner_item_foot_textSize = 2130969470;

  public static int liner_item_foot_text_show = 2130969471;

  public static int liner_item_heard_arrow_icon = 2130969472;

  public static int liner_item_heard_color = 2130969473;

  public static int liner_item_heard_icon = 2130969474;

  public static int liner_item_heard_icon_bg = 2130969475;

  public static int liner_item_heard_icon_height = 2130969476;

  public static int liner_item_heard_icon_padding = 2130969477;

  public static int liner_item_heard_icon_show = 2130969478;

  public static int liner_item_heard_icon_width = 2130969479;

  public static int liner_item_heard_text = 2130969480;

  public static int liner_item_heard_textSize = 2130969481;

  public static int liner_item_line_color = 2130969482;

  public static int liner_item_min_height = 2130969483;

  public static int liner_item_top_line_show = 2130969484;

  public static int memo_view_bg = 2130969618;

  public static int memo_view_expand = 2130969619;

  public static int memo_view_html_text = 2130969620;

  public static int memo_view_text = 2130969621;
}
