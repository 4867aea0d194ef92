package com.torvelia.webshield.data;

import com.torvelia.webshield.interfaces.WSAppInterface;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.GrayFilter;
import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * 
 * Main frame access class.
 *
 */

public class WSMainFrame
{
    /**
     * All state is static, so the class serves one applet at a time and setFrame replaces earlier
     * references.
     */
    private static Frame m_MainFrame = null;
    private static JApplet m_Applet = null;

    private static WSImageGlassPane m_gp = new WSImageGlassPane();
    private static Component m_ogp = null;

    private static WSAppInterface m_Application = null;
    private static long m_lCursorCount = 0;
    private static Vector m_wndsToKill = new Vector();

    private static long m_lDebugLevel = 0;
	/**
	 * The flags are separate bits, 1, 2 and 4, so they combine by OR; a level of 5 enables comms
	 * and high.
	 */
	public static long DEBUG_COMMS = 1;
	public static long DEBUG_LOW = DEBUG_COMMS << 1;
	public static long DEBUG_HIGH = DEBUG_LOW << 1;
    
    /**
     * Set main frame references.
     * 
     * @param frame main application frame
     */
    public static void setFrame(JApplet frame) {
    	// Call this before killAllDialogs, the cursor methods or GrayUI, which all use these
    	// fields.
    	m_MainFrame = getAppletFrame(frame);
    	m_Applet = frame;
    	
    	// Only an applet that implements the application interface replaces the application
    	// reference.
    	if ( frame instanceof WSAppInterface ) {
    		m_Application = (WSAppInterface) frame;
    	}
    }

    /**
     * Get main frame reference.
     * 
     * @return main frame
     */
    public static Frame getFrame() {
        return m_MainFrame;
    }

    /**
     * Set application interface reference.
     * 
     * @param app application interface
     */
    public static void setApplication(WSAppInterface app) {
        m_Application = app;
    }

    /**
     * Get application interface reference.
     * 
     * @return application interface
     */
    public static WSAppInterface getApplication() {
        return m_Application;
    }

    /**
	 * Get the Frame object for the applet.
	 * 
	 * @param applet application applet
	 * @return applet Frame
	 */
	private static Frame getAppletFrame(JApplet applet) {
		Container ctn = applet.getParent();
		if ( null == ctn ) {
			// A parentless applet gets a new empty Frame, so callers always get a non-null frame.
			return new Frame();
		}
		
		// Walks up the containment hierarchy to the first Frame ancestor.
		while ( !(ctn instanceof Frame) ) {
			ctn = ctn.getParent();
		}
    	
		return (Frame) ctn;
	}

	/**
     * Tell the WS2 UI to keep a reference to a window that
     * may need to be killed when the time comes.
     * 
     * @param wnd window to keep track of
     */
    public static void AddWindowToWatch(Window wnd) {
        // The identity check keeps each window on the list at most once.
        for (Iterator it = m_wndsToKill.iterator(); it.hasNext(); ) {
        	if ( wnd == (Window) it.next() ) {
        		return;
        	}
        }

        m_wndsToKill.add(wnd);
    }

    /**
     * Stop the WS2 UI from keeping a reference to a window.
     * 
     * @param wnd window to remove from watch list
     */
    public static void RemoveWindowToWatch(Window wnd) {
        for (Iterator it = m_wndsToKill.iterator(); it.hasNext(); ) {
        	if ( wnd == (Window) it.next() ) {
        		it.remove();
        		return;
        	}
        }
    }

    /**
     * Kill all dialogs that this class knows about,
     * and close them.
     */
    public static void killAllDialogs() {
        // Dialogs owned by the main frame are disposed even if they were never watched.
        Window[] wnds = m_MainFrame.getOwnedWindows();
        for (int i = 0; i < wnds.length; i++) {
        	if ( wnds[i] instanceof JDialog ) {
	            ((JDialog) wnds[i]).dispose();
        	}
        }

        for (Iterator it = m_wndsToKill.iterator(); it.hasNext(); ) {
            Window wndTemp = (Window) it.next();
            wndTemp.setVisible(false);
            wndTemp.dispose();
        }

        m_wndsToKill.clear();
    }

    /**
     * Set cursor to busy.
     */
    public static void setWaitCursor() {
        // Calls nest: only the first shows the wait cursor, so two waits and one normal keep it
        // busy.
        m_lCursorCount++;
        if (m_lCursorCount == 1) {
            m_Applet.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        }
    }

    /**
     * Set cursor to normal (if wait not flagged anymore).
     */
    public static void setNormalCursor() {
        m_lCursorCount--;

        // The count is clamped at zero so surplus normal calls cannot require extra wait calls
        // later.
        if (m_lCursorCount <= 0) {
            m_Applet.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            m_lCursorCount = 0;
        }
    }

    /**
     * Set UI to fade out (into disabled mode).
     */
    public static void GrayUI() {
        // A snapshot of the root pane at frame size is grayed and shown in a glass pane over the
        // UI.
        if (m_MainFrame.getWidth() <= 0 || m_MainFrame.getHeight() <= 0) {
            return;
        }
        Image image = new BufferedImage(m_MainFrame.getWidth(), m_MainFrame.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics ig = image.getGraphics();
        m_Applet.getRootPane().paint(ig);
        ig.dispose();

        Image grayscaleimage = GrayFilter.createDisabledImage(image);
        // The previous glass pane is saved so UnGrayUI can restore it.
        m_ogp = m_Applet.getGlassPane();
        m_Applet.setGlassPane(m_gp);
        m_gp.setImage(grayscaleimage);
        m_gp.setVisible(true);
        // paintImmediately draws at once instead of waiting for a queued repaint.
        m_gp.paintImmediately(0, 0, m_MainFrame.getWidth(), m_MainFrame.getHeight());
    }

    /**
     * Set UI to fade back in (from disabled mode).
     */
    public static void UnGrayUI() {
        // This does nothing unless GrayUI has saved a glass pane.
        if (null != m_gp && null != m_ogp) {
            m_gp.setVisible(false);
            m_gp.setImage(null);
            m_Applet.setGlassPane(m_ogp);
        }
    }

    /**
     * Set the application's debug level.
     * 
     * @param lDebugLevel bitwise combination of debug level flags
     */
    public static void setDebugLevel(long lDebugLevel) {
		m_lDebugLevel = lDebugLevel;
	}

    /**
     * Get the application's current debug level.
     * 
     * @return bitwise combination of debug level flags
     */
    public static long getDebugLevel() {
		return m_lDebugLevel;
	}

    /**
     * Test debug level to see if communications debugging is indicated.
     * 
     * @return true if flag is set
     */
    public static boolean debugComms() {
		return ((m_lDebugLevel & DEBUG_COMMS) > 0);
	}

    /**
     * Test debug level to see if low-frequency debug messages are allowed.
     * 
     * @return true if flag is set
     */
    public static boolean debugLow() {
		return ((m_lDebugLevel & DEBUG_LOW) > 0);
	}
	
    /**
     * Test debug level to see if high-frequency debug messages are allowed.
     * 
     * @return true if flag is set
     */
    public static boolean debugHigh() {
		return ((m_lDebugLevel & DEBUG_HIGH) > 0);
	}
	
    static class WSImageGlassPane extends JPanel
    {
        private Image m_Image = null;
        public void paintComponent(Graphics g)
        {
            if (m_Image != null) {
                g.drawImage(m_Image, 0, 0, this);
            }
        }

        public void setImage(Image image)
        {
            m_Image = image;
            repaint();
        }
    }
}
