/*
 * Builds a Swing panel from an XML GUI document read from the jar, then moves data between the
 * built components and the application's XML documents. LoadUIResources must run first, because it
 * loads the string tables and the column table and creates the WSUIFactory that nearly every other
 * method uses. getComponent, getWorkArea and removeAllListeners call the factory without a null
 * check, so they throw NullPointerException before that. LoadComponentData fills each component
 * that has an "xpath" client property and stores the found node under "node", which
 * SaveComponentData later writes back through. Enable/disable rules kept in the "enabledisable"
 * client property are applied by InitComponentStates and again on mouse and item events.
 */
package com.torvelia.webshield.ui;

import com.torvelia.webshield.common.utils.WSJarResources;
import com.torvelia.webshield.common.utils.WSNumberUtils;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSCellLabel;
import com.torvelia.webshield.components.WSHtmlViaXmlXslt;
import com.torvelia.webshield.components.WSJButton;
import com.torvelia.webshield.components.WSLanAddressList;
import com.torvelia.webshield.components.WSListOfLists;
import com.torvelia.webshield.components.WSNetObjectList;
import com.torvelia.webshield.components.WSPropertyBagList;
import com.torvelia.webshield.components.WSPropertyStringList;
import com.torvelia.webshield.components.WSeSCMList;
import com.torvelia.webshield.data.WSColumnTables;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.data.WSUIColumn;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSAppletInterface;
import com.torvelia.webshield.interfaces.WSTableColumnInterface;
import com.torvelia.webshield.validation.WSInputVerifier;
import com.torvelia.webshield.validation.WSValidation;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

//-------------------------------------------------------------------------------------
/** WebShield UI Builder class used to hold and manage UI container, which contains all
* of the components and the factory functionality to build the components.  Also manages
* access to UI Objects and to the String Resource Table.
*
*/
public class WSUIBuilder {
    /**
     * Strings for this GUI only. LoadUIResources loads them just once, skipping the load if they
     * are already loaded, and setLocalStrings can swap in a table from outside. Combo box labels
     * and table headers are looked up here first.
     */
    private WSStringResources      m_LStringTable      = new WSStringResources();
    /**
     * Replaced by the application's global strings on every LoadUIResources call. It is the
     * fallback for combo labels not found in the local table.
     */
    private WSStringResources      m_GStringTable      = new WSStringResources();
    /**
     * Stays null until LoadUIResources runs, and also when the GUI document has no TableColumns
     * element for the locale. The short setupTable overloads pass it on, and the full overload
     * does nothing with a null table.
     */
    private WSColumnTables         m_ColumnTable       = null;
    /**
     * Created only when LoadUIResources reads a document. It holds every built component by name,
     * and all of this class's component loops enumerate it.
     */
    private WSUIFactory            m_UIFactory         = null;
    private WSAppInterface         m_Application       = null;
    /**
     * Passed to the factory's setListener before the layout is created.
     */
    private Object                 m_Listener          = null;
    /**
     * Stays null when the constructor gets null. InitComponentStates then never applies the
     * view-only disabling.
     */
    private WSUIAccess             m_UIAccess          = null;
    //-------------------------------------------------------------------------------------
    public final static int JAR  = 0;
    public final static int HTTP = 1;
    //-------------------------------------------------------------------------------------
    public WSUIBuilder(WSAppInterface app, Object listener, WSUIAccess uiAccess) {
        m_Application = app;
        m_Listener    = listener;
        if(null != uiAccess) {
            m_UIAccess = uiAccess;
        }
    }
    //-------------------------------------------------------------------------------------
    public Component getComponent(String componentName) throws WSUIBuilderEx {
        Component ui = null;
        // The factory lookup either finds the named component or throws WSUIBuilderEx, so this
        // method never returns null to its callers.
        if(null == (ui = m_UIFactory.getComponent(componentName))) {
            throw new WSUIBuilderEx("WSUIBuilder::getComponent: " +
                                    componentName + " could not be found.");            
        }
        return ui;
    }

    //-------------------------------------------------------------------------------------
    public WSColumnTables getColumnTable() {
        return m_ColumnTable;
    }
    
    //-------------------------------------------------------------------------------------
    public WSAppInterface getAppInterface() {
        return m_Application;
    }

    //-------------------------------------------------------------------------------------
    public void setLocalStrings(WSStringResources stres) {
        m_LStringTable = stres;
    }

    //-------------------------------------------------------------------------------------
    public WSStringResources getLocalStrings() {
        return m_LStringTable;
    }

    //-------------------------------------------------------------------------------------
    public WSUIFactory getUIFactory() {
        return m_UIFactory;
    }

    //-------------------------------------------------------------------------------------
    public Hashtable getWorkArea() {
        // Delegates to the factory, so it needs LoadUIResources to have created one.
        return m_UIFactory.getWorkArea();
    }
    
    
    //-------------------------------------------------------------------------------------
    private JComponent LoadGUILayout(Document guiDoc) throws WSUIFactoryEx {
        // Looks up the Layout element that matches the application's GUI locale and lets the
        // factory build the whole component tree from it. It returns null when there is no root
        // element or no matching Layout, and LoadUIResources then keeps its empty panel.
        if(null != guiDoc.getDocumentElement()) {
            // Build the List of Components
            Element xmlEle;
            if(null != (xmlEle=WSXmlUtils.FindElementWithLocale(guiDoc,"Layout",
                                                                m_Application.getGUILocale()))) {
                return m_UIFactory.create(xmlEle,null);
            }            
        }
        return null;
    }
    
    //-------------------------------------------------------------------------------------
    private WSColumnTables LoadColumnTable(Document guiDoc) {
        WSColumnTables ctList = new WSColumnTables();
        Element xmlEle;
        // A missing TableColumns element gives null rather than an empty table, which makes
        // setupTable skip all header and width work.
        if(null != (xmlEle=WSXmlUtils.FindElementWithLocale(guiDoc,"TableColumns",
                                                            m_Application.getGUILocale()))) {
            PopulateColumnTable(ctList,xmlEle);
            // All columns have been added by this point, so the spare capacity can be trimmed.
            ctList.trimToSize();
        } else { 
            ctList = null;
        }
        return ctList;
    }

    //-------------------------------------------------------------------------------------
    private void SetStatesFromComponent(Component comp) {
        // Toggle rule: "enabledisable" is a comma list of component names, and each one is enabled
        // when the button is selected and disabled when it is not. If the first token is
        // ON_DISABLE, the sense flips. For example, "ON_DISABLE,txtHost" with the box checked
        // disables txtHost.
        if(comp instanceof JToggleButton) {
            JToggleButton jtb = (JToggleButton)comp;
            String enableDisable;
            if(null != (enableDisable=(String)jtb.getClientProperty("enabledisable"))) {
                boolean bOn        = jtb.isSelected();
                boolean bFirst     = true;
                StringTokenizer st = new StringTokenizer(enableDisable,",");
                JComponent disComp = null;
                while(st.hasMoreElements()) {
                    try {
                        String token = st.nextToken();
                        if(bFirst && token.equalsIgnoreCase("ON_DISABLE")) {
                            bOn = ! bOn;
                        }
                        // getComponent throws instead of returning null, so a name it cannot find
                        // lands in the catch, is logged, and the loop goes on to the next token.
                        if(null != (disComp = (JComponent)getComponent(token))) {
                            disComp.setEnabled(bOn);
                        }
                    } catch(WSUIBuilderEx e) {
                        System.out.println("Checkbox:EnableDisable " + e.getMessage());
                    }
                    // ON_DISABLE only counts when it is the very first token.
                    bFirst = false;
                }
            }
        } else if(comp instanceof JComboBox) {
            // Combo rule: the property holds parenthesised groups such as
            // "(0,DISABLE,txtA)(1,ENABLE,txtA)". The first item in a group is a selection index,
            // and the remaining items are ENABLE/DISABLE keywords and component names. With index
            // 0 selected, the first group disables txtA, and the second group is skipped because 1
            // does not equal 0. Groups whose index does not match leave their components
            // unchanged.
            JComboBox combo     = (JComboBox)comp;
            String    enableDis;
            if(null != (enableDis=(String)combo.getClientProperty("enabledisable"))) {
                // Each match captures the comma list inside one pair of parentheses. Letters,
                // digits, underscores and hyphens are allowed in it.
                Matcher mat = Pattern.compile("\\(([-a-z-A-Z0-9_,)]+)\\)").matcher(enableDis);
                int     pos = 0;
                while(mat.find(pos)) {
                    // find(pos) resets the matcher and searches from pos. Advancing pos past the
                    // current group is what stops the same group from matching forever.
                    pos = mat.end();                 // Where next match would begin
                    // The pattern has exactly one capturing group, so this loop runs once per
                    // match and reads group(1).
                    for(int i=0;i<mat.groupCount();++i) {
                        int idx             = combo.getSelectedIndex();
                        String[] splitToks  = mat.group(i+1).split(",");
                        // A group needs at least an index and two more items. Something like
                        // "(0,txtA)" is ignored.
                        if(splitToks.length > 2) {
                            // -2 is the fallback passed for a non-numeric index. getSelectedIndex
                            // is never below -1, so -2 can never match.
                            int iMatchIdx   = WSNumberUtils.parseInt(splitToks[0],-2); 
                            // Each group starts in enable mode. A name listed before any keyword
                            // is therefore enabled, and each keyword sets the mode for the names
                            // that follow it.
                            boolean bEnable = true;
                            if(idx == iMatchIdx) {
                                for(int j=1;j<splitToks.length;++j) {
                                    if(splitToks[j].equalsIgnoreCase("ENABLE")) {
                                        bEnable = true;
                                    } else if(splitToks[j].equalsIgnoreCase("DISABLE")) {
                                        bEnable = false;
                                    } else {
                                        try {
                                            JComponent disComp = (JComponent)getComponent(splitToks[j]);
                                            if(null != disComp) {
                                                disComp.setEnabled(bEnable);
                                            }
                                        } catch(WSUIBuilderEx e) {
                                            System.out.println("ComboBox:EnableDisable " + e.getMessage());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }    
    
    //-------------------------------------------------------------------------------------
    public void HandleMouseEvent(MouseEvent e) {
        // Re-applies the enable/disable rules of the clicked component. Only toggle buttons and
        // combo boxes have rules that do anything.
        SetStatesFromComponent(e.getComponent());
    }

    //-------------------------------------------------------------------------------------
    public void HandleItemEvent(ItemEvent e) {
        // Item events come from selection changes, so dependent components follow the new toggle
        // state or combo index right away.
        SetStatesFromComponent((Component)e.getSource());
    }
    

    //-------------------------------------------------------------------------------------
    private boolean isEditableComponent(JComponent jc) {
        // Anything with an xpath is editable
        if(null != jc.getClientProperty("xpath")) {
            return true;
        } else if(jc instanceof JButton || jc instanceof WSJButton) {
            return true;
        }
        return false;
    }
    
    //-------------------------------------------------------------------------------------
    public void InitComponentStates() {
        // In view-only mode, editable components are disabled and their own enable/disable rules
        // are not run. Every other component has its rules applied so that dependent components
        // start in the right state.
        if(null != m_UIFactory) {
            Enumeration compEnu = m_UIFactory.getAllComponents();
            while(compEnu.hasMoreElements()) {
                JComponent jc = (JComponent)compEnu.nextElement();
                if( ( null != m_UIAccess ) && ( m_UIAccess.isViewOnly() ) &&
                      isEditableComponent(jc) ) {
                    jc.setEnabled(false);
                } else {
                    SetStatesFromComponent(jc);
                }
            }
        }
    }

    //-------------------------------------------------------------------------------------
    public void LoadComponentData() {
        Node docNode               = null;
        Hashtable docs             = m_Application.getDocuments();
        if(null != m_UIFactory) {
            Enumeration compList   = m_UIFactory.getAllComponents();
            if(null != compList) {
                while(compList.hasMoreElements()) {
                    JComponent jc = (JComponent)compList.nextElement();
                    try {
                        // The reset happens before any branch can skip ahead, so every component
                        // is reset, including those with no xpath.
                        WSInputVerifier.reset(jc); 
                        String xpath=null;
                        if(null != (xpath=(String)jc.getClientProperty("xpath"))) {
                            // The xpath is resolved against all of the application's documents
                            // together. A null result is logged below, and the component then gets
                            // only the non-data handling.
                            if(null != (docNode=WSXmlUtils.getNodeFromXPath(docs,xpath))) {
                                boolean bData     = false;
                                String  propData  = "";
                                if(docNode.getNodeType() != Node.ELEMENT_NODE) {
                                    System.out.println("WSUIBuilder.LoadComponentData: XPath " +
                                                    xpath + " should return an element node.");
                                    // This return ends the whole pass, so components enumerated
                                    // after this one are not loaded at all.
                                    return;
                                }
                                propData = WSXmlUtils.loadPropertyData((Element)docNode);
                                // Check for validation properties and add validation client property
                                if(((Element)docNode).hasAttribute("vtype") &&
                                    ((Element)docNode).hasAttribute("vdata")) {
                                    String vtype = ((Element)docNode).getAttribute("vtype");
                                    String vdata = ((Element)docNode).getAttribute("vdata");
                                    // A validation rule is attached only when both vtype and vdata
                                    // are present and non-empty.
                                    if(vtype.length() > 0 && vdata.length() > 0) {
                                        jc.putClientProperty("validation",
                                                             new WSValidation(vtype,vdata,true));
                                    }
                                }
                                // SaveComponentData writes back through this stored node.
                                jc.putClientProperty("node",docNode);                                
                                // The loaded text is kept here as the component's original value.
                                jc.putClientProperty("origvalue",propData);
                                // Each data branch ends with continue, which skips the non-data
                                // handling at the bottom of the loop.
                                if(jc instanceof JTextField) {
                                    ((JTextField)jc).setText(propData);
                                    continue;
                                } else if((jc instanceof JTextArea)&& 
                                          !(jc instanceof WSCellLabel)) {
                                    ((JTextArea)jc).setText(propData);
                                    continue;
                                } else if (jc instanceof JCheckBox) {
                                    // A checkbox is checked when the data equals onstate.
                                    // Otherwise it is checked when offstate is set and the data
                                    // differs from it, and failing that when the data is 1, true,
                                    // on or yes in any case. For example, with onstate "Y",
                                    // offstate "N" and data "X", the box is checked. With no
                                    // states set, "Yes" checks it and "0" leaves it unchecked.
                                    String onState = (String)jc.getClientProperty("onstate");
                                    if(null != onState && propData.equals(onState)) {
                                        bData = true;
                                    } else {
                                        String offState = (String)jc.getClientProperty("offstate");
                                        if(null != offState && !propData.equals(offState)) {
                                            bData = true;
                                        } else if(propData.equalsIgnoreCase("1") ||
                                                  propData.equalsIgnoreCase("true") ||
                                                  propData.equalsIgnoreCase("on") ||
                                                  propData.equalsIgnoreCase("yes")) {
                                            bData = true;
                                        }
                                    }
                                    ((JCheckBox)jc).setSelected(bData);
                                    continue;
                                } else if (jc instanceof JComboBox) {
                                    // "selections" is a comma list of keys. Each key is shown as
                                    // its local string, then its global string, and as the raw key
                                    // if neither table has it.
                                    String Labels = (String)jc.getClientProperty("selections");
                                    if(null != Labels) {
                                        ((JComboBox)jc).removeAllItems();
                                        String tokens[] = Labels.split(",");
                                        if(null != tokens) {
                                            for(int i=0;i<tokens.length;++i) {
                                                String token = tokens[i];
                                                if(null != token) {
                                                    String strLabel = m_LStringTable.loadStringEx(token);
                                                    if(null == strLabel) {
                                                        strLabel = m_GStringTable.loadStringEx(token);
                                                        if(null == strLabel) {
                                                            strLabel = token;                                                            
                                                        }
                                                    }
                                                    ((JComboBox)jc).addItem(strLabel);
                                                }
                                            }
                                        }
                                    }
                                    // "values" gives one stored value per selection, by position.
                                    // The index whose value equals the data is selected, and with
                                    // duplicate values the last match wins. For example, values
                                    // "a,b,c" with data "c" selects index 2. If nothing matches,
                                    // the selection is left as filling the list set it.
                                    Labels = (String)jc.getClientProperty("values"); // Parallel to the Selections
                                    if(null != Labels) {
                                        String tokens[] = Labels.split(",");
                                        if(null != tokens) {
                                            for(int i=0;i<tokens.length;++i) {
                                                if(propData.equals(tokens[i])) {
                                                    ((JComboBox)jc).setSelectedIndex(i);
                                                }
                                            }
                                        }
                                    }
                                    continue;
                                } else if(jc instanceof WSListOfLists) {
                                    ((WSListOfLists)jc).DoDataExchange(true,docNode);
                                    continue;
                                } else if(jc instanceof WSPropertyBagList) {
                                    ((WSPropertyBagList)jc).DoDataExchange(true,docNode);
                                    continue;
                                } else if(jc instanceof WSPropertyStringList) {
                                    ((WSPropertyStringList)jc).DoDataExchange(true,docNode);
                                    continue;
                                } else if(jc instanceof WSNetObjectList) {
                                    ((WSNetObjectList)jc).DoDataExchange(true,docNode);
                                    continue;
                                } else if(jc instanceof WSLanAddressList) {
                                    ((WSLanAddressList)jc).DoDataExchange(true,docNode);
                                    continue;
                                } else if(jc instanceof WSeSCMList) {
                                    ((WSeSCMList)jc).DoDataExchange(true,docNode);
                                    continue;
                                }
                            } else {
                                // An unresolved xpath falls through to the code below, so a combo
                                // box still gets its labels.
                                System.out.println("WSUIBuilder.LoadComponentData: XPath " +
                                                   xpath + " returned null");
                            }
                        } 
                        // Reached by components with no xpath, with an unresolved xpath, or of a
                        // type not handled above. An HTML component builds its page here, and a
                        // combo box gets its labels but no data-driven selection.
                        if(jc instanceof WSHtmlViaXmlXslt) {
                            ((WSHtmlViaXmlXslt)jc).createPage();
                        } else if (jc instanceof JComboBox) {
                            String Labels = (String)jc.getClientProperty("selections");
                            if(null != Labels) {
                                ((JComboBox)jc).removeAllItems();
                                String tokens[] = Labels.split(",");
                                if(null != tokens) {
                                    for(int i=0;i<tokens.length;++i) {
                                        String token = tokens[i];
                                        if(null != token) {
                                            String strLabel = m_LStringTable.loadStringEx(token);
                                            if(null == strLabel) {
                                                strLabel = m_GStringTable.loadStringEx(token);
                                                if(null == strLabel) {
                                                    strLabel = token;                                                            
                                                }
                                            }                                        
                                            ((JComboBox)jc).addItem(strLabel);
                                        }
                                    }
                                }
                            }
                        }
                        
                    } catch (Exception e) {
                        // A failure in one component is logged, and the loop continues with the
                        // rest.
                        System.out.println("LoadComponentData  comp " + jc.toString() +
                                           " exception " + e.getMessage());
                    }
                }
            }
        }
    }
    
    //-------------------------------------------------------------------------------------
    public boolean ValidateComponentData() {
        // True unless some component fails. It also stays true when no factory exists.
        boolean bValid             = true;
        InputVerifier verifer      = m_Application.getVerifer();
        Hashtable docs             = m_Application.getDocuments();
        if(null != m_UIFactory) {
            Enumeration compList   = m_UIFactory.getAllComponents();
            if(null != compList) {
                while(compList.hasMoreElements()) {
                    JComponent jc = (JComponent)compList.nextElement();
                    // The verifier's return value is not used. Validity is read afterwards from
                    // WSInputVerifier, and the loop stops at the first invalid component.
                    verifer.verify(jc);
                    if(!WSInputVerifier.isValid(jc)) {
                        bValid = false;
                        break;
                    } 
                }
            }
        }
        return bValid;
    }
    
    //-------------------------------------------------------------------------------------
    public void SaveComponentData() {
        // Writes edits back into the XML nodes that LoadComponentData stored under "node", so it
        // only makes sense after a load.
        Hashtable docs             = m_Application.getDocuments();
        if(null != m_UIFactory) {
            Enumeration compList   = m_UIFactory.getAllComponents();
            if(null != compList) {
                while(compList.hasMoreElements()) {
                    JComponent jc = (JComponent)compList.nextElement();
                    String xpath=null;
                    if(null != (xpath=(String)jc.getClientProperty("xpath"))) {
                        if ((jc instanceof JTextField)||
                            (jc instanceof JTextArea)||
                            (jc instanceof JCheckBox)) {
                            // Only a non-null result, meaning the value has changed, is written.
                            // An unchanged field leaves its node alone.
                            String newData = WSInputVerifier.hasChanged(jc); 
                            if(null != newData) {
                                Element docNode = (Element)jc.getClientProperty("node");
                                WSXmlUtils.savePropertyData(docNode,newData);
                            }
                            continue;
                        } else if (jc instanceof JComboBox) {
                            // The value at the selected position in "values" is written. For
                            // example, values "a,b" with index 1 selected writes "b". An index of
                            // -1, or one past the end of the list, writes nothing.
                            String Labels = (String)jc.getClientProperty("values");
                            if(null != Labels) {
                                String tokens[] = Labels.split(",");
                                if(null != tokens) {
                                    int idx = ((JComboBox)jc).getSelectedIndex();
                                    if(idx >= 0 && idx < tokens.length) {
                                        Element docNode = (Element)jc.getClientProperty("node");
                                        WSXmlUtils.savePropertyData(docNode,tokens[idx]);
                                    }
                                }
                            }
                            continue;
                        } else if(jc instanceof WSListOfLists) {
                            Node docNode = (Node)jc.getClientProperty("node");
                            ((WSListOfLists)jc).DoDataExchange(false,docNode);
                            continue;
                        } else if(jc instanceof WSPropertyBagList) {
                            Node docNode = (Node)jc.getClientProperty("node");
                            ((WSPropertyBagList)jc).DoDataExchange(false,docNode);
                            continue;
                        } else if(jc instanceof WSPropertyStringList) {
                            Node docNode = (Node)jc.getClientProperty("node");
                            ((WSPropertyStringList)jc).DoDataExchange(false,docNode);
                            continue;
                        } else if(jc instanceof WSNetObjectList) {
                            Node docNode = (Node)jc.getClientProperty("node");
                            ((WSNetObjectList)jc).DoDataExchange(false,docNode);
                            continue;
                        } else if(jc instanceof WSLanAddressList) {
                            Node docNode = (Node)jc.getClientProperty("node");
                            ((WSLanAddressList)jc).DoDataExchange(false,docNode);
                            continue;
                        } else if(jc instanceof WSeSCMList) {
                            Node docNode = (Node)jc.getClientProperty("node");
                            ((WSeSCMList)jc).DoDataExchange(false,docNode);
                            continue;
                        }
                    }  
                    // Components not handled above may host an applet that saves its own data
                    WSAppletInterface wsai;
                    // Reached by components without an xpath, or with one but of a type not
                    // handled above.
                    if(null != (wsai = (WSAppletInterface)jc.getClientProperty("applet"))) {
                        wsai.DoDataExchange(false);
                    }
                }
            }
        }
    }

    //-------------------------------------------------------------------------------------
    public void startApplets() {
        if(null != m_UIFactory) {
            Enumeration compList   = m_UIFactory.getAllComponents();
            while(compList.hasMoreElements()) {
                JComponent jc = (JComponent)compList.nextElement();
                WSAppletInterface wsai;
                if(null != (wsai = (WSAppletInterface)jc.getClientProperty("applet"))) {
                    // Starts every applet stored in a component's "applet" client property.
                    wsai.start();
                }
            }
        }
    }
    
    //-------------------------------------------------------------------------------------
    public void stopApplets() {
        if(null != m_UIFactory) {
            Enumeration compList   = m_UIFactory.getAllComponents();
            while(compList.hasMoreElements()) {
                JComponent jc = (JComponent)compList.nextElement();
                WSAppletInterface wsai;
                if(null != (wsai = (WSAppletInterface)jc.getClientProperty("applet"))) {
                    // Stops the same applets that startApplets starts.
                    wsai.stop();
                }
            }
        }
    }
    
    //-------------------------------------------------------------------------------------
    public void removeAllListeners() {
        // Needs LoadUIResources to have created the factory.
        m_UIFactory.removeAllListeners();
    }
    
    //-------------------------------------------------------------------------------------
    public void setupTable(String strTableName,TableModel model) {
        // The component name defaults to the table name, using this builder's column table and
        // local strings.
        setupTable(strTableName,strTableName,model,m_ColumnTable,m_LStringTable);
    }


    //-------------------------------------------------------------------------------------
    public void setupTable(String strCompName,String strTableName,TableModel model) {
        setupTable(strCompName,strTableName,model,m_ColumnTable,m_LStringTable);
    }

    //-------------------------------------------------------------------------------------
    public void setupTable(String strCompName,String strTableName,
                           TableModel model,WSColumnTables ctList,WSStringResources stringRes) {
        try {
            JTable   table;
            // A missing name or a component that is not a JTable ends up in the catch and is only
            // logged.
            if(null != (table=(JTable)getComponent(strCompName))) {
                setupTable(table,strTableName,model,ctList,stringRes);
            }
        } catch(Exception e) {
            System.out.println("Exception: " + e.getMessage());
        }        
    }
    
    //-------------------------------------------------------------------------------------
    public void setupTable(String strTableName,JTable table,TableModel model) {
        setupTable(table,strTableName,model,m_ColumnTable,m_LStringTable);
    }
    
    //-------------------------------------------------------------------------------------
    public void setupTable(JTable table,String strTableName,TableModel model,
                           WSColumnTables ctList,WSStringResources stringRes) { 
        try {
            WSTableColumnInterface wstci;
            // A model that does not implement WSTableColumnInterface is not even set on the table.
            // Nothing happens at all.
            if(model instanceof WSTableColumnInterface) { 
                wstci = (WSTableColumnInterface)model;            
                if(null != table && null != ctList && null != model) {
                    // Headers are set on the model before setModel, so the table builds its
                    // columns with the localized names. A column with no entry in the column table
                    // keeps its model name.
                    for(int i=0;i<wstci.getColumnCount();++i) {
                        try {
                            WSUIColumn column  = ctList.get(strTableName,i);
                            if(null != column) {
                                wstci.setColumnName(i,stringRes.loadString(column.m_strHeader));
                            }
                        } catch(Exception e) {
                            System.out.println("setupTable: " + e.getMessage());
                            break;  // Stop at the first failing column
                        }
                    }
                    table.setModel(model);
                    // cc is the position in the view's column model, which shrinks as hidden
                    // columns are removed, while i keeps counting model columns. For example, with
                    // widths 100, -1, 50: view column 0 gets width 100, view column 1 is removed,
                    // and model column 2, now view column 1, gets width 50.
                    int cc = 0;
                    for(int i=0;i<wstci.getColumnCount();++i) {
                        try {
                            WSUIColumn column  = ctList.get(strTableName,i);
                            if(null != column) {
                                // A negative width hides the column by removing it from the view.
                                // The model column stays.
                                if(column.m_iWidth < 0) {
                                    TableColumn tc = table.getColumnModel().getColumn(cc);
                                    table.getColumnModel().removeColumn(tc);
                                } else {
                                    table.getColumnModel().getColumn(cc++).setPreferredWidth(column.m_iWidth);
                                }
                            }
                        } catch(Exception e) {
                            System.out.println("setupTable: " + e.getMessage());
                            break;  // Stop at the first failing column
                        }
                    }
                }
            }
        } catch(Exception e) {
            System.out.println("Exception: " + e.getMessage());
        }
    }

    
    //-------------------------------------------------------------------------------------
    private void PopulateColumnTable(WSColumnTables ctList,Element parent) {
        // Each Table child that has a non-empty name gets its Column children appended in document
        // order. That order is the column index ctList.get uses. Element names are compared
        // without regard to case, and a Table without a name is skipped.
        NodeList table = parent.getChildNodes();
        for(int i=0;i<table.getLength();++i) {
            Node childNode = table.item(i);
            if(childNode.getNodeType() == Node.ELEMENT_NODE) {
                if("Table".equalsIgnoreCase(childNode.getNodeName())) {
                    int columnIndex = 0;
                    String tableName = ((Element)childNode).getAttribute("name");
                    if(null != tableName && tableName.length() > 0) {
                        NodeList column = childNode.getChildNodes();
                        for(int j=0;j<column.getLength();++j) {                            
                            Node cn = column.item(j);
                            if(cn.getNodeType() == Node.ELEMENT_NODE) {
                                if("Column".equalsIgnoreCase(cn.getNodeName())) {
                                    String strText    = ((Element)cn).getAttribute("text");
                                    String strWidth   = ((Element)cn).getAttribute("width");
                                    String strField   = ((Element)cn).getAttribute("field");
                                    String strPosn    = ((Element)cn).getAttribute("posn");
                                    // getAttribute returns an empty string for a missing
                                    // attribute, so every WSUIColumn gets four non-null strings.
                                    WSUIColumn newCol = new WSUIColumn(strText,strWidth,strField,strPosn);
                                    ctList.add(tableName, newCol);
                                }//End Column name Compare
                            }//End Column Element
                        }//End Column Iteration
                    }//End Table Name Check.
                }//End Table name Compare
            }//End Table Element
        }//End Table Iteration

        return;
    }
    
    //-------------------------------------------------------------------------------------    
    public JComponent LoadUIResources(String guiDocName) {
        // The GUI document name is also used as the name of the string resource.
        return LoadUIResources(guiDocName,guiDocName);
    }
    
    //-------------------------------------------------------------------------------------    
    public JComponent LoadUIResources(String guiDocName, String guiStrResName) {
        JComponent      jc        = null;
        Document        guiDoc    = null;
        String          errMsg    = null;
        
        // Global strings are re-read on every call, but local strings are loaded only once.
        m_GStringTable = m_Application.getGlobalStrings();
        if(!m_LStringTable.areStringsLoaded()) {
            m_LStringTable.loadResources(m_Application.getAdminRequest(),
                                         m_Application.getGUICodeBase(),
                                         m_Application.getGUILocale(), guiStrResName);
        }
        // This empty panel is what gets returned when there is no document, no Layout, or an
        // error.
        jc = new JPanel();
        String xmlPath     = null;
        String location    = m_Application.getGUICodeBase();
        // Only a codebase starting with jar:/ loads a document, e.g. guiDocName "Mail" reads
        // /com/torvelia/webshield/res/gui/Mail.xml from the jar. Any other codebase leaves guiDoc null.
        if(location.startsWith("jar:/")) {
            xmlPath = "/com/torvelia/webshield/res/gui/" + guiDocName+".xml";
            guiDoc  = WSJarResources.getDocFromJar(xmlPath);
        }

        try {
            if(null != guiDoc) {
                // The column table is built before the factory because the factory's constructor
                // takes it. The listener and verifier are set before LoadGUILayout calls create.
                m_ColumnTable = LoadColumnTable(guiDoc);
                m_UIFactory = new WSUIFactory(m_Application,
                                              m_GStringTable,m_LStringTable,m_ColumnTable);
                m_UIFactory.setListener(m_Listener);
                m_UIFactory.setVerifier(m_Application.getVerifer());
                // Load the Layout
                JComponent      newJc;
                if(null != (newJc=LoadGUILayout(guiDoc))) {
                    // jc is only replaced after create succeeds, so after an exception the empty
                    // panel is kept, while m_UIFactory may already be set.
                    jc = newJc;
                }                
            } else {
                System.out.println("GUI XML Document " + xmlPath + " == null");
            }            
        } catch (WSUIFactoryEx e) {
            errMsg = "WSUIFactory Exception: " + e.getMessage();
        } catch(Exception e) {
            errMsg = "Exception: " + e.getMessage();                
        }        
        // The error is shown as a label inside the returned panel as well as being logged.
        if(null != errMsg) {
            System.out.println(errMsg);
            // Show the error in the panel as well
            jc.add(new JLabel(errMsg));
        }
        return jc;
    }
}
//-------------------------------------------------------------------------------------
