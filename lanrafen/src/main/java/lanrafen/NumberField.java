/*
 * Text field that accepts only digits: every insertion has its non-digit characters stripped, and
 * it is accepted only if the whole text then stays within the digit limit.
 */
package lanrafen;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class NumberField extends JTextField {
    /**
     * Limit used by the no-argument constructor; the column-count constructor sets the limit equal
     * to the visible width.
     */
    int maxDigits = 11;

    public NumberField() {
        super();
    }

    public NumberField(int colNum) {
        super(colNum);
        maxDigits = colNum;
    }

    protected int getMaxDigits() {
        return maxDigits;
    }

    protected Document createDefaultModel() {
        return new NumberDocument(this);
    }

    static class NumberDocument extends PlainDocument {
        private final NumberField numberField;

        NumberDocument(NumberField numberField) {
            this.numberField = numberField;
        }

        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
            if (str == null) {
                return;
            }
            StringBuffer sb = new StringBuffer(str.length());
            CharacterIterator it = new StringCharacterIterator(str);
            for (char c = it.first(); c != CharacterIterator.DONE; c = it.next()) {
                // Character.isDigit also accepts digits from other Unicode scripts; signs and
                // decimal points are always dropped.
                if (Character.isDigit(c)) {
                    sb.append(c);
                }
            }
            // An insertion that would pass the limit is dropped entirely, not trimmed. Example:
            // with a limit of 5 and text "123", pasting "a45b6" filters to "456", and 3 + 3 = 6 >
            // 5, so nothing is inserted.
            if ((super.getLength() + sb.length()) <= numberField.getMaxDigits()) {
                super.insertString(offs, sb.toString(), a);
            }
        }
    }
}
