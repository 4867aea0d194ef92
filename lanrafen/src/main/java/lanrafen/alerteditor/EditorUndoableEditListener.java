package lanrafen.alerteditor;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoManager;

/**
 *
 * <p>Description: listens for Undoable events and adds them to UndoManager</p>
 */

public class EditorUndoableEditListener implements UndoableEditListener {

   UndoManager m_manager;
   UndoAction  m_undoAction;
   RedoAction  m_redoAction;

   /**
    * Constructor
    * @param manager  manages the undo/redo states
    * @param undo     the undo action; allows undo to update its status
    * @param redo     the redo action; allows redo to update its status
   */
   public EditorUndoableEditListener( UndoManager manager, UndoAction undo, RedoAction redo ) {

      m_manager    = manager;
      m_undoAction = undo;
      m_redoAction = redo;
   }

   /**
    * Records the edit, then refreshes both actions. Adding an edit enables undo and drops any
    * edits that could have been redone.
    */
   public void undoableEditHappened( UndoableEditEvent e ) {

      // add the event to the undo manager
      m_manager.addEdit( e.getEdit() );
      m_undoAction.updateUndoState();
      m_redoAction.updateRedoState();

   }
}
