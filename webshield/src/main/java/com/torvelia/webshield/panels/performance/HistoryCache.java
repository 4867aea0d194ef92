package com.torvelia.webshield.panels.performance;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSDateTimeUtils;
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
import java.net.URL;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;

import org.w3c.dom.Element;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Caches downloaded performance history files on disk. m_history is keyed by start date.
 */
public class HistoryCache implements WSCallbackAdminRequest {


	/**
	 * One history file. m_size is its payload length in bytes, and m_file is null if it was never
	 * written.
	 */
	public static class History {
		public File m_file;
		public Date m_start;
		public long  m_size;

		public History() {
			m_file = null;
			m_start = null;
			m_size = 0;
		}

		public InputStream getInputStream() throws FileNotFoundException, IOException {
			return new FileInputStream(m_file);
		}
	}

	// Performance monitor History cache
	private TreeMap m_history = new TreeMap();

	// Temporary History cache while downloading the history
	private HashMap m_tempLogs = null;

	/** Reference to application interface */
	private WSAppInterface m_Application = null;

	/** Directory to store the history file*/
	private File m_session = null;

	/** Cache directory */
	private File m_cache_dir = null;

	/* Parent Handler */
	private Component m_parentUI = null;

	/** Size of history files */
	private long m_size = 0;

	/** progress bar */
	private WSProgressMonitor m_progress = null;

	WSRequest m_request = null;
	WSDimeRecord m_rec = null;
	int        m_count = 0;
	private long m_tmp_size = 0;

	/** Resources of the GUI */
	private WSStringResources m_rsrsc = new WSStringResources();
	 
	/** Replace already cached history entries with the newly loaded ones */
	public boolean m_delete = false;

	protected HistoryCache() {
		m_Application = WSMainFrame.getApplication();
		// All hosts share this session folder, each with its own subfolder. mkdir fails without
		// error if the folder already exists.
		m_session = new File(m_Application.getUserPreferences().GetSessionDir(), "performance");
		m_session.mkdir();
		m_rsrsc.loadResources(null, "jar://", WSMainFrame.getApplication().getGUILocale(), "performance/HistoryCache");
	}

	public void GetHistory(WSAdminRequest request, Component parentUI) {
		try {
			m_tempLogs = null;
			m_parentUI = parentUI;
			m_tmp_size = m_size;
			m_progress = new WSProgressMonitor(m_parentUI, m_rsrsc.loadString("LOADING_MAIN"), 
											   "", 0, 100);
			m_progress.setProgress(0);
			m_count = 0;

			// Get the cache folder
			URL url = request.getURL();
			// With no URL, m_cache_dir keeps its value from the previous request.
			if (null != url) {
				m_cache_dir = new File(m_session, url.getHost());
				m_cache_dir.mkdir();
			}

			// disable the GUI for a long operation
			m_Application.setAppEnabled(false);

			// Get the performance files from the server
			request.reqGetPerfHistory(m_history, this);
		} finally {
			//close the progress bar
			if (m_progress != null) {
				m_progress.close();
				m_progress = null;
			}

			// Both the progress monitor and m_tempLogs are cleared here. Downloaded entries reach
			// m_history only if CompleteCallback runs before reqGetPerfHistory returns.
			m_tempLogs = null;
		}
	}

	public void DimeRecordCallback(WSRequest request, WSDimeRecord rec) {
		// The first record of a request parses the reply's file list into id-to-History entries.
		// Later records reuse that list.
		if (m_tempLogs == null) {
			// Parse the attachments metadata
			NodeIterator outputIterator = WSXmlUtils.selectMultiNode(request.m_ResDocument.getDocumentElement(), "/reply/command/output[@name='file']");
			m_tempLogs = new HashMap();
			for (;;) {
				try {
					Element output = (Element)outputIterator.nextNode();
					if (null == output)
					break;
					History l = new History();
					String id = output.getAttribute("ref");
					l.m_start = WSDateTimeUtils.FromISO(output.getAttribute("date"));
					
					// ignore strange entries (maybe invalid IDs)
					if (id.length() == 0 || l.m_start == null)
					continue;

					// Delete the previously cached file
					if (m_delete)	{
						// Remove the existing history from the cache
						History oldH = (History)m_history.get(l.m_start);
						if (oldH != null) {
							m_size -= oldH.m_size;
							oldH.m_file.delete();
							m_history.remove(oldH.m_start);
						}
					}
					m_tempLogs.put(id, l);
				} catch (Exception e) {
					continue;
				}
			}
			m_progress.setMaximum(m_tempLogs.size());
		} 
	
		m_rec = rec;
		m_request = request;

		// The bar shows completed records and the note the current one, for example bar 2 and note
		// "3 of 10".
		m_progress.setProgress(m_count);
		m_count++;
		m_progress.setNote(MessageFormat.format(m_rsrsc.loadString("LOADING_SUB"), new Integer(m_count), new Integer( m_tempLogs.size())));

		// stop, if we were aborted
		if (m_progress.isCanceled()) {
			m_request.m_bAborted = true;
			return;
		}	

		// Worker.post runs the copy off the event thread but blocks here while still pumping
		// events. Cancel can therefore be clicked, and m_rec and m_request stay fixed for the job.
		Worker.post(new Job() {
		  public Object run() {
			String id = m_rec.getId();
			int length = m_rec.getRecordPayloadLength();
			InputStream abp = m_rec.getRecordPayload();
			OutputStream out = null;
			byte[] buffer = new byte[1024];
			int p;
			// Records with no matching id are still read to the end, but nothing is written.
			History l = (History)m_tempLogs.get(id);
			if (l != null) {
				l.m_file = new File(m_cache_dir, "PERF-" + WSDateTimeUtils.ToPath(l.m_start) + ".txt");
				l.m_size = length;
				try {
					out = new FileOutputStream(l.m_file);
				} catch (FileNotFoundException e) {
					// ignore file
					l.m_file = null;
				}
			}
			try {
				try {
					// copy the payload to the archive file
					while ((p = abp.read(buffer, 0, Math.min(length, buffer.length))) > 0 && length > 0) {
						if (out != null) {
							out.write(buffer, 0, p);
						}
						length -= p;
					}
					// everything is fine so far
					m_tmp_size += m_rec.getRecordPayloadLength();
				} finally {
					if (out != null) {
						out.close();
					}
				}
			} catch (IOException e) {
				// A failed write removes the partial file and aborts the whole request.
				if (l != null && l.m_file != null) {
					l.m_file.delete();
					l.m_file = null;
				}

				// stop the request
				m_request.m_bAborted = true;
			}
			return null;
		  }
		});

		// Checked again because the user may have cancelled while the job ran.
		if (m_progress.isCanceled()) {
			m_request.m_bAborted = true;
			return;
		}	
	}

	/** 
	 * Cancel the loading of history files
	 */
	public void cancel() {
		if (null != m_progress)
		m_progress.cancel();
	}

	public void ProgressCallback(WSRequest request, int state, String message) {
	}

	public void CompleteCallback(WSRequest request) {
		// restore GUI
		m_Application.setAppEnabled(true);
		// update the history cache, if we got a new list
		if (m_tempLogs != null) {
			// On abort or status -1, all files from this round are deleted. Entries already
			// removed for m_delete stay removed.
			if (request.m_bAborted || request.m_iStatusCode == -1) {
				// clear all cached files
				for (Iterator I = m_tempLogs.values().iterator(); I.hasNext(); ) {
					History l = (History)I.next();
					if (l.m_file != null) {
						l.m_file.delete();
					}
				}

				// ignore this list
				m_tempLogs = null;
				return;
			}

			// add all downloaded items to the history cache
			for (Iterator I = m_tempLogs.values().iterator(); I.hasNext(); ) {
				History l = (History)I.next();
				// Listed files that were never received have no file and are left out.
				if (l.m_file != null) {
         			m_size += l.m_size;
					History oldH = (History)m_history.put(l.m_start, l);
					if (oldH != null) {
						m_size -= oldH.m_size;
					}
				}
			}
		}
		if (WSMainFrame.debugHigh()) {
		        // Integer division, so 1500 bytes prints as 1 KB.
		        System.out.println("Performance history cache uses " + (m_size / 1024) + " KB");
		}
	}

	/**
	* get the actual logfile history
	*/
	protected LinkedList getHistory() {
		// Returns a copy in ascending start date order.
		return new LinkedList(m_history.values());
	}

}
