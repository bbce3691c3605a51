package mo.gov.dsf.main.model;

import java.io.Serializable;

/**
 * The secondary home banner (banner2): a single image.
 */
public class Banner2 implements Serializable {
    public String image;
}
