/*
 * Serializable bean for one payment icon entry, holding a show flag, the nameCn and namePt names,
 * an icon string and a code, each with a plain getter and setter and no other logic.
 */
package mo.gov.dsf.page.setting.model;

import java.io.Serializable;

public class PayIcon implements Serializable {

    /**
     * Read through isShow, the bean-style getter name for a boolean.
     */
    private boolean show;
    private String nameCn;
    private String namePt;
    private String icon;
    private String code;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getNamePt() {
        return namePt;
    }

    public void setNamePt(String namePt) {
        this.namePt = namePt;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
