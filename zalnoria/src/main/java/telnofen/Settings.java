/*
 * Acts as a toolbar-only node: it owns no panel or menu, and it offers three global toolbar
 * actions that are handled through the IApplicationHelper. When a rule is created, the root policy
 * document and rules node from setRootDocuments are passed on together with the locale. Those
 * setters and setApplicationHelper must therefore be called before a toolbar action runs. Other
 * callbacks do nothing or return fixed values.
 */
package telnofen;

import interfaces.IApplicationHelper;
import interfaces.ISettings;
import interfaces.ITreeListener;
import interfaces.IUIConfig;

import java.util.Locale;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import lanrafen.DOMUtil;

import org.w3c.dom.Node;

public class Settings implements ISettings {
    /**
     * Action ids returned by getToolbarActions; the constructor fills them in this order, and the
     * same Vector instance is returned each time.
     */
    Vector toolbarActions = new Vector();
    IApplicationHelper m_Helper = null;
    JPanel m_Parent = null;
    Node m_domNode;
    Node m_policyDoc;
    Node m_rulesNode;
    Locale locale;

    public Settings() {
        toolbarActions.add("Global.AV");
        toolbarActions.add("Global.CreateRule");
        toolbarActions.add("Global.ManageIdentities");
    }

    public void setLocale (Locale locale) {
        this.locale = locale;
    }

    /**
     * Only the first argument is kept; the parent node is ignored.
     */
    public void setDOMNode (Node node, Node parentNode) {
        m_domNode = node;
    }   

    public void setRootDocuments (Node policyDoc, Node rulesNode) {
        m_policyDoc = policyDoc;
        m_rulesNode = rulesNode;
    }

    public String getSummaryText () {
        return null;
    }

    public void setCodebase (String codebase) {}

    public Node getDOMNode () {
        return null;
    }

    public void setApplicationHelper (IApplicationHelper helper) {
        m_Helper = helper;
    }

    public void setUIConfig (IUIConfig uiConfig) {}

    public String getDisplayName () {
        return null;
    }

    public String getSettingsName () {
        return DOMUtil.getAttr(getDOMNode(), "name");
    }

    public ImageIcon getIcon () {
        return null;
    }

    public JPanel getPanel () {
        return null;
    }

    public void setParentPanel (JPanel panel) {
        m_Parent = panel;
    }

    public void setLeftPane (JPanel panel) {}

    public void setTreeListener (ITreeListener listener) {}

    public int getEnabledState() {
        return STATE_ENABLED;
    }

    public void setEnabledState (boolean enabled) {}

    public boolean hasApply () {
        return false;
    }

    public void doApply () {}

    public void doMenuAction (String action) {}

    /**
     * Matches the id exactly with equals, so a null action throws NullPointerException. Global.AV,
     * though listed by the constructor, reaches the last branch and shows an error dialog parented
     * on m_Parent, which is null until setParentPanel is called.
     */
    public void doToolbarAction (String action) {
        if (action.equals("Global.ManageIdentities")) {
            m_Helper.doManageIdentities();
        }
        else if (action.equals("Global.CreateRule")) {
            // Passes whatever setRootDocuments and setLocale stored; each value is null if its
            // setter has not run.
            m_Helper.doCreateRule(m_policyDoc, m_rulesNode, locale);
        }
        else {
            JOptionPane.showMessageDialog(m_Parent, "Task not implemented " + action, "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    public boolean hasDialog (int whichDialog) {
        return false;
    }

    public int doModal (int whichDialog) {
        return 0;
    }

    public boolean hasModified () {
        return false;
    }   
	
    public Node getClipboardNode () {
        return null;
    }

    public void setClipboardNode (Node node) {}

    public boolean doDropInto (Node node) {
        return true;
    }

    public boolean canDropInto (Node node) {
        return false;
    }

    public String getMenuItemName (int index) {
        return null;
    }

    public String getMenuItemAction (int action) {
        return null;
    }

    public int getMenuCount () {
        return 0;
    }

    public JToolBar getToolbar () {
        return null;
    }

    public Vector getToolbarActions () {
        return toolbarActions;
    }

    public Object getInstanceData () {
        return null;
    }

    public void setInstanceData (Object instanceData) {}
}
