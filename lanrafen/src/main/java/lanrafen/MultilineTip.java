/*
 * Tooltip that paints its text through a wrapping JTextArea when the tip is narrower than the
 * text's one-line width or has a set preferred size, and paints as a normal tooltip otherwise.
 * getPreferredSize and paint share m_SingleWidth, the one-line width, which setTipText resets so
 * it is measured again.
 */
package lanrafen;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JTextArea;
import javax.swing.JToolTip;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;

/**
 * Class which implements ToolTip with multiline capability
 */
public class MultilineTip extends JToolTip
{
    private JTextArea m_Text;
    /**
     * -1 means not yet measured.
     */
    private int m_SingleWidth = -1;

    private static Border m_InnerBorder = new EmptyBorder(2, 2, 2, 2);

    /**
     * Constructs MultilineTip: it's like JToolTip with multiline capability
     */
    public MultilineTip()
    {
        super();
        // m_Text already exists here because the JToolTip constructor installs the UI, which runs
        // setUI below.
        m_Text.setWrapStyleWord(true);
        m_Text.setLineWrap(true);
    }

    public void setTipText(String tipText)
    {
        super.setTipText(tipText);
        m_Text.setText(tipText);
        m_SingleWidth = -1;
    }
    
    public Dimension getPreferredSize()
    {
        Dimension size;
        size = super.getPreferredSize();
        if (!isPreferredSizeSet())
        {
            Dimension maxSize = getMaximumSize();
            m_SingleWidth = size.width;
            if (null != maxSize && maxSize.width < m_SingleWidth)
            {
                // Example: a one-line width of 600 and a maximum width of 300 fix the text area at
                // 300 wide, so its preferred height counts the wrapped lines.
                m_Text.setSize(new Dimension(maxSize.width, Integer.MAX_VALUE));
                size = m_Text.getPreferredSize();
            }
        }
        return size;
    }
    
    public void paint(Graphics g)
    {
        if (-1 == m_SingleWidth)
            m_SingleWidth = super.getPreferredSize().width;
        Dimension d = getSize();
        if (d.width >= m_SingleWidth && !isPreferredSizeSet())
        {
            super.paint(g);
        }
        else
        {
            m_Text.setSize(d);
            m_Text.paint(g);
        }
    }

    protected void setUI(ComponentUI ui)
    {
        super.setUI(ui);
        // A new text area on each UI change copies the tooltip's current border, colours and font.
        m_Text = new JTextArea();
        m_Text.setBorder(new CompoundBorder(getBorder(), m_InnerBorder));
        m_Text.setBackground(getBackground());
        m_Text.setForeground(getForeground());
        m_Text.setFont(getFont());
    }
}
