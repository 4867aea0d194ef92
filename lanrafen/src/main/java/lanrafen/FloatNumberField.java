package lanrafen;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Swing compatible text control for entering Floats.  The Document
 * associated with this text control is derived from the PlainDocument, but
 * enforces rules on the kinds of character strings allowed.  Setting a limit
 * on decimal precision is optional (see setDecimalPlaces() method) as is
 * setting precision on the nondecimal value which precedes the "." char
 * (see setNonDecimalPlaces() method).  If setDecimalPlaces() is not
 * called, there is no limit to the number of keys which may be struck past
 * the decimal point.
 *
 * @see javax.swing.text.PlainDocument
 */
public class FloatNumberField extends JTextField {
    /**
     * Convenience constructor calls super then sets the decimal precision to -1 (i.e. no
     * limit on number of keys allowed past the decimal point
     */
    public FloatNumberField() {
        super();
        ((NumberDocument) getDocument()).setDecimalPlaces(-1);
    }

    /**
     * Convenience constructor calls super then sets the decimal precision to -1 (i.e. no
     * limit on number of keys allowed past the decimal point
     *
     * @param columns The number of columns for this control
     */
    public FloatNumberField(int columns) {
        super(columns);
        ((NumberDocument) getDocument()).setDecimalPlaces(-1);
    }

    /**
     * Convenience constructor sets the initial text and sets decimalPrecision
     *
     * @param decimalPrecision maximum number of keystrokes allowed after decimal point
     * @param defaultValue     initial value to place in this control
     */
    public FloatNumberField(int decimalPrecision, String defaultValue) {
        super();
        // The default text is inserted while both limits are still -1, so it is not checked
        // against decimalPrecision.
        setText(defaultValue);
        ((NumberDocument) getDocument()).setDecimalPlaces(decimalPrecision);
    }

    /**
     * Convenience constructor sets the initial text, sets decimalPrecision, and sets the number
     * of digits preceding the decimal point
     *
     * @param decimalPrecision     maximum digits after decimal point
     * @param nonDecimalPrecision  max digits allowed preceding the decimal point
     * @param defaultValue         initial value to place in this control
     */
    public FloatNumberField(int decimalPrecision, int nonDecimalPrecision, String defaultValue) {
        super();
        // As above, the default text is inserted before either limit is set.
        setText(defaultValue);
        ((NumberDocument) getDocument()).setDecimalPlaces(decimalPrecision);
        ((NumberDocument) getDocument()).setNonDecimalPlaces(nonDecimalPrecision);
    }

    /**
     * Creates the NumberDocument used by this control.
     */
    protected Document createDefaultModel() {
        // This is called from the JTextField constructor, so the document exists before the casts
        // in the constructors above.
        return new NumberDocument(this);
    }

    /**
     * Inner class defines the Document used in NumberField control.  This document extends
     * the PlainDocument implementation and enforces specific rules about character strings
     * allowed in this control.
     * @see javax.swing.text.PlainDocument
     */
    static class NumberDocument extends PlainDocument {
        private final FloatNumberField field;

        /**
         * Number of decimal point digits allowed
         */
        int m_Sig;

        /**
         * Number of allowed predecimal (whole) point digits
         */
        int m_Whole;

        NumberDocument(FloatNumberField owner) {
            field = owner;
            // A value of -1 in either limit means no limit.
            m_Sig = -1;
            m_Whole = -1;
        }

        /**
         * Set the maximum number of precision decimal places (in events)
         * allowed by this document
         *
         * @param theNewSig The maximum numbers of characters allowed after the
         *                  decimal point
         */
        public void setDecimalPlaces(int theNewSig) {
            m_Sig = theNewSig;
        }

        /**
         * Set the maximum number of digits (in events) allowed before the
         * decimal point
         *
         * @param theNewWhole The maximum number of characters allowed before the
         *                    decimal point
         */
        public void setNonDecimalPlaces(int theNewWhole) {
            m_Whole = theNewWhole;
        }

        /**
         * Actual insert implementation  To simplify finding anomolies we will
         * build a duplicate of the string (newStr = curStr + str within offset
         * limits).  We can then check whether decPoints / preDecPoints has been
         * exceeded thru the duplicate string.
         *
         * @param offset physical position where string not yet parsed str is to
         *               be inserted
         * @param str    physical string not yet abide by this implementation rules.
         * @param a      attribute set for this insertion @throws
         *               BadLocationException passed from super implementation
         */
        public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
            if (str == null)
                return;

            // The quick checks run on the text as it would read after inserting str unfiltered.
            StringBuffer tmpStr = new StringBuffer(getText(0, getLength()));
            tmpStr.insert(offset, str);

            // Quick checks to see valid decimal point precision and non-decimal point precision
            int decPos = tmpStr.indexOf("."); // if no decimal point then tmpStr is without "."
            // if there is no period or the period comes after our specified value we return
            if (decPos == -1 && m_Whole != -1 && tmpStr.length() > m_Whole)
                return;
            // With m_Whole 3 and m_Sig 2, "1234" is refused by the check above and "1234.5" by
            // this one, since the point sits at index 4. "1.234" is refused by the next check,
            // since three digits follow the point.
            if (m_Whole != -1 && decPos > m_Whole)
                return;
            // tmpStr has decimalpoint and it's decimal portion has exceeded the specified value
            // return the unintended changes
            if ((decPos > -1) && isDecimalPrecisionSet() && ((tmpStr.length() - (decPos + 1)) > m_Sig)) {
                return;
            }

            // Now it is safe to try to do the insert
            // first build a the string to be inserted (we filter out invalid chars here)
            StringBuffer realInsertStr = new StringBuffer(str.length());
            StringCharacterIterator strSrc = new StringCharacterIterator(str);
            char c = strSrc.first();
            int insertPos = offset;
            // Any character other than a digit or '.' discards the whole insertion, so a pasted
            // "1,000" or "-5" adds nothing. Digits and points that fail their checks are dropped
            // one at a time. The checks read the document before this insert, and insertPos tracks
            // where each kept character would land.
            while (c != CharacterIterator.DONE) {
                if (Character.isDigit(c)) {
                    if (isValidDigitInsert(insertPos)) {
                        realInsertStr.append(c);
                        insertPos++;
                    }
                } else if (c == '.') {
                    if (realInsertStr.indexOf(".") == -1 && isValidPointInsert(insertPos)) {
                        realInsertStr.append(c);
                        insertPos++;
                    }
                } else {
                    return;
                }

                c = strSrc.next();
            }

            // we get the string and length before the insertion, then to get the string
            // and the length after insertion.  We do this so we can put things back if they
            // are really bad.
            String preInsertString = super.getText(0, super.getLength());
            // realInsertStr may be shorter than str, or empty.
            super.insertString(offset, realInsertStr.toString(), a);
            String postInsertString = super.getText(0, super.getLength());

            decPos = postInsertString.indexOf('.');
            // With no point, every character counts as a whole digit.
            if (decPos == -1)
                decPos = postInsertString.length();

            // if we have exceeded the maximum number of digits to the left of the decimal
            // point, replace the entire string with the pre-insert value and return.
            if (m_Whole >= 0 && decPos > m_Whole) {
                // The whole prior text is restored rather than the excess being trimmed.
                super.replace(0, super.getLength(), preInsertString, null);
            }
        } // insertString

        /**
         * Boolean method used to see if a decimal point has been inserted
         * into field
         *
         * @return TRUE if there is a decimal point in the field, FALSE if not
         */
        private boolean isDecimalPointInField() throws BadLocationException {
            boolean ret = false;

            String curText = getText(0, getLength());
            int decPt = curText.indexOf('.');
            // Can't insert a second point
            if (decPt != -1) {
                ret = true;
            }

            return ret;
        } // isDecimalPointInField

        /**
         * Method tells caller if the number of digits after a decimal place
         * has been specified.
         *
         * @return TRUE if the decimal point precision is set, FALSE otherwise
         */
        private boolean isDecimalPrecisionSet() {
            return (m_Sig >= 0);
        } // isDecimalPrecisionSet

        /**
         * Method tells caller if and input digit (at specified offset) should
         * be allowed into the implementation
         *
         * @param theOffset Offset for input char
         * @return TRUE if the digit should be allowed in, FALSE otherwise
         */
        private boolean isValidDigitInsert(int theOffset) throws BadLocationException {
            // Digits are always allowed here when they go before the point, when there is no
            // point, or when no precision is set.
            if (isDecimalPointInField() && isDecimalPrecisionSet()) {
                String curText = getText(0, getLength());
                int decPos = curText.indexOf('.');
                // check if the input position is beyond the number of digits allowed after the .
                if (theOffset - decPos > m_Sig) {
                    return false;
                }
                // check to see if total number of digits after the . will exceed the max
                if (theOffset > decPos) { // and we generally know insert will be good
                    // This refuses any digit after the point once m_Sig digits already follow it.
                    // For "1.55", length 4 - 1 = 3 > 2.
                    if (getLength() - decPos > m_Sig) // its only the amount of digits after point
                        // the user has asked for
                        return false;
                }
                // digits may extend to right of the offset
            }

            return true;
        } // isValidDigitInsert


        /**
         * Method tells caller if and input point (decimal point) (at specified
         * offset) should  be allowed into the implementation
         *
         * @param theOffset Offset for the (potential) input char
         * @return TRUE if the decimal should be allowed in, FALSE otherwise
         */
        private boolean isValidPointInsert(int theOffset) throws BadLocationException {
            // Only one point is allowed. It may only go where at most m_Sig digits follow it: with
            // m_Sig 2 and "12345", offset 3 gives "123.45" and offset 2 is refused.
            if (isDecimalPointInField()) {
                return false;
            } else if (!isDecimalPrecisionSet()) {
                return true;
            } else if (getLength() - m_Sig <= theOffset) {
                // if the current length - allowed precision is less than or equal to
                // the position the decimal point wants to go in then its cool
                return true;
            }

            return false;
        } // isValidPointInsert
    } // NumberDocument
} // FloatNumberField
