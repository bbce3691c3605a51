/*
 * Holds index constants and the int arrays they index for three custom views. Each LinearItem_,
 * MemoView_ and SlideShowView_ constant is a position in the array of the same name, so a value
 * read at that position belongs to the named attribute. Each array and its index constants must
 * stay in step.
 */
package mo.gov.dsf;

public final class R$styleable {
    public static int LinearItem_liner_item_arrow_icon = 0;
    public static int LinearItem_liner_item_arrow_icon_height = 1;
    public static int LinearItem_liner_item_arrow_icon_width = 2;
    public static int LinearItem_liner_item_arrow_show = 3;
    public static int LinearItem_liner_item_bottom_line_show = 4;
    public static int LinearItem_liner_item_foot_color = 5;
    public static int LinearItem_liner_item_foot_text = 6;
    public static int LinearItem_liner_item_foot_textSize = 7;
    public static int LinearItem_liner_item_foot_text_show = 8;
    public static int LinearItem_liner_item_heard_arrow_icon = 9;
    public static int LinearItem_liner_item_heard_color = 10;
    public static int LinearItem_liner_item_heard_icon = 11;
    public static int LinearItem_liner_item_heard_icon_bg = 12;
    public static int LinearItem_liner_item_heard_icon_height = 13;
    public static int LinearItem_liner_item_heard_icon_padding = 14;
    public static int LinearItem_liner_item_heard_icon_show = 15;
    public static int LinearItem_liner_item_heard_icon_width = 16;
    public static int LinearItem_liner_item_heard_text = 17;
    public static int LinearItem_liner_item_heard_textSize = 18;
    public static int LinearItem_liner_item_line_color = 19;
    public static int LinearItem_liner_item_min_height = 20;
    public static int LinearItem_liner_item_top_line_show = 21;
    public static int MemoView_memo_view_bg = 0;
    public static int MemoView_memo_view_expand = 1;
    public static int MemoView_memo_view_html_text = 2;
    public static int MemoView_memo_view_text = 3;
    public static int SlideShowView_canLoop = 0;
    /**
     * Twenty-two entries, one per LinearItem_ index from 0 to 21; inserting or reordering an entry
     * shifts the meaning of every index after it.
     */
    public static int[] LinearItem = {2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484};
    /**
     * Four entries, matching MemoView_ indices 0 to 3.
     */
    public static int[] MemoView = {2130969618, 2130969619, 2130969620, 2130969621};
    /**
     * A single entry, read through SlideShowView_canLoop at index 0.
     */
    public static int[] SlideShowView = {2130968750};

    /**
     * Private constructor, so the class is only used through its static members.
     */
    private R$styleable() {
    }
}
