/*
 * Starts the policy editor on a fresh temporary copy of the data folder, either through
 * draleVio.main with a codebase system property or through EditorFrame.main with user.dir pointed
 * at the copy. The tests then check the tree, the right pane, saving with backups, identity
 * management and locale. Shared state is the temporary directory and the draleVio component found
 * in the frame titled "Applet Frame". closeWindows disposes every window and clears codebase so
 * the next test starts clean. The static helpers find, waitFor and button are also used by
 * ContentRulesTest.
 */
package dralevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.apache.xerces.parsers.DOMParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ralnevio.DialogAddIdentity;
import ralnevio.DialogIDManager;
import ralnevio.EditorFrame;
import ralnevio.LeftPane;
import ralnevio.NAIEServicesUI;
import ralnevio.RightPane;

/** Drives the policy editor the way its two starts build it, on a copy of the sample data. */
public class PolicyEditorTest
{
  File dir;
  draleVio applet;

  @Before
  public void copyData() throws Exception
  {
    dir = Files.createTempDirectory("editor").toFile();
    // Looks for the data folder under the basedir property, defaulting to "..", and copies its
    // direct entries into the new temporary directory.
    File data = new File(System.getProperty("basedir", ".."), "data");
    for (File f : data.listFiles())
      Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
  }

  @After
  public void closeWindows()
  {
    // Disposes every window, hidden ones included, so dialogs left by a failed step do not leak
    // into the next test.
    for (Window w : Window.getWindows())
      w.dispose();
    System.clearProperty("codebase");
  }

  void start()
  {
    // The editor reads codebase to locate its data. standaloneStartShowsTreeFromCodebaseFolder
    // shows the value is read on each getCodeBase call.
    System.setProperty("codebase", dir.getPath());
    draleVio.main(new String[0]);
    // applet stays null if no showing frame has this title.
    for (Frame f : Frame.getFrames())
      if (f.isShowing() && f.getTitle().equals("Applet Frame"))
        applet = (draleVio) find(f, draleVio.class).get(0);
  }

  /**
   * Depth-first, parent before children and c itself included, so get(0) is the outermost match.
   */
  static <T> List<T> find(Component c, Class<T> type)
  {
    List<T> found = new ArrayList<T>();
    if (type.isInstance(c))
      found.add(type.cast(c));
    if (c instanceof Container)
      for (Component child : ((Container) c).getComponents())
        found.addAll(find(child, type));
    return found;
  }

  /**
   * Reads the model's top-level children whatever is expanded; allLabels lists only the rows
   * currently visible.
   */
  static List<String> topLabels(JTree tree)
  {
    TreeModel m = tree.getModel();
    List<String> labels = new ArrayList<String>();
    for (int i = 0; i < m.getChildCount(m.getRoot()); i++)
      labels.add(m.getChild(m.getRoot(), i).toString());
    return labels;
  }

  static List<String> allLabels(JTree tree)
  {
    List<String> labels = new ArrayList<String>();
    for (int row = 0; row < tree.getRowCount(); row++)
      labels.add(tree.getPathForRow(row).getLastPathComponent().toString());
    return labels;
  }

  /**
   * Returns null after about ten seconds instead of failing, so a missing window surfaces later as
   * a NullPointerException or a failed assertNotNull.
   */
  static <T extends Window> T waitFor(Class<T> type) throws InterruptedException
  {
    for (int i = 0; i < 100; i++)
    {
      for (Window w : Window.getWindows())
        if (type.isInstance(w) && w.isShowing())
          return type.cast(w);
      Thread.sleep(100);
    }
    return null;
  }

  /**
   * Returns the option pane itself rather than its window, so its text field and buttons can be
   * reached.
   */
  static JOptionPane waitForPrompt() throws InterruptedException
  {
    for (int i = 0; i < 100; i++)
    {
      for (Window w : Window.getWindows())
        if (w.isShowing() && !find(w, JOptionPane.class).isEmpty())
          return find(w, JOptionPane.class).get(0);
      Thread.sleep(100);
    }
    return null;
  }

  /**
   * Exact text match; returns the first button in find order, or null.
   */
  static AbstractButton button(Container c, String text)
  {
    for (AbstractButton b : find(c, AbstractButton.class))
      if (text.equals(b.getText()))
        return b;
    return null;
  }

  JTree tree()
  {
    return find(applet, JTree.class).get(0);
  }

  void press(final JTree tree, final int row) throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        java.awt.Rectangle r = tree.getRowBounds(row);
        // Sends only a press, at two pixels inside the row; row bounds are read on the event
        // thread.
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
            InputEvent.BUTTON1_DOWN_MASK, r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
      }
    });
  }

  @Test
  public void standaloneStartShowsTreeFromCodebaseFolder() throws Exception
  {
    start();
    // The codebase comes back as a file URL of the temporary directory with a trailing slash.
    assertEquals("file:" + dir.getAbsolutePath() + "/", applet.getCodeBase().toString());
    assertEquals("[Policies, Rule Groups, Auxiliary Groups]", topLabels(tree()).toString());
    System.clearProperty("codebase");
    // With the property cleared, the codebase falls back to the working directory.
    assertEquals("file:" + System.getProperty("user.dir") + "/", applet.getCodeBase().toString());
  }

  @Test
  public void everyTreeNodeFillsTheRightPane() throws Exception
  {
    start();
    final JTree tree = tree();
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // The row count grows as rows expand, so the loop opens the whole tree.
        for (int row = 0; row < tree.getRowCount(); row++)
          tree.expandRow(row);
      }
    });
    assertEquals("[Policies, Mail Policy, Sales, Rule Groups, Sample Rules, Auxiliary Groups, Managers]",
        allLabels(tree).toString());
    RightPane right = find(applet, RightPane.class).get(0);
    for (int row = 0; row < tree.getRowCount(); row++)
    {
      press(tree, row);
      // Every node leaves exactly two components in the right pane; row 1, Mail Policy, also shows
      // a table of 13 rows.
      assertEquals("row " + row, 2, right.getComponentCount());
      if (row == 1)
        assertEquals(13, find(right, JTable.class).get(0).getRowCount());
    }
  }

  void disableFirstSetting() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        ((Element) applet.ePane.policyDoc.getElementsByTagName("Settings").item(0)).setAttribute("enabled", "0");
      }
    });
  }

  @Test
  public void applyWritesBothDocumentsAndBackups() throws Exception
  {
    start();
    final String before = new String(Files.readAllBytes(new File(dir, "policies.xml").toPath()));
    assertFalse(applet.buttonApply.isEnabled());
    disableFirstSetting();
    assertTrue(applet.buttonApply.isEnabled());
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        applet.buttonApply.doClick();
      }
    });
    // The backup holds exactly the bytes policies.xml had before Apply.
    assertEquals(before, new String(Files.readAllBytes(new File(dir, "policies.xmlbak").toPath())));
    assertTrue(new File(dir, "rules.xmlbak").exists());
    assertTrue(new File(dir, "rules.xml").exists());
    DOMParser p = new DOMParser();
    p.parse(new File(dir, "policies.xml").toURI().toString());
    assertEquals("0", ((Element) p.getDocument().getElementsByTagName("Settings").item(0)).getAttribute("enabled"));
    // After a successful save, Apply is disabled again.
    assertFalse(applet.buttonApply.isEnabled());
  }

  @Test
  public void failedApplyShowsDiskWriteMessage() throws Exception
  {
    start();
    // With rules.xml deleted, Apply is expected to show the disk-write error.
    new File(dir, "rules.xml").delete();
    disableFirstSetting();
    // invokeLater, because the error dialog is modal and would block invokeAndWait.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        applet.buttonApply.doClick();
      }
    });
    javax.swing.JDialog d = waitFor(javax.swing.JDialog.class);
    assertNotNull(d);
    // The message is compared with the resource text for the pane's locale, so the check holds in
    // any language.
    assertEquals(ResourceBundle.getBundle("ralnevio.Res", applet.ePane.getLocale()).getString("DiskWriteError"),
        find(d, JOptionPane.class).get(0).getMessage());
  }

  @Test
  public void manageIdentitiesAddsRenamesAndRemovesInTheTree() throws Exception
  {
    start();
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        // The identity manager is modal, so it is opened with invokeLater.
        applet.buttonManage.doClick();
      }
    });
    final DialogIDManager ids = waitFor(DialogIDManager.class);
    final JList list = find(ids, JList.class).get(0);
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        list.setSelectedIndex(0);
      }
    });
    assertEquals("Sales", list.getSelectedValue().toString());
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        button(ids, "Edit").doClick();
      }
    });
    final DialogAddIdentity edit = waitFor(DialogAddIdentity.class);
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        find(edit, JTextField.class).get(0).setText("Sales Team");
        // Clicking OK in the same task closes the edit dialog, so invokeAndWait returns.
        button(edit, "OK").doClick();
      }
    });
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        tree().expandRow(0);
        tree().expandRow(1);
      }
    });
    assertTrue(allLabels(tree()).contains("Sales Team"));

    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        list.setSelectedIndex(0);
        // Removing Sales also removes its policy statement and its node in the tree.
        button(ids, "Remove").doClick();
      }
    });
    // only the global policy's own statement is left
    assertEquals(1, applet.ePane.policyDoc.getElementsByTagName("PolicyStatement").getLength());
    assertEquals("[Policies, Rule Groups, Auxiliary Groups]", topLabels(tree()).toString());

    // a new identity can be added and then renamed before the list is saved
    for (final String[] step : new String[][] { { "Add", "Finance" }, { "Edit", "Finance Team" } })
    {
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          // Index 1 is selected before each step, so Edit renames the entry that Add has just
          // created.
          list.setSelectedIndex(1);
          button(ids, step[0]).doClick();
        }
      });
      final DialogAddIdentity add = waitFor(DialogAddIdentity.class);
      if (step[0].equals("Add"))
      {
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            // Add opens a prompt for an address, which must be answered before the name is set.
            button(add, "Add").doClick();
          }
        });
        final JOptionPane prompt = waitForPrompt();
        SwingUtilities.invokeAndWait(new Runnable()
        {
          public void run()
          {
            find(prompt, JTextField.class).get(0).setText("finance@example.com");
            button(prompt, "OK").doClick();
          }
        });
      }
      SwingUtilities.invokeAndWait(new Runnable()
      {
        public void run()
        {
          find(add, JTextField.class).get(0).setText(step[1]);
          button(add, "OK").doClick();
        }
      });
    }

    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        button(ids, "OK").doClick();
      }
    });
    DOMParser p = new DOMParser();
    // The file name is spelled as the editor writes it.
    p.parse(new File(dir, "identites.xml").toURI().toString());
    NodeList saved = p.getDocument().getElementsByTagName("Identity");
    // Support keeps its group type, and the new entry is saved under its edited name.
    assertEquals(2, saved.getLength());
    assertEquals("Support", ((Element) saved.item(0)).getAttribute("name"));
    assertEquals("group", ((Element) saved.item(0)).getAttribute("type"));
    assertEquals("Finance Team", ((Element) saved.item(1)).getAttribute("name"));
  }

  @Test
  public void identitiesLoadPastACommentBeforeTheRoot() throws Exception
  {
    File ids = new File(dir, "identites.xml");
    String text = new String(Files.readAllBytes(ids.toPath()), "UTF-8");
    // Places an XML comment before the root element.
    Files.write(ids.toPath(), text.replace("<IdentitySet>", "<!-- identities -->\n<IdentitySet>").getBytes("UTF-8"));
    // The path passed ends with a separator.
    assertEquals(2, DialogIDManager.loadIdentities(dir.getPath() + File.separator).size());
  }

  @Test
  public void removedIdentityIsCutFromOrderByWholeId() throws Exception
  {
    start();
    final Element order = (Element) applet.ePane.policyDoc.getElementsByTagName("Order").item(0);
    // ID1 is a prefix of ID10, so removing ID1 must match whole entries and leave "ID10".
    order.setAttribute("value", "ID10,ID1");
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        applet.buttonManage.doClick();
      }
    });
    final DialogIDManager ids = waitFor(DialogIDManager.class);
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        find(ids, JList.class).get(0).setSelectedIndex(0);
        button(ids, "Remove").doClick();
      }
    });
    assertEquals("ID10", order.getAttribute("value"));
  }

  @Test
  public void treeViewUpdateKeepsOpenRowsWhenShownRowsAreGone() throws Exception
  {
    start();
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        JTree tree = tree();
        tree.expandRow(0);
        tree.expandRow(1);
        // After rows 0 and 1 are open, row 4 is Auxiliary Groups; Rule Groups stays closed.
        tree.expandRow(4);
        assertEquals("[Policies, Mail Policy, Sales, Rule Groups, Auxiliary Groups, Managers]", allLabels(tree).toString());
        // Removes Sales and Managers from the document before the view update, so rows that were
        // shown are gone.
        NAIEServicesUI.removeAllPoliciesForIdentity(applet.ePane.policyDoc, "Sales");
        Element managers = (Element) applet.ePane.policyDoc.getElementsByTagName("AuxGroup").item(0);
        managers.getParentNode().removeChild(managers);
        find(applet, LeftPane.class).get(0).updateTreeView();
      }
    });
    // Mail Policy and Auxiliary Groups stay open without their removed children.
    assertEquals("[Policies, Mail Policy, Rule Groups, Auxiliary Groups]", allLabels(tree()).toString());
  }

  @Test
  public void reloadKeepsRulesBeforeAuxiliaryGroups() throws Exception
  {
    start();
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // Reloads from the same two documents; the top-level order must stay unchanged.
        applet.ePane.mainUI.Reload(applet.ePane.policyDoc, applet.ePane.rulesDoc);
      }
    });
    assertEquals("[Policies, Rule Groups, Auxiliary Groups]", topLabels(tree()).toString());
  }

  EditorFrame startFrame() throws Exception
  {
    // EditorFrame reads ./policies.xml etc.; the parser resolves them against user.dir.
    String cwd = System.getProperty("user.dir");
    System.setProperty("user.dir", dir.getPath());
    try
    {
      // main runs on its own thread and is joined for up to 30 seconds, so user.dir is restored
      // once main returns or the wait ends.
      Thread t = new Thread(new Runnable()
      {
        public void run()
        {
          EditorFrame.main(new String[0]);
        }
      });
      t.start();
      t.join(30000);
    }
    finally
    {
      System.setProperty("user.dir", cwd);
    }
    // The frame may show after the join, so it is polled for.
    return waitFor(EditorFrame.class);
  }

  @Test
  public void editorFrameStartShowsTheSameTree() throws Exception
  {
    EditorFrame frame = startFrame();
    assertEquals("[Policies, Rule Groups, Auxiliary Groups]", topLabels(find(frame, JTree.class).get(0)).toString());
  }

  @Test
  public void spanishBackendLanguageIsSpainSpanish() throws Exception
  {
    final EditorFrame frame = startFrame();
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // Every combo box in the frame is set to "Spanish".
        for (JComboBox combo : find(frame, JComboBox.class))
          combo.setSelectedItem("Spanish");
      }
    });
    // The helper's server locale becomes Spanish for Spain, not plain Spanish.
    assertEquals(new Locale("es", "ES"), find(frame, LeftPane.class).get(0).getHelper().getServerLocale());
  }

  @Test
  public void ruleWizardOpens() throws Exception
  {
    start();
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        applet.buttonRuleWizard.doClick();
      }
    });
    assertNotNull(waitFor(bralatec.RuleWizardDialog.class));
  }
}
