package com.torvelia.webshield.common.utils;

import com.torvelia.webshield.data.WSMainFrame;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date utilities
 */
public class WSDateUtils
{

    /**
     * Shared formatters; GUI_DATE_FORMAT is also repatterned on every ToGUI and FromGUI call, so
     * none of them may be used from several threads at once.
     */
    private static final ISODateFormat ISO_DATE_FORMAT = new ISODateFormat();
    private static final PathDateFormat PATH_DATE_FORMAT = new PathDateFormat();
    private static final YMDHMSDateFormat TMDHMS_DATE_FORMAT = new YMDHMSDateFormat();
    private static final GUIDateFormat GUI_DATE_FORMAT = new GUIDateFormat();

    /**
     * Return a ISO format string for the specified Date
     */
    public static String ToISO(Date date)
    {
        return ISO_DATE_FORMAT.format(date);
    }

    /**
     * Return a string for the specified date, suitable for use in a file path
     */
    public static String ToPath(Date date)
    {
        return PATH_DATE_FORMAT.format(date);
    }

    /**
     * Parse the specified string in ISO format into a date
     */
    public static Date FromISO(String s)
    {
        try
        {
            return ISO_DATE_FORMAT.parse(s);
        }
        catch (ParseException pe)
        {
            return null;
        }
    }

    /**
     * Return a string formatted as YYYYMMDDhhmmss for the specified date
     */
    public static String ToYMDHMS(Date date)
    {
        return TMDHMS_DATE_FORMAT.format(date);
    }

    /**
     * Parse the string date in the YYYYMMDDhhmmss format
     */
    public static Date FromYMDHMS(String s)
    {
        try
        {
            return TMDHMS_DATE_FORMAT.parse(s);
        }
        catch (ParseException pe)
        {
            return null;
        }
    }

    /**
     * Return a string for the specified date, formatted based on the user locale
     */
    public static String ToGUI(Date date)
    {
        // Reapplied on every call so output always follows the current GUI locale.
        GUIDateFormat.setPattern();
        return GUI_DATE_FORMAT.format(date);
    }

    /**
     * Parse the date formatted based on the user locale
     */
    public static Date FromGUI(String s)
    {
        try
        {
            GUIDateFormat.setPattern();
            return GUI_DATE_FORMAT.parse(s);
        }
        catch (ParseException pe)
        {
            // Text that does not match the current locale's pattern yields null.
            return null;
        }
    }

    /**
     * Calculates the number of days in between the given two dates.
     * 
     * @param From_date The From Date.
     * @param To_date The To Date.
     * @return Returns the number of days, or -1 if From_date is after To_date
     */
    public static int getDays(Date From_date, Date To_date)
    {
        // Counts calendar days between the dates, ignoring time of day. Example: day-of-year 364
        // in a 365-day year to day-of-year 2 of the next year gives 365 + 2 - 364 = 3.
        int totalDays;
        int startYear;
        int endYear;
        int startDayOfYear;
        int endDayOfYear;

        Calendar start = Calendar.getInstance();
        start.setTime(From_date);
        Calendar end = Calendar.getInstance();
        end.setTime(To_date);

        // Compares full timestamps, so an earlier time on the same day still gives -1; identical
        // dates give 0.
        if (start.after(end))
        {
            return -1;
        }

        // calculate days in between
        totalDays = 0;
        startYear = start.get(Calendar.YEAR);
        endYear = end.get(Calendar.YEAR);
        startDayOfYear = start.get(Calendar.DAY_OF_YEAR);
        endDayOfYear = end.get(Calendar.DAY_OF_YEAR);

        Calendar temp = Calendar.getInstance();
        // Only the year, month and day are copied; getActualMaximum then gives 365 or 366 for each
        // full year crossed, and roll moves temp on one year per pass.
        temp.set(startYear, start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));

        for (int i = startYear; i < endYear; i++)
        {
            totalDays = totalDays + temp.getActualMaximum(Calendar.DAY_OF_YEAR);
            temp.roll(Calendar.YEAR, true);
        }

        totalDays = totalDays + endDayOfYear - startDayOfYear;

        return totalDays;
    }

    /**
     * Specialized SimpleDateFormat class for handling UTC ISO media
     */
    private static class ISODateFormat extends SimpleDateFormat
    {
        public ISODateFormat()
        {
            super("yyyyMMdd");
            setTimeZone(TimeZone.getTimeZone("UTC"));
        }
    }

    /**
     * Specialized SimpleDateFormat class for handling dates in file paths
     */
    private static class PathDateFormat extends SimpleDateFormat
    {
        /**
         * Unlike the other formats, no time zone is set, so path dates use the local zone.
         */
        public PathDateFormat()
        {
            super("yyyy.MM.dd");
        }
    }

    /**
     * Specialized SimpleDateFormat class for handling UTC YYYYMMDDhhmmss media
     */
    private static class YMDHMSDateFormat extends SimpleDateFormat
    {
        public YMDHMSDateFormat()
        {
            super("yyyyMMddHHmmss");
            setTimeZone(TimeZone.getTimeZone("UTC"));
        }
    }

    /**
     * Specialized SimpleDateFormat class for handling locale based date format
     */
    private static class GUIDateFormat extends SimpleDateFormat
    {
        private static void setPattern()
        {
            // getGUILocale must not return null, or the equals calls below throw.
            Locale theLocale = WSMainFrame.getApplication().getGUILocale();

            // Chinese, Japanese and Korean put the year first, US the month, every other locale
            // the day. equals needs language and country to match, so a locale without a country
            // falls to the day-first pattern.
            if (theLocale.equals(Locale.TRADITIONAL_CHINESE))
            {
                GUI_DATE_FORMAT.applyPattern("yyyy MMM dd HH:mm:ss");
            }
            else
            {
                if (theLocale.equals(Locale.SIMPLIFIED_CHINESE))
                {
                    GUI_DATE_FORMAT.applyPattern("yyyy MMM dd HH:mm:ss");
                }
                else
                {
                    if (theLocale.equals(Locale.JAPAN))
                    {
                        GUI_DATE_FORMAT.applyPattern("yyyy MMM dd HH:mm:ss");
                    }
                    else
                    {
                        if (theLocale.equals(Locale.KOREA))
                        {
                            GUI_DATE_FORMAT.applyPattern("yyyy MMM dd HH:mm:ss");
                        }
                        else
                        {
                            if (theLocale.equals(Locale.US))
                            {
                                GUI_DATE_FORMAT.applyPattern("MMM dd yyyy HH:mm:ss");
                            }
                            else
                            {
                                GUI_DATE_FORMAT.applyPattern("dd MMM yyyy HH:mm:ss");
                            }
                        }
                    }
                }
            }

        }
    }
}
