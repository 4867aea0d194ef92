/*
 * Edits one e-mail setting held in the public field m_strText, either as a plain address or as a
 * template of three fixed parts around the %USERNAME% and %DOMAIN% placeholders. The layout comes
 * from the "dialogs/WSSpecialEmailAddress" container description, and controls are looked up in it
 * by name. A caller sets m_strText and calls Run(), which loads the text into the fields, shows
 * the dialog and returns m_bDataAccepted; the caller then reads m_strText back. OK goes through
 * DoDataExchange(false), which validates and rebuilds m_strText. Cancel, Escape and the close
 * control only hide the dialog.
 */
package com.torvelia.webshield.dialogs;

import com.torvelia.webshield.applets.AppletUtils;
import com.torvelia.webshield.applets.WSAppletBase;
import com.torvelia.webshield.common.utils.WSMaxLengthDocument;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.components.WSJButton;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.ui.WSBaseContainer;
import com.torvelia.webshield.validation.WSInputVerifier;
import com.torvelia.webshield.validation.WSValidation;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Dialog for entering an e-mail address or an address template.
 *
 */

public class WSSpecialEmailAddress extends JDialog 
	implements ActionListener, MouseListener, KeyListener, FocusListener
	{
	/**
	 * DoDataExchange both searches for these placeholders when loading and writes them when
	 * building a template.
	 */
	private final static String USERNAME	=	"%USERNAME%";
	private final static String DOMAIN		=	"%DOMAIN%";

	private WSBaseContainer					m_Container		=	new WSBaseContainer();
	private WSInputVerifier					m_Verifier		=	null;
	private WSAppInterface					m_Application	=	null;
	private WSStringResources				m_GlobalStrings	=	null;
	private WSStringResources				m_LocalStrings	=	null;
	private boolean							m_bDataAccepted	=	false;
	private Hashtable						m_DataTable		=	null;

	private ButtonGroup  Type;
	private JTextField   m_EditN;
	private JTextField   m_EditS1;
	private JTextField   m_EditS2;
	private JTextField   m_EditS3;
	private JButton      m_ButtonOK;
	private JButton      m_ButtonCancel;
	private JRadioButton m_RadioNormal;
	private JRadioButton m_RadioTemplate;
	private JLabel		 m_Header;

	private WSAppletBase  m_Applet				=	null;
	/**
	 * Input and output of the dialog: Run reads it to fill the fields, and DoDataExchange(false)
	 * rewrites it when OK is chosen.
	 */
	public String		  m_strText				=	"";

	/**
	 * Initializes the dialog
	 *
	 * @param p_App Parent Application
	 */

	public WSSpecialEmailAddress(WSAppInterface p_App, boolean p_bModal)
		{
		super( WSMainFrame.getFrame(), p_bModal );
		m_Application = p_App;
		// The verifier reads field text and checks it against the WSValidation stored in each
		// field's "validation" client property.
		m_Verifier = (WSInputVerifier)m_Application.getVerifer();
		try
			{
			// If this fails, the error is only printed and the lookups below still run; a control
			// that cannot be found then comes back as null from getComponent.
			m_Container.initContainer(m_Application, this, null, "dialogs/WSSpecialEmailAddress");

			// set content pane for this dialog
			setContentPane( (JComponent )m_Container.getContainer() );
			}
		catch (Exception e)
			{
			System.out.println("WSAddNetObject:init() "+e.getMessage());
			}

		// Get strings object for local and global resources
		m_GlobalStrings = m_Application.getGlobalStrings();
		m_LocalStrings = m_Container.getLocalStrings();

		// get handles for objects associated with controls

		m_EditN					=  (JTextField) getComponent("EditN");
		m_EditS1				=  (JTextField) getComponent("EditS1");
		m_EditS2				=  (JTextField) getComponent("EditS2");
		m_EditS3				=  (JTextField) getComponent("EditS3");
		m_RadioNormal			=  (JRadioButton) getComponent("Normal");
		m_RadioTemplate			=  (JRadioButton) getComponent("Template");
		m_Header				=  (JLabel) getComponent("Header");
		m_ButtonOK				=  (WSJButton) getComponent("Ok");
		m_ButtonCancel			=  (WSJButton) getComponent("Cancel");

		// limit size of text fields
		m_EditN.setDocument(new WSMaxLengthDocument(256));
		// These documents are installed in the constructor, before Run loads any text, because
		// setDocument discards whatever text a field already holds.
		m_EditS1.setDocument(new WSMaxLengthDocument(256));
		m_EditS2.setDocument(new WSMaxLengthDocument(256));
		m_EditS3.setDocument(new WSMaxLengthDocument(256));

		// no sizing
		setResizable( false );

		// set up windows listeners

		addWindowListener(new Listener());

		// with the layout information set the correct size of the dialog
		doLayout();
		pack();
		}

	/**
	 * Initializes the dialog with a title
	 *
	 * @param p_App Parent Application
	 * @param p_strTitle Title of the window
	 */

   public WSSpecialEmailAddress(WSAppInterface p_App, String p_strTitle, boolean p_bModal)
		{
		// The title set here is replaced by the localized TITLE string whenever Run is called.
		this(p_App, p_bModal);
		setTitle(p_strTitle);
		}

	// -----------------------------------------------------------

	private Component getComponent(String pName)
		{
	    // Looks a control up by name in the loaded container; any failure is printed and turned
	    // into null.
	    try
			{
	    	return m_Container.getComponent(pName);
			}
		catch (Exception e)
			{
			System.out.println("getComponent "+e.getMessage());
			return null;
			}
		}

	// Call this after telling the dialog to run
	// to find out whether the data is valid.

	public boolean isDataAccepted()
		{
		return m_bDataAccepted;
		}

	/**
	 * Run the dialog
	 *
	 * @return true if accepted
	 */

	public synchronized boolean Run()
		{
		// For a modal dialog, show() blocks until handleOK or a cancel path hides it, so the flag
		// read afterwards is the user's answer; a non-modal dialog returns at once with the flag's
		// current value.
		boolean	l_Result;
		m_EditN.requestFocusInWindow();
		setTitle(m_Container.getLocalStrings().loadString("TITLE"));
		// Pins each field's preferred size to its present value, so the text loaded below does not
		// change it.
		m_EditN.setPreferredSize(m_EditN.getPreferredSize());
		m_EditS1.setPreferredSize(m_EditS1.getPreferredSize());
		m_EditS2.setPreferredSize(m_EditS2.getPreferredSize());
		m_EditS3.setPreferredSize(m_EditS3.getPreferredSize());
		m_RadioNormal.setEnabled(true);

		// Fields are filled and the matching radio selected first; then Changed enables only the
		// fields for that mode.
		DoDataExchange( true );
		Changed();
		AppletUtils.centerLocation(m_Application.getApplet(), this );
		show();
		l_Result = m_bDataAccepted;
		return l_Result;
		}

	/* Do data exchange according to the flag:
	 *  true - to controls from member variables,
	 *  false - from controls to member variables
	 */

	private boolean DoDataExchange( boolean pbToControls )
		{
		if (pbToControls)
			{
			// Text with neither placeholder is a plain address and goes to EditN; anything else is
			// treated as a template.
			if(
				(m_strText.indexOf(USERNAME) < 0) &&
				(m_strText.indexOf(DOMAIN) < 0))
				{
				m_EditN.setText(m_strText);
				m_RadioNormal.setSelected(true);
				}
			else
				{
				// Each part matches only word characters (letters, digits, underscore). For
				// example, "ab%USERNAME%cd@ef%DOMAIN%" yields S1 "ab", S2 "cd" and S3 "ef". If
				// nothing matches, the three fields keep their old contents, but Template is still
				// selected.
				Pattern		l_Pat = Pattern.compile("([\\w]*)%USERNAME%([\\w]*)@([\\w]*)%DOMAIN%");
				Matcher		l_Match = l_Pat.matcher(m_strText);
				if ( l_Match.find( ) && l_Match.groupCount() == 3 )
					{
					m_EditS1.setText(l_Match.group( 1 ));
					m_EditS2.setText(l_Match.group( 2 ));
					m_EditS3.setText(l_Match.group( 3 ));
					}
				m_RadioTemplate.setSelected(true);
				}
			return true;
			}
		else
			{
			// disable validations for entries not used with radio buttons

			if (m_RadioNormal.isSelected())
				{
				// Only the active mode's fields get real rules; the others get "none" so that the
				// verifier does not reject them. m_strText is taken from EditN before the validity
				// check, so an address that is turned down still replaces it.
				m_EditN.putClientProperty("validation",  new WSValidation("email", ""));
				m_EditS1.putClientProperty("validation", new WSValidation("none", ""));
				m_EditS2.putClientProperty("validation", new WSValidation("none", ""));
				m_EditS3.putClientProperty("validation", new WSValidation("none", ""));
	
				m_strText = m_Verifier.getText( m_EditN );
				if (m_Verifier.isValid( m_EditN ))
					{
					return true;
					}
				}
			if (m_RadioTemplate.isSelected())
				{
				// Each template part is checked on its own and may be empty.
				m_EditN.putClientProperty("validation",  new WSValidation("none", ""));
				m_EditS1.putClientProperty("validation", new WSValidation("email_user_part","ALLOW_EMPTY"));
				m_EditS2.putClientProperty("validation", new WSValidation("email_user_part","ALLOW_EMPTY"));
				m_EditS3.putClientProperty("validation", new WSValidation("email_domain_part", "ALLOW_EMPTY"));
				String		l_1 = m_Verifier.getText( m_EditS1 );
				String		l_2 = m_Verifier.getText( m_EditS2 );
				String		l_3 = m_Verifier.getText( m_EditS3 );
				if ((m_Verifier.isValid( m_EditS1 ))&&
					(m_Verifier.isValid( m_EditS2 ))&&
					(m_Verifier.isValid( m_EditS3 )))
					{
					String l_Test = l_1+"user"+l_2+"@"+l_3+"domain.com";
					m_strText = l_1+USERNAME+l_2+"@"+l_3+DOMAIN;
					WSValidation l_V = new WSValidation("email", "");
					l_V.doValidation( l_Test );
					if (l_V.isValid())
						{
						return true;
						}
					}
				}
			// On failure the dialog stays open and is brought to the front, so the user can
			// correct the entry.
			toFront();
			return false;
			}
		}

	/**
	 * Enables only the fields of the selected mode; with neither radio selected nothing changes.
	 */
	private void Changed()
		{
		if (m_RadioNormal.isSelected())
			{
			m_EditN.setEnabled(true);
			m_EditS1.setEnabled(false);
			m_EditS2.setEnabled(false);
			m_EditS3.setEnabled(false);
			}
		else if (m_RadioTemplate.isSelected())
			{
			m_EditN.setEnabled(false);
			m_EditS1.setEnabled(true);
			m_EditS2.setEnabled(true);
			m_EditS3.setEnabled(true);
			}
		}

	/*
	 * Hides the dialog when the window is closed
	 */

	void AddNetObject_WindowClosing(WindowEvent pEvent)
		{
		// Hides without changing m_bDataAccepted, so Run returns whatever the flag currently
		// holds.
		hide();
		}

	/*
	 * Called when the window is deactivated
	 */

	void AddNetObject_WindowDeactivated(WindowEvent pEvent)
		{
		}

	/*
	 * Called when OK is chosen
	 */

	private void handleOK()
		{
		// Validate the input and close if it succeeds

		if (DoDataExchange(false))
			{
			// Set only when DoDataExchange(false) passes; otherwise the dialog stays visible.
			m_bDataAccepted = true;
			hide();
			}
		}

	// Done with dialog

	private void handleCancel()
		{
		m_bDataAccepted = false;
		hide();
		}

// ----------------------------------------------------------

	public void mouseReleased(MouseEvent pEvent)
		{
		// Brings field enablement back in line after a mouse release, so clicking a radio switches
		// which fields can be edited.
		Changed();
		}

	public void mouseClicked(MouseEvent pEvent)
		{
		}

	public void mousePressed(MouseEvent pEvent)
		{
		}

	public void mouseEntered(MouseEvent pEvent)
		{
		}

	public void mouseExited(MouseEvent pEvent)
		{
		}


	public void keyPressed(KeyEvent pEvent)
		{
		// KEYCODE_TAB = 9 // character = '\t';
		// KEYCODE_ENTER = 10 // character = '\n';
		// KEYCODE_ESCAPE = 27 // character = '\033';
		// KEYCODE_SPACE = 32

		if (pEvent.getKeyCode() == KeyEvent.VK_ENTER)
			{
			// Enter with focus on the Cancel button cancels; Enter anywhere else acts as OK.
			if (pEvent.getComponent() == m_ButtonCancel)
				handleCancel();
			else
				handleOK();
			}
		else if (pEvent.getKeyCode() == KeyEvent.VK_ESCAPE)
			handleCancel();
		else if (pEvent.getKeyChar() == ' ')
			if (pEvent.getComponent().getClass().getName().indexOf("JRadioButton") != -1)
				{
				((JRadioButton)pEvent.getComponent()).setSelected(true);
				// Space on a component whose class name contains "JRadioButton" selects it, and
				// the event is consumed so it is not handled again; then the fields follow the new
				// mode.
				pEvent.consume();
				Changed();
				}
		}

	public void keyReleased(KeyEvent pEvent)
		{
		}

	public void keyTyped(KeyEvent pEvent)
		{
		}

	public void focusLost(FocusEvent pEvent)
		{
	    }


	public void focusGained(FocusEvent pEvent)
		{
	    }

	public void actionPerformed(ActionEvent p_Event)
		{
		// Commands are compared ignoring case; unknown ones are ignored.
		String	l_Command = p_Event.getActionCommand();
		if ("OK".equalsIgnoreCase(l_Command))
			handleOK();
		else if ("CANCEL".equalsIgnoreCase(l_Command))
			handleCancel();
		}
		
	/**
	 * Passes closing and deactivation events to the handler methods above, but only when this
	 * dialog is their source.
	 */
	class Listener extends WindowAdapter 
		{
		public void windowClosing(WindowEvent p_Event)
			{
			if (p_Event.getSource() == WSSpecialEmailAddress.this)
				AddNetObject_WindowClosing(p_Event);
			}

		public void windowDeactivated(WindowEvent p_Event)
			{
			if (p_Event.getSource() == WSSpecialEmailAddress.this)
				AddNetObject_WindowDeactivated(p_Event);
			}
		}
	}
