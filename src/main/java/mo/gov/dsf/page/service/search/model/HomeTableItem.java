/*
 * Serializable holder for one table entry: a title plus int values icon, color and pos, all set by
 * the constructor.
 */
package mo.gov.dsf.page.service.search.model;

import java.io.Serializable;

public class HomeTableItem implements Serializable {
    public String title;
    public int icon;
    public int color;
    public int pos;

    public HomeTableItem(String title, int icon, int color, int pos) {
        this.title = title;
        this.icon = icon;
        this.color = color;
        this.pos = pos;
    }
}
