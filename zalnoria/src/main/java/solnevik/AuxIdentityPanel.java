/*
 * Shows the AuxGroup elements held under AuxIdentities of the policy node's grandparent in a list
 * and turns the user's choices into identity objects. The constructor stores the policy node,
 * loads the locale's bundle, builds the layout and then fills the list. saveAndValidate copies the
 * current selection into a vector that getSelectedItems returns; each call appends to that vector
 * without clearing it.
 */
package solnevik;

import com.borland.jbcl.layout.VerticalFlowLayout;

import interfaces.INAIIdentity;

import java.awt.Dimension;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import lanrafen.DOMUtil;
import lanrafen.ShortcutResourceBundle;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AuxIdentityPanel extends JPanel
{

  JScrollPane auxIdsScroll = new JScrollPane();

  JList listAuxIds = new JList();

  JLabel auxIdsLabel = new JLabel();


  Node m_PolicyNode = null;

  Vector m_ListData = new Vector();
  Vector m_SelItems = new Vector();
  /**
   * English bundle used until the constructor replaces it with the bundle for the given locale.
   */
  ShortcutResourceBundle  res = (ShortcutResourceBundle)ResourceBundle.getBundle("solnevik.Res_en");
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

  public class IdentityImpl implements INAIIdentity
  {
    String type = null;
    String id = null;
    String name = null;

    public IdentityImpl(String aId,String aName,String aType)
    {
      id = aId;
      name = aName;
      type = aType;
    }

    public String getType()
    {
      return type;
    }

    public String getDisplayName()
    {
      return name;
    }

    /**
     * The list renders each item through toString, so it shows the group's display name.
     */
    public String toString()
    {
      return getDisplayName();
    }

    public String getID()
    {
      return id;
    }
  }

  public AuxIdentityPanel(Node policy,Locale loc)
  {
    super();
    // Any failure while building or loading is only printed, which leaves a panel that may be
    // empty or partly laid out.
    try
    {
      m_PolicyNode = policy;
      setLocale(loc);
      res = (ShortcutResourceBundle)ResourceBundle.getBundle("solnevik.Res",loc);
      jbInit();
      loadListData();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void saveAndValidate()
  {
    // Indices map straight into m_ListData because setListData was given that same vector;
    // selecting rows 0 and 2 adds the first and third AuxGroup.
    int[] selections = listAuxIds.getSelectedIndices();
    for (int x = 0; x < selections.length; x++)
    {
      m_SelItems.add(m_ListData.get(selections[x]));
    }
  }

  public Vector getSelectedItems()
  {
    return m_SelItems;
  }

  void loadListData()
  {
    // Needs a non-null policy node with a parent; otherwise this line throws and the constructor's
    // catch handles it.
    Node filterSet = (m_PolicyNode.getParentNode()).getParentNode();

    if (filterSet != null)
    {
      Node aux = DOMUtil.getNode(filterSet, "AuxIdentities");
      if (aux != null)
      {
        NodeList list = aux.getChildNodes();
        for (int x = 0; x < list.getLength(); x++)
        {
          Node auxGrp = list.item(x);
          // Whitespace, text and other element children are skipped.
          if (auxGrp.getNodeType() == Node.ELEMENT_NODE)
            if (auxGrp.getNodeName().compareTo("AuxGroup") == 0)
            {
              // now extract the name the type and the id
              String name = DOMUtil.getAttr(auxGrp, "name");
              String type = DOMUtil.getAttr(auxGrp, "type");
              String id = DOMUtil.getAttr(auxGrp, "ID");
              m_ListData.add(new IdentityImpl(id, name, type));
            }
        }
        // Reached only when AuxIdentities exists; without it the list stays empty.
        listAuxIds.setListData(m_ListData);
      }
    }
  }

  void jbInit() throws Exception
  {
    this.setLayout(verticalFlowLayout1);
    auxIdsScroll.setBorder(BorderFactory.createLoweredBevelBorder());
    auxIdsScroll.setPreferredSize(new Dimension(386, 80));
    auxIdsLabel.setPreferredSize(new Dimension(386, 20));
    auxIdsLabel.setLabelFor(auxIdsScroll);
    auxIdsLabel.setText(res.getFilteredString("SelectAuxIds"));
    if(null!=auxIdsLabel.getLabelFor())
      auxIdsLabel.setDisplayedMnemonic(ShortcutResourceBundle.getMneumonicFromString(res.getString("SelectAuxIds")));

    this.setBorder(BorderFactory.createEtchedBorder());
    auxIdsScroll.getViewport().add(listAuxIds, null);
    this.add(auxIdsLabel, null);
    this.add(auxIdsScroll, null);
  }

}
