/*
 * A modal dialog in which the user either picks no time restriction or picks one named entry from
 * a TimeRestriction, and can add, edit or remove entries through a TimeRangeEdit sub-dialog. Each
 * constructor calls extraInit, which sets the locale and builds the component tree. show resets
 * the result flags, loads the localized texts, binds the combo box to the restriction's model and
 * preselects the entry for m_TimeID. It then blocks until OK or Cancel disposes the dialog.
 * Callers set the ID before show and read isOK, getTimeID and wasDataSaved afterwards.
 */
package lanrafen;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class TimePicker extends CSEDialog 
{
  /**
   * Serves as both input and output: before show it picks the entry to preselect, and after OK it
   * holds the chosen entry's ID, or null when all times were chosen.
   */
  private String         m_TimeID;
  /**
   * Created lazily in updateLanguage, so the add, edit and summary handlers depend on pack or show
   * having run first.
   */
  private TimeRangeEdit  m_TimeEdit;
  private TimeRestriction  m_TimeRes;
  /**
   * Reset by each show and set true only when an edit is saved in buttonEdit_actionPerformed.
   */
  private boolean m_DataSaved = false;
	/**
	 * True only after the OK handler runs; Cancel and closing the window leave it false.
	 */
	private boolean m_OK = false;

	private ShortcutResourceBundle res;
	private Locale m_Locale = null;
  JPanel contentPane = new JPanel();
  BorderLayout contentLayout = new BorderLayout();
  JPanel selectPane = new JPanel();
  VerticalFlowLayout selectLayout = new VerticalFlowLayout();
  JRadioButton timeAll = new JRadioButton();
  JRadioButton timeSelected = new JRadioButton();
  ButtonGroup timeRadioGroup = new ButtonGroup();
  JPanel mainPane = new JPanel();
  JPanel summaryPane = new JPanel();
  JLabel labelName = new JLabel();
  JLabel labelSummary = new JLabel();
  JPanel buttonPane = new JPanel();
  FlowLayout buttonLayout = new FlowLayout();
  JPanel buttonGridPane = new JPanel();
  GridLayout buttonGridLayout = new GridLayout();
  JButton buttonOK = new JButton();
  JButton buttonCancel = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  JComboBox comboName = new JComboBox<>();
  MultilineLabel summaryText = new TFBMultilineLabel();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  VerticalFlowLayout actionLayout = new VerticalFlowLayout();
  JButton buttonEdit = new JButton();
  JButton buttonAdd = new JButton();
  JPanel actionPane = new JPanel();
  JButton buttonRemove = new JButton();
  BorderLayout borderLayout2 = new BorderLayout();
  /**
   * Without an owner, the no-argument CSEDialog constructor is used.
   */
  public TimePicker(TimeRestriction tr, Locale l)
  {
    extraInit(tr, l);
  }
  public TimePicker(TimeRestriction tr, Frame frame, Locale l) 
  {
    super(frame);
    extraInit(tr, l);
  }
  public TimePicker(TimeRestriction tr, Dialog dlg, Locale l)
  {
    super(dlg);
    extraInit(tr, l);
  }
  
  /**
   * The locale and bundle are set before jbInit builds the components. An exception from jbInit is
   * only printed, which leaves the dialog partly built.
   */
  public void extraInit(TimeRestriction tr, Locale l) 
  {
    applyLocale( l);
    m_TimeRes = tr;
    try  
    {
      jbInit();
      this.addKeyListener(new CloseOnEscape());
      this.addWindowListener(new FocusOnActivate());
    } 
    catch (Exception ex) 
    {
      ex.printStackTrace();
    }
  }

  /**
   * Builds the layout: the two radio buttons at the top, the name, combo box and summary in the
   * centre with the add, edit and remove column to the east, and OK and Cancel at the bottom.
   */
  private void jbInit() throws Exception 
  {
    comboName.setMaximumRowCount(10);
    comboName.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        comboName_itemStateChanged(e);
      }
    });
    summaryText.setRows(11);
    summaryText.setMargin(new Insets(5, 5, 5, 5));
    summaryText.setTabSize(4);
    labelName.setLabelFor(comboName);
    buttonEdit.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        buttonEdit_actionPerformed(e);
      }
    });
    buttonAdd.addActionListener(new java.awt.event.ActionListener() 
    {public void actionPerformed(ActionEvent e) {
        buttonAdd_actionPerformed(e);
      }
    });
    actionPane.setLayout(actionLayout);
    buttonRemove.addActionListener(new java.awt.event.ActionListener() 
    {public void actionPerformed(ActionEvent e) {
        buttonRemove_actionPerformed(e);
      }
    });
    // The same maximum size and margins keep the three action buttons equal in width in their
    // vertical flow.
    buttonRemove.setMaximumSize(new Dimension(130, 25));
    buttonRemove.setMargin(new Insets(2, 7, 2, 7));
    buttonEdit.setMaximumSize(new Dimension(130, 25));
    buttonEdit.setMargin(new Insets(2, 7, 2, 7));
    buttonAdd.setMaximumSize(new Dimension(130, 25));
    buttonAdd.setMargin(new Insets(2, 7, 2, 7));
    buttonOK.setMargin(new Insets(2, 7, 2, 7));
    // Makes Tab move from Cancel back to the first radio button.
    buttonCancel.setNextFocusableComponent(timeAll);
    buttonCancel.setMargin(new Insets(2, 7, 2, 7));
    timeRadioGroup.add(timeAll);
    timeRadioGroup.add(timeSelected);
    selectPane.setLayout(selectLayout);
    selectPane.add(timeAll, null);
    selectPane.add(timeSelected, null);
    summaryPane.setLayout(verticalFlowLayout1);
    summaryPane.add(labelName, null);
    summaryPane.add(comboName, null);
    summaryPane.add(labelSummary, null);
    mainPane.setLayout(borderLayout1);
    mainPane.setBorder(BorderFactory.createEtchedBorder());
    mainPane.add(summaryPane, BorderLayout.CENTER);
    summaryPane.add(summaryText, null);
    mainPane.add(actionPane, BorderLayout.EAST);
    actionPane.add(buttonAdd, null);
    actionPane.add(buttonEdit, null);
    actionPane.add(buttonRemove, null);
    buttonGridLayout.setHgap(5);
    buttonGridPane.setLayout(buttonGridLayout);
    buttonGridPane.add(buttonOK, null);
    buttonGridPane.add(buttonCancel, null);
    buttonPane.setBorder(BorderFactory.createEtchedBorder());
    buttonPane.setLayout(buttonLayout);
    buttonPane.add(buttonGridPane, null);
    contentPane.setLayout(contentLayout);
    contentPane.add(buttonPane, BorderLayout.SOUTH);
    contentPane.add(selectPane, BorderLayout.NORTH);
    contentPane.add(mainPane, BorderLayout.CENTER);
    getContentPane().setLayout(borderLayout2);
    getContentPane().add(contentPane, BorderLayout.CENTER);
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    setResizable(false);
    // Because the dialog is modal, super.show in show does not return until dispose is called.
    setModal(true);
    timeAll.addActionListener(new java.awt.event.ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        timeAll_actionPerformed(e);
      }
    });
    timeSelected.addActionListener(new java.awt.event.ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        timeSelected_actionPerformed(e);
      }
    });
    comboName.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        comboName_itemStateChanged(e);
      }
    });
    buttonOK.addActionListener(new java.awt.event.ActionListener() 
    {public void actionPerformed(ActionEvent e) {
        buttonOK_actionPerformed(e);
      }
    });
    buttonCancel.addActionListener(new java.awt.event.ActionListener() 
    {public void actionPerformed(ActionEvent e) {
        buttonCancel_actionPerformed(e);
      }
    });
  }

  /**
   * Loads the bundle and the edit dialog if they are missing, then sets every label and button
   * text, so it must run before sizing.
   */
  private void updateLanguage()
	{
		if (null == res)
		{
			res = ShortcutResourceBundle.getBundle(
					ResourceBundle.getBundle("lanrafen.Res", m_Locale));
		}
		if (null == m_TimeEdit)
		{
			m_TimeEdit = new TimeRangeEdit(
  			res.getString("timeRangeTitleAdd"), m_TimeRes, this);
		}
    m_TimeEdit.applyLocale(m_Locale);

    res.setText(timeAll, "timeAll_Text");
    res.setText(timeSelected, "timeSelected_Text");
    res.setText(labelName, "labelName_Text");
    res.setText(labelSummary, "labelSummary_Text");
    res.setText(buttonAdd, "buttonAdd_Text");
    res.setText(buttonEdit, "buttonEdit_Text");
    res.setText(buttonRemove, "buttonRemove_Text");
    res.setText(buttonOK, "buttonOK_Text");
    res.setText(buttonCancel, "buttonCancel_Text");
    setTitle(res.getString("timePickerTitle"));
    // Clearing the preferred size lets pack measure the combo box from the current texts and
    // items. That measured size is then fixed, so later super.pack calls from selection changes do
    // not resize the combo box to fit each item.
    comboName.setPreferredSize(null);
    super.pack();
    comboName.setPreferredSize(comboName.getPreferredSize());
    buttonOK.grabFocus();
  }

  public void setTimeID(String timeID)
  {
    m_TimeID = timeID;
  }

  public String getTimeID()
  {
    return m_TimeID;
  }

  public boolean wasDataSaved()
  {
  	return m_DataSaved;
  }

  /**
   * Combo box, edit and remove are enabled only when the specific option is chosen and there are
   * entries. For example, with the specific option chosen and an empty list, enable is false and
   * OK is disabled, so the OK handler never reads a null selection.
   */
  private void updateControls()
  {
  	boolean ts = timeSelected.isSelected();
    boolean enable = ts && 0 != comboName.getItemCount();

    comboName.setEnabled(enable);
    buttonEdit.setEnabled(enable);
    buttonRemove.setEnabled(enable);
		buttonOK.setEnabled(!ts || enable);

    // Ensures an enabled combo box always has a selection, defaulting to the first entry.
    if (enable && null == comboName.getSelectedItem())
    {
      comboName.setSelectedIndex(0);
    }
  }

  /**
   * The combo box, edit and remove buttons follow the radio state through updateControls, not this
   * argument; only the label, summary and add button use it directly.
   */
  private void enableSelection(boolean enable)
  {
    labelName.setEnabled(enable);
    updateControls();
    labelSummary.setEnabled(enable);
    summaryText.setEnabled(enable);
    buttonAdd.setEnabled(enable);
  }

  public void applyLocale(Locale l)
  {
    super.setLocale(l);
    m_Locale = l;
    res = (ShortcutResourceBundle) ResourceBundle.getBundle("lanrafen.Res", m_Locale);
  }

  /**
   * Routes pack through updateLanguage so texts are refreshed before sizing. Internal resizing
   * calls super.pack directly to avoid reloading texts, and this also prevents recursion.
   */
  public void pack()
	{
  		updateLanguage();
	}

  public void show()
  {
    // Guards against re-entry while the dialog is already visible.
    if (isShowing())
    {
      return;
    }
    m_DataSaved = false;
    m_OK = false;
    updateLanguage();
    TimeRestriction.Entry sel = null;

    // Clearing the selection right after binding the model drops any selection left in the model,
    // and the summary is emptied to match.
    comboName.setModel(m_TimeRes.getModel());
    comboName.setSelectedItem((Object)null);
    summaryText.setText("");
    if (null != m_TimeID)
    {
      sel = m_TimeRes.getEntry(m_TimeID);
    }
    // doClick fires the radio button's action listener, which runs enableSelection. For example,
    // when m_TimeID is null, sel stays null, so the all-times option is chosen and the selection
    // controls are disabled.
    comboName.setSelectedItem(sel);
    if (null == sel)
    {
      timeAll.doClick();
    }
    else
    {
      timeSelected.doClick();
    }
        getRootPane().setDefaultButton(buttonOK);
    this.setLocationRelativeTo(this.getOwner());
    // Enforces a minimum size of 400 by 400 pixels; a packed size of 350 by 420 becomes 400 by
    // 420.
    double Sizew = this.getSize().getWidth();
    double Sizeh = this.getSize().getHeight();

    if (Sizew < 400) {
      Sizew = 400;
    }

    if (Sizeh < 400) {
      Sizeh = 400;
    }

    this.setSize(new Dimension((int) Sizew, (int) Sizeh));

    super.show();
    // detach the shared model once the modal dialog has closed
    comboName.setModel(new DefaultComboBoxModel<String>());
    // Runs only after the modal dialog has closed.
    enableSelection(false);

  }

  void timeAll_actionPerformed(ActionEvent e) 
  {
    enableSelection(false);
  }

  void timeSelected_actionPerformed(ActionEvent e) 
  {
    enableSelection(true);
  }

  /**
   * The summary is rebuilt on a SELECTED event or when nothing is selected, such as after the
   * model is cleared. DESELECTED events that still have a selection are ignored, which avoids
   * rebuilding the summary twice per change.
   */
  void comboName_itemStateChanged(ItemEvent e)
  {
    TimeRestriction.Entry sel = (TimeRestriction.Entry) comboName.getSelectedItem();

    if (ItemEvent.SELECTED == e.getStateChange() || null == sel)
    {
      summaryText.setText(m_TimeEdit.createSummary(sel));
    }
    super.pack();
  }

  /**
   * After a save, the new ID is looked up and selected. updateControls then enables the controls
   * in case the list was empty before.
   */
  void buttonAdd_actionPerformed(ActionEvent e)
  {
    m_TimeEdit.setTimeID(null);
    m_TimeEdit.setTitle(res.getString("timeRangeTitleAdd"));
    m_TimeEdit.show();
    if (m_TimeEdit.wasDataSaved())
    {
      TimeRestriction.Entry sel = m_TimeRes.getEntry(m_TimeEdit.getTimeID());

      if (null != sel)
      {
        comboName.setSelectedItem(sel);
      }
      updateControls();
    }
  }

  /**
   * After a saved edit, the summary is rebuilt by hand because the same entry stays selected and
   * no SELECTED event fires.
   */
  void buttonEdit_actionPerformed(ActionEvent e)
  {
    TimeRestriction.Entry sel = (TimeRestriction.Entry) comboName.getSelectedItem();

    if (null != sel)
    {
      m_TimeEdit.setTimeID(sel.getID());
      m_TimeEdit.setTitle(res.getString("timeRangeTitleEdit"));
      m_TimeEdit.show();
      if (m_TimeEdit.wasDataSaved())
      {
        sel = (TimeRestriction.Entry) comboName.getSelectedItem();
        summaryText.setText(m_TimeEdit.createSummary(sel));
        super.pack();
        m_DataSaved = true;
      }
    }
  }

  /**
   * A false return from remove means the entry cannot be removed, and the user is told why. On
   * success, updateControls disables the controls if the list is now empty.
   */
  void buttonRemove_actionPerformed(ActionEvent e) 
  {
    TimeRestriction.Entry sel = (TimeRestriction.Entry) comboName.getSelectedItem();

    if (null != sel)
    {
      if (m_TimeRes.remove(sel.getID()))
      {
        updateControls();
      }
      else
      {
        JOptionPane.showMessageDialog(this,
                                      res.getString("RefExists_Text"),
                                      res.getString("RefExists_Title"),
                                      JOptionPane.INFORMATION_MESSAGE);
      }
    }
  }

  public boolean isOK()
  {
  	return m_OK;
  }
  /**
   * With the specific option chosen, this handler runs only while OK is enabled, and
   * updateControls enables OK only when there are entries to select.
   */
  void buttonOK_actionPerformed(ActionEvent e)
  {
    if (timeSelected.isSelected())
    {
      m_TimeID = ((TimeRestriction.Entry) comboName.getSelectedItem()
                  ).getID();
    }
    else
    {
      m_TimeID = null;
    }
  	m_OK = true;
    dispose();
  }

  /**
   * Leaves m_TimeID as it was, so the caller's previous value is kept.
   */
  void buttonCancel_actionPerformed(ActionEvent e) 
  {
  	m_OK = false;
    dispose();
  }
}
