/*
 * Shows the first page of the rule-creation wizard: a single multi-line label with the localized
 * intro text inside an etched panel.
 */
package bralatec;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import lanrafen.MultilineLabel;

import calvitro.Wizard;
import calvitro.WizardPage;

public class CreateRuleWizardIntro extends WizardPage
{
    MultilineLabel introLabel = new MultilineLabel();
    CreateRuleWizardData wizardData;
    
    public CreateRuleWizardIntro(Wizard parent, CreateRuleWizardData d)
    {
        super(parent);
        wizardData  = d;
        try
        {
            // Layout errors from jbInit are printed and swallowed, so construction still
            // completes.
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public String getTitle()
    {
        // Reads the title from the shared resource bundle, so the constructor must store
        // wizardData before the wizard asks for it.
        return wizardData.res.getFilteredString("intro_title");
    }
    
    private void jbInit() throws Exception
    {
        // Sets the panel to 450 by 300 and the label to 250 by 250; the panel stacks its children
        // vertically and fills the page's centre.
        mainPanel.setBorder(BorderFactory.createEtchedBorder());
        mainPanel.setPreferredSize(new Dimension(450, 300));
        introLabel.setPreferredSize(new Dimension(250, 250));

        introLabel.setText(wizardData.res.getString("intro_text"));

        mainPanel.setLayout(verticalFlowLayout1);
        setLayout(borderLayout2);

        mainPanel.add(introLabel, null);

        add(mainPanel,  BorderLayout.CENTER);
    }
    
    JPanel mainPanel = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
}
