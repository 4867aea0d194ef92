/*
 * Wizard page where the user picks the actions for the new rule. It builds an ActionPickerDialog
 * over the policy document root and shows only its infected-actions panel beside an instruction
 * label. On leaving forward it stores the picker in the shared wizard data, from which later
 * entries take it back.
 */
package bralatec;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import lanrafen.ActionPickerDialog;
import lanrafen.MultilineLabel;

import calvitro.Wizard;
import calvitro.WizardPage;

public class CreateRuleWizardAssignActions extends WizardPage 
{
	
	Locale loc = null;
	CreateRuleWizardData wizardData;
	Vector selectedPolicies;
	ActionPickerDialog actionPicker;
	
	public CreateRuleWizardAssignActions(Wizard parent, CreateRuleWizardData wizardData) {
		super(parent);
		loc = parent.getLocale();
		
		this.wizardData = wizardData;
	}
	
    public String getTitle()
    {
        return wizardData.res.getFilteredString("actions_title");
    }

	public void onEnterPage()
	{   
		// The picker and layout are built only the first time. On re-entry the existing picker is
		// reused and jbInit is skipped, so panels are not added twice.
		if (actionPicker == null && wizardData.getActionComponent() == null)
		{
			// Action groups come from the policy type chosen on the policy page; because the
			// picker is not rebuilt on re-entry, they stay tied to the type selected when it was
			// first built.
			actionPicker = new ActionPickerDialog((Frame) null, "",false, wizardData.getPolicyDoc().getRoot(), loc);
			actionPicker.setShowCleaningPanel(false);
			actionPicker.setInfectedActionsLabel(wizardData.res.getString("when_banned_content"));
			actionPicker.addInfectedActionGroups(wizardData.getSelectedPolicyType(), "CF");
			actionPicker.setAdditionalActionsText(wizardData.res.getString("and_also"));
			actionPicker.loadData();

			try
			{
				jbInit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if (wizardData.getActionComponent() != null)
		{
			// Adopts the picker stored by beforeExitToNextPage, replacing any already held here.
			actionPicker = wizardData.getActionComponent();
		}

		super.onEnterPage();
	}
	
	public boolean beforeExitToNextPage()
	{
		//set the actionpicker into wizard data
		wizardData.setActionPicker(actionPicker);
		return super.beforeExitToNextPage();
	}

	public int stepsBackward()
	{
		return super.stepsBackward();       
	}
		


	/**
	 * Layout parts created with the page and filled in by jbInit on first entry.
	 */
	JPanel topPanel = new JPanel();
	MultilineLabel instructionsLabel = new MultilineLabel();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	BorderLayout borderLayout1 = new BorderLayout();
    
	private void jbInit() throws Exception 
	{
		instructionsLabel.setText(wizardData.res.getString("choose_actions"));
		instructionsLabel.setPreferredSize(new Dimension(150, 280));
		this.setLayout(borderLayout1);

		// Only the picker's infected panel is embedded; this page does not show the dialog itself.
		JPanel rightPanel = actionPicker.getInfectedPanel();
		topPanel.setLayout(verticalFlowLayout1);
		rightPanel.setPreferredSize(new Dimension(200, 300));
		topPanel.setMinimumSize(new Dimension(100, 300));
		topPanel.setBorder(BorderFactory.createEtchedBorder());
		topPanel.setMaximumSize(new Dimension(150, 300));
		topPanel.add(instructionsLabel, null);
		add(topPanel, BorderLayout.WEST);
		add(rightPanel, BorderLayout.CENTER);
	}
}
