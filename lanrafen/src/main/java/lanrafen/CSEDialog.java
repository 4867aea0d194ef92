package lanrafen;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

/** Dialog subclass that removes its listeners when it is finalized. */
public class CSEDialog extends JDialog {
    /** Creates a non-model dialog. */
    public CSEDialog() {
    }
    /** Creates a model/nonmodal dialog. */
    public CSEDialog(Dialog owner) {
        super(owner);
    }
    /** Creates a model/nonmodal dialog. */
    public CSEDialog(Dialog owner, boolean modal) {
        super(owner, modal);
    }
    /** Creates a non-model dialog with title. */
    public CSEDialog(Dialog owner, String title) {
        super(owner, title);
    }
    /** Creates a dialog with title. */
    public CSEDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
    }
    /** Creates a non-model dialog. */
    public CSEDialog(Frame owner) {
        super(owner);
    }
    /** Creates a model/nonmodal dialog. */
    public CSEDialog(Frame owner, boolean modal) {
        super(owner, modal);
    }
    /** Creates a non-model dialog with title. */
    public CSEDialog(Frame owner, String title) {
        super(owner, title);
    }
    /** Creates a dialog with title. */
    public CSEDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }
    /** Free up listeners. */
    protected void finalize() throws java.lang.Throwable {
        // This runs only when the garbage collector finalizes the dialog, at no set time, so it
        // cannot replace an explicit dispose.
        MemoryUtils.removeAllListeners(this);
        super.finalize();
    }
}
