/*
 * One tax entry with a title, a description built on demand from its content items, five color
 * strings, an icon resource id and an open flag.
 */
package mo.gov.dsf.tax.model;

import android.text.TextUtils;

import java.util.List;

public class TaxItem {
    public String title;
    public String description;

    public List<ContentItem> content;
    public String color1;
    public String color2;
    public String color3;
    public String color4;
    public String color5;
    public int iconId;
    public boolean isOpen;

    /**
     * When description is empty, joins the content items with a blank line between them and caches
     * the result in the field; for example, items "A" and "B" give "A<br/><br/>B". With no
     * content, the empty or null description is returned as it is.
     */
    public String getDescription() {
        if (TextUtils.isEmpty(description)) {
            if (content != null && !content.isEmpty()) {
                description = "";
                for (int i = 0, len = content.size(); i < len; i++) {
                    String item = content.get(i).item;
                    if (!TextUtils.isEmpty(description)) {
                        description += "<br/><br/>" + item;
                    } else {
                        description += item;
                    }
                }
            }
        }
        return description;
    }

}
