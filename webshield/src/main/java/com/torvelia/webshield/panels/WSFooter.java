package com.torvelia.webshield.panels;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSNetUtils;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSImageResources;
import com.torvelia.webshield.common.utils.WSPrintUtils;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSBusyAnimation;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSProgressIndicator;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;
import com.torvelia.webshield.layout.WSButtonRowLayout;
import com.torvelia.webshield.ui.WSLookAndFeel;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.w3c.dom.Element;
import org.w3c.dom.traversal.NodeIterator;

/**
 * <code>WSFooter</code> Lower Status bar.
 */
public class WSFooter implements ActionListener,
WSCallbackAdminRequest {
	/**
	* The main panel for this footer
	*/
	private JPanel m_Panel = new JPanel();

	/**
	* The app interface for communication
	*/
	private WSAppInterface m_Application = null;

	/**
	* Image resource cache for this object
	*/
	private WSImageResources m_CachedImages = new WSImageResources();

	/**
	* String data cache for this object
	*/
	private WSStringResources m_GlobalStrings = null;

	/**
	 * The object we use for doing admin request operations
	 */
	private WSAdminRequest m_Request = null;

	/**
	 * The progress bar
	 */
	private WSBusyAnimation m_Progress = null;

	/**
	 * The progress text label
	 */
	private JLabel m_ProgressText = null;

	/**
	 * Print page button
	 */
	private JButton m_PrintButton = null;

	/**
	 * Logoff button
	 */
	private JButton m_LogOffButton = null;

	/**
	 * Apply button
	 */
	private JButton m_ApplyButton = null;

	/**
	 * Cancel button
	 */
	private JButton m_CancelButton = null;

	/**
	 * Cache IP address lists
	 */
	private Vector lastEth0Values = null;
	/**
	 * Address snapshots taken at init and after each completed save; TestForRestartChanges
	 * compares fresh lists against them position by position.
	 */
	private Vector lastEth1Values = null;
	private Vector lastIbr0Values = null;

	/**
      * XPath for getting Service Gateway mode flag
	 */
	private static final String m_BridgeModeXPath =
		"machine://Settings[@name='transparent']/Attr[@name='TransparentBridge']/@value";

	/**
      * XPath for getting IP hostname
	 */
	private static final String m_IPHostNameXPath =
		"machine://Settings[@name='network-settings']/Attr[@name='IPHostname']/@value";

	/**
      * XPath for getting IP domain name
	 */
	private static final String m_IPDomainNameXPath =
		"machine://Settings[@name='network-settings']/Attr[@name='IPDomainName']/@value";

	/**
      * XPath for getting Operation GUI Language
	 */
	private static final String m_OpGUILangXPath =
		"machine://Settings[@name='language']/Attr[@name='OperationLanguageGUI']/@value";

	/**
	* XPaths used for getting network information
	*/
	private static final String	m_IFaceXPath = "machine://NetObjectList[@name='";
	private static final String	m_IFaceNetXPath = "']/NetObject";
	private static final String	m_IFaceStateXPath = "State/@value";
	private static final String	m_IFaceAddrXPath = "Address/@value";

	/**
	 * XPaths used to test for network interface restart requirement
	 */
	private static final String m_IFaceAutoNegXPath = "']/AutoNegotiate/@value";
	private static final String m_IFaceSpeedXPath = "']/Speed/@value";
	private static final String m_IFaceDuplexXPath = "']/Duplex/@value";

	/**
	 * Cached Service Gateway Mode value for this object
	 */
	private String m_BridgeModeValue = null;

	/**
	 * Cached hostname for this object
	 */
	private String m_IPHostNameValue = null;

	/**
	 * Cached domain name for this object
	 */
	private String m_IPDomainNameValue = null;

	/**
	 * Cached Operation Language for this object
	 */
	private String m_OpGUILangValue = null;

	/**
	 * Cached Eth0 Auto Negotiation value for this object
	 */
	private String m_Eth0AutoNegValue = null;

	/**
	 * Cached Eth0 Nic Speed value for this object
	 */
	private String m_Eth0NicSpeedValue = null;

	/**
	 * Cached Eth0 Nic Duplex value for this object
	 */
	private String m_Eth0NicDuplexValue = null;

    /**
	 * Cached Eth1 Auto Negotiation value for this object
	 */
	private String m_Eth1AutoNegValue = null;

	/**
	 * Cached Eth1 Nic Speed value for this object
	 */
	private String m_Eth1NicSpeedValue = null;

	/**
	 * Cached Eth1 Nic Duplex value for this object
	 */
	private String m_Eth1NicDuplexValue = null;

	/**
	 * When we need to trigger a full restart or reboot, use the following IP Address
	 * as we reconnect.  This IP Address may or may not be the same as the IP Address
	 * we are currently connected to.
	 */
	private String m_strRestartIP	= "";

	/**
	 * Flag indicating if we need to restart the application
	 */
	private boolean	m_bRestartRequired = false;

	/**
	 * Flag indicating if we need to reboot the device.
	 */
	private boolean	m_bRebootRequired = false;

	/**
	 * Flag indicating if rules must be reloaded
	 */
	private boolean	m_bRulesReloadReq = false;

	/**
	 * Get the root component of the footer
	 * @return <b>java.awt.Component</b> - Root component
	 */
	public Component getContainer() {
		return m_Panel;
	}

	/**
	 * <p> Create the display contents and add them to the main page section
	 * @param appInterface A reference to the application interface object
	 */
	public void initPanel(WSAppInterface appInterface) {
		// Every other method relies on fields set here, so initPanel must run before any of them.
		m_Application = appInterface;

		//Save the admin request handle for later
		m_Request = m_Application.getAdminRequest();

		// This page does not use XML to define it

		double rows[][] = { { 10,						// Inset from left edge
							  24,						// Progress animation
							  5,						// Padding
							  TableLayout.FILL,			// Progress text
							  5,						// Padding
							  TableLayout.PREFERRED,	// Buttons
							  30, 						// Room for resize widget
			                } ,
			              { TableLayout.FILL,			// Room above
			    		    24,							// Footer row
			                TableLayout.FILL } };		// Room below
		// Components are placed by "column,row": column 1 is the animation, 3 the text, 5 the
		// buttons, all in row 1, the 24-pixel footer row.
		m_Panel.setLayout(new TableLayout(rows));

		// Create the objects.
		m_GlobalStrings = m_Application.getGlobalStrings();
		m_Progress = new WSBusyAnimation();
		m_ProgressText = new JLabel();
		m_PrintButton = new JButton(m_GlobalStrings.loadString("PRINT"));
		m_LogOffButton = new JButton(m_GlobalStrings.loadString("LOGOFF"));
		m_ApplyButton = new JButton(m_GlobalStrings.loadString("APPLY_ALL_CHANGES"));
		m_CancelButton = new JButton(m_GlobalStrings.loadString("CANCEL_ALL_CHANGES"));
		m_ProgressText.setForeground(Color.white);

		// Connect the action commands to it
		m_PrintButton.addActionListener(this);
		m_PrintButton.setActionCommand("PRINT");
		m_LogOffButton.addActionListener(this);
		m_LogOffButton.setActionCommand("LOGOFF");
		m_ApplyButton.addActionListener(this);
		m_ApplyButton.setActionCommand("APPLY");
		m_CancelButton.addActionListener(this);
		m_CancelButton.setActionCommand("CANCEL");

		// Create a panel to help us out with the buttons
		JPanel buttons = new JPanel(new WSButtonRowLayout(4, 5));
		buttons.add(m_ApplyButton, "0");
		buttons.add(m_CancelButton, "1");
		buttons.add(m_PrintButton, "2");
		buttons.add(m_LogOffButton, "3");
		buttons.setBackground(WSLookAndFeel.colorHeading);

		// Add the components to the section panel.  Order is important here
		m_Panel.add(m_Progress, "1,1");
		m_Panel.add(m_ProgressText, "3,1");
		m_Panel.add(buttons, "5,1");
		m_Panel.setBackground(WSLookAndFeel.colorHeading);

		// Set the visibility of the component as needed
		m_Progress.setVisible(false);
		// Both start hidden; ProgressCallback only reveals the text once something else has made
		// the animation visible.
		m_ProgressText.setVisible(false);

		// Cache the current Bridge Mode and Host Name
		m_BridgeModeValue = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(), m_BridgeModeXPath);
		// Snapshot of the settings as loaded; TestForRestartChanges compares the edited documents
		// against these values to decide on a restart.
		m_IPHostNameValue = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(), m_IPHostNameXPath);
		m_IPDomainNameValue = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(), m_IPDomainNameXPath);
		m_OpGUILangValue = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(), m_OpGUILangXPath);

		// Cache the current NIC auto negotiation settings
		m_Eth0AutoNegValue = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(),
			m_IFaceXPath + "eth0" + m_IFaceAutoNegXPath);
		// NIC speed, duplex and auto-negotiation snapshots; any later difference in these asks for
		// a reboot rather than a restart.
		m_Eth0NicSpeedValue = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(),
			m_IFaceXPath + "eth0" + m_IFaceSpeedXPath);
		m_Eth0NicDuplexValue = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(),
			m_IFaceXPath + "eth0" + m_IFaceDuplexXPath);

    // Cache the NIC config properties for eth1
    m_Eth1AutoNegValue = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(),
			m_IFaceXPath + "eth1" + m_IFaceAutoNegXPath);
    m_Eth1NicSpeedValue = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(),
			m_IFaceXPath + "eth1" + m_IFaceSpeedXPath);
    m_Eth1NicDuplexValue = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(),
			m_IFaceXPath + "eth1" + m_IFaceDuplexXPath);


		// Cache the current set of IP addresses
		cacheNetworkAddresses();
	}

	/**
	* Perform local cleanup for the page
	*/
	public void destroyPanel() {

		// Remove the action listener(s)
		m_PrintButton.removeActionListener(this);
		// Only the listeners are detached; the buttons and panel stay in place.
		m_LogOffButton.removeActionListener(this);
		m_ApplyButton.removeActionListener(this);
		m_CancelButton.removeActionListener(this);
	}

	/**
	 * Called by a controlling process so it can control the progress
	 * and status of the animation and text objects on the footer
	 * @return <b>WSProgressIndicator</b>Progress indicator object for
	 * the footer component.
	 */
	public WSProgressIndicator getProgressIndicator() {
		// A new wrapper on each call, but every wrapper drives the same animation and label.
		return new WSProgressIndicator(m_Progress, m_ProgressText);
	}

	/**
	 * Called by a controlling object to set the whether or not the
	 * footer buttons should be enabled.
	 * @param bEnabled <b>boolean</b> Set to true if the buttons
	 * should be enabled, false if they should be disabled.
	 * @param bIncludePrint <b>boolean</b> Set to true if the button state
	 * should also apply to the Print button.
	 */
	public void setButtonState(boolean bEnabled, boolean bIncludePrint)
	{
		// Log Off simply follows bEnabled here.
		setButtonState(bEnabled, bIncludePrint, false);
	}

	/**
	 * Called by a controlling object to set the whether or not the
	 * footer buttons should be enabled.
	 * @param bEnabled <b>boolean</b> Set to true if the buttons
	 * should be enabled, false if they should be disabled.
	 * @param bIncludePrint <b>boolean</b> Set to true if the button state
	 * should also apply to the Print button.
	 * @param bEnableLogOff <b>boolean</b> Set to true to prevent logoff button from beeing disabled.
	 */
	public void setButtonState(boolean bEnabled, boolean bIncludePrint,boolean bEnableLogOff )
	{
		// Set the Log Off button based on the main state
		m_LogOffButton.setEnabled(bEnabled || bEnableLogOff);

		// Always set apply and cancel based on the main state
		m_ApplyButton.setEnabled(bEnabled);
		// When bIncludePrint is false, Print keeps whatever state it already had.
		m_CancelButton.setEnabled(bEnabled);

		// Toggle the print button as well when requested
		if (bIncludePrint)
			m_PrintButton.setEnabled(bEnabled);
	}

	/**
	 * Overloaded from ActionListener to handle footer
	 * specific actions.
	 * @param ae An instance of ActionEvent.
	 */
	public void actionPerformed(ActionEvent ae) {
		// Commands are matched case-insensitively against the strings set in initPanel.
		String actionName = ae.getActionCommand();

		if ("PRINT".equalsIgnoreCase(actionName)) {
			// Print stays disabled while printing and is re-enabled afterwards, even when there is
			// no printable page.
			m_PrintButton.setEnabled(false);
			JComponent c = (JComponent)m_Application.getPrintablePage();
			if (null != c) {
				if (c instanceof JScrollPane) {
					JScrollPane scroll = (JScrollPane) c;
					// For a scroll pane, the viewport's view is printed rather than the pane
					// itself.
					JComponent comp = (JComponent) scroll.getViewport().getComponent(0);
					if (null != comp) {
						// We print the thing inside the scroll pane,
						// we can be considerably more limited in our control
						// of the appearance
						WSPrintUtils.print(comp);
					}
				}else{
					WSPrintUtils.print(c); // Print the page directly
				}
			}
			// Enable the print button (again)
			m_PrintButton.setEnabled(true);
		}
		// If the logoff button was pressed, deal with it
		else if ("LOGOFF".equalsIgnoreCase(actionName)) {
			// Check for the control key
			boolean bAlternateForm = ((ae.getModifiers() & ActionEvent.CTRL_MASK) != 0);

			// Present confirmation to the user
			int ret =
				JOptionPane.showConfirmDialog(
					WSMainFrame.getFrame(),
					m_Application.getGlobalStrings().loadString("CONFIRM_LOGOFF"),
					m_Application.getGlobalStrings().loadString("PLEASE_CONFIRM"),
					JOptionPane.YES_NO_OPTION);

			// Wait for them to confirm
			if (ret == JOptionPane.YES_OPTION) {
				// Perform the logout.  They have already confirmed
				m_Application.performLogout(false, bAlternateForm);
			}
		}

		// Otherwise, if they clicked apply, handle it
		else if ("APPLY".equalsIgnoreCase(actionName)) {
			// If the page is valid, do the change
			if (m_Application.isPageValid()) {
				// Present confirmation to the user
				int ret =
					JOptionPane.showConfirmDialog(
						WSMainFrame.getFrame(),
						m_Application.getGlobalStrings().loadString("CONFIRM_APPLY_ALL_CHANGES"),
						m_Application.getGlobalStrings().loadString("PLEASE_CONFIRM"),
						JOptionPane.YES_NO_OPTION);

				// Wait for them to confirm
				if (ret == JOptionPane.YES_OPTION) {
					// Disable the buttons
					setButtonState(false, true);
					// The menu is locked with the buttons so the page cannot change while the save
					// is under way.
					m_Application.setMenuEnabled(false);

					// Change the page contents on a local basis
					m_Application.savePageContents();

					// If the change caused something that requires us to reload stuff, do it now
					m_bRestartRequired = TestForRestartChanges();

					// If a restart was required, put up the caption and ask what to do
					if (m_bRestartRequired == true)
					{
						m_Application.setMenuEnabled(false);

                        // Gray the rest of the user interface of the application
						WSMainFrame.GrayUI();

						// Ask what to do
						String strCaption = m_Application.getGlobalStrings().loadString("PLEASE_CONFIRM");
						// m_bRebootRequired is set by TestForRestartChanges only for NIC setting
						// changes; it swaps the restart text for the reboot text.
						String strText = m_Application.getGlobalStrings().loadString("FULL_RESTART_REQUIRED");
						if (m_bRebootRequired == true)
							strText = m_Application.getGlobalStrings().loadString("FULL_REBOOT_REQUIRED");

						int retRestart = JOptionPane.showConfirmDialog(WSMainFrame.getFrame(), strText,
																strCaption, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

						// Un-gray the rest of the user interface of the application
						WSMainFrame.UnGrayUI();

						// If they said yes, show and save the restart page
						if (retRestart == JOptionPane.YES_OPTION)
						{
							// The restart page is shown before saving; passing this as the
							// callback means CompleteCallback does the logout and reconnect.
							m_Application.setPageContents("com.torvelia.webshield.panels", "WSRestart", null);
							m_Application.saveDocuments(m_bRestartRequired, true, m_Application.getAdminRequest(), this);
						}

						// Otherwise, unlock the UI
						else
						{
							// Declining leaves the local edits from savePageContents in place but
							// sends nothing, and unlocks the controls.
							setButtonState(true, true);
							m_Application.setMenuEnabled(true);
						}
					}
					else
					{
						// A false return unlocks the controls here; on true they stay locked until
						// CompleteCallback.
						if (m_Application.saveDocuments(m_bRestartRequired, true, m_Application.getAdminRequest(), this) == false)
						{
							setButtonState(true, true);
							m_Application.setMenuEnabled(true);
						}
					}
				}
			}
		}

		// Otherwise, if they clicked cancel, handle it
		else if ("CANCEL".equalsIgnoreCase(actionName)) {
			// Present confirmation to the user
			int ret =
				JOptionPane.showConfirmDialog(
					WSMainFrame.getFrame(),
					m_Application.getGlobalStrings().loadString("CONFIRM_CANCEL_ALL_CHANGES"),
					m_Application.getGlobalStrings().loadString("PLEASE_CONFIRM"),
					JOptionPane.YES_NO_OPTION);

			// Wait for them to confirm
			if (ret == JOptionPane.YES_OPTION) {
				// Disable the buttons
				setButtonState(false, true);

				// Tell the doc utilities to load a copy
				m_Application.loadDocuments();

				// Tell the application to release the page contents
				m_Application.setPageContents(null, null);

				// Re-enable the buttons
				setButtonState(true, true);
			}
		}
	}

	/**
	* Helper function to test if at least one IP from a known list is present in an active address array.
	* @param addressActive <b>InetAddress</b> - Array of active addresses
	* @param addressKnown <b>Vector</b> - List of known addresses
	*/
	private boolean testIfIPPresent(InetAddress[] addressActive, Vector addressKnown) {
		// Start with the false assumption
		boolean bResult = false;

		// If there is no active list, assume we don't have a match
		if (addressActive != null) {
			// Walk each entry in the known list
			Iterator i = addressKnown.iterator();
			// True when any known address matches any active one by case-insensitive text of
			// getHostAddress. A null active array or an empty known list gives false. The break
			// leaves only the inner loop, and the result stays true.
			while (i.hasNext()) {
				String addr = (String) i.next();

				// Try and find it in the active list
				for (int x = 0; x < addressActive.length; ++x) {
					// See if the address is present in the active list
					if (addr.equalsIgnoreCase(addressActive[x].getHostAddress())) {
						bResult = true;
						break;
					}
				}
			}
		}

		// Return our calculated result
		return bResult;
	}


	/**
	* Helper function to grab network addresses from the XML for a particular network object
	* @param objectName <b>String</b> Definition of the network object name for which to retrieve addresses
	* @return <b>Vector</b> of strings containing each IP address
	*/
	private Vector getNetworkAddresses(String objectName) {
		// Create a new instance of a vector
		Vector ipList = new Vector();

		// Iterate the values of the network object seeing if we have any active
		NodeIterator n =
			WSXmlUtils.getNodesFromXPath(
				m_Application.getDocuments(),
				m_IFaceXPath + objectName + m_IFaceNetXPath);
		if (null == n) {
			return ipList;
		}
		// Collects addresses only from NetObjects whose State is "on" (any case) and that have an
		// Address, in document order. The restart test relies on that order. If none match, the
		// list is empty.
		for (;;) {

			// Get an element.  Break if null
			Element e = (Element) n.nextNode();
			if (null == e) {
				break;
			}

			// See if the interface is active
			String strValue = WSXmlUtils.getValueFromXPath(e, m_IFaceStateXPath);
			// An entry with no State is skipped rather than treated as off.
			if (null == strValue) {
				continue;
			}

			// If the entry is active, add the address
			if (strValue.equalsIgnoreCase("on")) {
				strValue = WSXmlUtils.getValueFromXPath(e, m_IFaceAddrXPath);
				if (null != strValue) {
					ipList.add(strValue);
				}
			}
		}
		return ipList;
	}

	/**
	 * Update the cached address list.
	 */
	public void cacheNetworkAddresses() {
		// Cache the current IP addresses
		lastEth0Values = getNetworkAddresses("eth0");
		// ibr0 is cached as well because in bridge mode the restart address comes from it.
		lastEth1Values = getNetworkAddresses("eth1");
		lastIbr0Values = getNetworkAddresses("ibr0");

	}

	/**
	 * Helper function to determine if a string is contained in a vector
	 * @param v1 String to compare against vector
	 * @param v2 Vector to compare against string
	 * @return <b>boolean</b> True if a matching string is found
	 */
	private boolean findMatchingString(String v1, Vector v2)
	{
		// Exact, case-sensitive match; a null v1 never matches.
		Iterator it = v2.iterator();
		while (it.hasNext())
		{
			String v3 = (String) it.next();
			if (v3.equals(v1)) return true;
		}
		return false;
	}

	/**
	 * TestForRestartChanges
	 * Test if conditions would cause / force a stop/start or whole appliance reboot
	 * @return <b>boolean</b> Non-zero if restart is required
	 */
	private boolean TestForRestartChanges ()
	{
		// Once bWalkUpdate is set, every later check is skipped. The NIC checks come first, so a
		// NIC change always sets m_bRebootRequired. The flag is cleared on every call.
		boolean	bWalkUpdate = false;
		m_bRebootRequired = false;

		// Get the current host name and port from the base URL
		String strCurrentHostName;
		int CurrentPort;
		{
			strCurrentHostName = WSNetUtils.getHost(m_Application.getAPPCodeBase());
			// 443 is used when the code base names no port; -1 is also excluded later when
			// building the reconnect address.
			CurrentPort = WSNetUtils.getPort(m_Application.getAPPCodeBase(), 443);
		}

		// Get the active interfaces
		Vector eth0Current = getNetworkAddresses("eth0");
		Vector eth1Current = getNetworkAddresses("eth1");
		Vector ibr0Current = getNetworkAddresses("ibr0");

		// Test for changes in eth0 (external) auto-negotiation properties
		if (bWalkUpdate == false) {
			String strNew = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(),
				m_IFaceXPath + "eth0" + m_IFaceAutoNegXPath);
			// A missing new value (null) counts as a change.
			if (m_Eth0AutoNegValue.equals(strNew) == false) {
				bWalkUpdate = true;
				m_bRebootRequired = true;
			}
		}
		if (bWalkUpdate == false) {
			String strNew = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(),
				m_IFaceXPath + "eth0" + m_IFaceSpeedXPath);
			if (m_Eth0NicSpeedValue.equals(strNew) == false) {
				bWalkUpdate = true;
				m_bRebootRequired = true;
			}
		}
		if (bWalkUpdate == false) {
			String strNew = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(),
				m_IFaceXPath + "eth0" + m_IFaceDuplexXPath);
			if (m_Eth0NicDuplexValue.equals(strNew) == false) {
				bWalkUpdate = true;
				m_bRebootRequired = true;
			}
		}

		// Test for changes in eth1 (internal) auto-negotiation properties
		if (bWalkUpdate == false) {
			String strNew = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(),
				m_IFaceXPath + "eth1" + m_IFaceAutoNegXPath);
			if (m_Eth1AutoNegValue.equals(strNew) == false) {
				bWalkUpdate = true;
				m_bRebootRequired = true;
			}
		}
		if (bWalkUpdate == false) {
			String strNew = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(),
				m_IFaceXPath + "eth1" + m_IFaceSpeedXPath);
			if (m_Eth1NicSpeedValue.equals(strNew) == false) {
				bWalkUpdate = true;
				m_bRebootRequired = true;
			}
		}
		if (bWalkUpdate == false) {
			String strNew = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(),
				m_IFaceXPath + "eth1" + m_IFaceDuplexXPath);
			if (m_Eth1NicDuplexValue.equals(strNew) == false) {
				bWalkUpdate = true;
				m_bRebootRequired = true;
			}
		}

		// Test for differences in the cached verses newest addresses
		if (lastEth0Values.size() != eth0Current.size()
			|| lastEth1Values.size() != eth1Current.size()
			|| lastIbr0Values.size() != ibr0Current.size()) {
			// Checked first so that the positional loops below only index lists of equal length.
			bWalkUpdate = true;
		}
		if (bWalkUpdate == false) {
			for (int i = 0; i < lastEth0Values.size(); i++) {

				String s1 = (String) lastEth0Values.get(i);
				String s2 = (String) eth0Current.get(i);

				if (null == s1 || null == s2 || s1.equals(s2) == false) {
					bWalkUpdate = true;
					break;
				}
			}
		}
		if (bWalkUpdate == false) {
			for (int i = 0; i < lastEth1Values.size(); i++) {

				String s1 = (String) lastEth1Values.get(i);
				String s2 = (String) eth1Current.get(i);

				if (null == s1 || null == s2 || s1.equals(s2) == false) {
					bWalkUpdate = true;
					break;
				}
			}
		}
		if (bWalkUpdate == false) {
			for (int i = 0; i < lastIbr0Values.size(); i++) {

				String s1 = (String) lastIbr0Values.get(i);
				String s2 = (String) ibr0Current.get(i);

				if (null == s1 || null == s2 || s1.equals(s2) == false) {
					bWalkUpdate = true;
					break;
				}
			}
		}

		// Test for differences in host domain name/ip details
		if (bWalkUpdate == false) {
			// A host or domain name change forces a restart but not a reboot.
			String strHostName = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(), m_IPHostNameXPath);
			if (m_IPHostNameValue.equals(strHostName) == false) {
				bWalkUpdate = true;
			}
		}
		if (bWalkUpdate == false) {
			String strHostName = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(), m_IPDomainNameXPath);
			if (m_IPDomainNameValue.equals(strHostName) == false) {
				bWalkUpdate = true;
			}
		}
		// Test if the operation language has been changed
		if (bWalkUpdate == false)
		{
			String strOpLang = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(), m_OpGUILangXPath);
			// Policy pages are subclasses of WSPolicyConfig, so the current page's superclass name
			// identifies them.
			String strComponent = m_Application.getCurrentPageClass().getSuperclass().getName();

			// If it has, flag the rules for a manual reload.
			if (m_OpGUILangValue.equals(strOpLang) == false)
			{
				// On any other page a language change causes no restart; the rules are reloaded in
				// CompleteCallback once the save succeeds.
				m_bRulesReloadReq = true;
				if (strComponent.endsWith("WSPolicyConfig") == true)
				{
				/*  The current page is a policy page: restart instead of reloading the rules */
					m_bRulesReloadReq = false;
					bWalkUpdate = true;
				}
			}
		}

    // If the application has not been initialized, force a restart
    if ( (!bWalkUpdate) && (!m_Application.isInitialized()))
    {
        // An application that has not been initialised always takes the restart path.
        bWalkUpdate = true;
    }

    /* allocate strings to starting IP addresses */
		{
      // The reconnect address is worked out on every call, even when no restart follows. Bridge
      // mode "1" takes the first ibr0 address; otherwise the first eth0 address is used.
      String strBridgeMode = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(), m_BridgeModeXPath);
      String strInitialIP = null;

      // Get the current bridge mode
      if (strBridgeMode.equals("1"))
      {
        strInitialIP = ibr0Current.isEmpty() ? "" : (String) ibr0Current.get(0);
      }
      else
      {
        strInitialIP = eth0Current.isEmpty() ? "" : (String) eth0Current.get(0);
      }

      m_strRestartIP = strInitialIP;
		}

    /* if required, make string of the new IP address to use in the form  [ip:port]  (URL format) */
		if (bWalkUpdate == true)
		{
      /* append a non-default port so the address is suitable for the URL */
      if ((443 != CurrentPort && -1 != CurrentPort) && m_strRestartIP.length() > 0)
      {
        m_strRestartIP = m_strRestartIP + ":" + Integer.toString(CurrentPort);
      }
			// Dbg.
			if (WSMainFrame.debugHigh() == true) {
				System.out.println("Restart required - reconnecting using IP "+ m_strRestartIP);
			}
		}

		// Return our result
		return bWalkUpdate;

	}

	/**
	 * @see com.torvelia.webshield.interfaces.WSCallbackAdminRequest#DimeRecordCallback
	 */
	public void DimeRecordCallback(WSRequest req, WSDimeRecord DimeRec)
	{
		// Do something with the record here in derived
		System.out.println("WSFooter:DimeRecordCallback "+DimeRec.getId()+" len "+ DimeRec.getRecordPayloadLength());
	}

	/**
	 * @see com.torvelia.webshield.interfaces.WSCallbackAdminRequest#ProgressCallback
	 */
	public void ProgressCallback(WSRequest req, int nProgress, String
			strStatus)
	{
		// Show how much we have done
		if (null != strStatus) {
			System.out.println("WSFooter:ProgressCallback "+strStatus);
		} else {
			System.out.println("WSFooter:ProgressCallback ");
		}

		// The text label is shown only while the animation is already visible; this callback never
		// shows the animation itself.
		if (m_Progress.isVisible()) {
			m_ProgressText.setVisible(true);
		}

		m_Progress.stepProgress();

		if (null != strStatus) {
			m_Progress.setToolTipText(strStatus);
			m_ProgressText.setText(strStatus);
		}

	}

	/**
	 * @see com.torvelia.webshield.interfaces.WSCallbackAdminRequest#CompleteCallback
	 */
	public void CompleteCallback(WSRequest operation)
	{
		// Addresses and language are re-cached so the next Apply compares against what was just
		// saved.
		boolean reenableui = false;

		// Cache the current IP addresses
		cacheNetworkAddresses();

		// Get the operation language
		m_OpGUILangValue = WSXmlUtils.getValueFromXPath(m_Application.getDocuments(), m_OpGUILangXPath);

		// If we were restarting as a result of changes caused by this page,
		// firmly kill our request operation then log out, and set the new host name
		// value.
		if (m_bRestartRequired == true)
		{
			// On the restart path the request is marked aborted, the session is logged out and the
			// code base is pointed at the restart address. The controls stay locked.
			operation.m_bAborted = true;
			m_Application.performLogout(false, true);
			m_Application.setAPPCodeBase("https://"+ m_strRestartIP);
		}

		// If the operation was successful, un-gray out the UI
		else if (operation.isSuccessful())
		{
			// Only rules need to be reloaded at this level
			if (m_bRulesReloadReq)
			{
				// Rules are reloaded only after a successful save, and the flag is then cleared.
				m_Application.updateDocuments("rules");
			}
			reenableui = true;
			m_bRulesReloadReq = false;
		}

		// Otherwise, the operation failed, ask the user what they want to do.
		else
		{
			// Ask what to do
			String strCaption = m_Application.getGlobalStrings().loadString("OPERATION_FAILED");
			String strText = m_Application.getGlobalStrings().loadString("RETRY_OPERATION");

			int ret = JOptionPane.showConfirmDialog(WSMainFrame.getFrame(), strText, strCaption, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

			// If they do not want to retry, set the cancel state and unlock the user interface
			if (ret != JOptionPane.YES_OPTION)
			{
				// Only declining the retry aborts the operation and unlocks the UI. Choosing Yes
				// leaves everything locked and the operation not aborted.
				WSMainFrame.UnGrayUI();
				operation.m_bAborted = true;
				reenableui = true;
			}
		}

		if (reenableui == true) {

			// Disable the progress indicators display
			m_Progress.setVisible(false);
			m_ProgressText.setVisible(false);

			m_Application.setMenuEnabled(true);

			// Re-enable the button state
			setButtonState(true, true);
		}
	}
}
