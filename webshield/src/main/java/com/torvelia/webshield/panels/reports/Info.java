/*
 * One named property value read from a log event, with its slash-joined path id; it prints as its
 * value.
 */
package com.torvelia.webshield.panels.reports;

public class Info {
  Property m_property = null;
  String m_id = "";  
  String m_value = "";
  
  public String toString() {
    return m_value;
  }
}
