package velritec;

import interfaces.IHelpInterface;

import javax.swing.ImageIcon;

import lanrafen.AlertsXML;
import lanrafen.DOMUtil;
import lanrafen.PoliciesXML;
import lanrafen.settings.AbstractSettings;

import org.w3c.dom.Node;

import resources.Resources;

public class Settings extends AbstractSettings implements IHelpInterface {

	public Settings() {
		super();
		// The icon is read from the jar by this path, so the path must change if the gif moves.
		setIcon(new ImageIcon(Resources.getJarResourceFile("velritec/SettingsContentManagement.gif")));
	}

	public String getHelpId() {
		return "POLICYSTATEMENT/CONTENTSETTINGS"; 
	}
	public String getSummaryTextResourceKey() { return "ContentSettingsSummaryText"; }
	public String getDisplayNameResourceKey() { return "ContentSettingsDisplayName"; }

	public String getPackageName() { return "velritec"; }

	static Class settingsDialogClass;
	/**
	 * Resolved by name on the first call and cached in the static field; later calls reuse it.
	 */
	public Class getDialogClass(){
		return ( settingsDialogClass == null )
			? settingsDialogClass = classForName ( "velritec.SettingsDialog" )
			: settingsDialogClass;
	}
	
	/**
	 * Returns string that represents the settings collection/class
	 * @return String that represents the settings collection/class
	 */
	public String getSettingsString(){
		return "Settings";
	}
	
	/**
	 * Returns name of the settings
	 * @return Name of the settings
	 */
	public String getSettingsName(){
		return "Content Settings";
	}
	
	public String getSettingsType(){
		return "RH::RuleHandler";
	}

	public String getGlobalRefString(){
		return "RefGlobalFormatSettings";
	}

	/**
	 * Returns closing message text that the PMI should display as the Content Message for any given policy statement, or a null if this plugin doesn't want to affect the Content Message for this policy statement.
	 * @param iPolicyStatementNode Node representing the policy statement in question
	 * @param iAlertsXML Contains the text of the banned content alert, in case this policy doesn't have a pre-defined replacement message and we need to use the default.
	 * 
	 * @return Returns null if this plugin doesn't want to affect the closing message for this policy, or otherwise the text for the message which the  PMI should display.
	 */
	public static String getContentSettingsAlert(Node iPolicyStatementNode, AlertsXML iAlertsXML){
		// Stays null when no Content Settings node is found, which tells the caller to leave the
		// message unchanged.
		String AlertText = null;
		//First, try to get this settings node
		Node AlertNode = PoliciesXML.getSettingsNode ( iPolicyStatementNode, "Content Settings" );
		// A reference node holds no message itself; the real settings are under the global policy
		// statement whose ID is on this statement's parent.
		if ( null != AlertNode
			//See if we are the settings pointed by references.
			&& AlertNode.getNodeName().equals ( "RefGlobalSettings" ) )
		{//Then we need to find the Actual Node associated with this reference
			String PolicyID = DOMUtil.getAttr ( iPolicyStatementNode.getParentNode(), "ID" );
			Node GlobalContentNode = PoliciesXML.getGlobalPolicyStatementNode ( AlertNode.getOwnerDocument(), PolicyID );
			AlertNode = PoliciesXML.getSettingsNode ( GlobalContentNode, "Content Settings" );
		}

		if ( null != AlertNode )
		{
			AlertText =  DOMUtil.getNamedAttr(AlertNode, "Message");
			// A missing or empty Message falls back to the default replacement alert text.
			if(AlertText == null || AlertText.equals(""))
				AlertText = iAlertsXML.getAlertBody("CONTENT_RULE_REPLACEMENT");
		}

		//Should we ALWAYS return an alert string if we're enabled... or only if
		// banned content definitions exist?
		
		return AlertText;
	}

	/**
	 * Wraps the checked ClassNotFoundException in an unchecked error so getDialogClass need not
	 * declare it.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
