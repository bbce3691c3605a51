/*
 * A tax entry with title, colours, icon and open state, whose description can be built from its
 * content items.
 */
package mo.gov.dsf.page.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import app.tax.TaxItem2;

public class TaxItem implements Serializable {

    public String title;
    public String description;
    public List<TaxItem2> content;
    public String color1;
    public String color2;
    public String color3;
    public String color4;
    public String color5;
    public int iconId;
    public boolean isOpen;

    /**
     * When description is empty, joins the content items' texts with <br/><br/> and caches the
     * result, so items A and B give A<br/><br/>B.
     */
    public String getDescription() {
        if (TextUtils.isEmpty(description) && this.content != null && !this.content.isEmpty()) {
            description = "";
            int size = this.content.size();
            for (int i = 0; i < size; i++) {
                String text = this.content.get(i).item;
                if (!TextUtils.isEmpty(description)) {
                    description += "<br/><br/>" + text;
                } else {
                    description += text;
                }
            }
        }
        return description;
    }
}
