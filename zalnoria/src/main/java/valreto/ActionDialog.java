/*
 * A modal dialog that pairs a number field, clamped to a minimum and maximum, with an
 * action-picker panel. The constructor stores its arguments, builds the layout in jbInit, then
 * fills the number field and preselects the actions from the given ActionItem. OK runs
 * saveAndValidate and closes the dialog only if the number is in range, setting m_OK. After the
 * dialog closes, the caller reads IsOK, getNumberValue and getActions.
 */
package valreto;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import lanrafen.ActionItem;
import lanrafen.ActionPickerDialog;
import lanrafen.ActionsXML;
import lanrafen.CSEDialog;
import lanrafen.CloseOnEscape;
import lanrafen.NumberField;
import lanrafen.ShortcutResourceBundle;

public class ActionDialog extends CSEDialog 
{
	Container m_Parent;
	Settings m_Settings;
	/**
	 * This English bundle is only the starting value; the constructor replaces it with the bundle
	 * for the settings locale.
	 */
	ShortcutResourceBundle res = (ShortcutResourceBundle)ResourceBundle.getBundle("valreto.Res_en");
	ActionsXML m_ActionsXML = null;
	ActionItem m_ActionItem = null;
	boolean m_OK = false;
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel topPanel = new JPanel();
	ActionPickerDialog actionPickerDlg = null;
	JPanel panelOkCancel = new JPanel();
	JButton buttonCancel = new JButton();
	JButton buttonOK = new JButton();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel actionPanel = null;
	FlowLayout flowLayout3 = new FlowLayout();
	NumberField m_NumberField = new NumberField();
	long m_MaxValue = 0;
	long m_MinValue = 0;
	String m_ErrorMsg = null;
	JLabel m_CheckEnabled = new JLabel();
	JLabel m_UnitLabel = new JLabel();
	String m_actionsId;

	public ActionDialog( JDialog parent, Settings settings, String checkLabel, String unitLabel, long value, 
		long maxVal, long minVal, String errorMsg, ActionItem actionItem, String actionsId)
	{
		super(parent);
		try
		{
			m_Parent = parent;
			m_Settings = settings;
			m_MaxValue = maxVal;
			m_MinValue = minVal;
			m_ErrorMsg = errorMsg;
			m_ActionItem = actionItem;
			m_actionsId = actionsId;
			m_ActionsXML = new ActionsXML(m_Settings.getLocale());	
			res = (ShortcutResourceBundle) ResourceBundle.getBundle("valreto.Res", m_Settings.getLocale());
			
			super.setTitle(res.getFilteredString("ActionTitle"));
				
			// jbInit creates actionPickerDlg, so it must run before the picker is given the
			// selected actions below, or that call would find the field null.
			jbInit();
			m_CheckEnabled.setText(checkLabel);
			m_NumberField.setText(Long.toString(value));
			m_UnitLabel.setText(unitLabel);
			actionPickerDlg.setSelectedActions(m_ActionItem.getXMLActionsString());
			// The picker loaded its data once in jbInit; it loads again here so the selection just
			// set is shown.
			actionPickerDlg.loadData();
			this.addKeyListener(new CloseOnEscape());	
			setLocationRelativeTo(getOwner());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void centreDialog()
	{
		setLocationRelativeTo(getOwner());
	}

	public void show()
	{
		this.pack();
		centreDialog();

		super.show();
	}
	
	public void updateState(boolean enabled)
	{
		m_NumberField.setEnabled(enabled);
		actionPickerDlg.setEnableControls(enabled);
	}
	
	/**
	 * Clamps the parsed value into the range, and returns the maximum if the text is not a number.
	 * For example, with a minimum of 1 and a maximum of 100, "250" gives 100, "0" gives 1 and an
	 * empty field gives 100.
	 */
	public long getNumberValue()
	{
		try
		{
			long value = Long.parseLong(m_NumberField.getText());
			if(value > m_MaxValue)
				value = m_MaxValue;
			else if(value < m_MinValue)
				value = m_MinValue;			
			
			return value;
		}
		catch(NumberFormatException e)
		{
			return m_MaxValue;
		}
	}
	
	/**
	 * Unlike getNumberValue this does not clamp. Out-of-range or unparsable text shows the error
	 * message box and returns false.
	 */
	public boolean isNumberValid()
	{
		boolean valid = true;
		
		try
		{
			long value = Long.parseLong(m_NumberField.getText());
			if(value > m_MaxValue || value < m_MinValue)
			{
				sizeRangeErrorMessage();
				valid = false;
			}				
		}
		catch(NumberFormatException e)
		{
			sizeRangeErrorMessage();
			valid = false;
		}
		
		return valid;
	}
	
	public ActionItem getActions()
	{
		// Builds a new ActionItem from the picker's current choices and the full action list for
		// the policy type and actions id, and replaces the stored item.
		m_ActionItem = new ActionItem( actionPickerDlg.getActions(), m_ActionsXML.getAllActions(m_Settings.getPolicyType(), m_actionsId));
		return m_ActionItem;
	}
	
	public boolean saveAndValidate()
	{
		boolean valid = true;
		
		int value = 1;
		
		// The picker is asked to save its state first. The result then depends only on the number
		// check.
		actionPickerDlg.saveAndValidate();
		
		if( !isNumberValid())
		{
			valid = false;
		}
		
		return valid;
	}
	
	void sizeRangeErrorMessage()
	{
		JOptionPane.showMessageDialog( this, m_ErrorMsg, res.getString("Error"), JOptionPane.INFORMATION_MESSAGE);
	}	
	
	public boolean IsOK()
	{
		return m_OK;
	}

	public void doOK()
	{
		// If the check fails, the error box has already been shown and the dialog stays open with
		// m_OK unchanged.
		if(saveAndValidate())
		{
			setVisible(false);
			dispose();
			m_OK = true;
		}		
	}
	
	public void doCancel()
	{
		setVisible(false);
		dispose();
		m_OK = false;
	}	
	
	private void jbInit() throws Exception 
	{
		// Closing from the window frame disposes the dialog without touching m_OK, so it stays
		// false as for Cancel.
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		setModal(true);
		getContentPane().setLayout(borderLayout1);

		topPanel.setLayout(flowLayout3);
		panelOkCancel.setLayout(flowLayout1);
		panelOkCancel.setBorder(BorderFactory.createEtchedBorder());
		buttonOK.setText(res.getString("OK"));
		buttonCancel.setText(res.getString("Cancel"));
		topPanel.setBorder(BorderFactory.createEtchedBorder());
		flowLayout3.setAlignment(FlowLayout.LEFT);
		m_NumberField.setPreferredSize(new Dimension(60,21));
		m_NumberField.setDocument(new NumberDocument());
		//Add stuff to dialog
		getContentPane().add(topPanel, BorderLayout.NORTH);	
		topPanel.add(m_CheckEnabled, null);	
		topPanel.add(m_NumberField, null);	
		topPanel.add(m_UnitLabel, null);
					
		// The picker is built as a dialog, but only its infected-actions panel is placed in this
		// dialog's centre. The cleaning panel is turned off before that panel is taken.
		actionPickerDlg = new ActionPickerDialog( this, "", true, m_Settings.getPolicyDoc(), m_Settings.getLocale());
		actionPickerDlg.addInfectedActionGroups( m_Settings.getPolicyType(), m_actionsId);
		actionPickerDlg.setInfectedActionsLabel(res.getString("TakeAction"));
		actionPickerDlg.setAdditionalActionsText(res.getString("AndAlso"));
		actionPickerDlg.loadData();
		actionPickerDlg.setShowCleaningPanel(false);
		actionPanel = actionPickerDlg.getInfectedPanel();
		
		getContentPane().add(panelOkCancel, BorderLayout.SOUTH);	
		panelOkCancel.add(buttonOK);
		panelOkCancel.add(buttonCancel, null);		
			
		getContentPane().add(actionPanel, BorderLayout.CENTER);	
		
		buttonOK.addActionListener(new ActionListener() { 
			public void actionPerformed(ActionEvent ae) {
			doOK();
		}
		});

		buttonCancel.addActionListener(new ActionListener() { 
			public void actionPerformed(ActionEvent ae) {
			doCancel();			
		}
		});							
	}

}
