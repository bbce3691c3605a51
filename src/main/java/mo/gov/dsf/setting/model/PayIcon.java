/*
 * Serializable bean with public fields and matching getters and setters for a code, two name
 * strings, an icon string and a show flag; being Serializable lets it travel in Intent extras or
 * Bundles.
 */
package mo.gov.dsf.setting.model;

import java.io.Serializable;

public class PayIcon implements Serializable {

    public String code;
    public String namePt;
    public String nameCn;
    public boolean show;
    public String icon;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNamePt() {
        return namePt;
    }

    public void setNamePt(String namePt) {
        this.namePt = namePt;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    /**
     * The boolean getter uses the is prefix, so bean-style mappers see the property as show.
     */
    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
