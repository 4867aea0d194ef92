/*
 * Renders a table cell that holds an Integer status code as a centred icon with a tooltip, using
 * five icons loaded once from the jar and five tooltip strings. The icons and tooltips are static
 * and shared, so a constructor given resources overwrites the tooltips for every renderer. Codes
 * outside 0 to 4 and non-Integer values show the first icon.
 */
package com.torvelia.webshield.components;

import com.torvelia.webshield.common.utils.WSJarResources;
import com.torvelia.webshield.common.utils.WSStringResources;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class WSImageRenderer extends DefaultTableCellRenderer
{

	static final int MAX_IMAGES = 5;
	private static ImageIcon[]		Images = new ImageIcon[MAX_IMAGES];
	private static String[]			TipText = new String[MAX_IMAGES];
	/**
	 * These constants are the values to store in cells, and each one is the index of its icon and
	 * tooltip.
	 */
	public static final Integer BROKEN = new Integer(0);
	public static final Integer TICK = new Integer(1);
	public static final Integer CROSS = new Integer(2);
	public static final Integer GRAYTICK = new Integer(3);
	public static final Integer GRAYCROSS = new Integer(4);

	static
	{
		// Load the icons from the jar
		try
		{
			// If one load throws, that icon and all the ones after it stay null.
			Images[0] = new ImageIcon(WSJarResources.getJarResourceBytes("/com/torvelia/webshield/res/icons/broken.gif"));
			Images[1] = new ImageIcon(WSJarResources.getJarResourceBytes("/com/torvelia/webshield/res/icons/tick.gif"));
			Images[2] = new ImageIcon(WSJarResources.getJarResourceBytes("/com/torvelia/webshield/res/icons/cross.gif"));
			Images[3] = new ImageIcon(WSJarResources.getJarResourceBytes("/com/torvelia/webshield/res/icons/graytick.gif"));
			Images[4] = new ImageIcon(WSJarResources.getJarResourceBytes("/com/torvelia/webshield/res/icons/graycross.gif"));
		}
		catch (Exception exIo)
		{
			System.out.println("WSImageRenderer: Exception loading images from the jar");
		}
	}

	public WSImageRenderer(WSStringResources res)
	{
		setHorizontalAlignment(SwingConstants.CENTER);
		if (null != res)
		{
			TipText[0] = res.loadString("ICO_BROKEN");
			TipText[1] = res.loadString("ICO_TICK");
			TipText[2] = res.loadString("ICO_CROSS");
			TipText[3] = res.loadString("ICO_GRAYTICK");
			TipText[4] = res.loadString("ICO_GRAYCROSS");
		}
	}

	protected void setValue(Object value)
	{
		if  (value instanceof Integer)
		{
			int nValue = ((Integer)value).intValue();
			if (nValue >= 0 && nValue < Images.length)
			{
				setIcon(Images[nValue]);
				setToolTipText(TipText[nValue]);
				return;
			}
		}
		setIcon(Images[0]);
		setToolTipText(TipText[0]);
	}

	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column)
	{
		// A disabled table disables the label, so the icon follows the table's enabled state.
		setEnabled(table.isEnabled());

		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
