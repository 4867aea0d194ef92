/*
 * Exercises content-rule editing end to end: it starts the editor through a PolicyEditorTest
 * delegate on a temporary copy of the sample data, clicks tool bar buttons and dialog controls,
 * then reads the live policy and rules DOM documents the editor holds. Each test relies on the
 * delegate for copying data, starting the editor and disposing windows, so copyData must run
 * before start. Helpers either run work on the event thread and wait (now) or queue it and return
 * once earlier events have run (later); the second kind is needed wherever a click opens a modal
 * dialog that would block the event thread. waitFor and dialogWith poll for roughly ten seconds
 * for the next window.
 */
package dralevio;

import static dralevio.PolicyEditorTest.button;
import static dralevio.PolicyEditorTest.find;
import static dralevio.PolicyEditorTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import lanrafen.ActionPickerDialog;
import lanrafen.AppliesDialog;
import lanrafen.CheckBoxList;
import lanrafen.TimePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import bralatec.RuleWizardDialog;
import raldevik.AssignRuleDialog;
import raldevik.EditGroup;
import raldevik.ExportDialog;
import talrenix.SettingsPropertyDialog;
import zalnoria.BannedWordAddDialog;
import zalnoria.ConditionalContextListAddDialog;
import zalnoria.EditRule;

/**
 * Content rules, auxiliary groups, drag and drop and the create-rule wizard, driven through the
 * editor's own buttons and dialogs on a copy of the sample data.
 */
public class ContentRulesTest
{
  /**
   * Holds the temporary directory and started applet; dir and applet here are copied from it after
   * the delegated calls, so both are null until copyData and start have run.
   */
  PolicyEditorTest editor = new PolicyEditorTest();
  File dir;
  draleVio applet;

  @Before
  public void copyData() throws Exception
  {
    // The delegate is a plain field, so JUnit does not run its @Before and @After methods; they
    // are called here explicitly.
    editor.copyData();
    dir = editor.dir;
  }

  @After
  public void closeWindows()
  {
    editor.closeWindows();
  }

  /** A second rule group in the copied rules.xml, assigned to no policy. */
  void addFinanceGroup() throws Exception
  {
    File rules = new File(dir, "rules.xml");
    String text = new String(Files.readAllBytes(rules.toPath()));
    // Swaps the closing RuleSet tag for a new group plus that tag, so the group is appended last.
    // This must run before start, because the editor reads rules.xml when it starts. If the tag is
    // absent nothing changes, and a later lookup of "Finance" returns null.
    Files.write(rules.toPath(), text.replace("</RuleSet>", "<RuleGroup ID=\"RG2\" name=\"Finance\" package=\"raldevik\""
        + " type=\"ContentRule\"><Rule ID=\"R3\" name=\"Invoices\" enabled=\"1\"/></RuleGroup></RuleSet>").getBytes());
  }

  void start() throws Exception
  {
    editor.start();
    applet = editor.applet;
  }

  Document policies()
  {
    // The editor's in-memory document, so assertions see edits without anything being saved.
    return applet.ePane.policyDoc;
  }

  Document rules()
  {
    return applet.ePane.rulesDoc;
  }

  /**
   * Scans every element with this tag in document order and returns the first whose name attribute
   * matches, or null.
   */
  static Element named(Document doc, String tag, String name)
  {
    NodeList list = doc.getElementsByTagName(tag);
    for (int i = 0; i < list.getLength(); i++)
      if (((Element) list.item(i)).getAttribute("name").equals(name))
        return (Element) list.item(i);
    return null;
  }

  /**
   * The same search by ID, limited to descendants of statement, so a reference held by another
   * statement is not found.
   */
  static Element ref(Element statement, String tag, String id)
  {
    NodeList list = statement.getElementsByTagName(tag);
    for (int i = 0; i < list.getLength(); i++)
      if (((Element) list.item(i)).getAttribute("ID").equals(id))
        return (Element) list.item(i);
    return null;
  }

  Element globalStatement()
  {
    // The first PolicyStatement in document order, which the tests read as the global Mail Policy
    // statement.
    return (Element) policies().getElementsByTagName("PolicyStatement").item(0);
  }

  Element salesStatement()
  {
    // Takes the Identity named Sales and returns its parent statement; a NullPointerException
    // follows if no such identity exists.
    return (Element) named(policies(), "Identity", "Sales").getParentNode();
  }

  static void now(Runnable r) throws Exception
  {
    SwingUtilities.invokeAndWait(r);
  }

  /** Runs r on the event thread without waiting for a modal dialog it may open. */
  static void later(Runnable r) throws Exception
  {
    // Queues r, then waits for an empty task queued after it. If r opens a modal dialog, that
    // dialog's own event loop still runs the empty task, so this returns while the dialog stays
    // open.
    SwingUtilities.invokeLater(r);
    now(() -> {});
  }

  static void press(Component c, int x, int y) throws Exception
  {
    // Dispatches a press and a release straight to c at component-relative coordinates, with no
    // real mouse involved; it goes through later because a press may open a modal dialog.
    later(() -> {
      for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
            MouseEvent.BUTTON1));
    });
  }

  static void click(Window w, String text) throws Exception
  {
    // Matches the exact button text and takes the first match in component order.
    AbstractButton b = button(w, text);
    assertNotNull(text, b);
    later(b::doClick);
  }

  static void type(Window w, String text) throws Exception
  {
    // Only the first JTextField in the window's component tree is filled.
    now(() -> find(w, JTextField.class).get(0).setText(text));
  }

  /** Clicks the showing tool bar button with this action command. */
  static void cmd(String command) throws Exception
  {
    // Walks all windows, hidden ones included, and keeps only showing buttons, because several
    // views may hold buttons with the same action command.
    for (Window w : Window.getWindows())
      for (AbstractButton b : find(w, AbstractButton.class))
        if (command.equals(b.getActionCommand()) && b.isShowing())
        {
          later(b::doClick);
          return;
        }
    throw new AssertionError("no button " + command);
  }

  static Window dialogWith(Class<?> part) throws Exception
  {
    // The sleep sits in the loop's update, so the first check is immediate and the wait totals
    // about 100 × 100 ms. Unlike waitFor, this throws instead of returning null.
    for (int i = 0; i < 100; i++, Thread.sleep(100))
      for (Window w : Window.getWindows())
        if (w.isShowing() && !find(w, part).isEmpty())
          return w;
    throw new AssertionError("no window with " + part);
  }

  static void choose(File file) throws Exception
  {
    // Finds the chooser inside the window that holds it. Setting the file and approving run on the
    // event thread through later, since the chooser is modal.
    JFileChooser chooser = find(dialogWith(JFileChooser.class), JFileChooser.class).get(0);
    later(() -> {
      chooser.setSelectedFile(file);
      chooser.approveSelection();
    });
  }

  /** Presses the row whose label (node text or check box text) is text, the last one if several. */
  static void pressRow(JTree tree, String text) throws Exception
  {
    // A one-element array so the lambda can hand the row index back.
    int[] found = { -1 };
    now(() -> {
      // getRowCount grows as rows expand, so children revealed by one expansion are expanded in
      // turn, giving the whole tree.
      for (int r = 0; r < tree.getRowCount(); r++)
        tree.expandRow(r);
      for (int r = 0; r < tree.getRowCount(); r++)
      {
        Object node = tree.getPathForRow(r).getLastPathComponent();
        // Renders the row and compares its visible label, because check-box renderers can show
        // text different from node.toString().
        Component c = tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false, false, false, r, false);
        // Later rows overwrite earlier matches, so the last row with this label is pressed.
        if (text.equals(c instanceof JCheckBox ? ((JCheckBox) c).getText() : node.toString()))
          found[0] = r;
      }
    });
    assertTrue(text, found[0] >= 0);
    Rectangle b = tree.getRowBounds(found[0]);
    // Two pixels inside the row's top-left corner, which falls on the row's label or box.
    press(tree, b.x + 2, b.y + 2);
  }

  static void pressRow(JList list, String text) throws Exception
  {
    // Every list element is cast to JCheckBox, so a list of anything else throws
    // ClassCastException.
    for (int i = 0; i < list.getModel().getSize(); i++)
      if (((JCheckBox) list.getModel().getElementAt(i)).getText().equals(text))
      {
        Rectangle b = list.getCellBounds(i, i);
        press(list, b.x + 5, b.y + 2);
        return;
      }
    throw new AssertionError(text);
  }

  void select(String label) throws Exception
  {
    pressRow(find(applet, JTree.class).get(0), label);
  }

  JTable table()
  {
    // The right pane can contain several tables; only the one showing belongs to the current view.
    for (JTable t : find(applet, JTable.class))
      if (t.isShowing())
        return t;
    return null;
  }

  void selectRow(String text) throws Exception
  {
    JTable t = table();
    // Scans bottom-up with contains, so the last row whose first column includes the text wins;
    // for example, a pasted copy below its original.
    for (int r = t.getRowCount() - 1; r >= 0; r--)
      if (t.getValueAt(r, 0).toString().contains(text))
      {
        Rectangle cell = t.getCellRect(r, 0, false);
        // Presses the centre of the first-column cell.
        press(t, cell.x + cell.width / 2, cell.y + cell.height / 2);
        return;
      }
    throw new AssertionError(text);
  }

  static void link(Window w, String href) throws Exception
  {
    JEditorPane pane = find(w, JEditorPane.class).get(0);
    // Fires ACTIVATED with a null URL and href as the description. It is sent through later
    // because the link may open a modal picker.
    later(() -> pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, null, href)));
  }

  /** Picks the second action ("Allow through") in the action picker that is showing. */
  static void allowThrough() throws Exception
  {
    ActionPickerDialog pick = waitFor(ActionPickerDialog.class);
    // The action picker's first combo box, set to index 1.
    now(() -> find(pick, JComboBox.class).get(0).setSelectedIndex(1));
    click(pick, "OK");
  }

  @Test
  public void ruleGroupIsCreatedRenamedAndDeleted() throws Exception
  {
    start();
    select("Rule Groups");
    // This button only shows while the Rule Groups node is selected, and cmd ignores buttons that
    // are not showing.
    cmd("RuleSet.AddGroup");
    EditGroup add = waitFor(EditGroup.class);
    type(add, "Finance");
    click(add, "OK");
    // A group created from the editor gets package "raldevik", the same value addFinanceGroup
    // writes.
    assertEquals("raldevik", named(rules(), "RuleGroup", "Finance").getAttribute("package"));

    select("Finance");
    cmd("RuleGroup.EditName");
    EditGroup rename = waitFor(EditGroup.class);
    type(rename, "Finance Rules");
    click(rename, "OK");
    // Renaming replaces the name attribute, so the old name no longer finds the group.
    assertNull(named(rules(), "RuleGroup", "Finance"));
    assertNotNull(named(rules(), "RuleGroup", "Finance Rules"));

    select("Finance Rules");
    cmd("RuleGroup.DeleteGroup");
    // Deletion asks for confirmation in an option pane and only takes effect on Yes.
    click(dialogWith(JOptionPane.class), "Yes");
    assertNull(named(rules(), "RuleGroup", "Finance Rules"));
  }

  @Test
  public void ruleIsAddedWithPhraseContextWordAndSections() throws Exception
  {
    start();
    select("Sample Rules");
    cmd("RuleGroup.AddRule");
    EditRule edit = waitFor(EditRule.class);
    type(edit, "Secret");
    // The rule name is typed first; Add Condition then opens the phrase dialog, whose Add button
    // leads to the word dialog.
    click(edit, "Add Condition");
    ConditionalContextListAddDialog phrase = waitFor(ConditionalContextListAddDialog.class);
    type(phrase, "topsecret");
    click(phrase, "Advanced");
    click(phrase, "Add");
    BannedWordAddDialog word = waitFor(BannedWordAddDialog.class);
    type(word, "project");
    click(word, "OK");
    // Index 1 of the phrase dialog's combo box; the assertions below expect the word to end up
    // under an OrRule.
    now(() -> find(phrase, JComboBox.class).get(0).setSelectedIndex(1));
    click(phrase, "OK");
    AppliesDialog applies = waitFor(AppliesDialog.class);
    click(applies, "Apply to selected");
    click(applies, "OK");
    // Answering No to the prompt shown after the Applies dialog lets the rule save with the two
    // sections checked below.
    click(dialogWith(JOptionPane.class), "No");
    click(edit, "OK");

    // The rule sits under the group selected at the start, and its condition is an AndRule. The
    // AndRule's first Match holds the phrase, and its nested OrRule holds the context word.
    Element rule = named(rules(), "Rule", "Secret");
    assertEquals("Sample Rules", ((Element) rule.getParentNode()).getAttribute("name"));
    Element and = (Element) rule.getElementsByTagName("AndRule").item(0);
    assertEquals("topsecret", ((Element) and.getElementsByTagName("Match").item(0)).getAttribute("text"));
    Element any = (Element) and.getElementsByTagName("OrRule").item(0);
    assertEquals("project", ((Element) any.getElementsByTagName("Match").item(0)).getAttribute("text"));
    NodeList sections = rule.getElementsByTagName("Applies");
    // Two Applies elements are expected, with the attachment section stored before the message
    // section.
    assertEquals(2, sections.getLength());
    assertEquals("ATTACHMENT", ((Element) sections.item(0)).getAttribute("section"));
    assertEquals("MESSAGE", ((Element) sections.item(1)).getAttribute("section"));
  }

  @Test
  public void ruleGroupIsAssignedToAPolicy() throws Exception
  {
    addFinanceGroup();
    start();
    select("Finance");
    cmd("RuleGroup.AssignRule");
    AssignRuleDialog assign = waitFor(AssignRuleDialog.class);
    // Pressing the Mail Policy row in the assign dialog's tree picks the global statement as the
    // target.
    pressRow(find(assign, JTree.class).get(0), "Mail Policy");
    click(assign, "OK");
    assertFalse(assign.isShowing());
    // Assigning through this dialog stores the REPLACE action on the new reference to RG2.
    assertEquals("(ESERVICES:REPLACE)", ref(globalStatement(), "RefRuleGroup", "RG2").getAttribute("action"));
  }

  /** The sample's Sales statement refers to the global Content Settings, so it takes rules both ways. */
  @Test
  public void settingsAreAddedAndRulesAssignedToTheSalesStatement() throws Exception
  {
    addFinanceGroup();
    start();
    select("Sales");
    // A row in the Sales view must be selected before AddSettings.
    selectRow("Anti-Virus");
    cmd("PolicyStatement.AddSettings");
    SettingsPropertyDialog add = waitFor(SettingsPropertyDialog.class);
    pressRow(find(add, JTree.class).get(0), "Internal only");
    click(add, "OK");
    // R2 is the rule behind the "Internal only" row, as this assertion expects.
    assertNotNull(ref(salesStatement(), "RefRule", "R2"));

    select("Finance");
    cmd("RuleGroup.AssignRule");
    AssignRuleDialog assign = waitFor(AssignRuleDialog.class);
    // Sales also shows in the assign dialog's tree, so the group reference lands in its statement.
    pressRow(find(assign, JTree.class).get(0), "Sales");
    click(assign, "OK");
    assertNotNull(ref(salesStatement(), "RefRuleGroup", "RG2"));
  }

  int sampleRules()
  {
    // Counts Rule descendants of the Sample Rules group, which the cut, copy and paste steps
    // change.
    return named(rules(), "RuleGroup", "Sample Rules").getElementsByTagName("Rule").getLength();
  }

  @Test
  public void rulesAreCutCopiedPastedAndDeleted() throws Exception
  {
    start();
    select("Sample Rules");
    selectRow("Internal only");
    cmd("General.Cut");
    // Cut removes the rule from the document at once, not only from the view.
    assertNull(named(rules(), "Rule", "Internal only"));
    cmd("General.Paste");
    // Pasting the cut rule restores the original count of two.
    assertEquals(2, sampleRules());
    selectRow("Internal only");
    cmd("General.Copy");
    cmd("General.Paste");
    // Copy and paste leaves the original in place and adds a duplicate with the same name.
    assertEquals(3, sampleRules());
    // selectRow picks the bottom match, so the duplicate is the row deleted.
    selectRow("Internal only");
    cmd("RuleGroup.DeleteRule");
    click(dialogWith(JOptionPane.class), "Yes");
    assertEquals(2, sampleRules());
    // One rule named "Internal only" survives the delete.
    assertNotNull(named(rules(), "Rule", "Internal only"));
  }

  @Test
  public void ruleGroupIsExportedAndImportedBack() throws Exception
  {
    start();
    select("Rule Groups");
    cmd("RuleSet.Export");
    ExportDialog export = waitFor(ExportDialog.class);
    // Selects the first row of the export dialog's tree.
    now(() -> find(export, JTree.class).get(0).setSelectionRow(0));
    click(export, "OK");
    File file = new File(dir, "exported.xml");
    choose(file);
    String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
    assertTrue(text, text.contains("name=\"Internal only\""));

    // Renames the exported group and changes its ID, so importing adds a second group instead of
    // meeting RG1. The file is read and written as UTF-8.
    Files.write(file.toPath(), text.replace("name=\"Sample Rules\"", "name=\"Imported\"").replace("\"RG1\"", "\"RG9\"").getBytes("UTF-8"));
    cmd("RuleSet.Import");
    choose(file);
    assertEquals(2, named(rules(), "RuleGroup", "Imported").getElementsByTagName("Rule").getLength());
    // The import leaves the original group untouched, so both groups hold two rules.
    assertEquals(2, named(rules(), "RuleGroup", "Sample Rules").getElementsByTagName("Rule").getLength());
  }

  @Test
  public void ruleRowPropertiesSetTimeAndAction() throws Exception
  {
    start();
    select("Sales");
    selectRow("Confidential");
    cmd("PolicyStatement.ModifySettings");
    SettingsPropertyDialog props = waitFor(SettingsPropertyDialog.class);
    // The TIME link opens the time picker; INFECTED opens the action picker that allowThrough
    // answers.
    link(props, "TIME");
    TimePicker time = waitFor(TimePicker.class);
    click(time, "Selected time");
    click(time, "OK");
    link(props, "INFECTED");
    allowThrough();
    click(props, "OK");

    Element rule = ref(salesStatement(), "RefRule", "R1");
    assertEquals("(ESERVICES:ALLOWTHRU)", rule.getAttribute("action"));
    // The chosen time becomes a RefTimeRestriction child with ID TR1 on the rule reference.
    assertEquals("TR1", ((Element) rule.getElementsByTagName("RefTimeRestriction").item(0)).getAttribute("ID"));
  }

  @Test
  public void draggedRuleGroupIsAddedWithThePickedAction() throws Exception
  {
    addFinanceGroup();
    start();
    JTree tree = find(applet, JTree.class).get(0);
    select("Finance");
    // Bounds are read after each select so the drag starts on Finance and ends on Mail Policy.
    Rectangle from = tree.getRowBounds(tree.getRowForPath(tree.getSelectionPath()));
    select("Mail Policy");
    Rectangle to = tree.getRowBounds(tree.getRowForPath(tree.getSelectionPath()));
    Point origin = tree.getLocationOnScreen();
    // Robot moves the real pointer in screen coordinates, so this test needs a display with the
    // editor window uncovered.
    Robot robot = new Robot();
    robot.setAutoDelay(40);
    robot.mouseMove(origin.x + from.x + 10, origin.y + from.y + 5);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    // Ten small steps with a 40 ms delay let the tree see a drag gesture rather than a single
    // jump.
    for (int i = 1; i <= 10; i++)
      robot.mouseMove(origin.x + from.x + 10, origin.y + from.y + 5 + (to.y - from.y) * i / 10);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);

    // Dropping a group on a policy opens the settings dialog, where the action is picked before
    // the reference is written.
    SettingsPropertyDialog props = waitFor(SettingsPropertyDialog.class);
    link(props, "INFECTED");
    allowThrough();
    click(props, "OK");
    assertEquals("(ESERVICES:ALLOWTHRU)", ref(globalStatement(), "RefRuleGroup", "RG2").getAttribute("action"));
  }

  @Test
  public void auxGroupIsCreatedFilledCopiedAndDeleted() throws Exception
  {
    start();
    select("Auxiliary Groups");
    cmd("AuxGroups.New");
    // AuxGroups.New asks for the name in an input option pane; type fills its first text field.
    Window ask = dialogWith(JOptionPane.class);
    type(ask, "Auditors");
    click(ask, "OK");
    Element group = named(policies(), "AuxGroup", "Auditors");
    // Editor-created auxiliary groups carry package "ralderen".
    assertEquals("ralderen", group.getAttribute("package"));

    select("Auditors");
    cmd("AuxGroups.Add");
    ralderen.AddIdentityDialog add = waitFor(ralderen.AddIdentityDialog.class);
    // The first identity offered is Sales, as the assertion below confirms.
    now(() -> find(add, JList.class).get(0).setSelectedIndex(0));
    click(add, "OK");
    assertEquals("Sales", ((Element) group.getElementsByTagName("Identity").item(0)).getAttribute("name"));
    selectRow("Sales");
    cmd("AuxGroups.DeleteId");
    click(dialogWith(JOptionPane.class), "Yes");
    // The group stays in the document with no Identity children after the delete.
    assertEquals(0, group.getElementsByTagName("Identity").getLength());

    // The Auditors node is still selected in the tree, so Copy takes the group, and pasting on
    // Mail Policy adds a reference to it.
    cmd("General.Copy");
    select("Mail Policy");
    cmd("General.Paste");
    // The pasted reference carries the group's own ID.
    assertEquals(group.getAttribute("ID"), ((Element) policies().getElementsByTagName("RefAuxGroup").item(0)).getAttribute("ID"));

    select("Auditors");
    cmd("AuxGroups.DeleteGroup");
    click(dialogWith(JOptionPane.class), "Yes");
    assertNull(named(policies(), "AuxGroup", "Auditors"));
  }

  RuleWizardDialog openWizard() throws Exception
  {
    now(() -> applet.buttonRuleWizard.doClick());
    return waitFor(RuleWizardDialog.class);
  }

  static CheckBoxList list(Window wizard)
  {
    // Each wizard page has its own check-box list; only the showing one is the current page.
    for (CheckBoxList l : find(wizard, CheckBoxList.class))
      if (l.isShowing())
        return l;
    return null;
  }

  @Test
  public void ruleWizardWritesTheChosenRulesIntoThePolicy() throws Exception
  {
    start();
    RuleWizardDialog wizard = openWizard();
    // The wizard is walked page by page. The group and rule pages use check-box lists and the
    // target page uses a tree, and the final Next steps pass the remaining pages before Finish.
    click(wizard, "Next >");
    pressRow(list(wizard), "Sample Rules");
    click(wizard, "Next >");
    pressRow(list(wizard), "Sample Rules : Confidential");
    click(wizard, "Next >");
    pressRow(find(wizard, JTree.class).get(0), "Sales");
    click(wizard, "Next >");
    click(wizard, "Next >");
    click(wizard, "Finish");
    assertFalse(wizard.isShowing());
    // The chosen rule is written into the Sales statement with the REPLACE action.
    assertEquals("(ESERVICES:REPLACE)", ref(salesStatement(), "RefRule", "R2").getAttribute("action"));
  }

  @Test
  public void ruleWizardDropsAPolicyOfAnotherType() throws Exception
  {
    start();
    // Adds a policy of type WEB straight into the live document before the wizard opens, so the
    // wizard's target tree lists it.
    now(() -> {
      Element web = policies().createElement("Policy");
      web.setAttribute("ID", "WEB");
      web.setAttribute("name", "WebPolicy");
      web.setAttribute("type", "WEB");
      web.appendChild(policies().createElement("PolicyStatement"));
      policies().getElementsByTagName("GlobalSettings").item(0).appendChild(web);
    });
    RuleWizardDialog wizard = openWizard();
    click(wizard, "Next >");
    pressRow(list(wizard), "Sample Rules");
    click(wizard, "Next >");
    click(wizard, "Next >");
    JTree tree = find(wizard, JTree.class).get(0);
    pressRow(tree, "Mail Policy");
    pressRow(tree, "WebPolicy");
    // Picking the WebPolicy row brings up a message that must be dismissed before Next. The final
    // assertion checks that this policy gets no reference to RG1.
    click(dialogWith(JOptionPane.class), "OK");
    click(wizard, "Next >");
    click(wizard, "Next >");
    click(wizard, "Finish");
    assertFalse(wizard.isShowing());
    // getFirstChild is the PolicyStatement appended above, since the DOM-built policy has no
    // whitespace text nodes.
    assertNull(ref((Element) named(policies(), "Policy", "WebPolicy").getFirstChild(), "RefRuleGroup", "RG1"));
  }

  @Test
  public void ruleWizardAssignsAGroupToAnAuxGroupStatement() throws Exception
  {
    addFinanceGroup();
    start();
    // Copying Managers and pasting it on Mail Policy gives a statement holding a RefAuxGroup to
    // AUX1, which the wizard offers as a target.
    select("Managers");
    cmd("General.Copy");
    select("Mail Policy");
    cmd("General.Paste");
    RuleWizardDialog wizard = openWizard();
    click(wizard, "Next >");
    pressRow(list(wizard), "Finance");
    click(wizard, "Next >");
    click(wizard, "Next >");
    pressRow(find(wizard, JTree.class).get(0), "Managers");
    click(wizard, "Next >");
    click(wizard, "Next >");
    // The summary page's text names the Managers target before Finish.
    assertTrue(find(wizard, JEditorPane.class).get(0).getText().contains(": Managers"));
    click(wizard, "Finish");
    assertFalse(wizard.isShowing());
    // Finds the statement through its auxiliary-group reference, then checks that group RG2 was
    // added there.
    Element statement = (Element) ref(policies().getDocumentElement(), "RefAuxGroup", "AUX1").getParentNode();
    assertEquals("(ESERVICES:REPLACE)", ref(statement, "RefRuleGroup", "RG2").getAttribute("action"));
  }
}
