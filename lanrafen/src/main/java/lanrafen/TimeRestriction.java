/*
 * Keeps an in-memory index of the TimeRestriction elements stored under one Domain element of a
 * settings DOM document, and edits the document and that index together. getInstance hands out one
 * instance per document and domain name, remembering the last one returned and tracking the others
 * through weak references. The constructor finds the Domain element, finds or creates its
 * TimeRestrictions group, and loads every child entry that has an ID. The add, update and remove
 * methods write the XML element first, then the ID table, then the sorted combo model if getModel
 * has already built it. remove refuses any ID that a RefTimeRestriction element anywhere under the
 * domain still points to.
 */
package lanrafen;

import java.lang.ref.WeakReference;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class manages the collection of restriction entries in the document.
 * Since the code needs to access restriction entries by name as well as
 * by ID, and the list is stored in the document in no particular order, 
 * we keep an internal [sorted] list on the side. The XML document only 
 * stores ID and other attributes.
 */
public class TimeRestriction 
{
	/** xml tags */
	public static final String XATT_ID = XMLStrings.ID;
	private static final String XATT_NAME = XMLStrings.NAME;
	/**
	 * Holds one decimal digit per selected day index 0 to 6, so a days array that is true at
	 * indexes 1, 3 and 5 is stored as "135".
	 */
	private static final String XATT_DAYS = "daysofweek";
	/**
	 * When only one of starttime and endtime is present, getRange fills the other with "00:00" or
	 * "23:59".
	 */
	private static final String XATT_BEG = "starttime";
	private static final String XATT_END = "endtime";
	public static final String XNAME_REF = XMLStrings.REFTIME;
	private static final String XNAME_GROUP = "TimeRestrictions";
	private static final String XNAME_ENTRY = "TimeRestriction";
	private static final String XATT_DNAME = "name";
	private static final String XNAME_DOMAIN = "Domain";
	
	/**
	 * Used together with the document identity as the cache key in getInstance.
	 */
	private String m_Domain;
	private Element m_TimeNode;
	private Element m_DomainNode;
	/**
	 * Stays null until getModel is called, so every mutator checks it before forwarding a change.
	 */
	private SortedComboBoxModel m_Model;
	/**
	 * Maps an ID string to its Entry; it is the only source for name lookups and for the model's
	 * first contents.
	 */
	private Hashtable m_Entries = new Hashtable();
	
	/** 
	 * Sorts content for main panel and maintains selection when elements
	 * of the list change.
	 */
	private static class SortedComboBoxModel extends javax.swing.AbstractListModel
		implements javax.swing.ComboBoxModel 
	{
		/**
		 * Kept in ascending order by Entry.compareTo, that is, by name ignoring case.
		 */
		private Vector m_List; // contains Comparable objects
		private Object m_Selected;
		public SortedComboBoxModel() { m_List = new Vector(); }
		/**
		 * Sorts a copy of the collection and selects the first element, so a non-empty model never
		 * starts with no selection.
		 */
		public SortedComboBoxModel(java.util.Collection init)
		{
			if (init.isEmpty())
				m_List = new Vector();
			else
			{
				Object[] array = init.toArray();
				Arrays.sort(array);
				m_List = new Vector(Arrays.asList(array));
				m_Selected = m_List.get(0);
			}
		}
		/* mutator methods */
		public void add( Object obj )
		{
			// Linear scan for the first element the new one does not sort after; adding "b" to [a,
			// c] stops at i = 1 and gives [a, b, c], and an equal name is inserted before its
			// match.
			int i=0, nSz=getSize();
			Comparable entry = (Comparable)obj;
			for ( ; i < nSz && entry.compareTo(getElementAt(i)) > 0 ; i++)
				/*empty*/;
			m_List.insertElementAt( obj, i ); 
			this.fireIntervalAdded( this, i, i );
			// Auto-selects only the very first element added to an empty model that has no
			// selection.
			if (1 == getSize() && null == m_Selected)
				this.setSelectedItem(obj);
		}
		public boolean remove( Object obj )
		{
			int nIdx = m_List.indexOf( obj );
			boolean bRetVal = (-1 != nIdx);
			if ( bRetVal )
			{
				// The selection moves before the element is removed, while getElementAt(1) and
				// nIdx - 1 still refer to the old positions: it goes to the previous element, or
				// to the next one when the first is removed, or to null when the list becomes
				// empty.
				if ( m_Selected == obj )
				{
					if ( 0 == nIdx )
						setSelectedItem(1 == getSize() ? 
							null
						:
							getElementAt(1)); // select 2nd one now
					else
						setSelectedItem(getElementAt(nIdx - 1));
				}
				m_List.remove( nIdx );
				this.fireIntervalRemoved( this, nIdx, nIdx );
			}
			return bRetVal;
		}
		public boolean update( Object obj )
		{
			// Re-sorts an element whose name, and so its sort key, has changed in place.
			int nIdxOld = m_List.indexOf( obj );
			boolean bRetVal = (-1 != nIdxOld);
			if ( bRetVal )
			{
				int i=0, nSz=getSize();
				Comparable entry = (Comparable)obj;
				Object cur;
				// Skips the element itself and every element it sorts after, so i counts the old
				// slot as well.
				for ( ; i < nSz && (obj == (cur = getElementAt(i)) || entry.compareTo(cur) > 0); i++ )
					/*empty*/;
				// Example: [a, b, d] with b renamed to e scans to i = 3, which drops to 2;
				// removing index 1 gives [a, d], and inserting at 2 gives [a, d, e].
				if ( i > nIdxOld ) // adjust target because we're taking out the old entry 
					i--;
				if ( i != nIdxOld ) // need to move
				{
					m_List.remove(nIdxOld);
					m_List.insertElementAt(obj, i );
				}
				// The event covers the old and new positions so that views repaint both slots.
				this.fireContentsChanged( this, nIdxOld, i );
			}
			return bRetVal;
		}
		/**
		 * Only notifies listeners; used when an entry's attributes change but its name, and so its
		 * position, does not.
		 */
		public boolean changed( Object obj )
		{
			int nIdx = m_List.indexOf( obj );
			boolean bRetVal = (-1 != nIdx);
			if ( bRetVal )
				this.fireContentsChanged( this, nIdx, nIdx );
			return bRetVal;
		}
		/* ComboBoxModel methods */
		public Object getSelectedItem() { return m_Selected; }
		public void setSelectedItem(Object o) 
		{ 
			// Setting the same item again fires nothing; the -1 range marks the event as a
			// selection change rather than an edit of list elements.
			if (m_Selected != o)
			{
				m_Selected = o;
				this.fireContentsChanged(this, -1, -1);
			} 
		}
		/* ListModel */
		public int getSize() { return m_List.size();  }
		public Object getElementAt(int i) { return m_List.get(i); }
	}
	
	/** Holds information for each entry - use getter methods to retrieve */
	public static class Entry implements Comparable
	{
		private String m_ID;
		private String m_Name;
		private Element m_Element;
		/**
		 * ID and name are read once here; the name is a cache that update keeps in step with the
		 * attribute. A missing ID attribute reads as an empty string and is rejected.
		 */
		private Entry(Element el) 
		{ 
			m_Element = el;
			m_ID = m_Element.getAttribute(XATT_ID); 
			m_Name = m_Element.getAttribute(XATT_NAME); 
			if (0 == m_ID.length())
				throw new IllegalArgumentException("No ID");
		}
		public String getID() { return m_ID; }
		public String getName() { return m_Name; }
		/**
		 * Days and range are not cached; each call reads the current attributes of the element.
		 */
		public boolean[] getDays() { return TimeRestriction.getDays(m_Element); }
		public String[] getRange() { return TimeRestriction.getRange(m_Element); }
		public int compareTo(Object other) 
		{ 
			// Compares against other.toString(), which for an Entry is its name, so an Entry can
			// also be compared with a plain String.
			return m_Name.compareToIgnoreCase(other.toString()); 	
		} 
		public String toString() { return getName(); }
	}
	
	/**
	 * Fast path: if the last instance matches the same document object and an equal domain name,
	 * it is returned. Otherwise the weak list is searched and pruned, and a new instance is made
	 * if none is found; that constructor throws IllegalArgumentException when the domain does not
	 * exist.
	 */
	public static synchronized TimeRestriction getInstance(Document doc, String strDomain)
	{
		if ((null == m_LastInstance) || (m_LastInstance.getDocument() != doc) ||
			(!m_LastInstance.getDomain().equals(strDomain)))
		{
			TimeRestriction theInstance = null;
			// Walks backwards so that removing a cleared reference at i does not shift entries
			// that have not been visited yet.
			for (int i = m_WeakInstances.size() - 1; i >= 0; i--)
			{
				TimeRestriction curInst = 
					(TimeRestriction)((WeakReference)m_WeakInstances.get(i)).get();
				if ( null == curInst )
					m_WeakInstances.remove(i);
				else if ( (curInst.getDocument() == doc) && (curInst.getDomain().equals(strDomain)) )
				{
					theInstance = curInst;
					break;
				}
			}
			if ( null == theInstance ) // make a new one
			{
				theInstance = new TimeRestriction(doc, strDomain);
				m_WeakInstances.add(new WeakReference(theInstance));
			}
			m_LastInstance = theInstance;
		}
		return m_LastInstance;
	}
	
	public Document getDocument() { return m_TimeNode.getOwnerDocument(); }
	public String getDomain() { return m_Domain; }
	/** Convenience method for simple manipulations. NEVER store the return value. */
	public Entry getEntry(String id) { return (Entry)m_Entries.get(id); }
	/**
	 * An unknown ID is returned unchanged, so callers always get a printable string.
	 */
	public String getName(String id) 
	{ 
		Entry e = (Entry)m_Entries.get(id); 
		return (null == e ? id : e.toString());
	}
	/**
	 * Built lazily from the current table; after that, add, remove and update keep it in step.
	 */
	public javax.swing.ComboBoxModel getModel() 
	{
		if ( null == m_Model )
			m_Model = new SortedComboBoxModel(m_Entries.values());
		return m_Model;
	}
	
	/**
	 * Searches the whole Domain subtree, not just the time group, for a reference element whose ID
	 * attribute equals id.
	 */
	public boolean isInUse(String id) { return null != findTimeRef(m_DomainNode, id); }
	/**
	 * Returns false, and changes nothing, for an unknown ID or one that is still referenced;
	 * otherwise the element leaves the document, the table and the model.
	 */
	public synchronized boolean remove(String id) 
	{ 
		Entry entry = (Entry)m_Entries.get(id);
		boolean bOK = (null != entry) && !isInUse(id);
		if (bOK)
		{
			m_Entries.remove(id);
			Element doomed = entry.m_Element;
			doomed.getParentNode().removeChild(doomed);
			if (null != m_Model)
				m_Model.remove(entry);
		}
		return bOK;
	}
	/**
	 * Returns null when the name is already taken. setEntryValues checks the array lengths before
	 * the new element is appended, so a bad array throws without touching the document or the
	 * table.
	 */
	public synchronized Entry add(String name, boolean[] daysOfWeek, String[] range)
	{ 
		Entry entry = null;
		// findName matches exactly and is case-sensitive, while the model sorts ignoring case, so
		// "Night" and "night" can both exist.
		if (null == findName(name)) // make sure name isn't already taken
		{
			Element newEl = m_TimeNode.getOwnerDocument().createElement(XNAME_ENTRY);
			String id = new GUIDGen("TM", name).toString();
			setEntryValues(newEl, name, daysOfWeek, range);
			newEl.setAttribute(XATT_ID, id);
			m_TimeNode.appendChild(newEl);
			entry = new Entry(newEl);
			m_Entries.put(id, entry);
			if (null != m_Model)
				m_Model.add(entry);
		}
		return entry;
	}
	public synchronized boolean update(String id, String name, boolean[] daysOfWeek, String[] range) 
	{
		boolean bOK = false;
		Entry entry = (Entry)m_Entries.get(id);
		if (null != entry) // it must already exist and...
		{
			boolean bNameChange = !name.equals(entry.getName());
			// An unchanged name skips the lookup, which would otherwise find this very entry and
			// refuse the update.
			bOK = !bNameChange || (null == findName(name)); // new name OK?
			if ( bOK )
			{
				setEntryValues(entry.m_Element, name, daysOfWeek, range); // update node
				// A new name can move the entry in the sorted model; an unchanged one only needs
				// the row repainted.
				if ( bNameChange )
				{
					entry.m_Name = name; // update internal cache
					if (null != m_Model)
						m_Model.update(entry); 
				}
				else if (null != m_Model)
					m_Model.changed(entry);
			}
		}
		return bOK;
	}
	
	private TimeRestriction(Document doc, String strDomain) 
	{
		m_Domain = strDomain;
		m_DomainNode = getDomainNode(doc, m_Domain);
		m_TimeNode = getTimeNode(m_DomainNode);
		Node child = m_TimeNode.getFirstChild();
		for ( ; null != child; child = child.getNextSibling() )
		{
			// Only direct children named TimeRestriction are read; an element without an ID stays
			// in the document but never enters the table.
			if ((Node.ELEMENT_NODE == child.getNodeType()) &&
				XNAME_ENTRY.equals(child.getNodeName()))
			{
				try
				{
					Entry entry = new Entry((Element)child);
					// When two elements share an ID, the later sibling replaces the earlier one in
					// the table.
					m_Entries.put(entry.getID(), entry);
				}
				catch (IllegalArgumentException e)
				{
					/* bad entry */
				}
			}
		}
	}
	
	/**
	 * Each character that is a decimal digit from 0 to 6 sets that day index; other characters and
	 * the digits 7 to 9 are ignored, so "0 6x9" yields true only at indexes 0 and 6.
	 */
	private static boolean[] getDays(Element node)
	{
		boolean[] bOK = new boolean[7];
		Arrays.fill(bOK, false);
		String strDays = node.getAttribute(XATT_DAYS);
		StringCharacterIterator it = new StringCharacterIterator(strDays);
		for (char ch=it.current(); CharacterIterator.DONE != ch; ch = it.next())
		{
			int nIdx = Character.digit(ch, 10);
			if ((nIdx >= 0) && (nIdx < bOK.length))
				bOK[nIdx] = true;
		}
		return bOK;
	}
	
	/**
	 * Returns null when neither attribute exists, meaning no time range; with only
	 * starttime="08:00" it returns {"08:00", "23:59"}.
	 */
	private static String[] getRange(Element node)
	{
		String[] sRet = null;
		if (node.hasAttribute(XATT_BEG) || node.hasAttribute(XATT_END))
		{
			sRet = new String[2];
			sRet[0] = node.getAttribute(XATT_BEG);
			if (0 == sRet[0].length())
				sRet[0] = "00:00";
			sRet[1] = node.getAttribute(XATT_END);
			if (0 == sRet[1].length())
				sRet[1] = "23:59";
		}
		return sRet;
	}
	
	/**
	 * Lengths are checked before any attribute is written, so bad input leaves the node as it was.
	 * Days {F,T,F,T,F,F,F} are written as "13"; a null range removes both time attributes, which
	 * getRange then reads back as null.
	 */
	private static void setEntryValues(Element node, String name, 
		boolean[] daysOfWeek, String[] range)
	{
		// check array lengths
		if ((7 != daysOfWeek.length) || ((null != range) && (2 != range.length)))
			throw new IllegalArgumentException("bad array length");
		node.setAttribute(XATT_NAME, name);	
		StringBuffer strDays = new StringBuffer(daysOfWeek.length);
		for (int i = 0; i < daysOfWeek.length; i++)
		{
			if (daysOfWeek[i])
				strDays.append(i);
		}
		node.setAttribute(XATT_DAYS, strDays.toString());
		if (null != range)
		{
			node.setAttribute(XATT_BEG, range[0]);
			node.setAttribute(XATT_END, range[1]);
		}
		else
		{
			node.removeAttribute(XATT_BEG);
			node.removeAttribute(XATT_END);
		}
	}
	
	/**
	 * Linear search over every entry with an exact, case-sensitive match; returns null when no
	 * entry has the name.
	 */
	private Entry findName(String name) 
	{
		Entry entry = null;
		Enumeration it = m_Entries.elements();
		for ( ; it.hasMoreElements() && (null == entry); )
		{
			Entry cur = (Entry)it.nextElement();
			if (name.equals(cur.getName()))
				entry = cur;
		}
		return entry;
	}
	
	/**
	 * Depth-first search that stops at the first match. For a match below root, the result is
	 * root's child on the path to it rather than the reference element itself; isInUse only tests
	 * the result against null.
	 */
	private static Element findTimeRef(Node root, String id) 
	{
		Element timeRef = null;
		if ((Node.ELEMENT_NODE == root.getNodeType()) && 
			(XNAME_REF.equals(root.getNodeName())))
		{
			Element curRoot = (Element)root;
			String strID = curRoot.getAttribute(XATT_ID);
			if (strID.equals(id))
				timeRef = curRoot;
		}
		if (null == timeRef)
		{
			Node child = root.getFirstChild();
			for (; null != child; child = child.getNextSibling())
			{
				if (null != findTimeRef(child, id))
				{
					timeRef = (Element)child;
					break;
				}
			}
		}
		return timeRef;
	}
	
	/**
	 * Looks only at the direct children of the document element, matching on the name attribute,
	 * and throws when no Domain has the requested name.
	 */
	private static Element getDomainNode(Document doc, String name)
	{
		Element domRoot = null;
		Node child = doc.getDocumentElement().getFirstChild();
		for (; null != child; child = child.getNextSibling())
		{
			if ((Node.ELEMENT_NODE == child.getNodeType()) &&
				(XNAME_DOMAIN.equals(child.getNodeName())))
			{
				Element curDom = (Element)child;
				if (curDom.getAttribute(XATT_DNAME).equals(name))
				{
					domRoot = curDom;
					break;
				}
			}
		}
		if ( null == domRoot )
			throw new IllegalArgumentException( // shouldn't happen
				new StringBuffer().append("Domain entry not found for \"")
				.append(name).append("\"").toString() );
		return domRoot;
	}
	
	/**
	 * Returns the first TimeRestrictions child, or creates and appends an empty one, so building
	 * an instance can change the document.
	 */
	private static Element getTimeNode(Element domRoot)
	{
		Element timeRoot = null;
		Node child = domRoot.getFirstChild();
		for (; null != child; child = child.getNextSibling())
		{
			if ((Node.ELEMENT_NODE == child.getNodeType()) &&
				(XNAME_GROUP.equals(child.getNodeName())))
			{
				timeRoot = (Element)child;
				break;
			}
		}
		if ( null == timeRoot )
		{
			timeRoot = domRoot.getOwnerDocument().createElement(XNAME_GROUP);
			domRoot.appendChild(timeRoot);
		}
		return timeRoot;
	}
	
	/**
	 * Weak references let unused instances be garbage-collected; m_LastInstance is a strong
	 * reference that keeps the most recent one alive. Cleared references are pruned only during
	 * getInstance scans.
	 */
	static Vector m_WeakInstances = new Vector();
	private static TimeRestriction m_LastInstance = null;
}
