package com.torvelia.webshield.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date utilities
 */
public class WSDateTimeUtils
{

    /**
     * Shared SimpleDateFormat instances; callers must not use them from several threads at once.
     */
    private static final ISODateTimeFormat ISO_DATE_FORMAT = new ISODateTimeFormat();
    private static final PathDateTimeFormat PATH_DATE_FORMAT = new PathDateTimeFormat();

    /**
     * Return a ISO format string for the specified Date
     */
    public static String ToISO(Date date)
    {
        return ISO_DATE_FORMAT.format(date);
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
            // Unparseable text yields null rather than an exception; callers must check.
            return null;
        }
    }

    /**
     * Return a string for the specified date, suitable for use in a file path
     */
    public static String ToPath(Date date)
    {
        return PATH_DATE_FORMAT.format(date);
    }

    /**
     * Specialized SimpleDateFormat class for handling UTC ISO media
     */
    private static class ISODateTimeFormat extends SimpleDateFormat
    {
        public ISODateTimeFormat()
        {
            // Fifteen characters: eight date digits, a literal T, six time digits, in UTC.
            super("yyyyMMdd'T'HHmmss");
            try
            {
                setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            catch (Exception exc)
            {
                // Ignore, the ISODateTimeFormat then keeps the default time zone
            }
        }
    }

    /**
     * Specialized SimpleDateFormat class for handling dates in file paths
     */
    private static class PathDateTimeFormat extends SimpleDateFormat
    {
        public PathDateTimeFormat()
        {
            // Contains no colons or slashes, so the result can be used in a file name.
            super("yyyy.MM.dd'-'HH.mm.ss");
            try
            {
                setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            catch (Exception exc)
            {
                // Ignore, the PathDateTimeFormat then keeps the default time zone
            }
        }
    }

}
