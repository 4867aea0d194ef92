package zalnoria;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import lanrafen.ResourceMessageFormat;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

//overview:  interface to keyfield and  owriting areas with a subset in conditional rules

public class ConditionalContext implements KeyField {
  /**
   * Static, so every instance shares the bundle loaded by the most recent constructor or
   * applyLocale call.
   */
  static ResourceBundle res = null;
  private Node currentNode;

  private boolean validated;
  private FlatChildNodes children;
  protected Context context;
  /**
   * A shared empty weak reference; get() returns null, so the caches below read as empty without
   * null checks.
   */
  private static final WeakReference nullRef = new WeakReference(null);
  /**
   * Weakly held caches that the collector may clear at any time; each getter recomputes when get()
   * returns null.
   */
  private WeakReference stringForm = nullRef;
  private WeakReference listVector = nullRef;
  private Node listParent = null;
  /**
   * for One of, All Of, Any Of, None Of
   */
  protected static Hashtable messages;
  /**
   * for are present - rules that are not nearness rules
   */
  protected static Object PRESENT;
  /**
   * for are near - Near, NearAll, NearAny, NearNone
   */
  protected static Object NEAR_RANGE;

  static String whenany = null;
  static String whenall = null;
  static String whennone = null;
  static String match = null;
  static String whenunknown = null;
  static String arepresent = null;
  static String arewithin = null;

  /**
   * Every construction reloads the shared strings and rebuilds the static message table, so the
   * last locale used applies to all instances.
   */
  public ConditionalContext(Locale locale) {
    currentNode = null;
    validated = false;
    children = null;
    context = Context.Unknown;
    try {
      // If the bundle for the locale cannot be loaded, the English bundle is used instead.
      res = ResourceBundle.getBundle("zalnoria.Res", locale);
    } catch (Exception e) {
      res = ResourceBundle.getBundle("zalnoria.Res_en");
    }
    InitStrings();
    // Sized for the seven entries put below; with load factor 1.0 the threshold is 7, so they fit
    // without a rehash.
    synchronized (ConditionalContext.class) {
      messages = new Hashtable(7, (float) 1.0);
      // New key objects on each construction, so lookups must go through these static fields
      // rather than saved copies.
      PRESENT = new Object();
      NEAR_RANGE = new Object();
      messages.put(Context.Any, new ResourceMessageFormat(whenany));
      messages.put(Context.All, new ResourceMessageFormat(whenall));
      messages.put(Context.None, new ResourceMessageFormat(whennone));
      messages.put(Context.Match, new ResourceMessageFormat(match));
      messages.put(Context.Unknown, new ResourceMessageFormat(whenunknown));
      messages.put(PRESENT, new ResourceMessageFormat(arepresent));
      messages.put(NEAR_RANGE, new ResourceMessageFormat(arewithin));
    }
  }

  public ConditionalContext(Node currentNode, Locale locale) {
    this(locale);
    setCurrentNode(currentNode);

  }

  // allow change after constructed
  public void applyLocale(Locale locale) {
    // Only swaps the bundle; the format strings and message table keep the old locale until
    // InitStrings runs or a new instance is built.
    res = ResourceBundle.getBundle("zalnoria.Res", locale);
  }

  // Compile resources from the bundle held in res
  public void InitStrings() {
    // getString throws MissingResourceException if a key is absent from the bundle.
    whenany = res.getString("When_ANY_of_0_1_");
    whenall = res.getString("When_ALL_of_0_1_");
    whennone = res.getString("When_NONE_of_0_1_");
    match = res.getString("Match");
    whenunknown = res.getString("Unknown_when_0_1_");
    arepresent = res.getString("are_present");
    arewithin= res.getString("are_near_within_1");
    
  }

  //overview:  gets root dom node representing conditional context
  public Node getCurrentNode() {
    return currentNode;
  }

  //arguments: new node
  //modifies:  children, context
  //overview:  attach to new root node representing conditional context
  public void setCurrentNode(Node currentNode) {
    context = Context.Unknown;
    // Left null only briefly: setValidated(false) calls clear(), which restores nullRef before
    // toString could read it.
    stringForm = null;
    setValidated(false);
    children = null;
    this.currentNode = currentNode;
  }

  //overview:  determines whether context is supported
  //modifies:  context,
  //effects:   calls validate(), if needed
  //returns:   true if context is supported
  public boolean isValidContext() {

    if (!isValidated())
      validate();

    // Unknown means the root name or its child layout matched none of the recognised shapes.
    return context != Context.Unknown;

  }

  //arguments: boolean
  //modifies:  setValidated, refresh
  //overview:  externally settable
  protected void setValidated(boolean validated) {
    this.validated = validated;
    if (!this.validated)
      refresh();
  }

  //overview:  drops cached children, string form, list items and list parent
  public void clear() {
    children = null;
    stringForm = nullRef;
    listVector = nullRef;
    listParent = null;
  }

  //modifies: clears content
  public void refresh() {
    clear();
  }

  //modifies: nothing
  //overview:  returns true/false
  protected boolean isValidated() {
    return validated;
  }

  //modifies: context
  //overview:  validates context
  protected void validate() {
    // to avoid recursive calls
    setValidated(false);
    // Reset first so a failed or skipped type check leaves the context Unknown.
    context = Context.Unknown;
    try {
      if (isValidRootName())
        processType();

    } finally {
      // Marked validated even when processType throws, so a bad tree is not re-examined on every
      // call.
      setValidated(true);
    }
  }

  //arguments:
  //returns: false if current node isn't conditional context
  protected boolean isValidRootName() {
    return isValidRootName(currentNode);
  }

  //arguments: dom node
  //returns: false if node isn't conditional context
  public static boolean isValidRootName(Node node) {
    // AND, Match, Pattern and the four Near forms are accepted as roots; OR and NOT are not. A
    // null node throws.
    boolean valid = false;
    String nodeName = node.getNodeName();
    if (isMatch(nodeName) || isAnd(nodeName) || isNear(nodeName) || isNearAll(nodeName) || isNearAny(nodeName) || isNearNone(nodeName))
      valid = true;
    return valid;
  }

  //arguments:
  //modifies: children
  //overview:  cache working set of subnodes and get the children of subnodes
  public FlatChildNodes getChildren() {
    if (children == null)
      children = new FlatChildNodes(getCurrentNode());
    return children;
  }

  //modified: context
  //overview:  determines the context type based on node content
  protected void processType() {
    // Only called from validate(), which has already cleared the caches.
    context = Context.Unknown;
    try {
      if (isMatch(currentNode))
        context = Context.Match;
      else if (isAnd(currentNode)) {
        FlatChildNodes children = getChildren();
        // The number of direct Match plus Pattern children decides the shape. 0 stays Unknown;
        // exactly 1 may be Any or None; any count can still be All.
        switch (children.size(NodeName.MATCH) + children.size(NodeName.PATTERN)) {
          case 0:
            return;
          case 1:
            if (matchesAnyRule()) {
              context = Context.Any;
              return;
            } else if (matchesNoneRule()) {
              context = Context.None;
              return;
            }
            // One main phrase but neither Any nor None shape, so the All check below decides.
            break;
          default:
            break;
        }
        if (matchesAllRule()) {
          context = Context.All;
        }
      } else if (isNearNone(currentNode)) {
        context = Context.None;
      } else {
        if (isNearAll(currentNode))
          context = Context.All;
        // A NearAny check that passes overrides a NearAll result.
        if (isNearAny(currentNode))
          context = Context.Any;
      }
    } catch (Exception e) {
      // Errors are printed and the context keeps whatever value it had reached.
      e.printStackTrace();
    }
  }

  //arguements: node
  //overview:  returs true if node is <AND> true
  public static boolean isAnd(Node node) {
    return isAnd(node.getNodeName());
  }

  //arguements: name of node
  //overview:  returs true if node is <AND> true
  public static boolean isAnd(String name) {
    return name.equals(NodeName.AND.getName());
  }

  //arguements: node
  //overview:  returs true if node is <Near> true

  public static boolean isNear(Node node) {
    return isNear(node.getNodeName());
  }

  //arguements: name of node
  //overview:  returs true if node is <Near> true

  public static boolean isNear(String name) {
    return name.equals(NodeName.NEAR.getName());
  }

  //arguements: node
  //overview:  returs true if node is <NearNone> true

  public static boolean isNearNone(Node node) {
    return isNearNone(node.getNodeName());
  }

  //arguements: name of node
  //overview:  returs true if node is <NearNone> true

  public static boolean isNearNone(String name) {
    return name.equals(NodeName.NEARNONE.getName());
  }

  //arguements: node
  //overview:  returs true if node is <NearAll> true

  public static boolean isNearAll(Node node) {
    return isNearAll(node.getNodeName());
  }

  //arguements: name of node
  //overview:  returs true if node is <NearAll> true

  public static boolean isNearAll(String name) {
    return name.equals(NodeName.NEARALL.getName());
  }

  //arguements: node
  //overview:  returs true if node is <NearAny> true

  public static boolean isNearAny(Node node) {
    return isNearAny(node.getNodeName());
  }

  //arguements: name of node
  //overview:  returs true if node is <NearAny> true
  public static boolean isNearAny(String name) {
    return name.equals(NodeName.NEARANY.getName());
  }

  //arguements: node
  //overview:  returs true if node is <OR> true

  public static boolean isOr(Node node) {
    return isOr(node.getNodeName());
  }

  //arguments: name of node
  //overview:  returs true if node is OR
  public static boolean isOr(String name) {
    return name.equals(NodeName.OR.getName());
  }

  //arguements: node
  //overview:  returs true if node is NOT
  public static boolean isNot(Node node) {
    return isNot(node.getNodeName());
  }

  //arguements: name of node
  //overview:  returs true if node is NOT
  public static boolean isNot(String name) {
    return name.equals(NodeName.NOT.getName());
  }

  //arguments: node name
  //overview:  returs true if node is Match
  public static boolean isMatch(String name) {
    return name.equals(NodeName.MATCH.getName()) || isPattern(name);
  }

  //arguments: node
  //overview:  returs true if node is Match
  public static boolean isMatch(Node node) {
    return isMatch(node.getNodeName());
  }

  //arguments: name of node
  //overview:  returs true if node is a pattern
  public static boolean isPattern(String name) {
    return name.equals(NodeName.PATTERN.getName());
  }

  //arguments: node
  //overview: returs true if node is a pattern
  public static boolean isPattern(Node node) {
    return isPattern(node.getNodeName());
  }

  //arguements: node name
  //overview:  returs true if node is to be ignored
  public static boolean isIgnored(String name) {
    return name.equals(NodeName.TEXT.getName());
  }

  //arguements: node
  //overview:  returs true if node is to be ignored
  public static boolean isIgnored(Node node) {
    return isIgnored(node.getNodeName());
  }

  //overview:  returns a conditional context

  public Context getContext() {
    if (!isValidated())
      validate();
    return context;
  }

  //overview:  returns true if the children match an All rule
  protected boolean matchesAllRule() {
    boolean result = true;
    Iterator iterator = getChildren().keySet().iterator();
    // The update clause tests the key that the body has just read. Stops at the first child name
    // that is neither Match, Pattern nor text. No children gives true.
    for (String key; iterator.hasNext() && result; result = isMatch(key) || isIgnored(key))
      key = (String) iterator.next();
    return result;
  }

  //overview: returns true if the children match an Any rule
  protected boolean matchesAnyRule() {
    // Any shape: apart from Match, Pattern and text, only OR children are allowed; every OR may
    // hold only Match, Pattern or text; at least one OR is required.
    boolean result = true;
    boolean orPresent = false;
    int nMatches = getChildren().size(NodeName.MATCH);
    String key;
    Iterator iterator = getChildren().keySet().iterator();
    while (iterator.hasNext() && result) {
      key = (String) iterator.next();
      if (isIgnored(key) || isMatch(key))
        continue;
      if (isOr(key)) {
        orPresent = true;
        Iterator iterator2 = getChildren().get(key).iterator();
        Node child;
        // assure that we're just matches beneath the OR children
        while (iterator2.hasNext() && result) {
          child = (Node) iterator2.next();
          result = hasOnlyMatchChildren(child);
        }
      } else
        result = false;
    }
    return result && orPresent;
  }

  /**
   * Nodes that are not NOT pass unchecked. A NOT may hold only OR or text children, and each of
   * those only Match, Pattern or text.
   */
  private static boolean matchesInnerOr(Node orChild) {
    boolean result = true;
    if (isNot(orChild)) {
      Node child = orChild.getFirstChild();
      for (; result && child != null; child = child.getNextSibling()) {
        if (isOr(child) || isIgnored(child))
          result = hasOnlyMatchChildren(child);
        else
          result = false;
      }
    }
    return result;
  }

  /**
   * None shape: like the Any shape, but the extra children must be NOT nodes that each wrap ORs of
   * matches.
   */
  protected boolean matchesNoneRule() {
    boolean result = true;
    boolean orPresent = false;
    int nMatches = getChildren().size(NodeName.MATCH) + getChildren().size(NodeName.PATTERN);
    String key;
    Iterator iterator = getChildren().keySet().iterator();
    while (iterator.hasNext() && result) {
      key = (String) iterator.next();
      if (isIgnored(key) || isMatch(key))
        continue;
      if (isNot(key)) {
        orPresent = true;
        Iterator iterator2 = getChildren().get(key).iterator();
        Node child;
        // assure that the NOT children hold only ORs of matches
        while (iterator2.hasNext() && result) {
          child = (Node) iterator2.next();
          result = matchesInnerOr(child);
        }
      } else
        result = false;
    }
    return result && orPresent;
  }

  //arguments: a node
  //overview:  returns true if o nly match node present
  protected static boolean hasOnlyMatchChildren(Node parent) {
    // A null parent or a node with no children counts as holding only matches.
    boolean result = true;
    if (parent != null) {
      Node child = parent.getFirstChild();
      while (result && child != null) {
        result = (isIgnored(child) || isMatch(child));
        child = child.getNextSibling();
      }
    }
    return result;
  }

  //overview: returns a message text string

  protected ResourceMessageFormat getMessageFormat() {
    Context ctx = getContext();
    synchronized (ConditionalContext.class) {
      return (ResourceMessageFormat) messages.get(ctx);
    }
  }

  protected Integer getNumExtraMatches() {
    return new Integer(999);
  }

  //overview: returns a message text string for present or nearby items
  protected String getTypeString() {
    // Non-nearness rules use the PRESENT format with no arguments; nearness rules take the plain
    // are_nearby string.
    boolean key = !isNearnessRule();
    ResourceMessageFormat mf;
    synchronized (ConditionalContext.class) {
      mf = (ResourceMessageFormat) messages.get(key ? PRESENT : NEAR_RANGE);
    }

    // The format objects are shared by all instances, so formatting is done under the format's
    // lock.
    synchronized (mf) {
      String result = key ? mf.format(null) : res.getString("are_nearby");
      return result;

    }
  }

  ////////////////////////////////////////////////////////////////

  private Vector getsubListItems(NodeName name) {
    // Gathers the direct Match and Pattern children of every node called name, in document order.
    // The first such node becomes the list parent if none is set yet.
    Vector result = new Vector();
    Vector orChildren = getChildren().get(name);
    if (orChildren != null) {
      if (listParent == null && orChildren.size() > 0)
        listParent = (Node) orChildren.get(0);
      Iterator iterator = orChildren.iterator();
      Node orChild;
      while (iterator.hasNext()) {
        Object item = iterator.next();
        try {
          orChild = (Node) item;
          if (orChild != null) {
            for (Node child = orChild.getFirstChild(); child != null; child = child.getNextSibling()) {
              if (isMatch(child))
                result.add(child);
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

      }
    }

    return result;
  }

  private Vector getNearListItems() {
    return getsubListItems(NodeName.LIST);
  }

  private Vector getAnyListItems() {
    return getsubListItems(NodeName.OR);
  }

  private Vector getNoneListItems() {
    Vector result = new Vector();
    Element child;
    // Expects at least one NOT child; get() is used without a null check.
    Iterator iterator = getChildren().get(NodeName.NOT).iterator();

    // Two walkers reused for every NOT and OR by resetting their parent.
    FlatChildNodes orSubtree = new FlatChildNodes(null);
    FlatChildNodes sublistSubtree = new FlatChildNodes(null);
    boolean setListDparent = listParent == null;
    while (iterator.hasNext()) {
      orSubtree.setParent((Element) iterator.next());
      Iterator iterator2 = orSubtree.get(NodeName.OR).iterator();
      while (iterator2.hasNext()) {
        child = (Element) iterator2.next();
        // The list parent becomes the first OR under the first NOT, unless one was already set.
        if (setListDparent) {
          setListDparent = false;
          listParent = child;
        }
        sublistSubtree.setParent(child);
        Vector temp;
        // Within each OR, all Match nodes come before all Pattern nodes, whatever their document
        // order.
        temp = sublistSubtree.get(NodeName.MATCH);
        if (temp != null)
          result.addAll(temp);
        temp = sublistSubtree.get(NodeName.PATTERN);
        if (temp != null)
          result.addAll(temp);
      }
    }

    return result;
  }

  private Vector getAllListItems() {
    Vector result = new Vector();
    // The first match child is the main phrase and is left out of the list.
    Element mp = getMainPhrase();
    try {

      Node child = currentNode.getFirstChild();
      while (child != null) {
        if (isMatch(child) && child != mp)
          result.add(child);
        child = child.getNextSibling();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return result;
  }

  private Vector getMatchListItems() {
    return getAllListItems();

  }

  public Node getListParent() {
    Node result = listParent;

    // Falls back to the parent of the first list item, then to the root node, and caches the
    // result.
    if (result == null) {
      try {
        Vector dummy = getListItems();
        if (null != dummy && dummy.size() > 0)
          result = ((Node) dummy.get(0)).getParentNode();

      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        if (result == null)
          result = getCurrentNode();
      }
      listParent = result;
    }
    return result;
  }

  public Vector getListItems() {
    Vector result = (Vector) listVector.get();
    // Recomputed when the weak cache is empty. An Unknown context yields an empty vector, which is
    // cached.
    if (result == null) {
      boolean nearType = isNearnessRule();
      result = new Vector();
      try {
        // Nearness roots always list the matches under their LIST children, whatever the context.
        if (nearType) {
          result = getNearListItems();
        } else {
          Context ctx = getContext();
          if (ctx == Context.All)
            result = getAllListItems();
          else if (ctx == Context.Any)
            result = getAnyListItems();
          else if (ctx == Context.None)
            result = getNoneListItems();
          else if (ctx == Context.Match)
            result = getMatchListItems();
        }
        // Not reached on an exception, so a failed build is returned but not cached.
        listVector = new WeakReference(result);
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
    return result;
  }

  //arguments: none
  //returns: main phrase of the context
  public Element getMainPhrase() {
    Node root = getCurrentNode();
    // In the Match context the root itself is the phrase.
    if (getContext() == Context.Match)
      return (Element) root;

    Node result = root.getFirstChild();
    while (result != null && !isMatch(result))
      result = result.getNextSibling();
    // Null when no Match or Pattern child exists.
    return (Element) result;

  }

  //arguments:  none
  //overview:  a string with potential matches
  protected String getListString() {
    // Item texts joined by commas, e.g. "cat" and "dog" give "cat,dog". An empty list makes next()
    // throw, giving "?".
    StringBuffer sb = new StringBuffer();
    try {

      Iterator iterator = getListItems().iterator();
      Element child = (Element) iterator.next();
      sb.append(child.getAttribute("text"));
      while (iterator.hasNext()) {
        sb.append(',');
        child = (Element) iterator.next();
        sb.append(child.getAttribute("text"));
      }
    } catch (Exception e) {
      sb.append('?');
    } finally {
      // Returning from finally also swallows any other exception thrown above.
      return sb.toString();
    }
  }

  public String getDescription() {
    Element rootNode = (Element) getCurrentNode();
    String result;
    // DOM getAttribute gives "" for a missing attribute, so an unnamed rule falls back to the main
    // phrase text.
    if (getContext() == Context.Match)
      result = rootNode.getAttribute("text");
    else {
      result = rootNode.getAttribute("name");
      if (result.length() == 0) {
        Element mp = getMainPhrase();
        if (mp != null)
          result = mp.getAttribute("text");
      }
    }
    return result;

  }

  public static String getDescription(Element rootNode) {
    String result;
    if (isMatch(rootNode))
      result = rootNode.getAttribute("text");
    else {
      result = rootNode.getAttribute("name");
      if (0 == result.length()) {
        Node firstChild = rootNode.getFirstChild();
        while (null != firstChild && !isMatch(firstChild))
          firstChild = firstChild.getNextSibling();
        // Only element nodes have attributes; the result stays "" when no match child is found.
        if (null != firstChild && Node.ELEMENT_NODE == firstChild.getNodeType())
          result = ((Element) firstChild).getAttribute("text");
      }
    }
    return result;

  }

  public static boolean isNearnessRule(String name) {
    return isNear(name) || isNearAll(name) || isNearAny(name) || isNearNone(name);
  }

  public static boolean isNearnessRule(Node node) {
    return isNearnessRule(node.getNodeName());
  }

  public boolean isNearnessRule() {
    return isNearnessRule(getCurrentNode());
  }

  public String toString() {
    // The format receives the list string and the type string as its two arguments. Without a
    // format, Object.toString is used.
    String result = (String) stringForm.get();
    if (result == null) {
      ResourceMessageFormat mf = getMessageFormat();
      if (mf != null)
        synchronized (mf) {
          result = mf.format(new Object[] { getListString(), getTypeString() });
        }
      else
        result = super.toString();
      stringForm = new WeakReference(result);
    }
    return result;
  }

}
