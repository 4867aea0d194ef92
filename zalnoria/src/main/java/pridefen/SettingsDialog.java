package pridefen;

import interfaces.IApplicationHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import lanrafen.ActionItem;
import lanrafen.ActionPickerDialog;
import lanrafen.ActionsXML;
import lanrafen.AlertsXML;
import lanrafen.DOMUtil;
import lanrafen.PoliciesXML;
import lanrafen.ShortcutResourceBundle;
import lanrafen.alerteditor.AlertEditorDialog;
import lanrafen.alerteditor.AlertTextBuffer;
import lanrafen.settings.AbstractSettings;
import lanrafen.settings.AbstractSettingsDialog;
import lanrafen.summary.SummaryPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SettingsDialog extends AbstractSettingsDialog implements ActionListener
{
    ShortcutResourceBundle      m_res = (ShortcutResourceBundle)ResourceBundle.getBundle("pridefen.Res_en");
    //
    AdvancedDialog              m_advancedDialog = null;
    AlertTextBuffer             m_alertBuffer = null;
    //
    JPanel                      m_contentPanel = new JPanel();
    SummaryPanel                m_summaryPanel = null;
    ActionsXML                  m_actionsXML = null;
    //
    ActionItem                  m_actionItemPartial = null;
    ActionItem                  m_actionItemExternal = null;
    //
    boolean                     m_valid = true;
    /**
     * Holds "1" or "0" as loaded from HdrCorruptionCheck; saveAndValidate compares it with the new
     * value.
     */
    String                      m_HeaderCorruptAsCorrupt = "0";
    Node                        m_GeneralNode = null;
    Node                        m_EditGeneralNode = null;

    /**
     * These strings are the hyperlink descriptions that htmlPane_hyperlinkUpdate matches on.
     */
    static final String         ACTION_1 = "action1";            // Hyperlink tags in the summary
    static final String         ACTION_2 = "action2";
    static final String         ALERT = "alert";
    static final String         KEYPRESS_HELP = "Help_Key";// Action command for the F1 help key

    public SettingsDialog(Frame frame, String title, boolean modal, ResourceBundle res, AbstractSettings settings)
    {
        super(frame, title, modal, settings);
        // Replaces the bundle loaded at 54. The cast sits outside the try, so a bundle that is not
        // a ShortcutResourceBundle makes the constructor throw ClassCastException.
        m_res = (ShortcutResourceBundle) res;
        
        // Any failure below is only printed; construction still completes and the dialog may be
        // left partly built.
        try
        {
            // The summary panel must exist before jbInit, which wires it into the layout and its
            // listeners.
            m_summaryPanel      = new SummaryPanel(settings, settings.isEditingGlobal(), settings.getLocale());
            m_actionsXML        = new ActionsXML(settings.getLocale());
            jbInit();
            extraInit();
            m_okButton.requestFocus();
            setupKeyMappingsToActions();
            // After jbInit, since helpPanel is only filled there.
            fixPanelHeight(helpPanel); 
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void setupKeyMappingsToActions(){
    	   // F1 fires on key release. mainPanel registers the same binding; Swing stops at the
    	   // nearest ancestor that has it, so one press triggers help only once.
    	   m_contentPanel.registerKeyboardAction(this, 
    			   KEYPRESS_HELP, 
    			   KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    	  
    }
    
    public Node getEditNode()
    {
        return super.getEditNode();
    }

    public void actionPerformed(ActionEvent ae)
    {
        // The help key is recognised by command string, before any source checks.
        if(ae.getActionCommand().compareTo(KEYPRESS_HELP)==0){
        	helpButton_actionPerformed();
        }
        else if(ae.getSource() == this.m_advancedButton)
        {
            // A dialog closed with OK is reused, keeping its confirmed state; otherwise a fresh
            // one is built from the current settings.
            if(null == m_advancedDialog || !m_advancedDialog.isOk())
                m_advancedDialog = new AdvancedDialog(this);
            m_advancedDialog.setModal(true);
            m_advancedDialog.show();
        }
        else if(ae.getSource() == this.m_okButton)
            okButton_actionPerformed();
        else if(ae.getSource() == this.m_cancelButton)
            dispose();
    }

    void okButton_actionPerformed()
    {
        // With the global box ticked nothing local is saved, and both the settings node and
        // General Mail Settings become references. m_valid is reset on this path too.
        if (!m_checkGlobal.isSelected())
            saveAndValidate();
        else 
        {
        	m_valid = true;
        	setToGlobalRef();
        	generalSettingsToGlobalRef();
        }
        
        // Stays open when the header warning was refused.
        if(m_valid)
        {
            okPressed(true);
            dispose();
        }
    }

    protected void loadData()
    {
        // Get any specifed partial action
        String partial = DOMUtil.getNamedAttr(getEditNode(), "BlockPartial");
        // Partial and external actions are built from the same MIME action list but kept as
        // separate items.
        m_actionItemPartial = new ActionItem(partial, m_actionsXML.getAllActions(getSettings().getPolicyType(), "MIME"));

        // Get any specifed external action
        String ext = DOMUtil.getNamedAttr(getEditNode(), "BlockExternal");
        m_actionItemExternal = new ActionItem(ext, m_actionsXML.getAllActions(getSettings().getPolicyType(), "MIME"));

        // Get the corrupt header setting
        String corrupt = DOMUtil.getNamedAttr(getEditNode(), "HdrCorruptionCheck");
        // Only the exact string "1" means treat as corrupt. Any other value or a missing attribute
        // selects the other button and keeps the baseline "0".
        if(null != corrupt && corrupt.equals("1"))
        {
            // Kept as the baseline that saveAndValidate compares against to decide whether to
            // warn.
            m_HeaderCorruptAsCorrupt = "1";
            m_corruptHeaderIsCorrupt.setSelected(true);
        }
        else
        {
            m_corruptHeaderNotCorrupt.setSelected(true);
        }
        
        // Get the attachment inlining flag.
        String inlinePending = DOMUtil.getNamedAttr(getEditNode(), "InlineReplacementText");
        if(null != inlinePending && inlinePending.equals("1"))
            m_inlineAttachments.setSelected(true);
        else
            m_dontInlineAttachments.setSelected(true);
            
        // Get the re-encoding scheme of attachments.
        String reEncodingName = DOMUtil.getNamedAttr(getEditNode(), "ReEncodingScheme");
        // Original encoding is preselected, so only "1" and "2" override it.
        m_radioOriginalEncoding.setSelected(true);
        if(null != reEncodingName)
        {
            if(reEncodingName.equals("1"))
                m_radioSpecifiedEncoding.setSelected(true);
            else if(reEncodingName.equals("2"))
                m_radioHtmlNumericUnicode.setSelected(true);
        }
        //
        // Get the character set to use for specific encoding
        String characterSet = DOMUtil.getNamedAttr(getEditNode(), "ReEncodingName");
        // Items are appended, so this must run once per dialog or the list repeats.
        loadEncodings(characterSet);

        // Get the subject prefix value
        loadSubjectPrefix();
        // Order matters. loadGlobalState sets the enabled state, and the alert buffer must exist
        // before updateSummaryPanel reads isInheritedAlert.
        loadGlobalState();
        initialiseAlertEditor();
        updateSummaryPanel();
    }

    /**
     * Finds the 'General Mail Settings' format settings of the policy within the global settings
     * and returns a copy of it, or a newly created one if it can't be found.
     * @return The node 'General Mail Settings'
     */
    private Element getCopyOfGlobalGeneralMailNode() 
    {
        Element generalMailNode = null;
        String policyID = getSettings().getPolicyID();
        try 
        {
            Node root = DOMUtil.getRoot(getSettings().getPolicyDoc(), "PolicySet");
            if (root != null) 
            {
                Node[] globalSettingsNodes = DOMUtil.getAllNodes(root, "GlobalSettings");
                boolean foundPolicy = false;
                // The search stops at the first GlobalSettings holding the policy ID. If that
                // policy lacks a PolicyStatement or the named FormatSettings, the break leaves
                // generalMailNode null and the fallback below is used.
                for (int i = 0; !foundPolicy && (globalSettingsNodes != null) && (i < globalSettingsNodes.length); i++)
                {
                    Node policyNode = DOMUtil.locateNodeWithID(globalSettingsNodes[i], "Policy", policyID);
                    if (null != policyNode) 
                    {
                        foundPolicy = true;
                        Node policyStatementNode = DOMUtil.getNode(policyNode, "PolicyStatement");
                        if (policyStatementNode == null) break;
                            
                        Node formatSettingsNode = DOMUtil.locateNodeByAttribute(policyStatementNode, "FormatSettings",
                                                            "name", "General Mail Settings");
                        if (formatSettingsNode == null) break;
    
                        // A deep clone, so edits to the prefix never alter the global policy
                        // itself.
                        generalMailNode = (Element) formatSettingsNode.cloneNode(true);
                    }
                }
            }
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }
    
        // Also reached when the lookup threw, since the exception is only printed.
        if (generalMailNode == null) 
        {
            System.out.println("Could not find global settings for General Mail Settings, creating new");
            // The new element is created but not attached; it enters the document only if
            // saveSubjectPrefix later appends it.
            generalMailNode = this.getSettings().getDOMNode().getOwnerDocument().createElement("FormatSettings");
            generalMailNode.setAttribute("name", "General Mail Settings");
            generalMailNode.setAttribute("type", "MireRel");
            generalMailNode.setAttribute("version", "3.1");
        }
        return generalMailNode;
    }

    /**
     * Get the subject prefix text from the node attributes
     */
    void loadSubjectPrefix() 
    {
        Node policyStatementNode = getSettings().getDOMNode().getParentNode();
    
        String nodeVal = "";
    
        boolean globalReference = false;
        // Local FormatSettings take priority. Only when none exists is the RefGlobalFormatSettings
        // reference looked up, and m_GeneralNode then holds the reference node itself.
        m_GeneralNode = DOMUtil.locateNodeByAttribute(policyStatementNode, "FormatSettings", "name", "General Mail Settings");
        if (null == m_GeneralNode)
        {
            globalReference = true;
            m_GeneralNode = DOMUtil.locateNodeByAttribute(policyStatementNode, "RefGlobalFormatSettings", "name", "General Mail Settings");
        }
    
        // With a reference, the values to edit come from the global policy. m_GeneralNode stays
        // the node actually in the document, so saving can swap it out.
        if (globalReference)
            m_EditGeneralNode = getCopyOfGlobalGeneralMailNode();
        else
            m_EditGeneralNode = m_GeneralNode.cloneNode(true);

        nodeVal = DOMUtil.getNamedAttr(m_EditGeneralNode, "ModSubjPrefix");
        m_prefixValue.setText(nodeVal);
    }

    /**
     * Stores the subject prefix into the document, if using a global reference
     * the local General Mail Settings are replaced by a reference.
     */
    void saveSubjectPrefix() 
    { 
		if ( m_checkGlobal.isSelected() ) 
			generalSettingsToGlobalRef();
	    else
	    {
	        // The edited copy is appended and the old node removed, so the stored General Mail
	        // Settings always ends up as the last child of the policy statement, not in its old
	        // position. When m_GeneralNode was a RefGlobalFormatSettings reference, this step
	        // replaces the reference with local settings.
	        Node parent = getSettings().getDOMNode().getParentNode();
	        parent.appendChild(m_EditGeneralNode);
	        if (null != m_GeneralNode)
	            parent.removeChild(m_GeneralNode);
	        m_GeneralNode = m_EditGeneralNode;
	        // Re-clone so that later edits in this dialog change only the detached copy, never the
	        // node now stored in the document.
	        m_EditGeneralNode = m_GeneralNode.cloneNode(true);
	    }	
    }
    
	/**
	 * This function will change the edited general settings node into a reference of type RefGlobalFormatSettings.
	 */
	void generalSettingsToGlobalRef()
	{
		// m_GeneralNode must still be attached to the policy statement. Afterwards it is detached,
		// and this field is not pointed at the new reference.
		Node parent     = m_GeneralNode.getParentNode();
		Document doc    = parent.getOwnerDocument();
		
		Element gFSNode = doc.createElement("RefGlobalFormatSettings");
		gFSNode.setAttribute("name",    "General Mail Settings");
		gFSNode.setAttribute("type",    "MireRel");
		// The version is taken from whichever node is current, local settings or an existing
		// reference, so the reference keeps that node's version.
		gFSNode.setAttribute("version", DOMUtil.getAttr(m_GeneralNode, "version"));
		
		parent.appendChild(gFSNode);        //addes a reference to the global general settings
		parent.removeChild(m_GeneralNode);  //removes the local edited general settings node
	}

    /**
     * Load the list of encodings and highlight the selected index.
     * @param currentValue denotes the character set that should be highlighted in the list.
     */
    void loadEncodings(String currentValue)
    {
        int currentIndex = 0;
        String[] encodings = MimeEncodings.getCharsets();
        for(int i = 0 ; i < encodings.length; i++)
        {
            m_specifiedEncoding.addItem(encodings[i]);
            // Matching ignores case, so a stored "utf-8" selects "UTF-8". A missing, empty or
            // unknown name leaves index 0, and with repeated names the last match wins.
            if(null != currentValue && !currentValue.equals("")
                    && encodings[i].toLowerCase().equals(currentValue.toLowerCase()))
                currentIndex = i;
        }
        // JComboBox throws IllegalArgumentException for index 0 on an empty list, so getCharsets
        // must return at least one entry.
        m_specifiedEncoding.setSelectedIndex(currentIndex);
    }

    /**
     * Called to create a totally new set of settings, sets up the internal action structures
     */
    public void loadDefaultActions()
    {
        // Two separate calls, so the two action items are independent objects.
        m_actionItemPartial = m_actionsXML.getDefaultActionItem(getSettings().getPolicyType(), "MIME");
        m_actionItemExternal = m_actionsXML.getDefaultActionItem(getSettings().getPolicyType(), "MIME");
    }

    /**
     * Saves the settings to the node, also performing any validation step (currently only with the
     * corrupt header warning).
     */
    protected void  saveAndValidate()
    {
        // Reset on every save so one refused warning does not block a later OK.
        m_valid = true;

        // Set any specified partial action
        String partialActions = m_actionItemPartial.getXMLActionsString();
        DOMUtil.setAttrFromNode(getEditNode(), "BlockPartial", partialActions);

        // Set any specified external action
        String externalActions = m_actionItemExternal.getXMLActionsString();
        DOMUtil.setAttrFromNode(getEditNode(), "BlockExternal", externalActions);

        // Form the corrupt header attribute value
        String corrupt = "0";
        if(m_corruptHeaderIsCorrupt.isSelected())
        {
            corrupt = "1";
        }

        // Issue a warning if the corrupt header option has changed; only valid if the user confirms.
        if(!m_HeaderCorruptAsCorrupt.equals(corrupt))
        {
            JOptionPane pane = new JOptionPane(m_res.getFilteredString("WarnHeaderCorrupt"), JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION);
            JDialog dialog = pane.createDialog(this, m_res.getFilteredString("HeaderCorruptionLabel"));
            dialog.pack();
            dialog.show();
            Object selectedValue =  pane.getValue();
            // YES_NO_OPTION yields 0 for Yes. Any other answer is invalid, including closing the
            // box, which leaves a non-Integer value.
            if(selectedValue instanceof Integer)
            {
                int selected = ((Integer)selectedValue).intValue();
                if(selected != 0)
                    m_valid = false;
            }
            else
                m_valid = false;
        }
        // Written to the edit node even when invalid; only the document writes below are skipped.
        DOMUtil.setAttrFromNode(getEditNode(), "HdrCorruptionCheck", corrupt);

        // Set the subject prefix
        DOMUtil.setAttrFromNode(m_EditGeneralNode, "ModSubjPrefix", m_prefixValue.getText());

        // Set the attachment inlining flag.
        String inlineAttachments = "0";
        if(m_inlineAttachments.isSelected())
            inlineAttachments = "1";
        DOMUtil.setAttrFromNode(getEditNode(), "InlineReplacementText", inlineAttachments);
        
        // Add in the re-encoding scheme attribute.
        String reEncodingScheme = "3";
        if(m_radioSpecifiedEncoding.isSelected())
        {
            reEncodingScheme = "1";
            // The charset name is written only for the specified-encoding choice; other choices
            // leave any earlier ReEncodingName untouched. getSelectedItem is non-null because
            // loadEncodings always selects an index.
            DOMUtil.setAttrFromNode(getEditNode(), "ReEncodingName", m_specifiedEncoding.getSelectedItem().toString());
        }
        else if(m_radioHtmlNumericUnicode.isSelected())
            reEncodingScheme = "2";
        DOMUtil.setAttrFromNode(getEditNode(), "ReEncodingScheme", reEncodingScheme);

        // Set-up / save the new alert text, where required.
        saveAlertText();
        // Writes straight into the document rather than the edit node, so it runs only when the
        // save is valid.
        if(m_valid)
            saveSubjectPrefix();

        // OK to do this, as the prefix is not stored in the edit node
        if(m_valid)
            super.saveEditedNode();
    }

    private void saveAlertText()
    {

        String   policyID = null;
        String alertXML;

        // If inherited, clear so that default text will be loaded
        if(m_alertBuffer.isInheritedAlert())
            alertXML = "";
        else
            alertXML = m_alertBuffer.getAlertXML();

        DOMUtil.setAttrFromNode(getEditNode(), "HighRiskAlert", alertXML);
    }

    private void initialiseAlertEditor()
    {
        boolean defaultAlert = false;
        Locale serverLocale = this.getSettings().getApplicationHelper().getServerLocale();
        AlertsXML alertsXML = new AlertsXML(getSettings().getLocale(), serverLocale);

        // The default body is passed to the buffer separately so the editor can revert to it.
        String alertBody    = alertsXML.getAlertBody("BLOCKEDMSGTYPE_DESC");

        Node policyStatementNode = getSettings().getDOMNode().getParentNode();

        // Get the edited alert text.
        String alertText = DOMUtil.getNamedAttr(getEditNode(), "HighRiskAlert");
        // If the alert body hasn't been edited, load / use the default
        if(null == alertText || alertText.equals(""))
        {
            alertText = alertsXML.getAlertBody("BLOCKEDMSGTYPE_DESC");
            defaultAlert=true;
        }
        
        // Get header and footer text, if they don't exist then defaults generated.
        String headerText = PoliciesXML.getAlertHeader(policyStatementNode, getSettings().getLocale(), serverLocale);
        String footerText = PoliciesXML.getAlertFooter(policyStatementNode, getSettings().getLocale(), serverLocale);

        m_alertBuffer = new AlertTextBuffer(alertText, alertBody, defaultAlert, headerText, footerText, getSettings().getLocale(), serverLocale);
    }

    /**
     * handles the summary panel update
     */
    void updateSummaryPanel()
    {
        // Clears the previous summary before rebuilding, so repeated calls do not add duplicate
        // rows.
        m_summaryPanel.initialiseBuffer();

        // Append the two action sets
        m_summaryPanel.addInfectedAction(ACTION_1,
            m_res.getFilteredString("MultipartPartial"),
            m_actionItemPartial.getInfectedActionResourceString(), (String)null);

        m_summaryPanel.addInfectedAction(ACTION_2,
            m_res.getFilteredString("MultipartExternal"),
            m_actionItemExternal.getInfectedActionResourceString(), (String)null);

        // Then form a summary of the remains of the policy
        String        header = null;
        boolean enable;
        // The alert row appears only when at least one of the two actions needs an alert.
        if(m_actionItemPartial.isAlertRequired() || m_actionItemExternal.isAlertRequired())
        {
            enable = true;
            if(m_alertBuffer.isInheritedAlert())
                header = m_res.getFilteredString("DefaultReplacement");
            else
                header = m_res.getFilteredString("CustomisedReplacement");

            m_summaryPanel.addAlert(ACTION_2,
                m_res.getFilteredString("AlertLabel"),
                header,
                ALERT, enable);
        }
    }

    /**
     * Pass on the enable/disable message as required.
     */
    void enableControls(boolean enable)
    {
        // m_checkGlobal and the help button are left out, so the user can always toggle global
        // mode or get help.
        m_advancedButton.setEnabled(enable);

        // Corrupt header options
        m_corruptHeaderIsCorrupt.setEnabled(enable);
        m_corruptHeaderNotCorrupt.setEnabled(enable);
        
        // Attachment inlining options
        m_dontInlineAttachments.setEnabled(enable);
        m_inlineAttachments.setEnabled(enable);
        
        m_prefixValue.setEnabled(enable);

        // Add in the character set refiner section.
        m_radioHtmlNumericUnicode.setEnabled(enable);
        m_radioOriginalEncoding.setEnabled(enable);
        m_radioSpecifiedEncoding.setEnabled(enable);
        m_specifiedEncoding.setEnabled(enable);

        // Sort out the summarys, their enablings
        m_summaryPanel.setEnabled(enable);
    }

    /**
     * Set the visiblity of the 'use-global' checkbox
     */
    protected void hideUseGlobalButton()
    {
        m_checkGlobal.setVisible(false);
    }

    /**
     * This is the help button callback, it triggers the help mechanism via the
     * application helper, if that is set (if not it does nothing).
     */
    void helpButton_actionPerformed()
    {
        IApplicationHelper   helper = getSettings().getApplicationHelper();
        if(null != helper)
            helper.doHelp("POLICYSTATEMENT/MIMESETTINGS");
    }

    /**
     * Set the 'enabled' state of all buttons and action buttons
     */
    void loadGlobalState()
    {
        if (getSettings().isGlobalReference())
            m_checkGlobal.setSelected(true);
        else
            m_checkGlobal.setSelected(false);
        enableControls(!m_checkGlobal.isSelected());
        // The label is the resource text followed directly by the global name, with no separator
        // added here.
        m_checkGlobal.setText(m_res.getFilteredString("use_Global") + getSettings().getGlobalName());
        m_checkGlobal.setMnemonic(m_res.getMneumonic("use_Global"));
    }

    /**
     * Callback for the global checkbox, updates settings and enables/disables the action buttons
     */
    void checkGlobal_actionPerformed()
    {
        enableControls(!m_checkGlobal.isSelected());
    }

    //
    // Callback for the clicking of a hyperlink in the summary panel
    //
    void htmlPane_hyperlinkUpdate(HyperlinkEvent e)
    {
        // We only allow hyperlinks to operate if they summary is enabled
        if(m_summaryPanel.isEnabled())
        {
            // Only ACTIVATED events act; hover enter and exit events fall through.
            if(e.getDescription().compareTo(ACTION_1) == 0 && e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
                doPartialAction();
            else if(e.getDescription().compareTo(ACTION_2) == 0 && e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
                doExternalBodyAction();
            else if(e.getDescription().equals(ALERT)&& e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
                doEditAlert();
        }
    }

    //
    // Callback / action when the partial message action is clicked
    //
    void doPartialAction()
    {
        m_actionItemPartial = doActionDialog(m_res.getFilteredString("PartialMessageActionTitle"),
            m_res.getFilteredString("WhenPartialMessage"), m_actionItemPartial);
        updateSummaryPanel();
    }

    //
    // Callback / action when the external body action is clicked
    //
    void doExternalBodyAction()
    {
        m_actionItemExternal = doActionDialog(m_res.getFilteredString("ExternalBodyActionTitle"),
            m_res.getFilteredString("WhenExternalBodyMessage"), m_actionItemExternal);
        updateSummaryPanel();
    }

    //
    // Form a new action dialog box, populate, show and interpret the results.
    //
    ActionItem doActionDialog(String title, String label, ActionItem item)
    {
        ActionPickerDialog  dialog;

        // Modal, so dialog.show() below blocks until it closes.
        dialog = new ActionPickerDialog(this, "",  true, getSettings().getPolicyDoc(), getSettings().getLocale());

        // There isn't any clean / deny actions, so use this call...
        dialog.addInfectedActionGroups(getSettings().getPolicyType(), "MIME");
        dialog.setSelectedActions(item.getXMLActionsString());
        // Loading happens after the action groups and selection are set, so the picker starts from
        // the current choice.
        dialog.setShowCleaningPanel(false);

        dialog.loadData();
        dialog.setTitle(title);
        dialog.setInfectedActionsLabel(label);
        dialog.setAdditionalActionsText(m_res.getFilteredString("AndAlso"));
        dialog.pack();
        dialog.setLocationRelativeTo(this);
        dialog.show();
        // Cancel returns the original item unchanged; OK builds a new item from the chosen
        // actions.
        if(dialog.isOK())
            return new ActionItem(dialog.getActions(), m_actionsXML.getAllActions(getSettings().getPolicyType(), "MIME"));
        else
            return item;
    }

    //
    // Shows and interprets the results of the AlertEditorDialog
    //
    void doEditAlert()
    {
        AlertEditorDialog dlg = new AlertEditorDialog(this,  m_alertBuffer, "MIME", getSettings().getLocale(), this.getSettings().getApplicationHelper().getProductImages());
        dlg.setModal(true);
        dlg.show();

        // The summary is refreshed only when the editor is confirmed.
        if(dlg.isOk())
            updateSummaryPanel();
    }

//Component initialization
    JPanel mainPanel = new JPanel();
    BorderLayout mainLayout = new BorderLayout();
    JPanel helpPanel = new JPanel();
    BorderLayout helpLayout = new BorderLayout();
    JPanel okPanel = new JPanel();
    JPanel mainUpperPanel = new JPanel();
    JPanel mainLowerPanel = new JPanel();
    JPanel highRiskPanel = new JPanel();
    JPanel prefixPanel = new JPanel();
    JPanel headerCorruptPanel = new JPanel();
    JPanel inliningPanel = new JPanel();
    JPanel encodingPanel = new JPanel();
    BorderLayout highRiskLayout = new BorderLayout();
    BorderLayout prefixLayout = new BorderLayout();
    JPanel prefixValuePosition = new JPanel();
    FlowLayout prefixValueLayout = new FlowLayout();
    BorderLayout mainLayoutUpper = new BorderLayout();
    BorderLayout headerCorruptLayout = new BorderLayout();
    BorderLayout inliningLayout = new BorderLayout();
    BorderLayout encodingLayout = new BorderLayout();
    BorderLayout encodingTopLayout = new BorderLayout();
    JPanel encodingTopPanel = new JPanel();
    JPanel specificEncodingPanel = new JPanel();
    BorderLayout specificEncodingLayout = new BorderLayout();
    JPanel comboPosition = new JPanel();
    FlowLayout comboLayout = new FlowLayout();
    BorderLayout mainLayoutLower = new BorderLayout();
    FlowLayout advancedLayout = new FlowLayout();
    JPanel advancedPanel = new JPanel();
    BorderLayout contentLayout = new BorderLayout();

    void jbInit()
    {
        this.setTitle(m_res.getFilteredString("SettingsName"));

        // Hidden when help is provided at policy level.
        m_helpButton.setVisible(!AbstractSettings.getPolicyLevelHelp());
        m_helpButton.setBorder(BorderFactory.createLineBorder(Color.black));
        m_helpButton.setPreferredSize(new Dimension(24, 24));
        // A mouse click on the help button does not take focus from the current field.
        m_helpButton.setRequestFocusEnabled(false);
        m_helpButton.setBorderPainted(false);
        m_helpButton.setFocusPainted(false);
        m_helpButton.setIcon(getHelpIcon());

        m_helpButton.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e) 
                {
                    helpButton_actionPerformed();
                }
            });

        // Fill and add the help pane
        helpPanel.setLayout(helpLayout);
        helpPanel.add(m_checkGlobal, BorderLayout.WEST);
        helpPanel.add(m_helpButton, BorderLayout.EAST);

        // Set up the global checkbox
        m_checkGlobal.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e) 
                {
                    checkGlobal_actionPerformed();
                }
            });

// High Risk Section
        mainPanel.setLayout(mainLayout);
        highRiskPanel.setLayout(highRiskLayout);
        highRiskPanel.setBorder(BorderFactory.createEtchedBorder());


        JLabel highRiskLabel = new JLabel(m_res.getFilteredString("HighRiskLabel"));
        highRiskLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        highRiskLabel.setDisplayedMnemonic(m_res.getMneumonic("HighRiskLabel"));
        highRiskLabel.setLabelFor(m_summaryPanel.getHyperlinkPane());


        m_summaryPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        m_summaryPanel.setPreferredSize(new Dimension(452, 120));
        m_summaryPanel.addHyperlinkListener(new HyperlinkListener()
        {
            public void hyperlinkUpdate(HyperlinkEvent e)
            {
                htmlPane_hyperlinkUpdate(e);
            }});
        m_summaryPanel.getHyperlinkPane().addFocusListener(new FocusAdapter()
    		{
        		// Any loss of focus from the summary pane, including a click on another control,
        		// moves focus to the prefix field.
        		public void focusLost(FocusEvent e) {
        			m_prefixValue.grabFocus();
        		}
    		});
        highRiskPanel.add(highRiskLabel, BorderLayout.NORTH);
        highRiskPanel.add(m_summaryPanel, BorderLayout.CENTER);


// Subject Prefix Section
        prefixPanel.setLayout(prefixLayout);
        prefixPanel.setBorder(BorderFactory.createEtchedBorder());

        JLabel prefixLabel = new JLabel(m_res.getFilteredString("PrefixSubjectLabel"));
        prefixLabel.setToolTipText(m_res.getFilteredString("PrefixSubjectTooltip"));
        prefixLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        prefixLabel.setLabelFor(m_prefixValue);
        prefixLabel.setDisplayedMnemonic(m_res.getMneumonic("PrefixSubjectLabel"));
        
        prefixValueLayout.setAlignment(FlowLayout.LEFT);
        prefixValuePosition.setLayout(prefixValueLayout);
        JLabel contentSpacerPrefix = new JLabel();
        contentSpacerPrefix.setSize(30, 23);
        prefixValuePosition.add(contentSpacerPrefix);
        prefixValuePosition.add(m_prefixValue);
        m_prefixValue.setPreferredSize(new Dimension(120, 23));
        prefixPanel.add(prefixLabel, BorderLayout.CENTER);
        prefixPanel.add(prefixValuePosition, BorderLayout.EAST);

// Compose the u p p e r - most panel.
        mainUpperPanel.setLayout(mainLayoutUpper);
        mainUpperPanel.add(highRiskPanel, BorderLayout.NORTH);
        mainUpperPanel.add(prefixPanel, BorderLayout.CENTER);

// Header Corruption Settings
        headerCorruptPanel.setLayout(headerCorruptLayout);
        headerCorruptPanel.setBorder(BorderFactory.createEtchedBorder());

        // Label for the whole content section
        JLabel headerCorruptLabel = new JLabel(m_res.getFilteredString("HeaderCorruptionLabel") + ":");
        headerCorruptLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // The set of corrupt header checks
        m_corruptHeaderIsCorrupt.setText(m_res.getFilteredString("TreatAsCorrupt"));
        m_corruptHeaderIsCorrupt.setMnemonic(m_res.getMneumonic("TreatAsCorrupt"));
        m_corruptHeaderIsCorrupt.setDisplayedMnemonicIndex(m_res.getMnemonicPos("TreatAsCorrupt"));

        m_corruptHeaderNotCorrupt.setText(m_res.getFilteredString("DoNotTreatAsCorrupt"));
        m_corruptHeaderNotCorrupt.setMnemonic(m_res.getMneumonic("DoNotTreatAsCorrupt"));
        m_corruptHeaderNotCorrupt.setDisplayedMnemonicIndex(m_res.getMnemonicPos("DoNotTreatAsCorrupt"));
        
        m_corruptHeaderIsCorrupt.setPreferredSize(new Dimension(100, 20));
        m_corruptHeaderNotCorrupt.setPreferredSize(new Dimension(100, 20));

        // Ensure that only one value can be selected at once
        ButtonGroup group = new ButtonGroup();
        group.add(m_corruptHeaderIsCorrupt);
        group.add(m_corruptHeaderNotCorrupt);
        headerCorruptPanel.add(headerCorruptLabel, BorderLayout.NORTH);
        headerCorruptPanel.add(m_corruptHeaderIsCorrupt, BorderLayout.CENTER);
        headerCorruptPanel.add(m_corruptHeaderNotCorrupt, BorderLayout.SOUTH);

// Content-type related elements - attachment-inlining section.
        inliningPanel.setLayout(inliningLayout);
        inliningPanel.setBorder(BorderFactory.createEtchedBorder());

        JLabel inliningLabel = new JLabel(m_res.getFilteredString("InliningOfLabel"));
        inliningLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        m_inlineAttachments.setText(m_res.getFilteredString("InlineAttachments"));
        m_dontInlineAttachments.setText(m_res.getFilteredString("DontInlineAttachments"));
        m_inlineAttachments.setMnemonic(m_res.getMneumonic("InlineAttachments"));
        m_dontInlineAttachments.setMnemonic(m_res.getMneumonic("DontInlineAttachments"));
        m_inlineAttachments.setDisplayedMnemonicIndex(m_res.getMnemonicPos("InlineAttachments"));
        m_dontInlineAttachments.setDisplayedMnemonicIndex(m_res.getMnemonicPos("DontInlineAttachments"));
        
        m_inlineAttachments.setPreferredSize(new Dimension(100, 20));
        m_dontInlineAttachments.setPreferredSize(new Dimension(100, 20));

        // This group set will only allow one to be selected at any one time
        ButtonGroup group2 = new ButtonGroup();
        group2.add(m_inlineAttachments);
        group2.add(m_dontInlineAttachments);
        inliningPanel.add(inliningLabel, BorderLayout.NORTH);
        inliningPanel.add(m_inlineAttachments, BorderLayout.CENTER);
        inliningPanel.add(m_dontInlineAttachments, BorderLayout.SOUTH);

// Add in the 'encoding of attachements' section.
        encodingPanel.setLayout(encodingLayout);
        encodingPanel.setBorder(BorderFactory.createEtchedBorder());
        JLabel encodingLabel = new JLabel(m_res.getFilteredString("EncodingOfAttachmentsLabel"));
        encodingLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        encodingTopPanel.setLayout(encodingTopLayout);
        m_radioOriginalEncoding.setText(m_res.getFilteredString("UsingOriginal"));
        m_radioHtmlNumericUnicode.setText(m_res.getFilteredString("UsingUnicodeRefs"));
        m_radioOriginalEncoding.setMnemonic(m_res.getMneumonic("UsingOriginal"));
        m_radioHtmlNumericUnicode.setMnemonic(m_res.getMneumonic("UsingUnicodeRefs"));
        m_radioOriginalEncoding.setDisplayedMnemonicIndex(m_res.getMnemonicPos("UsingOriginal"));
        m_radioHtmlNumericUnicode.setDisplayedMnemonicIndex(m_res.getMnemonicPos("UsingUnicodeRefs"));
        encodingTopPanel.add(m_radioOriginalEncoding, BorderLayout.NORTH);
        encodingTopPanel.add(m_radioHtmlNumericUnicode, BorderLayout.CENTER);

        // Finish off the encoding specifier bottom composite panel.
        specificEncodingPanel.setLayout(specificEncodingLayout);
        m_radioSpecifiedEncoding.setText(m_res.getFilteredString("UsingSpecifiedCharset"));
        m_radioSpecifiedEncoding.setMnemonic(m_res.getMneumonic("UsingSpecifiedCharset"));
        m_radioSpecifiedEncoding.setDisplayedMnemonicIndex(m_res.getMnemonicPos("UsingSpecifiedCharset"));
        m_specifiedEncoding.setPreferredSize(new Dimension(150, 25));
        specificEncodingPanel.add(m_radioSpecifiedEncoding, BorderLayout.NORTH);
        comboLayout.setAlignment(FlowLayout.LEFT);
        JLabel comboSpacer = new JLabel();
        comboSpacer.setSize(30, 23);
        comboPosition.setLayout(comboLayout);
        comboPosition.add(comboSpacer);
        comboPosition.add(m_specifiedEncoding);
        specificEncodingPanel.add(comboPosition, BorderLayout.CENTER);

        // Ensure that the radio-button set is constrained to one 'selected' value at all times.
        ButtonGroup group3 = new ButtonGroup();
        group3.add(m_radioOriginalEncoding);
        group3.add(m_radioHtmlNumericUnicode);
        group3.add(m_radioSpecifiedEncoding);
        encodingPanel.add(encodingLabel, BorderLayout.NORTH);
        encodingPanel.add(encodingTopPanel, BorderLayout.CENTER);
        encodingPanel.add(specificEncodingPanel, BorderLayout.SOUTH);

// Assemble the lower sections into one area.
        mainLowerPanel.setLayout(mainLayoutLower);
        mainLowerPanel.add(headerCorruptPanel, BorderLayout.NORTH);
        mainLowerPanel.add(inliningPanel, BorderLayout.CENTER);
        mainLowerPanel.add(encodingPanel, BorderLayout.SOUTH);


        // Advanced button
        m_advancedButton.setText(m_res.getFilteredString("AdvancedButton"));
        m_advancedButton.setMnemonic(m_res.getMneumonic("AdvancedButton"));
        m_advancedButton.addActionListener(this);
        advancedLayout.setAlignment(FlowLayout.RIGHT);
        advancedPanel.setLayout(advancedLayout);
        advancedPanel.setBorder(BorderFactory.createEtchedBorder());
        advancedPanel.add(m_advancedButton, null);

        // The same F1 binding as on m_contentPanel; this one handles the key when focus is inside
        // mainPanel.
        mainPanel.registerKeyboardAction(this,KEYPRESS_HELP, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // The main content of the dialog
        mainPanel.add(mainUpperPanel, BorderLayout.NORTH);
        mainPanel.add(mainLowerPanel, BorderLayout.CENTER);
        mainPanel.add(advancedPanel, BorderLayout.SOUTH);

// The OK / Cancel button options
        m_okButton.setText(m_res.getFilteredString("Ok"));
        m_okButton.addActionListener(this);

        m_cancelButton.setText(m_res.getFilteredString("Cancel"));
        m_cancelButton.addActionListener(this);
        okPanel.setBorder(BorderFactory.createEtchedBorder());
        okPanel.add(m_okButton, null);
        okPanel.add(m_cancelButton, null);

// General Dialog Panel setup
        m_contentPanel.setLayout(contentLayout);
        m_contentPanel.add(helpPanel, BorderLayout.NORTH);
        m_contentPanel.add(mainPanel, BorderLayout.CENTER);
        m_contentPanel.add(okPanel, BorderLayout.SOUTH);
        this.getContentPane().add(m_contentPanel);

        m_okButton.grabFocus(); // Ensure the default focus is set properly.
        // Enter anywhere in the dialog presses OK unless the focused component consumes it.
        getRootPane().setDefaultButton(m_okButton);
        pack();
    }

//
// Dialog Coponents
//
    JButton                 m_okButton = new JButton();
    JButton                 m_cancelButton = new JButton();
    JButton                 m_advancedButton = new JButton();
    JCheckBox               m_checkGlobal = new JCheckBox();
    JButton                 m_helpButton = new JButton();
    JTextField              m_prefixValue = new JTextField();
    JRadioButton            m_corruptHeaderIsCorrupt = new JRadioButton();
    JRadioButton            m_corruptHeaderNotCorrupt = new JRadioButton();
    JRadioButton            m_inlineAttachments = new JRadioButton();
    JRadioButton            m_dontInlineAttachments = new JRadioButton();
    JRadioButton            m_radioSpecifiedEncoding = new JRadioButton();
    JComboBox               m_specifiedEncoding = new JComboBox();
    JRadioButton            m_radioHtmlNumericUnicode = new JRadioButton();
    JRadioButton            m_radioOriginalEncoding = new JRadioButton();
}
