/*
 * Shows an identity-selection panel inside a fixed-size dialog. The panel produced by
 * IIdentityPanelImpl fills the center of a BorderLayout content panel, and the dialog is titled
 * "Select Identity".
 */
package ralnevio;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JPanel;

import lanrafen.CSEDialog;

public class TestIdPanel extends CSEDialog
{
    JPanel mainPanel = new JPanel();

    IIdentityPanelImpl identPanel = new IIdentityPanelImpl();
    BorderLayout borderLayout1 = new BorderLayout();

    public TestIdPanel(Frame parent, String title, boolean modal)
    {
        // true is passed to the superclass whatever the modal argument says.
        super(parent, title, true);
        try
        {
            jbInit();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    //Constructs a modal dialog to test an identity panel
    public TestIdPanel()
    {
        // Uses a null parent frame and an empty title. jbInit then sets the title.
        this(null, "", true);
    }

    void jbInit() throws Exception
    {
        this.setResizable(false);
        // The fixed title is set after the superclass constructor has run with the title it was
        // given.
        this.setTitle("Select Identity");
        mainPanel.setLayout(borderLayout1);
        mainPanel.add(identPanel.getPanel(), BorderLayout.CENTER);
        getContentPane().add(mainPanel, BorderLayout.CENTER);
    }
}
