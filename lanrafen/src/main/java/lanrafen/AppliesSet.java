package lanrafen;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.ListDataListener;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import resources.Resources;

/**
 * The set is itself an AppliesGroup whose list items are the AppliesGroups configured for one
 * scanner in applies.xml.
 */
public class AppliesSet extends AppliesGroup {

    /** AppliesSet configuration file */
    private static final String SETTINGS        = "applies.xml";
    private static final String XATT_TAG        = "metatag";
    private static final String XATT_SCANNER    = "scanner";
    private static final String XNAME_SET       = "AppliesSet";
    private static final String XNAME_GROUP     = "ScannerGroup";
    private static final String XNAME_ENTRY     = "AppliesGroupRef";

    /** The scanner name */
    private String m_Scanner;
    /** The effective tag entry map where keys are group and member metatags
     *  and values are an AppliesEntry for a member tag, or an AppliesGroup
     *  for a group tag. */
    private Hashtable m_Entries = new Hashtable();

    /** Creates a new AppliesSet for the given helper and scanner name.  The
     *  applies set is an AppliesGroup that has a list of AppliesGroups.
     *  Each AppliesGroup in turn contains a list of AppliesEntries, as
     *  configured for the scanner in the applies.xml file. */
    public AppliesSet(AppliesHelper helper, String scanner) {
        // The root group has an empty tag and name.
        super("", "");
        m_Scanner = scanner;
        Element scannerRes = getScannerRes(m_Scanner);
        if (null != scannerRes) {
            Vector vector = new Vector();
            for (Node appNode = scannerRes.getFirstChild() ; null != appNode ;
                appNode = appNode.getNextSibling()) {
                if (Node.ELEMENT_NODE == appNode.getNodeType() &&
                    XNAME_ENTRY.equals(appNode.getNodeName())) {
                    AppliesGroup group =
                        createGroup(helper, (Element)appNode);
                    // A reference with no metatag or an unknown group tag yields null and is left
                    // out.
                    if (null != group) {
                        vector.add(group);
                    }
                }
            }
            // Sort the group and copy it into the list of items so we may
            // define a single model
            AppliesGroup[] list = new AppliesGroup[vector.size()];
            list = (AppliesGroup[])vector.toArray(list);
            // The list is sorted once here, before setList, so the model order stays fixed.
            Arrays.sort(list);
            setList(list);
            // Add ourselves to the entries so we can turn on all
            m_Entries.put(AppliesHelper.TAG_ALL, this);
        }
        else {
            setList(new AppliesGroup[0]);
        }
    }

    /** Turns on the list entries represented by the given tags. */
    public void setApplies(Vector tags) {
        // Turn on each entry represented by the tags, or ignore
        for (int i = 0; i < tags.size(); i++) {
            // Unknown tags are ignored; a group tag or ALL selects its whole group or the entire
            // set.
            AppliesEntry ae =
                (AppliesEntry)m_Entries.get((String)tags.get(i));
            if (null != ae)
                ae.setSelected(true);
        }
    }

    /** Returns a list of selected applies entries from the model. */
    public Vector getApplies() {
        Vector ret = new Vector();
        AppliesEntry[] list = getList();
        for (int i = 0 ; i < list.length ; i++) {
            list[i].addApplies(ret);
        }
        return ret;
    }

    /** Returns a valid applies reference text string. */
    public String getAppliesText() {
        // The cast holds because the constructor only ever stores AppliesGroup arrays.
        AppliesGroup[] list = (AppliesGroup[])getList();
        // Collect the selected groups first
        Vector selected = new Vector();
        Vector unselected = new Vector();
        // Fully selected groups come first, then partly selected ones, each in sorted list order;
        // groups with nothing selected are left out.
        for (int i = 0 ; i < list.length ; i++)
            if (list[i].isSelected())
                selected.add(list[i]);
            else if (0 != list[i].getSelectedCount())
                unselected.add(list[i]);
        // Order is important so we don't have to sort below
        selected.addAll(unselected);
        AppliesGroup group = null;
        AppliesEntry entry = null;
        StringBuffer sb = new StringBuffer();
        for (int i = 0 ; i < selected.size() ; i++) {
            if (0 != i) {
                // Separators match AppliesHelper.getAppliesText: ", " between entries and " & "
                // before the last.
                sb.append((selected.size() - 1 != i) ? ", " : " & ");
            }
            group = (AppliesGroup)selected.get(i);
            sb.append(group.toString());
            if (!group.isSelected())
                sb.append(" (" + group.getSelectedCount() + ")");
        }
        return sb.toString();
    }

    /** Adds a data change listener. */
    public void addListDataListener(ListDataListener dataList) {
        AppliesGroup[] list = (AppliesGroup[])getList();
        for (int i = 0 ; i < list.length ; i++) {
            // The listener is added to each group's model, not to the set, so it hears changes to
            // the members.
            list[i].getModel().addListDataListener(dataList);
        }
    }

    /** Removes a data change listener. */
    public void removeListDataListener(ListDataListener dataList) {
        AppliesGroup[] list = (AppliesGroup[])getList();
        for (int i = 0 ; i < list.length ; i++) {
            list[i].getModel().removeListDataListener(dataList);
        }
    }

    /** Returns an applies.xml element for the given scanner.  Returns null if
     *  the file or scanner cannot be loaded. */
    private static Element getScannerRes(String scanner) {
        // First see if there is a scanner resource
        InputStream in = Resources.getJarResourceStream(SETTINGS);
        if (null == in) {
            System.out.println("XML Resource \""+SETTINGS+"\" not found");
            return null;
        }
        Element appliesSet = null;
        DOMParser parser = new DOMParser();
        try {
            parser.parse(new InputSource(in));
            appliesSet = parser.getDocument().getDocumentElement();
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
        if (null != appliesSet &&
            !XNAME_SET.equals(appliesSet.getNodeName())) {
            System.out.println("Invalid \""+SETTINGS+"\" resource file");
            appliesSet = null;
        }
        // Now find out configuration element for the given scanner
        Element scannerRes = null;
        if (null != appliesSet) {
            for (Node appNode = appliesSet.getFirstChild() ; null != appNode ;
                appNode = appNode.getNextSibling()) {
                if (Node.ELEMENT_NODE == appNode.getNodeType() &&
                    XNAME_GROUP.equals(appNode.getNodeName())) {
                    Element node = (Element)appNode;
                    // The first ScannerGroup whose scanner attribute matches wins; a null scanner
                    // never matches.
                    if (node.getAttribute(AppliesSet.XATT_SCANNER).
                        equals(scanner))
                        return node;
                }
            }
        }
        // Reached only when no scanner matched, so this is always null.
        return scannerRes;
    }

    /** Creates a new AppliesGroup for the given AppliesHelper and an
     *  "AppliesGroupRef" entry defined for a scanner resource.  The members
     *  of the group are taken from the helper's group of the same tag. */
    private AppliesGroup createGroup(AppliesHelper helper,
                                     Element scannerGroup) {
        AppliesGroup ret = null;
        // A missing metatag attribute reads as empty and yields no group.
        String groupTag = scannerGroup.getAttribute(AppliesSet.XATT_TAG);
        if (0 != groupTag.length()) {
            // Get the group entry from the helper:
            Vector groups = helper.getGroup(groupTag);
            if (null != groups) {
                Vector members = new Vector();
                for (int i = 0; i < groups.size(); i++) {
                    String memberTag = (String)groups.get(i);
                    // A member name is null when the helper has no name for that tag.
                    members.add(new AppliesEntry(memberTag,
                                                 helper.getName(memberTag)));
                }
                // Sort the group members
                AppliesEntry[] memberList =
                    new AppliesEntry[members.size()];
                memberList = (AppliesEntry[])members.toArray(memberList);
                Arrays.sort(memberList);
                // Create the group
                ret = new AppliesGroup(groupTag, helper.getName(groupTag),
                                       memberList);
                // Register the member and group entries
                for (int i = 0 ; i < memberList.length ; i++)
                    m_Entries.put(memberList[i].getTag(), memberList[i]);
                m_Entries.put(groupTag, ret);
                String[] altGroupTags =
                    AppliesHelper.getAltGroupTags(groupTag);
                for (int i = 0 ; i < altGroupTags.length ; i++) {
                    // An alternative tag is added only if nothing already uses it, so real tags
                    // take precedence.
                    if (null == m_Entries.get(altGroupTags[i])) {
                        m_Entries.put(altGroupTags[i], ret);
                    }
                }
            }
            else {
                System.out.println("AppliesGroupRef of \"" + groupTag +
                                   "\" not found for scanner " + m_Scanner);
            }
        }
        return ret;
    }

    /** De/Select a the applies set and sub-groups. */
    public void setSelected(boolean isSelected) {
        // Selecting an already selected set does nothing, but deselecting always runs through
        // every group.
        if ((isSelected && !isSelected()) || !isSelected) {
            AppliesGroup[] list = (AppliesGroup[])getList();
            for (int i = 0 ; i < list.length ; i++) {
                list[i].setSelected(isSelected);
            }
        }
    }
}
