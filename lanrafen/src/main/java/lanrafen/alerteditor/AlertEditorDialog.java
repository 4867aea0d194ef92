/*
 * Specializes the general HTML editor to edit one alert. The constructor shows a clone of the
 * given AlertTextBuffer, and edits stay in m_bufferedAlert until saveAndValidate copies the edited
 * HTML and inherited flag into the original buffer. A checkbox toggles whether the alert is
 * inherited, reloading the editable HTML and disabling the text pane when it is set.
 * AlertDocumentFilter limits edits to the body, using the static plain-text helpers here for the
 * body bounds. An Insert menu item opens a TokenPanel and inserts the chosen token at the
 * selection.
 */
package lanrafen.alerteditor;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.text.AbstractDocument;

import lanrafen.AlertsXML;

public class AlertEditorDialog
    extends GeneralHTMLEditor
    implements ActionListener
{
    JCheckBox m_defaultAlert;
    TokenPanel m_tokens;
    JMenuItem m_tokMenu;

    /**
     * Working copy edited in the dialog; m_originalAlert receives the result only when
     * saveAndValidate succeeds.
     */
    AlertTextBuffer m_bufferedAlert;
    AlertTextBuffer m_originalAlert;

    AlertDocumentFilter m_alertDocFilter;
	/**
	 * Kept so that showTokenDialog can rebuild the token list for the same context.
	 */
	String m_tokenContextId;


	public AlertEditorDialog(Dialog parent, 
							 AlertTextBuffer alert, 
							 String tokenContextId, 
							 Locale loc,
							 Hashtable images )
	{
		super(parent, loc, images);

		m_tokenContextId = tokenContextId;

		setTitle(m_Res.getFilteredString("AlertEditor"));

		// Store the alert so we can UNDO.
		m_originalAlert = alert;

        // Editing a clone means the caller's buffer is changed only by saveAndValidate.
        m_bufferedAlert = (AlertTextBuffer)alert.clone();
        super.setHTML(m_bufferedAlert.getHTMLForEdit());

        m_tokens = new TokenPanel(this, getTokens(tokenContextId), m_Res);
        m_tokens.setLocationRelativeTo(this);
        // turn off text pane if default alert.
        setTextEnabled(!m_bufferedAlert.isInheritedAlert());
        // Relies on m_tokMenu already existing at this point; when the context has no tokens, the
        // Token menu item is disabled.
        if (m_tokens.m_tokenList.getModel().getSize() == 0)
            m_tokMenu.setEnabled(false);

        addDefaultCheckboxPane();
	}

    private Hashtable getTokens(String tokenContextId)
    {
        AlertsXML inXML = new AlertsXML(super.getLocale(),null);
		return inXML.getAvailableTokens(tokenContextId);
    }

    //------------------------------------------------
    //      Essential HTML component methods
    //------------------------------------------------

    public String getAlert()
    {
		// Writes the current editor HTML into the buffered copy, not the original, and returns
		// that copy's XML form.
		String alert =  super.getHTML();

		// Set header and footer back on the alert.

		m_bufferedAlert.setAndTokenizeEditedAlert(alert);
		return m_bufferedAlert.getAlertXML();
    }

	/**
	 * Only after base validation passes are the edited HTML and the buffered inherited flag copied
	 * to the original alert; on failure nothing is written and false is returned.
	 */
	boolean saveAndValidate()
	{
		// Add header and footer back to edited alert.
		if( super.saveAndValidate() )
		{
			String alert = super.getHTML();
			m_originalAlert.setAndTokenizeEditedAlert(alert);
			// Save whether inherited.
			m_originalAlert.setInherited(m_bufferedAlert.isInheritedAlert());
			return true;
		}
		return false;
	}

	void addDefaultCheckboxPane()
	{
		m_defaultAlert = new JCheckBox( m_Res.getFilteredString("UseDefaultAlert") );
		m_defaultAlert.setMnemonic( m_Res.getMneumonic("UseDefaultAlert") );
        m_defaultAlert.setPreferredSize(new Dimension(300,25));
		m_defaultAlert.addActionListener(
			new ActionListener()
			{
				public void actionPerformed( ActionEvent evt )
				{
					defaultButton_actionPerformed(evt);
				}
			}
		);
		// The initial checkbox state mirrors the buffered alert's inherited flag.
		m_defaultAlert.setSelected(m_bufferedAlert.isInheritedAlert());
		JPanel p = new JPanel();
		p.setLayout( new BorderLayout() );
		p.add(m_defaultAlert, BorderLayout.NORTH);

		super.addPanelAboveTitle(p);
	}

	void setDocumentNavigationControl()
	{
		super.setDocumentNavigationControl();

		// TextNavigation is installed only for AbstractDocument documents, the same condition
		// addDocumentListeners uses for the edit filter.
		if( null != m_document &&
			(m_document instanceof AbstractDocument) )
		{
			TextNavigation navFilter = new TextNavigation(m_document);
			m_editingPane.setNavigationFilter(navFilter);
		}
	}

	void clearDocumentNavigationControl()
	{
		m_editingPane.setNavigationFilter(null);
	}

    void addDocumentListeners()
    {
        super.addDocumentListeners();

   	    // A document filter can be set only on an AbstractDocument; other document types get no
   	    // body restriction on edits.
   	    if( m_document instanceof AbstractDocument )
   	    {
       	    m_alertDocFilter = new AlertDocumentFilter();
       	    ((AbstractDocument)m_document).setDocumentFilter(m_alertDocFilter);
   	    }
    }

    void removeDocumentListeners()
    {
	    // Unlike addDocumentListeners, this does not call the superclass method.
	    if( m_document instanceof AbstractDocument )
	    {
       	    ((AbstractDocument)m_document).setDocumentFilter(null);
	    }
    }

	public void setTextEnabled(boolean enabled)
	{
		super.setTextEnabled(enabled);
	}


	//------------------------------------------------
	//      Event methods
	//------------------------------------------------

	public void defaultButton_actionPerformed(ActionEvent evt)
	{
		// Flips the inherited flag, reloads the editable HTML for the new state, then disables
		// text editing while the alert is inherited.
		if (evt.getSource() == m_defaultAlert)
		{
			m_bufferedAlert.setInherited(m_defaultAlert.isSelected());

			super.setHTML(m_bufferedAlert.getHTMLForEdit());
	        setTextEnabled(!m_defaultAlert.isSelected());
		}
	}

	// Adds a token item to the Insert menu, creating the menu if needed.
	JMenu createInsertMenu()
	{
		JMenu m = super.createInsertMenu();
		// When the base returns null, a fresh Insert menu is stored in m_insertMenu; the token
		// item is then added to m_insertMenu either way.
		if (m == null)
			m_insertMenu = new JMenu(m_Res.getFilteredString("Insert"));

		m_tokMenu = new JMenuItem(new TokenAction(this, m_Res.getFilteredString("Token")));
		m_insertMenu.add(m_tokMenu);
		return m_insertMenu;
	}

	static class TokenAction extends AbstractAction
	{
		private final AlertEditorDialog dialog;

		public TokenAction(AlertEditorDialog dialog, String s)
        {
			super(s);
			this.dialog = dialog;
        }
        public void actionPerformed(ActionEvent e)
        {
        	dialog.showTokenDialog();
        }
    }

	public void showTokenDialog()
	{
        // A new TokenPanel is built on each call, so the list reflects the tokens available at
        // that moment.
        m_tokens = new TokenPanel(this, getTokens(m_tokenContextId), m_Res);
        m_tokens.setLocationRelativeTo(this);
        m_tokens.show();
		// The token replaces the current selection, or is inserted at the caret when nothing is
		// selected.
		if( m_tokens.isOk() )
		{
			m_editingPane.replaceSelection(m_tokens.getToken());
		}
	}

	public void addTestMenu(JMenu testMenu)
	{
		m_menuBar.add( testMenu );
	}

    /**
     * Returns the index just past the alertbody opening div, or 0 when it is absent; for example,
     * "ab" followed by that 20-character div gives 2 + 20 = 22.
     */
    static public int getStartEditPlainText( String alertPlainText )
    {
        String bodyDiv = "<div id=\"alertbody\">";
        int start;
        int bodyDivIdx = alertPlainText.indexOf(bodyDiv);
        if (bodyDivIdx >= 0)
        {
            start = bodyDivIdx + bodyDiv.length();
        }
        else
        {
            start = 0;
        }
        return start;
    }


    /**
     * The end defaults to the footer div's index, or to the text length when there is no footer.
     * When a body start was found, the end moves to the last closing div at or after start that
     * begins before the footer. For example, with start 22, closing divs at 30 and 50 and the
     * footer at 60, the end is 50.
     */
    static public int getEndEditPlainText( String alertPlainText, int start )
    {
        // 
        // Lets use the last </div> as the last character that the user is allowed to edit in the body.
        //

        String footerDiv = "<div id=\"alertfooter\">";
        int lastSrc = alertPlainText.indexOf(footerDiv);
        if( lastSrc < 0 )
        {
            lastSrc = alertPlainText.length();
        }
        int end = lastSrc;

        if( start > 0 )
        {
            // find last </div> inside body and make that the last char.
            String closingDiv = "</div>";
            // lastInx begins at the first closing div after start; the loop advances it to each
            // later one that still begins before the footer and stops at the first that does not.
            int lastInx = alertPlainText.indexOf(closingDiv, start );
            int iterInx = lastInx;
            while( iterInx != -1 )
            {
                iterInx = alertPlainText.indexOf(closingDiv, iterInx+closingDiv.length() );
                if( iterInx != -1 && iterInx < lastSrc )
                {
                    lastInx = iterInx;
                }
                else
                {
                    iterInx = -1;
                }
            }

            // Make sure we have valid end offset.
            if( lastInx >= start &&
                lastInx < lastSrc )
            {
                // Used only when a closing div lies between start and the footer; otherwise the
                // end stays at the footer index or the text length.
                end = lastInx;
            }
        }
        return end;
    }
}
