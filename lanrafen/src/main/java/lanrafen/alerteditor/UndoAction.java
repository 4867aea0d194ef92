/*
 * Undo command bound to an UndoManager and paired with a RedoAction. Each undo refreshes the
 * enabled state and label of both actions so that they stay in step.
 */
package lanrafen.alerteditor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

public class UndoAction extends AbstractAction
{
  RedoAction m_redoAction;
  UndoManager m_manager;
  
  public UndoAction(UndoManager manager, RedoAction redoAction)
  {
    super("Undo");
    setEnabled(false);
    // A missing redo partner is rejected before any field is set, because actionPerformed always
    // updates that partner.
    if (redoAction==null)
      throw new CannotUndoException();
    m_redoAction=redoAction;
    m_redoAction.setUndoAction(this);
    m_manager=manager;
  }

  public void actionPerformed(ActionEvent e)
  {
    try
    {
      m_manager.undo();
    } catch (CannotUndoException ex) {
      System.out.println("Unable to undo");
      ex.printStackTrace();
    }
    updateUndoState();
    m_redoAction.updateRedoState();
  }

  protected void updateUndoState()
  {
    if (m_manager.canUndo())
    {
      setEnabled(true);
      // Both branches set the label from the manager's presentation name, so even a disabled
      // action shows current text.
      putValue(Action.NAME, m_manager.getUndoPresentationName());
    }
    else
    {
      setEnabled(false);
      putValue(Action.NAME, m_manager.getUndoPresentationName());
    }
  }
}
