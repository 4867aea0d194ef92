package com.torvelia.webshield.data;

/**
 * 
 *	Menu information.
 *
 */

public class WSMenuItem
{
	/**
	 * An unrecognised type string leaves the item as ITEM.
	 */
	public static final int ITEM = 0;
	public static final int HEADING = 1;
	public static final int HOME = 2;
	public static final int HELP = 3;

	public int m_iType = ITEM;
	public boolean m_bExpanded = false;
	
	public int m_iPosn = 0;
	public String m_strType = "";
	public String m_strText = "";
	public String m_strDescText = "";
	public WSUIAccess m_Access = null;
	public String m_strImage = "";
	public String m_strUrlLink = "";
	public String m_strPackage = "";
	public String m_strClass = "";
    
	/**
	 * Stow the passed parameters.
	 * 
	 * @param index integer position index, for sort order
	 * @param type menu item type
	 * @param text display text
	 * @param dtext tool tip / status bar text
	 * @param access menu access privileges
	 * @param img file name for image
	 * @param url url for non-application items
	 * @param packagelink major application section package
	 * @param objlink application section object (or url destination)
	 */
	public WSMenuItem(int index, String type,
						 String text, String dtext,
						 WSUIAccess access, String img,
						 String url, String packagelink, String objlink)
	{
		// The index is the sort position; the strings are stored as given.
		m_iPosn = index;
		m_strType = type;
		m_strText = text;
		m_strDescText = dtext;
		m_Access = access;
		m_strImage = img;
		m_strUrlLink = url;
		m_strPackage = packagelink;
		m_strClass = objlink;
		
		// Type names match without regard to case, and a heading starts collapsed.
		if ("heading".equalsIgnoreCase(type)) {
			m_iType = HEADING;
			m_bExpanded = false;
		}
		if ("home".equalsIgnoreCase(type)) {
			m_iType = HOME;
		}
		if ("help".equalsIgnoreCase(type)) {
			m_iType = HELP;
		}
	}
}
