/*
 * Static helpers that turn epoch milliseconds, Date and Calendar values into display strings, and
 * that build Calendar objects. The "UserFormat" methods take their date and time patterns from the
 * device settings through android.text.format.DateFormat and a Context. The other methods use
 * fixed patterns or java.text default styles in the default locale. Overloads that take a
 * millisecond value and a zone ID set that zone on the formatter, so one instant can print as
 * different days or times in different zones. Nothing is shared between calls, and every call
 * builds its own formatter.
 */
package apps.sunshade.com.utilitislibs;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class UtilitiesDate {

    /**
     * Uses a fixed day/month/year pattern in the default time zone; for example, 0 gives
     * 01/01/1970 when the default zone is UTC.
     */
    public static String getFullDateStringFromMilliSeconds(long milliSeconds) {
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        Date date = new Date();
        date.setTime(milliSeconds);

        return df.format(date);
    }

    public static String getStringDateAndTimeUserFormat(Context context, Calendar calendar){
        String formattedDate = getStringDateUserFormat(context, calendar);
        String formattedTime = getTimeFromDateUserFormat(context, calendar);
        // Joins the device-format date and time with a comma and a space, so a date part and a
        // time part become "date, time".
        return formattedDate + ", " + formattedTime;
    }

    /**
     * Gives the same result as the Calendar overload, for a Calendar built in the default time
     * zone.
     */
    public static String getStringDateAndTimeUserFormat(Context context, long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);

        String formattedDate = getStringDateUserFormat(context, calendar);
        String formattedTime = getTimeFromDateUserFormat(context, calendar);
        return formattedDate + ", " + formattedTime;
    }

    public static String getStringDateUserFormat(Context context, Date date) {
        java.text.DateFormat sdf = android.text.format.DateFormat.getDateFormat(context);
        return sdf.format(date);
    }

    public static String getStringDateUserFormat(Context context, Calendar calendar){
        java.text.DateFormat sdf = android.text.format.DateFormat.getDateFormat(context);

        return sdf.format(calendar.getTime());
    }

    /**
     * The calendar's zone does not change the output, because getTime yields only the instant; the
     * zone set on the formatter decides which day is printed. TimeZone.getTimeZone falls back to
     * GMT for an ID it does not recognize.
     */
    public static String getStringDateUserFormat(Context context, long dateMilli, String timezone){
        Calendar calendar = UtilitiesDate.getCalendar(dateMilli, timezone);
        java.text.DateFormat sdf = android.text.format.DateFormat.getDateFormat(context);
        sdf.setTimeZone(TimeZone.getTimeZone(timezone));

        return sdf.format(calendar.getTime());
    }

    public static String getStringDateUserFormat(Context context, long dateMilli){
        // Passes the default zone's ID, so the result matches the Calendar overload for the same
        // instant.
        return UtilitiesDate.getStringDateUserFormat(context, dateMilli, TimeZone.getDefault().getID());
    }

    public static String getTimeFromDateUserFormat(Context context, Date date){
        java.text.DateFormat sdf = android.text.format.DateFormat.getTimeFormat(context);

        return sdf.format(date);
    }

    public static String getTimeFromDateUserFormat(Context context, Calendar calendar){
        java.text.DateFormat sdf = android.text.format.DateFormat.getTimeFormat(context);

        return sdf.format(calendar.getTime());
    }

    /**
     * Unlike the Context-only overloads, this prints the wall-clock time in the given zone rather
     * than in the default one.
     */
    public static String getTimeFromDateUserFormat(Context context, long datemilli, String timezone){
        java.text.DateFormat sdf = android.text.format.DateFormat.getTimeFormat(context);
        sdf.setTimeZone(TimeZone.getTimeZone(timezone));

        return sdf.format(new Date(datemilli));
    }

    public static String getStringDateFromDate(Date date) {
        // LONG style in the default locale spells out the month name.
        DateFormat sdf = SimpleDateFormat.getDateInstance(SimpleDateFormat.LONG);
        return sdf.format(date);
    }

    public static String getShortStringDateFromDate(Date date) {
        //Jan 12
        DateFormat sdf = new SimpleDateFormat("MMM d", Locale.getDefault());
        // When UtilitiesGeneral.isRTL() is true, the day number goes before the abbreviated month.
        if (UtilitiesGeneral.isRTL()) {
            //12 Jan
            sdf = new SimpleDateFormat("d MMM", Locale.getDefault());
        }

        return sdf.format(date);
    }

    public static String getShortStringDateFromDate(Calendar date) {
        //Jan 12
        DateFormat sdf = new SimpleDateFormat("MMM d", Locale.getDefault());
        if (UtilitiesGeneral.isRTL()) {
            //12 Jan
            sdf = new SimpleDateFormat("d MMM", Locale.getDefault());
        }

        return sdf.format(date.getTime());
    }

    public static String getStringTimeFromDate(Date date) {
        DateFormat sdf = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT);
        return sdf.format(date);
    }

    public static String getOnlyDateStringDateFromDate(Date date){
        // Uses the full month name, with the day first when UtilitiesGeneral.isRTL() is true.
        DateFormat sdf = new SimpleDateFormat("MMMM d", Locale.getDefault());
        if (UtilitiesGeneral.isRTL()) {
            sdf = new SimpleDateFormat("d MMMM", Locale.getDefault());
        }
        return sdf.format(date);
    }

    public static String getTimeStringFromMilliSeconds(long milliSeconds) {
        // The default time style of the default locale, applied in the default zone by
        // getStringFromMilliseconds.
        DateFormat formatter = SimpleDateFormat.getTimeInstance();
        return getStringFromMilliseconds(milliSeconds, formatter);
    }

    private static String getStringFromMilliseconds(long milliSeconds, DateFormat formatter){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    public static Calendar getCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static Calendar getCalendar(long millis, String timezone) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.setTimeZone(TimeZone.getTimeZone(timezone));
        return calendar;
    }

    /**
     * Sets hour, minute and second to the given values and leaves milliseconds as they were in
     * millis. A lenient Calendar (the default) rolls over values out of range, so minute 75
     * becomes 15 minutes past the next hour.
     */
    public static Calendar getCalendarAndSetTime(long millis, String timezone, int hour, int minute, int seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.setTimeZone(TimeZone.getTimeZone(timezone));
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, seconds);
        return calendar;
    }

    /**
     * Compares only year, month and day-of-month, each read in its own calendar's zone; for
     * calendars in different zones, one instant can count as two different days.
     */
    public static Boolean isCalendarsSameDay(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }
}
