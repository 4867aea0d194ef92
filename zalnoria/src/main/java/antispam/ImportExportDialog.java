/*
 * Modal dialog that imports lines from a text file into, or exports entries to text files from,
 * four lists passed in by the caller: black and white lists for the From and To directions. The
 * caller's vectors are changed in place, and each element is an EServicesCheckBox whose text is
 * the entry. The user ticks which lists to use and picks a path with Browse. OK runs the import or
 * export and closes the dialog only if it succeeds. During import the owner must be a ListsDialog,
 * whose validateEntry vets each line.
 */
package antispam;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import lanrafen.CSEDialog;
import lanrafen.CheckBoxList;
import lanrafen.EServicesCheckBox;
import lanrafen.JDirectoryChooser;
import lanrafen.ShortcutResourceBundle;

public class ImportExportDialog extends CSEDialog implements ChangeListener
{
	JPanel panelMain = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel panelOkCancel = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton buttonOK = new JButton();
	JButton buttonCancel = new JButton();
	JPanel panelChoices = new JPanel();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JLabel labelType = new JLabel();
	CheckBoxList listType = new CheckBoxList();
	JLabel labelPath = new JLabel();
	JTextField textPath = new JTextField();
	JButton buttonBrowse = new JButton();
	JPanel panelPath = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	/**
	 * Set before jbInit runs, which reads it to choose the prompt label; m_import carries the same
	 * flag for stateChanged.
	 */
	boolean m_DoImport = false;
	ShortcutResourceBundle res = null;

	/**
	 * Holds the four direction checkboxes in the order black From, black To, white From, white To.
	 * doImport and doExport tell them apart by comparing their text with the resource labels.
	 */
	Vector listData = new Vector();

	Vector m_BlackFrom = null;
	Vector m_BlackTo = null;
	Vector m_WhiteFrom = null;
	Vector m_WhiteTo = null;

	EServicesCheckBox m_whiteFromCheckbox = null;
	EServicesCheckBox m_whiteToCheckbox = null;
	EServicesCheckBox m_blackFromCheckbox = null;
	EServicesCheckBox m_blackToCheckbox = null;

	boolean m_import = false;

	/**
	 * res and the four lists must be stored before jbInit and loadData, which read them. Any
	 * exception is only printed, leaving a partly built dialog.
	 */
	public ImportExportDialog(Dialog owner, boolean doImport, ShortcutResourceBundle res_, Vector blackFrom_, Vector blackTo_, Vector whiteFrom_, Vector whiteTo_)
	{
		super(owner);

		try
		{
			m_DoImport = doImport;

			res = res_;

			m_BlackFrom = blackFrom_;
			m_BlackTo = blackTo_;
			m_WhiteFrom = whiteFrom_;
			m_WhiteTo = whiteTo_;

			jbInit();
			pack();
			loadData();
			m_import = doImport;
			if (doImport)
				setTitle(res.getFilteredString("TitleImport"));
			else
				setTitle(res.getFilteredString("TitleExport"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Only when importing, ticking a white list greys out the black list of the same direction and
	 * vice versa, so an entry cannot be aimed at both. Export leaves all four free.
	 */
	public void stateChanged(ChangeEvent e)
	{
		if (m_import)
		{
			//a white list and the black list of the same direction can't both be checked
			m_blackFromCheckbox.setEnabled(!m_whiteFromCheckbox.isSelected());
			m_whiteFromCheckbox.setEnabled(!m_blackFromCheckbox.isSelected());
		
			m_blackToCheckbox.setEnabled(!m_whiteToCheckbox.isSelected());
			m_whiteToCheckbox.setEnabled(!m_blackToCheckbox.isSelected());
		}
	}

	void loadData()
	{
		// Starts the path at the default directory a fresh JFileChooser reports.
		File d = new JFileChooser().getCurrentDirectory();
		String s = d.getPath();
				
		m_blackFromCheckbox = new EServicesCheckBox(res.getString("CheckBlackFrom"));
		m_blackFromCheckbox.addChangeListener(this);
		listData.add(m_blackFromCheckbox);

		m_blackToCheckbox = new EServicesCheckBox(res.getString("CheckBlackTo"));
		m_blackToCheckbox.addChangeListener(this);
		listData.add(m_blackToCheckbox);

		m_whiteFromCheckbox = new EServicesCheckBox(res.getString("CheckWhiteFrom"));
		m_whiteFromCheckbox.addChangeListener(this);
		listData.add(m_whiteFromCheckbox);

		m_whiteToCheckbox = new EServicesCheckBox(res.getString("CheckWhiteTo"));
		m_whiteToCheckbox.addChangeListener(this);
		listData.add(m_whiteToCheckbox);

		listType.setListData(listData);
		textPath.setText(s);
	}

	public void centreDialog()
	{
		setLocationRelativeTo(getOwner());
	}

	public void show()
	{
		centreDialog();
		super.show();
	}

	/**
	 * True if at least one of the four checkboxes is ticked; callers report an empty selection
	 * themselves.
	 */
	boolean areListsSelected()
	{
		boolean selected = false;

		for (int i = 0; i < listData.size(); i++)
		{
			EServicesCheckBox cb = (EServicesCheckBox)listData.get(i);

			if (cb.isSelected())
				selected = true;
		}
		return selected;
	}

	/**
	 * Backs up stateChanged: if both lists of one direction are ticked, it shows BadSelection and
	 * returns false, so OK keeps the dialog open.
	 */
	boolean validSelections()
	{
		boolean valid = true;

		if (m_blackFromCheckbox.isSelected() && m_whiteFromCheckbox.isSelected())
			valid = false;

		if (m_blackToCheckbox.isSelected() && m_whiteToCheckbox.isSelected())
			valid = false;

		if (!valid)
			JOptionPane.showMessageDialog(this, res.getString("BadSelection"), res.getString("Information"), JOptionPane.INFORMATION_MESSAGE);

		return valid;
	}

	boolean doImport()
	{
		// The owner must be a ListsDialog, which supplies validateEntry.
		ListsDialog listDlg = (ListsDialog)super.getParent();

		try
		{
			if (!validSelections())
				return false;

			if (areListsSelected())
			{
				BufferedReader in = new BufferedReader(new FileReader(textPath.getText()));
				String entry;

				try
				{
				// Each line of the file is offered to every ticked list, so with black From and
				// white To ticked, one line may end up in both.
				for (entry = in.readLine(); entry != null; entry = in.readLine())
				{
					for (int i = 0; i < listData.size(); i++)
					{
						EServicesCheckBox cb = (EServicesCheckBox)listData.get(i);

						if (cb.isSelected())
						{
							Vector v = null;
							Vector counterPart = null;   //opposite list of the same direction
							// lt is the type code passed to validateEntry for the target list, and
							// ctLt the code for the opposite list of the same direction: white
							// From 3, black From 4, white To 1, black To 2.
							int lt = 0;
							int ctLt = 0;

							if (cb.getText().equals(res.getString("CheckWhiteFrom")))
							{
								v = m_WhiteFrom;
								counterPart = m_BlackFrom;
								lt = 3;
								ctLt = 4;
							}
							else if (cb.getText().equals(res.getString("CheckWhiteTo")))
							{
								v = m_WhiteTo;
								counterPart = m_BlackTo;
								lt = 1;
								ctLt = 2;
							}
							else if (cb.getText().equals(res.getString("CheckBlackFrom")))
							{
								v = m_BlackFrom;
								counterPart = m_WhiteFrom;
								lt = 4;
								ctLt = 3;
							}
							else if (cb.getText().equals(res.getString("CheckBlackTo")))
							{
								v = m_BlackTo;
								counterPart = m_WhiteTo;
								lt = 2;
								ctLt = 1;
							}
							// A line is added only if validateEntry passes it against the target
							// list and against its counterpart. A failed check on either skips it
							// for this list only.
							if ( listDlg.validateEntry(entry, v, lt) )
								if ( listDlg.validateEntry(entry, counterPart, ctLt) )
									addToList(v, entry);
						}
					}
				}
				}
				finally
				{
					// Closing in finally releases the file even when reading or validateEntry
					// throws. Such an error then shows FileReadError and returns false, and lines
					// already added stay in the lists.
					in.close();
				}
				return true;
			}
			else
			{
				JOptionPane.showMessageDialog(this, res.getString("NoList"), res.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
				return false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, res.getString("FileReadError") + " " + textPath.getText(), res.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
	}

	/**
	 * Skips an entry whose text exactly matches one already in the list, so importing the same
	 * file twice adds nothing new; the match is case-sensitive.
	 */
	void addToList(Vector v, String entry)
	{
		boolean exists = false;

		// see if it already exists in the list
		for (int i = 0; i < v.size(); i++)
			if (((EServicesCheckBox)v.get(i)).getText().equals(entry))
				exists = true;

		if (!exists)
		{
			// add checkbox to list
			EServicesCheckBox cb = new EServicesCheckBox(entry);
			cb.setSelected(0, true);			// new entries start checked
			v.add(cb);
		}
	}

	boolean doExport()
	{
		boolean ok = true;
		boolean selected = false;

		// The loop stops at the first list that fails to export, so later ticked lists are not
		// written; files already written remain.
		for (int i = 0; ok && i < listData.size(); i++)
		{
			EServicesCheckBox cb = (EServicesCheckBox)listData.get(i);

			if (cb.isSelected())
			{
				selected = true;

				if (cb.getText().equals(res.getString("CheckWhiteFrom")))
					ok = exportList(m_WhiteFrom, res.getString("whitefrom.list"));
				else if (cb.getText().equals(res.getString("CheckWhiteTo")))
					ok = exportList(m_WhiteTo, res.getString("whiteto.list"));
				else if (cb.getText().equals(res.getString("CheckBlackFrom")))
					ok = exportList(m_BlackFrom, res.getString("blackfrom.list"));
				else if (cb.getText().equals(res.getString("CheckBlackTo")))
					ok = exportList(m_BlackTo, res.getString("blackto.list"));
			}
		}						
		if (!selected)
		{
			ok = false;
			JOptionPane.showMessageDialog(this, res.getString("NoList"), res.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
		}
		return ok;
	}

	/**
	 * Writes each entry's text on its own line into listName inside the chosen directory,
	 * replacing any existing file. An empty list writes no file and still counts as success. Any
	 * I/O error shows FileError with the list name and returns false.
	 */
	boolean exportList(Vector v, String listName)
	{
		try
		{
			if (v.size() > 0)
			{
				File f = new File(textPath.getText(), listName);
				FileOutputStream out = new FileOutputStream(f);
				try
				{
					BufferedWriter bw = new BufferedWriter(new FileWriter(f));
					try
					{
						for (int i = 0; i < v.size(); i++)
						{
							bw.write(((EServicesCheckBox)v.get(i)).getText());
							bw.newLine();
						}
					}
					finally
					{
						bw.close();
					}
				}
				finally
				{
					out.close();
				}
			}
			return true;
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(this, res.getString("FileError") + " " + listName, res.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
			e.printStackTrace();
			return false;
		}
	}

	private void jbInit() throws Exception
	{
		getContentPane().setLayout(borderLayout1);
		panelOkCancel.setLayout(flowLayout1);
		panelMain.setLayout(borderLayout3);
		panelOkCancel.setBorder(BorderFactory.createEtchedBorder());
		panelOkCancel.setPreferredSize(new Dimension(0, 38));
		buttonOK.setText(res.getFilteredString("OK"));
		buttonOK.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				buttonOK_actionPerformed();
			}});
		buttonCancel.setText(res.getFilteredString("Cancel"));
		buttonCancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				buttonCancel_actionPerformed();
			}});
		panelChoices.setBorder(BorderFactory.createEtchedBorder());
		panelChoices.setLayout(verticalFlowLayout1);
		if (m_DoImport)
			labelType.setText(res.getFilteredString("SelectImport"));
		else
			labelType.setText(res.getFilteredString("SelectExport"));
			
		listType.setBorder(BorderFactory.createEtchedBorder());
		listType.setMaximumSize(new Dimension(0, 100));
		listType.setPreferredSize(new Dimension(386, 100));
		labelPath.setText(res.getFilteredString("SelectPath"));
		// The path field is disabled and read-only, so Browse is the only way to change it.
		textPath.setEnabled(false);
		textPath.setPreferredSize(new Dimension(290, 21));
		textPath.setEditable(false);
		buttonBrowse.setText(res.getFilteredString("Browse"));
		buttonBrowse.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				buttonBrowse_actionPerformed();
			}});
		panelPath.setLayout(borderLayout2);
		setResizable(false);
		setModal(true);
		getContentPane().add(panelMain, BorderLayout.CENTER);
		panelMain.add(panelOkCancel, BorderLayout.SOUTH);
		panelOkCancel.add(buttonOK, null);
		panelOkCancel.add(buttonCancel, null);
		panelMain.add(panelChoices, BorderLayout.CENTER);
		panelChoices.add(labelType, null);
		panelChoices.add(listType, null);
		panelChoices.add(labelPath, null);
		panelChoices.add(panelPath, null);
		panelPath.add(textPath, BorderLayout.CENTER);
		panelPath.add(buttonBrowse, BorderLayout.EAST);
	}

	/**
	 * dispose runs only when the import or export reports success, so after a warning the user can
	 * correct the choice and press OK again.
	 */
	void buttonOK_actionPerformed()
	{
		boolean ok = false;

		if (m_DoImport)
			ok = doImport();
		else
			ok = doExport();

		if (ok)
			dispose();
	}

	void buttonCancel_actionPerformed()
	{
		dispose();
	}

	/**
	 * Export needs a directory, because exportList builds each file name inside it; the chooser
	 * opens at the current path.
	 */
	void doPickExport()
	{
		JDirectoryChooser fc = new JDirectoryChooser();

		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// default the current directory
		File d = new File(textPath.getText());
		fc.setCurrentDirectory(d);

		if (fc.showDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			File f = fc.getSelectedFile();

			textPath.setText(f.getPath());
		}
	}

	/**
	 * Import needs a single file; the chooser opens at the current path.
	 */
	void doPickImport()
	{
		JFileChooser fc = new JFileChooser();

		// default the current directory
		File d = new File(textPath.getText());
		fc.setCurrentDirectory(d);

		if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			textPath.setText(fc.getSelectedFile().getPath());
		}
	}

	void buttonBrowse_actionPerformed()
	{
		try
		{
			if (m_DoImport)
				doPickImport();
			else
				doPickExport();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
