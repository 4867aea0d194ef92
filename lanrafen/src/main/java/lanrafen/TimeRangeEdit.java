/*
 * A modal dialog that edits or creates one entry of a TimeRestriction: a name, a set of weekdays,
 * and either the whole day or a start and end time. The caller picks the entry with setTimeID
 * (null for a new one) and may call applyLocale. It then calls show, which fills the controls
 * through populate, blocks until the dialog is disposed, and blanks the controls again;
 * wasDataSaved and getTimeID then report the outcome. The OK handler writes the controls back into
 * the shared TimeRestriction while holding its lock, and createSummary renders an entry as text
 * with the same day order and resources. Checkbox positions follow the locale's first day of week
 * through m_L2S, while day arrays stay indexed in m_resDays order.
 */
package lanrafen;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TimeRangeEdit extends CSEDialog {
  // Nested class
  
  private class TimeNameCheck implements DocumentListener {
    /**
     * Attribute changes leave the text as it is, so only inserts and removals need to re-check
     * whether OK can be enabled.
     */
    public void changedUpdate(DocumentEvent e) { }
    
    public void insertUpdate(DocumentEvent e) {
      updateControls();
    }
    
    public void removeUpdate(DocumentEvent e) {
      updateControls();
    }
  } // private class TimeNameCheck implements DocumentListener
  
  // Private data
  
  private int[] m_L2S;
  /**
   * Kept so that updateLanguage can reapply the title each time it repacks.
   */
  private String m_Title = null;
  
  /**
   * Shared store of entries; the OK handler locks on this object while it adds or updates.
   */
  private TimeRestriction m_TimeRes;
  /**
   * Entry being edited; null means OK will add a new entry, and after a successful add it holds
   * that new entry.
   */
  private TimeRestriction.Entry m_TimeEntry;
  
  /**
   * Count of checked day boxes, kept up to date by checkDays_itemStateChanged; populate sets it to
   * -1 so that updateControls recounts it from the boxes.
   */
  private int m_nDays = 0;
  /**
   * Set only after a successful save on OK; setTimeID and the start of show reset it.
   */
  private boolean m_DataSaved = false;
  
  private ShortcutResourceBundle res;
  private Locale m_Locale = null;
  /**
   * Resource keys in day-index order: index k of any day array is labelled with key k.
   */
  private String[] m_resDays = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
  private String[] m_resDaysNoShort = { "SundayNoShort", "MondayNoShort", "TuesdayNoShort", "WednesdayNoShort", "ThursdayNoShort", "FridayNoShort", "SaturdayNoShort" };
  /**
   * Localized pieces used by createSummary, refreshed by every call to updateLanguage.
   */
  private String m_strSelectedDays;
  private String[] m_strDays;
  private String[] m_strDaysNoShort;
  private String m_str24Hours;
  private String m_strEndTime;
  private String m_strStartTime;
  
  // GUI component declaration
  GridLayout rootLayout = new GridLayout();
  JPanel contentPane = new JPanel();
  BorderLayout contentLayout = new BorderLayout();
  
  JPanel namePane = new JPanel();
  VerticalFlowLayout nameLayout = new VerticalFlowLayout();
  JLabel labelTimeName = new JLabel();
  JTextField timeName = new JTextField();
  
  JPanel mainPane = new JPanel();
  VerticalFlowLayout mainLayout = new VerticalFlowLayout();
  
  JPanel daysPane = new JPanel();
  GridLayout daysLayout = new GridLayout();
  JPanel days1stPane = new JPanel();
  VerticalFlowLayout days1stLayout = new VerticalFlowLayout();
  JCheckBox checkDay0 = new JCheckBox();
  JCheckBox checkDay1 = new JCheckBox();
  JCheckBox checkDay2 = new JCheckBox();
  JCheckBox checkDay3 = new JCheckBox();
  JPanel days2ndPane = new JPanel();
  VerticalFlowLayout days2ndLayout = new VerticalFlowLayout();
  JCheckBox checkDay4 = new JCheckBox();
  JCheckBox checkDay5 = new JCheckBox();
  JCheckBox checkDay6 = new JCheckBox();
  
  JPanel selectPane = new JPanel();
  GridLayout selectLayout = new GridLayout();
  JPanel hourPane = new JPanel();
  VerticalFlowLayout hourLayout = new VerticalFlowLayout();
  JRadioButton hour24 = new JRadioButton();
  JRadioButton hourSelected = new JRadioButton();
  ButtonGroup hourRadioGroup = new ButtonGroup();
  JPanel limitsPane = new JPanel();
  GridBagLayout limitsLayout = new GridBagLayout();
  JLabel labelStartTime = new JLabel();
  TimeSpinner startTime = new TimeSpinner();
  JLabel labelEndTime = new JLabel();
  TimeSpinner endTime = new TimeSpinner();
  
  JPanel buttonPane = new JPanel();
  FlowLayout buttonLayout = new FlowLayout();
  JPanel buttonGridPane = new JPanel();
  GridLayout buttonGridLayout = new GridLayout();
  JButton buttonOK = new JButton();
  JButton buttonCancel = new JButton();
  /**
   * Position in this array is the display position, and m_L2S maps that position to a day index.
   */
  JCheckBox[] checkDays = {
    checkDay0, checkDay1, checkDay2, checkDay3, checkDay4, checkDay5, checkDay6
  };
  
  // Default initialization
  
  public TimeRangeEdit(String sTitle, TimeRestriction timeRes) {
    // Without an owner the implicit no-argument CSEDialog constructor runs; all three constructors
    // finish through extraInit.
    extraInit(sTitle, timeRes);
  }
  
  public TimeRangeEdit(String sTitle, TimeRestriction timeRes, Frame parent) {
    super(parent);
    extraInit(sTitle, timeRes);
  }
  
  public TimeRangeEdit(String sTitle, TimeRestriction timeRes, Dialog parent) {
    super(parent);
    extraInit(sTitle, timeRes);
  }
  
  public void setTitle(String sTitle) {
    m_Title = sTitle;
    super.setTitle(m_Title);
  }
  
  /**
   * Builds the layout first, then wires the listeners; an exception is printed and not rethrown,
   * so construction still completes.
   */
  public void extraInit(String sTitle, TimeRestriction timeRes) {
    m_TimeRes = timeRes;
    m_Title = sTitle;
    
    try {
      jbInit();
      
      // Extra initialize
      
      timeName.getDocument().addDocumentListener(new TimeNameCheck());
      
      // These defaults fill empty time fields when the range option is turned on; see
      // enableTimeRange.
      startTime.getTimeField().setDefaultTime("08:00");
      endTime.getTimeField().setDefaultTime("18:00");
      
      this.addWindowListener(new FocusOnActivate());
      this.addKeyListener(new CloseOnEscape());
      
      // Add an item listener to every check in the array
      ItemListener itemList = new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
          checkDays_itemStateChanged(e);
        }
      };
      // One shared listener is enough because the handler reads only the event's state change.
      for (int i = 0; i < checkDays.length; i++) {
        checkDays[i].addItemListener(itemList);
      }
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Puts the name field at the top, the days and hour choice in the middle and OK/Cancel at the
   * bottom. The dialog is made modal here, which is what makes show block.
   */
  private void jbInit() throws Exception {
    labelTimeName.setLabelFor(timeName);
    
    namePane.setLayout(nameLayout);
    namePane.setBorder(BorderFactory.createEtchedBorder());
    
    buttonOK.setMaximumSize(new Dimension(100,25));
    buttonOK.setPreferredSize(new Dimension(80,25));
    buttonOK.setMargin(new Insets(2, 7, 2, 7));
    buttonCancel.setMaximumSize(new Dimension(100,25));
    buttonCancel.setPreferredSize(new Dimension(80,25));
    buttonCancel.setMargin(new Insets(2, 7, 2, 7));
    
    buttonPane.setPreferredSize(new Dimension(179,38));
    
    this.setResizable(false);
    this.setModal(true);
    
    namePane.add(labelTimeName, null);
    namePane.add(timeName, null);
    
    days1stLayout.setVgap(2);
    days1stPane.setLayout(days1stLayout);
    days1stPane.add(checkDay0, null);
    days1stPane.add(checkDay1, null);
    days1stPane.add(checkDay2, null);
    days1stPane.add(checkDay3, null);
    days2ndLayout.setVgap(2);
    days2ndPane.setLayout(days2ndLayout);
    days2ndPane.add(checkDay4, null);
    days2ndPane.add(checkDay5, null);
    days2ndPane.add(checkDay6, null);
    daysPane.setLayout(daysLayout);
    daysPane.add(days1stPane, null);
    daysPane.add(days2ndPane, null);
    
    hourRadioGroup.add(hour24);
    hourRadioGroup.add(hourSelected);
    hourLayout.setVgap(2);
    hourLayout.setAlignment(VerticalFlowLayout.MIDDLE);
    hourPane.setLayout(hourLayout);
    hourPane.add(hour24, null);
    hourPane.add(hourSelected, null);
    labelStartTime.setLabelFor(startTime);
    labelEndTime.setLabelFor(endTime);
    limitsPane.setLayout(limitsLayout);
    limitsPane.add(labelStartTime, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    limitsPane.add(startTime, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 5), 0, 0));
    limitsPane.add(labelEndTime, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    limitsPane.add(endTime, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 5), 0, 0));
    selectPane.setLayout(selectLayout);
    selectPane.add(hourPane, null);
    selectPane.add(limitsPane, null);
    
    mainLayout.setVgap(0);
    mainLayout.setHgap(0);
    mainPane.setLayout(mainLayout);
    mainPane.setBorder(BorderFactory.createEtchedBorder());
    mainPane.add(daysPane, null);
    mainPane.add(selectPane, null);
    
    buttonGridLayout.setHgap(5);
    buttonGridPane.setLayout(buttonGridLayout);
    buttonGridPane.add(buttonOK, null);
    buttonGridPane.add(buttonCancel, null);
    buttonPane.setLayout(buttonLayout);
    buttonPane.setBorder(BorderFactory.createEtchedBorder());
    buttonPane.add(buttonGridPane, null);
    
    contentPane.setLayout(contentLayout);
    contentPane.add(namePane, BorderLayout.NORTH);
    contentPane.add(mainPane, BorderLayout.CENTER);
    contentPane.add(buttonPane, BorderLayout.SOUTH);
    
    // The root GridLayout holds a single component, so contentPane fills the whole dialog.
    getContentPane().setLayout(rootLayout);
    getContentPane().add(contentPane, null);
    
    // Closing from the window frame disposes the dialog without setting m_DataSaved, the same as
    // Cancel.
    this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    
    // Add listeners
    hour24.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        hour24_actionPerformed(e);
      }
    });
    hourSelected.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        hourSelected_actionPerformed(e);
      }
    });
    buttonOK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonOK_actionPerformed(e);
      }
    });
    buttonCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonCancel_actionPerformed(e);
      }
    });
  }
  
  /**
   * Update the language for res after the locale has been changed
   */
  private void updateLanguage() {
    // The bundle is loaded only if applyLocale has not already set one, so a later locale change
    // takes effect only through applyLocale.
    if (null == res) {
      // The plain ResourceBundle is wrapped through ShortcutResourceBundle.getBundle, whereas
      // applyLocale casts the loaded bundle instead.
      res = ShortcutResourceBundle.getBundle(ResourceBundle.getBundle("lanrafen.Res", m_Locale));
    }
    
    // Map each displayed position to a 0-based day index, starting at the locale's first day of week
    m_L2S = new int[]{ 1, 2, 3, 4, 5, 6, 7 };
    // Calendar numbers SUNDAY as 1, so offset ends at first-1. For example, a Monday-first locale
    // gives first 2, offset 1 and m_L2S {1,2,3,4,5,6,0}, which puts Monday in box 0 and Sunday in
    // box 6; a Sunday-first locale keeps the identity order.
    Calendar cal = Calendar.getInstance(m_Locale);
    int first = cal.getFirstDayOfWeek();
    int offset = 0;
    while(offset < m_L2S.length && m_L2S[offset] != first) {
      offset++;
    }
    for(int i = 0; i < m_L2S.length; i++) {
      m_L2S[i] = (offset + i) % m_L2S.length;
    }

    m_strSelectedDays = res.getString("Selected_days");
    // The arrays are allocated once and refilled on every call.
    if (null == m_strDays) {
      m_strDays = new String[m_resDays.length];
      m_strDaysNoShort = new String[m_resDaysNoShort.length];
    }
    for (int i = 0; i < m_resDays.length; i++) {
      m_strDays[i] = res.getFilteredString(m_resDays[i]);
      m_strDaysNoShort[i] = res.getFilteredString(m_resDaysNoShort[i]);
    }
    
    m_str24Hours = res.getString("hour24_TextNS");
    // The start label ends with a space, and the end label starts on a new line, so each time in
    // createSummary sits after its own label on its own line.
    m_strStartTime = new StringBuffer().append(res.getFilteredString("labelStartTime_Text")).append(" ").toString();
    m_strEndTime = new StringBuffer().append("\n").append(res.getFilteredString("labelEndTime_Text")).append(" ").toString();
    
    res.setText(labelTimeName,     "labelTimeName_Text");
    for (int i = 0; i < checkDays.length; i++) {
      // Box i shows the day at index m_L2S[i], so the labels follow the locale's order.
      res.setText(checkDays[i],  m_resDays[m_L2S[i]]);
    }
    res.setText(hour24,           "hour24_Text");
    res.setText(hourSelected,     "hourSelected_Text");
    res.setText(labelEndTime,     "labelEndTime_Text");
    res.setText(labelStartTime,   "labelStartTime_Text");
    res.setText(buttonOK,         "buttonOK_Text");
    res.setText(buttonCancel,     "buttonCancel_Text");
    
    // The dialog calls super.pack because its own pack calls updateLanguage; calling pack here
    // would recurse without end.
    setTitle(m_Title);
    super.pack();
  }
  
  /**
   * Set the ID of the time being edited
   * @param sTimeId The String representing the ID
   * If sTimeId is null the dialog is blank, no time will be edited
   * @exception IllegalArgumentException Not a valid Time ID
   */
  public void setTimeID(String sTimeId) {
    // A null ID means a new entry. An unknown ID throws after setting m_TimeEntry to null, and
    // m_DataSaved is then left unchanged.
    if (null != sTimeId) {
      m_TimeEntry = m_TimeRes.getEntry(sTimeId);
      if (null == m_TimeEntry) {
        throw new IllegalArgumentException(new StringBuffer().append("Time ID ").append(sTimeId).append(" not found").toString());
      }
    }
    else {
      m_TimeEntry = null;
    }
    m_DataSaved = false;
  }
  
  /**
   * Get the time ID edited/created
   * @return The time ID being edited
   */
  public String getTimeID() {
    // After a successful OK on a new entry, this returns the ID that TimeRestriction.add assigned.
    String sRet = null;
    
    if (null != m_TimeEntry) {
      sRet = m_TimeEntry.getID();
    }
    
    return sRet;
  }
  
  /**
   * @return true if the data was saved, false otherwise<P>
   * The purpose of this method is to avoid having to
   * check the time using getId and is meant to be
   * called right after the show method (that blocks
   * inside it)
   * @see show
   */
  public boolean wasDataSaved() {
    return m_DataSaved;
  }
  
  private void updateControls() {
    int i;
    
    // A negative count marks the value as stale after populate, so it is recounted from the boxes;
    // for example, two checked boxes give 2.
    if (m_nDays < 0 || m_nDays > checkDays.length) {
      // Update m_nDays counter
      m_nDays = 0;
      for (i = 0; i < checkDays.length; i++) {
        if (checkDays[i].isSelected()) {
          m_nDays++;
        }
      }
    }
    
    // Enable/disable the OK button
    buttonOK.setEnabled(m_nDays > 0 && 0 != timeName.getText().trim().length());
  }
  
  /**
   * Fills the controls from an entry, or blanks them when the arrays are null. m_nDays is set to
   * -1 first so that the item events fired by setSelected are ignored, and the final
   * updateControls recounts the boxes once.
   */
  private void populate(String sName, boolean[] r_bDays, String[] sRange) {
    timeName.setText(sName);
    
    m_nDays = -1;
    if (null == r_bDays) {
      for (int i = 0; i < checkDays.length; i++) {
        checkDays[i].setSelected(false);
      }
    }
    else {
      for (int i = 0; i < checkDays.length; i++) {
        // r_bDays is indexed by day, so box i takes element m_L2S[i].
        checkDays[i].setSelected(r_bDays[m_L2S[i]]);
      }
    }
    
    if (null == sRange) {
      startTime.setText("");
      endTime.setText("");
      // doClick fires the action listener, so this disables the time fields.
      hour24.doClick();
    }
    else {
      // The times are set before the click so that enableTimeRange finds non-empty fields and
      // keeps them instead of the 08:00/18:00 defaults.
      startTime.setText(sRange[0]);
      endTime.setText(sRange[1]);
      hourSelected.doClick();
    }
    
    updateControls();
  }
  
  /**
   * Only the enabled state and default filling change here; turning the range off does not clear
   * the fields.
   */
  private void enableTimeRange(boolean bEnable) {
    labelStartTime.setEnabled(bEnable);
    startTime.setEnabled(bEnable);
    labelEndTime.setEnabled(bEnable);
    endTime.setEnabled(bEnable);
    
    if (bEnable) {
      // Only an empty field gets its default, so a time already entered survives switching between
      // the radio buttons.
      if (0 == startTime.getText().length()) {
        startTime.setText(startTime.getTimeField().getDefaultTime());
      }
      if (0 == endTime.getText().length()) {
        endTime.setText(endTime.getTimeField().getDefaultTime());
      }
    }
  }
  
  /**
   * Create the schedule summary from the given TimeEntry object
   * This function uses the resource manager indirectly to
   * have the same ordering and resources of the TimeRangeEdit dialog box
   * @param timeEntry The TimeEntry object whose summary is to be created
   * @return The String representing one TimeEntry object
   */
  public String createSummary(TimeRestriction.Entry timeEntry) {
    // Returns an empty string for a null entry. Otherwise updateLanguage runs first, which also
    // retitles and packs this dialog. For example, in a Sunday-first locale with Monday and Friday
    // set and the range 08:00 to 18:00, the result is the selected-days text, then tab Monday
    // newline, tab Friday newline, then the start label, 08:00, a newline, the end label and
    // 18:00.
    StringBuffer sb = new StringBuffer();
    
    if (null != timeEntry) {
      updateLanguage();
      
      sb.append(m_strSelectedDays);
      
      boolean[] bDays = timeEntry.getDays();
      for (int i = 0; i < m_L2S.length; i++) {
        if (bDays[ m_L2S[i] ]) {
          sb.append("\t"); sb.append(m_strDaysNoShort[ m_L2S[i] ]); sb.append("\n");
        }
      }
      
      String[] sRange = timeEntry.getRange();
      if (null == sRange) {
        sb.append(m_str24Hours);
      }
      else {
        sb.append(m_strStartTime);
        sb.append(sRange[0]);
        sb.append(m_strEndTime);
        sb.append(sRange[1]);
      }
    }
    
    return sb.toString();
  }
  
  /**
   * Used to set a Locale.
   * @param locale Locale
   */
  public void applyLocale(Locale locale) {
    // The new bundle replaces res, and the next updateLanguage uses it without reloading. The cast
    // requires the loaded bundle to be a ShortcutResourceBundle, otherwise it throws
    // ClassCastException.
    super.setLocale(locale);
    m_Locale = locale;
    res = (ShortcutResourceBundle)ResourceBundle.getBundle("lanrafen.Res", m_Locale);
  }
  
  /**
   * Updates the language resources and packs the dialog
   * @see updateLanguage
   */
  public void pack() {
    // Overridden so that any pack refreshes all the texts; updateLanguage itself ends with
    // super.pack.
    updateLanguage();
  }
  
  /**
   * Show the dialog box in a modal state
   */
  public void show() {
    // A call made while the dialog is already visible does nothing.
    if (!isShowing()) {
      m_DataSaved = false;
      updateLanguage();
      
      if (null == m_TimeEntry) {
        populate("", null, null);
      }
      else {
        populate(m_TimeEntry.getName(), m_TimeEntry.getDays(), m_TimeEntry.getRange());
      }
      
      // Set the default button
      getRootPane().setDefaultButton(buttonOK);
      
      // Center on owner
      setLocationRelativeTo(getOwner());
      
      // Show the dialog now (modal, returns when the dialog is closed)
      super.show();
      
      // Once the modal show returns, the controls are blanked, while m_TimeEntry and m_DataSaved
      // keep the result for getTimeID and wasDataSaved.
      populate("", null, null);
    }
  }
  
  /**
   * Adds one for each selection and subtracts one for each deselection. For example, checking
   * Monday and Friday from zero gives 2, which enables OK if the name is not blank.
   */
  void checkDays_itemStateChanged(ItemEvent e) {
    // m_nDays is not counted while populate is running
    if (m_nDays >= 0) {
      m_nDays += (ItemEvent.SELECTED == e.getStateChange()) ?1 :-1;
      updateControls();
    }
  }
  
  void hour24_actionPerformed(ActionEvent e) {
    enableTimeRange(false);
  }
  
  void hourSelected_actionPerformed(ActionEvent e) {
    enableTimeRange(true);
  }
  
  /**
   * Every early return leaves the dialog open with nothing saved.
   */
  void buttonOK_actionPerformed(ActionEvent e) {
    int i;
    
    // Ask for confirmation if this is a time that is in use by groups
    if (null != m_TimeEntry && null != m_TimeRes.getEntry(m_TimeEntry.getID())
            && m_TimeRes.isInUse(m_TimeEntry.getID())) {
      // Ask for confirmation about the choise given
      int nAns = JOptionPane.showConfirmDialog(this, res.getString("TimeMod_Text"),
            res.getString("TimeMod_Title"), JOptionPane.YES_NO_OPTION);
      // Answering No, or closing the question window, keeps the dialog open.
      if (JOptionPane.YES_OPTION != nAns) {
        return;
      }
    }
    
    // Get all selected information
    String sName = timeName.getText().trim();
    // This reverses populate's mapping: box i writes day index m_L2S[i].
    boolean[] bDays = new boolean[checkDays.length];
    for (i = 0; i < checkDays.length; i++) {
      bDays[m_L2S[i]] = checkDays[i].isSelected();
    }
    // A null range stands for the 24-hour option.
    String[] sRange = null;
    if (hourSelected.isSelected()) {
      sRange = new String[2];
      sRange[0] = startTime.getText().trim();
      sRange[1] = endTime.getText().trim();
      if (!isAcceptedRange(sRange[0], sRange[1])) {
        return;
      }
    }
    
    // Add to the m_TimeRes
    boolean bOK = false;
    // The entry is looked up again under the lock in case it was removed after the dialog opened;
    // if it is gone, the data is added as a new entry.
    synchronized (m_TimeRes) {
      if (null != m_TimeEntry) {
        m_TimeEntry = m_TimeRes.getEntry(m_TimeEntry.getID());
      }
      if (null == m_TimeEntry) {
        m_TimeEntry = m_TimeRes.add(sName, bDays, sRange);
        bOK = null != m_TimeEntry;
      }
      else {
        bOK = m_TimeRes.update(m_TimeEntry.getID(), sName, bDays, sRange);
      }
    }
    // A null from add or false from update is reported with the NameExists message, and the dialog
    // stays open for another try.
    if (!bOK) {
      JOptionPane.showMessageDialog(this, res.getString("NameExists_Text"),
              res.getString("NameExists_Title"), JOptionPane.INFORMATION_MESSAGE);
    }
    else {
      // dispose ends the blocking show call.
      m_DataSaved = true;
      dispose();
    }
  }
  
  /**
   * Reads each time as HH:MM by fixed positions and converts it to minutes since midnight, so the
   * text needs digits at positions 0-1 and 3-4, otherwise substring or parseInt throws. For
   * example, 08:30 to 18:00 is 510 < 1080 and passes silently. 22:00 to 06:00 is 1320 >= 360, and
   * equal times count as well, so the user must confirm those with OK.
   */
  private boolean isAcceptedRange(String sStart, String sEnd) {
    boolean bOK = true;
    
    int nStartMin = 60 * Integer.parseInt(sStart.substring(0, 2)) + Integer.parseInt(sStart.substring(3, 5));
    int nEndMin = 60 * Integer.parseInt(sEnd.substring(0, 2)) + Integer.parseInt(sEnd.substring(3, 5));
    
    if (nStartMin >= nEndMin) {
      int nAns = JOptionPane.showConfirmDialog(this, res.getString("EndBeforeStartTime"),
            res.getString("ConfirmRangeTitle"), JOptionPane.OK_CANCEL_OPTION);
      bOK = JOptionPane.OK_OPTION == nAns;
    }
    
    return bOK;
  }
  
  /**
   * m_DataSaved stays false, so the caller sees that nothing was saved.
   */
  void buttonCancel_actionPerformed(ActionEvent e) {
    dispose();
  }
} // public class TimeRangeEdit extends CSEDialog
