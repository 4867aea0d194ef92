/*
 * Supplies the base settings node with the fixed name "Format Blocking" and a jar-loaded icon, so
 * the base constructor finds that settings element.
 */
package talrenix;

import javax.swing.ImageIcon;

import org.w3c.dom.Node;

import resources.Resources;

public class FileFilteringMutableTreeNode extends MutableSettingsTreeNode
{
	public FileFilteringMutableTreeNode( Node parentNode ) { super("Format Blocking",new ImageIcon(Resources.getJarResourceFile("allaria/SettingsFileFilter.gif")), parentNode); }
}
