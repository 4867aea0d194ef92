/*
 * A heading label with white text on an opaque heading-colour background, padded by a border of
 * the same colour that is 3 pixels at top and bottom and 5 at the sides.
 */
package com.torvelia.webshield.components;

import com.torvelia.webshield.ui.WSLookAndFeel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JLabel;

public class WSHeaderLabel extends JLabel
{
	public WSHeaderLabel()
	{
		setBorder(new WSInsetsBorder(WSLookAndFeel.colorHeading, new Insets(3, 5, 3, 5)));
		setBackground(WSLookAndFeel.colorHeading);
		setForeground(Color.white);
		setOpaque(true);
	}

	public WSHeaderLabel (String text)
	{
		this();
		setText(text);
	}

	public WSHeaderLabel (String text, Font font)
	{
		this();
		setText(text);
		setFont(font);
	}
}
