/*
 * Shows a folder tree in a dialog and reports which file or folder the user picked. An inner tree
 * model lists children through a hidden JFileChooser, which supplies the file system view, filter,
 * hiding and selection-mode settings as well as the names and icons the renderer shows. The model
 * caches listings per node, and the setters that change what is listed flush that cache. addNotify
 * installs the model and selects the current directory, and showDialog places the chooser in a
 * dialog and returns the value the button listener left in returnValue.
 */
package lanrafen;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class JDirectoryChooser extends JComponent {
    /**
     * Set by init to the component passed to showDialog.
     */
    Component m_Parent = null;
	/**
	 * Shared by all instances; each showDialog call replaces it with a bundle for that parent's
	 * locale.
	 */
	static ShortcutResourceBundle res = null;	

    private JTree tree;
    private JDialog dialog;
    /**
     * Never shown itself; it holds the settings and supplies the file system view, accept test,
     * display names and icons used by the model and renderer.
     */
    private JFileChooser fileChooser = new JFileChooser();
    private FileTreeModel model = new FileTreeModel();
    private JButton approve = new JButton();
    private JButton cancel = new JButton("Cancel");
    /**
     * Null means no folder is preselected when the tree is installed.
     */
    private File currentDirectory = null;
    /**
     * Set to cancel at the start of showDialog and changed to approve only by the approve button.
     */
    private int returnValue;

    /**
     * Same values as JFileChooser's APPROVE_OPTION and CANCEL_OPTION, which are what showDialog
     * actually returns.
     */
    public static int APPROVE_OPTION = 0;
    public static int CANCEL_OPTION  = 1;
    /**
     * Same values as the matching JFileChooser constants, so they can be passed to
     * setFileSelectionMode, which forwards them.
     */
    public static final int DIRECTORIES_ONLY         = 1;
    public static final int FILES_AND_DIRECTORIES    = 2;

    public JDirectoryChooser() {
	this(FileSystemView.getFileSystemView());
    }

    public JDirectoryChooser(File currentDirectory) {
	// The directory only takes effect when addNotify runs, so it must be set before the chooser is
	// shown.
	this();
	setCurrentDirectory(currentDirectory);
    }

    public JDirectoryChooser(String currentDirectory) {
	this();
	// A null path leaves no directory preselected instead of building a File from null.
	if (currentDirectory != null) {
		setCurrentDirectory(new File(currentDirectory));
	}
    }

    public JDirectoryChooser(File currentDirectory, FileSystemView fsv) {
	this(fsv);
	setCurrentDirectory(currentDirectory);
    }

    public JDirectoryChooser(String currentDirectory, FileSystemView fsv) {
	this(fsv);
	setCurrentDirectory(new File(currentDirectory));
    }

    public JDirectoryChooser(FileSystemView fsv) {
	// Runs first so the file system view is in place before anything lists files.
	setup(fsv);
	ButtonListener buttonListener = new ButtonListener();
	tree = new JTree();
	// The root is a placeholder File, so hiding it makes the file system roots appear as the
	// top-level nodes.
	tree.setRootVisible(false);
	tree.setShowsRootHandles(true);
	tree.setCellRenderer(new FileRenderer(this));
	tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	tree.addTreeSelectionListener(buttonListener);
	approve.addActionListener(buttonListener);
	cancel.addActionListener(buttonListener);
	// Stays disabled until the selection listener sees at least one selected node.
	approve.setEnabled(false);
	setLayout(new BorderLayout());
	add(new JScrollPane(tree));
	JPanel buttonPanel = new JPanel(new FlowLayout());
	buttonPanel.add(approve);
	buttonPanel.add(cancel);
	add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Requires a non-null parent, whose locale picks the resource bundle for the button texts and
     * the dialog title.
     */
    private void init(Component parent) {
        m_Parent = parent;
		res = ShortcutResourceBundle.getBundle(ResourceBundle.getBundle("lanrafen.Res", parent.getLocale()));
		setLocale(parent.getLocale());

	    approve.setText(res.getString("buttonOK_Text"));
    	cancel.setText(res.getString("buttonCancel_Text"));
		fileChooser.setDialogTitle(res.getString("SelectDirectory"));
    }

    /**
     * The model is installed only when the component joins a window, so filters and modes set
     * beforehand apply to the first listing.
     */
    public void addNotify() {
	tree.setModel(model);
	makeCurrentDirectoryVisible();
	super.addNotify();
    }

    /**
     * Walks up from currentDirectory to a file system root, then back down through the model to
     * build a path of the model's own File objects. Example: for /home/u on Unix the ancestors are
     * /home/u, /home and /, so the path becomes the placeholder root, /, /home, /home/u.
     */
    private void makeCurrentDirectoryVisible() {
	if (currentDirectory!=null) {
	    File file = currentDirectory;
	    FileSystemView fsv = fileChooser.getFileSystemView();
	    Vector<File> ancestory = new Vector<File>();
	    while (file != null) {
		ancestory.addElement(file);
		if (fsv.isRoot(file))
		    break;
		else
		    file = fsv.getParentDirectory(file);
	    }
	    // Null here means the upward walk ran out of parents before reaching a root, and nothing
	    // is selected.
	    if (file != null) {
		File[] folders = new File[ancestory.size()+1];
		folders[0] = (File)model.getRoot();
		for (int i=1; i<folders.length; ++i) {
		    // Reads the ancestors from the far end, so the path runs from the root downward.
		    File current = ancestory.elementAt(folders.length-i-1);
		    int index = model.getIndexOfChild(folders[i-1], current);
		    // The directory is not listed under its parent, for example because of the filter,
		    // hiding or mode, so the selection is left as it was.
		    if (index < 0)
			return;
		    // Uses the model's own instance rather than current, because the child cache is keyed
		    // by object identity and later lookups must hit it.
		    folders[i] = (File)model.getChild(folders[i-1], index);
		}
		TreePath path = new TreePath(folders);
		tree.setSelectionPath(path);
		tree.scrollPathToVisible(path);
	    }
	}
    }

    public void setCurrentDirectory(File currentDirectory) {
	this.currentDirectory = currentDirectory;
    }

    public void setFileFilter(FileFilter filter) {
	fileChooser.setFileFilter(filter);
	// Flushes the cached listings so the tree is rebuilt under the new filter.
	model.changed();
    }

    public FileFilter getFileFilter() {
	return fileChooser.getFileFilter();
    }

    public void setFileHidingEnabled(boolean hide) {
	fileChooser.setFileHidingEnabled(hide);
	model.changed();
    }

    public boolean isFileHidingEnabled() {
	return fileChooser.isFileHidingEnabled();
    }

    public void setFileSelectionMode(int fileSelectionMode) {
	fileChooser.setFileSelectionMode(fileSelectionMode);
	model.changed();
    }

    public int getFileSelectionMode() {
	return fileChooser.getFileSelectionMode();
    }

    public void setMultiSelectionEnabled(boolean multiSelectionEnabled) {
	fileChooser.setMultiSelectionEnabled(multiSelectionEnabled);
	// Multi-selection lets the tree hold several unrelated paths; otherwise it holds one.
	tree.getSelectionModel().setSelectionMode(multiSelectionEnabled ? TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION : TreeSelectionModel.SINGLE_TREE_SELECTION);
    }

    public boolean isMultiSelectionEnabled() {
	return fileChooser.isMultiSelectionEnabled();
    }

    public File getSelectedFile() {
	// Null when nothing is selected; with several selections, gives the last one.
	return (File)tree.getLastSelectedPathComponent();
    }

    public File[] getSelectedFiles() {
	TreePath[] paths = tree.getSelectionPaths();
	// Nothing selected gives an empty array, not null.
	if (paths == null)
	    return new File[0];
	File[] files = new File[paths.length];
	for (int i=0; i<paths.length; ++i)
	    files[i] = (File)paths[i].getLastPathComponent();
	return files;
    }

    protected void setup(FileSystemView fsv) {
	fileChooser.setFileSystemView(fsv);
    }

    public void updateUI() {
	super.updateUI();
	fileChooser.updateUI();
    }

    public int showDialog(Component parent) {
    
        // Uses the parent itself when it is a Frame, otherwise the nearest Frame containing it,
        // which can be null.
        Frame owner = (parent instanceof Frame ? 
                          (Frame)parent : 
                          (Frame)SwingUtilities.getAncestorOfClass(Frame.class, parent));
        init(parent);
	    String title = null;
	    String dialogTitle = fileChooser.getDialogTitle();
	    if (dialogTitle != null)
	    title = dialogTitle;
	    else {
	    fileChooser.getUI().getDialogTitle(fileChooser);
	    }
    
	    // Closing the dialog without pressing either button leaves this cancel value in place.
	    returnValue = JFileChooser.CANCEL_OPTION;
	    dialog = new CSEDialog(owner, title, true);
	    // The chooser itself becomes the dialog content, so addNotify runs here and installs the
	    // model.
	    dialog.getContentPane().add(this, BorderLayout.CENTER);
	    dialog.pack();
	    dialog.setLocationRelativeTo(parent);
	    // Overrides the packed size with a fixed 400 by 300.
	    dialog.setSize(400,300);
	    dialog.show();
	    // Returns whatever the button listener stored by the time show returns.
	    return returnValue;
    }

    public void setDialogTitle(String newDialogTitle) {
	fileChooser.setDialogTitle(newDialogTitle);
    }

    public String getDialogTitle() {
	return fileChooser.getDialogTitle();
    }

    public void setFileView(FileView fileView) {
	fileChooser.setFileView(fileView);
    }

    public FileView getFileView() {
	return fileChooser.getFileView();
    }

    private class ButtonListener implements ActionListener, TreeSelectionListener {
	/**
	 * Both buttons close the dialog; only the approve button changes the result away from cancel.
	 */
	public void actionPerformed(ActionEvent e) {
	    if (e.getSource() == approve)
		returnValue = JFileChooser.APPROVE_OPTION;
	    dialog.hide();
	    // Dropped so the next showDialog builds a new dialog.
	    dialog = null;
	}
	public void valueChanged(TreeSelectionEvent e) {
	    // Keeps approve enabled exactly while some node is selected.
	    approve.setEnabled(tree.getSelectionCount() > 0);
	}
    }

    private static class FileRenderer extends DefaultTreeCellRenderer {

	private final JDirectoryChooser chooser;

	private FileRenderer(JDirectoryChooser chooser) {
	    this.chooser = chooser;
	}

	/**
	 * Replaces the default text and icon with the name and icon the hidden JFileChooser gives for
	 * the file, keeping the default icon when it has none. Nodes whose path string is "root", such
	 * as the placeholder root, keep the default rendering.
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
	    
	    File file = null;
	    
	    Component retval = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        try {
            if (retval instanceof JLabel && value instanceof File) {
                file = (File)value;
                if(!file.toString().equals("root")){
	                JLabel renderer = (JLabel)retval;
	                renderer.setText(chooser.fileChooser.getName(file));
	                if(chooser.fileChooser.getIcon(file)!=null){
	                    renderer.setIcon(chooser.fileChooser.getIcon(file));
	                }
                }
            }
        } 
        catch (Exception exc) {
            // Logs the failing file; the default rendering from the superclass is still returned.
            System.out.println("File="+file.toString());
            exc.printStackTrace();
        }
	    return retval;
	}
	
    }
    
    /**
     * Lazy tree over File objects whose children are listed on demand and remembered in a small
     * ring cache; getChild, getChildCount and getIndexOfChild all go through children().
     */
    private class FileTreeModel implements TreeModel {
        
        private EventListenerList listenerList = new EventListenerList();
        
        /**
         * The cache holds the listings of the ten most recently listed nodes, and the oldest slot
         * is reused next.
         */
        private final int CACHE_SIZE = 10;
        private File[] cachedNode = new File[CACHE_SIZE];
        private File[][] cachedChildren = new File[CACHE_SIZE][];
        private int nextCache = 0;
        
	/**
	 * Looks the parent up by identity in the cache; on a miss it lists the node under a wait
	 * cursor, filters the result, stores it in slot nextCache and returns the array.
	 */
	private File[] children(Object parent) {
	    // check the cache
	    for(int i=0; i<CACHE_SIZE; ++i)
	        if(parent == cachedNode[i]){
		    // The comparison is by identity, so an equal but distinct File object misses and is
		    // listed again.
		    return cachedChildren[i];
		}
	    
	    Window w = null;
	    Cursor c = null;
	    // The wait cursor is shown only when the tree is visible inside a window; the old cursor
	    // is restored in the finally block even if listing fails.
	    if(tree != null && tree.isVisible()) {
		w = (Window)SwingUtilities.getAncestorOfClass(Window.class, tree);
		if(w != null) {
		    c = w.getCursor();
		    w.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	    }
	    
	    try {
		FileSystemView fsv = fileChooser.getFileSystemView();
		File file = (File)parent;
		boolean isRoot = (file == root);
		// The placeholder root lists the file system roots; any other node lists its contents,
		// skipping hidden files when hiding is on.
		File[] children = isRoot ? fsv.getRoots() : fsv.getFiles(file, fileChooser.isFileHidingEnabled());
		// filter files
		if(!isRoot) {
		    int selectionMode = fileChooser.getFileSelectionMode();
		    boolean dirsOnly = selectionMode == JFileChooser.DIRECTORIES_ONLY;
		    if(fileChooser.getFileFilter() != null || dirsOnly) {
			Vector<File> filtered = new Vector<File>();
			for(int i=0; i<children.length; ++i) {
		    	    File f = children[i];
		    	    // In directories-only mode plain files are dropped, and every kept entry must
		    	    // also pass the JFileChooser accept test, which applies the file filter.
		    	    if((!dirsOnly || f.isDirectory()) && fileChooser.accept(f))
			        filtered.addElement(children[i]);
			}
			// Copies only when something was removed; otherwise the original array is kept.
			if(filtered.size() != children.length) {
			    children = new File[filtered.size()];
		    	    filtered.copyInto(children);
			}
		    }
		}
		
		// add to cache
		cachedNode[nextCache] = file;
		cachedChildren[nextCache] = children;
		// Ring index: after slot 9 it wraps to 0, since (9 + 1) % 10 = 0.
		nextCache = (nextCache + 1) % CACHE_SIZE;
		
		return children;
	    }
	    finally {
		if( w != null )
		    w.setCursor(c);
	    }
	}
	
	public Object getChild(Object parent, int index) {
	    return children(parent)[index];
	}
	
	public int getChildCount(Object parent) {
	    return children(parent).length;
	}
	
	/**
	 * Matches by equals, so a freshly built File for the same path is found.
	 */
	public int getIndexOfChild(Object parent, Object child) {
	    File[] children = children(parent);
	    for(int i=0; i<children.length; ++i)
	        if(children[i].equals(child))
		    return i;
	    return -1;
	}
	
	public Object getRoot() {
	    return root;
	}
	
	public boolean isLeaf(Object node) {
	    // Non-directories are leaves and get no expand handle; the placeholder root is never a
	    // leaf.
	    return node == root ? false : !((File)node).isDirectory();
	}
	
	/**
	 * Replacing the arrays empties every slot at once; nextCache keeps its position, which does no
	 * harm since all slots are empty.
	 */
	void changed() {
	    // flush the cache
	    cachedNode = new File[CACHE_SIZE];
	    cachedChildren = new File[CACHE_SIZE][];
	    // Tells the tree to reload everything below the root.
	    fireTreeStructureChanged(new TreeModelEvent(this, new TreePath(root)));
	}
	
	public void valueForPathChanged(TreePath path, Object newValue) {}
	
	public void addTreeModelListener(TreeModelListener tml) {
	    listenerList.add(TreeModelListener.class, tml);
	}

	public void removeTreeModelListener(TreeModelListener tml) {
	    listenerList.remove(TreeModelListener.class, tml);
	}

	/**
	 * EventListenerList stores class and listener in pairs, so the loop steps by two from the end
	 * and notifies the most recently added listener first.
	 */
	protected void fireTreeStructureChanged(TreeModelEvent e) {
	    Object[] listeners = listenerList.getListenerList();
	    for(int i = listeners.length - 2; i >= 0; i -= 2)
		if(listeners[i] == TreeModelListener.class)
		    ((TreeModelListener)listeners[i+1]).treeStructureChanged(e);
	}
	
    }

    /**
     * Placeholder root node; the model recognises it by identity, not by its path.
     */
    private static File root = new File("root");

}
