/*
 * Modal dialog that edits an IdentityObject through a name field and a list of match strings with
 * Add and Remove buttons. setIdentity must be called before the dialog is shown, since every
 * button handler works on that object. Add and Remove change the object's match Vector in place,
 * while the name is written back only when OK passes its check. After the dialog closes, callers
 * read isOK to tell OK from Cancel.
 */
package ralnevio;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import lanrafen.CSEDialog;

public class DialogAddIdentity extends CSEDialog
{
    JPanel mainPanel = new JPanel();
    JLabel nameLabel = new JLabel();
    XYLayout xYLayout1 = new XYLayout();
    JTextField idName = new JTextField();
    JPanel buttonPanel = new JPanel();
    JButton buttonOK = new JButton();
    JButton buttonCancel = new JButton();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JScrollPane matchListScroll = new JScrollPane();
    JList matchList = new JList();
    JButton buttonAdd = new JButton();
    JButton buttonRemove = new JButton();
    /**
     * Starts true, so closing the window without pressing OK also reads as cancelled in isOK.
     */
    boolean didCancel = true;
    IdentityObject idObj = null;

    public DialogAddIdentity(Frame frame, String title, boolean modal)
    {
        super(frame, title, modal);
        // Layout failures are printed and swallowed, which leaves a partly built dialog.
        try
        {
            jbInit();
            pack();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public DialogAddIdentity()
    {
        this(null, "", false);
    }

    public void setIdentity(IdentityObject obj)
    {
        idObj = obj;
        idName.setText(idObj.getName());
        // The list is backed by the object's own Vector, so later edits to it show after updateUI,
        // and Cancel does not undo them.
        matchList.setListData(idObj.getMatches());
    }
    
    public boolean isOK()
    {
        return !didCancel;
    }

    /**
     * Builds the fixed-position layout, using absolute XY coordinates for the main panel and a
     * grid bag for the OK and Cancel row.
     */
    void jbInit() throws Exception
    {
        mainPanel.setLayout(xYLayout1);
        mainPanel.setBackground(Color.blue);
        nameLabel.setForeground(Color.white);
        nameLabel.setText("Name:");
        buttonPanel.setLayout(gridBagLayout1);
        buttonOK.setText("OK");
        buttonOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonOK_actionPerformed(e);
            }
        });
        buttonCancel.setText("Cancel");
        buttonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonCancel_actionPerformed(e);
            }
        });
        buttonPanel.setBackground(Color.blue);
        setResizable(false);
        // Forces modality and the title, overriding the constructor arguments.
        setModal(true);
        setTitle("Add Identity");
        matchListScroll.setBorder(BorderFactory.createLoweredBevelBorder());
        buttonAdd.setText("Add");
        buttonAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonAdd_actionPerformed(e);
            }
        });
        buttonRemove.setText("Remove");
        buttonRemove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonRemove_actionPerformed(e);
            }
        });
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        mainPanel.add(idName, new XYConstraints(5, 35, 385, 24));
        mainPanel.add(buttonPanel, new XYConstraints(5, 251, 389, 42));
        buttonPanel.add(buttonOK, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 85, 7, 0), 46, -4));
        buttonPanel.add(buttonCancel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 23, 7, 87), 24, -4));
        mainPanel.add(matchListScroll, new XYConstraints(6, 69, 266, 171));
        mainPanel.add(buttonAdd, new XYConstraints(292, 72, 84, 28));
        mainPanel.add(nameLabel, new XYConstraints(5, 10, 179, 21));
        mainPanel.add(buttonRemove, new XYConstraints(293, 108, 84, 28));
        matchListScroll.getViewport().add(matchList, null);
    }

    void buttonOK_actionPerformed(ActionEvent e)
    {
        if( idName.getText() != null )
        {
            // Requires both a non-empty name and at least one match. If either is missing the name
            // error is shown, even when only the matches are missing.
            if( idName.getText().length() > 0 && idObj.getMatches().size() > 0 )
            {
                idObj.setName( idName.getText() );
                // Cleared only here, after the name is stored, so isOK is true only after a
                // successful OK.
                didCancel = false;
                dispose();
            }
            else
            {
                JOptionPane.showMessageDialog(this, "You must enter a name!", "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
        else
        {
            JOptionPane.showMessageDialog(this, "You must enter a name and matches!", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    void buttonCancel_actionPerformed(ActionEvent e)
    {
        didCancel = true;
        dispose();
    }

    void buttonAdd_actionPerformed(ActionEvent e)
    {
        // Returns null when the user cancels the prompt, which adds nothing; an empty string is
        // still added.
        String tmp = JOptionPane.showInputDialog(this, "Enter match string", "Edit Match", JOptionPane.WARNING_MESSAGE);
        Vector v = idObj.getMatches();
        if( tmp != null )
            v.add(tmp);
        matchList.updateUI();
    }

    void buttonRemove_actionPerformed(ActionEvent e)
    {
        // JList returns these in ascending order, e.g. [1, 3], so the loop removes 3 and then 1.
        // An empty selection gives an empty array, which removes nothing.
        int[] indecies = matchList.getSelectedIndices();
        if( indecies != null )
        {
            Vector v = idObj.getMatches();
            // remove from the highest index down so earlier removals don't shift later ones
            for( int i = indecies.length - 1; i >= 0; i-- )
                v.remove(indecies[i]);
            matchList.updateUI();
        }
    }
}
