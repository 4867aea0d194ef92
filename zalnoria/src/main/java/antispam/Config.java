/*
 * Holds spam-scanner settings as strings with built-in defaults, plus address, rule and language
 * lists, all kept on one DOM node. loadConfig copies each attribute present on the node over its
 * default, then reads the lists from SubSettings children whose name attribute identifies them.
 * List entries use consecutive numbered attributes such as Addr0, Addr1 or Lang0. saveConfig
 * writes every scalar back as an attribute, then rebuilds all SubSettings children from the
 * current vectors, so a load, edit, save cycle round-trips through the same node.
 */
package antispam;

import java.util.Vector;

import lanrafen.DOMUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Config
{
  /**
   * The node both read and written in place; loading and saving never copy it elsewhere.
   */
  Node m_EditNode = null;

  /**
   * All values are kept as strings because they are stored and restored verbatim as DOM
   * attributes.
   */
  public String spamThreshold = "5";
  public String prefixSubjectText = "****SPAM****";
  public String prefixSubject = "1";
  public String spamIndicator = "Never";
  public String spamIndicatorText = "+";
  public String attachReport = "SpamOnly";
  public String scoreBasedAction1 = "0";
  public String scoreBasedActionValue1 = "5";
  public String scoreBasedActionLevel1 = "High";
  public String scoreBasedAction2 = "0";
  public String scoreBasedActionValue2 = "5";
  public String scoreBasedActionLevel2 = "High";
  public String scoreBasedAction3 = "0";
  public String scoreBasedActionValue3 = "5";
  public String scoreBasedActionLevel3 = "High";
  public String action1 = "";
  public String action2 = "";
  public String action3 = "";
  public String verboseLogging = "0";
  public String scoreLevel = "Med";
  
  public Vector whiteListFrom = new Vector();
  public Vector whiteListTo = new Vector();
  public Vector blackListFrom = new Vector();
  public Vector blackListTo = new Vector();
  public Vector rules = new Vector();
  public Vector languages = new Vector();
  public String allLangs = "1";

  public Config(Node editNode)
  {
    m_EditNode = editNode;
  }

  /**
   * An attribute missing from the node leaves its field at the default, or at the value from an
   * earlier load. The method always returns true, because failures inside the list loaders are
   * only printed.
   */
  public boolean loadConfig()
  {
    Object o = null;

    String temp;

    temp = DOMUtil.getNamedAttr(m_EditNode, "SpamThreshold");
    if (temp != null)
      spamThreshold = temp;

    temp = DOMUtil.getNamedAttr(m_EditNode, "ScoreLevel");
    if (temp != null)
      scoreLevel = temp;

    temp = DOMUtil.getNamedAttr(m_EditNode, "PrefixSubjectText");
    if (temp != null)
      prefixSubjectText = temp;

    temp = DOMUtil.getNamedAttr(m_EditNode, "PrefixSubject");
    if (temp != null)
      prefixSubject = temp;

    temp = DOMUtil.getNamedAttr(m_EditNode, "SpamIndicator");
    if (temp != null)
      spamIndicator = temp;

    temp = DOMUtil.getNamedAttr(m_EditNode, "SpamIndicatorText");
    if (temp != null)
      spamIndicatorText = temp;

    temp = DOMUtil.getNamedAttr(m_EditNode, "AttachReport");
    if (temp != null)
      attachReport = temp;

    temp = DOMUtil.getNamedAttr(m_EditNode, "ScoreBasedAction1");
    if (temp != null)
      scoreBasedAction1 = temp;

    temp = DOMUtil.getNamedAttr(m_EditNode, "ScoreBasedActionValue1");
    if (temp != null)
      scoreBasedActionValue1 = temp;

    temp = DOMUtil.getNamedAttr(m_EditNode, "ScoreBasedActionLevel1");
    if (temp != null)
      scoreBasedActionLevel1 = temp;

    temp = DOMUtil.getNamedAttr(m_EditNode, "ScoreBasedAction2");
    if (temp != null)
      scoreBasedAction2 = temp;

    temp = DOMUtil.getNamedAttr(m_EditNode, "ScoreBasedActionValue2");
    if (temp != null)
      scoreBasedActionValue2 = temp;

    temp = DOMUtil.getNamedAttr(m_EditNode, "ScoreBasedActionLevel2");
    if (temp != null)
      scoreBasedActionLevel2 = temp;

    temp = DOMUtil.getNamedAttr(m_EditNode, "ScoreBasedAction3");
    if (temp != null)
      scoreBasedAction3 = temp;

    temp = DOMUtil.getNamedAttr(m_EditNode, "ScoreBasedActionValue3");
    if (temp != null)
      scoreBasedActionValue3 = temp;

    temp = DOMUtil.getNamedAttr(m_EditNode, "ScoreBasedActionLevel3");
    if (temp != null)
      scoreBasedActionLevel3 = temp;

    temp = DOMUtil.getNamedAttr(m_EditNode, "Action1");
    if (temp != null)
      action1 = temp;

    temp = DOMUtil.getNamedAttr(m_EditNode, "Action2");
    if (temp != null)
      action2 = temp;

    temp = DOMUtil.getNamedAttr(m_EditNode, "Action3");
    if (temp != null)
      action3 = temp;

    temp = DOMUtil.getNamedAttr(m_EditNode, "VerboseLogging");
    if (temp != null)
      verboseLogging = temp;

    temp = DOMUtil.getNamedAttr(m_EditNode, "AllLanguages");
    if (temp != null)
      allLangs = temp;

    // loadList appends to the given vector without clearing it, unlike loadRules and
    // loadLanguages, which empty theirs first.
    loadList("WhiteListFrom", whiteListFrom);
    loadList("WhiteListTo", whiteListTo);
    loadList("BlackListFrom", blackListFrom);
    loadList("BlackListTo", blackListTo);

    loadRules();
    loadLanguages();

    return true;
  }

  /**
   * Reads Addr0, Addr1 and so on until the first missing index. With Addr0 and Addr2 present, only
   * Addr0 is loaded. If no matching SubSettings child exists, the list is left as it was.
   */
  void loadList(String listName, Vector list)
  {
    try
    {
      Node rulesNode = DOMUtil.locateNodeByAttribute(m_EditNode, "SubSettings", "name", listName);
      if (rulesNode != null)
      {
        boolean finished = false;
        int index = 0;
        while (!finished)
        {
          String addr = DOMUtil.getNamedAttr(rulesNode, "Addr" + index);
          if (addr == null)
            finished = true;
          else
            list.add(addr);
          index++;
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Scans only direct children, and collects RuleName from each SubSettings child whose name is
   * "Rule". Other SubSettings children are skipped.
   */
  void loadRules()
  {
    try
    {
      rules.removeAllElements();
      
      NodeList children = m_EditNode.getChildNodes();

      for (int i = 0; i < children.getLength(); i++)
      {
        Node rule = children.item(i);
        if (rule.getNodeName().equals("SubSettings"))
        {
          String name = DOMUtil.getAttr(rule, "name");
          if (name.equals("Rule"))
          {
            String ruleName = DOMUtil.getNamedAttr(rule, "RuleName");
            String enabled = DOMUtil.getNamedAttr(rule, "Enabled");
            rules.add(ruleName);
          }
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }


  /**
   * Reads Lang0, Lang1 and so on from the "Languages" child, stopping at the first missing index,
   * as loadList does.
   */
  void loadLanguages()
  {
    try
    {
      languages.removeAllElements();
      
      Node rulesNode = DOMUtil.locateNodeByAttribute(m_EditNode, "SubSettings", "name", "Languages");
      if (rulesNode != null)
      {
        boolean finished = false;
        int index = 0;
        while (!finished)
        {
          String lang = DOMUtil.getNamedAttr(rulesNode, "Lang" + index);
          if (lang == null)
            finished = true;
          else
            languages.add(lang);
          index++;
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Every scalar is written whether or not it changed, so the node always ends up holding the full
   * attribute set.
   */
  public void saveConfig()
  {
    DOMUtil.setAttrFromNode(m_EditNode, "SpamThreshold", spamThreshold);
    DOMUtil.setAttrFromNode(m_EditNode, "ScoreLevel", scoreLevel);
    DOMUtil.setAttrFromNode(m_EditNode, "PrefixSubjectText", prefixSubjectText);
    DOMUtil.setAttrFromNode(m_EditNode, "PrefixSubject", prefixSubject);
    DOMUtil.setAttrFromNode(m_EditNode, "SpamIndicator", spamIndicator);
    DOMUtil.setAttrFromNode(
      m_EditNode,
      "SpamIndicatorText",
      spamIndicatorText);
    DOMUtil.setAttrFromNode(m_EditNode, "ScoreBasedAction1", scoreBasedAction1);
    DOMUtil.setAttrFromNode(
      m_EditNode,
      "ScoreBasedActionValue1",
      scoreBasedActionValue1);
    DOMUtil.setAttrFromNode(
      m_EditNode,
      "ScoreBasedActionLevel1",
      scoreBasedActionLevel1);
    DOMUtil.setAttrFromNode(m_EditNode, "ScoreBasedAction2", scoreBasedAction2);
    DOMUtil.setAttrFromNode(
      m_EditNode,
      "ScoreBasedActionValue2",
      scoreBasedActionValue2);
    DOMUtil.setAttrFromNode(
      m_EditNode,
      "ScoreBasedActionLevel2",
      scoreBasedActionLevel2);
    DOMUtil.setAttrFromNode(m_EditNode, "ScoreBasedAction3", scoreBasedAction3);
    DOMUtil.setAttrFromNode(
      m_EditNode,
      "ScoreBasedActionValue3",
      scoreBasedActionValue3);
    DOMUtil.setAttrFromNode(
      m_EditNode,
      "ScoreBasedActionLevel3",
      scoreBasedActionLevel3);
    DOMUtil.setAttrFromNode(m_EditNode, "Action1", action1);
    DOMUtil.setAttrFromNode(m_EditNode, "Action2", action2);
    DOMUtil.setAttrFromNode(m_EditNode, "Action3", action3);
    DOMUtil.setAttrFromNode(m_EditNode, "AttachReport", attachReport);
    DOMUtil.setAttrFromNode(m_EditNode, "VerboseLogging", verboseLogging);
    DOMUtil.setAttrFromNode(m_EditNode, "AllLanguages", allLangs);

    // Runs before the lists are rebuilt, so the elements appended below replace the old
    // SubSettings children instead of adding to them.
    DOMUtil.deleteNamedChildren(m_EditNode, "SubSettings");
    writeList("WhiteListFrom", whiteListFrom);
    writeList("WhiteListTo", whiteListTo);
    writeList("BlackListFrom", blackListFrom);
    writeList("BlackListTo", blackListTo);

    // One SubSettings element per rule, each written with Enabled "0" whatever the loaded value
    // was.
    for (int i=0; i<rules.size(); i++)
    {
      Element newel = m_EditNode.getOwnerDocument().createElement("SubSettings");
      newel.setAttribute("name", "Rule");
      DOMUtil.setAttrFromNode(newel, "RuleName", (String)rules.get(i));
      DOMUtil.setAttrFromNode(newel, "Enabled", "0");
      m_EditNode.appendChild(newel);
    }

    writeLangs();
  }
  
  /**
   * Always appends a "Languages" element, even when the vector is empty. A later load then finds
   * no Lang0 and yields an empty list.
   */
  void writeLangs()
  {
    Element newel = m_EditNode.getOwnerDocument().createElement("SubSettings");
    newel.setAttribute("name", "Languages");
    for (int i=0; i<languages.size(); i++)
    {
      DOMUtil.setAttrFromNode(newel, "Lang" + i, (String)languages.get(i));
    }
    m_EditNode.appendChild(newel);
  }
  
  /**
   * Numbers entries contiguously from 0, so loadList reads back every entry in order. An empty
   * vector still produces an element carrying only its name.
   */
  void writeList(String listName, Vector list)
  {
    Element newel = m_EditNode.getOwnerDocument().createElement("SubSettings");
    newel.setAttribute("name", listName);
    for (int i=0; i<list.size(); i++)
    {
      DOMUtil.setAttrFromNode(newel, "Addr" + i, (String)list.get(i));
    }
    m_EditNode.appendChild(newel);
  }
}
