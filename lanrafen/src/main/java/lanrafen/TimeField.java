/*
 * A five-column "HH:MM" time editor that is edited one section at a time. Its TimeDocument keeps
 * exactly five characters: removals are ignored, and inserts either parse a whole time or rewrite
 * the hour or minute digits in place. A Position at offset 2 marks the ':' that selectSection uses
 * to choose hours or minutes. Clicks, drags, focus and the rebound keys all go through
 * selectSection, and the value keys replace the selected section with a two-digit number. An empty
 * setText shows a shared blank document, and gaining focus swaps the time document back in.
 */
package lanrafen;

import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;
import javax.swing.text.Position;
import javax.swing.text.Segment;

public class TimeField extends JTextField {

   /**
    * Offset of the ':' in m_Time; it stays 2 because TimeDocument's overrides never remove or add
    * characters.
    */
   private Position m_Delim;

   private String m_Default = "00:00";

   private Document m_Time = new TimeDocument();
   /**
    * Blank document shared by every TimeField and shown after setText with null or empty text.
    */
   private static Document m_Empty = new PlainDocument();

   public TimeField() {
      try {
         jbInit();
         // The position is taken on m_Time, which becomes the field's document only after a
         // non-empty setText or a focus gain; until then the field shows the document JTextField
         // created.
         m_Delim = m_Time.createPosition(2);
      }
      catch (Exception e) {
         e.printStackTrace();
      }

      InputMap map = this.getInputMap();
      ActionMap amap = this.getActionMap();
      KeyStroke keys[] = map.allKeys();

      // clear all currently defined keystrokes
      for (int i = 0; i < keys.length; i++) {
         // Every key the map reports, including inherited ones, is pointed at the action named
         // "default-typed", so the field's usual editing bindings stop running their own actions;
         // the bindings below then take over for the supported keys.
         map.put(keys[i], "default-typed");
      }

      // re-apply desired ones
      NextValueAction nva = new NextValueAction(1);
      addKey(map, amap, KeyStroke.getKeyStroke(KeyEvent.VK_UP,0),"caret-up",nva);
      nva = new NextValueAction(-1);
      addKey(map, amap, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,0),"caret-down",nva);

      NextSectionAction nsa = new NextSectionAction(-1);
      addKey(map, amap, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,0),"caret-backward",nsa);
      addKey(map, amap, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,KeyEvent.SHIFT_MASK),"selection-backward",nsa);
      nsa = new NextSectionAction(1);
      // A typed ':' moves from hours to minutes, as Right does, instead of being inserted.
      addKey(map, amap, KeyStroke.getKeyStroke(':'),"caret-forward",nsa);
      addKey(map, amap, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,0),"caret-forward",nsa);
      addKey(map, amap, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,KeyEvent.SHIFT_MASK),"selection-forward",nsa);

      nva= new NextValueAction(10);
      addKey(map, amap, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP,0),"page-up",nva);
      addKey(map, amap, KeyStroke.getKeyStroke(KeyEvent.VK_UP,KeyEvent.CTRL_MASK),"page-up",nva);
      nva = new NextValueAction(-10);
      addKey(map, amap, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN,0),"page-down",nva);
      addKey(map, amap, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,KeyEvent.CTRL_MASK),"page-down",nva);

      // End and Home step by 99, which the 0..99 clamp and TimeDocument's per-section maximum turn
      // into the section maximum or 00.
      nva = new NextValueAction(99);
      addKey(map, amap, KeyStroke.getKeyStroke(KeyEvent.VK_END,0),"caret-end",nva);
      nva = new NextValueAction(-99);
      addKey(map, amap, KeyStroke.getKeyStroke(KeyEvent.VK_HOME,0),"caret-begin",nva);
   }

   public void setDefaultTime(String defaultdate) {
      m_Default = defaultdate;
   }

   public String getDefaultTime() {
      return m_Default;
   }

   /**
    * Text goes through TimeDocument's insert at offset 0 (the remove half of the replace is
    * ignored), so "9:30" becomes "09:30", while a short string such as "7" or "12" only changes
    * the hour.
    */
   public void setText(String date) {
      if(null == date || 0 == date.length()) {
         // The field looks blank until it gains focus; the default is written into m_Time, which
         // is swapped back in on focus.
         setDocument(m_Empty);
         try {
            if ((null != m_Default) && (0 != m_Default.length())) {  // set to default, if defined
               m_Time.insertString(0, m_Default, null);
            }
         }
         catch (BadLocationException e) {
         }
      }
      else {

         // make sure we're using a valid document
         if (m_Time != this.getDocument()) {
            this.setDocument(m_Time);
         }
         super.setText(date);
         setCaretPosition(0);
      }
   }

   void this_mouseClicked(MouseEvent e) {
      if (MouseEvent.BUTTON1_MASK == (e.getModifiers() & MouseEvent.BUTTON1_MASK) ) {
         selectSection(viewToModel(e.getPoint()));
      }
   }

   void this_focusGained(FocusEvent e) {
      // make sure we're using a valid document
      if (m_Time != this.getDocument()) {
         this.setDocument(m_Time);
      }

      // Selects the section holding the caret, so entering the field highlights hours or minutes
      // ready to be overtyped.
      selectSection(getCaretPosition());
   }

   private void selectSection(int pos) {

      // Offsets up to and including the ':' select hours 0..2, and any later offset selects from
      // just past ':' to the end.
      if (pos <= m_Delim.getOffset()) {
         this.setCaretPosition(0);
         this.moveCaretPosition(m_Delim.getOffset());
      }
      else {
         this.setCaretPosition(m_Delim.getOffset() + 1);
         this.moveCaretPosition(this.getDocument().getLength());
      }

   }

   /**
    * Dragging reuses the click handler, so the selection snaps to whole sections.
    */
   void this_mouseDragged(MouseEvent e) {
      this_mouseClicked(e);
   }

   void this_focusLost(FocusEvent e) {
      // getText() reads pad characters as '0', so rewriting the text stores a half-typed hour ' 7'
      // back as "07".
      super.setText(getText());
   }

   private static void addKey(InputMap map, ActionMap amap, KeyStroke key, String name, Action action) {
      amap.put(name, action);
      map.put(key, name);
   }

   private static class NextSectionAction extends AbstractAction {

      private int m_Dir;

      public NextSectionAction(int dir) {
         m_Dir = dir;
      }

      public void actionPerformed(ActionEvent e) {
         Object src = e.getSource();

         if (src instanceof TimeField) {
            TimeField tf = (TimeField)src;

            // The selection ends are put in order first. One before the start or one past the end
            // lands in the neighbouring section: from minutes (3..5) Left gives offset 2, the hour
            // side, and from hours (0..2) Right gives 3; at the outer edges the selection stays
            // put.
            int end = tf.getSelectionEnd();
            int start = tf.getSelectionStart();

            if (end < start) { // swap
               int t = end;
               end = start;
               start = t;
            }

            // advance to next section
            if (m_Dir < 0) {
               tf.selectSection(start + m_Dir);
            }
            else {
               tf.selectSection(end + m_Dir);
            }
         }
      }

   }

   private static class NextValueAction extends AbstractAction {
      private int m_Dir;
      public NextValueAction(int dir) {
         m_Dir = dir;
      }
      public void actionPerformed(ActionEvent e) {
         Object src = e.getSource();

         if (src instanceof TimeField) {
            TimeField tf = (TimeField)src;
            // getSelectedText reads through TimeDocument.getText, so a padded ' 7' parses as 7;
            // with no selection, the section at the caret is selected first.
            String segment = tf.getSelectedText();
            if (null == segment) {
               tf.selectSection(tf.getCaretPosition());
               segment = tf.getSelectedText();
            }
            if (null != segment) {
               try {
                  // The sum is clamped to 0..99 and zero-padded, so minutes 58 + 10 give "68".
                  // That two-character text then reaches TimeDocument's insert, where the section
                  // maximum caps it at 59.
                  String newVal = Integer.toString(Math.max(0, Math.min(99, Integer.parseInt(segment) + m_Dir)));
                  if (1 == newVal.length()) {
                     newVal = (new StringBuffer()).append("0").append(newVal).toString();
                  }
                  tf.replaceSelection(newVal);
               }
               catch (NumberFormatException ne) {
                  // ignore errors
               }
            }
         }
      }
   }

   /**
    * A fixed "HH:MM" model. m_Hour and m_Min are filled from the document's own text at
    * construction. Edits write digits straight into their arrays and then fire a CHANGE event over
    * the two characters so views repaint, leaving the length and the ':' untouched.
    */
   private static class TimeDocument extends PlainDocument {
      private Segment m_Hour;
      private Segment m_Min;
      private final static char DELIM = ':';
      /**
       * Marks an empty tens place left by single-digit typing; getText shows it as '0'.
       */
      private final static char PAD = 0x20;

      public TimeDocument() {
         super();
         m_Hour = new Segment();
         m_Min = new Segment();
         try {
            // super.insertString is needed because the override never inserts characters.
            super.insertString(0, "00:00", null);
            super.getText(0, 2, m_Hour);
            super.getText(3, 2, m_Min);
         }
         catch (BadLocationException e) {
            // eat exception
         }
      }

      /**
       * Ignoring removals keeps the five characters and the ':' at offset 2 in place, so replacing
       * a selection reduces to an insert.
       */
      public void remove(int offset, int len) throws BadLocationException {
         // prevent removal of any sections
      }

      public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
         int len = str.length();
         int pos;

         if (offset <= m_Hour.getEndIndex()) {

            // Whole-time input has 3 to 5 characters, with ':' at index 1 (only when shorter than
            // 5) or at index 2, as in "8:5", "8:15" or "15:15". Hours outside 0..23, minutes
            // outside 0..59 and non-numbers change nothing, and anything else at the hour offset
            // is treated as hour input.
            if (((len >= 3) && (len <= 5)) && ((1 == (pos = str.indexOf(DELIM)) && (len < 5)) || (2 == pos))) {
               // e.g. '8:15' or '15:15', first delim within segment, end within mask length but there is more after delim
               try {
                  int hour = Integer.parseInt(str.substring(0, pos));
                  int min = Integer.parseInt(str.substring(pos+1, len));
                  if ((hour >= 0) && (hour <= 23) && (min >= 0) && (min <= 59)) {
                     // normalize to double digits:
                     pos = m_Hour.getBeginIndex();
                     m_Hour.array[pos+0] = Character.forDigit(hour/10, 10);
                     m_Hour.array[pos+1] = Character.forDigit(hour%10, 10);
                     this.fireChangedUpdate(new DefaultDocumentEvent(pos, 2, DocumentEvent.EventType.CHANGE));
                     pos = m_Min.getBeginIndex();
                     m_Min.array[pos+0] = Character.forDigit(min/10, 10);
                     m_Min.array[pos+1] = Character.forDigit(min%10, 10);
                     this.fireChangedUpdate(new DefaultDocumentEvent(pos, 2, DocumentEvent.EventType.CHANGE));
                  }
               } catch (NumberFormatException ne) {
                  // simply ignore bad input
               }
            }
            else {
               // update hour
               modifySegment(m_Hour, str, 23);
            }
         }
         else if (offset <= m_Min.getEndIndex()) {
            // update minutes
            modifySegment(m_Min, str, 59);
         }
      }

      public String getText(int offset, int length) throws BadLocationException {
         // TextField won't update with 0 padding, so return the
         // time segments w/ zero padding instead
         return super.getText(offset, length).replace(PAD, '0');
      }

      private void modifySegment(Segment seg, String str, int maxval) {
         int val;
         int pos;
         int len = str.length();

         // Non-numbers and negatives are ignored, and values above maxval are capped, so "75" in
         // minutes becomes "59".
         if (len == 2) { // probably pasted full value, attempt to use
            try {
               pos = seg.getBeginIndex();
               val = Integer.parseInt(str);
               if (val >= 0) {
                  // ensure a valid value
                  if (val > maxval) {
                     val = maxval;
                  }

                  // normalize to double digits:
                  seg.array[pos+0] = Character.forDigit(val/10, 10);
                  seg.array[pos+1] = Character.forDigit(val%10, 10);

                  this.fireChangedUpdate(new DefaultDocumentEvent(pos, 2, DocumentEvent.EventType.CHANGE));
               }
            } catch (NumberFormatException ne) {
               // simply ignore bad input
            }
         }
         else if (len == 1) { // check new digit
            val = Character.digit(str.charAt(0), 10);
            if (-1 != val) {
               pos = seg.getBeginIndex();
               int oval = Character.digit(seg.array[pos+1], 10);


               // If the tens place is still the pad and the old unit times ten plus the new digit
               // fits, the digits shift left; otherwise the section restarts as pad plus digit.
               // For hours from "00", '1' gives ' 1' and '5' then gives "15", while '2' then '5'
               // gives ' 2' then ' 5' because 25 exceeds 23.
               if ((PAD == seg.array[pos]) && ((oval * 10 + val) <= maxval)) {
                  // shift previous value over:
                  seg.array[pos+0] = seg.array[pos+1];
                  seg.array[pos+1] = Character.forDigit(val, 10);
               } else {
                  // put in new digit
                  seg.array[pos+0] = PAD;
                  seg.array[pos+1] = Character.forDigit(val, 10);
               }

               this.fireChangedUpdate(new DefaultDocumentEvent(pos, 2, DocumentEvent.EventType.CHANGE));
            }
         }
      }
   }

   private void jbInit() throws Exception {

      this.setColumns(5);
      // Mouse, drag and focus events are forwarded to the this_ handlers, which keep the selection
      // on one section and swap the documents.
      this.addMouseListener(new MouseAdapter() {

         public void mouseClicked(MouseEvent e) {
            this_mouseClicked(e);
         }
      });
      this.addMouseMotionListener(new MouseMotionAdapter() {

         public void mouseDragged(MouseEvent e) {
            this_mouseDragged(e);
         }
      });
      this.addFocusListener(new FocusAdapter() {

         public void focusGained(FocusEvent e) {
            this_focusGained(e);
         }

         public void focusLost(FocusEvent e) {
            this_focusLost(e);
         }
      });
   }
}
