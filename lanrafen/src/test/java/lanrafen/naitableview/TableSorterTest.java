/*
 * Five tests put a TableSorter in a JNAITableViewPanel and read the panel's JTable back by view
 * row. Header clicks are built as MOUSE_CLICKED events and dispatched straight to the table
 * header. The callback is a dynamic proxy that records each storeSortData call as "column
 * ascending" in a list, so a test can check both the order shown and what was reported.
 */
package lanrafen.naitableview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import org.junit.Test;

/**
 * Drives TableSorter the way the editor's settings pages do: wrapped around a model, handed to a
 * JNAITableViewPanel, given the page as callback, then sorted by clicks on the table header.
 */
public class TableSorterTest
{
  /**
   * JUnit creates a new test instance for each test method, so this list starts empty in every
   * test.
   */
  List calls = new ArrayList();

  ITableViewCallback callback(final List store)
  {
    return (ITableViewCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {ITableViewCallback.class}, (proxy, method, args) -> {
          if (method.getName().equals("storeSortData"))
            store.add(args[0] + " " + args[1]);
          // A null return for a method with an int return type would throw NullPointerException
          // when unboxed, so int methods get 0.
          return method.getReturnType() == int.class ? Integer.valueOf(0) : null;
        });
  }

  JNAITableModel model() throws Exception
  {
    // Model order is Bravo(1), Alpha(3), Charlie(2): by name the view shows model rows 1, 0, 2; by
    // size ascending it shows rows 0, 2, 1.
    Object[][] rows = {
      {new JNAIField("Bravo", null, true), Integer.valueOf(1)},
      {new JNAIField("Alpha", null, true), Integer.valueOf(3)},
      {new JNAIField("Charlie", null, true), Integer.valueOf(2)}};
    return new JNAITableModel(new String[] {"Name", "Size"}, rows);
  }

  void clickHeader(JTable table, int column)
  {
    JTableHeader header = table.getTableHeader();
    Rectangle r = header.getHeaderRect(column);
    // The middle of the column's header rectangle, 5 pixels down, so columnAtPoint resolves the
    // click to that column.
    Point p = new Point(r.x + r.width / 2, 5);
    // dispatchEvent delivers the event at once, so the sort has happened before the next line
    // reads the table.
    header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, p.x, p.y, 1, false, MouseEvent.BUTTON1));
  }

  String names(JTable table)
  {
    String s = "";
    for (int i = 0; i < table.getRowCount(); i++)
      s += table.getValueAt(i, 0) + " ";
    return s.trim();
  }

  @Test
  public void headerClicksSortAscendingThenDescending() throws Exception
  {
    JNAITableViewPanel panel = new JNAITableViewPanel(callback(calls));
    panel.setModel(new TableSorter(model()));
    TableSorter sorter = (TableSorter) panel.getModel();
    sorter.setTableCallback(callback(calls));
    sorter.setSortAscending(true);
    sorter.setSortColumn(0);
    sorter.reSort();
    JTable table = panel.m_SettingsTable;
    // reSort compares the JNAIFields of column 0, giving Alpha, Bravo, Charlie.
    assertEquals("Alpha Bravo Charlie", names(table));

    // A new column sorts ascending: sizes 1, 2, 3 give Bravo, Charlie, Alpha, and the callback
    // gets "1 true".
    clickHeader(table, 1);
    assertEquals("Bravo Charlie Alpha", names(table));
    int[] rows = {0, 2};
    // Converted in place: view row 0 is model row 0 (Bravo) and view row 2 is model row 1 (Alpha).
    sorter.viewToModel(rows);
    assertEquals("[0, 1]", Arrays.toString(rows));

    // The same column again flips to descending: sizes 3, 2, 1 give Alpha, Charlie, Bravo, so view
    // row 1 is model row 2.
    clickHeader(table, 1);
    assertEquals("Alpha Charlie Bravo", names(table));
    assertEquals(2, sorter.viewToModel(1));
    assertEquals(1, panel.m_TableHeaderCellRenderer.m_Column);
    assertEquals(false, panel.m_TableHeaderCellRenderer.m_ascending);
    // reSort does not call storeSortData, so only the two clicks were recorded.
    assertEquals(Arrays.asList("1 true", "1 false"), calls);
  }

  @Test
  public void replacedSorterIgnoresHeaderClicks() throws Exception
  {
    JNAITableModel model = model();
    JNAITableViewPanel panel = new JNAITableViewPanel(callback(calls));
    List staleCalls = new ArrayList();
    panel.setModel(new TableSorter(model));
    ((TableSorter) panel.getModel()).setTableCallback(callback(staleCalls));
    panel.setModel(new TableSorter(model));
    ((TableSorter) panel.getModel()).setTableCallback(callback(calls));

    // Only the second sorter acts: the first one's headerClicked returns at its model check
    // because the table now shows the second sorter, so staleCalls stays empty.
    clickHeader(panel.m_SettingsTable, 1);
    assertEquals("Bravo Charlie Alpha", names(panel.m_SettingsTable));
    assertEquals(Arrays.asList("1 true"), calls);
    assertTrue(staleCalls.isEmpty());
  }

  @Test
  public void addedModelRowIsSortedIn() throws Exception
  {
    JNAITableModel model = model();
    JNAITableViewPanel panel = new JNAITableViewPanel(callback(calls));
    panel.setModel(new TableSorter(model));
    TableSorter sorter = (TableSorter) panel.getModel();
    sorter.reSort();

    // tableChanged sorts again on column 0 ascending; "Aaron" sorts before "Alpha", so new model
    // row 3 becomes view row 0.
    model.addRow(new Object[] {new JNAIField("Aaron", null, true), Integer.valueOf(4)});
    assertEquals("Aaron Alpha Bravo Charlie", names(panel.m_SettingsTable));
    assertEquals(0, sorter.modelToView(model.getRowCount() - 1));
  }

  @Test
  public void nullFirstCellKeepsTheColumnRenderer() throws Exception
  {
    Object[][] rows = {
      {new JNAIField("Bravo", null, true), null},
      {new JNAIField("Alpha", null, true), Integer.valueOf(3)}};
    JNAITableViewPanel panel = new JNAITableViewPanel(callback(calls));
    panel.setModel(new TableSorter(new JNAITableModel(new String[] {"Name", "Size"}, rows)));
    // Row 0's Size cell is null; column 1 must still get the number renderer.
    assertTrue(panel.m_SettingsTable.getCellRenderer(0, 1) instanceof JNAITableNumberRenderer);
  }

  @Test
  public void renamedColumnShowsInHeader() throws Exception
  {
    JNAITableModel model = model();
    JNAITableViewPanel panel = new JNAITableViewPanel(callback(calls));
    panel.setModel(new TableSorter(model));
    // A change with HEADER_ROW as first row is passed on by TableSorter as a structure change, so
    // the header can pick up the new name.
    model.setColumnName("Count", 1);
    assertEquals("Count", panel.m_SettingsTable.getColumnModel().getColumn(1).getHeaderValue());
  }
}
