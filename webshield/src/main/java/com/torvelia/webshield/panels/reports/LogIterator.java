/*
 * Walks log entries in order across the cached logs of the current range, parsing one file at a
 * time into a list of LogEntry objects. m_currFile indexes the list of files, and the file that is
 * loaded sits at its previousIndex. m_currEntry moves over the entries of that file. Files that
 * fail to parse or hold no entries are skipped in both directions. Pos records both positions so
 * that Restore can reload the same file and entry later.
 */
package com.torvelia.webshield.panels.reports;

import java.util.Date;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class LogIterator {
  private static final String XML_PARSER = "com.bluecast.xml.Piccolo";
   
  private LogCache m_cache = null;
  private LinkedList m_logs = null;
  private ListIterator m_currFile = null;
  private ListIterator m_currEntry = null;
  private LinkedList m_entries = new LinkedList();
    
  /**
   * Loads the first usable file at once, so m_currEntry is set before any other call.
   */
  LogIterator() {
    m_cache = DisplayInfo.getInstance().getLogs();
    m_logs = m_cache.getLogs();
    m_currFile = m_logs.listIterator();
    LoadNextLog();
  }
    
  Pos SavePosition() {
    return new Pos();
  }
    
  /**
   * A finished file makes this load the next one to look ahead; if none has entries, the old file
   * cursor, entry list and entry cursor are put back, so a false result changes nothing.
   */
  public boolean hasNext() {
    if(m_currEntry.hasNext()) {
      return true;
    }
    int fileIndex = m_currFile.nextIndex();
    LinkedList entries = m_entries;
    ListIterator entry = m_currEntry;
    if(LoadNextLog()) {
      return true;
    }
    m_currFile = m_logs.listIterator(fileIndex);
    m_entries = entries;
    m_currEntry = entry;
    return false;
  }
  
  public boolean hasPrevious() {
    // previousIndex() > 0 means at least one file lies before the loaded one; after loading file
    // 0, nextIndex is 1, previousIndex is 0, and the result is false.
    return m_currEntry.hasPrevious() || m_currFile.previousIndex() > 0;    
  }
  
  /**
   * Returns null when no later file yields entries; previous() does the same in the other
   * direction.
   */
  public LogEntry next() {
    if(m_currEntry.hasNext()) {
      return (LogEntry)m_currEntry.next();
    }
    else if(LoadNextLog()) {
      return (LogEntry)m_currEntry.next();
    }
    return null;
  }
  
  public LogEntry previous() {
    if(m_currEntry.hasPrevious()) {
      return (LogEntry)m_currEntry.previous();
    }
    else if(LoadPreviousLog()) {
      return (LogEntry)m_currEntry.previous();
    }
    return null;
  }
  
  /**
   * Returns true and replaces m_entries with the parsed entries; on false, m_entries is left as it
   * was.
   */
  private boolean ParseFile(LogCache.Log log) {   
    try {
      WSLogHandler contentHandler = new WSLogHandler();
      XMLReader xmlReader = XMLReaderFactory.createXMLReader(XML_PARSER);     
      try {
        xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      }
      catch(SAXException e) {
        // the parser does not support switching off external entities
      }
      xmlReader.setContentHandler(contentHandler);
    
      try {
        xmlReader.parse(new InputSource(log.getInputStream()));
      }
      catch(SAXException e) {        
        // A parse error keeps the entries read before it, and the file counts as failed only if
        // none were read.
        if(contentHandler.m_entries.isEmpty()) {
          return false;
        }
      }

      m_entries = contentHandler.m_entries;
      
      return true;
    }
    catch(Exception e) {
      return false;
    }
  }
  
  /**
   * Advances to the first later file that parses with entries and sets the entry cursor to its
   * start; when none is left, the entry list becomes empty and the file cursor stays at the end.
   */
  private boolean LoadNextLog() {
    while(m_currFile.hasNext()) {
      LogCache.Log log = (LogCache.Log)m_currFile.next();      
      System.out.println("Trying " + log.m_file.getName() + " " + m_currFile.nextIndex() + "/" + m_logs.size());      
      if(ParseFile(log)) {
        if(!m_entries.isEmpty()) {
          m_currEntry = m_entries.listIterator();
          System.out.println("Done " + log.m_file.getName());
          return true;
        }
      }
    }
    m_entries = new LinkedList();
    m_currEntry = m_entries.listIterator();
    System.out.println("Done");
    return false;
  }
  
  /**
   * Moves the file cursor back one, then loads the file at its new previousIndex; when file 2 is
   * loaded (nextIndex 3), the cursor goes to 2 and file 1 is parsed.
   */
  private boolean LoadPreviousLog() {
    while(m_currFile.previousIndex() > 0) {
      m_currFile.previous();
      LogCache.Log log = (LogCache.Log)m_logs.get(m_currFile.previousIndex());
      
      System.out.println("Trying " + log.m_file.getName());
      System.out.println("Trying " + log.m_file.getName() + " " + (m_currFile.nextIndex() + 1) + "/" + m_logs.size());      
      
      if(ParseFile(log)) {
        if(!m_entries.isEmpty()) {
          // The entry cursor starts at the end, so previous() returns the file's last entry.
          m_currEntry = m_entries.listIterator(m_entries.size());
          System.out.println("Done " + log.m_file.getName());
          return true;
        }
      }
    }
    m_entries = new LinkedList();
    m_currEntry = m_entries.listIterator(m_entries.size());
    System.out.println("Done");
    return false;
  }
  
  int getNFiles() {
    return m_logs.size();
  }
  
  public int getCurrFileIndex() {
    return m_currFile.nextIndex();
  }
  
  /**
   * Jumps to the last file and loads it only when files remain ahead; then the entry cursor goes
   * past the last entry of whatever is loaded.
   */
  public void MoveToEnd() {
    if(m_currFile.hasNext()) {
      m_currFile = m_logs.listIterator(m_logs.size() - 1);      
      LoadNextLog();      
    }
    m_currEntry = m_entries.listIterator(m_entries.size());
  }

  /**
   * SAX handler that turns Event elements into LogEntry objects and nested Info elements into
   * their Info values.
   */
  static class WSLogHandler extends DefaultHandler {
    LogEntry m_le = null;
    DisplayInfo m_di = DisplayInfo.getInstance();
    LinkedList m_entries = new LinkedList();
    Stack m_infoCtx = new Stack();
    
    public void startElement(String namespaceUri,
                                   String localName,
                                   String qName,
                                   Attributes attributes)
                            throws SAXException {
      if (localName.equals("Event")) {    
        try {
          m_le = new LogEntry();
          m_infoCtx.clear();
          m_infoCtx.push(m_le);
          m_le.m_event = m_di.getEvent(attributes.getValue("id"));
          String reason = attributes.getValue("reason");
          m_le.m_reason = (null != reason) ? m_di.getReason(reason) : null;
          m_le.m_app = attributes.getValue("app");
          // utc-time is in seconds and becomes milliseconds here; a value of zero or less, or one
          // that fails to parse, drops the event with its Info and text.
          long ms = Long.parseLong(attributes.getValue("utc-time"));
          if(ms > 0) {
            m_le.m_date = new Date(ms * 1000);
          }
          else {
            m_le = null;
          }
        }
        catch (Exception e) {
          m_le = null;
        }
      }
      else if (localName.equals("Info")) {   
        if(null != m_le) {
          Info info = new Info(); 
          try {
            info.m_property = m_di.getProperty(attributes.getValue("name"));          
            // Ids join the names of enclosing Info elements: Info "b" inside Info "a" gets "/a/b",
            // because the entry's own id is "".
            info.m_id = ((Info)m_infoCtx.peek()).m_id + "/" + attributes.getValue("name");          
            if(null != info.m_property) {
              m_le.m_info.add(info);
            }
          }
          catch(Exception e) {          
          }
          // Pushed even when unknown or failing, so each Info end tag pops exactly its own start.
          m_infoCtx.push(info);
        }
      }
    }
    
    public void endElement(String namespaceUri,
                                 String localName,
                                 String qName)
                          throws SAXException {
      if (localName.equals("Event")) {                   
        if(null != m_le) {
          m_entries.add(m_le);
          m_le = null;
        }
      }   
      else if (localName.equals("Info")) {
        if(null != m_le) {
          m_infoCtx.pop();
        }
      }
    }
    
    /**
     * Text goes to the innermost open Info, or to the entry's own value outside any Info, and text
     * split over several calls is joined.
     */
    public void characters(char characters[], int start, int length)
      throws SAXException {
      if(null != m_le) {
        StringBuffer buf = new StringBuffer();
        Info info = (Info)m_infoCtx.peek();
        info.m_value = buf.append(info.m_value)
                          .append(new String(characters, start, length)).toString();
      }
    }
  }
  
  /**
   * A saved position holds the nextIndex of both cursors, with -1 for a cursor that was not yet
   * set.
   */
  public class Pos {
    private int m_fileIndex = -1;
    private int m_entryIndex = -1;
      
    private Pos() {
      if(null != m_currFile) {
        m_fileIndex = m_currFile.nextIndex();
      }
      if(null != m_currEntry) {
        m_entryIndex = m_currEntry.nextIndex();
      }
    }
      
    public void Restore() {
      assert(m_fileIndex > 0 && m_fileIndex <= m_logs.size());
      if(m_fileIndex != m_currFile.nextIndex()) {
        // Index m_fileIndex - 1 is the file that was loaded when the position was saved, and
        // LoadNextLog parses it again.
        m_currFile = m_logs.listIterator(m_fileIndex - 1);         
        LoadNextLog();
      }
        
      assert(m_entryIndex >= 0 && m_entryIndex < m_entries.size());              
      if(m_entryIndex != m_currEntry.nextIndex()) {
        m_currEntry = m_entries.listIterator(m_entryIndex);
      }        
    }
      
    public String toString() {
      return "(file: " + m_fileIndex + ", entry: " + m_entryIndex + ")";        
    }
  }
  
}
