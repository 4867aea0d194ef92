package raldevik;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import lanrafen.EServicesCheckBox;

/**
 * This class is used to display the Content Rule set from the XML DOM node that has been provided or produced
 * to assist in the creation of the DOM node. We extend the JTree class to override the cell renderer and change
 * the rendering details to allow for checkboxes. We use the EServicesCheckBox to draw the checkbox and set little
 * attributes to make sure they sit nice next to the text in the tree node.
 * @see javax.swing.JTree
 * and 
 * @see lanrafen.EServicesCheckBox
 */
public class CheckboxTree extends JTree
{
	/**
	 * The last path touched by mouse or keyboard. It is kept when the tree selection is cleared,
	 * so the space key can restore it.
	 */
	TreePath m_selectedPath = null;
	/**
	 * Stays -1 until the first click or key press on a row.
	 */
	int m_selectedRow = -1;
	
	public CheckboxTree()
	{
		super();
		// The renderer returns each node's own checkbox, so a toggled state is drawn as it is
		// stored.
		setCellRenderer(new CellRenderer(this));
		setShowsRootHandles(true);
		// The root node, the PolicySet, is hidden. Only its children and their descendants show.
		setRootVisible(false);
		
		addMouseListener(new MouseAdapter()
		{
			// this is called each time the mouse is clicked on the tree in which to have a checkbox value change event
			public void mousePressed(MouseEvent e)
			{
				// A click outside any row gives a null path. The previous m_selectedPath is then
				// kept.
				TreePath path = getPathForLocation(e.getX(), e.getY());
				if (null != path)
					m_selectedPath = path;
				Rectangle bounds = getPathBounds(path);
				if (path != null)
				{
					CheckboxDomTreeNode node = (CheckboxDomTreeNode)path.getLastPathComponent();
					EServicesCheckBox checkbox = node.getCheckBox();
					if (checkbox.isEnabled())
						checkbox.setSelected(e.getX()-bounds.x, !checkbox.isSelected());
					m_selectedRow = getRowForPath(path);
					// Selecting the clicked row lets a later space press act on the same node.
					setSelectionRow(m_selectedRow);
					repaint();
				}
			}
		});

		addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_SPACE)
				{
					TreePath path = getSelectionPath();
					// With nothing selected, space falls back to the last remembered path and
					// selects it again.
					if (path == null)
					{
						path = m_selectedPath;
						setSelectionPath(path);
					}
					else
						m_selectedPath = path;
					if (path != null)
					{
						CheckboxDomTreeNode node = (CheckboxDomTreeNode)path.getLastPathComponent();
						EServicesCheckBox checkbox = node.getCheckBox();
						if (checkbox.isEnabled())
							checkbox.setSelected(!checkbox.isSelected());
						m_selectedRow = getRowForPath(path);
						setSelectionRow(m_selectedRow);
					}
					repaint();
				}
				else
				{
					// Key listeners run before the tree's own key bindings, so this records the
					// selection as it stood before the key took effect.
					if (getSelectionPath() != null)
					{
						m_selectedPath = getSelectionPath();
						m_selectedRow = getRowForPath(m_selectedPath);
						setSelectionRow(m_selectedRow);
					}
				}
			}
		});

		
	}

	/**
	 * Return the path of the last accessed tree node
	 * @return TreePath representing the tree path
	 * @see javax.swing.tree.TreePath
	 */	
	public TreePath getSelectedPath()
	{
		return m_selectedPath;
	}
	
	/**
	 * Return the selected row of the tree contained in m_selectedRow
	 * @return int value representing the row in the tree that was last acted upon
	 */
	public int getSelectedRow()
	{
		return m_selectedRow;
	}
	
	protected static class CellRenderer extends JLabel implements TreeCellRenderer
	{
		private final CheckboxTree tree;

		protected CellRenderer(CheckboxTree tree)
		{
			this.tree = tree;
		}

		/**
		 * This implementation returns the checkbox of type EServicesCheckBox held by the node,
		 * coloured according to the focus state of the row.
		 * @return the Component to be used in rendering the tree as a checkbox and label text
		 * @see java.awt.Component
		 */
		public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
		{
			
			if (value instanceof CheckboxDomTreeNode)
			{
				CheckboxDomTreeNode node = (CheckboxDomTreeNode)value;
				EServicesCheckBox checkbox = node.getCheckBox();
				// Highlight follows hasFocus rather than selected, so only the focused row is
				// coloured.
				checkbox.setBackground(hasFocus ? UIManager.getColor("Tree.selectionBackground") : Color.white);
				checkbox.setForeground(hasFocus ? UIManager.getColor("Tree.selectionForeground") : Color.black);
				checkbox.setFont(getFont());
				checkbox.setFocusPainted(false); // used to avoid drawing the broken line around the item last entered
				checkbox.setBorderPainted(false);
				setIcon(node.getIcon());
				return checkbox;
			}
			// Values that are not CheckboxDomTreeNode get a fresh blank checkbox each time.
			return new EServicesCheckBox();
		}
	}
	
}
