package com.torvelia.webshield.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * Solid border in one colour. Its width comes from the insets, or from one line thickness for all
 * sides.
 */
public class WSInsetsBorder extends AbstractBorder
{
	protected Insets m_Insets = new Insets (1, 1, 1, 1);
	protected Color m_Color = Color.black;
	/**
	 * 0 means each side is drawn at its own inset width.
	 */
	protected int m_iLineThickness = 0;

	public WSInsetsBorder (Color color)
	{
		this(color, new Insets (1, 1, 1, 1));
	}

	public WSInsetsBorder (Color color, Insets insets)
	{
		m_Color = color;
		m_Insets = insets;
	}

	public WSInsetsBorder (Color color, Insets insets, int linethick)
	{
		m_Color = color;
		m_Insets = insets;
		m_iLineThickness = linethick;
	}

	/**
	* Paints the border for the specified component with the
	* specified position and size.
	* @param c the component for which this border is being painted
	* @param g the paint graphics
	* @param x the x position of the painted border
	* @param y the y position of the painted border
	* @param width the width of the painted border
	* @param height the height of the painted border
	*/
	public void paintBorder (Component c, Graphics g, int x, int y, int width, int height)
	{
		Color oldColor = g.getColor();

		g.setColor(m_Color);

		// A positive thickness controls only the drawing. getBorderInsets still reports m_Insets,
		// so layout spacing follows the insets.
		if (m_iLineThickness > 0)
		{
			g.fillRect(x, y, width, m_iLineThickness);
			g.fillRect(x, y + height - m_iLineThickness, width, m_iLineThickness);
			g.fillRect(x, y, m_iLineThickness, height);
			g.fillRect(x + width - m_iLineThickness, y, m_iLineThickness, height);
		}
		else
		{
			g.fillRect(x, y, width, m_Insets.top);
			g.fillRect(x, y + height - m_Insets.bottom, width, m_Insets.bottom);
			g.fillRect(x, y, m_Insets.left, height);
			g.fillRect(x + width - m_Insets.right, y, m_Insets.right, height);
		}

		g.setColor(oldColor);
	}

	/**
	* Returns the insets of the border.
	* @param c the component for which this border insets value applies
	*/
	public Insets getBorderInsets(Component c)
	{
		// Returns the stored Insets object itself, so a caller that changes it also changes this
		// border.
		return m_Insets;
	}

	/**
	* Returns the insets of the border.
	* @param c the component for which this border insets value applies
	* @param insets the object to be reinitialized
	*/
	public Insets getBorderInsets(Component c, Insets insets)
	{
		// Copies the values into the caller's object, leaving m_Insets untouched.
		insets.left = m_Insets.left;
		insets.top = m_Insets.top;
		insets.right = m_Insets.right;
		insets.bottom = m_Insets.bottom;
		return insets;
	}

	/**
	 * Returns the color used to paint the border.
	 */
	public Color getLineColor() {
		return m_Color;
	}

	public boolean isBorderOpaque () {
		// The whole border area is painted, so nothing behind it has to show through.
		return true;
	}
}
