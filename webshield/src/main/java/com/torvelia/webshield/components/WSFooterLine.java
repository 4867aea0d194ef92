/*
 * Draws a separator: a white field with a one-pixel gray line across its vertical middle, painted
 * first into an off-screen image that is kept and reused while the size stays the same.
 */
package com.torvelia.webshield.components;

import com.torvelia.webshield.ui.WSLookAndFeel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JComponent;

public class WSFooterLine extends JComponent
{

	Image		m_OffImage;
	Graphics	m_OffGraphics;
	Dimension	m_OffDimension;

	public void paintComponent (Graphics g)
	{
		super.paintComponent(g);

		Dimension	dimension = getSize();
		Color 		colorWhite = Color.white;
		Color 		colorGray = Color.gray;
		Color 		colorNAI = WSLookAndFeel.colorLogo;
		// On the first paint the graphics are null, so the size check is skipped and the buffer is
		// created.
		if (null == m_OffGraphics
			|| dimension.width != m_OffDimension.width
			|| dimension.height != m_OffDimension.height)
		{
			m_OffDimension = dimension;
			m_OffImage = createImage(dimension.width, dimension.height);
			m_OffGraphics = m_OffImage.getGraphics();
		}

		m_OffGraphics.setColor(Color.white);
		m_OffGraphics.fillRect(0, 0, dimension.width, dimension.height);

		// For example, a height of 9 puts the line on row 4.
		int y = dimension.height/2;

		m_OffGraphics.setColor(colorGray);
		m_OffGraphics.fillRect(0, y, dimension.width, 1);

		g.drawImage(m_OffImage, 0, 0, this);
	}
}
