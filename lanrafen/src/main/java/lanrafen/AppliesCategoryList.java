package lanrafen;

import java.awt.Component;
import java.awt.Rectangle;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import resources.Resources;

/*
 * Applies tab list box. Represents the users or groups that policies can be
 * applied to, each shown with an icon telling whether none, some or all of
 * its entries are selected.
 */
public class AppliesCategoryList extends JList
{
	/**
	 * These values index both ICON_NAMES and m_Icons, so the three orders must match.
	 */
	private static final int	ICON_NONE = 0;
	private static final int	ICON_SOME = 1;
	private static final int	ICON_ALL  = 2;

	private static final String[] ICON_NAMES = new String[] {
		"NoItemsSelected.gif", "SomeItemsSelected.gif", "AllItemsSelected.gif"
	};

	/**
	 * Loaded by the first list constructed, then shared by all lists.
	 */
	private static ImageIcon[]	m_Icons = null;

	// Renders an entry as a label with its selection state icon
	private static class AppliesGroupRenderer extends JLabel implements ListCellRenderer
	{
		private static Border m_NoFocusBorder = new EmptyBorder(1, 1, 1, 1);

		public AppliesGroupRenderer()
		{
			super();
			setOpaque(true);
		}

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			// The empty border is 1 pixel wide so text does not shift when focus moves.
			setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : m_NoFocusBorder);

			setComponentOrientation(list.getComponentOrientation());
			setEnabled(list.isEnabled());
			setFont(list.getFont());

			// Foreground/Background colours for selected/unselected entries
			if(isSelected)
			{
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			}
			else
			{
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			setText(value.toString()); 

			// Set the icon to display dependent on how many are selected/deselected
			if(value instanceof AppliesGroup)
			{
				// Only AppliesGroup values set an icon. The renderer is reused, so any other value
				// shows whatever icon the previous cell left.
				AppliesGroup	group = (AppliesGroup)value;
				int				numSelected = group.getSelectedCount();

				// No entries selected shows the none icon, and a fully selected group shows the
				// all icon. Anything else shows the some icon.
				int	icon = ICON_SOME;
				if(0==numSelected)
					icon = ICON_NONE;
				else					
					if(group.isSelected())
						icon = ICON_ALL;

				setIcon(m_Icons[icon]);
			}	

			return this;
		}

		/**
		 * The label only stamps cell images and is never shown in a container, so layout and
		 * repaint requests can be ignored.
		 */
		public void validate() {}
		public void revalidate() {}
		public void repaint(Rectangle r) {}
		public void repaint(long tm, int x, int y, int width, int height) {}

		// Property change events are not fired by this renderer
		public void firePropertyChange(String propertyName, Object old_Value, Object new_Value) {}
		public void firePropertyChange(String propertyName, byte old_Value, byte new_Value) {}
		public void firePropertyChange(String propertyName, char old_Value, char new_Value) {}
		public void firePropertyChange(String propertyName, short old_Value, short new_Value) {}
		public void firePropertyChange(String propertyName, int old_Value, int new_Value) {}
		public void firePropertyChange(String propertyName, long old_Value, long new_Value) {}
		public void firePropertyChange(String propertyName, float old_Value, float new_Value) {}
		public void firePropertyChange(String propertyName, double old_Value, double new_Value) {}
		public void firePropertyChange(String propertyName, boolean old_Value, boolean new_Value) {}
	}


	public AppliesCategoryList()
	{
		// Load icons if we havent already
		if(null==m_Icons)
		{
			URL			iconURL;
			boolean		iconsLoaded = true;

			m_Icons = new ImageIcon[ICON_NAMES.length];
				
			for(int index=0; index<ICON_NAMES.length; index++)
			{
				iconURL = Resources.getJarResourceURL(ICON_NAMES[index]);

				if(null!=iconURL)
				{
					m_Icons[index] = new ImageIcon(iconURL);	
				}
				else
				{
					// Show blank icon instead
					m_Icons[index] = new ImageIcon("");
					// The array slot is filled anyway, so m_Icons[icon] is never null while
					// rendering.
					iconsLoaded = false;
				}
			}

			if(!iconsLoaded)
				System.out.println("Not all Applies category icons were loaded");
		}

		setCellRenderer(new AppliesGroupRenderer());
	}	
}
