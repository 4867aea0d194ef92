/*
 * Lets a user edit one antivirus settings node of a policy document through a modal Swing dialog,
 * and writes the result back into that node's attributes and child elements. loadData copies the
 * node into fields and controls: enabled flag, scan level, time restriction, clean options,
 * actions, alert texts and the global-reference flag. updateHtmlText then builds an HTML summary
 * whose links carry numeric IDs. hyperlinkUpdate turns a clicked ID into a sub-dialog, such as the
 * time picker, action picker, malicious-mail dialog or alert editor, and each accepted sub-dialog
 * rebuilds the summary. On OK the dialog either makes the settings a global reference or writes
 * every field back with saveAndValidateSettings; scanner engine details from the application
 * helper fill a side panel.
 */
package antivirus;

import com.borland.jbcl.layout.VerticalFlowLayout;

import interfaces.IApplicationHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import lanrafen.ActionPickerDialog;
import lanrafen.AlertsXML;
import lanrafen.DOMUtil;
import lanrafen.HyperlinkPane;
import lanrafen.MultilineLabel;
import lanrafen.NodeMenuItem;
import lanrafen.PoliciesXML;
import lanrafen.RuleValidator;
import lanrafen.ShortcutResourceBundle;
import lanrafen.TimePicker;
import lanrafen.TimeRestriction;
import lanrafen.alerteditor.AlertEditorDialog;
import lanrafen.alerteditor.AlertTextBuffer;
import lanrafen.settings.AbstractSettings;
import lanrafen.settings.AbstractSettingsDialog;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The dialog is its own ActionListener, used only for the F1 help keystroke, and its own
 * HyperlinkListener, used for the numeric links in the summary pane.
 */
public class SettingsDialog extends AbstractSettingsDialog implements ActionListener,HyperlinkListener
{
	Frame                 m_Parent;
	/**
	 * Time restriction ID chosen for these settings; null means the settings apply all the time,
	 * and saveTimeRestriction then removes any RefTimeRestriction child.
	 */
	String                m_timeRef;
	/**
	 * Lookup used to turn m_timeRef into a display name; it is only loaded when not editing the
	 * global settings, which is also the only case in which the time text is built.
	 */
	TimeRestriction       m_timeRes;
	boolean               m_OK         = false;
	/**
	 * Set when a new time restriction is accepted in doAppliesDialog.
	 */
	boolean               m_Modified   = false;
	EngineInformation     m_EngineInformation = null;
	/**
	 * Replaced in the constructor by the bundle passed in, which must be a ShortcutResourceBundle
	 * or the cast throws ClassCastException.
	 */
	ShortcutResourceBundle         res = (ShortcutResourceBundle)
		ResourceBundle.getBundle( "antivirus.Res_en" );
	/**
	 * Action string read from the "Action" attribute and replaced when the action picker is
	 * confirmed; when null, the summary shows no infection line at all.
	 */
	String                m_Actions = null;	
	/**
	 * The three values written to the CleanToZeroIsNotClean attribute by saveActions; loadActions
	 * also accepts the value "1" and maps it to ZERO_BYTE_FILE_INFECTED.
	 */
	static final String   ZERO_BYTE_FILE_INFECTED = "NotClean";
	static final String   ZERO_BYTE_FILE_REMOVE   = "Remove";
	static final String   ZERO_BYTE_FILE_LEAVE    = "Keep";
	/**
	 * Committed clean-to-zero choice, saved on OK.
	 */
	String                m_CleanToZeroOption     = ZERO_BYTE_FILE_LEAVE;
	/**
	 * Working copy edited while the action picker is open; it is copied back into
	 * m_CleanToZeroOption only if the picker ends with OK, so cancelling the picker discards the
	 * change.
	 */
	String                m_EditCleanToZeroOption = ZERO_BYTE_FILE_LEAVE;
	ActionPickerDialog    actionPickerDlg = null;
	MaliciousMailDialog   malMailDlg      = null;
	CleanToZeroDialog     cleanToZeroDlg  = null;
	/**
	 * Cleared only when the node's noClean attribute is "1"; it controls whether the action picker
	 * shows its cleaning panel.
	 */
	boolean               m_showCleanActions = true;
	/**
	 * Alert text buffers for the replacement alert and the malicious-mail alert, built by
	 * initialiseAlertEditor and written back by saveAlertText.
	 */
	AlertTextBuffer       m_alertBuffer           = null;
	AlertTextBuffer       m_maliciousAlertBuffer  = null;
	
	/**
	 * Link IDs placed as the href of each summary link; hyperlinkUpdate parses the href back to
	 * one of these numbers. LINK_MALMAIL is public, so code outside this class can refer to it.
	 */
	private static final int LINK_APPLIES   = 0;
	private static final int LINK_INFECTED  = 1;
	private static final int LINK_CLEANED   = 2;
	public  static final int LINK_MALMAIL   = 3;
	private static final int LINK_ALERT     = 4;
	private static final int LINK_MALMAIL_ALERT = 5;
	
	/**
	 * Indexes into scanLevels; the order of the two must stay the same, because loadScanLevel
	 * turns a saved string into its index and saveScanLevel turns an index back into its string.
	 */
	public static final int SCANLEV_HIGH   = 0;
	public static final int SCANLEV_MED    = 1;
	public static final int SCANLEV_LOW    = 2;
	public static final int SCANLEV_CUSTOM = 3;
	public static final String scanLevels[] = {"High", "Medium", "Low", "Custom"};
	
	public static final int    DEFAULT_SCANNER_TIMEOUT = 900000;
    public static final int    MIN_SCANNER_TIMEOUT = 2000;
    public static final int    DEFAULT_SCANLEV     = SCANLEV_HIGH;
    
    private static final String KEYPRESS_HELP = "Help_Key";
    /**
     * Character limit for one line of action names in the summary; getActionText cuts longer text
     * and appends the action count.
     */
    private static final int INFECTED_ACTION_TEXT_SIZE = 150;
    
    
	/**
	 * Builds the components, then the malicious-mail dialog, which updateHtmlText needs, then the
	 * summary text, the engine panel and the F1 bindings. Any exception is only printed, which
	 * leaves the dialog partly initialised.
	 */
	public SettingsDialog(Frame parent, String title, boolean modal,ResourceBundle bundle,
		                  AbstractSettings settings)
	{
		super(parent, title, modal,settings);
		res = (ShortcutResourceBundle)bundle;
		
		try
		{
			jbInit();
			extraInit();
		    malMailDlg = new MaliciousMailDialog(this, 
		                                         res.getFilteredString("MalMailTitle"), 
		                                         true, getSettings().getLocale(), 
		                                         (Settings)getSettings(),
		                                         getEditNode());
		    updateHtmlText();
		    loadEngineInformation();
		    setupKeyMappingsToActions();
		}
		catch(Exception e)
		{
		    e.printStackTrace();
		}		
	}
	
	public void show()
	{
	    super.show();
	}
	
	/**
	 * Binds F1 on all three top-level panels so help opens wherever focus sits in the dialog. The
	 * final true argument makes the binding fire on key release, and each binding sends
	 * KEYPRESS_HELP to actionPerformed.
	 */
	private void setupKeyMappingsToActions()
	{
	    int modifiers=0;
	       
	    topPanel.registerKeyboardAction(this, KEYPRESS_HELP, 
	                                    KeyStroke.getKeyStroke(KeyEvent.VK_F1, modifiers,true), 
	                                    JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	    mainPanel.registerKeyboardAction(this, KEYPRESS_HELP, 
                                    KeyStroke.getKeyStroke(KeyEvent.VK_F1, modifiers,true), 
                                    JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	    okPanel.registerKeyboardAction(this, KEYPRESS_HELP, 
                                    KeyStroke.getKeyStroke(KeyEvent.VK_F1, modifiers,true), 
                                    JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}
	
	/**
	 * Only the KEYPRESS_HELP command from the F1 bindings is handled here; buttons and radio
	 * buttons use their own anonymous listeners.
	 */
	public void actionPerformed(ActionEvent ev)
	{
	    if(ev.getActionCommand().compareTo(KEYPRESS_HELP)==0)
	    {
	        helpButton_actionPerformed();
	    }
	}
	
	/**
	 * The order matters: the alert buffers must exist before the summary can show their links, and
	 * m_showCleanActions must be set before an action picker is built. The time restriction is
	 * skipped for global settings, so m_timeRes stays null there.
	 */
	protected void loadData()
	{
		loadEnabledState();
		initialiseAlertEditor();
		loadScanLevel();
		if (!getSettings().isEditingGlobal())
		{
			loadTimeRestriction();
		}
		loadShowCleanActions();
		loadActions();
		loadGlobalState();
	}

	public void saveAndValidate()
	{
	}
	
	/**
	 * Writes every field and control back into the edit node, including the time reference unless
	 * global settings are being edited, and then asks the superclass to store the edited node.
	 * isValid is never set to false here, so this returns true.
	 */
	public boolean saveAndValidateSettings()
	{
	    boolean isValid = true;
		
	    if (isValid)
	    {
	        saveEnabledState();
	        saveAlertText();
	        saveScanLevel();
	        if (!getSettings().isEditingGlobal())
	        {
	            saveTimeRestriction();
	        }
	        saveActions();
	        super.saveEditedNode();
      	}
	    return isValid;
	}
	
	protected void hideUseGlobalButton()
	{
		checkGlobal.setVisible(false);
	}
	
	/**
	 * Rebuilds the whole HTML summary from the current state. The malware alert link appears only
	 * when malicious mail is enabled and its action string contains "ESERVICES:REPLACE". The caret
	 * is reset to 0 so the pane scrolls back to the top after each rebuild.
	 */
	void updateHtmlText()
	{
		boolean      showMalwareAlert = true;
		
		if ( !malMailDlg.isMaliciousMailEnabled() || 
		     (malMailDlg.m_Options.getMaliciousMailAction().indexOf("ESERVICES:REPLACE") == -1) )
		{
		    showMalwareAlert = false;
		}
		

		StringBuffer buf = new StringBuffer();
		buf.append(getHTMLTagForWesternFont(true, getSettings().getLocale()));

		buf.append(timeRestrictionText());
		
		buf.append(infectedActionText());
		
		buf.append("<br><br>");
		buf.append(malMailDlg.getMaliciousMailText());
		
		if (showMalwareAlert)
		{
		    buf.append(getAlertTextLink(m_maliciousAlertBuffer, res.getFilteredString("MalwareAlertLabel"), 
		                LINK_MALMAIL_ALERT, showMalwareAlert));
		}
		
		buf.append( getHTMLTagForWesternFont(false, getSettings().getLocale()) );
				
		hyperlinkPane1.validate();
		hyperlinkPane1.setText(buf.toString());
		hyperlinkPane1.setCaretPosition(0);
	}
	
	/**
	 * Sets the caption labels first, then fills the values from the scanner information document.
	 * When the information is valid the scroller is removed and added again on the east side,
	 * which keeps it in place; when it is not valid the panel is removed so no stale values show.
	 */
	void loadEngineInformation()
	{
	    definitionsLabel.setText(res.getFilteredString("VirusDefinitions"));
	    engineLabel.setText(res.getFilteredString("ScanEngine"));
	    createdOnLabel.setText(res.getFilteredString("CreatedOn"));
	    nameOfViruses.setText(res.getFilteredString("NameOfViruses"));
	    numOfSignatures.setText(res.getFilteredString("NumberOfSigs"));	 
	    
		Document doc = (Document)getSettings().getApplicationHelper().getScannerInfo();
		m_EngineInformation = new EngineInformation(doc);
		
		if (m_EngineInformation.isValid())
		{
			engineVersionLabel.setText(m_EngineInformation.getVersion());
			virusDefLabel.setText(m_EngineInformation.getDefinitionsVersion());
			createdDateLabel.setText(m_EngineInformation.getDefinitionsDate(getSettings().getLocale()));
			nameViruses.setText(m_EngineInformation.getNameOfViruses());
			numSignatures.setText(m_EngineInformation.getNumberOfSignatures());		
			howAndWhatPane.remove(scannerInfoScroller);
			howAndWhatPane.add(scannerInfoScroller, BorderLayout.EAST);
		}
		else
		{
			howAndWhatPane.remove(scannerInfoScroller);
		}
	}

	/**
	 * Returns null if loadEngineInformation has not yet run.
	 */
	public EngineInformation getEngineInformation()
	{
		return m_EngineInformation;
	}

	/**
	 * For non-global settings, produces a line such as "These settings apply <link>All the
	 * time</link>" that links to LINK_APPLIES. The link text is either AllTheTime or the name of
	 * the chosen restriction; global settings get an empty string.
	 */
	private String timeRestrictionText()
	{
		if (!getSettings().isEditingGlobal())
		{
			StringBuffer buf = new StringBuffer();
			buf.append(res.getFilteredString("These_settings_apply"));
			buf.append( " <a href=\"" + new Integer(LINK_APPLIES).toString() + "\">");
			if (m_timeRef == null)
			{
				buf.append(res.getFilteredString("AllTheTime"));
			}
			else
			{  
				buf.append(m_timeRes.getName(m_timeRef));
			}
			buf.append("</a><br>");

			return buf.toString();
		}
		else
		{
			return "";
		}
	}
	
	/**
	 * The action picker is created once here, so the summary can ask it for display names;
	 * doActionPickerDialog later replaces it with a fresh instance. When cleaning is off, the text
	 * is one "On infection" line of actions. When cleaning is on, the text is an "attempt clean"
	 * line, an optional "if clean succeeds" line and an "if clean fails" line. The alert link is
	 * added only when the action string contains "ESERVICES:REPLACE".
	 */
	private String infectedActionText()
	{
		StringBuffer buf = new StringBuffer();
		boolean               hasAlert = false;
		Vector selectedActions;
		Vector selectedCleanActions;

	    if (actionPickerDlg == null)
	    {
	        actionPickerDlg = new ActionPickerDialog(this, "", true, getSettings().getPolicyDoc(),
	                                                 getSettings().getLocale());
	        actionPickerDlg.addInfectedActionGroups(getSettings().getPolicyType(),"AV");
	        actionPickerDlg.setSelectedActions(getActions());
	        actionPickerDlg.loadData();
	        actionPickerDlg.setShowCleaningPanel(m_showCleanActions);
	    }

	    selectedActions = actionPickerDlg.getSelectedActions();
	    selectedCleanActions = actionPickerDlg.getSelectedCleanActions();
	    if (m_Actions != null)
	    {
            if (m_Actions.indexOf("ESERVICES:REPLACE") != -1)
            {
                hasAlert = true;
            }
            if (!actionPickerDlg.getClean())
            {
                buf.append(res.getFilteredString("On_infection"));
                
                buf.append(" <a href=\"" + new Integer(LINK_INFECTED).toString() + "\">");
                buf.append(getActionText(selectedActions));
                buf.append("</a><br>");                
                if (hasAlert)
                {
		            buf.append(getAlertTextLink(m_alertBuffer, res.getFilteredString("AlertLabel"), 
		                LINK_ALERT, hasAlert));
                }
            }
            else
            {
                buf.append(res.getFilteredString("On_infection"));
                
                buf.append(" <a href=\"" + new Integer(LINK_INFECTED).toString() + "\">");
                
                buf.append(res.getFilteredString("AttemptCleanText"));
                buf.append("</a><br>");

                // The success line is left out when no clean actions are selected, but the failure
                // line is always written.
                if (selectedCleanActions.size() > 0)
                {
                    buf.append( "&nbsp;&nbsp;" );
	            	buf.append(res.getFilteredString("IfCleanSuccess") + " ");
	            	buf.append(getActionText(selectedCleanActions));
	            	buf.append("<br>");
                }
                buf.append( "&nbsp;&nbsp;" );
            	buf.append(res.getFilteredString("IfCleanFail") + " ");
            	buf.append(getActionText(selectedActions));
            	buf.append("<br>");
                if (hasAlert)
                {
		            buf.append(getAlertTextLink(m_alertBuffer, res.getFilteredString("AlertLabel"), 
		                LINK_ALERT, hasAlert));
                }
            }
	    }
		
		return buf.toString();
	}
	
	/**
	 * Returns two non-breaking spaces, the label and then either a link to the given ID showing
	 * default or customised replacement text, or the NotApplicable text when hasAlert is false.
	 */
	private String getAlertTextLink(AlertTextBuffer alertBuff, String replacementLabel, int element, boolean hasAlert)
	{
        String                alertText;
        StringBuffer buf = new StringBuffer();
        
        buf.append("&nbsp;&nbsp;");
        
        buf.append(replacementLabel);
        
        // show the alert link text if we have a replace action
        if (hasAlert)
        {
	        buf.append( " <a href=\"" + new Integer(element).toString() + "\">" );
            alertText = getAlertText(alertBuff);
            buf.append(alertText);
            buf.append("</a>");
        }
        else
        {
            buf.append(res.getFilteredString("NotApplicable"));
        }
        return buf.toString();        
	}
	
	
	
	/**
	 * The text depends only on whether the buffer still inherits the default alert body.
	 */
	private String getAlertText(AlertTextBuffer alertBuff)
	{
		String alertText;
		
		if (alertBuff.isInheritedAlert())
		{
			alertText = res.getFilteredString("DefaultReplacement");
		}
		else
		{
			alertText = res.getFilteredString("CustomisedReplacement");
		}
		
		return alertText;
	}
	
	/**
	 * Joins the display names with ", " and then deletes the last comma, leaving the trailing
	 * space. For example, Delete and Log give "Delete, Log, " of length 13; deleting index 11
	 * gives "Delete, Log ". An empty vector gives an empty string. The elements must be
	 * NodeMenuItem instances or the cast throws.
	 */
	private String getActionText(Vector actions)
	{
		StringBuffer buf = new StringBuffer();
		
		for(int i=0; i < actions.size(); i++)
		{
			
		    buf.append(((NodeMenuItem) actions.get(i)).getDisplayName());
		    
		    buf.append(", ");
		}
		if (buf.length() > 2)
		{
		    buf.deleteCharAt(buf.length()-2);
		}
		
		// make a forced cut off at a certain length
		if (buf.length() > INFECTED_ACTION_TEXT_SIZE)
		{
		    buf.setLength(INFECTED_ACTION_TEXT_SIZE);
		    buf.append("... (");
		    buf.append(actions.size());
		    buf.append(')');
		}
		return buf.toString();
	}
	
    /**
     * Fills in only the custom scan attributes that are missing, and leaves existing values alone.
     * This guarantees that CopyNodeDataToOptions finds every attribute, since it calls compareTo
     * on each value without a null check.
     */
    void setDefaultCustomSettings()
	{
		Node settings = null;
        
        // check settings
		settings = getEditNode();
		if ( DOMUtil.getNamedAttr( settings, "AVP_DECOMPARCHIVES" ) == null )
		{
			DOMUtil.setAttrFromNode(settings, "AVP_DECOMPARCHIVES", "1");
		}
		if ( DOMUtil.getNamedAttr( settings, "AVP_HEURISTICANALYSIS" ) == null )
		{
			DOMUtil.setAttrFromNode(settings, "AVP_HEURISTICANALYSIS", "1");
		}
		if ( DOMUtil.getNamedAttr( settings, "AVP_MACROANALYSIS" ) == null )
		{
			DOMUtil.setAttrFromNode(settings, "AVP_MACROANALYSIS", "1");
		}
		if ( DOMUtil.getNamedAttr( settings, "AVP_SCANALLMACROS" ) == null )
		{
			DOMUtil.setAttrFromNode(settings, "AVP_SCANALLMACROS", "1");
		}
		if ( DOMUtil.getNamedAttr( settings, "AVP_FINDALLMACROS" ) == null )
		{
			DOMUtil.setAttrFromNode(settings, "AVP_FINDALLMACROS", "0");
		}
		if ( DOMUtil.getNamedAttr( settings, "AVP_DELETEALLMACROS" ) == null )
		{
			DOMUtil.setAttrFromNode(settings, "AVP_DELETEALLMACROS", "0");
		}
		if ( DOMUtil.getNamedAttr( settings, "AVP_NOJOKES" ) == null )
		{
			DOMUtil.setAttrFromNode(settings, "AVP_NOJOKES", "0");
		}
		if ( DOMUtil.getNamedAttr( settings, "AVP_PROGRAM" ) == null )
		{
			DOMUtil.setAttrFromNode(settings, "AVP_PROGRAM", "1");
		}
		if ( DOMUtil.getNamedAttr( settings, "AVP_EXTENSIONS" ) == null )
		{
			DOMUtil.setAttrFromNode(settings, "AVP_EXTENSIONS", "");
		}
		if ( DOMUtil.getNamedAttr( settings, "AVP_SCANWHAT" ) == null )
		{
			DOMUtil.setAttrFromNode(settings, "AVP_SCANWHAT", "ALL");
		}
	}
	
	/**
	 * Each flag is true only when its attribute is exactly "1"; any other value gives false.
	 * AVP_SCANWHAT maps "ALL" and "DEFAULT" to their constants, and any other value means
	 * SCANSELECTED. setDefaultCustomSettings must run first, or a missing attribute leads to a
	 * NullPointerException.
	 */
	void CopyNodeDataToOptions(ScanOptions Options)
	{
		Node settings = null;
        
        // check settings
		settings = getEditNode();
		
		if ( DOMUtil.getNamedAttr( settings, "AVP_DECOMPARCHIVES" ).compareTo( "1" ) == 0 )
		{
			Options.setDecompArchives(true);
		}
		else
		{
			Options.setDecompArchives(false);
		}
		if ( DOMUtil.getNamedAttr( settings, "AVP_HEURISTICANALYSIS" ).compareTo( "1" ) == 0 )
		{
			Options.setHeuristicsAnalysis(true);
		}
		else
		{
			Options.setHeuristicsAnalysis(false);
		}
		if ( DOMUtil.getNamedAttr( settings, "AVP_MACROANALYSIS" ).compareTo( "1" ) == 0 )
		{
			Options.setMacroAnalysis(true);
		}
		else
		{
			Options.setMacroAnalysis(false);
		}
		if ( DOMUtil.getNamedAttr( settings, "AVP_SCANALLMACROS" ).compareTo( "1" ) == 0 )
		{
			Options.setScanMacros(true);
		}
		else
		{
			Options.setScanMacros(false);
		}
		if ( DOMUtil.getNamedAttr( settings, "AVP_FINDALLMACROS" ).compareTo( "1" ) == 0 )
		{
			Options.setFAM(true);
		}
		else
		{
			Options.setFAM(false);
		}
		if ( DOMUtil.getNamedAttr( settings, "AVP_DELETEALLMACROS" ).compareTo( "1" ) == 0 )
		{
			Options.setDAM(true);
		}
		else
		{
			Options.setDAM(false);
		}
		if ( DOMUtil.getNamedAttr( settings, "AVP_NOJOKES" ).compareTo( "1" ) == 0 )
		{
			Options.setNoJokes(true);
		}
		else
		{
			Options.setNoJokes(false);
		}
		if ( DOMUtil.getNamedAttr( settings, "AVP_PROGRAM" ).compareTo( "1" ) == 0 )
		{
			Options.setProgram(true);
		}
		else
		{
			Options.setProgram(false);
		}
		Options.setScanExtensions( DOMUtil.getNamedAttr( settings, "AVP_EXTENSIONS" ) );
		String What = DOMUtil.getNamedAttr( settings, "AVP_SCANWHAT" );
		if ( What.compareTo( "ALL" ) == 0 )
		{
			Options.setScanWhat(ScanOptions.SCANALL);
		}
		else if ( What.compareTo( "DEFAULT" ) == 0 )
		{
			Options.setScanWhat(ScanOptions.SCANDEFAULT);
		}
		else
		{
			Options.setScanWhat(ScanOptions.SCANSELECTED);
		}
	}
	
	/**
	 * Writes the options back as "1"/"0" flags and "ALL"/"DEFAULT"/"SELECTED", the same encoding
	 * CopyNodeDataToOptions reads. The extensions attribute is written only when the options hold
	 * a non-null value, so otherwise the existing attribute stays.
	 */
	void CopyOptionsToNodeData(ScanOptions Options)
	{
		Node settings = null;
        
        // check settings
		settings = getEditNode();
		
		if (Options.getDecompArchives())
		{
			DOMUtil.setAttrFromNode(settings, "AVP_DECOMPARCHIVES", "1");
		}
		else
		{
			DOMUtil.setAttrFromNode(settings, "AVP_DECOMPARCHIVES", "0");
		}
		if (Options.getHeuristicsAnalysis())
		{
			DOMUtil.setAttrFromNode(settings, "AVP_HEURISTICANALYSIS", "1");
		}
		else
		{
			DOMUtil.setAttrFromNode(settings, "AVP_HEURISTICANALYSIS", "0");
		}
		if (Options.getMacroAnalysis())
		{
			DOMUtil.setAttrFromNode(settings, "AVP_MACROANALYSIS", "1");
		}
		else
		{
			DOMUtil.setAttrFromNode(settings, "AVP_MACROANALYSIS", "0");
		}
		if (Options.getScanMacros())
		{
			DOMUtil.setAttrFromNode(settings, "AVP_SCANALLMACROS", "1");
		}
		else
		{
			DOMUtil.setAttrFromNode(settings, "AVP_SCANALLMACROS", "0");
		}
		if (Options.getFAM())
		{
			DOMUtil.setAttrFromNode(settings, "AVP_FINDALLMACROS", "1");
		}
		else
		{
			DOMUtil.setAttrFromNode(settings, "AVP_FINDALLMACROS", "0");
		}
		if (Options.getDAM())
		{
			DOMUtil.setAttrFromNode(settings, "AVP_DELETEALLMACROS", "1");
		}
		else
		{
			DOMUtil.setAttrFromNode(settings, "AVP_DELETEALLMACROS", "0");
		}
		if (Options.getNoJokes())
		{
			DOMUtil.setAttrFromNode(settings, "AVP_NOJOKES", "1");
		}
		else
		{
			DOMUtil.setAttrFromNode(settings, "AVP_NOJOKES", "0");
		}
		if (Options.getProgram())
		{
			DOMUtil.setAttrFromNode(settings, "AVP_PROGRAM", "1");
		}
		else
		{
			DOMUtil.setAttrFromNode(settings, "AVP_PROGRAM", "0");
		}
		if (Options.getScanWhat() == ScanOptions.SCANALL)
		{
			DOMUtil.setAttrFromNode(settings, "AVP_SCANWHAT", "ALL");
		}
		else
		{
			if (Options.getScanWhat() == ScanOptions.SCANDEFAULT)
				DOMUtil.setAttrFromNode(settings, "AVP_SCANWHAT", "DEFAULT");
			else
				DOMUtil.setAttrFromNode(settings, "AVP_SCANWHAT", "SELECTED");
		}
		if (Options.getScanExtensions() != null)
		{
			DOMUtil.setAttrFromNode(settings, "AVP_EXTENSIONS", Options.getScanExtensions());
		}
	}

	/**
	 * The error dialog appears only when the exception carries a non-empty message; otherwise
	 * nothing is shown.
	 */
	void messageRangeError(NumberFormatException e)
	{
		if ( e.getMessage() != null && e.getMessage().length() > 0)
		{
			JOptionPane.showMessageDialog( this, res.getFilteredString("NumberRangeError"), res.getFilteredString("Error"), JOptionPane.INFORMATION_MESSAGE ); 
		}
	}
	
	/**
	 * A list renderer that always passes false for selected and focused, so cells draw as plain
	 * text whatever the list's selection is.
	 */
	public static class ReadOnlyRenderer extends DefaultListCellRenderer
	{
		
		private final SettingsDialog dialog;

		public ReadOnlyRenderer( SettingsDialog dialog ) 
		{
			this.dialog = dialog;
		}

		public Component getListCellRendererComponent(	JList list, Object value, int index, 
			                                            boolean isSelected, boolean cellHasFocus) 
		{
			return super.getListCellRendererComponent(list, value, index, false, false);
		}
	}
	
    /**
     * Clicks are ignored while the pane is disabled, which is the case when the global reference
     * box is ticked, and only ACTIVATED events are acted on. The href text is parsed as a link ID;
     * LINK_CLEANED and LINK_INFECTED both open the action picker, and numbers with no case do
     * nothing.
     */
    public void hyperlinkUpdate(HyperlinkEvent event) 
    {
        if ((!hyperlinkPane1.isEnabled()) || 
			(event.getEventType() != HyperlinkEvent.EventType.ACTIVATED)) 
		{
            return;  // Ignore it.
        }
		
		// we will just have the id of what's been clicked on
		int linkID = -1;
		
		try
		{
			linkID = Integer.parseInt( event.getDescription() );
					
			switch( linkID )
			{
			    case LINK_APPLIES:
			        doAppliesDialog();
			        break;
			    case LINK_CLEANED:
			    case LINK_INFECTED:
			        doActionPickerDialog();
			        break;
			    case LINK_MALMAIL:
			        doMaliciousMailDialog();
			        break;
			    case LINK_ALERT:
			        doEditAlert(m_alertBuffer);
			        break;
			    case LINK_MALMAIL_ALERT:
			        doEditAlert(m_maliciousAlertBuffer);
			        break;
			}
		}
		catch( NumberFormatException e )
		{
			// A href that is not a number is only logged to standard output.
			System.out.println( "unexpected URL \"" + event.getDescription() + "\" in AV Settings hyperlinkPane" );
		}

    }
	
	/**
	 * Each scan-level radio writes ScanLevel into the edit node straight away, not only on OK.
	 * Only Custom enables the settings button.
	 */
	void radioAVHigh_actionPerformed()
	{
	  	buttonSettings.setEnabled(false);
		DOMUtil.setAttrFromNode(getEditNode(), "ScanLevel", "High");
	}//end radioAVHigh_actionPerformed
	
	
	void radioAVMed_actionPerformed()
	{
	 	buttonSettings.setEnabled(false);
		DOMUtil.setAttrFromNode(getEditNode(), "ScanLevel", "Medium");
	}//end radioAVMed_actionPerformed
	
	void radioAVLow_actionPerformed()
	{
	 	buttonSettings.setEnabled(false);
		DOMUtil.setAttrFromNode(getEditNode(), "ScanLevel", "Low");
	}//end radioAVLow_actionPerformed
	
	void radioCustom_actionPerformed()
	{
	 	buttonSettings.setEnabled(true);
		DOMUtil.setAttrFromNode(getEditNode(), "ScanLevel", "Custom");
		// Seeds missing custom attributes as soon as Custom is picked, so the settings button
		// always finds a complete set.
		setDefaultCustomSettings();
	}//end radioCustom_actionPerformed

	/**
	 * The node values are loaded into the dialog's ScanOptions before CopyDataToOptions and show,
	 * so the dialog opens with the saved values. Those values are written back to the node only if
	 * the dialog ends with OK.
	 */
	void buttonSettings_actionPerformed() 
	{
	 	CustomSettingsDialog CustomDlg = new CustomSettingsDialog (this, getSettings().getLocale());
		ScanOptions Options = CustomDlg.getOptions();
		
		setDefaultCustomSettings();
		CopyNodeDataToOptions(Options);
		CustomDlg.CopyDataToOptions();
		CustomDlg.pack();
		CustomDlg.setLocationRelativeTo( this );
		CustomDlg.show();		
		
		if (CustomDlg.IsOK())
		{
			CopyOptionsToNodeData(Options);
		}//end if they want to change things
	}

    public String getActions()
    {
        return m_Actions;
    }
    
    /**
     * Builds a new picker each time, so the previous instance's state is dropped. The working
     * clean-to-zero copy is reset from the committed value, and an extra clean-to-zero button is
     * inserted at index 3 of the picker's cleaned panel. The labels depend on whether cleaning is
     * on after loadData. On OK both the action string and the clean-to-zero copy are committed and
     * the summary is rebuilt.
     */
    private void doActionPickerDialog()
    {
        actionPickerDlg = new ActionPickerDialog(this, "", true, getSettings().getPolicyDoc(),
                                                 getSettings().getLocale());
        
        actionPickerDlg.addInfectedActionGroups(getSettings().getPolicyType(), "AV");
        
        actionPickerDlg.setSelectedActions(getActions());
        actionPickerDlg.setCleanedActionsLabel(res.getString("On_infection"));
        actionPickerDlg.setCleanOptionLabelText(res.getString("AttemptClean"));        
        actionPickerDlg.setAdditionalActionsText(res.getString("AndAlso"));
        JButton cleanToZeroButton = new JButton();
        cleanToZeroButton.setText(res.getFilteredString("CleanToZeroButton"));
        cleanToZeroButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cleanToZeroButton_actionPerformed();
            }
        });        
        
        m_EditCleanToZeroOption = m_CleanToZeroOption;
        
        JPanel butPanel = new JPanel();
        butPanel.setLayout(new BorderLayout());
        butPanel.add(cleanToZeroButton, BorderLayout.EAST);
        // Index 3 places the button at a fixed position among the picker's own cleaned-panel
        // children, so the panel must already hold at least three components.
        actionPickerDlg.getCleanedPanel().add(butPanel, 3);
        
    
        // Keeps the infected-actions label in step with the clean check box while the picker is
        // open.
        actionPickerDlg.getCheckClean().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                checkClean_actionPerformed();
            }
        });

        
        actionPickerDlg.loadData();
        actionPickerDlg.setShowCleaningPanel(m_showCleanActions);
        
        if (actionPickerDlg.getClean())
        {
            actionPickerDlg.setInfectedActionsLabel(res.getString("CleanFail2"));
            actionPickerDlg.setAdditionalCleanActionsText(res.getFilteredString("IfCleanSuccess"));
        }
        else
        {
            actionPickerDlg.setInfectedActionsLabel(res.getString("TakeTheFollowingActions"));
        }
        actionPickerDlg.pack();
        actionPickerDlg.setLocationRelativeTo(this);
        actionPickerDlg.show();
        if (actionPickerDlg.isOK())
        {
            m_Actions = actionPickerDlg.getActions();
            // take the CleanToZero value from the copy
            m_CleanToZeroOption = m_EditCleanToZeroOption;
            
            updateHtmlText();
        }
    }
    
	/**
	 * After the user picks a time, searches under the parent of this settings node's parent for
	 * RefGlobalSettings and Settings elements using the chosen time ID. If either search returns a
	 * node other than this one, the time is already taken and a TimeExists message is shown.
	 * Otherwise the ID is stored and the summary rebuilt; the DOM itself changes only in
	 * saveTimeRestriction.
	 */
	private void doAppliesDialog()
	{
		TimePicker            dlg;
		boolean               timeIdUnused = true;
		Node                  tempNode;
        Node                  parentsParentNode;
			
		dlg = new TimePicker(m_timeRes, this, getSettings().getLocale());
		dlg.setTimeID(m_timeRef);
		dlg.setModal(true);
		dlg.show();

		if (dlg.isOK())
		{
	        parentsParentNode = getSettings().getDOMNode().getParentNode();
	        tempNode = RuleValidator.findTimeRef(null, parentsParentNode, 
	                                             dlg.getTimeID(),
	                                            "RefGlobalSettings", 
	                                            getSettings().getSettingsName(), false);
	        if (tempNode != null)
	        {
	            if (tempNode != getSettings().getDOMNode())
	            {
	                timeIdUnused = false;
	            }
	        }
	        tempNode = RuleValidator.findTimeRef(null, parentsParentNode, 
	                                             dlg.getTimeID(), 
	                                             "Settings", 
	                                             getSettings().getSettingsName(), false);
	        if (tempNode != null)
	        {
	            if (tempNode != getSettings().getDOMNode())
	            {
	                timeIdUnused = false;
	            }
	        }
            // timeIdUnused stays true only when neither search found a different node using this time ID.
            if (timeIdUnused)
	        {
	            m_timeRef = dlg.getTimeID();
	            m_Modified = true;
			    updateHtmlText();
	        }
            else
            {
                JOptionPane.showMessageDialog(this, res.getString( "TimeExists" ), res.getString( "Information" ), JOptionPane.INFORMATION_MESSAGE );
            }
		}
	}

    /**
     * The alert buffer is edited in place by the alert editor; the summary is rebuilt only when
     * the editor ends with OK, so the link text can switch between default and customised.
     */
    void doEditAlert(AlertTextBuffer alertBuff)
    {
        AlertEditorDialog dlg = new AlertEditorDialog(this, 
                                                      alertBuff, "AV", 
                                                      getSettings().getLocale(),
                                                      getSettings().getApplicationHelper().getProductImages());
        dlg.setModal(true);
        dlg.show();
        
        
        if (dlg.isOk())
        {
            updateHtmlText();
        }
    }
    
    /**
     * The malicious-mail dialog is kept for the life of this dialog, so its state carries over
     * between openings, and the summary is rebuilt however it was closed.
     */
    private void doMaliciousMailDialog()
    {
	    malMailDlg.show();
	    updateHtmlText();
    }
	
	/**
	 * Reports cancel to the superclass and closes. Scan-level radio clicks have already written
	 * ScanLevel into the edit node before this point.
	 */
	void cancelButton_actionPerformed()
	{
		okPressed(false);
		dispose();
	}	
	
	/**
	 * With the global box ticked, runs the same two findTimeRef searches as doAppliesDialog but
	 * with a null time ID, and only then turns the settings into a global reference; the other
	 * edits are not saved in that case. Otherwise every field is saved. The dialog closes only
	 * when the chosen path succeeded.
	 */
	void okButton_actionPerformed()
	{
	    boolean     isValid = true;
	    Node        tempNode;
        Node        parentsParentNode;
		
		if (checkGlobal.isSelected() )
		{
	        parentsParentNode = getSettings().getDOMNode().getParentNode();
	        tempNode = RuleValidator.findTimeRef(null, parentsParentNode, 
	                                             null,
	                                            "RefGlobalSettings", 
	                                            getSettings().getSettingsName(), false);
	        if (tempNode != null)
	        {
	            if (tempNode != getSettings().getDOMNode())
	            {
	                isValid = false;
	            }
	        }
	        tempNode = RuleValidator.findTimeRef(null, parentsParentNode, 
	                                             null, 
	                                             "Settings", 
	                                             getSettings().getSettingsName(), false);
	        if (tempNode != null)
	        {
	            if (tempNode != getSettings().getDOMNode())
	            {
	                isValid = false;
	            }
	        }
	        if (isValid)
	        {
			    super.setToGlobalRef();
	        }    
            else
            {
                JOptionPane.showMessageDialog(null, res.getString( "TimeExists" ), res.getString( "Information" ), JOptionPane.INFORMATION_MESSAGE );
            }
		}
		else
		{
			isValid = saveAndValidateSettings(); 
		}
			
		if (isValid)
		{
			okPressed(true);
			dispose();
		}
	}//end okButton_actionPerformed
	
	
	/**
	 * The label is updated on every click of the clean box, and the picker is repacked so the new
	 * label text fits.
	 */
	void checkClean_actionPerformed()
	{
	    JCheckBox chkClean = actionPickerDlg.getCheckClean();
	    if (chkClean != null)
	    {
		    // show the clean list of options if the clean box is ticked
		    if (chkClean.isSelected())
		    {
		        actionPickerDlg.setInfectedActionsLabel(res.getString("CleanFail2"));
		    }
		    else
		    {
	            actionPickerDlg.setInfectedActionsLabel(res.getString("TakeTheFollowingActions"));
		    }
		    actionPickerDlg.pack();
	    }
	}	
	
	
	/**
	 * The sub-dialog starts from the working copy, and a confirmed choice goes back into the
	 * working copy only. doActionPickerDialog commits it later if the picker itself ends with OK.
	 */
	void cleanToZeroButton_actionPerformed()
	{
		cleanToZeroDlg = new CleanToZeroDialog(this, m_EditCleanToZeroOption);
		cleanToZeroDlg.show();
		
		if (cleanToZeroDlg.isOk())
		{
		    m_EditCleanToZeroOption = cleanToZeroDlg.getSelectedOption();
		}
	}
	
	/**
	 * Sets the check box from the settings, enables or disables the editing controls to match, and
	 * labels the box with the global settings name.
	 */
	void loadGlobalState()
	{
		if (getSettings().isGlobalReference())
		{
			checkGlobal.setSelected(true);
		}
		else
		{
			checkGlobal.setSelected(false);
		}

		enableControls(!checkGlobal.isSelected());
		checkGlobal.setText(res.getFilteredString("UseGlobal") + " : " + getSettings().getGlobalName());
	    checkGlobal.setMnemonic(res.getMneumonic("UseGlobal"));
	}
	
	void checkGlobal_actionPerformed()
	{
		enableControls(!checkGlobal.isSelected());
	}	
	
    /**
     * enable or disable the various controls.
     * 
     * @param enable
     */
    private void enableControls(boolean enable)
    {
        // The settings button also needs Custom to be selected, so re-enabling after the global
        // box is unticked does not wrongly enable it for High, Medium or Low.
        buttonSettings.setEnabled(enable && radioCustom.isSelected());
	    radioAVHigh.setEnabled(enable);
	    radioAVLow.setEnabled(enable);
	    radioAVMed.setEnabled(enable);
	    radioCustom.setEnabled(enable);
        checkEnabled.setEnabled(enable);
	    hyperlinkPane1.setEnabled(enable);
	    repaint();
    }

    /**
     * The box is checked only when the attribute is exactly "1"; a missing attribute or any other
     * value leaves it unchecked.
     */
    private void loadEnabledState()
    {
        String enabled;
        
        enabled = DOMUtil.getAttr(getEditNode(), "enabled");
	    
	    if (enabled != null && enabled.equals("1"))
	    {
	    	checkEnabled.setSelected(true);
	    }
	    else
	    {
	    	checkEnabled.setSelected(false);
	    }
    }
    
    /**
     * Only ever clears the flag, so a node without noClean="1" keeps the initial value true.
     */
    private void loadShowCleanActions()
    {
        String noClean = DOMUtil.getAttr(getEditNode(), "noClean");
        
        if (null != noClean)
        {
            if (noClean.equals("1"))
            {
                m_showCleanActions = false;
            }
        }
    }
    
    /**
     * The edit node must be an Element for this cast; the attribute is always written as "1" or
     * "0".
     */
    private void saveEnabledState()
    {
        String enabled;
        
        enabled = checkEnabled.isSelected() ? "1" : "0";
        
        ((Element)getEditNode()).setAttribute("enabled", enabled);
    }
    
    /**
     * Both buffers share the same default body, header and footer. The header and footer come from
     * the node that contains this settings node. An empty or missing Message or MaliciousAlert
     * attribute switches that buffer to the default body and marks it as using the default.
     */
    private void initialiseAlertEditor()
    {
        String defaultBody;
        String header;
        String footer;
        String cleanToZeroAlert;
        String maliciousAlert;
        boolean useDefaultCleanToZeroAlert = false;
        boolean useDefaultMaliciousAlert = false;
        Locale serverLocale = getSettings().getApplicationHelper().getServerLocale();
        AlertsXML alertsXml = new 
                AlertsXML(getSettings().getLocale(), serverLocale);
        // use the default
        defaultBody = alertsXml.getAlertBody("AV_REPLACEMENT");
        
        Node policiesNode = getSettings().getDOMNode().getParentNode();
        
        header = PoliciesXML.getAlertHeader(policiesNode, getSettings().getLocale(), serverLocale);
        footer = PoliciesXML.getAlertFooter(policiesNode, getSettings().getLocale(), serverLocale);
        
        cleanToZeroAlert = DOMUtil.getNamedAttr(getEditNode(), "Message");
        maliciousAlert = DOMUtil.getNamedAttr(getEditNode(), "MaliciousAlert");
        
        if ( (null == cleanToZeroAlert) || cleanToZeroAlert.equals(""))
        {
            // use default
            cleanToZeroAlert = alertsXml.getAlertBody("AV_REPLACEMENT");
            useDefaultCleanToZeroAlert = true;
        }
        m_alertBuffer = new AlertTextBuffer(cleanToZeroAlert, defaultBody,
                useDefaultCleanToZeroAlert, header, footer, getSettings().getLocale(),
                serverLocale);
        
        // now for the malicious alert
        if ( null == maliciousAlert || maliciousAlert.equals(""))
        {
            // use default
            maliciousAlert = alertsXml.getAlertBody("AV_REPLACEMENT");
            useDefaultMaliciousAlert = true;
        }
        m_maliciousAlertBuffer = new AlertTextBuffer(maliciousAlert, defaultBody,
                useDefaultMaliciousAlert, header, footer, getSettings().getLocale(),
                serverLocale);
                
    }

    /**
     * An inherited alert is saved as an empty string, which initialiseAlertEditor reads back as
     * "use the default", so the round trip keeps the alert inherited. A customised alert is saved
     * as its XML.
     */
    private void saveAlertText()
    {
        // default val of empty string
        String              alertText = "";
        
        if (!m_alertBuffer.isInheritedAlert())
        {
            alertText = m_alertBuffer.getAlertXML();            
        }
        
        DOMUtil.setAttrFromNode(getEditNode(), "Message", alertText);
        
        alertText = "";
        
        if (!m_maliciousAlertBuffer.isInheritedAlert())
        {
            alertText = m_maliciousAlertBuffer.getAlertXML();            
        }
        
        DOMUtil.setAttrFromNode(getEditNode(), "MaliciousAlert", alertText);
    }

    /**
     * Maps the saved string to its index; an unknown string stays at DEFAULT_SCANLEV. For example,
     * "Custom" gives index 3, selects the Custom radio and enables the settings button. If the
     * attribute is missing, no radio is changed and the button is disabled.
     */
    private void loadScanLevel()
    {
        String level = DOMUtil.getNamedAttr(getEditNode(), "ScanLevel");
        int    levIndex = DEFAULT_SCANLEV;
        
        if (level != null)
        {
	        for(int i = 0; i < scanLevels.length; i++)
	        {
	            if (level.equals(scanLevels[i]))
	            {
	                levIndex = i;
	                break;
	            }
	        }
	
	        switch(levIndex)
	        {
		        case SCANLEV_LOW:
		            radioAVLow.setSelected(true); 
		            break;
		        case SCANLEV_MED:
		            radioAVMed.setSelected(true);
		            break;
		        case SCANLEV_CUSTOM:
		            radioCustom.setSelected(true);
		            break;
		        default:
		            radioAVHigh.setSelected(true);
		            break;
	        }
        }
        buttonSettings.setEnabled(levIndex == SCANLEV_CUSTOM);
    }
    
    /**
     * If no radio is selected the level stays DEFAULT_SCANLEV, so High is written.
     */
    private void saveScanLevel()
    {
        int level = DEFAULT_SCANLEV;
        
        if (radioAVHigh.isSelected())
        {
            level = SCANLEV_HIGH;
        }
        else if (radioAVMed.isSelected())
        {
            level = SCANLEV_MED;
        }
        else if (radioAVLow.isSelected())
        {
            level = SCANLEV_LOW;
        }
        else if (radioCustom.isSelected())
        {
            level = SCANLEV_CUSTOM;
        }
        DOMUtil.setAttrFromNode(getEditNode(), "ScanLevel", scanLevels[level]);
        
    }    
    
    /**
     * Returns the ID attribute of the RefTimeRestriction child, or null if there is no child or a
     * RuntimeException is thrown while reading it.
     */
    private String getTimeIDFromNode(Node settingsNode)
    {
        try
        {
            Node timeResNode = DOMUtil.getNode(settingsNode, "RefTimeRestriction");
            if (timeResNode == null)
            {
                return null;
            }
            else
            {
                return DOMUtil.getAttr(timeResNode, "ID");
            }
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Loads both the current time ID and the restriction lookup for the settings' domain;
     * doAppliesDialog and timeRestrictionText depend on both.
     */
    private void loadTimeRestriction()
    {
        m_timeRef = getTimeIDFromNode(getEditNode());
	    m_timeRes = TimeRestriction.getInstance((Document)(getSettings().getPolicyDoc()),
			                                    ((Settings)getSettings()).getDomain());
	}
    
    /**
     * A null reference removes any existing RefTimeRestriction child. Otherwise the child is
     * updated in place or created once, using the document that owns this settings node, so there
     * is never more than one.
     */
    private void saveTimeRestriction()
    {
        if (m_timeRef == null)
        {
            // have deleted the time restriction
            Node timeRefNode;
            timeRefNode = DOMUtil.getNode(getEditNode(), "RefTimeRestriction");
            if (timeRefNode != null)
            {
                getEditNode().removeChild(timeRefNode);
            }
        }
        else
        {
            // first check if we already have this node if not add it
            Node refNode = DOMUtil.getNode(getEditNode(), "RefTimeRestriction");
            if (refNode == null)
            {
                refNode = getSettings().getDOMNode().getOwnerDocument().createElement("RefTimeRestriction");
                ((Element)refNode).setAttribute("ID", m_timeRef);
                getEditNode().appendChild(refNode);
            }
            else
            {
                ((Element)refNode).setAttribute("ID", m_timeRef);
            }
        }
    }
    
    /**
     * Resets the clean-to-zero choice to Keep before reading, so values from an earlier load don't
     * carry over. "NotClean" and "Remove" are kept as they are, "1" becomes NotClean, and any
     * other value means Keep. saveActions always writes the named form, so a stored "1" becomes
     * "NotClean" after the next save.
     */
    private void loadActions()
    {
        m_Actions = DOMUtil.getNamedAttr(getEditNode(), "Action");
        String noClean = DOMUtil.getNamedAttr(getEditNode(), "CleanToZeroIsNotClean");
        
        m_CleanToZeroOption = ZERO_BYTE_FILE_LEAVE;
        
        if (null != noClean)
        {
            if (noClean.equals(ZERO_BYTE_FILE_INFECTED) || 
                noClean.equals(ZERO_BYTE_FILE_REMOVE))
            {
                m_CleanToZeroOption = noClean;
            }
            else if (noClean.equals("1"))    // "1" means treat as not clean
            {
                m_CleanToZeroOption = ZERO_BYTE_FILE_INFECTED;
            }
            
        }
        
        
    }
 
    private void saveActions()
    {
        DOMUtil.setAttrFromNode(getEditNode(), "Action", getActions());
        DOMUtil.setAttrFromNode(getEditNode(), "CleanToZeroIsNotClean", 
                                m_CleanToZeroOption);
    }

    /**
     * Help opens only when an application helper is available.
     */
    void helpButton_actionPerformed()
    {
        IApplicationHelper appHelper = getSettings().getApplicationHelper();
        if (appHelper != null)
        {
            appHelper.doHelp("POLICYSTATEMENT/AVSETTINGS");
        }
    }

	/**
	 * Builds and lays out every component and wires each control to its handler method.
	 */
	private void jbInit() throws Exception{
		border1 = BorderFactory.createEmptyBorder();
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setResizable(false);
		this.setModal(true);
		this.setTitle(res.getFilteredString("AV_Settings"));
		this.getContentPane().setLayout(borderLayout1);
		actionsPane.setLayout(verticalFlowLayout4);
		actionsPane.setBorder(BorderFactory.createEtchedBorder());
		actionsPane.setOpaque(false);
		howToScanPane.setLayout(verticalFlowLayout7);
		howToScanPane.setBorder(BorderFactory.createEtchedBorder());
		radioAVHigh.setPreferredSize(new Dimension(120, 20));
		radioAVHigh.setSelected(true);
		radioAVHigh.setText(res.getFilteredString("High"));
	    radioAVHigh.setMnemonic(res.getMneumonic("High"));
		radioAVHigh.setToolTipText(res.getFilteredString("ScanHigh"));
		radioAVHigh.setContentAreaFilled(false);
		radioAVHigh.setActionCommand("radioAVHigh");
		radioAVHigh.setMaximumSize(new Dimension(150, 20));
		radioAVHigh.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				radioAVHigh_actionPerformed();
			}
		});
		radioAVMed.setPreferredSize(new Dimension(120, 20));
		radioAVMed.setText(res.getFilteredString("Medium_default_file"));
	    radioAVMed.setMnemonic(res.getMneumonic("Medium_default_file"));
		radioAVMed.setToolTipText(res.getFilteredString("ScanMedium"));
		radioAVMed.setContentAreaFilled(false);
		radioAVMed.setActionCommand("radioAVMed");
		radioAVMed.setMaximumSize(new Dimension(150, 20));
		radioAVMed.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				radioAVMed_actionPerformed();
			}
		});
		radioAVLow.setPreferredSize(new Dimension(120, 20));
		radioAVLow.setText(res.getFilteredString("Low_scan_default_file"));
	    radioAVLow.setMnemonic(res.getMneumonic("Low_scan_default_file"));
		radioAVLow.setToolTipText(res.getFilteredString("ScanLow"));
		radioAVLow.setContentAreaFilled(false);
		radioAVLow.setActionCommand("radioAVLow");
		radioAVLow.setMaximumSize(new Dimension(150, 20));
		radioAVLow.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				radioAVLow_actionPerformed();
			}
		});
		radioCustom.setPreferredSize(new Dimension(120, 20));
		radioCustom.setText(res.getFilteredString("Custom"));
	    radioCustom.setMnemonic(res.getMneumonic("Custom"));
		radioCustom.setContentAreaFilled(false);
		radioCustom.setActionCommand("radioCustom");
		radioCustom.setMaximumSize(new Dimension(150, 20));
		radioCustom.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				radioCustom_actionPerformed();
			}
		});
		buttonSettings.setActionCommand("buttonSettings");
		buttonSettings.setMargin(new Insets(2, 5, 2, 5));
		buttonSettings.setText(res.getFilteredString("Settings"));
	    buttonSettings.setMnemonic(res.getMneumonic("Settings"));
		buttonSettings.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				buttonSettings_actionPerformed();
			}
		});
		// Disabled until loadScanLevel or the Custom radio enables it.
		buttonSettings.setEnabled(false);
		hyperlinkPane1.setMargin(new Insets(0, 0, 0, 0));
		hyperlinkPane1.addHyperlinkListener(this);
		// Moves the caret to position 1 each time the pane gains focus.
		hyperlinkPane1.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent ev)
			{
		    	// after the focus is gained we may need to move it to the start
		    	// of the text
		        hyperlinkPane1.setCaretPosition(1);
			}
		});
		BorderLayout borderLayout2 = new BorderLayout();
		helpPane.setLayout(borderLayout2);
		okButton.setPreferredSize(new Dimension(80, 25));
		okButton.setRequestFocusEnabled(false);
		okButton.setMargin(new Insets(2, 7, 2, 7));
		okButton.setSelected(true);
		okButton.setText(res.getFilteredString("OK"));
		
		
		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				okButton_actionPerformed();
			}
		});
		
		cancelButton.setPreferredSize(new Dimension(80, 25));
		cancelButton.setMargin(new Insets(2, 7, 2, 7));
		cancelButton.setText(res.getFilteredString("Cancel"));
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cancelButton_actionPerformed();
			}
		});
		
		
		okPanel.setLayout(flowLayout1);
		okPanel.setBorder(BorderFactory.createEtchedBorder());
		checkEnabled.setText(res.getFilteredString("enabled"));
	   	checkEnabled.setMnemonic(res.getMneumonic("enabled"));
		enabledPanel.setLayout(enabledPanelLayout);
		howAndWhatPane.setLayout(borderLayout3);
		scannerInfoPane.setLayout(verticalFlowLayout1);
		scannerInfoScroller.setPreferredSize(new Dimension(350, 200));
		scannerInfoScroller.setBorder(BorderFactory.createEtchedBorder());
		howToScanTitleLabel.setText(res.getFilteredString("How_to_Scan"));
		checkGlobal.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				checkGlobal_actionPerformed();
			}
		});
		// The help button is hidden when help is offered at policy level.
		helpButton.setVisible(!AbstractSettings.getPolicyLevelHelp());
		helpButton.setBorder(BorderFactory.createLineBorder(Color.black));
		helpButton.setMaximumSize(new Dimension(24, 24));
		helpButton.setMinimumSize(new Dimension(16, 16));
		helpButton.setPreferredSize(new Dimension(16, 16));
		helpButton.setBorderPainted(false);
		helpButton.setFocusPainted(false);
		helpButton.setIcon(getHelpIcon());
		helpButton.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				helpButton_actionPerformed();
			}
		});
		helpButton.setFocusable(false);
		mainPanel.setLayout(borderLayout4);
		topPanel.setLayout(verticalFlowLayout2);
		verticalFlowLayout2.setHgap(0);
		verticalFlowLayout2.setVgap(0);
		actionsBoxLabel.setLabelFor(hyperlinkPane1);
		actionsBoxLabel.setText(res.getFilteredString("ActionSettings"));
		// The mnemonic is set only when the label has a target component, here the summary pane,
		// so the shortcut moves focus to it.
		if (null != actionsBoxLabel.getLabelFor())
		{
	        actionsBoxLabel.setDisplayedMnemonic(ShortcutResourceBundle.getMneumonicFromString(
	            																res.getString("ActionSettings")));
		}
		
		jPanel1.setLayout(gridBagLayout4);
		helpPane.setPreferredSize(new Dimension(401, 25));
		enabledPanel.setPreferredSize(new Dimension(401, 25));
		infoPanel.setLayout(borderLayout5);
		engineVersionLabel.setText("x.x.xx");
		verticalFlowLayout5.setHgap(10);
		verticalFlowLayout5.setAlignment(VerticalFlowLayout.TOP);
		infoData.setLayout(verticalFlowLayout5);
		virusDefLabel.setText("yyyy");
		createdDateLabel.setText("Feb 12 2003");
		verticalFlowLayout3.setHgap(10);
		verticalFlowLayout3.setAlignment(VerticalFlowLayout.TOP);
		infoLabels.setLayout(verticalFlowLayout3);
		scannerInfoPaneTitle.setText(res.getFilteredString("ScannerInfo"));
		settingsButtonPanel.setLayout(flowLayout3);
		settingsButtonPanel.setPreferredSize(new Dimension(150, 30));
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout3.setAlignment(FlowLayout.LEFT);
		flowLayout3.setHgap(17);
		flowLayout3.setVgap(2);
		helpPane.add(checkGlobal, BorderLayout.WEST);
		helpPane.add(helpButton, BorderLayout.EAST);
		enabledPanel.add(checkEnabled, BorderLayout.WEST);
		howAndWhatPane.add(howToScanPane, BorderLayout.CENTER);
		howToScanPane.add(howToScanTitleLabel, null);
		howToScanPane.add(radioAVHigh, null);
		howToScanPane.add(radioAVMed, null);
		howToScanPane.add(radioAVLow, null);
		howToScanPane.add(radioCustom, null);
		howToScanPane.add(settingsButtonPanel, null);
		settingsButtonPanel.add(buttonSettings, null);
		scannerInfoScroller.getViewport().add(scannerInfoPane);
		scannerInfoScroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scannerInfoScroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		// The scanner info scroller starts on the east side; loadEngineInformation removes it when
		// the scanner information is not valid.
		howAndWhatPane.add(scannerInfoScroller, BorderLayout.EAST);
		scannerInfoPane.add(scannerInfoPaneTitle);
		scannerInfoPane.add(infoPanel);
		infoPanel.add(infoData, BorderLayout.EAST);
		infoData.add(virusDefLabel, null);
		infoData.add(createdDateLabel, null);
		infoData.add(engineVersionLabel, null);
		infoData.add(numSignatures, null);
		infoData.add(nameViruses, null);
		infoPanel.add(infoLabels, BorderLayout.CENTER);
		infoLabels.add(definitionsLabel, null);
		infoLabels.add(createdOnLabel, null);
		infoLabels.add(engineLabel, null);
		infoLabels.add(numOfSignatures, null);
		infoLabels.add(nameOfViruses, null);
		numSignatures.setPreferredSize(new Dimension(150, 35));
		numOfSignatures.setPreferredSize(new Dimension(150, 35));
		okPanel.add(okButton, null);
		okPanel.add(cancelButton, null);
		// Grouping the four radio buttons makes the scan levels mutually exclusive, which
		// saveScanLevel and loadScanLevel rely on.
		buttonGroup1.add(radioAVHigh);
		buttonGroup1.add(radioAVMed);
		buttonGroup1.add(radioAVLow);
		buttonGroup1.add(radioCustom);
		// Must be HTML so the anchors built by updateHtmlText render as links and produce
		// hyperlink events.
		hyperlinkPane1.setContentType("text/html");
		actionsScrollPane.setPreferredSize(new Dimension(387, 150));
		topPanel.add(helpPane, null);
		topPanel.add(enabledPanel, null);
		actionsPane.add(actionsBoxLabel, null);
		actionsPane.add(actionsScrollPane, null);
		actionsScrollPane.getViewport().add(hyperlinkPane1, null);

		mainPanel.add(actionsPane, BorderLayout.NORTH);
		mainPanel.add(howAndWhatPane, BorderLayout.CENTER);
		this.getContentPane().add(okPanel, BorderLayout.SOUTH);		
		this.getContentPane().add(topPanel, BorderLayout.NORTH);
		this.getContentPane().add(mainPanel, BorderLayout.CENTER);
		okButton.grabFocus();
		// Enter in the dialog triggers OK.
		this.getRootPane().setDefaultButton(okButton);
	}
	/**
	 * These components are created by field initialisers, which run after the superclass
	 * constructor returns and before jbInit in this class's constructor.
	 */
	ButtonGroup        buttonGroup1 = new ButtonGroup();
	FlowLayout           flowLayout1 = new FlowLayout();
	HyperlinkPane        hyperlinkPane1 = new HyperlinkPane();
	JButton              buttonSettings = new JButton();
	JButton              cancelButton = new JButton();
	JButton              okButton = new JButton();
	JPanel             actionsPane= new JPanel();
	JPanel              helpPane = new JPanel();
	JPanel              howToScanPane = new JPanel();
	JPanel              okPanel = new JPanel();
	JRadioButton        radioAVHigh = new JRadioButton();
	JRadioButton        radioAVLow = new JRadioButton();
	JRadioButton        radioAVMed = new JRadioButton();
	JRadioButton        radioCustom = new JRadioButton();
	JPanel              enabledPanel = new JPanel();
	JCheckBox           checkEnabled = new JCheckBox();
	JPanel              howAndWhatPane = new JPanel();
	JScrollPane         scannerInfoScroller = new JScrollPane();
	JPanel              scannerInfoPane = new JPanel();
	JLabel              howToScanTitleLabel = new JLabel();
	JCheckBox           checkGlobal = new JCheckBox();
	JButton             helpButton = new JButton();
	BorderLayout        enabledPanelLayout = new BorderLayout();
	JPanel              mainPanel = new JPanel();
	JPanel              topPanel = new JPanel();
	VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	BorderLayout        borderLayout1 = new BorderLayout();
	VerticalFlowLayout  verticalFlowLayout4 = new VerticalFlowLayout();
	Border              border1;
	JLabel              actionsBoxLabel = new JLabel();
	BorderLayout        borderLayout3 = new BorderLayout();
	JPanel              jPanel1 = new JPanel();
	GridBagLayout       gridBagLayout4 = new GridBagLayout();
	BorderLayout        borderLayout4 = new BorderLayout();
	JPanel              infoPanel = new JPanel();
	BorderLayout        borderLayout5 = new BorderLayout();
	JLabel              engineVersionLabel = new JLabel();
	VerticalFlowLayout  verticalFlowLayout5 = new VerticalFlowLayout();
	JPanel              infoData = new JPanel();
	JLabel              virusDefLabel = new JLabel();
	JLabel              createdDateLabel = new JLabel();
	JLabel              definitionsLabel = new JLabel();
	VerticalFlowLayout  verticalFlowLayout3 = new VerticalFlowLayout();
	JLabel              engineLabel = new JLabel();
	JPanel              infoLabels = new JPanel();
	JLabel              createdOnLabel = new JLabel();
	VerticalFlowLayout  verticalFlowLayout1 = new VerticalFlowLayout();
	JLabel              scannerInfoPaneTitle = new JLabel();
	VerticalFlowLayout verticalFlowLayout7 = new VerticalFlowLayout();
	JPanel              settingsButtonPanel = new JPanel();
	FlowLayout          flowLayout2 = new FlowLayout();
	FlowLayout          flowLayout3 = new FlowLayout();
	MultilineLabel      nameOfViruses = new MultilineLabel();
	MultilineLabel      numOfSignatures = new MultilineLabel();
	MultilineLabel      nameViruses = new MultilineLabel();
	MultilineLabel      numSignatures = new MultilineLabel();
	JScrollPane actionsScrollPane = new JScrollPane();
}
