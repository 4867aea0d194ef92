package zalnoria;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

//overview: feed this dialog parent nai_rule an it will build a tree note to go with

public class ConditionalContextListAddDialog extends ConditionalContextListEditDialog {

  /**
   * Node the new rule is appended to when OK is pressed.
   */
  private Node parentNode;

  public ConditionalContextListAddDialog(JDialog dialog, String s, boolean flag) {
    super(dialog, s, flag);
  }

  public ConditionalContextListAddDialog(JDialog dialog, String s) {
    super(dialog, s);
  }

  public ConditionalContextListAddDialog(JDialog dialog) {
    super(dialog);
  }

  public ConditionalContextListAddDialog() {
  }

  //returns: the node the rule is attached to
  public Node getParentNode() {
    return parentNode;
  }

  //arguments: a DOM node
  //use: sets a rule initialized with main phrase
  public void setParentNode(Node parentNode) {
    // The draft built here is only a source root; nothing is appended to the parent until OK.
    this.parentNode = parentNode;

    try {
      // load it up with the default main phrase and get plugged into
      // the root

      DOMContextConstructor contextConstructor = new DOMContextConstructor();
      contextConstructor.setParentDOMNode(parentNode);

      // set it up with be an All context with the source text as the sublist
      // set it up properly to match only words in original context
      contextConstructor.setContext(Context.All);
      contextConstructor.setPhraseWordEnd(true);
      contextConstructor.setPhraseWordStart(true);
      setSourceDOMRoot((Element) contextConstructor.constructDOMContext());
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  void okButton_actionPerformed(ActionEvent actionEvent) {
    Node outputNode = null;
    boolean added = false;
    // If verification fails, nothing is built and the dialog stays open.
    if (verifyOK()) {
      try {
        DOMContextConstructor contextConstructor = new DOMContextConstructor();

        contextConstructor.setParentDOMNode(getParentNode());
        // When context is being lost, the source list items are not carried over.
        if (!isLosingContext())
          contextConstructor.setContextNodes(getSourceContext().getListItems());
        // Runs after the context nodes are set, so it sees them on the constructor.
        primeDOMConstructor(contextConstructor);

        outputNode = contextConstructor.constructDOMContext();

        // The new rule is attached to the parent here, not in setParentNode.
        contextConstructor.getParentDOMNode().appendChild(outputNode);

        setOutputDOMRoot((Element) outputNode);
        added = true;

      } catch (Exception e) {
        e.printStackTrace();
        JOptionPane.showMessageDialog(this, "The rule could not be added: " + e,
            getTitle(), JOptionPane.ERROR_MESSAGE);
      } finally {

        // The dialog is closed only when the rule was built and appended.
        if (added)
          dispose();
      }
    }
  }
}
