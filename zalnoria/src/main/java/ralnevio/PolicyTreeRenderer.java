package ralnevio;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

import lanrafen.PolicyMutableTreeNode;

/**
 *	Renders policy tree nodes with their text and icon.
 */

public class PolicyTreeRenderer extends JLabel implements TreeCellRenderer
{
	/** Returns the component we created to display in the tree for
	 *  the node at row. */

	public Component getTreeCellRendererComponent( JTree tree, Object value,
		boolean selected, boolean expanded,
		boolean leaf, int row, boolean focused )
	{
		// One label is reused for every row, so each call must reset the text, colours, opacity
		// and icon.
		setText( value.toString() );

		if ( selected )
		{
			setOpaque( true );
			setForeground( Color.white );
			setBackground( Color.black );
		}
		else
		{
			// Turning opacity off keeps the black background left by a selected row from being
			// painted here.
			setOpaque( false );
			setForeground( Color.black );
		}

		// Use the node's own icon.

		setIcon( ((PolicyMutableTreeNode)value).getIcon() );

		// value must be a PolicyMutableTreeNode, or the cast above throws ClassCastException.
		return this;
	}
}
