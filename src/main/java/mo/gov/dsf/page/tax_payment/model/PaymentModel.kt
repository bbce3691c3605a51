package mo.gov.dsf.page.tax_payment.model

import java.io.Serializable
import mo.gov.dsf.page.tax_payment.enums.PaymentEnum
import mo.gov.dsf.page.tax_payment.tax.OrderStatus
import mo.gov.dsf.page.tax_payment.tax.PayTools
import mo.gov.dsf.page.tax_payment.tax.adapter.Voucher

/**
 * Serializable, so every field type held here must also be serializable for the model to be
 * written out.
 */
class PaymentModel : Serializable {
    //the type of this Payment
    var paymentType: PaymentEnum? = null

    var referenceNoRn:String?=null

    //the time of this Payment
    var paymentTime: String? = null

    // the payChannel of this Payment
    var payChannel: String? = null

    //the user phone number
    var phone: String? = null

    //the user preference payment tools
    var govPaymentTools: String? = null

    //the order pay is overdue
    var isOverdue = false

    var payInfo: Map<PayTools, String>? = null

    var certificateData: HashMap<String, Any?>? = null

    //the payingOrderNo of this Payment
    var payingOrderNo: String? = null

    //the total amount of this Payment
    var totalAmount: String? = null

    //the voucher using in this payment.
    var voucher: Voucher? = null

    //the voucher list with all voucher by designated order
    var voucherList: List<Voucher>? = null

    //the order pay status
    var orderStatus: OrderStatus? = null

    //the selected payment tools
    var payTools: PayTools? = PayTools.GOV

    /**
     * Runs after the property initializers, so a new model starts with empty certificateData and
     * payInfo maps instead of null.
     */
    init {
        if (certificateData == null){
            certificateData = HashMap()
        }
        if (payInfo == null){
            payInfo = HashMap()
        }
        if (payTools == null){
            payTools = PayTools.GOV
        }
    }

}
