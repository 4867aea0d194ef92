/*
 * Table column contract: a column count and naming a column by its number.
 */
package com.torvelia.webshield.interfaces;

public interface WSTableColumnInterface
{
	public int getColumnCount();
	public void setColumnName(int columnNo, String name);
}
