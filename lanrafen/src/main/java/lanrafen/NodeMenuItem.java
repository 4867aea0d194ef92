/*
 * Pairs a menu label with an action string; toString returns the label, so lists and menus display
 * it.
 */
package lanrafen;

public class NodeMenuItem {
    String m_DisplayName;
    String m_Action;

    public NodeMenuItem(String displayName, String action) {
        m_DisplayName = displayName;
        m_Action = action;

    }

    public String getDisplayName() {
        return m_DisplayName;
    }

    public String getAction() {
        return m_Action;
    }

    public String toString() {
        return m_DisplayName;
    }
}
