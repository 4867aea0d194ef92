/*
 * Downloads a plugin list and the plugin jars from the application's code base and makes their
 * classes and resources available through one URLClassLoader per jar. loadPlugins must run first:
 * it prepares a per-process session directory under the user's home, locked so that later
 * instances leave it alone while they delete unlocked leftovers, then turns each Plugin entry of
 * plugins.xml into a PluginInfo kept in m_Plugins. getPluginInterface instantiates a plugin's main
 * class by its index in that list and caches the Class in m_Classes, which getPluginPanelClass
 * then reads; getResourceAsStream searches the loaders in list order.
 */
package com.torvelia.webshield;

import com.torvelia.webshield.applets.AppletUtils;
import com.torvelia.webshield.common.utils.WSCreateGUID;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSConnectionInterface;
import com.torvelia.webshield.interfaces.WSPanelInterface;
import com.torvelia.webshield.interfaces.WSPluginInterface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.AllPermission;
import java.security.CodeSource;
import java.security.PermissionCollection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.traversal.NodeIterator;

public class WSAppPlugins {

	private WSAppInterface m_Application = null;
	private File m_PluginDir = null;
	private File m_Tmp = null;
	/**
	 * Kept open for the life of the object: the channel lock on the session's lock file lasts only
	 * while this file stays open, and that lock is what marks the session as live to CleanUpMess.
	 */
	private RandomAccessFile m_Lock = null;
	private String m_Session = null;
	/**
	 * Plugins in plugins.xml order, holding only those whose jar request answered HTTP 200;
	 * getPluginInterface indexes into this list.
	 */
	private Vector m_Plugins = new Vector();
	/**
	 * Class name to Class, filled only by getPluginInterface.
	 */
	private Hashtable m_Classes = new Hashtable();
	
	static final String LOCK_FILE = "plugin_lock.tmp";
	/**
	 * Resolves to <home>/.wsa/plugins; the session directories below it are named by bare GUIDs.
	 */
	static final String PATH_TO_PLUGINS = 
			System.getProperty("user.home") + File.separator + ".wsa" + File.separator + "plugins";

	/**
		Intial setup
	 */
	private boolean CreateTmpDir(File tmp) {
		// Reference comparison: only the very File object already stored short-circuits, while a
		// new File for the same path goes through the whole setup again.
		if (tmp == m_Tmp)
			return true;
		
		// A path that exists but is a plain file or lacks read or write access is removed
		// recursively so a directory can be made in its place.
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

		// m_Tmp has to be set before CleanUpMess, which lists it.
		m_Tmp = tmp;

		CleanUpMess();

		WSCreateGUID uuid = new WSCreateGUID();

		File file = new File(m_Tmp, uuid.toString());
		
		// mkdir fails if the GUID name already exists, and setup then reports false.
		if (!file.mkdir()) {
			System.out.println("Unable to create the session directory");
			return false;
		}
		
		m_PluginDir = file;

		file = new File(m_PluginDir, LOCK_FILE);
		RandomAccessFile lock = null;
		try {
			lock = new RandomAccessFile(file, "rw");
			// FileChannel.lock() takes an exclusive lock, waiting while another process holds one;
			// on any failure the file is closed and setup reports false.
			lock.getChannel().lock();
			m_Lock = lock;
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
		// Every subdirectory is a candidate, with no name filter: one whose lock file can be
		// locked now belongs to no running instance and is deleted.
		String list[] = m_Tmp.list();
		for(int i = 0; i < list.length; i++) {
			File file = new File(m_Tmp, list[i]);
			if (file.isDirectory()) {
				boolean bIsCurrentSession = false;
				try {
					RandomAccessFile lock = new RandomAccessFile(
											new File(file, LOCK_FILE), "rw");
					try {
						// tryLock returns null when another process holds the lock and throws
						// OverlappingFileLockException when this JVM already holds it; both mean
						// the session is live.
						if (null == lock.getChannel().tryLock())
							bIsCurrentSession = true;
					} catch (Exception e) {
						bIsCurrentSession = true;
					}
					// Closing releases the trial lock before the directory is deleted.
					lock.close();
				} catch (Exception e) {}
				if (!bIsCurrentSession)
					deleteFile(file, true);
			}
		}
	}

	/**
		Delete the contents of a directory; the file or directory itself
		is removed only when bDeleteSelf is set
	 */
	public static boolean deleteFile(File oFile, boolean bDeleteSelf) {
		// Depth first: children go before their parent, and the first failure stops the walk,
		// leaving whatever was not yet reached. For a plain file with bDeleteSelf false nothing
		// happens and true is returned.
		if (oFile.isDirectory()) {
			String[] subFiles = oFile.list();
			// list() gives null on an I/O error, which is reported as failure.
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
	
	/**
	 	Loads all available plugins
	 */
	public void loadPlugins(WSAppInterface app) {

		m_Application = app;
		
		// Without a locked session directory nothing is loaded and m_Plugins stays empty.
		if (!CreateTmpDir(new File(PATH_TO_PLUGINS)))
			return;
			
		String szCodeBase = m_Application.getAPPCodeBase();
		try {
			WSConnectionInterface con = m_Application.
					getServerConnections().getConnection(szCodeBase, 60000);
			if (null != con) {
				// The same connection serves the list and every jar request that follows.
				con.Get( "/plugins.xml");

				int iStatusCode = con.getStatusCode();
				if (iStatusCode == HttpURLConnection.HTTP_OK) {
					InputStream is = con.getInputStream();
		
					if (null != is) {
						DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
						dbf.setValidating(false); 
						// no external entities or DTDs in the plugin list
						dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
						dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
						Document doc = dbf.newDocumentBuilder().parse(is);

						if (null != doc) {
							// Each Plugin element anywhere in the document gives one plugin, read
							// from its name, class and jar attributes; a missing attribute reads
							// as an empty string.
							NodeIterator nl = WSXmlUtils.selectMultiNode(
								doc.getDocumentElement(), "//Plugin");
							Element ePlugin = null;
		
							while (null != (ePlugin = (Element) nl.nextNode())) {
								String szName = ePlugin.getAttribute("name");
								String szClass = ePlugin.getAttribute("class");
								String szJar = ePlugin.getAttribute("jar");
								
								PluginInfo pi = new PluginInfo();
								pi.m_Name = szName;
								pi.m_Class = szClass;
			
								try {
									con.Get("/plugins/" + szJar);
									int iStatus = con.getStatusCode();
									// A jar that does not answer 200 is skipped, so later plugins
									// move up one index.
									if (iStatus == HttpURLConnection.HTTP_OK) {
										is = con.getInputStream();
										if (null != is) {
			
											// As an applet the class loader reads the jar straight
											// from the code base URL and the downloaded stream
											// goes unused; as an application the stream is first
											// copied into the session directory.
											if (m_Application.runningAsApplet()) {
												String szFile = 
													m_Application.getAPPCodeBase() +
													"/plugins/" + szJar;
				
												if (WSMainFrame.debugHigh())
													System.out.println("Loading plugin '" +
														szName + "' from '" + szFile +
														"'");
														
												pi.m_Loader = new 
													PluginClassLoader(
														new URL(szFile));
											} else {
												File file = 
													new File(m_PluginDir,
															 szJar);
												// Canonical paths resolve .. and symbolic links, so
												// a jar name such as ../other.jar, which would land
												// beside the session directory, makes this plugin be
												// skipped and not added.
												if (!isInsideDir(m_PluginDir, file)) {
													System.out.println("Ignoring plugin '" +
														szName + "' with jar '" + szJar + "'");
													continue;
												}
												AppletUtils.CopyFile(is, file);
												// If the copy left no file, the entry is still added
												// with a null loader, which getPluginInterface and
												// getResourceAsStream pass over.
												if (file.exists()) {
				
													if (WSMainFrame.debugHigh())
														System.out.println(
															"Loading plugin '" +
															szName + "' from '" +
															file.toString() + "'");
															
													pi.m_Loader = 
														new PluginClassLoader(
															file);
												}
											}
				
											m_Plugins.add(pi);
										}
									}
				
								} catch (MalformedURLException ex) {
									// A bad URL drops only this plugin; any other exception
									// escapes to the outer catch and ends the loop, keeping the
									// plugins added so far.
									ex.printStackTrace();
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
		Checks that a file lies below the given directory
	 */
	private static boolean isInsideDir(File dir, File file) {
		try {
			// The trailing separator stops a sibling name from passing as a prefix:
			// /h/.wsa/plugins/ is not a prefix of /h/.wsa/plugins2/a.jar.
			String szBase = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(szBase);
		} catch (IOException e) {
			return false;
		}
	}

	/**
		Create a panel from a class already loaded from a plugin
	 */
	public WSPanelInterface getPluginPanelClass(String className) {

		if (WSMainFrame.debugHigh())
			System.out.println("Loading panel via class '" +
				className + "'");


		// Only classes cached by an earlier getPluginInterface call are found; the class needs an
		// accessible no-argument constructor and must implement WSPanelInterface, otherwise the
		// exception is printed and null returned.
		Class clazz = (Class) m_Classes.get(className);
		if (null != clazz) {
    		try {
				return (WSPanelInterface) clazz.newInstance();
    		} catch (Exception e) {
				e.printStackTrace();
			}
		}
    
		return null;
	}
	
	/**
		Get the interface of a plugin, so we can connect/communicate with it
	 */
	public WSPluginInterface getPluginInterface(int nbr) {

		WSPluginInterface pluginInterface = null;

		// An out-of-range number, a null loader or a class the jar lacks all give null.
		if (nbr >= 0 && nbr < m_Plugins.size()) {
			PluginInfo pi = (PluginInfo) m_Plugins.get(nbr);
			if (null != pi) {
				try {

					if (WSMainFrame.debugHigh())
						System.out.print("Loading plugin '" +
							pi.m_Name + "' via class '" +
							pi.m_Class + "'");

					Class clazz = (Class) m_Classes.get(pi.m_Class);
					if (null == clazz && null != pi.m_Loader) {
						// Calls findClass directly, which searches only this loader's jar and
						// skips the parent-first delegation of loadClass.
						clazz = pi.m_Loader.findClass(pi.m_Class);
						if (null != clazz)
							m_Classes.put(pi.m_Class, clazz);
					}
					
					if (null != clazz) {
						// A new instance on every call; only the Class is cached.
						pluginInterface = (WSPluginInterface) clazz.newInstance();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return pluginInterface;
	}

	/**
		Resource loader. Looks the resource up in the plugin jars
	 */
	public InputStream getResourceAsStream(String szResource) {
		InputStream is = null;
		// ClassLoader resource names take no leading slash, so one is stripped: /img/a.png becomes
		// img/a.png.
		if (szResource.startsWith("/"))
			szResource = szResource.substring(1);

		Iterator it = m_Plugins.iterator();
		// First match in plugin order wins.
		while(it.hasNext()) {
			PluginInfo pi = (PluginInfo)it.next();
			if (null == pi.m_Loader)
				continue;
			is = pi.m_Loader.getResourceAsStream(szResource);
			if (is != null)
				break;
		}

		return is;
	}

	/**
		Our class loader. This is so we can load stuff from inside the JARs
	 */
    public static class PluginClassLoader extends URLClassLoader {

    	PluginClassLoader(File file) throws MalformedURLException {
    		this(file.toURL());
    	}
    	PluginClassLoader(URL url) throws MalformedURLException {
    		// The parent is the loader that loaded PluginClassLoader itself, looked up once
    		// through classForName and kept in pluginClassLoaderClass.
    		super(new URL[] {url}, (pluginClassLoaderClass == null ? (pluginClassLoaderClass = classForName("com.torvelia.webshield.WSAppPlugins$PluginClassLoader")) : pluginClassLoaderClass).getClassLoader());
    	}

		/**
		 * Returns null instead of throwing when the jar lacks the class.
		 */
		public Class findClass(String szClass) {
			try {
				return super.findClass(szClass);
			} catch (ClassNotFoundException e) {}

			return null;
		}

		// grants every permission to classes loaded from the plugin jars
		protected PermissionCollection getPermissions(CodeSource codesource) {
			PermissionCollection perms = super.getPermissions(codesource);
			perms.add(new AllPermission());
			return perms;
		}
    }

	/**
		Info about a plugin
	 */
    static class PluginInfo {
    	String 				m_Name = null;
		String 				m_Class = null;
		PluginClassLoader	m_Loader = null;
    }

    /**
     * Set by the first PluginClassLoader constructor call; null until then.
     */
    static Class pluginClassLoaderClass;

    static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// Rethrown as an Error because the constructors declare only MalformedURLException, so
			// a checked ClassNotFoundException could not leave the super(...) argument.
			throw new NoClassDefFoundError(e.getMessage());
		}
    }

}
