/*
 * A JCheckBox with no icon and the look-and-feel cell colour as its background; the no-argument
 * form is unlabelled and unselected.
 */
package com.torvelia.webshield.components;

import com.torvelia.webshield.ui.WSLookAndFeel;

import javax.swing.JCheckBox;

public class WSJCheckBox extends JCheckBox
{
	public WSJCheckBox( String text, boolean isSelected)
	{
		super( text, null, isSelected);
		setBackground( WSLookAndFeel.colorCell);
	}
	
	public WSJCheckBox()
	{
		this( null, false);
	}
}
