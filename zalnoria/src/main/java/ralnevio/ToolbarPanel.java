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
   * Of these fields, contentPanel holds the header and buttons, headerPanel holds the header label, and
   * jButton1 is styled in jbInit but never added to a panel.
   */
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel headerPanel = new JPanel();
  JPanel contentPanel = new JPanel();
  JButton jButton1 = new JButton();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  JLabel headerLabel = new JLabel();
  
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
    headerPanel.setLayout(borderLayout3);
    headerPanel.setPreferredSize(new Dimension(10, 20));
    headerPanel.setMinimumSize(new Dimension(10, 20));
    headerPanel.setBackground(new Color(206, 207, 156));
    this.setLayout(borderLayout1);
    contentPanel.setBackground(new Color(206, 207, 156));
    contentPanel.setForeground(Color.white);
    contentPanel.setLayout(verticalFlowLayout1);
    jButton1.setBackground(Color.blue);
    jButton1.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
    jButton1.setForeground(Color.white);
    jButton1.setBorder(null);
    jButton1.setBorderPainted(false);
    jButton1.setFocusPainted(false);
    jButton1.setHorizontalAlignment(SwingConstants.LEFT);
    jButton1.setText("jButton1");
    headerLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    headerLabel.setAlignmentX((float) 1.0);
    headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
    headerLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    headerLabel.setText("Edit Node");
    this.setBackground(new Color(206, 207, 156));
    this.add(contentPanel, BorderLayout.CENTER);
    // The header panel is added first so the vertical flow puts it at the top; AddButton appends
    // buttons below it.
    contentPanel.add(headerPanel, null);
    headerPanel.add(headerLabel, BorderLayout.CENTER);
    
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
    contentPanel.add(button, null);
    
  }
  
  /*
   * ClearButtons
   *
   * Removes the buttons from the buttons panel
   *
   */
  public void ClearButtons() {
    contentPanel.removeAll();
    // removeAll also drops the header panel, so it is put back here; the header text itself is
    // unchanged.
    contentPanel.add(headerPanel, null);
  }
  
  /*
   * SetHeaderText
   *
   * Simply sets the text in th JLabel that sits about the buttons
   *
   */
  public void SetHeaderText(String text) {
    headerLabel.setText(text);
  }
  
}
