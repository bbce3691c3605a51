/*
 * Keeps the full List<Voucher> type so Gson can rebuild the voucher extra.
 */
package mo.gov.dsf.page.tax_payment.activity

import com.google.gson.reflect.TypeToken

import mo.gov.dsf.page.tax_payment.tax.adapter.Voucher

internal class VoucherListTypeToken : TypeToken<List<Voucher>>()
