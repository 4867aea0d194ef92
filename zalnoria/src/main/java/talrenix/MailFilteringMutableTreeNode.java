/*
 * Supplies the base settings node with the fixed name "Mail Size Limiting" and a jar-loaded icon,
 * so the base constructor finds that settings element.
 */
package talrenix;

import javax.swing.ImageIcon;

import org.w3c.dom.Node;

import resources.Resources;

public class MailFilteringMutableTreeNode extends MutableSettingsTreeNode
{
	public MailFilteringMutableTreeNode( Node parentNode ) { super("Mail Size Limiting",new ImageIcon(Resources.getJarResourceFile("valreto/SettingsFilters.gif")), parentNode); }
}
