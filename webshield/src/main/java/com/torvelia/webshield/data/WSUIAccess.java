package com.torvelia.webshield.data;

/**
 * 	WebShield menu access privilege information.
 */

public class WSUIAccess
{
	/** allows user to access a UI element in modify mode. */
	private boolean m_bModify = false;
	
	/** allow user to do reporting on an entity. */
	private boolean m_bReport = false;
	
	/** allows user to access a UI element in READ-ONLY mode. */
	private boolean m_bViewOnly = false;
	
	/** user cannot access object at all. */
	private boolean m_bHidden = true;

	/**
	 * Construct object.
	 * 
	 * @param strAccess access flags: R = report, H = hidden, V = view only, M = modify
	 */
	public WSUIAccess(String strAccess) {
		// A null string keeps the defaults: hidden, with no report, view or modify right.
		if ( null == strAccess ) {
			return;
		}

		// Report is set before the hidden check, so "RH" is hidden yet can still report.
		if ( strAccess.indexOf('R') >= 0 ) {
			m_bReport = true;
		}
		
		// hidden takes precedence over view and modify flags
		if ( strAccess.indexOf('H') >= 0 ) {
			return;
		}
		
		// V wins over M, so "VM" is view-only; a string without V, M or H stays hidden.
		if ( strAccess.indexOf('V') >= 0 ) {
			m_bViewOnly = true;
			m_bModify = false;
			m_bHidden = false;
		}
		else if ( strAccess.indexOf('M') >= 0 ) {
			m_bModify = true;
			m_bViewOnly = false;
			m_bHidden = false;
		}
	}

	/**
	 * To determine if this Entity can be modified by the user.
	 * 
	 * @return true if user has permission to modify this entity
	 */
	public boolean canModify() {
		return m_bModify;
	}
	
    /**
     * Get reporting privileges.
     * 
     * @return true if user can report on this category
     */
    public boolean canReport() {
		return m_bReport;
	}
	
	/**
	 * To determine if this Entity can only be viewed by the user.
	 * 
	 * @return true if user has read-only access to this entity
	 */
	public boolean isViewOnly() {
		return m_bViewOnly;
	}

	/**
	 * Element (tree node) is not viewable by this user, and should not be seen
	 * in the UI.
	 * 
	 * @return true if the item is unviewable
	 */
	public boolean isHidden()
	{
		return m_bHidden;
	}
}
