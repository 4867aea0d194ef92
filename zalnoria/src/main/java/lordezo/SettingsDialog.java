package lordezo;

import com.borland.jbcl.layout.VerticalFlowLayout;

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
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import lanrafen.DOMUtil;
import lanrafen.ShortcutResourceBundle;
import lanrafen.TextSizeDocument;
import lanrafen.settings.AbstractSettings;
import lanrafen.settings.AbstractSettingsDialog;

import org.w3c.dom.Element;

/**
 * Settings dialog for the disclaimer policy. It edits the enabled flag, the insertion type and the
 * disclaimer text as attributes of the edit node. When the global box is ticked, OK turns the
 * policy into a global reference instead.
 */
public class SettingsDialog extends AbstractSettingsDialog implements ActionListener{

	/**
	 * Action command that identifies the F1 binding; actionPerformed matches on this exact string.
	 */
	private static final String KEYPRESS_HELP = "Help_Key";
	// Support up to 10000 characters
	private static final int MAX_CHARS = 10000;
	
	// Constructer - pass in the resource bundle to use
	public SettingsDialog(Frame frame, String title, boolean modal, ResourceBundle res, AbstractSettings settings) {
		super(frame,title,modal, settings);
		
		// This replaces the field initializer's English bundle, which has already run by this
		// point. The cast sits outside the try, so a bundle that is not a ShortcutResourceBundle
		// throws out of the constructor.
		this.res = (ShortcutResourceBundle)res;

		try {
			// Any exception here skips the document limit and the F1 mappings; it is only printed,
			// and the dialog is still constructed.
			jbInit();
			// Make a new TextSizeDocument limited to MAX_CHARS
			// then install it in the TextAreas
			TextSizeDocument doc = new TextSizeDocument(MAX_CHARS);
			// Installing a new document discards the text set in jbInit, so this must run before
			// loadData fills the area.
			disclaimerTextArea.setDocument(doc);
			// Do any required initialization
			extraInit();

			// Map keypresses to appropriate actions
			setupKeyMappingsToActions();
			
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
    // Define which keys activate which functions in
    // this dialog
    private void setupKeyMappingsToActions()
    {
		// Consider keypresses while a component inside the panel has focus
		int condition = JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT;	
        
		// We can't guarantee that any one component will have the focus
		// so we will set up all control to perform the same
		// functions  
	
		int modifiers = 0;	
		
		// F1 - help
	    helpPane.registerKeyboardAction(this, KEYPRESS_HELP,
			KeyStroke.getKeyStroke(KeyEvent.VK_F1, modifiers, true), condition);
		// The third argument is true, so help fires on key release rather than press. Every panel
		// gets the same binding so F1 works wherever focus is.
		optionsPanel.registerKeyboardAction(this,KEYPRESS_HELP,
			KeyStroke.getKeyStroke(KeyEvent.VK_F1, modifiers, true), condition);
		okPanel.registerKeyboardAction(this,KEYPRESS_HELP,
			KeyStroke.getKeyStroke(KeyEvent.VK_F1, modifiers, true), condition);
		messagePanel.registerKeyboardAction(this,KEYPRESS_HELP,
			KeyStroke.getKeyStroke(KeyEvent.VK_F1, modifiers, true), condition);

    }
    
    // Action listener for key presses.
	public void actionPerformed(ActionEvent evt) {
				
		// compareTo of 0 means equal strings; only F1 registers this listener with that command.
		if ( evt.getActionCommand().compareTo(KEYPRESS_HELP) == 0)
			helpButton_actionPerformed();
	}


	// Load and save main data
	
	// This function called to load the data into the form when it is 
	// first displayed 
	protected void loadData(){
		// Load the enabled/disabled state
		loadEnabledState();
		// The data on how to handle Disclaimers
		loadDisclaimerType();
		// The actual disclaimer text
		loadDisclaimerText();
		// Is this policy using global settings
		loadGlobalState();
	}

	// This function is called to save the data
	protected void saveAndValidate(){		
		// Save the enabled/disabled state
		saveEnabledState();		
		// Save the data on how to handle Disclaimers
		saveDisclaimerType();
		// Save the actual disclaimer text
		if (saveDisclaimerText()== false && checkEnabled.isSelected())
			validDisclaimer = false;
		else {
			// Valid unless the policy is enabled and the text is empty. The enabled, type and text
			// attributes are already written to the edit node above, whichever branch runs.
			validDisclaimer = true;
			// The edited node is only committed when the check passes.
			super.saveEditedNode();
		}
	}

	public void show()
	{
		// Sizes the dialog to its preferred layout; it cannot be resized, so this size is final.
		pack();
		super.show();
	}

	// Load the global state of this policy (ie; are we using global settings or not)
	void loadGlobalState()
	{
		// When global, the local controls are disabled but still show their loaded values.
		if (getSettings().isGlobalReference()) // if this is a global reference policy, 
			checkGlobal.setSelected(true); // tick the box
		else
			checkGlobal.setSelected(false);

		// If it's a global reference policy, disable the dialog
		enableControls(!checkGlobal.isSelected());

		// Set up text label for tick box which includes name of global object
		checkGlobal.setText(res.getFilteredString("use_Global") + getSettings().getGlobalName());
		// The label and mnemonic come from the same key, so changing the key changes both.
		checkGlobal.setMnemonic(res.getMneumonic("use_Global"));	

	}
	
	// User has pressed tick box
	void checkGlobal_actionPerformed()
	{
		// Disable/Enable the dialog according to whether the tick box is checked
		enableControls(!checkGlobal.isSelected());
	}
	
	// Hide the check for global refs in this object
	protected void hideUseGlobalButton()
	{
		// Only hides the box; its selected state still decides what OK does.
		checkGlobal.setVisible(false);
	}
	
	// Enable/disables the controls in the dialog
	private void enableControls(boolean enable)
	{
		// checkGlobal and the OK, Cancel and help buttons stay enabled, so the user can always
		// untick global to edit again.
		checkEnabled.setEnabled(enable);
				
		disclaimersAfterRadioButton.setEnabled(enable);
		disclaimersBeforeRadioButton.setEnabled(enable);
		disclaimersInlineRadioButton.setEnabled(enable);
		
		disclaimerScrollPane.setEnabled(enable);
		disclaimerTextArea.setEnabled(enable);
		
		insertDisclaimersLabel.setEnabled(enable);
		disclaimerMessageLabel.setEnabled(enable);
	}

	// Sets the enabled state of this dialog
	private void loadEnabledState()
	{
		// Get value of enabled attribute
		String enabled = DOMUtil.getAttr(getEditNode(), "enabled");

		// Enabled if attribute is 1. Disabled in all other cases
		// including inexplicable values
		if ((enabled != null) && (enabled.equals("1")))
			checkEnabled.setSelected(true);
		else
			checkEnabled.setSelected(false);
	}
	
	// Set the type of Disclaimer for this policy
	private void loadDisclaimerType(){
		// Display what type of Disclaimers to use
		// Get value of Disclaimer type attr in string form
		String typeAttr = DOMUtil.getNamedAttr(getEditNode(), XMLStrings.DISCLAIMERTYPE);			
		// Default is disclaiming inline
		disclaimersInlineRadioButton.setSelected(true);
		
		// A missing or unrecognised value leaves the inline default selected.
		if (typeAttr != null) {
			if( typeAttr.equals(XMLStrings.DISCLAIMINLINE))
				disclaimersInlineRadioButton.setSelected(true);
			else if( typeAttr.equals(XMLStrings.DISCLAIMAFTER))
				disclaimersAfterRadioButton.setSelected(true);
			else if( typeAttr.equals(XMLStrings.DISCLAIMBEFORE))
				disclaimersBeforeRadioButton.setSelected(true);
		}
	}
	
	// Show the disclaimer text
	private void loadDisclaimerText(){
		// Get the text for the text area
		String displayText = DOMUtil.getNamedAttr(getEditNode(), XMLStrings.DISCLAIMERTEXT);
		// The area is always given a non-null string, empty when the attribute is missing or
		// blank.
		String ourText = new String("");
		
		// If anything is returned from the call to DOMUtil, 
		// set string that will be used in textarea to this
		// string, but change newline placeholders back to real newlines
		if (displayText != null && displayText.length()>0)
			ourText = lanrafen.StringUtils.replace(displayText, "<#0A>", "\n");

		// This goes through the size-limited document installed in the constructor.
		disclaimerTextArea.setText(ourText);
		// Scrolls the view back to the start of the loaded text.
		disclaimerTextArea.setCaretPosition(0);
	}

	// Save the enabled/disabled state of this policy
	private void saveEnabledState()
	{
		// If this policy is set as enabled, set TRUE as our value
 		String strVal = (checkEnabled.isSelected()) ? "1" : "0";
		((Element)getEditNode()).setAttribute("enabled", strVal);
	}
	
	// Save what type of Disclaimer should be sent out
	// with this policy
	private void saveDisclaimerType(){
		// Inline is also saved if, somehow, no radio button is selected.
		String typeAttr = XMLStrings.DISCLAIMINLINE;
		
		if (!disclaimersInlineRadioButton.isSelected()){
			if (disclaimersAfterRadioButton.isSelected())
				typeAttr = XMLStrings.DISCLAIMAFTER;
			else if (disclaimersBeforeRadioButton.isSelected())
				typeAttr = XMLStrings.DISCLAIMBEFORE;			
		}
		
		// Set attr 
		DOMUtil.setAttrFromNode(getEditNode(), XMLStrings.DISCLAIMERTYPE, typeAttr);
	}

	// Save the disclaimer text
	// Returns whether any text was entered
	private boolean saveDisclaimerText(){		
		// Any character counts as content, so text of just "\n" (length 1) still passes the
		// enabled check.
		boolean bContent = false;
		
		// Get the contents of the text area
		String disclaimerText = disclaimerTextArea.getText();
	
		//Is there anything to disclaim?
		if (disclaimerText.length()>0)
			bContent = true;
	
		// Replace newlines with a placeholder for saving in the database
		disclaimerText = lanrafen.StringUtils.replace(disclaimerText, '\n', "<#0A>");
		
		// Newlines are stored as "<#0A>" and turned back on load. Text that literally contains
		// "<#0A>" reloads with a newline in its place.
		DOMUtil.setAttrFromNode(getEditNode(), XMLStrings.DISCLAIMERTEXT, disclaimerText);

		return bContent;
	}

	// Event handlers

	// Cancel button has been pressed
	void cancelButton_actionPerformed() {
		// Display old settings
		okPressed( false );

		// Close dialog without saving
		dispose();
	}

	// User has pressed OK button
	void okButton_actionPerformed()
	{
		// If this is a global referenced policy, set it to reference the
		// global setttings
		if (checkGlobal.isSelected()) {
			// This branch leaves validDisclaimer unchanged; it starts true.
			super.setToGlobalRef();
		}
		else {
			// Not a global referenced policy, save and validate the data in the form
			saveAndValidate();
		}
	
		// On failure the dialog stays open, keeping the user's edits.
		if ( validDisclaimer ) {
			// Display the new settings
			okPressed( true );
		
			// Close dialog and save settings
			dispose();
		}
		else { // No disclaimer text was entered and the policy was enabled.
			// The only failure: enabled with no text.
			JOptionPane.showMessageDialog(this, res.getString("error_no_text"), res.getString("error_title"), JOptionPane.WARNING_MESSAGE);
		}
		
	}

	// User has pressed the help button
	void helpButton_actionPerformed(){
		// There may be no helper; help then does nothing.
		IApplicationHelper helper = getSettings().getApplicationHelper();
		
		if( helper != null )
			helper.doHelp("POLICYSTATEMENT/DISCLAIMERS");
	}

	// GUI variables
	ShortcutResourceBundle res = (ShortcutResourceBundle)ResourceBundle.getBundle("lordezo.Res_en");

	/**
	 * Written only by saveAndValidate; read by okButton_actionPerformed.
	 */
	boolean validDisclaimer = true;

	/**
	 * Groups the three radio buttons so exactly one can be selected once any is set.
	 */
	ButtonGroup disclaimerTypeButtonGroup = new ButtonGroup();
	JButton cancelButton = new JButton();
	JButton okButton = new JButton();
	JPanel helpPane = new JPanel();
	JPanel okPanel = new JPanel();
	TitledBorder titledBorder1;
	TitledBorder titledBorder2;
	JButton helpButton = new JButton();
	JCheckBox checkGlobal = new JCheckBox();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JPanel mainPanel = new JPanel();
	JPanel messagePanel = new JPanel();
	JScrollPane disclaimerScrollPane = new JScrollPane();
	VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	JTextArea disclaimerTextArea = new JTextArea();
	JLabel disclaimerMessageLabel = new JLabel();
	JRadioButton disclaimersBeforeRadioButton = new JRadioButton();
	JCheckBox checkEnabled = new JCheckBox();
	JPanel optionsPanel = new JPanel();
	JRadioButton disclaimersInlineRadioButton = new JRadioButton();
	JRadioButton disclaimersAfterRadioButton = new JRadioButton();
	JLabel insertDisclaimersLabel = new JLabel();
	VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel radioPanel = new JPanel();
	VerticalFlowLayout verticalFlowLayout4 = new VerticalFlowLayout();
	BorderLayout borderLayout2 = new BorderLayout();

	// Initialise GUI
	private void jbInit() throws Exception {
		// Closing from the title bar disposes the dialog without calling okPressed.
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		titledBorder1 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(142, 142, 142)), res.getString("insert_disclaimers_as"));
		titledBorder2 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(142, 142, 142)), res.getString("disclaimer_message"));
		this.getContentPane().setLayout(borderLayout1);
		this.setTitle(res.getFilteredString("Disclaimer_text"));
		// Fixed size; pack in show determines it.
		this.setResizable(false);
		// Display an OK button
		okButton.setMaximumSize(new Dimension(120, 25));
	    okButton.setMinimumSize(new Dimension(60, 25));
	    okButton.setPreferredSize(new Dimension(80, 25));
	    okButton.setMargin(new Insets(2, 7, 2, 7));
		okButton.setText(res.getFilteredString("oK"));
		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				okButton_actionPerformed();
			}
		});
		// Display a Cancel button
		cancelButton.setMaximumSize(new Dimension(120, 25));
	    cancelButton.setMinimumSize(new Dimension(60, 25));
	    cancelButton.setPreferredSize(new Dimension(80, 25));
	    cancelButton.setMargin(new Insets(2, 7, 2, 7));
		cancelButton.setText(res.getFilteredString("cancel"));
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cancelButton_actionPerformed();
			}
		});
		helpPane.setLayout(gridBagLayout1);
		okPanel.setBorder(BorderFactory.createEtchedBorder());
		okPanel.setMaximumSize(new Dimension(32767, 41));
		titledBorder1.setBorder(BorderFactory.createEtchedBorder());
		titledBorder2.setBorder(BorderFactory.createEtchedBorder());
		helpPane.setMaximumSize(new Dimension(Integer.MAX_VALUE, 41));
		// Hidden when help is policy-level, but the F1 bindings are registered regardless.
		helpButton.setVisible( !AbstractSettings.getPolicyLevelHelp() );
		helpButton.setBorder(BorderFactory.createLineBorder(Color.black));
		helpButton.setMinimumSize(new Dimension(16, 16));
		helpButton.setPreferredSize(new Dimension(24, 24));
		helpButton.setBorderPainted(false);
		helpButton.setFocusPainted(false);
		helpButton.setDefaultCapable(false);
		helpButton.setIcon(getHelpIcon());
		helpButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				helpButton_actionPerformed();
			}
		});
		checkGlobal.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				checkGlobal_actionPerformed();
			}
		});
		messagePanel.setBorder(BorderFactory.createEtchedBorder());
		messagePanel.setLayout(verticalFlowLayout2);
		disclaimerScrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
		disclaimerScrollPane.setPreferredSize(new Dimension(386, 90));
		// No wrapping; long lines scroll horizontally and are saved as typed.
		disclaimerTextArea.setLineWrap(false);
		disclaimerTextArea.setMargin(new Insets(2, 2, 2, 2));
		disclaimerTextArea.setText("");
		disclaimerTextArea.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
		disclaimerMessageLabel.setPreferredSize(new Dimension(200, 20));
		disclaimerMessageLabel.setLabelFor(disclaimerTextArea);
		disclaimerMessageLabel.setText(res.getFilteredString("disclaimer_message"));
		// The label target was just set, so this always runs.
		if (disclaimerMessageLabel.getLabelFor() != null) {
			disclaimerMessageLabel.setDisplayedMnemonic(res.getMneumonic("disclaimer_message"));
		}

		disclaimersBeforeRadioButton.setPreferredSize(new Dimension(100, 25));
		disclaimersBeforeRadioButton.setMinimumSize(new Dimension(100, 25));
		disclaimersBeforeRadioButton.setText(res.getFilteredString("inline_attachment"));
		disclaimersBeforeRadioButton.setMnemonic(res.getMneumonic("inline_attachment"));
		disclaimersBeforeRadioButton.setMaximumSize(new Dimension(100, 25));
		checkEnabled.setText(res.getFilteredString("enabled"));
		checkEnabled.setMnemonic(res.getMneumonic("enabled"));
		optionsPanel.setBorder(BorderFactory.createEtchedBorder());
		optionsPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 500));
		optionsPanel.setLayout(verticalFlowLayout3);
		
		disclaimersInlineRadioButton.setText(res.getFilteredString("inline_before_message_end"));
		disclaimersInlineRadioButton.setMnemonic(res.getMneumonic("inline_before_message_end"));
		disclaimersAfterRadioButton.setPreferredSize(new Dimension(100, 25));
		disclaimersAfterRadioButton.setText(res.getFilteredString("inline_after_message_end"));
		disclaimersAfterRadioButton.setMnemonic(res.getMneumonic("inline_after_message_end"));
		insertDisclaimersLabel.setMaximumSize(new Dimension(100, 17));
		insertDisclaimersLabel.setMinimumSize(new Dimension(100,17));
		insertDisclaimersLabel.setPreferredSize(new Dimension(100, 17));
		insertDisclaimersLabel.setText(res.getFilteredString("insert_disclaimers_as"));
		mainPanel.setLayout(borderLayout2);
		radioPanel.setLayout(verticalFlowLayout4);
		verticalFlowLayout4.setHgap(10);
		verticalFlowLayout4.setVgap(3);
		verticalFlowLayout3.setVgap(3);
		// Row 0 holds the global box (column 0) and help button (column 1); row 1 holds the
		// enabled box.
		helpPane.add(helpButton,           new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 7), 0, 10));
		helpPane.add(checkGlobal,        new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 7, 0, 0), 0, 3));
		helpPane.add(checkEnabled,      new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 7, 0, 0), 0, 3));
		messagePanel.add(disclaimerMessageLabel, null);
		messagePanel.add(disclaimerScrollPane, null);
		disclaimerScrollPane.getViewport().add(disclaimerTextArea, null);
		optionsPanel.add(insertDisclaimersLabel, null);
		optionsPanel.add(radioPanel, null);
		radioPanel.add(disclaimersInlineRadioButton, null);
		radioPanel.add(disclaimersAfterRadioButton, null);
		radioPanel.add(disclaimersBeforeRadioButton, null);
		// Without the group the radio buttons would not exclude each other.
		disclaimerTypeButtonGroup.add(disclaimersAfterRadioButton);
		disclaimerTypeButtonGroup.add(disclaimersBeforeRadioButton);
		disclaimerTypeButtonGroup.add(disclaimersInlineRadioButton);
		mainPanel.add(optionsPanel, BorderLayout.CENTER);
		mainPanel.add(messagePanel, BorderLayout.SOUTH);
		okPanel.add(okButton, null);
		okPanel.add(cancelButton, null);
		this.getContentPane().add(okPanel, BorderLayout.SOUTH);
		this.getContentPane().add(mainPanel, BorderLayout.CENTER);
		this.getContentPane().add(helpPane, BorderLayout.NORTH);
		
		// Set OK as the default button of the dialog
		okButton.grabFocus();
    	// Enter activates OK, except while the text area has focus, where Enter inserts a newline.
    	getRootPane().setDefaultButton(okButton);

	}
}
