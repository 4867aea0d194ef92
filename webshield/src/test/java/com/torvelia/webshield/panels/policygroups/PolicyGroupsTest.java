/*
 * Exercises the policy group pages of the demo console by writing groups and policies straight
 * into the console's identities and smtp documents and then driving the pages and their dialogs.
 * Helpers build Identity elements with CDATA rules and smtp PolicyStatements that point at them,
 * and each test then opens the list page so it renders them. Because pages listen to their own
 * buttons, current finds a page object through those listeners. Dialog answers are set up with
 * answer and say before actLater fires the command, and answered waits until they were used. One
 * logOn serves all tests, so documents one test changes are what the next one sees.
 */
package com.torvelia.webshield.panels.policygroups;

import static com.torvelia.webshield.panels.DemoConsole.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torvelia.webshield.common.utils.WSPolicyGroupsHelper;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSCollapsablePanel;
import com.torvelia.webshield.components.WSListOfLists;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

/**
 * The policy group pages on the demo console: the list page over identities, creating and
 * modifying a group through the rule dialogs, deleting one or all groups with the policies that use
 * them, and the directory servers page.
 */
public class PolicyGroupsTest {

    @BeforeClass
    public static void start() throws Exception { logOn(); }

    @AfterClass
    public static void stop() throws Exception { logOff(); }

    /**
     * Every helper goes through this lookup, so reads after a page action see the console's
     * current identities document.
     */
    static Element identities() {
        return (Element) WSXmlUtils.selectSingleNode(app.getDocument("identities").getDocumentElement(), "//Identities");
    }

    static Element group(String id) {
        // The id is put between single quotes as it is, so the ids used here hold no quote.
        return (Element) WSXmlUtils.selectSingleNode(identities(), "Identity[@Id='" + id + "']");
    }

    /**
     * Type is set only when given, and each rule becomes its own Rule with a CDATA body;
     * addGroup("t-list", "Listed", "One", null, rule) yields a group with one Rule and no Type,
     * appended after the existing groups.
     */
    static Element addGroup(String id, String name, String logic, String type, String... rules) {
        Document doc = identities().getOwnerDocument();
        Element e = doc.createElement("Identity");
        e.setAttribute("Name", name);
        e.setAttribute("Id", id);
        e.setAttribute("Logic", logic);
        if (null != type) e.setAttribute("Type", type);
        for (String r : rules) {
            Element rule = doc.createElement("Rule");
            rule.appendChild(doc.createCDATASection(r));
            e.appendChild(rule);
        }
        identities().appendChild(e);
        return e;
    }

    /**
     * Rule texts are returned in document order, which the create test compares as a list.
     */
    static List<String> rules(Element group) {
        List<String> out = new ArrayList<>();
        NodeIterator it = WSXmlUtils.selectMultiNode(group, "Rule");
        for (Node n; null != (n = it.nextNode()); ) out.add(WSXmlUtils.getElementCDATA((Element) n));
        return out;
    }

    /** A statement of the first smtp policy for the group, listed in that policy's Order. */
    static Element addPolicy(String id, String name) {
        Document smtp = app.getDocument("smtp");
        Element policy = (Element) WSXmlUtils.selectSingleNode(smtp.getDocumentElement(), "//Domain/Policies/Policy");
        Element order = (Element) WSXmlUtils.selectSingleNode(policy, "Order");
        if (null != order) {
            String value = order.getAttribute("value");
            order.setAttribute("value", value.isEmpty() ? id : value + "," + id);
        }
        Element statement = smtp.createElement("PolicyStatement");
        Element identity = smtp.createElement("Identity");
        identity.setAttribute("ID", id);
        identity.setAttribute("name", name);
        identity.setAttribute("type", "group");
        statement.appendChild(identity);
        policy.appendChild(statement);
        return statement;
    }

    /** The page object behind the page the console shows (it listens to its own buttons). */
    static <T> T current(Class<T> type) throws Exception {
        // Polled with waitFor because the page switch may not have finished; the first listener of
        // the wanted type is returned.
        return waitFor(() -> {
            for (JButton b : find(app.getCurrentPage(), JButton.class))
                for (ActionListener l : b.getActionListeners())
                    if (type.isInstance(l)) return type.cast(l);
            return null;
        });
    }

    /**
     * Checks commands of all buttons on the current page, which encode both the action and the
     * group id, as in MODIFY.t-list.
     */
    static boolean hasCommand(String command) {
        for (JButton b : find(app.getCurrentPage(), JButton.class))
            if (command.equals(b.getActionCommand())) return true;
        return false;
    }

    @Test
    public void listShowsEachGroupAndNoModifyForImportedOnes() throws Exception {
        // The imported group carries Type ldap-imported, which is what must take away its modify
        // button while keeping delete.
        addGroup("t-list", "Listed", "One", null, " (eto IS \"a@example.com\")");
        addGroup("t-imported", "Imported", "All", "ldap-imported", " (efrom IN \"sales\")");
        WSPolicyGroupsList page = open(new WSPolicyGroupsList());
        int groups = identities().getElementsByTagName("Identity").getLength();
        // One collapsable panel per Identity, so the count includes groups left by earlier tests.
        assertEquals(groups, find(page.getComponent("ContentsPanel"), WSCollapsablePanel.class).size());
        assertTrue(hasCommand("MODIFY.t-list"));
        assertTrue(hasCommand("DELETE.t-imported"));
        assertTrue(!hasCommand("MODIFY.t-imported"));
    }

    @Test
    public void ruleTypeIsNegatedOnlyByALeadingNot() throws Exception {
        WSPolicyGroupsHelper helper = new WSPolicyGroupsHelper(app);
        // The text contains NOT inside NOTIFY yet stays type 6; only the leading NOT turns it into
        // type 7.
        assertEquals(6, helper.getRuleType(" (eto IS \"NOTIFY@example.com\")"));
        assertEquals(7, helper.getRuleType("NOT (eto IS \"notify@example.com\")"));
    }

    /** Picks a rule type on the add page and answers its dialog. */
    static void addRule(WSPolicyGroupsAdd page, int type, String button, java.util.function.Consumer<java.awt.Window> fill) throws Exception {
        // The criteria index picks the rule dialog; the answer is set up before the Add command is
        // fired, so the dialog is answered when it appears.
        edt(() -> ((JList) page.getComponent("Criteria")).setSelectedIndex(type));
        CompletableFuture<List<String>> answers = answer(say(button, fill));
        actLater(page, "Add");
        answered(answers);
    }

    @Test
    public void createGroupWithARuleFromEachDialog() throws Exception {
        WSPolicyGroupsList list = open(new WSPolicyGroupsList());
        act(list, "TitleButton1");
        WSPolicyGroupsAdd page = current(WSPolicyGroupsAdd.class);
        waitFor(() -> app.getWorkspace().get("PolicyGroups.DirectoryGroups"));   // WSGetDirectoryGroups answered
        edt(() -> {
            ((JTextField) page.getComponent("PolicyName")).setText("Board");
            ((JRadioButton) page.getComponent("MatchOne")).setSelected(true);
        });
        // Indices 0, 5 and 10 give the three rules checked below, in this order; the chosen
        // "Employees" is stored lowercased.
        addRule(page, 0, "OK", w -> find(w, JList.class).get(0).setSelectedValue("Employees", false));
        addRule(page, 5, "OK", w -> find(w, JTextField.class).get(0).setText("*@board.example.com"));
        addRule(page, 10, "OK", w -> find(w, JTextField.class).get(0).setText("10.2.*.*"));
        // TitleButton1 saves the group and returns to the list page.
        act(page, "TitleButton1");
        assertEquals(WSPolicyGroupsList.class, app.getCurrentPageClass());

        Element board = (Element) WSXmlUtils.selectSingleNode(identities(), "Identity[@Name='Board']");
        assertNotNull(board);
        assertEquals("One", board.getAttribute("Logic"));
        assertTrue(board.getAttribute("Id").length() > 0);
        List<String> expected = new ArrayList<>();
        expected.add(" (efrom IN \"employees\")");
        expected.add("NOT (efrom IS \"*@board.example.com\")");
        expected.add(" (con TO \"10.2.*.*\")");
        assertEquals(expected, rules(board));
    }

    @Test
    public void modifyGroupChangesARuleAndRenamesItsPolicies() throws Exception {
        addGroup("t-auditors", "Auditors", "All", null, " (eto IS \"audit@example.com\")");
        Element statement = addPolicy("t-auditors", "Auditors");
        WSPolicyGroupsList list = open(new WSPolicyGroupsList());
        act(list, "MODIFY.t-auditors");
        WSPolicyGroupsAdd page = current(WSPolicyGroupsAdd.class);
        edt(() -> {
            ((JTextField) page.getComponent("PolicyName")).setText("Auditors 2");
            ((JList) page.getComponent("UserGroups")).setSelectedIndex(0);
        });
        CompletableFuture<List<String>> answers = answer(say("OK", w -> find(w, JTextField.class).get(0).setText("audit2@example.com")));
        actLater(page, "Modify");
        answered(answers);
        act(page, "TitleButton1");

        Element group = group("t-auditors");
        assertEquals("Auditors 2", group.getAttribute("Name"));
        assertEquals(" (eto IS \"audit2@example.com\")", rules(group).get(0));
        // Renaming the group must also rename the Identity of the policy statement that refers to
        // it.
        assertEquals("Auditors 2", ((Element) statement.getElementsByTagName("Identity").item(0)).getAttribute("name"));
    }

    @Test
    public void deleteGroupRemovesThePoliciesThatUseIt() throws Exception {
        addGroup("t-gone", "Gone", "All", null, " (efrom IS \"gone@example.com\")");
        Element statement = addPolicy("t-gone", "Gone");
        WSPolicyGroupsList list = open(new WSPolicyGroupsList());
        // Both confirmations are answered Yes, after which the group is gone and the statement
        // detached from its policy.
        CompletableFuture<List<String>> answers = answer(say("Yes"), say("Yes"));
        actLater(list, "DELETE.t-gone");
        answered(answers);
        waitFor(() -> null == group("t-gone"));
        assertNull(statement.getParentNode());
    }

    @Test
    public void deleteAllRemovesEveryGroupAndKeepsPoliciesWhenAsked() throws Exception {
        addGroup("t-kept", "Kept", "All", null, " (efrom IS \"kept@example.com\")");
        Element statement = addPolicy("t-kept", "Kept");
        WSPolicyGroupsList list = open(new WSPolicyGroupsList());
        // Yes then No removes every group but keeps the statement; the test detaches it itself
        // afterwards so later tests do not meet it.
        CompletableFuture<List<String>> answers = answer(say("Yes"), say("No"));
        actLater(list, "TitleButton4");
        answered(answers);
        waitFor(() -> 0 == identities().getElementsByTagName("Identity").getLength());
        assertNotNull(statement.getParentNode());
        statement.getParentNode().removeChild(statement);
    }

    @Test
    public void directoryServersPageAddsAServerAndForgetsTheDirectoryGroups() throws Exception {
        // Non-null values are placed first so that their clearing by the servers page can be seen.
        app.getWorkspace().put("PolicyGroups.DirectoryGroups", new Vector());
        app.getWorkspace().put("PolicyGroups.DirectoryGroupsIDs", new Vector());
        WSPolicyGroupsList list = open(new WSPolicyGroupsList());
        act(list, "TitleButton2");
        WSPolicyGroupsLDAPServers page = current(WSPolicyGroupsLDAPServers.class);
        assertNull(app.getWorkspace().get("PolicyGroups.DirectoryGroups"));

        WSListOfLists servers = (WSListOfLists) page.getComponent("LDAPServers");
        // The Add button is found by its text prefix.
        JButton add = find(servers, JButton.class).stream().filter(b -> b.getText().startsWith("Add")).findFirst().get();
        String[] filter = new String[1];
        CompletableFuture<List<String>> answers = answer(say("OK", w -> {
            List<JTextField> fields = find(w, JTextField.class);   // Server, Port, BaseDN, GroupQuery, MemberQuery
            fields.get(0).setText("ldap3.example.com");
            fields.get(1).setText("636");
            // Choosing server type index 2 fills GroupQuery, which is read back after the choice.
            find(w, JComboBox.class).get(0).setSelectedIndex(2);
            filter[0] = fields.get(3).getText();
        }));
        // The Add press is queued with invokeLater so the server dialog cannot hold the test
        // thread.
        SwingUtilities.invokeLater(() -> servers.mouseReleased(new MouseEvent(add, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false)));
        answered(answers);
        assertEquals("(objectClass=posixGroup)", filter[0]);
        act(page, "TitleButton1");
        assertEquals(WSPolicyGroupsList.class, app.getCurrentPageClass());

        // The new server is found in the system settings by its Server value; its stored
        // ServerType and MemberQuery follow the chosen type.
        String server = "system://Settings[@name='ldap']/List[@name='LDAPServers']/List[Attr[@name='Server'][@value='ldap3.example.com']]";
        assertEquals("posixGroup", WSXmlUtils.getValueFromXPath(app.getDocuments(), server + "/Attr[@name='ServerType']/@value"));
        assertEquals("memberUid", WSXmlUtils.getValueFromXPath(app.getDocuments(), server + "/Attr[@name='MemberQuery']/@value"));
    }

    @Test
    public void doubleClickingTheServersWithNoneSelectedKeepsAddUsable() throws Exception {
        WSPolicyGroupsList list = open(new WSPolicyGroupsList());
        act(list, "TitleButton2");
        WSPolicyGroupsLDAPServers page = current(WSPolicyGroupsLDAPServers.class);
        WSListOfLists servers = (WSListOfLists) page.getComponent("LDAPServers");
        JTable table = find(servers, JTable.class).get(0);
        edt(() -> {
            table.clearSelection();
            // A double click with no row selected must leave Add enabled.
            servers.mouseClicked(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
        });
        assertTrue(find(servers, JButton.class).stream().filter(b -> b.getText().startsWith("Add")).findFirst().get().isEnabled());
        act(page, "TitleButton1");
    }

    @Test
    public void directoryServerTypeStillSetsTheFilterAfterARefusedOk() throws Exception {
        WSPolicyGroupsList list = open(new WSPolicyGroupsList());
        act(list, "TitleButton2");
        WSPolicyGroupsLDAPServers page = current(WSPolicyGroupsLDAPServers.class);
        WSListOfLists servers = (WSListOfLists) page.getComponent("LDAPServers");
        JButton add = find(servers, JButton.class).stream().filter(b -> b.getText().startsWith("Add")).findFirst().get();
        String[] filter = new String[1];
        // The first answer presses OK on the dialog as it opened; the second picks the type, reads
        // GroupQuery and cancels, so the filter is checked after a refused OK.
        CompletableFuture<List<String>> answers = answer(say("OK"), say("Cancel", w -> {
            find(w, JComboBox.class).get(0).setSelectedIndex(2);
            filter[0] = find(w, JTextField.class).get(3).getText();   // GroupQuery
        }));
        SwingUtilities.invokeLater(() -> servers.mouseReleased(new MouseEvent(add, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false)));
        answered(answers);
        act(page, "TitleButton1");
        assertEquals("(objectClass=posixGroup)", filter[0]);
    }
}
