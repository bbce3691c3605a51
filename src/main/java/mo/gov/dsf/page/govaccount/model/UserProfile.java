/*
 * Personal account profile built on BaseProfile: mostly plain string and boolean fields with
 * getters and setters, a list of PersonalIdentify documents, and two derived answers. getAge
 * parses the birthday as yyyy-MM-dd and turns it into completed years, falling back to 0. isUnica
 * compares userType against "unica" ignoring case. As in GovEntityProfile, the constructor passes
 * the account type to setAccountType while getAccountType returns the literal directly. Every
 * boolean flag starts false, so a flag never set reads as false.
 */
package mo.gov.dsf.page.govaccount.model;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 個人用戶資料
 *
 */
public class UserProfile extends BaseProfile {

	private static final long serialVersionUID = 4017104300443174124L;

	/**
	 * 同意時間
	 */
	private String agreeTime;


	/**
	 * 出生日期
	 */
	private String birthday;
	
	/**
	 * 用戶賬號或者unica登入賬號
	 */
	private String loginName;
	
	/**
	 * 用戶類型
	 */
	private String userType;
	
	private String uid;
	
	private String firstName;
	
	private String mobile;
	
	/**
	 * 性别
	 */
	private String gender;
	
	/**
	 * 首選語言
	 */
	private String preferredLanguage;
	
	/**
	 * 是否激活状态
	 */
	private boolean isActive = false;

	/**
	 * 是否超級管理員
	 */
	private boolean isSuperuser = false;
	
	/**
	 * 是否后台用戶
	 */
	private boolean isStaff = false;
	
	/**
	 * 验证状态
	 */
	private boolean verified = false;


	/* 證件簽發地 */
	private String identityIssuePlace;


	/**
	 * Holds whatever list reference setIdentityDocs received, and is null until that setter is
	 * called.
	 */
	private List<PersonalIdentify> identityDocs;



	private String departmentCode;


	private String departmentAlias;

	public String getDepartmentCode() {
		return departmentCode;
	}

	public String getDepartmentAlias() {
		return departmentAlias;
	}

	public void setDepartmentCode(String departmentCode) {
		this.departmentCode = departmentCode;
	}

	public void setDepartmentAlias(String departmentAlias) {
		this.departmentAlias = departmentAlias;
	}

	public void setIdentityDocs(List<PersonalIdentify> identityDocs) {
		this.identityDocs = identityDocs;
	}

	public List<PersonalIdentify> getIdentityDocs() {
		return identityDocs;
	}

	private String otpChannel;

	private String sepbox;

	/**
	 * 是否绑定 Esign
	 */
	private boolean isEsignBind = false;


	public String getIdentityIssuePlace() {
		return identityIssuePlace;
	}

	public void setIdentityIssuePlace(String identityIssuePlace) {
		this.identityIssuePlace = identityIssuePlace;
	}


	/**
	 * Stores "Personal" in the base class; getAccountType below returns the same literal without
	 * reading it back.
	 */
	public UserProfile() {
		setAccountType("Personal");
	}
	

	@Override
	public String getAccountType() {
		return "Personal";
	}

	/**
	 * 根据出生日期获取年龄
	 * @return
	 */
	public int getAge() {
		String birth = getBirthday();
		// A null or empty birthday returns 0 without attempting to parse.
		if (TextUtils.isEmpty(birth)) {
			return 0;
		}

		try {
			// A new formatter per call. parse throws ParseException when the text does not start
			// in yyyy-MM-dd form, and the catch below turns that into 0.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date birthDate = sdf.parse(birth);

			// Both calendars use the default time zone, so the month and day comparison happens in
			// local time.
			Calendar today = Calendar.getInstance();
			Calendar birthDay = Calendar.getInstance();
			birthDay.setTime(birthDate);

			// The year difference is reduced by one until this year's birthday is reached.
			int years = (today.get(Calendar.YEAR) - birthDay.get(Calendar.YEAR));
			// Example: with a year difference of 24, the same month in both, a birthday on day 10
			// and today on day 9, the day test holds and the result is 23. On day 10 it stays 24.
			if (today.get(Calendar.MONTH) < birthDay.get(Calendar.MONTH)
					|| (today.get(Calendar.MONTH) == birthDay.get(Calendar.MONTH)
					&& today.get(Calendar.DAY_OF_MONTH) < birthDay.get(Calendar.DAY_OF_MONTH))) {
				years--;
			}

			return years;

		} catch(Exception e) {
			// Any failure reports age 0, the same value as a missing birthday, so callers cannot
			// tell the two cases apart.
			return 0;
		}
	}

	public String getAgreeTime(){
		return agreeTime;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getMobile() {
		return mobile;
	}

	public String getGender() {
		return gender;
	}

	public String getUserType() {
		return userType;
	}

	/**
	 * 用戶是否unica登入賬號
	 * 
	 * @return
	 */
	public boolean isUnica() {
		// A null userType gives false, because the literal is the receiver of equalsIgnoreCase.
		// "UNICA" and "Unica" both give true.
		return "unica".equalsIgnoreCase(userType);
	}

	/**
	 * False unless setVerified(true) has been called.
	 */
	public boolean isVerified() {
		return verified;
	}

	public String getPreferredLanguage() {
		return preferredLanguage;
	}

	public boolean isActive() {
		return isActive;
	}

	public boolean isSuperuser() {
		return isSuperuser;
	}

	public boolean isStaff() {
		return isStaff;
	}
	
	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}

	public String getSepbox() {
		return sepbox;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getOtpChannel() {
		return otpChannel;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	public void setPreferredLanguage(String preferredLanguage) {
		this.preferredLanguage = preferredLanguage;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public void setSuperuser(boolean isSuperuser) {
		this.isSuperuser = isSuperuser;
	}

	public void setStaff(boolean isStaff) {
		this.isStaff = isStaff;
	}

	public void setSepbox(String sepbox) {
		this.sepbox = sepbox;
	}

	public void setOtpChannel(String otpChannel) {
		this.otpChannel = otpChannel;
	}

	/**
	 * Starts false and changes only through setEsignBind.
	 */
	public boolean isEsignBind() {
		return isEsignBind;
	}

	public void setEsignBind(boolean isEsignBind) {
		this.isEsignBind = isEsignBind;
	}

	public void setAgreeTime(String agreeTime) {
		this.agreeTime = agreeTime;
	}
}
