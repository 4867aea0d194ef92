package com.torvelia.webshield.common.utils;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Counts user interaction (key events and mouse releases) with the application. getEventCount() returns the user
 * interaction count since the last time resetEventCount() was called. Therefore, to see if the user had interacted in
 * the past 5 seconds, call resetEventCount(), pause for 5 seconds, then call getEventCount - if it is zero then the
 * user has not interacted in the past 5 seconds.
 * 
 * @see java.awt.EventQueue
 */
public class WSEventQueueMonitor extends EventQueue
{
    /**
     * Declared before the static block, which runs in textual order and pushes this instance.
     */
    private static final WSEventQueueMonitor m_Instance = new WSEventQueueMonitor();

    private static int m_iCount = 0;

    /**
     * Runs once, on first use of the class; pushing routes every later event through
     * dispatchEvent.
     */
    static
    {
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(m_Instance);
    }

    private WSEventQueueMonitor()
    {
    }

    public static WSEventQueueMonitor getInstance()
    {
        return m_Instance;
    }

    public int getEventCount()
    {
        synchronized (WSEventQueueMonitor.class)
        {
            return m_iCount;
        }
    }

    public void resetEventCount()
    {
        synchronized (WSEventQueueMonitor.class)
        {
            m_iCount = 0;
        }
    }

    private static synchronized void countEvent()
    {
        m_iCount++;
    }

    protected void dispatchEvent(AWTEvent e)
    {
        // Every KeyEvent counts, so one keystroke can add three: press, typed and release.
        if (e instanceof KeyEvent)
        {
            countEvent();
        }
        if (e instanceof MouseEvent)
        {
            // Only releases count, so a click adds one, not two.
            if (e.getID() == MouseEvent.MOUSE_RELEASED)
            {
                countEvent();
            }
        }
        super.dispatchEvent(e);
    }
}
