/*
 * A modal Swing dialog that edits the DoS-protection part of a scanner policy: the nesting-depth
 * limit, the file size limit, the scan timeout in minutes, the action taken and the alert text.
 * All of these are read from and written back as attributes of the settings edit node. The
 * constructor builds the summary panel, the action catalogue, the layout and the F1 bindings.
 * loadData then fills the fields and the shared state (visibility flags, m_actionItem,
 * m_alertBuffer) and renders the summary. The summary's "action" and "alert" links open the picker
 * or the alert editor, which replace that state and re-render the summary. OK either points the
 * node at the global reference or validates and saves each value, so loadData must have run first.
 */
package garsavel;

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
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import lanrafen.ActionItem;
import lanrafen.ActionPickerDialog;
import lanrafen.ActionsXML;
import lanrafen.AlertsXML;
import lanrafen.DOMUtil;
import lanrafen.NumberField;
import lanrafen.PoliciesXML;
import lanrafen.ShortcutResourceBundle;
import lanrafen.alerteditor.AlertEditorDialog;
import lanrafen.alerteditor.AlertTextBuffer;
import lanrafen.settings.AbstractSettings;
import lanrafen.settings.AbstractSettingsDialog;
import lanrafen.summary.SummaryPanel;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The SettingsDialog class contains settings for the scanner.
 *
 */
public class SettingsDialog extends AbstractSettingsDialog implements ActionListener
{
	/**
	 * Alert text state built by initialiseAlertEditor and handed to the alert editor; it stays
	 * null until loadData runs, and both saveAlertText and updateSummaryPanel dereference it.
	 */
	AlertTextBuffer m_alertBuffer =	null;
	SummaryPanel	m_summaryPanel = null;
	/**
	 * Catalogue of every action available for a policy type and group; each new ActionItem is
	 * built against its "DOS" list.
	 */
	ActionsXML		m_actionsXML = null;
	/**
	 * Current action selection, read from the node by loadAction and replaced only when the picker
	 * closes with OK.
	 */
	ActionItem		m_actionItem =	null;

	/**
	 * Size limit shown when the width attribute is missing, empty or not an integer.
	 */
	static final int DEFAULT_MAX_WIDTH		= 500;
	/**
	 * Depth is valid from MIN_DEPTH to MAX_DEPTH inclusive; loading resets an out-of-range value
	 * to the default, and saving rejects it.
	 */
	static final int MAX_DEPTH						= 100;
	static final int MIN_DEPTH						= 2;
	static final int DEFAULT_MAX_DEPTH		= MAX_DEPTH;
	/**
	 * 15 minutes in milliseconds (900000), which loadMaxTime shows as 15.
	 */
	static final long DEFAULT_TIMEOUT			= 15L * 60000L;

	static final int AVSCANNER 						= 0;
	static final int CFSCANNER 						= 1;

	/**
	 * Link descriptions placed in the summary HTML and matched back in htmlPane_hyperlinkUpdate.
	 */
	static final String ACTION_LINK 			= "action";
	static final String ALERT_LINK				= "alert";

	/**
	 * Action command sent by the F1 key bindings and recognised in actionPerformed.
	 */
	static final String KEYPRESS_HELP 		= "Help_Key";

	/**
	 * Cleared when the node's size element carries visible="0"; the control is then hidden and its
	 * save step is skipped.
	 */
	boolean m_DepthVisible = true;
	boolean m_WidthVisible = true;

	/**
	 * The bundle cast sits outside the try, so a bundle of another type makes the constructor
	 * throw, while failures inside the try are only printed and leave the dialog partly built.
	 */
	public SettingsDialog( Frame frame, String title, boolean modal, java.util.ResourceBundle localBundle, AbstractSettings settings)
	{
		super( frame, title, modal, settings);
		// Overrides the English bundle assigned by the field initialiser, which runs after super
		// returns and before this line.
		res = (ShortcutResourceBundle)localBundle;

		try
		{
			// Must exist before jbInit, which sizes it, adds it to the layout and attaches the
			// hyperlink listener.
			m_summaryPanel = new SummaryPanel(settings, settings.isEditingGlobal(), settings.getLocale());
			m_actionsXML = new ActionsXML(settings.getLocale());
			jbInit(); extraInit();
			setupKeyMappingsToActions();
			fixPanelHeight(helpPane);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The bindings fire on key release (the true argument), whenever focus is anywhere inside one
	 * of the three panels.
	 */
	private void setupKeyMappingsToActions()
	{
		helpPane.registerKeyboardAction( this, KEYPRESS_HELP,
		KeyStroke.getKeyStroke( KeyEvent.VK_F1, 0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		okCancelPane.registerKeyboardAction( this, KEYPRESS_HELP,
		KeyStroke.getKeyStroke( KeyEvent.VK_F1, 0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		dosPane.registerKeyboardAction( this, KEYPRESS_HELP,
		KeyStroke.getKeyStroke( KeyEvent.VK_F1, 0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}

	/**
	 * Only the help command is handled; any other command is ignored.
	 */
	public void actionPerformed( ActionEvent ae)
	{
		if( ae.getActionCommand().compareTo( KEYPRESS_HELP) == 0)
			helpButton_actionPerformed();
	}

	/**
	 * Width and depth must load before loadGlobalState, because enableControls reads their
	 * visibility flags. The action and alert buffer must exist before updateSummaryPanel reads
	 * them.
	 */
	protected void loadData()
	{
		loadMaxWidth();
		loadMaxDepth();
		loadMaxTime();
		loadGlobalState();
		loadAction();
		initialiseAlertEditor();
		updateSummaryPanel();
	}

	public void show()
	{
		super.show();
	}

	/**
	 * The picker is modal, so show blocks until it closes. A cancel leaves the previous selection
	 * and summary untouched.
	 */
	void doAction()
	{
		ActionPickerDialog pickerdialog = new ActionPickerDialog( this, "", true, getSettings().getPolicyDoc(), getSettings().getLocale());

		pickerdialog.addInfectedActionGroups( getSettings().getPolicyType(), "DOS");
		pickerdialog.setSelectedActions( m_actionItem.getXMLActionsString());
		pickerdialog.setShowCleaningPanel(false); // hide cleaning panel
		pickerdialog.loadData();
		// Override the title
		pickerdialog.setTitle( res.getFilteredString( "ActionTitle"));
		pickerdialog.setInfectedActionsLabel( res.getFilteredString( "WhenDosDo"));
		pickerdialog.setAdditionalActionsText( res.getFilteredString( "AndAlso"));
		pickerdialog.pack();
		pickerdialog.setLocationRelativeTo(this);
		pickerdialog.show();
		if ( pickerdialog.isOK())
		{
			m_actionItem =	new ActionItem(pickerdialog.getActions(), m_actionsXML.getAllActions(getSettings().getPolicyType(), "DOS"));
			updateSummaryPanel();
		}
	}

	/**
	 * Only a missing attribute falls back to the built-in default string; an empty attribute is
	 * passed to ActionItem as it is.
	 */
	private void loadAction()
	{
		String xmlstring = DOMUtil.getNamedAttr(getEditNode(), "Action");
		if (null == xmlstring)
		{
			xmlstring = "(ESERVICES:REPLACE)";
		}
		m_actionItem = new ActionItem(xmlstring, m_actionsXML.getAllActions( getSettings().getPolicyType(), "DOS"));
	}

	/**
	 * getAttribute gives "" for an absent attribute, so the length test sends missing values to
	 * the default. For example, "abc" shows 500, while a stored "-3" is shown as is and only
	 * rejected on save.
	 */
	private void loadMaxWidth()
	{
		Node SizeNode = DOMUtil.getAttrNode(getEditNode(), XMLStrings.MAXWIDTH);
		String visible = ((Element)SizeNode).getAttribute( XMLStrings.VISIBLE);

		if( null != visible && visible.equals( "0"))
		{
			m_WidthVisible = false;
		}
		else
		{
			int nMaxWidth = DEFAULT_MAX_WIDTH;

			String sMaxWidth = ((Element)SizeNode).getAttribute( "value");
			if (sMaxWidth != null && sMaxWidth.length() > 0)
			{
				try
				{
					nMaxWidth = Integer.parseInt(sMaxWidth);
				}
				catch (NumberFormatException ex)	{}
			}

			textMaxWidth.setText( new Integer( nMaxWidth).toString());
		}
	}

	/**
	 * Parsed values outside the range are reset to the default rather than clamped: "150" and "1"
	 * both show 100, and "abc" shows 100.
	 */
	private void loadMaxDepth()
	{
		Node SizeNode = DOMUtil.getAttrNode(getEditNode(), XMLStrings.MAXDEPTH);
		String visible = ((Element)SizeNode).getAttribute( XMLStrings.VISIBLE);

		if ( null != visible && visible.equals( "0"))
		{
			m_DepthVisible = false;
		}
		else
		{
			int nMaxDepth = DEFAULT_MAX_DEPTH;

			String sMaxDepth = ((Element)SizeNode).getAttribute( "value");
			if ( sMaxDepth != null && sMaxDepth.length() > 0)
			{
				try
				{
					nMaxDepth = Integer.parseInt( sMaxDepth);
					if ( nMaxDepth > MAX_DEPTH || nMaxDepth < MIN_DEPTH)
					nMaxDepth = DEFAULT_MAX_DEPTH;
				}
				catch (NumberFormatException ex)	{}
			}

			textMaxDepth.setText( new Integer( nMaxDepth).toString());
		}
	}

	/**
	 * Milliseconds are converted to whole minutes by integer division, so 90000 shows 1 and 30000
	 * shows 0, which saveMaxTime then rejects until it is edited.
	 */
	private void loadMaxTime()
	{
		String msecs_string = DOMUtil.getNamedAttr( getEditNode(), XMLStrings.MAXTIME);
		long msecs = DEFAULT_TIMEOUT;
		if ( msecs_string != null && msecs_string.length() > 0)
		{
			try
			{
				msecs = Long.parseLong( msecs_string);
			}
			catch (NumberFormatException ex)	{}
		}

		long minutes = msecs / (1 * 60 * 1000);
		textMaxTime.setText( Long.toString( minutes));
	}

	/**
	 * Return values are ignored: fields that pass validation are written, and the node is saved
	 * even if a field fails. The alert and action are not written here.
	 */
	protected void saveAndValidate()
	{
		saveMaxWidth();
		saveMaxDepth();
		saveMaxTime();
		super.saveEditedNode();
	}

	/**
	 * Fields are checked as width, depth, then time, stopping at the first failure so only one
	 * error dialog appears. Fields checked before the failure are already written to the edit
	 * node, but saveEditedNode runs only when all three pass. The alert and action are also
	 * written only then.
	 */
	boolean saveAndValidateSettings()
	{
		boolean rc;
		int error = 1;

		if (!(rc = saveMaxWidth()))
		{
			error = 5;
		}
		else if (!(rc = saveMaxDepth()))
		{
			error = 6;
		}
		else if (!(rc = saveMaxTime()))
		{
			error = 7;
		}
		else
		{
			saveAlertText();
			saveAction();
		}

		if( rc)
		{
			super.saveEditedNode();
		}

		return rc;
	}

	/**
	 * Empty, non-numeric or non-positive text shows an error and returns false. A hidden field
	 * reports success without writing. Leading zeros are normalised, so "0012" is stored as "12".
	 */
	private boolean saveMaxWidth()
	{
		if (m_WidthVisible)
		{
			int nMaxWidth = DEFAULT_MAX_WIDTH;

			try
			{
				nMaxWidth = new Integer(textMaxWidth.getText()).intValue();
				if (nMaxWidth <= 0)
					throw new NumberFormatException("Error");
			}
			catch (NumberFormatException e)
			{
				messageRangeError(e, res.getString("NumberRangeError"));
				return false;
			}	

			String sMaxWidth = new Integer( nMaxWidth).toString();

			DOMUtil.setAttrFromNode(getEditNode(), XMLStrings.MAXWIDTH, sMaxWidth);
		}
		return true;
	}

	/**
	 * Accepts 2 to 100; for example "1" or "101" shows the depth error and leaves the node's depth
	 * unchanged.
	 */
	private boolean saveMaxDepth()
	{
		if( m_DepthVisible)
		{
			int nMaxDepth = DEFAULT_MAX_DEPTH;

			try
			{
				nMaxDepth = new Integer( textMaxDepth.getText()).intValue();
				if ( nMaxDepth < MIN_DEPTH || nMaxDepth > MAX_DEPTH)
					throw new NumberFormatException("Error");
			}
			catch ( NumberFormatException e)
			{
				messageRangeError(e, res.getString("NumberRangeErrorDepth"));
				return false;
			}

			String sMaxDepth = new Integer( nMaxDepth).toString();

			DOMUtil.setAttrFromNode(getEditNode(), XMLStrings.MAXDEPTH, sMaxDepth);
		}

		return true;
	}

	/**
	 * Accepts 1 to 999 minutes and stores milliseconds, so 20 is written as "1200000"; the largest
	 * value, 999, is 59940000, which fits easily.
	 */
	private boolean saveMaxTime()
	{
		long minutes = DEFAULT_TIMEOUT / (1 * 60 * 1000);

		try
		{
			minutes = new Long( textMaxTime.getText()).intValue();
			if (minutes < 1 || minutes > 999)	// 3 digits
				throw new NumberFormatException("Error");
		}
		catch (NumberFormatException e)
		{
			messageRangeError(e, res.getString("NumberRangeErrorTime"));
			return false;
		}

		String msecs_string = new Long( minutes * 60000).toString();

		DOMUtil.setAttrFromNode( getEditNode(), XMLStrings.MAXTIME, msecs_string);

		return true;
	}

	/**
	 * An inherited alert is stored as an empty string, which initialiseAlertEditor reads back as
	 * "use the default" on the next load.
	 */
	private void saveAlertText()
	{
		String AlertXML = null;

		if( m_alertBuffer.isInheritedAlert())
		AlertXML = "";
		else
		AlertXML = m_alertBuffer.getAlertXML();

		DOMUtil.setAttrFromNode( getEditNode(), XMLStrings.ALERT, AlertXML);
	}

	private void saveAction()
	{
		String ActionXMLString = m_actionItem.getXMLActionsString();

		DOMUtil.setAttrFromNode( getEditNode(), "Action", ActionXMLString);
	}

	/**
	 * The default DOS body is passed as a separate argument and is also used as the starting text
	 * when the node has no alert or an empty one, which marks the buffer as inheriting. Header and
	 * footer come from the parent of the settings DOM node. Texts are resolved for both the
	 * settings locale and the server locale.
	 */
	private void initialiseAlertEditor()
	{
		String alertXML = null;
		boolean inheriting = false;
		Locale targetlocale = getSettings().getApplicationHelper().getServerLocale();

		// Get default alert text
		AlertsXML alertsXML = new AlertsXML(getSettings().getLocale(), targetlocale);
		String defaultAlert = alertsXML.getAlertBody( "DOS_PROTECTION_MSG");

		// Get parent node for the alert header and footer
		Node parentnode = getSettings().getDOMNode().getParentNode();

		// Get current alert setting
		alertXML = DOMUtil.getNamedAttr( getEditNode(), XMLStrings.ALERT);
		// if no alert is set
		if( null == alertXML || alertXML.equals(""))
		{
			// Use the default alert
			inheriting = true;
			alertXML = alertsXML.getAlertBody( "DOS_PROTECTION_MSG");
		}

		String Header = PoliciesXML.getAlertHeader(parentnode, getSettings().getLocale(), targetlocale);
		String Footer = PoliciesXML.getAlertFooter(parentnode, getSettings().getLocale(), targetlocale);

		m_alertBuffer = new AlertTextBuffer(alertXML, defaultAlert, inheriting, Header, Footer, getSettings().getLocale(), targetlocale);
	}

	/**
	 * The summary is re-rendered only when the editor closes with OK.
	 */
	void doEditAlert()
	{
		AlertEditorDialog dlg = new AlertEditorDialog( this, m_alertBuffer, "DOS", getSettings().getLocale(), getSettings().getApplicationHelper().getProductImages());
		dlg.setModal( true);
		dlg.show();
		if( dlg.isOk())
		{
			updateSummaryPanel();
		}
	}

	/**
	 * Rebuilds the summary from scratch on each call. The alert line appears only when the current
	 * action needs an alert, labelled as default or custom according to the buffer's inherited
	 * flag.
	 */
	void updateSummaryPanel()
	{
		// Build text
		m_summaryPanel.initialiseBuffer();

		// Action Item
		m_summaryPanel.addInfectedAction(ACTION_LINK, res.getFilteredString( "SummaryLabel"), m_actionItem.getInfectedActionResourceString(), null);

		// Alert
		String alertxml = null;
		if( m_actionItem.isAlertRequired())
		{
			String alertstring = null;
			if( m_alertBuffer.isInheritedAlert())
			{
				alertstring = res.getFilteredString( "DefaultReplacement");
			}
			else
			{
				alertstring = res.getFilteredString( "CustomReplacement");
			}
			m_summaryPanel.addAlert(ACTION_LINK, (res.getFilteredString( "AlertLabel")), alertstring, ALERT_LINK, m_actionItem.isAlertRequired());
		}

	}

	/**
	 * The checkbox mirrors whether the settings point at the global reference, and the editable
	 * controls are enabled only when it is unchecked. Its label is the "use_Global" text followed
	 * by the global settings name.
	 */
	void loadGlobalState()
	{
		if( getSettings().isGlobalReference()) checkGlobal.setSelected( true);
		else checkGlobal.setSelected( false);

		// Disable the controls
		enableControls( !checkGlobal.isSelected());
		checkGlobal.setText( new StringBuffer().append( res.getFilteredString( "use_Global")).append( getSettings().getGlobalName()).toString());
		checkGlobal.setMnemonic( res.getMneumonic( "use_Global"));
	}

	void checkGlobal_actionPerformed()
	{
		enableControls( !checkGlobal.isSelected());
	}

	/**
	 * Hides the use-global check box.
	 */
	@Override
	protected void hideUseGlobalButton() { checkGlobal.setVisible( false); }

	/**
	 * Hidden fields are never re-shown here, since their branch only calls setVisible(false). The
	 * time field and summary panel are always toggled.
	 */
	private void enableControls( boolean enable)
	{
		dosPane.setEnabled( enable);
		dosTitleLabel.setEnabled( enable);

		if( m_DepthVisible)
		{
			maxDepthLabel.setEnabled( enable);
			textMaxDepth.setEnabled( enable);
		}
		else
		{
			maxDepthLabel.setVisible( false);
			textMaxDepth.setVisible( false);
		}

		if( m_WidthVisible)
		{
			maxWidthLabel.setEnabled( enable);
			megabyteLabel.setEnabled( enable);
			textMaxWidth.setEnabled( enable);
		}
		else
		{
			maxWidthLabel.setVisible( false);
			megabyteLabel.setVisible( false);
			textMaxWidth.setVisible( false);
		}

		maxTimeLabel.setEnabled( enable);
		textMaxTime.setEnabled( enable);

		m_summaryPanel.setEnabled( enable);
	}		

	/**
	 * Gets the Format element with the given name from the given element.
	 */
	Node getFormat( Node elm, String name)
	{
		// Only direct children are scanned, and the first FormatSettings child whose name
		// attribute matches is returned; null if none matches or elm has no children.
		for(Node child = elm.getFirstChild(); child != null; child = child.getNextSibling())
		{	
			if(child.getNodeName().equals("FormatSettings"))
			{
				String sName = DOMUtil.getAttr( child, "name");
				if( sName != null && sName.equals( name)) return child;
			}
		}
		return null;
	}		

	/**
	 * Click on the Cancel button.
	 */
	void cancelButton_actionPerformed()
	{
		// The result flag is set before dispose, so whatever reads it after the modal show returns
		// sees a cancel.
		okPressed(false);
		dispose();
	}

	/**
	 * Click on the OK button.
	 * If form correctly validated then save data.
	 */
	void okButton_actionPerformed()
	{
		// With the global box checked, the field values are neither validated nor saved, and the
		// dialog always closes. On a validation failure it stays open with the error already
		// shown.
		boolean OK = true;
		if( !checkGlobal.isSelected())
			OK = saveAndValidateSettings();
		else
			super.setToGlobalRef();
		if( OK)
		{
			okPressed( true);
			dispose();
		}
	}

	private void messageRangeError(NumberFormatException e, String error)
	{
		// The message appears only for a non-null exception; every caller passes the caught
		// exception, so each failure shows it.
		if (e != null) JOptionPane.showMessageDialog( this, error, res.getString("Error"), JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Click on the help button.
	 */
	void helpButton_actionPerformed()
	{
		// Help does nothing when the settings have no application helper.
		IApplicationHelper appHelp = getSettings().getApplicationHelper();
		if( appHelp != null)
		{
			appHelp.doHelp( "POLICYSTATEMENT/SCANNERSETTINGS");
		}
	}

	/**
	 * Links are ignored while the summary panel is disabled (global settings in use). Only
	 * ACTIVATED events act, so hover events pass through.
	 */
	void htmlPane_hyperlinkUpdate( HyperlinkEvent e)
	{
		if( m_summaryPanel.isEnabled())
		{
			if((( e.getDescription().compareTo( ACTION_LINK)) == 0) && ( e.getEventType() == HyperlinkEvent.EventType.ACTIVATED))
			{
				doAction();
			}
			else if (((e.getDescription().equals( ALERT_LINK)) && ( e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)))
			{
				doEditAlert();
			}
		}
	}

	// Components Section
	ShortcutResourceBundle  res = (ShortcutResourceBundle) ResourceBundle.getBundle("garsavel.Res_en");

	// Components section
	JButton helpButton = new JButton();
	// Number fields
	NumberField textMaxDepth =	new NumberField(3);
	NumberField textMaxWidth =	new NumberField(9);
	NumberField textMaxTime  =	new NumberField(3);
	// Check box
	JCheckBox checkGlobal = new JCheckBox();
	// Labels
	JLabel dosTitleLabel = new JLabel();
	JLabel megabyteLabel = new JLabel();
	JLabel maxDepthLabel = new JLabel();
	JLabel maxWidthLabel = new JLabel();
	JLabel maxTimeLabel = new JLabel();
	// Buttons
	JButton okButton =  new JButton();
	JButton cancelButton = new JButton();
	// Panels
	JPanel mainPanel = new JPanel();
	JPanel dosPane = new JPanel();
	JPanel okCancelPane = new JPanel();
	JPanel helpPane = new JPanel();

	/**
	 * Layout: the global checkbox and help icon across the top, the summary over the limits panel
	 * in the centre, and OK/Cancel at the bottom. The limits panel pairs a label column with a
	 * field column, whose order must match.
	 */
	private void jbInit() throws Exception
	{
		BorderLayout borderLayout1  =	new BorderLayout();

		// Initialise components
		getContentPane().setLayout( borderLayout1);
		setTitle(res.getString("Scan_Settings"));
		setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		setModal(true);

		// Setup ok/cancel panel
		okCancelPane.setBorder(BorderFactory.createEtchedBorder());
		okButton.setPreferredSize(new Dimension(80, 25));
		okButton.setMargin(new Insets(2, 7, 2, 7));
		okButton.setText(res.getString("OK"));
		okButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				okButton_actionPerformed();
			}
		});

		cancelButton.setPreferredSize(new Dimension(80, 25));
		cancelButton.setMargin(new Insets(2, 7, 2, 7));
		cancelButton.setText(res.getString("cancel"));
		cancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cancelButton_actionPerformed();
			}
		});
		okCancelPane.add( okButton);
		okCancelPane.add( cancelButton);

		// Setup help button and useglobal Pane
		BorderLayout helpPaneLayout = new BorderLayout();
		helpPane.setLayout( helpPaneLayout);

		// The per-dialog help button is hidden when policy-level help is in use; F1 still calls
		// the same handler.
		helpButton.setVisible( !AbstractSettings.getPolicyLevelHelp());
		helpButton.setRequestFocusEnabled(false);
		helpButton.setDefaultCapable(false);
		helpButton.setMnemonic('0');
		helpButton.setBorder( BorderFactory.createLineBorder(Color.black));
		helpButton.setMaximumSize(new Dimension(16, 16));
		helpButton.setMinimumSize(new Dimension(16, 16));
		helpButton.setPreferredSize(new Dimension(16, 16));
		helpButton.setBorderPainted(false);
		helpButton.setFocusPainted(false);
		helpButton.setIcon( getHelpIcon());
		helpButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				helpButton_actionPerformed();
			}
		});
		// Replaces the line border set above, so the button is drawn with padding only.
		helpButton.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 7));

		helpPane.add( helpButton, BorderLayout.EAST);
		helpPane.add( checkGlobal, BorderLayout.WEST);
		checkGlobal.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				checkGlobal_actionPerformed();
			}
		});

		//
		// Main panel section
		// setup depth-width-time panel
		//
		maxDepthLabel.setLabelFor( ( JComponent) textMaxDepth);
		maxDepthLabel.setText( res.getFilteredString( "maximum_depth_of_nesting_to_scan_into_"));
		if( null != maxDepthLabel.getLabelFor()) maxDepthLabel.setDisplayedMnemonic( res.getMneumonic( "maximum_depth_of_nesting_to_scan_into_"));
		maxWidthLabel.setLabelFor( ( JComponent) textMaxWidth);
		maxWidthLabel.setText( res.getFilteredString( "do_not_expand_files_larger_than_"));
		if( null != maxWidthLabel.getLabelFor()) maxWidthLabel.setDisplayedMnemonic( res.getMneumonic( "do_not_expand_files_larger_than_"));
		maxTimeLabel.setLabelFor( ( JComponent) textMaxTime);
		maxTimeLabel.setText( res.getFilteredString( "MaxScanTime"));
		if( null != maxTimeLabel.getLabelFor()) maxTimeLabel.setDisplayedMnemonic( res.getMneumonic( "MaxScanTime"));
		dosTitleLabel.setText( res.getFilteredString( "dos_protection"));
		// Make all text boxes the same height.
		textMaxWidth.setPreferredSize( new Dimension( 60, 23));
		textMaxDepth.setPreferredSize( new Dimension( 60, 23));
		textMaxTime.setPreferredSize( new Dimension( 60, 23));
		// The explicit preferred size above still governs the laid-out width, so the column count
		// does not widen this field.
		textMaxTime.setColumns( 10);

		// Setup borders
		maxDepthLabel.setBorder( BorderFactory.createEmptyBorder(5, 5, 5, 5));
		maxWidthLabel.setBorder( BorderFactory.createEmptyBorder(5, 5, 5, 5));
		maxTimeLabel.setBorder( BorderFactory.createEmptyBorder(5, 5, 5, 5));
		megabyteLabel.setBorder( BorderFactory.createEmptyBorder(5, 5, 5, 5));

		// DepthWidthTime Panel
		JPanel DepthWidthTimePane = new JPanel();
		DepthWidthTimePane.setLayout( new BorderLayout());
		DepthWidthTimePane.setBorder(BorderFactory.createEtchedBorder());

		Box labelPanel = Box.createVerticalBox();
		Box spinnerPanel = Box.createVerticalBox();
		FlowLayout leftFlow = new FlowLayout();
		leftFlow.setAlignment(FlowLayout.LEFT);
		JPanel leftPanel = new JPanel();
		leftPanel.add( labelPanel);
		labelPanel.add( maxDepthLabel);
		labelPanel.add( maxWidthLabel);
		labelPanel.add( maxTimeLabel);

		FlowLayout rightFlow = new FlowLayout();
		rightFlow.setAlignment(FlowLayout.RIGHT);
		JPanel rightPanel = new JPanel();
		spinnerPanel.add( textMaxDepth);
		spinnerPanel.add( textMaxWidth);
		spinnerPanel.add( textMaxTime);
		rightPanel.add( spinnerPanel);

		DepthWidthTimePane.add( leftPanel, BorderLayout.WEST);
		DepthWidthTimePane.add( rightPanel, BorderLayout.EAST);

		//
		// DOSPanel Section.
		//
		BorderLayout DOSLayout = new BorderLayout();
		JPanel summaryPane = new JPanel();
		summaryPane.setLayout( DOSLayout);
		m_summaryPanel.setBorder( BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// Fixed preferred size for the summary HTML, since the pack-based layout would otherwise
		// size it to its current text.
		m_summaryPanel.setPreferredSize(new Dimension(382, 90));
		m_summaryPanel.addHyperlinkListener(new HyperlinkListener()
		{
			public void hyperlinkUpdate(HyperlinkEvent e)
			{
				htmlPane_hyperlinkUpdate(e);
			}
		});

		dosTitleLabel.setBorder( BorderFactory.createEmptyBorder(5, 5, 5, 5));
		dosTitleLabel.setLabelFor( ( JComponent) m_summaryPanel);
		dosTitleLabel.setDisplayedMnemonic( res.getMneumonic( "dos_protection"));
		summaryPane.add( dosTitleLabel, BorderLayout.NORTH);
		summaryPane.add( m_summaryPanel, BorderLayout.CENTER);
		summaryPane.setBorder(BorderFactory.createEtchedBorder());

		BorderLayout MainLayout = new BorderLayout();
		mainPanel.setLayout( MainLayout);
		mainPanel.add( summaryPane, BorderLayout.NORTH);
		mainPanel.add( DepthWidthTimePane, BorderLayout.CENTER);

		// Add all of the panels to the main Pane.
		getContentPane().add( mainPanel, BorderLayout.CENTER);
		getContentPane().add( okCancelPane, BorderLayout.SOUTH);
		getContentPane().add( helpPane, BorderLayout.NORTH);

		// Enter anywhere in the dialog triggers the OK handler and its validation.
		getRootPane().setDefaultButton( okButton);
	}	
} // class SettingsDialog
