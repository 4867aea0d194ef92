/*
 * Builds a settings dialog from a layout named after the settings object, then moves values
 * between its Swing controls and the settings' edited XML node. Subclasses first pass lists of
 * control names per control kind through the protected setters, then initDialog resolves each name
 * to a component in the container. loadData copies attributes, List elements and xpath-addressed
 * values into the controls, and saveAndValidate writes them back and commits through
 * saveEditedNode. The name arrays and the resolved component arrays are parallel by index, and
 * both load and save rely on that pairing. Action commands drive the advanced view toggle,
 * inherit-from-global switching, OK, Cancel, Help and the alert text editors.
 */
package com.torvelia.webshield.escm;

import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSeSCMList;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.panels.WSPolicyConfig;
import com.torvelia.webshield.ui.WSBaseContainer;
import com.torvelia.webshield.validation.WSInputVerifier;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import lanrafen.DOMUtil;
import lanrafen.PoliciesXML;
import lanrafen.alerteditor.AlertEditorDialog;
import lanrafen.alerteditor.AlertTextBuffer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Create a standard settings dialog from a dialog descriptor and lists of UI field names.
 * 
 */
public class WSBaseSettingsDialog extends WSAbstractSettingsDialog implements ActionListener
{
  /**
   * Upper bound on the panels named "Contents1" through "Contents10" that initDialog looks up; it
   * also sizes m_Contents.
   */
  private static final int MAX_PANELS = 10;

  /**
   * Holds the dialog layout and its localized strings; every component lookup and loadString call
   * goes through it.
   */
  private WSBaseContainer           m_Container                    = new WSBaseContainer();

  private WSInputVerifier           m_Verifer                      = null;

  private WSAbstractSettings        m_Settings                     = null;

  /**
   * Each component array below is filled by initDialog from the matching name array, with the same
   * length and order; an entry is null when its component was not found.
   */
  private JCheckBox                 m_CHBXFields[]                 = null;

  private JComboBox                 m_CMBXFields[]                 = null;

  private JRadioButton              m_RADBFields[]                 = null;

  private JTextField                m_TXTFFields[]                 = null;

  private JTextField                m_RCHSFields[]                 = null;

  private JTextArea                 m_TXTAFields[]                 = null;

  private WSeSCMList                m_Lists[]                      = null;

  /**
   * Slot k holds the panel "Contents" + (k + 1); slots after the first failed lookup stay null,
   * and loadGlobalState and the INHERIT command skip them.
   */
  private JPanel                    m_Contents[]                   = new JPanel[MAX_PANELS];

  private JCheckBox                 m_InheritCheckBox;
  private JButton                   m_ButtonOK;
  private JButton                   m_ButtonCancel;
  private JButton                   m_ButtonAdvanced;

  /**
   * Starts false, so the advanced panel is hidden after init until the ADVANCED command flips it.
   */
  private boolean                   m_bAdvancedView                = false;

  /**
   * Index into m_Contents, not a panel number: setAdvancedPanel(1) toggles "Contents2". A value of
   * -1 means there is no advanced panel.
   */
  private int                       m_iAdvancedPanel               = -1;

  /**
   * Panel shown only when the ADVANCED command switches to the advanced view with Ctrl held; -1
   * disables it.
   */
  private int                       m_iSpecialAdvancedPanel        = -1;

  /**
   * For checkboxes, combo boxes, text fields and text areas, each name is both the component name
   * and the attribute name on the edit node; radio and routing char entries use the comma forms
   * parsed in initDialog.
   */
  private String                    m_CHBXFieldNames[]             = null;

  private String                    m_CMBXFieldNames[]             = null;

  private String                    m_RADBFieldNames[]             = null;

  private String                    m_TXTFFieldNames[]             = null;

  private String                    m_TXTAFieldNames[]             = null;

  private String                    m_RCHSFieldNames[]             = null;

  private String                    m_LISTFieldNames[]             = null;

  /**
   * Space-joined text of the List whose routing char entry is tagged DEFAULT; set only by
   * loadData, so it is null before loadData runs or when that List element is absent.
   */
  private String                    m_strRCHSDefault               = null;

  /**
   * Second token of a routing char entry: PERMIT or DENY binds a text field, DEFAULT only fills
   * m_strRCHSDefault; all are compared case-insensitively.
   */
  private static final String       PERMIT                         = "PERMIT";
  private static final String       DENY                           = "DENY";
  private static final String       DEFAULT                        = "DEFAULT";

  /**
   * Names of the XML elements and attributes used to find List elements, xpath-addressed values
   * and alert Attr entries in the edit node.
   */
  private static final String       ELMT_LIST                      = "List";
  private static final String       ATTR_NAME                      = "name";
  private static final String       ATTR_VALUE                     = "value";
  private static final String       ATTR_ID                        = "ID";
  private static final String       ATTR_HEADER                    = "header";
  private static final String       ATTR_FOOTER                    = "footer";
  /**
   * Client property key under which each radio button stores the attribute name it writes.
   */
  private static final String       CP_FIELDNAME                   = "FieldName";

  /**
   * Construct a simple dialog from a list of UI field names.
   */
  public WSBaseSettingsDialog(Frame parent, String title, boolean modal, WSAbstractSettings settings)
  {
    // Keeps the settings object for the string lookups, dialog name and help topic used later; the
    // verifier is taken from the running application.
    super(parent, title, modal, settings);
    m_Verifer = (WSInputVerifier) WSMainFrame.getApplication().getVerifer();
    m_Settings = settings;
  }

  /**
   * Looks the tag up in the container's local strings, which initDialog loads, so calling it
   * earlier depends on what the container holds before init.
   */
  public String loadString(String tag)
  {
    return m_Container.getLocalStrings().loadString(tag);
  }

  /**
   * Each setter below only stores its array; it must be called before initDialog, which is the
   * only place names are resolved into components.
   */
  protected void setCheckboxes(String fields[])
  {
    m_CHBXFieldNames = fields;
  }

  protected void setComboboxes(String fields[])
  {
    m_CMBXFieldNames = fields;
  }

  protected void setRadioButtons(String fields[])
  {
    m_RADBFieldNames = fields;
  }

  protected void setTextFields(String fields[])
  {
    m_TXTFFieldNames = fields;
  }

  protected void setRoutingCharFields(String fields[])
  {
    m_RCHSFieldNames = fields;
  }

  protected void setTextAreas(String fields[])
  {
    m_TXTAFieldNames = fields;
  }

  protected void setLists(String fields[])
  {
    m_LISTFieldNames = fields;
  }

  /**
   * Takes a zero-based m_Contents index; a value of 0 or more also makes initDialog look up the
   * "Advanced" button.
   */
  protected void setAdvancedPanel(int index)
  {
    m_iAdvancedPanel = index;
  }

  /**
   * Like setAdvancedPanel, the index must name a filled m_Contents slot, because actionPerformed
   * uses it without a null check.
   */
  protected void setSpecialAdvancedPanel(int index)
  {
    m_iSpecialAdvancedPanel = index;
  }

  /**
   * Returns the text of the DEFAULT routing char List gathered by loadData.
   */
  protected String getRoutingCharDefaults()
  {
    return m_strRCHSDefault;
  }

  /**
   * Loads the "escm/" + settings name layout, installs it as the content pane, and resolves every
   * named component; any exception that escapes disables all controls instead of propagating.
   */
  protected void initDialog()
  {
    String strErrorReport;
    String strDialog = m_Settings.getSettingsName();

    try
    {
      m_Container.initContainer(WSMainFrame.getApplication(), this, null, "escm/" + strDialog, m_Settings.getStrings());
      setContentPane((JComponent) m_Container.getContainer());

      // Stops at the first panel whose lookup throws, so with Contents1 and Contents2 present but
      // no Contents3, slots 0 and 1 are filled and slots 2 through 9 stay null.
      for (int index = 0; index < MAX_PANELS; index++)
      {
        try
        {
          m_Contents[index] = (JPanel) m_Container.getComponent("Contents" + (index + 1));
        }
        catch (Exception eCont)
        {
          break;
        }
      }

      if (null != m_CHBXFieldNames)
      {
        m_CHBXFields = new JCheckBox[m_CHBXFieldNames.length];
        for (int i = 0; i < m_CHBXFieldNames.length; i++)
        {
          m_CHBXFields[i] = (JCheckBox) getComponent(m_CHBXFieldNames[i]);
        }
      }

      if (null != m_CMBXFieldNames)
      {
        m_CMBXFields = new JComboBox[m_CMBXFieldNames.length];
        for (int i = 0; i < m_CMBXFieldNames.length; i++)
        {
          m_CMBXFields[i] = (JComboBox) getComponent(m_CMBXFieldNames[i]);

          // overwrite the combo box selections
          String strSelections = (String) m_CMBXFields[i].getClientProperty("selections");
          // The "selections" property replaces the layout's items: each comma-separated token is a
          // string tag whose localized text becomes one item, so item j lines up with token j of
          // the "values" property used by loadData and saveAndValidate.
          if (null != strSelections)
          {
            m_CMBXFields[i].removeAllItems();
            String tokens[] = strSelections.split(",");
            if (null != tokens)
            {
              for (int j = 0; j < tokens.length; j++)
              {
                String strSelection = tokens[j];
                if (null != strSelection)
                {
                  // A tag with no localized string is skipped, which would shift the later items
                  // against the "values" list.
                  String strToken = m_Container.getLocalStrings().loadString(strSelection);
                  if (null != strToken)
                  {
                    m_CMBXFields[i].addItem(strToken);
                  }
                }
              }
            }
          }
        }
      }

      if (null != m_RADBFieldNames)
      {
        m_RADBFields = new JRadioButton[m_RADBFieldNames.length];
        for (int i = 0; i < m_RADBFieldNames.length; i++)
        {
          // An entry such as "Mode,On" names the button "ModeOn" and stores "Mode" as the
          // attribute it reads and writes; entries without exactly two tokens leave a null slot.
          String tokens[] = m_RADBFieldNames[i].split(",");
          // should be 2 tokens separated by comma, field name (PREFIX portion) and onstatevalue (SUFFIX portion)
          if (tokens.length == 2)
          {
            String strRadiobutton = tokens[0] + tokens[1];
            m_RADBFields[i] = (JRadioButton) getComponent(strRadiobutton);
            if (null != m_RADBFields[i])
            {
              m_RADBFields[i].putClientProperty(CP_FIELDNAME, tokens[0]);
            }
          }
        }
      }

      if (null != m_TXTFFieldNames)
      {
        m_TXTFFields = new JTextField[m_TXTFFieldNames.length];
        for (int i = 0; i < m_TXTFFieldNames.length; i++)
        {
          m_TXTFFields[i] = (JTextField) getComponent(m_TXTFFieldNames[i]);
        }
      }

      if (null != m_RCHSFieldNames)
      {
        // RCHS is somewhat of a TXTF field (text fields embedded in a dialog).
        m_RCHSFields = new JTextField[m_RCHSFieldNames.length];
        for (int i = 0; i < m_RCHSFieldNames.length; i++)
        {
          // An entry such as "Hosts,PERMIT" binds the text field "Hosts" to the List named Hosts;
          // a DEFAULT entry leaves its slot null, so only loadData reads that List and
          // saveAndValidate never writes it.
          String tokens[] = m_RCHSFieldNames[i].split(",");
          // should be 2 tokens separated by comma, field name and permit (or deny)
          if (tokens.length == 2)
          {
            if ((tokens[1].equalsIgnoreCase(PERMIT)) || (tokens[1].equalsIgnoreCase(DENY)))
            {
              m_RCHSFields[i] = (JTextField) getComponent(tokens[0]);
            }
          }
          else
          {
            // A malformed entry is only reported to standard output, and its slot stays null.
            System.out.println("WSBaseSettingsDialog initDialog: " + m_RCHSFieldNames[i] + " requires 2 tokens");
          }
        }
      }

      if (null != m_TXTAFieldNames)
      {
        m_TXTAFields = new JTextArea[m_TXTAFieldNames.length];
        for (int i = 0; i < m_TXTAFieldNames.length; i++)
        {
          m_TXTAFields[i] = (JTextArea) getComponent(m_TXTAFieldNames[i]);
        }
      }

      if (null != m_LISTFieldNames)
      {
        m_Lists = new WSeSCMList[m_LISTFieldNames.length];
        for (int i = 0; i < m_Lists.length; i++)
        {
          // Unlike other kinds, lists are fetched from the container directly, so a missing list
          // throws into the outer catch and disables the dialog.
          m_Lists[i] = (WSeSCMList) m_Container.getComponent(m_LISTFieldNames[i]);
        }
      }

      // Inherit, Ok and Cancel are expected in every layout; the wrapper returns null for a
      // missing one, and later calls such as loadGlobalState use m_InheritCheckBox without a null
      // check.
      m_InheritCheckBox = (JCheckBox) getComponent("Inherit");
      m_ButtonOK = (JButton) getComponent("Ok");
      m_ButtonCancel = (JButton) getComponent("Cancel");

      // The Advanced button is looked up only when a subclass set an advanced or special advanced
      // panel.
      if ((m_iAdvancedPanel >= 0) || (m_iSpecialAdvancedPanel >= 0))
      {
        m_ButtonAdvanced = (JButton) getComponent("Advanced");
      }

      // extraInit runs after all named fields are resolved, so subclass code there can use them;
      // the Escape key binding follows.
      extraInit();
      setupKeyMappingsToActions();

      // Check if we will be initially using the advance view
      if ((null != m_ButtonAdvanced) && (m_iAdvancedPanel >= 0))
      {
        // Hides the advanced panel at start, since m_bAdvancedView is false; the special panel is
        // not touched here.
        m_Contents[m_iAdvancedPanel].setVisible(m_bAdvancedView);
      }

    }
    catch (Exception e)
    {
      strErrorReport = "Dialog " + strDialog + " init exception " + e.getMessage();
      System.out.println("WSBaseSettingsDialog: " + strErrorReport);
      // Turns off every control in the content pane so a dialog whose layout failed to load cannot
      // edit or save.
      enableControls(getContentPane(), false);
    }

  }

  /**
   * Returns null and logs to standard output when the container throws for an unknown name, so
   * callers can test for null instead of catching.
   */
  protected Component getComponent(String strComponent)
  {
    Component Component = null;
    try
    {
      Component = m_Container.getComponent(strComponent);
    }
    catch (Exception e)
    {
      System.out.println("WSBaseSettingsDialog getComponent: " + strComponent + " is missing");
    }
    return Component;
  }

  /**
   * Selects Inherit when the settings refer to the global settings, and disables every content
   * panel while it is selected, matching the INHERIT command.
   */
  protected void loadGlobalState()
  {
    if (getSettings().isGlobalReference())
    {
      m_InheritCheckBox.setSelected(true);
    }
    else
    {
      m_InheritCheckBox.setSelected(false);
    }

    for (int i = 0; i < m_Contents.length; i++)
    {
      if (null != m_Contents[i])
      {
        enableControls(m_Contents[i], (!m_InheritCheckBox.isSelected()));
      }
    }

    // Labels the checkbox with the localized INHERIT_FROM text, a space and the global settings
    // name.
    m_InheritCheckBox.setText(m_Settings.loadString("INHERIT_FROM") + " " + getSettings().getGlobalName());
  }

  /**
   * With an "xpath" client property, reads the value attribute of the first node that path selects
   * under the edit node, or null if none matches; otherwise reads the attribute named strAttrName
   * on the edit node itself.
   */
  private String getValue(JComponent comp, String strAttrName)
  {
    String strValue = null;

    String strProperty = (String) comp.getClientProperty("xpath");
    if (null != strProperty)
    {
      Node node = WSXmlUtils.selectSingleNode(getEditNode(), strProperty);
      if (node != null)
      {
        Element element = (Element) node;
        strValue = element.getAttribute(ATTR_VALUE);
      }
    }
    else
    {
      strValue = DOMUtil.getNamedAttr(getEditNode(), strAttrName);
    }
    return strValue;
  }

  /**
   * Mirrors getValue; when the xpath selects nothing the value is dropped without notice.
   */
  private void setValue(JComponent comp, String strAttrName, String strValue)
  {
    String strProperty = (String) comp.getClientProperty("xpath");
    if (null != strProperty)
    {
      Node node = WSXmlUtils.selectSingleNode(getEditNode(), strProperty);
      if (node != null)
      {
        Element element = (Element) node;
        element.setAttribute(ATTR_VALUE, strValue);
      }
    }
    else
    {
      DOMUtil.setAttrFromNode(getEditNode(), strAttrName, strValue);
    }
  }

  /**
   * Fills every bound control from the edit node, kind by kind, then applies the inherit state;
   * initDialog must have run first.
   */
  protected void loadData()
  {
    Node LISTNode = null;
    // Load XML data into Dialog UI.

    if (null != m_CHBXFields)
    {
      for (int i = 0; i < m_CHBXFields.length; i++)
      {
        // get field from Node
        String strTemp = DOMUtil.getNamedAttr(getEditNode(), m_CHBXFieldNames[i]);
        if ((null != strTemp) && (null != m_CHBXFields[i]))
        {
          // Only the string "1" (or any case of it) checks the box; any other present value clears
          // it, and a missing attribute leaves the box as the layout set it.
          m_CHBXFields[i].setSelected((strTemp.equalsIgnoreCase("1")));
        }
      }
    }

    if (null != m_CMBXFields)
    {
      for (int i = 0; i < m_CMBXFields.length; i++)
      {
        // get field from Node
        String strValue = DOMUtil.getNamedAttr(getEditNode(), m_CMBXFieldNames[i]);
        if ((null != strValue) && (null != m_CMBXFields[i]))
        {
          // search for value in field 'values' attribute
          String strTemp = (String) m_CMBXFields[i].getClientProperty("values");
          // The stored value is matched against the "values" list: with values "low,mid,high" and
          // an attribute of "mid", index 1 is selected; a value not in the list leaves the
          // selection unchanged.
          if (null != strTemp)
          {
            String tokens[] = strTemp.split(",");
            if (null != tokens)
            {
              for (int j = 0; j < tokens.length; j++)
              {
                if (strValue.equals(tokens[j]))
                {
                  m_CMBXFields[i].setSelectedIndex(j);
                }
              }
            }
          }
        }
      }
    }

    if (null != m_RADBFields)
    {
      for (int i = 0; i < m_RADBFields.length; i++)
      {
        // Slots for malformed or missing radio buttons are skipped.
        if (null == m_RADBFields[i])
        {
          continue;
        }
        // get field Name from field client properties
        String strTemp = (String) m_RADBFields[i].getClientProperty(CP_FIELDNAME);
        // get onstatevalue from field client properties
        String strOn = (String) m_RADBFields[i].getClientProperty("onstate");

        String strAttrValue = DOMUtil.getNamedAttr(getEditNode(), strTemp);
        // Selects the button whose "onstate" property equals the attribute; a button that does not
        // match is left as it was.
        if (strOn.equals(strAttrValue))
        {
          m_RADBFields[i].setSelected(true);
        }
      }
    }

    if (null != m_TXTFFields)
    {
      for (int i = 0; i < m_TXTFFields.length; i++)
      {
        // get field from Node
        if (null != m_TXTFFields[i])
        {
          // getValue picks the xpath or plain attribute source for each text field.
          String strTemp = getValue(m_TXTFFields[i], m_TXTFFieldNames[i]);
          if (null != strTemp)
          {
            m_TXTFFields[i].setText(strTemp);
          }
        }
      }
    }

    if (null != m_RCHSFields)
    {
      // RCHS is somewhat of a TXTF field (text fields embedded in a dialog).
      for (int i = 0; i < m_RCHSFields.length; i++)
      {
        String tokens[] = m_RCHSFieldNames[i].split(",");
        // should be 2 tokens separated by comma, field name and permit (or deny)
        if (tokens.length == 2)
        {
          // Finds the List child whose name attribute equals the entry's field name, such as
          // List[@name='Hosts'].
          LISTNode = WSXmlUtils.selectSingleNode(getEditNode(), ELMT_LIST + "[@" + ATTR_NAME + "='" + tokens[0] + "']");
          if (null != LISTNode)
          {
            String strAttr;
            String strTemp = "";
            int indx = 0;

            // Joins the attributes named "0", "1", ... in order, trimmed, with one space between
            // them, and stops at the first missing index: attributes 0="a.com" and 1="b.com" give
            // "a.com b.com".
            while (true)
            {
              strAttr = DOMUtil.getNamedAttr(LISTNode, Integer.toString(indx));
              if (null != strAttr)
              {
                String strTmp = strAttr.trim();
                if (strTmp.length() > 0)
                {
                  if (indx > 0)
                  {
                    strTemp = strTemp + " ";
                  }
                  strTemp = strTemp + strTmp;
                }
                indx++;
              }
              else
              {
                break;
              }
            }

            // A DEFAULT entry stores the joined text in m_strRCHSDefault rather than in a field,
            // since its field slot is null.
            if (tokens[1].equalsIgnoreCase(DEFAULT))
            {
              m_strRCHSDefault = strTemp;
            }
            else
            {
              m_RCHSFields[i].setText(strTemp);
            }
          }
        }
      }
    }

    if (null != m_TXTAFields)
    {
      for (int i = 0; i < m_TXTAFields.length; i++)
      {
        // get field from Node
        String strTemp = DOMUtil.getNamedAttr(getEditNode(), m_TXTAFieldNames[i]);
        if ((null != strTemp) && (null != m_TXTAFields[i]))
        {
          m_TXTAFields[i].setText(strTemp);
        }
      }
    }

    if (null != m_Lists)
    {
      for (int i = 0; i < m_Lists.length; i++)
      {
        // Each list loads from the List element named like it; the true flag selects the load
        // direction of DoDataExchange.
        LISTNode = DOMUtil.locateNodeByAttribute(getEditNode(), ELMT_LIST, ATTR_NAME, m_LISTFieldNames[i]);
        m_Lists[i].DoDataExchange(true, LISTNode);
      }
    }

    // Runs last so that the inherit state can disable the controls just filled.
    loadGlobalState();
  }

  /**
   * Writes every bound control back to the edit node and commits it; returns false, without
   * committing, as soon as a text or routing char field fails verification.
   */
  protected boolean saveAndValidate()
  {
    Node LISTNode = null;

    if (null != m_CHBXFields)
    {
      for (int i = 0; i < m_CHBXFields.length; i++)
      {
        // set field in the Node from dialog button value
        if (null != m_CHBXFields[i])
        {
          // Checkboxes are stored as "1" or "0", the form loadData reads back.
          DOMUtil.setAttrFromNode(getEditNode(), m_CHBXFieldNames[i], (m_CHBXFields[i].isSelected()) ? ("1") : ("0"));
        }
      }
    }

    if (null != m_CMBXFields)
    {
      for (int i = 0; i < m_CMBXFields.length; i++)
      {
        // set field in the Node from combobox value
        if (null != m_CMBXFields[i])
        {
          // find value in field 'values' attribute
          String strTemp = (String) m_CMBXFields[i].getClientProperty("values");
          if (null != strTemp)
          {
            String tokens[] = strTemp.split(",");
            if (null != tokens)
            {
              int idx = m_CMBXFields[i].getSelectedIndex();
              // Stores the "values" token at the selected index; with no selection or an index
              // past the list, the attribute is left unchanged.
              if ((idx >= 0) && (idx < tokens.length))
              {
                DOMUtil.setAttrFromNode(getEditNode(), m_CMBXFieldNames[i], tokens[idx]);
              }
            }
          }
        }
      }
    }

    if (null != m_RADBFields)
    {
      for (int i = 0; i < m_RADBFields.length; i++)
      {
        if (null == m_RADBFields[i])
        {
          continue;
        }
        // get field Name from field client properties
        String strValue = (String) m_RADBFields[i].getClientProperty(CP_FIELDNAME);
        // get the onstatevalue from field client properties
        String strOn = (String) m_RADBFields[i].getClientProperty("onstate");

        // Only the selected button of a group writes its onstate value, so the attribute keeps one
        // value per group.
        if (m_RADBFields[i].isSelected())
        {
          // set Node value with strOn
          DOMUtil.setAttrFromNode(getEditNode(), strValue, strOn);
        }
      }
    }

    if (null != m_TXTFFields)
    {
      // All text fields are verified before any is written; checkbox, combo and radio values are
      // already on the edit node when a failure returns false.
      String strTextFieldBuffers[] = new String[m_TXTFFields.length];
      // validate text fields
      for (int i = 0; i < m_TXTFFields.length; i++)
      {
        // set field in the Node from text value
        if (null != m_TXTFFields[i])
        {
          // Text is read through the verifier before it is checked, and the buffered text is what
          // gets saved.
          strTextFieldBuffers[i] = WSInputVerifier.getText(m_TXTFFields[i]);
          // verify data
          if (!WSInputVerifier.isValid(m_TXTFFields[i]))
          {
            return false;
          }
        }
      }
      // Values are good, save'em
      for (int i = 0; i < m_TXTFFields.length; i++)
      {
        // set field in the Node from text value
        if (null != m_TXTFFields[i])
        {
          // setValue uses the same xpath or attribute source that getValue read from.
          setValue(m_TXTFFields[i], m_TXTFFieldNames[i], strTextFieldBuffers[i]);
        }
      }
    }

    if (null != m_RCHSFields)
    {
      // Same verify-then-write pass as for text fields, for the routing char fields.
      String strTextFieldBuffers[] = new String[m_RCHSFields.length];
      // validate text fields
      for (int i = 0; i < m_RCHSFields.length; i++)
      {
        // set field in the Node from text value
        if (null != m_RCHSFields[i])
        {
          strTextFieldBuffers[i] = WSInputVerifier.getText(m_RCHSFields[i]);
          // verify data
          if (!WSInputVerifier.isValid(m_RCHSFields[i]))
          {
            return false;
          }
        }
      }

      // Values are verified, save'em
      // RCHS is somewhat of a TXTF field (text fields embedded in a dialog).
      for (int i = 0; i < m_RCHSFields.length; i++)
      {
        // set field in the Node from text value
        if (null != m_RCHSFields[i])
        {
          String tokens[] = m_RCHSFieldNames[i].split(",");
          // should be 2 tokens separated by comma, field name and permit (or deny)
          if (tokens.length == 2)
          {
            LISTNode = WSXmlUtils.selectSingleNode(getEditNode(), ELMT_LIST + "[@" + ATTR_NAME + "='" + tokens[0] + "']");
            // The List's children are cleared, then the text is split on single spaces and each
            // token is written as an attribute named by its position: "a.com b.com" becomes
            // 0="a.com" and 1="b.com", the form loadData joins again.
            if ((null != LISTNode) && (null != strTextFieldBuffers[i]))
            {
              Element LISTElement = (Element) LISTNode;
              // remove all children of RCH List
              WSXmlUtils.RemoveChildren(LISTElement);
              String tokens2[] = strTextFieldBuffers[i].split(" ");
              for (int index = 0; index < tokens2.length; index++)
              {
                // add a new child
                DOMUtil.setAttrFromNode((Element) LISTNode, Integer.toString(index), tokens2[index]);
              }
            }
          }
        }
      }
    }

    if (null != m_TXTAFields)
    {
      // Text areas are saved without any verification and write to plain attributes only.
      String strTextAreaBuffers[] = new String[m_TXTAFields.length];
      for (int i = 0; i < m_TXTAFields.length; i++)
      {
        // get field contents from dialog
        strTextAreaBuffers[i] = WSInputVerifier.getText(m_TXTAFields[i]);
        // set Node value
        DOMUtil.setAttrFromNode(getEditNode(), m_TXTAFieldNames[i], strTextAreaBuffers[i]);
      }
    }

    if (null != m_Lists)
    {
      for (int i = 0; i < m_Lists.length; i++)
      {
        LISTNode = DOMUtil.locateNodeByAttribute(getEditNode(), ELMT_LIST, ATTR_NAME, m_LISTFieldNames[i]);
        // The false flag selects the save direction of the same exchange used when loading.
        m_Lists[i].DoDataExchange(false, LISTNode);
      }
    }

    // Commits only after every section above has written its values.
    saveEditedNode();

    return true;
  }

  /**
   * Builds the alert text for the Attr element named attrName: its ID names the default body, and
   * its header and footer attributes name other Attr entries. Returns null when no such Attr
   * exists.
   */
  public AlertTextBuffer getAlertText(String attrName)
  {
    AlertTextBuffer ab = null;
    boolean UseDefault = false;

    Locale serverLocale = getSettings().getApplicationHelper().getServerLocale();

    WSAlertsXml alertsXml = new WSAlertsXml(getSettings().getLocale(), serverLocale);

    // Takes the first Attr child of the edit node whose name attribute matches.
    Element parentElement = (Element) WSXmlUtils.selectSingleNode(getEditNode(), "Attr[@name='" + attrName + "']");
    if (null != parentElement)
    {
      String body = parentElement.getAttribute(ATTR_ID);
      String headerName = parentElement.getAttribute(ATTR_HEADER);
      String footerName = parentElement.getAttribute(ATTR_FOOTER);
      String header = "";
      String footer = "";

      // The default body always comes from the alerts XML for the current and server locales.
      String bodyDefault = alertsXml.getAlertBody(body);

      if (headerName.length() > 0)
      {
        // A header name is looked up as another Attr entry and its value attribute read; an empty
        // or null result falls back to the default text for that name just below.
        header = WSXmlUtils.getValueFromXPath((Element) getEditNode(), "Attr[@name='" + headerName + "']/@" + ATTR_VALUE);
      }
      if (footerName.length() > 0)
      {
        footer = WSXmlUtils.getValueFromXPath((Element) getEditNode(), "Attr[@name='" + footerName + "']/@" + ATTR_VALUE);
      }
      if ((null == header) || (header.length() == 0))
      {
        if (headerName.length() > 0)
        {
          header = alertsXml.getAlertBody(headerName);
        }
      }
      if ((null == footer) || (footer.length() == 0))
      {
        if (footerName.length() > 0)
        {
          footer = alertsXml.getAlertBody(footerName);
        }
      }
      // An empty custom body is replaced by the default one, with the flag set so the buffer knows
      // the default is shown.
      String bodyCustom = parentElement.getAttribute(ATTR_VALUE);
      if ((null == bodyCustom) || (bodyCustom.equals("")))
      {
        bodyCustom = bodyDefault;
        UseDefault = true;
      }

      ab = new AlertTextBuffer(bodyCustom, bodyDefault, UseDefault, header, footer, getSettings().getLocale(), serverLocale);
    }

    return ab;
  }

  /**
   * Like getAlertText, but header and footer come from the content policy's statement and not from
   * Attr entries. Returns null when the Attr or that statement is not found.
   */
  public AlertTextBuffer getSmtpAlertText(String attrName)
  {
    AlertTextBuffer ab = null;
    boolean UseDefault = false;

    Locale serverLocale = getSettings().getApplicationHelper().getServerLocale();

    WSAlertsXml alertsXml = new WSAlertsXml(getSettings().getLocale(), serverLocale);

    Element parentElement = (Element) WSXmlUtils.selectSingleNode(getEditNode(), "Attr[@name='" + attrName + "']");
    // The policy type is taken as the grandparent of the settings' DOM node.
    Element policyType = (Element) getSettings().getDOMNode().getParentNode().getParentNode();
    if (null != policyType)
    {
      String type = policyType.getAttribute(ATTR_ID);
      Node policyElement = null;

      // An ID containing "_in" selects the content_in policy statement; any other ID selects
      // content_out.
      if (type.indexOf("_in") >= 0)
      {
        policyElement = WSXmlUtils.selectSingleNode(getEditNode().getOwnerDocument().getDocumentElement(), "//Policy[@ID='content_in']/PolicyStatement");
      }
      else
      {
        policyElement = WSXmlUtils.selectSingleNode(getEditNode().getOwnerDocument().getDocumentElement(), "//Policy[@ID='content_out']/PolicyStatement");
      }

      if ((null != parentElement) && (null != policyElement))
      {
        String body = parentElement.getAttribute(ATTR_ID);
        String header = "";
        String footer = "";

        String bodyDefault = alertsXml.getAlertBody(body);

        header = PoliciesXML.getAlertHeader(policyElement, getSettings().getLocale(), serverLocale);
        footer = PoliciesXML.getAlertFooter(policyElement, getSettings().getLocale(), serverLocale);

        // Same fallback as getAlertText: an empty custom body is replaced by the default and
        // flagged.
        String bodyCustom = parentElement.getAttribute(ATTR_VALUE);
        if ((null == bodyCustom) || (bodyCustom.equals("")))
        {
          bodyCustom = bodyDefault;
          UseDefault = true;
        }

        ab = new AlertTextBuffer(bodyCustom, bodyDefault, UseDefault, header, footer, getSettings().getLocale(), serverLocale);
      }
    }
    return ab;
  }

  /**
   * Opens the alert editor modally on the given buffer; a null buffer, as the getters return when
   * nothing matches, opens nothing.
   */
  public void displayAlertEditor(AlertTextBuffer ab)
  {
    if (null != ab)
    {
      // The editor gets this dialog as owner, the settings locale and the shared policy images.
      AlertEditorDialog ael = new AlertEditorDialog(this, ab, "PP", getSettings().getLocale(), WSPolicyConfig.getImages());

      ael.setModal(true);
      ael.show();
    }
  }

  /**
   * Hides the Inherit checkbox only; its selection state still governs OK and the panel enabling.
   */
  protected void hideUseGlobalButton()
  {
    m_InheritCheckBox.setVisible(false);
  }

  protected void setupKeyMappingsToActions()
  {
    // Escape, on key release anywhere inside the container, sends the "CANCEL" command to
    // actionPerformed, so it closes the dialog like the Cancel button.
    JComponent c = (JComponent) m_Container.getContainer();
    // ESCAPE
    c.registerKeyboardAction(this, "CANCEL", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
  }

  /**
   * Reports a cancelled result and closes without writing to the edit node.
   */
  protected void handleCANCEL()
  {
    okPressed(false);
    dispose();
  }

  /**
   * Closes the dialog only on success; a failed verification leaves it open with the user's input.
   */
  protected void handleOK()
  {
    // With Inherit cleared the local values are saved; with it selected nothing is saved and the
    // settings are pointed at the global reference instead.
    if (!m_InheritCheckBox.isSelected())
    {
      if (saveAndValidate())
      {
        okPressed(true);
        dispose();
      }
    }
    else
    {
      super.setToGlobalRef();
      okPressed(true);
      dispose();
    }
  }

  /**
   * Listen for User interaction events
   */
  public void actionPerformed(ActionEvent evtAction)
  {
    // Commands are compared one by one, not as an if-else chain, and each matches only its own
    // string.
    String strCommand = evtAction.getActionCommand();
    if ("ADVANCED".equals(strCommand))
    {
      // The button text always names the view a click would switch to, so it reads BASIC while the
      // advanced view is shown.
      m_bAdvancedView = !m_bAdvancedView;
      if (m_bAdvancedView)
      {
        m_ButtonAdvanced.setText(m_Settings.loadString("BASIC"));
      }
      else
      {
        m_ButtonAdvanced.setText(m_Settings.loadString("ADVANCED"));
      }
      if (m_iSpecialAdvancedPanel >= 0)
      {
        if (m_bAdvancedView)
        {
          // The special panel appears only when Ctrl is held on the click that enters the advanced
          // view, and is hidden each time the view returns to basic.
          if (((evtAction.getModifiers() & ActionEvent.CTRL_MASK) > 0))
          {
            m_Contents[m_iSpecialAdvancedPanel].setVisible(true);
          }
        }
        else
        {
          m_Contents[m_iSpecialAdvancedPanel].setVisible(false);
        }
      }
      if (m_iAdvancedPanel >= 0)
      {
        m_Contents[m_iAdvancedPanel].setVisible(m_bAdvancedView);
      }
      // The layout is redone and the window resized after panels appear or disappear.
      doLayout();
      pack();
    }
    // Enables the content panels when Inherit is cleared and disables them when it is selected,
    // the same rule as loadGlobalState.
    if ("INHERIT".equals(strCommand))
    {
      for (int i = 0; i < m_Contents.length; i++)
      {
        if (null != m_Contents[i])
        {
          enableControls(m_Contents[i], (!m_InheritCheckBox.isSelected()));
        }
      }
    }
    if ("OK".equals(strCommand))
    {
      handleOK();
    }
    if ("CANCEL".equals(strCommand))
    {
      handleCANCEL();
    }
    if ("HELP".equals(strCommand))
    {
      // The settings name that chose the layout also serves as the help topic.
      m_Settings.getApplicationHelper().doHelp(m_Settings.getSettingsName());
    }
  }
}
