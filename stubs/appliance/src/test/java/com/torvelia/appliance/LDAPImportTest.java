package com.torvelia.appliance;

import static org.junit.Assert.*;
import static com.torvelia.appliance.StandInConsole.edt;
import static com.torvelia.appliance.StandInConsole.findAll;

import com.torvelia.webshield.WSMainApplet;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.panels.policygroups.WSPolicyGroupsList;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Import of the policy groups from the directory (WSGetLDAPIdentities) by the policy groups page
 * of the console logged on to the stand-in appliance, which answers with
 * data/wsadmin/WSGetLDAPIdentities.xml.
 */
public class LDAPImportTest
{
	private static WSMainApplet s_App;

	@BeforeClass
	public static void logOnToStandIn() throws Exception
	{
		s_App = StandInConsole.logOn("ldap-import", "wsadmin/WSGetLDAPIdentities.xml");
	}

	@AfterClass
	public static void logOff() throws Exception
	{
		StandInConsole.logOff();
	}

	@Test
	public void importReplacesTheGroupsWithTheDirectoryGroups() throws Exception
	{
		WSPolicyGroupsList page = new WSPolicyGroupsList();
		edt(() -> { s_App.setPageContents(page, null); return null; });
		SwingUtilities.invokeLater(() -> page.actionPerformed(new ActionEvent(page, ActionEvent.ACTION_PERFORMED, "TitleButton3")));
		JOptionPane confirm = null;
		for (int i = 0; i < 100 && null == confirm; i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && !findAll((JDialog) w, JOptionPane.class).isEmpty())
					confirm = findAll((JDialog) w, JOptionPane.class).get(0);
		JOptionPane yes = confirm;
		edt(() -> { yes.setValue(JOptionPane.YES_OPTION); return null; });

		String sales = "identities://Identities/Identity[@Name='Sales']/@Type";
		for (int i = 0; i < 150 && null == WSXmlUtils.getValueFromXPath(s_App.getDocuments(), sales); i++) Thread.sleep(100);
		assertEquals("ldap-imported", WSXmlUtils.getValueFromXPath(s_App.getDocuments(), sales));
		assertEquals(2, s_App.getDocument("identities").getElementsByTagName("Identity").getLength());
		assertTrue(edt(() -> null != button("DELETE.ldap-sales") && null == button("MODIFY.ldap-sales")));
	}

	private static AbstractButton button(String command)
	{
		for (AbstractButton b : findAll(s_App, AbstractButton.class))
			if (b.isShowing() && command.equals(b.getActionCommand())) return b;
		return null;
	}
}
