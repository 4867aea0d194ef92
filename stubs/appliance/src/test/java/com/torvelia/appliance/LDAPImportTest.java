package com.torvelia.appliance;

import static org.junit.Assert.*;
import static com.torvelia.appliance.StandInConsole.edt;
import static com.torvelia.appliance.StandInConsole.findAll;

import com.torvelia.webshield.WSMainApplet;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.panels.policygroups.WSPolicyGroupsAdd;
import com.torvelia.webshield.panels.policygroups.WSPolicyGroupsList;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;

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
		String sales = "identities://Identities/Identity[@Name='Sales']/@Type";
		importFromDirectory(new WSPolicyGroupsList());
		assertEquals("ldap-imported", WSXmlUtils.getValueFromXPath(s_App.getDocuments(), sales));
		assertEquals(2, s_App.getDocument("identities").getElementsByTagName("Identity").getLength());
		assertTrue(edt(() -> null != button("DELETE.ldap-sales") && null == button("MODIFY.ldap-sales")));
	}

	@Test
	public void aGroupNamedLikeOneTheImportReplacedIsAdded() throws Exception
	{
		Element old = s_App.getDocument("identities").createElement("Identity");
		old.setAttribute("Name", "Replaced");
		old.setAttribute("Id", "replaced");
		WSXmlUtils.selectSingleNode(s_App.getDocument("identities").getDocumentElement(), "//Identities").appendChild(old);
		WSPolicyGroupsList list = new WSPolicyGroupsList();
		importFromDirectory(list);
		edt(() -> { list.actionPerformed(new ActionEvent(list, ActionEvent.ACTION_PERFORMED, "TitleButton1")); return null; });
		WSPolicyGroupsAdd page = StandInConsole.waitFor(() -> (WSPolicyGroupsAdd) findAll(s_App, JButton.class).stream()
			.flatMap(b -> List.of(b.getActionListeners()).stream()).filter(l -> l instanceof WSPolicyGroupsAdd).findFirst().orElse(null));
		edt(() -> { ((JTextField) page.getComponent("PolicyName")).setText("Replaced"); ((JList) page.getComponent("Criteria")).setSelectedIndex(5); return null; });
		SwingUtilities.invokeLater(() -> page.actionPerformed(new ActionEvent(page, ActionEvent.ACTION_PERFORMED, "Add")));
		JDialog rule = StandInConsole.waitFor(() -> dialogWith(JTextField.class));
		edt(() -> { findAll(rule, JTextField.class).get(0).setText("*@replaced.example.com"); return null; });
		SwingUtilities.invokeLater(() -> findAll(rule, JButton.class).stream().filter(b -> "OK".equals(b.getText())).findFirst().get().doClick());
		StandInConsole.waitFor(() -> rule.isShowing() ? null : rule);
		SwingUtilities.invokeLater(() -> page.actionPerformed(new ActionEvent(page, ActionEvent.ACTION_PERFORMED, "TitleButton1")));
		// refused as "already exists" while the list kept the names from before the import
		StandInConsole.waitFor(() -> WSXmlUtils.getValueFromXPath(s_App.getDocuments(), "identities://Identities/Identity[@Name='Replaced']/@Id"));
	}

	/** Shows the list page, presses "Import from directory", confirms, and waits until the imported groups replace the document. */
	private static void importFromDirectory(WSPolicyGroupsList page) throws Exception
	{
		Object before = s_App.getDocument("identities");
		edt(() -> { s_App.setPageContents(page, null); return null; });
		SwingUtilities.invokeLater(() -> page.actionPerformed(new ActionEvent(page, ActionEvent.ACTION_PERFORMED, "TitleButton3")));
		JOptionPane yes = findAll(StandInConsole.waitFor(() -> dialogWith(JOptionPane.class)), JOptionPane.class).get(0);
		edt(() -> { yes.setValue(JOptionPane.YES_OPTION); return null; });
		for (int i = 0; i < 150 && before == s_App.getDocument("identities"); i++) Thread.sleep(100);
	}

	/** The first showing dialog that holds a component of this type, or null. */
	private static JDialog dialogWith(Class<?> type)
	{
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && !findAll(w, type).isEmpty()) return (JDialog) w;
		return null;
	}

	private static AbstractButton button(String command)
	{
		for (AbstractButton b : findAll(s_App, AbstractButton.class))
			if (b.isShowing() && command.equals(b.getActionCommand())) return b;
		return null;
	}
}
