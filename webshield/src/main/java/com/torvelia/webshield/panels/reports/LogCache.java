/*
 * Keeps a size-capped cache of log files on disk, fetched from the admin server and sorted by
 * their start date. GetLogs records the requested range, opens a progress dialog and sends the
 * request with this object as the callback. DimeRecordCallback runs once per received record. On
 * the first record it builds a table of expected files from the reply XML. When over the cap it
 * evicts cached logs outside the range, then copies the payload to a session file in a worker job.
 * CompleteCallback then either deletes that fetch's files or adds them to the cache, and getLogs
 * hands the in-range logs to readers.
 */
package com.torvelia.webshield.panels.reports;

import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSDateTimeUtils;
import com.torvelia.webshield.common.utils.WSNumberUtils;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSProgressMonitor;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;

import foxtrot.Job;
import foxtrot.Worker;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

import org.w3c.dom.Element;
import org.w3c.dom.traversal.NodeIterator;

public class LogCache implements WSCallbackAdminRequest {  
  static final String KEY_MAX = "LogCache:Max";
  
  /**
   * Committed logs keyed by start Date in ascending order; m_size is the sum of their sizes.
   */
  private TreeMap m_logs = new TreeMap();
  /**
   * Logs of the fetch in progress, keyed by record ref; null until the first record of a fetch
   * arrives.
   */
  private HashMap m_tempLogs = null;
  
  private WSAppInterface m_app = null;
  private File m_session = null;
  private Component m_parentUI = null;  
  private long m_size = 0;
  private WSProgressMonitor m_progress = null;
  
  WSRequest m_request = null;
  WSDimeRecord m_rec = null;
  Date m_since = null;
  Date m_before = null;
  int m_count = 0;
  /**
   * Running size during a fetch: it starts at m_size, grows by each received payload and shrinks
   * on eviction, and it alone decides whether eviction runs.
   */
  private long m_tmp_size = 0;
  private WSStringResources m_rsrsc = new WSStringResources();  
  private long m_max = 50 * 1024 * 1024;
    
  protected LogCache() {
    m_app = WSMainFrame.getApplication();
    // Each session gets its own "logs" directory, and every cached file is written into it.
    m_session = new File(m_app.getUserPreferences().GetSessionDir(), "logs");
    assert(!m_session.exists());
    m_session.mkdir();
    m_rsrsc.loadResources(null, "jar://", WSMainFrame.getApplication().getGUILocale(), "reports/LogCache");
    
    try {
      // A missing or non-Long preference throws, lands in the catch and keeps the 50 MiB default;
      // 524288 (512 KiB) is also ignored, since only values above 1 MiB are taken.
      long max = ((Long)m_app.getUserPreferences().Get(KEY_MAX)).longValue();
      if(max > 1024 * 1024) {
        m_max = max;
      }
    }
    catch(Exception e) {
    }
  }
  
  public void GetLogs(Component parentUI, Date since, Date before) {
    try {
      m_tempLogs = null;
      m_parentUI = parentUI;
      m_since = since;
      m_before = before;
      m_tmp_size = m_size;
      
      m_progress = new WSProgressMonitor(m_parentUI, m_rsrsc.loadString("LOADING_MAIN"), "", 0, 100);
      m_progress.setProgress(0);
            
      m_count = 0;      
      // The request calls back into DimeRecordCallback and CompleteCallback with this object;
      // m_logs is passed along with the range.
      m_app.getAdminRequest().reqGetLogs(since, before, m_logs, this);
    }
    finally {
      if(null != m_progress) {
        m_progress.close();
        m_progress = null;
      }
      m_tempLogs = null;
    }    
  }
  
  public void DimeRecordCallback(WSRequest req, WSDimeRecord rec) {
    if(null == m_tempLogs) {
      // Each output element named "file" describes one expected record: its ref, start date and
      // final flag.
      NodeIterator nodes = WSXmlUtils.selectMultiNode(req.m_ResDocument.getDocumentElement(), "/reply/command/output[@name='file']");
      m_tempLogs = new HashMap();
      Element node;        
      
      // a failing node is skipped and the iteration resumes with the next one
      while(true) {
        try {
          while(true) {
            node = (Element)nodes.nextNode();
            if(null == node) {
              break;
            }
            Log log = new Log();
            String ref = node.getAttribute("ref");
            log.m_start = WSDateTimeUtils.FromISO(node.getAttribute("date"));
            log.m_final = 0 != WSNumberUtils.parseInt(node.getAttribute("final"), 0);
            
            // Elements with an empty ref or an unparseable date are dropped, and their records are
            // later read but not stored.
            if(ref.length() != 0 && null != log.m_start) {
              Log old = (Log)m_logs.get(log.m_start);
              // A cached log with the same start date is replaced: its file is deleted and its
              // size is removed from m_size before the new copy arrives.
              if(null != old) {            
                m_size -= old.m_size;              
                old.m_file.delete();
                m_logs.remove(old.m_start);
              }
              m_tempLogs.put(ref, log);
            }
          }
        }
        catch(Exception e) {
          continue;
        }
        
        // The bar's maximum is the number of expected files, and the note shows the count so far,
        // for example "3 of 7".
        m_progress.setMaximum(m_tempLogs.size());
        break;
      }
    }
    
    m_rec = rec;
    m_request = req;
    m_progress.setProgress(m_count);
    ++m_count;
    m_progress.setNote(MessageFormat.format(m_rsrsc.loadString("LOADING_SUB"),
      new Integer(m_count), new Integer(m_tempLogs.size())));
    
    // On cancel, the request is flagged aborted before any bytes of this record are written.
    if(m_progress.isCanceled()) {
      m_request.m_bAborted = true;
      return;                  
    }
    
    // Over the limit, logs older than m_since go first, then those at or after m_before. The
    // requested range is never evicted here. Eviction stops once m_tmp_size is no more than 90% of
    // m_max (45 MiB for 50 MiB).
    if(m_tmp_size > m_max) {
      Iterator i = m_logs.headMap(m_since).values().iterator();
      while(i.hasNext() && m_tmp_size > 0.9 * m_max) {
        Log log = (Log)i.next();
        m_size -= log.m_size;
        m_tmp_size -= log.m_size;
        log.m_file.delete();
        i.remove();
      }
    }
    
    if(m_tmp_size > m_max) {
      Iterator i = m_logs.tailMap(m_before).values().iterator();
      while(i.hasNext() && m_tmp_size > 0.9 * m_max) {
        Log log = (Log)i.next();
        m_size -= log.m_size;
        m_tmp_size -= log.m_size;
        log.m_file.delete();
        i.remove();
      }
    }
             
    // Worker.post runs the copy off the event thread and returns once the job has finished, so the
    // later cancel check sees this record's outcome.
    Worker.post(new Job() {            
      public Object run() {        
        String ref = m_rec.getId();
        int len = m_rec.getRecordPayloadLength();
        int i;
      
        InputStream is = m_rec.getRecordPayload();
        OutputStream os = null;
        byte[] buf = new byte[1024];
        Log log = (Log)m_tempLogs.get(ref);        
                
        if(null != log) {
          // Final logs are stored with a ".gz" suffix, and Log.getInputStream unzips exactly
          // those.
          log.m_file = new File(m_session, "Log-" + WSDateTimeUtils.ToPath(log.m_start) + ".xml" + (log.m_final ? ".gz" : ""));
          log.m_size = len;
          try {
            os = new FileOutputStream(log.m_file);
          }
          catch(FileNotFoundException ffe) {
            // With no file, the bytes are still drained below, and CompleteCallback skips this
            // log.
            log.m_file = null;
          }
        }       
        
        try {
          try {
            // Reads at most the remaining payload length per call; for 2500 bytes this gives 1024,
            // 1024 and 452, and the next read asks for 0 bytes, which ends the loop.
            while((i = is.read(buf, 0, Math.min(len, buf.length))) > 0 && len > 0) {
              if(null != os) {
                os.write(buf, 0, i);
              }
              len -= i;
            }
            // The full payload length counts toward m_tmp_size even when nothing was written to
            // disk.
            m_tmp_size += m_rec.getRecordPayloadLength();
          }
          finally {
            if(null != os) {
              os.close();            
            }    
          }   
        }
        catch(IOException ioe) {          
          if(null != log && null != log.m_file) {
            log.m_file.delete();
            log.m_file = null;
          }          
          m_request.m_bAborted = true;
        }      
        
        return null;
      }
    });
   
    if(m_progress.isCanceled()) {
      m_request.m_bAborted = true;
      return;
    }
        
  }
  
  public void ProgressCallback(WSRequest req, int cur, String note) {
  }
  
  public void CompleteCallback(WSRequest req) {
    if(null != m_tempLogs) {
      // An aborted request or a status of -1 discards every file written during this fetch, and
      // the cache stays as it was.
      if(req.m_bAborted || req.m_iStatusCode == -1) {
        Iterator i = m_tempLogs.values().iterator();
        while(i.hasNext()) {
          Log log = (Log)i.next();
          if(null != log.m_file) {
            log.m_file.delete();
          }    
        }
        m_tempLogs = null;
        return;
      }
      
      // Only logs whose file was opened successfully are added to m_logs and m_size.
      Iterator i = m_tempLogs.values().iterator();
      while(i.hasNext()) {
        Log log = (Log)i.next();
        if(null != log.m_file) {      
          m_size += log.m_size;
          m_logs.put(log.m_start, log);
        }
      }
    }    
    System.out.println("The cache uses " + (m_size / 1024) + " kb");
  }
  
  protected LinkedList getLogs() {    
    // The range is from m_since inclusive to m_before exclusive, copied into a new list that
    // readers walk by index.
    return new LinkedList(m_logs.subMap(m_since, m_before).values());    
  }
  
  public Date getSince() {
    return m_since;
  }
  
  public Date getBefore() {
    return m_before;
  }
  
  public static class Log {
    public File m_file = null;
    public boolean m_final = false;
    public Date m_start = null;
    public long m_size = 0;
        
    /**
     * The caller must close the stream; final logs are read through gzip.
     */
    public InputStream getInputStream() throws FileNotFoundException, IOException {
      return m_final ? (InputStream)new GZIPInputStream(new FileInputStream(m_file)) 
                     : new FileInputStream(m_file);    
    }    
  }
  
}
