package com.torvelia.webshield.panels.reports;

import java.util.Date;
import java.util.Vector;

/**
 * One Event element. m_info holds its known Info children in document order.
 */
public class LogEntry extends Info {
  Vector m_info = new Vector();
  Date m_date = null;
  Event m_event = null;
  Reason m_reason = null;
  String m_app = "";
  
  public LogEntry() {
  }
}
