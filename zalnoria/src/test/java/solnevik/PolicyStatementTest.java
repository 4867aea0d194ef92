/*
 * Builds solnevik.Settings panes the way the tree's container does and drives their toolbar
 * actions. These cover adding identity and aux-group statements, deleting and reordering them,
 * adding settings, editing rows, switching inheritance, and attaching time restrictions. Most
 * assertions read the second Policy element, whose Order attribute lists identity and aux-group
 * IDs separated by commas and is expected to follow every add, delete and reorder. Each
 * dialog-opening action runs on the event thread through modal; the test thread waits for windows
 * and clicks them, then result joins the action.
 */
package solnevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.FutureTask;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTree;

import lanrafen.DOMUtil;
import lanrafen.TimePicker;
import lanrafen.TimeRangeEdit;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Policy statements edited through solnevik.Settings as the tree's SettingsContainer sets it up. */
public class PolicyStatementTest extends SampleEditor {

    public PolicyStatementTest() throws Exception {}

    Element policy() {
        return (Element) policies.getElementsByTagName("Policy").item(1);     // the Domain's copy of the global policy
    }

    Element statement(int i) {
        // Statements are counted among the policy's PolicyStatement descendants in document order.
        return (Element) policy().getElementsByTagName("PolicyStatement").item(i);
    }

    Settings pane(Node node) throws Exception {
        // The pane is built and wired on the event thread, following the container's setup order,
        // with setDOMNode after the root documents, helper and listener.
        return onEdt(() -> {
            Settings s = new Settings();
            s.setUIConfig(config);
            s.setLocale(Locale.US);
            s.setParentPanel(new JPanel());
            s.setApplicationHelper(helper);
            s.setTreeListener(tree);
            s.setCodebase(null);
            s.setRootDocuments(policies, rules);
            s.setDOMNode(node, res);
            s.setInstanceData(null);
            return s;
        });
    }

    /** The row of the table showing this package; the time column's field when time is true. */
    lanrafen.naitableview.JNAIField cell(Settings s, String pkg, boolean time) {
        // Column 0 holds a SettingsField whose settings node's package attribute identifies the
        // row; time selects column 1 of that row instead, and no match throws AssertionError.
        for (int r = 0; r < s.m_tableModel.getRowCount(); r++) {
            SettingsField f = (SettingsField) s.m_tableModel.getValueAt(r, 0);
            if (pkg.equals(DOMUtil.getAttr(f.getSettingsNode(), "package")))
                return (lanrafen.naitableview.JNAIField) s.m_tableModel.getValueAt(r, time ? 1 : 0);
        }
        throw new AssertionError("no row " + pkg);
    }

    int rowOf(Settings s, String pkg) {
        // Returns the model row index, not the view index, by comparing the column-0 field by
        // identity with the one cell finds.
        for (int r = 0; r < s.m_tableModel.getRowCount(); r++)
            if (s.m_tableModel.getValueAt(r, 0) == cell(s, pkg, false))
                return r;
        return -1;
    }

    /** Picks the identity and aux group lists' entries and the template, then OK. */
    void addStatements(int identity, int auxGroup, int template) throws Exception {
        // The add action runs from a pane on the first Policy element, while the assertions read
        // the second; a negative index leaves that list unselected.
        Settings s = pane(policies.getElementsByTagName("Policy").item(0));
        FutureTask<Integer> dlg = modal(() -> { s.doToolbarAction(Settings.ADD_IDENTITY); return 0; });
        AddIdentityDialog add = await(AddIdentityDialog.class);
        List<JList> lists = find(add, JList.class);
        onEdt(() -> {
            if (identity >= 0)
                lists.get(0).setSelectedIndex(identity);
            if (auxGroup >= 0)
                lists.get(1).setSelectedIndex(auxGroup);
            find(add, JComboBox.class).get(0).setSelectedIndex(template);
            return null;
        });
        click(add, "OK");
        // Joining the action makes sure its document changes are complete before the caller
        // asserts.
        result(dlg);
    }

    @Test
    public void identityAndAuxGroupStatementsAreAddedFromTheGlobalPolicy() throws Exception {
        addStatements(1, 0, 0);                       // Support from identites.xml, Managers, "Mail Policy"
        Element support = statement(1), managers = statement(2);
        assertEquals("Support", ((Element) DOMUtil.getNode(support, "Identity")).getAttribute("name"));
        assertEquals("group", ((Element) DOMUtil.getNode(support, "Identity")).getAttribute("type"));
        assertEquals("AUX1", ((Element) DOMUtil.getNode(managers, "RefAuxGroup")).getAttribute("ID"));
        assertEquals("RefGlobalSettings", DOMUtil.locateNodeByAttribute(support, "RefGlobalSettings", "package", "antivirus").getNodeName());
        // The new identity ID2 and aux group AUX1 are appended after the existing ID1, in that
        // order.
        assertEquals("ID1,ID2,AUX1", ((Element) DOMUtil.getNode(policy(), "Order")).getAttribute("value"));
        assertTrue(calls.contains("RefreshSelectedNode"));
    }

    @Test
    public void statementCopiedFromATemplateKeepsItsRowsAndTakesTheAuxGroup() throws Exception {
        // An identity index of -1 selects no identity, so the only new statement is the aux group,
        // copied from template index 1.
        addStatements(-1, 0, 1);                      // Managers, based on Sales
        Element managers = statement(1);
        assertEquals("AUX1", ((Element) DOMUtil.getNode(managers, "RefAuxGroup")).getAttribute("ID"));
        assertNull(DOMUtil.getNode(managers, "Identity"));
        // The copied FormatSettings keeps its TR1 time-restriction reference, which shows that
        // rows come from the template.
        assertEquals("TR1", attrOf(DOMUtil.getNode(managers, "FormatSettings"), "RefTimeRestriction"));
        assertNotNull(DOMUtil.getNode(managers, "RefRule"));
    }

    static String attrOf(Node n, String child) {
        return ((Element) DOMUtil.getNode(n, child)).getAttribute("ID");
    }

    @Test
    public void deletedStatementLeavesTheOrder() throws Exception {
        Settings s = pane(statement(0));
        FutureTask<Integer> dlg = modal(() -> { s.doToolbarAction(Settings.DELETE_IDENTITY); return 0; });
        // Deleting asks for confirmation, and Yes goes ahead.
        click(awaitOptionPane(), "Yes");
        result(dlg);
        assertEquals(0, policy().getElementsByTagName("PolicyStatement").getLength());
        // Removing ID1 from an Order of "ID1" leaves an empty string.
        assertEquals("", ((Element) DOMUtil.getNode(policy(), "Order")).getAttribute("value"));
        assertTrue(calls.contains("RemoveCurrentNodeFromTree"));
    }

    @Test
    public void deletedStatementLeavesAnIdThatContainsItsId() throws Exception {
        ((Element) DOMUtil.getNode(policy(), "Order")).setAttribute("value", "ID10,ID1");
        Settings s = pane(statement(0));
        FutureTask<Integer> dlg = modal(() -> { s.doToolbarAction(Settings.DELETE_IDENTITY); return 0; });
        click(awaitOptionPane(), "Yes");
        result(dlg);
        assertEquals("ID10", ((Element) DOMUtil.getNode(policy(), "Order")).getAttribute("value"));
    }

    @Test
    public void editOpensTheRowSelectedInTheSortedTable() throws Exception {
        Settings s = pane(statement(0));
        lanrafen.naitableview.TableSorter sorter = (lanrafen.naitableview.TableSorter) s.m_TableViewPanel.getModel();
        // Sorting in descending order moves the allaria row, and the assertion below confirms its
        // view index now differs from its model index.
        int view = onEdt(() -> { sorter.setSortAscending(false); sorter.reSort(); return sorter.modelToView(rowOf(s, "allaria")); });
        assertTrue(view != rowOf(s, "allaria"));
        // The row is selected by view index, so the edit must map it back to the model to open
        // allaria's dialog; otherwise await fails.
        onEdt(() -> { find(s.getPanel(), javax.swing.JTable.class).get(0).changeSelection(view, 0, false, false); return null; });
        FutureTask<Integer> dlg = modal(() -> { s.doToolbarAction(Settings.EDIT_SETTINGS); return 0; });
        click(await(allaria.SettingsDialog.class), "Cancel");
        result(dlg);
    }

    @Test
    public void identitiesAreReordered() throws Exception {
        // A deep copy of the first statement, with its Identity ID changed to ID2, gives a second
        // statement, and Order is set to match.
        Element copy = (Element) statement(0).cloneNode(true);
        ((Element) DOMUtil.getNode(copy, "Identity")).setAttribute("ID", "ID2");
        policy().appendChild(copy);
        ((Element) DOMUtil.getNode(policy(), "Order")).setAttribute("value", "ID1,ID2");
        Settings s = pane(statement(0));
        FutureTask<Integer> dlg = modal(() -> { s.doToolbarAction(Settings.ORDER_IDENTITY); return 0; });
        IdentityOrderDialog order = await(IdentityOrderDialog.class);
        // listOrder_mouseReleased is called directly after selecting, as a mouse release on the
        // list would call it.
        onEdt(() -> { order.listOrder.setSelectedIndex(1); order.listOrder_mouseReleased(); return null; });
        click(order, "Move Up");
        click(order, "OK");
        result(dlg);
        // Moving the second entry up turns "ID1,ID2" into "ID2,ID1".
        assertEquals("ID2,ID1", ((Element) DOMUtil.getNode(policy(), "Order")).getAttribute("value"));
    }

    @Test
    public void settingsAreAddedToAStatement() throws Exception {
        Settings s = pane(statement(0));
        onEdt(() -> { find(s.getPanel(), javax.swing.JTable.class).get(0).changeSelection(0, 0, false, false); return null; });
        FutureTask<Integer> dlg = modal(() -> { s.doToolbarAction(Settings.ADD_SETTINGS); return 0; });
        JTree choices = find(await(talrenix.SettingsPropertyDialog.class), JTree.class).get(0);
        onEdt(() -> {
            // The tree rows are walked, and the last row whose label contains Anti-Spam ends up
            // selected.
            for (int r = 0; r < choices.getRowCount(); r++)
                if (choices.getPathForRow(r).getLastPathComponent().toString().contains("Anti-Spam"))
                    choices.setSelectionRow(r);
            return null;
        });
        click(await(talrenix.SettingsPropertyDialog.class), "OK");
        result(dlg);
        assertNotNull(DOMUtil.locateNodeByAttribute(statement(0), "Settings", "package", "antispam"));
        // After the add, the table is expected to show five rows, including the new antispam row.
        assertEquals(5, s.m_tableModel.getRowCount());
    }

    @Test
    public void rowInheritsTheGlobalSettingsAndBack() throws Exception {
        Settings s = pane(statement(0));
        // Column 0 opens the row's settings dialog; column 1 opens its time picker.
        FutureTask<Integer> dlg = modal(() -> { s.onClickEdit(cell(s, "allaria", false), 0, rowOf(s, "allaria")); return 0; });
        allaria.SettingsDialog filtering = await(allaria.SettingsDialog.class);
        click(filtering, "Inherit settings");
        click(filtering, "OK");
        result(dlg);
        // Inheriting replaces allaria's local row with a RefGlobalFormatSettings reference.
        assertNotNull(DOMUtil.locateNodeByAttribute(statement(0), "RefGlobalFormatSettings", "package", "allaria"));
        // For antivirus the same checkbox works the other way: the global reference is dropped and
        // the global row is copied into a local Settings element.
        dlg = modal(() -> { s.onClickEdit(cell(s, "antivirus", false), 0, rowOf(s, "antivirus")); return 0; });
        antivirus.SettingsDialog av = await(antivirus.SettingsDialog.class);
        click(av, "Inherit settings");
        click(av, "OK");
        result(dlg);
        Node local = DOMUtil.locateNodeByAttribute(statement(0), "Settings", "package", "antivirus");
        assertEquals("(ESERVICES:REPLACE)", attr(local, "Action"));   // copied from the global row
        assertNull(DOMUtil.locateNodeByAttribute(statement(0), "RefGlobalSettings", "package", "antivirus"));
    }

    @Test
    public void newTimeRestrictionIsSetOnARow() throws Exception {
        Settings s = pane(statement(0));
        FutureTask<Integer> dlg = modal(() -> { s.onClickEdit(cell(s, "allaria", true), 1, rowOf(s, "allaria")); return 0; });
        TimePicker picker = await(TimePicker.class);
        click(picker, "Add");
        TimeRangeEdit edit = await(TimeRangeEdit.class);
        onEdt(() -> { find(edit, javax.swing.JTextField.class).get(0).setText("Weekend"); return null; });
        click(edit, "Sunday");
        click(edit, "Saturday");
        click(edit, "OK");
        gone(edit);
        click(picker, "OK");
        result(dlg);
        // The new restriction is expected as the second TimeRestriction element, after the one
        // already in the sample data.
        Element weekend = (Element) policies.getElementsByTagName("TimeRestriction").item(1);
        assertEquals("Weekend", weekend.getAttribute("name"));
        // Ticking Sunday and Saturday is expected to save daysofweek as "06".
        assertEquals("06", weekend.getAttribute("daysofweek"));
        // row(false, ...) reads the Sales statement's allaria row, which must now refer to the new
        // restriction's ID.
        assertEquals(weekend.getAttribute("ID"), attrOf(row(false, "allaria"), "RefTimeRestriction"));
        // The table's time cell is expected to show the new restriction's name.
        assertEquals("Weekend", cell(s, "allaria", true).getTitle());
    }
}
