package raldevik;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import lanrafen.CSEDialog;
import lanrafen.CloseOnEscape;
import lanrafen.FocusOnActivate;
import lanrafen.ShortcutResourceBundle;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class allows the editing of the rule group to set the rule group name.
 */
public class EditGroup extends CSEDialog
{
	/**
	 * The RuleGroup element being renamed or created.
	 */
	private Element		m_XMLNode;
	/**
	 * Non-null only after createDOMNode. It selects create mode: OK appends the element here, and
	 * duplicates are checked among its children.
	 */
	private Node	m_XMLRuleSet;
	/**
	 * Reset on each show and set only by a successful OK. Cancel or closing leaves it false.
	 */
	private boolean		m_DataSaved = false;

	private ShortcutResourceBundle	res = null;
	private Locale				m_Locale = null;

	GridLayout rootLayout = new GridLayout();
	JPanel contentPane = new JPanel();
	BorderLayout contentLayout = new BorderLayout();
	JPanel namePane = new JPanel();
	VerticalFlowLayout nameLayout = new VerticalFlowLayout();
	JLabel labelGroupName = new JLabel();
	JTextField groupName = new JTextField();
	JPanel buttonPane = new JPanel();
	FlowLayout buttonLayout = new FlowLayout();
	JPanel buttonGridPane = new JPanel();
	GridLayout buttonGridLayout = new GridLayout();
	JButton buttonOK = new JButton();
	JButton buttonCancel = new JButton();

	public EditGroup()
	{
		extraInit();
	}
	/**
	 * Creates a new group name dialog. Note that it is not visible by default.
	 * It needs to be packed and sized by calls to <i>pack()</i> and/or <i>set*Size()</i>
	 * methods.
	 * @param owner enclosing Frame
	 */
	public EditGroup(Frame owner)
	{
		super(owner);
		extraInit();
	}
		/**
	 * Creates a new group name dialog. Note that it is not visible by default.
	 * It needs to be packed and sized by calls to <i>pack()</i> and/or <i>set*Size()</i>
	 * methods.
	 * @param owner enclosing Dialog
	 */
	public EditGroup(Dialog owner)
	{
		super(owner);
		extraInit();
	}


	/**
	 * jbInit must run before the listeners are attached, since it lays out the components they act
	 * on.
	 */
	public void extraInit()
	{
		try
		{
			jbInit();
			groupName.getDocument().addDocumentListener(new GroupNameCheck());
			addWindowListener(new FocusOnActivate());
			addKeyListener(new CloseOnEscape());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/*
	 * This class allows us to capture any change event stream detected from the data entry field
	 * when the user is typing in the name.
	 */
	private class GroupNameCheck implements DocumentListener
	{
		/**
		 * Fires for attribute changes only, not text, so the OK state needs no recheck.
		 */
		public void changedUpdate(DocumentEvent e)
		{
		}
	 
		public void insertUpdate(DocumentEvent e)
		{
			updateControls();
		}
	 
		public void removeUpdate(DocumentEvent e)
		{
			updateControls();
		}
	}
 
	/**
	 * Method to define the extra initialization of the panels and assembly of the main
	 * dialog and panel. This also defines the properties and places holders for the
	 * control strings read in from the external locale resource file set.
	 */
	private void jbInit() throws Exception
	{
		labelGroupName.setLabelFor(groupName);
		groupName.setColumns(30);
		namePane.setLayout(nameLayout);
		namePane.setBorder(BorderFactory.createEtchedBorder());
		// OK stays disabled until the field holds non-blank text.
		buttonOK.setEnabled(false);

		namePane.add(labelGroupName, null);
		namePane.add(groupName, null);

		buttonGridLayout.setHgap(5);
		buttonGridPane.setLayout(buttonGridLayout);
		buttonGridPane.add(buttonOK, null);
		buttonGridPane.add(buttonCancel, null);
		buttonPane.setLayout(buttonLayout);
		buttonPane.setBorder(BorderFactory.createEtchedBorder());
		buttonPane.add(buttonGridPane, null);
		contentPane.setLayout(contentLayout);
		contentPane.add(namePane, BorderLayout.CENTER);
		contentPane.add(buttonPane, BorderLayout.SOUTH);
		getContentPane().setLayout(rootLayout);
		getContentPane().add(contentPane, null);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		// Modal, so show blocks until OK or Cancel disposes the dialog.
		setModal(true);

		buttonOK.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				buttonOK_actionPerformed(ae);
			}
		});
		buttonCancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				buttonCancel_actionPerformed(ae);
			}
		});
				

	}

	/**
	 * Method to read the external resource locale file in order to specify the language use in the
	 * various controls and menus contained in this interface.
	 */
	private void updateLanguage()
	{
		if (null == res)
			res = ShortcutResourceBundle.getBundle(ResourceBundle.getBundle("raldevik.Res", m_Locale));
		res.setText(labelGroupName, "labelGroupName_Text");
		res.setText(buttonOK, "buttonOK_Text");
		res.setText(buttonCancel, "buttonCancel_Text");
		// Calls super.pack, because this.pack would come back into updateLanguage. Texts are set
		// before the dialog is sized.
		super.pack();
	}

	/**
	 * This method allows us to set the top level node
	 * reference for the particular element upon which we are
	 * expected to operate. Review preparation of the node in
	 * the <b>show</b> method to check that there is a name,
	 * set the dialog title, etc.
	 * @param node The particular node we are dealing with
	 * @param menuNode the node for the menu element
	 */
	public void setDOMNode(Node node, Node menuNode)
	{
		m_XMLNode = (Element)node;
		// Edit mode: with no rule set, OK does not append, and duplicate checks use the element's
		// current parent.
		m_XMLRuleSet = null;
	}
	
	/**
	 * This method creates the new node needed for the rule group creation.
	 * @param rsNode The rule set DOM node which will eventually hold the rule group
	 * @param menuNode The category menu node
	 */
	public void createDOMNode(Node rsNode, Node menuNode)
	{
		m_XMLRuleSet = rsNode;
		// The new element is not attached until OK succeeds, so a cancelled dialog leaves the rule
		// set unchanged.
		m_XMLNode = m_XMLRuleSet.getOwnerDocument().createElement("RuleGroup");
	}
	
	/**
	 * This method will let us retrieve the Dom node we used to reference 
	 * for the rule group name.
	 * @return Node representing the base node.
	 */
	public Node getDOMNode()
	{
		return m_XMLNode;
	}

	/**
	 * Method will let us know if we did in fact create a node, etc. It will
	 * assist in cleanup if the creation was an aborted function/patch.
	 * @return boolean whether the data was saved or not
	 */
	public boolean wasDataSaved()
	{
		return m_DataSaved;
	}
	
	private void updateControls()
	{
		// Whitespace-only text counts as empty, so "   " disables OK.
		buttonOK.setEnabled(0 != groupName.getText().trim().length());
	}
	
	/**
	 * Set the target locale to enforce the language and the items
	 * it controls for the dialog.
	 * @param loc The locale to use for the language setting
	 */
	public void applyLocale(Locale loc)
	{
		super.setLocale(loc);
		m_Locale = loc;
		res = ShortcutResourceBundle.getBundle(ResourceBundle.getBundle("raldevik.Res", m_Locale));
	}

	public void pack()
	{
		updateLanguage();
	}
	
	/**
	 * Method to display the selected dialog. It forces the language
	 * update, resets the m_DataSaved flag (indicating that we have
	 * not yet done the save) so that we know if we need to remove
	 * the data. The current name is shown and the title is chosen
	 * depending on whether an existing group is edited or a new one added.
	 */
	public void show()
	{
		// Repeated calls while visible do not reset the flag or the field.
		if (!isShowing())
		{
			m_DataSaved = false;
			updateLanguage();
			// Setting the text fires the document listener, so OK is enabled when an existing name
			// is shown.
			groupName.setText(m_XMLNode.getAttribute("name"));
			// Groups that already have an ID are being edited. Without an ID the add title is
			// used.
			setTitle(res.getString(m_XMLNode.hasAttribute("ID") ? "RuleGroup.EditName" : "TitleAdd"));
			getRootPane().setDefaultButton(buttonOK);
			setLocationRelativeTo(getOwner());

			super.show();
			// Runs after the modal dialog closes, clearing the field for the next use.
			groupName.setText("");
		}
	}
	
	/**
	 * True for any non-null, non-empty string. Callers pass trimmed text.
	 */
	private boolean isValidRuleName(String name)
	{
		boolean bReply = false;
		if (name != null)
		{
			if (name.compareTo("")!=0)
			{
				bReply = true;
			}
		}
		return bReply;
	}

	/** OK button selected. This option selects that we need to attempt to save the
     * group name we have entered.
     * @param event ActionEvent variable - assumes that the variable is not null.
     * @see java.awt.event.ActionEvent
     */
	void buttonOK_actionPerformed(ActionEvent event)
	{
		int iDoIt = 1;
		String newName = groupName.getText().trim();
		// don't allow adding an existing name  
		Node parentNode = (null != m_XMLRuleSet) ? m_XMLRuleSet : m_XMLNode.getParentNode();
		// Keeping the current name skips the duplicate check, so renaming to the same name is
		// allowed.
		if ((!newName.equals(m_XMLNode.getAttribute("name"))) && (null != Settings.getGroupByName(parentNode, newName)))
		{
			JOptionPane.showMessageDialog(this, res.getString("NameExists_Text"),
				res.getString("NameExists_Title"), JOptionPane.INFORMATION_MESSAGE);
			iDoIt = 0;
		}	
		else
		{		
			if (!isValidRuleName(newName))
			{
				JOptionPane.showMessageDialog(this, res.getString("NameInvalid_Text"),
					res.getString("NameInvalid_Title"), JOptionPane.INFORMATION_MESSAGE);
				iDoIt = 0;
			}
		}	
		if (iDoIt != 0) 
		{
			// fill in the missing attributes of a new group
			if (0 == m_XMLNode.getAttribute("package").length())
				m_XMLNode.setAttribute("package", "raldevik");

			if (0 == m_XMLNode.getAttribute("type").length())
				m_XMLNode.setAttribute("type", "ContentRule");

			// Create the RuleGroup id for the new group
			if (0 == m_XMLNode.getAttribute("ID").length())
				Settings.setGroupID(m_XMLNode);

			m_XMLNode.setAttribute("name", newName);
			// Only new groups are appended. Edited groups are already in the tree.
			if (null != m_XMLRuleSet)
				m_XMLRuleSet.appendChild(m_XMLNode);
			m_DataSaved = true;
			dispose();
		}
    }

    /** Cancel button selected - close the dialog.
     * @param event ActionEvent variable - assumes that the variable is not null.
     */
	void buttonCancel_actionPerformed(ActionEvent event)
	{
        dispose();
    }
}
