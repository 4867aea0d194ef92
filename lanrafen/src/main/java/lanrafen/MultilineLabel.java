/*
 * Makes a JTextArea behave like a read-only label that wraps at word boundaries, uses the
 * look-and-feel label font, has no background and is skipped by focus traversal.
 */
package lanrafen;

import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.plaf.TextUI;

/**
 *	Multiline component based on JTextArea
 *	can be used as label
 */
public class MultilineLabel extends JTextArea
{
    public MultilineLabel()
    {
        super();
        extraInit();
    }

    public MultilineLabel(String text)
    {
        super(text);
        extraInit();
    }
    
    private void extraInit()
    {
        setWrapStyleWord(true);
        setLineWrap(true);
        setEditable(false);
    }
    
    public boolean isFocusTraversable()
    {
        return false;
    }
    
    public boolean isManagingFocus()
    {
        return false;
    }
    
    /**
     * Runs on every look-and-feel change, so the label font and transparent background are applied
     * after the new UI's own defaults.
     */
    public void setUI(TextUI ui)
    {
        super.setUI(ui);
        setFont(UIManager.getFont("Label.font"));
        setOpaque(false);
    }
}
