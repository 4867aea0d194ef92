/*
 * Table cell renderer, also used as the editor component, that lays out a cross label, a tick
 * label and a text label in one row. It accepts a BaseObjectWithStrings, an Info or a String and
 * shows its text. The cross and tick tooltips come from the localized IGNORE_EVENTS and
 * KEEP_EVENTS patterns, with that text inserted. Tooltip lookup and tooltip offset both split the
 * cell by x position, using the cross icon's width as the width of each icon column. Colours
 * follow the usual renderer pattern: the caller's unselected colours are remembered, and the
 * table's colours are used when none were set.
 */
package com.torvelia.webshield.panels.reports;

import com.torvelia.webshield.common.utils.WSJarResources;
import com.torvelia.webshield.components.WSTooltipOffset;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

class BaseObjectRenderer extends JPanel implements TableCellRenderer, WSTooltipOffset
{
	private static final ImageIcon ICON_DEL_INACTIVE = new ImageIcon(WSJarResources.getJarResourceBytes("/com/torvelia/webshield/res/icons/graycross.gif"));
	private static final ImageIcon ICON_DEL_ACTIVE = new ImageIcon(WSJarResources.getJarResourceBytes("/com/torvelia/webshield/res/icons/redcross.gif"));
	private static final ImageIcon ICON_KEEP_INACTIVE = new ImageIcon(WSJarResources.getJarResourceBytes("/com/torvelia/webshield/res/icons/graytick.gif"));
	private static final ImageIcon ICON_KEEP_ACTIVE = new ImageIcon(WSJarResources.getJarResourceBytes("/com/torvelia/webshield/res/icons/tick.gif"));
	private static final Border NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);
	/**
	 * Columns are the cross icon, a 2-pixel gap, the tick icon (also sized with the cross width),
	 * another 2-pixel gap, then fill for the text; there is one preferred-height row, since in
	 * TableLayout -1.0 means fill and -2.0 means preferred.
	 */
	private static final double LAYOUT_SIZES[][] = {{ICON_DEL_ACTIVE.getIconWidth(), 2.0, ICON_DEL_ACTIVE.getIconWidth(), 2.0, -1.0}, {-2.0}};

	/**
	 * Colours set explicitly through setForeground and setBackground; null means the table's own
	 * colours are used for unselected rows.
	 */
	private Color m_unselectedForeground = null;
    private Color m_unselectedBackground = null;
    
	protected JLabel				m_del = new JLabel();
	protected JLabel				m_keep = new JLabel();
	protected JLabel				m_text = new JLabel();

	public BaseObjectRenderer()
	{
		setBorder(NO_FOCUS_BORDER);
		m_del.setIcon(ICON_DEL_ACTIVE);
		m_del.setDisabledIcon(ICON_DEL_INACTIVE);
		m_del.setOpaque(false);
		m_del.setPreferredSize(new Dimension(ICON_DEL_ACTIVE.getIconWidth(), ICON_DEL_ACTIVE.getIconHeight()));

		m_keep.setIcon(ICON_KEEP_ACTIVE);
		m_keep.setDisabledIcon(ICON_KEEP_INACTIVE);
		m_keep.setOpaque(false);
		m_keep.setPreferredSize(new Dimension(ICON_DEL_ACTIVE.getIconWidth(), ICON_DEL_ACTIVE.getIconHeight()));

		m_text.setOpaque(false);
		m_text.setHorizontalAlignment(JLabel.LEFT);
		m_text.setHorizontalTextPosition(JLabel.CENTER);

		setLayout(new TableLayout(LAYOUT_SIZES));
		add(m_del, "0,0");
		add(m_keep, "2,0");
		add(m_text, "4,0");
	}

	/**
	 * Records the colour as the unselected one, while rendering calls super directly so that
	 * per-cell selection colours never overwrite it.
	 */
	public void setForeground(Color c) 
	{
		super.setForeground(c);
		m_unselectedForeground = c;
	}

	public void setBackground(Color c)
	{
		super.setBackground(c);
		m_unselectedBackground = c;
	}

	/**
	 * Clearing both stored colours after a look-and-feel change lets the new table colours show
	 * through.
	 */
	public void updateUI() 
	{
		super.updateUI();
		setForeground(null);
		setBackground(null);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		if (isSelected) 
		{
			super.setForeground(table.getSelectionForeground());
			super.setBackground(table.getSelectionBackground());
		} 
		else 
		{
            super.setForeground(m_unselectedForeground != null ? m_unselectedForeground : table.getForeground());
            super.setBackground(m_unselectedBackground != null ? m_unselectedBackground : table.getBackground());
		}
        setFont(table.getFont());
        // The focus colours apply only to editable cells and replace the selection or unselected
        // colours chosen above.
        if (hasFocus) 
        {
        	setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
        	if (table.isCellEditable(row, column)) 
        	{
        		super.setForeground(UIManager.getColor("Table.focusCellForeground"));
        		super.setBackground(UIManager.getColor("Table.focusCellBackground"));
        	}
        } 
        else 
        	setBorder(NO_FOCUS_BORDER);

        setValue(value, table.isEnabled());
        return (this);
	}

	public JLabel getDel()
	{
		return (m_del);
	}

	public JLabel getKeep()
	{
		return (m_keep);
	}

	public JLabel getLabel()
	{
		return (m_text);
	}

	public String getToolTipText(MouseEvent me)
	{
		// The thresholds use one icon width per column and ignore the 2-pixel gaps and the border;
		// for example, with 16-pixel icons, x from 0 to 15 gives the cross tooltip, 16 to 31 the
		// tick tooltip, and 32 or more the text tooltip.
		if (me.getX() < ICON_DEL_ACTIVE.getIconWidth())
			return (m_del.getToolTipText());
		else if (me.getX() < 2*ICON_DEL_ACTIVE.getIconWidth())
			return (m_keep.getToolTipText());
		return (m_text.getToolTipText());
	}

	protected void EnableCell(boolean bEnabled)
	{
		m_del.setEnabled(bEnabled);
		m_keep.setEnabled(bEnabled);
		m_text.setEnabled(bEnabled);
	}

	protected void setValue(Object value, boolean bEnabled)
	{
		// Unknown value types and null both leave the text empty, which clears all three tooltips.
		String sText = "", sDesc = "";
		if (value != null)
		{
			if (value instanceof BaseObjectWithStrings)
			{
				sText = ((BaseObjectWithStrings) value).getText();
				sDesc = ((BaseObjectWithStrings) value).getDesc();
			}
			else if (value instanceof Info)
			{
				sText = ((Info) value).m_value;
				// Info carries no separate description, so its value doubles as the tooltip.
				sDesc = ((Info) value).m_value;
			}
			else if (value instanceof String)
				sText = sDesc = (String) value;
		}

		if (sText.length() == 0)
		{
			m_text.setText("");
			m_text.setToolTipText(null);
			m_del.setToolTipText(null);
			m_keep.setToolTipText(null);
		}
		else
		{
			m_text.setText(sText);
			m_text.setToolTipText(sDesc);
			m_del.setToolTipText(MessageFormat.format(DisplayInfo.getInstance().loadString("IGNORE_EVENTS"), new Object[] {sText}));
			m_keep.setToolTipText(MessageFormat.format(DisplayInfo.getInstance().loadString("KEEP_EVENTS"), new Object[] {sText}));
		}

		// A null value always disables the three labels, even in an enabled table.
		EnableCell(bEnabled && value != null);
	}

	/**
	 * Shifts the tooltip offset right to the start of the column under the point, so tooltips line
	 * up with the tick or text column; over the cross, the offset is left unchanged.
	 */
	public void AddTooltipOffset(Point me, Point offset)
	{
		if (me.x >= 2*ICON_DEL_ACTIVE.getIconWidth())
		{
			offset.translate(2*ICON_DEL_ACTIVE.getIconWidth(), 0);
			return;
		}

		if (me.x >= ICON_DEL_ACTIVE.getIconWidth())
		{
			offset.translate(ICON_DEL_ACTIVE.getIconWidth(), 0);
			return;
		}
	}
}
