/*
 * Shows a calendar dialog that lets the user pick a date and reports whether it was confirmed with
 * OK. The constructor builds the layout from a resource, looks up the calendar and its buttons by
 * name, and loads the given date. Run centers and shows the dialog and returns m_OK, which only
 * the OK action sets. Today, next-month and previous-month actions replace the calendar's date
 * through SetDate. A "calendar" property listener enables the Today button only while the selected
 * day is not today.
 */
package com.torvelia.webshield.dialogs;

import com.torvelia.webshield.applets.AppletUtils;
import com.torvelia.webshield.components.WSJButton;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.ui.WSBaseContainer;
import com.toedter.calendar.JCalendar;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;

public class WSDateChooser extends JDialog implements ActionListener, PropertyChangeListener
{
  // ***************************************************************************
  // * Member Variables
  // ***************************************************************************
  private     WSBaseContainer           m_Container = new WSBaseContainer();

  private     JCalendar                 m_DateChooser = null;

  private     JButton                   m_BtnOK = null;
  private     JButton                   m_BtnCancel = null;

  private     JButton                   m_BtnNextMth = null;
  private     JButton                   m_BtnPrevMth = null;
  private     JButton                   m_BtnToday = null;

  private     WSAppInterface            m_Application = null;

  /**
   * Reset by each Run and set true only by the OK action, so Cancel or closing the window gives
   * false.
   */
  private     boolean                   m_OK          = false;

  // ***************************************************************************
  // * Constructor
  // ***************************************************************************
  public WSDateChooser(Date Date, String Title, boolean bModal)
  {
    super(WSMainFrame.getFrame(), bModal);

    m_Application = WSMainFrame.getApplication();

    // Initialize and display the container
    try {
      m_Container.initContainer(m_Application, this, null, "dialogs/WSDateChooser");
      setContentPane((JComponent)m_Container.getContainer());
    }
    catch (Exception e) {
      System.out.println("WSAddAddress:init() " + e.getMessage());
      // Returns before any component is looked up, so the button and calendar fields stay null.
      return;
    }

    // Get its components
    m_DateChooser = (JCalendar)(getComponent("Date"));

    m_BtnOK       = (WSJButton)(getComponent("Ok"));
    m_BtnCancel   = (WSJButton)(getComponent("Cancel"));

    m_BtnNextMth  = (WSJButton)(getComponent("NextMonth"));
    m_BtnPrevMth  = (WSJButton)(getComponent("PrevMonth"));
    m_BtnToday    = (WSJButton)(getComponent("Today"));

    // Hook to catch when the date changed
    m_DateChooser.addPropertyChangeListener(this);

    // Initialize controls
    SetDate(Date);

    // Display a custom title or the one by default
    setTitle( (Title != null) ? Title : m_Container.getLocalStrings().loadString("TITLE"));

    // Disable resizing the dialog
    setResizable(false);

    // Compute the whole layout
    doLayout();
    pack();
  }

  public WSDateChooser(Date Date, boolean bModal)
  {
    this(Date, null, bModal);
  }

  // ***************************************************************************
  // * Utility Functions
  // ***************************************************************************
  private Component getComponent(String Name)
  {
    Component  Obj = null;

    try {
      Obj = m_Container.getComponent(Name);
    }
    catch (Exception e) {
      // The assert fires only when assertions are enabled, and otherwise the method just returns
      // null.
      assert(false):"misnamed/mispelled component: '"+Name+"'?";
    }

    return Obj;
  }

  private String loadString(String Val)
  {
    return m_Container.getLocalStrings().loadString(Val);
  }

  // ***************************************************************************
  // * Value Access
  // ***************************************************************************
  public synchronized boolean  Run()
  {
    // For a modal dialog show() blocks until an action calls hide(). A non-modal one returns at
    // once, so Run then returns false.
    m_OK = false;

    // Ensure dialog is centered
    AppletUtils.centerLocation(m_Application.getApplet(), this);

    super.show();

    return (m_OK);
  }

  public void SetDate(Date NewDate)
  {
    // Initialize controls
    Calendar cal = Calendar.getInstance();
    // The Date is copied into a fresh Calendar, so later changes to the chooser do not write back
    // into the caller's Date object.
    cal.setTime(NewDate);
    m_DateChooser.setCalendar(cal);
  }

  public Date GetDate()
  {
    return m_DateChooser.getCalendar().getTime();
  }

  // ***************************************************************************
  // * ActionListener Interface
  // ***************************************************************************
  public void actionPerformed(ActionEvent e)
  {
    if ("CANCEL".equalsIgnoreCase(e.getActionCommand()))
    {
      hide();
    }
    else if ("OK".equalsIgnoreCase(e.getActionCommand()))
    {
      m_OK = true;
      hide();
    }
    else if ("TODAY".equalsIgnoreCase(e.getActionCommand()))
    {
      SetDate(new Date());
    }
    else if ("PREVMONTH".equalsIgnoreCase(e.getActionCommand()))
    {
      Calendar cal = Calendar.getInstance();
      cal.setTime(GetDate());
      // Calendar.add keeps the day within the target month, so March 31 moves to the last day of
      // February, not into March.
      cal.add(Calendar.MONTH, -1);
      SetDate( cal.getTime() );
    }
    else if ("NEXTMONTH".equalsIgnoreCase(e.getActionCommand()))
    {
      Calendar cal = Calendar.getInstance();
      cal.setTime(GetDate());
      cal.add(Calendar.MONTH, 1);
      SetDate( cal.getTime() );
    }
  }

  // ***************************************************************************
  // * PropertyChangeListener Interface
  // ***************************************************************************
  public void propertyChange(PropertyChangeEvent evt)
  {
    // Both values are truncated to midnight so that only the day is compared. The truncation is
    // done on the event's own Calendar object, not on a copy.
    if (evt.getPropertyName().equals("calendar"))
    {
      // See if it is today or not
      Calendar today = Calendar.getInstance();
      today.setTime(new Date());
      today.set(Calendar.HOUR_OF_DAY, 0);
      today.set(Calendar.MINUTE,      0);
      today.set(Calendar.SECOND,      0);
      today.set(Calendar.MILLISECOND, 0);

      // Get the user selection
      Calendar date = (Calendar)evt.getNewValue();
      date.set(Calendar.HOUR_OF_DAY, 0);
      date.set(Calendar.MINUTE,      0);
      date.set(Calendar.SECOND,      0);
      date.set(Calendar.MILLISECOND, 0);

      // The Today button is disabled only while the selected day equals today's date.
      m_BtnToday.setEnabled( !(today.getTime().equals(date.getTime())) );
    }
  }

}
