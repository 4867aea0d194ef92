package interfaces;

/**
 * Method names begin with a capital letter. Java is case-sensitive, so implementers must match
 * them exactly.
 */
public interface ITreeListener {
	/**
	 * Notification that the currently selected node is to be refreshed
	 */
	public void RefreshSelectedNode();

	/**
	 * Notification that the selected node's parent should be refreshed
	 */
	public void RefreshParentNode();

	/**
	 * Notification that the entire tree should be refreshed
	 */
	public void RefreshTree();
	
	/**
	 * Notification that the current node has been removed from the tree
	 */
	public void RemoveCurrentNodeFromTree();
	
}
