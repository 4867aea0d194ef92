/*
 * SingleFiledLayout set to the arguments 0 and 2 with the library's default gap, so it needs no
 * parameters.
 */
package com.torvelia.webshield.layout;

import info.clearthought.layout.SingleFiledLayout;

public class WSColLayout extends SingleFiledLayout
{
	public WSColLayout()
	{
		super(0, 2, SingleFiledLayout.DEFAULT_GAP);
	}
}
