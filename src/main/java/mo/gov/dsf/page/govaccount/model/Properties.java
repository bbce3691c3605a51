/*
 * Serializable holder of a key, a ServiceGroup description and string values.
 */
package mo.gov.dsf.page.govaccount.model;

import java.io.Serializable;
import java.util.List;

public class Properties implements Serializable {
    String  key;
    ServiceGroup desc;
    List<String> value;

}
