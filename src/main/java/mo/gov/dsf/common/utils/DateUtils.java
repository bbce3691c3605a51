/*
 * Date parsing, formatting and arithmetic on java.util.Date with Calendar and Joda-Time. Text
 * dates are parsed with one of the format patterns, then reformatted to dd/MM/yyyy. Unparsable
 * input is passed back unchanged. Month and day differences come from dateDiff, which counts the
 * end date inclusively, and getMonthDiff turns that into fractional months. Each call builds a
 * fresh SimpleDateFormat.
 */
package mo.gov.dsf.common.utils;

import android.text.TextUtils;

import logging.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DurationFieldType;
import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public final class DateUtils {

    public static final String DATE_FORMAT = "yyyyMMdd";

    /**
     * These patterns are public and not final, so reassigning one changes the result for every
     * method that reads it.
     */
    public static String DefaultFormatDate = "dd/MM/yyyy";
    public static String FormatDate1 = "dd/MM/yyyy  HH:mm:ss";
    public static String FormatDate2 = "yyyy-MM-dd'T'HH:mm:ss";
    public static String FormatDate3 = "yyyyMMddHHmmss";
    public static String FormatDate4 = "yyyy/MM/dd'T'HH:mm:ss";
    public static String FormatDate5 = "yyyy-MM-dd";
    public static String FormatDate6 = "HH:mm";


    /**
     * Null, empty or unparsable yyyyMMdd text gives null.
     */
    public static Date parseCompactDate(String dateStr) {
        if (dateStr != null && !dateStr.isEmpty()) {
            DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
            try {
                return dateFormat.parse(dateStr);
            } catch (ParseException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public static Date addDay(Date date, int amount) {
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(date.getTime());
        cl.add(Calendar.DATE, amount);
        return cl.getTime();
    }

    /**
     * One day is added to end, so both dates count. 2020-01-01 to 2020-01-31 becomes 01-01 to
     * 02-01, i.e. {0, 1, 0}. Either date null gives {0, 0, 0}.
     */
    public static int[] dateDiff(Date begin, Date end) {
        if (begin == null || end == null) {
            return new int[]{0, 0, 0};
        }

        int[] result = new int[3];
        LocalDate beginLdt = LocalDate.fromDateFields(begin);
        LocalDate endLdt = LocalDate.fromDateFields(end).withFieldAdded(DurationFieldType.days(), 1);
        Period p = new Period(beginLdt, endLdt, PeriodType.yearMonthDayTime());

        result[0] = p.getYears();
        result[1] = p.getMonths();
        result[2] = p.getDays();

        return result;
    }

    /**
     * Whole 86,400,000 ms days, truncated toward zero: 36 hours gives 1, and end before begin
     * gives a negative count.
     */
    public static int diffDays(Date begin, Date end) {
        return (int) ((end.getTime() - begin.getTime()) / (1000 * 60 * 60 * 24));
    }

    public static String formatApiDate(String xmlDate) {
        if (!TextUtils.isEmpty(xmlDate)) {
            Date date = parseDate(xmlDate);
            if (date != null) {
                return formatDefaultDate(date);
            }
        }
        return xmlDate;
    }

    public static String formatApiDate2(String xmlDate) {
        if (!TextUtils.isEmpty(xmlDate)) {
            Date date = parseDate(xmlDate, FormatDate5);
            if (date != null) {
                return formatDefaultDate(date);
            }
        }
        return xmlDate;
    }

    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(FormatDate2);
        return format.format(date);
    }

    public static String formatDefaultDate(Date date) {
        return formatDate(date, DefaultFormatDate);
    }

    /**
     * Zero-based day of the year, since startDay is always 1: 1 February gives 32 - 1 = 31. A null
     * date gives 0.
     */
    public static int geDaysSpaceOfYear(Date date) {
        if (date == null) {
            return 0;
        }

        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(date);
        final int currentDay = currentCalendar.get(Calendar.DAY_OF_YEAR);

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.YEAR, currentCalendar.get(Calendar.YEAR));
        startCalendar.set(Calendar.DAY_OF_YEAR, 1);
        final int startDay = startCalendar.get(Calendar.DAY_OF_YEAR);

        return currentDay - startDay;
    }

    public static Date getCurrYearFirst() {
        Calendar currCal = Calendar.getInstance();
        int currentYear = currCal.get(Calendar.YEAR);
        return getYearFirst(currentYear);
    }

    public static Date getCurrYearLast() {
        Calendar currCal = Calendar.getInstance();
        int currentYear = currCal.get(Calendar.YEAR);
        return getYearLast(currentYear);
    }

    /**
     * Returns 0 if either yyyyMMdd string fails to parse or begin falls after end.
     */
    public static double getMonthDiff(String begin, String end) {
        Date beginDate = parseCompactDate(begin);
        Date endDate = parseCompactDate(end);

        return beginDate != null
                && endDate != null
                && !beginDate.after(endDate) ?
                getMonthDiff(beginDate, endDate) : 0;
    }

    public static int getYear(Date date) {
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(date.getTime());
        return cl.get(Calendar.YEAR);
    }

    /**
     * clear() resets every field first, so the result is 1 January 00:00:00.000 of that year in
     * the default time zone.
     */
    public static Date getYearFirst(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        return calendar.getTime();
    }

    /**
     * roll moves day 1 back to the last day of the year without changing the year, giving 31
     * December 00:00.
     */
    public static Date getYearLast(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.roll(Calendar.DAY_OF_YEAR, -1);
        return calendar.getTime();
    }

    public static Date parseDate(String dateStr) {
        return parseDate(dateStr, FormatDate2);
    }

    /**
     * A parse failure is logged and gives null. DateFormat.parse reads only a leading match, so
     * trailing text after the pattern is ignored.
     */
    public static Date parseDate(String dateStr, String format) {
        DateFormat dateFormat = new SimpleDateFormat(format);
        try {
            return dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            Logger.d("parseDate", e.getMessage());
        }
        return null;
    }

    public static String formatDate(Date date, String format) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * Years times 12 plus months, plus leftover days as a share of the end month's length. For
     * 2020-01-01 to 2020-02-14, dateDiff gives 1 month 14 days. February 2020 has 29 days, so the
     * result is 1 + 14/29 ≈ 1.48.
     */
    public static double getMonthDiff(Date begin, Date end) {
        int[] result = dateDiff(begin, end);

        int month = result[0] * 12 + result[1];
        int day = result[2];

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(end);
        int dayCount = endCal.getActualMaximum(Calendar.DAY_OF_MONTH);

        return month + ((double) day) / dayCount;
    }

    /**
     * Same as formatApiDate2: yyyy-MM-dd input becomes dd/MM/yyyy, otherwise the input is returned
     * unchanged.
     */
    public static String formatDate(String xmlDate) {
        if (!TextUtils.isEmpty(xmlDate)) {
            Date date = parseDate(xmlDate, FormatDate5);
            if (date != null) {
                return formatDefaultDate(date);
            }
        }
        return xmlDate;
    }

}
