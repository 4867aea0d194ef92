package raldevik;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import lanrafen.ActionItem;
import lanrafen.ActionsXML;
import lanrafen.DOMUtil;
import lanrafen.PoliciesXML;
import lanrafen.RuleValidator;
import lanrafen.naitableview.TableSorter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A Hashtable of ActionItems keyed by PolicyPath objects
 */
public class PolicyAssignment 
{
    /**
     * Keys are PolicyPath objects, so lookups rely on PolicyPath.equals and hashCode, which use
     * only the top, global and sub names. Hashtable rejects null keys and null values, so every
     * stored action is non-null.
     */
    Hashtable m_PolicyActionsTable = new Hashtable();
    Settings m_Settings;
    /**
     * Once the user picks "Yes to all", this stays true for the life of this object, and later
     * duplicates are replaced without asking.
     */
    boolean  m_applyToAll = false;

    /** Creates an assignment for the given settings. */
    PolicyAssignment( Settings settings )
    {
        m_Settings = settings;
    }
    
    /**
     * Return the ActionItem for the given PolicyPath. If there
     *     is no currently selected action for the PolicyPath
     *     then null is returned. 
     */
    public ActionItem getAction( PolicyPath policyPath )
    {
        ActionItem actionItem = null;
        // Hashtable.get already returns null for an absent key, so this check does not change the
        // result. A null policyPath throws NullPointerException.
        if ( m_PolicyActionsTable.containsKey( policyPath ) )
            actionItem = (ActionItem)m_PolicyActionsTable.get( policyPath );
        return actionItem;
    }
    
    /**
     * Associates the given policy path with the given action. 
     *     Any already existing action for the given policy 
     *     path will be discarded.
     */
    public void setAction( PolicyPath policyPath, ActionItem action )
    {
        // Hashtable.put replaces an existing value anyway. A null action throws
        // NullPointerException here.
        if ( m_PolicyActionsTable.containsKey( policyPath ) )
            m_PolicyActionsTable.remove( policyPath );
        m_PolicyActionsTable.put( policyPath, action );
    }
    
    /** Returns a HTML formatted summary of all current action assignments. */
    public String getAssignmentSummary()
    {
        // An empty table yields an empty string. Link targets are plain indices: "0" is the first
        // path in getSortedKeys order, so whoever handles a link must resolve it against that same
        // order while the table is unchanged.
        StringBuffer result = new StringBuffer();
        int linkIndex = 0;
        String currentTop = null;
        String currentGlobal = null;
                
        // Policy Paths sorted by Path
        Vector sortedPolicyPaths = getSortedKeys();
        
        // Iterate through each
        Enumeration enu = sortedPolicyPaths.elements();
        while( enu.hasMoreElements() )
        {
            PolicyPath policyPath = (PolicyPath)enu.nextElement();
            
            // Append the top level policy name if necessary
            if ( currentTop == null || !currentTop.equals( policyPath.getTop() ) )
            {
                // The separator goes between top level groups only, never before the first one.
                if ( currentTop != null ) result.append( "<br><br>" );
                currentTop = policyPath.getTop();
                currentGlobal = null;
                result.append( "<b>" );
                result.append( getResourceName( policyPath.getTop() ) );
                result.append( "</b>" );
            }
            
            // Append the global policy name if necessary
            if ( currentGlobal == null || !currentGlobal.equals( policyPath.getGlobal() ) )
            {
                currentGlobal = policyPath.getGlobal();

                result.append( "<br><b>" );
                result.append( getResourceName( policyPath.getGlobal() ) );
                result.append( "</b> : " );
            }                            
            
            // Append the sub policy
            result.append( "<br>" );
            // A null sub marks the global policy itself. It sorts first within its global group
            // because its string form is a prefix of every sibling's.
            if ( policyPath.getSub() == null )
                result.append( Settings.res.getString( "Global" ) );
            else
                result.append( getResourceName( policyPath.getSub() ) );
            
            // Append the action name as a link carrying its index
            result.append( " : " );
            result.append( "<a href=\"" );
            result.append( linkIndex++ );
            result.append( "\">" );
            // This is never null, since every key comes from the table and the table holds no null
            // values.
            result.append( ((ActionItem)m_PolicyActionsTable.get( policyPath )).getInfectedActionResourceString() );
            result.append( "</a>" );
        }        
        return result.toString();
    }
    
    /** Returns PolicyPaths sorted by policy path. */
    public Vector getSortedKeys()
    {
        // Insertion sort on toString(), which is quadratic in the number of paths. Comparison is
        // case sensitive by char code, so "Zeta : ..." sorts before "alpha : ...". Paths with
        // equal strings keep the order they arrive in from the enumeration.
        Vector sortedPolicyPaths = new Vector();

        Enumeration keys = m_PolicyActionsTable.keys();
        while( keys.hasMoreElements() )
        {
            // Iterate through each
            PolicyPath policyPath = (PolicyPath)keys.nextElement();
        
            // Insert the policy path into the vector
            if ( sortedPolicyPaths.size() > 0 )
            {
                // If no existing element compares greater, the path belongs at the end.
                boolean inserted = false;
                
                // Insert.  Vector is sorted.
                for (int i=0; i < sortedPolicyPaths.size(); i++)
                {
                    // Compare by the string form of the paths
                    if( sortedPolicyPaths.get(i).toString().compareTo( policyPath.toString() ) > 0 )
                    {
                        sortedPolicyPaths.insertElementAt( policyPath, i );
                        inserted = true;
                        break;
                    }
                }

                if ( !inserted )
                    sortedPolicyPaths.add( policyPath );
            }
            // Add it
            else
                sortedPolicyPaths.add( policyPath );
        } 
        return sortedPolicyPaths;
    }
    
    /** 
     * Remove from the storage any PolicyPaths that are not contained
     *      in the given set of PolicyPaths.  New PolicyPaths will have
     *      a default ActionItem object associated with it.
     */
    public void setSelectedPolicyPaths( PolicyPath[] policyPaths )
    {
        // Paths not in the array are dropped. A path that appears twice in the array keeps one
        // entry. An empty array clears every assignment. A null element throws
        // NullPointerException at containsKey.
        Hashtable newPolicyActionsTable = new Hashtable();
        for( int i=0; i < policyPaths.length; i++ )
        {
            PolicyPath policyPath = policyPaths[i];
            if ( m_PolicyActionsTable.containsKey( policyPath ) )
            {
                // Move over existing action associations
                newPolicyActionsTable.put( policyPath, m_PolicyActionsTable.get( policyPath ) );
            }
            else
            {
                // Assign a default action to new associations
                ActionItem action = getDefaultAction( policyPath.getTop(), policyPath.getGlobal() );
                // Hashtable rejects null, so a missing default action throws NullPointerException
                // here.
                newPolicyActionsTable.put( policyPath, action );
            }
        }
        // Replace old collection
        m_PolicyActionsTable = newPolicyActionsTable;
    }
    
    /** Returns the resource string associated with the given resource key. */
    String getResourceName(String resKey)
    {
        // A key with no resource string is shown as the key itself.
        String retVal = Settings.xmlRes.getValue(resKey);
                
        if (null == retVal)
            retVal = resKey;
        
        return retVal;
    }    
    
    /** Returns the default action for the given top and global policy. */
    ActionItem getDefaultAction( String top, String global )
    {
        // Get the Polcies Node for the given top and global policy
        Node globalGlobalNode = PoliciesXML.getGlobalSettingsNode( (Document)m_Settings.getPolicyDoc(), top );
        // The global policy node is looked up under the top policy's global settings node. The
        // default action is taken from its "type" attribute.
        Node globalSettingsNode = PoliciesXML.getPolicyNode( globalGlobalNode, global );        
        
        // Get the first default action and create an action item.
        String type = DOMUtil.getAttr( globalSettingsNode, "type" );
        // A new ActionsXML is built for each new path, using the current locale.
        ActionsXML actionDoc = new ActionsXML( m_Settings.getLocale() );        
        return actionDoc.getDefaultActionItem( type, "CF" );
    }

    /**
     * Given the PolicyPaths and their associated actions, update the policy
     *     document with the rule group or the selected rules.  The selected
     *     indices of Settings.getView are used to determine if a RefRuleGroup
     *     tag is used or a collection of RefRule tags for each individual rule.
     *
     * @param addSingle If <code>true</code> then 
     *    the whole rule group is written as a single
     *    element regardless of the table selection.
     */
    void saveAndValidate(boolean addSingle)
    {
        // Paths are written in sorted order, so the duplicate prompts also appear in that order.
        Enumeration enu = getSortedKeys().elements();
       while( enu.hasMoreElements() )
       {
           // Get the policy path and action for that path.
            PolicyPath policyPath = (PolicyPath)enu.nextElement();
            ActionItem actionItem = (ActionItem)m_PolicyActionsTable.get( policyPath );          
            
            // Get a specific policy to insert the group or rule element into
            Node parentNode = policyPath.getPolicyStatement();
            
            // Each statement is checked and written on its own. A limit or overlap error on one
            // statement does not stop the remaining ones.
            writeToPolicyStatement( policyPath.getPolicyName(), 
                parentNode, actionItem.getXMLActionsString(), addSingle );
       }
    }

    /**
     * Writes a rule/rulegroup to the policy statement node using the 
     * selection indices of the rule table.
     */
    void writeToPolicyStatement( String policyName,
                                 Node policyStatement, 
                                 String actionString,
                                 boolean addSingle )
    {
        boolean error = false;
        // The selection is fetched fresh on every call, so converting it to model rows below
        // happens only once per array.
        int[] indices = m_Settings.getView().getSelectedIndicies();
        
        // See if we have the rule limit here
        if ( addSingle )
        {
            // Adding a single element.
            if ( 1 + numberOfPolicyElements( policyStatement ) > 1000 )
            {
                errorTooManyRules();
                return;
            }
        }
        else if ( indices.length + numberOfPolicyElements( policyStatement ) > 1000 )
        {
            // Adding the selected rules
            errorTooManyRules();
            return;            
        }
        
        
        // Without a selection, or for a single step, assign the whole rule group
        if ( indices.length == 0 || addSingle )
        {
            // Add the rule group...
            Element refRuleGroupElement = createRuleElement( "RefRuleGroup", 
                DOMUtil.getAttr( m_Settings.getDOMNode(), "ID" ), actionString );            
            // ruleExists may ask the user, and it may remove the existing duplicate before the
            // overlap check below runs.
            if(!ruleExists( policyName, policyStatement, refRuleGroupElement ))
            {
                if(RuleValidator.isOverlappingRule(
                    m_Settings.getDOMNode().getParentNode(),
                    policyStatement, 
                    m_Settings.getDOMNode()))
                {
                    // Overlaps are collected so that one message is shown after all elements,
                    // instead of one per element.
                    error = true;
                }
                else
                {
                    policyStatement.appendChild(refRuleGroupElement);
                }
            }
        }
        else
        {
            int nRow;

            TableSorter sorter = (TableSorter)m_Settings.getView().getModel();
            // Rows are read from the model below using this array after the call, and the call's
            // result is not kept.
            sorter.viewToModel(indices);

            DefaultTableModel model = m_Settings.getModel();

            for( int locIndex = 0; locIndex < indices.length; locIndex++ )
            {
                // For each rule
                nRow = indices[locIndex];
                // Column 0 of the model holds Settings.Entry objects, which carry the rule's DOM
                // element.
                Element ruleNode = ((Settings.Entry)model.getValueAt(nRow, 0)).getNode();
                
                // Create a rule element
                Element refRuleElement = createRuleElement( "RefRule", 
                                            DOMUtil.getAttr(ruleNode,"ID"), actionString );            
                
                // Check if the rule already exists and append the rule element
                if(!ruleExists( policyName, policyStatement, refRuleElement ))
                {
                    if(RuleValidator.isOverlappingRule(
                        m_Settings.getDOMNode().getParentNode().getParentNode(),
                        policyStatement, 
                        ruleNode))
                    {
                        error = true;
                    }
                    else
                    {
                        policyStatement.appendChild(refRuleElement);
                    }
                }
            }
        }
        
        if ( error )
        {
            JOptionPane.showMessageDialog(
                null, Settings.res.getString("SameRule")+"\n", 
                Settings.res.getString("Information"),
                JOptionPane.INFORMATION_MESSAGE);
        }
    }


    /** Creates a new rule element of the given tag name and ID. */
    Element createRuleElement( String name, String id, String actionString )
    {
        // The element is created by the policy document because DOM appendChild only accepts nodes
        // owned by the parent's document. New assignments are always written enabled.
        Element refRuleGroupElement = ((Document)m_Settings.getPolicyDoc()).createElement(name);
        refRuleGroupElement.setAttribute("ID",id);
        refRuleGroupElement.setAttribute("package","talrenix");
        refRuleGroupElement.setAttribute("action",actionString);
        refRuleGroupElement.setAttribute("enabled","1");    
        return refRuleGroupElement;
     }

    /** 
     * Returns true if the the given element already exists in the
     *    children nodes of the given parentNode.  This compares
     *    IDs and ignores existing nodes with a time restriction,
     *    so it does not matter if the action string has changed.
     *    This method also prompts the user to confirm replacing
     *    a duplicate node, and removes the duplicate when confirmed.
     */
    boolean ruleExists( String policyName, Node parentNode, Node element )
    {
        boolean ruleExists = false;
        Node duplicateNode = null;
        Node childNode;
        String ChildID;
        String newRuleID;
        Node timeChildID;

        // Only direct children with the same tag are compared, so a RefRule never matches a
        // RefRuleGroup. Children with a RefTimeRestriction never count as duplicates. If several
        // children match, the last one is taken.
        NodeList children = parentNode.getChildNodes();
        // For all the children of this node
        for( int locIndex = 0; locIndex < children.getLength(); locIndex++ )
        {
             childNode = children.item(locIndex);             
            
            // If this is the same type of node            
            if ( childNode.getNodeName().equals( element.getNodeName() ))
            {
                ChildID = DOMUtil.getAttr( childNode, "ID" );
                newRuleID = DOMUtil.getAttr( element, "ID" );    
                timeChildID = DOMUtil.getNode( childNode, "RefTimeRestriction" );
                if( ChildID.equals( newRuleID ) && timeChildID == null )
                {
                    duplicateNode = childNode;
                }
            }
        }

        // If a duplicate was found, prompt the user
        if ( null != duplicateNode )
        {
            // The pane is built even when m_applyToAll is already set. In that case its value is
            // never read, because the test below short-circuits.
            JOptionPane jop = new JOptionPane( 
                Settings.res.getString("DuplicateRule")+" : \n"+policyName, JOptionPane.INFORMATION_MESSAGE);

            if( !m_applyToAll )
            {
                // Show the dialog.
                Vector buttons = new Vector();
                buttons.add( Settings.res.getString("Yes") );
                buttons.add( Settings.res.getString("YesToAll") );
                buttons.add( Settings.res.getString("No") );
                jop.setOptions( buttons.toArray() );                
                jop.createDialog(null, Settings.res.getString("Information")).show();
                
                // Check for apply to all
                String value = String.valueOf( jop.getValue() );
                // Choices are compared by their localized labels, so the "Yes", "YesToAll" and
                // "No" strings must differ from each other in every resource bundle.
                if ( value.equals( Settings.res.getString("YesToAll") ) )
                    m_applyToAll = true;
            }                   

            // Closing the dialog leaves no matching label, which counts as "No" and keeps the
            // existing rule.
            if ( m_applyToAll || String.valueOf( jop.getValue() ).equals( Settings.res.getString("Yes") ) )
            {
                // Replace the duplicate with the node
                parentNode.removeChild ( duplicateNode );
                // Returning false lets the caller append the new element in place of the removed
                // duplicate.
                ruleExists = false;
            }
            else
            {
                ruleExists = true;
            }
        }
        return ruleExists;
    }

    /** 
     * Returns the number of policy elements (RefRule, RefRuleGroup,
     *    FormatSettings, Settings, RefGlobalFormatSettings,
     *    RefGlobalSettings) under the given node.
     */
    private int numberOfPolicyElements( Node node )
    {
        int numElements = 0;
        
        // For all the children
        Node childNode = node.getFirstChild();
        // Only direct children are counted. Text and comment nodes are skipped.
        while ( null != childNode )
        {
            if ( childNode.ELEMENT_NODE == childNode.getNodeType() )
            {
                // If this is a policy element add it to our count.
                if ( childNode.getNodeName().equals( "RefRule" ) ||
                    childNode.getNodeName().equals( "RefRuleGroup" ) ||
                    childNode.getNodeName().equals( "FormatSettings" ) ||
                    childNode.getNodeName().equals( "Settings" ) ||
                    childNode.getNodeName().equals( "RefGlobalFormatSettings" ) ||
                    childNode.getNodeName().equals( "RefGlobalSettings" ) )
                {
                    numElements++;
                }
            }
            // Next sibling
            childNode = childNode.getNextSibling();
        }
        
        return numElements;
    }

    /** Displays an error message about too many rules. */
    void errorTooManyRules()
    {
        JOptionPane.showMessageDialog(
                        null, Settings.res.getString("TooManyRules3"), 
                        Settings.res.getString("Information"),
                        JOptionPane.INFORMATION_MESSAGE);            
    }    
}
