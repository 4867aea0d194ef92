package zalnoria;

import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.JDialog;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Dialog for adding a match or pattern condition
 */
public class BannedWordAddDialog extends BannedWordEditDialog {

    /**
     * Set once via setParentDOMNode; the new condition element is created in this node's document
     * and namespace.
     */
    private Node parentDOMNode;
    private boolean createdNode = false;

    public BannedWordAddDialog( Locale lang, JDialog frame, String title, boolean modal ) {
        super(lang,frame, title, modal);

    }

    void jbInit() throws Exception {

    }

    /** Sets the node that the created condition will become a child of */
    public void setParentDOMNode( Node node ) {
        this.parentDOMNode = node;
        // Call with a non-null node. The overridden getSourceDOMNode then builds the new element,
        // and passing it back through setSourceDOMNode loads the dialog fields from it.
        super.setSourceDOMNode(getSourceDOMNode());       // refresh
    }

    public Node getParentDOMNode() {
        return parentDOMNode;
    }

    public Element getSourceDOMNode() {
        // if null (as it always should be). This is the reason for overriding this.
        Element domNode = super.getSourceDOMNode();
        if ( domNode == null && parentDOMNode != null ) {
            NodeName nodeName = patternMatch.isSelected() ? NodeName.PATTERN : NodeName.MATCH;
            // The element is not attached to the parent yet; okButton_actionPerformed appends it.
            domNode = parentDOMNode.getOwnerDocument().createElementNS(parentDOMNode.getNamespaceURI(), nodeName.getName() );
            assignSourceDOMNode( domNode );
            startWord.setSelected( true );       // set yes by default for new node
            endWord.setSelected( true );
            createdNode = true;
        }
        return domNode;
    }

    /** Add the created node as the child of the parent node */
    void okButton_actionPerformed(ActionEvent e) {
        // validate match text is not empty
        if ( matchText.getText().trim().length() > 0 ) {
            // Append before the base handler, which calls getParentNode() on the source node when
            // the pattern/match kind changes. If validation then fails, the node stays attached
            // until cancelDialog detaches it.
            getParentDOMNode().appendChild( getSourceDOMNode() );
            super.okButton_actionPerformed( e );
        } else {
            cancelDialog();
        }
    }

    /** Cancels the dialog and removes the added node from the parent node */
    protected void cancelDialog() {
        // remove the node that was created
        if ( createdNode ) {
            // removeChild throws when the node was never appended; that is ignored so the dialog
            // still closes.
            try {
                Element domNode = getSourceDOMNode();
                getParentDOMNode().removeChild( domNode );
            } catch ( Exception e ) {

            }
        }
        super.cancelDialog();
    }
}
