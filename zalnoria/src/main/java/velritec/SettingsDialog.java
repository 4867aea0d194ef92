/*
 * A modal Swing dialog that edits one settings DOM node. Three checkboxes map to the "enabled",
 * "GruntScan" and "ScanIntoDocs" attributes as "1" or "0", and a read-only HTML pane shows an
 * alert message held in an AlertTextBuffer. The constructor installs an editor kit built from the
 * product images, builds the layout in jbInit, then binds F1 to help. loadData fills the controls
 * from the edit node and creates the alert buffer; saveAndValidate writes the values back and then
 * calls the base class to save the node. OK either saves the fields or, when the use-global box is
 * ticked, points the settings at the global reference, while Cancel writes nothing.
 */
package velritec;

import com.borland.jbcl.layout.BoxLayout2;
import com.borland.jbcl.layout.VerticalFlowLayout;

import interfaces.IApplicationHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.text.html.HTMLDocument;

import lanrafen.AlertsXML;
import lanrafen.DOMUtil;
import lanrafen.PoliciesXML;
import lanrafen.ShortcutResourceBundle;
import lanrafen.alerteditor.AlertEditorDialog;
import lanrafen.alerteditor.AlertHTMLEditorKit;
import lanrafen.alerteditor.AlertTextBuffer;
import lanrafen.alerteditor.HTMLBuffer;
import lanrafen.settings.AbstractSettings;
import lanrafen.settings.AbstractSettingsDialog;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SettingsDialog extends AbstractSettingsDialog
  implements ActionListener
{
    /**
     * Default alert body looked up under "CONTENT_RULE_REPLACEMENT". It is set in
     * initialiseAlertEditor and passed to the alert buffer as its default text.
     */
    String m_defaultMessage;
    /**
     * Holds the alert being edited and is shared by the pane, the editor dialog and saveMessage.
     * It stays null until loadMessage runs, so saving or pressing Edit before loadData throws a
     * NullPointerException.
     */
    AlertTextBuffer m_alertBuffer;

    /**
     * The constructor replaces this with the bundle passed in, so this default only applies until
     * then.
     */
    ShortcutResourceBundle res = (ShortcutResourceBundle) ResourceBundle.getBundle( "velritec.Res_en" );

    /**
     * Action command that routes F1 presses through actionPerformed to the help handler.
     */
    private final static String KEYPRESS_HELP = "Help_Key";
    private final static String VIEW_HTML = "text/html";

    public SettingsDialog(Frame frame, String title, boolean modal, ResourceBundle resb,
                          AbstractSettings settings )
    {
        super(frame, title, modal, settings);
        // The cast runs outside the try, so a bundle that is not a ShortcutResourceBundle makes
        // the constructor throw ClassCastException.
        res = (ShortcutResourceBundle) resb;

        // Any exception from here on is printed and swallowed, which can leave the dialog
        // constructed but without its layout or its F1 bindings.
        try
        {
            // The same product image table is handed to the editor kit here and again to the
            // editor dialog in editButton_actionPerformed.
            Hashtable prodImages = getSettings().getApplicationHelper().getProductImages();

            AlertHTMLEditorKit editorKit = new AlertHTMLEditorKit(prodImages);
            messagePane.setEditorKit(editorKit);

            // Give the HTML document a base URL so that relative references
            // in the alert content can be resolved
            if( messagePane.getDocument() instanceof HTMLDocument )
            {
                URL url = new URL("http://alerts.example");
                ((HTMLDocument)messagePane.getDocument()).setBase(url);
            }

            jbInit();
            extraInit();

            setupKeyMappingsToActions();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void setupKeyMappingsToActions()
    {
        // F1 with no modifiers; the true argument makes the binding fire on key release rather
        // than on key press.
        int key = KeyEvent.VK_F1;
        int modifier = 0;

        // The binding is registered on all three top-level panels with
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so F1 reaches this dialog wherever focus sits inside
        // its content.
        buttonPanel.registerKeyboardAction( this, KEYPRESS_HELP,
              KeyStroke.getKeyStroke( key, modifier, true ),
              JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

        mainPanel.registerKeyboardAction( this, KEYPRESS_HELP,
              KeyStroke.getKeyStroke( key, modifier, true ),
              JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

        helpPanel.registerKeyboardAction( this, KEYPRESS_HELP,
              KeyStroke.getKeyStroke( key, modifier, true ),
              JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
    }

    public void actionPerformed( ActionEvent evt )
    {
        // Only the F1 command is handled here; any other command that reaches this listener is
        // ignored.
        if( evt.getActionCommand().compareTo( KEYPRESS_HELP ) == 0 )
            helpButton_actionPerformed();
    }

 //---------------------------------------------------------------------------------
    /** Load the settings into the dialog
     *
     */
    protected void loadData()
    {
        // loadMessage must run before any save or Edit because it creates m_alertBuffer.
        // loadGlobalState comes last so that its enableControls call sets the final enabled state
        // of the controls filled above.
        loadEnabledState();
        loadGruntScan();
        loadScanInDocs();
        loadMessage();
        loadGlobalState();
    }

    /** Save the settings from the dialog
     *
     */
    protected void saveAndValidate()
    {
        // All attributes are written onto the edit node before saveEditedNode is called, so moving
        // that call earlier would save stale values.
        saveEnabledState();
        saveGruntScan();
        saveScanInDocs();
        saveMessage();

        super.saveEditedNode();
    }

//---------------------------------------------------------------------------------
    private void loadEnabledState()
    {
        // default to disabled enforcement
        String temp = DOMUtil.getAttr(getEditNode(), "enabled");
        // Only the exact value "1" ticks the box; a missing attribute or any other value, such as
        // "true", leaves it clear.
        if( temp != null && temp.equals("1") )
        {
            // enabled
            checkEnabled.setSelected(true);
        }
        else
        {
            // disabled
            checkEnabled.setSelected(false);
        }
    }

    private void saveEnabledState()
    {
        String enabled = checkEnabled.isSelected() ? "1" : "0";

        ((Element)getEditNode()).setAttribute( "enabled", enabled );
    }

    private void loadScanInDocs()
    {
        // default to enabled
        String attr = DOMUtil.getNamedAttr(getEditNode(), "ScanIntoDocs");
        // The default runs the opposite way from the enabled flag. A missing attribute ticks the
        // box, and only a present value other than "1" clears it, so "0" clears it while null
        // leaves it ticked.
        if( attr != null && !attr.equals("1") )
        {
            checkScanInDocs.setSelected( false );
        }
        else
        {
            checkScanInDocs.setSelected( true );
        }
    }

    private void saveScanInDocs()
    {
        // An explicit "1" or "0" is always written, so after one save the missing-attribute
        // default no longer applies.
        String value = checkScanInDocs.isSelected() ? "1" : "0";

        DOMUtil.setAttrFromNode( getEditNode(), "ScanIntoDocs", value );
    }

    private void loadGruntScan()
    {
        // default to disabled
        String attr = DOMUtil.getNamedAttr(getEditNode(), "GruntScan");
        // Only "1" ticks the box; a missing attribute or any other value leaves it clear.
        if( attr != null && attr.equals("1") )
        {
            checkGruntScan.setSelected( true );
        }
        else
        {
            checkGruntScan.setSelected( false );
        }
    }

    private void saveGruntScan()
    {
        String gruntScan = checkGruntScan.isSelected() ? "1" : "0";

        DOMUtil.setAttrFromNode( getEditNode(), "GruntScan", gruntScan );
    }

//---------------------------------------------------------------------------------
    private void initialiseAlertEditor()
    {
        boolean bIsInheritedAlert = false;
        Locale serverLocale = getSettings().getApplicationHelper().getServerLocale();

        // Get the *default* crude alert body text
        AlertsXML alertsXML = new AlertsXML(getSettings().getLocale(), serverLocale);
        m_defaultMessage = alertsXML.getAlertBody("CONTENT_RULE_REPLACEMENT");

        // Get the policies node which is the parent node of the settings node
        Node node = getSettings().getDOMNode();
        // The header and footer come from the parent of the settings node, while the edit node
        // supplies only the message body.
        Node parentNode = node.getParentNode();

        // Get the "Message" attribute from our XML
        String sAlertBody = DOMUtil.getNamedAttr(getEditNode(), XMLStrings.MESSAGE);
		// An empty Message is treated like a missing one. Because saveMessage stores an inherited
		// alert as an empty string, such an alert reloads as inherited again.
		if( null == sAlertBody || sAlertBody.equals("") )
        {
            // The "Message" attribute wasn't found. Use the default alert text
            // as the alert body text. More importantly, the string ID of the
            // default alert text will be used to try to get the locale specific
            // information for this alert
            sAlertBody = alertsXML.getAlertBody("CONTENT_RULE_REPLACEMENT");
            bIsInheritedAlert  = true;
        }

        // Get the header and footer now (we need them to rebuild the alert XML string)
        String sAlertHeader = PoliciesXML.getAlertHeader(parentNode, getSettings().getLocale(), serverLocale);
        String sAlertFooter = PoliciesXML.getAlertFooter(parentNode, getSettings().getLocale(), serverLocale);

        // Create the alert buffer
        m_alertBuffer = new AlertTextBuffer(sAlertBody, m_defaultMessage,
                                            bIsInheritedAlert,
                                            sAlertHeader, sAlertFooter,
                                            getSettings().getLocale(), serverLocale);
    }

    private void loadMessage()
    {
        initialiseAlertEditor();

        String body = m_alertBuffer.getHTMLForEdit();
        // The buffer's edit HTML is parsed and only its body part is put into the pane.
        HTMLBuffer hb = new HTMLBuffer(body);
        setMessageText(hb.getBody());
    }

    private void saveMessage()
    {
        Object src = null;
        String sMessage;

        // When the buffer still reports the alert as inherited, an empty string is stored so that
        // the node keeps falling back to the default text on the next load.
        if( m_alertBuffer.isInheritedAlert() )
            sMessage = "";
        else
            sMessage = getMessageText();

        DOMUtil.setAttrFromNode(getEditNode(), XMLStrings.MESSAGE, sMessage);
    }

    private void setMessageText(String txt)
    {
        // After the text is set, the caret is moved to position 0 so the scroll view opens at the
        // first line rather than wherever the caret ended up.
        messagePane.validate();
        messagePane.setText(txt);

        // Ensure that the text is scrolled to the very top.
        messagePane.setCaretPosition( 0 );
    }

    private String getMessageText()
    {
        // The saved message comes from the buffer's alert XML, not from the pane's displayed text.
        // The pane is only a view, and edits reach the node through the buffer.
        return(m_alertBuffer.getAlertXML());
    }

    // Loads the global enabled/disabled state for this settings
    void loadGlobalState()
    {
        // The box mirrors whether the settings currently reference the global settings, and the
        // other controls stay disabled while it is ticked.
        if( getSettings().isGlobalReference() )
            checkGlobal.setSelected(true);
        else
            checkGlobal.setSelected(false);
        enableControls(!checkGlobal.isSelected());

        // set the label text dynamically to the global name
        StringBuffer text = new StringBuffer();
        text.append(res.getFilteredString("use_Global"));
        // The global name is appended directly after the filtered "use_Global" text, with no
        // separator added here.
        text.append(getSettings().getGlobalName());
        checkGlobal.setText(text.toString());
        // We need to use getMneumonic, so that AccessNames and AccessDescs can be tracked.
        checkGlobal.setMnemonic(res.getMneumonic("use_Global"));
    }

	// Tells the setting to switch to using global settings
	// and updates the UI to reflect this change
    void checkGlobal_actionPerformed()
    {
        // Ticking the box only disables the controls. The switch to the global reference happens
        // in okButton_actionPerformed, so Cancel leaves the settings unchanged.
        enableControls(!checkGlobal.isSelected());
    }

    protected void hideUseGlobalButton()
    {
        checkGlobal.setVisible(false);
    }

    private void enableControls(boolean enable)
    {
        // checkGlobal and the help button are not touched here, so the user can always untick
        // use-global again.
        checkEnabled.setEnabled(enable);

        // if enabling is disabled then disable all other fields
        replacementTextLabel.setEnabled(enable);
        messagePane.setEnabled(false);
        editButton.setEnabled(enable);
        checkGruntScan.setEnabled(enable);
        checkScanInDocs.setEnabled(enable);
    }

    public void show()
    {
        super.show();
    }

//---------------------------------------------------------------------------------
    void editButton_actionPerformed()
    {
        // The editor dialog works on the same m_alertBuffer that saveMessage reads, and it
        // receives the same product images as the pane's editor kit.
        AlertEditorDialog dlg =
            new AlertEditorDialog( this, m_alertBuffer, /*sPackage*/"CF", getSettings().getLocale(),
                                    getSettings().getApplicationHelper().getProductImages() );
        dlg.setModal( true );
        // Because the dialog is modal, show blocks until the editor closes. Only an OK result
        // refreshes the pane; a cancelled edit leaves the displayed text as it was.
        dlg.show();

        if( dlg.isOk() )
            setMessageText( dlg.getBody() );
    }

    void cancelButton_actionPerformed()
    {
        // Nothing is written to the edit node on this path.
        okPressed(false);
        dispose();
    }

    void okButton_actionPerformed()
    {
        // When use-global is ticked, any field edits are discarded and the settings are pointed at
        // the global reference instead.
        if(!checkGlobal.isSelected())
            saveAndValidate();
        else
            super.setToGlobalRef();

        okPressed(true);
        dispose();
    }

    void helpButton_actionPerformed()
    {
        IApplicationHelper ipah = getSettings().getApplicationHelper();
        // Without an application helper, help does nothing.
        if( ipah != null )
            ipah.doHelp("POLICYSTATEMENT/CONTENTSETTINGS");
    }

//---------------------------------------------------------------------------------
    private void jbInit() throws Exception
    {
        // This is the etched border later applied to mainPanel.
        border1 = BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142));

        // Each checkbox shows the filtered resource text, while its mnemonic is read separately
        // from the same key.
        checkGruntScan.setText(  res.getFilteredString( "extend_text_scanning_" )  );
        // We need to use getMneumonic, so that AccessNames and AccessDescs can be tracked.
        checkGruntScan.setMnemonic(res.getMneumonic("extend_text_scanning_"));
        // The 7-pixel left inset lines these boxes up with replacementTextLabel and the other 7-pixel insets.
        checkGruntScan.setBorder(BorderFactory.createEmptyBorder(0, 7, 0, 5));

        checkScanInDocs.setText( res.getFilteredString( "ScanIntoDocs" ) );
        // We need to use getMneumonic, so that AccessNames and AccessDescs can be tracked.
        checkScanInDocs.setMnemonic(res.getMneumonic("ScanIntoDocs"));
        checkScanInDocs.setBorder(BorderFactory.createEmptyBorder(0, 7, 0, 5));

        dlgBoxLayout.setAxis(BoxLayout.Y_AXIS);
        // Closing the window disposes the dialog rather than only hiding it.
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.setResizable(false);
        this.setModal(true);
        this.setTitle(res.getFilteredString( "ContentSettingsDisplayName" ));
        getContentPane().setLayout(borderLayout3);

        checkEnabled.setText(res.getFilteredString( "enabled" ));
        // We need to use getMneumonic, so that AccessNames and AccessDescs can be tracked.
        checkEnabled.setMnemonic(res.getMneumonic("enabled"));
        replacementTextLabel.setLabelFor(messagePane);
        replacementTextLabel.setText(res.getFilteredString( "replacement_text" ));
        replacementTextLabel.setBorder(BorderFactory.createEmptyBorder(0, 7, 0, 5));
        // setLabelFor has just been given messagePane, so this test passes, and the label's
        // mnemonic is taken from the raw, unfiltered resource string.
        if( null != replacementTextLabel.getLabelFor() )
            replacementTextLabel.setDisplayedMnemonic( ShortcutResourceBundle.getMneumonicFromString(res.getString("replacement_text")) );

        editButton.setMargin(new Insets(2, 7, 2, 7));
        editButton.setText(res.getFilteredString( "edit" ));

        // We need to use getMneumonic, so that AccessNames and AccessDescs can be tracked.
        editButton.setMnemonic(res.getMneumonic("edit"));
        editButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                editButton_actionPerformed();
            }
        });

        okButton.setMargin(new Insets(2, 7, 2, 7));
        okButton.setText(res.getFilteredString( "ok" ));
        okButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                okButton_actionPerformed();
            }
        });
        cancelButton.setMargin(new Insets(2, 7, 2, 7));
        cancelButton.setText(res.getFilteredString( "cancel" ));
        cancelButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cancelButton_actionPerformed();
            }
        });
        buttonPanel.setBorder(BorderFactory.createEtchedBorder());
        editButtonPanel.setLayout(gridBagLayout2);
        // The per-dialog help button is hidden when help is provided at policy level, but F1 still
        // calls helpButton_actionPerformed either way.
        helpButton.setVisible(!AbstractSettings.getPolicyLevelHelp());
        helpButton.setBorder(BorderFactory.createLineBorder(Color.black));
        helpButton.setPreferredSize(new Dimension(24, 24));
        // The help button takes no focus when clicked and cannot become the default button, so
        // Enter stays with the OK button set at the end of jbInit.
        helpButton.setRequestFocusEnabled(false);
        helpButton.setDefaultCapable(false);
        helpButton.setBorderPainted(false);
        helpButton.setFocusPainted(false);
        helpButton.setIcon(getHelpIcon() );
        helpButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                helpButton_actionPerformed();
            }
        });
        checkGlobal.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                checkGlobal_actionPerformed();
            }
        });

        messagePane.setContentType( VIEW_HTML );
        // Make it read-only
        messagePane.setEditable( false );
        // Ensure that the alert view gets displayed with the top line of text
        // at the top.
        messagePane.setCaretPosition( 0 );

        // Sets the margin of the alert view area
        messagePane.setMargin(new Insets(5, 5, 5, 5));
        helpPanel.setLayout(gridBagLayout1);
        // Row 0 puts the use-global box at the west and the help icon at the east, with both
        // columns weighted 1.0. Row 1 holds the enabled box, and ipady 3 adds height to both
        // checkboxes.
        helpPanel.add(helpButton, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                                                       ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 7), 0, 0));
        helpPanel.add(checkGlobal, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                                                       ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 7, 0, 0), 0, 3));
        helpPanel.add(checkEnabled, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                                                       ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 7, 0, 0), 0, 3));
        mainPanel.setLayout(verticalFlowLayout1);
        messageScroll.setPreferredSize(new Dimension(386, 230)); // Sets the width and height of the alert view area
        mainPanel.setBorder(border1);
        // With no horizontal scroll bar, the HTML view wraps to the 386-pixel width.
        messageScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        // The order of these adds sets the on-screen order: scan-in-docs, the GruntScan box, the
        // label, the message view, then the Edit button.
        mainPanel.add(checkScanInDocs, null);
        mainPanel.add(checkGruntScan, null);
        mainPanel.add(replacementTextLabel, null);
        mainPanel.add(messageScroll, null);
        messageScroll.getViewport().add(messagePane, null);
        mainPanel.add(editButtonPanel, null);
        editButtonPanel.add(editButton, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 3), 16, 0));
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        // Buttons go south, the form goes in the centre, and the use-global, enabled and help row
        // goes north; these are the three panels F1 is bound on.
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        getContentPane().add(helpPanel, BorderLayout.NORTH);
        // Pressing Enter in the dialog triggers OK through the root pane's default button.
        getRootPane().setDefaultButton(okButton);
    }

    BoxLayout2 dlgBoxLayout = new BoxLayout2();
    JCheckBox checkGruntScan = new JCheckBox();
    JCheckBox checkEnabled = new JCheckBox();
    JCheckBox checkScanInDocs = new JCheckBox();
    JLabel replacementTextLabel = new JLabel();
    /**
     * Read-only HTML view of the alert body, filled through setMessageText from the buffer or the
     * editor dialog.
     */
    JTextPane messagePane = new JTextPane();
    JButton editButton = new JButton();
    JPanel buttonPanel = new JPanel();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    JPanel mainPanel = new JPanel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JPanel editButtonPanel = new JPanel();
    Border border1;
    JScrollPane messageScroll = new JScrollPane();
    JPanel helpPanel = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JButton helpButton = new JButton();
    /**
     * Ticked when the settings use the global reference; its label text and mnemonic are set in
     * loadGlobalState rather than in jbInit.
     */
    JCheckBox checkGlobal = new JCheckBox();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
}
