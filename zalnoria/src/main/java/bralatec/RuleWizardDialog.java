/*
 * Hosts a CreateRuleWizard in a frame that cannot be resized: the constructor builds the wizard
 * from the policy, rule-group and action nodes, routes the frame's key events to it, and makes the
 * frame its listener. Only wizardCompleted acts, closing the frame; the button-state and status
 * callbacks are left empty.
 */
package bralatec;

import interfaces.IApplicationHelper;

import java.awt.Color;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import calvitro.WizardListener;

import org.w3c.dom.Node;

/**
 * Dialog host for the wizard.
 */

public class RuleWizardDialog extends JFrame implements WizardListener {

    CreateRuleWizard   m_wizard = null;
    ImageIcon          m_icon = null;


    public RuleWizardDialog(
            ImageIcon icon,
            Node policyNode,
            Node ruleGroupNode, 
            Node actionNode,
            java.util.Locale locale,
            IApplicationHelper helper
    ) {
        m_wizard = new CreateRuleWizard(policyNode, ruleGroupNode, actionNode, locale, true, helper);

        // Key presses delivered to the frame are forwarded to the wizard, which must therefore be
        // a KeyListener.
        addKeyListener(m_wizard);

        //don't listen to button states, just dispose
        //dialog when wizard completes
        m_wizard.setListener(this);
        getContentPane().add(m_wizard);
        setResizable(false);
    }


    public void setBannerColor(Color banner, Color text) {
        m_wizard.setBannerColor(banner, text);
    }

    public void wizardCompleted() {
        dispose();
    }

    public void setFinishButtonEnabled(boolean enable) {
    }

    public void setNextButtonEnabled(boolean enable) {
    }

    public void setPreviousButtonEnabled(boolean enable) {
    }

    public void setStatusText(String text) {
    }
}
