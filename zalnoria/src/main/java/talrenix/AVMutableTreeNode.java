/*
 * Supplies the base settings node with a fixed anti-virus settings name and a jar-loaded icon, so
 * the base constructor finds that settings element.
 */
package talrenix;

import javax.swing.ImageIcon;

import org.w3c.dom.Node;

import resources.Resources;

public class AVMutableTreeNode extends MutableSettingsTreeNode
{
	public AVMutableTreeNode( Node parentNode ) { super("McAfee Anti-Virus Settings",new ImageIcon(Resources.getJarResourceFile("antivirus/SettingsAntiVirus.gif")), parentNode); }
}
