/*
 * Static text helpers for validation by regular expressions, display formatting and URL building
 * or parsing. The class holds no fields, so each call depends only on its arguments, the device
 * locale, the current date or the application context. A few methods chain together:
 * formatMoney(String) delegates with a dollar sign, the map URL and year-list overloads funnel
 * into one worker each, and formatName relies on isChinese, which in turn relies on isLetterDigit.
 * Several methods call String methods on their argument with no null check.
 */
package mo.gov.dsf.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatUtils {

    // 是否為 XML 合法字符
    public static boolean isXmlChar(char c) {
        // A char in the surrogate range 0xD800–0xDFFF, 0xFFFE, 0xFFFF, or a control code other
        // than 0x00, tab, LF and CR falls outside every range.
        return c == 0x00 || c == 0x09 || c == 0x0A || c == 0x0D || (c >= 0x20 && c <= 0xD7FF)
                || (c >= 0xE000 && c <= 0xFFFD) || (c >= 0x10000 && c <= 0x10FFFF);
    }

    /**
     * Returns true at the first char of any argument that fails isXmlChar. Emoji outside the Basic
     * Multilingual Plane are stored as surrogate pairs, so their first unit already triggers this.
     * Control characters trigger it too.
     */
    public static boolean containsEmoji(String... strings) {
        for (String source : strings){
            int len = source.length();
            for (int i = 0; i < len; i++) {
                char codePoint = source.charAt(i);
                if (!isXmlChar(codePoint)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 添加所属語言到url中
     * @param url
     */
    public static String addLanguageParam(Context context, String url) {
        // Appends "C" for Chinese locales and "E" otherwise, joined with "&" or "?" depending on
        // whether a query string exists. An existing language= parameter is detected only when the
        // URL already contains "?".
        boolean isZh = LocaleUtils.isZH(context);
        String language = isZh ? "C" : "E";
        if (url.contains("?")) {
            if (url.contains("language=")) {
                return url;
            }
            return url + "&language=" + language;
        } else {
            return url + "?language=" +language;
        }
    }

    /**
     * Builds "dd/MM" text in which only the day is zero-padded, e.g. month "3" and day "5" give
     * "05/3". A non-integer day throws before anything is appended, so the result is "".
     */
    public static String appendDate(String month, String day) {
        // dd/MM
        StringBuffer sb = new StringBuffer();
        try {
            int d = Integer.valueOf(day);
            if (d < 10) {
                sb.append("0");
            }
            sb.append(day);
            sb.append("/");
            sb.append(month);
        } catch (Exception e) {
        }
        return sb.toString();
    }

    /**
     * 是否是纯字母和数字
     * @param value
     * @return
     */
    public static boolean isLetterDigit(String value) {
        String regex = "^[a-z0-9A-Z]+$";
        return value.matches(regex);
    }

    /**
     * 檢查郵箱地址
     * @param email
     * @return
     */
    public static boolean checkEmail(String email) {
        boolean flag = false;
        try {
            // The local part is alphanumeric runs joined by single '-' or '.' and ending
            // alphanumeric. The domain is labels with at most one inner hyphen each, then two or
            // more letters. Any exception, such as one from null input, yields false.
            String check = "^([a-z0-9A-Z]+[-\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(email);
            flag = matcher.matches();
        }catch(Exception e){
            flag = false;
        }
        return flag;
    }

    /**
     * 檢查電話號碼
     * @param phone
     * @return
     */
    public static boolean checkPhone(String phone) {
        boolean flag = false;
        try {
            // Requires exactly eight digits starting with 6, e.g. "61234567" passes while
            // "51234567" and "6123456" fail.
            String check = "^6[0-9]{7}$";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(phone);
            flag = matcher.matches();
        }catch(Exception e){
            flag = false;
        }
        return flag;
    }

    /**
     * 檢查字符串是否符合規則
     * @param stringRule
     * @return
     */
    public static boolean checkStringRule(String stringRule, String string) {
        boolean flag = false;
        try {
            // The first argument is a regex that must match the whole second string. An invalid
            // pattern throws PatternSyntaxException, which is caught and reported as false.
            Pattern regex = Pattern.compile(stringRule);
            Matcher matcher = regex.matcher(string);
            flag = matcher.matches();
        }catch(Exception e){
            flag = false;
        }
        return flag;
    }

    /**
     * 檢查登錄賬戶和密碼是否符合要求
     * 8-20 位，以英文字母開頭，以英文字母或數字結尾，中間可為字母、數字、點【.】或底線【_】，
     * 點或底線不能連續出現兩次，也不能連續出現底線和點。
     * @return
     */
    public static boolean checkUsernameOrPassword(String usernameOrPassword) {
        // The middle class [.\w] allows letters, digits, underscore and dot. Adding the fixed
        // first and last characters gives a total length of 8–20, e.g. "a1234567" passes and
        // "1abcdefg" fails on its first character.
        boolean starrAndEnd = usernameOrPassword.matches("^[a-zA-Z][.\\w]{6,18}[0-9A-Za-z]$");
        boolean flag = false;
        // Any adjacent pair of dots or underscores rejects an otherwise valid value, e.g.
        // "abc._defg".
        String[] forbidItems = new String[]{"._","_.","__","..",};
        if (starrAndEnd){
            flag = true;
            for (String forbidItem : forbidItems){
                if (usernameOrPassword.contains(forbidItem)){
                    flag = false;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * 稅號加上“-”
     * @param taxNo
     * @return
     */
    public static String formatTaxNo(String taxNo) {
        if (TextUtils.isEmpty(taxNo)) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        char[] chars;
        // Keeps at most 13 characters and puts a dash before positions 4, 6 and 12. So
        // "1234567890123" becomes "1234-56-789012-3", and "12345" becomes "1234-5".
        if (taxNo.length() > 13) {
            chars = taxNo.substring(0, 13).toCharArray();
        } else {
            chars = taxNo.toCharArray();
        }
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if(i == 4 || i == 6 || i == 12 || i == 13) {
                stringBuffer.append("-");
            }
            stringBuffer.append(c);
        }
        return stringBuffer.toString();
    }

    public static boolean isIncomeTax(String taxNo) {
        if (TextUtils.isEmpty(taxNo)) {
            return false;
        }
        // Marks income tax when indexes 4–5 hold "02", the pair that formatTaxNo sets between its
        // first two dashes.
        if (taxNo.length() >= 13) {
            String startValue = "02";
            return taxNo.startsWith(startValue, 4);
        }
        return false;
    }

    public static String formatMoney(String money) {
        return formatMoney(money, true);
    }

    /**
     * 金錢格式
     * @param money
     * @return
     */
    public static String formatMoney(String money, boolean addDollar) {
        if (TextUtils.isEmpty(money)) {
            return "";
        }
        // Formats the absolute value so that the "$" comes before the digits and the sign can be
        // put back in front, e.g. "-1234.5" becomes "-$1,234.50". Non-numeric text makes the
        // BigDecimal constructor throw NumberFormatException.
        BigDecimal cleanValue = new BigDecimal(money).abs();
        // The en-US instance fixes comma grouping and a dot decimal point whatever the device
        // locale. The pattern forces two decimals with DecimalFormat's default half-even rounding.
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "US"));
        df.applyPattern("#,###,###,###,###,###,##0.00");
        String moneyValue = df.format(cleanValue);
        if (addDollar) {
            moneyValue = "$"+moneyValue;
        }
        // The sign comes from the input text, so "-0.001" shows as "-$0.00".
        if (money.startsWith("-") && !moneyValue.startsWith("-")) {
            moneyValue = "-" + moneyValue;
        }
        return moneyValue;
    }

    /**
     * 檢查是否含有中文
     * @param string
     * @return
     */
    public static boolean isContainChinese(String string){
        // Looks anywhere in the string for one character in U+4E00–U+9FA5. Other CJK blocks and
        // CJK punctuation don't match.
        Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher matcher = pattern.matcher(string);
        return matcher.find();
    }

    /**
     * 拼接项目符号
     * @return
     */
    public static String formatMemoOl(String... info) {
        // Inserts each argument as is, so ("a","b") gives "<ol><li>a</li><li>b</li></ol>" and any
        // markup in an argument stays live.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<ol>");
        for (String detail : info){
            stringBuffer.append("<li>");
            stringBuffer.append(detail);
            stringBuffer.append("</li>");
        }
        stringBuffer.append("</ol>");
        return stringBuffer.toString();
    }

    public static String replaceSpace(String value){
        // Removes ASCII spaces and full-width U+3000 spaces anywhere in the string. The trim then
        // strips only other leading or trailing whitespace such as tabs.
        return value.replaceAll(" ", "").replaceAll("　", "").trim();
    }

    public static String getGoogleMapUrl(String lat, String lng, String address) {
        return getGoogleMapUrl(lat +","+ lng, address);
    }

    public static String getGoogleMapUrl(String latLng, String address) {
        // Strips all spaces from the address before putting it after the coordinates, then
        // URL-encodes the whole query, e.g. "22.1,113.5" with an empty address gives
        // query=22.1%2C113.5.
        address = address.replaceAll(" ", "");
        String addressValue;
        if (TextUtils.isEmpty(address)) {
            addressValue = latLng;
        } else {
            addressValue = latLng + "," + address;
        }
        String url;
        try {
            url = "https://www.google.com/maps/search/?api=1&query=" + URLEncoder.encode(addressValue, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // The fallback drops the address and uses the raw coordinates.
            url = "https://www.google.com/maps/search/?api=1&query="+ latLng;
            e.printStackTrace();
        }
        return url;
    }

    public static String formatMBSize(long byteSize){
        // Always reports in MB, with no decimal above 100. For example, 157286400 bytes gives "150
        // MB" and 1572864 bytes gives "1.5 MB". The separator follows the default locale.
        float megaBytes = (float) byteSize / (1024 * 1024);
        if (megaBytes > 100) {
            return String.format("%.0f MB", megaBytes);
        }
        return String.format("%.1f MB", megaBytes);
    }

    public static String formatSize(long size) {
        // Picks the largest 1024-based unit the size reaches, and drops the decimal above 100 for
        // MB and KB. For example, 1536 gives "1.5 KB", 204800 gives "200 KB" and 500 gives "500
        // B".
        if (size >= (1024 * 1024 * 1024)) {
            float gb = (float) size / (1024 * 1024 * 1024);
            return String.format("%.1f GB", gb);
        }
        if (size >= (1024 * 1024)) {
            float mb = (float) size / (1024 * 1024);
            if (mb > 100) {
                return String.format("%.0f MB", mb);
            }
            return String.format("%.1f MB", mb);
        }
        if (size >= 1024) {
            float kb = (float) size / 1024;
            if (kb > 100) {
                return String.format("%.0f KB", kb);
            }
            return String.format("%.1f KB", kb);
        }
        return String.format( "%d B", size);
    }

    public static List<String> getSixYearAgo() {
        return getYearAgo(6);
    }

    public static List<String> getYearAgo(int count) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int currentYear = calendar.get(Calendar.YEAR); // 今年的年份
        return getYearAgo(currentYear, count);
    }

    public static List<String> getYearAgo(int dateTime, int interval) {
        List<String> yearList = new ArrayList<>();
        // Counts down from the given year, e.g. (Y, 3) yields Y, Y-1 and Y-2 as strings. An
        // interval of zero or less yields an empty list.
        for (int i = 0; i < interval; i++) {
            yearList.add(String.valueOf(dateTime - i));
        }
        return yearList;
    }

    /**
     * 获取url中的参数
     * @param url
     * @param parameName
     * @return
     */
    public static String getParamByUrl(String url, String parameName) {
        // The added "&" gives the last parameter the same "name=value&" shape as the others.
        String paramUrl = url + "&";
        // The parameter must follow "?" or "&" (optionally with "#"), and its value may hold only
        // ASCII letters and digits, otherwise the result is null. For example, "a?id=12&b=3" with
        // "id" gives "12".
        String regex = "(\\?|&){1}#{0,1}"+parameName+"=[a-zA-Z0-9]*(&{1})";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(paramUrl);
        if(matcher.find()){
            String matchParam = matcher.group(0);
            String[] split = matchParam.split("=");
            String matchValue = split[1].replace("&","");
            return matchValue;
        }else{
            return null;
        }
    }

    /**
     * 是否是中文
     * @param value
     * @return
     */
    public static boolean isChinese(String value){
        // Empty text counts as Chinese. Otherwise only the first character is tested, and anything
        // but an ASCII letter or digit, punctuation included, counts as Chinese.
        if (TextUtils.isEmpty(value)){
            return true;
        }
        String firstString = String.valueOf(value.charAt(0));
        return !isLetterDigit(firstString);
    }

    public static boolean isNumeric(String value) {
        // Because "*" allows zero digits, "" counts as numeric, while signs and decimal points
        // fail.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(value).matches();
    }

    public static String formatName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // For Chinese names, lengths 2 and 3 hide the second character ("一二" gives "一*", "一二三"
        // gives "一*三"). Longer names keep the first character plus two stars ("一二三四" gives "一**"),
        // and a single character is returned unchanged.
        if (isChinese(name)) {
            StringBuffer stringBuffer = new StringBuffer();
            int length = name.length();
            char[] nameChars = name.toCharArray();
            for (int i = 0; i < nameChars.length; i++){
                if (length == 2 || length == 3){
                    if (i == 1){
                        stringBuffer.append("*");
                    } else {
                        stringBuffer.append(nameChars[i]);
                    }
                } else if (length > 3) {
                    if (i > 2) break;
                    stringBuffer.append(i == 0 ? nameChars[i]:"*");
                } else {
                    return name;
                }

            }
            name = stringBuffer.toString();

        } else if(name.indexOf(" ") > -1) {
            // Keeps the first word and replaces the rest with one star, e.g. "Ab Cd Ef" gives "Ab
            // *". Names without a space are returned unchanged.
            name = name.split(" ")[0]+" *";
        }
        return name;
    }

}
