/*
 * Shows a modal options dialog for mail scanning settings, reads its values from the owning
 * SettingsDialog's edit node and writes them back when OK succeeds. The settings cover whether
 * null characters in headers count as corruption, whether inconsistent line endings count as
 * corruption, a floor-clamped maximum MIME part count, two disjoint lists of MIME types handled as
 * text or as binary, a preferred transfer encoding stored as a bit-flag number, and a default
 * decode charset. The constructor builds the widgets, then loadData fills them from the node's
 * attributes. Each MIME list lives in a Vector and is mirrored into a sorted JList by updateList.
 * actionPerformed routes button clicks, and isOk reports whether saveAndValidate ran through and
 * wrote the attributes.
 */
package pridefen;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Arrays;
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import lanrafen.CSEDialog;
import lanrafen.DOMUtil;
import lanrafen.NumberField;
import lanrafen.ShortcutResourceBundle;
import lanrafen.StringUtils;

public class AdvancedDialog extends CSEDialog implements ActionListener
{
	/**
	 * Owning dialog: it supplies the resource bundle and the edit node that loadData reads and
	 * saveAndValidate writes.
	 */
	SettingsDialog m_settingsDlg;

	/**
	 * Becomes true only after OK is pressed and saveAndValidate returns true; callers read it
	 * through isOk after the dialog closes.
	 */
	boolean m_isOk = false;

	JRadioButton m_radioNullAsCorrupt = new JRadioButton();
	JRadioButton m_radioNullNotCorrupt = new JRadioButton();

	JRadioButton m_radioBadEndingsAsCorrupt = new JRadioButton();
	JRadioButton m_radioBadEndingsNotCorrupt = new JRadioButton();

	/**
	 * Backing store for the text list. The JList only shows a sorted copy, so every edit goes to
	 * this Vector and is followed by updateList. loadData may replace this instance with one built
	 * from the stored attribute.
	 */
	Vector m_mimeAsText = new Vector();
	JList m_mimeTypesAsText = new JList();

	Vector m_mimeAsBin = new Vector();
	JList m_mimeTypesAsBin = new JList();

	NumberField m_maxMimeParts = new NumberField(6);

	JButton m_okButton = new JButton();
	JButton m_cancelButton = new JButton();

	JButton m_addTextAttachment = new JButton();
	JButton m_addBinAttachment = new JButton();

	JButton m_removeTextAttachment = new JButton();
	JButton m_removeBinAttachment = new JButton();

	JComboBox m_transferEncodingCombo = new JComboBox();
	JCheckBox m_attempt7Bit = new JCheckBox();
	JComboBox m_alternateCharset = new JComboBox();

	/**
	 * Bit flags for the stored transfer encoding: one base value (1, 2 or 4), plus ENC_7BIT when
	 * the 7-bit box is ticked. For example, quoted-printable with 7-bit is stored as 9.
	 */
	static final int ENC_QP_ONLY = 1;
	static final int ENC_BASE64_ONLY = 2;
	static final int ENC_8BIT_ONLY = 4;
	static final int ENC_7BIT = 8;
	static final String QUOTED_PRINTABLE = "quoted-printable";
	static final String BASE_64 = "base64";
	static final String EIGHT_BIT = "8-bit";
	static final String DEFAULT_DECODE_CHARSET = "us-ascii";
	/**
	 * Floor for the maximum MIME part count. It is applied on load, on focus loss and on save;
	 * non-numeric text also becomes this value.
	 */
	static final int MIN_MIME_PARTS = 10;
	static final int MAX_DIGITS_MIME_PARTS = 6;

	/**
	 * Baseline "0"/"1" for the null-character setting. saveAndValidate compares the radio state
	 * against it to decide whether to ask for confirmation.
	 */
	String m_NullInHeadersAsCorrupt = "0";

	ShortcutResourceBundle m_res;

	/**
	 * Order matters here. initialise must come first, because loadData selects radio buttons and
	 * combo items that initialise creates and fills. pack runs before setLocationRelativeTo so the
	 * size is known when positioning. updateButtons runs last so both Remove buttons start
	 * disabled while nothing is selected.
	 */
	public AdvancedDialog(SettingsDialog dlg)
	{
		super(dlg);

		m_isOk = false;
		m_settingsDlg = dlg;

		m_res = m_settingsDlg.m_res;

		initialise();
		pack();
		setLocationRelativeTo(m_settingsDlg);
		loadData();
		updateButtons();
	}

	/**
	 * Re-captures the baseline from the current radio state on every showing. That way the
	 * confirmation in saveAndValidate only appears when the user changes the null-character choice
	 * during this showing.
	 */
	public void show()
	{
		if (m_radioNullAsCorrupt.isSelected())
			m_NullInHeadersAsCorrupt = "1";
		else
			m_NullInHeadersAsCorrupt = "0";

		super.show();
	}

	/**
	 * Dispatches on the event source, since this one listener is registered on all six buttons.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_okButton)
		{
			// Reset first so that a declined or failed save leaves the result false. When
			// saveAndValidate returns false the dialog is not disposed and stays open.
			m_isOk = false;
			if (saveAndValidate())
			{
				m_isOk = true;
				dispose();
			}
		}
		else if (e.getSource() == m_cancelButton)
		{
			m_isOk = false;
			dispose();
		}
		else if (e.getSource() == m_addBinAttachment)
			addBinAttachment();
		else if (e.getSource() == m_addTextAttachment)
			addTextAttachment();
		else if (e.getSource() == m_removeBinAttachment)
			removeAttachment(m_mimeTypesAsBin, m_mimeAsBin);
		else if (e.getSource() == m_removeTextAttachment)
			removeAttachment(m_mimeTypesAsText, m_mimeAsText);
	}

	public boolean isOk()
	{
		return m_isOk;
	}

	/**
	 * The JList shows a sorted copy, so displayed row numbers differ from Vector positions. Each
	 * selected row is therefore mapped back to the Vector by value with indexOf.
	 */
	void removeAttachment(JList mimeTypes, Vector list)
	{
		// Indices are captured before any removal, and the JList model is only replaced by
		// updateList after the loop, so every index still points at the value that was selected.
		int[] indices = mimeTypes.getSelectedIndices();

		for (int index = 0; index < indices.length; index++)
		{
			int pos = list.indexOf(mimeTypes.getModel().getElementAt(indices[index]));
			list.remove(pos);
		}

		updateList(mimeTypes, list);
	}

	void addTextAttachment()
	{
		addAttachment(m_mimeTypesAsText, m_mimeAsText, m_res.getFilteredString("AddMIMEAsTextTitle"), m_res.getFilteredString("AddMIMEAsTextLabel"));
	}

	void addBinAttachment()
	{
		addAttachment(m_mimeTypesAsBin, m_mimeAsBin, m_res.getFilteredString("AddMIMEAsBinTitle"), m_res.getFilteredString("AddMIMEAsBinLabel"));
	}

	/**
	 * Prompts repeatedly until the user cancels, enters nothing, or enters a valid type. Only a
	 * non-empty valid value is added, after which it is selected and scrolled into view.
	 */
	void addAttachment(JList mimeTypes, Vector list, String title, String label)
	{
		boolean checkOk = false;
		String value = null;

		while (!checkOk)
		{
			value = JOptionPane.showInputDialog(this, label, title, JOptionPane.PLAIN_MESSAGE);
			// A cancelled prompt returns null and an empty entry is treated the same way: the loop
			// ends and nothing is added.
			if (value == null || value.equals(""))
			{
				checkOk = true;
				value = null;
			}
			else
			{
				// Input is normalised before validation, so " Text/HTML " is checked and stored as
				// "text/html". Whitespace-only input becomes "", which passes validation and is
				// then skipped by the empty check below.
				value = value.trim();
				value = value.toLowerCase();
				checkOk = validateMimeType(value);
			}
		}
		if (checkOk)
		{
			if (null != value)
			{
				if (!value.equals(""))
				{
					list.add(value);
					updateList(mimeTypes, list);

					// After updateList re-sorts the list, the new entry's row is unknown, so the
					// loop searches the model for it by string equality.
					for (int index = 0; index < mimeTypes.getModel().getSize(); index++)
					{
						if (mimeTypes.getModel().getElementAt(index).toString().equals(value))
						{
							mimeTypes.setSelectedIndex(index);
							mimeTypes.ensureIndexIsVisible(index);
						}
					}
				}
			}
		}

		updateButtons();
	}

	/**
	 * Returns false and warns the user on the first disallowed character. Only lowercase a to z,
	 * '-', '/' and '.' are accepted, so "application/x-7z" fails at '7' and "image/svg+xml" fails
	 * at '+'. An empty string skips both loops and returns true.
	 */
	boolean validateMimeType(String value)
	{
		for (int index = 0; index < value.length(); index++)
		{
			if ((value.charAt(index) < 'a' || value.charAt(index) > 'z') &&
				(value.charAt(index) != '-') &&
				(value.charAt(index) != '/') &&
				(value.charAt(index) != '.'))
			{
				JOptionPane.showMessageDialog(this, m_res.getString("InvalidMIMECharacter"), m_res.getString("InvalidMIMEAssignment"), JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}

		// Rejects a type that is already in either list, so a type can never be assigned as both
		// text and binary, and neither list can hold it twice.
		for (int index = 0; index < value.length(); index++)
		{
			if (m_mimeAsText.contains(value) || m_mimeAsBin.contains(value))
			{
				JOptionPane.showMessageDialog(this, m_res.getString("MIMETypeAlreadyAssigned"), m_res.getString("InvalidMIMEAssignment"), JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}

		return true;
	}

	/**
	 * Enables each Remove button only while its list has a selection; getSelectedIndex returns -1
	 * when nothing is selected.
	 */
	void updateButtons()
	{
		boolean state = (m_mimeTypesAsText.getSelectedIndex() >= 0) ? true : false;
		m_removeTextAttachment.setEnabled(state);

		state = (m_mimeTypesAsBin.getSelectedIndex() >= 0) ? true : false;
		m_removeBinAttachment.setEnabled(state);
	}

	/**
	 * Returns false and writes nothing if the user declines the null-character confirmation.
	 * Otherwise every setting is passed to DOMUtil.setAttrFromNode on the edit node and the method
	 * returns true.
	 */
	boolean saveAndValidate()
	{
		boolean canUpdate = true;

		// see if null chars should be treated as corruption
		String m_NullInHeadersAsCorruptPending = "0";
		if (m_radioNullAsCorrupt.isSelected())
			m_NullInHeadersAsCorruptPending = "1";

		// The confirmation is shown only when the pending value differs from the baseline captured
		// in show. Leaving the choice untouched saves without a prompt.
		if (!m_NullInHeadersAsCorruptPending.equals(m_NullInHeadersAsCorrupt))
		{
			if (JOptionPane.showConfirmDialog(this, m_res.getFilteredString("WarnNullCorrupt"), m_res.getFilteredString("NullCharsLabel"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
				canUpdate = false;
		}

		if (canUpdate)
		{
			DOMUtil.setAttrFromNode(m_settingsDlg.getEditNode(), "HdrNULLCheck", m_NullInHeadersAsCorruptPending);

			String eolEndingsPending = "0";
			if (m_radioBadEndingsAsCorrupt.isSelected())
				eolEndingsPending = "1";
			DOMUtil.setAttrFromNode(m_settingsDlg.getEditNode(), "InconsistentEOLAction", eolEndingsPending);

			// Same clamp as loadData and the focus listener. "250" is saved as "250", while "3"
			// and "abc" are both saved as "10".
			long maxMimeBoundaries = 0;
			try
			{
				maxMimeBoundaries = Long.parseLong(m_maxMimeParts.getText());
				if (maxMimeBoundaries < MIN_MIME_PARTS)
					maxMimeBoundaries = MIN_MIME_PARTS;
			}
			catch (NumberFormatException nfe)
			{
				maxMimeBoundaries = MIN_MIME_PARTS;
			}
			DOMUtil.setAttrFromNode(m_settingsDlg.getEditNode(), "MaxBoundaries", Long.toString(maxMimeBoundaries));

			// Joins the Vector with ';' and no trailing separator, so ["text/plain", "text/x-log"]
			// becomes "text/plain;text/x-log" and an empty list becomes "". Entries are written in
			// Vector order, not in the sorted display order.
			StringBuffer tmp = new StringBuffer();
			for (int index = 0; index < m_mimeAsText.size(); index++)
			{
				if (tmp.length() > 0)
					tmp.append(';');
				tmp.append(m_mimeAsText.get(index).toString());
			}
			DOMUtil.setAttrFromNode(m_settingsDlg.getEditNode(), "AsciiContentTypes", tmp.toString());

			tmp = new StringBuffer();
			for (int index = 0; index < m_mimeAsBin.size(); index++)
			{
				if (tmp.length() > 0)
					tmp.append(';');
				tmp.append(m_mimeAsBin.get(index).toString());
			}
			DOMUtil.setAttrFromNode(m_settingsDlg.getEditNode(), "BinContentTypes", tmp.toString());

			DOMUtil.setAttrFromNode(m_settingsDlg.getEditNode(), "AlternateCharset", getAlternateCharset());
			DOMUtil.setAttrFromNode(m_settingsDlg.getEditNode(), "PreferredContentTransferEncoding", getPreferredContentTransfer());
		}

		return canUpdate;
	}

	/**
	 * Decodes the stored flag number into the combo and the 7-bit box. 9 gives quoted-printable
	 * with the box ticked, 12 gives 8-bit with the box ticked, and 10 has no case, so it falls to
	 * the base64 default with the box ticked. Plain 8 is not greater than ENC_7BIT, so it gives
	 * base64 with the box left clear.
	 */
	private void setPreferredContentTransfer(String encoding)
	{
		String transferEncodingMethod = BASE_64;
		int contentTransferEncodingType = Integer.parseInt(encoding);

		// The box is only ever ticked here, never cleared. It relies on the checkbox starting
		// unselected in a freshly built dialog.
		if (contentTransferEncodingType > ENC_7BIT)
			m_attempt7Bit.setSelected(true);

		switch(contentTransferEncodingType)
		{
			case ENC_7BIT + ENC_QP_ONLY:
			case ENC_QP_ONLY:
			{
				transferEncodingMethod = QUOTED_PRINTABLE;
				break;
			}

			case ENC_7BIT + ENC_8BIT_ONLY:
			case ENC_8BIT_ONLY:
			{
				transferEncodingMethod = EIGHT_BIT;
				break;
			}

			case ENC_BASE64_ONLY:
			{
				transferEncodingMethod = BASE_64;
				break;
			}
		}

		m_transferEncodingCombo.setSelectedItem(transferEncodingMethod);
	}

	/**
	 * Inverse of setPreferredContentTransfer. Quoted-printable maps to 1, 8-bit to 4, and anything
	 * else to base64 (2), then 8 is added if 7-bit is ticked. For example, base64 with the box
	 * ticked gives "10".
	 */
	private String getPreferredContentTransfer()
	{
		int contentTransferEncodingType = ENC_BASE64_ONLY;

		Object item = m_transferEncodingCombo.getSelectedItem();
		if (item instanceof String)
		{
			String transferEncodingName = (String)item;
			if (transferEncodingName.equals(QUOTED_PRINTABLE))
				contentTransferEncodingType = ENC_QP_ONLY;
			else if (transferEncodingName.equals(EIGHT_BIT))
				contentTransferEncodingType = ENC_8BIT_ONLY;
		}

		if (m_attempt7Bit.isSelected())
			contentTransferEncodingType += ENC_7BIT;

		return Integer.toString(contentTransferEncodingType);
	}

	/**
	 * The combo is not editable, so a charset that loadEncodings did not add leaves the previous
	 * selection in place, which is the us-ascii default set in initialise.
	 */
	private void setAlternateCharset(String charset)
	{
		m_alternateCharset.setSelectedItem(charset);
	}

	private String getAlternateCharset()
	{
		// Stores the selected combo entry as its string form.
		return m_alternateCharset.getSelectedItem().toString();
	}

	/**
	 * Fills the widgets from the edit node. A missing or unexpected attribute leaves the
	 * corresponding default in place.
	 */
	private void loadData()
	{
		String value = DOMUtil.getNamedAttr(m_settingsDlg.getEditNode(), "HdrNULLCheck");
		if (null != value)
		{
			// Only "1" counts as corrupt; a missing value or any other value selects the other
			// button. The baseline is updated only for "1" and otherwise stays at its initial "0".
			if (value.equals("1"))
			{
				m_NullInHeadersAsCorrupt = value;
				m_radioNullAsCorrupt.setSelected(true);
			}
			else
				m_radioNullNotCorrupt.setSelected(true);
		}
		else
			m_radioNullNotCorrupt.setSelected(true);

		value = DOMUtil.getNamedAttr(m_settingsDlg.getEditNode(), "InconsistentEOLAction");
		if (null != value)
		{
			if (value.equals("1"))
				m_radioBadEndingsAsCorrupt.setSelected(true);
			else
				m_radioBadEndingsNotCorrupt.setSelected(true);
		}
		else
			m_radioBadEndingsNotCorrupt.setSelected(true);

		value = DOMUtil.getNamedAttr(m_settingsDlg.getEditNode(), "MaxBoundaries");

		long maxMimeBoundaries = 0;
		try
		{
			// A missing attribute yields null, and Long.parseLong(null) throws
			// NumberFormatException, so an absent value also becomes MIN_MIME_PARTS.
			maxMimeBoundaries = Long.parseLong(value);
			if (maxMimeBoundaries < MIN_MIME_PARTS)
				maxMimeBoundaries = MIN_MIME_PARTS;
		}
		catch (NumberFormatException nfe)
		{
			maxMimeBoundaries = MIN_MIME_PARTS;
		}
		m_maxMimeParts.setText(Long.toString(maxMimeBoundaries));

		value = DOMUtil.getNamedAttr(m_settingsDlg.getEditNode(), "AsciiContentTypes");
		if (null != value)
		{
			// A blank attribute leaves the empty Vector created with the field. Otherwise the
			// Vector is replaced by the ';'-split list and mirrored into the JList.
			if (!value.trim().equals(""))
			{
				m_mimeAsText = StringUtils.delimiterListToVector(value, ';');
				updateList(m_mimeTypesAsText, m_mimeAsText);
			}
		}

		value = DOMUtil.getNamedAttr(m_settingsDlg.getEditNode(), "BinContentTypes");
		if (null != value)
		{
			if (!value.trim().equals(""))
			{
				m_mimeAsBin = StringUtils.delimiterListToVector(value, ';');
				updateList(m_mimeTypesAsBin, m_mimeAsBin);
			}
		}

		value = DOMUtil.getNamedAttr(m_settingsDlg.getEditNode(), "AlternateCharset");
		if (null != value)
			setAlternateCharset(value);

		value = DOMUtil.getNamedAttr(m_settingsDlg.getEditNode(), "PreferredContentTransferEncoding");
		if (null != value)
			setPreferredContentTransfer(value);
	}


	/**
	 * Sorts a copy so the display is alphabetical while the Vector keeps its own order, which
	 * saveAndValidate writes out. Both remove and add depend on this split between display order
	 * and storage order.
	 */
	void updateList(JList mimeTypes, Vector list)
	{
		Object[] sortedArray = list.toArray();
		Arrays.sort(sortedArray);
		mimeTypes.setListData(sortedArray);
	}


	/**
	 * Appends every charset from MimeEncodings in the order returned. It must run before any
	 * charset is selected, or the selection would have no matching item.
	 */
	void loadEncodings()
	{
		String[] charsets = MimeEncodings.getCharsets();
		for (int index = 0; index < charsets.length; index++)
			m_alternateCharset.addItem(charsets[index]);
	}

	/**
	 * Builds the layout, pulling text and mnemonics from resource keys. The top section holds the
	 * null-character and line-ending choices and the part count. The middle holds the text and
	 * binary MIME list panels plus the encoding controls. The bottom holds OK and Cancel.
	 */
	private void initialise()
	{
		setTitle(m_res.getFilteredString("AdvancedDialogTitle"));

		BorderLayout mainLayout = new BorderLayout();
		JPanel panel = new JPanel();
		panel.setLayout(mainLayout);

		BorderLayout northLayout = new BorderLayout();
		JPanel subPanel = new JPanel();
		subPanel.setLayout(northLayout);
		panel.add(subPanel, BorderLayout.NORTH);

		JPanel nullCharsPanel = new JPanel();
		nullCharsPanel.setLayout(new BorderLayout());
		nullCharsPanel.setBorder(BorderFactory.createEtchedBorder());

		JLabel nullCharsAsCorruptLabel = new JLabel();
		nullCharsAsCorruptLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
		nullCharsAsCorruptLabel.setText(m_res.getFilteredString("NullCharsLabel") + ":");

		m_radioNullAsCorrupt.setText(m_res.getFilteredString("TreatAsCorrupt"));
		m_radioNullAsCorrupt.setMnemonic(m_res.getMneumonic("TreatAsCorrupt"));
		m_radioNullAsCorrupt.setDisplayedMnemonicIndex(m_res.getMnemonicPos("TreatAsCorrupt"));
		m_radioNullAsCorrupt.setPreferredSize(new Dimension(100, 20));

		m_radioNullNotCorrupt.setText(m_res.getFilteredString("DoNotTreatAsCorrupt"));
		m_radioNullNotCorrupt.setMnemonic(m_res.getMneumonic("DoNotTreatAsCorrupt"));
		m_radioNullNotCorrupt.setDisplayedMnemonicIndex(m_res.getMnemonicPos("DoNotTreatAsCorrupt"));
		m_radioNullNotCorrupt.setPreferredSize(new Dimension(100, 20));

		nullCharsPanel.add(nullCharsAsCorruptLabel, BorderLayout.NORTH);
		nullCharsPanel.add(m_radioNullAsCorrupt, BorderLayout.CENTER);
		nullCharsPanel.add(m_radioNullNotCorrupt, BorderLayout.SOUTH);

		// The button group makes the pair mutually exclusive; loadData then selects one of them,
		// so exactly one is selected.
		ButtonGroup nullCharsGroup = new ButtonGroup();
		nullCharsGroup.add(m_radioNullAsCorrupt);
		nullCharsGroup.add(m_radioNullNotCorrupt);
		subPanel.add(nullCharsPanel, BorderLayout.NORTH);

		JPanel inconsistentPanel = new JPanel();
		inconsistentPanel.setLayout(new BorderLayout());
		inconsistentPanel.setBorder(BorderFactory.createEtchedBorder());

		JLabel inconsistentEndingsLabel = new JLabel();
		inconsistentEndingsLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
		inconsistentEndingsLabel.setText(m_res.getFilteredString("InconsistentLineEnd"));

		m_radioBadEndingsAsCorrupt.setText(m_res.getFilteredString("TreatAsCorrupt2"));
		m_radioBadEndingsAsCorrupt.setMnemonic(m_res.getMneumonic("TreatAsCorrupt2"));
		m_radioBadEndingsAsCorrupt.setDisplayedMnemonicIndex(m_res.getMnemonicPos("TreatAsCorrupt2"));
		m_radioBadEndingsAsCorrupt.setPreferredSize(new Dimension(100, 20));

		m_radioBadEndingsNotCorrupt.setText(m_res.getFilteredString("DoNotTreatAsCorrupt2"));
		m_radioBadEndingsNotCorrupt.setMnemonic(m_res.getMneumonic("DoNotTreatAsCorrupt2"));
		m_radioBadEndingsNotCorrupt.setDisplayedMnemonicIndex(m_res.getMnemonicPos("DoNotTreatAsCorrupt2"));
		m_radioBadEndingsNotCorrupt.setPreferredSize(new Dimension(100, 20));

		inconsistentPanel.add(inconsistentEndingsLabel, BorderLayout.NORTH);
		inconsistentPanel.add(m_radioBadEndingsAsCorrupt, BorderLayout.CENTER);
		inconsistentPanel.add(m_radioBadEndingsNotCorrupt, BorderLayout.SOUTH);

		ButtonGroup inconsistentGroup = new ButtonGroup();
		inconsistentGroup.add(m_radioBadEndingsAsCorrupt);
		inconsistentGroup.add(m_radioBadEndingsNotCorrupt);
		subPanel.add(inconsistentPanel, BorderLayout.CENTER);

		JPanel mimePartsPanel = new JPanel();
		FlowLayout mimePartsLayout = new FlowLayout();
		mimePartsLayout.setAlignment(FlowLayout.LEFT);
		mimePartsPanel.setLayout(mimePartsLayout);
		mimePartsPanel.setBorder(BorderFactory.createEtchedBorder());

		JLabel maxMimePartsLabel = new JLabel();
		maxMimePartsLabel.setText(m_res.getFilteredString("MaxMimeParts"));
		maxMimePartsLabel.setDisplayedMnemonic(m_res.getMneumonic("MaxMimeParts"));
		maxMimePartsLabel.setDisplayedMnemonicIndex(m_res.getMnemonicPos("MaxMimeParts"));
		maxMimePartsLabel.setLabelFor(m_maxMimeParts);

		m_maxMimeParts.setPreferredSize(new Dimension(100, 25));
		// Applies the same floor on focus loss, so the user sees a value such as "3" corrected to
		// "10" before pressing OK. Valid values are left as typed.
		m_maxMimeParts.addFocusListener(new FocusAdapter()
			{
				public void focusLost(FocusEvent e)
				{
					long maxMimeBoundaries = 0;
					boolean autoCorrect = false;

					try
					{
						maxMimeBoundaries = Long.parseLong(m_maxMimeParts.getText());
						if (maxMimeBoundaries < MIN_MIME_PARTS)
						{
							maxMimeBoundaries = MIN_MIME_PARTS;
							autoCorrect = true;
						}
					}
					catch (NumberFormatException nfe)
					{
						autoCorrect = true;
						maxMimeBoundaries = MIN_MIME_PARTS;
					}

					if (autoCorrect)
						m_maxMimeParts.setText(Long.toString(maxMimeBoundaries));
				}
			});

		mimePartsPanel.add(maxMimePartsLabel);
		mimePartsPanel.add(m_maxMimeParts);
		subPanel.add(mimePartsPanel, BorderLayout.SOUTH);

		BorderLayout centerLayout = new BorderLayout();
		JPanel mimeSubPanel = new JPanel();
		mimeSubPanel.setLayout(centerLayout);
		panel.add(mimeSubPanel, BorderLayout.CENTER);

		BorderLayout mimeAsTextLayout = new BorderLayout();
		mimeAsTextLayout.setHgap(5);
		mimeAsTextLayout.setVgap(5);
		JPanel mimeTextPanel = new JPanel();
		mimeTextPanel.setLayout(mimeAsTextLayout);
		mimeTextPanel.setBorder(BorderFactory.createEtchedBorder());

		JLabel mimeText = new JLabel(m_res.getFilteredString("TextAttachments"));
		mimeText.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
		mimeTextPanel.add(mimeText, BorderLayout.NORTH);

		BorderLayout textButtonLayout = new BorderLayout();
		JPanel textButtonPanel = new JPanel();
		textButtonPanel.setLayout(textButtonLayout);
		textButtonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		m_addTextAttachment.setText(m_res.getFilteredString("AddButton"));
		m_addTextAttachment.setMnemonic(m_res.getMneumonic("AddButton"));

		m_removeTextAttachment.setText(m_res.getFilteredString("RemoveButton"));
		m_removeTextAttachment.setMnemonic(m_res.getMneumonic("RemoveButton"));

		m_addTextAttachment.setPreferredSize(new Dimension(100, 25));
		m_removeTextAttachment.setPreferredSize(new Dimension(100, 25));

		m_addTextAttachment.addActionListener(this);
		m_removeTextAttachment.addActionListener(this);

		JLabel spacer1 = new JLabel();
		spacer1.setPreferredSize(new Dimension(100, 30));

		textButtonPanel.add(spacer1, BorderLayout.NORTH);
		textButtonPanel.add(m_addTextAttachment, BorderLayout.CENTER);
		textButtonPanel.add(m_removeTextAttachment, BorderLayout.SOUTH);

		JScrollPane scrollText = new JScrollPane();
		scrollText.getViewport().add(m_mimeTypesAsText);
		// Both selection listeners keep the Remove buttons' enabled state in step with the
		// selections in the two lists.
		m_mimeTypesAsText.addListSelectionListener(new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent e)
				{
					updateButtons();
				}
			});
		m_mimeTypesAsBin.addListSelectionListener(new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent e)
				{
					updateButtons();
				}
			});
		m_mimeTypesAsText.setBorder(BorderFactory.createLoweredBevelBorder());
		scrollText.setPreferredSize(new Dimension(300, 80));

		mimeTextPanel.add(textButtonPanel, BorderLayout.EAST);
		mimeTextPanel.add(scrollText, BorderLayout.CENTER);
		mimeSubPanel.add(mimeTextPanel, BorderLayout.NORTH);

		BorderLayout mimeAsBinLayout = new BorderLayout();
		mimeAsBinLayout.setHgap(5);
		mimeAsBinLayout.setVgap(5);
		JPanel mimeBinPanel = new JPanel();
		mimeBinPanel.setLayout(mimeAsBinLayout);
		mimeBinPanel.setBorder(BorderFactory.createEtchedBorder());

		JLabel mimeBin = new JLabel(m_res.getFilteredString("BinAttachments"));
		mimeBin.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
		mimeBinPanel.add(mimeBin, BorderLayout.NORTH);

		BorderLayout binButtonLayout = new BorderLayout();
		JPanel binButtonPanel = new JPanel();
		binButtonPanel.setLayout(binButtonLayout);
		binButtonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		m_addBinAttachment.setText(m_res.getFilteredString("AddButton2"));
		m_addBinAttachment.setMnemonic(m_res.getMneumonic("AddButton2"));

		m_removeBinAttachment.setText(m_res.getFilteredString("RemoveButton2"));
		m_removeBinAttachment.setMnemonic(m_res.getMneumonic("RemoveButton2"));

		m_addBinAttachment.setPreferredSize(new Dimension(100, 25));
		m_removeBinAttachment.setPreferredSize(new Dimension(100, 25));

		m_addBinAttachment.addActionListener(this);
		m_removeBinAttachment.addActionListener(this);

		JLabel spacer2 = new JLabel();
		spacer2.setPreferredSize(new Dimension(100, 30));

		binButtonPanel.add(spacer2, BorderLayout.NORTH);
		binButtonPanel.add(m_addBinAttachment, BorderLayout.CENTER);
		binButtonPanel.add(m_removeBinAttachment, BorderLayout.SOUTH);

		JScrollPane scrollBin = new JScrollPane();
		scrollBin.getViewport().add(m_mimeTypesAsBin);
		m_mimeTypesAsBin.setBorder(BorderFactory.createLoweredBevelBorder());
		scrollBin.setPreferredSize(new Dimension(300, 80));

		mimeBinPanel.add(binButtonPanel, BorderLayout.EAST);
		mimeBinPanel.add(scrollBin, BorderLayout.CENTER);
		mimeSubPanel.add(mimeBinPanel, BorderLayout.CENTER);

		JPanel encodingPanel = new JPanel();
		encodingPanel.setLayout(new BorderLayout());

		JPanel contentTransferPanel = new JPanel();
		contentTransferPanel.setLayout(new BorderLayout());
		contentTransferPanel.setBorder(BorderFactory.createEtchedBorder());

		JPanel transferEncodingPanel = new JPanel();
		FlowLayout transferEncodingLayout = new FlowLayout();
		transferEncodingLayout.setAlignment(FlowLayout.LEFT);
		transferEncodingPanel.setLayout(transferEncodingLayout);

		JLabel transferEncodingLabel = new JLabel();
		transferEncodingLabel.setText(m_res.getFilteredString("TransferEncoding"));
		transferEncodingLabel.setDisplayedMnemonic(m_res.getMneumonic("TransferEncoding"));
		transferEncodingLabel.setDisplayedMnemonicIndex(m_res.getMnemonicPos("TransferEncoding"));
		transferEncodingLabel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 5));
		transferEncodingLabel.setLabelFor(m_transferEncodingCombo);
		transferEncodingPanel.add(transferEncodingLabel);

		// The combo items are exactly the constants that getPreferredContentTransfer compares with
		// equals, so renaming an item would silently make it save as base64.
		m_transferEncodingCombo.addItem(QUOTED_PRINTABLE);
		m_transferEncodingCombo.addItem(BASE_64);
		m_transferEncodingCombo.addItem(EIGHT_BIT);
		transferEncodingPanel.add(m_transferEncodingCombo);
		contentTransferPanel.add(transferEncodingPanel, BorderLayout.CENTER);

		m_attempt7Bit.setText(m_res.getFilteredString("Attempt7Bit"));
		m_attempt7Bit.setMnemonic(m_res.getMneumonic("Attempt7Bit"));
		m_attempt7Bit.setDisplayedMnemonicIndex(m_res.getMnemonicPos("Attempt7Bit"));
		m_attempt7Bit.setBorder(BorderFactory.createEmptyBorder(0, 25, 5, 5));
		contentTransferPanel.add(m_attempt7Bit, BorderLayout.SOUTH);
		encodingPanel.add(contentTransferPanel, BorderLayout.CENTER);

		JPanel alternateCharsetPanel = new JPanel();
		FlowLayout alternateCharsetLayout = new FlowLayout();
		alternateCharsetLayout.setAlignment(FlowLayout.LEFT);
		alternateCharsetPanel.setLayout(alternateCharsetLayout);
		alternateCharsetPanel.setBorder(BorderFactory.createEtchedBorder());

		JLabel alternateCharsetLabel = new JLabel();
		alternateCharsetLabel.setText(m_res.getFilteredString("DefaultDecodeCharset"));
		alternateCharsetLabel.setDisplayedMnemonic(m_res.getMneumonic("DefaultDecodeCharset"));
		alternateCharsetLabel.setDisplayedMnemonicIndex(m_res.getMnemonicPos("DefaultDecodeCharset"));
		alternateCharsetLabel.setLabelFor(m_alternateCharset);
		alternateCharsetLabel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 5));
		// The combo is filled, then the default selected, before the constructor calls loadData,
		// which may replace it with the stored charset.
		loadEncodings();
		m_alternateCharset.setSelectedItem(DEFAULT_DECODE_CHARSET); 
		alternateCharsetPanel.add(alternateCharsetLabel, BorderLayout.WEST);
		alternateCharsetPanel.add(m_alternateCharset, BorderLayout.CENTER);
		encodingPanel.add(alternateCharsetPanel, BorderLayout.SOUTH);
		mimeSubPanel.add(encodingPanel, BorderLayout.SOUTH);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(BorderFactory.createEtchedBorder());
		m_okButton.setText(m_res.getFilteredString("Ok"));
		m_cancelButton.setText(m_res.getFilteredString("Cancel"));

		m_okButton.addActionListener(this);
		m_cancelButton.addActionListener(this);
		buttonPanel.add(m_okButton);
		buttonPanel.add(m_cancelButton);

		panel.add(buttonPanel, BorderLayout.SOUTH);

		getContentPane().add(panel);
		// Set after all content is added. The constructor packs the dialog once initialise
		// returns, so the fixed size comes from the preferred sizes given above.
		setResizable(false);
	}
}
