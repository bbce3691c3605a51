/*
 * Holds a single string item as a public mutable field.
 */
package app.tax;

public class TaxItem2 {
    public String item;
}
