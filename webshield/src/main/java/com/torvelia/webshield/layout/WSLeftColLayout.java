/*
 * Same as WSColLayout except that the second argument is 0.
 */
package com.torvelia.webshield.layout;

import info.clearthought.layout.SingleFiledLayout;

public class WSLeftColLayout extends SingleFiledLayout
{
	public WSLeftColLayout()
	{
		super(0, 0, SingleFiledLayout.DEFAULT_GAP);
	}
}
