/*
 * Swing action that redoes the latest undone edit on a shared UndoManager, then refreshes its own
 * state and the paired UndoAction's. It starts disabled, and setUndoAction must be called before
 * the first action, or the undo update throws NullPointerException.
 */
package lanrafen.alerteditor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.UndoManager;

/**
 *
 * <p>Description: performs a redo on the undoManager</p>
 */

public class RedoAction extends AbstractAction {

   UndoAction  m_undoAction;
   UndoManager m_manager;

   public RedoAction( UndoManager manager ) {

      super( "Redo" );

      setEnabled( false );
      m_manager = manager;
   }

   public void setUndoAction( UndoAction undo ) {

      m_undoAction = undo;
   }

   public void actionPerformed( ActionEvent e ) {

      try{

         m_manager.redo();

      }catch( CannotRedoException cre ) {

            System.out.println("Unable to redo");
         cre.printStackTrace();
      }
      updateRedoState();
      m_undoAction.updateUndoState();
   }

   protected void updateRedoState() {

      // Both branches take the label from the manager; only the enabled flag differs.
      if( m_manager.canRedo() ) {

         setEnabled( true );
         putValue( Action.NAME, m_manager.getRedoPresentationName() );

      }else {

         setEnabled( false );
         putValue( Action.NAME, m_manager.getRedoPresentationName() );
      }

   }
}
