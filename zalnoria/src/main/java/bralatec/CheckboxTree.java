/*
 * A JTree whose rows are drawn as the checkboxes held by CheckboxDomTreeNode items, with a hidden
 * root and a mouse handler that toggles the checkbox under the pointer, so the checked state lives
 * in the nodes rather than in the tree's selection.
 */
package bralatec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import lanrafen.EServicesCheckBox;

public class CheckboxTree extends JTree
{
	public CheckboxTree()
	{
		
		setCellRenderer(new CellRenderer(this));
		setShowsRootHandles(true);
		setRootVisible(false);
		addMouseListener(new MouseAdapter()
			{
				public void mousePressed(MouseEvent event)
				{
					TreePath path = getPathForLocation(event.getX(), event.getY());
					Rectangle bounds = getPathBounds(path);
					
					// Clicks outside any row are ignored; bounds is used only after this check.
					if (path==null)
					{
						return;
					}
					
					// find the node that was clicked
					DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)(path.getLastPathComponent());
					// Every row is expected to be a CheckboxDomTreeNode.
					EServicesCheckBox box = ((CheckboxDomTreeNode)currentNode).getCheckBox();
					
					// Disabled boxes ignore clicks; otherwise the click's x offset within the row
					// bounds is passed with the inverted state.
					if (box.isEnabled())
					{
						// toggle the checkbox state that was clicked
						box.setSelected(event.getX() - bounds.x, !box.isSelected());
					}
					// Repaint so the renderer draws the changed checkbox.
					repaint();
				}
			});
	}
	
	protected static class CellRenderer extends JLabel implements TreeCellRenderer
	{
		private final CheckboxTree tree;
		
		protected CellRenderer(CheckboxTree tree)
		{
			this.tree=tree;
		}
		
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
		{
			if (value instanceof CheckboxDomTreeNode)
			{
				// Returns the node's own checkbox as the cell component, so the drawing shows its
				// current state; colours invert for selected rows.
				CheckboxDomTreeNode node = ((CheckboxDomTreeNode)value);
				EServicesCheckBox box = node.getCheckBox();
				box.setBackground(selected ? Color.black : Color.white);
				box.setForeground(selected ? Color.white : Color.black);
				box.setFont(getFont());
				box.setFocusPainted(false);
				box.setBorderPainted(false);
				setIcon(node.getIcon());
				return box;
			}
			
			return this;
		}
	}
}
