/*
 * A tree node for the anti-spam settings section: fixed display text, an icon loaded from the jar,
 * and the given DOM node.
 */
package talrenix;

import javax.swing.ImageIcon;

import org.w3c.dom.Node;

import resources.Resources;

public class SpamMutableTreeNode extends MutableSettingsTreeNode 
{ 
    //Spam Settings
    public SpamMutableTreeNode(Node aNode) 
    {
        super("McAfee Anti-Spam Settings", 
              new ImageIcon(Resources.getJarResourceFile("antispam/SettingsAntiSpam.gif")), 
              aNode);
    }
}
