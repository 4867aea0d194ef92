package com.torvelia.webshield.common.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

public class WSIPAddressUtils {
    private static Pattern NUM_IP4 = Pattern.compile(
    "^\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}$");

    public static final int OK = 0;
    public static final int ERROR = 1;
    public static final int WARN = 2;

    /**
     * Masking stops sign extension: (byte)0xFF becomes 255, not -1.
     */
    private static long unsignedByteToLong(byte b) {
        return 0x0FFL & b;
    }

    /**
     * Big-endian: {192, 168, 1, 2} gives 0xC0A80102.
     */
    private static long ByteArrayToLong(byte[] bytes) {
        long ret = 0;
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) ret <<= 8;
            ret += unsignedByteToLong(bytes[i]);
        }
        return ret;
    }

    /**
     * True when the low 32 bits are ones followed by zeros. 0xFFFFFF00 passes and 0xFF00FF00
     * fails. Zero passes, because the first loop uses up all 32 bits.
     */
    private static boolean isValidMaskByte(long b) {
        int i = 0;
        //Skip the trailing zero bits
        for (; (i < 32) && ((b & 0x01) == 0); i++) {
            b >>= 1;
        }
        //All remaining bits must be set
        for (; i < 32; i++) {
            if ((b & 0x01) != 1) {
                return false;
            }
            b >>= 1;
        }
        return true;
    }

    public static boolean isValidMask(byte[] bytes) {
        return isValidMaskByte(ByteArrayToLong(bytes));
    }

    public static boolean isValidMask(String strIp) {
        //Short circuit
        if (! NUM_IP4.matcher(strIp).matches()) return false;
        try {
            InetAddress addr = InetAddress.getByName(strIp);
            if (! (addr instanceof Inet4Address)) return false;
            return isValidMask(addr.getAddress());
        } catch (UnknownHostException ex) {
            return false;
        }
    }

    public static boolean isValidNumericalAddress(byte[] baIP, byte[] baMask) {
        long lIP = ByteArrayToLong(baIP);
        long lMask = 0xFFFFFFFFL & ~(ByteArrayToLong(baMask));
        long ret = (lIP & lMask);
        if ((ret == 0) || (ret == lMask)) return false;
        else return true;
    }

    /**
     * @return 0 if the address is valid, 1 if there is an error, 2 if the user should be warned, but the
     *         address can be accepted as it is
     */
    public static int isValidNumericalAddress(String strIP, String strMask) {
        // With no mask, only the address itself is checked.
        if (null == strMask) {
        //Validate the IP address alone
            try {
                //Short circuit
                if (! NUM_IP4.matcher(strIP).matches()) return ERROR;

                InetAddress ipAddr = InetAddress.getByName(strIP);
                byte[] ipab = ipAddr.getAddress();
                //The first octet is 0, or the address is contained in the class D or class E
                //ranges.
                if ((ipab[0] == 0) || ((ipab[0] & 0xF0) == 224) || ((ipab[0] & 0xF0) == 240)) {
                    return WARN;
                }
                return OK;
            } catch (UnknownHostException ex) {
                return ERROR;
            }
        } else {
        //Try to validate the IP/mask.
            if ((!NUM_IP4.matcher(strMask).matches()) || (!NUM_IP4.matcher(strIP).matches())) return ERROR;
            InetAddress ipAddr;
            try {
                ipAddr = InetAddress.getByName(strIP);
                InetAddress maskAddr = InetAddress.getByName(strMask);

                //Only Inet4 addresses are accepted
                if ((!(ipAddr instanceof Inet4Address)) || (!(maskAddr instanceof Inet4Address))) return ERROR;

                //Warn if the first octet is 0 or the address is class D or E
                byte[] ipab = ipAddr.getAddress();
                // These checks run before the mask check, so such an address returns WARN even
                // when its host bits would be rejected.
                if ((ipab[0] == 0) || ((ipab[0] & 0xF0) == 224) || ((ipab[0] & 0xF0) == 240)) {
                       return WARN;
                }
                //Validate the network bits and return the result
                if (!isValidNumericalAddress(ipAddr.getAddress(), maskAddr.getAddress())) {
                    return ERROR;
                }
                return OK;
            } catch (UnknownHostException ex) {
                return ERROR;
            }
        }
    }
}
