/*
 * Swing dialog that edits HTML content settings stored as attributes of a DOM settings node. It
 * covers four scan options and four strip options. The constructor builds the component tree in
 * jbInit, then runs the base class's extraInit, then maps F1 to help. loadData copies attributes
 * into the checkboxes and records in the visibility flags which scan options the node hides; those
 * flags decide what saveAndValidateSettings writes back and whether the scan panel is shown. On OK
 * the dialog either writes every checkbox into the edit node or switches the settings to a global
 * reference, and the "use global" checkbox disables all editing controls while it is ticked.
 */
package talrivik;

import com.borland.jbcl.layout.BoxLayout2;
import com.borland.jbcl.layout.VerticalFlowLayout;

import interfaces.IApplicationHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import lanrafen.DOMUtil;
import lanrafen.NumberField;
import lanrafen.ShortcutResourceBundle;
import lanrafen.settings.AbstractSettings;
import lanrafen.settings.AbstractSettingsDialog;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Dialog allowing editing of the HTML settings
 */
public class SettingsDialog extends AbstractSettingsDialog implements ActionListener
{

	/**
	 * Set by loadData: false when the ScanComments attribute node carries visible="0", otherwise
	 * true. While false, the checkbox is hidden and saveAndValidateSettings leaves the stored
	 * value untouched; isContentScanningPanelVisible also reads it.
	 */
	boolean m_ScanCommentsVisible = false;

	/**
	 * Same rule as m_ScanCommentsVisible, applied to the ScanLinkURLs attribute.
	 */
	boolean m_ScanLinkURLsVisible = false;

	/**
	 * Same rule as m_ScanCommentsVisible, applied to the ScanMetaData attribute.
	 */
	boolean m_ScanMetaDataVisible = false;

	/**
	 * Same rule as m_ScanCommentsVisible, applied to the ScanScript attribute.
	 */
	boolean m_ScanScriptVisible = false;

	/**
	 * The initializer runs after super() and before the rest of the constructor body, so the
	 * constructor replaces this bundle with the one passed in before jbInit reads any label text.
	 */
	ShortcutResourceBundle res = (ShortcutResourceBundle) ResourceBundle.getBundle("garsavel.Res_en");

	BoxLayout2 dlgBoxLayout = new BoxLayout2();

	JPanel dosPane = new JPanel();

	JPanel scannerOrderPane = new JPanel();

	JPanel okCancelPane = new JPanel();

	JPanel helpPane = new JPanel();

	JButton okButton = new JButton();

	JButton cancelButton = new JButton();

	BoxLayout2 okCancelPaneLayout = new BoxLayout2();

	JButton helpButton = new JButton();

	VerticalFlowLayout dosPaneLayout = new VerticalFlowLayout();

	JLabel jLabel1 = new JLabel();

	NumberField textMaxDepth = new NumberField();

	JLabel jLabel2 = new JLabel();

	JPanel jPanel1 = new JPanel();

	BoxLayout2 jPanel1Layout = new BoxLayout2();

	NumberField textMaxWidth = new NumberField();

	JLabel jLabel3 = new JLabel();

	Component horizontalStrut;

	JPanel upDownPanel = new JPanel();

	JButton downButton = new JButton();

	JButton upButton = new JButton();

	JPanel tablePane = new JPanel();

	VerticalFlowLayout upDownPanelLayout = new VerticalFlowLayout();

	JPanel buttonPanel = new JPanel();

	BorderLayout scannerOrderPaneLayout = new BorderLayout();

	JCheckBox checkGlobal = new JCheckBox();

	JLabel dosTitleLabel = new JLabel();

	GridBagLayout gridBagLayout1 = new GridBagLayout();

	JPanel mainPanel = new JPanel();

	JPanel scannerOrderContainer = new JPanel();

	JLabel scannerOrderLabel = new JLabel();

	VerticalFlowLayout scannerOrderContainerLayout = new VerticalFlowLayout();

	VerticalFlowLayout tablePaneLayout = new VerticalFlowLayout();

	BorderLayout contentPaneLayout = new BorderLayout();

	JPanel jPanel3 = new JPanel();

	BoxLayout2 jPanel3Layout = new BoxLayout2();

	JPanel scanPanel = new JPanel();

	VerticalFlowLayout mainPanelLayout = new VerticalFlowLayout();

	JPanel stripPanel = new JPanel();

	VerticalFlowLayout scanPanelLayout = new VerticalFlowLayout();

	JCheckBox checkScanComments = new JCheckBox();

	JCheckBox checkScanURLs = new JCheckBox();

	JCheckBox checkScanMeta = new JCheckBox();

	JCheckBox checkScanScript = new JCheckBox();

	JLabel scanElementsLabel = new JLabel();

	JLabel stripElementsLabel = new JLabel();

	VerticalFlowLayout stripPanelLayout = new VerticalFlowLayout();

	JCheckBox checkStripScript = new JCheckBox();

	JCheckBox checkStripApplets = new JCheckBox();

	JCheckBox checkStripActiveX = new JCheckBox();

	/**
	 * Its meaning is the reverse of the stored StripFlash attribute: ticked means StripFlash is
	 * "0". It is enabled only while checkStripActiveX is ticked.
	 */
	JCheckBox checkDontStripFlash = new JCheckBox();

	/**
	 * Constructor
	 * 
	 * @param frame
	 * @param title
	 * @param modal
	 * @param res
	 * @param configNode
	 */
	public SettingsDialog(Frame frame, String title, boolean modal, ResourceBundle res,
			AbstractSettings configNode)
	{
		super(frame, title, modal, configNode);

		// The passed bundle must be a ShortcutResourceBundle, because jbInit relies on its
		// mnemonic helpers. Otherwise the cast throws ClassCastException here, outside the try
		// block, and construction fails.
		this.res = (lanrafen.ShortcutResourceBundle) res;
		try
		{
			jbInit(); // note - must initialise layout before
						// extraInit AbstractEdit is called
			extraInit();

			setupKeyMappingsToActions();

			// Runs after jbInit, so the help pane already holds its button and the "use global"
			// checkbox when its height is fixed.
			AbstractSettingsDialog.fixPanelHeight(helpPane);

		}
		catch (Exception e)
		{
			// Any exception from setup is only printed, so the caller still gets a dialog object,
			// which may be partly built.
			e.printStackTrace();
		}
	}

	/**
	 * Action command that marks F1 keyboard actions, so actionPerformed can tell them apart from
	 * checkbox events.
	 */
	static final String KEYPRESS_HELP = "Help_Key";

	/**
	 * sets the keyboard mappings to the various actions of the form
	 */
	private void setupKeyMappingsToActions()
	{
		KeyStroke keyStroke;
		int modifier = 0;// nothing

		// The third argument makes the stroke fire when F1 is released, and only with no modifier
		// keys held.
		keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F1, modifier, true);
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT fires the action whenever the focused component lies
		// inside this pane. Registering the same stroke on both panes covers focus in either the
		// help area or the OK/Cancel area.
		helpPane.registerKeyboardAction(this, KEYPRESS_HELP, keyStroke,
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		okCancelPane.registerKeyboardAction(this, KEYPRESS_HELP, keyStroke,
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

	}

	/**
	 * Listener for the VK_F1 key-stroke
	 * 
	 * @param e
	 *            indicates which action has been registered
	 */
	public void actionPerformed(ActionEvent e)
	{

		// This listener receives both F1 keyboard actions and events from checkStripActiveX, which
		// jbInit registers. The two checks are independent, so each event is tested against both.
		if (e.getActionCommand().compareTo(KEYPRESS_HELP) == 0)
		{
			helpButton_actionPerformed();
		}

		// enable or disable the "Flash" checkbox if RemoveActiveX is selected
		if( e.getSource() == checkStripActiveX ) {
			// Keeps the Flash option usable only while ActiveX stripping is on. For example,
			// unticking ActiveX greys out "don't strip Flash".
			checkDontStripFlash.setEnabled(checkStripActiveX.isSelected());
		}
		
	}

	/**
	 * Load the data from the DOM into the GUI
	 */
	protected void loadData()
	{
		Object o = null;

		// set this to the actual settings Node we want to edit
		Node editNode = getEditNode();

		Element el = null;
		String sVisible;
		Node subNode;

		// Retrieve all data from the DOM and update the user interface

		// Load the state of the Comment Scanning checkbox
		subNode = DOMUtil.getAttrNode(getEditNode(), "ScanComments");
		// The attribute node must exist and be an Element, or the cast or the next call throws.
		// Per DOM, getAttribute returns an empty string when the attribute is absent, so a missing
		// visible attribute counts as visible.
		el = (Element) subNode;
		sVisible = el.getAttribute(XMLStrings.VISIBLE);

		if ((null != sVisible) && (sVisible.equals("0")))
		{
			// this attribute is hidden
			m_ScanCommentsVisible = false;
			// A hidden option keeps the checkbox's default unselected state, and its stored value
			// is never read.
			checkScanComments.setVisible(false);
		}
		else
		{
			m_ScanCommentsVisible = true;

			o = DOMUtil.getAttr(subNode, "value");

			if (o != null)
			{
				// Only "1" ticks the box, and any other stored value unticks it. An absent value
				// falls to the else branch and ticks it, so scanning defaults to on. For example,
				// "0" leaves the box unticked and no value ticks it.
				checkScanComments.setSelected(o.equals("1"));
			}
			else
			{
				checkScanComments.setSelected(true);
			}
		}

		// Load the state of whether we should scan sources and links for URLs
		subNode = DOMUtil.getAttrNode(getEditNode(), "ScanLinkURLs");
		el = (Element) subNode;
		sVisible = el.getAttribute(XMLStrings.VISIBLE);

		if ((null != sVisible) && (sVisible.equals("0")))
		{
			// this attribute is hidden
			m_ScanLinkURLsVisible = false;
			checkScanURLs.setVisible(false);
		}
		else
		{
			m_ScanLinkURLsVisible = true;

			o = DOMUtil.getAttr(subNode, "value");

			if (o != null)
			{
				// Only ScanLinkURLs is read here, although saving writes ScanSourceURLs to the
				// same state.
				checkScanURLs.setSelected(o.equals("1"));
			}
			else
			{
				checkScanURLs.setSelected(true);
			}
		}

		// Load whether meta-data is scanned
		subNode = DOMUtil.getAttrNode(getEditNode(), "ScanMetaData");
		el = (Element) subNode;
		sVisible = el.getAttribute(XMLStrings.VISIBLE);

		if ((null != sVisible) && (sVisible.equals("0")))
		{
			// this attribute is hidden
			m_ScanMetaDataVisible = false;
			checkScanMeta.setVisible(false);
		}
		else
		{
			m_ScanMetaDataVisible = true;

			o = DOMUtil.getAttr(subNode, "value");

			if (o != null)
			{
				checkScanMeta.setSelected(o.equals("1"));
			}
			else
			{
				checkScanMeta.setSelected(true);
			}
		}

		// Load whether content scripts are scanned.
		subNode = DOMUtil.getAttrNode(getEditNode(), "ScanScript");
		el = (Element) subNode;
		sVisible = el.getAttribute(XMLStrings.VISIBLE);

		if ((null != sVisible) && (sVisible.equals("0")))
		{
			// this attribute is hidden
			m_ScanScriptVisible = false;
			checkScanScript.setVisible(false);
		}
		else
		{
			m_ScanScriptVisible = true;

			o = DOMUtil.getAttr(subNode, "value");

			if (o != null)
			{
				checkScanScript.setSelected(o.equals("1"));
			}
			else
			{
				checkScanScript.setSelected(true);
			}
		}

		// Hide the Web Content Scanning panel when it is not needed anymore.
		if (!isContentScanningPanelVisible())
			scanPanel.setVisible(false);

		// Retrieve the stripping settings from the DOM and set the dialog's
		// GUI controls to what it says.
		o = DOMUtil.getNamedAttr(editNode, "StripScript");
		// Unlike the scan options, a missing strip attribute leaves its box unticked, so stripping
		// defaults to off.
		if (o != null)
			checkStripScript.setSelected((o.equals("1")) ? true : false);
		else
			checkStripScript.setSelected(false);

		o = DOMUtil.getNamedAttr(editNode, "StripApplets");
		if (o != null)
			checkStripApplets.setSelected((o.equals("1")) ? true : false);
		else
			checkStripApplets.setSelected(false);
		
		o = DOMUtil.getNamedAttr(editNode, "StripFlash");
		// The mapping is inverted: StripFlash "0" ticks "don't strip Flash", "1" unticks it, and a
		// missing value ticks it. So Flash is kept unless the node says to strip it.
		if (o != null)
			checkDontStripFlash.setSelected((o.equals("0")) ? true : false);
		else
			checkDontStripFlash.setSelected(true);
		
		o = DOMUtil.getNamedAttr(editNode, "StripActiveX");
		if (o != null)
		{
			checkStripActiveX.setSelected( (o.equals("1")) ? true : false);
		}
		else
		{
			// default value
			checkStripActiveX.setSelected(false);
		}

		// Must run after checkStripActiveX is loaded: enableControls, reached through
		// loadGlobalState, reads that box to decide whether the Flash checkbox is enabled.
		loadGlobalState();
	}

	public boolean isContentScanningPanelVisible()
	{
		// Returns true only when two conditions hold: the settings node's parent belongs to the
		// "Content Settings" policy, and at least one scan option was found visible. Before
		// loadData runs, all four flags are false, so the result is false.
		Node pNode = getSettings().getDOMNode().getParentNode();

		if (DOMUtil.isSettingsInPolicy(pNode, "Content Settings")
				&& (m_ScanCommentsVisible || m_ScanLinkURLsVisible || m_ScanMetaDataVisible || m_ScanScriptVisible))
		{
			return true;
		}

		return false;
	}

	/**
	 * Show the dialog on the screen
	 */
	public void show()
	{
		super.show();
	}

	/**
	 * Check if the controls hold valid data, if so, then update the DOM with
	 * the data. This is called only if OK is pressed.
	 */
	protected void saveAndValidate()
	{
		// Commits the edit node through the base class as it stands. Checkbox values reach the
		// node only through saveAndValidateSettings, which the OK handler calls.
		super.saveEditedNode();
	}

	/**
	 * Save the control data to the DOM
	 * 
	 * @return TRUE if data is valid
	 */
	boolean saveAndValidateSettings()
	{
		boolean bSuccess = true;

		// get the edit node
		Node editNode = getEditNode();

		// Every visible option is written from the checkbox's current selection as "1" or "0";
		// hidden scan options keep their stored value.
		if (m_ScanCommentsVisible)
		{
			if (checkScanComments.isSelected())
				DOMUtil.setAttrFromNode(editNode, "ScanComments", "1");
			else
				DOMUtil.setAttrFromNode(editNode, "ScanComments", "0");
		}

		if (m_ScanLinkURLsVisible)
		{
			// One checkbox drives two attributes: ScanLinkURLs and ScanSourceURLs are always
			// written with the same value.
			if (checkScanURLs.isSelected())
			{
				DOMUtil.setAttrFromNode(editNode, "ScanLinkURLs", "1");
				DOMUtil.setAttrFromNode(editNode, "ScanSourceURLs", "1");
			}
			else
			{
				DOMUtil.setAttrFromNode(editNode, "ScanLinkURLs", "0");
				DOMUtil.setAttrFromNode(editNode, "ScanSourceURLs", "0");
			}
		}

		if (m_ScanMetaDataVisible)
		{
			if (checkScanMeta.isSelected())
				DOMUtil.setAttrFromNode(editNode, "ScanMetaData", "1");
			else
				DOMUtil.setAttrFromNode(editNode, "ScanMetaData", "0");
		}

		if (m_ScanScriptVisible)
		{
			if (checkScanScript.isSelected())
				DOMUtil.setAttrFromNode(editNode, "ScanScript", "1");
			else
				DOMUtil.setAttrFromNode(editNode, "ScanScript", "0");
		}

		// Strip options are written whatever their visibility, as "1" when ticked and "0"
		// otherwise.
		if( checkStripScript.isSelected() )
			DOMUtil.setAttrFromNode(editNode, "StripScript", "1");
		else
			DOMUtil.setAttrFromNode(editNode, "StripScript", "0");

		if( checkStripApplets.isSelected() )
			DOMUtil.setAttrFromNode(editNode, "StripApplets", "1");
		else
			DOMUtil.setAttrFromNode(editNode, "StripApplets", "0");

		if( checkStripActiveX.isSelected() )
			DOMUtil.setAttrFromNode(editNode, "StripActiveX", "1");
		else
			DOMUtil.setAttrFromNode(editNode, "StripActiveX", "0");
				
		// the checkbox means "don't strip", so the stored value is inverted
		if( checkDontStripFlash.isSelected() )
			DOMUtil.setAttrFromNode(editNode, "StripFlash", "0");
		else
			DOMUtil.setAttrFromNode(editNode, "StripFlash", "1");
				
		if (bSuccess)
		{
			// Commits the edit node only after every attribute above has been written into it.
			super.saveEditedNode();
		}
		return bSuccess;
	}

	/**
	 * Sets up the initial state for the "make global" checkbox
	 */
	void loadGlobalState()
	{
		// Ticks the box when the settings currently point at a global definition, and then greys
		// out the individual options to match.
		if (getSettings().isGlobalReference())
		{
			checkGlobal.setSelected(true);
		}
		else
		{
			checkGlobal.setSelected(false);
		}

		enableControls(!checkGlobal.isSelected());

		// set the global name
		checkGlobal.setText(res.getFilteredString("use_Global") + getSettings().getGlobalName());
		// The label is the resource text followed by the global settings' name, so the checkbox
		// names the global definition it would use.
		checkGlobal.setMnemonic(res.getMneumonic("use_Global"));

	}

	/**
	 * Called when the "Make Global" checkbox is selected
	 */
	void checkGlobal_actionPerformed()
	{
		// Only switches the enabled state of the controls. Nothing reaches the DOM until OK is
		// pressed.
		enableControls(!checkGlobal.isSelected());
	}

	protected void hideUseGlobalButton()
	{
		checkGlobal.setVisible(false);
	}

	/**
	 * Enable or disable the controls; they are disabled while the global
	 * setting is used
	 */
	private void enableControls(boolean enable)
	{
		// Each option checkbox follows the flag, except the Flash box.
		checkScanComments.setEnabled(enable);
		checkScanURLs.setEnabled(enable);
		checkScanMeta.setEnabled(enable);
		checkScanScript.setEnabled(enable);
		checkStripScript.setEnabled(enable);
		checkStripApplets.setEnabled(enable);

		checkStripActiveX.setEnabled(enable);
		// The Flash box is enabled only when both the flag is true and ActiveX is ticked. For
		// example, enable=true with ActiveX unticked still leaves it disabled.
		if(checkStripActiveX.isSelected())
			checkDontStripFlash.setEnabled(enable);
		else
			checkDontStripFlash.setEnabled(false);
	}

	/**
	 * Called when the "Cancel" button is selected
	 */
	void cancelButton_actionPerformed()
	{
		// Records the cancelled result before the window is disposed.
		okPressed(false);
		dispose();
	}

	/**
	 * Called when the "OK" button is selected
	 */
	void okButton_actionPerformed()
	{
		boolean success = true;
		// When global is ticked, the edited checkbox values are discarded and the settings become
		// a reference to the global ones. success stays true, so the dialog closes.
		if (!checkGlobal.isSelected())
		{
			success = saveAndValidateSettings();
		}
		else
		{
			super.setToGlobalRef();
		}
		// The dialog closes and reports OK only when saving succeeded; otherwise it stays open.
		if (success)
		{
			okPressed(true);
			dispose();
		}
	}

	/**
	 * Called when the "Help" button is selected
	 */
	void helpButton_actionPerformed()
	{
		IApplicationHelper pHelper = getSettings().getApplicationHelper();
		// Help is silently skipped when the settings supply no application helper.
		if (pHelper != null)
			pHelper.doHelp("POLICYSTATEMENT/HTMLSETTINGS");

	}

	/**
	 * Set up the components of the dialog
	 */
	private void jbInit() throws Exception
	{
		// Builds the component tree once. The constructor calls it before extraInit and the key
		// mappings, which depend on these panels existing.
		horizontalStrut = Box.createHorizontalStrut(18);
		dlgBoxLayout.setAxis(BoxLayout.Y_AXIS);
		this.getContentPane().setLayout(contentPaneLayout);

		this.setTitle(res.getString("HTML_Settings")); //$NON-NLS-1$
		okButton.setMargin(new Insets(2, 7, 2, 7));
		okButton.setText(res.getString("OK")); //$NON-NLS-1$
		okButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				okButton_actionPerformed();
			}
		});
		cancelButton.setMargin(new Insets(2, 7, 2, 7));
		cancelButton.setText(res.getString("cancel")); //$NON-NLS-1$
		cancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cancelButton_actionPerformed();
			}
		});
		okCancelPane.setLayout(okCancelPaneLayout);
		scannerOrderPane.setLayout(scannerOrderPaneLayout);
		dosPane.setBorder(BorderFactory.createEtchedBorder());
		dosPane.setLayout(dosPaneLayout);
		helpPane.setLayout(gridBagLayout1);
		jPanel1.setLayout(jPanel1Layout);
		// The per-dialog help button is hidden when help is provided at policy level.
		helpButton.setVisible(!AbstractSettings.getPolicyLevelHelp());
		helpButton.setMaximumSize(new Dimension(16, 16));
		helpButton.setRequestFocusEnabled(false);
		helpButton.setDefaultCapable(false);
		helpButton.setMnemonic('0');
		helpButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				helpButton_actionPerformed();
			}
		});
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setResizable(false);
		// Forces the dialog to be modal, whatever modal value the constructor received.
		this.setModal(true);
		upDownPanel.setLayout(upDownPanelLayout);
		tablePane.setLayout(tablePaneLayout);
		tablePane.setBackground(Color.white);
		tablePane.setBorder(BorderFactory.createLoweredBevelBorder());
		buttonPanel.setBorder(BorderFactory.createEtchedBorder());
		// Allows the help pane any width but caps its height at 16 pixels, the size given to the
		// help button.
		helpPane.setMaximumSize(new Dimension(2147483647, 16));
		checkGlobal.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				checkGlobal_actionPerformed();
			}
		});
		mainPanel.setLayout(mainPanelLayout);
		upDownPanelLayout.setHgap(0);
		tablePaneLayout.setHgap(0);
		tablePaneLayout.setVgap(0);
		scannerOrderPaneLayout.setHgap(5);
		jPanel3.setLayout(jPanel3Layout);
		// Tab from the "use global" checkbox moves straight to the OK button.
		checkGlobal.setNextFocusableComponent(okButton);
		scanPanel.setBorder(BorderFactory.createEtchedBorder());
		scanPanel.setLayout(scanPanelLayout);
		mainPanelLayout.setHgap(0);
		mainPanelLayout.setVgap(0);
		mainPanelLayout.setVerticalFill(true);
		stripPanelLayout.setVgap(0);
		stripPanel.setBorder(BorderFactory.createEtchedBorder());
		stripPanel.setLayout(stripPanelLayout);
		// Each checkbox takes its text, mnemonic key and underlined character position from the
		// same resource key.
		checkScanComments.setText(res.getFilteredString("ScanComments"));
		checkScanComments.setMnemonic(res.getMneumonic("ScanComments"));
		checkScanComments.setDisplayedMnemonicIndex(res.getMnemonicPos("ScanComments"));
		checkScanURLs.setText(res.getFilteredString("ScanLinkURLs"));
		checkScanURLs.setMnemonic(res.getMneumonic("ScanLinkURLs"));
		checkScanURLs.setDisplayedMnemonicIndex(res.getMnemonicPos("ScanLinkURLs"));
		checkScanMeta.setText(res.getFilteredString("ScanMetaData"));
		checkScanMeta.setMnemonic(res.getMneumonic("ScanMetaData"));
		checkScanMeta.setDisplayedMnemonicIndex(res.getMnemonicPos("ScanMetaData"));
		checkScanScript.setText(res.getFilteredString("ScanScript"));
		checkScanScript.setMnemonic(res.getMneumonic("ScanScript"));
		checkScanScript.setDisplayedMnemonicIndex(res.getMnemonicPos("ScanScript"));
		scanElementsLabel.setText(res.getString("ScanElements"));
		stripElementsLabel.setText(res.getString("StripElements"));
		checkStripScript.setText(res.getFilteredString("RemoveScript"));
		checkStripScript.setMnemonic(res.getMneumonic("RemoveScript"));
		checkStripScript.setDisplayedMnemonicIndex(res.getMnemonicPos("RemoveScript"));
		checkStripApplets.setText(res.getFilteredString("RemoveApplets"));
		checkStripApplets.setMnemonic(res.getMneumonic("RemoveApplets"));
		checkStripApplets.setDisplayedMnemonicIndex(res.getMnemonicPos("RemoveApplets"));
		checkStripActiveX.setText(res.getFilteredString("RemoveActiveX"));
		checkStripActiveX.setMnemonic(res.getMneumonic("RemoveActiveX"));
		checkStripActiveX.setDisplayedMnemonicIndex(res.getMnemonicPos("RemoveActiveX"));
		checkDontStripFlash.setText(res.getFilteredString("DontRemoveFlash"));
		checkDontStripFlash.setMnemonic(res.getMneumonic("DontRemoveFlash"));
		checkDontStripFlash.setDisplayedMnemonicIndex(res.getMnemonicPos("DontRemoveFlash"));
		scanPanelLayout.setVgap(0);
		// Both cells have weightx 1.0, so the spare width is split between them. The "use global"
		// checkbox sits left in column 0 and the help button sits right in column 1, each with
		// extra internal height.
		helpPane.add(helpButton, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 7), 0, 12));
		helpPane.add(checkGlobal, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 7, 0, 0), 0, 10));
		helpButton.setBorder(BorderFactory.createLineBorder(Color.black));
		helpButton.setMinimumSize(new Dimension(16, 16));
		helpButton.setPreferredSize(new Dimension(16, 16));
		helpButton.setBorderPainted(false);
		helpButton.setFocusPainted(false);
		helpButton.setIcon(getHelpIcon());
		okCancelPane.add(buttonPanel, null);
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
		// OK/Cancel goes at the bottom, the help and global row at the top, and the option panels
		// fill the centre.
		this.getContentPane().add(okCancelPane, BorderLayout.SOUTH);
		this.getContentPane().add(helpPane, BorderLayout.NORTH);
		this.getContentPane().add(mainPanel, BorderLayout.CENTER);
		// The main panel stacks the scan panel above the strip panel. loadData may hide the scan
		// panel.
		mainPanel.add(scanPanel, null);
		scanPanel.add(scanElementsLabel, null);
		scanPanel.add(checkScanComments, null);
		scanPanel.add(checkScanURLs, null);
		scanPanel.add(checkScanMeta, null);
		scanPanel.add(checkScanScript, null);
		mainPanel.add(stripPanel, null);
		stripPanel.add(stripElementsLabel, null);
		stripPanel.add(checkStripScript, null);
		stripPanel.add(checkStripApplets, null);
		
		// Holder that keeps the ActiveX checkbox on top and the Flash row below it, so the two
		// read as one group.
		JPanel tmp = new JPanel();
		BorderLayout tmpLayout = new BorderLayout();  
		tmpLayout.setVgap(0);
		tmp.setLayout(tmpLayout);
		// The dialog itself handles ActiveX clicks in actionPerformed, which toggles the Flash
		// checkbox.
		checkStripActiveX.addActionListener(this);
		tmp.add(checkStripActiveX,BorderLayout.NORTH);
		
		// indented "Flash" checkbox below the ActiveX checkbox
		JPanel pl = new JPanel();
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setVgap(0);
		flowLayout.setAlignment(FlowLayout.LEFT);
		pl.setLayout(flowLayout);
		pl.setBorder(BorderFactory.createEmptyBorder());
		// A blank label placed before the Flash checkbox in the flow row, to offset it from the
		// left edge.
		JLabel l = new JLabel();
		l.setSize(60,10);
		pl.add(l,null);
		pl.add(checkDontStripFlash,null);
		tmp.add(pl,BorderLayout.CENTER);

		stripPanel.add(tmp, null);

		// Pressing Enter in the dialog triggers OK.
		this.getRootPane().setDefaultButton(okButton);
		// Sizes the window from the components' preferred sizes, so it has to come after every
		// component has been added.
		pack();
	}
}
