/*
 * Declares the callbacks through which a settings panel reaches the surrounding application: help,
 * identity management, rule creation, validation, save, backup and restore, toolbar control,
 * refresh, and lookups of tokens, scanner information, images and the server locale. Panels
 * receive an implementation through ISettings.setApplicationHelper, and getIdentityPanel leads on
 * to IIdentityPanel.
 */
package interfaces;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import org.w3c.dom.Node;

	public interface IApplicationHelper {

		public static final String CMD_FILE_FILTER_ASSIGN="FILE_FILTER_ASSIGN";
		public static final String CMD_CONTENT_RULE_ASSIGN="CONTENT_RULE_ASSIGN";
		
		/**
		 * Keys with a PM_ prefix, held as constants so that implementers and callers of this
		 * interface share the same strings.
		 */
		public static final String PM_POLICY="POLICY_NAME";
		public static final String PM_RULENAME="RULE_NAME";
		public static final String PM_ACTION="ACTION_NAME";
		public static final String PM_DEFAULT_RULE="DEFAULT_RULE";
		public static final String PM_FORMATS="FORMAT_NAMES";
		public static final String PM_FILENAMES="FILE_NAMES";
		public static final String PM_RULE_GROUP="RULE_GROUP";
		public static final String PM_APPLIED_FORMATS="APPLIED_FORMATS";
		
		public boolean doHelp(String helpID);
		public boolean doManageIdentities();
		public boolean doCreateRule(Node contextNode, Node anchorNode, Locale loc);
		public boolean doValidate(String str, boolean fSilent, Hashtable htMessageTokens);
		public void doMasterSettingsUpdate(String sType,Node parentNode,Node defaultSettings);
		public boolean save();
		public boolean Restore();
		public boolean backup();
		public IIdentityPanel getIdentityPanel();
		public void setToolbarActions(String sOption,Vector vButtons);
		public void clearToolbar();
		public void setTelnoFen(Vector vTelnoFen);
		public void refresh();
		public void xmlHasModified();
		public Hashtable getTokens(String sID);
		public Node getScannerInfo();
		/**
		 * Overload of getScannerInfo that narrows the lookup by a field name and a locale; both
		 * forms return a DOM Node.
		 */
		public Node getScannerInfo(String sField,Locale l);
		public Hashtable getProductImages();
		public Locale getServerLocale();
	}
