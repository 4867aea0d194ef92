package com.torvelia.webshield.components;

import com.torvelia.webshield.common.utils.WSJarResources;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Table cell renderer, uses a small set of marker strings (placed 
 * at the beginning of the string) and leaves all other values to the existing renderers.
 * A way to allow icons in existing tables.
 */
class WSJTableImageRenderer extends JLabel implements TableCellRenderer {

	/**
	 * Each icon is loaded from the jar once per renderer instance.
	 */
	private ImageIcon	m_TickImage = null;
	private ImageIcon	m_CrossImage = null;

	public WSJTableImageRenderer() {
		m_TickImage = new ImageIcon(WSJarResources.getJarResourceBytes(WS_TICK_ICON));
		m_CrossImage = new ImageIcon(WSJarResources.getJarResourceBytes(WS_CROSS_ICON));
	}

	public Component getTableCellRendererComponent(JTable table,
								    Object value,
								    boolean isSelected,
								    boolean hasFocus,
								    int row,
								    int column) {
		String	strValue = (value != null) ? value.toString() : null;

		// If we don't have a value, or it's not a marker string then just quit
		if ((null != strValue) && strValue.startsWith("___")){
			WSJTableImageRenderer	ret = null;
			String					strText = null;
			if (strValue.startsWith(WS_TICK_MARKER)) {
				// Any text after the marker is shown next to the icon: "___TICK___Done" shows the
				// tick and "Done".
				if (strValue.length() > WS_TICK_MARKER.length()) {
					strText = strValue.substring(WS_TICK_MARKER.length());
				}
				setIcon(m_TickImage);
				ret = this;
			} 
			if (strValue.startsWith(WS_CROSS_MARKER)) {
				if (strValue.length() > WS_CROSS_MARKER.length()) {
					strText = strValue.substring(WS_CROSS_MARKER.length());
				}
				setIcon(m_CrossImage);
				ret = this;
			} 
			
			// Opaque so that the background gets painted
			if (null != ret) {
				// A JLabel is transparent by default, so without this the selection background
				// would not be painted.
				setOpaque(true);
				if ((null != strText) && (strText.trim().length() > 0)) {
					setText(strText);
					setHorizontalAlignment(LEFT);
				} else {
					setText(null);
					setHorizontalAlignment(CENTER);
				}
				if (isSelected) {
					setForeground(table.getSelectionForeground());
					setBackground(table.getSelectionBackground());
				} 
				else {
					setForeground(table.getForeground());
					setBackground(table.getBackground());
				}
			} 
			return ret;
		} 
		return null;
	}

	private static final String WS_TICK_ICON = "/com/torvelia/webshield/res/icons/tick.gif";
	private static final String WS_CROSS_ICON = "/com/torvelia/webshield/res/icons/cross.gif";

	/**
	 * Every marker must begin with this prefix, which the table also uses to suppress tooltips.
	 */
	public static final String WS_MARKER_START = "___";
	public static final String WS_TICK_MARKER = WS_MARKER_START + "TICK___";
	public static final String WS_CROSS_MARKER = WS_MARKER_START + "CROSS___";
}
