/*
 * Edits the alert header, alert footer and ASCII alert file name kept as the ALERTHEADER,
 * ALERTFOOTER and ASCIIFILENAME attributes of the settings edit node. The constructor builds two
 * read-only HTML preview panes and one SpecificHTMLEditorDialog per section, then lays out the
 * window and binds F1 to help. loadData reads the attributes into headerEditText, footerEditText,
 * the editors and the file field. The Edit buttons open a fresh editor on the stored text and
 * refresh the previews when it is confirmed. OK either writes the editors' bodies back through
 * saveAndValidate or switches to the global reference; the global checkbox disables the editing
 * controls while ticked.
 */
package lanlevan;

import interfaces.IApplicationHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.text.html.HTMLDocument;

import lanrafen.AsciiTextEntryField;
import lanrafen.DOMUtil;
import lanrafen.ShortcutResourceBundle;
import lanrafen.alerteditor.AlertHTMLEditorKit;
import lanrafen.settings.AbstractSettings;
import lanrafen.settings.AbstractSettingsDialog;

public class SettingsDialog extends AbstractSettingsDialog implements ActionListener {
	
	/**
	 * The constructor replaces this default bundle with the one passed in, so the cast there
	 * requires the caller's bundle to be a ShortcutResourceBundle too.
	 */
	ShortcutResourceBundle m_res = (ShortcutResourceBundle) ResourceBundle.getBundle("lanlevan.Res_en");
	
	/**
	 * Action command bound to the F1 keystroke; actionPerformed compares against it to tell the
	 * key press apart from button clicks.
	 */
	private static final String KEYPRESS_HELP = "Help_Key"; 
	/**
	 * Shown in the file field when the stored ASCIIFILENAME is missing or empty; saveAndValidate
	 * turns it back into an empty string, so an unchanged default is never stored by name.
	 * Example: stored "" shows "warning.htm", and OK without changes writes "" again.
	 */
	private static final String DEFAULT_ALERT_FILE = "warning.htm";

	JPanel m_mainPanel = new JPanel();
	JPanel helpPanel = new JPanel();
	JPanel m_summaryPanel = new JPanel();

	JPanel m_alertFilePanel = new JPanel();
	JLabel m_alertFileLabel = new JLabel();
	AsciiTextEntryField m_alertFileAscii;

	JLabel m_headerLabel = new JLabel();
	JTextPane m_headerSummary = new JTextPane();
	JButton m_editHeader = new JButton();

	JLabel m_footerLabel = new JLabel();
	JTextPane m_footerSummary = new JTextPane();
	JButton m_editFooter = new JButton();

	JPanel m_okPanel = new JPanel();
	JButton m_okButton = new JButton();
	JButton m_cancelButton = new JButton();
	JCheckBox m_checkGlobal = new JCheckBox();
    JButton m_helpButton = new JButton();

	SpecificHTMLEditorDialog m_headerEditor = null ;
	SpecificHTMLEditorDialog m_footerEditor = null;

	/**
	 * Last accepted header HTML, where the empty string means "use the default header"; set by
	 * loadData and replaced only when an edit is confirmed.
	 */
	String headerEditText = null;
	String footerEditText = null;
	
	boolean m_valid = true;

	Hashtable m_imageResources=null;

	Locale m_backendLoc = null;

	/**
	 * Any exception during setup is printed and rethrown unchecked, so a caller never receives a
	 * half-built dialog. The editors and m_alertFileAscii (made in jbInit) must exist before
	 * loadData runs, since it dereferences them.
	 */
	public SettingsDialog(Frame frame, String title, boolean modal, ResourceBundle res, AbstractSettings settings) {
        super(frame, title, modal, settings );

		m_res = (ShortcutResourceBundle)  res;

		try
		{			
			// findout which language the base html is written in
			m_backendLoc = settings.getApplicationHelper().getServerLocale();
			
			m_imageResources = getSettings().getApplicationHelper().getProductImages();

			// The header pane gets a clone so the two panes do not share one editor kit instance;
			// both resolve images through the same product image table.
			AlertHTMLEditorKit ak = new AlertHTMLEditorKit(m_imageResources); 
			m_footerSummary.setEditorKit(ak);
			m_headerSummary.setEditorKit((AlertHTMLEditorKit)ak.clone()); 

            // The base URL is set only when the kit produced an HTMLDocument, and the same base
            // goes to both panes so relative references in header and footer resolve alike; a
            // failure here is printed and setup continues.
            if( m_footerSummary.getDocument() instanceof HTMLDocument ){
                try {
                    URL baseUrl = new URL("http://base.example");
                    ((HTMLDocument)m_footerSummary.getDocument()).setBase(baseUrl );
                    ((HTMLDocument)(m_headerSummary.getDocument())).setBase(baseUrl);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
                    
            // These first editors are what loadData, saveAndValidate and updateSummary use until
            // an Edit click replaces them with a new one.
            m_headerEditor = new SpecificHTMLEditorDialog(this, m_res.getFilteredString("EditHeader"),
              				getSettings().getLocale(), m_backendLoc, m_res.getString("HeaderLabel"), m_res.getString("UseDefault"), 
              				SpecificHTMLEditorDialog.HEADER, m_imageResources);
              				
            m_footerEditor = new SpecificHTMLEditorDialog(this, m_res.getFilteredString("EditFooter"),
              				getSettings().getLocale(), m_backendLoc, m_res.getString("FooterLabel"), m_res.getString("UseDefault"), 
              				SpecificHTMLEditorDialog.FOOTER, m_imageResources);
              				
				jbInit(); 
				extraInit();
				setupKeyMappingsToActions();
	 			fixPanelHeight(helpPanel);
			}
		catch(Exception ex)
			{
				ex.printStackTrace();
				throw new RuntimeException(ex);
			}
			
    }
    
    /**   Maps F1 to the help action. The handler is the actionPerformed function below,
    which recognizes the key press by its action command string.*/
    private void setupKeyMappingsToActions() {
        // The keystroke is registered for key release (the third argument is true) and fires while
        // focus is anywhere inside m_mainPanel.
        m_mainPanel.registerKeyboardAction(this, KEYPRESS_HELP, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);        
    }

	public void actionPerformed(ActionEvent e)
	{
	    // The F1 binding is recognised by its action command; every other branch is chosen by the
	    // event source.
	    if (e.getActionCommand().compareTo(KEYPRESS_HELP) == 0 ){
	        helpButton_actionPerformed();
	        
	    }
		else if (e.getSource()==m_editHeader)
		{
			// create a new editor dialog every time
			m_headerEditor = new SpecificHTMLEditorDialog(this, m_res.getFilteredString("EditHeader"),
				getSettings().getLocale(), m_backendLoc, m_res.getString("HeaderLabel"), m_res.getString("UseDefault"), 
				SpecificHTMLEditorDialog.HEADER, m_imageResources);

			// make sure the same state before we set the text
			m_headerEditor.m_defaultAlert.setSelected(headerEditText.equals(""));
			
			// An empty stored text makes the editor load the default header text; the default
			// checkbox was ticked just before, so the text area comes up disabled.
			m_headerEditor.setHTML(headerEditText);
			m_headerEditor.show();
			// On OK the previews are refreshed from the new editor's body and its HTML becomes the
			// stored text; on cancel the editor is reset to the previous stored text.
			if (m_headerEditor.isOk()) 
			{
				updateSummary();
				headerEditText=m_headerEditor.getHTML();  
			}
			else m_headerEditor.setHTML(headerEditText);
			
		}
		else if (e.getSource()==m_editFooter)
		{
			// create a new editor dialog every time
			m_footerEditor = new SpecificHTMLEditorDialog(this, m_res.getFilteredString("EditFooter"),
				getSettings().getLocale(), m_backendLoc, m_res.getString("FooterLabel"), m_res.getString("UseDefault"), 
					SpecificHTMLEditorDialog.FOOTER, m_imageResources);

			// make sure in the same state before we set the text
			m_footerEditor.m_defaultAlert.setSelected(footerEditText.equals(""));

			// Same as the header branch: empty text loads the default footer with editing
			// disabled.
			m_footerEditor.setHTML(footerEditText);
			m_footerEditor.show();
			if (m_footerEditor.isOk()) 
			{
				updateSummary();
				footerEditText=m_footerEditor.getHTML(); 
			}
			else m_footerEditor.setHTML(footerEditText);
		
		}
		else if (e.getSource() == m_okButton) {
			okButton_actionPerformed();
		} else if(e.getSource() == m_cancelButton) {
			dispose();
		}

	}

    /**
    * Before we allow the modal dialog to go away we either save the edited values
    * from the gui or switch to the global reference.
    */
    void okButton_actionPerformed() {
        if ( m_checkGlobal.isSelected() == false )
		{
			saveAndValidate();
		}
		else
		    super.setToGlobalRef();

        // Reached in both branches, so okPressed(true) is reported whether values were saved or
        // the global reference was chosen.
        okPressed(true);

        dispose();
	}

	protected void loadData()
	{
		// Missing attributes become empty strings, which the code below reads as "default
		// selected".
		headerEditText= DOMUtil.getNamedAttr(getEditNode(),"ALERTHEADER");
		if (headerEditText == null) headerEditText = "";
		footerEditText = DOMUtil.getNamedAttr(getEditNode(),"ALERTFOOTER");
		if (footerEditText == null) footerEditText = "";

		// The checkboxes are set before setHTML because setHTML enables or disables the text from
		// the checkbox state.
		m_headerEditor.m_defaultAlert.setSelected(headerEditText.equals(""));
		m_footerEditor.m_defaultAlert.setSelected(footerEditText.equals(""));
		
		m_headerEditor.setHTML(headerEditText);
		m_footerEditor.setHTML(footerEditText);

		String s = DOMUtil.getNamedAttr(getEditNode(),"ASCIIFILENAME");
		// Missing or empty names fall back to the default file name, e.g. no attribute shows
		// "warning.htm".
		if (null == s || s.equals("")) s = DEFAULT_ALERT_FILE;
		m_alertFileAscii.setText(s);

		updateSummary(); // update the previews
        // Runs last so the global checkbox state decides which controls are enabled after loading.
        loadGlobalState();
	}

	protected void saveAndValidate()
	{
		String asciiStr = m_alertFileAscii.getText();
		if (asciiStr.equals(DEFAULT_ALERT_FILE))
			asciiStr = "";
		
		DOMUtil.setAttrFromNode(getEditNode(), "ASCIIFILENAME",asciiStr);

		String htmlHeader = "";
		// A ticked default box stores an empty body, which loadData later reads back as default;
		// otherwise the editor's body content is stored.
		if(!m_headerEditor.isDefault())		
			htmlHeader = m_headerEditor.getBody();

		String htmlFooter = "";
		if(!m_footerEditor.isDefault())
			htmlFooter = m_footerEditor.getBody();

		m_valid = true; 

		DOMUtil.setAttrFromNode(getEditNode(), "ALERTHEADER",htmlHeader);
		DOMUtil.setAttrFromNode(getEditNode(), "ALERTFOOTER",htmlFooter);

      // Attributes are written to the edit node first, then the superclass persists that node.
      super.saveEditedNode();
	}
	
	void updateSummary()
	{
		m_headerSummary.validate();
		// Previews show the current editors' bodies, which for a default section is the default
		// text loaded into the editor.
		m_headerSummary.setText(m_headerEditor.getBody());
		m_footerSummary.validate();
		m_footerSummary.setText(m_footerEditor.getBody());
	}

	void enableControls(boolean enable)
	{
		// Only the file field and the two Edit buttons toggle; the preview panes stay disabled
		// from jbInit onward.
		m_alertFileAscii.setEnabled(enable);
		m_editFooter.setEnabled(enable);
		m_editHeader.setEnabled(enable);
	}
	
	protected void hideUseGlobalButton(){
	    m_checkGlobal.setVisible(false);
	}

    void helpButton_actionPerformed() {
        // With no application helper the help request is silently skipped.
        IApplicationHelper helpHelper = getSettings().getApplicationHelper();
        if( helpHelper != null )
            helpHelper.doHelp("POLICYSTATEMENT/ALERTSETTINGS");

    }

    void loadGlobalState() {
        if ( getSettings().isGlobalReference() )
            m_checkGlobal.setSelected( true );
        else
            m_checkGlobal.setSelected( false );

        enableControls( ! m_checkGlobal.isSelected() );

        // The label is the filtered use_Global text with the global settings name appended
        // directly after it.
        m_checkGlobal.setText(m_res.getFilteredString("use_Global") + getSettings().getGlobalName() );
       	m_checkGlobal.setMnemonic(m_res.getMneumonic("use_Global"));

    }

    void checkGlobal_actionPerformed() 		{

        // Ticking the global checkbox locks the section controls; unticking unlocks them, without
        // touching their contents.
        enableControls( ! m_checkGlobal.isSelected() );
    }	

	void jbInit()
	{
		setTitle(m_res.getFilteredString("AlertSettingsName"));

        //----------------------------------------------------------------------------------
		m_helpButton.setVisible( !AbstractSettings.getPolicyLevelHelp() );

        m_helpButton.setBorder( BorderFactory.createLineBorder( Color.black) );
        m_helpButton.setPreferredSize( new Dimension( 24,24 ) );
        m_helpButton.setRequestFocusEnabled( false );
        m_helpButton.setDefaultCapable( false );
        m_helpButton.setBorderPainted( false );
        m_helpButton.setFocusPainted( false );
        m_helpButton.setIcon( getHelpIcon() );

        m_helpButton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { helpButton_actionPerformed(); } });

        BorderLayout noticeLayout = new BorderLayout();        
		helpPanel.setLayout( noticeLayout );
		
		helpPanel.add( m_checkGlobal, BorderLayout.WEST);
        helpPanel.add( m_helpButton, BorderLayout.EAST);
        //----------------------------------------------------------------------------------
		m_checkGlobal.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { checkGlobal_actionPerformed(); } });
		//----------------------------------------------------------------------------------
        m_okButton.setText(m_res.getFilteredString("Ok"));
		m_okButton.addActionListener(this);
        m_okButton.requestFocus();
		
		m_cancelButton.setText(m_res.getFilteredString("Cancel"));
		m_cancelButton.addActionListener(this);
		
		m_okPanel.setBorder(BorderFactory.createEtchedBorder());
		m_okPanel.add(m_okButton);
		m_okPanel.add(m_cancelButton);

		//----------------------------------------------------------------------------------

		FlowLayout alertFileLayout = new FlowLayout();
		alertFileLayout.setAlignment(FlowLayout.LEFT);

		m_alertFilePanel.setLayout(alertFileLayout);
		m_alertFilePanel.setBorder(BorderFactory.createEtchedBorder());
		m_alertFileLabel.setBorder(BorderFactory.createEmptyBorder(5,0,5,5));

		m_alertFileLabel.setText(m_res.getFilteredString("AlertFileLabel"));
		
		m_alertFileLabel.setDisplayedMnemonic(m_res.getMneumonic("AlertFileLabel"));

        m_alertFileAscii = new AsciiTextEntryField(getSettings().getLocale());
        
		m_alertFileLabel.setLabelFor(m_alertFileAscii);
        m_alertFileAscii.setPreferredSize(new Dimension(100, 23));

		m_alertFilePanel.add(m_alertFileLabel);
		m_alertFilePanel.add(m_alertFileAscii);

		//----------------------------------------------------------------------------------

		BorderLayout headerLayout = new BorderLayout();
		JPanel headerPanel = new JPanel();
		headerPanel.setLayout(headerLayout);

		JPanel headerButtonPanel = new JPanel();
		FlowLayout buttLayout = new FlowLayout();
		buttLayout.setAlignment(FlowLayout.RIGHT);
		headerButtonPanel.setLayout(buttLayout);

		m_headerLabel.setText(m_res.getFilteredString("HeaderLabel"));

		m_headerSummary.setContentType("text/html");
		m_headerSummary.setEditable(false);
		m_headerSummary.setCaretPosition(0);
		m_headerSummary.setMargin(new Insets(5,5,5,5));
		m_headerSummary.setPreferredSize(new Dimension(400,150));
		m_headerSummary.setEnabled(false);

		JScrollPane headerJsp = new JScrollPane();
		headerJsp.getViewport().add(m_headerSummary);

		m_editHeader.setText(m_res.getFilteredString("EditHeader"));
		m_editHeader.setMnemonic(m_res.getMneumonic("EditHeader"));
		
		m_editHeader.addActionListener(this);

		headerButtonPanel.add(m_editHeader);
		headerPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		headerPanel.add(m_headerLabel, BorderLayout.NORTH);
		headerPanel.add(headerJsp,BorderLayout.CENTER);
		headerPanel.add(headerButtonPanel,BorderLayout.SOUTH);

		//----------------------------------------------------------------------------------

		BorderLayout footerLayout = new BorderLayout();
		JPanel footerPanel = new JPanel();
		footerPanel.setLayout(footerLayout);

		JPanel footerButtonPanel = new JPanel();
		// Reuses the right-aligned FlowLayout made for the header button panel.
		footerButtonPanel.setLayout(buttLayout);

		m_footerLabel.setText(m_res.getFilteredString("FooterLabel"));

		m_footerSummary.setContentType("text/html");
		m_footerSummary.setEditable(false);
		m_footerSummary.setCaretPosition(0);
		m_footerSummary.setMargin(new Insets(5,5,5,5));
		m_footerSummary.setPreferredSize(new Dimension(400,150));
		m_footerSummary.setEnabled(false);

		JScrollPane footerJsp = new JScrollPane();
		footerJsp.getViewport().add(m_footerSummary);

		m_editFooter.setText(m_res.getFilteredString("EditFooter"));
		m_editFooter.setMnemonic(m_res.getMneumonic("EditFooter"));

		m_editFooter.addActionListener(this);

		footerButtonPanel.add(m_editFooter);
		footerPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		footerPanel.add(m_footerLabel, BorderLayout.NORTH);
		footerPanel.add(footerJsp,BorderLayout.CENTER);
		footerPanel.add(footerButtonPanel,BorderLayout.SOUTH);

		//----------------------------------------------------------------------------------

        BorderLayout summaryLayout = new BorderLayout();
        m_summaryPanel.setLayout(summaryLayout);

		JPanel halfTopPanel = new JPanel();
		JPanel halfBottomPanel = new JPanel();
		
		halfBottomPanel.setLayout(new BorderLayout());
		halfTopPanel.setLayout(new BorderLayout());

		halfBottomPanel.setBorder(BorderFactory.createEtchedBorder());
		halfTopPanel.setBorder(BorderFactory.createEtchedBorder());

		halfBottomPanel.add(footerPanel,BorderLayout.CENTER);
		halfTopPanel.add(headerPanel,BorderLayout.CENTER);

		// Header sits at its preferred height on top, the footer takes any extra space in the
		// centre, and the file field stays at the bottom.
		m_summaryPanel.add(halfTopPanel,BorderLayout.NORTH);
		m_summaryPanel.add(halfBottomPanel,BorderLayout.CENTER);
		m_summaryPanel.add(m_alertFilePanel,BorderLayout.SOUTH);

		//----------------------------------------------------------------------------------

		BorderLayout mainLayout = new BorderLayout();
		m_mainPanel.setLayout(mainLayout);
		m_mainPanel.add( helpPanel, BorderLayout.NORTH );
		m_mainPanel.add(m_summaryPanel, BorderLayout.CENTER);
		m_mainPanel.add(m_okPanel, BorderLayout.SOUTH);
		m_mainPanel.setBorder(BorderFactory.createEtchedBorder());

		// set content to panel
		this.getContentPane().add(m_mainPanel);
		// Pressing Enter in the dialog activates OK through the root pane's default button.
		this.getRootPane().setDefaultButton(m_okButton);        
	}
}
