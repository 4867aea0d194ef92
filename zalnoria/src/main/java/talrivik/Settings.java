/*
 * Describes the HTML settings page to AbstractSettings through fixed keys and names. It names the
 * talrivik package, whose Res tables hold its DisplayName and Summary texts, loads an icon from
 * the jar, and supplies a dialog class that is found by name on first request and then cached.
 */
package talrivik;

import interfaces.IHelpInterface;

import javax.swing.ImageIcon;

import lanrafen.settings.AbstractSettings;

import resources.Resources;

public class Settings extends AbstractSettings implements IHelpInterface {

	static Class settingsDialogClass;
	
	public Settings() {
	setIcon(new ImageIcon(Resources.getJarResourceFile("talrivik/SettingsHTML.gif")));
	}
	
	public String getHelpId() {
		return "POLICYSTATEMENT/HTMLSETTINGS";
	}

	public String getSettingsString() {
	return "FormatSettings";
	}

	public String getDisplayNameResourceKey() {
	return "DisplayName";
	}

	public String getPackageName() {
	return "talrivik";
	}

	/**
	 * Loads talrivik.SettingsDialog by name once and keeps it in the static field for later calls.
	 */
	public Class getDialogClass() {
	return settingsDialogClass==null? (settingsDialogClass = classForName("talrivik.SettingsDialog")):settingsDialogClass;
	}

	public String getSummaryTextResourceKey() {
	return "Summary";
	}

	public String getSettingsName() {
	return "HTML Files";
	}

	public String getSettingsType() {
	return "HTMLFiles";
	}

	public int getEnabledState() {
	return STATE_NOT_RELEVANT;
	}

	public String getGlobalRefString() {
	return "RefGlobalFormatSettings";
	}
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
