/*
 * Edits one file filter rule in a modal dialog: a rule name, an action chosen through an
 * ActionPickerDialog, and three optional criteria, which are filename patterns, file formats
 * grouped by FormatGroups, and a size bound with less-than or greater-than. The constructor builds
 * the widgets in jbInit and then loads the rule's values through initialiseData. UI handlers
 * change working data held in fields (m_filenameData, the FormatObject rows, m_accurateFileSize)
 * and call updateOKButton so OK follows isSectionEnabled. On OK, updateRule copies the controls
 * into the rule and doApplicationValidation sends a summary to the settings' application helper.
 * Only after both succeed is the rule added to the parent's rule set or marked updated. Formats
 * already listed in the rule set's protocol rule are kept out of the choices.
 */
package allaria;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import lanrafen.ActionPickerDialog;
import lanrafen.CSEDialog;
import lanrafen.CheckBoxList;
import lanrafen.CloseOnEscape;
import lanrafen.DOMUtil;
import lanrafen.EServicesCheckBox;
import lanrafen.FloatNumberField;
import lanrafen.ShortcutResourceBundle;
import lanrafen.settings.AbstractSettings;

import org.w3c.dom.Node;

/**
 * Holds one FileFilterRule (m_rule) that is edited in place; the parent SettingsDialog supplies
 * the settings, the resource bundle, the rule set and the protocol rule.
 */
public class FileFilterRuleDialog extends CSEDialog
{
    JPanel      topPanel                = new JPanel();
    JPanel      filenamePanel           = new JPanel();
    JPanel      fileFormatPanel         = new JPanel();

    JButton     addButton               = new JButton();
    JButton     editButton              = new JButton();
    JButton     deleteButton            = new JButton();

    JScrollPane fileFormatScrollPane    = new JScrollPane();
    JCheckBox   fileFormatCheckbox      = new JCheckBox();
    JList  fileFormatList             = new JList();

    JPanel        fileSizePanel           = new JPanel();
    JCheckBox     fileSizeCheckbox        = new JCheckBox();
    ButtonGroup   fileSizeButtonGroup     = new ButtonGroup();
    JRadioButton  lessThanRadioButton     = new JRadioButton();
    FloatNumberField fileSizeTextField        = new FloatNumberField();
    JComboBox        unitsCombo    			  = null;

    JPanel        okPanel                 = new JPanel();
    JButton       okButton                = new JButton();
    JButton       cancelButton            = new JButton();

    /**
     * Locale passed to the action picker and used when the shared format groups are first built.
     */
    Locale m_Loc=null;
    /**
     * The rule being edited; updateRule writes into it directly, before doApplicationValidation
     * runs.
     */
    FileFilterRule m_rule=null;
    SettingsDialog m_ParentDialog=null;
    /**
     * Working copy of the filename patterns, cloned from the rule in initialiseData and replaced
     * by a sorted Vector after each add or edit; it is also the data shown by filenameExtList.
     */
    Vector m_filenameData=new Vector();
    /**
     * One FormatObject per format group that isFormatGroupHidden lets through, in FormatGroups
     * order; shown in fileFormatList and indexed by that list's selected row.
     */
    Vector m_formatListData=new Vector();
    /**
     * Row whose formats the right-hand checkbox list currently shows; updateSelectionList writes
     * the ticked boxes back into this object, so formatSelection has to set it first.
     */
    FormatObject m_lastSelectedObject=null;

    /**
     * EServicesCheckBox items for the visible formats of m_lastSelectedObject, rebuilt by
     * populateFormatListBox.
     */
    Vector m_formatTypeListData=new Vector();
    /**
     * Static, so the groups are built once, by the first dialog that runs initialiseData, with
     * that dialog's locale and Korean-format setting, and every later dialog reuses them.
     */
    static FormatGroups m_formatGroups=null;

    /**
     * True when the rule arrived with an empty name; decides whether OK adds the rule to the set
     * or marks it updated.
     */
    boolean m_isNewRule=false;

    //Values correspond to indexes in the units combo box
    final static int UNIT_BYTE = 0;
    final static int UNIT_KB = 1;
    final static int UNIT_MB = 2;
    /**
     * Integer.MAX_VALUE bytes, so 2048 MB (2147483648 bytes) is one byte too large.
     */
    final static long MAXIMUM_FILE_SIZE = 2147483647;
    /**
     * Results returned by updateRule and checked in okButton_actionPerformed; 0 means no error,
     * and each code picks a resource string for the message box.
     */
    final static int ERROR_DUPLICATE_RULE_NAME = 1;
    final static int ERROR_INVALID_RULE_NAME = 2;
    final static int ERROR_FILE_SIZE_RANGE = 3;
    final static int ERROR_NO_SELECTION_MADE = 4;

    //The external representation of the file size in the selected units.
    double m_accurateFileSize = 0;
    /**
     * Unit names in the order of the UNIT_ constants; getFileSizeUnit loops over its size, so
     * these three entries also fix the largest unit.
     */
    Vector m_fileSizeUnit = new Vector();
    /**
     * Turns m_accurateFileSize into the text shown in fileSizeTextField; updateFileSizeEntry
     * compares this text with the field to tell whether the user typed a new value.
     */
    DecimalFormat m_fileSizeFormatter = new DecimalFormat();

    JPanel  ruleNamePanel = new JPanel();
    JLabel ruleNameLabel   = new JLabel();
    JTextField  ruleNameTextField   = new JTextField();
    JPanel  actionPanel = new JPanel();
    /**
     * Supplies the action panel at the top; created in the constructor before jbInit, because
     * jbInit places its panel.
     */
    ActionPickerDialog actionPicker=null;

    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    FlowLayout flowLayout2 = new FlowLayout();
    JPanel addDelButtonPanel = new JPanel();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    ShortcutResourceBundle res = null;
    JCheckBox filenameExtCheckbox = new JCheckBox();
    JList filenameExtList=new JList() ;
    JScrollPane filenameExtScrollPane = new JScrollPane();
    JPanel fileTypePanel = new JPanel();
    JPanel allNoneButtonPanel = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    JButton allButton = new JButton();
    JButton noneButton = new JButton();
    CheckBoxList fileTypeCheckBoxList = new CheckBoxList();
    JScrollPane fileTypeScrollPane = new JScrollPane();
    BorderLayout borderLayout5 = new BorderLayout();
    VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
    JPanel greaterThanPanel = new JPanel();
    JRadioButton greaterThanRadioButton = new JRadioButton();
    FlowLayout flowLayout3 = new FlowLayout();
    JPanel lessThanPanel = new JPanel();
    FlowLayout flowLayout4 = new FlowLayout();
    JPanel filenameContainerPanel = new JPanel();
    JPanel fileFormatContainerPanel = new JPanel();
    VerticalFlowLayout verticalFlowLayout4 = new VerticalFlowLayout();
    VerticalFlowLayout verticalFlowLayout5 = new VerticalFlowLayout();
    FlowLayout flowLayout5 = new FlowLayout();

    /**
     * Needs a parent whose settings return a ShortcutResourceBundle, since every label is read
     * from it. The order matters: res is read first for the unit names, the unit list must be
     * filled before jbInit builds unitsCombo from it, and actionPicker must exist before jbInit
     * adds its panel.
     */
    public FileFilterRuleDialog(SettingsDialog parent,FileFilterRule rule,Locale loc)
    {
        super(parent);
        this.res=(ShortcutResourceBundle)parent.getSettings().getRes();
        //Initialise the unit size list
        m_fileSizeUnit.add(res.getFilteredString("Bytes"));
        m_fileSizeUnit.add(res.getString("KiloBytes"));
        m_fileSizeUnit.add(res.getString("MegaBytes"));
        try
        {
            // An empty rule name marks a rule that is not yet in the set; a null name would throw
            // here and end in the RuntimeException below.
            if(rule.getName().compareTo("")==0)
                    m_isNewRule=true;
            m_Loc=loc;
            m_rule=rule;
            m_ParentDialog=parent;

            //Show at most three decimal places
            m_fileSizeFormatter.setMaximumFractionDigits(3);
            //This prevents the use of commas in the number
            m_fileSizeFormatter.setGroupingUsed(false);
            actionPicker=new ActionPickerDialog(this,"",false,parent.getSettings().getPolicyDoc(),m_Loc);
            actionPicker.setShowCleaningPanel(false);

            jbInit();
            centreDialog();

            // Escape closes the dialog, and the window monitor disposes it when it is closed from
            // the title bar.
            addKeyListener(new CloseOnEscape());
            addWindowListener(new ThisWindowMonitor(this));

            // Runs after jbInit because it fills the lists and selects a unit in unitsCombo, which
            // does not exist before jbInit. Any exception is printed and then rethrown, so no
            // partly initialised dialog is returned.
            initialiseData();
            // Sets OK from the loaded criteria; pack then sizes the window to the panels'
            // preferred sizes.
            updateOKButton();
            pack();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    /** Method to centre the dialog over the main dialog box */
    public void centreDialog()
    {
        setLocationRelativeTo(m_ParentDialog);
    }

    /**
     * Re-centres on every showing, so the dialog follows the parent if the parent has moved in
     * between.
     */
    public void show()
    {
        centreDialog();
        super.show();
    }

    /**
     * Hides and disposes the window that sent the closing event, the same two steps Cancel takes.
     */
    static class ThisWindowMonitor extends WindowAdapter
	{
		private final FileFilterRuleDialog dialog;

		ThisWindowMonitor(final FileFilterRuleDialog dialog)
		{
			this.dialog = dialog;
		}

		public void windowClosing(WindowEvent evt)
		{
			Window window = evt.getWindow();
			window.setVisible(false);
			window.dispose();
		}
	}

	/**
	 * Accepts any non-empty text whose first character is not a space or tab; trailing blanks are
	 * allowed, so "abc " passes and " abc" fails.
	 */
	private boolean isValidRuleName()
	{
		String s = ruleNameTextField.getText();
		if(s == null || s.compareTo("") == 0)
			return false;
		if(s.charAt(0) == ' ' || s.charAt(0) == '\t')
			return false;
		else
			return true;
	}

    /**
     * Builds the key/value table that the application helper checks under "FILE_FILTER_ASSIGN" and
     * returns its verdict. It reads m_rule, so updateRule must run first to copy the dialog's
     * values into the rule.
     */
    public boolean doApplicationValidation()
    {
        Hashtable ht = new Hashtable();
        AbstractSettings abstractsettings = m_ParentDialog.getSettings();
        // The policy name is the name attribute two levels above the settings node; when global
        // settings are edited it becomes "policy:identity", so policy "P" and identity "I" give
        // "P:I".
        String policy_name = DOMUtil.getAttr(abstractsettings.getDOMNode().getParentNode().getParentNode(), "name");
        if(abstractsettings.isEditingGlobal())
        {
            Node n = DOMUtil.getNode(abstractsettings.getDOMNode().getParentNode(), "Identity");
            policy_name = (new StringBuffer()).append(policy_name).append(":").append(DOMUtil.getAttr(n, "name")).toString();
        }
        ht.put("POLICY_NAME", policy_name);
        ht.put("DEFAULT_RULE", "FALSE");
        ht.put("RULE_NAME", m_rule.getName());
        ht.put("ACTION_NAME", m_rule.getAction());

        // Entries are joined with no separator, so formats ["g/A", "h"] give "g/Ah", and filenames
        // are joined the same way below; each key is left out when its check is off.
        if(m_rule.isFormatCheck())
        {
            String format_names = "";
            for(int i = 0; i < m_rule.getFormatList().size(); i++)
                format_names = (new StringBuffer()).append(format_names).append(m_rule.getFormatList().get(i).toString()).toString();

            ht.put("FORMAT_NAMES", format_names);
        }

        if(m_rule.isFilenameCheck())
        {
            String filenames = "";
            for(int i = 0; i < m_rule.getFilenameExt().size(); i++)
                filenames = (new StringBuffer()).append(filenames).append(m_rule.getFilenameExt().get(i).toString()).toString();

            ht.put("FILE_NAMES", filenames);
        }
        return m_ParentDialog.getSettings().getApplicationHelper().doValidate("FILE_FILTER_ASSIGN",true, ht);
    }

	/**
	 * The checks run in order, so with a bad name and no criterion the later
	 * ERROR_NO_SELECTION_MADE is the one reported. The name test passes when ruleNameExists
	 * returns true, and false yields ERROR_DUPLICATE_RULE_NAME. Then updateRule writes the
	 * controls into m_rule, doApplicationValidation must accept the result, and the dialog closes
	 * only after the parent list is refreshed.
	 */
	void okButton_actionPerformed()
	{
		FileFilterRuleSet fileSet = m_ParentDialog.getRuleSet();
		int error_code = 0;
		if(!isValidRuleName())
			error_code = ERROR_INVALID_RULE_NAME;
		if(!isSectionEnabled())
			error_code = ERROR_NO_SELECTION_MADE;
		if(0 == error_code)
			if(m_isNewRule)
			{
				if(fileSet.ruleNameExists(ruleNameTextField.getText(), m_rule))
				{
				    // updateRule can return ERROR_INVALID_RULE_NAME or ERROR_FILE_SIZE_RANGE;
				    // either one skips the add and leads to the message below.
				    error_code = updateRule();
				    if(error_code == 0)
				    {
    				    // A false result from validation leaves error_code at 0, so no message is
    				    // shown here and the dialog stays open.
    				    if((doApplicationValidation()) )
    				    {
                            // Marked new and added only after validation passes, so a rejected
                            // rule does not enter the set.
                            m_rule.setNew();
        					fileSet.add(m_rule);

                            setVisible(false);
        					m_ParentDialog.updateRuleList();
        					dispose();
                        }
				    }
				}
				else
					error_code = ERROR_DUPLICATE_RULE_NAME;
			} else
			if(fileSet.ruleNameExists(ruleNameTextField.getText(), m_rule))
            {
				error_code = updateRule();
				// Same path as for a new rule, except that the rule is already in the set and is
				// only marked updated.
				if((error_code == 0) && doApplicationValidation() )
				{
					m_rule.setUpdated();
                    setVisible(false);
					m_ParentDialog.updateRuleList();
					dispose();
				}
			}
			else
				error_code = ERROR_DUPLICATE_RULE_NAME;
		if(error_code != 0)
		{
			String error_text;
			// Any other code falls back to the generic "Error" text.
			if(error_code == ERROR_DUPLICATE_RULE_NAME)
				error_text = res.getString("DuplicateRuleName");
			else if(error_code == ERROR_INVALID_RULE_NAME)
				error_text = res.getString("InvalidRuleName");
			else if(error_code == ERROR_FILE_SIZE_RANGE)
				error_text = res.getString("ErrorFileSize");
			else if(error_code == ERROR_NO_SELECTION_MADE)
				error_text = res.getString("ErrorNoSelection");
			else
				error_text = res.getString("Error");

			JOptionPane.showMessageDialog(this, error_text, res.getString("Error"), JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		return;
    }

    /**
     * Closes without calling updateRule, so name, action, filename and format changes made in the
     * dialog do not reach the rule.
     */
    void cancelButton_actionPerformed()
    {
        setVisible(false);

        dispose();
    }

    /**
     * Only an empty string fails; both callers trim the entry before passing it.
     */
    private boolean validateFilename(String filename)
    {
        boolean isValid=true;

        //Check the length
        if(filename.length()<=0)
            isValid=false;

        return isValid;
    }

    /**
     * True when at least one criterion is ticked and every ticked list-based criterion has
     * content. Formats need some group whose state is not STATE_NONE, filenames need at least one
     * entry, and size needs nothing more. For example, size alone gives true, size plus formats
     * with none chosen gives false because error is set, and nothing ticked gives false.
     */
    private boolean isSectionEnabled()
    {
    	boolean enabled = false;
    	boolean error = false;

    	if(fileFormatCheckbox.isSelected() )
    	{
    		if(areFormatsSelected())
    			enabled = true;
    		else
    		{
    			enabled = false;
    			error = true;
    		}
    	}
    	// This test can set enabled to false after the format test, but error keeps any earlier
    	// failure, so swapping the two tests does not change the result.
    	if(filenameExtCheckbox.isSelected())
    	{
    		if(filenameExtList.getModel().getSize() > 0)
    		{
    			enabled = true;
    		} else
    		{
    			enabled = false;
    			error = true;
    		}
    	}
    	if(fileSizeCheckbox.isSelected())
    		enabled = true;
    	return enabled && !error;
    }

    /**
     * Prompts again until the user enters a trimmed, non-empty pattern not already in the list, or
     * cancels, or enters only blanks. Duplicates are compared exactly, so "*.TXT" and "*.txt"
     * count as different entries.
     */
    void addButton_actionPerformed()
    {
        boolean done=false;
        String newEntry=null;
        while(!done)
        {
            newEntry=(JOptionPane.showInputDialog(this, res.getString("EnterFilenameFilter"),
                res.getString("NewFilenameFilter"),
                JOptionPane.PLAIN_MESSAGE));
            if(null != newEntry)
            {
                newEntry=newEntry.trim(); // strip whitespaces
            }
            if((newEntry==null) || (newEntry.compareTo("")==0))
            {
                done=true;
                newEntry=null;
            }
            else
            {
                //Check the filename entered and make sure it isn't already in the list.
                done=validateFilename(newEntry);
                if(!done )
                {
                    JOptionPane.showMessageDialog(this,res.getString("InvalidFilename"),
                        res.getString("Error"),JOptionPane.WARNING_MESSAGE);
                }
                // Checked even after an invalid entry, and it resets done so the prompt repeats.
                if(isDuplicateFilenameEntry(newEntry))
                {
                    JOptionPane.showMessageDialog(this,res.getString("AlreadyExists"),
                        res.getString("Error"),JOptionPane.WARNING_MESSAGE);
                    done=false;
                }
            }
        }
        if(done && (newEntry!=null) )
        {
            //Add the filename.
            m_filenameData.add(newEntry);
            // getSortedList returns a Vector that replaces the field, so the new entry's index is
            // looked up only after sorting.
            m_filenameData=FileFilterRule.getSortedList(m_filenameData);
            int index=m_filenameData.indexOf(newEntry);
            filenameExtList.setListData(m_filenameData);
            //Select the new entry and make it visible.
            if(index>=0)
            {
                filenameExtList.setSelectedIndex(index);
                filenameExtList.ensureIndexIsVisible(index);
            }
        }
        // Passing true turns on Modify and Remove only if updateFilenameButtons also finds a
        // selection in an enabled list.
        updateFilenameButtons(true);
        updateOKButton();
    }

    /**
     * Linear, exact, case-sensitive search through m_filenameData.
     */
    private boolean isDuplicateFilenameEntry(String newEntry)
    {
        boolean duplicateEntry=false;
        for(int lp=0;lp<m_filenameData.size();lp++)
        {
            String entry=(String)m_filenameData.get(lp);
            if(entry.compareTo(newEntry)==0)
                duplicateEntry=true;
        }
        return duplicateEntry;
    }

    /**
     * Edits the selected pattern. The old value is taken out first so that re-entering it
     * unchanged is not reported as a duplicate, and cancelling or blanking the prompt puts the
     * saved item back at its old index. The list is then re-sorted and the edited entry
     * reselected. Nothing happens when no row is selected.
     */
    public void editButton_actionPerformed()
    {
        boolean done=false;
        int index=filenameExtList.getSelectedIndex();
        if(index>=0)
        {
            String entry=(String)filenameExtList.getSelectedValue();

            // Kept so the original can be put back if the edit is abandoned.
            Object item=m_filenameData.get(index);
            //Take the entry out so it isn't reported as a duplicate of itself.
            m_filenameData.remove(index);
            //We need to wait until the user enters a valid name or chooses to cancel the change at which
            //point we reinsert the old name in the same position.
            while(!done)
            {
                // Prefills the prompt with the current text; on later passes it holds the rejected
                // entry, so the user can correct it.
                entry=(String)JOptionPane.showInputDialog(this,
                    res.getString("EnterFilenameFilter"),
                    res.getString("EditFilenameFilter"),
                    JOptionPane.PLAIN_MESSAGE,null,null,entry);
                if( ( (entry==null) || (entry.trim().compareTo("")==0))  )
                {
                    entry=null;
                    done=true;
                }
                else
                {
                    entry=entry.trim();
                    //Check the filename entered
                    done=validateFilename(entry);
                    if(!done)
                    {
                        JOptionPane.showMessageDialog(this,res.getString("InvalidFilename"),
                            res.getString("Error"),JOptionPane.WARNING_MESSAGE);
                    }
                    if(isDuplicateFilenameEntry(entry))
                    {
                        JOptionPane.showMessageDialog(this,res.getString("AlreadyExists"),
                           res.getString("Error"),JOptionPane.WARNING_MESSAGE);
                        done=false;
                    }
                }
            }
            if(done && (entry != null))
            {
                m_filenameData.insertElementAt(entry,index);
            }
            else
            {
                //entry is invalid so put the file back into the list where it came from
                m_filenameData.insertElementAt(item,index);
            }
            //The operations performed here are the same whether the entry is valid or not so we do a post check
            m_filenameData=FileFilterRule.getSortedList(m_filenameData);
            // After a cancel, entry is null and indexOf finds nothing, so no row is reselected.
            index=m_filenameData.indexOf(entry);
            filenameExtList.setListData(m_filenameData);
            if(index>=0)
            {
                filenameExtList.setSelectedIndex(index);
                filenameExtList.ensureIndexIsVisible(index);
            }
            updateFilenameButtons(true);
        }
    }

    /**
     * Removes every selected pattern after the user confirms, then refreshes the list and the OK
     * button.
     */
    void deleteButton_actionPerformed()
    {
        if((filenameExtList.getModel().getSize()>0))
        {
            int[] indexes=filenameExtList.getSelectedIndices();
            if((null != indexes )&& (indexes.length>0))
            {
                if(JOptionPane.YES_OPTION==JOptionPane.showConfirmDialog(this,res.getString("AreYouSureFilenames"),
                    res.getString("ConfirmDelete"),JOptionPane.YES_NO_OPTION))
                {
                    //Sort into an ascending list so we delete from the end first.
                    Arrays.sort(indexes);
                    // Removing the highest index first keeps the lower indexes valid: for [1, 3],
                    // index 3 goes before 1, whereas removing 1 first would shift the old entry 3
                    // to position 2.
                    for(int i=(indexes.length-1);i>=0;i--)
                    {
                        m_filenameData.remove(indexes[i]);
                    }
                    //Refresh the list
                    filenameExtList.setListData(m_filenameData);
                    updateOKButton();
                }
            }
        }
        updateFilenameButtons(true);
    }

    /**
     * A change in the filename list selection also refreshes the format panel through
     * formatSelection.
     */
    void filenameExtList_valueChanged()
    {
    	formatSelection();
    }

    void fileFormatList_mousePressed()
    {
    	formatSelection();
    }

    void fileFormatList_keyReleased()
    {
    	formatSelection();
    }

    /** Separate method as this will sometimes be called by an event and
     sometimes by the constructor */
    void formatSelection()
    {
    	// Does nothing when formats are unticked or there are no groups, so m_lastSelectedObject
    	// keeps its previous row.
    	if (( fileFormatList.isEnabled()) &&
    			( fileFormatList.getModel().getSize()>0))
    	{
    		int index = fileFormatList.getSelectedIndex();

    		// If nothing is selected select the first object
    		if (index < 0)
    		{
    			index = 0;
    			fileFormatList.setSelectedIndex(index);
    		}
    		//Update the formats available in the right list.
    		m_lastSelectedObject = (FormatObject) m_formatListData.get(index);
    		// The row's FormatObject is stored before populating, because populateFormatListBox
    		// ends in updateSelectionList, which writes into m_lastSelectedObject.
    		populateFormatListBox(m_lastSelectedObject);
    		allButton.setEnabled(true);
    		noneButton.setEnabled(true);
    	}
    }


    /**
     * Rebuilds the right-hand checkboxes for one group. It makes one box per required format that
     * is not in the protocol rule, labels it from SettingsDialog.oiRes, ticks it if the object's
     * selected list has that format, and disables it for fixed-priority rules. The boxes are
     * sorted, shown and then read back by updateSelectionList, so formats left out here also drop
     * out of the object's selection.
     */
    private void populateFormatListBox(FormatObject formatObj)
    {
    	if (formatObj==null)
    		return;
    	String[] formats =formatObj .getRequiredFormats();

    	m_formatTypeListData.clear();
    	if(formats!=null)
    	{
    		for(int lp =0; lp < formats.length; lp++)
    		{
    			// Exclude formats that are in the Protocol rule.
    			if(!isFormatInProtocolRule(formats[lp]))
    			{
    				String description = SettingsDialog.oiRes.getString(formats[lp]);

    				EServicesCheckBox cbox = new EServicesCheckBox(description);
    				// The action command carries the format ID, which updateSelectionList reads
    				// back as the selected value.
    				cbox.setActionCommand(formats[lp]);
    				//If this is a fixed format rule then we don't allow the user to modify the
    				// selections
    				if(m_rule.isFixedPriority())
    				{
    					cbox.setEnabled(false);
    				}
    				if(formatObj.getSelectedFormats().contains(formats[lp]))
    					cbox.setSelected(true);
    				m_formatTypeListData.add(cbox);
    			}
    		}
    	}
    	// Sorted before display; the Vector returned by getSortedList becomes the field that
    	// updateSelectionList walks.
    	m_formatTypeListData=FileFilterRule.getSortedList(m_formatTypeListData);
    	fileTypeCheckBoxList.setListData(m_formatTypeListData);
    	updateSelectionList();
    }

    /** Checks whether a particular format ID is listed in the Protocol filter rule (non-editable)
     * such that it can be excluded from the list of selectable formats.
     */
    private boolean isFormatInProtocolRule( String formatID)
    {
        // Get the protocol rule
    	FileFilterRule protocolRule = m_ParentDialog.m_ruleSet.getProtocolRule();
    	// An entry matches when it is the ID itself or ends with the ID right after a '/':
    	// "ctx/Archive" matches "Archive", but in "ctx/SArchive" the ID follows 'S', so it does
    	// not. With no protocol rule nothing is excluded.
    	if (protocolRule!=null)
    	{
    		for (int lp=0; lp<protocolRule.getFormatList().size();lp++)
    		{
    			String filterFormat = protocolRule.getFormatList().get(lp).toString();

    			if (filterFormat.endsWith(formatID))
    			{
    				// Ensure that for instance ARJArchive doesn't match SArchive
    				int pos = filterFormat.lastIndexOf(formatID);
    				if((pos==0)||(filterFormat.charAt(pos-1)=='/'))
    					return true;
    			}
    		}
    	}
    	return false;
    }



    /** Checks whether a format context lies beneath an entry of the Protocol filter rule (non-editable)
     * such that it can be excluded from the list of selectable formats.
     */
    private boolean isFormatContextInProtocolRule( String formatID)
    {
        // Get the protocol rule
    	FileFilterRule protocolRule =m_ParentDialog.m_ruleSet.getProtocolRule();
    	// Matches when the context equals a protocol entry or lies under it: entry "abc" matches
    	// "abc" and "abc/def" but not "abcd".
    	if (protocolRule!=null)
    	{
    		for (int lp=0; lp<protocolRule.getFormatList().size();lp++)
    		{
    			String filterFormat = protocolRule.getFormatList().get(lp).toString();

    			if (formatID.startsWith(filterFormat) )
    			{
    				//Only match at a '/' boundary
    				if((formatID.length()==filterFormat.length())||(formatID.charAt(filterFormat.length())=='/'))
    					return true;
    			}
    		}
    	}
    	return false;
    }


    /**
     * Mouse clicks, key presses and selection changes in the checkbox list all rebuild the current
     * group's selection and the OK state.
     */
    void fileTypeCheckBoxList_mouseClicked()
    {
        updateSelectionList();
        updateOKButton();
    }

    void fileTypeCheckBoxList_valueChanged()
    {
        updateSelectionList();
        updateOKButton();
    }

    /**
     * Replaces the selected formats of m_lastSelectedObject with the action commands of the ticked
     * boxes and sets its state by comparing the count with the visible boxes. With 4 boxes, 0
     * ticked gives STATE_NONE, 4 gives STATE_ALL and 2 gives STATE_SOME. With no boxes, the zero
     * test comes first, so the state is STATE_NONE.
     */
    private void updateSelectionList()
    {
    	EServicesCheckBox cbox;
    	Vector selectedFormats;
    	int numSelected = 0;
    	selectedFormats = m_lastSelectedObject.getSelectedFormats();
    	selectedFormats.clear();

    	for(int lp = 0;lp < m_formatTypeListData.size(); lp++)
    	{
    		cbox = (EServicesCheckBox)m_formatTypeListData.get(lp);
    		if(cbox.isSelected())
    		{
    			numSelected++;
    			selectedFormats.add(cbox.getActionCommand());
    		}
    	}

    	// States: 0 = none selected, 1 = some selected, 2 = all selected
    	if (numSelected == 0)
    		m_lastSelectedObject.setState(FormatObject.STATE_NONE);
    	else if (numSelected == m_formatTypeListData.size())
    		m_lastSelectedObject.setState(FormatObject.STATE_ALL);
    	else
    		m_lastSelectedObject.setState(FormatObject.STATE_SOME);

    	//Redraw this row.
    	fileFormatList.repaint();
    	updateOKButton();
    }


    // Handles the All button.  Selects all formats as necessary
    void allButton_actionPerformed()
    {
        // Works on the highlighted row; formatSelection and setFormatCheckboxEnabled turn this
        // button on when a row is selected.
        int index = fileFormatList.getSelectedIndex();
        FormatObject formatObj =(FormatObject) m_formatListData.get(index);

        if(formatObj!=null)
        {
            Vector v1 = new Vector();
            String[] formats = formatObj.getRequiredFormats();

            // Create selectedFormats Vector containing all formats for
            // this particular format group
            for (int lp =0; lp <formats.length; lp++)
                v1.add(formats[lp]);
            // All required formats are set first, but populateFormatListBox only builds boxes for
            // visible formats and its updateSelectionList rebuilds the selection from those boxes,
            // so formats held in the protocol rule end up unselected.
            formatObj.setSelectedFormats(v1);
            populateFormatListBox(formatObj);

            // This is needed to update the flag in the FormatObject
            updateSelectionList();
        }
    }

    // Handles the None button.  Deselects all formats as necessary
    void noneButton_actionPerformed()
    {
        int index = fileFormatList.getSelectedIndex();
        FormatObject formatObj =(FormatObject) m_formatListData.get(index);
        if(formatObj!=null)
        {
            // Empties the selection before the boxes are rebuilt unticked; updateSelectionList
            // then sets the state to STATE_NONE.
            formatObj.getSelectedFormats().removeAllElements();
        }
        populateFormatListBox(formatObj);

        // This is needed to update the flag in the FormatObject
        updateSelectionList();
    }


    /**
     * True when any group, not only the one shown, has a state other than STATE_NONE.
     */
    private boolean areFormatsSelected()
    {
    	int ix = 0;
    	FormatObject object;
    	boolean selected = false;

    	for(ix = 0; ix < m_formatListData.size(); ix++)
    	{
    		object = (FormatObject) m_formatListData.get(ix);
    		// 0 means no formats selected
    		if(object.getState() != FormatObject.STATE_NONE)
    		{
    			selected = true;
    			break;
    		}
    	}
    	return selected;
    }

    /**
     * Loads the rule into the controls once, after jbInit. The filename list is a clone, so add,
     * edit and delete reach the rule only when updateRule stores it. The size is shown in the
     * largest unit that fits, so 1572864 bytes appears as 1.5 with MB selected.
     */
    private void initialiseData()
    {
        ruleNameTextField.setText(m_rule.getName());
        Settings settings=(Settings)m_ParentDialog.getSettings();

        //Set the default action from the rule.
        actionPicker.addInfectedActionGroups(settings.getPolicyType(),"FF",3);
        actionPicker.setSelectedActions(m_rule.getAction());
        actionPicker.setInfectedActionsLabel(res.getString("ActionLabel"));
        actionPicker.setAdditionalActionsText(res.getString("AndAlso"));
        actionPicker.loadData();

        m_filenameData=(Vector)m_rule.getFilenameExt().clone();
        filenameExtList.setListData(m_filenameData);
        filenameExtCheckbox.setSelected(m_rule.isFilenameCheck());
        // Also refreshes the labels and OK; the later calls in this method refresh them again once
        // the formats and the size are loaded.
        setFilenameCheckboxEnabled( m_rule.isFilenameCheck());

        if(m_formatGroups==null)
        {
        	// Get the list of formats that will be available.
        	m_formatGroups=new FormatGroups(m_Loc,settings.getAllowKoreanFormats());
        }

        //Populate the available formats
        initialiseFormatListData();
        // Set after the rows are filled, so setFormatCheckboxEnabled and the OK check see the
        // loaded groups.
        fileFormatCheckbox.setSelected(m_rule.isFormatCheck());
        setFormatCheckboxEnabled(m_rule.isFormatCheck());

        lessThanRadioButton.setSelected(m_rule.isLessThanSize());
        greaterThanRadioButton.setSelected(!m_rule.isLessThanSize());

        // 1572864 bytes gives unit 2 (MB) and the value 1.5; 500 bytes stays at unit 0 and the
        // value 500.
        long byteValue = m_rule.getFileSize();
        int unit = getFileSizeUnit(byteValue);
        m_accurateFileSize = getDisplayFileSizeValue(unit,byteValue);


        fileSizeTextField.setText(m_fileSizeFormatter.format(m_accurateFileSize));
        fileSizeTextField.setCaretPosition(0);
        // If this fires the combo's action listener, unitsCombo_actionPerformed recomputes the
        // same value from the rule's byte size, so the text stays the same.
        unitsCombo.setSelectedIndex(unit);
        fileSizeCheckbox.setSelected(m_rule.isSizeCheck());
        setFileSizeEnabled(m_rule.isSizeCheck());
    }


    /** Tells us if we should hide this particular format from the GUI.
     Used so that we don't fill the GUI with formats that don't belong there */
	private boolean isFormatGroupHidden(FormatGroups.FormatGroup group)
	{
		boolean hidden = true;
		// If this group is already included in the Protocol Filters
		// then hide it in the GUI.
		if(!isFormatContextInProtocolRule(group.m_Context))
		{
			boolean allInProtocolRule = true;
			for(int i=0;i<group.m_IDs.length ;i++)
			{
				// If all of the formats in this group are listed in the protocol rule then hide them
				if(!isFormatInProtocolRule(group.m_IDs[i]) )
				{
					allInProtocolRule=false;
					break;
				}
			}
			return allInProtocolRule;
		}
		return hidden;
	}

    /**
     * Walks FormatGroups by index until get returns null, keeping a FormatObject for each group
     * that is not hidden. It then marks each format stored in the rule as selected in its group,
     * and only then shows the rows.
     */
    private void initialiseFormatListData()
    {
        FormatObject formatObj=null;
        int lp=0;
        for(FormatGroups.FormatGroup f_group=m_formatGroups.get(lp);f_group!=null;f_group=m_formatGroups.get(lp))
        {
            if (!isFormatGroupHidden(f_group))
            {
            	formatObj =new FormatObject(f_group);
            	m_formatListData.add(formatObj);
            }
            lp++;
        }
        //Update the state of the format objects.
        for(lp=0;lp<m_rule.getFormatList().size();lp++)
        {
            setFormatSelection((String)m_rule.getFormatList().get(lp));
        }
        fileFormatList.setListData(m_formatListData);
    }

    /*
     Sets the format selection for a particular format, ensuring that it is
     selected in the gui and listbox if necessary. This is used by the
     initialiseFormatListData() method
    */
    private void setFormatSelection(String format)
    {
    	// Finds the first row whose cleaned context is a prefix of the format. A format equal to
    	// the context, such as "grp" for context "!grp/", selects every required format, and a
    	// longer one such as "grp/X" adds "X" once. The state then follows the count: all, none or
    	// some of the required formats. This reverses what updateFormatsInRule writes.
    	for(int lp =0; lp < m_formatListData.size(); lp ++)
    	{
    		FormatObject obj =(FormatObject) m_formatListData.get(lp);
			String context = obj.getContext();
			if (context!=null)
			{
				// Strip a trailing '/' and a leading '!' character.
				if (context.charAt(context.length()-1)=='/')
					context = context.substring(0,context.length()-1);
				if (context.charAt(0)=='!')
					context = context.substring(1);

				if(format.startsWith(context))
				{
					//Check if this is the parent of the current leaf.
					if(format.compareTo(context) == 0)
					{
						//Select all the required Formats
						String[] children=obj.getRequiredFormats();
						//Get a reference to the list of selectd formats.
						Vector selectedFormats=obj.getSelectedFormats();
						//Select them in the list box.
						selectedFormats.clear();
						for(int i = 0;i < children.length; i++)
						{
							String inner_format=children[i];
							selectedFormats.add(inner_format);
						}

						//Double check that everything is selected.
						// States: 0 = none selected, 1 = some selected, 2 = all selected
						if(selectedFormats.size()==children.length)
							obj.setState(FormatObject.STATE_ALL);
						else if(selectedFormats.size()==0)
							obj.setState(FormatObject.STATE_NONE);
						else
							obj.setState(FormatObject.STATE_SOME);
					}
					else
					{
						//This is a leaf one level down.
						String[] children=obj.getRequiredFormats();
						Vector selectedFormats=obj.getSelectedFormats();
						//We should first get the format number from the leaf string.
						int index=format.lastIndexOf('/');
						if(index>=0)
						{
							//Extract the format number.
							String inner_format=format.substring(index+1);
							//Check we haven't already added it.
							boolean alreadyAdded=false;
							for(int i=0;i<selectedFormats.size();i++)
							{
								if(((String)selectedFormats.get(i)).compareTo(inner_format)==0)
									alreadyAdded=true;
							}
							if(!alreadyAdded)
								selectedFormats.add(inner_format);
						}
						if(selectedFormats.size()==children.length)
							obj.setState(FormatObject.STATE_ALL);
						else if(selectedFormats.size()==0)
							obj.setState(FormatObject.STATE_NONE);
						else
							obj.setState(FormatObject.STATE_SOME);
					}

					// Stops at the first matching row, so each format is applied to one group
					// only.
					break;
				}
			}
		}
    }

    /**
     * Copies the controls into m_rule in the order shown and converts the size last. Fields
     * written before the size check keep their new values when ERROR_FILE_SIZE_RANGE is returned.
     * The action picker saves its own state before its actions are read.
     */
    public int updateRule()
    {
        m_rule.setName(ruleNameTextField.getText());
        if(m_rule.getName().compareTo("")==0)
            return ERROR_INVALID_RULE_NAME;

        //Update the action from the action editor.
        actionPicker.saveAndValidate();
        m_rule.setAction(actionPicker.getActions());

        //Update the filter details.
        m_rule.setFilenameCheck(filenameExtCheckbox.isSelected());
        m_rule.setFormatCheck(fileFormatCheckbox.isSelected());
        m_rule.setSizeCheck(fileSizeCheckbox.isSelected());

        //Update the filename list.
        m_rule.setFilenameExt(m_filenameData);
        //Format List
        updateFormatsInRule();

        m_rule.setLessThanSize(lessThanRadioButton.isSelected());

        if( isFileSizeEntryValid() )
        {
            // Uses m_accurateFileSize, the value last taken from the field by updateFileSizeEntry
            // or set by a unit change, converted with the selected unit.
            long byteValue=getByteValueOfUnitFileSize(unitsCombo.getSelectedIndex(),m_accurateFileSize);
            m_rule.setFileSize(byteValue);
            return 0;
        } else//The file size is out of range.
            return ERROR_FILE_SIZE_RANGE;
    }

    /**
     * Rewrites the rule's format list from the rows. A group with every required format selected
     * is stored as its cleaned context ("!grp/" becomes "grp"), a partial group as one "grp/ID"
     * entry per selected ID, and an empty group not at all. For example, required [A, B, C] with
     * [A, C] selected gives "grp/A" and "grp/C". It runs whether or not the format checkbox is
     * ticked.
     */
    private void updateFormatsInRule()
    {
        Vector formatList=m_rule.getFormatList();
        formatList.clear();
        for(int lp=0;lp<m_formatListData.size();lp++)
        {
            FormatObject obj=(FormatObject)m_formatListData.get(lp);
            Vector selectedFormats=obj.getSelectedFormats();
            String[] formats=obj.getRequiredFormats();
            String context = obj.getContext();
            if (context!=null)
            {
                // Strip a trailing '/' and a leading '!' character.
                if (context.charAt(context.length()-1)=='/')
                    context = context.substring(0,context.length()-1);
                if (context.charAt(0)=='!')
                    context = context.substring(1);
                // Compared with all required formats, including those hidden by the protocol rule,
                // so a group with hidden formats is written ID by ID even when every visible box
                // is ticked.
                if(selectedFormats.size()==formats.length)
                {
                    formatList.add(context);
                }
                else
                {
                    if(selectedFormats.size()>0)
                    {
                        for(int i=0;i<selectedFormats.size();i++)
                        {
                            String formatName=context+"/"+(String)selectedFormats.get(i);
                            formatList.add(formatName);
                        }
                    }
                }
            }
        }
    }


    /**
     * Multiplies by 1024 once per unit step and truncates toward zero: 1.5 with unit 2 gives
     * 1572864, and 0.0005 with unit 1 gives 0.512, which becomes 0.
     */
    private long getByteValueOfUnitFileSize(int unitIndx,double fileSize )
    {
        for(int lp=0;lp<unitIndx;lp++)
        {
            fileSize*=1024.0;
        }
        return (long)fileSize;
    }

    /**
     * Divides by 1024 once per unit step: 1572864 with unit 2 gives 1.5.
     */
    private double getDisplayFileSizeValue(int unitIndx,long byteFileSize)
    {
        double tempSize = (double)byteFileSize;
        for(int lp=0;lp<unitIndx;lp++)
        {
            tempSize=tempSize/1024.0;
        }

        return tempSize;
    }

    /**
     * Picks the first unit at which the value is below 1024: 500 gives 0, 1024 gives 1 (1 KB) and
     * 1572864 gives 2. If every step stays at or above 1024, as for 3221225472 bytes, the largest
     * unit is returned and the size shows as 3072 MB.
     */
    private int getFileSizeUnit(long byteFileSize)
    {
        //If it's in the thousands use kilobytes. If it's in the millions use megabytes.
        double tempSize =(double)byteFileSize;
        int unit_index=0;
        boolean end_cycle=false;
        for(int lp=0;lp<m_fileSizeUnit.size();lp++)
        {
            if(tempSize>=1024.0)
                tempSize=tempSize/1024.0;
            else
            {
                unit_index=lp;
                end_cycle=true;
                break;
            }
        }
        if(end_cycle)
            return unit_index;
        else
            return m_fileSizeUnit.size()-1;
    }

    /**
     * Paints each FormatObject row with its icon and text. Selected rows get the selection
     * background. Text is grey while the format checkbox is unticked, white on a selected row when
     * it is ticked, and black otherwise.
     */
    static class IconCellRenderer
        extends JLabel
        implements ListCellRenderer
        {
            private final FileFilterRuleDialog dialog;

            public IconCellRenderer(final FileFilterRuleDialog dialog)
            {
                this.dialog = dialog;
                setOpaque(true);
            }

			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
            {
                FormatObject fObj = (FormatObject) value;
                // The text comes from the FormatObject's toString.
                setText(value.toString());

                Color background = Color.white;
                Color foreground = Color.black;
                if( isSelected )
                {
                    background = list.getSelectionBackground();
                }
                // If this is enabled set the colour as normal
                if(dialog.fileFormatCheckbox.isSelected())
                {
                    if( isSelected )
                    {
                        foreground = Color.white;
                    }
                }
                else
                {
                    foreground = Color.gray;
                }
                setBackground(background);
                setForeground(foreground);
                setIcon(fObj.getIcon());
                return this;
            }
        }


    void fileSizeCheckbox_actionPerformed()
    {
        setFileSizeEnabled(fileSizeCheckbox.isSelected());
    }

    void fileFormatCheckbox_actionPerformed()
    {
        setFormatCheckboxEnabled(fileFormatCheckbox.isSelected());
    }

    void unrecognisedFormatsCheckbox_actionPerformed()
    {
    }

    void filenameExtCheckbox_actionPerformed()
    {
        setFilenameCheckboxEnabled(filenameExtCheckbox.isSelected());
    }

    /**
     * Turning filenames off also clears the selection so that Modify and Remove go off; Add
     * follows the flag directly, and the labels and OK are refreshed.
     */
    private void setFilenameCheckboxEnabled(boolean value)
    {
        filenameExtList.setEnabled(value);
        if(!value)
            filenameExtList.clearSelection();
        addButton.setEnabled(value);
        updateFilenameButtons(value);
        setCheckBoxText();
        updateOKButton();
    }

    /**
     * Modify and Remove are on only when the caller asks for it and the list is enabled and has a
     * selection.
     */
    private void updateFilenameButtons(boolean enabled)
    {
        if(filenameExtList.isSelectionEmpty() || (!filenameExtList.isEnabled()) )
            enabled=false;

        editButton.setEnabled(enabled);
        deleteButton.setEnabled(enabled);
    }

    /**
     * Turning formats off clears the row selection, empties the right-hand list and disables All
     * and None; the FormatObject selections are not cleared here. Turning it on enables All and
     * None only when a row is selected.
     */
    private void setFormatCheckboxEnabled(boolean value)
    {
        fileTypeCheckBoxList.setEnabled(value);
        fileFormatList.setEnabled(value);
        if(!value)
        {
            fileFormatList.clearSelection();
            fileTypeCheckBoxList.removeAll();
            fileTypeCheckBoxList.setListData(new Vector());
            allButton.setEnabled(false);
            noneButton.setEnabled(false);
        }
        else
        {
            boolean allNone=(fileFormatList.getSelectedIndex()>=0);
            allButton.setEnabled(allNone);
            noneButton.setEnabled(allNone);
        }
        setCheckBoxText();
        updateOKButton();
    }

    private void setFileSizeEnabled(boolean enabled)
    {
        lessThanRadioButton.setEnabled(enabled);
        greaterThanRadioButton.setEnabled(enabled);
        fileSizeTextField.setEnabled(enabled);
        // unitsCombo is created in jbInit, and both callers of this method run after it.
        unitsCombo.setEnabled(enabled);
        setCheckBoxText();
        updateOKButton();
    }

    /**
     * Switches to the "2" labels when criteria are combined: the format label when filenames are
     * also ticked, and the size label when filenames or formats are also ticked. Both size
     * variants use the FileSize mnemonic.
     */
    private void setCheckBoxText()
        {
            //Set the check box's values
            if( fileFormatCheckbox.isSelected() && (filenameExtCheckbox.isSelected()) )
            {
                fileFormatCheckbox.setText(res.getFilteredString("IncludedFileFormats2"));
                fileFormatCheckbox.setMnemonic(res.getMneumonic("IncludedFileFormats2"));
            }
            else
            {
                fileFormatCheckbox.setText(res.getFilteredString("IncludedFileFormats") );
                fileFormatCheckbox.setMnemonic(
                    res.getMneumonic("IncludedFileFormats") );
            }

            if(fileSizeCheckbox.isSelected() && (filenameExtCheckbox.isSelected() || fileFormatCheckbox.isSelected() ) )
            {
                fileSizeCheckbox.setText(res.getFilteredString("FileSize2"));
                fileSizeCheckbox.setMnemonic(res.getMneumonic("FileSize"));
            }
            else
            {
                fileSizeCheckbox.setText(res.getFilteredString("FileSize"));
                fileSizeCheckbox.setMnemonic(res.getMneumonic("FileSize"));
            }
        }

    /**
     * OK follows isSectionEnabled; it is called after each change that can affect a criterion.
     */
    private void updateOKButton()
        {
            okButton.setEnabled(isSectionEnabled());
        }

    void fileTypeCheckBoxList_keyPressed()
    {
        updateSelectionList();
        updateOKButton();
    }

    /**
     * Recomputes the display from the rule's stored bytes, not from the field text, so changing
     * the unit converts the last size written to the rule; 1048576 bytes shows 1024 in KB and 1 in
     * MB.
     */
    void unitsCombo_actionPerformed()
    {
        //Converts the current file value to the required display units.
        m_accurateFileSize=getDisplayFileSizeValue(unitsCombo.getSelectedIndex(),m_rule.getFileSize());
        fileSizeTextField.setText(m_fileSizeFormatter.format(m_accurateFileSize));
        fileSizeTextField.setCaretPosition(0);
    }

    /**
     * Leaving the field stores a changed, in-range size in the rule; out-of-range text leaves the
     * rule's size as it was.
     */
    void fileSizeTextField_focusLost()
        {
            updateFileSizeEntry();
        }

    /**
     * Matters only while size is ticked. It parses the field text directly and converts it with
     * the selected unit. It fails on unparsable text, above MAXIMUM_FILE_SIZE, or below 1 byte
     * with less-than selected; 0.0005 KB converts to 0, which fails for less-than but passes for
     * greater-than.
     */
    private boolean isFileSizeEntryValid()
    {
        boolean valid = true;
        if( (fileSizeCheckbox.isSelected()) )
        {
            int unitIndex = unitsCombo.getSelectedIndex();
            try{
                double tempFileSize = Double.parseDouble(fileSizeTextField.getText());
                //Check the size is valid.
                long byteSize=getByteValueOfUnitFileSize(unitIndex,tempFileSize);
                if(((lessThanRadioButton.isSelected()) && (byteSize<1)) ||
                    (byteSize>MAXIMUM_FILE_SIZE))
                {
                    valid=false;
                }

            }
            catch(Exception ex)
            {
                valid=false;
            }
        }
        return valid;
    }

    /**
     * Acts only when the field differs from the formatted m_accurateFileSize, so an untouched
     * field keeps the exact value rather than its three-decimal text. A changed value updates
     * m_accurateFileSize, and also the rule's size when it converts to 0 to MAXIMUM_FILE_SIZE
     * bytes.
     */
    private boolean updateFileSizeEntry()
        {
            boolean valid=true;
            int unitIndex = unitsCombo.getSelectedIndex();

            try{
                String tempSizeTxt = m_fileSizeFormatter.format(m_accurateFileSize);
                if(tempSizeTxt.compareTo(fileSizeTextField.getText())!=0)
                {
                    m_accurateFileSize=Double.parseDouble(fileSizeTextField.getText());
                    //Check the size is valid.
                    long byteFileSize=getByteValueOfUnitFileSize(unitIndex,m_accurateFileSize);
                    // Zero bytes is accepted here, while isFileSizeEntryValid rejects it when
                    // less-than is selected.
                    if( (byteFileSize>=0) && (byteFileSize<=MAXIMUM_FILE_SIZE))
                    {
                        m_rule.setFileSize(byteFileSize);
                    }
                    else
                    {
                        valid=false;
                    }
                }
            }
            catch(Exception ex)
            {
                valid=false;
            }
            return valid;
        }


    /**
     * Builds and wires the widgets, and each listener forwards to a handler method of this class.
     * It expects res, m_fileSizeUnit and actionPicker to be ready.
     */
    private void jbInit() throws Exception
    {
        topPanel.setLayout(borderLayout1);
        filenamePanel.setLayout(borderLayout3);
        fileFormatPanel.setLayout(borderLayout5);
        filenamePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        filenamePanel.setPreferredSize(new Dimension(500, 130));
        topPanel.setBorder(BorderFactory.createEtchedBorder());
        fileFormatPanel.setPreferredSize(new Dimension(500, 125));

        addButton.setActionCommand("addButton");
        addButton.setMargin(new Insets(2, 7, 2, 7));
        addButton.setText(res.getFilteredString("Add"));
        addButton.setMnemonic(res.getMneumonic("Add"));
        addButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    addButton_actionPerformed();
                }
            });

        editButton.setActionCommand("editButton");
        editButton.setMargin(new Insets(2, 7, 2, 7));
        editButton.setText(res.getFilteredString("Modify"));
        editButton.setMnemonic(res.getMneumonic("Modify"));
        editButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    editButton_actionPerformed();
                }
            });

        deleteButton.setActionCommand("deleteButton");
        deleteButton.setMargin(new Insets(2, 7, 2, 7));
        deleteButton.setText(res.getFilteredString("Remove"));
        deleteButton.setMnemonic(res.getMneumonic("Remove"));
        deleteButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    deleteButton_actionPerformed();
                }
            });


        fileFormatCheckbox.setMargin(new Insets(0, 7, 0, 2));
        fileFormatCheckbox.setText(res.getFilteredString("IncludedFileFormats"));
        fileFormatCheckbox.setMnemonic(
            res.getMneumonic("IncludedFileFormats"));
        fileFormatCheckbox.setActionCommand("fileFormatCheckbox");
        fileFormatCheckbox.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    fileFormatCheckbox_actionPerformed();
                }
            });

        fileSizePanel.setBorder(BorderFactory.createEtchedBorder());
        fileSizePanel.setLayout(verticalFlowLayout3);
        fileSizeCheckbox.setText(res.getFilteredString("FileSize"));
        fileSizeCheckbox.setMnemonic(res.getMneumonic("FileSize"));
        fileSizeCheckbox.setActionCommand("fileSizeCheckbox");
        fileSizeCheckbox.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    fileSizeCheckbox_actionPerformed();
                }
            });

        lessThanRadioButton.setMargin(new Insets(0, 2, 0, 2));
        lessThanRadioButton.setText(res.getFilteredString("LessThan"));
        lessThanRadioButton.setMnemonic(res.getMneumonic("LessThan"));
        lessThanRadioButton.setActionCommand("lessThanRadioButton");

        // Built here from the unit list; MB is selected before the listener is added, so this
        // first selection runs no handler.
        unitsCombo= new JComboBox(m_fileSizeUnit);
        unitsCombo.setSelectedIndex(UNIT_MB);
        unitsCombo.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    unitsCombo_actionPerformed();
                }
            });

        okButton.setMaximumSize(new Dimension(120, 25));
        okButton.setMinimumSize(new Dimension(60, 25));
        okButton.setActionCommand("okButton");
        okButton.setMargin(new Insets(2, 7, 2, 7));
        okButton.setText(res.getFilteredString("OK"));
        okButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    okButton_actionPerformed();
                }
            });

        cancelButton.setMaximumSize(new Dimension(120, 25));
        cancelButton.setMinimumSize(new Dimension(60, 25));
        cancelButton.setActionCommand("cancelButton");
        cancelButton.setMargin(new Insets(2, 7, 2, 7));
        cancelButton.setText(res.getFilteredString("Cancel"));
        cancelButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    cancelButton_actionPerformed();
                }
            });
        okPanel.setLayout(flowLayout1);
        okPanel.setBorder(BorderFactory.createEtchedBorder());

        // One row at a time, since the right-hand list shows a single group.
        fileFormatList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        fileFormatList.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    fileFormatList_keyReleased();
                }
            });
        fileFormatList.addMouseListener(new MouseAdapter()
            {
                public void mousePressed(MouseEvent e)
                {
                    fileFormatList_mousePressed();
                }
            });
        fileFormatList.addFocusListener(new FocusAdapter()
            {
                public void focusGained(FocusEvent e)
                {
                    fileFormatList_focusGained();
                }

                public void focusLost(FocusEvent e)
                {
                    fileFormatList_focusLost();
                }
            });

        fileFormatList.setCellRenderer(new IconCellRenderer(this));
        // The mnemonic is set only after the label is bound to the text field, so pressing it
        // moves focus to the field.
        ruleNameLabel.setLabelFor(ruleNameTextField);
        ruleNameLabel.setText(res.getFilteredString("RuleName"));
        if(null != ruleNameLabel.getLabelFor())
        {
            ruleNameLabel.setDisplayedMnemonic(res.getMneumonic("RuleName"));
        }


        ruleNamePanel.setLayout(flowLayout2);
        actionPanel.setLayout(borderLayout2);

        actionPicker.getInfectedPanel().setBorder(BorderFactory.createEmptyBorder());
        verticalFlowLayout1.setHgap(0);
        verticalFlowLayout1.setVgap(0);
        flowLayout2.setAlignment(FlowLayout.LEFT);
        ruleNameTextField.setMinimumSize(new Dimension(200, 21));
        ruleNameTextField.setPreferredSize(new Dimension(250, 21));

        addDelButtonPanel.setLayout(verticalFlowLayout2);

        filenameExtCheckbox.setText(res.getFilteredString("FilenameExt"));
        filenameExtCheckbox.setMnemonic(res.getMneumonic("FilenameExt"));
        filenameExtCheckbox.setActionCommand("filenamesExtCheckbox");
        filenameExtCheckbox.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    filenameExtCheckbox_actionPerformed();
                }
            });
        filenameExtList.addFocusListener(new FocusAdapter()
            {
                public void focusGained(FocusEvent e)
                {
                    filenameExtList_focusGained();
                }

                public void focusLost(FocusEvent e)
                {
                    filenameExtList_focusLost();
                }
            });
        filenameExtList.addMouseListener(new MouseAdapter()
            {
                public void mousePressed(MouseEvent e)
                {
                    filenameExtList_mousePressed();
                }

                public void mouseClicked(MouseEvent e)
                {
                    filenameExtList_mouseClicked(e);
                }
            });
        filenameExtList.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    filenameExtList_keyPressed();
                }
            });
        filenameExtScrollPane.setPreferredSize(new Dimension(300, 45));
        fileTypePanel.setLayout(borderLayout4);
        allButton.setActionCommand("allButton");
        allButton.setMargin(new Insets(2, 7, 2, 7));
        allButton.setText(res.getFilteredString("All"));
        allButton.setMnemonic(res.getMneumonic("All"));
        allButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    allButton_actionPerformed();
                }
            });
        noneButton.setActionCommand("noneButton");
        noneButton.setMargin(new Insets(2, 7, 2, 7));
        noneButton.setText(res.getFilteredString("None"));
        noneButton.setMnemonic(res.getMneumonic("None"));
        noneButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    noneButton_actionPerformed();
                }
            });

        fileTypeCheckBoxList.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent e)
                {
                    fileTypeCheckBoxList_mouseClicked();
                }
            });
        fileTypeCheckBoxList.addListSelectionListener(new
            ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent e)
                {
                    fileTypeCheckBoxList_valueChanged();
                }
            });

        fileTypeScrollPane.setPreferredSize(new Dimension(180, 70));
        borderLayout4.setHgap(5);
        borderLayout4.setVgap(5);
        allNoneButtonPanel.setLayout(flowLayout5);
        fileSizeTextField.setPreferredSize(new Dimension(80, 21));
        // Leaving the size field is where typed text reaches m_accurateFileSize and the rule.
        fileSizeTextField.addFocusListener(new FocusAdapter()
            {
                public void focusLost(FocusEvent e)
                {
                    fileSizeTextField_focusLost();
                }
            });

        greaterThanPanel.setLayout(flowLayout3);
        greaterThanRadioButton.setText(res.getFilteredString("GreaterThan"));
        greaterThanRadioButton.setMnemonic(res.getMneumonic("GreaterThan"));
        greaterThanRadioButton.setActionCommand("greaterThanRadioButton");
        flowLayout3.setAlignment(FlowLayout.LEFT);
        flowLayout3.setHgap(15);
        flowLayout3.setVgap(0);
        lessThanPanel.setLayout(flowLayout4);
        flowLayout4.setAlignment(FlowLayout.LEFT);
        flowLayout4.setHgap(15);
        flowLayout4.setVgap(0);
        verticalFlowLayout3.setVgap(3);
        verticalFlowLayout4.setHgap(0);
        fileFormatContainerPanel.setLayout(verticalFlowLayout4);
        fileFormatContainerPanel.setBorder(BorderFactory.createEtchedBorder());
        fileFormatContainerPanel.setMinimumSize(new Dimension(500, 100));
        filenameContainerPanel.setBorder(BorderFactory.createEtchedBorder());
        filenameContainerPanel.setLayout(verticalFlowLayout5);
        borderLayout5.setHgap(5);
        fileTypeCheckBoxList.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    fileTypeCheckBoxList_keyPressed();
                }
            });
        flowLayout5.setAlignment(FlowLayout.LEFT);
        flowLayout5.setVgap(2);
        verticalFlowLayout2.setVgap(3);
        filenameExtList.addListSelectionListener(new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent e)
                {
                    filenameExtList_valueChanged();
                }
            });

        fileTypeCheckBoxList.addListSelectionListener(new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent e)
                {
                    fileTypeCheckBoxList_valueChanged();
                }
            });
        actionPanel.add(actionPicker.getInfectedPanel(),BorderLayout.CENTER);

        topPanel.add(ruleNamePanel, BorderLayout.NORTH);
        ruleNamePanel.add(ruleNameLabel, null);
        ruleNamePanel.add(ruleNameTextField, null);
        topPanel.add(actionPanel, BorderLayout.CENTER);

        filenamePanel.add(addDelButtonPanel, BorderLayout.EAST);
        addDelButtonPanel.add(addButton, null);
        addDelButtonPanel.add(editButton, null);
        addDelButtonPanel.add(deleteButton, null);
        filenamePanel.add(filenameExtCheckbox, BorderLayout.NORTH);
        filenamePanel.add(filenameExtScrollPane, BorderLayout.CENTER);
        filenameExtScrollPane.getViewport().add(filenameExtList, null);
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder());
        panel.add(fileFormatScrollPane, BorderLayout.CENTER);
        fileFormatPanel.add(panel, BorderLayout.WEST);
        fileFormatPanel.add(fileFormatCheckbox, BorderLayout.NORTH);
        fileFormatPanel.add(fileTypePanel, BorderLayout.CENTER);
        fileTypePanel.add(allNoneButtonPanel, BorderLayout.SOUTH);
        allNoneButtonPanel.add(allButton, null);
        allNoneButtonPanel.add(noneButton, null);
        fileTypePanel.add(fileTypeScrollPane, BorderLayout.NORTH);
        fileTypeScrollPane.getViewport().add(fileTypeCheckBoxList, null);
        fileFormatScrollPane.getViewport().add(fileFormatList, null);
        fileSizePanel.add(fileSizeCheckbox, null);
        lessThanPanel.add(lessThanRadioButton, null);
        fileSizePanel.add(lessThanPanel, null);
        greaterThanPanel.add(greaterThanRadioButton, null);
        greaterThanPanel.add(fileSizeTextField, null);
        // The size field and the unit combo sit on the greater-than row but serve both radio
        // buttons.
        greaterThanPanel.add(unitsCombo, null);
        fileSizePanel.add(greaterThanPanel, null);
        fileFormatContainerPanel.add(fileFormatPanel, null);
        filenameContainerPanel.add(filenamePanel, null);
        okPanel.add(okButton, null);
        okPanel.add(cancelButton, null);
        // The group makes less-than and greater-than exclusive; initialiseData ticks one of them
        // from the rule.
        fileSizeButtonGroup.add(lessThanRadioButton);
        fileSizeButtonGroup.add(greaterThanRadioButton);
        JPanel sectionsPanel = new JPanel();
        getContentPane().setLayout(new BorderLayout(0, 0));
        sectionsPanel.add(topPanel, null);
        sectionsPanel.add(filenameContainerPanel, null);
        sectionsPanel.add(fileFormatContainerPanel, null);
        sectionsPanel.add(fileSizePanel, null);
        sectionsPanel.setLayout(verticalFlowLayout1);
        setResizable(false);
        // Modal, so showing the dialog blocks the caller until it is hidden by OK, Cancel or
        // closing.
        setModal(true);
        getContentPane().add(okPanel, BorderLayout.SOUTH);
        getContentPane().add(sectionsPanel, BorderLayout.CENTER);
        topPanel.transferFocus();
        okPanel.grabFocus();
        okButton.grabFocus();
    }

    void filenameExtList_keyPressed()
    {
        updateFilenameButtons(true);
    }

    void filenameExtList_mousePressed()
    {
        updateFilenameButtons(true);
    }

    /**
     * A double-click on an enabled list runs the same edit as Modify.
     */
    void filenameExtList_mouseClicked(MouseEvent event)
    {
        if( filenameExtList.isEnabled() && (event.getClickCount() == 2) )
            editButton_actionPerformed();
    }

    /**
     * The focus border shows which list has the keyboard, and losing focus removes it.
     */
    void fileFormatList_focusGained()
    {
        fileFormatList.setBorder(UIManager.getBorder("List.focusCellHighlightBorder"));
    }

    void fileFormatList_focusLost()
    {
        fileFormatList.setBorder(null);
    }

    void filenameExtList_focusGained()
    {
        filenameExtList.setBorder(UIManager.getBorder("List.focusCellHighlightBorder"));
    }

    void filenameExtList_focusLost()
    {
        filenameExtList.setBorder(null);
    }
}
