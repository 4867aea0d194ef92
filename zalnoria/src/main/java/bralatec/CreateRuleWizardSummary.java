/*
 * Last page of the rule-creation wizard: it shows the user's choices as HTML and, on moving
 * forward, validates them and writes the rule assignments. Each time the page is entered from the
 * previous one, generatePage rebuilds the HTML from the shared CreateRuleWizardData and lays out
 * the panels. beforeExitToNextPage runs validateSelections, then doApplicationValidation through
 * the application helper, then assignRules, and only then lets the base class move on. Hyperlink
 * activations arriving through SummaryHyperlinkAdapter step the wizard back to the actions,
 * policies or rules page.
 */
package bralatec;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import lanrafen.ActionPickerDialog;
import lanrafen.HyperlinkPane;
import lanrafen.MultilineLabel;
import lanrafen.PoliciesDOM.Policy;
import lanrafen.PoliciesDOM.PolicyStatement;
import lanrafen.RulesDOM.RuleGroup;
import lanrafen.XMLResourceLoader;

import calvitro.Wizard;
import calvitro.WizardPage;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CreateRuleWizardSummary extends WizardPage implements HyperlinkListener
{
    Locale m_loc = null;
    CreateRuleWizardData wizardData = null;
    XMLResourceLoader resLoader = null;

    /**
     * Opening font tag, used only for English, Spanish, German and French; other languages get no
     * font tag.
     */
    static final String htmlFont = "<font size=2 face=\"San Serif,MS San Serif,Verdana\">";
    
    public CreateRuleWizardSummary(Wizard parent, CreateRuleWizardData wizardData)
    {
        super(parent);
        m_loc = parent.getLocale();
        
        this.wizardData = wizardData;
        
        // Built once from the shared xmlRes and reused to turn policy names into display names for
        // the summary.
        resLoader = new XMLResourceLoader(this.wizardData.xmlRes);

        //Listen for hyperlink updates.
        summaryText.addHyperlinkListener(new SummaryHyperlinkAdapter(this));
    }
    

    //This is the overriding method called by base
    public void onEnterFromPreviousPage()
    {
        // Rebuilt on every entry, so the summary reflects changes made on earlier pages after the
        // user goes back.
        initialiseSummaryText();
    }

    // This is the app logic that performs a validation before
    // assigning rules, passing the selections to the application helper.
    public boolean doApplicationValidation()
    {
      // Joins each list into a comma-separated string; for example, policies A and B become "A,B".
      // The first element is read directly, so at least one policy and one rule group must be
      // selected.
      Hashtable<String,String> parameterValues = new Hashtable<String,String>();
  
      StringBuffer policies = new StringBuffer(wizardData.getPolicyNames()[0]);
      for(int i=1;i<wizardData.getPolicyNames().length;i++)
      {
        policies.append(",");
        policies.append(wizardData.getPolicyNames()[i]);
      }
      StringBuffer ruleGroups = new StringBuffer(wizardData.getSelectedRuleGroups()[0].name());
      for(int i=1;i<wizardData.getSelectedRuleGroups().length;i++)
      {
        ruleGroups.append(",");
        ruleGroups.append(wizardData.getSelectedRuleGroups()[i].name());
      }
      StringBuffer rules = new StringBuffer();
      // Unlike policies and groups, rules may be empty, which gives an empty RULE_NAME value.
      if( ((wizardData.getSelectedRules() != null) && (wizardData.getSelectedRules().length > 0)) )
      {
        rules.append(wizardData.getSelectedRules()[0].name());
        for(int i=1;i<wizardData.getSelectedRules().length;i++)
        {
          rules.append(",");
          rules.append(wizardData.getSelectedRules()[i].name());
        }
      }
      // The same action string is later passed with each reference that assignRules adds.
      String actions = wizardData.getActionComponent().getActions();
  
      //Parameters for sending to the Application Helper Component
      parameterValues.put("POLICY_NAME", policies.toString());
      parameterValues.put("RULE_GROUP", ruleGroups.toString());
      parameterValues.put("RULE_NAME", rules.toString());
      parameterValues.put("ACTION_NAME", actions);
  
      //Call the Application Helper
      return wizardData.appHelper.doValidate("CONTENT_RULE_ASSIGN", true, parameterValues);
    
    }
    
    public boolean beforeExitToNextPage()
    {
        // Nothing is written to the documents until both checks pass, and the base class is asked
        // to advance only after assignRules returns.
        boolean goForward = false;
        try 
        {
          String validStatus = wizardData.validateSelections();           
          if(validStatus == null) 
          {
            if(doApplicationValidation() == true) 
            {
              wizardData.assignRules();
    
              goForward = super.beforeExitToNextPage();
            }
            else
            {
              goForward = false;
              JOptionPane.showMessageDialog(this, validStatus, wizardData.res.getString("error_rule_assign_title"),
                  JOptionPane.INFORMATION_MESSAGE);
            }
          } 
          else 
          {
              goForward = false;
              JOptionPane.showMessageDialog(this, validStatus, wizardData.res.getString("error_rule_assign_title"),
                  JOptionPane.INFORMATION_MESSAGE);
          }
            
        }
        catch (RuleAssignmentException e)
        {
            goForward = false;
            // A conflicting assignment shows the exception's message and keeps the user on this
            // page.
            JOptionPane.showMessageDialog(this, e.getMessage(), wizardData.res.getString("error_rule_assign_title"),
								JOptionPane.INFORMATION_MESSAGE);
        } 
        return goForward;
    }
    
    void initialiseSummaryText()
    {
      try
      {
        generatePage();
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }

    public String getTitle()
    {
        return wizardData.res.getFilteredString("summary_title");
    }

    String getStartFontForWesternLang(boolean start)
    {
      // The language comes from the resource bundle's locale, not from the wizard's m_loc.
      String lang = wizardData.res.getLocale().getLanguage();
      
      if(lang.compareTo("en") == 0 || lang.compareTo("es") == 0 || 
         lang.compareTo("de") == 0 || lang.compareTo("fr") == 0)
      {
        if(start)
          return htmlFont;
        else
          return "</font>";
      }
      else
        return "";
    }
    
    String getRulesText()
    {
      StringBuffer sb = new StringBuffer();
      sb.append("<table hspace=32 vspace=0 align=left border=0 >");
      RuleGroup[] rg = wizardData.getSelectedRuleGroups();
      if(null != rg)
      {
        // Adds one row per selected rule group: its name, then either the all-rules label or the
        // number of rules collected by allRulesFoundInSuperset.
        for(int i=0;i<rg.length;i++)
        {
          sb.append("<tr>");
          sb.append("<td height=10>"+getStartFontForWesternLang(true));
          sb.append(rg[i].getAttr("name")+" : ");
          sb.append("</td>");
          sb.append("<td height=10>"+getStartFontForWesternLang(true));
          Vector v = new Vector();
          //If all rules are selected in the rule group then display "All Rules:"
          if(rg[i].allRulesFoundInSuperset(wizardData.getSelectedRules(), v))
            sb.append(wizardData.res.getString("all_rules"));
          else
          {
            sb.append(wizardData.res.getString("rules_selected"));
            sb.append(" : ");
            sb.append(v.size());
          }
          sb.append("</td>");
          sb.append("</tr>");
        }
      }
      sb.append("</table>");
      return sb.toString();
    }

    String getPoliciesText()
    {
      StringBuffer sb = new StringBuffer();
      sb.append("<table hspace=32 vspace=0 align=left border=0 >");
      Node[] policies = wizardData.getSelectedPolicies();
      wizardData.getSelectedPolicyType();
      if(policies != null)
      {
        // Whole-policy rows are inserted at the front and statement rows appended. Whole policies
        // therefore come first, in reverse order of selection: picking policy A, then B, then a
        // statement gives B, A, then the statement.
        StringBuffer ps = new StringBuffer();
        for(int i=0;i<policies.length;i++)
        {
          if(policies[i].getNodeName().compareTo("Policy") == 0)
          {
            Policy p = new Policy((Element)policies[i]);
            String key = p.name();
            // The policy name doubles as a resource key; if the loader has no entry for it, the
            // raw name is shown.
            String pName = resLoader.getValue(key);
            if(null == pName) //Use the key to display value
              pName = p.name();
            ps.insert(0, "<tr>"+"<td height=10>"+getStartFontForWesternLang(true)+pName+"</td>"+"</tr>");
          }
          else
          {
            PolicyStatement p = new PolicyStatement((Element)policies[i]);
            Policy owner = p.getOwnerPolicy();
            String key = owner.name();
            String pName = resLoader.getValue(key);
            if(null == pName) //Use the key to display value
              pName = key;
            ps.append("<tr>");
            ps.append("<td height=10>"+getStartFontForWesternLang(true)+pName+"</td>");
            // The second column reuses the checkbox label text of a CheckboxDomTreeNode built for
            // the statement node.
            ps.append("<td height=10>"+getStartFontForWesternLang(true)+" : "+new CheckboxDomTreeNode(policies[i], wizardData.xmlRes).getCheckBox().getText()+"</td>");
            ps.append("</tr>");
          }
        }
        sb.append(ps.toString());
      }
      sb.append("</table>");
      return sb.toString();
    }

    String getActionsText()
    {
      StringBuffer sb = new StringBuffer();
      sb.append("<table hspace=32 vspace=0 align=left border=0 >");
      ActionPickerDialog actionPicker = wizardData.getActionComponent();
      actionPicker.saveAndValidate();
      
      wizardData.getSelectedPolicyType();
      
      // The first row holds the main action text, followed by one row for each secondary action
      // text.
      sb.append("<tr>");
      sb.append("<td height=10>"+getStartFontForWesternLang(true)+actionPicker.getSelectedActionText()+"</td>");
      sb.append("</tr>");

      Vector result = actionPicker.getSelectedSecondaryActionsText();
      for(int i=0;i<result.size();i++)
      {
          sb.append("<tr>");
          sb.append("<td height=10>"+getStartFontForWesternLang(true)+(String)result.get(i)+"</td>");
          sb.append("</tr>");
      }
      
      sb.append("</table>");
      return sb.toString();
    }

    void updateHTMLText()
    {
      StringBuffer sb = new StringBuffer();
      // Sections appear in a fixed order of policies, content rules and actions, each localized
      // heading followed by its table.
      summaryText.setContentType("text/html");
      sb.append("<html><body>"+getStartFontForWesternLang(true));
      sb.append(getStartFontForWesternLang(true)+wizardData.res.getString("policies"));
      sb.append(getPoliciesText());
      sb.append("<p>");
      sb.append(getStartFontForWesternLang(true)+wizardData.res.getString("content_rules"));
      sb.append(getRulesText());
      sb.append("<p>");
      sb.append(getStartFontForWesternLang(true)+wizardData.res.getString("actions"));
      sb.append(getActionsText());
      sb.append("<p>");
      sb.append("</font></body></html>");
      summaryText.setText(sb.toString());
    }

    private void generatePage() throws Exception
    {
        updateHTMLText();
        summaryText.setContentType("text/html");
        // Setting both selection ends to 0 leaves the caret at the start of the text with nothing
        // selected.
        summaryText.setSelectionStart(0);
        summaryText.setSelectionEnd(0);

        this.setLayout(borderLayout1);
        introLabel.setText(wizardData.res.getString("summary_text"));

        // The left panel holds the intro label in the centre; the right panel holds the scrolling
        // summary on the east side.
        leftPanel.setLayout(verticalFlowLayout2);
        leftPanel.setBorder(BorderFactory.createEtchedBorder());
        leftPanel.setMinimumSize(new Dimension(100, 300));
        leftPanel.setMaximumSize(new Dimension(150, 300));
        rightPanel.setLayout(verticalFlowLayout1);
        rightPanel.setBorder(BorderFactory.createEtchedBorder());
        summaryScrollPane.setPreferredSize(new Dimension(300, 300));

        leftPanel.add(introLabel, null);
        summaryScrollPane.getViewport().add(summaryText, null);
        rightPanel.add(summaryScrollPane, null);
        this.add(leftPanel,  BorderLayout.CENTER);
        this.add(rightPanel, BorderLayout.EAST);
        
        updateUI();
    }

		public void hyperlinkUpdate(HyperlinkEvent e)
		{
        // We determine what type of event it is and report it.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
        {
          if(e.getDescription().equals("ACTION"))
            doGotoActionPage();
          else if(e.getDescription().equals("POLICIES"))
            doGotoPoliciesPage();
          else if(e.getDescription().equals("RULES"))
            doGotoRulesPage();
        }
    }

		void doGotoActionPage() 
    {
      getWizard().doPageBack(1);
    }

		void doGotoPoliciesPage() 
    {
      getWizard().doPageBack(2);
    }

		void doGotoRulesPage() 
    {
      getWizard().doPageBack(3);
    }

    MultilineLabel introLabel = new MultilineLabel();
    HyperlinkPane summaryText = new HyperlinkPane();
    JScrollPane summaryScrollPane = new JScrollPane();
    JPanel leftPanel = new JPanel();
    JPanel rightPanel = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();

/**
 * Forwards every hyperlink event to the summary page's hyperlinkUpdate; the constructor registers
 * it on summaryText.
 */
class SummaryHyperlinkAdapter implements javax.swing.event.HyperlinkListener
{
  CreateRuleWizardSummary adaptee;

  SummaryHyperlinkAdapter(CreateRuleWizardSummary adaptee)
  {
    this.adaptee = adaptee;
  }

  public void hyperlinkUpdate(HyperlinkEvent e)
  {
    adaptee.hyperlinkUpdate(e);
  }
}

}
