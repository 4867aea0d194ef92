/*
 * Shows LAN address tables in a three-tab pane and moves enabled entries between the two LAN
 * tables and the bridge table to match the machine transparent settings. When Transparent and
 * TransparentBridge are both "1", startPanel enables only tab 2 and moves enabled LAN entries into
 * the bridge. Otherwise it enables tabs 0 and 1 and empties the bridge. Both helpers use the
 * tables and the list object that the base work area stores under LAN1, LAN2, BRIDGE and
 * LAN2Class. Cancel and stopPanel follow the same restore pattern as the other pages.
 */
package com.torvelia.webshield.panels.syswizard;

import com.torvelia.webshield.components.WSCellComboBox;
import com.torvelia.webshield.components.WSJTable;
import com.torvelia.webshield.components.WSLanAddressList;
import com.torvelia.webshield.components.WSNetObject;
import com.torvelia.webshield.components.WSTableModel;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.panels.WSBasePanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

public class WSSysWizard_4 extends WSBasePanel implements ActionListener
{
	private WSAppInterface		m_Application = null;
	private JButton				m_BackButton = null;
	private JButton				m_NextButton = null;
	private JButton				m_CancelButton = null;
	private JTabbedPane			m_TabbedPane = null;
	private WSCellComboBox		m_OpMode = null;
	private boolean				m_bStarted = false;
	private final String		m_strTRUE = "1";
	private final String		m_strFALSE = "0";
	private boolean				m_bCancelled = false;

	public void initPanel(	WSAppInterface application,
							WSUIAccess accessorTable )
	{
		m_Application = application;
		super.initPanel( application, accessorTable );
	}

	public void startPanel()
	{
		super.startPanel();

		// Disable the application while this page is active.
		m_Application.setAppEnabled( false );

		m_BackButton = (JButton)getComponent("Back");
		m_NextButton = (JButton)getComponent("Next");
		m_CancelButton = (JButton)getComponent("Cancel");
		JLabel c4 = (JLabel)getComponent("C4");
		c4.setForeground(Color.red);
		m_bStarted = true;

		String strTransValue = getSettingsValue( "machine", "transparent", "Transparent" );
		String strBridgeValue = getSettingsValue( "machine", "transparent", "TransparentBridge" );
		// If either flag is missing, the tab pane is left as the base start produced it and
		// neither helper runs.
		if ( ( null != strTransValue ) && ( null != strBridgeValue ) )
		{
			Component comp = getComponent("LANS");
			if ( ( null != comp ) && ( comp instanceof JTabbedPane ) )
			{
				m_TabbedPane = (JTabbedPane)comp;
				// When both flags are "1", tabs 0 and 1 are disabled and tab 2 is enabled and
				// selected. Any other combination enables tabs 0 and 1, disables tab 2 and selects
				// tab 0.
				if ( strTransValue.equalsIgnoreCase( m_strTRUE ) )
				{
					if ( strBridgeValue.equalsIgnoreCase( m_strTRUE ) )
					{
						m_TabbedPane.setEnabledAt(0, false);
						m_TabbedPane.setEnabledAt(1, false);
						m_TabbedPane.setEnabledAt(2, true);
						copyLANSettingsToBridge();
						m_TabbedPane.setSelectedIndex(2);
					}
					else
					{
						m_TabbedPane.setEnabledAt(0, true);
						m_TabbedPane.setEnabledAt(1, true);
						m_TabbedPane.setEnabledAt(2, false);
						copyBridgeSettingsToLAN();
						m_TabbedPane.setSelectedIndex(0);
					}
				}
				else
				{
					m_TabbedPane.setEnabledAt(0, true);
					m_TabbedPane.setEnabledAt(1, true);
					m_TabbedPane.setEnabledAt(2, false);
					copyBridgeSettingsToLAN();
					m_TabbedPane.setSelectedIndex(0);
				}
			}
		}
	}

	public void stopPanel()
	{
		// In case we pressed cancel button, all our parameters will be restored
		// to the backup.
		if ( !m_bCancelled )
		{
			super.stopPanel();
		}

		// Whatever happens, re-enable the application.
		m_Application.setAppEnabled( true );
	}

	private void copyBridgeSettingsToLAN()
	{
		// All four work-area entries must be present, because a missing key yields null and the
		// getModel calls below then throw.
		Hashtable ht = getWorkArea();
		if ( null != ht )
		{
			WSJTable lan1 = (WSJTable)ht.get("LAN1");
			WSJTable lan2 = (WSJTable)ht.get("LAN2");
			WSJTable bridge = (WSJTable)ht.get("BRIDGE");
			WSLanAddressList lansClass = (WSLanAddressList)ht.get("LAN2Class");
			WSTableModel lan1Model = (WSTableModel)lan1.getModel();
			WSTableModel lan2Model = (WSTableModel)lan2.getModel();
			WSTableModel bridgeModel = (WSTableModel)bridge.getModel();

			// This step runs only when the bridge holds rows. It sets column 2 of row 0 in each
			// LAN table to the enabled marker and removes every bridge row. With an empty bridge
			// the tables stay unchanged, but the list state below is still reset.
			if ( bridgeModel.getRowCount() > 0 )
			{
				lan1Model.setValueAt( WSNetObject.g_strDisplayEnabled, 0, 2);
				lan2Model.setValueAt( WSNetObject.g_strDisplayEnabled, 0, 2);

				// Removing from the last row down keeps the remaining indexes valid. Counting up
				// would skip each row that slides into a removed slot.
				for ( int i = bridgeModel.getRowCount() - 1; i >= 0; i-- )
				{
					// Delete the entry from the bridge table.
					bridgeModel.RemoveRow( i );
				}
			}

			// Clear the all-disabled state and swap the enable/disable buttons.
			lansClass.m_bAllDisabled = false;
			lansClass.m_EnableButton.setVisible( false );
			lansClass.m_DisableButton.setVisible( true );

			// Let the list know about the change.
			lansClass.Changed();

			// Repaint and resize the columns of all tables.
			lan1.resizeAndRepaint();
			lan2.resizeAndRepaint();
			bridge.resizeAndRepaint();
		}
	}

	private void copyLANSettingsToBridge()
	{
		Hashtable ht = getWorkArea();
		if ( null != ht )
		{
			WSJTable lan1 = (WSJTable)ht.get("LAN1");
			WSJTable lan2 = (WSJTable)ht.get("LAN2");
			WSJTable bridge = (WSJTable)ht.get("BRIDGE");
			WSLanAddressList lansClass = (WSLanAddressList)ht.get("LAN2Class");
			WSTableModel lan1Model = (WSTableModel)lan1.getModel();
			WSTableModel lan2Model = (WSTableModel)lan2.getModel();
			WSTableModel bridgeModel = (WSTableModel)bridge.getModel();

			// The bridge is filled only when it is empty, so a later call finds rows and adds
			// nothing. Each LAN row whose column 2 equals the enabled marker, ignoring case, is
			// marked disabled and passed to the bridge through three AddItem calls, one each for
			// column 0, 1 and 2.
			if ( bridgeModel.getRowCount() == 0 )
			{
				for ( int i = 0; i < lan1Model.getRowCount(); i++ )
				{
					String strEntryStatus = (String)lan1Model.getValueAt(i, 2);
					// Column 2 must hold a non-null String in every row, or this comparison
					// throws.
					if ( strEntryStatus.equalsIgnoreCase( WSNetObject.g_strDisplayEnabled ) )
					{
						String ip1 = (String)lan1Model.getValueAt(i, 0);
						String ip2 = (String)lan1Model.getValueAt(i, 1);

						lan1Model.setValueAt( WSNetObject.g_strDisplayDisabled, i, 2);
						bridgeModel.AddItem( 0, ip1,  false );
						bridgeModel.AddItem( 1, ip2,  false );
						// The status passed is the value read before the row was disabled, so the
						// bridge receives the enabled marker. For example, LAN1 rows that are
						// enabled, disabled, enabled produce two sets of AddItem calls and leave
						// all three rows disabled.
						bridgeModel.AddItem( 2, strEntryStatus, true );
					}
				}

				for ( int j = 0; j < lan2Model.getRowCount(); j++ )
				{
					String strEntryStatus2 = (String)lan2Model.getValueAt(j, 2);
					if ( strEntryStatus2.equalsIgnoreCase( WSNetObject.g_strDisplayEnabled ) )
					{
						String ip3 = (String)lan2Model.getValueAt(j, 0);
						String ip4 = (String)lan2Model.getValueAt(j, 1);

						lan2Model.setValueAt( WSNetObject.g_strDisplayDisabled, j, 2);
						bridgeModel.AddItem( 0, ip3, false );
						bridgeModel.AddItem( 1, ip4, false );
						bridgeModel.AddItem( 2, strEntryStatus2, true );
					}
				}
			}

			// Set the all-disabled state and swap the enable/disable buttons.
			lansClass.m_bAllDisabled = true;
			lansClass.m_EnableButton.setVisible( true );
			lansClass.m_DisableButton.setVisible( false );

			// Let the list know about the change.
			lansClass.Changed();

			// Repaint and resize the columns of all tables.
			lan1.resizeAndRepaint();
			lan2.resizeAndRepaint();
			bridge.resizeAndRepaint();
		}
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
		if ( "Back".equalsIgnoreCase( actionEvent.getActionCommand() ) )
			getApplication().setPageContents( "com.torvelia.webshield.panels.syswizard", "WSSysWizard_3", null );

		if ( "Next".equalsIgnoreCase( actionEvent.getActionCommand() ) )
			getApplication().setPageContents( "com.torvelia.webshield.panels.syswizard", "WSSysWizard_5", null );

		if ( "Cancel".equalsIgnoreCase( actionEvent.getActionCommand() ) )
		{
			// Because the flag is set first, stopPanel skips the base stop handling once the
			// backups are restored.
			m_bCancelled = true;
			m_Application.restoreBackupDocuments();
			getApplication().setPageContents( "com.torvelia.webshield.panels.syswizard", "WSSysWizard_1", null );
		}
	}
}
