/*
 * Modal dialog for editing a list of file extensions, which listModel keeps sorted and free of
 * duplicates. Callers seed it with setExtensionList and optionally setDefaultList, show it, then
 * check isOK and read getExtensionList. In the list text, entries are separated by spaces, and ':'
 * stands for a space inside an entry; getExtensionList re-encodes the model in the same form. The
 * Add, Edit and Default buttons insert through insertAlphabeticallyUnique, and these actions and
 * Remove end by calling setButtonState. setButtonState enables Edit, Remove and OK only when the
 * list contents and selection allow it. When constructed with inUse false, only the list and the
 * OK button stay visible.
 */
package antivirus;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import lanrafen.CSEDialog;
import lanrafen.CloseOnEscape;
import lanrafen.ShortcutResourceBundle;

/*********************************************************

	Dialog used to collect valid extensions.

*********************************************************/

public class ExtensionsDialog extends CSEDialog
{
	Container 				m_Parent;
	/**
	 * The English bundle set here is replaced in the constructor by the locale's bundle before
	 * jbInit reads any labels from it.
	 */
	ShortcutResourceBundle	res   
		= (ShortcutResourceBundle)ResourceBundle.getBundle("antivirus.Res_en");
	/**
	 * Encoded list text, refreshed only by setExtensionList and CopyListBoxToString. It can lag
	 * behind listModel until getExtensionList is called.
	 */
	StringBuffer			m_ExtList;
	String					m_DefaultList = "";
	DefaultListModel 		listModel  = new DefaultListModel();

	/**
	 * Becomes true only in doOK. Closing the window through the frame or Cancel leaves it false.
	 */
	boolean 				m_OK = false;
	JButton buttonAdd = new JButton();
	JButton buttonCancel = new JButton();
	JButton buttonEdit = new JButton();
	JButton buttonOK = new JButton();
	JButton buttonRemove = new JButton();
	JList listExtensions = new JList(listModel);
	JPanel listButtonsPanel = new JPanel();
	JPanel okCancelPanel = new JPanel();
	JScrollPane extensionsScrollPane = new JScrollPane();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JButton buttonDefaultList = new JButton();
	BorderLayout borderLayout1 = new BorderLayout();
	FlowLayout flowLayout1 = new FlowLayout();

	public ExtensionsDialog(Dialog parent, String title, Locale loc, boolean inUse)
	{
		super(parent, title);		
		res  = (ShortcutResourceBundle)ResourceBundle.getBundle("antivirus.Res", loc);
		try
		{
			m_Parent = parent;
			jbInit();
			// Read-only mode hides every editing control and Cancel, leaving the list and OK.
			if (!inUse)
			{
				listButtonsPanel.setVisible(false);
				buttonAdd.setVisible(false);
				buttonRemove.setVisible(false);
				buttonCancel.setVisible(false);
				buttonEdit.setVisible(false);
				buttonDefaultList.setVisible(false);
			}		
			addKeyListener(new CloseOnEscape() );
			setLocationRelativeTo(getOwner());		
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public boolean isOK()
	{
		return m_OK;
	}
	
	public void doOK()
	{
		this.setVisible( false );
		dispose();
		m_OK = true;
	}

	public void doCancel()
	{
		this.setVisible(false);
		dispose();
		m_OK = false;
	}
	
	/**
	 * Prompts repeatedly until a new entry is accepted or the prompt is cancelled. An entry must
	 * contain non-space text and be at most three characters long, counted before trimming. It is
	 * uppercased before insertion, so "exe" and "EXE" count as the same entry. For example, typing
	 * "doc" inserts "DOC" and selects it; if DOC already exists, an error is shown and the prompt
	 * repeats.
	 */
	public void doAdd()
	{
		boolean okay = false;
		while (!okay)
		{
			String s = JOptionPane.showInputDialog(this, 
				res.getFilteredString("Enter_Extension"), 
				res.getFilteredString("Edit_Extension"),JOptionPane.PLAIN_MESSAGE);

			if (null != s)
			{
				// only add if the entry is one to three characters long
				if (s.trim().length() > 0 && s.length() <= 3)
				{
					String ext = s.toUpperCase();
					int n = insertAlphabeticallyUnique(ext);
					if (n != -1)
					{
						listExtensions.setSelectedValue(ext, true);
						okay = true;
					}
					else
					{
						JOptionPane.showMessageDialog(this, 
							res.getString("ErrorExtensionExists"), 
							res.getString("Error"), JOptionPane.INFORMATION_MESSAGE);
					}
				}
				else
				{
					JOptionPane.showMessageDialog(this, 
							res.getString("ErrorExtensionLength"), 
							res.getString("Error"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
			else
			{
				okay = true; // input was cancelled
			}
		}

		setButtonState();
	}

	public void doEdit()
	{
		// Editing needs exactly one selected entry. With none selected nothing happens; with
		// several, an error box with an empty message is shown.
		switch (listExtensions.getSelectedIndices().length)
		{
		case 1:
			String s = (String)listExtensions.getSelectedValue();
			String newVal = (String)JOptionPane.showInputDialog(this, 
				res.getFilteredString("Enter_Extension"), 
				res.getFilteredString("Edit_Extension"), JOptionPane.PLAIN_MESSAGE,
				null,null, s);

			if (newVal != null)
			{
				// only add if the entry is one to three characters long
				if (newVal.trim().length() > 0 && newVal.length() <= 3)  
				{
					String ext = newVal.toUpperCase();
					// The new value is inserted before the old one is removed. A value already in
					// the list, including the unchanged original, is therefore reported as
					// existing, and the original entry stays.
					int n = insertAlphabeticallyUnique(ext);
					if (n != -1)
					{
						listModel.removeElement(s);
						listExtensions.setSelectedValue(ext, true);
					}
					else
					{
						showError(res.getString("ErrorExtensionExists"));
					}
				}
				else
				{
					JOptionPane.showMessageDialog(this, 
							res.getString("ErrorExtensionLength"), 
							res.getString("Error"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
			break;

		case 0:	break;
		default:showError(new String(""));
			break;
		}
	}

	public void doRemove()
	{
		// Because the list uses single-interval selection, min..max covers the whole selection.
		// Both are -1 when nothing is selected.
		int max = listExtensions.getMaxSelectionIndex();
		int min = listExtensions.getMinSelectionIndex();
		
		if (max >= 0 && min >= 0)
		{
			listModel.removeRange(min, max);

			// After a single removal, the selection moves to the entry that took the removed one's
			// place, or to the new last entry. For example, removing index 4 from five entries
			// selects the new index 3.
			if (max == min)
			{
				int n = listModel.size();
				if (n > 0)
				{
					if (min >= n) min = n-1;
					String item = (String)(listModel.elementAt(min));
					listExtensions.setSelectedValue(item, true);
				}
			}
		}

		setButtonState();
	}
	
	public void setDefaultList(String list)
	{
		m_DefaultList = list;
	}
	
	/**
	 * Default tokens are inserted as they are, without uppercasing or ':' decoding. Duplicates are
	 * skipped with a console message, and existing entries are kept.
	 */
	public void doDefaultList()
	{
		StringTokenizer st = new StringTokenizer(m_DefaultList, " ");
		String s = "";
		while (st.hasMoreTokens())
		{
			if (-1 == insertAlphabeticallyUnique(st.nextToken()))
			{
				System.out.println("Duplicate entry found");
			}
		}
		setButtonState();
	}

	/**
	 * Entries are joined with single spaces, and spaces inside an entry become ':' so they survive
	 * the split in setExtensionList. For example, the entries "A B" and "EXE" give "A:B EXE".
	 */
	public void CopyListBoxToString()
	{
		m_ExtList = new StringBuffer("");
		
		for (int i = 0; i < listModel.size(); i++)
		{
			String item = (String)listModel.elementAt(i);
			item = item.replace(' ', ':');
			m_ExtList.append(item);
			if (i != listModel.size()-1)
				m_ExtList.append(' ');
		}

	}
	
	/**
	 * Adds to the current model without clearing it, decodes ':' back to a space and drops
	 * duplicates silently. StringTokenizer collapses repeated spaces, so no empty entries are
	 * inserted.
	 */
	public void setExtensionList(String ext)
	{
		m_ExtList = new StringBuffer( ext );
		
		StringTokenizer st = new StringTokenizer( ext, " ");
		while (st.hasMoreTokens())
			insertAlphabeticallyUnique(st.nextToken().replace(':',' '));

		setButtonState();
	}
	
	public String getExtensionList()
	{
		CopyListBoxToString();
		return m_ExtList.toString();
	}
		
	private void showError(String msg)
	{
			JOptionPane.showMessageDialog(this, msg, res.getString("Error"), JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * A linear scan keeps the list ordered by String.compareTo, which is case-sensitive. It
	 * inserts before the first larger entry. For example, adding COM to [BAT, EXE] compares
	 * greater than BAT and less than EXE, so it is inserted at index 1.
	 */
	private int insertAlphabeticallyUnique(String s)
	{
		// return index where element inserted, otherwise -1

		for (int i = 0; i < listModel.size(); i++)
		{
			String item = (String)listModel.elementAt(i);
			int n = s.compareTo(item);

			if (n == 0) 
				return -1;	// duplicate found
			else if (n < 0)
			{
				listModel.insertElementAt(s, i);
				return i;
			}
		}
		// not inserted? then add to bottom of list
		listModel.insertElementAt(s, listModel.size());
		return listModel.size() - 1;
	}
	
	// enable or disable the Edit buttons depending on whether there
	// are items in the list and/or one is selected
	protected void setButtonState()
	{
		// With an empty list or no selection, there is nothing to edit or remove.
		if (listExtensions.getModel().getSize() == 0 || listExtensions.getSelectedIndex() < 0)
		{
			buttonEdit.setEnabled(false);
			buttonRemove.setEnabled(false);
		}
		else
		{
			// Edit needs exactly one selected entry, while Remove accepts a contiguous range.
			buttonEdit.setEnabled(listExtensions.getSelectedIndices().length == 1);
			buttonRemove.setEnabled(listExtensions.getSelectedIndices().length >= 1);
		}

		// An empty list cannot be accepted with OK.
		if (listExtensions.getModel().getSize() == 0)
		{
			buttonOK.setEnabled(false);
		}
		else
		{
			buttonOK.setEnabled(true);
		}	
	}
	
	//Component initialization
	private void jbInit() throws Exception
	{  
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);
		setModal(true);		
		this.getContentPane().setLayout(borderLayout1);
		listButtonsPanel.setBorder(BorderFactory.createEtchedBorder());
		listButtonsPanel.setMinimumSize(new Dimension(100, 100));
		listButtonsPanel.setLayout(verticalFlowLayout1);
		buttonAdd.setMinimumSize(new Dimension(80, 20));
		buttonAdd.setActionCommand("buttonAdd");
		buttonAdd.setMargin(new Insets(2, 5, 2, 5));
		buttonAdd.setText(res.getFilteredString("Add"));
		buttonAdd.setMnemonic(res.getMneumonic("Add"));
		buttonRemove.setMinimumSize(new Dimension(80, 20));
		buttonRemove.setActionCommand("buttonRemove");
		buttonRemove.setMargin(new Insets(2, 5, 2, 5));
		buttonRemove.setText(res.getFilteredString("Remove"));
		buttonRemove.setMnemonic(res.getMneumonic("Remove"));
		buttonEdit.setMinimumSize(new Dimension(80, 20));
		buttonEdit.setActionCommand("buttonEdit");
		buttonEdit.setMargin(new Insets(2, 5, 2, 5));
		buttonEdit.setText(res.getFilteredString("Edit"));
		buttonEdit.setMnemonic(res.getMneumonic("Edit"));
		buttonDefaultList.setMinimumSize(new Dimension(80, 20));
		buttonDefaultList.setActionCommand("buttonDefaultList");
		buttonDefaultList.setMargin(new Insets(2, 5, 2, 5));
		buttonDefaultList.setText(res.getFilteredString("DefaultExtensions"));
		buttonDefaultList.setMnemonic(res.getMneumonic("DefaultExtensions"));
		buttonOK.setMaximumSize(new Dimension(100, 25));
		buttonOK.setMinimumSize(new Dimension(35, 25));
		buttonOK.setActionCommand("buttonOK");
		buttonOK.setText(res.getFilteredString("OK"));
		buttonCancel.setMaximumSize(new Dimension(100, 25));
		buttonCancel.setMinimumSize(new Dimension(21, 25));
		buttonCancel.setActionCommand("buttonCancel");
		buttonCancel.setMargin(new Insets(2, 7, 2, 7));
		buttonCancel.setText(res.getFilteredString("Cancel"));
		extensionsScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		extensionsScrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
		extensionsScrollPane.setPreferredSize(new Dimension(100, 200));

		// Single-interval selection is what lets doRemove delete the range from the minimum to the
		// maximum selected index.
		listExtensions.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		okCancelPanel.setLayout(flowLayout1);
		okCancelPanel.setBorder(BorderFactory.createEtchedBorder());
		listExtensions.addFocusListener(new FocusAdapter(){
			public void focusGained(FocusEvent e){
				listExtensions_focusGained();
			}
		});

		this.getContentPane().add(listButtonsPanel, BorderLayout.EAST);
		listButtonsPanel.add(buttonAdd, null);
		listButtonsPanel.add(buttonEdit, null);
		listButtonsPanel.add(buttonRemove, null);
		listButtonsPanel.add(buttonDefaultList, null);
		this.getContentPane().add(extensionsScrollPane, BorderLayout.CENTER);
		extensionsScrollPane.getViewport().add(listExtensions, null);

	listExtensions.addKeyListener(new KeyAdapter() {
	  public void keyPressed(KeyEvent e) {
  	listExtensions_keyPressed();
  }
});
	listExtensions.addMouseListener(new MouseAdapter() {
	  public void mousePressed(MouseEvent e) {
  	listExtensions_mousePressed();
  }
});
		this.getContentPane().add(okCancelPanel, BorderLayout.SOUTH);
		okCancelPanel.add(buttonOK, null);
		okCancelPanel.add(buttonCancel, null);

		buttonAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doAdd();
			}
		});
		buttonOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doOK();
			}
		});
		buttonCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doCancel();
			}
		});
		buttonEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doEdit();
			}
		});
		buttonRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doRemove();
			}
		});
		buttonDefaultList.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doDefaultList();
			}
		});
		// Any selection change refreshes the buttons; the mouse and key listeners above also call
		// setButtonState.
		listExtensions.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				setButtonState();
			}
		});
	}
	
	 void listExtensions_mousePressed() {
		setButtonState();
  }
	
	 /**
	  * On focus, an empty selection or any single selection is replaced by the first entry, while
	  * a multi-entry selection is kept. The resulting selection change fires the listener that
	  * enables Edit and Remove.
	  */
	 void listExtensions_focusGained()
	{
		if (listModel.size() > 0 && listExtensions.getSelectedIndices().length < 2)
			listExtensions.setSelectedIndex(0);
	}
	
	void listExtensions_keyPressed() {
  	setButtonState();
  }	
}
