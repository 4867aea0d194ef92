/*
 * Shows an email's raw text in its own window: a read-only text area in a scroll pane, plus a File
 * menu whose Close item shuts the window. Create is the only way in: it builds the frame, sizes it
 * from the static WIDTH and HEIGHT, centres it on the main frame and shows it. The window is added
 * to the main frame's watch list on construction and removed on either close path. Closing with
 * the window's own close button also stores its current size for the next view.
 */
package com.torvelia.webshield.panels.manage_emails;

import com.torvelia.webshield.common.utils.WSJarResources;
import com.torvelia.webshield.data.WSMainFrame;

import java.awt.BorderLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

public class RawMailView extends JFrame implements ActionListener {

	private JMenuItem m_Close = null;
	private JTextArea m_Text = null;

	/**
	 * These are static, so every view shares them: processWindowEvent overwrites them on
	 * WINDOW_CLOSING and Create reads them. Closing through the Close menu item does not update
	 * them.
	 */
	private static int WIDTH  = 640;
	private static int HEIGHT = 480;

	private RawMailView(WSEmail mail, String data)
			throws HeadlessException {
		WSUtils wsu = WSUtils.getInstance();
		// With DISPOSE_ON_CLOSE, the window close button frees the frame once processWindowEvent
		// has passed the event to the superclass.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		createMenuBar();
		createContentPane(data);

        // The title pattern's first argument is the subject field, so a pattern such as "View:
        // {0}" shows the mail's subject.
        setTitle(MessageFormat.format(wsu.getString("VIEW_MAIL_TITLE"), mail.getField(WSEmail.F_SUBJECT)));

		setIconImage(new ImageIcon(WSJarResources.getJarResourceBytes("/com/torvelia/webshield/res/icons/ws_app_icon.gif")).getImage());
        // This registration is undone in both actionPerformed and processWindowEvent.
        WSMainFrame.AddWindowToWatch(this);
    }

	private void createMenuBar() {
		WSUtils wsu = WSUtils.getInstance();

		JMenuBar menuBar = new JMenuBar();
		JMenu menu = new JMenu(wsu.getString("FILE_MENU"));
		menuBar.add(menu);

		m_Close = new JMenuItem(wsu.getString("FILE_MENU_CLOSE"), 0);
		m_Close.addActionListener(this);
		menu.add(m_Close);

		setJMenuBar(menuBar);
	}

	private void createContentPane(String data) {
		JPanel cp = new JPanel(new BorderLayout());
		cp.setOpaque(true);

		m_Text = new JTextArea(data);
		m_Text.setEditable(false);
		JScrollPane sp = new JScrollPane(m_Text);
		cp.add(sp, BorderLayout.CENTER);

		setContentPane(cp);
	}

	// implements ActionListener
	public void actionPerformed(ActionEvent ae) {
		try {
			// The listener is only attached to m_Close, so the source is expected to be a menu
			// item; a ClassCastException from any other source is caught and printed below.
			JMenuItem source = (JMenuItem)(ae.getSource());

			if (source == m_Close) {
				// The menu path hides, unregisters and disposes the window directly, bypassing
				// WINDOW_CLOSING, so the remembered size stays unchanged.
				setVisible(false);
				WSMainFrame.RemoveWindowToWatch(this);
				dispose();
			}
		} catch (RuntimeException ree) {
			ree.printStackTrace();
		}
	}

	// overriden functions for events
	protected void processWindowEvent(WindowEvent we) {
		if (we.getID() ==  WindowEvent.WINDOW_CLOSING) {
		    // Remember the size for the next view.
		    WIDTH  = this.getWidth();
		    HEIGHT = this.getHeight();
            WSMainFrame.RemoveWindowToWatch(this);
        }

        // The superclass call must follow the size capture, because it carries out the dispose
        // configured in the constructor.
        super.processWindowEvent(we);
	}

	public static RawMailView Create(WSEmail email, String data) {
		RawMailView rmv = new RawMailView(email, data);
		// The size is set after construction because it comes from the last window closed by its
		// close button (640x480 until then).
		rmv.setSize(RawMailView.WIDTH, RawMailView.HEIGHT);
		rmv.setLocationRelativeTo(WSMainFrame.getFrame());
		rmv.setVisible(true);
		return rmv;
	}
}
