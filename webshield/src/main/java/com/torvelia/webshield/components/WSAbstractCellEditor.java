package com.torvelia.webshield.components;

import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.table.TableCellEditor;

/**
 * Base of the table cell editors that start on a mouse click. A subclass supplies the editor
 * component and sets the value that getCellEditorValue hands to the table when editing stops.
 */
public abstract class WSAbstractCellEditor extends AbstractCellEditor implements TableCellEditor
{
	/**
	 * The editor starts on a single click unless a subclass asks for more.
	 */
	protected int		m_iClickCountToStart = 1;
	protected Object	m_Value = null;

	public WSAbstractCellEditor()
	{
		super();
	}

	public int getClickCountToStart()
	{
		return m_iClickCountToStart;
	}

	public void setClickCountToStart(int iCount)
	{
		m_iClickCountToStart = iCount;
	}

	public Object getCellEditorValue()
	{
		return m_Value;
	}

	protected void setCellEditorValue(Object value)
	{
		m_Value = value;
	}

	/**
	 * Only a mouse click with at least getClickCountToStart() clicks starts editing.
	 */
	public boolean isCellEditable(EventObject e)
	{
		if (e instanceof MouseEvent)
		{
			return ((MouseEvent)e).getClickCount() >= getClickCountToStart();
		}
		return false;
	}
}
