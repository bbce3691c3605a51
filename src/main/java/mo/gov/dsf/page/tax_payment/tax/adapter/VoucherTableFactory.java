/*
 * Builds the ordered list of label and value rows that a tax voucher screen shows, choosing rows
 * by tax type, voucher status and the display flags. createTableList is the main entry: it reads
 * fields from a Voucher, looks up each label through getLocalizedString, and appends TableItem
 * rows in a fixed order. That order is title, taxpayer identity, tax-specific references, year,
 * form number, payment month, dates, amounts, status, address and an electronic row. Data rows
 * pass 1113 as their last constructor value, while createLine makes an empty row that passes 1111.
 */
package mo.gov.dsf.page.tax_payment.tax.adapter;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import mo.gov.dsf.R;
import mo.gov.dsf.application.BaseApplication;
import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.common.utils.DateUtils;
import mo.gov.dsf.common.utils.LocaleUtils;
import mo.gov.dsf.common.utils.TextFormatUtils;
import mo.gov.dsf.page.tax_payment.tax.TaxStatus;
import mo.gov.dsf.page.tax_payment.tax.TaxType;

public class VoucherTableFactory {

    //获取activity对应的语言上下文
    public static String getLocalizedString(int id) {
        // When no activity is current, the label comes from the application's own resources, so a
        // string is still returned, possibly in the application's locale rather than the
        // activity's.
        Context context = BaseApplication.getCurrentActivity();
        if (context != null) {
            return context.getString(id);
        }
        return CustomApplication.getInstance().getString(id);
    }

    /**
     * Builds an empty label and value row whose first argument is the given width, whereas data
     * rows pass the tax type code in that position.
     */
    public static TableItem createLine(int itemWidth) {
        return new TableItem(itemWidth, "", "", 1111);
    }

    /**
     * Delegates with showElectronic set to false, so this overload never adds the electronic-tax
     * row.
     */
    public static List<TableItem> createTableList(Voucher v, TaxType type, boolean showTaxTitle, boolean showCode, boolean showDetail){
        return createTableList(v, type, showTaxTitle, showCode, showDetail, false);
    }

    /**
     * Maps each of the six listed tax types to an icon and a localized name. Any other type, such
     * as OtherTax, falls through and returns null, which is why createTableList skips the title
     * for OtherTax.
     */
    public static TableItem createTaxTitle(TaxType type) {
        switch (type) {
            case LandRentTax:
                return new TableItem(type.getType(), R.drawable.ic_user_land_rent, getLocalizedString(R.string.user_land_rent));
            case HousingTax:
                return new TableItem(type.getType(), R.drawable.ic_user_house_tax, getLocalizedString(R.string.user_housing_tax));
            case EmploymentTax:
                return new TableItem(type.getType(), R.drawable.ic_user_occupational_tax, getLocalizedString(R.string.user_employment_tax));
            case IncomeTax:
                return new TableItem(type.getType(), R.drawable.ic_user_supplementary_tax, getLocalizedString(R.string.user_income_tax));
            case SalesTax:
                return new TableItem(type.getType(), R.drawable.ic_user_business_tax, getLocalizedString(R.string.user_business_tax));
            case SpecialTax:
                return new TableItem(type.getType(), R.drawable.ic_special_tax, getLocalizedString(R.string.special_tax));
        }
        return null;
    }

    /**
     * The result order is the append order below. Both v and type are dereferenced
     * unconditionally, so neither may be null.
     */
    public static List<TableItem> createTableList(Voucher v, TaxType type, boolean showTaxTitle, boolean showCode, boolean showDetail, boolean showElectronic) {
        List<TableItem> res = new ArrayList<TableItem>();
        // The locale is read once and reused for the business name and the status text.
        boolean isChinese = LocaleUtils.isZH(CustomApplication.getCurrentContext());
        if(type != TaxType.OtherTax && showTaxTitle){
            res.add(createTaxTitle(type));
        }
        res.add(new TableItem(type.getType(), getLocalizedString(R.string.user_taxpayer_name), v.getTaxHeading(showDetail), 1113));
        res.add(new TableItem(type.getType(), getLocalizedString(R.string.payment_taxpayer_number), v.getTaxNo(), 1113));
        // The trade name row depends only on the Chinese name being non-empty: if it is empty, no
        // row appears even when the Portuguese name is set. When it is set, non-Chinese locales
        // show the Portuguese name.
        if((type.equals(TaxType.SalesTax) && !TextUtils.isEmpty(v.getBusinessNameCn()))) {
            String name = isChinese ? v.getBusinessNameCn() : v.getBusinessNamePt();
            res.add(new TableItem(type.getType(), getLocalizedString(R.string.user_trade_name), name, 1113));
        }
        if (type.equals(TaxType.SalesTax) && !TextUtils.isEmpty(v.getIndustrialNo())) {
            res.add(new TableItem(type.getType(), getLocalizedString(R.string.user_file_number), v.getIndustrialNo(), 1113));
        }
        // getHouseTaxCode is null-checked first so getCodeString is never called on null. The
        // record number applies to housing, land rent and special tax.
        if (v.getHouseTaxCode() != null && !TextUtils.isEmpty(v.getHouseTaxCode().getCodeString()) && (type.equals(TaxType.HousingTax) || type.equals(TaxType.LandRentTax) || type.equals(TaxType.SpecialTax))) {
            res.add(new TableItem(type.getType(), getLocalizedString(R.string.user_house_record_number), v.getHouseTaxCode().getCodeString(), 1113));
        }
        if (type.equals(TaxType.LandRentTax) && !TextUtils.isEmpty(v.getRentCode())) {
            res.add(new TableItem(type.getType(), getLocalizedString(R.string.user_rent_number), v.getRentCode(), 1113));
        }
        if(showDetail) {

            // Special tax shows a renewal range instead of a year. For other types the year row
            // appears only when the year is positive, so a year of 0 gives no row.
            if(type.equals(TaxType.SpecialTax)){
                res.add(new TableItem(type.getType(), getLocalizedString(R.string.tax_renewalRange), v.getRenewalRange(), 1113));

            }else{
                if (v.getYear() > 0) {
                    String taxYear = getLocalizedString(R.string.user_tax_year);
                    // The label defaults to user_tax_year, which is kept for types not listed here
                    // such as OtherTax. Land rent gets its own rent-year label.
                    switch (type){
                        case LandRentTax:
                            taxYear = getLocalizedString(R.string.tax_rant_year);
                            break;
                        case HousingTax:
                        case EmploymentTax:
                        case SalesTax:
                        case IncomeTax:
                            taxYear = getLocalizedString(R.string.tax_tax_year);
                            break;
                    }

                    res.add(new TableItem(type.getType(), taxYear, v.getYear() + "", 1113));
                }
            }
        }
        // Special tax uses a second form-number label, and the voucher number is passed through
        // formatTaxNo for display.
        res.add(new TableItem(type.getType(), getLocalizedString(!TaxType.SpecialTax.equals(type)?R.string.user_tax_form_number:R.string.user_tax_form_number2),  TextFormatUtils.formatTaxNo(v.getVoucherNo()), 1113));
        if (!TextUtils.isEmpty(v.getGroup()) && type.equals(TaxType.IncomeTax)) {
            res.add(new TableItem(type.getType(), getLocalizedString(R.string.user_group), v.getGroup(), 1113));
        }
        // A code period of "0" is treated like an empty one and produces no row.
        if (!TextUtils.isEmpty(v.getCodePeriod()) && !v.getCodePeriod().equals("0") && type.equals(TaxType.IncomeTax)) {
            res.add(new TableItem(type.getType(), getLocalizedString(R.string.user_number_of_periods), v.getCodePeriod(), 1113));
        }
        // Month
        if (v.getTaxType() != null && !v.getTaxType().equals(TaxType.SpecialTax) && !TextUtils.equals(v.getStatus(),  "I")) {
            // The enclosing condition checks the voucher's own getTaxType rather than the type
            // argument, and skips status I. The row needs both pay year and pay month and joins
            // them with a slash, so Y and M give "Y/M".
            if(!TextUtils.isEmpty(v.getPayYear()) && !TextUtils.isEmpty(v.getPayMonth())){
                res.add(new TableItem(type.getType(), getLocalizedString(R.string.user_month_of_payment), v.getPayYear() + "/" + v.getPayMonth(), 1113));
            }

        }
        // b is true for statuses A and B06 only, the only cases in which the status row receives
        // the voucher number through setTaxNo.
        boolean b = (TextUtils.equals("A", v.getStatus()) || TextUtils.equals("B06", v.getStatus()));
        if (showDetail) {
            if(type.equals(TaxType.SpecialTax) && !TextUtils.equals(v.getStatus(), TaxStatus.P.getStatus()) && !TextUtils.equals(v.getStatus(), TaxStatus.I.getStatus())){
                res.add(new TableItem(type.getType(), getLocalizedString(R.string.payment_online_last_date),  DateUtils.formatDate(v.getOnlineLastDate()), 1113));
            }
        }else {
            if (showCode) {
                if(!TextUtils.equals(v.getStatus(), TaxStatus.I.getStatus())){
                    res.add(new TableItem(type.getType(), getLocalizedString(R.string.payment_online_last_date),  DateUtils.formatDate(v.getOnlineLastDate()), 1113));
                }
            } else {
                if(TextUtils.equals(v.getStatus(), TaxStatus.P.getStatus())) {
                    res.add(new TableItem(type.getType(), getLocalizedString(R.string.pay_last_date_1), DateUtils.formatDate(v.getPaidDate()), 1113));
                }
                if(!TextUtils.equals(v.getStatus(), TaxStatus.P.getStatus()) && !TextUtils.equals(v.getStatus(), TaxStatus.I.getStatus())) {
                    res.add(new TableItem(type.getType(), getLocalizedString(R.string.payment_online_last_date), DateUtils.formatDate(v.getOnlineLastDate()), 1113));
                }
            }
        }
        // Overdue vouchers list the base amount, penalty and interest separately. With a second
        // voucher, the base uses the amount1 label, the second voucher's total is added, and the
        // final total comes from getTotalAmountWithSecond. Every amount row passes true as its
        // last argument.
        if (v.isOverdue()) {
            if (v.getSecondVoucher() != null) {
                res.add(new TableItem(type.getType(), getLocalizedString(R.string.voucher_amount1), TextFormatUtils.formatMoney(v.getOverAmount()), 1113, true));
            } else {
                res.add(new TableItem(type.getType(), getLocalizedString(R.string.voucher_amount), TextFormatUtils.formatMoney(v.getOverAmount()), 1113, true));
            }
            res.add(new TableItem(type.getType(), getLocalizedString(R.string.voucher_debt), TextFormatUtils.formatMoney(v.getPenaltyAmount()), 1113, true));
            //利息
            res.add(new TableItem(type.getType(), getLocalizedString(R.string.voucher_interest),  TextFormatUtils.formatMoney(v.getInterestAmount()), 1113, true));

            if (v.getSecondVoucher() != null) {
                res.add(new TableItem(type.getType(), getLocalizedString(R.string.voucher_amount2), TextFormatUtils.formatMoney(v.getSecondVoucher().getTotalAmount(), true), 1113, true));
                res.add(new TableItem(type.getType(), getLocalizedString(R.string.voucher_amount_total), TextFormatUtils.formatMoney(v.getTotalAmountWithSecond(), true), 1113, true));
            } else {
                res.add(new TableItem(type.getType(), getLocalizedString(R.string.voucher_amount_total), TextFormatUtils.formatMoney(v.getTotalAmount(), true), 1113, true));
            }
        } else {
            // Without an overdue state, a single amount row shows the voucher total.
            res.add(new TableItem(type.getType(), getLocalizedString(R.string.voucher_amount), TextFormatUtils.formatMoney(v.getTotalAmount(), true), 1113, true));
        }
        // The status row appears only in detail or code mode and carries flags. Pay is true only
        // for status P with a downloadable PDF, B02 is flagged in detail mode only, and recNo is
        // set to the voucher number in both modes.
        if (showDetail) {
            res.add(new TableItem(type.getType(), getLocalizedString(R.string.user_payment_status), v.getStatusText(isChinese), 1113)
                    .setPay(v.getDownloadPdf() && TextUtils.equals("P", v.getStatus())).setTaxNo(b ? v.getVoucherNo() : null).setRecNo(v.getVoucherNo())
                    .setB02(TextUtils.equals("B02", v.getStatus()))
                    .setNotPayStatus(v.isNotPayStatus()));
        } else {
            if (showCode) {
                res.add(new TableItem(type.getType(), getLocalizedString(R.string.user_payment_status), v.getStatusText(isChinese), 1113).setPay(v.getDownloadPdf() && v.getStatus().equals("P")).setNotPayStatus(v.isNotPayStatus()).setTaxNo(b ? v.getVoucherNo() : null).setRecNo(v.getVoucherNo()));
            }
        }
        // The address row is added only for land rent, housing and special tax.
        if (!TextUtils.isEmpty(v.getAddress()) && (type.equals(TaxType.LandRentTax) || type.equals(TaxType.HousingTax) || type.equals(TaxType.SpecialTax))) {
            res.add(new TableItem(type.getType(), getLocalizedString(R.string.user_location), v.getAddress(), 1113));
        }
        // The electronic-tax row shows the checkin label as its value and stores the voucher
        // number through setRecNo.
        if(showElectronic && type.equals(TaxType.SalesTax)){
            res.add(new TableItem(type.getType(), getLocalizedString(R.string.electronic_tax), getLocalizedString(R.string.checkin), 1113).setElectronic(true).setRecNo(v.getVoucherNo()));
        }
        return res;
    }

}
