/*
 * Holds the data of one tax voucher, mostly as strings, and turns parts of it into display values.
 * Address text follows the app's current locale, while status and heading text take a language
 * flag from the caller. Amounts are decimal strings that are added with BigDecimal. Payment state
 * comes from the status code read together with the overdue flag. A voucher can hold a second
 * voucher, whose total getTotalAmountWithSecond adds to its own.
 */
package mo.gov.dsf.page.tax_payment.tax.adapter;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import mo.gov.dsf.R;
import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.common.utils.DateUtils;
import mo.gov.dsf.common.utils.LocaleUtils;
import mo.gov.dsf.common.utils.TextFormatUtils;
import mo.gov.dsf.page.tax_payment.tax.TaxStatus;
import mo.gov.dsf.page.tax_payment.tax.TaxType;

import tax.payment.TaxManager;

/**
 * Plain bean filled through its setters; it implements Serializable, so every field type,
 * including the nested HouseTaxCode and the linked second voucher, must also be Serializable for
 * Java serialization of the whole object to work.
 */
public class Voucher implements Serializable {

	private int year;//年份

	/**
	 * Read by isOverdue, and it is also the value that isPaid and isOverDueB06 return once their
	 * status test passes, so it carries meaning beyond a plain overdue marker.
	 */
	private boolean overdue;

	private String type;//稅種

	private String paidDate;//支付日期

	private String voucherNo;//稅務單編號

	/**
	 * Status code compared as a string: "A" in isPaid, the TaxStatus.B06 code in isOverDueB06, and
	 * a fixed list of codes in isNotPayStatus.
	 */
	private String status;//稅款狀態

	private String statusCn;

	private String statusPt;

	private String statusEn;

	private String addressCn1;

	private String addressCn2;

	private String addressCn3;

	private String addressCn4;

	private String addressCn5;

	private String addressPt1;

	private String addressPt2;

	private String addressPt3;

	private String addressPt4;

	private String addressPt5;

	private String rentCode;

	private String penaltyAmount;//违约金

	private String interestAmount;//利息

	private String principalAmount;//本金

	private String payTotalAmount;//税款合计

	private String payYear;//所属公历年

	private String payMonth;//所属公历月

	private String codeExt;//編碼

	private String codePeriod;//編碼

	private String codeTaxType;//編碼

	private String codeYear;//編碼

	private String codeIndex;//編碼

	private String paymentSit;

	private String taxHeading;

	private String businessNameCn;

	private String businessNamePt;

	private String taxNo;

	private String onlineLastDate;//截止日期

	private String timestamp;

	private String seloAmount;//印花稅

	private String seloAmountX;

	private String seloContratoAmount;//印花稅

	private String seloContratoAmountX;

	private String principalAmountX;

	private String penaltyAmountX;

	private String interestAmountX;

	private String group;

	private String codeType;

	private String renewalRange;//更新范围

	private String industrialNo;//工商登记编号

	private String industrialNoExt;

	/**
	 * Nested holder of house tax code parts; this class only stores and returns it.
	 */
	private HouseTaxCode houseTaxCode;

	private Boolean specialTax;//特別稅

	/**
	 * Optional linked voucher; when it is set, getTotalAmountWithSecond adds its total to this
	 * one.
	 */
	private Voucher secondVoucher;

	public Voucher() {

	}

	/**
	 * Builds both the Chinese and the Portuguese address text on every call, then returns the one
	 * that matches the current locale.
	 */
	public String getAddress() {

		// The locale is read from the application context at call time, so the same object returns
		// a different text after a language change.
		boolean showCN = LocaleUtils.isZH(CustomApplication.getCurrentContext());

		StringBuffer  str = new StringBuffer();
		// The Chinese text starts with part 5 and then part 1 on the same line with no separator;
		// parts 2, 3 and 4 each follow on a new line, and empty or null parts are skipped.
		if(!TextUtils.isEmpty(addressCn5)){
			str.append(addressCn5);
		}
		if(!TextUtils.isEmpty(addressCn1)){
			str.append(addressCn1);
		}

		if (!TextUtils.isEmpty(addressCn2)) {
			str.append("\n" + addressCn2);
		}

		if (!TextUtils.isEmpty(addressCn3)) {
			str.append("\n" + addressCn3);
		}

		if (!TextUtils.isEmpty(addressCn4)) {
			str.append("\n" + addressCn4);
		}

		// The Portuguese text uses parts 1 to 5 in order, each after the first on its own line;
		// for example, parts 1 and 3 set with the rest empty give part 1, a line break, then part
		// 3.
		StringBuffer strPt = new StringBuffer();
		if(!TextUtils.isEmpty(addressPt1)){
			strPt.append(addressPt1);
		}
		if (!TextUtils.isEmpty(addressPt2)) {
			strPt.append("\n" + addressPt2);
		}

		if (!TextUtils.isEmpty(addressPt3)) {
			strPt.append("\n" + addressPt3);
		}

		if (!TextUtils.isEmpty(addressPt4)) {
			strPt.append("\n" + addressPt4);
		}

		if (!TextUtils.isEmpty(addressPt5)) {
			strPt.append("\n" + addressPt5);
		}

		// Any locale that is not Chinese gets the Portuguese text; no English address exists.
		if (showCN) {

			return str.toString();

		} else {

			return strPt.toString();

		}
	}

	public String getAddressCn1() {
		return addressCn1;
	}

	public String getAddressCn2() {
		return addressCn2;
	}

	public String getAddressCn3() {
		return addressCn3;
	}

	public String getAddressCn4() {
		return addressCn4;
	}

	public String getAddressCn5() {
		return addressCn5;
	}

	public String getAddressPt1() {
		return addressPt1;
	}

	public String getAddressPt2() {
		return addressPt2;
	}

	public String getAddressPt3() {
		return addressPt3;
	}

	public String getAddressPt4() {
		return addressPt4;
	}

	public String getAddressPt5() {
		return addressPt5;
	}

	public String getBusinessNameCn() {
		return businessNameCn;
	}

	public String getBusinessNamePt() {
		return businessNamePt;
	}

	public String getCodeExt() {
		return codeExt;
	}

	public String getCodeIndex() {
		return codeIndex;
	}

	public String getCodePeriod() {
		return codePeriod;
	}

	public String getCodeTaxType() {
		return codeTaxType;
	}

	public String getCodeType() {
		return codeType;
	}

	public String getCodeYear() {
		return codeYear;
	}

	public Boolean getDownloadPdf() {
		return downloadPdf;
	}

	public String getGroup() {
		return group;
	}

	public HouseTaxCode getHouseTaxCode() {
		return houseTaxCode;
	}

	public String getIndustrialNo() {
		return industrialNo;
	}

	public String getIndustrialNoExt() {
		return industrialNoExt;
	}

	public String getInterestAmount() {
		return interestAmount;
	}

	public String getInterestAmountX() {
		return interestAmountX;
	}

	public String getOnlineLastDate() {
		return onlineLastDate;
	}

	/**
	 * Adds principal, stamp duty and contract stamp duty. Each empty or null value counts as "0",
	 * so "100.5", "20" and "" give "120.5". A non-numeric string makes the BigDecimal constructor
	 * throw NumberFormatException. Penalty and interest amounts are not part of this sum.
	 */
	public String getOverAmount(){
		BigDecimal p = new BigDecimal(TextUtils.isEmpty(principalAmount)?"0":principalAmount);
		BigDecimal s = new BigDecimal(TextUtils.isEmpty(seloAmount)?"0":seloAmount);
		BigDecimal c = new BigDecimal(TextUtils.isEmpty(seloContratoAmount)?"0":seloContratoAmount);
		// BigDecimal addition keeps exact decimals and the largest scale of its inputs, so "1.50"
		// plus "2" gives "3.50".
		return p.add(s).add(c).toString();
	}

	public String getPaidDate() {
		return paidDate;
	}

	public String getPayMonth() {
		return payMonth;
	}

	public String getPayTotalAmount() {
		return payTotalAmount;
	}

	public String getPayYear() {
		return payYear;
	}

	public String getPaymentSit() {
		return paymentSit;
	}

	public String getPenaltyAmount() {
		return penaltyAmount;
	}

	public String getPenaltyAmountX() {
		return penaltyAmountX;
	}

	public String getPrincipalAmount() {
		return principalAmount;
	}

	public String getPrincipalAmountX() {
		return principalAmountX;
	}

	/**
	 * Expects two dates in yyyyMMdd format joined with no separator and turns them into
	 * "dd/MM/yyyy-dd/MM/yyyy".
	 */
	public String getRenewalRange() {
		// Null, empty, or at most eight characters (a single date or less) is returned unchanged,
		// with no reformatting.
		if (TextUtils.isEmpty(renewalRange) || renewalRange.length() <= 8) {

			return renewalRange;

		} else {

			// The first eight characters are the start date, and everything after them is taken as
			// the end date.
			String sDate = renewalRange.substring(0, 8);//起始时间
			String eDate = renewalRange.substring(8);//終止时间

			Date date = DateUtils.parseDate(sDate, "yyyyMMdd");

			Date date2 = DateUtils.parseDate(eDate, "yyyyMMdd");

			// How an unparsable part comes out depends on DateUtils.parseDate and formatDate.
			return DateUtils.formatDate(date, "dd/MM/yyyy") + "-" + DateUtils.formatDate(date2, "dd/MM/yyyy");

		}

	}

	public String getRentCode() {
		return rentCode;
	}

	public Voucher getSecondVoucher() {
		return secondVoucher;
	}

	public String getSeloAmount() {
		return seloAmount;
	}

	public String getSeloAmountX() {
		return seloAmountX;
	}

	public String getSeloContratoAmount() {
		return seloContratoAmount;
	}

	public String getSeloContratoAmountX() {
		return seloContratoAmountX;
	}

	public Boolean getSpecialTax() {
		return specialTax;
	}

	public String getStatus() {
		return status;
	}

	public String getStatusCn() {
		return statusCn;
	}

	public String getStatusEn() {
		return statusEn;
	}

	public String getStatusPt() {
		return statusPt;
	}

	/**
	 * Returns the shared resource string whenever isPaid is true. Otherwise it returns the Chinese
	 * or the Portuguese status supplied with the voucher; statusEn is never used here.
	 */
	public String getStatusText(boolean showChinese){

		if(isPaid()) {

			// Read from the application instance, so the text follows the app's resources and not
			// the per-voucher status fields.
			return CustomApplication.getInstance().getString(R.string.voucher_paid_overdue);

		}else{

			// May return null if the chosen status text was never set.
			return showChinese ? statusCn : statusPt;

		}
	}

	/**
	 * Empty or null heading gives "", so callers never get null from this method.
	 */
	public String getTaxHeading(boolean showChinese) {

		if(TextUtils.isEmpty(taxHeading)){
			return "";
		}

		// The Chinese view shows the heading as stored; the other language passes it through
		// TextFormatUtils.formatName.
		return showChinese ? taxHeading : TextFormatUtils.formatName(taxHeading);

	}

	public String getTaxNo() {
		return taxNo;
	}

	/**
	 * Maps the stored type code through TaxManager, so the result depends entirely on that lookup
	 * for the code in "type".
	 */
	public TaxType getTaxType() {
		return TaxManager.getTaxType(type);
	}

	public String getTimestamp() {
		return timestamp;
	}

	/**
	 * 总金额
	 */
	public String getTotalAmount() {
		return getPayTotalAmount();
	}

	/**
	 * 总金额带第2期的
	 */
	public String getTotalAmountWithSecond() {
		// Only one level is followed: the second voucher's own second voucher is not added.
		if(getSecondVoucher() != null){
			// Both payTotalAmount values must be numeric strings; null or empty makes the
			// BigDecimal constructor throw. For example "300" and "200.50" give "500.50".
			return new BigDecimal(getTotalAmount()).add(new BigDecimal(getSecondVoucher().getTotalAmount())).toString();
		}else{
			return getTotalAmount();
		}
	}

	public String getType() {
		return type;
	}

	public String getVoucherNo() {
		return voucherNo;
	}

	public int getYear() {
		return year;
	}

	/**
	 * Whether a PDF exists for this voucher; a Boolean object, so it stays null until set.
	 */
	private Boolean downloadPdf;  //是否存在pdf

	/**
	 * True when the status is one of seven listed codes. A null or unlisted status gives false,
	 * since HashSet.contains accepts null. The set is rebuilt on every call.
	 */
	public Boolean isNotPayStatus(){
		Set<String> s = new HashSet<>();

		// Includes B06, the code that isOverDueB06 also checks.
		String[] sArr = new String[] { "B01",
				"B04",
				"B05",
				"B06",
				"B07",
				"E", "B08" };

		s.addAll(Arrays.asList(sArr));

		return s.contains(status);
	}

	/**
	 * Gives the overdue flag only for the B06 status; for any other status or a null one it
	 * returns false.
	 */
	public boolean isOverDueB06(){
		if(!TextUtils.isEmpty(status) && status.equals(TaxStatus.B06.getStatus())){
			return overdue;
		}
		return false;
	}

	public boolean isOverdue() {
		return overdue;
	}

	/**
	 * True only when the status is exactly "A" and the overdue flag is set; status "A" with the
	 * flag cleared gives false. getStatusText depends on this.
	 */
	public boolean isPaid() {
		// The emptiness check comes first, so a null status reaches the return false path instead
		// of calling equals.
		if (!TextUtils.isEmpty(status) && status.equals("A")) {
			return overdue;
		}

		return false;
	}

	public void setAddressCn1(String addressCn1) {
		this.addressCn1 = addressCn1;
	}

	public void setAddressCn2(String addressCn2) {
		this.addressCn2 = addressCn2;
	}

	public void setAddressCn3(String addressCn3) {
		this.addressCn3 = addressCn3;
	}

	public void setAddressCn4(String addressCn4) {
		this.addressCn4 = addressCn4;
	}

	public void setAddressCn5(String addressCn5) {
		this.addressCn5 = addressCn5;
	}

	public void setAddressPt1(String addressPt1) {
		this.addressPt1 = addressPt1;
	}

	public void setAddressPt2(String addressPt2) {
		this.addressPt2 = addressPt2;
	}

	public void setAddressPt3(String addressPt3) {
		this.addressPt3 = addressPt3;
	}

	public void setAddressPt4(String addressPt4) {
		this.addressPt4 = addressPt4;
	}

	public void setAddressPt5(String addressPt5) {
		this.addressPt5 = addressPt5;
	}

	public void setBusinessNameCn(String businessNameCn) {
		this.businessNameCn = businessNameCn;
	}

	public void setBusinessNamePt(String businessNamePt) {
		this.businessNamePt = businessNamePt;
	}

	public void setCodeExt(String codeExt) {
		this.codeExt = codeExt;
	}

	public void setCodeIndex(String codeIndex) {
		this.codeIndex = codeIndex;
	}

	public void setCodePeriod(String codePeriod) {
		this.codePeriod = codePeriod;
	}

	public void setCodeTaxType(String codeTaxType) {
		this.codeTaxType = codeTaxType;
	}

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

	public void setCodeYear(String codeYear) {
		this.codeYear = codeYear;
	}

	public void setDownloadPdf(Boolean downloadPdf) {
		this.downloadPdf = downloadPdf;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public void setHouseTaxCode(HouseTaxCode houseTaxCode) {
		this.houseTaxCode = houseTaxCode;
	}

	public void setIndustrialNo(String industrialNo) {
		this.industrialNo = industrialNo;
	}

	public void setIndustrialNoExt(String industrialNoExt) {
		this.industrialNoExt = industrialNoExt;
	}

	public void setInterestAmount(String interestAmount) {
		this.interestAmount = interestAmount;
	}

	public void setInterestAmountX(String interestAmountX) {
		this.interestAmountX = interestAmountX;
	}

	public void setOnlineLastDate(String onlineLastDate) {
		this.onlineLastDate = onlineLastDate;
	}

	public void setOverdue(boolean overdue) {
		this.overdue = overdue;
	}

	public void setPaidDate(String paidDate) {
		this.paidDate = paidDate;
	}

	public void setPayMonth(String payMonth) {
		this.payMonth = payMonth;
	}

	public void setPayTotalAmount(String payTotalAmount) {
		this.payTotalAmount = payTotalAmount;
	}

	public void setPayYear(String payYear) {
		this.payYear = payYear;
	}

	public void setPaymentSit(String paymentSit) {
		this.paymentSit = paymentSit;
	}

	public void setPenaltyAmount(String penaltyAmount) {
		this.penaltyAmount = penaltyAmount;
	}

	public void setPenaltyAmountX(String penaltyAmountX) {
		this.penaltyAmountX = penaltyAmountX;
	}

	public void setPrincipalAmount(String principalAmount) {
		this.principalAmount = principalAmount;
	}

	public void setPrincipalAmountX(String principalAmountX) {
		this.principalAmountX = principalAmountX;
	}

	public void setRenewalRange(String renewalRange) {
		this.renewalRange = renewalRange;
	}

	public void setRentCode(String rentCode) {
		this.rentCode = rentCode;
	}

	/**
	 * Links the second voucher used in total calculation; passing null removes the link.
	 */
	public void setSecondVoucher(Voucher secondVoucher) {
		this.secondVoucher = secondVoucher;
	}

	public void setSeloAmount(String seloAmount) {
		this.seloAmount = seloAmount;
	}

	public void setSeloAmountX(String seloAmountX) {
		this.seloAmountX = seloAmountX;
	}

	public void setSeloContratoAmount(String seloContratoAmount) {
		this.seloContratoAmount = seloContratoAmount;
	}

	public void setSeloContratoAmountX(String seloContratoAmountX) {
		this.seloContratoAmountX = seloContratoAmountX;
	}

	public void setSpecialTax(Boolean specialTax) {
		this.specialTax = specialTax;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusCn(String statusCn) {
		this.statusCn = statusCn;
	}

	public void setStatusEn(String statusEn) {
		this.statusEn = statusEn;
	}

	public void setStatusPt(String statusPt) {
		this.statusPt = statusPt;
	}

	public void setTaxHeading(String taxHeading) {
		this.taxHeading = taxHeading;
	}

	public void setTaxNo(String taxNo) {
		this.taxNo = taxNo;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVoucherNo(String voucherNo) {
		this.voucherNo = voucherNo;
	}

	public void setYear(int year) {
		this.year = year;
	}

	/**
	 * Static nested holder of house tax code parts. It is static so it carries no reference to an
	 * outer Voucher, and Serializable because Voucher holds one in a field.
	 */
	public static class HouseTaxCode implements Serializable{

		private String codeString;

		private String thirdCodeShow;

		private String firstCode;

		private String secondCode;

		private String thirdCode;

		private String fourthCode;

		private String fourString;

		private String fifthCode;

		private String majorDoor;

		private String string;

		public String getCodeString() {
			return codeString;
		}

		public String getFifthCode() {
			return fifthCode;
		}

		public String getFirstCode() {
			return firstCode;
		}

		public String getFourString() {
			return fourString;
		}

		public String getFourthCode() {
			return fourthCode;
		}

		public String getMajorDoor() {
			return majorDoor;
		}

		public String getSecondCode() {
			return secondCode;
		}

		public String getString() {
			return string;
		}

		public String getThirdCode() {
			return thirdCode;
		}

		public String getThirdCodeShow() {
			return thirdCodeShow;
		}

		public void setCodeString(String codeString) {
			this.codeString = codeString;
		}

		public void setFifthCode(String fifthCode) {
			this.fifthCode = fifthCode;
		}

		public void setFirstCode(String firstCode) {
			this.firstCode = firstCode;
		}

		public void setFourString(String fourString) {
			this.fourString = fourString;
		}

		public void setFourthCode(String fourthCode) {
			this.fourthCode = fourthCode;
		}

		public void setMajorDoor(String majorDoor) {
			this.majorDoor = majorDoor;
		}

		public void setSecondCode(String secondCode) {
			this.secondCode = secondCode;
		}

		public void setString(String string) {
			this.string = string;
		}

		public void setThirdCode(String thirdCode) {
			this.thirdCode = thirdCode;
		}

		public void setThirdCodeShow(String thirdCodeShow) {
			this.thirdCodeShow = thirdCodeShow;
		}
	}

}
