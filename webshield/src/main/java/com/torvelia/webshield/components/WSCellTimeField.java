/*
 * A text field for entering a 24-hour time as HH:MM, split into an hours section and a minutes
 * section that keys and mouse select and edit as whole units. The private TimeDocument holds five
 * characters, discards removals and turns each insert into writes over the existing digits,
 * clamping hours to 23 and minutes to 59. Key bindings, mouse clicks and focus gain all go through
 * selectSection, and the arrow, page and home/end actions replace the selected section, so their
 * values pass through the same clamping. setText swaps between this field's time document and a
 * shared empty one, and focus gain swaps the time document back in.
 */
package com.torvelia.webshield.components;

import com.torvelia.webshield.common.utils.WSNumberUtils;
import com.torvelia.webshield.ui.WSLookAndFeel;

import java.awt.Insets;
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
import javax.swing.BorderFactory;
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

/**
* WSCellTimeField hosts a custom JComponent for hours and minutes selection.
* 
*/

public class WSCellTimeField extends JTextField {
    /**
     * Tracks the colon in m_Time; selectSection treats offsets up to it as the hours section and
     * offsets after it as minutes.
     */
    private Position m_Delim;
    /**
     * Inserted at offset 0 of m_Time by setText on empty input, so it is parsed like any full-text
     * insert: "7:45" becomes 07:45, while "25:00" is rejected and leaves the text unchanged.
     */
    private String m_Default = "00:00";
    private Document m_Time = new TimeDocument();
    /**
     * Height in pixels that setBounds keeps for the content; any extra height goes into the bottom
     * inset of the border.
     */
    private int m_iFixedHeight = 22;
    /**
     * Lets setBounds build the border on its first call only.
     */
    private boolean m_bFirstTime = true;
    
    /**
     * This document is shared by every instance and is displayed while the field has been set to
     * empty text without having focus.
     */
    private static Document m_Empty = new PlainDocument();
    
    public WSCellTimeField() {
        try {
            init();
            // Created after init, on the colon of the seeded "00:00"; m_Time never changes length,
            // so this offset stays 2.
            m_Delim = m_Time.createPosition(2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Get the appropriate container objects
        InputMap im = getInputMap();
        ActionMap am = getActionMap();

        // MUST REBIND *ALL* KEYS
        KeyStroke[] array = im.allKeys();
        // Every keystroke already bound, including those inherited from parent maps, now points at
        // the default typed-key action, so keys such as Backspace or Delete no longer reach their
        // usual editing actions; the bindings below then take over specific keys.
        for (int i = 0; i < array.length; i++) {
            im.put(array[i], "default-typed");
        }

        // Bind up and down arrows
        {
            // Storing these under the standard action names replaces those actions for this field,
            // so Up and Down change the section under the caret by one instead of moving the
            // caret.
            Action act = new NextValueAction(1);
            addKey(im, am, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), "caret-up", act);
            act = new NextValueAction(-1);
            addKey(im, am, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), "caret-down", act);
        }

        // Bind colon, left arrow, right arrow, to moving sections
        {
            Action act = new NextSectionAction(-1);
            addKey(im, am, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), "caret-backward", act);
            addKey(im, am, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.SHIFT_MASK), "selection-backward", act);
            act = new NextSectionAction(1);
            // Typing ':' jumps from hours to minutes instead of inserting a colon, and the
            // shift-arrows move between sections rather than extending the selection.
            addKey(im, am, KeyStroke.getKeyStroke(':'), "caret-forward", act);
            addKey(im, am, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), "caret-forward", act);
            addKey(im, am, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.SHIFT_MASK), "selection-forward", act);
        }

        // Bind pgup, pg down, ctrl + up arrow, and ctrl + dn arrow to
        // value incrementing by 10's
        {
            // Steps of ten are clamped by the document: hours 15 plus 10 gives 25, written as 23,
            // and minutes 03 minus 10 gives 00.
            Action act = new NextValueAction(10);
            addKey(im, am, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), "page-up", act);
            addKey(im, am, KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.CTRL_MASK), "page-up", act);
            act = new NextValueAction(-10);
            addKey(im, am, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), "page-down", act);
            addKey(im, am, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.CTRL_MASK), "page-down", act);
        }

        // Bind home & end keys
        {
            // ±99 drives the value to an end: End on hours yields 99, stored as 23, and Home
            // yields 00.
            Action act = new NextValueAction(99);
            addKey(im, am, KeyStroke.getKeyStroke(KeyEvent.VK_END, 0), "caret-end", act);
            act = new NextValueAction(-99);
            addKey(im, am, KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0), "caret-begin", act);
        }

        setOpaque(true);
    }

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        if (m_bFirstTime) {
            // The inset border pads 2 pixels on the top and sides and puts everything below the
            // fixed 22-pixel content height into the bottom inset, e.g. a height of 40 gives a
            // bottom inset of 14; later resizes keep this first border.
            setBorder(BorderFactory.createCompoundBorder(new WSInsetsBorder(WSLookAndFeel.colorCell, new Insets(2, 2, height - this.m_iFixedHeight - 2, 2)), getBorder()));
            m_bFirstTime = false;
        }
    }

    private void init() throws Exception {
        // Five columns fit HH:MM; the listeners below forward mouse and focus events to the this_
        // handlers at the end of the class.
        setColumns(5);
 
        // ---------------------------------------------
        // Action listeners for this object...
        // ---------------------------------------------
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                this_mouseClicked(e);
            }
        });
        addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent e) {
                this_mouseDragged(e);
            }
        });
        addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                this_focusGained(e);
            }
            
            public void focusLost(FocusEvent e) {
                this_focusLost(e);
            }
        });
    }
 
    public void setDefaultTime(String sDefault) {
        m_Default = sDefault;
    }
    	
    public String getDefaultTime() {
        return m_Default;
    }
    	
    public int getHours() {
        // Text comes through the document's getText, so padding spaces read as zeros; with the
        // shared empty document there is no colon, split yields one element, and 0 is returned.
        String sVal[] = getText().split(":");
        if (sVal.length == 2) {
            return WSNumberUtils.parseInt(sVal[0], 0);
        }
        return 0;
    }
    	
    public int getMinutes() {
        // Same parsing as getHours, taking the part after the colon.
        String sVal[] = getText().split(":");
        if (sVal.length == 2) {
            return WSNumberUtils.parseInt(sVal[1], 0);
        }
        return 0;
    }

    /**
     * Select the section closest to a given location.
     */
    private void selectSection(int pos) {
        // Offsets up to and including the colon pick hours, e.g. a caret at 2 selects 0 to 2;
        // anything later selects from just past the colon to the end.
        if (pos <= m_Delim.getOffset()) {
            setCaretPosition(0);
            moveCaretPosition(m_Delim.getOffset());
        } else {
            setCaretPosition(m_Delim.getOffset()+1);
            moveCaretPosition(getDocument().getLength());
        }
    }

    /**
     * Adds a key binding.
     */
    private static void addKey(InputMap im, ActionMap am, KeyStroke stroke, String name, Action action) {
        // The action is stored under the name and the keystroke points at the name, so keystrokes
        // sharing a name share one action.
        am.put(name, action);
        im.put(stroke, name);
    }

    /**
     * Model for time.
     */
    private static class TimeDocument extends PlainDocument {
        private static final char DELIM = ':';
        /**
         * Marks a first digit left empty after a single typed digit; it stays in the document but
         * getText(int, int) turns it into '0'.
         */
        private static final char PAD = ' ';
        private Segment m_Hour = new Segment();
        private Segment m_Min = new Segment();

        public TimeDocument() {
            try {
                // Calls the superclass insert directly because the overridden insertString only
                // rewrites existing characters; this seeds the five characters that later edits
                // overwrite.
                super.insertString(0, "00:00", null);
                // The segments are filled once and kept: digits are written through their arrays,
                // and their indices decide which section an insert targets.
                getText(0, 2, m_Hour);
                getText(3, 2, m_Min);
            } catch (BadLocationException e) {
            }
        }

        /**
        * Remove text from the component.
        */
        public void remove(int offs, int len) throws BadLocationException {
        }

        /**
         * Inserts text into the component.
         */
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
            // Inserts never grow the text, so replaceSelection and setText both end up here after
            // a removal that does nothing.
            int len = str.length();
            // An insert at or before the end of the hours segment may be a full time string;
            // otherwise it is a one- or two-character hours edit.
            if (offs <= m_Hour.getEndIndex()) {
                if (len >= 3 && len <= 5) {
                    int idx = str.indexOf(DELIM);
                    // Accepts H:M, H:MM, HH:M and HH:MM: "9:30" (colon at 1, length 4) and "12:5"
                    // (colon at 2) pass, "9:305" is refused, and "12:" fails parsing.
                    if ((1 == idx && len < 5) || 2 == idx) {
                        int hour, minute;
    
                        try {
                            hour = Integer.parseInt(str.substring(0, idx));
                            minute = Integer.parseInt(str.substring(idx+1, len));
                            // Out-of-range or unparsable times are dropped whole, keeping the old
                            // text; "9:30" is written as 09:30 and "12:5" as 12:05.
                            if (hour >= 0 && hour <= 23 && minute >= 0 && minute <= 59) {
                                // Hours
                                int x = m_Hour.getBeginIndex();
                                m_Hour.array[x+0] = Character.forDigit(hour / 10, 10);
                                m_Hour.array[x+1] = Character.forDigit(hour % 10, 10);
                                // A CHANGE event rather than an insert, since only existing
                                // characters were overwritten; it tells views to repaint those two
                                // digits.
                                fireChangedUpdate(new DefaultDocumentEvent(x, 2, DocumentEvent.EventType.CHANGE));
                                // Minutes
                                x = m_Min.getBeginIndex();
                                m_Min.array[x+0] = Character.forDigit(minute / 10, 10);
                                m_Min.array[x+1] = Character.forDigit(minute % 10, 10);
                                fireChangedUpdate(new DefaultDocumentEvent(x, 2, DocumentEvent.EventType.CHANGE));
                            }
                        } catch (NumberFormatException e) {
                        }
                    }
                } else {
                    // Lengths 1 and 2 edit the hours; any other length outside 3 to 5 is ignored
                    // by modifySegment.
                    modifySegment(m_Hour, str, 23);
                }
            } else if (offs <= m_Min.getEndIndex()) {
                // Minutes take only one- or two-character edits, so a full time string here is
                // ignored, and inserts past the minutes do nothing.
                modifySegment(m_Min, str, 59);
            }
        }

        public String getText(int offs, int length) throws BadLocationException {
            // Readers such as getHours and focusLost see padding as zeros, while the segments,
            // filled through a different getText overload, still hold the PAD.
            return super.getText(offs, length).replace(PAD, '0');
        }
     
        /**
        * Replaces the characters of a segment with the characters of the specified string.
        */
        private void modifySegment(Segment seg, String str, int max) {
            int len = str.length();
            // A two-digit entry replaces the whole section, clamped to max: "45" in hours becomes
            // 23, and negative or non-numeric text is ignored.
            if (len == 2) {
                // Replace the old string with the new
                try {
                    int x = seg.getBeginIndex();
                    int num = Integer.parseInt(str);
                    if (num >= 0) {
                        if (num > max) num = max;
                        seg.array[x+0] = Character.forDigit(num / 10, 10);
                        seg.array[x+1] = Character.forDigit(num % 10, 10);
                        fireChangedUpdate(new DefaultDocumentEvent(x, 2, DocumentEvent.EventType.CHANGE));
                    }
                } catch (NumberFormatException e) {
                }
            } else if (len == 1) {
                // Shift the old pattern down by one and make it the two
                // right-most digits.
                int keyed = Character.digit(str.charAt(0), 10);
                if (-1 != keyed) {
                    int begin = seg.getBeginIndex();
                    int orig = Character.digit(seg.array[begin + 1], 10);
                    // A second digit after a lone one shifts it left if the pair fits: hours " 1"
                    // then 5 gives 15, then 7 restarts as " 7"; " 3" then 5 would be 35 > 23, so
                    // it restarts as " 5".
                    if (PAD == seg.array[begin] && ((orig * 10) + keyed) <= max) {
                        // Shift old character over to new position
                        seg.array[begin+0] = seg.array[begin+1];
                        seg.array[begin+1] = Character.forDigit(keyed, 10);
                    } else {
                        seg.array[begin+0] = PAD;
                        seg.array[begin+1] = Character.forDigit(keyed, 10);
                    }
                    fireChangedUpdate(new DefaultDocumentEvent(begin, 2, DocumentEvent.EventType.CHANGE));
                }
            }
        }
    }
    
    public void setText(String s) {
        // Shows the shared empty document and resets m_Time to the default, ready for the next
        // focus. A focused field keeps m_Time, which then shows the default, as focusGained would
        // not swap it back. An invalid default leaves m_Time as it was.
        if (null == s || 0 == s.length()) {
            // Only an unfocused field switches to the shared empty document, so it shows no text
            // until focus returns.
            if (!hasFocus()) {
                setDocument(m_Empty);
            }
            try {
                if (null != m_Default && 0 != m_Default.length()) {
                    m_Time.insertString(0, m_Default, null);
                }
            } catch (BadLocationException e) {
            }
        } else {
            // Non-empty text always goes into m_Time, swapping it back in if the empty document
            // was showing.
            if (m_Time != getDocument()) {
                setDocument(m_Time);
            }
            // Replaces the whole text: the removal is ignored and the insert at offset 0 goes
            // through the full-time parsing in insertString, so invalid text keeps the previous
            // time.
            super.setText(s);            
            setCaretPosition(0);
        }
    }

    /**
     * Moves the selection to the previous or next section of the time-field.
     */
    private static class NextSectionAction extends AbstractAction {
        private int m_Dir = 1;

        public NextSectionAction(int direction) {
            m_Dir = direction;
        }

        public void actionPerformed(ActionEvent e) {
            Object obj = e.getSource();
            if (obj instanceof WSCellTimeField) {
                WSCellTimeField cmp = (WSCellTimeField)obj;
                int end = cmp.getSelectionEnd();
                int start = cmp.getSelectionStart();
                if (end < start) {
                    start = end;
                    end = cmp.getSelectionStart();
                }
                // Aims one step outside the selection: with minutes 3 to 5 selected, Left aims at
                // 2 and selects hours, and with hours 0 to 2, Right aims at 3 and selects minutes;
                // stepping past either end keeps the same section.
                cmp.selectSection(m_Dir < 0 ? start + m_Dir : end + m_Dir);
            }
        }
    }

    /**
     * TimeChooser action for podding up/down a value in a time-field.
     * Note: Value is clamped between 0 and 99.
     */
    private static class NextValueAction extends AbstractAction {
        private int m_Dir = 1;

        public NextValueAction(int direction) {
            m_Dir = direction;
        }

        public void actionPerformed(ActionEvent e) {
            Object obj = e.getSource();
            if (obj instanceof WSCellTimeField) {
                // Pump the cell up...
                WSCellTimeField time = (WSCellTimeField)obj;
                String sel = time.getSelectedText();
                // If no selection.. slide by token..
                if (null == sel) {
                    // With nothing selected, the section under the caret is selected first so the
                    // change applies to it.
                    time.selectSection(time.getCaretPosition());
                    sel = time.getSelectedText();
                }
                if (null != sel) {
                    try {
                        // Text that is not a number, such as a selection spanning the colon, is
                        // left as it is.
                        int val = Integer.parseInt(sel);
                        // Clamp val to dir +/-
                        int v = Math.max(0, Math.min(99, val+m_Dir));
                        String s = Integer.toString(v);
                        // Values are padded to two digits, e.g. 7 becomes "07", so modifySegment
                        // treats the string as a whole-section replacement and clamps it to 23 or
                        // 59.
                        if (1 == s.length()) {
                            s = "0" + s;
                        }
                        time.replaceSelection(s);
                    } catch (NumberFormatException ex) {
                    }
                }
            }
        }
    }
    
    void this_focusGained(FocusEvent e) {
        // Brings back the time document if setText had shown the empty one, then selects the
        // section at the caret.
        if (m_Time != getDocument()) {
            setDocument(m_Time);
        }
        selectSection(getCaretPosition());
    }
    
    void this_focusLost(FocusEvent e) {
        // Rewrites the text through the document with padding read as zeros, so a lone typed digit
        // such as " 5" is stored as "05".
        super.setText(getText());
    }
     
    void this_mouseClicked(MouseEvent e) {
        // Only left-button clicks select; viewToModel turns the point into a text offset.
        if (MouseEvent.BUTTON1_MASK == (e.getModifiers() & MouseEvent.BUTTON1_MASK)) {
            selectSection(viewToModel(e.getPoint()));
        }
    }
    
    void this_mouseDragged(MouseEvent e) {
        // Dragging reselects on every move, so the selection follows whichever section the pointer
        // is over.
        this_mouseClicked(e);
    }
}
