package raldevik;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

import lanrafen.ActionItem;
import lanrafen.ActionPickerDialog;
import lanrafen.CSEDialog;
import lanrafen.NodeMenuItem;
import lanrafen.ShortcutResourceBundle;

/**
 * A modal dialog that lets the user pick the actions to take,
 * confirmed with 'OK' or discarded with 'Cancel'.
 */
public class ActionDialog extends CSEDialog
{
    JPanel topLevelPanel = new JPanel();
    BorderLayout topLevelLayout = new BorderLayout();
    JPanel okPanel = new JPanel();
    JButton buttonOK = new JButton();
    JButton buttonCancel = new JButton();

    boolean m_IsOK = false;
    ShortcutResourceBundle res = null;

    Settings m_Settings = null;
    ActionPickerDialog dlg = null;
    JPanel m_ActionPanel = null;

    public ActionDialog()
    {
        this(null, "", false, null);
    }

    /**
     * Constructs an ActionDialog dialog.
     *
     * @param frame The Frame over which to center this dialog.
     * @param title The title to be placed at the top of this dialog.
     * @param modal True if the user should be forced to respond before re-focussing on another dialog.
     * @param initialSettings The settings providing the policy document, policy type and locale.
     */
    public ActionDialog(Frame frame, String title, boolean modal, Settings initialSettings)
    {
        super(frame, title, modal);
        try
        {
            m_Settings = initialSettings;
            // res must be set before jbInit(), which reads button texts from it.
            res = Settings.res;
            jbInit();

            dlg = new ActionPickerDialog(frame, title, true, m_Settings.getPolicyDoc(), m_Settings.getLocale());
            dlg.addInfectedActionGroups(m_Settings.getPolicyType(), "CF");
            dlg.setInfectedActionsLabel(res.getString("TakeAction"));
            dlg.setAdditionalActionsText(res.getString("AndAlso"));
            // Labels and action groups are set before loading so the loaded panel shows them.
            dlg.loadData();

            // Only the picker's infected-action panel is used, embedded in this dialog, with the
            // cleaning panel hidden before the panel is taken.
            dlg.setShowCleaningPanel(false);
            m_ActionPanel = dlg.getInfectedPanel();
            topLevelPanel.add(m_ActionPanel, BorderLayout.CENTER);
            pack();

        } catch (Exception e)
        {
            // Failures are only printed, so construction always returns; the no-argument
            // constructor passes null settings and ends up here, leaving dlg without a value.
            e.printStackTrace();
        }
    }


    void jbInit() throws Exception {

        topLevelPanel.setLayout(topLevelLayout);
        okPanel.setBorder(BorderFactory.createEtchedBorder());

        //
        // Add the OK and Cancel buttons at the bottom
        //
        buttonOK.setRequestFocusEnabled(false);
        buttonOK.setMargin(new Insets(2, 7, 2, 7));
        buttonOK.setText(res.getFilteredString("buttonOK_Text"));
        buttonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonOK_actionPerformed();
            }
        });
        buttonCancel.setMargin(new Insets(2, 7, 2, 7));
        buttonCancel.setText(res.getFilteredString("buttonCancel_Text"));
        buttonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonCancel_actionPerformed();
            }
        });

        //
        // Set properties of dialog
        //
        setResizable(false);
        // This forces modality whatever the modal argument was, so show() blocks until OK or
        // Cancel disposes the dialog and IsOK() can then be read.
        setModal(true);
        //
         // Add components
        //
        okPanel.add(buttonOK, null);
        okPanel.add(buttonCancel, null);
        topLevelPanel.add(okPanel, BorderLayout.SOUTH);
        getContentPane().add(topLevelPanel);
        //
        // make this OK button the default JButton
        //
        buttonOK.grabFocus();
        // Pressing Enter triggers OK.
        getRootPane().setDefaultButton(buttonOK);
    }

    /* (non-Javadoc)
     * @see java.awt.Window#show()
     */
    public void show ()
    {
        // Packs first so that centring uses the current size.
        pack();
        centreDialog();
        super.show();
    }

    public void centreDialog()
    {
        Dimension dlgSize = getSize();
        setLocationRelativeTo(getOwner());

        Point loc = getLocation();
        // Nudges the dialog upward by 1/50 of its height; for example, a 300-pixel-tall dialog
        // moves up 6 pixels.
        setLocation(loc.x, (int)(loc.y - dlgSize.getHeight()/50));
    }

    public ActionItem getSelectedActions()
    {
        if (dlg == null)
        {
            return new ActionItem();
        }
        // Commits the panel's state before reading the selection.
        dlg.saveAndValidate();
        ActionItem retItem = new ActionItem();
        Vector actions = dlg.getSelectedActions();

        for(int i = 0; i<actions.size(); i++)
        {
            NodeMenuItem item = (NodeMenuItem)actions.get(i);
            // The first selected action becomes the primary one and the rest are secondary; an
            // empty selection returns an empty ActionItem.
            if(i==0)
            {
                retItem.setPrimaryInfectedAction(item.getAction(), item.getDisplayName());
            }
            else
            {
                retItem.addSecondaryInfectedAction(item.getAction(), item.getDisplayName());
            }
        }
        return retItem;
    }

    public void setActions(String action)
    {
        if (dlg == null)
        {
            return;
        }
        dlg.setSelectedActions(action);
        // Reloads so the panel reflects the new selection.
        dlg.loadData();
    }

    /**
     *  gets whether the user clicked OK, after this dialog's show method was invoked.
     */
    public boolean IsOK()
    {
       return m_IsOK;
    }

    /**
     * OK clicked handler
     */
    void buttonOK_actionPerformed()
    {
        // This is set before dispose() so IsOK() is true once show() returns. A dialog built
        // without its picker has nothing to save, so it reports no OK.
        m_IsOK = (dlg != null);
        if (dlg != null)
        {
            dlg.saveAndValidate();
        }
        dispose();
    }

    /**
     * Cancel clicked handler
     */
    void buttonCancel_actionPerformed()
    {
        m_IsOK = false;
        dispose();
    }


}
