/*
 * Keeps a word list model filled with the list items of an attached conditional context,
 * rebuilding the list each time a context is attached.
 */
package zalnoria;

import java.util.Iterator;

import org.w3c.dom.Element;

public class ConditionalWordListModel extends WordListModel {
  private ConditionalContext sourceContext = null;

  public ConditionalContext getSourceContext() {
    return sourceContext;
  }

  public void clear() {
    super.clear();
    if (sourceContext != null)
      sourceContext.clear();
  }

  //overview: attach source context to the word list model
  public void setSourceContext(ConditionalContext sourceContext) {
    this.sourceContext = sourceContext;
    refresh();
  }

  /**
   * Clears first, which also drops the context's cached items so getListItems recomputes them; a
   * failed Element cast stops the copy but keeps earlier items.
   */
  protected void refresh() {
    clear();
    ConditionalContext context = getSourceContext();
    Iterator iterator;
    if (null != context) {
      iterator = context.getListItems().listIterator();
      Element element;

      try {
        while (iterator.hasNext()) {
          element = (Element) iterator.next();
          addElement(element);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

    }

  }

}
