/*
 * A text field whose document accepts only characters with codes up to 127 and at most 50
 * characters in all. Every insertion, whether typed, pasted or from setText, goes through
 * AsciiDocument.insertString. That method rejects the whole string on the first check that fails.
 * Non-ASCII input brings up a localized dialog built from the bundle that setLocale loads; input
 * that is too long is dropped without a word.
 */
package lanrafen;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/** A text field class that contains an ASCII document model. */
public class AsciiTextEntryField extends JTextField {
    private ShortcutResourceBundle m_res;

    public AsciiTextEntryField(Locale l) {
        super();
        setLocale(l);
    }

    public AsciiTextEntryField(int cols, Locale l) {
        super(cols);
        setLocale(l);
    }

    public AsciiTextEntryField(String text, Locale l) {
        super();
        // The initial text passes through AsciiDocument.insertString, so it is held to the same
        // ASCII and length limits.
        setText(text);
        setLocale(l);
    }

    /**
     * Each locale change reloads the message bundle; the cast requires lanrafen.Res to be a
     * ShortcutResourceBundle.
     */
    public void setLocale(Locale l) {
        super.setLocale(l);
        m_res = (ShortcutResourceBundle)
                ResourceBundle.getBundle("lanrafen.Res", l);
    }

    /**
     * JTextField calls this to build its model, so every edit is routed through AsciiDocument's
     * checks.
     */
    protected Document createDefaultModel()
    {
        return new AsciiDocument(this);
    }

    protected ShortcutResourceBundle getResources() {
        return m_res;
    }

    public static class AsciiDocument extends PlainDocument {
        /**
         * Limit on the total length, which is compared against the current length plus the
         * inserted string.
         */
        int maxsize;
        private final AsciiTextEntryField field;

        public AsciiDocument(AsciiTextEntryField field)  {
            super();
            this.field = field;
            maxsize = 50;
        }

        public void insertString(int offs, String str, AttributeSet a)
                     throws BadLocationException {
            try {
                boolean valid=true;
                boolean showmessage=true;

                // Any single character above 127 rejects the whole string; pasting "café" inserts
                // nothing, not "caf".
                for (int i=0;i<str.length();i++) {
                    if (str.charAt(i) > 127) {
                        valid=false;  // str.charAt(i) as ascii > 127
                    }
                }

                // With 48 characters present, inserting "abc" gives 51 > 50 and is dropped without
                // a dialog, while "ab" reaches exactly 50 and is accepted.
                if (str.length() + this.getLength() > maxsize) {
                    valid=false;  // too long: reject silently
                    showmessage=false;
                }

                if (valid==true) {
                    super.insertString(offs, str, a);
                } else if (showmessage) {
                    JOptionPane.showMessageDialog(null,
                        field.getResources().getString("OnlyASCII"),
                        field.getResources().getString("OnlyASCIITitle"),
                        JOptionPane.INFORMATION_MESSAGE);
                }
            } catch (NumberFormatException ignore) {
            }
        }
    }
}
