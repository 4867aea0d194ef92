/*
 * Sets up the rule-creation wizard. One CreateRuleWizardData is filled with the localized bundle,
 * the policy and rules documents, the XML resource and the application helper. It is then handed
 * to six pages registered in order from intro to summary, so every page reads and writes the same
 * state.
 */
package bralatec;

import interfaces.IApplicationHelper;

import java.util.Locale;
import java.util.ResourceBundle;

import lanrafen.PoliciesDOM.PoliciesDoc;
import lanrafen.RulesDOM.RulesDoc;
import lanrafen.ShortcutResourceBundle;

import calvitro.Wizard;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CreateRuleWizard extends Wizard {
	/**
	 * 
	 * @param policyDoc Policy document to be used by the CreateRuleWizardData
	 * @param rulesDoc  Rules document to be used by the CreateRuleWizardData
	 */
	public CreateRuleWizard(Node policyDoc, Node rulesDoc, Node xmlRes, Locale locale, boolean modal, IApplicationHelper appHelper) {
		super (locale, modal);

		wizardData.res = (ShortcutResourceBundle)ResourceBundle.getBundle("bralatec.Res", locale); 
		
		// policyDoc and rulesDoc must be Document nodes; other Node types fail the cast.
		wizardData.setPolicyDoc(new PoliciesDoc((Document)policyDoc));
		wizardData.setRulesDoc(new RulesDoc((Document)rulesDoc));
		wizardData.xmlRes = xmlRes;
		
		
		wizardData.appHelper = appHelper;
		
		//create pages
		addPage(new CreateRuleWizardIntro(this, wizardData), "intro");
		addPage(new CreateRuleWizardChooseRuleGroups(this, wizardData), "getRuleGroups");
		addPage(new CreateRuleWizardChooseRules(this, wizardData), "getRuleId");	
		addPage(new CreateRuleWizardChoosePolicy(this, wizardData), "getPolicy");
		addPage(new CreateRuleWizardAssignActions(this, wizardData), "assignActions");
		addPage(new CreateRuleWizardSummary(this, wizardData), "summary");
		
		// Called after all pages are added so the title reflects the registered pages.
		updatePageTitle();
		
	}
	/**
	 * Field initializers run before the constructor body, so this object exists when the
	 * constructor fills it.
	 */
	CreateRuleWizardData wizardData = new CreateRuleWizardData();
	
}
