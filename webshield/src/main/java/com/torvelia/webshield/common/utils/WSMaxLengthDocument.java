/*
 * Swing text document that keeps input to a single line and, when built with a maximum, to at most
 * that many characters in total. insertString drops everything from the first carriage return or
 * line feed, then inserts as much as still fits.
 */
package com.torvelia.webshield.common.utils;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class WSMaxLengthDocument extends PlainDocument  {

    private boolean m_bCheckMaxLen = false;
    private int     m_iMaxLen = 1;


    public WSMaxLengthDocument() {
        super();
    }

    public WSMaxLengthDocument(int nMaxLength) {
        super();
        m_iMaxLen = nMaxLength;
        m_bCheckMaxLen = true;
    }

    public void insertString(int offs, String str, AttributeSet a)
        throws BadLocationException {

        // A null insert is ignored without error.
        if (null == str) return;
        //Keep only the text before the first line break
        String strTemp = "";
        for (int nIdx = 0; nIdx < str.length(); nIdx++) {
            if ((str.charAt(nIdx) == '\r') || (str.charAt(nIdx) == '\n')) {
                break;
            } else {
                strTemp = strTemp + str.charAt(nIdx);
            }
        }
        if (m_bCheckMaxLen) {
            // The limit counts the whole document, not just this insert; e.g. with max 5, holding
            // abc and pasting defg leaves 2 allowed, so de is inserted and the rest is silently
            // dropped.
            if ((super.getLength() + strTemp.length()) <= m_iMaxLen) {
                    super.insertString(offs, strTemp, a);
            } else {
                    //We have to enforce the maximum length of the text component
                    int nAllowable = m_iMaxLen - super.getLength();
                    if (nAllowable > 0) {
                        super.insertString(offs, strTemp.substring(0,nAllowable), a);
                    }
            }
        } else {
                    super.insertString(offs, strTemp, a);
        }
    }
}
