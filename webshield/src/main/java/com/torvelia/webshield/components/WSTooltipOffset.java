package com.torvelia.webshield.components;

import java.awt.Point;

/**
 * A table cell renderer that moves the tooltip of its cell. WSJTable.getToolTipLocation passes
 * the mouse position relative to the tooltip origin and the origin itself, which the renderer
 * may translate.
 */
public interface WSTooltipOffset
{
	public void AddTooltipOffset(Point mouseRelativeToTip, Point tipOffset);
}
