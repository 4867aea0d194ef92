/*
 * A modal Swing dialog for adding or editing one network object: a domain, a network with its
 * mask, an email pattern, a relay-list entry or a port mapping, entered in two text fields and
 * typed by radio buttons. The caller fills the public fields (m_bNew, m_str1, m_str2, m_iType,
 * m_iNetObjectTypeMask, m_bUseDNS, m_Wildcards) and then calls Run. Run decides which radios,
 * header and labels appear, copies the fields into the controls, shows the dialog and returns
 * m_bDataAccepted. On OK, DoDataExchange(false) attaches a validation rule to each field for the
 * selected type and copies the text back. The dialog closes only when both fields pass;
 * CheckForMask first rewrites "address/prefix" input into an address and a dotted mask.
 */
package com.torvelia.webshield.dialogs;

import com.torvelia.webshield.applets.AppletUtils;
import com.torvelia.webshield.applets.WSAppletBase;
import com.torvelia.webshield.common.utils.WSMaxLengthDocument;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.components.WSJButton;
import com.torvelia.webshield.components.WSNetObject;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.ui.WSBaseContainer;
import com.torvelia.webshield.validation.WSInputVerifier;
import com.torvelia.webshield.validation.WSValidation;

import java.awt.Component;
import java.awt.Dimension;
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

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class WSAddNetObject 
	extends JDialog
	implements 	ActionListener,
				MouseListener,
				KeyListener,
				FocusListener{

    static String g_strBadIPAddress = "strBadIPAddress";
	// CONSTANTS -------------------------------------------------------------
	private WSBaseContainer m_Container = new WSBaseContainer();
	private WSInputVerifier m_Verifier = null;
	private WSAppInterface m_Application = null;
	private WSStringResources m_GlobalStrings = null;
	private WSStringResources m_LocalStrings = null;
	private boolean m_bDataAccepted = false;
	private Hashtable m_DataTable = null;
	/**
	 * These IR_ values index m_Radios and are not WSNetObject type bits; IR_N sizes the array.
	 */
	private static final int IR_DOMAIN = 0;
	private static final int IR_NETWORK = 1;
	private static final int IR_EMAIL = 2;
	private static final int IR_RELAYLIST = 3;
	private static final int IR_PORTMAP = 4;
	private static final int IR_N = 5; //number of items
//Control data members:
	private ButtonGroup Type;
	private JTextField m_Edit1, m_Edit2;
	private JButton m_ButtonOK, m_ButtonCancel;
	private JRadioButton m_Radios[] = new JRadioButton[IR_N];
	private JCheckBox m_CheckDeny;
	private JLabel m_Header;
	private JLabel m_Label1;
	private JLabel m_Label2;
	private WSAppletBase m_Applet = null;
	public boolean m_bNew = true,				//true if we are adding new
		m_bDeny = false;				//allow action or deny action?
	/**
	 * These hold the values of Edit1 and Edit2: Run copies them in, and DoDataExchange(false)
	 * writes them back even when validation then fails.
	 */
	public String  m_str1 = "", 
					m_str2 = ""; 
    /**
     * Used as a bit set on input, where each set bit selects its radio. On output it holds a
     * single type constant; if several radios read as selected, the last one checked (domain,
     * email, network, relay list, port map) wins.
     */
    public int     m_iType = WSNetObject.NETOBJECT_TYPE_DOMAIN;  
    	// temp control value (NOT the Type data member)
	public int     m_iNetObjectTypeMask = 0;
	/**
	 * When false, the domain radio stays visible but disabled, and the header switches to a
	 * network/email text.
	 */
	public boolean m_bUseDNS = true;
	public String m_Wildcards;

	//Implementation:
	public WSAddNetObject(WSAppInterface app,boolean modal) 
	{
		super( WSMainFrame.getFrame(),modal );
		m_Application = app;
		
		// A layout failure is only printed, and construction goes on; after that, getComponent
		// returns null for the lookups below.
		try {
			m_Container.initContainer(m_Application, this, null, "dialogs/WSAddNetObject");
			setContentPane((JComponent) m_Container.getContainer());
		} catch (Exception e) {
			System.out.println("WSAddNetObject:init() " + e.getMessage());
		}
		m_GlobalStrings = m_Application.getGlobalStrings();
		m_LocalStrings = m_Container.getLocalStrings();

		m_Edit1 = (JTextField)getComponent("Edit1");
		m_Edit2 = (JTextField)getComponent("Edit2");
		
		m_Radios[IR_DOMAIN] = (JRadioButton)getComponent("Domain");		
		m_Radios[IR_NETWORK] = (JRadioButton)getComponent("Network");
		m_Radios[IR_EMAIL] = (JRadioButton)getComponent("Email");			
		m_Radios[IR_PORTMAP] = (JRadioButton)getComponent("PortMap");
		m_Radios[IR_RELAYLIST] = (JRadioButton)getComponent("RelayList");
		
		m_Header = (JLabel)getComponent("Header");
		m_Label1 = (JLabel)getComponent("Label1");
		m_Label2 = (JLabel)getComponent("Label2");
		
		m_CheckDeny = (JCheckBox)getComponent("CheckDeny");
		m_ButtonOK = (WSJButton)(getComponent("Ok"));
		m_ButtonCancel = (WSJButton)(getComponent("Cancel"));
		
		// Edit1 and Edit2 each get a new WSMaxLengthDocument(256) before Run sets any text, so the
		// caller's initial values also go through it.
		m_Edit1.setDocument( new WSMaxLengthDocument(256) );
		m_Edit2.setDocument( new WSMaxLengthDocument(256) );

		this.setResizable(false);
		this.addWindowListener(new Listener());

		validate();
		pack();
		
		m_Edit1.requestFocusInWindow();
	}
	
	/**
	 * Run sets the title again in both branches, so the title passed here is replaced once Run is
	 * called.
	 */
	public WSAddNetObject(WSAppInterface m_Application, String title, boolean modal)
	{
		this(m_Application, modal);
		this.setTitle(title);
	}
	
	/**
	 * Returns null instead of throwing when the container lookup fails, so callers get null rather
	 * than an exception.
	 */
	private Component getComponent(String name)
	{
		try
		{
			return m_Container.getComponent(name);
		}catch(Exception e)
		{
			System.out.println("getComponent " + e.getMessage());
		}
		return null;
	}
	
	public boolean isDataAccepted() {return m_bDataAccepted;}
	
	//Run() appears like DoModal to the caller
	public synchronized boolean Run() 
	{
		if( m_bNew ) {
			setTitle(m_Application.getGlobalStrings().loadString("ADD"));
		}
		else {
			setTitle(m_Application.getGlobalStrings().loadString("MODIFY"));
		}  
		
		// Port map and relay list radios are hidden before any mask check, and nothing later shows
		// them again. Those types can still be preselected through m_iType in
		// DoDataExchange(true).
		m_Radios[WSAddNetObject.IR_PORTMAP].setVisible(false);
		m_Radios[WSAddNetObject.IR_RELAYLIST].setVisible(false);
	
		// set up for the JDialog size
		m_Edit1.setPreferredSize(m_Edit1.getPreferredSize());
		m_Edit2.setPreferredSize(m_Edit2.getPreferredSize());
		// end set up for the JDialog size
		
		// hide the Domain radio button if necessary
		if((m_iNetObjectTypeMask&WSNetObject.NETOBJECT_TYPE_DOMAIN) == 0)
			//hide it
			m_Radios[IR_DOMAIN].setVisible(false);
		else
			m_Radios[IR_DOMAIN].setEnabled(m_bUseDNS);

		if((m_iNetObjectTypeMask&WSNetObject.NETOBJECT_TYPE_EMAIL) == 0)
			//hide it
			m_Radios[IR_EMAIL].setVisible(false);

		if((m_iNetObjectTypeMask&WSNetObject.NETOBJECT_TYPE_NETWORK) == 0)
			//hide it
			m_Radios[IR_NETWORK].setVisible(false);
				
		if( (m_iNetObjectTypeMask&WSNetObject.NETOBJECT_TYPE_RELAYLIST) == 0 )
			m_Radios[IR_RELAYLIST].setVisible(false);
		
		// With the port map bit set, the domain radio is hidden even if the domain bit is set too.
		if( (m_iNetObjectTypeMask&WSNetObject.NETOBJECT_TYPE_PORTMAP) != 0 )
			m_Radios[IR_DOMAIN].setVisible(false);
	
		if(!m_bUseDNS)
			m_Header.setText(m_LocalStrings.loadString("NETWORK_EMAIL_HEADER"));

		// The three header cases below depend only on the email, network and domain bits. A relay
		// list or port map header set further down overrides them, and port map wins when both
		// bits are set.
		if((m_iNetObjectTypeMask&WSNetObject.NETOBJECT_TYPE_EMAIL) != 0 && 
			(m_iNetObjectTypeMask&WSNetObject.NETOBJECT_TYPE_NETWORK) != 0 &&
			(m_iNetObjectTypeMask&WSNetObject.NETOBJECT_TYPE_DOMAIN) != 0)
		{
			m_Radios[IR_DOMAIN].setText(m_LocalStrings.loadString("DOMAIN"));
			m_Radios[IR_NETWORK].setText(m_LocalStrings.loadString("NETWORK"));
			m_Radios[IR_EMAIL].setText(m_LocalStrings.loadString("EMAIL"));
		}

		if(((m_iNetObjectTypeMask & WSNetObject.NETOBJECT_TYPE_EMAIL) == 0) &&
			((m_iNetObjectTypeMask & WSNetObject.NETOBJECT_TYPE_NETWORK) != 0) &&
			((m_iNetObjectTypeMask & WSNetObject.NETOBJECT_TYPE_DOMAIN) != 0))
		{
			if(m_bUseDNS)
				m_Header.setText(m_LocalStrings.loadString("DOMAIN_NETWORK_HEADER"));
			else
				m_Header.setText(m_LocalStrings.loadString("NETWORK_HEADER"));
			
			m_Radios[IR_DOMAIN].setText(m_LocalStrings.loadString("DOMAIN"));
			m_Radios[IR_NETWORK].setText(m_LocalStrings.loadString("NETWORK"));
			m_Radios[IR_EMAIL].setText(m_LocalStrings.loadString("EMAIL"));
		}
		if((m_iNetObjectTypeMask & WSNetObject.NETOBJECT_TYPE_EMAIL) == 0 &&
			(m_iNetObjectTypeMask & WSNetObject.NETOBJECT_TYPE_DOMAIN) == 0 &&
			(m_iNetObjectTypeMask & WSNetObject.NETOBJECT_TYPE_NETWORK) != 0)
		{
			m_Header.setText(m_LocalStrings.loadString("NETWORK_HEADER"));
			
			m_Radios[IR_NETWORK].setText(m_LocalStrings.loadString("NETWORK"));
		}
		if( (m_iNetObjectTypeMask & WSNetObject.NETOBJECT_TYPE_RELAYLIST) != 0)
		{
			m_Header.setText(m_LocalStrings.loadString("RELAYLIST_HEADER"));
			m_Radios[IR_RELAYLIST].setVisible(false);
		}

		if( (m_iNetObjectTypeMask & WSNetObject.NETOBJECT_TYPE_PORTMAP) != 0)
		{
			m_Header.setText(m_LocalStrings.loadString("PORTMAP_HEADER"));
			m_Radios[IR_PORTMAP].setVisible(false);
		}
	   
		// Runs after visibility is settled, so selections from m_iType land on the final set of
		// radios.
		DoDataExchange(true);
	
	//hide buttons if there is only one type of NetObject allowed
		int numRadios=0;
		// Counts only visible radios. For example, a mask with just the network bit leaves one
		// visible radio (network), so the whole panel is hidden.
		for(int i=0;i<m_Radios.length;i++)
			if(m_Radios[i].isVisible())
				numRadios++;
			
		if(numRadios<=1)
		{
			//hide the JPanel that contains the radio buttons
			JPanel panel = (JPanel)this.getComponent("RadioPanel");
			panel.setVisible(false);
			panel.setPreferredSize(new Dimension(0,0));
		}
	   
		// Sets Edit2 visibility and the label texts for whichever radio DoDataExchange selected.
		Changed();
	   
		AppletUtils.centerLocation(m_Application.getApplet(), this);
		validate();
		pack();
		
		// For a modal dialog, show blocks until handleOK, handleCancel or window closing hides it;
		// window closing does not change m_bDataAccepted.
		this.show();
		return m_bDataAccepted;
	} //end of Run()
	
	//DoDataExchange	
	private boolean DoDataExchange(boolean b) 
	{
		// true copies fields to controls and always returns true; false copies controls to fields
		// and returns whether both fields validate.
		if( b ) {
			m_Edit1.setText( m_str1 );
			m_Edit2.setText( m_str2 );

			// Each radio is set from its own bit, so an m_iType with several bits selects several
			// radios.
			m_Radios[IR_EMAIL].setSelected((0 != (m_iType & WSNetObject.NETOBJECT_TYPE_EMAIL)));
			m_Radios[IR_NETWORK].setSelected((0 != (m_iType & WSNetObject.NETOBJECT_TYPE_NETWORK)));
			m_Radios[IR_DOMAIN].setSelected((0 != (m_iType & WSNetObject.NETOBJECT_TYPE_DOMAIN)));
			m_Radios[IR_RELAYLIST].setSelected((0 != (m_iType & WSNetObject.NETOBJECT_TYPE_RELAYLIST)));
			m_Radios[IR_PORTMAP].setSelected((0 != (m_iType & WSNetObject.NETOBJECT_TYPE_PORTMAP)));		
		}
		else  {
			// Each branch stores the field's rule under the "validation" client property before
			// isValid is called on that field.
			if( m_Radios[IR_DOMAIN].isSelected() ){
				m_iType = WSNetObject.NETOBJECT_TYPE_DOMAIN;
				m_Edit1.putClientProperty(
						"validation", new WSValidation( "domain", m_Wildcards));
				m_Edit2.putClientProperty("validation", new WSValidation( "none", ""));
			}
			if( m_Radios[IR_EMAIL].isSelected() ){
				m_iType = WSNetObject.NETOBJECT_TYPE_EMAIL;
				m_Edit1.putClientProperty(
						"validation", new WSValidation( "email_pattern", m_Wildcards)); 
				//EMAIL pattern handles wildcards
				m_Edit2.putClientProperty("validation", new WSValidation( "none", ""));
			}
			if( m_Radios[IR_NETWORK].isSelected() ){
				m_iType = WSNetObject.NETOBJECT_TYPE_NETWORK;
				m_Edit1.putClientProperty("validation", new WSValidation( "network", ""));
				// Without NOSUBNET, Edit2 must hold a network mask; with it, Edit2 is hidden and
				// unchecked.
				if( 0 == (m_iNetObjectTypeMask&WSNetObject.NETOBJECT_TYPE_NOSUBNET) )
					m_Edit2.putClientProperty("validation", new WSValidation( "network_mask", ""));
				else
					m_Edit2.putClientProperty("validation", new WSValidation( "none", ""));
			}
			if( m_Radios[IR_RELAYLIST].isSelected() ){
				m_iType = WSNetObject.NETOBJECT_TYPE_RELAYLIST;
				m_Edit1.putClientProperty(
						"validation", new WSValidation( "domain", m_Wildcards)); 
				m_Edit2.putClientProperty(
						"validation", new WSValidation( "relay_list", "ALLOW_PORT"));
			}
			if( m_Radios[IR_PORTMAP].isSelected() ){
				m_iType = WSNetObject.NETOBJECT_TYPE_PORTMAP;
				m_Edit1.putClientProperty("validation", new WSValidation( "port", "")); 
				m_Edit2.putClientProperty("validation", new WSValidation( "domain_or_network", "")); 
			}
			m_str1 = WSInputVerifier.getText( m_Edit1 );
			m_str2 = WSInputVerifier.getText( m_Edit2 );
			// On failure the dialog stays open and comes to the front, but m_str1, m_str2 and
			// m_iType already hold the rejected input.
			if(! (WSInputVerifier.isValid(m_Edit1) && WSInputVerifier.isValid(m_Edit2)))
            {
                this.toFront();
                return false;
            }

			return true;
		}
		return true;
	} //end of DoDataExchange
	
	/**
	 * Edit2 and its label show only when subnets are allowed and network, relay list or port map
	 * is selected. Domain and email set only Label1, because Label2 is hidden in those cases.
	 */
	private void Changed() 
	{
		{
		 if((0 == (m_iNetObjectTypeMask&WSNetObject.NETOBJECT_TYPE_NOSUBNET)) &&
				(m_Radios[IR_NETWORK].isSelected() || m_Radios[IR_RELAYLIST].isSelected() ||m_Radios[IR_PORTMAP].isSelected()))
			{
				m_Edit2.setVisible(true); 
				m_Label2.setVisible(true);
			}
			else
			{
				//hide the text box and label
				m_Edit2.setVisible(false); 
				m_Label2.setVisible(false);
			}
			
			if(m_Radios[IR_NETWORK].isSelected())
			{
				m_Label1.setText(m_LocalStrings.loadString("NETWORK_LABEL1"));
				m_Label2.setText(m_LocalStrings.loadString("NETWORK_LABEL2"));
			}
			
			if(m_Radios[IR_RELAYLIST].isSelected())
			{
				m_Label1.setText(m_LocalStrings.loadString("RELAYLIST_LABEL1"));
				m_Label2.setText(m_LocalStrings.loadString("RELAYLIST_LABEL2"));
			}
			
			if(m_Radios[IR_PORTMAP].isSelected())
			{
				m_Label1.setText(m_LocalStrings.loadString("PORTMAP_LABEL1"));
				m_Label2.setText(m_LocalStrings.loadString("PORTMAP_LABEL2"));
			}
			
			if(m_Radios[IR_DOMAIN].isSelected())
			{
				m_Label1.setText(m_LocalStrings.loadString("DOMAIN_LABEL1"));
			}
			
			if(m_Radios[IR_EMAIL].isSelected())
			{
				m_Label1.setText(m_LocalStrings.loadString("EMAIL_LABEL1"));
			}
		}
	} //end of Changed()
	
	/**
	 * Only hides the dialog, so Run returns the last value of m_bDataAccepted.
	 */
	void AddNetObject_WindowClosing(WindowEvent e)
	{
		this.hide();
	}
	void AddNetObject_WindowDeactivated(WindowEvent e)
	{
	}
	
	private void handleOK() 
	{
		if( (0 == (m_iNetObjectTypeMask&WSNetObject.NETOBJECT_TYPE_NOSUBNET)) &&
			m_Radios[IR_NETWORK].isSelected() && 
			CheckForMask() )
			return;
		if(DoDataExchange(false))
		{
			m_bDataAccepted = true;
			this.hide();
		}
	}

	private void handleCancel()
	{
		m_bDataAccepted = false;
		this.hide();
	}

	// splits "address/prefix" in Edit1 into the address and a dotted mask in Edit2
	private boolean CheckForMask() 
	{
		boolean b = false;
		int iDot, j;
		String strIP = "";
		strIP = m_Edit1.getText();
		StringBuffer buffMask = new StringBuffer();
		
		// With no '/', b stays false and the fields are left untouched.
		iDot = strIP.indexOf("/");
		if (iDot != -1) {
			int l = 8;
			int n = 1;
			j = 255;	
			
			try {
				// Prefixes outside 1..32, or text that is not a number, take the
				// NumberFormatException path.
				l = Integer.parseInt( strIP.substring(iDot+1) );
				if ( (l<1) || (l>32) )
					throw new NumberFormatException();
			
				for (int k = 0; k < 4; k++){
					if (k < l / 8) {
						buffMask.append("255");
					}
					else if ((k == l / 8)) {
						for (int iFor3 = l % 8; iFor3 < 8; iFor3++){
							j -= n;
							n = n * 2;
						}
						buffMask.append( Integer.toString(j) );
					}
					else buffMask.append("0");
					if (k < 3)
						buffMask.append(".");
				} //for
				b = true;
			} //try
			catch(NumberFormatException ex) {
				b = false;
			}

			if(!b) {
				WSMsgBox.MessageBox(WSMainFrame.getFrame(), m_GlobalStrings, "", m_GlobalStrings.loadString("INVALID_IP_MASK"), WSMsgBox.WSMSGBOX_TYPE_OK);
			}
				
			
			// Runs whether or not parsing succeeded. The text after '/' is dropped, Edit2 gets
			// whatever mask was built (empty if the prefix was rejected first), and true is
			// returned.
			strIP =	strIP.substring(0, iDot);
			
			m_Edit1.setText( strIP );
			m_Edit2.setText( buffMask.toString() );
			b = true;
		}
		
		return b;
	}
	
	public void mouseReleased(MouseEvent e) 
	{
        // A disabled domain radio is not selected by a click.
        if(e.getComponent() == m_Radios[IR_DOMAIN] && m_Radios[IR_DOMAIN].isEnabled())
            m_Radios[IR_DOMAIN].setSelected(true);
        if(e.getComponent() == m_Radios[IR_EMAIL])
            m_Radios[IR_EMAIL].setSelected(true);
        if(e.getComponent() == m_Radios[IR_NETWORK])
            m_Radios[IR_NETWORK].setSelected(true);
        if(e.getComponent() == m_Radios[IR_PORTMAP])
            m_Radios[IR_PORTMAP].setSelected(true);
        if(e.getComponent() == m_Radios[IR_RELAYLIST])
            m_Radios[IR_RELAYLIST].setSelected(true);

        Changed();
	}//end of mouseReleased
	
	public void mouseClicked(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e)  {}
	
	public void keyPressed(KeyEvent e) 
	{
		// Enter on the Cancel button cancels, Enter anywhere else runs OK, and Escape always
		// cancels.
		if(e.getKeyCode()==KeyEvent.VK_ENTER) {
			if( e.getComponent()==this.m_ButtonCancel )
				this.handleCancel();
			else
				this.handleOK();
		}
		else if(e.getKeyCode()==KeyEvent.VK_ESCAPE)
			this.handleCancel();
		
		else if( (e.getKeyChar() == ' ') &&
			(e.getComponent().getClass().getName().indexOf("JRadioButton") != -1) )
		{
			((JRadioButton)e.getComponent()).setSelected(true);
			// Consuming the space keeps the key from being handled again after the radio is
			// selected here.
			e.consume();
			
			this.Changed();
		}	
	}//end of keyPressed
	
	public void keyReleased(KeyEvent e) {}
	public void keyTyped(KeyEvent e)    {}

	public void focusLost(FocusEvent e) {}
	
	public void focusGained(FocusEvent e) 
	{
		// Runs on any focus event this listener receives, whatever type is selected. A leading '/'
		// clears Edit1 after the message; otherwise any '/' in Edit1 is split by CheckForMask.
		if(m_Edit1.getText().length() > 0 && m_Edit1.getText().charAt(0) == '/')
		{
			WSMsgBox.MessageBox(WSMainFrame.getFrame(), m_GlobalStrings, "", m_GlobalStrings.loadString("BAD_IP_ADDRESS"), WSMsgBox.WSMSGBOX_TYPE_OK);
			m_Edit1.setText( "" );
		}
		else
			CheckForMask();
	}
	
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		// Action commands are matched case-insensitively, so "Ok" and "ok" both run handleOK.
		if ("OK".equalsIgnoreCase(command)) {
			this.handleOK();
		}
		else if ("CANCEL".equalsIgnoreCase(command)) {
			this.handleCancel();
		}
	}
	class Listener extends WindowAdapter
	{
		public void windowClosing(WindowEvent	event)
		{
			// Forwards only events from this dialog itself, not from other windows the adapter
			// might be attached to.
			if (event.getSource() == WSAddNetObject.this)
				AddNetObject_WindowClosing(event);
		}
		public void windowDeactivated(WindowEvent	event)
		{
			if (event.getSource() == WSAddNetObject.this)
				AddNetObject_WindowDeactivated(event);
		}
	}//end of WindowListener
}
