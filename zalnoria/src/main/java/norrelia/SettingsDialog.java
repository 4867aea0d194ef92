/*
 * A settings dialog that edits one settings DOM node: a flag for not scanning headers, and a
 * sorted list of lowercase content-type exclusions, each with its own enabled check box. loadData
 * copies the node's attribute and FormatSubSettings children into m_exclusionData, which backs
 * m_exclusionList. Add, Edit and Delete change only that vector until OK. On OK, either the
 * settings switch to the global reference or saveAndValidate rebuilds the node's children from the
 * vector. The use-global check box turns every editing control on or off through enableControls.
 */
package norrelia;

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
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import lanrafen.CheckBoxList;
import lanrafen.DOMUtil;
import lanrafen.EServicesCheckBox;
import lanrafen.ShortcutResourceBundle;
import lanrafen.settings.AbstractSettings;
import lanrafen.settings.AbstractSettingsDialog;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SettingsDialog
      extends AbstractSettingsDialog
      implements ActionListener {

   /**
    * The steps run in a fixed order: jbInit builds and wires the components, extraInit runs, pack
    * sizes the window, and only then is fixPanelHeight applied to the help panel. An exception
    * from any step is printed and construction goes on with a partly built dialog.
    */
   public SettingsDialog(Frame parent, String title, boolean bModal, ResourceBundle bun, AbstractSettings settings) {
      super(parent, title, bModal, settings);
      // The bundle passed in replaces the default one from the field initializer. This cast sits
      // outside the try, so any bundle that is not a ShortcutResourceBundle makes the constructor
      // throw ClassCastException.
      m_res = (ShortcutResourceBundle) bun;
      try {
         jbInit();
         extraInit();
         pack();
         fixPanelHeight(helpPanel);
      }
      catch(Exception ex) {
         ex.printStackTrace();
      }
   }

   /**
    * The F1 keyboard action is recognised by its action command. Every button is recognised by its
    * event source. Cancel only disposes, so okPressed is never called and the node keeps its last
    * saved state.
    */
   public void actionPerformed(ActionEvent cmd) {
      if(cmd.getActionCommand().compareTo(KEYPRESS_HELP) == 0)
         helpButton_actionPerformed();

      else if(cmd.getSource() == m_okButton)
         okButton_actionPerformed();

      else if(cmd.getSource() == m_cancelButton)
         dispose();

      else if(cmd.getSource() == m_addButton)
         addExclusion();                           /*Add exclusion to list*/

      else if(cmd.getSource() == m_editButton)
         editExclusion();                          /*Edit exclusion*/

      else if(cmd.getSource() == m_deleteButton)
         deleteExclusion();                        /*remove exclusion from list*/
   }

   /**
    * With use-global checked, the edits in the dialog are not written; the settings just point at
    * the global reference. In both branches okPressed(true) comes before dispose.
    */
   void okButton_actionPerformed() {
      if(m_checkGlobal.isSelected()) {
         super.setToGlobalRef();
      }
      else {
         saveAndValidate();
      }
      okPressed(true);
      dispose();
   }  //okButton_actionPerformed

   void addExclusion() {
      doExclusionDialog(m_res.getFilteredString("AddExclusionTitle"),
         m_res.getFilteredString("AddExclusionLabel"), "", true);
   }

   void editExclusion() {
      // A selected row is required here, because get(-1) would throw. updateButtons keeps the Edit
      // button disabled while nothing is selected.
      int index = m_exclusionList.getSelectedIndex();
      EServicesCheckBox item = (EServicesCheckBox) m_exclusionData.get(index);
      doExclusionDialog(m_res.getFilteredString("EditExclusionTitle"),
         m_res.getFilteredString("AddExclusionLabel"), item.getText(), false);
   }

   /**
    * The prompt repeats until the text passes validateExclusion or the user cancels or enters
    * nothing. After a rejection, the cleaned text is shown again for correction. When the text is
    * accepted, an edit renames the selected row in place and an add appends a new row. Then the
    * whole vector is re-sorted and the changed row is selected and scrolled into view.
    */
   void doExclusionDialog(String title, String message, String initial_value, boolean new_entry) {

      Object message_array[];
      boolean valid = false;
      String new_exclusion = null;
      while(!valid) {
         new_exclusion = (String) JOptionPane.showInputDialog(this, message, title,
            JOptionPane.PLAIN_MESSAGE, null, null, initial_value);
         // Text that is only spaces is not empty here. For example, "   " trims to "", passes
         // validation because it has no characters to reject (unless a row "" already exists), and
         // is then dropped by the check below, so nothing is added.
         if(new_exclusion != null && !new_exclusion.equals("")) {
            new_exclusion = new_exclusion.trim();
            new_exclusion = new_exclusion.toLowerCase();
            // a rejected entry is offered again for correction
            initial_value = new_exclusion;
            // A new entry passes -1, so every existing row counts when checking for duplicates. An
            // edit skips its own row, so saving an unchanged name is accepted.
            valid = validateExclusion(new_exclusion, new_entry ? -1 : m_exclusionList.getSelectedIndex());
         }
         else {
            valid = true; // nothing entered
            new_exclusion = null;
         }
      }
      // valid is always true once the loop ends, so only the null or empty test decides whether
      // the list changes.
      if(valid && null != new_exclusion && !new_exclusion.equals("")) {
         int index = -1;
         EServicesCheckBox item = null;
         if(!new_entry) {
            index = m_exclusionList.getSelectedIndex();
            item = (EServicesCheckBox) m_exclusionData.get(index);
         }
         else {
            item = new EServicesCheckBox();

            m_exclusionData.add(item);
         }
         item.setText(new_exclusion);
         message_array = m_exclusionData.toArray();
         // Arrays.sort uses the natural ordering of the elements, so EServicesCheckBox must be
         // Comparable. binarySearch then finds the row's new position in the same sorted array; a
         // negative result leaves the selection unchanged.
         Arrays.sort(message_array);
         index = Arrays.binarySearch(message_array, item);
         // The sorted rows go into a fresh Vector that becomes both the field and the list's data,
         // so the display order and the later save order stay the same.
         m_exclusionData = new Vector<>();
         for(int i = 0; i < message_array.length; i++) {
            m_exclusionData.add(message_array[i]);
         }
         m_exclusionList.setListData(m_exclusionData);
         if(index >= 0) {
            m_exclusionList.setSelectedIndex(index);
            m_exclusionList.ensureIndexIsVisible(index);
         }
      }
      // This runs whether or not anything changed, so Edit and Delete match the current selection.
      updateButtons();
   }

   /**
    * Input arrives already trimmed and lowercased. Examples: "text/html" passes, while
    * "image/svg+xml" fails at '+' and "application/x-7z" fails at '7'. Duplicates are found by
    * exact text match. Each failure shows a warning and returns false, which makes the caller
    * prompt again.
    */
   boolean validateExclusion(String new_exclusion, int edited_index) {
      // only lowercase letters, '/' and '-' are allowed
      for(int i = 0; i < new_exclusion.length(); i++) {
         if((new_exclusion.charAt(i) < 'a' || new_exclusion.charAt(i) > 'z')
            && new_exclusion.charAt(i) != '-'
            && new_exclusion.charAt(i) != '/') {
            JOptionPane.showMessageDialog(this, m_res.getString("InvalidCharacter"),
               m_res.getString("InvalidExclusion"), JOptionPane.WARNING_MESSAGE);
            return false;
         }
      }
      for(int i = 0; i < m_exclusionData.size(); i++) {
         if(i != edited_index && new_exclusion.equals(((EServicesCheckBox) m_exclusionData.get(i)).getText())) {
            JOptionPane.showMessageDialog(this, m_res.getString("TypeAlreadyExcluded"),
               m_res.getString("InvalidExclusion"), JOptionPane.WARNING_MESSAGE);
            return false;
         }
      }
      return true;
   }

   void deleteExclusion() {
      int index = m_exclusionList.getSelectedIndex();
      // Nothing is removed when no row is selected.
      if(index < 0)
         return;
      m_exclusionData.remove(index);
      m_exclusionList.setListData(m_exclusionData);
   }

   void updateButtons() {
      int index = m_exclusionList.getSelectedIndex();
      // Edit and Delete need both a selection and an enabled list. Add is left alone here, so it
      // follows only enableControls.
      boolean disable = (index == -1 || !m_exclusionList.isEnabled()) ? true : false;

      m_deleteButton.setEnabled(!disable);
      m_editButton.setEnabled(!disable);
   }

   /*
   *  Override AbstractSettingsDialog.loadData() method to display data.
   */
   protected void loadData() {
      // Only the value "1" checks the header box. Any other value, or a missing attribute, leaves
      // it unchecked.
      String subSettingAttr = DOMUtil.getNamedAttr(getEditNode(), XMLStrings.DONT_AV_HEADERS);

      if(null != subSettingAttr)
         m_notAVScanHeaders.setSelected(subSettingAttr.equals("1"));
      else
         m_notAVScanHeaders.setSelected(false);

      NodeList children = getEditNode().getChildNodes();
      // Each FormatSubSettings child becomes one row: its text comes from the Content-Type
      // attribute, and it is checked only when Enabled is "1". Rows are appended to
      // m_exclusionData without clearing it first.
      for(int i = 0; i < children.getLength(); i++) {
         Node n = children.item(i);
         if(n.getNodeName().equals(XMLStrings.FORMAT_SUB_SETTINGS)) {
            EServicesCheckBox exclusionRow = new EServicesCheckBox();
            exclusionRow.setText(DOMUtil.getNamedAttr(n, XMLStrings.CONTENT_TYPE));
            exclusionRow.setSelected(DOMUtil.getNamedAttr(n, XMLStrings.ENABLED_SUB_SETTING).equals("1"));
            m_exclusionData.add(exclusionRow);
         }
      }
      m_exclusionList.setListData(m_exclusionData);
      // This comes last so that enableControls also reaches the rows just created.
      loadGlobalState();
   }

   protected void saveAndValidate() {
      // delete all the old 'FormatSubSettings' children
      Vector oldChildren = new Vector();

      // Matching children are collected first and removed afterwards. Removing a node during this
      // walk would detach it, and its getNextSibling would then end the loop early.
      for(Node n = getEditNode().getFirstChild(); null != n; n = n.getNextSibling()) {
         if(n.getNodeName().equals(XMLStrings.FORMAT_SUB_SETTINGS)) {
            oldChildren.add(n);
         }
      }

      for(int i = 0; i < oldChildren.size(); i++) {
         getEditNode().removeChild((Node) oldChildren.get(i));
      }
      m_valid = true;
      String strippingAttrName = XMLStrings.DONT_AV_HEADERS;
      String strippingAttrVal = "0";
      if(m_notAVScanHeaders.isSelected())
         strippingAttrVal = "1";

      // DontAVHeaders is always written, as "1" or "0".
      DOMUtil.setAttrFromNode(getEditNode(), strippingAttrName, strippingAttrVal);

      // Each row, in list order, becomes one element. For example, a checked row "text/html" is
      // written as FormatSubSettings name="content-exclude" containing Attr name="Content-Type"
      // value="text/html" and Attr name="Enabled" value="1".
      for(int i = 0; i < m_exclusionData.size(); i++) {
         EServicesCheckBox exclusionRow = (EServicesCheckBox) m_exclusionData.get(i);
         String contentVal = exclusionRow.getText();
         String enabledVal = "0";
         if(exclusionRow.isSelected())
            enabledVal = "1";
         Document doc = getEditNode().getOwnerDocument();
         Element e = doc.createElement(XMLStrings.FORMAT_SUB_SETTINGS);
         e.setAttribute("name", XMLStrings.VAL_CONTENT_EXCLUDE);

         Element sub = doc.createElement(XMLStrings.ATTR);
         sub.setAttribute("name", XMLStrings.CONTENT_TYPE);
         sub.setAttribute("value", contentVal);
         e.appendChild(sub);

         sub = doc.createElement(XMLStrings.ATTR);
         sub.setAttribute("name", XMLStrings.ENABLED_SUB_SETTING);
         sub.setAttribute("value", enabledVal);
         e.appendChild(sub);

         getEditNode().appendChild(e);
      }
      // The node is rebuilt in full before saveEditedNode is called.
      saveEditedNode();
   }

   /**
   Enable or disable all of the scanning UI controls, including each item
   of m_exclusionData one at a time.
   */
   void enableControls(boolean bEnable) {
      m_addButton.setEnabled(bEnable);
      m_deleteButton.setEnabled(bEnable);
      m_editButton.setEnabled(bEnable);
      m_exclusionList.setEnabled(bEnable);
      for(int i = 0; i < m_exclusionData.size(); i++) {
         ((EServicesCheckBox) m_exclusionData.get(i)).setEnabled(bEnable);
      }
      m_notAVScanHeaders.setEnabled(bEnable);
      m_notCleanPostRequest.setEnabled(bEnable);
      // updateButtons runs after the loop and narrows Edit and Delete again. When enabling, they
      // stay on only if a row is selected. When disabling, the disabled list keeps them off.
      updateButtons();
   }

   /** Hides the use-global check box.*/
   protected void hideUseGlobalButton() {
      m_checkGlobal.setVisible(false);
   }

   void helpButton_actionPerformed() {
      IApplicationHelper ApplicationHelper = getSettings().getApplicationHelper();
      // Help opens only when the settings supply an application helper; the topic is fixed.
      if(null != ApplicationHelper)
         ApplicationHelper.doHelp("POLICYSTATEMENT/HTTPSETTINGS");
   }

   void loadGlobalState() {
      // The check box mirrors whether the settings are a global reference, and the editing
      // controls are enabled only when it is clear. The label is the localized prefix followed
      // directly by the global name, with no separator added here.
      if(getSettings().isGlobalReference())
         m_checkGlobal.setSelected(true);
      else
         m_checkGlobal.setSelected(false);
      enableControls(!m_checkGlobal.isSelected());
      m_checkGlobal.setText(m_res.getFilteredString("use_Global") + getSettings().getGlobalName());
      m_checkGlobal.setMnemonic(m_res.getMneumonic("use_Global"));
   }

   void checkGlobal_actionPerformed() {
      // Toggling only enables or disables the controls. The box's state is read again on OK to
      // choose between the global reference and saving.
      enableControls(!m_checkGlobal.isSelected());
   }

   private void jbInit()
         throws Exception {
      setTitle(m_res.getFilteredString("SettingsName"));
      // The dialog's own help button is shown only when getPolicyLevelHelp is false.
      m_helpButton.setVisible(!AbstractSettings.getPolicyLevelHelp());
      //This is how to set up a button with an image for a help button
      m_helpButton.setBorder(BorderFactory.createLineBorder(Color.black));
      m_helpButton.setPreferredSize(new Dimension(24, 24));
      m_helpButton.setRequestFocusEnabled(false);

      m_helpButton.setDefaultCapable(false);
      m_helpButton.setBorderPainted(false);
      m_helpButton.setFocusPainted(false);
      m_helpButton.setIcon(getHelpIcon());

      m_helpButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            helpButton_actionPerformed();
         }

      });
      helpPanel.setLayout(new BorderLayout());

      // The use-global check box sits on the left of the top strip and the icon-only help button
      // on the right.
      helpPanel.add(m_checkGlobal, BorderLayout.WEST);
      helpPanel.add(m_helpButton, BorderLayout.EAST);
      m_checkGlobal.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            checkGlobal_actionPerformed();
         }

      });
      mainUpperPanel.setLayout(new BorderLayout());
      mainUpperPanel.setBorder(BorderFactory.createEtchedBorder());

      JLabel scanningOptionsLabel = new JLabel(m_res.getFilteredString("ScanningOptionsLabel"));

      scanningOptionsLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      m_notCleanPostRequest.setText(m_res.getFilteredString("NotCleanPostRequest"));
      m_notAVScanHeaders.setText(m_res.getFilteredString("NotAVScanHeaders"));
      mainUpperPanel.add(scanningOptionsLabel, java.awt.BorderLayout.NORTH);
      mainUpperPanel.add(m_notCleanPostRequest, java.awt.BorderLayout.CENTER);
      mainUpperPanel.add(m_notAVScanHeaders, java.awt.BorderLayout.CENTER);

      mainLowerPanel.setLayout(new BorderLayout());
      mainLowerPanel.setBorder(BorderFactory.createEtchedBorder());

      JLabel exclusionLabel = new JLabel(m_res.getFilteredString("ExclusionLabel"));

      exclusionLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      // Every selection change re-evaluates Edit and Delete.
      m_exclusionList.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
         public void valueChanged(ListSelectionEvent lse) {
            updateButtons();
         }

      });
      exclusionListPanel.setPreferredSize(new Dimension(250, 160));
      exclusionListPanel.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      exclusionListPanel.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      exclusionListPanel.getViewport().add(m_exclusionList, null);
      m_exclusionList.setVisibleRowCount(8);

      m_addButton.setText(m_res.getFilteredString("AddButton"));
      m_addButton.setPreferredSize(new Dimension(100, 25));
      m_addButton.addActionListener(this);

      m_editButton.setText(m_res.getFilteredString("EditButton"));
      m_editButton.setPreferredSize(new Dimension(100, 25));
      m_editButton.addActionListener(this);

      m_deleteButton.setText(m_res.getFilteredString("DeleteButton"));
      m_deleteButton.setPreferredSize(new Dimension(100, 25));
      m_deleteButton.addActionListener(this);

      buttonsPanel.setLayout(new GridBagLayout());

      GridBagConstraints c = new GridBagConstraints();
      // All three buttons share column 1. The skipped rows 2 and 4 hold no components, so
      // GridBagLayout gives them no height, and the gaps come only from the 5-pixel insets.
      c.gridx = 1;
      c.gridy = 1;
      c.insets = new Insets(5, 5, 5, 5);
      buttonsPanel.add(m_addButton, c);
      c.gridy = 3;
      buttonsPanel.add(m_editButton, c);
      c.gridy = 5;
      buttonsPanel.add(m_deleteButton, c);

      mainLowerPanel.add(exclusionLabel, java.awt.BorderLayout.NORTH);
      mainLowerPanel.add(exclusionListPanel, java.awt.BorderLayout.CENTER);
      mainLowerPanel.add(buttonsPanel, java.awt.BorderLayout.EAST);

      mainPanel.setLayout(new BorderLayout());
      // The final true makes the stroke fire on key release. F1 anywhere inside mainPanel sends
      // KEYPRESS_HELP to actionPerformed.
      mainPanel.registerKeyboardAction(this, KEYPRESS_HELP, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
      mainPanel.add(mainUpperPanel, java.awt.BorderLayout.NORTH);

      mainPanel.add(mainLowerPanel, java.awt.BorderLayout.CENTER);
      m_okButton.setText(m_res.getFilteredString("Ok"));
      m_okButton.addActionListener(this);
      m_cancelButton.setText(m_res.getFilteredString("Cancel"));
      m_cancelButton.addActionListener(this);
      okPanel.setBorder(BorderFactory.createEtchedBorder());
      okPanel.add(m_okButton);
      okPanel.add(m_cancelButton);
      contentPanel.setLayout(new BorderLayout());
      contentPanel.add(helpPanel, java.awt.BorderLayout.NORTH);
      contentPanel.add(mainPanel, java.awt.BorderLayout.CENTER);
      contentPanel.add(okPanel, java.awt.BorderLayout.SOUTH);
      getContentPane().add(contentPanel);

      // Pressing Enter triggers OK.
      getRootPane().setDefaultButton(m_okButton);
   }

   // Member Variables
   ShortcutResourceBundle m_res = (ShortcutResourceBundle)
         ResourceBundle.getBundle("norrelia.Res_en");

   ////////////////////////////////////////////////////////////////////////////
   // Member Fields
   ////////////////////////////////////////////////////////////////////////////

   static final String KEYPRESS_HELP = "Help_Key";

   JPanel contentPanel = new JPanel();
   JPanel helpPanel = new JPanel();
   JPanel mainPanel = new JPanel();
   JPanel okPanel = new JPanel();

   JPanel mainUpperPanel = new JPanel();
   JPanel mainLowerPanel = new JPanel();

   JScrollPane exclusionListPanel = new JScrollPane();
   JPanel buttonsPanel = new JPanel();

   // UI elements
   JCheckBox m_checkGlobal = new JCheckBox();
   boolean m_valid = true;
   JButton m_helpButton = new JButton();
   JCheckBox m_notCleanPostRequest = new JCheckBox();
   JCheckBox m_notAVScanHeaders = new JCheckBox();
   CheckBoxList m_exclusionList = new CheckBoxList();
   /**
    * Holds the EServicesCheckBox rows shown by m_exclusionList. Their order is both the display
    * order and the order written to the node, and add or edit replaces the vector with a newly
    * sorted one.
    */
   Vector m_exclusionData = new Vector();
   JButton m_addButton = new JButton();
   JButton m_editButton = new JButton();
   JButton m_deleteButton = new JButton();
   JButton m_okButton = new JButton();
   JButton m_cancelButton = new JButton();

   Node m_newEditNode = null;
}
