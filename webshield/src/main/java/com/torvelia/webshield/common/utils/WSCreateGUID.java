package com.torvelia.webshield.common.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

/**
 * This class generates a GUID based on the local host, system time and long random number , then MD5 encoded.
 * 
 * @see java.security.MessageDigest
 * @see java.security.SecureRandom
 * @see java.net.InetAddress
 */
public class WSCreateGUID
{
    /**
     * Input to the digest, in the form "host:millis:random".
     */
    public String valueBeforeMD5;

    /**
     * 32 lowercase hex digits once generation succeeds; stays empty if it fails.
     */
    public String valueAfterMD5;

    private static Random myRand;

    private static SecureRandom mySecureRand;

    private static String s_id;

    // null contructor in case user wants to invoke the getRandomGUID without specifying secured.
    public WSCreateGUID()
    {
        valueBeforeMD5 = new String();
        valueAfterMD5 = new String();

        getRandomGUID(false);
    }

    // static block is used to construct objects which are going to be
    // reference.
    static
    {
            // The plain Random is seeded once from SecureRandom, so its sequence differs per run.
            mySecureRand = new SecureRandom();
            long secureInitializer = mySecureRand.nextLong();
            myRand = new Random(secureInitializer);
        try
        {
                                    // If the host cannot be resolved s_id stays null and the
                                    // digest input starts with "null".
                                    s_id = InetAddress.getLocalHost().toString();

        }
        catch (UnknownHostException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Constructor choosing whether the secure random generator is used
     * 
     * @param secure true to use the secure random generator
     */
    public WSCreateGUID(boolean secure)
    {

        valueBeforeMD5 = new String();
        valueAfterMD5 = new String();

        getRandomGUID(secure);
    }

    /**
     * this method gets the GUID. In case of exception it is displayed in System output.
     * 
     * @param secure true to use the secure random generator
     */
    private void getRandomGUID(boolean secure)
    {
        MessageDigest md = null;
        // StringBuffer buffer to append the time, random and SID with ":" as sepearator
        StringBuffer sbValueBeforeMD5 = new StringBuffer();
        // String Buffer to append the MD5 bytes after encoding and convert it to hex string.
        StringBuffer sbValueAfterMD5 = new StringBuffer();
        try
        {
            // If MD5 is unavailable md stays null, the update below throws, and the catch leaves
            // valueAfterMD5 empty.
            md = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException e)
        {
            System.out.println("WSCreateGUID: " + e);
        }

        try
        {
            long time = System.currentTimeMillis();
            long rand = 0;

            if (secure)
            {
                rand = mySecureRand.nextLong();
            }
            else
            {
                rand = myRand.nextLong();
            }

            sbValueBeforeMD5.append(s_id);
            sbValueBeforeMD5.append(":");
            sbValueBeforeMD5.append(Long.toString(time));
            sbValueBeforeMD5.append(":");
            sbValueBeforeMD5.append(Long.toString(rand));

            valueBeforeMD5 = sbValueBeforeMD5.toString();
            md.update(valueBeforeMD5.getBytes());

            byte[] array = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int j = 0; j < array.length; ++j)
            {
                // The mask maps negative bytes to 0..255 so toHexString gives no sign-extended
                // "ffffff" prefix; values below 0x10 get a leading zero, so 0x0A becomes "0a" and
                // each byte yields two digits.
                int b = array[j] & 0xFF;
                if (b < 0x10)
                {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(b));
            }

            valueAfterMD5 = sb.toString();

        }
        catch (Exception ex)
        {
            // if there is an exception, it will be printed on system output.
            System.out.println("WSCreateGUID" + ex);
        }
    }

    /**
     * Splits 32 hex digits 8-4-4-4-12: "0123456789ABCDEF0123456789ABCDEF" becomes
     * "01234567-89AB-CDEF-0123-456789ABCDEF". Fewer than 20 digits throws
     * StringIndexOutOfBoundsException.
     */
    public String toString()
    {
        // Applies upper string conversion and uses substring function to separate GUID into different segments.
        String raw = valueAfterMD5.toUpperCase();
        StringBuffer sbFormatted = new StringBuffer();
        sbFormatted.append(raw.substring(0, 8));
        sbFormatted.append("-");
        sbFormatted.append(raw.substring(8, 12));
        sbFormatted.append("-");
        sbFormatted.append(raw.substring(12, 16));
        sbFormatted.append("-");
        sbFormatted.append(raw.substring(16, 20));
        sbFormatted.append("-");
        sbFormatted.append(raw.substring(20));

        return sbFormatted.toString();
    }
}
