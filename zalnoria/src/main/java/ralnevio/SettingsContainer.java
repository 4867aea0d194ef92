/*
 * Wraps a settings object that is loaded by reflection for one policy tree node. A constructor
 * resolves a package name, either from the DOM node's "package" attribute or passed in, and
 * instantiates "<package>.Settings" as an ISettings. If that succeeds, it pushes the left pane's
 * context into the object and builds a popup menu and a toolbar from what the object reports. Menu
 * clicks return to the same object through PopupListener, and toolbar actions return through
 * doToolbarAction. Whenever a menu is built, Cut, Copy and Paste are appended and their state is
 * mirrored onto the left pane.
 */
package ralnevio;

import interfaces.ISettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.tree.TreePath;

import lanrafen.PolicyMutableTreeNode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SettingsContainer implements PopupMenuListener
{
    /**
     * Stays null when the Settings class cannot be loaded or instantiated. Callers can test for
     * this through hasSettings.
     */
    ISettings settingsObject = null; 
    JPopupMenu contextMenu = new JPopupMenu();
    JToolBar contextToolbar = null;
    Node sourceNode = null;
    PolicyMutableTreeNode mutableNode = null;
    PopupListener m_PopupListener = new PopupListener();
    JPanel parentPanel = null;
    Locale locale = null;
    LeftPane leftPane = null;
    /**
     * This is a snapshot of the tree selection taken at construction. setTreeNode does not refresh
     * it.
     */
    int[] selectedRows = null;
    
    /**
     * When false, the toolbar actions are not registered with the application helper, but
     * contextToolbar is still fetched.
     */
    boolean toolbarInit = true;

    public SettingsContainer(PolicyMutableTreeNode treeNode, LeftPane lPane, boolean newToolbarInit){
        toolbarInit = newToolbarInit;
        leftPane = lPane;
        parentPanel = leftPane.getRightPane();
        locale = leftPane.getLocale();
        mutableNode = treeNode;
        
        sourceNode = treeNode.getDOMNode();        
        selectedRows = leftPane.xmlTree.getSelectionRows();

        // The package is read from sourceNode, so sourceNode must be assigned first. A null
        // package produces the class name "null.Settings", and a missing attribute produces
        // ".Settings". In either case loading fails and settingsObject stays null.
        String classPackage = getPackageName();
        //Create the object associated with the Settings node
        initSettingsObject(classPackage);
        if(settingsObject != null) //Only populate menu and toolbars if there's a valid settings object
            getClassInfo(classPackage); 
    }

    /**
     * Same setup as the first constructor, except the package is given directly instead of being
     * read from the node's attribute.
     */
    public SettingsContainer(PolicyMutableTreeNode treeNode, String classPackage, LeftPane lPane, boolean newToolbarInit){
        toolbarInit = newToolbarInit;
        leftPane = lPane;
        parentPanel = leftPane.getRightPane();
        locale = leftPane.getLocale();
        mutableNode = treeNode;
        
        sourceNode = treeNode.getDOMNode();

        selectedRows = leftPane.xmlTree.getSelectionRows();

		//Create the object associated with the Settings node
		initSettingsObject(classPackage);
		if(settingsObject != null) //Only populate menu and toolbars if there's a valid settings object
			getClassInfo(classPackage);
    }

    /**
     * Rebinds the existing settings object to another node. The menu and toolbar are not rebuilt.
     * settingsObject must be non-null.
     */
    public void setTreeNode(PolicyMutableTreeNode treeNode){
        mutableNode = treeNode;
        sourceNode = treeNode.getDOMNode();

        settingsObject.setDOMNode(sourceNode, LeftPane.getPolicyResDoc());
    }

    void initSettingsObject(String classPackage){
        //Create the object associated with the Settings node

        Class _class = null;
        // The class name is the package plus ".Settings", so the package "a.b" yields
        // "a.b.Settings".
        String classFile = new StringBuffer().append(classPackage).append(".Settings").toString();

        // Every failure lands in the catch and leaves settingsObject null. This covers a class
        // that is not found, one with no accessible no-arg constructor, and one that is not an
        // ISettings.
        try{ _class = Class.forName(classFile);

            if (_class != null)
                settingsObject = (ISettings)_class.newInstance();

        }catch(Exception e){
            System.out.println("Can't find class " + classFile);
            settingsObject = null;
        }
    }

    /**
     * All the setters run before getMenu and getToolbar, which then query the object for its menu
     * items and toolbar.
     */
    void getClassInfo(String classPackage){

        settingsObject.setUIConfig(leftPane.appConfig);
        settingsObject.setLocale(locale);
        settingsObject.setParentPanel(parentPanel);
        settingsObject.setApplicationHelper(leftPane.getHelper());
        settingsObject.setTreeListener(leftPane.getTreeListener());
        settingsObject.setCodebase(leftPane.getCodebase());
        settingsObject.setRootDocuments(leftPane.getPolicyDoc(), leftPane.getRulesDoc());
        settingsObject.setDOMNode(sourceNode, LeftPane.getPolicyResDoc());
        settingsObject.setInstanceData(leftPane.getInstance(classPackage));

        getMenu();
        getToolbar();
    }

    /**
    * Fetches the toolbar of this settings page.
    */
    void getToolbar(){
        //Get all local toolbar actions and register them with the ApplicationHelper
        Vector buttons = settingsObject.getToolbarActions();
        // A null action list means no toolbar, so contextToolbar keeps its null.
        if(buttons != null){
            if(leftPane.getHelper() != null){
                TreePath path = leftPane.xmlTree.getSelectionPath();
                // treePath stays null when nothing is selected, and it is passed on to the helper
                // as null.
                String treePath = null;
                if(path != null)
                    treePath = path.toString();

                if(toolbarInit)
                    leftPane.getHelper().setToolbarActions(treePath, buttons);
            }

            // The toolbar is fetched even when the helper is null or toolbarInit is false.
            contextToolbar = settingsObject.getToolbar();
        }
    }

    void getMenu()
    {
        //For Cut/Copy/Paste
        boolean cutChecked = false;
        boolean copyChecked = false;
        boolean pasteChecked = false;

        // Clipboard actions only set a flag and are not added as custom items. For items
        // ("Rename","X.Rename") and ("Copy","General.Copy") the menu becomes Rename, a separator,
        // disabled Cut, enabled Copy and disabled Paste. The left pane then gets cut=false,
        // copy=true and paste=false.
        for(int i=0; i < settingsObject.getMenuCount(); i++){
            String name = settingsObject.getMenuItemName(i);
            String action = settingsObject.getMenuItemAction(i);

            // An item with a null name or a null action is skipped entirely, even when its action
            // is a clipboard one.
            if(name != null && action != null){

                if(action.compareTo("General.Cut")==0)
                    cutChecked = true;
                else if(action.compareTo("General.Copy")==0)
                    copyChecked = true;
                else if(action.compareTo("General.Paste")==0)
                    pasteChecked = true;
                else {
                    JMenuItem item = new JMenuItem(name.toString());
                    item.setActionCommand(action);
                    item.addActionListener(m_PopupListener);
                    contextMenu.add(item);
                }
            }
        }

        // The separator is added whenever the count is above zero. If every item was a clipboard
        // action or was skipped, the menu starts with the separator.
        if(settingsObject.getMenuCount() > 0)
            contextMenu.addSeparator();

        // The labels come from LeftPane's resource strings and not from the names the settings
        // object supplied.
        JMenuItem cut = new JMenuItem(LeftPane.getResourceString("General.Cut"));
        cut.setActionCommand("General.Cut");
        if(cutChecked){
            cut.addActionListener(m_PopupListener);
            cut.setEnabled(true);

            leftPane.enableCut(true);
        }else{
            // A disabled item gets no listener, so its command never reaches the settings object.
            cut.setEnabled(false);

            leftPane.enableCut(false);
        }
        contextMenu.add(cut);

        JMenuItem copy = new JMenuItem(LeftPane.getResourceString("General.Copy"));
        copy.setActionCommand("General.Copy");
        if(copyChecked){
            copy.setEnabled(true);
            copy.addActionListener(m_PopupListener);

            leftPane.enableCopy(true);
        }else{
            copy.setEnabled(false);

            leftPane.enableCopy(false);
        }
        contextMenu.add(copy);

        JMenuItem paste = new JMenuItem(LeftPane.getResourceString("General.Paste"));
        paste.setActionCommand("General.Paste");
        if(pasteChecked){
            paste.addActionListener(m_PopupListener);
            paste.setEnabled(true);

            leftPane.enablePaste(true);
        }else{
            paste.setEnabled(false);

            leftPane.enablePaste(false);
        }
        contextMenu.add(paste);
    }

    /**
     * Returns true only when the reflective load in initSettingsObject succeeded.
     */
    public boolean hasSettings(){
        if(settingsObject == null)
            return false;
        else return true;
    }

    /**
     * Returns null for a null node or for one with no attributes. A node with attributes is cast
     * to Element. Per DOM, getAttribute returns an empty string when the attribute is absent.
     */
    private String getAttr(Node node, String attr){
        if(node != null && node.hasAttributes()){
            Element element = (Element)node;
            return element.getAttribute(attr);
        }
        return null;
    }

    public String getPackageName(){
        return getAttr(sourceNode, "package");
    }

    /**
     * Returns null when no settings object was loaded.
     */
    public JPanel getPanel(){
        JPanel panel = null;
        if(settingsObject != null)
            panel = settingsObject.getPanel();

        return panel;
    }

    public int[] getSelectedRows(){
        return selectedRows;
    }

    public PolicyMutableTreeNode getTreeNode(){
        return mutableNode;
    }

    /**
     * Only the action string is passed to the settings object, and only when one was loaded.
     */
    public void doToolbarAction(String toolbarID, String action){
        if(hasSettings()){
			settingsObject.doToolbarAction(action);
		}
    }

    /**
     * This inner class reads the enclosing container's settingsObject at click time and passes on
     * the command string that getMenu set on the item.
     */
    class PopupListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e){
            if(settingsObject != null)
                settingsObject.doMenuAction(e.getActionCommand());
        }
    }

    public ISettings getSettingsObject(){
        return settingsObject;
    }

    public JPopupMenu getContextMenu(){
        return contextMenu;
    }

    public JToolBar getContextToolbar(){
        return contextToolbar;
    }

    public void popupMenuCanceled(PopupMenuEvent e){
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e){
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e){
    }
}
