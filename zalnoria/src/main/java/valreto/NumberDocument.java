/*
 * Text document that keeps an insertion only when the whole string parses as an int, so "7" is
 * accepted while "a", an empty string or a pasted "1a" is dropped silently.
 */
package valreto;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NumberDocument extends PlainDocument {
        public void insertString(int offset, String str,
                AttributeSet a) throws BadLocationException {
            try {
                Integer.parseInt(str);
                super.insertString(offset, str, a);
            }
            catch(NumberFormatException e) {
            }
        }
    }
