/*
 * Modal, non-resizable dialog that shows HTML read-only in a scrolling editor pane above an OK
 * button that disposes it. Callers pass full HTML to setText, which keeps only the body element.
 * The button label comes from resource bundles the first time pack or show runs. pack is
 * overridden so the real layout pass happens only together with that load.
 */
package lanrafen;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PreviewDialog extends CSEDialog {
    JScrollPane htmlScrollPane = new JScrollPane();
    JEditorPane editHTML = new JEditorPane();
    Container m_Parent = null;
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel buttonPanel = new JPanel();
    JButton buttonOK = new JButton();
    ShortcutResourceBundle res;
    /**
     * When true, the next pack or show reloads the bundle and relabels the button; it is reset
     * after each reload.
     */
    boolean m_UpdateRes = false;

    public PreviewDialog(Dialog parent) {
        super(parent);
        try {
            m_Parent = parent;
            jbInit();
            setSize(500, 500);
            // Because res is still null here, this call triggers the first resource load, and
            // super.pack then sets the window to its preferred size, replacing the size set just
            // above.
            this.pack();

            addKeyListener(new CloseOnEscape());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        editHTML.setContentType("text/html");
        editHTML.setEditable(false);
        this.setResizable(false);
        this.setModal(true);
        getContentPane().setLayout(borderLayout1);
        buttonPanel.setBorder(BorderFactory.createEtchedBorder());
        buttonOK.setMaximumSize(new Dimension(100, 25));
        buttonOK.setMinimumSize(new Dimension(60, 25));
        buttonOK.setNextFocusableComponent(this);
        buttonOK.setPreferredSize(new Dimension(80, 25));
        buttonOK.setMargin(new Insets(2, 7, 2, 7));
        buttonOK.setSelected(true);
        buttonOK.setText("OK");
        buttonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonOK_actionPerformed(e);
            }
        });
        getContentPane().add(htmlScrollPane, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(buttonOK, null);
        htmlScrollPane.getViewport().add(editHTML, null);
    }

    /**
     *  Sets the Button text based on locale
     */
    private void updateLanguage() {
        // Reloads only on first use or when m_UpdateRes is set; if looking up lanrafen.Res throws,
        // lanrafen.Res_en is used instead. super.pack runs only on these reloads.
        if ((null == res) || (m_UpdateRes == true)) {
            try {
                res = ShortcutResourceBundle.getBundle(ResourceBundle.getBundle("lanrafen.Res"));
            } catch (Exception ex) {
                res = ShortcutResourceBundle.getBundle(ResourceBundle.getBundle("lanrafen.Res_en"));
            }
            m_UpdateRes = false;
            res.setText(buttonOK, "buttonOK_Text");
            super.pack();
        }
    }

    /**
     *  Updates language at pack time.
     */
    public void pack() {
        // Later calls do nothing unless a reload is pending, so the layout is not recalculated on
        // every pack.
        updateLanguage();
    }

    /**
     *  Updates language at show time. Sets default button to OK
     */
    public void show() {
        // Returns at once if the dialog is already visible, so language and default button are set
        // only before it appears; making OK the default button lets Enter trigger it.
        if (isShowing()) {
            return;
        }
        updateLanguage();
        getRootPane().setDefaultButton(buttonOK);
        super.show();
    }

    /**
     *  Centres the dialog with respect to the frames parent
     */
    public void centreDialog() {
        setLocationRelativeTo(getOwner());
    }

    /**
     *  Sets current HTML text
     */
    public void setText(String _text) {
        editHTML.validate();
        editHTML.setText(isolateBodyText(_text));
        // Moving the caret to 0 makes the view open at the top of the text instead of where the
        // insertion ended.
        editHTML.setCaretPosition(0);
    }

    /***************************************************** EVENT HANDLERS ***********************************************/
    /**
     *  Responsible for dispose of frame
     */
    void buttonOK_actionPerformed(ActionEvent e) {
        dispose();
    }

    /**
     *  Returns only the HTML body text.
     *
     * @param text: Full HTML segment
     * @return : Body text
     */
    private String isolateBodyText(String text) {
        // Tries upper case first, then lower case, so mixed-case tags are not found; unless both
        // tags are found, the whole text is kept. Example: for "<html><body>x</body></html>",
        // startBody is 6 and endBody is 13, giving "<body>x</body>" from 6 to 20, since both
        // closing-tag spellings are 7 characters long.
        int startBody = text.indexOf("<BODY");
        if (startBody < 0) {
            startBody = text.indexOf("<body");
        }
        int endBody = text.indexOf("</BODY>");
        if (endBody < 0) {
            endBody = text.indexOf("</body>");
        }
        int start;
        int end;
        if ((startBody >= 0) && (endBody >= 0)) {
            start = startBody;
            end = endBody + "</BODY>".length();
        } else {
            start = 0;
            end = text.length();
        }
        return text.substring(start, end);
    }

    /**
     *  Checks for a specific HTML tag
     */
    private boolean isSoughtTag(String _html, int i, String soughtTagname) {
        StringBuffer tagName = new StringBuffer();
        char arr[] = new char[1];
        arr[0] = _html.charAt(i + 1);
        while ((arr[0] != '>') && (new String(arr).trim().compareTo("") != 0)) {
            tagName.append(arr[0]);
        }
        if (tagName.toString().toLowerCase().compareTo(soughtTagname) == 0) {
            return true;
        }
        return false;
    }
}
