package ralnevio;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/* 
 * Creates the panel along the right side that houses the buttons
 */
public class ToolbarPanel extends JPanel {
  /**
   * Of these fields, jPanel1 holds the header and buttons, jPanel2 holds the header label, and
   * jButton1 is styled in jbInit but never added to a panel.
   */
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel1 = new JPanel();
  JButton jButton1 = new JButton();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  
  /**
   * Every button made in AddButton uses this font, so all toolbar buttons share one face and size;
   * the header label has its own bold font.
   */
  Font buttonFont = new Font("Arial", Font.PLAIN, 10);
  
  
  /*
   * constructor
   * Creates the basic UI framework and puts in an empty button panel.
   * SetHeaderText updates the text above the buttons.
   * Buttons are added to the toolbar using AddButton, which takes 3 params:
   *   -ActionCommand: the action command of the button
   *   -ActionName: the button's label
   *   -l: the listener notified when the button is pressed
   */
  public ToolbarPanel() {
    // Any exception from jbInit is only printed, so the constructor still returns a panel that may
    // be only partly built.
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
   
  }
  
  /*
   * jbInit
   * Creates UI framework.
   */
  void jbInit() throws Exception {
    jPanel2.setLayout(borderLayout3);
    jPanel2.setPreferredSize(new Dimension(10, 20));
    jPanel2.setMinimumSize(new Dimension(10, 20));
    jPanel2.setBackground(new Color(206, 207, 156));
    this.setLayout(borderLayout1);
    jPanel1.setBackground(new Color(206, 207, 156));
    jPanel1.setForeground(Color.white);
    jPanel1.setLayout(verticalFlowLayout1);
    jButton1.setBackground(Color.blue);
    jButton1.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
    jButton1.setForeground(Color.white);
    jButton1.setBorder(null);
    jButton1.setBorderPainted(false);
    jButton1.setFocusPainted(false);
    jButton1.setHorizontalAlignment(SwingConstants.LEFT);
    jButton1.setText("jButton1");
    jLabel1.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    jLabel1.setAlignmentX((float) 1.0);
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel1.setText("Edit Node");
    this.setBackground(new Color(206, 207, 156));
    this.add(jPanel1, BorderLayout.CENTER);
    // The header panel is added first so the vertical flow puts it at the top; AddButton appends
    // buttons below it.
    jPanel1.add(jPanel2, null);
    jPanel2.add(jLabel1, BorderLayout.CENTER);
    
  }
  
  /*
   * AddButton
   * Sets the action listener and creates the UI for the button
   */
  public void AddButton(String ActionCommand, String ActionName, ActionListener l) {
    // A new button is made on every call, with no check for an existing action command, so calling
    // twice with the same command adds two buttons.
    JButton button = new JButton();
    
    button.setActionCommand(ActionCommand);
    
    // Same background as the panel; with border and focus painting off, only the text shows.
    button.setBackground(new Color(206, 207, 156));
    button.setForeground(Color.black);
    button.setBorder(null);
    button.setBorderPainted(false);
    button.setFocusPainted(false);
    button.setText(ActionName);
    button.setHorizontalAlignment(SwingConstants.LEFT);
    
    button.setFont(this.buttonFont);
    
    button.addActionListener(l);
    
    // Appended after the existing children, so buttons appear under the header in the order
    // AddButton is called.
    jPanel1.add(button, null);
    
  }
  
  /*
   * ClearButtons
   *
   * Removes the buttons from the buttons panel
   *
   */
  public void ClearButtons() {
    jPanel1.removeAll();
    // removeAll also drops the header panel, so it is put back here; the header text itself is
    // unchanged.
    jPanel1.add(jPanel2, null);
  }
  
  /*
   * SetHeaderText
   *
   * Simply sets the text in th JLabel that sits about the buttons
   *
   */
  public void SetHeaderText(String text) {
    jLabel1.setText(text);
  }
  
}
