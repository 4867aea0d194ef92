package lanrafen;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Node;

/*******************************************************************************************************
 *  Transferable tree node backed by a DOM node
 ********************************************************************************************************/
public abstract class PolicyMutableTreeNode
        extends DefaultMutableTreeNode
        implements Transferable {
    /**
     * The cache field has no initializer, so the class assigned here is not reset when its later
     * declaration is reached. The flavor's representation class is PolicyMutableTreeNode, and its
     * human-readable name is "TreeNode".
     */
    public final static DataFlavor INFO_FLAVOR = new DataFlavor(PolicyMutableTreeNode.policyMutableTreeNodeClass == null ? (PolicyMutableTreeNode.policyMutableTreeNodeClass = loadClass("lanrafen.PolicyMutableTreeNode")) : PolicyMutableTreeNode.policyMutableTreeNodeClass, "TreeNode");

    /**
     *  Type of flavors supported for copying and pasting nodes
     */
    static DataFlavor flavors[] = {
        INFO_FLAVOR
    };

    /** Constructor for the PolicyMutableTreeNode object */
    public PolicyMutableTreeNode() {
    }

    /**
     *  Name of underlying document node - corresponds to tree item name
     *
     * @return   The Name value
     */
    public abstract String toString();

    /**
     *  Icon of underlying document node
     *
     * @return returns the icon for the current node
     */
    public abstract Icon getIcon();

    /**
     *  Retrieve the reference to the document node
     *
     * @return   The DOMNode value
     */
    public abstract Node getDOMNode();

    /**
     *  Updates the changed Document object
     *  Updates icon and name values.
     */
    public abstract void updateNode();

    /**
     *  Checks whether the given DataFlavor is supported by this object.
     *
     * @param flavor DataFlavor
     * @return       true if the flavor is supported
     */
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        // Only INFO_FLAVOR is supported.
        return flavor.equals(INFO_FLAVOR);
    }

    /**
     *  Returns this object (as the transferData)
     *
     * @param flavor                        object to return this in terms of
     * @return                              The TransferData value
     * @exception UnsupportedFlavorException Occurs when the data type is not
     *      supported
     * @exception IOException               IO error
     */
    public Object getTransferData(DataFlavor flavor)
            throws UnsupportedFlavorException, IOException {
        if (flavor.equals(INFO_FLAVOR)) {
            // The node itself is handed over, not a copy, so the receiver gets the live tree node
            // and its DOM node.
            return this;
        }

        throw new UnsupportedFlavorException(flavor);

    }

    /**
     *  Returns the supported flavors.
     *
     * @return   The TransferDataFlavors value
     */
    public DataFlavor[] getTransferDataFlavors() {
        // Returns the shared static array, so changing it affects every node.
        return flavors;
    }

    /**
     *  Convert a string into a Class.
     *
     * @param s Class name as a string.
     * @return  Class reference.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an Error, which fails the static initialization of this
            // class.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class policyMutableTreeNodeClass;
}
