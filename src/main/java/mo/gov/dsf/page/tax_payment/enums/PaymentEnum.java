/*
 * Three payment kinds, Certificate, SelfPayment and OthersPayment, carrying no extra data.
 */
package mo.gov.dsf.page.tax_payment.enums;

public enum PaymentEnum {
    Certificate, SelfPayment, OthersPayment
}
