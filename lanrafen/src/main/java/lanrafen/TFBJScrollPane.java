/*
 * A JScrollPane that replaces its border with the current look and feel's text field border each
 * time a UI delegate is installed.
 */
package lanrafen;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.plaf.ScrollPaneUI;

public class TFBJScrollPane extends JScrollPane {
   
   public TFBJScrollPane() {
      super();
   }
   
   public TFBJScrollPane(Component view) {
      super(view);
   }
   
   public void setUI(ScrollPaneUI ui) {
      super.setUI(ui);
      setBorder(UIManager.getBorder("TextField.border"));
   }
   
}
