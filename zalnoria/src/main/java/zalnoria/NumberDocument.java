package zalnoria;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * NumberDocument handles JTextFields that should be filled with numbers only.
 */
public class NumberDocument extends PlainDocument {
    public NumberDocument() {
    }

    /**
     * The insertString method will only pass on to the parent class if the insertion is legal, as
     * determined by a try { } catch block.
     */
    public void insertString( int offs, String s, AttributeSet a )
			throws BadLocationException {
        // The whole inserted string must parse as an int, or it is silently dropped. "123" passes,
        // but "12a", "-", "" and "9999999999" (out of int range) are rejected.
        try {
            Integer.parseInt( s );
            super.insertString( offs, s, a );
        } catch ( NumberFormatException x ) {
        }
    }
}
