/*
 * Shows log entries in a Swing table one page at a time (at most MAX_ENTRIES rows), filters them,
 * and can also save every matching entry to a tab-separated UTF-8 file or count values for charts.
 * Rows come from a LogIterator, and each LogEntry is wrapped in a Data row: four fixed cells
 * (date, app, event, reason) followed by one cell per property column of the display group's
 * TableFormat. Page loads, saving and counting run as foxtrot Jobs through Worker.post while a
 * WSProgressMonitor is shown, and the Job checks it for cancellation every DELTA_ENTRIES entries.
 * NextPage and PreviousPage share two saved iterator positions that mark the bounds of the page on
 * screen, and both use the same Filter that Save and getChartData apply. Edits to table cells are
 * not stored: setValueAt reads the value as a command code that changes the filter or asks the
 * Listener to show details.
 */
package com.torvelia.webshield.panels.reports;

import com.torvelia.webshield.components.WSProgressMonitor;
import com.torvelia.webshield.data.WSMainFrame;

import foxtrot.Job;
import foxtrot.Worker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * Table model whose rows are the kept entries of the current page; getColumnCount is the four
 * fixed columns plus the format's property columns, and the same index layout is used by Data,
 * Filter, Save and getChartData.
 */
public class EventTableModel extends AbstractTableModel
{
    /**
     * Cell indexes of the fixed columns inside each Data row; property column k of the format sits
     * at index N_SPECIAL_COLUMNS + k.
     */
    public static final int IDX_DATE        = 0;
    public static final int IDX_APP         = 1;
    public static final int IDX_EVENT       = 2;
    public static final int IDX_REASON      = 3;

    public static final int N_SPECIAL_COLUMNS = 4;

    public static final int IDX_START_PROP = N_SPECIAL_COLUMNS + 0;
    
    /**
     * Largest number of kept rows on one page; it is also the maximum of the page-loading progress
     * monitor.
     */
    static final int MAX_ENTRIES = 1000;
    /**
     * Every this many iterated entries (kept or not), a Job checks for cancel and posts a progress
     * update.
     */
    static final int DELTA_ENTRIES = 50;

    /**
     * Fixed pixel widths returned by ColWidth for the special columns; property columns take their
     * width from Column.m_width.
     */
    static final int COL_WIDTH_DATE = 140;
    static final int COL_WIDTH_EVENT = 170;
    static final int COL_WIDTH_REASON = 170;
    static final int COL_WIDTH_APP = 100;

    private DisplayGroup    m_dg     = null;
    private TableFormat     m_format = null;
    private LogIterator     m_iterator = null;
    /**
     * Rows on screen, each a Data; it is replaced as a whole on every page change, never edited in
     * place.
     */
    private Vector	        m_data = new Vector();
    /**
     * Rows being collected by a running page Job; it is a field so that the Job and its progress
     * Runnables can reach it, and it is null while no page is loading.
     */
    private Vector	        m_tmpdata = null;

    /**
     * Progress monitor of the running Job; it is null between operations, which is how queued
     * progress updates that run late know to do nothing.
     */
    WSProgressMonitor m_pm = null;

    private boolean         m_firstPage = true;
    private boolean         m_lastPage = false;
    /**
     * Iterator positions at the start and end of the page on screen; null until a page has loaded,
     * and NextPage resumes from the end one while PreviousPage resumes from the start one.
     */
    private LogIterator.Pos m_lastBegPos = null;
    private LogIterator.Pos m_lastEndPos = null;

    private Filter m_filter = null;
    private Listener m_listener = null;
    /**
     * Writer used by Save; it is a field so the Job of Save can write to it, and it is null
     * outside Save.
     */
    private OutputStreamWriter m_out = null;
    /**
     * Per-column flags and category limit given to getChartData, kept as fields for its Job and
     * cleared when it finishes.
     */
    private boolean[] m_chartCol = null;
    private int m_nCategories = 0;

    /**
     * The Filter must be built after m_format and m_dg are set, because its constructor calls
     * Filter.Reset, which reads both; the first page is then loaded right away through Reset.
     */
    public EventTableModel(DisplayGroup dg, Listener listener)
    {
        m_listener = listener;
        assert m_listener != null;
        m_dg = dg;
        assert m_dg != null;
        m_format = m_dg.getTableFormat();
        assert m_format != null;
        m_filter = new Filter();
        
        Reset();
    }

    /**
     * Starts over from a new LogIterator at the beginning of the log: it forgets the page bounds,
     * empties the table and loads the first page.
     */
    public void Reset()
    {
        m_lastBegPos = null;
        m_lastEndPos = null;
        m_iterator = new LogIterator();
        int nOldSize = m_data.size();
        m_data = new Vector();
        if(nOldSize != 0)
            fireTableRowsDeleted(0, nOldSize - 1);
        NextPage();
        // Set after NextPage because NextPage clears m_firstPage whenever it finds rows.
        m_firstPage = true;
    }

    /**
     * Jumps to the end of the log and loads the last page by reading backwards; m_data is emptied
     * first, so PreviousPage has no old rows to top up a short page with.
     */
    public void LastPage()
    {
        m_lastBegPos = null;
        m_lastEndPos = null;
        m_iterator.MoveToEnd();
        int nOldSize = m_data.size();
        m_data = new Vector();
        if(nOldSize != 0)
            fireTableRowsDeleted(0, nOldSize - 1);
        PreviousPage();
        // Set after PreviousPage because PreviousPage clears m_lastPage whenever it finds rows.
        m_lastPage = true;
    }

    /**
     * Drops all keep and ignore choices, which puts the event keep set back to the display group's
     * events, and reloads from the first page.
     */
    public void ResetFilter()
    {
        m_filter.Reset();
        Reset();
    }

    public int getColumnCount()
    {
        return m_format.m_columns.size() + N_SPECIAL_COLUMNS;
    }

    public int getRowCount()
    {
        return m_data.size();
    }

    /**
     * The cell is the raw object held by Data: a Date, event, reason or app value for the fixed
     * columns, or the Info itself for a property column, and null where the entry has no such
     * property.
     */
    public Object getValueAt(int row, int col)
    {
        return ((Data)m_data.get(row)).getValue(col);
    }

    public String getColumnName(int col)
    {
        if(col == IDX_DATE)
            return m_format.m_dateText;
        if(col == IDX_EVENT)
            return m_format.m_eventText;
        if(col == IDX_REASON)
            return m_format.m_reasonText;
        if(col == IDX_APP)
            return m_format.m_appText;
        // Any other index is a property column; an index past the format's columns throws from
        // List.get.
        return ((Column)m_format.m_columns.get(col - N_SPECIAL_COLUMNS)).getText();
    }

    public boolean isCellEditable(int row, int col)
    {
        return isColEditable(col);
    }

    /**
     * Editability is what lets the table's editor call setValueAt with a command; the date column
     * never can, the other fixed columns always can, and a property column only if its Column
     * allows filtering.
     */
    public boolean isColEditable(int col)
    {
        if(col == IDX_DATE)
            return false;
        if(col < N_SPECIAL_COLUMNS)
            return true;
        return ((Column)m_format.m_columns.get(col - N_SPECIAL_COLUMNS)).m_canFilter;
    }

    public int ColWidth(int col)
    {
        if(col == IDX_DATE)
            return COL_WIDTH_DATE;
        if(col == IDX_EVENT)
            return COL_WIDTH_EVENT;
        if(col == IDX_REASON)
            return COL_WIDTH_REASON;
        if(col == IDX_APP)
            return COL_WIDTH_APP;
        assert col >= N_SPECIAL_COLUMNS;        
        return ((Column)m_format.m_columns.get(col - N_SPECIAL_COLUMNS)).m_width;
    }

    /**
     * The value is an Integer command code, not new cell content, and nothing is written back to
     * the row; codes other than 1, 2 and 3 do nothing.
     */
    public void setValueAt(Object value, int row, int col)
    {
        assert value != null && value instanceof Integer;
        // 1 = drop the value, 2 = keep only the value, 3 = show details
        switch(((Integer)value).intValue())
        {
        case 2:
        {
            // A null cell has no value to filter on, so nothing is asked; a cell whose text is
            // empty uses the column name in the message instead.
            if(getValueAt(row, col) == null)
                return;
            String val = getValueAt(row, col).toString();
            String msg;
            if(val.length() == 0)
                msg = MessageFormat.format(loadString("ASK_FILTER_KEEP_EMPTY"), new Object[] {getColumnName(col)});
            else
                msg = MessageFormat.format(loadString("ASK_FILTER_KEEP"), new Object[] {val});
            if(JOptionPane.showConfirmDialog(WSMainFrame.getFrame(),
                                             msg,
                                             loadString("ASK_FILTER_KEEP_TITLE"),
                                             JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
            {
                // FocusOn replaces any earlier keep value for this column, so only rows with a
                // value equal to this one (by the column's comparator) pass.
                m_filter.FocusOn(col, getValueAt(row, col));
                // The Listener is called through invokeLater, so it runs after setValueAt and the
                // table's edit call have returned; the model itself does not reload here.
                SwingUtilities.invokeLater(
                    new Runnable()
                    {
                        public void run()
                        {
                            m_listener.filterChanged();
                        }
                    }
                );
            }
            break;
        }
        case 1:
        {
            if(getValueAt(row, col) == null)
                return;
            String val = getValueAt(row, col).toString();
            String msg;
            if(val.length() == 0)
                msg = MessageFormat.format(loadString("ASK_FILTER_DEL_EMPTY"), new Object[] {getColumnName(col)});
            else
                msg = MessageFormat.format(loadString("ASK_FILTER_DEL"), new Object[] {val});
            if(JOptionPane.showConfirmDialog(WSMainFrame.getFrame(),
                                             msg,
                                             loadString("ASK_FILTER_DEL_TITLE"),
                                             JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
            {
                // Ignore adds to the column's ignore set, so values dropped before stay dropped.
                m_filter.Ignore(col, getValueAt(row, col));
                SwingUtilities.invokeLater(
                    new Runnable()
                    {
                        public void run()
                        {
                            m_listener.filterChanged();
                        }
                    }
                );
            }
            break;
        }
        case 3:
            SwingUtilities.invokeLater(
                new Runnable()
                {
                    public void run()
                    {
                        m_listener.showEventDetails();
                    }
                }
            );
            break;
        default:
            break;
        }
    }

    /**
     * Loads the next page of up to MAX_ENTRIES kept entries after the page on screen; when none
     * are found the table keeps its rows and only m_lastPage is updated.
     */
    public void NextPage()
    {
        // Position before any move, used to put the iterator back if the load throws.
        LogIterator.Pos origBegPos = m_iterator.SavePosition();
        // With a page on screen, reading resumes from its end; after Reset both bounds are null
        // and reading starts where the new iterator stands.
        if(m_lastEndPos != null)
        {
            m_lastEndPos.Restore();
        }
        // Where this page's reading begins; it becomes the new page's start bound if rows are
        // found.
        LogIterator.Pos origEndPos = m_iterator.SavePosition();
        m_pm = new WSProgressMonitor(WSMainFrame.getFrame(), loadString("LOADING_EVENTS"), "", 0, MAX_ENTRIES);
        try
        {
            try
            {
                m_pm.setProgress(0);
                m_tmpdata = new Vector();
                // Worker.post runs the Job on a foxtrot worker thread and blocks here until it
                // returns, while the event queue keeps being served, so the progress updates
                // posted with invokeLater show during the load.
                Boolean result = ((Boolean)Worker.post(new Job() {
                    public Object run()
                    {
                        try
                        {
                            int cnt = 0;
                            while(m_iterator.hasNext() && m_tmpdata.size() < MAX_ENTRIES)
                            {
                                // cnt counts every entry read, filtered out or null included, so
                                // with DELTA_ENTRIES of 50 the check runs on reads 0, 50, 100 and
                                // so on, while the bar shows the number of rows kept so far.
                                if(cnt % DELTA_ENTRIES == 0)
                                {
                                    if(m_pm.isCanceled())
                                        return Boolean.valueOf(false);
                                    SwingUtilities.invokeLater(
                                        new Runnable()
                                        {
                                            public void run()
                                            {
                                                // The Runnable may run after the finally block below
                                                // has closed the monitor and set it to null, so it
                                                // must check first.
                                                if(m_pm != null)
                                                    m_pm.setProgress(m_tmpdata.size());
                                            }
                                        }
                                    );
                                }
                                LogEntry entry = m_iterator.next();
                                // A null entry from the iterator is skipped but still counts
                                // toward cnt.
                                if(entry != null)
                                {
                                    Data data = new Data(entry, m_format);
                                    if(m_filter.Keep(data))
                                        m_tmpdata.add(data);
                                }
                                cnt++;
                            }
                            return Boolean.valueOf(true);
                        }
                        catch(Exception x)
                        {
                            return Boolean.valueOf(false);
                        }
                    }
                    }));
                // When the Job stops early, by cancel or by an exception, any rows kept until then
                // still become the page; the returned Boolean is not looked at.
                if(!m_tmpdata.isEmpty())
                {
                    int nOldSize = m_data.size();
                    m_data = m_tmpdata;
                    if(nOldSize != 0)
                        fireTableRowsDeleted(0, nOldSize - 1);
                    fireTableRowsInserted(0, m_data.size() - 1);
                    m_firstPage = false;
                    // The new page starts where reading began and ends where the iterator now
                    // stands.
                    m_lastBegPos = origEndPos;
                    m_lastEndPos = m_iterator.SavePosition();
                }
                // Checked even when no rows were kept, so a forward read that found no matching
                // entries up to the end of the log makes this the last page.
                m_lastPage = !m_iterator.hasNext();
            }
            finally
            {
                // Runs on success and failure alike, so the monitor never stays open and late
                // progress Runnables see a null m_pm.
                m_tmpdata = null;
                m_pm.close();
                m_pm = null;
            }
        }
        catch(Exception x)
        {
            // Only exceptions thrown outside the Job reach here, since the Job catches its own.
            origBegPos.Restore();
        }
    }

    /**
     * Loads up to MAX_ENTRIES kept entries that come before the page on screen by reading
     * backwards from its start bound, mirroring NextPage.
     */
    public void PreviousPage()
    {
        LogIterator.Pos origBegPos = m_iterator.SavePosition();
        if(m_lastBegPos != null)
        {
            // Reading backwards starts at the start of the page on screen; after LastPage both
            // bounds are null, so it starts at the end the iterator was moved to.
            m_lastBegPos.Restore();
        }
        LogIterator.Pos origEndPos = m_iterator.SavePosition();
        m_pm = new WSProgressMonitor(WSMainFrame.getFrame(), loadString("LOADING_EVENTS"), "", 0, MAX_ENTRIES);
        try
        {
            try
            {
                m_pm.setProgress(0);
                m_tmpdata = new Vector();
                Boolean result = ((Boolean)Worker.post(new Job() {
                    public Object run()
                    {
                        try
                        {
                            int cnt = 0;
                            while(m_iterator.hasPrevious() && m_tmpdata.size() < MAX_ENTRIES)
                            {
                                if(cnt % DELTA_ENTRIES == 0)
                                {
                                    if(m_pm.isCanceled())
                                        return Boolean.valueOf(false);
                                    SwingUtilities.invokeLater(
                                        new Runnable()
                                        {
                                            public void run()
                                            {
                                                if(m_pm != null)
                                                    m_pm.setProgress(m_tmpdata.size());
                                            }
                                        }
                                    );
                                }
                                LogEntry entry = m_iterator.previous();
                                if(entry != null)
                                {
                                    Data data = new Data(entry, m_format);
                                    if(m_filter.Keep(data))
                                        m_tmpdata.add(data);
                                }
                                cnt++;
                            }
                            return Boolean.valueOf(true);
                        }
                        catch(Exception x)
                        {
                            return Boolean.valueOf(false);
                        }
                    }
                }));
                if(!m_tmpdata.isEmpty())
                {
                    int nOldSize = m_data.size();
                    // Entries were gathered newest first while going backwards, so they are put
                    // back into forward order before display.
                    Collections.reverse(m_tmpdata);
                    // A short page is filled up with the first rows of the page shown before.
                    int n = Math.min(MAX_ENTRIES - m_tmpdata.size(), m_data.size());
                    // For example, 300 kept rows found before a full page of 1000 give n =
                    // min(700, 1000) = 700, so the new page is those 300 rows followed by the
                    // first 700 rows of the old page.
                    if(n > 0)
                        m_tmpdata.addAll(m_data.subList(0, n));
                    m_data = m_tmpdata;
                    if(nOldSize != 0)
                        fireTableRowsDeleted(0, nOldSize - 1);
                    fireTableRowsInserted(0, m_data.size() - 1);
                    m_lastPage = false;
                    // The new start bound is where the backward read stopped; the end bound is
                    // where it began, at the start of the page shown before.
                    m_lastBegPos = m_iterator.SavePosition();
                    m_lastEndPos = origEndPos;
                }
                // The page is first only when nothing is left before the new start bound.
                m_firstPage = !m_iterator.hasPrevious();
            }
            finally
            {
                m_tmpdata = null;
                m_pm.close();
                m_pm = null;
            }
        }
        catch(Exception x)
        {
            origBegPos.Restore();
        }
    }

    /**
     * True until a load reaches the end of the log; it reflects the state after the last NextPage
     * or PreviousPage call.
     */
    public boolean hasNext()
    {
        return !m_lastPage;
    }

    public boolean hasPrevious()
    {
        return !m_firstPage;
    }

    /**
     * Gives the LogEntry behind a row of the current page, for callers outside this class such as
     * a details view; the row must be below getRowCount.
     */
    LogEntry GetEntry(int row)
    {
        return ((Data)m_data.get(row)).m_entry;        
    }

    private String loadString(String key)
    {
        return DisplayInfo.getInstance().loadString(key);
    }

    /**
     * Writes the whole log, not only the current page, as tab-separated UTF-8 text with two
     * heading rows; each entry that passes the current filter becomes one line, and a cancel or an
     * error inside the Job is reported as an IOException once the file has been closed.
     */
    public void Save(File file)
        throws IOException
    {
        int propColCount = m_format.m_columns.size();
        int colCount = N_SPECIAL_COLUMNS + propColCount;
        String[] text = new String[colCount];
        // If opening the file fails, the exception leaves before the monitor is created and before
        // the try, so m_out is set only when the stream opened.
        m_out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");

        // First heading row holds display text; the columns go in index order, so the file reads
        // date, app, event, reason, then the property columns.
        text[IDX_DATE] = loadString("DATE_FILE_COL");
        text[IDX_EVENT] = loadString("EVENT_FILE_COL");
        text[IDX_REASON] = loadString("REASON_FILE_COL");
        text[IDX_APP] = loadString("APP_FILE_COL");

        for(int i=0; i<propColCount; i++)
            text[N_SPECIAL_COLUMNS + i] = ((Column)m_format.m_columns.get(i)).getText();
        for(int i=0; i<colCount; i++)
        {
            m_out.write(text[i]);
            if(i == colCount - 1)
                m_out.write('\n');
            else
                m_out.write('\t');
        }

        // Second heading row holds fixed names for the special columns and Column IDs for the
        // rest, which don't depend on the display texts.
        text[IDX_DATE] = "DATE";
        text[IDX_EVENT] = "EVENT";
        text[IDX_REASON] = "REASON";
        text[IDX_APP] = "APP";

        for(int i=0; i<propColCount; i++)
            text[N_SPECIAL_COLUMNS + i] = ((Column)m_format.m_columns.get(i)).getID();
        for(int i=0; i<colCount; i++)
        {
            m_out.write(text[i]);
            if(i == colCount - 1)
                m_out.write('\n');
            else
                m_out.write('\t');
        }

        // Progress is counted in log files, not in rows, since the total number of entries is not
        // known beforehand.
        m_pm = new WSProgressMonitor(WSMainFrame.getFrame(), loadString("SAVING_EVENTS"), "", 0, m_iterator.getNFiles());
        Boolean result = Boolean.valueOf(true);
        try
        {
            m_pm.setProgress(0);
            // The Job reads from its own new LogIterator from the start of the log, so the page
            // iterator and its saved bounds are left as they are.
            result = ((Boolean)Worker.post(new Job() {
                private int m_tick = 0;
                public Object run()
                {
                    try
                    {
                        LogIterator iter = new LogIterator();
                        int cnt = 0;
                        int colCount = N_SPECIAL_COLUMNS + m_format.m_columns.size();
                        while(iter.hasNext())
                        {
                            if(cnt % DELTA_ENTRIES == 0)
                            {
                                if(m_pm.isCanceled())
                                    return Boolean.valueOf(false);
                                // m_tick holds the index of the file being read minus one, so a
                                // file counts as done only after the iterator has moved past it.
                                m_tick = iter.getCurrFileIndex() - 1;
                                SwingUtilities.invokeLater(
                                    new Runnable()
                                    {
                                        // The value is copied when the Runnable is built, so a
                                        // later change to m_tick by the Job can't alter what this
                                        // update shows.
                                        int m_cTick = m_tick;
                                        public void run()
                                        {
                                            if(m_pm != null)
                                                m_pm.setProgress(m_cTick);
                                        }
                                    }
                                );
                            }
                            LogEntry entry = iter.next();
                            if(entry != null)
                            {
                                Data data = new Data(entry, m_format);
                                if(m_filter.Keep(data))
                                    for(int i=0; i<colCount; i++)
                                    {
                                        // A null cell is written as nothing between its tabs, so
                                        // every line keeps the same number of fields; other cells
                                        // are written with toString.
                                        if(data.m_data[i] != null)
                                            m_out.write(data.m_data[i].toString());
                                        if(i == colCount - 1)
                                            m_out.write('\n');
                                        else
                                            m_out.write('\t');
                                    }
                            }
                            cnt++;
                        }
                        return Boolean.valueOf(true);
                    }
                    catch(Exception x)
                    {
                        return Boolean.valueOf(false);
                    }
                }
            }));

            // A false result means the Job was canceled or threw; it becomes an IOException, which
            // is thrown after the finally block below has run.
            if(!result.booleanValue())
                throw new IOException();
        }
        finally
        {
            // The writer is flushed and closed even after a cancel or failure, so a partly written
            // file is left on disk.
            m_out.flush();
            m_out.close();
            m_out = null;
            m_pm.close();
            m_pm = null;
        }
    }

    /**
     * Counts how often each distinct value occurs in the chosen columns over every entry of the
     * log that passes the filter, and returns one ChartData per chosen column that has any values;
     * it returns null when nothing was counted, when the user cancels, or when the Job fails. col
     * must have at least getColumnCount() entries and nCategories must be above zero.
     */
    public ChartWnd.ChartData[] getChartData(boolean col[], int nCategories)
    {
        ChartWnd.ChartData res[] = null;
        m_chartCol = col;
        assert m_chartCol != null;
        m_nCategories = nCategories;
        assert m_nCategories > 0;

        m_pm = new WSProgressMonitor(WSMainFrame.getFrame(), loadString("COUNTING_EVENTS"), "", 0, m_iterator.getNFiles());
        try
        {
            m_pm.setProgress(0);
            res = (ChartWnd.ChartData[])Worker.post(new Job() {
                private int m_tick = 0;
                // Holds one TreeMap from value text to an Integer count per column; only columns
                // flagged in m_chartCol get a map, and the rest stay null.
                class Result
                {
                    TreeMap[] m_res = null;

                    Result()
                    {
                        assert m_chartCol != null;
                        m_res = new TreeMap[m_chartCol.length];
                        for(int i=0; i<m_chartCol.length; i++)
                            if(m_chartCol[i])            
                                m_res[i] = new TreeMap();
                    }
                }
                public Object run()
                {
                    Result result = new Result();
                    try
                    {
                        LogIterator iter = new LogIterator();
                        int cnt = 0;
                        int colCount = N_SPECIAL_COLUMNS + m_format.m_columns.size();
                        while(iter.hasNext())
                        {
                            if(cnt % DELTA_ENTRIES == 0)
                            {
                                if(m_pm.isCanceled())
                                    return null;
                                m_tick = iter.getCurrFileIndex() - 1;
                                SwingUtilities.invokeLater(
                                    new Runnable()
                                    {
                                        int m_cTick = m_tick;
                                        public void run()
                                        {
                                            if(m_pm != null)
                                                m_pm.setProgress(m_cTick);
                                        }
                                    }
                                );
                            }
                            LogEntry entry = iter.next();
                            if(entry != null)
                            {
                                Data data = new Data(entry, m_format);
                                if(m_filter.Keep(data))
                                    for(int i=0; i<colCount; i++)
                                    {
                                        // Only flagged columns with a non-null value count, which
                                        // also keeps the code away from the null maps of unflagged
                                        // columns.
                                        if(m_chartCol[i] && data.m_data[i] != null)
                                        {
                                            Object o = data.m_data[i]; 
                                            // Values are counted by their text: an Info by its
                                            // m_value, a BaseObjectWithStrings by getText, and
                                            // anything else by toString, so distinct objects with
                                            // the same text share one count.
                                            String key = o instanceof Info ? ((Info)o).m_value : (o instanceof BaseObjectWithStrings ? ((BaseObjectWithStrings)o).getText() : o.toString());
                                            Integer o1 = (Integer)result.m_res[i].get(key);
                                            Integer iNewVal = null;
                                            // The first time a key is seen it starts at 1; after
                                            // that the stored count is raised by one.
                                            if(o1 == null)
                                                iNewVal = new Integer(1);
                                            else
                                                iNewVal = new Integer(o1.intValue() + 1);
                                            result.m_res[i].put(key, iNewVal);
                                        }
                                    }
                            }
                            cnt++;
                        }
                        // Turns each non-empty map into a ChartData named after its column, with
                        // one Point per distinct key.
                        ArrayList chartData = new ArrayList();
                        for(int i=0; i<colCount; i++)
                            if(result.m_res[i] != null && !result.m_res[i].isEmpty())
                            {
                                ChartWnd.ChartData cd = new ChartWnd.ChartData();
                                cd.m_name = getColumnName(i);
                                cd.m_values = new ChartWnd.Point[result.m_res[i].size()];
                                cnt = 0;
                                Map.Entry entry1;
                                ChartWnd.Point points[];
                                for(Iterator iter1 = result.m_res[i].entrySet().iterator(); iter1.hasNext(); cnt++)
                                {
                                    entry1 = (Map.Entry)iter1.next();
                                    cd.m_values[cnt] = new ChartWnd.Point(entry1.getKey(), entry1.getValue());
                                }

                                // Sorted by ChartWnd.PointComparator before the count-based cut
                                // below is applied.
                                Arrays.sort(cd.m_values, new ChartWnd.PointComparator());
                                // collapse everything past the first m_nCategories distinct counts into one "other" entry
                                int last = 0;
                                int j;
                                // j stops at the first position at or past m_nCategories whose
                                // count differs from the one before, so ties at the limit are all
                                // kept: with m_nCategories 2 and counts 9, 5, 5, 5, 2, 1, j
                                // reaches 4 and the first four points stay.
                                for(j=0; j<cd.m_values.length; j++)
                                {
                                    if(last != cd.m_values[j].m_count)
                                    {
                                        if(j >= m_nCategories)
                                            break;
                                        last = cd.m_values[j].m_count;
                                    }
                                }
                                // When points are left over, the point at j is reused as the
                                // "other" entry and given the sum of the counts from j to the end;
                                // for 2 and 1 in the example it gets 3, and the array is cut to j
                                // + 1 points.
                                if(j != cd.m_values.length)
                                {
                                    int nOther = 0;
                                    for(int j1=j; j1<cd.m_values.length; j1++)
                                        nOther += cd.m_values[j1].m_count;
                                    cd.m_values[j].m_count = nOther;
                                    cd.m_values[j].m_value = loadString("OTHER_CATEGORIES");
                                    points = new ChartWnd.Point[j + 1];
                                    System.arraycopy(cd.m_values, 0, points, 0, j + 1);
                                    cd.m_values = points;
                                }
                                chartData.add(cd);
                            }
                        // No ChartData at all gives null rather than an empty array.
                        if(chartData.isEmpty())
                            return null;
                        return chartData.toArray(new ChartWnd.ChartData[chartData.size()]);
                    }
                    catch(Exception x)
                    {
                        x.printStackTrace();
                        return null;
                    }
                }
            });
        }
        finally
        {
            m_pm.close();
            m_pm = null;
            // Cleared so the flags given by the caller are not held after the call.
            m_chartCol = null;
        }
        return res;
    }

    /**
     * Row filter shared by the page loads, Save and getChartData: one keep set and one ignore set
     * per column, both indexed like a Data row.
     */
    private class Filter
    {
        /**
         * A row is dropped when its value is in the column's ignore set, or when the column's keep
         * set is not empty and lacks the value.
         */
        TreeSet[] m_ignore = null;
        TreeSet[] m_keep = null;

        Filter()
        {
            Reset();
        }

        /**
         * Builds empty sets sized to the current format, with a comparator fitted to each column's
         * value type: natural order for dates, ID order for events and reasons, case-insensitive
         * text for apps, and Info value order for property columns.
         */
        void Reset()
        {
            assert m_format != null;
            int colCount = N_SPECIAL_COLUMNS + m_format.m_columns.size();
            m_ignore = new TreeSet[colCount];
            m_keep = new TreeSet[colCount];
            m_ignore[IDX_DATE] = new TreeSet();
            m_keep[IDX_DATE] = new TreeSet();
            m_ignore[IDX_EVENT] = new TreeSet(new BaseObjectComp());
            m_keep[IDX_EVENT] = new TreeSet(new BaseObjectComp());
            m_ignore[IDX_REASON] = new TreeSet(new BaseObjectComp());
            m_keep[IDX_REASON] = new TreeSet(new BaseObjectComp());
            m_ignore[IDX_APP] = new TreeSet(new StringIComp());
            m_keep[IDX_APP] = new TreeSet(new StringIComp());
            // Only the property columns are still null at this point, so the loop fills them and
            // passes over the four fixed columns.
            for(int i=0; i<colCount; i++)
            {
                if(m_ignore[i] != null)
                    continue;
                m_ignore[i] = new TreeSet(new InfoComp());
                m_keep[i] = new TreeSet(new InfoComp());
            }
            assert !m_dg.getEvents().isEmpty();
            // The event keep set is replaced by all events of the display group, using their
            // natural order, so only entries with one of those events show; FocusOn on the event
            // column narrows this to one event.
            m_keep[IDX_EVENT] = new TreeSet(m_dg.getEvents().values());
        }

        /**
         * Every keep set is checked before any ignore set; empty keep sets let all values pass.
         */
        boolean Keep(Data data)
        {
            for(int i=0; i<m_keep.length; i++)
                if(!m_keep[i].isEmpty())
                    if(!m_keep[i].contains(data.m_data[i]))
                        return false;

            for(int i=0; i<m_ignore.length; i++)
                if(m_ignore[i].contains(data.m_data[i]))
                    return false;

            return true;
        }

        /**
         * Adding a value already present changes nothing, since the sets are TreeSets.
         */
        void Ignore(int col, Object o)
        {
            m_ignore[col].add(o);
        }

        /**
         * Clearing first leaves exactly one kept value for the column, so a later FocusOn on the
         * same column replaces the earlier one.
         */
        void FocusOn(int col, Object o)
        {
            m_keep[col].clear();
            m_keep[col].add(o);
        }
    }

    /**
     * Orders Strings case-insensitively, with null before any String, so app names that differ
     * only in case count as equal.
     */
    static class StringIComp implements Comparator
    {
        public int compare(Object obj1, Object obj2)
        {
            if(obj1 == null)
                if(obj2 == null)
                    return 0;
                else
                    return -1;            
            if(obj2 == null)
                return 1;
            return ((String)obj1).compareToIgnoreCase((String)obj2);         
        }
    }

    /**
     * Orders BaseObjects by m_ID, with null first, so two objects with the same ID count as equal
     * in the filter sets.
     */
    static class BaseObjectComp implements Comparator
    {
        public int compare(Object obj1, Object obj2)
        {
            if(obj1 == null)
                if(obj2 == null)
                    return 0;
                else
                    return -1;            
            if(obj2 == null)
                return 1;
            return ((BaseObject)obj1).m_ID.compareTo(((BaseObject)obj2).m_ID);         
        }
    }

    /**
     * Orders Info values by m_value, with null first, so property cells match on their value text
     * whatever their other fields hold.
     */
    static class InfoComp implements Comparator
    {
        public int compare(Object obj1, Object obj2)
        {
            if(obj1 == null)
                if(obj2 == null)
                    return 0;
                else
                    return -1;            
            if(obj2 == null)
                return 1;
            return ((Info)obj1).m_value.compareTo(((Info)obj2).m_value);         
        }
    }

    /**
     * One table row: the LogEntry and its cells laid out in column order.
     */
    private static class Data
    {
        private LogEntry m_entry = null;
        private Object[] m_data = null;

        private Data(LogEntry entry, TableFormat format)
        {
            assert entry != null;
            m_entry = entry;
            // Sized by the format given here, so a row has a cell for every column even when the
            // entry lacks some of them.
            m_data = new Object[N_SPECIAL_COLUMNS + format.m_columns.size()];
            m_data[IDX_DATE] = m_entry.m_date;
            m_data[IDX_EVENT] = m_entry.m_event;
            m_data[IDX_REASON] = m_entry.m_reason;
            m_data[IDX_APP] = m_entry.m_app;
            for(int i=0; i<m_entry.m_info.size(); i++)
            {
                Info ei = (Info)m_entry.m_info.get(i);
                // m_id2col maps an Info's m_id to its property column; an Info with an unmapped id
                // is left out, and a later Info with the same id overwrites an earlier one.
                Integer col = (Integer)format.m_id2col.get(ei.m_id);
                if(col != null)
                    m_data[N_SPECIAL_COLUMNS + col.intValue()] = ei;
            }
        }

        /**
         * Returns the cell at a column index; the index must be below the size of the row's array.
         */
        public Object getValue(int col)
        {
            return m_data[col];
        }
    }

    /**
     * Callbacks to the owner of the model, both called through invokeLater from setValueAt:
     * filterChanged after a keep or ignore choice is confirmed, and showEventDetails for the
     * details command.
     */
    public static interface Listener
    {
        public void filterChanged();
        public void showEventDetails();
    }
}
