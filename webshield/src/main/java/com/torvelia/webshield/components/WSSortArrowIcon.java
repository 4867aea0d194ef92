/*
 * Draws an 8 by 8 triangle outline whose direction shows a column's sort order, using brighter and
 * darker shades of the host component's background; NONE or any other value paints nothing.
 */
package com.torvelia.webshield.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Small arrow icon that shows the sort direction of a table column.
 */
public class WSSortArrowIcon implements Icon
{
	public static final int									NONE = 0;
	public static final int									DECENDING = 1;
	public static final int									ASCENDING = 2;

	protected int 											m_direction;
  	protected int 											m_width = 8;
    protected int 											m_height = 8;

	public WSSortArrowIcon(int direction)
	{
		super();
		m_direction = direction;
	}

	public int getIconWidth()
	{
		return m_width;
	}

	public int getIconHeight()
	{
		return m_height;
	}

	public void paintIcon( Component c, Graphics g, int x, int y )
	{
		Color bg = c.getBackground();
		Color light = bg.brighter();
		Color shade = bg.darker();

		int w = m_width;
		int h = m_height;
		// m is the apex column, x+4 for a width of 8; ASCENDING draws a downward-pointing triangle
		// with its base along the top, and DECENDING an upward-pointing one with its base along
		// the bottom.
		int m = w / 2;

		if ( m_direction == ASCENDING )
		{
			g.setColor( shade );
			g.drawLine( x, y, x + w, y );
			g.drawLine( x, y, x + m, y + h );

			g.setColor( light );
			g.drawLine( x + w, y, x + m, y + h );
		}
		
		if ( m_direction == DECENDING )
		{
			g.setColor( shade );
			g.drawLine( x + m, y, x, y + h );

			g.setColor( light );
			g.drawLine( x, y + h, x + w, y + h );
			g.drawLine( x + m, y, x + w, y + h );
		}	
	}
}
