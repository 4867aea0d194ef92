/*
 * Shows HTML help text in a modeless pale-yellow dialog parented to the main frame, sized from its
 * content and made visible as soon as it is constructed. The three-argument constructor does all
 * the setup; the shorter ones pass a null title and a 0x0 size, so the title falls back to the
 * global WEBSHIELD string and the size comes from pack(). The dialog adds itself to WSMainFrame's
 * window watch list. It removes itself again when closed by Escape through actionPerformed, or on
 * Windows only when it loses focus through windowLostFocus. Activated links in the HTML are handed
 * to the application's showDocument.
 */
package com.torvelia.webshield.dialogs;

import com.torvelia.webshield.common.utils.WSJarResources;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.components.WSHTMLEditorKit;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSAppInterface;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

/**
 * Class of help dialog
 *
 */

public class WSPopupDialog extends JDialog implements
					WindowFocusListener,
					ActionListener,
					HyperlinkListener
	{

	/**
	 * Read-only HTML view; it sits inside m_Scroll, which sits in m_Panel, which fills the content
	 * pane.
	 */
	private JEditorPane				m_Html		=	new JEditorPane();
	private JPanel					m_Panel		=	new JPanel();
	private JScrollPane				m_Scroll	=	new JScrollPane( m_Html );
	private JLabel					m_Title		=	null;
	private JButton					m_Close		=	null;

	private static final String WIN_ID = "Windows";
	private static final int MAX_HEIGHT = 550;

	/**
	 * One column and one row, both FILL, so a component added at "0, 0" takes all the space of its
	 * container; the content pane and m_Panel both use this layout.
	 */
	double sizesFill[][] =
			{
				{TableLayout.FILL},
				{TableLayout.FILL},
			};

	/**
	 * Constructor
	 *
	 * @param p_Help the help text in HTML
	 */

	public WSPopupDialog( String p_Help )
		{
		this( null, 0, 0, p_Help );
		}

	/**
	 * Constructor
	 *
	 * @param p_Title the dialog title
	 * @param p_Help the help text in HTML
	 */

	public WSPopupDialog( String p_Title, String p_Help )
		{
		this( p_Title, 0, 0, p_Help );
		}

	/**
	 * Constructor
	 *
	 * @param p_Title the dialog title
	 * @param p_Width the dialog width in pixels
	 * @param p_Height the dialog height in pixels
	 * @param p_Help the help text in HTML
	 */

	public WSPopupDialog( String p_Title, int p_Width, int p_Height, String p_Help)
		{
		super( WSMainFrame.getFrame(), false );
		try
			{
			WSAppInterface		l_App		=	WSMainFrame.getApplication();
		    WSStringResources	l_Strings	=	l_App.getGlobalStrings();

			getContentPane().setLayout( new TableLayout( sizesFill ));

			m_Panel.setBackground(new Color(0xFF, 0xFF, 0xCB));
			m_Panel.setOpaque(true);
			m_Panel.setLayout( new TableLayout( sizesFill ));
			// Closing on focus loss is set up only on Windows; elsewhere the dialog stays open
			// until Escape or the window's close control.
			if (isWindowsPlatform())
				{
				addWindowFocusListener( this );
				}

			m_Html.setBorder(BorderFactory.createEmptyBorder());
			m_Html.setContentType("text/html;charset=UTF-8");
			m_Html.setEditable( false );
			m_Html.addHyperlinkListener(this);
			// The kit is installed before the stylesheet is fetched, because setEditorKit gives
			// the pane a new document; the rules below go into that document and are in place
			// before setHelp parses the text.
			m_Html.setEditorKit(new WSHTMLEditorKit());
			StyleSheet l_HelpStyle = ((HTMLDocument)m_Html.getDocument()).getStyleSheet();
			l_HelpStyle.addRule("BODY {background-color:#FFFFCB}");
			l_HelpStyle.addRule("H1 {"+l_App.getHtmlFont("HELP_HEAD")+"}");
			l_HelpStyle.addRule("H2 {"+l_App.getHtmlFont("HELP_NAME")+"}");
			l_HelpStyle.addRule("TD {"+l_App.getHtmlFont("HELP_TEXT")+"}");

			setHelp(p_Help);

			if (null == p_Title)
				p_Title = l_Strings.loadString("WEBSHIELD");
			setTitle(p_Title);

			m_Scroll.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			m_Scroll.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

			m_Panel.add(m_Scroll, "0, 0");

			getContentPane().add(m_Panel, "0, 0");

			pack();

			// Both zero means automatic size: keep the packed size, but cap the height at
			// MAX_HEIGHT and widen by the vertical scroll bar's maximum width plus 1, so the bar
			// that now appears does not squeeze the text. For example, a packed 400x700 becomes
			// (400 + bar + 1)x550. Any other pair, even one with a single zero, is used as given.
			if ((p_Width == 0) && (p_Height == 0))
			  {
				Dimension l_Dim = this.getSize();
				if (l_Dim.height > MAX_HEIGHT)
				{
				  l_Dim.height = MAX_HEIGHT;
				  l_Dim.width +=  m_Scroll.getVerticalScrollBar().getMaximumSize().width  + 1;
				  setSize(l_Dim);
				}
			  }
			else
				setSize(new Dimension(p_Width, p_Height));
				
		  // Registered before show; both close paths take it off the list again.
		  WSMainFrame.AddWindowToWatch(this);
		  // Escape, on key release, with any component inside the dialog focused, fires
		  // actionPerformed with the command CLOSE.
		  getRootPane().registerKeyboardAction(
			  this,
			  "CLOSE",
			  KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
			  JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		  setLocationRelativeTo(WSMainFrame.getFrame());
		  show();
			}
		catch (Exception e)
			{
			// Any failure during setup, such as a null application or strings object, is only
			// printed, so the dialog can be left half built and never shown.
			System.out.println("WSPopupDialog Exception "+e.getMessage());
			}
		}

	public void windowGainedFocus(WindowEvent p_Event)
		{
		}

	/**
	 * Runs only where the listener was added, that is on Windows: removes the listener, disposes
	 * the popup and drops it from the watch list.
	 */
	public void windowLostFocus(WindowEvent p_Event)
		{
		if (isWindowsPlatform())
			removeWindowFocusListener(this);
		dispose();
		WSMainFrame.RemoveWindowToWatch(this);
		}

	public void actionPerformed(ActionEvent p_Event)
		{
		if ("CLOSE".equals(p_Event.getActionCommand()))
			{
			if (isWindowsPlatform())
				removeWindowFocusListener(this);
			dispose();
			WSMainFrame.RemoveWindowToWatch(this);
			}
		}

	/**
	 * True when os.name starts with "Windows"; a missing property counts as not Windows.
	 */
	private static boolean isWindowsPlatform()
		{
		String l_OS = System.getProperty("os.name");
		if (l_OS != null && l_OS.startsWith(WIN_ID))
			return true;
		return false;
		}

	/**
	 * Loads a named help page for the current GUI locale from the jar; the string returned suits
	 * setHelp.
	 */
	public String getHelp( String p_Name )
		{
		String l_Locale = WSMainFrame.getApplication().getGUILocale().toString();
		// Example: locale en_US and name "x" give /com/torvelia/webshield/res/qhelp/en_US/x.html.
		return WSJarResources.getJarResourceString( "/com/torvelia/webshield/res/qhelp/"+l_Locale+"/"+p_Name+".html" );
		}

	/**
	 * Null leaves the current content unchanged. The caret goes back to 0 after setText so that
	 * the view starts at the top of the page.
	 */
	public void setHelp( String p_HelpText )
		{
		if (null != p_HelpText)
			{
			m_Html.validate();
			m_Html.setText( p_HelpText );
			m_Html.setCaretPosition(0);
			}
		}

	public void hyperlinkUpdate(HyperlinkEvent p_Event)
		{
	    // Only clicks (ACTIVATED) act, not hover enter or exit; the link's raw description, not a
	    // resolved URL, is passed on.
	    if (p_Event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
	    	{
	    	WSMainFrame.getApplication().showDocument(p_Event.getDescription());
	        }
		}
	}
