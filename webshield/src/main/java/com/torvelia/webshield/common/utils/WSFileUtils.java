/*
 * Exports table data or free text to UTF-8 files and makes timestamp-based names for them. Each
 * writer first builds the whole output in one String, so the file is not touched until every row
 * is formatted. It then opens the file (truncating it), writes, flushes and closes. Every writer
 * starts with an optional title line and ends each line with the platform line separator, and the
 * table writers add a header of column names and one line per visible row. Write errors are
 * printed to standard output and reported as a false return.
 */
package com.torvelia.webshield.common.utils;

import com.torvelia.webshield.components.WSTableModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WSFileUtils {

    /**
     * Formats the current local time as yyyyMMddHHmmss, fourteen digits with the year first so
     * names sort in time order; two calls within the same second return the same string.
     */
    public static String getFileNameFromDateTime() {
        String strRet = null;
        DateFormat df = null;
        Date date = new Date();
        df = new SimpleDateFormat("yyyyMMddHHmmss");
        strRet = df.format(date);
        return strRet;
    }

    /**
     * Cells are joined by string concatenation, so a null cell is written as the text null and
     * tabs or line breaks inside a value go out unchanged, shifting the columns.
     */
    public static boolean WriteTableToTabSeperatedFile(String strTitle, File file, WSTableModel model) {
        boolean ret = false;

        int nColumnCount = model.getColumnCount();

        String strLineSeperator = System.getProperty("line.separator");
        String outputString = "";

        //Add the title as the first row 
        if (null != strTitle) {
            outputString = strTitle + strLineSeperator;
        }
        for (int nCol = 0; nCol < nColumnCount; nCol++) {
            if (nCol > 0) {
                outputString += "\t";
            }
            outputString += model.getColumnName(nCol);
        }
        //Add a line seperator after the header row
        outputString += strLineSeperator;

        int nRowCount = model.getVisibleRowCount();
        for (int nRow = 0; nRow < nRowCount; nRow++) {
            for (int nCol = 0; nCol < nColumnCount; nCol++) {
                if (nCol > 0) {
                    outputString += "\t";
                }
                outputString += model.getValueAt(nRow, nCol);
            }
            //Add a line seperator at the end of the line
            outputString += strLineSeperator;
        }

        FileOutputStream output = null;
        try {
           output = new FileOutputStream(file);
           if (null != output) {
               OutputStreamWriter osw = new OutputStreamWriter(output, "UTF-8");
               if (null != osw) {
                   osw.write(outputString);
                   osw.flush();
                   osw.close();
                   // ret becomes true only after write, flush and close all return, so a failure
                   // in any of them leaves false.
                   ret = true;
               }
           }
        } catch (Exception e) {
            System.out.println("WriteTableToTabSeperatedFile : Exception " + e.getMessage());

        } finally {
            // Closing the underlying stream here covers the path where the writer constructor or
            // write threw before the writer could close it.
            if (null != output) {
                try {
                    output.close();
                } catch (Exception e) {
                    System.out.println("WriteTableToTabSeperatedFile : Exception " + e.getMessage());
                }
            }
        }

        return ret;
    }

    /**
     * Doubles every double quote so the value can sit inside a quoted CSV field, e.g. say "hi"
     * becomes say ""hi""; a null argument throws NullPointerException.
     */
    public static String escapeDoubleQuotes(String str) {
       return str.replaceAll("\"", "\"\"");
    }

    public static boolean WriteTableToCommaSeperatedFile(String strTitle, File file, WSTableModel model) {
        boolean ret = false;

        int nColumnCount = model.getColumnCount();

        String strLineSeperator = System.getProperty("line.separator");
        String outputString = "";

        //Add the title as the first row 
        if (null != strTitle) {
            // The title is quoted and escaped like a cell, so a title containing commas stays one
            // field.
            outputString = "\"" + escapeDoubleQuotes(strTitle) + "\"" + strLineSeperator;
        }
        for (int nCol = 0; nCol < nColumnCount; nCol++) {
            if (nCol > 0) {
                outputString += ",";
            }
            outputString += "\"" + escapeDoubleQuotes(model.getColumnName(nCol)) + "\"";
        }
        //Add a line seperator after the header row
        outputString += strLineSeperator;

        int nRowCount = model.getVisibleRowCount();
        for (int nRow = 0; nRow < nRowCount; nRow++) {
            for (int nCol = 0; nCol < nColumnCount; nCol++) {
                if (nCol > 0) {
                    outputString += ",";
                }
                // The cast and escape run outside the try block, so a cell that is not a String
                // throws ClassCastException and a null cell throws NullPointerException to the
                // caller instead of returning false.
                String val = (String) model.getValueAt(nRow,nCol);
                outputString += "\"" + escapeDoubleQuotes(val) + "\"";
            }
            //Add a line seperator at the end of the line
            outputString += strLineSeperator;
        }

        FileOutputStream output = null;
        try {
           output = new FileOutputStream(file);
           if (null != output) {
               OutputStreamWriter osw = new OutputStreamWriter(output, "UTF-8");
               if (null != osw) {
                   osw.write(outputString);
                   osw.flush();
                   osw.close();
                   ret = true;
               }
           }
        } catch (Exception e) {
            System.out.println("WriteTableToCommaSeperatedFile : Exception " + e.getMessage());

        }

        return ret;
    }

    public static boolean WriteStringToFile(String strTitle, File file, String strDetails)  {
        boolean ret = false;

        String strLineSeperator = System.getProperty("line.separator");
        String outputString = "";

        //Add the title as the first row 
        if (null != strTitle) {
            outputString = strTitle + strLineSeperator;
        }

        // Each newline in the details becomes the platform separator; a null strDetails throws
        // NullPointerException before the file is opened.
        outputString += strDetails.replaceAll("\\n", strLineSeperator);
        outputString += strLineSeperator;


        FileOutputStream output = null;
        try {
           output = new FileOutputStream(file);
           if (null != output) {
               OutputStreamWriter osw = new OutputStreamWriter(output, "UTF-8");
               if (null != osw) {
                   osw.write(outputString);
                   osw.flush();
                   osw.close();
                   ret = true;
               }
           }
        } catch (Exception e) {
            System.out.println("WriteTableToCommaSeperatedFile : Exception " + e.getMessage());

        }
        return ret;
    }
}
