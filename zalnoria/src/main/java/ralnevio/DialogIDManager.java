/*
 * Lets the user list, add, edit and remove identity entries, and keeps them in an XML file named
 * identites.xml under a directory path. The constructor builds the layout in jbInit, then loads
 * the file through loadIdentities into listData, the Vector that also backs the JList. The button
 * handlers change listData in memory, and Remove and an accepted Edit also pass the change to the
 * LeftPane given through setLeftPane, so that must be set before either is used. Only OK writes
 * listData back to disk, through saveIdentites. Cancel skips the save, but any LeftPane changes
 * made by Remove or Edit have already happened.
 */
package ralnevio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import lanrafen.CSEDialog;
import lanrafen.GUIDGen;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DialogIDManager extends CSEDialog {
  JPanel mainPanel = new JPanel();
  JScrollPane idListScroll = new JScrollPane();
  JList idList = new JList();
  JButton buttonAdd = new JButton();
  JButton buttonRemove = new JButton();
  JButton buttonEdit = new JButton();
  JPanel buttonPanel = new JPanel();
  JButton buttonOK = new JButton();
  JButton buttonCancel = new JButton();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  /**
   * Set only by the OK and Cancel handlers; closing the window any other way leaves it false, so
   * isOK then reports true.
   */
  boolean didCancel = false;
  /**
   * Holds IdentityObject entries. The JList model built by setListData reads this same Vector,
   * which is why handlers change it directly and then call idList.updateUI to show the result.
   */
  Vector listData = new Vector();
  Document identityDoc;
  JButton showIDPanel = new JButton();
  /**
   * Directory prefix that the file name is appended to, e.g. "./" gives "./identites.xml"; kept
   * here for saveIdentites.
   */
  String m_Path = null;
  LeftPane leftPane = null;

  public void setLeftPane(LeftPane leftPane) {
    this.leftPane = leftPane;
  }

  /**
   * Takes the LeftPane from the given UI's main pane.
   */
  public void setLeftPane(NAIEServicesUI ui) {
    this.leftPane = ui.mainPane.leftPane;
  }

  public DialogIDManager() {
    this(null, "", false, "./");
  }

  public DialogIDManager(String p_Path) {
    this(null, "", false, p_Path);
  }

  /**
   * Any exception from layout or loading is only printed, not passed to the caller.
   */
  public DialogIDManager(Frame frame, String title, boolean modal, String p_Path) {
    super(frame, title, modal);
    try {
      m_Path = p_Path;
      this.setSize(290, 300);
      jbInit();
      pack();
      // Replaces the initial empty Vector, so the list model has to be set again from the new one.
      listData = loadIdentities(p_Path);
      idList.setListData(listData);
      idList.updateUI();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public boolean isOK() {
    return !didCancel;
  }

  void jbInit() throws Exception {
    mainPanel.setLayout(gridBagLayout2);
    mainPanel.setBackground(Color.blue);
    mainPanel.setMaximumSize(new Dimension(290, 300));
    mainPanel.setMinimumSize(new Dimension(290, 300));
    mainPanel.setPreferredSize(new Dimension(290, 300));
    this.setResizable(false);
    this.getContentPane().setBackground(Color.blue);
    this.setTitle("Manage Identities");
    idListScroll.setBorder(BorderFactory.createLoweredBevelBorder());
    buttonAdd.setText("Add");
    buttonAdd.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonAdd_actionPerformed();
      }
    });
    buttonRemove.setText("Remove");
    buttonRemove.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonRemove_actionPerformed();
      }
    });
    buttonEdit.setText("Edit");
    buttonEdit.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonEdit_actionPerformed();
      }
    });
    buttonOK.setText("OK");
    buttonOK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonOK_actionPerformed();
      }
    });
    buttonCancel.setText("Cancel");
    buttonCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonCancel_actionPerformed();
      }
    });
    buttonPanel.setLayout(gridBagLayout1);
    buttonPanel.setBackground(Color.blue);
    showIDPanel.setText("Id Panel");
    showIDPanel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        showIDPanel_actionPerformed();
      }
    });
    this.getContentPane().add(mainPanel);
    // The list fills column 0 across rows 0 to 3, while column 1 holds Add, Edit, Remove and Id
    // Panel in rows 0, 1, 2 and 3 (added here out of row order); the OK/Cancel panel spans both
    // columns in row 4.
    mainPanel.add(idListScroll,
               new GridBagConstraints(0, 0, 1, 4, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                      new Insets(22, 10, 0, 0), 28, 81));
    mainPanel.add(buttonAdd,
               new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                      new Insets(22, 15, 0, 6), 26, 0));
    mainPanel.add(buttonRemove,
               new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                      new Insets(6, 14, 0, 6), 0, 0));
    mainPanel.add(buttonEdit,
               new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                      new Insets(0, 15, 0, 6), 25, -1));
    mainPanel.add(buttonPanel,
               new GridBagConstraints(0, 4, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                      new Insets(28, 10, 3, 12), 0, 0));
    buttonPanel.add(buttonOK,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                       new Insets(4, 100, 3, 0), 25, 0));
    buttonPanel.add(buttonCancel,
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                       new Insets(4, 17, 3, 110), 0, 0));
    mainPanel.add(showIDPanel,
               new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                      new Insets(0, 0, 0, 0), 0, 0));
    idListScroll.getViewport().add(idList, null);
  }

  /**
   * Starts from a placeholder named "New Identity" with an empty type and no matches and hands it
   * to the dialog; the entry is kept only if isOK() is true right after show().
   */
  void buttonAdd_actionPerformed() {
    DialogAddIdentity dlgAdd = new DialogAddIdentity();
    IdentityObject newObject = new IdentityObject();
    newObject.setName("New Identity");
    newObject.setType("");
    newObject.setMatches(new Vector());
    dlgAdd.setIdentity(newObject);
    dlgAdd.show();
    if (dlgAdd.isOK()) {
      // The ID is generated only on acceptance, from newObject's name as it stands after the
      // dialog, so a cancelled add never gets an ID.
      GUIDGen g = new GUIDGen("NAIID", newObject.getName());
      g.generate();
      newObject.setId(g.toString());
      System.out.println("Guid=" + g.toString());
      listData.add(newObject);
      idList.updateUI();
    }
  }

  /**
   * Each removed entry's toString() is the name passed to leftPane.removeIdentity before the entry
   * leaves listData; with no selection the array is empty and nothing happens.
   */
  void buttonRemove_actionPerformed() {
    String name;
    int[] selIndices = idList.getSelectedIndices();
    if (selIndices != null) {
      // remove from the end so earlier removals don't shift later indices
      for (int i = selIndices.length - 1; i >= 0; i--) {
        name = listData.get(selIndices[i]).toString();
        leftPane.removeIdentity(name);
        listData.remove(selIndices[i]);
      }
      idList.updateUI();

    }
  }

  /**
   * Works on a copy so that a cancelled edit leaves the stored entry untouched: the ID, name and
   * type strings are copied and the matches Vector is cloned, a shallow clone, so the match
   * strings themselves are shared. With nothing selected the method does nothing.
   */
  void buttonEdit_actionPerformed() {
    DialogAddIdentity dlgEdit = new DialogAddIdentity();
    IdentityObject idobj;
    int itemNumSelected = idList.getSelectedIndex();
    if (itemNumSelected != -1) {
      IdentityObject dialogObj = new IdentityObject();
      idobj = (IdentityObject) listData.get(itemNumSelected);
      dialogObj.setId(new String(idobj.getID()));
      dialogObj.setMatches( (Vector) idobj.getMatches().clone());
      dialogObj.setName(new String(idobj.getName()));
      dialogObj.setType(new String(idobj.getType()));
      dlgEdit.setIdentity(dialogObj);
      dlgEdit.show();
      if (dlgEdit.isOK()) {
        // Removing and inserting at the same index keeps the entry's position;
        // leftPane.renameIdentity then receives the old name from the original and the new name
        // from the edited copy.
        listData.remove(itemNumSelected);
        listData.insertElementAt(dialogObj, itemNumSelected);
        leftPane.renameIdentity(idobj.getName(), dialogObj.getName());
      }
    }
  }

  /**
   * The save runs before dispose and its errors are only printed, so the dialog closes and isOK()
   * is true even if writing the file failed.
   */
  void buttonOK_actionPerformed() {
    didCancel = false;
    saveIdentites();
    dispose();
  }

  void buttonCancel_actionPerformed() {
    didCancel = true;
    dispose();
  }

  /**
   * Static loadIdentities
   * @param p_Path String
   * @return Vector
   */
  public static Vector loadIdentities(String p_Path) {
    return loadIdsFromPath(p_Path);

  }

  /**
   * loadIdentities
   * @return Vector
   */
  public static Vector loadIdentities() {
    return loadIdsFromPath("./");
  }

  /**
   * loadIdsFromPath - internal helper method
   * @param p_Path String
   * @return Vector
   */
  private static Vector loadIdsFromPath(String p_Path) {
    Vector idv = new Vector();

    try {
      DOMParser p = new DOMParser();
      // Turns off loading of external general and parameter entities while parsing the file.
      p.setFeature("http://xml.org/sax/features/external-general-entities", false);
      p.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

      String path = p_Path;
      String file = "identites.xml";
      // p_Path is joined to the file name with no separator added, so it must end with one, e.g.
      // "./" or "data/".
      p.parse(path + file);
      Document d = p.getDocument();
      NodeList identitySets = d.getChildNodes(),
          children;
      NodeList matches;
      Element identity;

      /*identity fields
       * name
       * type
       * matches
       */

      for (int i = 0; i < identitySets.getLength(); i++) {
        if (identitySets.item(i).getNodeType() != Node.ELEMENT_NODE) continue;
        Element e = (Element) identitySets.item(i);
        if (e.getNodeName().compareTo("IdentitySet") == 0) {
          //now get all identies
          children = e.getChildNodes();
          for (int j = 0; j < children.getLength(); j++) {
            if (children.item(j).getNodeType() == Node.ELEMENT_NODE) {
              identity = (Element) children.item(j);
              if (identity.getNodeName().compareTo("Identity") == 0) {
                IdentityObject io = new IdentityObject();
                // getAttribute returns an empty string for a missing attribute, so absent fields
                // become "" rather than null.
                io.setName(identity.getAttribute("name"));
                io.setType(identity.getAttribute("type"));
                io.setId(identity.getAttribute("ID"));
                /**
                 * get all matches for identity
                 */
                matches = identity.getChildNodes();
                Vector matchVectorTemp = new Vector();
                for (int k = 0; k < matches.getLength(); k++) {
                  if (matches.item(k).getNodeType() == Node.ELEMENT_NODE) {
                    Element match = (Element) matches.item(k);
                    if (match.getNodeName().compareTo("Match") == 0) {
                      matchVectorTemp.add(match.getAttribute("value"));
                    }
                  }
                }
                io.setMatches(matchVectorTemp);
                idv.add(io);
              }
            }
          }
        }
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return idv;
  }

  /**
   * Rebuilds the whole file from listData, one Identity element per entry in list order, in the
   * same layout that loadIdsFromPath reads.
   */
  void saveIdentites() {
    Document doc = new org.apache.xerces.dom.DocumentImpl();
    Element rootE = doc.createElement("IdentitySet");
    doc.appendChild(rootE);
    Element idsetE;
    Element matchE;
    Vector matches;
    for (int i = 0; i < listData.size(); i++) {
      IdentityObject io = (IdentityObject) listData.get(i);
      idsetE = doc.createElement("Identity");
      idsetE.setAttribute("name", io.getName());
      idsetE.setAttribute("ID", io.getID());
      idsetE.setAttribute("type", io.getType());
      matches = io.getMatches();
      for (int j = 0; j < matches.size(); j++) {
        matchE = doc.createElement("Match");
        matchE.setAttribute("value", (String) matches.get(j));
        idsetE.appendChild(matchE);
      }
      rootE.appendChild(idsetE);
    }

    try {
//Serialize DOM
      String file = m_Path;

      // Drops everything up to and including the first colon; indexOf gives -1 when there is none,
      // and substring(0) keeps the path whole. For example "file:/data/" becomes "/data/" and "./"
      // stays "./".
      int iOffset = file.indexOf(':');

      file = file.substring(iOffset + 1);

      // Indented UTF-8 XML with CRLF line ends; the writer below is built with the matching UTF8
      // encoding.
      OutputFormat format = new OutputFormat("xml", "UTF-8", true);
      FileOutputStream out = new FileOutputStream(file + "identites.xml");
      OutputStreamWriter ow = new OutputStreamWriter(out, "UTF8");
      format.setLineSeparator("\r\n");
      format.setIndenting(true);
      new XMLSerializer(ow, format).serialize(doc);
      out.close();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Opens a TestIdPanel at 300 by 300; it neither uses nor changes the identity list.
   */
  void showIDPanel_actionPerformed() {
    TestIdPanel idp = new TestIdPanel();
    idp.setSize(300, 300);
    idp.show();
  }
}
