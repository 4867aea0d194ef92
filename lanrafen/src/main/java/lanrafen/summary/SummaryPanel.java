/*
 * Builds an HTML summary in a read-only HyperlinkPane inside a scroll pane and lets callers insert
 * action blocks, alerts and a clickable time status by element id. The constructor sets the
 * locale, styles the pane, then calls initialiseBuffer, which writes an optional time link and an
 * empty div with id actions. insertToDocument puts each new block at the start of that div or
 * straight after the previous block, so blocks appear in call order. Separately, m_content
 * collects labels, links and line breaks that reach the pane only when updateText replaces the
 * whole text. Links carry caller-given action strings as hrefs, and listeners attach to the pane
 * through addHyperlinkListener.
 */
package lanrafen.summary;

import interfaces.ISettings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

import lanrafen.HyperlinkPane;
import lanrafen.ShortcutResourceBundle;

//
// Summary panel for dialog
//
public class SummaryPanel extends JPanel
{
    /**
     * Read only through hasDialog(DLGTYPE_TIME). It may be null only when m_isGlobalPolicy is
     * true, because the && test then never calls it.
     */
    ISettings m_Settings = null;
    Locale m_Locale;
    /**
     * When true, no time link is written or replaced, whatever the settings say.
     */
    boolean m_isGlobalPolicy = false;
    /**
     * Id of the last block placed by insertToDocument. Null means the next block goes at the start
     * of the actions div. initialiseBuffer resets it to null.
     */
    String m_lastAddedId = null;
    /**
     * Markup built by addLabel, addLink, addIndent and addNewLine. It shows only when updateText
     * runs, and only clearBuffer empties it.
     */
    StringBuffer m_content = new StringBuffer();
    HyperlinkPane m_hyperlinkPane;
    HTMLDocument m_document;
    JScrollPane m_scrollPane = new JScrollPane();
    BorderLayout layout = new BorderLayout();
    
    /**
     * Because this field is static, the bundle chosen by the latest setLocale call on any
     * SummaryPanel serves every instance.
     */
    public static ShortcutResourceBundle m_Res = (ShortcutResourceBundle) ResourceBundle.getBundle(
        "lanrafen.summary.Res_en" );

    /**
     * insertToDocument looks up this div by the id actions to place the first action block.
     */
    static final String ACTIONS_DIV = "<div id=\"actions\">";
    static final String END_DIV = "</div>";

    /**
     * setLocale runs first because isDoubleByteLanguage reads m_Locale to choose the style rules.
     * m_Settings and m_isGlobalPolicy must be set before initialiseBuffer reads them.
     */
    public SummaryPanel(ISettings settings, boolean isGlobalPolicy, Locale locale)
    {
        setLocale(locale);
        m_hyperlinkPane = new HyperlinkPane("text/html", "");
        m_hyperlinkPane.setEditable(false);
        m_hyperlinkPane.setFocusable(true);

        //Set the font size and family of the summary text.
        //Double byte languages only get the rules for "pre".
        Document doc = m_hyperlinkPane.getDocument();
        if (doc instanceof HTMLDocument) 
        {
            StyleSheet ss =
                ((HTMLDocument) doc).getStyleSheet();
            // Double-byte languages get no body font size or family, so only text inside pre is
            // set to 10pt.
            if (isDoubleByteLanguage())
            {
                ss.addRule("body {pre}");
                ss.addRule("pre {font-size: 10pt}");
                ss.addRule("pre {font-family: San Serif,MS San Serif,Verdana}");
            }
            else            
            {
                ss.addRule("body {pre}");
                ss.addRule("body {font-size: 10pt}");
                ss.addRule(
                   "body {font-family: San Serif,MS San Serif,Verdana}");
                ss.addRule("pre {font-size: 10pt}");
                ss.addRule("pre {font-family: San Serif,MS San Serif,Verdana}");
            }
        }

        //Put the hyperlink pane into the scroll pane viewport
        m_scrollPane.getViewport().add(m_hyperlinkPane);
        setBorder(BorderFactory.createEmptyBorder());
        setLayout(layout);
        add(m_scrollPane,BorderLayout.CENTER);
        // The panel itself takes no focus, so focus stays with the hyperlink pane that is made
        // focusable again just below.
        setFocusable(false);
        //but make sure the hyperlink pane can keep the focus
        m_hyperlinkPane.setFocusable(true);

        m_Settings = settings;
        m_isGlobalPolicy = isGlobalPolicy;

        //After all that, then get the underlying HTML document
        //This is necessary so that we can do some inserts
        m_document = (HTMLDocument)(m_hyperlinkPane.getDocument());

        initialiseBuffer();
    }

    public HyperlinkPane getHyperlinkPane()
    {
        return m_hyperlinkPane;
    }
    
    /**
     * JPanel.setEnabled alone would not change the inner pane, so the state is passed on to it
     * too.
     */
    public void setEnabled(boolean isEnabled)
    {
        super.setEnabled(isEnabled);
        m_hyperlinkPane.setEnabled(isEnabled);
    }

    public void addHyperlinkListener(HyperlinkListener listener)
    {
        m_hyperlinkPane.addHyperlinkListener(listener);
    }

    public void setLocale(Locale locale)
    {
        m_Locale = locale;
        // Uses the base name lanrafen.summary.Res, so ResourceBundle resolves the locale to a
        // class such as Res_de or Res_zh_TW.
        m_Res = (ShortcutResourceBundle) ResourceBundle.getBundle(
            "lanrafen.summary.Res", m_Locale );
    }

    /**
     * Returns the pane's HTML as read back from its document, not the contents of m_content.
     */
    public String getText()
    {
        return m_hyperlinkPane.getText();
    }

    /**
     * Drops the collected markup. The pane keeps its text until the next updateText.
     */
    public void clearBuffer()
    {
        m_content = new StringBuffer();
    }
    
    /**
     * Replaces the whole pane text with m_content, which removes the time link and the actions div
     * written by initialiseBuffer. The id-based insert methods lose their anchors until
     * initialiseBuffer runs again.
     */
    public void updateText()
    {
        StringBuffer buffer = new StringBuffer();        

        // Get full HTML text
        buffer.append(m_content.toString()); 

        // Update hyperlink pane text
        m_hyperlinkPane.validate();
        m_hyperlinkPane.setText(buffer.toString());
        m_hyperlinkPane.setCaretPosition(0);

        //Limit the preferred width to 400 when the pane is wider
        if (m_hyperlinkPane.getWidth() > 400)
        {
            int width = 400;
            int height = m_hyperlinkPane.getHeight();
            m_hyperlinkPane.setPreferredSize(new Dimension(width, height));
        }
    }

    // Add separate label.
    public void addLabel(String text)
    {
        m_content.append(preserveSpaceCharacter(text));
    }

    /**
     * Turns every ASCII space into &nbsp; so the HTML view neither collapses nor wraps at it. For
     * example, "If a detection" becomes "If&nbsp;a&nbsp;detection". Other markup characters pass
     * through unchanged, and null text throws NullPointerException.
     */
    public String preserveSpaceCharacter(String text)
    {
        StringBuffer buffer = new StringBuffer(text);
        int index = buffer.indexOf(" ");

        // Each pass searches again from the start. Replaced text holds no spaces, so a string with
        // n spaces takes n passes.
        while(index >= 0)
        {
            buffer.replace(index, index+1, "&nbsp;");
            index = buffer.indexOf(" ");     
        }

        return buffer.toString();
    }

    // Add link.
    public void addLink(String action, String label)
    {
        // The action goes into the href unescaped, so a double quote in it would end the attribute
        // early. Only the label gets its spaces preserved.
        m_content.append("<a href=\"");
        m_content.append(action);
        m_content.append("\">");
        m_content.append(preserveSpaceCharacter(label));
        m_content.append("</a>");
    }

    // Add indent string.
    public void addIndent()
    {
        // Four non-breaking spaces make one indent step.
        m_content.append("&nbsp;&nbsp;&nbsp;&nbsp;");
    }
    
    // Add new line.
    public void addNewLine()
    {
        m_content.append("<br>");
    }
    //
    // Add dual actions of infected file.
    //
    public void addDualCleanInfectedAction(String id,
                                            String title1,
                                            String title2,
                                            String message2,
                                            String title3,
                                            String message3,
                                            String action)
    {
        // Create a title if null
        if (null == title1)
        {
            // Each null text falls back to a localized string read through getFilteredString, and
            // AttemptToClean always comes from the bundle.
            title1 = new String(m_Res.getFilteredString("IfDetectionMade"));
        }
        if (null == title2)
        {
            title2 = new String(m_Res.getFilteredString("IfCleaningSucceeds"));
        }
        if (null == message2)
        {
            message2 = new String(m_Res.getFilteredString("None"));
        }
        if (null == title3)
        {
            title3 = new String(m_Res.getFilteredString("IfCleaningFails"));
        }
        if (null == message3)
        {
            message3 = new String(m_Res.getFilteredString("None"));
        }
        // Create a name action if null
        if (action == null)
        {
            action = id;
        }

        // The whole block is one div carrying id, so the next insertToDocument call can place its
        // block after this one. In English with all defaults it reads
        // If&nbsp;a&nbsp;detection&nbsp;is&nbsp;made:&nbsp; then the link
        // Attempt&nbsp;to&nbsp;clean, then each title and message on its own line.
        StringBuffer content = new StringBuffer();
        content.append("<div id=\"");
        content.append(id);
        content.append("\">");
        content.append(preserveSpaceCharacter(title1));
        content.append("&nbsp;");
        content.append("<a href=\"");
        content.append(action);
        content.append("\">");
        content.append(preserveSpaceCharacter(
                           m_Res.getFilteredString("AttemptToClean")));
        content.append("</a><br>");
        content.append(preserveSpaceCharacter(title2));
        content.append("<br>");
        content.append(preserveSpaceCharacter(message2));
        content.append("<br>");
        content.append(preserveSpaceCharacter(title3));
        content.append("<br>");
        content.append(preserveSpaceCharacter(message3));
        content.append("<br>");
        content.append("</div>");

        insertToDocument(id, content.toString());
    }
    
    //
    // Add infected file.
    //
    public void addInfectedAction(String id,
                                  String title,
                                  String message,
                                  String action)
    {
        // Create a title if null
        if (null == title)
        {
            // The default title is the localized word plus " : ". In English this becomes
            // "Action&nbsp;:&nbsp;" after space preservation.
            title = new StringBuffer().append(m_Res.getFilteredString("Action"))
                .append(" : ").toString();
        }
        // Create a message if null
        if (null == message)
        {
            // Unlike the dual method, here the message is the link text, so with a null message
            // the English link reads None.
            message = m_Res.getFilteredString("None");
        }
        // Create a name action if null
        if (null == action)
        {
            action = id;
        }

        // The layout is the title, a line break, then the message as a link whose href is action,
        // or id when action was null.
        StringBuffer content = new StringBuffer();
        content.append("<div id=\"");
        content.append(id);
        content.append("\">");
        content.append(preserveSpaceCharacter(title));
        content.append("<br>");
        content.append("<a href=\"");
        content.append(action);
        content.append("\">");
        content.append(preserveSpaceCharacter(message));
        content.append("</a>");
        content.append("</div>");

        insertToDocument(id, content.toString());
    }

    // Add default alert.
    public void addAlert(String id,
                         String labelTitle,
                         String labelString,
                         String action,
                         boolean isUsedLink)
    {
        // The alert is appended inside the element with the given id, after two line breaks. It
        // does not change m_lastAddedId, so the ordering of action blocks is unaffected.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<br><br>");

        if (null == labelTitle)
        {
            // These defaults come through getString, not getFilteredString as in the action
            // methods.
            labelTitle = m_Res.getString("DefaultAlertLabel");
        }

        if (null == labelString)
        {
            labelString = m_Res.getString("DefaultAlertString");
        }

        buffer.append(labelTitle);

        if (!isUsedLink)
        {
            buffer.append(preserveSpaceCharacter(labelString));
        }
        else
        {
            buffer.append("<a href=\"");
            buffer.append(action);
            buffer.append("\">");
            buffer.append(preserveSpaceCharacter(labelString));
            buffer.append("</a>");
        }

        try
        {
            // If no element has this id, the insert throws. The exception is printed, and
            // alignText is skipped.
            Element div = m_document.getElement(id);

            m_document.insertBeforeEnd(div, buffer.toString());
            alignText();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads the pane's HTML and sets it back, so the text is parsed into the pane again and the
     * caret returns to the top.
     */
    void alignText()
    {
        String text = m_hyperlinkPane.getText();
        m_hyperlinkPane.validate();
        m_hyperlinkPane.setText(text);
        m_hyperlinkPane.setCaretPosition(0);
    }

    //
    // Initialize buffer about various action.
    //
    public void initialiseBuffer()
    {
        // Resets the block order so the next action block goes first in the actions div.
        m_lastAddedId = null;
        StringBuffer content = new StringBuffer();
        // Show the time part only for a non-global policy whose
        // settings have the time dialog
        if (!m_isGlobalPolicy &&
            m_Settings.hasDialog(ISettings.DLGTYPE_TIME)){
            // Uses the same test as replaceTime, so a time link exists exactly when replaceTime
            // will look for one.
            content.append(preserveSpaceCharacter(m_Res.getString("TimeLabel")));
            content.append("&nbsp");
            String timeStatus = preserveSpaceCharacter(m_Res.getString("AllTheTime"));
            content.append(getTimeHtml(timeStatus));
        }
        // The actions div is written even when the time part is skipped, because insertToDocument
        // anchors the first block on it.
        content.append(ACTIONS_DIV);
        content.append("<!-- actions -->");
        content.append(END_DIV);

        // Update hyperlink pane text
        m_hyperlinkPane.validate();
        // Replaces the whole pane text but leaves m_content as it is.
        m_hyperlinkPane.setText(content.toString());
        m_hyperlinkPane.setCaretPosition(0);
    }
    
    /* 
     * Get Time part html corresponding to the time status
     */
    private String getTimeHtml(String timeStatus)
    {
        // The anchor carries id time so replaceTime can find it, and href TIME for link listeners.
        // timeStatus is inserted as given, so callers pass it through preserveSpaceCharacter
        // first.
        StringBuffer html = new StringBuffer();
        html.append("<a id=\"time\" href=\"TIME\">");
        html.append(timeStatus);
        html.append("</a>");
        return html.toString();
    }

    //
    // Replace time into new time status string.
    //
    public void replaceTime(String timeStatus)
    {
        Element el;

        try
        {
            // The time part only exists for a non-global policy whose
            // settings have the time dialog
            if (!m_isGlobalPolicy &&
                m_Settings.hasDialog(ISettings.DLGTYPE_TIME)){
                el = 
                    m_document.getElement("time");
                // setOuterHTML swaps the whole anchor, and the new one keeps id time for the next
                // replace. When the test fails, only the caret moves.
                m_document.setOuterHTML(el, getTimeHtml(preserveSpaceCharacter(timeStatus)));
            }
            m_hyperlinkPane.setCaretPosition(0);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    // Insert text into summary.
    private void insertToDocument(String id, String text)
    {
        Element el;

        try
        {
            // The first block goes just inside the start of the actions div, and each later block
            // goes straight after the previous one, so ids a, b, c end up in that order.
            if (m_lastAddedId == null)
            {
                el = m_document.getElement("actions");
                m_document.insertAfterStart(el,text);
            }
            else
            {
                el = m_document.getElement(m_lastAddedId);
                m_document.insertAfterEnd(el,text);
            }

            // This is reached only when the insert did not throw, so a failed insert keeps the
            // previous anchor.
            m_lastAddedId = id;
            m_hyperlinkPane.setCaretPosition(0);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    // Detect a specific language.
    private boolean isDoubleByteLanguage()
    {
        // Only English, Spanish, German and French count as single-byte. Every other language code
        // returns true and gets only the pre style rules.
        String language = m_Locale.getLanguage();
        
        if (language.equals("en") || language.equals("es") ||
            language.equals("de") || language.equals("fr"))
        {
            return false;
        }

        return true;
    }
}
