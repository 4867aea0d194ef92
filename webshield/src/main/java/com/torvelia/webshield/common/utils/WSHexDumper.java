/*
 * Turns byte arrays into hex text, either as compact char arrays or as 80-column dump lines
 * printed to a PrintStream, which defaults to standard output. A dump line holds an eight-digit
 * hex offset, up to sixteen hex byte columns and a bracketed ASCII view. With
 * usePersistentOffset(true), each dumpBytes call adds its length to currentOffset, so consecutive
 * dumps continue one offset numbering.
 */
package com.torvelia.webshield.common.utils;

import java.io.PrintStream;

public class WSHexDumper {
    private PrintStream os;
    private boolean keepOffset = false;
    private int currentOffset = 0;
    public static final char[] hexcodes = new char[]{
                                                     '0', '1', '2', '3', '4', '5',
                                                     '6', '7', '8', '9', 'a', 'b',
                                                     'c', 'd', 'e', 'f'
                                                    };

    private static final int BYTES_PER_LINE = 16;
    private static final int LINE_LENGTH = 80;    


    public WSHexDumper() {
        os = System.out;
    }

    public WSHexDumper(PrintStream outputStream) {
        os = outputStream;
    }

    public static char[] formatBytes(byte[] bytes) {
        return formatBytes(bytes, 0, bytes.length);
    }

    public static char[] formatBytesEx(byte[] bytes) {
        return formatBytesEx(bytes, 0, bytes.length);
    }


    /**
     * Produces three characters per byte, two hex digits and a space, including after the last
     * byte; startIndex plus length must stay within the array.
     */
    public static char[] formatBytes(byte[] bytes, int startIndex, int length) {
        char[] formatted = new char[3 * length];
        int fptr = 0;
        for (int i = startIndex; i < startIndex + length; i++) {
            // Bytes are signed, so the shift sign-extends and the mask is needed: 0xAF is -81, -81
            // >> 4 is -6, and -6 & 0xF is 10, giving 'a'.
            formatted[fptr++] = hexcodes[(bytes[i] >> 4) & 0xF];
            formatted[fptr++] = hexcodes[bytes[i] & 0xF];
            formatted[fptr++] = ' ';
        }
        return formatted;
    }

    /**
     * Five characters per byte in the form 0xab, with a comma after every byte including the last.
     */
    public static char[] formatBytesEx(byte[] bytes, int startIndex, int length) {
        char formatted[] = new char[5 * length];
        int fptr = 0;
        for (int i = startIndex; i < startIndex + length; i++) {
            formatted[fptr++] = '0';
            formatted[fptr++] = 'x';
            formatted[fptr++] = hexcodes[(bytes[i] >> 4) & 0xF];
            formatted[fptr++] = hexcodes[bytes[i] & 0xF];
            formatted[fptr++] = ',';
        }
        return formatted;
    }

    public void dumpBytes(byte[] b) {
        if (null == b) {
            os.println("00000000  Null");
            return;
        }
        dumpBytes(b, 0, b.length);
    }

    public void dumpBytes(byte[] b, int startIndex, int length) {
        if (null == b) {
           os.println("00000000  Null");
           return;
        }
        // A zero length prints one placeholder line and leaves currentOffset unchanged.
        if (length == 0) {
            os.println("00000000  Empty");
            return;
        }

        char lineformat[] = new char[LINE_LENGTH];

        for (int i = startIndex; i < startIndex + length;) {
            int bytesFormatted = 0;
            if (startIndex + length - i < BYTES_PER_LINE) {
                bytesFormatted = startIndex + length - i;
            } else {
                bytesFormatted = BYTES_PER_LINE;
            }
            // The offset is the index into b itself, so a nonzero startIndex appears in it, plus
            // currentOffset when persistent; it is left-padded with zeros to eight digits.
            String offset = Integer.toHexString(i + ((keepOffset == true) ? currentOffset : 0));
            for (int k = 0; k < 8 - offset.length(); k++) lineformat[k] = '0';
            for ( int k = 0; k < offset.length(); k++) lineformat[k + 8 - offset.length()] = offset.charAt(k);
            lineformat[8] = ' ';
            lineformat[9] = ' ';
            int lfpos = 10;
            for (int k = i; k < i + bytesFormatted; k++) {
                lineformat[lfpos++] = hexcodes[(b[k] >> 4) & 0xF];
                lineformat[lfpos++] = hexcodes[b[k] & 0xF];
                lineformat[lfpos++] = ' ';
            }
            // Pads a short final line so the ASCII column starts at position 62 on every line;
            // e.g. 20 bytes give a full line at offset 00000000 and a 4-byte line at 00000010.
            for (int k = lfpos; k < 10 + (BYTES_PER_LINE * 3) + 2; k++) lineformat[k] = ' ';
            lineformat[10 + (BYTES_PER_LINE * 3) + 2] = '[';
            lineformat[10 + (BYTES_PER_LINE * 3) + 2 + 1] = ' ';
            for (int k = 0; k < BYTES_PER_LINE; k++) {
                if (k < bytesFormatted) {
                    // Only printable ASCII 32 to 126 is shown; control bytes and high bytes, which
                    // are negative here, print as dots.
                    if ( b[i + k] >= 32 && b[i + k] <= 126) {
                        lineformat[10 + (BYTES_PER_LINE * 3) + 2 + 2 + k] = (char)b[i + k];
                    } else {
                        lineformat[10 + (BYTES_PER_LINE * 3) + 2 + 2 + k] = '.';
                    }
                } else {
                    lineformat[10 + (BYTES_PER_LINE * 3) + 2 + 2 + k] = ' ';
                }
            }
            lineformat[LINE_LENGTH - 2] = ' ';
            lineformat[LINE_LENGTH - 1] = ']';
            os.println(lineformat);
            i += bytesFormatted;
        }
        if (keepOffset) currentOffset += length;
    }

    public void usePersistentOffset(boolean save) {
        this.keepOffset = save;
    }

    public void setCurrentOffset(int off) {
        currentOffset = off;
    }


    public int getCurrentOffset() {
        return currentOffset;
    }
}
