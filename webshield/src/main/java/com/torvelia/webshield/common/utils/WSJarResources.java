/*
 * Reads application resources through the main application's getResourceAsStream and returns them
 * as a parsed XML Document, raw bytes, UTF-8 text or an open stream. Parsed documents are kept in
 * a static cache keyed by resource path. A second request for the same path therefore returns the
 * same Document object, and a caller that modifies it changes what later callers see. A missing
 * resource or a read or parse failure is reported by returning null, with exceptions printed to
 * standard output.
 */
package com.torvelia.webshield.common.utils;

import com.torvelia.webshield.data.WSMainFrame;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class WSJarResources {

    private static Hashtable m_Cache = new Hashtable();

    /**
     * Parses an XML resource from the jar, caching the resulting document.
     *
     * @param strXmlClass resource path
     * @return the parsed document, or null on failure
     */
    public static Document getDocFromJar(String strXmlClass)  {
        Document doc = null;
        DocumentBuilderFactory factory = null;
        DocumentBuilder builder;
        InputSource inPolicy = null;
        String strError = null;

        doc = (Document)m_Cache.get(strXmlClass);
        // Only successful parses are cached, so a missing or unparsable resource is looked up and
        // parsed again on every call.
        if (null != doc) return doc;

        
        InputStream isPolicy = WSMainFrame.getApplication().getResourceAsStream(strXmlClass);
        if (null != isPolicy) {
            inPolicy = new InputSource(isPolicy);
            try {
                // A new factory and builder are created for every uncached call, with the
                // factory's default settings.
                factory = DocumentBuilderFactory.newInstance();
                builder = factory.newDocumentBuilder();
                doc = builder.parse(isPolicy);

                if (null != doc) m_Cache.put(strXmlClass, doc);
                else {
                    System.out.println("XML Document == null");
                }

            } catch (SAXException ex) {
                strError = "SAX Exception: " + ex.getMessage();
            } catch (IOException ex) {
                strError = "IO Exception: " + ex.getMessage();
            } catch (Exception ex) {
                strError = "Exception: " + ex.getMessage();
            }
            if (null != strError) {
                System.out.println(strError);
            }
        }
        return doc;
    }

    public static byte[] getJarResourceBytes(String strResourceName) {
        byte[] bytBuffer = new byte[4096];
        int nLen = 0;
        ByteArrayOutputStream baosOutput = new ByteArrayOutputStream();
        
        try {
            InputStream is = WSMainFrame.getApplication().getResourceAsStream(strResourceName);
            if (null != is) {
                BufferedInputStream bis = new BufferedInputStream(is);
                try {
                    // Copies in 4096-byte chunks until read returns no bytes; an empty resource
                    // yields a zero-length array rather than null.
                    while ((nLen = bis.read(bytBuffer, 0, bytBuffer.length)) > 0) {
                        baosOutput.write(bytBuffer, 0, nLen);
                    }
                } finally {
                    // Close errors are ignored so they cannot discard bytes already read.
                    try { bis.close(); } catch (IOException ex) { }
                }
            } else {
                // null here means the resource was not found; the image loader treats null and an
                // empty array alike.
                return null;
            }
        } catch (Exception e) {
            System.out.println("getJarResourceBytes exception " + e.getMessage());
            return null;
        }
        return baosOutput.toByteArray();
    }

    public static String getJarResourceString(String strResourceName) {
        byte[] bytBuffer = new byte[4096];
        int nLen = 0;
        ByteArrayOutputStream baosOutput = new ByteArrayOutputStream();

        try {
            InputStream is = WSMainFrame.getApplication().getResourceAsStream(strResourceName);
            if (null != is) {
                BufferedInputStream bis = new BufferedInputStream(is);
                try {
                    while ((nLen = bis.read(bytBuffer, 0, bytBuffer.length)) > 0) {
                        baosOutput.write(bytBuffer, 0, nLen);
                    }
                } finally {
                    try { bis.close(); } catch (IOException ex) { }
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            System.out.println("getJarResourceString exception " + e.getMessage());
            return null;
        }

        String strResult = null;
        try {
           // Decoding happens only after the full read, so multi-byte characters split across
           // 4096-byte chunks still decode correctly.
           strResult = baosOutput.toString("UTF8");
        } catch (UnsupportedEncodingException ex) {
           System.out.println("getJarResourceString exception " + ex.getMessage());
           strResult = null;
        }
        return strResult;
    }

    /**
     * Returns the stream still open; the caller owns it and must close it.
     */
    public static InputStream getJarResourceInputStream(String strResourceName) {
        InputStream is = null;

        try {
            is = WSMainFrame.getApplication().getResourceAsStream(strResourceName);
            if (null == is) {
                return null;
            }
        } catch (Exception e) {
            System.out.println("getJarResourceInputStream exception " + e.getMessage());
            return null;
        }
        return is;
    }

}
