package com.torvelia.webshield.common.utils;

import com.torvelia.webshield.common.net.WSAdminRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A table of localized strings, keyed by string id.
 * A table in the jar is the properties file res/strings/<locale>/<name>.properties, read as UTF-8,
 * with en_US used when the locale has none. A table that comes from the appliance is a document
 * in the properties XML shape: <properties><entry key="KEY">text</entry></properties>.
 * Every load replaces the whole table.
 */
public class WSStringResources
{
	private static final String JAR_STRINGS_PATH = "/com/torvelia/webshield/res/strings/";
	private static final String DEFAULT_LOCALE = "en_US";

	private Hashtable m_Strings = new Hashtable();
	private boolean m_bLoaded = false;

	public WSStringResources()
	{
	}

	/**
	 * True once a table has been found and read by the last load.
	 */
	public boolean areStringsLoaded()
	{
		return m_bLoaded;
	}

	/**
	 * Returns the string, or the key itself when the table has no such string.
	 */
	public String loadString(String key)
	{
		return loadString(key, key);
	}

	/**
	 * Returns the string, or def when the table has no such string.
	 */
	public String loadString(String key, String def)
	{
		String value = loadStringEx(key);
		return (null != value) ? value : def;
	}

	/**
	 * Returns the string, or null when the table has no such string.
	 */
	public String loadStringEx(String key)
	{
		if (null == key) return null;
		return (String) m_Strings.get(key);
	}

	/**
	 * Loads the table name for the locale. A codebase starting with "jar:/" reads it from the jar;
	 * any other codebase fetches it through the admin request, as loadResourcesEx does.
	 */
	public boolean loadResources(WSAdminRequest req, String codebase, Locale loc, String name)
	{
		if (null != codebase && codebase.startsWith("jar:/"))
		{
			Properties table = loadJarTable(loc, name);
			m_Strings = new Hashtable();
			m_bLoaded = (null != table);
			if (m_bLoaded)
			{
				Enumeration e = table.propertyNames();
				while (e.hasMoreElements())
				{
					String key = (String) e.nextElement();
					m_Strings.put(key, table.getProperty(key));
				}
			}
			return m_bLoaded;
		}
		return loadResourcesEx(req, codebase, loc, "", name);
	}

	/**
	 * Fetches the document prefix+name through the admin request (WSGetFile) and loads it as an
	 * XML table. The appliance serves the table of the session language, so loc is not sent.
	 * Returns false when the document could not be fetched.
	 */
	public boolean loadResourcesEx(WSAdminRequest req, String codebase, Locale loc, String prefix, String name)
	{
		Document doc = null;
		if (null != req)
		{
			doc = WSXmlDocuments.LoadXmlFileAsDocument(null, req, prefix + name);
		}
		if (null == doc)
		{
			m_Strings = new Hashtable();
			m_bLoaded = false;
			return false;
		}
		return loadResources(doc.getDocumentElement());
	}

	/**
	 * Loads an XML table: every entry element under root gives key attribute -> text.
	 */
	public boolean loadResources(Element root)
	{
		Hashtable strings = new Hashtable();
		if (null != root)
		{
			NodeList entries = root.getElementsByTagName("entry");
			for (int i = 0; i < entries.getLength(); i++)
			{
				Element entry = (Element) entries.item(i);
				String key = entry.getAttribute("key");
				if (key.length() > 0)
				{
					strings.put(key, entry.getTextContent());
				}
			}
		}
		m_Strings = strings;
		m_bLoaded = (null != root);
		return m_bLoaded;
	}

	/**
	 * Reads res/strings/<locale>/<name>.properties, or the en_US one when the locale has none.
	 * Returns null when neither exists or it cannot be read.
	 */
	private Properties loadJarTable(Locale loc, String name)
	{
		String locale = (null != loc) ? loc.toString() : DEFAULT_LOCALE;
		InputStream is = WSJarResources.getJarResourceInputStream(JAR_STRINGS_PATH + locale + "/" + name + ".properties");
		if (null == is && !DEFAULT_LOCALE.equals(locale))
		{
			is = WSJarResources.getJarResourceInputStream(JAR_STRINGS_PATH + DEFAULT_LOCALE + "/" + name + ".properties");
		}
		if (null == is)
		{
			System.out.println("WSStringResources: no string table " + name + " for " + locale);
			return null;
		}

		Properties table = new Properties();
		try
		{
			table.load(new InputStreamReader(is, "UTF-8"));
		}
		catch (IOException e)
		{
			System.out.println("WSStringResources: cannot read string table " + name + " " + e.getMessage());
			table = null;
		}
		finally
		{
			try { is.close(); } catch (IOException e) { }
		}
		return table;
	}
}
