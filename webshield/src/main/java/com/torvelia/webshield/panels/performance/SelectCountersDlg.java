package com.torvelia.webshield.panels.performance;

import com.torvelia.webshield.applets.AppletUtils;
import com.torvelia.webshield.common.utils.WSNumberUtils;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.components.WSJTable;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.ui.WSBaseContainer;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Modal dialog that either adds a chart series for a chosen object and counter, or changes the
 * colour and scale of the series in the selected table row.
 */
public class SelectCountersDlg extends JDialog implements  ActionListener, MouseListener,
        ItemListener, ListSelectionListener, KeyListener
{
    private WSBaseContainer m_Container = new WSBaseContainer();
    private WSAppInterface  m_Application = null;

    private JButton         m_Add = null;
    private JButton         m_Modify = null;
    private JComboBox       m_Objects = null;
    private JComboBox       m_Protocol = null;
    private JList           m_Counters = null;
    private JComboBox       m_Scale = null;

    private JTextArea       m_Explaination = null;
    private JLabel          m_LineColor = null;

    private WSJTable         m_Table = null;
    private WSMonitor        m_Monitor = null;
    private WSDatasetTableModel m_Model = null;

    private Vector          m_CounterData = new Vector();
    private Vector          m_CounterStrings = new Vector();
    private PerfConfig      m_PerfConfig = null;
    private WSStringResources m_PerfStrings = null;

    static private DecimalFormat m_decfmt8pts = new DecimalFormat("#.########");

    private boolean         m_OK = false;
    private boolean         m_bLoaded = false;

    public SelectCountersDlg(WSMonitor monitor, boolean bAdd)
    {
        //
        // Create super.
        //
        super (WSMainFrame.getFrame(), true);

        //
        // when we close this dialog, destroy it.
        //
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        m_Application = WSMainFrame.getApplication();
        m_Monitor = monitor;

        //
        //  init container.
        //
        try
        {
            DecimalFormat fmt = new DecimalFormat("#");

            // The container must be initialised and loaded before any getComponent lookup.
            m_Container.initContainer(m_Application, this, null, "performance/SelectCountersDlg");
            m_Container.LoadComponentData();

            setContentPane((JComponent)m_Container.getContainer());

            m_Table     = m_Monitor.getChartTable();
            m_Model     = (WSDatasetTableModel) m_Table.getModel();

            m_Add       = (JButton)         getComponent("Add");
            m_Modify    = (JButton)         getComponent("Modify");
            m_Objects   = (JComboBox)       getComponent("Objects");
            m_Protocol  = (JComboBox)       getComponent("Protocol");
            m_Counters  = (JList)           getComponent("Counters");
            m_Explaination = (JTextArea)    getComponent("Explanation");
            m_Scale        = (JComboBox)       getComponent("Scale");
            m_LineColor    = (JLabel)        getComponent("LineColor");

            m_Counters.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            m_PerfConfig = m_Monitor.getPerfConfiguration();
            m_PerfStrings = m_Monitor.getPerfStrings();

            //
            // setup the text area
            //
            m_Explaination.setLineWrap(true);
            // For APAC locales word-boundary wrapping is off, so lines break at any character.
            m_Explaination.setWrapStyleWord(!WSMainFrame.getApplication().isAPACLocale());
            m_Explaination.setEditable(false);


            m_Add.setEnabled(false);

            //
            // load objects.
            //
            Iterator objStrings = m_PerfConfig.getOjects().values().iterator();

            while (objStrings.hasNext())
            {
                PerfConfig.Objects obj = (PerfConfig.Objects) objStrings.next();
                String szName = m_PerfStrings.loadString(obj.m_strName);

                m_Objects.addItem(szName);
            }
        }
        catch (Exception  ex)
        {
            // On failure the constructor returns early, so m_bLoaded stays false and the listeners
            // ignore every event.
            System.out.println("SelectCountersDlg:init() "+ex.getMessage());
            return;
        }

        setTitle(loadString("TITLE"));
        setResizable(false);

        //
        //  adding/modifying
        //

        int selRow  = 0;

        if (bAdd)
        {
            m_Add.setVisible(true);
            m_Modify.setVisible(false);

            // The next series takes the chart colour at index "current series count". For example,
            // with 3 series the swatch shows colour 3.
            m_LineColor.setBackground(m_Monitor.getDataset().getChartColor(
                m_Monitor.getDataset().getSeriesCount()));

            // Called directly because m_bLoaded is still false, so the listeners would ignore
            // these changes.
            ObjectChanged();
            m_Counters.setSelectedIndex(0);
            CounterChanged();
        }
        else
        {
            m_Add.setVisible(false);
            m_Modify.setVisible(true);
            
            // -1 when no row is selected; the dialog then opens with no object or counter
            // preselected.
            selRow  = m_Table.getSelectedRow();

            if (selRow >= 0)
            {
                // column 1 holds the object
                ChartInfo   objInfo = (ChartInfo) m_Model.getValueAt(selRow, 1);

                m_LineColor.setBackground(objInfo.getColor());

                String      szObjectName = objInfo.toString();
                
                // Matched by the localized display name in column 1, not by the configuration key.
                int         iPos = setPosFromObjectName(szObjectName);

                if (iPos >= 0)
                {
                    String      text;

                    loadCounterData(m_Objects.getSelectedIndex());

                    // attach list data.
                    m_Counters.setListData(m_CounterStrings);

                    // column 2 holds the counter field
                    text = ((ChartInfo) m_Model.getValueAt(selRow, 2)).toString();
                    setPosFromCounterName(text);
                    CounterChanged();
                }
            }

            // In modify mode only the colour and scale can change.
            m_Objects.setEnabled(false);
            m_Counters.setEnabled(false);
        }

        // Set last, so that populating the components during setup does not run ObjectChanged or
        // CounterChanged.
        m_bLoaded = true;
        doLayout();
        pack();
    }


    // load counter
    private void loadCounterData(int pos)
    {
        // Both vectors are cleared and filled together and stay index-aligned. The list position i
        // shows the text of m_CounterData[i]. Unresolved entries are skipped, so i can differ from
        // the index in m_ObjCountersList.
        m_CounterData.clear();
        m_CounterStrings.clear();
        PerfConfig.Objects obj = getObjectFromPos(pos);

        if (null == obj)
            return;

        for (int i = 0; i < obj.m_ObjCountersList.size(); i++)
        {
            PerfConfig.CounterInfo ci = (PerfConfig.CounterInfo) obj.m_ObjCountersList.get(i);

            //
            // add to our list of counter.
            //
            if ((null == ci) || (null == ci.m_CounterRef))
                System.out.println("loadCounterData: object "+obj.m_strName+" has a lookup issue");
            else
            {
                m_CounterData.add(ci);
                m_CounterStrings.add(ci.m_CounterRef.m_strText);
            }
        }
    }




    // private functions.
    private void ObjectChanged()
    {
        // -1 when the combo is empty. getObjectFromPos then returns null and the counter list is
        // left empty.
        int  listPos = m_Objects.getSelectedIndex();

        Map  objList = m_PerfConfig.getOjects();

        //
        // wipe the old stuff.
        //
        PerfConfig.Objects  obj = getObjectFromPos(listPos);
        m_Protocol.setEnabled(false);
        m_Explaination.setText(null);

        // load counter
        loadCounterData(listPos);

        // attach list data.
        m_Counters.setListData(m_CounterStrings);

        m_Counters.setSelectedIndex(0);
    }


    private  void   CounterChanged()
    {
        int cListPos = m_Counters.getSelectedIndex();

        // The selected index is -1 when nothing is selected; it is range-checked before the vector
        // lookup.
        if ((cListPos >= 0) && (cListPos < m_CounterData.size()))
        {
            PerfConfig.CounterInfo ci = (PerfConfig.CounterInfo) m_CounterData.get(cListPos);

            //
            // load protocols,
            //
            String      serverProtocol = ci.m_strReference;

            if (null == serverProtocol)
            {
                m_Protocol.setEnabled(false);
            }
            else if (serverProtocol.equalsIgnoreCase("ALL"))
            {
                m_Protocol.setEnabled(false);

                // ALL has no protocol; handleAdd sends an empty protocol for it.
                m_Protocol.setSelectedIndex(-1);

                if (m_Protocol.getItemCount() == 5)
                    m_Protocol.removeItemAt(4);
            }
            else if (serverProtocol.equalsIgnoreCase("PROXY"))
            {
                m_Protocol.setEnabled(true);

                // PROXY lets the user choose, defaulting to the first protocol when none is
                // selected.
                if (m_Protocol.getSelectedIndex() < 0)
                    m_Protocol.setSelectedIndex(0);

                if (m_Protocol.getItemCount() == 5)
                    m_Protocol.removeItemAt(4);
            }
            else if (serverProtocol.equalsIgnoreCase("LS"))
            {
                m_Protocol.setEnabled(false);

                if (m_Protocol.getItemCount() == 4)
                    m_Protocol.addItem(m_PerfStrings.loadString("LS"));

                // LS is fixed to the fifth item, which is appended just above if it is missing.
                m_Protocol.setSelectedIndex(4);
            }
            else
            {
                if (m_Protocol.getItemCount() == 5)
                    m_Protocol.removeItemAt(4);

                m_Protocol.setEnabled(false);

                // A reference matching none of these leaves the previous selection unchanged.
                if (serverProtocol.equalsIgnoreCase("SMTP"))
                    m_Protocol.setSelectedIndex(0);
                if (serverProtocol.equalsIgnoreCase("HTTP"))
                    m_Protocol.setSelectedIndex(1);
                if (serverProtocol.equalsIgnoreCase("FTP"))
                    m_Protocol.setSelectedIndex(2);
                if (serverProtocol.equalsIgnoreCase("POP3"))
                    m_Protocol.setSelectedIndex(3);
            }

            //
            // show the counter description
            //
            m_Explaination.setText(ci.m_CounterRef.m_strDesc);

            //
            // set the scale
            //
            int selectedRow  = m_Table.getSelectedRow();


            // The scale combo is synced only when a table row is selected. The counter's default
            // scale is formatted with up to 8 decimals (1.0 gives "1", 0.25 gives "0.25") and
            // compared with the row's scale text. An equal value selects item 0. A differing value
            // selects the matching item, or leaves the selection unchanged when no item matches.
            if (selectedRow >= 0)
            {
                String          defstr = m_decfmt8pts.format(ci.m_CounterRef.m_dScale);
                // column 3 holds the scale
                ChartInfo       cInfo = (ChartInfo) m_Model.getValueAt(selectedRow, 3);

                if (!defstr.equals(cInfo.m_strValue))
                {
                    for  (int i = 0; i < m_Scale.getItemCount(); i++)
                    {
                        String cVal = (String) m_Scale.getItemAt(i);

                        if (cVal.equals(cInfo.m_strValue))
                        {
                            m_Scale.setSelectedIndex(i);
                            break;
                        }
                    }
                }
                else
                    m_Scale.setSelectedIndex(0);
            }

            // Add becomes available only once a valid counter is selected.
            m_Add.setEnabled(true);
        }
    }


    // return the position from a string.
    private int getPosFromObjectName(String name)
    {
        Collection  values = m_PerfConfig.getOjects().values();
        Iterator    objStrings = values.iterator();
        int         pos = 0;

        while (objStrings.hasNext())
        {
            PerfConfig.Objects obj = (PerfConfig.Objects) objStrings.next();
            String szName = m_PerfStrings.loadString(obj.m_strName);
            
            if (name.equals(szName))
                return  pos;

            pos++;
        }

        return -1;
    }



    // return the position from a string.
    private int  setPosFromObjectName(String name)
    {
        Collection  values = m_PerfConfig.getOjects().values();
        Iterator    objStrings = values.iterator();
        int         pos = 0;

        while (objStrings.hasNext())
        {
            PerfConfig.Objects  obj = (PerfConfig.Objects) objStrings.next();
            String              szName = m_PerfStrings.loadString(obj.m_strName);

            
            if (name.equals(szName))
            {
                m_Objects.setSelectedIndex(pos);
                return  pos;
            }

            pos++;
        }

        return  -1;
    }


    //
    // set the Counter position from an objects name, assuming they make sense.
    //
    private void  setPosFromCounterName(String name)
    {
        for (int  i = 0; i < m_CounterData.size(); i++)
        {
            PerfConfig.CounterInfo  cInfo = (PerfConfig.CounterInfo) m_CounterData.get(i);
            String              szName = m_PerfStrings.loadString(cInfo.m_CounterRef.m_strText);


            if (name.equals(szName))
            {
                m_Counters.setSelectedIndex(i);
                break;
            }
        }
    }


    /**
     * Linear walk over the sorted values; returns null for -1 or any out-of-range position.
     */
    private PerfConfig.Objects getObjectFromPos(int pos)
    {
        Collection  values = m_PerfConfig.getOjects().values();

        Iterator    objStrings = values.iterator();

        int         i = 0;

        while (objStrings.hasNext())
        {
            PerfConfig.Objects objObjects = (PerfConfig.Objects) objStrings.next();

            if (pos == i)
                return objObjects;

            i++;
        }

        return  null;
    }




    // init, load component from container
    private java.awt.Component getComponent(String name)
    {
        java.awt.Component comp;

        try
        {
            comp = m_Container.getComponent(name);
        }
        catch(Exception e)
        {
            assert(false) : "misnamed/mispelled component: '" + name + "'?";
            return null;
        }

        return comp;
    }


    //
    // load string from container.
    //
    private String loadString(String szName)
    {
        return m_Container.getLocalStrings().loadString(szName);
    }



    // show/run dialog, center it.
    public synchronized boolean Run()
    {
        m_OK = false;

        // center on parent
        AppletUtils.centerLocation(m_Application.getApplet(), this);

        // show it
        super.show();

        return m_OK;
    }


    /**
     * Precondition: a counter and a scale item are selected; otherwise the get(-1) or sel.equals
     * call throws. The localized DEFAULT item means the counter's configured scale. Any other item
     * is parsed as a number, with 1.0 passed as the fallback.
     */
    private double getScaleSelection()
    {
        int cPos = m_Counters.getSelectedIndex();
        PerfConfig.CounterInfo cInfo = (PerfConfig.CounterInfo) m_CounterData.get(cPos);
        double dScale = cInfo.m_CounterRef.m_dScale;
        String  sel = (String) m_Scale.getSelectedItem();

        if (!sel.equals(loadString("DEFAULT")))
        {
            dScale = WSNumberUtils.parseDouble(sel, 1.0);
        }

        return dScale;
    }


    //=================================================================
    // Action Event handlers
    //=================================================================

    private void handleAdd()
    {
        int selectedRow  = m_Table.getSelectedRow();

        int                     cPos    = m_Counters.getSelectedIndex();
        PerfConfig.CounterInfo  cInfo   = (PerfConfig.CounterInfo)  m_CounterData.get(cPos);
        String                  object  =   (String)       m_Objects.getSelectedItem();


        // Stays empty for a null or ALL reference, or when no protocol is selected.
        String protocol = "";

        if ((null != cInfo.m_strReference) &&  (!cInfo.m_strReference.equalsIgnoreCase("ALL")))
        {
            switch (m_Protocol.getSelectedIndex())
            {
                case    0:
                    protocol = "smtp";
                    break;

                case    1:
                    protocol = "http";
                    break;

                case    2:
                    protocol = "ftp";
                    break;

                case    3:
                    protocol = "pop3";
                    break;

                case    4:
                    protocol = "ls";
                    break;
            }
        }


        //
        // add a series with these strings.
        //
        String axis = m_PerfStrings.loadString(cInfo.m_CounterRef.m_strAxis);
        String units = m_PerfStrings.loadString(cInfo.m_CounterRef.m_strUnits);
        double dScale = getScaleSelection();

        m_Monitor.addSeries(protocol, object, axis, cInfo.m_CounterRef.m_strField,
        m_Monitor.getChartOption(), dScale, units, m_LineColor.getBackground());

        m_Monitor.loadHistory();
        m_Monitor.loadDataset();

        // The dialog stays open after an add, and the swatch moves on to the colour of the next
        // series index.
        m_LineColor.setBackground
            (m_Monitor.getDataset().getChartColor(m_Monitor.getDataset().getSeriesCount()));
    }


    private void handleModify()
    {
        int selectedRow  = m_Table.getSelectedRow();
        int cPos = m_Counters.getSelectedIndex();

        if ((selectedRow < 0) || (cPos < 0))
            return;

        PerfConfig.CounterInfo cInfo = (PerfConfig.CounterInfo) m_CounterData.get(cPos);
        ChartInfo cI = new ChartInfo();
        cI.m_Color = m_LineColor.getBackground();
        // Same 8-decimal format as in CounterChanged, so a default scale maps back to item 0 when
        // the dialog reopens. For example, 0.5 is stored as "0.5".
        cI.m_strValue = m_decfmt8pts.format(getScaleSelection());

        //
        // update our table (column 3 holds the scale).
        //
        m_Model.setValueAt(cI, selectedRow, 3);
        // The table row index is used as the series index, so rows and series must stay in the
        // same order.
        m_Monitor.getDataset().setSeriesColor(selectedRow, m_LineColor.getBackground());
        m_Monitor.getDataset().fireDatasetChanged();
        m_Table.resizeAndRepaint();

        //
        // and hide
        //
        hide();
    }


    private void handleClose()
    {
        hide();
    }
    
    public void actionPerformed(ActionEvent event)
    {
        if ("CLOSE".equalsIgnoreCase(event.getActionCommand()))
        {
            handleClose();
        }
        else if ("ADD".equalsIgnoreCase(event.getActionCommand()))
        {
            handleAdd();
        }
        else if ("MODIFY".equalsIgnoreCase(event.getActionCommand()))
        {
            handleModify();
        }
    }

    //=================================================================
    // Key event handlers
    //=================================================================

    public  void keyPressed(KeyEvent event)
    {
        if ((event.getKeyCode() == KeyEvent.VK_ENTER) && m_Add.isVisible()
            && (m_Counters.getSelectedIndex() >= 0))
            handleAdd();

        if (event.getKeyCode() == KeyEvent.VK_ESCAPE)
            handleClose();
    }


    //
    // unused.
    //
    public  void keyReleased(KeyEvent event)    {   }

    public  void keyTyped(KeyEvent event)       {   }

    //=================================================================
    // item event handlers
    //=================================================================

    public void itemStateChanged(ItemEvent event)
    {
        // A JComboBox fires separate deselect and select events, so ObjectChanged runs once for
        // each.
        if (m_bLoaded)
            ObjectChanged();
    }

    //=================================================================
    // ListSelectionListener event handlers
    //=================================================================

    public void valueChanged(ListSelectionEvent event)
    {
        if (m_bLoaded)
            CounterChanged();
    }

    //=================================================================
    // MouseListener event handlers
    //=================================================================

     public void mouseClicked(MouseEvent event)
     {
        // Only a double-click on the colour swatch opens the chooser. Cancelling returns null and
        // keeps the current colour.
        if ((event .getSource() == m_LineColor) && (event .getClickCount() == 2))
        {
            Color       newColor = JColorChooser.showDialog(this, loadString("CHOOSE_LINE_COLOR"),
            m_LineColor .getBackground());

            if (null != newColor)
                m_LineColor .setBackground(newColor);
        }
    }

    //
    //  unused
    //
    public void mouseEntered(MouseEvent event)              { }
    public void mouseExited(MouseEvent event)               { }
    public void mousePressed(MouseEvent event)              { }
    public void mouseReleased(MouseEvent event)             { }
}
