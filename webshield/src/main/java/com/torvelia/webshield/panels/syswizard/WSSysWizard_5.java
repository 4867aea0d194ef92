/*
 * Runs the fifth wizard page, whose Next action fills an empty smtp anti-relay LocalDomains list
 * from the machine document's inside networks and then moves to WSSysWizard_6. The application is
 * disabled while the page is shown and re-enabled in stopPanel. Cancel restores the page-one
 * backups, returns there and skips the base stop handling.
 */
package com.torvelia.webshield.panels.syswizard;

import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.panels.WSBasePanel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

public class WSSysWizard_5 extends WSBasePanel implements ActionListener
{
	private WSAppInterface	m_Application = null;
	private JButton			m_BackButton = null;
	private JButton			m_NextButton = null;
	private JButton			m_CancelButton = null;
	private boolean			m_bCancelled = false;

	// Local Domains list in smtp document.
	private static final String LOCAL_DOMAINS_XPATH =
		"//Policy[@ID='base']/PolicyStatement/Settings[@name='antirelay']/List[@name='LocalDomains']";

	// Inside network addresses in machine document.
	private static final String INSIDE_NETWORKS_XPATH =
		"//NetObjectList[@name='InsideNetworks']/NetObject";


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
		JLabel c5 = (JLabel)getComponent("C5");
		c5.setForeground(Color.red);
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

	public void actionPerformed(ActionEvent actionEvent)
	{
		if ( "Back".equalsIgnoreCase( actionEvent.getActionCommand() ) )
			getApplication().setPageContents( "com.torvelia.webshield.panels.syswizard", "WSSysWizard_4", null );

		if ( "Next".equalsIgnoreCase( actionEvent.getActionCommand() ) )
		{
			// Fill an empty Local Domains list in smtp document from the inside networks.
			getUIBuilder().SaveComponentData();
			Document smtpDoc = m_Application.getDocument("smtp");
			Document machineDoc = m_Application.getDocument("machine");
			// If either document is missing, nothing is added, but the page still moves to
			// WSSysWizard_6.
			if ( ( null != smtpDoc ) && ( null != machineDoc ) )
			{
				Element localDomains = (Element)WSXmlUtils.selectSingleNode( smtpDoc, LOCAL_DOMAINS_XPATH );
				// A list that already has content is never touched. Under DOM rules any child
				// node, including a whitespace text node, counts and blocks the fill.
				if ( ( null != localDomains ) && !localDomains.hasChildNodes() )
				{
					// Names the entries and rises only when an entry is actually added, so the
					// names run 0, 1, 2 without gaps.
					int nNumberOfAttributes = 0;
					NodeIterator niNetObjects = WSXmlUtils.selectMultiNode( machineDoc, INSIDE_NETWORKS_XPATH );
					Element eNetObject = null;
					while ( null != ( eNetObject = (Element)niNetObjects.nextNode() ) )
					{
						Node insideAddr = WSXmlUtils.selectSingleNode( eNetObject, "Address/@value" );
						if ( null != insideAddr )
						{
							String type = eNetObject.getAttribute("type");
							String value = insideAddr.getNodeValue();
							// The element is created from the document that owns localDomains, so
							// appendChild accepts it.
							Element attr = localDomains.getOwnerDocument().createElement("Attr");
							attr.setAttribute( "name", "" + nNumberOfAttributes++ );
							// For example, a NetObject with type "t1" and Address "a", then one
							// with no Address, then type "t2" and Address "b" produce Attr
							// name="0" value="t1 a" and Attr name="1" value="t2 b". A missing type
							// attribute reads as empty, so the value then starts with a space.
							attr.setAttribute( "value", type + " " + value );
							localDomains.appendChild(attr);
						}
					}
				}
			}

			// After we make this update, go to the next page.
			getApplication().setPageContents( "com.torvelia.webshield.panels.syswizard", "WSSysWizard_6", null );
		}

		if ( "Cancel".equalsIgnoreCase( actionEvent.getActionCommand() ) )
		{
			m_bCancelled = true;
			m_Application.restoreBackupDocuments();
			getApplication().setPageContents( "com.torvelia.webshield.panels.syswizard", "WSSysWizard_1", null );
		}
	}
}
