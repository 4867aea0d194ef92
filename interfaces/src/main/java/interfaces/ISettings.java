package interfaces;

import java.util.Locale;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import org.w3c.dom.Node;

	public interface ISettings {
	    /**
	     * Interface fields are implicitly final even without the keyword. The values 0 to 2 must
	     * stay distinct.
	     */
	    public static int DLGTYPE_SETTINGS=0;
	    public static int DLGTYPE_ACTIONS=1;
		public static int DLGTYPE_TIME=2;
	    
	    /**
	     * setEnabledState takes only a boolean, so the last three states can be reported by
	     * getEnabledState but never set through this interface.
	     */
	    public static int STATE_DISABLED=0;
	    public static int STATE_ENABLED=1;
	    public static int STATE_NOT_RELEVANT=2;
	    public static int STATE_DISABLED_SELECTED=3;
	    public static int STATE_DISABLED_NOT_SELECTED=4;
	    
	    /**
	     * STATUS_CANCEL shares the value 0 with DLGTYPE_SETTINGS and STATE_DISABLED, so a bare int
	     * does not show which constant set it came from.
	     */
	    public static int STATUS_CANCEL=0;
	    public static int STATUS_OK=1;
	    
		public static int TOOLBAR_BUTTON_SIZE=20;
		public static int MAX_ROWS=1000;
		
		/**
		 * Set the locale to which the settings pane shall apply - i.e. set up the GUI.
		 * @param loc Locale object.
		 */
		public void setLocale(Locale loc);
		
		public void setRootDocuments(Node policyDocuments,Node formDocuments);
		/**
		 * Sets the DOM Node to be edited. Note, this will not necessarily be
		 * available when getPanel is called, although quite often it can be.
		 * @param domNode
		 */
		public void setDOMNode(Node domNode,Node parentNode);

		public void setCodebase(String sCodebase);
		
		/**
		 * Returns the current settings document for this dialog
		 * @return
		 */
		public Node getDOMNode();
		
		/**
		 * Accepts an Application Helper object to allow the panel to contact and control
		 * the overall application.
		 * @param appHelper
		 */
		public void setApplicationHelper(IApplicationHelper appHelper);
		
		/**
		 * Allows an application configuration object to be set, so that the GUI for the
		 * panel can take different forms depending on the configuration.
		 * @param uiConfig
		 */
		public void setUIConfig(IUIConfig uiConfig);

		/**
		 * Allows an per-instance data object to be passed. For example, when passed between
		 * panels.
		 */
		public void setInstanceData(Object oInstanceData);

		/**
		 * Allows an per-instance data object to be returned. For example, when passed between
		 * panels.
		 */
		public Object getInstanceData();

		/**
		 * Returns the human-readable summary for the settings, for example "Email policy"
		 * @return
		 */
		public String getSummaryText();
		
		/**
		 * Returns the human-readable title for the settings object, for example "General" for the
		 * Email Rule Set("Email Policy") node.
		 * @return
		 */
		public String getDisplayName();
		
		/**
		 * Returns the object's name as a string, when used inside a scanner or policy
		 * @return
		 */
		public String getSettingsName();
		
		public ImageIcon getIcon();
		
		/**
		 * Creates and returns a JPanel which has the GUI necessary for the specific panel 
		 * (e.g. "Javascript")
		 * @return
		 */
		public JPanel getPanel();
		public void setParentPanel(JPanel parent);
		public void setLeftPane(JPanel leftPane);
		public void setTreeListener(ITreeListener treeListener);
		public int getEnabledState();
		public void setEnabledState(boolean fState);
		public boolean hasApply();
		public void doApply();
		
		/**
		 * Requests that the context hander performs the action on the settings pane.
		 * @param sMenuAction
		 */
		public void doMenuAction(String sMenuAction);
		public void doToolbarAction(String sToolbarAction);
		
		/**
		 * Both calls take the dialog type as an int, matching the DLGTYPE_ values.
		 */
		public boolean hasDialog(int iDialogType);
		public int doModal(int iDialogType);
		public boolean hasModified();
		public Node getClipboardNode();
		public void setClipboardNode(Node nClipboard);
		public boolean doDropInto(Node nDropTarget);
		public boolean canDropInto(Node nDropTarget);
		/**
		 * Name and action are fetched separately by the same index, so both must stay aligned in
		 * order and count with getMenuCount.
		 */
		public String getMenuItemName(int iIndex);
		public String getMenuItemAction(int iIndex);
		public int getMenuCount();
		public JToolBar getToolbar();
		/**
		 * Raw Vector, so callers cast each element themselves.
		 */
		public Vector getToolbarActions();
	}
