/*
 * Describes one grid cell: a title, a drawable resource id for the icon, a color value, and a pos
 * code that TaxCertFragment switches on to pick a service.
 */
package mo.gov.dsf.search.model;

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
