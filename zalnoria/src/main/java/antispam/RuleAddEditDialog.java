/*
 * Builds a modal, fixed-size dialog for entering one anti-spam rule's name, description, target
 * part, rule text and score. The constructor loads the locale's resource bundle, calls jbInit to
 * lay out four panels stacked top to bottom, and adds Escape-to-close handling. show() sets the
 * size before centring, because centreDialog uses that size to move the dialog above centre. The
 * OK and Cancel buttons hide and dispose the dialog and record the outcome in m_OK, which callers
 * read through IsOK() after the modal show() returns.
 */
package antispam;

import com.borland.jbcl.layout.BoxLayout2;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import lanrafen.CSEDialog;
import lanrafen.ShortcutResourceBundle;

/**
 * Dialog for adding or editing a rule.
 */
public class RuleAddEditDialog extends CSEDialog
{
    Container m_Parent;

    /**
     * Starts as the English bundle so it has a value before the constructor replaces it with the
     * bundle for the requested locale.
     */
    ShortcutResourceBundle res=(ShortcutResourceBundle)
        ResourceBundle.getBundle("antispam.Res_en");

    String m_strName = "";
    String m_strDescription = "";
    String m_strType = "";
    String m_strRule = "";
    String m_strScore = "";

    /**
     * Stays false unless OK is pressed, so closing by Escape or the window close button reads as
     * cancelled.
     */
    boolean m_OK = false;
    BoxLayout2 dialogLayout = new BoxLayout2();
    FlowLayout flowLayout1 = new FlowLayout();
    XYLayout xyLayout = new XYLayout();
    TitledBorder borderDescription;
    JPanel panelDescription = new JPanel();
    JLabel labelName = new JLabel();
    JLabel labelDescription = new JLabel();
    JTextField textName = new JTextField();
    JTextArea textDescription = new JTextArea();
    JScrollPane paneDescription = new JScrollPane();
    TitledBorder borderDefinition;
    JPanel panelDefinition = new JPanel();
    JLabel labelApplyTo = new JLabel();
    JLabel labelRule = new JLabel();
    JComboBox comboApplyTo = new JComboBox();
    JTextArea textRule = new JTextArea();
    JScrollPane paneRule = new JScrollPane();
    TitledBorder borderScore;
    JPanel panelScore = new JPanel();
    JLabel labelScore = new JLabel();
    JTextField textScore = new JTextField();
    JPanel panelOkCancel = new JPanel();
    JButton buttonCancel = new JButton();
    JButton buttonOK = new JButton();

    public RuleAddEditDialog(Dialog owner, Locale locale, boolean bModal)
    {
        // Any exception during setup is printed and swallowed, so the caller always gets a dialog,
        // possibly with incomplete contents.
        super(owner);
        try
        {
            m_Parent = owner;
            // Must run before jbInit, which reads every label, title and button text from this
            // bundle.
            res=(ShortcutResourceBundle)ResourceBundle.getBundle("antispam.Res", locale);
            jbInit();

            addKeyListener(new lanrafen.CloseOnEscape());
            setLocationRelativeTo(getOwner() );
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public void centreDialog()
    {
        Dimension dialogSize = getSize();

        // Centres on the owner first, so the vertical shift below starts from the centred
        // position.
        setLocationRelativeTo(getOwner() );

        // Fine tune to position dialog ABOVE centre of parent
        Point point = getLocation();
        // Moves the dialog up by one fiftieth of its height; at the 450-pixel height set in show()
        // that is 9 pixels.
        setLocation(point.x, (int)(point.y - dialogSize.getHeight()/50.0));
    }

    public void show()
    {
        // Size must be set before centring, since both the centring and the upward shift depend on
        // it.
        setSize(440, 450);
        centreDialog();

        super.show();
    }

    public boolean IsOK()
    {
        return m_OK;
    }

    public void doOK()
    {
        setVisible(false);
        dispose();
        // Set last, so the result flag only changes after the dialog has been hidden and disposed.
        m_OK = true;
    }

    public void doCancel()
    {
        setVisible(false);
        dispose();
        // Cancel resets the flag to false, even after an earlier OK.
        m_OK = false;
    }

    private void jbInit() throws Exception
    {
        // The three panel borders share one etched style with a white highlight and grey shadow,
        // and differ only in the title taken from the bundle.
        borderDescription = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("Rule_PaneDescription"));
        borderDefinition = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("Rule_PaneDefinition"));
        borderScore=new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("Rule_PaneScore"));
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setResizable(false);
        // Modality is forced on here whatever value the constructor received.
        setModal(true);
        setTitle(res.getString("Rule_DialogTitle"));
        getContentPane().setLayout(dialogLayout);
        // Y axis stacks the panels in the order they are added at the end of this method:
        // description, definition, score, then buttons.
        dialogLayout.setAxis(BoxLayout.Y_AXIS);
        panelDescription.setLayout(xyLayout);
        panelDescription.setBorder(borderDescription);
        labelName.setText(res.getFilteredString("Rule_LabelName"));
        labelName.setDisplayedMnemonic(res.getMneumonic("Rule_LabelName"));
        // Linking the label to the field lets the label's mnemonic move focus to the field it
        // names.
        labelName.setLabelFor(textName);
        labelDescription.setText(res.getFilteredString("Rule_LabelDescription"));
        labelDescription.setDisplayedMnemonic(res.getMneumonic("Rule_LabelDescription"));
        labelDescription.setLabelFor(textDescription);
        textName.setPreferredSize(new Dimension(200, 21));
        paneDescription.setPreferredSize(new Dimension(300, 80));
        textDescription.setWrapStyleWord(true);
        textDescription.setLineWrap(true);
        textDescription.setEditable(true);
        textDescription.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        paneDescription.getViewport().add(textDescription, null);
        // In each panel the labels sit at x 10 and their inputs at x 100, with rows at y 10 and y
        // 40, so labels and inputs line up.
        panelDescription.add(labelName, new XYConstraints(10, 10, -1, -1));
        panelDescription.add(labelDescription, new XYConstraints(10, 40, -1, -1));
        panelDescription.add(textName, new XYConstraints(100, 10, -1, -1));
        panelDescription.add(paneDescription, new XYConstraints(100, 40, -1, -1));
        panelDefinition.setLayout(xyLayout);
        panelDefinition.setBorder(borderDefinition);
        labelApplyTo.setText(res.getFilteredString("Rule_LabelAppliesTo"));
        labelApplyTo.setDisplayedMnemonic(res.getMneumonic("Rule_LabelAppliesTo"));
        labelApplyTo.setLabelFor(comboApplyTo);
        labelRule.setText(res.getFilteredString("Rule_LabelRule"));
        labelRule.setDisplayedMnemonic(res.getMneumonic("Rule_LabelRule"));
        labelRule.setLabelFor(textRule);
        comboApplyTo.setPreferredSize(new Dimension(200, 21));
        paneRule.setPreferredSize(new Dimension(300, 80));
        textRule.setWrapStyleWord(true);
        textRule.setLineWrap(true);
        textRule.setEditable(true);
        textRule.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        paneRule.getViewport().add(textRule, null);
        panelDefinition.add(labelApplyTo, new XYConstraints(10, 10, -1, -1));
        panelDefinition.add(labelRule, new XYConstraints(10, 40, -1, -1));
        panelDefinition.add(comboApplyTo, new XYConstraints(100, 10, -1, -1));
        panelDefinition.add(paneRule, new XYConstraints(100, 40, -1, -1));
        // These five choices are fixed strings rather than bundle entries, so they stay the same
        // in every locale.
        comboApplyTo.addItem("Header");
        comboApplyTo.addItem("Body");
        comboApplyTo.addItem("URI");
        comboApplyTo.addItem("Fullbody");
        comboApplyTo.addItem("Rawbody");

        panelScore.setLayout(xyLayout);
        panelScore.setBorder(borderScore);
        labelScore.setText(res.getFilteredString("Rule_LabelScore"));
        labelScore.setDisplayedMnemonic(res.getMneumonic("Rule_LabelScore"));
        labelScore.setLabelFor(textScore);
        textScore.setPreferredSize(new Dimension(100, 21));
        panelScore.add(labelScore, new XYConstraints(10, 10, -1, -1));
        panelScore.add(textScore, new XYConstraints(100, 10, -1, -1));

        panelOkCancel.setLayout(flowLayout1);
        panelOkCancel.setBorder(BorderFactory.createEtchedBorder());
        buttonOK.setPreferredSize(new Dimension(80, 25));
        buttonOK.setText(res.getString("OK"));

        buttonCancel.setPreferredSize(new Dimension(80, 25));
        buttonCancel.setText(res.getString("Cancel"));

        panelOkCancel.add(buttonOK, null);
        panelOkCancel.add(buttonCancel, null);

        getContentPane().add(panelDescription,null);
        getContentPane().add(panelDefinition, null);
        getContentPane().add(panelScore, null);
        getContentPane().add(panelOkCancel, null);

        // Both buttons are wired last, after all panels are added to the content pane.
        buttonOK.addActionListener(new java.awt.event.ActionListener()
                                   {
            public void actionPerformed(ActionEvent e)
            {
                doOK();
            }
        });

        buttonCancel.addActionListener(new java.awt.event.ActionListener()
                                       {
            public void actionPerformed(ActionEvent e)
            {
                doCancel();
            }
        });
    }
}
