/*
 * Edits the SMTP email configuration settings. The constructor registers one checkbox, one
 * combobox and nine text fields by setting name with the base dialog, then builds the dialog with
 * initDialog. The two recipient fields are made read-only and change only through a special email
 * address dialog, which the EDIT_FWD and EDIT_ANO commands open. EDIT_TEXT opens the alert editor
 * on the buffer fetched for NotificationAlert. On OK, the alert text is written into the edit
 * node's matching Attr element before the base class handles the command.
 */
package com.torvelia.webshield.escm.dialogs.smtp.emailconfiguration;

import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.dialogs.WSSpecialEmailAddress;
import com.torvelia.webshield.escm.WSAbstractSettings;
import com.torvelia.webshield.escm.WSBaseSettingsDialog;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JTextField;

import lanrafen.alerteditor.AlertTextBuffer;

import org.w3c.dom.Element;

public class SettingsDialog extends WSBaseSettingsDialog
{
    private JTextField m_ForwardRecipient = null;
    private JTextField m_AnnotatedRecipient = null;

    private String[]   m_CHBXFieldNames = {"AllowNonRFCDomain"};

    private String[]   m_CMBXFieldNames = {"ForwardSender"};

    /**
     * ForwardRecipient and AnnotatedRecipient must stay in this list, because the constructor
     * fetches their components by these names and casts them to JTextField.
     */
    private String[]   m_TXFFieldNames = {"FailedDeliverSender",
                                          "BounceSender",
                                          "ForwardRecipient",
                                          "AnnotatedRecipient",
                                          "AlertRcpt",
                                          "NotificationAlertAttachmentName",
                                          "NotificationSubject",
                                          "MaxLocalPartLength",
                                          "MaxDomainPartLength"};

    private static final String ALERT_TEXT = "NotificationAlert";
    private static final String VALUE_ATTR = "value";

    /**
     * May be null, in which case OK skips writing the alert text.
     */
    private AlertTextBuffer m_AlertBuffer = null;

    public SettingsDialog(Frame parent, String title, boolean modal, WSAbstractSettings settings)
    {
        super(parent, title, modal, settings);

        setCheckboxes(m_CHBXFieldNames);
        setComboboxes(m_CMBXFieldNames);
        setTextFields(m_TXFFieldNames);
        setAdvancedPanel(4);
        // Runs after every name list is registered, and the component lookups below come only
        // after it.
        initDialog();

        // get recipient text fields for setting to non-editable
        m_ForwardRecipient = (JTextField)super.getComponent("ForwardRecipient");
        m_AnnotatedRecipient = (JTextField)super.getComponent("AnnotatedRecipient");
        m_ForwardRecipient.setEditable(false);
        m_AnnotatedRecipient.setEditable(false);

        // get alert text buffer
        m_AlertBuffer = getAlertText(ALERT_TEXT);
    }

    private void displayEmailAddressDialog(JTextField a_strEmail)
    {
        String m_strText = a_strEmail.getText();
        WSSpecialEmailAddress l_dlgEmail = new WSSpecialEmailAddress(WSMainFrame.getApplication(), true);

        // Seeds the address dialog with the field's current text. The field changes only when Run
        // returns true, so a cancelled dialog leaves it as it was.
        l_dlgEmail.m_strText = m_strText;
        if (l_dlgEmail.Run()==true)
        {
            // set the text
            a_strEmail.setText(l_dlgEmail.m_strText);
        }
    }

    public void actionPerformed(ActionEvent e)
    {
        // respond to the edit buttons.
        if ("EDIT_FWD".equals(e.getActionCommand()))
        {
            displayEmailAddressDialog(m_ForwardRecipient);
        }
        else if ("EDIT_ANO".equals(e.getActionCommand()))
        {
            displayEmailAddressDialog(m_AnnotatedRecipient);
        }
        else if ("EDIT_TEXT".equals(e.getActionCommand()))
        {
            displayAlertEditor(m_AlertBuffer);
        }
        else if ("OK".equals(e.getActionCommand()))
        {
            // store alert text
            if (null != m_AlertBuffer)
            {
                // Finds the child Attr element named by ALERT_TEXT, that is
                // Attr[@name='NotificationAlert']. If there is no such element, nothing is
                // written.
                Element textAttrNode = (Element)WSXmlUtils.selectSingleNode(getEditNode(), "Attr[@name='" + ALERT_TEXT + "']");

                if (null != textAttrNode)
                {
                    if (m_AlertBuffer.isInheritedAlert())
                    {
                        // An inherited alert is stored as an empty value instead of its XML.
                        textAttrNode.setAttribute(VALUE_ATTR, "");
                    }
                    else
                    {
                        textAttrNode.setAttribute(VALUE_ATTR, m_AlertBuffer.getAlertXML());
                    }
                }
            }

            // Called after the attribute update, so the base class handles OK with the alert text
            // already in the edit node.
            super.actionPerformed(e);
        }
        else
        {
            // handle other commands in the base class.
            super.actionPerformed(e);
        }
    }
}
