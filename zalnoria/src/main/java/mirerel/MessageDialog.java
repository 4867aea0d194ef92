/*
 * Provides a modal dialog for editing how one kind of message content is handled: the chosen
 * action string and, when that action includes a replacement, the alert text that replaces the
 * message. The caller constructs it, calls loadData, may call setHasGlobal, shows it, then reads
 * IsOK, getActions or getAlert. loadData must run before anything that refreshes the summary,
 * since updateSummaryPanel reads m_actionItem and m_alertBuffer. Edits go to a cloned DOM node. OK
 * swaps that clone, or a reference element, into the policy document; Cancel leaves the document
 * untouched.
 */
package mirerel;

import interfaces.IApplicationHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import lanrafen.ActionItem;
import lanrafen.ActionPickerDialog;
import lanrafen.ActionsXML;
import lanrafen.AlertsXML;
import lanrafen.CSEDialog;
import lanrafen.CloseOnEscape;
import lanrafen.DOMUtil;
import lanrafen.PoliciesXML;
import lanrafen.ResourceMessageFormat;
import lanrafen.ShortcutResourceBundle;
import lanrafen.alerteditor.AlertEditorDialog;
import lanrafen.alerteditor.AlertTextBuffer;
import lanrafen.settings.AbstractSettings;
import lanrafen.settings.AbstractSettingsDialog;
import lanrafen.summary.SummaryPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MessageDialog extends CSEDialog implements ActionListener
{
	ShortcutResourceBundle res;
	Settings m_Settings ;
	/**
	 * Deep clone of the settings node, or of the global settings node, that the dialog edits; it
	 * replaces the live node only in saveFormatSettings.
	 */
	Node m_EditNode;
	String m_Title;
	String m_Type;
	Frame m_Frame;
   AlertEditorDialog m_alertDialog;
   AlertTextBuffer m_alertBuffer;
   String m_alertsLabel;
   String m_defaultMessage;

	SummaryPanel m_summaryPanel;
	ActionsXML m_actionsXML;
	ActionItem m_actionItem;
	boolean m_valid = true;
	/**
	 * Set by OK and cleared by Cancel or by declining the risk warning; callers read it through
	 * IsOK after the dialog closes.
	 */
	boolean m_IsOK = false;
   Locale m_Locale;

   /**
    * Hyperlink descriptions written into the summary panel and matched in htmlPane_hyperlinkUpdate
    * to open the action or alert editor.
    */
   final static String ACTION_LINK = "action";
   final static String ALERT_LINK = "alert";
   /**
    * Action command for the F1 binding, matched in actionPerformed.
    */
   final static String KEYPRESS_HELP = "Help_Key";

	/**
	 * Fields used by jbInit, such as res, m_Settings and m_summaryPanel, are assigned before
	 * jbInit runs. Any exception during construction is printed and swallowed, which leaves a
	 * partly built dialog.
	 */
	public MessageDialog(Frame p_Frame,
								 String p_Title,
								 Settings p_Settings,
								 String p_Type,
                         Locale p_Locale
								 )
	{
		super(p_Frame, p_Title, true);
		try
		{
			m_Title = p_Title;
			m_Frame = p_Frame;
			m_Settings = p_Settings;
			res = Settings.res;
         m_alertDialog = null;
         m_alertBuffer = null;
         m_defaultMessage = null;
			m_Type = p_Type;
         m_Locale = p_Locale;

			m_summaryPanel = new SummaryPanel(p_Settings, p_Settings.isEditingGlobal(), m_Locale);
			m_actionsXML = new ActionsXML(m_Locale);
			jbInit();
			pack();
			// The inherit checkbox stays hidden until setHasGlobal reports that a global settings
			// entry exists.
			checkGlobal.setVisible(false);
			addKeyListener(new CloseOnEscape());
         setupKeyMappingsToActions();
			AbstractSettingsDialog.fixPanelHeight(helpPanel);
		}

		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Requires loadData to have run first, otherwise m_actionItem is null.
	 */
	public String getActions()
	{
		return m_actionItem.getXMLActionsString();
	}

   /**
    * Returns an empty string for an inherited alert, which initialiseAlertEditor reads back as
    * "use the default message"; otherwise returns the buffer's alert XML.
    */
   public String getAlert()
   {
      String alert = null;
      if (m_alertBuffer.isInheritedAlert())
      {
         alert = "";
      }
      else
      {
         alert = m_alertBuffer.getAlertXML();
      }
      return alert;
   }

	/**
	 * Shows the checkbox labelled with the global entry's name and ticks it when the settings
	 * already reference that entry; the summary is refreshed either way so its enabled state
	 * follows the checkbox.
	 */
	public void setHasGlobal(boolean p_HasGlobal, String p_GlobalName)
	{
		if (p_HasGlobal)
		{
			checkGlobal.setVisible(true);
			checkGlobal.setText(res.getFilteredString("UseSettings") + p_GlobalName);
         checkGlobal.setMnemonic(res.getMneumonic("UseSettings"));

         if (m_Settings.isGlobalReference())
         {
            checkGlobal.setSelected(true);
         }
		}
      updateSummaryPanel();
	}

	public boolean IsOK()
	{
		return m_IsOK;
	}

   /**
    * Reports only the checkbox state. Since setHasGlobal ticks it only when the settings already
    * reference a global, it is false otherwise unless the user ticked it.
    */
   public boolean wasGlobal()
   {
		if (checkGlobal.isSelected())
		{
			return true;
		}
      else
      {
         return false;
      }
   }

	/**
	 * Builds the editable state: the action item from the action attribute of the edit node and
	 * the alert buffer from its Alert attribute, then redraws the summary. Calling it again
	 * discards edits made so far.
	 */
	public void loadData()
	{
      String l_name = m_Settings.getActionName(m_Settings.getMessageSettingsType());
      String l_action = null;

      /*
      Edit a clone of the settings node, or of the global settings node when this references a global
      */

      if (!m_Settings.isGlobalReference())
      {
         // Cloning keeps dialog edits away from the live document until OK is accepted.
         m_EditNode = m_Settings.getDOMNode().cloneNode(true);
      }
      else
      {
         // For a global reference the clone comes from the matching settings node under the global
         // policy statement, found through the owner document, the policy ID and the settings
         // name.
         Document l_PolicyDoc = m_Settings.getDOMNode().getOwnerDocument();

         Node l_GlobalRoot = PoliciesXML.getGlobalPolicyStatementNode(l_PolicyDoc, m_Settings.getPolicyID());
         m_EditNode = PoliciesXML.getSettingsNode(l_GlobalRoot, m_Settings.getSettingsName()).cloneNode(true);
      }

      /*
      Load Action
      */

      l_action = DOMUtil.getNamedAttr(m_EditNode, l_name);
      // The item pairs the stored action string with every action available for this policy type
      // and message type.
      m_actionItem = new ActionItem(l_action, m_actionsXML.getAllActions(m_Settings.getPolicyType(), m_Type));

      /*
      Create the alert editor
      */

      initialiseAlertEditor();

      updateSummaryPanel();
   }

   /**
    * Opens the action picker preset with the current action string. Only if the user confirms is
    * m_actionItem rebuilt from the picker's result and the summary redrawn.
    */
   void doEditAction()
	{
		ActionPickerDialog l_dialog = new ActionPickerDialog(this, m_Title , true,
			m_Settings.getPolicyDoc(), m_Locale);

		l_dialog.addInfectedActionGroups(m_Settings.getPolicyType(), m_Type);

		// Default heading for any type other than EM, SM and PM.
		String l_title = res.getString("CorruptedInfectedAction");

		if (m_Type.compareTo("EM") == 0)
		{
			l_title = res.getString("EncryptedInfectedAction");
		}
		else
		if (m_Type.compareTo("SM") == 0)
		{
			l_title = res.getString("SignedInfectedAction");
		}
      else
      if (m_Type.equals("PM"))
      {
         l_title = res.getString("ProtectedInfectedAction");
      }

		l_dialog.setInfectedActionsLabel(l_title);
		l_dialog.setSelectedActions(m_actionItem.getXMLActionsString());
		l_dialog.setAdditionalActionsText(res.getString("AndAlso"));
		l_dialog.setShowCleaningPanel(false);
		l_dialog.loadData();
		l_dialog.pack();
		l_dialog.setLocationRelativeTo(this);
		l_dialog.show();
		if (l_dialog.isOK())
		{
			m_actionItem = new ActionItem(l_dialog.getActions(), m_actionsXML.getAllActions(m_Settings.getPolicyType(), m_Type));
			updateSummaryPanel();
		}
	}

   /**
    * Opens the alert editor on m_alertBuffer, the same buffer that getAlert and saveFormatSettings
    * later read.
    */
   void doEditAlert()
   {
      String l_type = "";

      // map the message settings type to its alert type code
      switch (m_Settings.getMessageSettingsType())
      {
         // Message settings types 0 to 3 map to SM, EM, CM and PM; any other value passes an empty
         // type code.
         case 0:
            l_type = "SM";
            break;

         case 1:
            l_type = "EM";
            break;

         case 2:
            l_type = "CM";
            break;

         case 3:
            l_type = "PM";
      }

      m_alertDialog = new AlertEditorDialog(
         this,
         m_alertBuffer,
         l_type,
         m_Locale,
         m_Settings.getApplicationHelper().getProductImages());
      m_alertDialog.setModal(true);
      m_alertDialog.show();

      // Only the summary is redrawn here; the alert text itself is read back from m_alertBuffer
      // when saving.
      if (m_alertDialog.isOk())
      {
         updateSummaryPanel();
      }
   }

   /**
    * Builds m_alertBuffer from the edit node's Alert attribute, the default body for this message
    * type, and the header and footer of the parent policy node. It must run after m_EditNode is
    * set.
    */
   private void initialiseAlertEditor()
   {
      String l_key = "CORRUPT_DESC";
      String l_text = null;
      String l_documentHeader = null;
      String l_documentFooter = null;
      boolean l_inheritedAlert = false;

      Locale l_serverLocale = m_Settings.getApplicationHelper().getServerLocale();

      //create an alerts xml object and find the alert text to use corresponding to the message type.
      AlertsXML l_alertsXML = new AlertsXML(m_Locale, l_serverLocale);

      // CORRUPT_DESC covers every type other than EM, PM and SM.
      if (m_Type.equals("EM"))
         l_key = "ENCRYPTED_DESC";
      else if (m_Type.equals("PM"))
         l_key = "PROTECTED_DESC";
      else if (m_Type.equals("SM"))
         l_key = "SIGNED_DESC";
      m_defaultMessage = l_alertsXML.getAlertBody(l_key);

      // set up the document header/footer
      Node l_policyNode = m_Settings.getDOMNode().getParentNode();
      l_documentHeader = PoliciesXML.getAlertHeader(l_policyNode, m_Locale, l_serverLocale);
      l_documentFooter = PoliciesXML.getAlertFooter(l_policyNode, m_Locale, l_serverLocale);

      // now load the alert text from the Alert attribute
      l_text = DOMUtil.getNamedAttr(m_EditNode, "Alert");

      // A missing or empty Alert attribute means the alert is inherited. The buffer then starts
      // with a copy of the default body, and saving writes an empty string back.
      if (null == l_text || l_text.equals(""))
      {
         l_inheritedAlert = true;
         l_text = new String(m_defaultMessage);
      }

      m_alertBuffer = new AlertTextBuffer(l_text, m_defaultMessage, l_inheritedAlert, l_documentHeader, l_documentFooter, m_Locale, l_serverLocale);
   }

	/**
	 * Picks the summary row label by message type, defaulting to the corrupted-content label.
	 */
	String getActionLabel()
	{
		String l_actionLabel = res.getFilteredString("CorruptActionLabel");

		if (m_Type.equals("EM"))
		{
			l_actionLabel = res.getFilteredString("EncryptedActionLabel");
		}
      else
      if (m_Type.equals("PM"))
      {
         l_actionLabel = res.getFilteredString("ProtectedActionLabel");
      }
      else
      if (m_Type.equals("SM"))
      {
         l_actionLabel = res.getFilteredString("SignedActionLabel");
      }

		return l_actionLabel;
	}

	/**
	 * Rebuilds the summary from scratch. The action row is always added. An alert row is added
	 * only when the infected actions contain ESERVICES:REPLACE anywhere in the string, and it is
	 * labelled default or customised depending on whether the alert is inherited.
	 */
	void updateSummaryPanel()
	{
		String l_actionLabel = getActionLabel();
		// Clears earlier rows so that repeated calls don't append duplicates.
		m_summaryPanel.initialiseBuffer();

		m_summaryPanel.addInfectedAction(ACTION_LINK,
												l_actionLabel,
												m_actionItem.getInfectedActionResourceString(), null);

      boolean l_hasAlerts = true;

      if (m_actionItem.getInfectedActions().indexOf("ESERVICES:REPLACE") == -1)
      {
         l_hasAlerts = false;
      }
      else
      {
         if (m_alertBuffer.isInheritedAlert())
         {
            m_alertsLabel = res.getFilteredString("DefaultReplacement");
         }
         else
         {
            m_alertsLabel = res.getFilteredString("CustomisedReplacement");
         }

         m_summaryPanel.addAlert(ACTION_LINK,
								 res.getFilteredString("AlertLabel"),
								 m_alertsLabel,
                         ALERT_LINK, l_hasAlerts);
      }

		// Ends by syncing the panel's enabled state with the inherit checkbox.
		setEnabledState();
	}

   /**
    * Does nothing when the settings supply no application helper.
    */
   void buttonHelp_actionPerformed()
   {
      IApplicationHelper apphelper = m_Settings.getApplicationHelper();
      if (apphelper != null)
      {
         // The help topic path ends with the type code, for example
         // "POLICYSTATEMENT/MIREREL/EM".
         apphelper.doHelp("POLICYSTATEMENT/MIREREL/"+ m_Type);
      }
   }

	/**
	 * m_IsOK is set first and cleared again only if the user declines the warning, in which case
	 * the dialog stays open. Actions starting with ESERVICES:DONTBREAKSIG or ESERVICES:ALLOWTHRU
	 * ask for confirmation before saving and closing, unless the settings are a global reference.
	 */
	void buttonOK_actionPerformed()
	{
		boolean l_warn = false;

		m_IsOK = true;

		if (m_actionItem.getXMLActionsString().startsWith("(ESERVICES:DONTBREAKSIG)"))
		{
			l_warn =true;
		}
		else if (m_actionItem.getXMLActionsString().startsWith("(ESERVICES:ALLOWTHRU)"))
		{
			l_warn=true;
		}

		if (l_warn && !m_Settings.isGlobalReference())
		{
			String l_warnText = res.getString("CorruptedWarningText");
			if (m_Type.equals("EM"))
			{
				l_warnText = res.getString("EncryptedWarningText");
			}
         else
         if (m_Type.equals("PM"))
         {
            l_warnText = res.getString("ProtectedWarningText");
         }
         else if (m_Type.compareTo("SM") == 0)
         {
            l_warnText = res.getString("SignedWarningText");
         }

			// The warning text's {0} placeholder receives the display string of the chosen action.
			Object[] l_args =
				{m_actionItem.getInfectedActionResourceString()};

			// create and format the confirmation dialog text
			String l_query =
				(new ResourceMessageFormat(l_warnText)).format(
					l_args);

			if (JOptionPane.showConfirmDialog(this, l_query, res.getString("WarningTitle"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE)==JOptionPane.YES_OPTION)
			{
				saveEditNode();
				dispose();
			}
			else
			{
				m_IsOK = false;
			}
		}
		else
		{
			saveEditNode();
			dispose();
		}
	}

	/**
	 * When editing a global entry, or when the checkbox is clear, the edited clone is saved. When
	 * the checkbox is ticked on local settings, a reference element replaces the node unless the
	 * node already is a reference, in which case nothing changes.
	 */
	void saveEditNode()
	{
		if (!m_Settings.isEditingGlobal())
		{
			if (checkGlobal.isSelected())
			{
				//We are trying to edit as a global
				if (!m_Settings.isGlobalReference())
				{
					saveGlobalReference();
				}
			}
			else
			{
				saveFormatSettings();
			}
		}
		else
		{
			saveFormatSettings();
		}
	}

	/**
	 * Replaces the settings node with an empty RefGlobalFormatSettings element carrying the name,
	 * package, type and version of the settings, and points m_Settings at it.
	 */
	void saveGlobalReference()
	{
		Element l_NewElement = m_Settings.getDOMNode().getOwnerDocument().createElement("RefGlobalFormatSettings");
		l_NewElement.setAttribute("name", m_Settings.getSettingsName());
		l_NewElement.setAttribute("package", m_Settings.getSettingsPackage());
		l_NewElement.setAttribute("type", m_Settings.getSettingsType());
		l_NewElement.setAttribute("version", m_Settings.getSettingsVersion());

		Node l_ParentNode = m_Settings.getDOMNode().getParentNode();
		// Removing and then appending moves the entry to the end of the parent's children rather
		// than keeping its old position.
		l_ParentNode.removeChild(m_Settings.getDOMNode());
		l_ParentNode.appendChild(l_NewElement);
		m_Settings.setDOMNode(l_NewElement);
	}

	/**
	 * Writes the action string and the alert string (empty for an inherited alert) into the clone.
	 * It then swaps the clone in for the live node, again appended last, and points m_Settings at
	 * it.
	 */
	void saveFormatSettings()
	{
		// first work out which alert we're saving
      String l_alertString = "";

      if (!m_alertBuffer.isInheritedAlert())
      {
         l_alertString = m_alertBuffer.getAlertXML();
      }

		DOMUtil.setAttrFromNode(m_EditNode, m_Settings.getActionName(m_Settings.getMessageSettingsType()), m_actionItem.getXMLActionsString());
      DOMUtil.setAttrFromNode(m_EditNode, m_Settings.getAlertName(), l_alertString);

		Node l_ParentNode = m_Settings.getDOMNode().getParentNode();
		l_ParentNode.removeChild(m_Settings.getDOMNode());
		l_ParentNode.appendChild(m_EditNode);
		m_Settings.setDOMNode(m_EditNode);
	}

	/**
	 * Leaves the DOM untouched; only the clone is discarded.
	 */
	void buttonCancel_actionPerformed()
	{
		m_IsOK = false;
		dispose();
	}

	/**
	 * Ticking the box reloads the clone from the settings and drops unsaved edits. Either way the
	 * summary redraws, and it is disabled while inheritance is selected.
	 */
	void checkGlobal_actionPerformed()
	{
		if (checkGlobal.isSelected())
		{
			loadData();
		}
      updateSummaryPanel();
	}

	/**
	 * The summary is editable unless the checkbox is both visible and ticked.
	 */
	void setEnabledState()
	{
		boolean l_enabled = true;
		if (checkGlobal.isVisible())
      {
			l_enabled = !(checkGlobal.isSelected());
      }

		m_summaryPanel.setEnabled(l_enabled);
	}

	/**
	 * Only ACTIVATED events count, and links are ignored while the summary is disabled.
	 */
	void htmlPane_hyperlinkUpdate(HyperlinkEvent e)
	{
		if (m_summaryPanel.isEnabled())
      {
			if (e.getDescription().compareTo(ACTION_LINK)==0 && e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
         {
				doEditAction();
         }
			else if (e.getDescription().equals(ALERT_LINK) && e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
         {
				doEditAlert();
         }
		}
	}

   /**
    * Receives only the F1 binding; other commands are ignored.
    */
   public void actionPerformed(ActionEvent event)
   {
      if(event.getActionCommand().compareTo(KEYPRESS_HELP) == 0)
      {
         buttonHelp_actionPerformed();
      }
   }

   private void setupKeyMappingsToActions()
   {
      // Bound on mainPanel for any focused descendant. Because the last argument of getKeyStroke
      // is true, it fires on key release.
      mainPanel.registerKeyboardAction(
         this,
         KEYPRESS_HELP,
         KeyStroke.getKeyStroke(KeyEvent.VK_F1,0,true),
         JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
   }

   /**
    * Packs before centring so that the position uses the current size.
    */
   public void show()
   {
      pack();
      centreDialog();
      super.show();
   }

   /**
    * Centres on the owner, then raises the dialog by one fiftieth of its height; for example, a
    * 200-pixel-high dialog at y 300 moves to y 296.
    */
   public void centreDialog()
   {
      Dimension dialogSize = this.getSize();
      this.setLocationRelativeTo(this.getOwner());
      Point curLocation = this.getLocation();
      this.setLocation( curLocation.x, ( (int) (curLocation.y - ( dialogSize.getHeight()/50 ) )));
   }

//========================================================================
	void jbInit() throws Exception
	{
		// Lays out three areas: the inherit checkbox and help button at the top, the summary in
		// the middle, and OK and Cancel at the bottom. It reads res and m_Settings, so the
		// constructor assigns them first.
		mainPanel.setLayout(mainLayout);

		okPanel.setBorder(BorderFactory.createEtchedBorder());
		okPanel.setMaximumSize(new Dimension(32767, 38));
		okPanel.setMinimumSize(new Dimension(10, 38));
		okPanel.setPreferredSize(new Dimension(10, 38));
		buttonOK.setMaximumSize(new Dimension(120, 25));
		buttonOK.setMinimumSize(new Dimension(60, 25));
		buttonOK.setPreferredSize(new Dimension(80, 25));
		// Clicking OK does not move keyboard focus to it.
		buttonOK.setRequestFocusEnabled(false);
		buttonOK.setMargin(new Insets(2, 7, 2, 7));
		buttonOK.setText(res.getFilteredString("OK"));
		buttonOK.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				buttonOK_actionPerformed();
			}
		} );
		buttonCancel.setMaximumSize(new Dimension(120, 25));
		buttonCancel.setMinimumSize(new Dimension(60, 25));
		buttonCancel.setPreferredSize(new Dimension(80, 25));
		buttonCancel.setMargin(new Insets(2, 7, 2, 7));
		buttonCancel.setText(res.getFilteredString("Cancel"));
		buttonCancel.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				buttonCancel_actionPerformed();
			}
		} );
		this.setResizable(false);
		this.setModal(true);

		 helpPanel.setLayout(helpLayout);
		checkGlobal.setText(res.getFilteredString("UseSettings"));
      checkGlobal.setMnemonic(res.getMneumonic("UseSettings"));

		checkGlobal.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				checkGlobal_actionPerformed();
			}
		} );

		// The help button is hidden when help is offered at policy level instead.
		buttonHelp.setVisible(!AbstractSettings.getPolicyLevelHelp());
      buttonHelp.setBorder(BorderFactory.createLineBorder(Color.black));
      buttonHelp.setBorderPainted(false);
      buttonHelp.setFocusPainted(false);
      buttonHelp.setDefaultCapable(false);
      buttonHelp.setIcon(m_Settings.getHelpIcon());
      buttonHelp.setMargin(new Insets(2, 7, 2, 7));
		buttonHelp.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				buttonHelp_actionPerformed();
			}
		} );

      okPanel.add(buttonOK, null);
		okPanel.add(buttonCancel, null);

      BorderLayout l_Layout = new BorderLayout();
      l_Layout.setHgap(7);

      JPanel l_innerPanel = new JPanel();
      l_innerPanel.setLayout(l_Layout);

      l_innerPanel.add(checkGlobal, BorderLayout.WEST);
      l_innerPanel.add(buttonHelp, BorderLayout.EAST);

 		helpPanel.add(l_innerPanel, BorderLayout.NORTH);

		m_summaryPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		m_summaryPanel.setPreferredSize(new Dimension(382, 90));
		// Link clicks in the summary are routed to htmlPane_hyperlinkUpdate.
		m_summaryPanel.addHyperlinkListener(new HyperlinkListener()
		{
			public void hyperlinkUpdate(HyperlinkEvent e)
			{
				htmlPane_hyperlinkUpdate(e);
			}
		} );


		// When the link pane loses focus, focus returns to OK.
		m_summaryPanel.getHyperlinkPane().addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent e)
			{
				buttonOK.grabFocus();
			}
		} );


		mainPanel.add(okPanel, BorderLayout.SOUTH);


      JPanel littlePanel = new JPanel();
      littlePanel.setLayout(new BorderLayout());
		littlePanel.setBorder(BorderFactory.createEtchedBorder());
		littlePanel.add(m_summaryPanel, BorderLayout.CENTER);

      mainPanel.add(littlePanel, BorderLayout.CENTER);
		mainPanel.add(helpPanel, BorderLayout.NORTH);
		this.getContentPane().add(mainPanel);

		buttonOK.grabFocus();
		// Enter triggers OK.
		getRootPane().setDefaultButton(buttonOK);
	}
//========================================================================
	JPanel mainPanel = new JPanel();
	BorderLayout mainLayout = new BorderLayout();

	JPanel okPanel = new JPanel();
	JButton buttonOK = new JButton();
	JButton buttonCancel = new JButton();

	JPanel helpPanel = new JPanel();
	BorderLayout helpLayout = new BorderLayout();
	JCheckBox checkGlobal = new JCheckBox();
	JButton buttonHelp = new JButton();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
}
