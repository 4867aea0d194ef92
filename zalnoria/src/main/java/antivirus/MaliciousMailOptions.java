/*
 * Holds the settings for alternative handling of malicious mail: one action string, an on/off flag
 * for each detection category, and an optional specific virus name. loadMaliciousMailOptions
 * copies attributes of a DOM node into the fields through the setters. saveMaliciousMailOptions
 * writes the same fields back out as attributes with the same names, so the two methods must agree
 * on every attribute name. Flags travel as "0" or "1" strings. A load only overwrites fields whose
 * attribute is present, so values set earlier survive a load of a node that omits them.
 */
package antivirus;

import lanrafen.DOMUtil;

import org.w3c.dom.Node;

class MaliciousMailOptions {
	/**
	 * Every flag starts false, so a fresh instance loaded from a node that lacks an attribute
	 * keeps that category off until something sets it.
	 */
	boolean				m_backDoorEnabled				= false;
	boolean				m_dropperEnabled				= false;
	boolean				m_downloaderEnabled				= false;
	boolean				m_htmlEnabled					= false;
	boolean				m_iRelayChatEnabled				= false;
	boolean				m_javascriptEnabled				= false;
	boolean				m_massMailerProtectionEnabled	= false;
	boolean				m_passwordStealerEnabled		= false;
	boolean				m_proxyEnabled					= false;
	boolean				m_replyMailerProtectionEnabled	= false;
	boolean				m_trojanEnabled					= false;
	boolean				m_wormEnabled					= false;
	boolean				m_specifiedVirusEnabled			= false;
	/**
	 * Has no initializer, so like the action below it is null until a setter or a load supplies a
	 * value; save hands whatever is held to the node unchanged.
	 */
	String				m_specifiedVirusText;
	String				m_maliciousMailAction			= null;

	public String getMaliciousMailAction() {
		return m_maliciousMailAction;
	}

	/**
	 * Setters do no validation, so the load path and any other caller get the same unchecked
	 * assignment.
	 */
	public void setMaliciousMailAction(String newM_maliciousMailAction) {
		m_maliciousMailAction = newM_maliciousMailAction;
	}

	public boolean isMassMailerProtectionEnabled() {
		return m_massMailerProtectionEnabled;
	}

	public void setMassMailerProtectionEnabled(boolean newM_massMailerProtectionEnabled) {
		m_massMailerProtectionEnabled = newM_massMailerProtectionEnabled;
	}

	public boolean isReplyMailerProtectionEnabled() {
		return m_replyMailerProtectionEnabled;
	}

	public void setReplyMailerProtectionEnabled(boolean newM_replyMailerProtectionEnabled) {
		m_replyMailerProtectionEnabled = newM_replyMailerProtectionEnabled;
	}

	public boolean isBackDoorEnabled() {
		return m_backDoorEnabled;
	}

	public void setBackDoorEnabled(boolean newM_backDoorEnabled) {
		m_backDoorEnabled = newM_backDoorEnabled;
	}

	public boolean isDropperEnabled() {
		return m_dropperEnabled;
	}

	public void setDropperEnabled(boolean newM_dropperEnabled) {
		m_dropperEnabled = newM_dropperEnabled;
	}

	public boolean isDownloaderEnabled() {
		return m_downloaderEnabled;
	}

	public void setDownloaderEnabled(boolean newM_downloaderEnabled) {
		m_downloaderEnabled = newM_downloaderEnabled;
	}

	public boolean isHtmlEnabled() {
		return m_htmlEnabled;
	}

	public void setHtmlEnabled(boolean newM_htmlEnabled) {
		m_htmlEnabled = newM_htmlEnabled;
	}

	public boolean isIRelayChatEnabled() {
		return m_iRelayChatEnabled;
	}

	public void setIRelayChatEnabled(boolean newM_iRelayChatEnabled) {
		m_iRelayChatEnabled = newM_iRelayChatEnabled;
	}

	public boolean isJavascriptEnabled() {
		return m_javascriptEnabled;
	}

	public void setJavascriptEnabled(boolean newM_javascriptEnabled) {
		m_javascriptEnabled = newM_javascriptEnabled;
	}

	public boolean isPasswordStealerEnabled() {
		return m_passwordStealerEnabled;
	}

	public void setPasswordStealerEnabled(boolean newM_passwordStealerEnabled) {
		m_passwordStealerEnabled = newM_passwordStealerEnabled;
	}

	public boolean isProxyEnabled() {
		return m_proxyEnabled;
	}

	public void setProxyEnabled(boolean newM_proxyEnabled) {
		m_proxyEnabled = newM_proxyEnabled;
	}

	public boolean isTrojanEnabled() {
		return m_trojanEnabled;
	}

	public void setTrojanEnabled(boolean newM_trojanEnabled) {
		m_trojanEnabled = newM_trojanEnabled;
	}

	public boolean isWormEnabled() {
		return m_wormEnabled;
	}

	public void setWormEnabled(boolean newM_wormEnabled) {
		m_wormEnabled = newM_wormEnabled;
	}

	public boolean isSpecifiedVirusEnabled() {
		return m_specifiedVirusEnabled;
	}

	public void setSpecifiedVirusEnabled(boolean newM_specifiedVirusEnabled) {
		m_specifiedVirusEnabled = newM_specifiedVirusEnabled;
	}

	public String getSpecifiedVirusText() {
		return m_specifiedVirusText;
	}

	public void setSpecifiedVirusText(String newM_specifiedVirusText) {
		m_specifiedVirusText = newM_specifiedVirusText;
	}

	/**
	 * Reads each attribute with getNamedAttr and hands a non-null result to the matching setter. A
	 * null result skips that field and leaves its current value, so this works as an overlay on
	 * the existing state rather than a reset.
	 */
	void loadMaliciousMailOptions(Node maliciousMailNode) {
		//Malicious actions
		String action = DOMUtil.getNamedAttr(maliciousMailNode, "MaliciousActions");
		// The action text is stored as read, with no check against any list of allowed actions, so
		// any string in the attribute becomes the action.
		if (action != null) {
			setMaliciousMailAction(action);
		}
		//Mass mailer protection
		String value = DOMUtil.getNamedAttr(maliciousMailNode, "MassMailerProtection");
		if (value != null) {
			// Any value other than exactly "0" turns the flag on: "0" gives false, while "1", "2",
			// "true" and even an empty string give true. The same rule holds for every flag below.
			// Because save writes back only "1" or "0", a node holding "2" comes out of a load
			// followed by a save as "1".
			setMassMailerProtectionEnabled(!value.equals("0"));
		}
		//Reply mailer protection
		value = DOMUtil.getNamedAttr(maliciousMailNode, "ReplyMailerProtection");
		if (value != null) {
			setReplyMailerProtectionEnabled(!value.equals("0"));
		}
		//Backdoor protection
		value = DOMUtil.getNamedAttr(maliciousMailNode, "BackdoorProtection");
		if (value != null) {
			setBackDoorEnabled(!value.equals("0"));
		}
		//Downloader protection
		value = DOMUtil.getNamedAttr(maliciousMailNode, "DownloaderProtection");
		if (value != null) {
			setDownloaderEnabled(!value.equals("0"));
		}
		//Dropper protection
		value = DOMUtil.getNamedAttr(maliciousMailNode, "DropperProtection");
		if (value != null) {
			setDropperEnabled(!value.equals("0"));
		}
		//Html protection
		value = DOMUtil.getNamedAttr(maliciousMailNode, "HtmlProtection");
		if (value != null) {
			setHtmlEnabled(!value.equals("0"));
		}
		//Irc protection
		value = DOMUtil.getNamedAttr(maliciousMailNode, "IrcProtection");
		if (value != null) {
			setIRelayChatEnabled(!value.equals("0"));
		}
		//Jscript protection
		value = DOMUtil.getNamedAttr(maliciousMailNode, "JscriptProtection");
		if (value != null) {
			setJavascriptEnabled(!value.equals("0"));
		}
		//Password stealer protection
		value = DOMUtil.getNamedAttr(maliciousMailNode, "PasswordStealerProtection");
		if (value != null) {
			setPasswordStealerEnabled(!value.equals("0"));
		}
		//Proxy protection
		value = DOMUtil.getNamedAttr(maliciousMailNode, "ProxyProtection");
		if (value != null) {
			setProxyEnabled(!value.equals("0"));
		}
		//Trojan protection
		value = DOMUtil.getNamedAttr(maliciousMailNode, "TrojanProtection");
		if (value != null) {
			setTrojanEnabled(!value.equals("0"));
		}
		//Worm protection
		value = DOMUtil.getNamedAttr(maliciousMailNode, "WormProtection");
		if (value != null) {
			setWormEnabled(!value.equals("0"));
		}
		//Specific virus protection
		value = DOMUtil.getNamedAttr(maliciousMailNode, "SpecificVirusProtection");
		if (value != null) {
			setSpecifiedVirusEnabled(!value.equals("0"));
		}
		//Specific virus name
		value = DOMUtil.getNamedAttr(maliciousMailNode, "SpecificVirusName");
		// Unlike the flags, the name is kept verbatim. It is read whether or not
		// SpecificVirusProtection is on, so a name can be held while that flag is off.
		if (value != null) {
			setSpecifiedVirusText(value);
		}
	}

	/**
	 * Calls setAttrFromNode for all fifteen attributes in the same order and under the same names
	 * that the load reads, so whatever is written here is what a later load looks for. Flags are
	 * converted to "1" for true and "0" for false.
	 */
	void saveMaliciousMailOptions(Node maliciousMailNode) {
		//Malicious actions
		DOMUtil.setAttrFromNode(maliciousMailNode, "MaliciousActions", getMaliciousMailAction());
		DOMUtil.setAttrFromNode(maliciousMailNode, "MassMailerProtection", isMassMailerProtectionEnabled() ? "1" : "0");
		DOMUtil.setAttrFromNode(maliciousMailNode, "ReplyMailerProtection", isReplyMailerProtectionEnabled() ? "1" : "0");
		DOMUtil.setAttrFromNode(maliciousMailNode, "BackdoorProtection", isBackDoorEnabled() ? "1" : "0");
		DOMUtil.setAttrFromNode(maliciousMailNode, "DownloaderProtection", isDownloaderEnabled() ? "1" : "0");
		DOMUtil.setAttrFromNode(maliciousMailNode, "DropperProtection", isDropperEnabled() ? "1" : "0");
		DOMUtil.setAttrFromNode(maliciousMailNode, "HtmlProtection", isHtmlEnabled() ? "1" : "0");
		DOMUtil.setAttrFromNode(maliciousMailNode, "IrcProtection", isIRelayChatEnabled() ? "1" : "0");
		DOMUtil.setAttrFromNode(maliciousMailNode, "JscriptProtection", isJavascriptEnabled() ? "1" : "0");
		DOMUtil.setAttrFromNode(maliciousMailNode, "PasswordStealerProtection", isPasswordStealerEnabled() ? "1" : "0");
		DOMUtil.setAttrFromNode(maliciousMailNode, "ProxyProtection", isProxyEnabled() ? "1" : "0");
		DOMUtil.setAttrFromNode(maliciousMailNode, "TrojanProtection", isTrojanEnabled() ? "1" : "0");
		DOMUtil.setAttrFromNode(maliciousMailNode, "WormProtection", isWormEnabled() ? "1" : "0");
		DOMUtil.setAttrFromNode(maliciousMailNode, "SpecificVirusProtection", isSpecifiedVirusEnabled() ? "1" : "0");
		DOMUtil.setAttrFromNode(maliciousMailNode, "SpecificVirusName", getSpecifiedVirusText());
	}

}
