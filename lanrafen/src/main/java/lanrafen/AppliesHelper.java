package lanrafen;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import resources.Resources;

/** Provides a data model for retrieving information about AppliesTo descriptors
 *  from \resources\appliesres_??.xml based on a given locale.  The appliesres
 *  document contains a list of "AppliesGroups" where each group has a unique
 *  meta tag and name attribute, and contains a list of "Applies" entries.  Each
 *  of "Applies" entries also has a unique meta tag and name attribute.  Note
 *  that a meta tag may be used as a group and in the group list of another
 *  meta tag. */
public class AppliesHelper {

    public static final String TAG_ALL          = "ALL";
    private static final String RES_FILE        = "appliesres";
    private static final String XML_EXT         = ".xml";
    /* Xml file */
    private static final String XATT_TAG        = "metatag";
    private static final String XATT_NAME       = "name";
    private static final String XATT_REF        = "section";
    private static final String XNAME_SET       = "AppliesGroupSet";
    private static final String XNAME_GROUP     = "AppliesGroup";
    private static final String XNAME_ENTRY     = "Applies";

    /* Our locale */
    private Locale                      m_Locale;
    /* A vector of all the valid group tags in the set */
    private Vector                      m_AllGroups     = new Vector();
    /* A hash of names where the keys are the meta tags, and the values are
     * the names */
    private Hashtable                   m_Names         = new Hashtable();
    /* A hash of group tag/applies lists where the key is a group tag and the
     * value is a list of the corresponding applies entry tags */
    private Hashtable                   m_Groups        = new Hashtable();
    /* A hash of member tag/group tags, where the keys are the metatags of the
     * applies entries and each value is the group tag associated with that
     * member */
    private Hashtable                   m_Members       = new Hashtable();
    /* A single object pool */
    private static AppliesHelper        m_LastHelper    = null;

    /** Returns the helper for the given locale.  This class currently only
     *  keeps track of one instance.  If the instance is null, or the locale
     *  is different, a new helper is returned. */
    public static synchronized AppliesHelper getHelper(Locale locale) {
        // Only one helper is cached, so alternating between two locales rebuilds it and reparses
        // the resource on every switch.
        if (null == m_LastHelper || !m_LastHelper.getLocale().equals(locale))
            m_LastHelper = new AppliesHelper(locale);
        return m_LastHelper;
    }

    /** Returns the locale of this helper. */
    public Locale getLocale() {
        return m_Locale;
    }

    /** Returns a vector of all the group tags contained in this set of data. */
    public Vector getAllGroups() {
        // The internal vector itself is returned, so a caller that changes it changes this shared
        // helper for every user.
        return m_AllGroups;
    }

    /** Returns a list of member tags for the group represented by the given
     *  metatag. */
    public Vector getGroup(String groupTag) {
        // Returns null for a tag that is not a group; alternative tags from getAltGroupTags also
        // resolve here to the same member vector.
        return (Vector)m_Groups.get(groupTag);
    }

    /** Returns the name of the tag or group entry represented by the given
     *  metatag. */
    public String getName(String tag) {
        // Returns null for an unknown tag; once a resource has loaded, TAG_ALL always has a name.
        return (String)m_Names.get(tag);
    }

    /** Returns alternative group tags for the given group tag.  In most cases,
     *  this will an empty array or an array with one tag, but more than one is
     *  possible. */
    public static String[] getAltGroupTags(String groupTag) {
        String[] ret;
        // A single trailing colon is dropped, e.g. "abc:" gives {"abc"}; a bare ":" is too short
        // and gives an empty array.
        if (groupTag.length() > 1 && groupTag.endsWith(":"))
            ret = new String[] { groupTag.substring(0, groupTag.length() - 1) };
        else
            ret = new String[0];
        return ret;
    }

    /** Returns a vector of "Applies" tags for the given node.  "Applies" tags
     *  are child elements of the given node that have a non-empty reference
     *  attribute found in XATT_REF. */
    public static Vector getApplies(Node node) {
        Vector tags = new Vector();
        for (Node child = node.getFirstChild() ; null != child ;
             child = child.getNextSibling()) {
            if (Node.ELEMENT_NODE == child.getNodeType() &&
                XNAME_ENTRY.equals(child.getNodeName())) {
                String ref = ((Element)child).getAttribute(XATT_REF);
                // A missing attribute reads as an empty string, so entries without a reference are
                // skipped rather than returned as empty tags.
                if (0 != ref.length())
                    tags.add(ref);
            }
        }
        return tags;
    }

    /** Replaces all the "Applies" tags with the given vector of references. */
    public static void putApplies(Node node, Vector refs) {
        Node preAppl = null;
        boolean foundAppl = false;
        // The next sibling is read before removal because a removed child no longer has siblings.
        for (Node child = node.getFirstChild() ; null != child ; ) {
            Node nextChild = child.getNextSibling();
            if (Node.ELEMENT_NODE == child.getNodeType() &&
                XNAME_ENTRY.equals(child.getNodeName())) {
                // New entries go where the first old "Applies" entry was; when that entry was the
                // first child, preAppl stays null and they go at the front.
                if (!foundAppl) {
                    foundAppl = true;
                    preAppl = child.getPreviousSibling();
                }
                node.removeChild(child);
            }
            child = nextChild;
        }
        Node nextAppl;
        // A null nextAppl makes insertBefore append, which also covers a node with no children.
        if (null == preAppl)
            nextAppl = node.getFirstChild();
        else
            nextAppl = preAppl.getNextSibling();
        Document doc = node.getOwnerDocument();
        // Null or empty refs are written as one ALL entry, so the node never ends up with no
        // "Applies" entries.
        if (null == refs || refs.isEmpty()) {
            Element applies = doc.createElement(XNAME_ENTRY);
            applies.setAttribute(XATT_REF, TAG_ALL);
            node.insertBefore(applies, nextAppl);
        }
        else {
            for (int i = 0 ; i < refs.size() ; i++) {
                Element applies = doc.createElement(XNAME_ENTRY);
                applies.setAttribute(XATT_REF, (String)refs.get(i));
                // Inserting each entry before the same node keeps refs in their given order.
                node.insertBefore(applies, nextAppl);
            }
        }
    }

    /** Helper class for getAppliesText().  Maintains a count for an "Applies"
     *  tag or tag group.  If the object represents a group and all items for
     *  that group were selected, then useAll() will return true (even if we
     *  iterate over the applies selections more than once). */
    private static class CountEntry implements Comparable {

        private String  m_Name;
        private int     m_Count         = 0;
        private boolean m_All           = false;

        public CountEntry(String name) {
            m_Name = name;
        }

        public int getCount() {
            return m_Count;
        }

        public void inc() {
            m_Count++;
        }

        public void setUseAll() {
            m_All = true;
        }

        public boolean useAll() {
            return m_All;
        }

        public String toString() {
            return m_Name;
        }

        /**
         * Whole-group entries sort before counted ones; within each kind names compare ignoring
         * case.
         */
        public int compareTo(Object o) {
            CountEntry ce = (CountEntry)o;
            return m_All != ce.m_All ?
                   (m_All ? -1 : 1) :
                   m_Name.compareToIgnoreCase(o.toString());
        }
    }

    /** Returns a readable string for viewing and editing, based on the given
     *  source vector.  The vector contains "Applies" tags which must be
     *  replaced by the appropriate group names and counts. */
    public String getAppliesText(Vector src) {
        if (null != src && !src.isEmpty()) {
            Hashtable<String, CountEntry> counts =
                new Hashtable<String, CountEntry>();
            for (int i = 0 ; i < src.size() ; i++) {
                String tag = (String)src.get(i);
                // A tag that is not a group member stands for a whole group
                boolean useall = false;
                String key;
                // m_Members maps a member tag to its group; group tags, ALL and unknown tags are
                // absent and count as a whole group.
                key = (String)m_Members.get(tag);
                if (null == key) {
                    key = tag;
                    useall = true;
                }
                // Counts are keyed by group tag, so members of one group collapse into one entry;
                // e.g. members a1 and a2 of group G plus group tag H give "H & G (2)", using their
                // names.
                CountEntry ce = counts.get(key);
                if (null == ce) {
                    String name = getName(key);
                    if (null == name)
                        name = key;
                    ce = new CountEntry(name);
                    counts.put(key, ce);
                }
                // A group that is both listed whole and counted shows only as whole, since
                // useAll() hides the count.
                if (useall)
                    ce.setUseAll();
                else
                    ce.inc();
            }
            CountEntry[] entries =
                new CountEntry[counts.values().toArray().length];
            entries = counts.values().toArray(entries);
            Arrays.sort(entries);
            StringBuffer sb = new StringBuffer();
            for (int i = 0 ; i < entries.length ; i++) {
                if (0 != i) {
                    // Entries are joined with ", " and " & " before the last, e.g. "X, Y & Z".
                    sb.append((entries.length - 1 != i) ? ", " : " & ");
                }
                sb.append(entries[i].toString());
                if (!entries[i].useAll())
                    sb.append(" (" + entries[i].getCount() + ")");
            }
            return sb.toString();
        }
        else {
            // A null or empty source means everything; the literal TAG_ALL is used when no
            // resource loaded and the name table is empty.
            String all = getName(TAG_ALL);
            return (null == all) ? TAG_ALL : all;
        }
    }

    /** Private constructor used to load and parse the appliesres_??.xml file.
     *  The "??" is the language portion of a locale.  Each "AppliesGroup"
     *  containins "Applies" entries is scanned, and the following data models
     *  are built up.  We first build a list of names where each group tag
     *  and applies metatag is a key.  Each unique group tag is also used to
     *  build up a list of member tmetatags.  Each member applies metatag is
     *  mapped to its group tag. */
    private AppliesHelper(Locale locale) {
        m_Locale = locale;
        Element appliesRes = getAppliesRes(m_Locale);
        // When no resource loads, all tables stay empty and even TAG_ALL has no name.
        if (null != appliesRes) {
            for (Node child = appliesRes.getFirstChild() ; null != child ;
                 child = child.getNextSibling())
                if (Node.ELEMENT_NODE == child.getNodeType() &&
                    XNAME_GROUP.equals(child.getNodeName()))
                    addGroup((Element)child);
            // Make sure we have something in the name table at least
            if (null == m_Names.get(TAG_ALL))
                m_Names.put(TAG_ALL, TAG_ALL);
        }
    }

    /** Returns an appliesres_??.xml element for the given locale.  The
     *  resources in the file search list for the locale are tried in order.
     *  Returns null if none can be loaded or the document is invalid. */
    private static Element getAppliesRes(Locale locale) {
        InputStream in = null;
        String[] files = StringUtils.getFileSearchList(RES_FILE, XML_EXT, locale);
        // Names are tried in the order given and the first resource that opens is used.
        for (int i = 0; i < files.length && null == in; i++) {
            in = Resources.getJarResourceStream(files[i]);
        }
        if (null == in) {
            System.out.println("XML Resource \""+RES_FILE+"\" not found for locale \""+locale+"\"");
            return null;
        }
        Element appliesRes = null;
        DOMParser parser = new DOMParser();
        try {
            parser.parse(new InputSource(in));
            // On a parse error appliesRes stays null and the helper gets no data.
            appliesRes = parser.getDocument().getDocumentElement();
        }
        catch (SAXException saxe) {
            saxe.printStackTrace();
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }
        finally {
            try {
                in.close();
            }
            catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
        // The root element must be AppliesGroupSet; any other root makes the whole file count as
        // unusable.
        if (null != appliesRes &&
            !XNAME_SET.equals(appliesRes.getNodeName())) {
            System.out.println("Invalid \""+RES_FILE+"\" XML resource file for locale \""+locale+"\"");
            appliesRes = null;
        }
        return appliesRes;
    }

    /** Adds an "AppliesGroup" to the lists maintained by this helper. */
    private void addGroup(Element group) {
        // Get the meta tag
        String groupTag = group.getAttribute(XATT_TAG);
        String groupName = group.getAttribute(XATT_NAME);
        // For the ALL group only its name is kept; any members listed under it are ignored.
        if (TAG_ALL.equals(groupTag) && 0 != groupName.length()) {
            // Only the name of the "ALL" entry is recorded
            m_Names.put(groupTag, groupName);
        }
        else if (0 != groupTag.length() && 0 != groupName.length()) {
            // Make a vector of group members
            Vector members = new Vector();
            for (Node tmsNode = group.getFirstChild() ; null != tmsNode ;
                 tmsNode = tmsNode.getNextSibling()) {
                if (Node.ELEMENT_NODE == tmsNode.getNodeType() &&
                    XNAME_ENTRY.equals(tmsNode.getNodeName())) {
                    Element tms = (Element)tmsNode;
                    String tmsTag = tms.getAttribute(XATT_TAG);
                    String tmsName = tms.getAttribute(XATT_NAME);
                    // Entries lacking a tag or name are skipped. A tag listed in several groups
                    // ends up mapped to the last group read.
                    if (0 != tmsTag.length() && 0 != tmsName.length()) {
                        // Member names and group mappings are recorded even if the group later
                        // turns out to be dropped.
                        members.add(tmsTag);
                        // Add the name and member tag
                        m_Names.put(tmsTag, tmsName);
                        m_Members.put(tmsTag, groupTag);
                    }
                }
            }
            // Make sure there were some valid members
            if (!members.isEmpty()) {
                // Add the group name and group tag
                m_Names.put(groupTag, groupName);
                // Groups are kept only when they have at least one valid member.
                m_Groups.put(groupTag, members);
                // Add tags for the main tag list
                m_AllGroups.add(groupTag);
                // Add any secondary group names
                String[] altGroupTags = getAltGroupTags(groupTag);
                for (int i = 0 ; i < altGroupTags.length ; i++) {
                    // An alternative tag is skipped if the tag already has a name, but a later
                    // group whose own tag equals it will overwrite it.
                    if (null == m_Names.get(altGroupTags[i])) {
                        m_Names.put(altGroupTags[i], groupName);
                        m_Groups.put(altGroupTags[i], members);
                    }
                }
            }
        }
    }
}
