/*
 * A JTable that shows each cell's text as its tooltip when the renderer supplies none. Values that
 * are null, empty or start with the image marker "___" get no tooltip. Tooltips for the same cell
 * are suppressed for 250 ms after one is shown. getToolTipText and getToolTipLocation apply the
 * same validity test, so a location is returned only where text would be. Renderers implementing
 * WSTooltipOffset also receive the mouse position relative to the tooltip's corner.
 */
package com.torvelia.webshield.components;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * An extension to the regular JTable that provides cell tooltips
 * and a default renderer that follows the table's enabled state.
 */
public class WSJTable extends JTable
{
	/**
	 * Cell and time of the last tooltip returned, used to throttle repeats on one cell.
	 */
	protected int 	m_iLastRow = -1;
	protected int	m_iLastCol = -1;
	protected Date	m_lastTime = null;

	protected boolean bEnableToolTips = true;
	
    public WSJTable()
    {
    	// Null models make JTable create its default data, column and selection models.
    	this( null, null, null);
    }
    
	public WSJTable( TableModel dm)
	{
		this( dm, null, null);
	}
	
	public WSJTable( TableModel dm, TableColumnModel cm)
	{
		this( dm, cm, null);
		this.setDefaultRenderer( Object.class, new WSJTableDisableableRenderer());
		
	}
	
	public WSJTable( TableModel dm, TableColumnModel cm, ListSelectionModel sm)
	{
		super( dm, cm, sm);
		// Object-valued cells use the disableable renderer, which also draws tick and cross
		// markers as icons.
		this.setDefaultRenderer( Object.class, new WSJTableDisableableRenderer());
		
	}

	public WSJTable( int numRows, int numColumns)
	{
		this( new DefaultTableModel( numRows, numColumns));
		this.setDefaultRenderer( Object.class, new WSJTableDisableableRenderer());
	}
	
	public WSJTable( Vector rowData, Vector columnNames)
	{
		super( rowData, columnNames);
		this.setDefaultRenderer( Object.class, new WSJTableDisableableRenderer());
	}

	public WSJTable( Object[][] rowData, Object[] columnNames)
	{
		super( rowData, columnNames);
		this.setDefaultRenderer(Object.class, new WSJTableDisableableRenderer());
	}
	
	public void resizeAndRepaint() {
		super.resizeAndRepaint();
	}

	public void enableToolTips( boolean bEnable)
	{
		bEnableToolTips = bEnable;
	}
	
	public String getToolTipText( MouseEvent e)
	{
		if (bEnableToolTips && isEnabled())
		{
			int 		iRow = rowAtPoint(e.getPoint());
			int 		iCol = columnAtPoint(e.getPoint());

			// The first request only records state and then falls through, so it still returns a
			// tooltip.
			if (m_lastTime == null)
			{
				m_iLastRow = iRow;
				m_iLastCol = iCol;
				m_lastTime = new Date();
			} else
			{
				Date dateNow = new Date();
				if ((m_iLastRow == iRow) && (m_iLastCol == iCol))
				{
					// Example: a tooltip shown at t=1000 ms on cell (2,3); a request at 1200 on
					// that cell returns null, one at 1300 returns text. The timestamp only moves
					// when text is returned.
					if (m_lastTime.getTime() + 250 > dateNow.getTime()) return null;
				}
			}
			String strTemp = super.getToolTipText(e);
			if ((strTemp == null) || (strTemp.length() == 0))
			{
				Object obj = getValueAt(iRow, iCol);
				// Marker strings are drawn as icons, so their raw text is never shown as a
				// tooltip.
				if ((obj == null) || (obj.toString().equals("")) || (obj.toString().startsWith("___"))) return null;
				strTemp = obj.toString();
			}
			m_lastTime = new Date();
			m_iLastRow = iRow;
			m_iLastCol = iCol;
			return strTemp;
		} 
		return null;
	}
	public Point getToolTipLocation(MouseEvent e) {
		if (bEnableToolTips && isEnabled())
		{
			int 		iRow = rowAtPoint(e.getPoint());
			int 		iCol = columnAtPoint(e.getPoint());
			
			// Check for validity
			boolean bValid = true;
			Object obj = getValueAt(iRow, iCol);
			if (obj == null) bValid = false;
			else {
				if ((obj.toString().equals("")) || (obj.toString().startsWith("___"))) bValid = false;
			}
			if (bValid) {
				Point		ret = getCellRect(iRow, iCol, true).getLocation();
				// Places the tooltip just above and left of the cell's top-left corner, over the
				// cell itself.
				ret.translate(-1, -2);
				// can keep going, if this was from an image renderer we need to pass the mouse coords along, so parse for interface
				TableCellRenderer objRender = getCellRenderer(iRow, iCol);
				if (objRender instanceof WSTooltipOffset){
					Point pt = e.getPoint();
					// pt becomes the mouse offset from the tooltip corner. Example: cell at
					// (100,40) gives ret (99,38); a mouse at (120,45) gives pt (21,7).
					pt.translate(-ret.x, -ret.y);
					((WSTooltipOffset)objRender).AddTooltipOffset(pt, ret);
				}
				return ret;
			} 
			return null;
		}
		return null;
	}

	
	/**
	 * Scrolls any enclosing viewport so the whole cell, spacing included, is visible.
	 */
	public void EnsureCellVisible(int row, int column) {
		this.scrollRectToVisible(getCellRect(row, column, true));
	}

}
