package com.torvelia.webshield.escm;

import interfaces.INAIIdentity;

/** A simple identity object. Used for the identity panel access to
    components.
    <p>It holds the display name, the ID and the type of an identity.</p>
 */
public class WSNAIIdentity implements INAIIdentity {

    /** Display name */
    private String  m_strName;
    /** The identity ID */
    private String  m_strID;
    /** The identity type */
    private String  m_strType;

	/** Constructor. */
    public WSNAIIdentity(String strName, String strID, String strType) {
        // Values are stored exactly as passed, with no checks. There are no setters, so an
        // identity does not change after construction. WSIdentityPanel always passes an empty
        // type.
        m_strName = strName;
		m_strID = strID;
		m_strType = strType;
	}

	/** Return the display name of the identity. */
    public String getDisplayName() {
		return m_strName;
	}

	/** Return the ID of the identity. */
    public String getID() {
		return m_strID;
	}		

	/** Return the Type of the identity. */
    public String getType() {
		return m_strType;
	}		
}
