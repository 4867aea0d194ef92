/*
 * Modal dialog offering a three-way choice, labelled from resource keys about zero-byte
 * attachments, and reporting it back as an option string. The constructor calls init, which builds
 * the controls and preselects the radio button that matches the string passed in. OK or Cancel
 * records the outcome in m_Ok and disposes the dialog, after which the caller reads isOk and
 * getSelectedOption. Every caption comes from the parent SettingsDialog's res bundle, so the
 * parent must have that bundle ready before this dialog is constructed.
 */
package antivirus;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import lanrafen.CSEDialog;

public class CleanToZeroDialog extends CSEDialog implements ActionListener {
    /**
     * Starts false and becomes true only when OK is pressed, so closing the dialog any other way
     * reads as a cancel.
     */
    boolean m_Ok = false;
    SettingsDialog m_Parent;
    JButton m_okButton = new JButton();
    JButton m_cancelButton = new JButton();
    JLabel m_triStateLabel = new JLabel();
    ButtonGroup m_Group = new ButtonGroup();
    JRadioButton m_Allow = new JRadioButton();
    JRadioButton m_Remove = new JRadioButton();
    JRadioButton m_CleanFailed = new JRadioButton();

   
    public CleanToZeroDialog(SettingsDialog parent,
                       String currentOption) {
        super(parent, true);        
        m_Parent = parent;
        init(currentOption);
    }

    public void init(String currentOption) {
        // These buttons replace the ones made by the field initializers, and the listeners attach
        // only to the new instances; actionPerformed compares against the fields, so the buttons
        // must be reassigned before it can match them.
        m_okButton = new JButton(m_Parent.res.getFilteredString("OK"));
        m_cancelButton = new JButton(m_Parent.res.getFilteredString("Cancel"));
        m_okButton.addActionListener(this);
        m_cancelButton.addActionListener(this);

        m_Group.add(m_Allow);
        m_Group.add(m_Remove);
        m_Group.add(m_CleanFailed);


        m_triStateLabel.setText(m_Parent.res.getFilteredString("ZeroByteAttachmentLabel"));
        m_triStateLabel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        m_Allow.setText(m_Parent.res.getFilteredString("AllowZeroByteAttachment"));
        m_Remove.setText(m_Parent.res.getFilteredString("RemoveZeroByteAttachment"));
        m_CleanFailed.setText(m_Parent.res.getFilteredString("TreatAsCleanFailed"));
        // "NotClean" and "Remove" select their own buttons and any other string selects Allow, so
        // "Keep" round-trips: init("Keep") selects Allow and getSelectedOption returns "Keep". A
        // null currentOption throws NullPointerException here.
        if(currentOption.equals("NotClean"))
            m_CleanFailed.setSelected(true);
        else if(currentOption.equals("Remove"))
            m_Remove.setSelected(true);
        else
            m_Allow.setSelected(true);

        BorderLayout borderLayout1 = new BorderLayout();
        getContentPane().setLayout(borderLayout1);
        JPanel triStatePanel = new JPanel();
        triStatePanel.setLayout(new BoxLayout(triStatePanel, BoxLayout.Y_AXIS));
        triStatePanel.setBorder(BorderFactory.createEtchedBorder());
        triStatePanel.add(m_triStateLabel);
        triStatePanel.add(m_Allow);
        triStatePanel.add(m_Remove);
        triStatePanel.add(m_CleanFailed);
        JPanel okCancelPanel = new JPanel();
        okCancelPanel.setBorder(BorderFactory.createEtchedBorder());
        okCancelPanel.add(m_okButton);
        okCancelPanel.add(m_cancelButton);

        setTitle(m_Parent.res.getFilteredString("CleanToZeroTitle"));
        getContentPane().add(triStatePanel,BorderLayout.CENTER);
        getContentPane().add(okCancelPanel, BorderLayout.SOUTH);
        pack();
        // Runs after pack so that the final size is known when the dialog is centred on the
        // parent.
        setLocationRelativeTo(m_Parent);
        setResizable(false);

        this.setModal(true);
    }
    
    /**
     * Every event from either button closes the dialog; only OK sets m_Ok to true.
     */
    public void actionPerformed(ActionEvent ev) {
      if (ev.getSource() == m_okButton) {
          m_Ok = true;
      } else if (ev.getSource() == m_cancelButton) {
          m_Ok = false;
      }
      dispose();
    }
    
    public boolean isOk() {
        return m_Ok;
    }
    
    /**
     * The ButtonGroup keeps exactly one button selected after init, so the last branch means the
     * clean-failed button is selected.
     */
    public String getSelectedOption() {
        if(m_Allow.isSelected())
            return "Keep";
        else if(m_Remove.isSelected())
            return "Remove";
        else
            return "NotClean";
    }
}
