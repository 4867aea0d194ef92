/*
 * SingleFiledLayout set to the arguments 1 and 0 with the default gap.
 */
package com.torvelia.webshield.layout;

import info.clearthought.layout.SingleFiledLayout;

public class WSRowLayout extends SingleFiledLayout
{
	public WSRowLayout()
	{
		super(1, 0, SingleFiledLayout.DEFAULT_GAP);
	}
}
