package raldevik;

import lanrafen.DOMUtil;

import org.w3c.dom.Node;

/**
 * Holds the top, global, and sub-policy domains
 */
class PolicyPath
{
    /**
     * The names identify the path. The node and the all-sub-policies flag take no part in
     * equality, so two paths with the same names but different nodes are the same table key.
     */
    String m_top;
    String m_global;
    String m_sub;
    Node m_Node;
    boolean m_allSubPolicies = false;

    /** Creates a path from the given domains and DOM node. */
    PolicyPath( String topPolicy, String globalPolicy, String subPolicy,
                Node node )
    {
        m_top = topPolicy;
        m_global = globalPolicy;
        m_sub = subPolicy;
        m_Node = node;
    }

    /** 
     * Sets whether assignment for the given policy path means
     *    assigning the rule group to all sub polices under
     *    the given global and top policies.
     */
    public void setAllSubPolicies( boolean isAllSubPolicies )
    {
        m_allSubPolicies = isAllSubPolicies;
    }

    /**
     * Returns whether assignment for the given policy path includes
     *    a rule group assignment in all sub policies under
     *    the given global and top policies.
     */
    public boolean isAllSubPolicies()
    {
        return m_allSubPolicies;
    }

    /** Returns the top domain. */
    public String getTop()
    {
        return m_top;
    }

    /** Returns the global domain. */
    public String getGlobal()
    {
        return m_global;
    }

    /** Returns the sub-policy domain or null if it is a global policy. */
    public String getSub()
    {
        return m_sub;
    }

    /** Returns the DOM node associated with the given path. */
    public Node getPolicyStatement()
    {
        // A "Policy" node is replaced by its PolicyStatement child. Any other node is used as it
        // is.
        Node node = m_Node;
        /// Locate the actual PolicyStatement node.
        if ( node.getNodeName().equals( "Policy" ) )
            node = DOMUtil.getNode( node, "PolicyStatement" );

        return node;
    }

    /** Returns the full policy name. */
    public String getPolicyName()
    {
        StringBuffer fullName = new StringBuffer();
        fullName.append( AssignRuleDialog.getResourceName( getTop() ) );
        fullName.append( " > " );
        fullName.append( AssignRuleDialog.getResourceName( getGlobal() ) );
        // The sub name is appended as it is, while top and global go through resource lookup.
        // Example: "T > G > s".
        if ( null != getSub() )
        {
            fullName.append( " > " );
            fullName.append( getSub() );
        }
        return fullName.toString();
    }

    public boolean equals( Object other )
    {
        boolean equal = false;
        // getTop and getGlobal of the other path must be non-null, or this throws
        // NullPointerException. A null sub equals only a null sub.
        if ( null != other && other instanceof PolicyPath )
        {
            PolicyPath otherPolicyPath = (PolicyPath)other;
            boolean subsAreEqual = ( null == otherPolicyPath.getSub()  && 
                    null == m_sub ) || ( null != otherPolicyPath.getSub() &&
                    otherPolicyPath.getSub().equals(m_sub) );
            equal = otherPolicyPath.getTop().equals(m_top) && 
                    otherPolicyPath.getGlobal().equals(m_global) &&
                    subsAreEqual;
        }
        return equal;
    }

    public int hashCode()
    {
        // Equal paths always produce equal strings, so this agrees with equals.
        return toString().hashCode();
    }

    public String toString()
    {
        // The trailing separator stays when sub is null, giving "T : G : ". That string sorts
        // before "T : G : s" in getSortedKeys.
        StringBuffer result = new StringBuffer();
        result.append( m_top );
        result.append( " : " );
        result.append( m_global );
        result.append( " : " );
        if ( m_sub != null )
            result.append( m_sub );
        return result.toString();
    }
}
