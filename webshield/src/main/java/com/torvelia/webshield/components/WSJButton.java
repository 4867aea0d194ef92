/*
 * A JButton with a one-pixel margin on every side, applied by each of its four constructors once
 * the superclass is built.
 */
package com.torvelia.webshield.components;

import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class WSJButton extends JButton {

	/**
	 * Each instance holds its own Insets object, which every constructor passes to setMargin.
	 */
	Insets	margin = new Insets( 1,1,1,1);
	
	public WSJButton() 
	{ 	
		super();
		setMargin(margin);
	}
	
	public WSJButton( String text) 
	{ 
		super( text); 
		setMargin(margin);
	}

	public WSJButton( String text, Icon icon) 
	{ 	
		super( text,icon);
		setMargin(margin);
	}
	
	public WSJButton( Action action)
	{
		super(action);
		setMargin(margin);
	}
	
}
