package lanrafen;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * JPanel whose preferred size is never smaller than its minimum size
 */
public class MinJPanel extends JPanel
{
    /**
     * Create buffered JPanel
     */
    public MinJPanel()
    {
        super();
    }
    /**
     * Create buffered JPanel if parameter is TRUE
     * @param doubleBuffered boolean flag of double buffering mode
     */
    public MinJPanel(boolean doubleBuffered)
    {
        super(doubleBuffered);
    }

    /**
     * Create buffered JPanel with layout
     * @param layout layout manager for JPanel
     */
    public MinJPanel(LayoutManager layout)
    {
        super(layout);
    }

    /**
     * Create buffered JPanel with layout if second parameter is TRUE
     * @param layout layout manager for JPanel
     * @param doubleBuffered boolean flag of double buffering mode
     */
    public MinJPanel(LayoutManager layout, boolean doubleBuffered)
    {
        super(layout, doubleBuffered);
    }

    /**
     * Get preferred size, enlarged to at least the minimum size
     * @return preferred size
     */
    public Dimension getPreferredSize()
    {
        Dimension d = super.getPreferredSize();
        if (null != d)
        {
            // Each axis grows on its own. Example: preferred 80x20 with minimum 100x10 gives
            // 100x20.
            Dimension minSize = getMinimumSize();
            if (null != minSize && 
                (d.width < minSize.width || d.height < minSize.height))
            {
                // A new Dimension is built rather than changing the one the superclass returned.
                d = new Dimension(Math.max(d.width, minSize.width),
                                  Math.max(d.height, minSize.height));
            }
        }
        return d;
    }
}
