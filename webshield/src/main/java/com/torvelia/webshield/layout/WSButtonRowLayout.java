/*
 * Lays out components in one horizontal row of numbered slots, giving every component the width of
 * the widest one and the height of the tallest. Components are added with their slot index as the
 * constraint string. ComputeLayout measures the filled slots; layoutContainer shrinks the shared
 * width until all of them fit, shares the leftover width among the empty slots and centres the row
 * vertically. Empty slots thus act as stretchable spacers. The slot array is the only layout
 * state, and setCols replaces it.
 */
package com.torvelia.webshield.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class WSButtonRowLayout implements LayoutManager
{

	/**
	 * One entry per column; null marks an empty slot, and a component sits in at most one slot.
	 */
	private Component m_Components[] = null;
	private int m_hgap = 2;

	public WSButtonRowLayout()
	{
		this(0);
	}

	public WSButtonRowLayout(int cols)
	{
		this(cols, 2);
	}

	public WSButtonRowLayout(int nCols, int hgap)
	{
		if(nCols < 0)
			throw new Error("Invalid number of columns: " + nCols);
		m_Components = new Component[nCols];
		m_hgap = hgap;
	}

	public void setCols(int nCols)
	{
		// If the count is unchanged, the current assignments are kept; any other count drops every
		// slot assignment.
		if(nCols == m_Components.length)
			return;
		if(nCols < 0)
			throw new Error("Invalid number of columns: " + nCols);
		m_Components = new Component[nCols];
	}

	public void addLayoutComponent(String strComp, Component comp)
	{
		int nIndex = 0;
		try
		{
			nIndex = Integer.parseInt(strComp);
		}
		catch(NumberFormatException numberformatexception)
		{
			throw new Error("Invalid component index: " + strComp);
		}
		if(nIndex < 0 || nIndex >= m_Components.length)
		{
			throw new Error("Invalid component index: " + nIndex);
		} else
		{
			// Clears any earlier slot held by this component, then overwrites the target slot, so
			// whatever was there loses its place.
			removeLayoutComponent(comp);
			m_Components[nIndex] = comp;
			return;
		}
	}

	public void removeLayoutComponent(Component comp)
	{
		for(int i = 0; i < m_Components.length; i++)
			if(m_Components[i] == comp)
				m_Components[i] = null;

	}

	/**
	 * With preferred false the minimum sizes are used. The result is a fresh object, so callers
	 * may change it.
	 */
	private LayoutParams ComputeLayout(boolean preferred)
	{
		LayoutParams params = new LayoutParams();
		if(m_Components.length == 0)
			return params;
		double width = 0.0D;
		double height = 0.0D;
		int nEmptyCells = 0;
		int nButtons = 0;
		for(int i = 0; i < m_Components.length; i++)
			if(m_Components[i] != null)
			{
				Dimension size = preferred ? m_Components[i].getPreferredSize() : m_Components[i].getMinimumSize();
				width = Math.max(width, size.getWidth());
				height = Math.max(height, size.getHeight());
				nButtons++;
			} else
			{
				nEmptyCells++;
			}

		params.m_BtnSize.setSize(width, height);
		params.m_nEmptyCells = nEmptyCells;
		params.m_nButtons = nButtons;
		return params;
	}

	public void layoutContainer(Container parent)
	{
		Insets insets = parent.getInsets();
		Dimension size = parent.size();
		int width = size.width - insets.left - insets.right;
		int height = size.height - insets.top - insets.bottom;
		LayoutParams params = ComputeLayout(true);
		int gap;
		// shrink the button width until all buttons fit
		for(gap = m_hgap; params.m_nButtons > 0 && params.m_BtnSize.width * params.m_nButtons > width; params.m_BtnSize.width--);
		width -= params.m_BtnSize.width * params.m_nButtons;
		width -= params.m_nButtons <= 1 ? 0 : (params.m_nButtons - 1) * gap;
		int emptyWidth = 0;
		// When buttons and gaps overflow, as with 150-150-2 = -2, gaps and spacer width collapse
		// to zero.
		if(width < 0)
		{
			gap = 0;
			width = 0;
		}
		// Example: width 300 with slots button, empty, button of width 100 and hgap 2 leaves
		// 300-200-2 = 98 for the one spacer.
		if(params.m_nEmptyCells != 0)
			emptyWidth = width / params.m_nEmptyCells;
		int xpos = insets.left;
		int ypos = insets.top;
		if(height <= params.m_BtnSize.height)
			params.m_BtnSize.height = height;
		else
			ypos += (height - params.m_BtnSize.height) / 2;
		for(int i = 0; i < m_Components.length; i++)
			if(m_Components[i] != null)
			{
				// Each button except one in slot 0 gets gap/2 before it and after it, so
				// neighbours end up one gap apart; with an odd gap, integer division loses one
				// pixel. In the example the buttons land at 0 and 200, ending exactly at 300.
				if(i != 0)
					xpos += gap / 2;
				m_Components[i].reshape(xpos, ypos, params.m_BtnSize.width, params.m_BtnSize.height);
				xpos += params.m_BtnSize.width + gap / 2;
			} else
			{
				xpos += emptyWidth;
			}

	}

	public Dimension minimumLayoutSize(Container parent)
	{
		Insets insets = parent.getInsets();
		LayoutParams params = ComputeLayout(false);
		// The minimum width leaves out the gaps, while the preferred width adds (n-1)*hgap.
		params.m_BtnSize.width = params.m_BtnSize.width * params.m_nButtons + insets.left + insets.right;
		params.m_BtnSize.height += insets.top + insets.bottom;
		return params.m_BtnSize;
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		Insets insets = parent.getInsets();
		LayoutParams params = ComputeLayout(true);
		params.m_BtnSize.width = params.m_BtnSize.width * params.m_nButtons + insets.left + insets.right;
		if(params.m_nButtons > 1)
			params.m_BtnSize.width += (params.m_nButtons - 1) * m_hgap;
		params.m_BtnSize.height += insets.top + insets.bottom;
		return params.m_BtnSize;
	}

	public void setHgap(int hgap)
	{
		if(m_hgap < 0)
			throw new Error("Invalid horizontal gap: " + hgap);
		else
			m_hgap = hgap;
	}


	private static class LayoutParams
	{
		public Dimension m_BtnSize;
		public int m_nEmptyCells;
		public int m_nButtons;

		LayoutParams()
		{
			m_BtnSize = new Dimension();
			m_nEmptyCells = 0;
			m_nButtons = 0;
		}
	}

        /**
         * Inside this class the plain name Error means this nested type and not java.lang.Error,
         * so every throw above raises it, unchecked.
         */
        public static class Error extends java.lang.Error
        {
                public Error(String message)
                {
                        super(message);
                }
        }

}
