/*
 * Shows help pages, written in HTML and stored as resources, in a read-only scrollable editor
 * pane, and opens help pages in popup dialogs. initPanel must run first, because it stores the
 * application object that getHelp, setHelp and displayPopup all read, and it registers this object
 * as the pane's hyperlink listener. Each page is found by name under the current GUI locale, and
 * en_US is tried if that locale has none. An activated link either replaces the pane's page or,
 * when its target starts with POPUP:, opens the named page in a dialog.
 */
package com.torvelia.webshield.panels;

import com.torvelia.webshield.common.utils.WSJarResources;
import com.torvelia.webshield.components.WSHTMLEditorKit;
import com.torvelia.webshield.dialogs.WSPopupDialog;
import com.torvelia.webshield.interfaces.WSAppInterface;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

public class WSHelp implements HyperlinkListener {

    private WSAppInterface m_Application = null;

    private JEditorPane m_Html = new JEditorPane();

    /**
     * The editor sits inside this scroll pane so that long pages can scroll, and getContainer
     * hands out the scroll pane rather than the editor.
     */
    private JScrollPane m_Panel = new JScrollPane(m_Html, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    public Component getContainer() {
        return (Component) m_Panel;
    }

    public void initPanel(WSAppInterface app) {

        m_Application = app;

        try {

            // The colour 255,255,203 is the same as the #FFFFCB body rule below, so the viewport
            // area below a short page matches the page background.
            m_Panel.getViewport().setBackground(new Color(255, 255, 203));
            m_Html.setOpaque(true);
            m_Html.setContentType("text/html;charset=UTF-8");
            m_Html.setEditable(false);
            m_Html.addHyperlinkListener(this);
            // The kit is installed before getDocument is called, because setEditorKit replaces the
            // pane's document, and stylesheet rules added to an earlier document would be lost. If
            // the kit's document is not an HTMLDocument, the cast throws and the catch below
            // handles it.
            WSHTMLEditorKit editorKit = new WSHTMLEditorKit();
            m_Html.setEditorKit(editorKit);
            HTMLDocument doc = (HTMLDocument) m_Html.getDocument();
            StyleSheet sheet = doc.getStyleSheet();
            sheet.addRule("BODY {background-color:#FFFFCB}");
            // The application returns CSS declarations that are placed inside the rule's braces:
            // H1 uses the HELP_HEAD font and table cells use the HELP_TEXT font.
            sheet.addRule("H1 {" + m_Application.getHtmlFont("HELP_HEAD") + "}");
            sheet.addRule("TD {" + m_Application.getHtmlFont("HELP_TEXT") + "}");

        } catch (Exception e) {
            // A failure is only printed, and whatever setup steps finished before it stay in
            // place.
            System.out.println("WSHelp.initPanel Exception " + e.getMessage());
        }

    }

    /**
     * Removes the hyperlink listener that initPanel added.
     */
    public void destroyPanel() {
        m_Html.removeHyperlinkListener(this);
    }

    public String getHelp(String szName) {
        String szHelp = null;
        String szLocale = m_Application.getGUILocale().toString();
        // The path is built from the locale and the page name. For example, locale fr_FR and name
        // logon give /com/torvelia/webshield/res/qhelp/fr_FR/logon.html.
        szHelp = WSJarResources.getJarResourceString("/com/torvelia/webshield/res/qhelp/" + szLocale + "/" + szName + ".html");
        if (null == szHelp) {
            // Try English as default locale
            szHelp = WSJarResources.getJarResourceString("/com/torvelia/webshield/res/qhelp/en_US/" + szName + ".html");
        }
        // Returns null when neither the locale folder nor en_US yields the page.
        return szHelp;
    }

    /**
     * A null page is ignored and the current content stays.
     */
    public void setHelp(String szDescription) {
        if (null != szDescription) {
            // Force variable width tables
            szDescription = szDescription.replaceAll("TABLE width=400", "TABLE");
            m_Html.validate();
            m_Html.setText(szDescription);
            // Moves the caret back to the start so that each new page opens scrolled to the top.
            m_Html.setCaretPosition(0);
        }
    }

    public void displayPopup(String szPage) {
        displayPopup(null, szPage, true);
    }

    /**
     * When bGetHelp is false, szPage is already the HTML body and no resource lookup is done.
     */
    public void displayPopup(String szTitle, String szPage, boolean bGetHelp) {
        String szHelp = szPage;
        if (bGetHelp) {
            szHelp = getHelp(szPage);
        }

        if (null != szHelp) {
            // Replace %WEBSHIELD_URL% with codeBase URL
            szHelp = szHelp.replaceAll("%WEBSHIELD_URL%", m_Application.getAPPCodeBase());

            // A null title falls back to the localized HELP string.
            if (null != szTitle) {
                new WSPopupDialog(szTitle, szHelp);
            }else {
                new WSPopupDialog(m_Application.getGlobalStrings().loadString("HELP"), szHelp);
            }
        }
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            String szDesc = e.getDescription();
            // For example, the target POPUP:logon drops its six-character prefix and opens
            // logon.html in a dialog. Any other target is loaded in this pane, and the current
            // page stays when no such resource is found.
            if (szDesc.startsWith("POPUP:"))
            {
                displayPopup(szDesc.substring(6));
            }else
            {
                String szHelp = getHelp(szDesc);
                if (null != szHelp) {
                    setHelp(szHelp);
                }
            }
        }
    }

}
