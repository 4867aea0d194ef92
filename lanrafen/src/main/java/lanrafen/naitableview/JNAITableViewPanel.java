/*
 * Builds a Swing panel that stacks a heading above a vertical split pane, with a table on top and
 * a read-only HTML pane below, and turns table key and mouse presses into calls on an
 * ITableViewCallback. Key strokes go through a custom InputMap and ActionMap into
 * processTableKeypresses, and mouse presses go through TableMouseListener into
 * mouseClickedInTable. Both paths end in setSelectedCell, which reports onClick only when the cell
 * is the selection anchor. The shared fields m_currentSelectedCell and m_SortedSinceLastSelection
 * let later events find the reported object again after a header press reorders rows. The split
 * position and column widths are restored from the callback and written back to it when they
 * change.
 */
package lanrafen.naitableview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Panel with a heading, a table display of data and an HTML pane in a split pane.
 * Features include:
 * Ability to hide and show the different components
 * a variety of renderers to display fields, icons, numbers and dates
 * edit and enable checkboxes in JNAIField cells
 * Key presses and mouse clicks are reported to an ITableViewCallback.  Most callbacks
 * pass the object in the selected table cell together with its column and row.
 * indexing starts with the 0'th row etc
 * Anywhere in this class rows and columns are relative to the display, but the data
 * displayed may be sorted in a different order.  Sorted means that a column header was clicked so
 * that the rows are sorted with respect to that column.
 **/
public class JNAITableViewPanel extends JPanel {

    Color m_BackgroundColor = Color.white;
    /**
     * Static, so it is shared by every panel; it is read only inside setHelpButton, so changing it
     * affects only help buttons set afterwards.
     */
    static boolean m_hideHelpButton = false;

    JPanel headingPanel = new JPanel();
    JLabel m_headingLabel = new JLabel();
    JButton m_HelpButton;

    JNAITableCellRenderer m_TableCellRenderer;
    JNAITableHeaderCellRenderer m_TableHeaderCellRenderer;

    /**
     * Kept as given to setModel; when it is a TableSorter, setModel also wires the header renderer
     * and a header mouse listener.
     */
    TableModel m_tableData; // this is the actual TableModel instance
    /**
     * The object last reported through onClick, compared by identity to decide whether a press or
     * arrow key reached a new cell; a right press on the scroll pane sets it back to null.
     */
    Object m_currentSelectedCell = null;

    ITableViewCallback m_ClientCallback;

    BorderLayout borderLayout1 = new BorderLayout();

    BorderLayout borderLayout3 = new BorderLayout();

    /**
     * This and the ActionMap below get the table's own maps as parents, so keys not put here keep
     * the default JTable behaviour.
     */
    InputMap m_TableInputMap = new InputMap();
    ActionMap m_TableActionMap = new ActionMap();
    /**
     * Set on every header press and cleared when setSelectedCell reports a click; while it is
     * true, doUpdateSelectedCell finds the row by searching for the object.
     */
    boolean m_SortedSinceLastSelection = false;

    TableHeaderMouseListener tableHeaderListener = null;
    TableMouseListener tableListener = null;

    /**
     * Action-map keys; every one except NO_CMD runs processTableKeypresses with its own name.
     */
    static final String EDIT_CMD = "EditKey";               // ENTER
    static final String HELP_CMD = "HelpKey";               // F1
    static final String TAB_CMD = "TabKey";
    static final String SELECT_CMD = "SelectKey";
    static final String LEFT_CMD = "LeftKey";
    static final String RIGHT_CMD = "RightKey";
    static final String NO_CMD = "NoAction";
    static final String UP_CMD = "UpKey";
    static final String DOWN_CMD = "DownKey";


    // Variables for positionedToolbar positions
    public static final int HTML_BOTTOM = 3;
    /**
     * Position codes for addToolbar; any value other than HTML_BOTTOM, HTML_TOP or TABLE_BOTTOM is
     * placed like TABLE_TOP, in toolbarPanel above the table.
     */
    public static final int HTML_TOP = 2;
    public static final int TABLE_BOTTOM = 1;
    public static final int TABLE_TOP = 0;
    /**
     * Divider location in pixels, used by restoreSettings when the callback returns a negative
     * position, and then stored back through the callback.
     */
    static final int DEFAULT_SPLIT_POSITION = 200;
    /**
     * Guards the one-time attachment of m_columnModelListener, which happens in
     * TableHeaderMouseListener on the first header press.
     */
    boolean firstClick = true;
    JSplitPane mainPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    JPanel htmlPanel = new JPanel();
    JPanel tablePanel = new JPanel();
    JScrollPane htmlScrollPane = new JScrollPane();
    JTextPane m_htmlTextPane = new JTextPane();
    /**
     * Null means no toolbar is installed; addToolbar refuses a second toolbar until removeToolbar
     * sets this back to null.
     */
    JToolBar positionedToolbar = null;
    /**
     * Stays -1 until addToolbar runs; setHelpButton reads it to decide whether the help button
     * joins the top toolbar row.
     */
    int m_toolbarPosition = -1;
    JPopupMenu popupMenu = null;
    MouseAdapter htmlPaneMouseListener = null;
    /**
     * Forwards column margin changes to columnSizeChanged once it has been attached to the column
     * model.
     */
    ColumnSizeListener m_columnModelListener = new ColumnSizeListener();
    /**
     * Registered on htmlPanel by restoreSettings so resizes store the divider location.
     */
    PanelSizeListener m_htmlPanelListener = new PanelSizeListener(this);
    Border border1;

    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JScrollPane tableScrollPane = new JScrollPane();
    JTable m_SettingsTable = new JTable();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    /**
     * Set by setShowTable; getTableClickPoint uses it to measure from the HTML pane instead of the
     * table.
     */
    boolean m_tableRemoved = false;
    JLabel headingIndentLabel = new JLabel();
    Border border2;
    JPanel toolbarPanel = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();

    JPanel toolbarSouthPanel = new JPanel();
    Border border3;
    JPanel toolbarCenterPanel = new JPanel();

    /**
     * JTable picks a default renderer by the column class the model reports and falls back through
     * superclasses, so the Float and Double entries override the Number entry for those columns.
     */
    public JNAITableViewPanel(ITableViewCallback callback) {
        try {
            m_ClientCallback = callback;
            jbInit();
            // Each static Class is looked up once, on the first construction, and reused by later
            // panels; classForName throws an Error, which the catch below does not handle.
            m_SettingsTable.setDefaultRenderer(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass, new JNAITableObjectRenderer());
            m_SettingsTable.setDefaultRenderer(numberClass == null ? (numberClass = classForName("java.lang.Number")) : numberClass, new JNAITableNumberRenderer());
            m_SettingsTable.setDefaultRenderer(dateClass == null ? (dateClass = classForName("java.util.Date")) : dateClass, new JNAITableDateRenderer());
            m_SettingsTable.setDefaultRenderer(iconClass == null ? (iconClass = classForName("javax.swing.Icon")) : iconClass, new JNAITableIconRenderer());
            m_SettingsTable.setDefaultRenderer(imageIconClass == null ? (imageIconClass = classForName("javax.swing.ImageIcon")) : imageIconClass, new JNAITableIconRenderer());
            m_SettingsTable.setDefaultRenderer(floatClass == null ? (floatClass = classForName("java.lang.Float")) : floatClass, new JNAITableDoubleRenderer());
            m_SettingsTable.setDefaultRenderer(doubleClass == null ? (doubleClass = classForName("java.lang.Double")) : doubleClass, new JNAITableDoubleRenderer());
            // The field renderer is kept in a field and built with this panel as its argument,
            // unlike the other renderers.
            m_TableCellRenderer = new JNAITableCellRenderer(this);            // Custom renderer
            m_SettingsTable.setDefaultRenderer(jnaiFieldClass == null ? (jnaiFieldClass = classForName("lanrafen.naitableview.JNAIField")) : jnaiFieldClass, m_TableCellRenderer);
            m_TableHeaderCellRenderer = new JNAITableHeaderCellRenderer();
            m_SettingsTable.getTableHeader().setDefaultRenderer(m_TableHeaderCellRenderer);
            m_SettingsTable.getTableHeader().updateUI();
            setupKeyMappingsToActions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // cached classes for the default renderers
    private static Class objectClass;
    private static Class numberClass;
    private static Class dateClass;
    private static Class iconClass;
    private static Class imageIconClass;
    private static Class floatClass;
    private static Class doubleClass;
    private static Class jnaiFieldClass;

    /**
     * Assembles the component tree: heading at NORTH, then the split pane with the table panel in
     * its top half and the HTML panel in its bottom half, each scroll pane in grid cell 0, 0.
     */
    private void jbInit() throws Exception {
        border1 = BorderFactory.createLineBorder(Color.gray, 1);
        border2 = BorderFactory.createLineBorder(Color.gray, 2);
        border3 = BorderFactory.createLineBorder(Color.gray,2);
        this.setLayout(borderLayout3);
        headingPanel.setLayout(borderLayout1);
        m_headingLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
        headingPanel.setForeground(new Color(51, 102, 153));
        headingPanel.setMinimumSize(new Dimension(139, 26));
        headingPanel.setPreferredSize(new Dimension(139, 26));
        htmlPanel.setMinimumSize(new Dimension(1, 1));
        htmlPanel.setPreferredSize(new Dimension(99, 100));
        htmlPanel.setLayout(gridBagLayout1);
        tablePanel.setLayout(gridBagLayout2);
        m_htmlTextPane.setBorder(null);
        m_htmlTextPane.setEditable(false);
        // The HTML content type makes setHtmlText parse its string as markup rather than show it
        // as plain text.
        m_htmlTextPane.setContentType("text/html");
        m_htmlTextPane.addHyperlinkListener(new JNAITableViewPanel_m_htmlTextPane_hyperlinkAdapter(this));
        mainPanel.setOrientation(JSplitPane.VERTICAL_SPLIT);
        mainPanel.setBorder(null);
        mainPanel.setDividerSize(4);
        htmlScrollPane.setBorder(BorderFactory.createEtchedBorder());
        tableScrollPane.getViewport().setBackground(Color.white);
        tableScrollPane.setBorder(BorderFactory.createEtchedBorder());
        tableScrollPane.setMinimumSize(new Dimension(22, 100));
        tableScrollPane.setPreferredSize(new Dimension(100, 30));
        // Presses that reach the scroll pane rather than the table go to
        // tableScrollPane_mousePressed, which clears the selection on a right press.
        tableScrollPane.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                tableScrollPane_mousePressed(e);
            }
        });
        m_SettingsTable.setSelectionBackground(Color.lightGray);
        m_SettingsTable.setSelectionForeground(Color.black);
        m_SettingsTable.setShowVerticalLines(false);
        m_SettingsTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // Together with the next call, whole rows are selected, while the column selection model
        // still records which column was chosen; getFocusColumn and setSelectedCell read that
        // column.
        m_SettingsTable.setCellSelectionEnabled(true);
        m_SettingsTable.setColumnSelectionAllowed(false);
        m_SettingsTable.setGridColor(Color.black);
        m_SettingsTable.setIntercellSpacing(new Dimension(1, 2));
        m_SettingsTable.setRowHeight(20);
        m_SettingsTable.setShowHorizontalLines(false);
        tablePanel.setMinimumSize(new Dimension(42, 200));
        tablePanel.setPreferredSize(new Dimension(120, 200));
        headingIndentLabel.setMaximumSize(new Dimension(4, 0));
        headingIndentLabel.setMinimumSize(new Dimension(4, 0));
        headingIndentLabel.setPreferredSize(new Dimension(4, 0));
        toolbarPanel.setMaximumSize(new Dimension(32767, 26));
        toolbarPanel.setMinimumSize(new Dimension(10, 28));
        toolbarPanel.setPreferredSize(new Dimension(10, 27));
        toolbarPanel.setLayout(borderLayout2);
        toolbarSouthPanel.setMaximumSize(new Dimension(32767, 1));
        toolbarSouthPanel.setMinimumSize(new Dimension(14, 1));
        toolbarSouthPanel.setPreferredSize(new Dimension(14, 1));
        toolbarCenterPanel.setMaximumSize(new Dimension(32767, 1));
        toolbarCenterPanel.setMinimumSize(new Dimension(10, 1));
        toolbarCenterPanel.setPreferredSize(new Dimension(10, 1));
        this.add(mainPanel, BorderLayout.CENTER);
        mainPanel.add(htmlPanel, JSplitPane.BOTTOM);
        // The scroll pane sits in grid row 0; addToolbar with HTML_TOP moves it to row 1 so the
        // toolbar can take row 0.
        htmlPanel.add(htmlScrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 313, 204));
        htmlScrollPane.getViewport().add(m_htmlTextPane, null);
        mainPanel.add(tablePanel, JSplitPane.TOP);
        tablePanel.add(tableScrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 10, 10));
        tableScrollPane.getViewport().add(m_SettingsTable, null);
        this.add(headingPanel, BorderLayout.NORTH);
        headingPanel.add(m_headingLabel, BorderLayout.CENTER);
        headingPanel.add(headingIndentLabel, BorderLayout.WEST);
        toolbarPanel.add(toolbarSouthPanel, BorderLayout.SOUTH);
        toolbarPanel.add(toolbarCenterPanel, null);
        // Callers can narrow this later through setSelectionMode.
        m_SettingsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    }

    /**
     * Key bindings are put in a child map whose parent is the table's own map, so only the listed
     * strokes change. Arrows, TAB and SPACE are bound on release, so the press still runs the
     * table's default navigation and the callback then sees the cell the selection has already
     * moved to.
     */
    private void setupKeyMappingsToActions() {
        // Set up mapping between keys and actions

        m_TableInputMap.setParent(m_SettingsTable.getInputMap(JComponent.WHEN_FOCUSED));
        m_SettingsTable.setInputMap(JComponent.WHEN_FOCUSED, m_TableInputMap);

        // F1 and ENTER fire on press; the ENTER press replaces the table's default ENTER move, and
        // the ENTER release below goes to a no-op.
        m_TableInputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), HELP_CMD);
        m_TableInputMap.put(KeyStroke.getKeyStroke("pressed ENTER"), EDIT_CMD);
        m_TableInputMap.put(KeyStroke.getKeyStroke("released TAB"), TAB_CMD);
        m_TableInputMap.put(KeyStroke.getKeyStroke("released ENTER"), NO_CMD);
        m_TableInputMap.put(KeyStroke.getKeyStroke("released SPACE"), SELECT_CMD);

        m_TableInputMap.put(KeyStroke.getKeyStroke("released LEFT"), LEFT_CMD);
        m_TableInputMap.put(KeyStroke.getKeyStroke("released RIGHT"), RIGHT_CMD);
        m_TableInputMap.put(KeyStroke.getKeyStroke("released UP"), UP_CMD);
        m_TableInputMap.put(KeyStroke.getKeyStroke("released DOWN"), DOWN_CMD);

        m_TableActionMap.setParent(m_SettingsTable.getActionMap());
        m_SettingsTable.setActionMap(m_TableActionMap);

        // Each anonymous action only forwards its command name, so all key handling lives in
        // processTableKeypresses.
        m_TableActionMap.put(HELP_CMD, new AbstractAction(HELP_CMD) {
            public void actionPerformed(ActionEvent e) {
                processTableKeypresses(HELP_CMD);
            }
        });
        m_TableActionMap.put(TAB_CMD, new AbstractAction(TAB_CMD) {
            public void actionPerformed(ActionEvent e) {
                processTableKeypresses(TAB_CMD);
            }
        });
        m_TableActionMap.put(EDIT_CMD, new AbstractAction(EDIT_CMD) {
            public void actionPerformed(ActionEvent e) {
                processTableKeypresses(EDIT_CMD);
            }
        });
        m_TableActionMap.put(SELECT_CMD, new AbstractAction(SELECT_CMD) {
            public void actionPerformed(ActionEvent e) {
                processTableKeypresses(SELECT_CMD);
            }
        });
        m_TableActionMap.put(LEFT_CMD, new AbstractAction(LEFT_CMD) {
            public void actionPerformed(ActionEvent e) {
                processTableKeypresses(LEFT_CMD);
            }
        });
        m_TableActionMap.put(RIGHT_CMD, new AbstractAction(RIGHT_CMD) {
            public void actionPerformed(ActionEvent e) {
                processTableKeypresses(RIGHT_CMD);
            }
        });
        m_TableActionMap.put(UP_CMD, new AbstractAction(UP_CMD) {
            public void actionPerformed(ActionEvent e) {
                processTableKeypresses(UP_CMD);
            }
        });
        m_TableActionMap.put(DOWN_CMD, new AbstractAction(DOWN_CMD) {
            public void actionPerformed(ActionEvent e) {
                processTableKeypresses(DOWN_CMD);
            }
        });
        // used to override basic JTable response so that enter key does nothing
        m_TableActionMap.put(NO_CMD, new AbstractAction(NO_CMD) {
            // Empty body: the ENTER release is consumed by this map and does nothing.
            public void actionPerformed(ActionEvent e) {
            }
        });


    }

    /**
     * A negative split position means none was stored, so the default is applied and saved. Null
     * column widths mean none were stored, so all but the last column are packed with a padding of
     * 2 and the widths that result are saved. Widths apply to the columns the table has when this
     * runs, and setModel rebuilds the columns, so this belongs after setModel.
     */
    public void restoreSettings() {
        int pos = m_ClientCallback.restoreSplitPosition();
        if (pos >= 0)
            setSplitPanelPos(pos);
        else {
            setSplitPanelPos(DEFAULT_SPLIT_POSITION);
            m_ClientCallback.storeSplitPosition(DEFAULT_SPLIT_POSITION);
        }
        int[] columnPositions = m_ClientCallback.restoreColumnWidths();
        if (columnPositions != null)
            setColumnWidths(columnPositions);
        else {
            setProportionalColumnWidths(2);
            columnSizeChanged();
        }
        // Removing first means that calling restoreSettings more than once still leaves one
        // registration of the resize listener.
        htmlPanel.removeComponentListener(m_htmlPanelListener); // avoid registering the listener twice
        htmlPanel.addComponentListener(m_htmlPanelListener);
    }

    /*
	* Set each column's width, except the last one
	*/
    private void setProportionalColumnWidths(int padding) {
        // With zero or one column the loop body never runs, so nothing is packed.
        TableColumnModel tcm = m_SettingsTable.getColumnModel();
        for (int column = 0; column < tcm.getColumnCount() - 1; column++) {
            packColumn(column, padding);
        }
    }

    /*
	* Set a column width to the preferred widths or the column headers width
	* whichever is greater. This also takes into account the width of cell padding and the width
	* of column headings based on the header renderer
	*/
    private void packColumn(int col, int pad) {
        // Worked example: a header 60 px wide and a widest cell 85 px wide with pad 2 gives 85 + 4
        // = 89. The time taken grows with the row count because every row is rendered once.
        TableColumn column = m_SettingsTable.getColumnModel().getColumn(col);
        int width;

        // A column without its own header renderer is measured with the header's default renderer,
        // which the constructor set to m_TableHeaderCellRenderer.
        TableCellRenderer r = column.getHeaderRenderer();
        if (r == null) {
            r = m_SettingsTable.getTableHeader().getDefaultRenderer();
        }
        // Row and column 0 are passed only as placeholders; header renderers are asked about the
        // header value, not a cell.
        Component comp = r.getTableCellRendererComponent(m_SettingsTable,
                column.getHeaderValue(), false, false, 0, 0);
        width = comp.getPreferredSize().width;

        for (int row = 0; row < m_SettingsTable.getRowCount(); row++) {
            TableCellRenderer renderer = m_SettingsTable.getCellRenderer(row, col);
            comp = renderer.getTableCellRendererComponent(
                    m_SettingsTable, m_SettingsTable.getValueAt(row, col),
                    false, false, row, col);
            width = Math.max(width, comp.getPreferredSize().width);
        }
        width += 2 * pad;

        // set the min width if not last column
        if (col < m_SettingsTable.getColumnCount() - 1) {
            column.setMinWidth(width);
            column.setPreferredWidth(width);
        } else
            column.setPreferredWidth(width);
    }

    /**
     * The position is recorded before the duplicate check. HTML_BOTTOM and TABLE_BOTTOM add the
     * toolbar in grid row 1 under the scroll pane. HTML_TOP moves the scroll pane down one row.
     * Every other value uses toolbarPanel above the table.
     */
    public void addToolbar(JToolBar toolbar, int position) {
        m_toolbarPosition = position;

        if (positionedToolbar == null) {
            positionedToolbar = toolbar;
            positionedToolbar.setMargin(new Insets(2, 2, 2, 2));
            positionedToolbar.setBorder(null);
            positionedToolbar.setFloatable(false);
            if (position == HTML_BOTTOM)
                htmlPanel.add(positionedToolbar, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                        , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            else if (position == HTML_TOP) {
                // The HTML scroll pane moves to grid row 1 with the same constraints as in jbInit,
                // so the toolbar can occupy row 0 across the full width.
                gridBagLayout1.setConstraints(htmlScrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                        , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 313, 204));
                htmlPanel.add(positionedToolbar, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                        , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            }
            else if (position == TABLE_BOTTOM)
                tablePanel.add(positionedToolbar, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                        , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            else // put on top row on this panel
            {
                toolbarPanel.add(positionedToolbar, BorderLayout.CENTER);
                // The separator takes the SOUTH slot of toolbarPanel, where toolbarSouthPanel was
                // placed in jbInit.
                toolbarPanel.add(new JSeparator(JSeparator.HORIZONTAL), BorderLayout.SOUTH);
                toolbarPanel.setPreferredSize(new Dimension(32768, 25));
                toolbarPanel.setBackground(tablePanel.getBackground());
                toolbarPanel.setVisible(true);
                // The heading's enabled flag is how setShowHeader records whether the heading is
                // shown. setShowHeader(false) must therefore run before this call for the toolbar
                // to go to this panel's NORTH slot instead of under the heading, which is enlarged
                // to 52 px to hold both rows.
                if(headingPanel.isEnabled()) {
                    headingPanel.setPreferredSize(new Dimension(32768, 52));
                    headingPanel.add(toolbarPanel, BorderLayout.SOUTH);
                } else {
                    this.add(toolbarPanel, BorderLayout.NORTH);
                }
            }
            // The background is copied once here, so a later tablePanel colour change does not
            // follow unless setBackground is called.
            positionedToolbar.setBackground(tablePanel.getBackground());
            positionedToolbar.setPreferredSize(new Dimension(32768, 25));
        } else
            System.out.println("Must remove before adding a toolbar");
    }

    /**
     * toolbarPanel holds the toolbar only for the TABLE_TOP placement, so the other placements are
     * not affected by this call.
     */
    public void setToolbarVisible(boolean isEnable) {
        toolbarPanel.setEnabled(isEnable);
        toolbarPanel.setVisible(isEnable);
    }


    /**
     * Needs a toolbar added through addToolbar; with none, positionedToolbar is null and getParent
     * fails. Every placement has a JPanel parent (htmlPanel, tablePanel or toolbarPanel), so the
     * cast holds.
     */
    public void removeToolbar() {
        JPanel parentPanel = (JPanel) positionedToolbar.getParent();
        parentPanel.remove(positionedToolbar);
        positionedToolbar = null;
    }


    public void setSelectionMode(int selectionMode) {
        m_SettingsTable.getSelectionModel().setSelectionMode(selectionMode);
    }

    /**
     * Rows here are view indices; -1 when nothing is selected.
     */
    public int getSelectedIndex() {
        return m_SettingsTable.getSelectedRow();
    }

    public int[] getSelectedIndicies() {
        return m_SettingsTable.getSelectedRows();
    }

    public void addSelectionInterval(int index0, int index1) {
        m_SettingsTable.getSelectionModel().addSelectionInterval(index0, index1);
    }

    public void removeSelectionInterval(int index0, int index1) {
        m_SettingsTable.getSelectionModel().removeSelectionInterval(index0, index1);
    }

    public void clearSelection() {
        m_SettingsTable.getSelectionModel().clearSelection();
    }

    /**
     * Replaces any selection with the single row but does not report onClick; only setSelectedCell
     * does that.
     */
    public void setSelectedIndex(int index) {
        m_SettingsTable.getSelectionModel().setSelectionInterval(index, index);
    }

    /**
     * The anchor, which is the last row clicked or navigated to, can differ from getSelectedIndex,
     * which is the lowest selected row.
     */
    public int getFocusRow() {
        return (m_SettingsTable.getSelectionModel().getAnchorSelectionIndex());
    }

    public int getFocusColumn() {
        return (m_SettingsTable.getColumnModel().getSelectionModel().getAnchorSelectionIndex());
    }

    // simpler call
    public Object getFocusObject() {
        // Returns the last cell reported through onClick or set by updateSelectedCell, which can
        // be null and can be out of date with the current selection.
        return (m_currentSelectedCell);
    }

    public void setHeaderText(String str) {
        m_headingLabel.setText(str);
    }

    public void setHeaderIcon(ImageIcon icon) {
        m_headingLabel.setIcon(icon);
    }

    public String getHeaderText() {
        return m_headingLabel.getText();
    }

    /**
     * Only consulted when setHelpButton runs, so it must be called before the button is set to
     * take effect.
     */
    public static void showHelpButton(boolean status) {
        m_hideHelpButton = !status;
    }

    /**
     * Sets up a compact, borderless help button. Placement depends on m_toolbarPosition, so call
     * addToolbar(..., TABLE_TOP) first to put the button at the right end of that toolbar row;
     * otherwise it goes to the heading's EAST slot.
     */
    public void setHelpButton(JButton button) {
        m_HelpButton = button;
        m_HelpButton.setBorderPainted(false);
        m_HelpButton.setFocusPainted(false);
        m_HelpButton.setOpaque(false);
        m_HelpButton.setMaximumSize(new Dimension(20, 16));
        m_HelpButton.setMinimumSize(new Dimension(20, 16));
        m_HelpButton.setPreferredSize(new Dimension(20, 16));
        m_HelpButton.addActionListener(new JNAITableViewPanel_m_HelpButton_actionAdapter(this));
        if(m_HelpButton.getIcon() != null)
            m_HelpButton.setSize(m_HelpButton.getIcon().getIconWidth(),m_HelpButton.getIcon().getIconHeight());
        if(!m_hideHelpButton)
        {
            if(m_toolbarPosition == TABLE_TOP) // put it at the right of the top toolbar
                toolbarPanel.add(m_HelpButton, BorderLayout.EAST);
            else
                headingPanel.add(m_HelpButton, BorderLayout.EAST);
        }
    }

    /**
     * Collapsing the selection to offset 0 leaves the caret at the start of the new document.
     */
    public void setHtmlText(String html) {
        m_htmlTextPane.validate();
        m_htmlTextPane.setText(html);
        m_htmlTextPane.setSelectionStart(0);
        m_htmlTextPane.setSelectionEnd(0);
    }

    /**
     * The header listener and the table mouse listener are created once and kept across models.
     * The sorter's own header hookup runs on every call with a TableSorter. Column reordering is
     * turned off, so a view column index always equals its model column index.
     */
    public void setModel(TableModel model) {
        m_tableData = model;
        if (m_tableData instanceof TableSorter) {
            m_SettingsTable.getTableHeader().setDefaultRenderer(m_TableHeaderCellRenderer);
            if(tableHeaderListener == null) {
                tableHeaderListener = new TableHeaderMouseListener(this);
                m_SettingsTable.getTableHeader().addMouseListener(tableHeaderListener);
            }
            ((TableSorter) m_tableData).addMouseListenerToHeaderInTable(m_SettingsTable, m_TableHeaderCellRenderer);
        }
        m_SettingsTable.setModel(m_tableData);
        m_SettingsTable.getTableHeader().setReorderingAllowed(false);
        m_SettingsTable.getTableHeader().setResizingAllowed(true);
        if (tableListener == null) {
            tableListener = new TableMouseListener(this);
            m_SettingsTable.addMouseListener(tableListener);
        }
        m_SettingsTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        m_SettingsTable.repaint();
    }

    public TableModel getModel() {
        return (m_tableData);
    }

    public boolean isSortedSinceLastSelection() {
        return (m_SortedSinceLastSelection);
    }

    /**
     * The null checks are needed because the JPanel constructor calls updateUI before this
     * subclass's field initializers have run.
     */
    public void updateUI() {
        super.updateUI();
        if (headingPanel != null) {
            headingPanel.updateUI();
        }
        if (mainPanel != null) {
            mainPanel.updateUI();
        }
        if (tablePanel != null) {
            tablePanel.updateUI();
        }
        if (htmlPanel != null) {
            htmlPanel.updateUI();
        }
        if (m_headingLabel != null) {
            m_headingLabel.updateUI();
        }
        if (m_htmlTextPane != null) {
            m_htmlTextPane.updateUI();
        }
        if (m_SettingsTable != null) {
            m_SettingsTable.updateUI();
        }
     }

    /**
     * Null checks guard calls made while fields are still unset. The table is revalidated as well
     * as repainted so size changes from new data are laid out.
     */
    public void repaint() {
        super.repaint();
        if (headingPanel != null)
            headingPanel.repaint();
        if (mainPanel != null)
            mainPanel.repaint();
        if (tablePanel != null)
            tablePanel.repaint();
        if (htmlPanel != null)
            htmlPanel.repaint();
        if (m_headingLabel != null)
            m_headingLabel.repaint();
        if (m_htmlTextPane != null)
            m_htmlTextPane.repaint();
        if (m_SettingsTable != null) {
            m_SettingsTable.revalidate();
            m_SettingsTable.repaint();
        }
    }

    /**
     * JPanel construction installs the look-and-feel colours through setBackground before the
     * fields exist, hence the null checks. Heading text is forced white and the HTML areas stay
     * white whatever colour is passed. The toolbar margin becomes 5, replacing the 2 set in
     * addToolbar.
     */
    public void setBackground(Color bgcolor) {   // sets defaut background of everything
        if (tablePanel != null) {
            tablePanel.setBackground(bgcolor);
            tableScrollPane.setBackground(bgcolor);
        }
        if (m_SettingsTable != null) {
        }
        if (headingPanel != null) {
            headingPanel.setBackground(bgcolor);
            headingPanel.setForeground(Color.white);
            m_headingLabel.setForeground(Color.white);
        }

        if (m_SettingsTable != null)
            m_SettingsTable.getTableHeader().setBackground(bgcolor);
        if (htmlPanel != null) {
            htmlPanel.setBackground(bgcolor);
            htmlScrollPane.setBackground(Color.white);
            m_htmlTextPane.setBackground(Color.white);
        }

        if (positionedToolbar != null) {
            positionedToolbar.setBackground(bgcolor);
            positionedToolbar.setFloatable(false);
            positionedToolbar.setMargin(new Insets(5, 5, 5, 5));
        }
    }

    public void setHTMLBackground(Color bgcolor) {
        htmlPanel.setBackground(bgcolor);
    }

    public void setHTMLHasBorder(boolean shouldHaveBorder) {
        if (shouldHaveBorder == false) {
            htmlPanel.setBorder(null);
            htmlScrollPane.setBorder(null);
            m_htmlTextPane.setBorder(null);
        }

    }

    public void setEventCallback(ITableViewCallback callback) {
        m_ClientCallback = callback;
    }

    public void setHeaderColor(Color bgcolor) {
        headingPanel.setBackground(bgcolor);
    }

    /**
     * The enabled flag records the shown state for addToolbar. Removing before adding puts the
     * heading back in the NORTH slot without a second entry.
     */
    public void setShowHeader(boolean showHeader) {
        headingPanel.setEnabled(showHeader);
        if (showHeader) {
            remove(headingPanel);
            add(headingPanel, BorderLayout.NORTH);

        } else {
            remove(headingPanel);
        }
    }

    /**
     * Removes the HTML panel from the split pane, or puts it back as the bottom component.
     */
    public void setShowHtml(boolean showHtml) {
        htmlPanel.setEnabled(showHtml);
        if (showHtml) {
            mainPanel.remove(htmlPanel);
            mainPanel.add(htmlPanel, JSplitPane.BOTTOM);
        } else {
            mainPanel.remove(htmlPanel);
        }
    }

    /**
     * Hiding leaves the HTML panel alone in the split pane with a zero divider, and adds once a
     * press listener so right presses on the HTML pane still reach onRightClick. Showing re-adds
     * both halves in their jbInit positions.
     */
    public void setShowTable(boolean showTable) {
        if (showTable == false) {
            m_tableRemoved = true;
            mainPanel.remove(tablePanel);
            mainPanel.remove(htmlPanel);
            mainPanel.add(htmlPanel, JSplitPane.BOTTOM);
            mainPanel.setDividerSize(0);
            if (htmlPaneMouseListener == null) {
                htmlPaneMouseListener = new MouseAdapter() {
                    public void mousePressed(MouseEvent e) {
                        m_htmlTextPane_mousePressed(e);
                    }
                };
                m_htmlTextPane.addMouseListener(htmlPaneMouseListener);
            }
        } else {
            m_tableRemoved = false;
            mainPanel.remove(tablePanel);
            mainPanel.remove(htmlPanel);
            mainPanel.add(tablePanel, JSplitPane.TOP);
            mainPanel.add(htmlPanel, JSplitPane.BOTTOM);
        }
    }

    /**
     * Pixel offset of the divider from the top of the split pane.
     */
    public void setSplitPanelPos(int pos) {
        mainPanel.setDividerLocation(pos);
    }

    public int getSplitPanelPos() {
        return mainPanel.getDividerLocation();
    }

    // Action Performed, called whenever non default actions imposed
    protected void processTableKeypresses(String command) {
        // Reached only through the key actions. Without a selection, cell 0, 0 is selected first,
        // so every command then reads cell 0, 0, which needs a table with at least one row and
        // column.
        int row = m_SettingsTable.getSelectedRow();
        int column = m_SettingsTable.getSelectedColumn();
        if (column < 0 || row < 0) {
            row = 0;
            column = 0;
            m_SettingsTable.getColumnModel().getSelectionModel().setSelectionInterval(column, column);
            m_SettingsTable.getSelectionModel().setSelectionInterval(row, row);
        }
        Object selectedCell = m_SettingsTable.getValueAt(row, column);
       // compareTo returning 0 means an exact string match with the command name.
       if (command.compareTo(HELP_CMD) == 0) {
            m_HelpButton_actionPerformed();
        } else if (command.compareTo(EDIT_CMD) == 0) {
            if (selectedCell instanceof JNAIField) {
                if (((JNAIField) selectedCell).isEditable()) {
                    ((JNAIField) selectedCell).getEditButton().setSelected(true); // just for visual purposes
                    // While onClickEdit runs, the EDIT_CMD entry is missing from this map, so an
                    // ENTER reaching the table during the callback finds no action under that key.
                    // If the callback throws, the put is skipped and ENTER stays inert.
                    Action action = m_TableActionMap.get(EDIT_CMD);
                    m_TableActionMap.remove(EDIT_CMD);
                    m_ClientCallback.onClickEdit(selectedCell, column, row);
                    m_TableActionMap.put(EDIT_CMD, action);
                }
            }
        } else if (command.compareTo(SELECT_CMD) == 0) {
            // SPACE only matters for a checkable JNAIField; any other cell just gets a repaint.
            if (selectedCell instanceof JNAIField) {
                if (((JNAIField) selectedCell).isCheckable())
                    m_ClientCallback.onClickEnabled(selectedCell, column, row);
            }
        } else if (command.compareTo(LEFT_CMD) == 0 || command.compareTo(RIGHT_CMD) == 0
                || command.compareTo(TAB_CMD) == 0 || command.compareTo(UP_CMD) == 0
                || command.compareTo(DOWN_CMD) == 0) {
            // Identity comparison: a cell holding an equal but distinct object counts as a new
            // cell. setSelectedCell still reports only if this cell is the anchor.
            if (selectedCell != m_currentSelectedCell)  // send onClick Callback when arriving at a new cell
                setSelectedCell(m_SettingsTable.getValueAt(row, column), column, row);
        }
        m_SettingsTable.repaint();

    }


    // Find which row has an object matching in the specified column - used after a resort to find row
    // from the selected Object
    public int getObjectRow(Object obj, int column) {
        // Linear scan using == that returns the first matching view row, or -1 when the object is
        // not in that column.
        int ret = -1;
        for (int i = 0; i < m_SettingsTable.getRowCount(); i++) {
            if (m_SettingsTable.getValueAt(i, column) == obj) {
                ret = i;
                break;
            }
        }
        return (ret);
    }

    /* report the cell at the current focus, looking up its row again after a sort */
    private void doUpdateSelectedCell() {
        // After a sort, the anchor row can hold a different object, so the row is found again by
        // searching the focus column for m_currentSelectedCell. When it is not found (-1), nothing
        // is reported.
        int row = getFocusRow();
        int column = getFocusColumn();
        if (isSortedSinceLastSelection())
            row = getObjectRow(m_currentSelectedCell, column);
        if (row > -1 && column > -1)
            setSelectedCell(m_SettingsTable.getValueAt(row, column), column, row);
    }

    /**
     * Keeps the event's x and shifts y by the source component's vertical offset from this panel.
     * Example: panel at screen y 100, table at screen y 150, press at table y 30 gives (x, 80).
     * getLocationOnScreen needs both components to be showing.
     */
    public Point getTableClickPoint(MouseEvent event) {
        Object selectedCell = null;

        Point ret, mainPanelOrigin, panelOrigin;
        mainPanelOrigin = getLocationOnScreen();
        if (!m_tableRemoved) {
            panelOrigin = m_SettingsTable.getLocationOnScreen();
            Point panelRelativePt = new Point(0, (int) (panelOrigin.getY() - mainPanelOrigin.getY()));
            ret = new Point((int) (event.getPoint().getX()), (int) (event.getPoint().getY() + panelRelativePt.getY()));
        } else {
            panelOrigin = m_htmlTextPane.getLocationOnScreen();
            Point panelRelativePt = new Point(0, (int) (panelOrigin.getY() - mainPanelOrigin.getY()));
            ret = new Point((int) (event.getPoint().getX()), (int) (event.getPoint().getY() + panelRelativePt.getY()));
        }
        return (ret);
    }

    /**
     * Public entry for reporting a cell; like every path through setSelectedCell, it reports only
     * when that cell is the selection anchor.
     */
    public void mouseClick(int row, int column) {
        setSelectedCell(m_SettingsTable.getValueAt(row, column), column, row);
    }

    /**
     * Runs on mouse presses, so getClickCount counts presses. Presses outside any cell give row or
     * column -1 and only cause a repaint.
     */
    public void mouseClickedInTable(MouseEvent event) {

        int row = m_SettingsTable.rowAtPoint(event.getPoint());
        int column = m_SettingsTable.columnAtPoint(event.getPoint());
        Object selectedCell = null;
        if (row > -1 && column > -1) {
            selectedCell = m_SettingsTable.getValueAt(row, column);
            // if the clicked cell is not the current one, automatically do a click call event
            if (selectedCell != m_currentSelectedCell)
                mouseClick(row, column);
            // isPopupTrigger is true on press on some platforms, and a plain right press is also
            // checked. The right-press code below moves the anchor to the pressed cell, keeps an
            // existing multi-row selection that already contains this row, and otherwise selects
            // just this row before reporting onRightClick with a point relative to this panel.
            if ((event.getClickCount() == 1 && SwingUtilities.isRightMouseButton(event)) || event.isPopupTrigger()) {
                // select that row - clear all others first unless it is already selected
                m_SettingsTable.getSelectionModel().setAnchorSelectionIndex(row);
                // Moving both anchors to the pressed cell makes setSelectedCell, reached through
                // doUpdateSelectedCell, accept this cell as the one to report.
                m_SettingsTable.getColumnModel().getSelectionModel().setAnchorSelectionIndex(column);
                int[] rows = m_SettingsTable.getSelectedRows();
                boolean isNocurrentSelectedRow = true;
                for (int i = 0; i < rows.length; i++) {
                    if (rows[i] == row)
                        isNocurrentSelectedRow = false;
                }
                if (isNocurrentSelectedRow) {
                    m_SettingsTable.clearSelection();
                    m_SettingsTable.getSelectionModel().setSelectionInterval(row, row);
                }
                doUpdateSelectedCell();
                Point clickPoint = getTableClickPoint(event);
                m_ClientCallback.onRightClick(selectedCell, column, row, clickPoint);
            }
            // The second press goes to onDoubleClick and skips the hit tests. Example: cell from x
            // 200 to 350 and an edit button 20 wide give an edit start of 130, so a press at x 335
            // (xpos 135) hits edit. A 16 px checkbox is hit for xpos up to 16.
            if (selectedCell instanceof JNAIField) {
                if (event.getClickCount() == 2) {
                    m_ClientCallback.onDoubleClick(selectedCell, column, row);
                } else {
                    Rectangle rect = m_SettingsTable.getCellRect(row, column, false);
                    JNAIField jnaiField = (JNAIField) selectedCell;
                    double xpos = event.getPoint().getX() - rect.getMinX();
                    // The checkbox test runs for right presses as well as left ones.
                    if (jnaiField.isCheckable()) {
                        double checkWidth = jnaiField.getEnableCheckbox().getSize().getWidth();
                        if (xpos <= checkWidth) {
                            m_ClientCallback.onClickEnabled(selectedCell, column, row);
                        }
                    }
                    // the edit button is not checked on a right click
                    if (jnaiField.isEditable() && !SwingUtilities.isRightMouseButton(event)) {
                        double editWidth = jnaiField.getEditButton().getSize().getWidth();
                        double editStartPxPos = rect.getMaxX() - rect.getMinX() - editWidth;
                        if (editStartPxPos <= xpos) {
                            jnaiField.getEditButton().setSelected(true);      // visual feedback
                            m_ClientCallback.onClickEdit(selectedCell, column, row);
                        }
                    }
                }
            }
        }
        m_SettingsTable.repaint();

    }


    void m_htmlTextPane_hyperlinkUpdate(HyperlinkEvent e) {
        m_ClientCallback.onHyperlinkClick(e);
    }

    /**
     * Reached from F1 through processTableKeypresses, which has already forced a selection, so
     * that path always passes a cell; the null and -1 report applies only when no cell is
     * selected.
     */
    void m_HelpButton_actionPerformed() {
        int column = m_SettingsTable.getSelectedColumn();
        int row = m_SettingsTable.getSelectedRow();
        Object selectedCell = null;
        if (column >= 0 && row >= 0) {
            selectedCell = m_SettingsTable.getValueAt(row, column);
            m_ClientCallback.onClickHelp(selectedCell, column, row);
        } else {
            m_ClientCallback.onClickHelp(null, -1, -1);
        }
    }

    /**
     * Selects the cell and records it as current without calling onClick; the column is set before
     * the row, and the sort flag is left as it is.
     */
    public void updateSelectedCell(int col, int row) {
        m_SettingsTable.getColumnModel().getSelectionModel().setSelectionInterval(col, col);
        m_SettingsTable.getSelectionModel().setSelectionInterval(row, row);
        m_currentSelectedCell = m_SettingsTable.getValueAt(row, col);

        m_SettingsTable.grabFocus();
    }

    /**
     * Clearing the sort flag here means later lookups trust the anchor row again until the next
     * header press.
     */
    private void setSelectedCell(Object selected, int column, int row) {
        // only report the click when the given cell is the anchor of the current selection
        int anchorRow = m_SettingsTable.getSelectionModel().getAnchorSelectionIndex();
        int anchorColumn = m_SettingsTable.getColumnModel().getSelectionModel().getAnchorSelectionIndex();

        if ((anchorRow == row) && (anchorColumn == column)) {
            m_currentSelectedCell = selected;
            m_ClientCallback.onClick(selected, column, row);
            m_SettingsTable.revalidate();
            m_SortedSinceLastSelection = false;
        }
    }

    /**
     * The array must have exactly one entry per column; otherwise a message is printed and the
     * widths are left as they are. Example: {100, 200} on a three-column table changes nothing.
     * Under AUTO_RESIZE_ALL_COLUMNS the table still fits these preferred widths to its own width.
     */
    public void setColumnWidths(int[] colWidths) {

        TableColumnModel tcm = m_SettingsTable.getColumnModel();
        int totalcolums = tcm.getColumnCount();
        if (totalcolums == colWidths.length) {
            for (int column = 0; column < totalcolums; column++) {
                tcm.getColumn(column).setPreferredWidth(colWidths[column]);
            }
        } else {
            System.out.println("Column width mismatch");
        }
    }

    /**
     * Dragging the divider resizes the HTML panel, so divider moves reach storeSplitPosition
     * through this method as well as window resizes.
     */
    void htmlPanel_componentResized()  // no real way to tell if it's the html panel size changed or the main panel that has been resized since it's occupies the same space
    {
        m_ClientCallback.storeSplitPosition(getSplitPanelPos());
    }

    /*
	 * Called in response to any column size changes, used to store column width settings
	 */
    void columnSizeChanged() {
        // Stores actual widths rather than preferred ones, so restoreColumnWidths can hand back
        // exactly what was shown. During a drag it runs on every margin change.
        int columns = m_SettingsTable.getColumnModel().getColumnCount();
        int[] colWidth = new int[columns];
        for (int i = 0; i < columns; i++) {
            colWidth[i] = m_SettingsTable.getColumnModel().getColumn(i).getWidth();
        }
        m_ClientCallback.storeColumnWidths(colWidth);
    }

    /**
     * Only right presses or popup triggers act. They clear both anchors, the selection and the
     * current cell, then report onRightClick with no cell and -1 indices.
     */
    void tableScrollPane_mousePressed(MouseEvent e) {
        if ((e.getClickCount() == 1 && SwingUtilities.isRightMouseButton(e)) || e.isPopupTrigger()) {
            // Click at some white space in a view, unselect the current selection!
            m_SettingsTable.getSelectionModel().setAnchorSelectionIndex(-1);
            m_SettingsTable.getColumnModel().getSelectionModel().setAnchorSelectionIndex(-1);
            m_SettingsTable.clearSelection();
            m_currentSelectedCell = null;
            m_ClientCallback.onRightClick(null, -1, -1, getTableClickPoint(e));
        }
    }

    /**
     * Registered only by setShowTable(false), so with the table hidden right presses on the HTML
     * pane still produce onRightClick.
     */
    void m_htmlTextPane_mousePressed(MouseEvent e) {
        if ((e.getClickCount() == 1 && SwingUtilities.isRightMouseButton(e)) || e.isPopupTrigger()) {
            m_ClientCallback.onRightClick(null, -1, -1, getTableClickPoint(e));
        }
    }

    /**
     * Turns the checked ClassNotFoundException into an Error so the lookup can be used inline in
     * the constructor's expressions.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Only margin changes matter; the table fires them while a column is being resized, and each
     * one saves all widths.
     */
    class ColumnSizeListener implements TableColumnModelListener {

        public void columnAdded(TableColumnModelEvent tableColumnModelEvent) {
        }

        public void columnRemoved(TableColumnModelEvent tableColumnModelEvent) {
        }

        public void columnMoved(TableColumnModelEvent tableColumnModelEvent) {
        }

        public void columnMarginChanged(ChangeEvent changeEvent) {
            columnSizeChanged();
        }

        public void columnSelectionChanged(ListSelectionEvent listSelectionEvent) {
        }
    }

    /**
     * Static with an explicit panel reference; it forwards every resize of the component it is
     * registered on.
     */
    static class PanelSizeListener extends ComponentAdapter {

        private final JNAITableViewPanel panel;

        PanelSizeListener(JNAITableViewPanel panel) {
            this.panel = panel;
        }

        @Override
        public void componentResized(ComponentEvent e) {
            panel.htmlPanel_componentResized();
        }
    }

    /**
     * Every header press sets the sort flag, including presses that only resize a column. Removing
     * before adding keeps a single column model listener.
     */
    static class TableHeaderMouseListener extends MouseAdapter {

        private final JNAITableViewPanel panel;

        TableHeaderMouseListener(JNAITableViewPanel panel) {
            this.panel = panel;
        }

        @Override
        public void mousePressed(MouseEvent e) {
            if (panel.firstClick) {
                panel.firstClick = false;
                panel.m_SettingsTable.getColumnModel().removeColumnModelListener(panel.m_columnModelListener);
                panel.m_SettingsTable.getColumnModel().addColumnModelListener(panel.m_columnModelListener);
            }
            panel.m_SortedSinceLastSelection = true;
            panel.m_SettingsTable.getTableHeader().repaint();
        }
    }

    /**
     * Handles presses rather than clicks, so selection callbacks fire as soon as the button goes
     * down.
     */
    static class TableMouseListener extends MouseAdapter {

        private final JNAITableViewPanel panel;

        TableMouseListener(JNAITableViewPanel panel) {
            this.panel = panel;
        }

        @Override
        public void mousePressed(MouseEvent e) {
            panel.mouseClickedInTable(e);
        }
    }

}
