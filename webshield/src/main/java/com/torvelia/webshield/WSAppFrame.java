/*
 * Top-level window for the standalone client that asks the user to confirm before closing, unless
 * the applet is in the middle of logging on.
 */
package com.torvelia.webshield;

import com.torvelia.webshield.data.WSMainFrame;

import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public
class WSAppFrame extends JFrame {

	WSMainApplet m_Applet = null;

    public WSAppFrame(WSMainApplet applet) {
        super();
		m_Applet = applet;
    }

	/**
		Process CLOSING message
	 */
	public void processWindowEvent(WindowEvent e) {
		// Returning without calling super swallows the closing event, so window listeners such as
		// the one that exits the program never run.
		if(e.getID() == WindowEvent.WINDOW_CLOSING) {
			if (!m_Applet.isLoggingOn()) {
				if (JOptionPane.showConfirmDialog(WSMainFrame.getFrame(),
						m_Applet.getGlobalStrings().loadString("CONFIRM_EXIT_APPLICATION"),
						m_Applet.getGlobalStrings().loadString("PLEASE_CONFIRM"),
						JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
					return;
			}
		}

		super.processWindowEvent(e);
    }

}
