/*
 * Keeps user preferences as a serialized Hashtable in a file in the home directory and gives each
 * running instance its own locked session directory. The constructor loads the map and sets up the
 * session under the directory stored under TMPDIR, falling back to the default; setting up removes
 * earlier session directories whose locks no running instance holds. Save writes the whole map
 * back and, when asked, releases the lock and deletes this session's directory.
 */
package com.torvelia.webshield;

import com.torvelia.webshield.common.utils.WSCreateGUID;
import com.torvelia.webshield.common.utils.WSDateTimeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.Hashtable;
import java.util.regex.Pattern;

public class WSUserPrefs {

	static final String KEY_TMPDIR = "TMPDIR";
	
	static final String PATH_TO_INI = System.getProperty("user.home") + File.separator + ".wsa.inb";
	static final String DEF_PATH_TO_TMPDIR = System.getProperty("user.home") + File.separator + ".wsa";
	static final String LOCK_FILE = "session_lock.tmp";
	
	/**
	 * Only directories named the way CreateTmpDir names them, a date-time stamp then GUID text,
	 * are cleanup candidates, so other entries in the same directory, such as the plugins
	 * directory at the default location, are left alone.
	 */
	static final Pattern PATTERN_SESSION_DIR = 
		Pattern.compile("^\\d{4}\\.\\d{2}\\.\\d{2}-\\d{2}\\.\\d{2}\\.\\d{2}-(\\p{XDigit}||-){36}");
	
	private static WSUserPrefs m_instance = null;

	private File m_tmp = null;
	private File m_session = null;
	private RandomAccessFile m_lock = null;
	
	private File m_ini = null;
	private Hashtable m_map = null;

	/**
		Intial setup
	 */
	public WSUserPrefs() {
		
		m_ini = new File(PATH_TO_INI);
		Load();
	}
	
	/**
		Load...
	 */
	public void Load() {

		if (m_ini.exists()) {
			FileInputStream fs = null;
			try {
				fs = new FileInputStream(m_ini);
				ObjectInputStream os = new ObjectInputStream(fs);
				// Any read or cast failure leaves m_map null, and an empty map is used instead.
				m_map = (Hashtable)os.readObject();
			} catch (Exception e) {
				System.out.println("Unable to read the ini file");
			} finally {
				try { if (null != fs) fs.close(); } catch (Exception e) {}
			}
		}

		if (null == m_map)
			m_map = new Hashtable();

		// A missing or non-String value is replaced, which keeps the cast below from failing.
		if (!m_map.containsKey(KEY_TMPDIR) || 
			!(m_map.get(KEY_TMPDIR) instanceof String)) {
			m_map.put(KEY_TMPDIR, DEF_PATH_TO_TMPDIR);
		}

		if (!CreateTmpDir(new File((String)m_map.get(KEY_TMPDIR)))) {

			// The fallback's result is ignored; if it fails too, GetSessionDir returns null.
			CreateTmpDir(new File(DEF_PATH_TO_TMPDIR));
		}
	}
	
	/**
		Intial setup
	 */
	private boolean CreateTmpDir(File tmp) {
		// Only the same File object short-circuits; Load passes a new one, so each call to it sets
		// up a fresh session directory.
		if (tmp == m_tmp)
			return true;
		
		if (tmp.exists() && 
			(!tmp.isDirectory() || !tmp.canRead() || !tmp.canWrite())) {
			if (!deleteFile(tmp, true)) {
				System.out.println("Unable to \"overwrite\" the temporary directory");
				return false;
			}
		}

		if (!tmp.exists()) {
			if (!tmp.mkdir()) {
				System.out.println("Unable to create the temporary directory");
				return false;
			}
		}

		m_tmp = tmp;

		CleanUpMess();

		// This name must keep matching PATTERN_SESSION_DIR, or later instances will never clean
		// the directory up.
		String uid = WSDateTimeUtils.ToPath(new Date()) + "-" + new WSCreateGUID().toString();

		File file = new File(m_tmp, uid);
		
		if (!file.mkdir()) {
			System.out.println("Unable to create the session directory");
			return false;
		}
		
		m_session = file;

		file = new File(m_session, LOCK_FILE);
		RandomAccessFile lock = null;
		try {
			lock = new RandomAccessFile(file, "rw");
			lock.getChannel().lock();
			m_lock = lock;
		} catch (Exception e) {
			try { if (null != lock) lock.close(); } catch (Exception e2) {}
			return false;
		}

		return true;
	}

	/**
		Lets see how much mess, if any, was left by previous instances
	 */
	private void CleanUpMess() {
		String list[] = m_tmp.list();
		for(int i = 0; i < list.length; i++) {
			File file = new File(m_tmp, list[i]);
			if (file.isDirectory()) {
				if (PATTERN_SESSION_DIR.matcher(file.getName()).matches()) {
					boolean bIsCurrentSession = false;
					try {
						RandomAccessFile lock = new RandomAccessFile(
												new File(file, LOCK_FILE), "rw");
						try {
							// null means another process holds the lock, and an exception such as
							// OverlappingFileLockException means this JVM does; either way the
							// session is live.
							if (lock.getChannel().tryLock() == null)
								bIsCurrentSession = true;
						} catch (Exception e) {
							bIsCurrentSession = true;
						}
						lock.close();
					} catch (Exception e) {}
					if (!bIsCurrentSession)
						deleteFile(file, true);
				}
			}
		}
		
	}
	
	/**
		Save
	 */
	public void Save(boolean bCloseSession) {
		FileOutputStream fs = null;
		try {
			// Every stored value has to be Serializable, else writeObject fails and only a message
			// is printed.
			fs = new FileOutputStream(m_ini);
			ObjectOutputStream os = new ObjectOutputStream(fs);
			os.writeObject(m_map);
			os.close();
		} catch (Exception e) {
			System.out.println("Unable to write the ini file");
		} finally {
			try { if (null != fs) fs.close(); } catch (Exception e) {}
		}

		if (bCloseSession && null != m_tmp) {
			if (null != m_lock) {
				try {
					// Closing the file releases the lock taken in CreateTmpDir before the session
					// directory is removed.
					m_lock.close();
					m_lock = null;
				} catch (Exception e) {}
				m_lock = null;
			}

			if (null != m_session)
				deleteFile(m_session, true);
		}
	}

	/**
		Return the object associated with this key
		or <null> if not found
	 */
	public Object Get(String key) {
		return m_map.get(key);
	}

	/**
		Set the object associated with this key
	 */
	public void Put(String key, Object obj) {
		// Hashtable rejects null keys and values with a NullPointerException; changes reach the
		// file only on Save.
		m_map.put(key, obj);
	}
	
	/**
		Remove the object associated with this key
	 */
	
	public void Remove(String key) {
		m_map.remove(key);
	}

	/**
		Get the temp directory for this instance
	 */
	public File GetSessionDir() {
		return m_session;
	}

	/**
		Set the temporary directory 
	 */
	public boolean SetTmpDir(String szPath) {
		// A new session directory is made under szPath first; the path is stored only on success
		// and written out at the next Save.
		if (!CreateTmpDir(new File(szPath)))
			return false;
		m_map.put(KEY_TMPDIR, szPath);
		return true;
	}

	
	/**
		Delete the contents of a directory; the file or directory itself
		is removed only when bDeleteSelf is set
	 */
	public static boolean deleteFile(File oFile, boolean bDeleteSelf) {
		if (oFile.isDirectory()) {
			String[] subFiles = oFile.list();
			if (null == subFiles)
				return false;
			for(int i = 0; i < subFiles.length; i++) {
				if (!deleteFile(new File(oFile, subFiles[i]), true))
					return false;
			}
		}

		if (bDeleteSelf) {
			if (!oFile.delete()) {
				return false;
			}
		}
		
		return true;
	}

	public String toString() {
		return m_map.toString();
	}

	/**
	 * Small check: prints the loaded map, stores a String array under "a", saves and closes the
	 * session, then prints again.
	 */
	public static void main(String[] args) {
		WSUserPrefs map = new WSUserPrefs();
		System.out.println(map.toString());
		map.Put("a", new String[] {"1", "2"});
		map.Save(true);
		System.out.println(map.toString());
	}
}
