package mo.gov.dsf.main.model;

import java.io.Serializable;

/**
 * One slide of the home banner (banner1): its image, the link it opens, and the dates between
 * which it is shown (begin and end as text, either may be empty).
 */
public class Banner implements Serializable {
    public String feedImage;
    public String feedUrl;
    public String begin;
    public String end;
}
