/*
 * Modal dialog for choosing which languages are allowed; it edits a Config in place. Each entry of
 * the antispam.Languages bundle becomes a checkbox labelled with its display text and carrying its
 * key as action command, ticked when the key is in config.languages. An allow-all checkbox greys
 * out the list. OK writes allLangs as "1" or "0" and rebuilds config.languages from the ticked
 * keys, and IsOK tells the caller afterwards whether OK was pressed.
 */
package antispam;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import lanrafen.CSEDialog;
import lanrafen.CheckBoxList;
import lanrafen.EServicesCheckBox;
import lanrafen.ShortcutResourceBundle;
import lanrafen.settings.AbstractSettings;

public class LanguageDialog extends CSEDialog
{
	JPanel panelMain = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel panelOkCancel = new JPanel();
	JButton buttonOK = new JButton();
	JButton buttonCancel = new JButton();
	JPanel panelLanguages = new JPanel();
	JScrollPane sPaneLanguages = new JScrollPane();
	CheckBoxList listLanguages = new CheckBoxList();
	JPanel panelAllLangs = new JPanel();
	JCheckBox checkAllLangs = new JCheckBox();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	/**
	 * Becomes true only after OK has saved the settings; it stays false on Cancel or any other
	 * close.
	 */
	boolean m_OK = false;
	ShortcutResourceBundle langRes = null;
	Locale m_Locale = null;
	Vector listData = new Vector();
	VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	JLabel labelLanguages = new JLabel();
	Config m_Config = null;

    ShortcutResourceBundle res = null;

	/**
	 * res must be loaded from settings before jbInit, which reads every label from it. loadData
	 * must follow jbInit because it needs m_Config and the bundle contents. Any exception is
	 * printed and leaves the dialog partly built.
	 */
	public LanguageDialog(Dialog owner, String title, boolean modal, Locale locale, Config config, AbstractSettings settings)
	{
		super(owner, title, modal);

		try
		{
			m_Config = config;
			m_Locale = locale;
			setLocale(m_Locale);
			// The bundle is cast to ShortcutResourceBundle so loadData can call getContents for
			// the full key-to-name table.
			langRes = (ShortcutResourceBundle)ResourceBundle.getBundle("antispam.Languages", m_Locale);
			res = (ShortcutResourceBundle)settings.getRes();
			jbInit();
			pack();
			loadData();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public LanguageDialog()
	{
		this(null, "", false, null, null, null);
	}

	public void centreDialog()
	{
		setLocationRelativeTo(getOwner());
	}

	public void show()
	{
		// The fixed 400 by 300 size overrides the size pack chose in the constructor.
		setSize(400, 300);
		centreDialog();
		super.show();
	}

	void loadData()
	{
		EServicesCheckBox cb;
		listData.clear();

		// Each row is a pair: index 0 is the language key saved in the config, and index 1 is the
		// name shown.
		Object[][] contents = langRes.getContents();

		for (int i = 0; i < contents.length; i++)
		{
			cb = new EServicesCheckBox((String)contents[i][1]);
			cb.setActionCommand((String)contents[i][0]);
			listData.add(cb);

			if (isLangSelected((String)contents[i][0]))
				cb.setSelected(0, true);
			else
				cb.setSelected(0, false);
		}
		listLanguages.setListData(listData);

		// Only the exact string "1" means all languages; any other value leaves the list editable.
		if (m_Config.allLangs.equals("1"))
		{
			checkAllLangs.setSelected(true);
			listLanguages.setEnabled(false);
			labelLanguages.setEnabled(false);
			enableCheckboxes(false);
		}
		else
		{
			checkAllLangs.setSelected(false);
			listLanguages.setEnabled(true);
			labelLanguages.setEnabled(true);
			enableCheckboxes(true);
		}	
	}

	/**
	 * Linear scan that compares each stored entry's toString with the key.
	 */
	boolean isLangSelected(String lang)
	{
		for (int i = 0; i < m_Config.languages.size(); i++)
			if (m_Config.languages.get(i).toString().equals(lang))
				return true;
		return false;
	}

	boolean saveAndValidate()
	{
		if (checkAllLangs.isSelected())
		{
			m_Config.allLangs = "1";
		}
		else
		{
			m_Config.allLangs = "0";
		}

		// The list is rebuilt from scratch, so keys ticked while allow-all is on are still saved.
		m_Config.languages.removeAllElements();

		for (int i = 0; i < listData.size(); i++)
		{
			EServicesCheckBox cb = (EServicesCheckBox)listData.get(i);

			if (cb.isSelected())
			{
				m_Config.languages.add(cb.getActionCommand());
			}
		}
		// Nothing is rejected, so OK always closes the dialog.
		return true;
	}

	public boolean IsOK()
	{
		return m_OK;
	}

	void buttonOK_actionPerformed()
	{
		if (saveAndValidate())
		{	
			setVisible(false);
			dispose();
			// IsOK reads this flag once the modal show call has returned.
			m_OK = true;
		}
	}

	void buttonCancel_actionPerformed()
	{
		setVisible(false);
		dispose();
		m_OK = false;
	}

	void enableCheckboxes(boolean enabled)
	{
		for (int i=0; i<listData.size(); i++)
		{
			EServicesCheckBox cb = (EServicesCheckBox)listData.get(i);
			cb.setEnabled(enabled);
		}
	}

	/**
	 * Greys out the label, scroll pane, list and each checkbox while allow-all is ticked, and
	 * re-enables them when it is cleared.
	 */
	void checkAllLangs_actionPerformed()
	{
		if (checkAllLangs.isSelected())
		{
			listLanguages.setEnabled(false);
			sPaneLanguages.setEnabled(false);
			labelLanguages.setEnabled(false);
			enableCheckboxes(false);
		}
		else
		{
			sPaneLanguages.setEnabled(true);
			listLanguages.setEnabled(true);
			labelLanguages.setEnabled(true);
			enableCheckboxes(true);
		}
	}

	void jbInit() throws Exception
	{
		panelMain.setLayout(borderLayout1);
		panelOkCancel.setBorder(BorderFactory.createEtchedBorder());
		panelOkCancel.setPreferredSize(new Dimension(10, 38));
		buttonOK.setMaximumSize(new Dimension(100, 27));
		buttonOK.setMinimumSize(new Dimension(73, 27));
		buttonOK.setPreferredSize(new Dimension(73, 27));
		buttonOK.setText(res.getString("OK"));
		buttonOK.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				buttonOK_actionPerformed();
			}});
		buttonCancel.setText(res.getString("Cancel"));
		buttonCancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				buttonCancel_actionPerformed();
			}});
		panelLanguages.setBorder(BorderFactory.createEtchedBorder());
		panelLanguages.setLayout(verticalFlowLayout2);
		sPaneLanguages.setBorder(BorderFactory.createLoweredBevelBorder());
		setResizable(false);
		setModal(true);
		checkAllLangs.setText(res.getString("AllowAllLanguages"));
		checkAllLangs.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				checkAllLangs_actionPerformed();
			}});
		panelAllLangs.setLayout(verticalFlowLayout1);
		verticalFlowLayout1.setVgap(2);
		verticalFlowLayout2.setVerticalFill(true);
		labelLanguages.setText(res.getString("SelLang"));
		getContentPane().add(panelMain);
		panelMain.add(panelOkCancel, BorderLayout.SOUTH);
		panelOkCancel.add(buttonOK, null);
		panelOkCancel.add(buttonCancel, null);
		panelMain.add(panelLanguages, BorderLayout.CENTER);
		panelLanguages.add(labelLanguages, null);
		panelLanguages.add(sPaneLanguages, null);
		sPaneLanguages.getViewport().add(listLanguages, null);
		getContentPane().add(panelAllLangs, BorderLayout.NORTH);
		panelAllLangs.add(checkAllLangs, null);
	}
}
