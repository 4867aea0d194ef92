/*
 * One shared mouse listener that, once registered on a component, waits for the first entry, move
 * or drag there and then detaches itself. A move or drag seen first is passed as an entry to any
 * ToolTipManager listening on the component, so its tooltip can appear even when the pointer was
 * already inside.
 */
package lanrafen;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

public class KickTTManager extends MouseAdapter implements MouseMotionListener
{
    private static KickTTManager m_Instance;
    private KickTTManager()
    {
        // NO-op
    }

    public static void register(JComponent comp)
    {
        if (null == m_Instance)
        {
            m_Instance = new KickTTManager();
        }
        // Removing first keeps the shared listener from being added twice.
        unregister(comp);
        comp.addMouseListener(m_Instance);
        comp.addMouseMotionListener(m_Instance);
    }

    public static void unregister(JComponent comp)
    {
        comp.removeMouseListener(m_Instance);
        comp.removeMouseMotionListener(m_Instance);
    }

    public void mouseEntered(MouseEvent e)
    {
        Component c = e.getComponent();
        if (c instanceof JComponent)
        {
            // A real entry already reaches the ToolTipManager directly, so only detaching is
            // needed.
            unregister((JComponent)c);
        }
    }

    public void mouseMoved(MouseEvent e)
    {
        Component c = e.getComponent();
        if (c instanceof JComponent)
        {
            MouseListener[] ml = c.getListeners(MouseListener.class);
            for (int i = 0; i < ml.length; i++)
            {
                if (ml[i] instanceof ToolTipManager)
                {
                    ((ToolTipManager)ml[i]).mouseEntered(e);
                }
            }
            unregister((JComponent)c);
        }
    }
    public void mouseDragged(MouseEvent e)
    {
        mouseMoved(e);
    }

}
