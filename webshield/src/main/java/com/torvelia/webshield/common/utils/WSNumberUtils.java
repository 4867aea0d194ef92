package com.torvelia.webshield.common.utils;

import com.torvelia.webshield.data.WSMainFrame;

/**
 * This class is a utility class used to convert Strings to various numeric
 * datatypes. These methods will not throw the NumberFormatException that Java
 * normally does. Instead these methods will quietly catch the Exception and
 * return the default value passed to this utility class. If no value can be
 * parsed, the value that is returned is the default value.
 */
public class WSNumberUtils {

    /**
     * A null or malformed string makes Integer.parseInt throw NumberFormatException, so the
     * default is returned instead.
     */
    public static int parseInt(String intString, int defaultValue) {
        int retValue = defaultValue;
        try {
            retValue = Integer.parseInt(intString);
        } catch (NumberFormatException e) {
            if (WSMainFrame.debugHigh()) {
                System.out.println("WSNumberUtils.parseInt '" + intString + "' failed to parse");
            }
        }
        return retValue;
    }

    public static long parseLong(String longString, long defaultValue) {
        long retValue = defaultValue;
        try {
            retValue = Long.parseLong(longString);
        } catch (NumberFormatException e) {
            if (WSMainFrame.debugHigh()) {
                System.out.println("WSNumberUtils.parseLong '" + longString + "' failed to parse");
            }
        }
        return retValue;
    }

    public static double parseDouble(String doubleString, double defaultValue) {
        double retValue = defaultValue;
        try {
            if (doubleString != null) {
                retValue = Double.parseDouble(doubleString);
            }
        } catch (NumberFormatException e) {
            if (WSMainFrame.debugHigh()) {
                System.out.println("WSNumberUtils.parseDouble '" + doubleString + "' failed to parse");
            }
        }
        return retValue;
    }

    public static boolean parseBoolean(String booleanString) {
        boolean retValue = false;
        // Case is ignored and a null never matches, so null and any other text yield false.
        if (("true".equalsIgnoreCase(booleanString)) || ("yes".equalsIgnoreCase(booleanString)) || ("1".equalsIgnoreCase(booleanString))) {
            retValue = true;
        }
        return retValue;
    }

    /**
     * Renders all 32 bits, most significant first, with a space after every eighth bit; 5 gives
     * "00000000 00000000 00000000 00000101 " with a trailing space.
     */
    private static String getBitString(int argMask) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < 32; i++) {
            // The unsigned shift yields 0 or 1 instead of a sign-extended -1.
            result.append((argMask & 0x80000000) >>> 31);
            argMask = argMask << 1;
            if ((i + 1) % 8 == 0) {
                result.append(" ");
            }
        }
        return result.toString();
    }
}
