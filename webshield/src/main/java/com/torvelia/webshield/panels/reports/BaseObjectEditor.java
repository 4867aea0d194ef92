/*
 * Table cell editor that reuses a BaseObjectRenderer as its editing component and turns presses on
 * its cross, tick or text label into an integer status. Each press sets the status and, once
 * enough clicks have arrived, stops editing, which stores that status as the cell value.
 * getTableCellEditorComponent resets the status to none for each new cell.
 */
package com.torvelia.webshield.panels.reports;

import com.torvelia.webshield.components.WSAbstractCellEditor;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

class BaseObjectEditor extends WSAbstractCellEditor
{
	public static final int						STATUS_NONE = 0;
	public static final int						STATUS_DEL = 1;
	public static final int						STATUS_KEEP = 2;
	public static final int						STATUS_DETAILS = 3;
	private BaseObjectRenderer					m_renderer = new BaseObjectRenderer();
	protected int								m_status = STATUS_NONE;

	public BaseObjectEditor()
	{
		m_renderer.getKeep().addMouseListener(new MouseAdapter()
										{
											public void mousePressed(MouseEvent e) 
											{
												if (e.getClickCount() >= getClickCountToStart())
												{
													m_status = STATUS_KEEP;
													stopCellEditing();
												}
												else
													m_status = STATUS_NONE;
											}
										});

		m_renderer.getDel().addMouseListener(new MouseAdapter()
										{
											public void mousePressed(MouseEvent e) 
											{
												if (e.getClickCount() >= getClickCountToStart())
												{
													m_status = STATUS_DEL;
													stopCellEditing();
												}
												else
													m_status = STATUS_NONE;
											}
										});
		m_renderer.getLabel().addMouseListener(new MouseAdapter()
										{
											public void mousePressed(MouseEvent e) 
											{
												// The text label needs at least a double click even
												// when the editor's start count is one, so a single
												// click there never asks for details.
												if (e.getClickCount() >= Math.max(2, getClickCountToStart()))
												{
													m_status = STATUS_DETAILS;
													stopCellEditing();
												}
												else
													m_status = STATUS_NONE;
											}
										});
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		m_status = STATUS_NONE;
		m_renderer.setValue(value, table.isEnabled());
		return (m_renderer);
	}

	public boolean stopCellEditing()
	{
		// The status becomes the editor value here, so a label press must set it before stopping;
		// a stop that no label press triggered leaves the last status, which is none after
		// getTableCellEditorComponent.
		setCellEditorValue(new Integer(m_status));
		return super.stopCellEditing();
	}
}
