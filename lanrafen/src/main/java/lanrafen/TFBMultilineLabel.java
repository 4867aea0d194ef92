/*
 * A MultilineLabel that takes the current look and feel's text field border each time its text UI
 * is set.
 */
package lanrafen;

import javax.swing.UIManager;
import javax.swing.plaf.TextUI;

public class TFBMultilineLabel extends MultilineLabel {
   
   public TFBMultilineLabel() {
      super();
   }
   
   public TFBMultilineLabel(String text) {
      super(text);
   }
   
   public void setUI(TextUI ui) {
      super.setUI(ui);
      setBorder(UIManager.getBorder("TextField.border"));
   }

}
