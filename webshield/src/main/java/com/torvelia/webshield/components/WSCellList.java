package com.torvelia.webshield.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

/**
 * Extended JList which supports look and feel.
 * 
 **/
public class WSCellList extends JList {

  //Event listener.
  private ActionListener m_ActionListener = null;

  //Custom action command.
  private String m_strActionCommand = null;

  /**
   * Default constructor.
   * 
   */
  public WSCellList() {
    //Add a mouse listener.
    addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        //Make sure we have an action listener.
        if (m_ActionListener == null)
          return;

        //Do not invoke a double-click action if there are
        //multiple selected items.
        if (getSelectedValues().length > 1)
          return;

        //Check for the double-click.
        if (e.getClickCount() == 2) {
          // The event source is the list itself.
          // The command is null unless setActionCommand was called.
          m_ActionListener.actionPerformed(new ActionEvent(WSCellList.this,
              ActionEvent.ACTION_PERFORMED, m_strActionCommand));
          e.consume();
        }
      }
    });

    //Add a keyboard listener.
    addKeyListener(new KeyAdapter() {
      // Fires when Enter is released, not when it is pressed.
      public void keyReleased(KeyEvent e) {
        //Make sure we have an action listener.
        if (m_ActionListener == null)
          return;

        //Do not invoke the action if there are
        //multiple selected items.
        if (getSelectedValues().length > 1)
          return;

        //Check for the enter key.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
          // As with the mouse case, the event source is the list itself.
          m_ActionListener.actionPerformed(new ActionEvent(WSCellList.this,
              ActionEvent.ACTION_PERFORMED, m_strActionCommand));
          e.consume();
        }
      }
    });

    //Set the default selection to the first item.
    setSelectedIndex(0);
  }

  /**
   * Set the custom action command string.
   * 
   * @param strActionCommand
   *          The action command string.
   */
  public void setActionCommand(String strActionCommand) {
    m_strActionCommand = strActionCommand;
  }

  /**
   * Sets the action listener of this list, replacing any previous one.
   * 
   * @param listener
   *          The new listener.
   */
  public void addActionListener(ActionListener listener) {
    m_ActionListener = listener;
  }

  /**
   * Removes the action listener of this list.
   * 
   * @param listener
   *          The listener to be removed.
   */
  public void removeActionListener(ActionListener listener) {
    // Clears the listener whatever argument is passed, even one that was never added.
    m_ActionListener = null;
  }
}
