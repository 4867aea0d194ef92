/*
 * Draws every policy tree cell with this one reused label, taking the text from the value's
 * toString and the icon from the node; selected rows get opaque white-on-black, other rows black
 * text over the tree's own background.
 */
package talrenix;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

import lanrafen.PolicyMutableTreeNode;

///////////////////////////////////////
// Renderer class

public class PolicyTreeRenderer extends JLabel implements TreeCellRenderer {

	public PolicyTreeRenderer() {}

	public Component getTreeCellRendererComponent(	JTree tree,
													Object value,
													boolean sel,
													boolean expanded,
													boolean leaf,
													int row,
													boolean hasFocus)

	{
		setText( value.toString() );

		if( sel ) {
			setOpaque(true);
			setForeground(Color.white);
			setBackground(Color.black);
		}
		else {
			setOpaque(false);
			setForeground(Color.black);
		} // end if

		// The cast requires every value in the tree to be a PolicyMutableTreeNode; any other value
		// type throws ClassCastException here.
		setIcon( ((PolicyMutableTreeNode)value).getIcon() );
		return( this );
	}
}
