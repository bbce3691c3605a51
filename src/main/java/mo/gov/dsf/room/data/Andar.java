/*
 * Plain holder of a code string and its description string.
 */
package mo.gov.dsf.room.data;

public class Andar {
    public String andarcode;
    public String andardesc;
}
