/*
 * A plain document capped at a fixed character count.
 */
package lanrafen;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class TextSizeDocument extends PlainDocument {

   int m_MaxSize = 100;

   public TextSizeDocument(int maxLen) {
      super();
      m_MaxSize = maxLen;
   }

   public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
      // Over-cap inserts are dropped whole, not trimmed: with a cap of 5 and 3 characters present,
      // "abc" is rejected; null is ignored.
      if ((str != null) && ((getLength() + str.length()) <= m_MaxSize)) {
         super.insertString(offs, str, a);
      }
   }

}
