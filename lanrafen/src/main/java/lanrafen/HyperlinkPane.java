/*
 * A read-only HTML pane that changes keyboard navigation so the arrow keys jump between hyperlinks
 * (anchors that carry an HREF), while Space activates the link at the caret. Construction runs
 * extraInit, which redirects the editor kit's existing link bindings to the nested actions and
 * wraps the arrow-key caret and selection actions. Each nested action starts from the character
 * element at the caret and searches the HTMLDocument element tree. If no link is found in the
 * chosen direction, it hands the event to the wrapped caret action. When mouse tips are enabled, a
 * link's TITLE attribute becomes its tooltip, shown in a tooltip no wider than the pane.
 */
package lanrafen;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JEditorPane;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

public class HyperlinkPane extends JEditorPane
{
  public HyperlinkPane()
  {
    super();
    // Every constructor calls extraInit after super, so the key bindings are rewritten against the
    // input map the superclass has just installed.
    extraInit();
  }
  
  public HyperlinkPane(String url) throws java.io.IOException
  {
    super(url);
    extraInit();
  }

  public HyperlinkPane(String type,String text)
  {
    super(type,text);
    extraInit();
  }

  public HyperlinkPane(URL initialPage) throws java.io.IOException
  {
    super(initialPage);
    extraInit();
  }

  public void setUsingMouseTips(boolean v)
  {
    // Registration happens only when no explicit tooltip text is set, because a non-null text
    // already keeps the pane registered with the ToolTipManager.
    if (m_MouseTips != v)
    {
      m_MouseTips = v;
      
      if (m_MouseTips)
      {
        if (null == getToolTipText())
        {
          ToolTipManager.sharedInstance().registerComponent(this);
          KickTTManager.register(this);
        } 
      }
      else
      {
        if (null == getToolTipText())
        {
          ToolTipManager.sharedInstance().unregisterComponent(this);
          KickTTManager.unregister(this);
        } 
      }
    } // change?
  }
  
  public boolean isUsingMouseTips()
  {
    return m_MouseTips;
  }

  private boolean m_MouseTips = false;
  
  public static final String NEXT_LINK_ACTION = "NextLinkAction";
  public static final String PREVIOUS_LINK_ACTION = "PreviousLinkAction";
  public static final String ACTIVATE_LINK_ACTION = "ActivateLinkAction";
  
  /**
   * Finds the next link after the caret. The link under the caret is itself skipped, so repeated
   * presses advance one link at a time.
   */
  private static class NextLinkAction extends AbstractAction
  {
    boolean m_Select;
    Action  m_Action;

    public NextLinkAction()
    {
      this(false, null);
    }

    public NextLinkAction(boolean select, Action action)
    {
      super();
      m_Select = select;
      m_Action = action;
    }

    /**
     * Depth-first, pre-order search for the first element that getLinkAtts accepts; returns null
     * when the subtree has none.
     */
    private static Element findFirstLink(Element e)
    {
      Element c = null;
      if (null != getLinkAtts(e))
      {
        // this element is a link
        c = e;
      }
      else
      {
        // check sub-elements
        for (int i = 0; i < e.getElementCount() && null == c; ++i)
        {
          c = findFirstLink(e.getElement(i));
        }
      }

      return c;
    } // findFirstLink()

    public void actionPerformed(ActionEvent e)
    {
      Object src = e.getSource();
      if (src instanceof JEditorPane)
      {
        JEditorPane hp = (JEditorPane)src;

        Document hdoc = hp.getDocument();

        if (hdoc instanceof HTMLDocument)
        {
          Element c = null;

          // Walks up from the caret's character element, and at each level searches the later
          // siblings. For example, in <p>a <a href=x>one</a> b <a href=y>two</a></p> with the
          // caret in "one", the siblings after "one" are " b " (no link) and then "two", so the
          // caret goes to the start of "two".
          for (Element e1 = ((HTMLDocument)hdoc).getCharacterElement(hp.getCaretPosition());
              null != e1 && null == c;
              e1 = e1.getParentElement())
          {
            Element par = e1.getParentElement();
            if (null != par)
            {
              int i = 0;
              int maxElem = par.getElementCount();
              // skip past e1
              while (i < maxElem && par.getElement(i) != e1)
              {
                ++i;
              }
              // The while loop leaves i on e1's index, so the increment makes the scan start at
              // the sibling after it.
              ++i; // skip e1
              for (; i < maxElem && null == c; ++i)
              {
                c = findFirstLink(par.getElement(i));
              }
            }
          } // x each element containing current pos

          if (null != c)
          {
            // With m_Select set, moveCaretPosition keeps the mark and extends the selection to the
            // link, while setCaretPosition clears the selection.
            if (m_Select)
            {
              hp.moveCaretPosition(c.getStartOffset());
            }
            else
            {
              hp.setCaretPosition(c.getStartOffset());
            }
          }
          else if (null != m_Action && m_Action.isEnabled())
          {
            m_Action.actionPerformed(e);
          }
        } // x HTMLDocument
      } // x JEditorPane
    } // actionPerformed()
  } // ENDCLASS: NextLinkAction
  
  private static class PreviousLinkAction extends AbstractAction
  {
    boolean m_Select;
    Action  m_Action;
    
    public PreviousLinkAction()
    {
      this(false, null);
    }

    public PreviousLinkAction(boolean select, Action action)
    {
      super();
      m_Select = select;
      m_Action = action;
    }

    /**
     * Mirror of findFirstLink that visits children from last to first, returning the link nearest
     * the end of the subtree.
     */
    private static Element findLastLink(Element e)
    {
      Element c = null;
      if (null != getLinkAtts(e))
      {
        // this element is a link
        c = e;
      }
      else
      {
        // check sub-elements
        for (int i = e.getElementCount() - 1; i >= 0 && null == c; --i)
        {
          c = findLastLink(e.getElement(i));
        }
      }

      return c;
    } // findLastLink()

    public void actionPerformed(ActionEvent e)
    {
      Object src = e.getSource();
      if (src instanceof JEditorPane)
      {
        JEditorPane hp = (JEditorPane)src;
      
        Document hdoc = hp.getDocument();
        
        if (hdoc instanceof HTMLDocument)
        {
          Element c = null;

          for (Element e1 = ((HTMLDocument)hdoc).getCharacterElement(hp.getCaretPosition());
             null != e1 && null == c;
             e1 = e1.getParentElement())
          {
            Element par = e1.getParentElement();
            if (null != par)
            {
              // skip past e1
              int i = par.getElementCount() - 1;
              // Scans from the end to find e1's index. The decrement that follows makes the search
              // begin with the sibling just before e1, so earlier links are tried from nearest to
              // farthest.
              while (i >= 0 && par.getElement(i) != e1)
              {
                --i;
              }

              --i; // skip e1
              for (; i >= 0 && null == c; --i)
              {
                c = findLastLink(par.getElement(i));
              }
            }
          } // x each from caret pos to begin
          
          if (null != c)
          {
            if (m_Select)
            {
              hp.moveCaretPosition(c.getStartOffset());
            }
            else
            {
              hp.setCaretPosition(c.getStartOffset());
            }
          }
          else if (null != m_Action && m_Action.isEnabled())
          {
            m_Action.actionPerformed(e);
          }
        } // x HTMLDocument
      } // x JEditorPane
    } // actionPerformed()
  } // ENDCLASS: PreviousLinkAction

  private static class ActivateLinkAction extends AbstractAction
  {
    public ActivateLinkAction()
    {
    }

    public void actionPerformed(ActionEvent e)
    {
      Object src = e.getSource();
      if (src instanceof JEditorPane)
      {
        JEditorPane hp = (JEditorPane)src;

        Document hdoc = hp.getDocument();
        
        if (hdoc instanceof HTMLDocument)
        {
          AttributeSet as = null;
          
          // Climbs from the caret's character element through its ancestors and stops at the first
          // one that carries link attributes.
          for (Element e1 = ((HTMLDocument)hdoc).getCharacterElement(hp.getCaretPosition());
              null != e1 && null == (as = getLinkAtts(e1));
              e1 = e1.getParentElement());

          if (null != as)
          {
            String href = as.getAttribute(HTML.Attribute.HREF).toString();
            
            URL url = null;
            try
            {
              // A relative href cannot form a URL, so url stays null; listeners still receive the
              // raw href as the event description.
              url = new URL(href);
            }
            catch (MalformedURLException eeee)
            {
              // not an absolute URL; the event still carries the href text
            }
            
            hp.fireHyperlinkUpdate(new HyperlinkEvent(hp, HyperlinkEvent.EventType.ACTIVATED, url, href));
          }
        } // x HTMLDocument
      } // x JEditorPane
    } // actionPerformed()
  } // ENDCLASS: ActivateLinkAction

  private void extraInit()
  {
    // The pane is kept read-only, and the link actions rely on hyperlink events rather than on
    // editing.
    setEditable(false);
    
    addFocusListener(
      new FocusAdapter()
      {
        public void focusGained(FocusEvent e)
        {
          // The caret is made visible explicitly so the user can see where link navigation will
          // start in this read-only pane.
          this_focusGained(e);
        }
      }
    );

    InputMap inputMap = getInputMap();
    ActionMap actionMap = getActionMap();
    
    // attach our actions:
    actionMap.put(NEXT_LINK_ACTION, new NextLinkAction());
    actionMap.put(PREVIOUS_LINK_ACTION, new PreviousLinkAction());
    actionMap.put(ACTIVATE_LINK_ACTION, new ActivateLinkAction());
    
    // swap out input map activation values:
    KeyStroke[] keys = inputMap.allKeys();
    String nextLinkActionName = "next-link-action";
    String prevLinkActionName = "previous-link-action";
    String activateLinkActionName = "activate-link-action";
    if (null != keys)
    {
      for (int i = 0 ; i < keys.length; ++i)
      {
        String v = inputMap.get(keys[i]).toString(); 
        if (v.equals(nextLinkActionName))
        {
          inputMap.put(keys[i], NEXT_LINK_ACTION);
        }
        else if (v.equals(prevLinkActionName))
        {
          inputMap.put(keys[i], PREVIOUS_LINK_ACTION);
        }
        else if (v.equals(activateLinkActionName))
        {
          inputMap.put(keys[i], ACTIVATE_LINK_ACTION);
        }
      } // x each default key
    } // x default key found

    // Space is bound directly, in addition to whatever key already triggered activate-link-action.
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), ACTIVATE_LINK_ACTION);
    
    // Plain arrows move to a link, and Shift+arrows extend the selection to it; each falls back to
    // the named caret or selection action.
    addNext(inputMap, actionMap, KeyEvent.VK_DOWN, "caret-down", "selection-down");
    addNext(inputMap, actionMap, KeyEvent.VK_RIGHT, "caret-forward", "selection-forward");

    addPrev(inputMap, actionMap, KeyEvent.VK_UP, "caret-up", "selection-up");
    addPrev(inputMap, actionMap, KeyEvent.VK_LEFT, "caret-backward", "selection-backward");
  } // extraInit()

  final void this_focusGained(FocusEvent e)
  {
    Caret c = getCaret();
    if (null != c)
    {
      c.setVisible(true);
    }
  } // this_focusGained()
  
  /**
   * In an HTMLDocument, an <a> tag's attributes are stored as a nested AttributeSet under the
   * HTML.Tag.A key. Only sets that hold an HREF count, so anchors with just a name are ignored and
   * this returns null.
   */
  private static AttributeSet getLinkAtts(Element e)
  {
    AttributeSet as = null;

    Object o = null;

    AttributeSet ea = e.getAttributes();
    if (null != ea && (o = ea.getAttribute(HTML.Tag.A)) instanceof AttributeSet)
    {
      AttributeSet tryMe = (AttributeSet)o;

      // is it a real link?
      if (null != tryMe.getAttribute(HTML.Attribute.HREF))
      {
        // yes, it is a real link
        as = tryMe;
      }
    } // x link found

    return as;
  } // getLinkAtts()
  
  private static void addNext(InputMap im, ActionMap am, int keyCode, String caretAction, String selectionAction)
  {
    // The wrapped action is fetched from the action map before the new entry is stored under a
    // separate key. The original "caret-down"-style entry stays in place and remains reachable as
    // the fallback; if it is absent, the fallback is null and nothing happens past the last link.
    String key = PREVIOUS_LINK_ACTION+ ":" +caretAction;
    im.put(KeyStroke.getKeyStroke(keyCode, 0), key);
    am.put(key, new NextLinkAction(false, am.get(caretAction)));

    key = PREVIOUS_LINK_ACTION + ":" + selectionAction;
    im.put(KeyStroke.getKeyStroke(keyCode, InputEvent.SHIFT_MASK), key);
    am.put(key, new NextLinkAction(true, am.get(selectionAction)));
  } // addNext()
  
  private static void addPrev(InputMap im, ActionMap am, int keyCode, String caretAction, String selectionAction)
  {
    // Same scheme as addNext, but it wraps the backward caret and selection actions in
    // PreviousLinkAction.
    String key = PREVIOUS_LINK_ACTION+ ":" + caretAction;
    im.put(KeyStroke.getKeyStroke(keyCode, 0), key);
    am.put(key, new PreviousLinkAction(false, am.get(caretAction)));

    key = PREVIOUS_LINK_ACTION + ":" + selectionAction;
    im.put(KeyStroke.getKeyStroke(keyCode, InputEvent.SHIFT_MASK), key);
    am.put(key, new PreviousLinkAction(true, am.get(selectionAction)));
  } // addPrev()
  
  public boolean isManagingFocus()
  {
    // Reports that the pane does not manage focus itself, so the standard focus traversal keys
    // apply to it.
    return false;
  } // isManagingFocus()

  public JToolTip createToolTip() 
  {
    JToolTip tip = new MultilineTip();
    // Capping the width at the pane's current width makes long TITLE text wrap, while the height
    // stays unbounded.
    tip.setMaximumSize(new Dimension(this.getWidth(), Integer.MAX_VALUE));
    tip.setComponent(this);
    return tip;
  }

  public String getToolTipText(MouseEvent evt) 
  {
    String tipText = null;
    
    if (isUsingMouseTips())
    {
      Document hdoc = getDocument();
      
      if (hdoc instanceof HTMLDocument)
      {
        AttributeSet as = null;
        
        // viewToModel maps the mouse point to a document offset, and the loop climbs the ancestors
        // until a link is found.
        for (Element e1 = ((HTMLDocument)hdoc).getCharacterElement(viewToModel(evt.getPoint()));
            null != e1 && null == (as = getLinkAtts(e1));
            e1 = e1.getParentElement());

        if (null != as)
        {
          Object htipo = as.getAttribute(HTML.Attribute.TITLE);
          
          if (null != htipo)
          {
            tipText = htipo.toString();
          }
        }
      } // x HTMLDocument
    } // x use mouse-tips

    // Falls back to the component's ordinary tooltip when mouse tips are off, the point is not on
    // a link, or the link has no TITLE.
    if (null == tipText)
    {
      tipText = super.getToolTipText(evt);
    }

    return tipText;
  } // getToolTipText()
  
  public void setToolTipText(String text)
  {
    super.setToolTipText(text);
    
    // Setting null text makes the superclass unregister the pane, so the pane is registered again
    // here to keep link titles appearing while mouse tips are on.
    if (null == text && isUsingMouseTips())
    {
      ToolTipManager.sharedInstance().registerComponent(this);
      KickTTManager.register(this);
    }
  } // setToolTipText()
} // ENDCLASS: HyperlinkPane
