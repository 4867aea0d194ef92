package valreto;

import interfaces.IApplicationHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import lanrafen.CloseOnEscape;
import lanrafen.DOMUtil;
import lanrafen.RuleValidator;
import lanrafen.ShortcutResourceBundle;
import lanrafen.settings.AbstractSettings;
import lanrafen.settings.AbstractSettingsDialog;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Settings dialog for mail size filtering. m_valid tells whether the last OK or save passed
 * validation.
 */
public class MailFilterDialog extends AbstractSettingsDialog implements ActionListener
{
	/** Which resource file are we using */
	static ShortcutResourceBundle m_Res = (ShortcutResourceBundle)ResourceBundle.getBundle("valreto.Res_en");
	
	/** a panel */
	JPanel mainPanel = new JPanel();
	/** a panel */
	JPanel buttonPanel = new JPanel();
	
	/** a button */
	JButton buttonOK = new JButton();
	
	/** a button */
	JButton buttonCancel = new JButton();
	
	/** a panel */
    MailSettings mailPanel = null;
	/** a panel */
	JPanel helpPanel = new JPanel();
	
	/** command for help key */
	final static String KEYPRESS_HELP = "Help_Key";
    	
	/** returns whether the dialog was validated or not */
	boolean	m_valid = false;
		
	BorderLayout borderLayout2 = new BorderLayout();
	JCheckBox checkGlobal = new JCheckBox();
	JCheckBox checkEnabled = new JCheckBox();
	JButton buttonHelp = new JButton();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	
	/**
	 * constructs the dialog
	 */
	public MailFilterDialog(Frame parent, String title, boolean modal, ResourceBundle res, AbstractSettings settings)
	{
		super( parent,title, modal, settings);
	    // m_Res is static, so the bundle passed here replaces it for every instance of this class.
	    m_Res = (ShortcutResourceBundle) res;
		// Set the Title of the dialog
		super.setTitle( m_Res.getFilteredString("Mail_Size_Filtering"));
	   
		try
		{
            // mailPanel must exist before jbInit runs, because jbInit places it in the centre of
            // mainPanel.
            mailPanel = new MailSettings(m_Res, this, (Settings)settings);
        	extraInit();
			setupKeyMappingsToActions();
			jbInit();
			pack();
			addKeyListener(new CloseOnEscape());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	

	/**
	 * loadData
	 * Override method
	 */
	public void loadData()
	{
		Node editNode  = getEditNode();
		mailPanel.setDomNode( editNode );
		loadEnabledState();//load enabled state into dialog
		// This runs last because it enables or disables the controls whose values were just
		// loaded.
		loadGlobalState();//load global state into dialog
	}
	
	/**
	 * Hides the "use global settings" check box
	 */
	public void hideUseGlobalButton()
	{
		checkGlobal.setVisible( false );
	}
	
	/**
	 * saveAndValidate
	 * Override method
	 */
	public void saveAndValidate()
	{
		// The enabled attribute and the edited node are written only when the mail panel
		// validates. On failure nothing is saved and m_valid stays false.
		m_valid = false;
		if (mailPanel.saveAndValidate( ))
		{
			saveEnabledState();//done here as not part of settingsPanel save process
			super.saveEditedNode();
			m_valid = true;
		}			
	}
		
	/**
	* setup keymappings so our dialog responds to the F1 key
	*/
	private void  setupKeyMappingsToActions()
	{
		// Key mappings
		mainPanel.registerKeyboardAction( this, KEYPRESS_HELP, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, true),JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}

	
	/**
	 * loadEnabledState
	 */
	private void loadEnabledState()
	{
		String enabledStr = DOMUtil.getAttr(getEditNode(),"enabled");
		// Only the exact text "1" counts as enabled. A missing attribute or any other value leaves
		// the box unchecked.
		if(enabledStr != null && enabledStr.equals("1"))
		{//enabled
			checkEnabled.setSelected(true);
		}
		else
		{//not enabled
			checkEnabled.setSelected(false);
		}
	}
	
	/**
	 * saveEnabledState
	 */
	private void saveEnabledState()
	{						
		// The value is written back as "1" or "0", the form that loadEnabledState reads.
		int enabled = checkEnabled.isSelected() ? 1 : 0;
		((Element)getEditNode()).setAttribute( "enabled", enabled+"");
	}

	/**
	 * loadGlobalState
	 */
	void loadGlobalState()
	{
		if(getSettings().isGlobalReference() )
			checkGlobal.setSelected(true);
		else
			checkGlobal.setSelected(false);
		enableControls(!checkGlobal.isSelected());
	}	
	
	/**
	 * enableControls
	 */
	private void enableControls(boolean enabled)
	{
		checkEnabled.setEnabled(enabled);
		mailPanel.setEnabled(enabled);
	}	
	
	/**
	* actionPerformed 
 	* @param e
	*/
	public void actionPerformed(ActionEvent e)
	{
		// Only the F1 command registered on mainPanel is handled here. It fires on key release
		// wherever focus sits inside the panel.
		if (e.getActionCommand().compareTo(KEYPRESS_HELP)==0)
		{
			buttonHelp_actionPerformed();
		}
	}

	/**
	 * buttonOK_actionPerformed
	 */
	void buttonOK_actionPerformed()
	{
		// The switch is assumed valid until a global or normal reference with the same settings
		// name is found on a node other than this one.
		m_valid = true;
		if( checkGlobal.isSelected() )
		{
			//Another global or normal reference with this settings name
			//prevents switching to the global settings
			Node root = getSettings().getDOMNode().getParentNode();
			Node origRef = RuleValidator.findTimeRef(null, root, null, 
			"RefGlobalFormatSettings", getSettings().getSettingsName(), false);
			if(origRef != null &&
			   origRef != getSettings().getDOMNode())
			{
				m_valid = false;
			}
		
			Node normalRef = RuleValidator.findTimeRef(null, root, null, 
			"FormatSettings", getSettings().getSettingsName(), false);
			if(normalRef != null &&
			normalRef != getSettings().getDOMNode())
			{
				m_valid = false;
			}
			
			if( m_valid == true)
			{
				// Switching to the global reference skips saveAndValidate, so edits in the mail
				// panel and the enabled box are not written.
				super.setToGlobalRef();
			}
			else
			{
				JOptionPane.showMessageDialog( null, m_Res.getString("TimeExists"), m_Res.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
			}
		}
		else
			saveAndValidate();

		if (m_valid)
		{
			okPressed(true);   // true = has ok been pressed
			dispose();
		}
	}

	/**
	 * buttonCancel_actionPerformed
	 */
	void buttonCancel_actionPerformed()
	{
		okPressed(false);  // false = cancel has been pressed
		dispose();
	}
	
	/**
	 * buttonHelp_actionPerformed
	 */
	void buttonHelp_actionPerformed()
	{
		IApplicationHelper iah = getSettings().getApplicationHelper();
		if (iah != null)
		{
			iah.doHelp("POLICYSTATEMENT/MAILSIZE");
		}
	}	
	
	/**
	* checkGlobal_actionPerformed
	*/
	void checkGlobal_actionPerformed()
	{
		enableControls(!checkGlobal.isSelected());		
	}

	
	/**
	 * jbInit
	 */	
	void jbInit() throws Exception
	{
		mainPanel.setLayout(borderLayout2);
		buttonPanel.setBorder(BorderFactory.createEtchedBorder());
		buttonOK.setMaximumSize(new Dimension(150, 27));
		buttonOK.setMinimumSize(new Dimension(73, 25));
		buttonOK.setPreferredSize(new Dimension(80, 25));
		buttonOK.setMargin(new Insets(2, 7, 2, 7));
		buttonOK.setText(m_Res.getString("OK"));
		buttonOK.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				buttonOK_actionPerformed();
			}
		});
		buttonCancel.setMinimumSize(new Dimension(35, 25));
		buttonCancel.setPreferredSize(new Dimension(80, 25));
		buttonCancel.setMargin(new Insets(2, 7, 2, 7));
		buttonCancel.setText(m_Res.getString("Cancel"));
		buttonCancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				buttonCancel_actionPerformed();
			}
		});		
		setResizable(false);
		setModal(true);
		helpPanel.setLayout(gridBagLayout1);
		checkGlobal.setText(m_Res.getFilteredString("UseSettings") + 
			getSettings().getGlobalName());
		checkGlobal.setMnemonic(m_Res.getMneumonic("UseSettings")); 
		checkEnabled.setText(m_Res.getFilteredString("EnableMailSize"));
		checkGlobal.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				checkGlobal_actionPerformed();
			}
		});
		// The button is hidden when help is given at policy level. F1 still calls
		// buttonHelp_actionPerformed.
		buttonHelp.setVisible(!AbstractSettings.getPolicyLevelHelp());
		buttonHelp.setBorder(BorderFactory.createLineBorder(Color.black));
		buttonHelp.setMaximumSize(new Dimension(24, 24));
		buttonHelp.setMinimumSize(new Dimension(16, 16));
		buttonHelp.setPreferredSize(new Dimension(24, 24));
		buttonHelp.setBorderPainted(false);
		buttonHelp.setFocusPainted(false);
		buttonHelp.setDefaultCapable(false);
		buttonHelp.setIcon(getSettings().getHelpIcon());
		buttonHelp.addActionListener(new ActionListener() { 
			public void actionPerformed(ActionEvent ae) {
			buttonHelp_actionPerformed();
			}
			});
		// A gridheight of REMAINDER makes this the last cell in column 0, below the global check
		// box at row 0.
		helpPanel.add(checkEnabled, new GridBagConstraints(0, 2, 1, GridBagConstraints.REMAINDER, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 7, 0, 0), 200, 6));
		helpPanel.add(checkGlobal, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 7, 0, 0), 0, 5));
		helpPanel.add(buttonHelp, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 10));

		buttonPanel.add(buttonOK, null);
		buttonPanel.add(buttonCancel, null);

		mainPanel.add(buttonPanel,BorderLayout.SOUTH);
		mainPanel.add(helpPanel,BorderLayout.NORTH);
    	mainPanel.add(mailPanel,BorderLayout.CENTER);
		getContentPane().add( mainPanel );
		// Enter triggers OK, which runs the same validation as a click.
		getRootPane().setDefaultButton(buttonOK);
	}
}
