/*
 * Holds the actions to apply to a scanned item. There is a clean list, which starts with the
 * ESERVICES:CLEAN marker, and an infected list made of a primary action plus secondary ones. Every
 * action name is mapped to a resource string in one shared table. The string constructor parses a
 * text form where the clean names follow the marker and the infected names sit inside parentheses,
 * taking each resource from the caller's table. getXMLActionsString writes that form back, and the
 * resource getters join the stored strings for display.
 */
package lanrafen;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ActionItem {
    /**
     * Set by parseActions or setCleanActions. When false, getCleanActions and getXMLActionsString
     * leave the clean list out, though m_secondaryCleanAction keeps its entries.
     */
    boolean m_cleanAction = false;
    String m_primaryCleanAction;
    String m_primaryInfectedAction;
    Vector m_secondaryCleanAction;
    Vector m_secondaryInfectedAction;
    /**
     * Both lists share this map, so a name used in both keeps only the resource string stored
     * last. Entries are added but never removed.
     */
    Hashtable m_resourceTable;

    static final String CLEAN_ACTION = "ESERVICES:CLEAN";

    public ActionItem() {
        m_primaryCleanAction = CLEAN_ACTION;
        m_secondaryCleanAction = new Vector();
        m_secondaryInfectedAction = new Vector();
        m_resourceTable = new Hashtable();
    }

    public ActionItem( String actionsString, Hashtable resourceTable ) {
        m_primaryCleanAction = CLEAN_ACTION;
        m_resourceTable = new Hashtable();
        m_secondaryCleanAction = new Vector();
        m_secondaryInfectedAction = new Vector();
        parseActions( actionsString, resourceTable );
    }

    private void parseActions( String actionsString, Hashtable resourceTable ) {
        StringBuffer internalString = new StringBuffer(actionsString);

        // Without the marker, m_cleanAction stays false and parsing moves straight to the
        // parenthesised list.
        int lookFor = internalString.indexOf( CLEAN_ACTION );
        if ( lookFor >= 0 ) {
            m_cleanAction = true;
            // The clean list runs from one character past the marker, skipping the comma, up to
            // the first "(", or to the end when there is none. In the example it is "DELETE,".
            int cleanEnd = internalString.indexOf( "(" );
            if ( cleanEnd < 0 ) {
                cleanEnd = internalString.length();
            }
            // Math.min stops the start from passing the end when nothing follows the marker: for
            // input "ESERVICES:CLEAN" alone the start would be 16 and cleanEnd 15, so
            // substring(15,15) gives an empty list.
            Vector tmpVector = StringUtils.commaListToVector(
                  internalString.substring( Math.min( CLEAN_ACTION.length() + lookFor + 1, cleanEnd ),
                  cleanEnd ));

            Vector tmpResourceVector = new Vector();
            for( int j=0; j< tmpVector.size(); j++ ) {
                if( !tmpVector.get(j).toString().equals("") ) {
                    tmpResourceVector.add( (String) resourceTable.get(tmpVector.get(j)) );
                }
                else {
                    // Empty names are dropped, and j steps back so the entry that shifts into slot
                    // j is checked too.
                    tmpVector.remove(j--);
                }
            }

            // Only a non-empty list reaches setCleanActions; the marker alone still counts as a
            // clean action through the flag set above.
            if( tmpVector.size()>0 ) {
                String[] tmpActionStringArray = new String[ tmpVector.size() ];
                String[] tmpResourceStringArray = new String[ tmpResourceVector.size() ];
                tmpVector.toArray( tmpActionStringArray );
                tmpResourceVector.toArray( tmpResourceStringArray );
                setCleanActions( tmpActionStringArray,tmpResourceStringArray );
            }
        }
        else {
            m_cleanAction = false;
        }

        // The infected text spans from the first "(" to the last ")".
        lookFor = internalString.indexOf( "(" );
        int endLookFor =  internalString.lastIndexOf( ")" );
        if (lookFor == -1 || endLookFor == -1) {
            return;
        }

        Vector tmpVector = StringUtils.commaListToVector(
              internalString.substring( lookFor + 1, endLookFor ));


        Vector tmpResourceVector = new Vector();
        for( int j=0; j< tmpVector.size(); j++ ) {
            if( !tmpVector.get(j).toString().equals("") ) {
                tmpResourceVector.add( (String) resourceTable.get(tmpVector.get(j)) );
            }
        }

        if( tmpResourceVector.isEmpty() ) {
            return;
        }

        // For parsed names A, B, C, A becomes the primary infected action and B and C go to
        // setSecondaryInfectedActions.
        setPrimaryInfectedAction( tmpVector.get(0).toString(),
            tmpResourceVector.get(0).toString() );
        tmpVector.remove(0);
        tmpResourceVector.remove(0);

        if( tmpVector.size() > 0 ) {
            String[] tmpActionStringArray = new String[ tmpVector.size() ];
            String[] tmpResourceStringArray = new String[ tmpResourceVector.size() ];
            tmpVector.toArray( tmpActionStringArray );
            tmpResourceVector.toArray( tmpResourceStringArray );
            setSecondaryInfectedActions( tmpActionStringArray,
                tmpResourceStringArray );
        }
    }

    public boolean isCleanAction() { return m_cleanAction; }

    /**
     * Replaces the secondary clean list, reading resourceStrings at the same index, so it needs at
     * least as many entries as cleanActions. Resources of names from an earlier list stay in the
     * table.
     */
    public void setCleanActions( String[] cleanActions,
        String[] resourceStrings ) {
        m_cleanAction = true;
        m_secondaryCleanAction = new Vector();
        for( int i=0; i<cleanActions.length; i++ ) {
            m_secondaryCleanAction.add( cleanActions[i] );
            m_resourceTable.put(cleanActions[i], resourceStrings[i]);
        }
    }

    /**
     * Only the flag is cleared, so the stored clean names still appear in
     * getCleanSecondaryActionResourceString.
     */
    public void clearCleanAction() { m_cleanAction = false; }

    public void setPrimaryInfectedAction( String action, String resourceString ) {
        m_primaryInfectedAction = action;
        m_resourceTable.put(m_primaryInfectedAction, resourceString);
    }

    public void setSecondaryInfectedActions( String[] actions,
            String[] resourceStrings ) {

        // Replaces the secondary list under the same index rule as setCleanActions; the primary
        // action is left as it was.
        m_secondaryInfectedAction = new Vector();
        for( int i=0; i<actions.length; i++ ) {
            m_secondaryInfectedAction.add( actions[i] );
            m_resourceTable.put( actions[i], resourceStrings[i] );
        }
    }

    /**
     * A name already in the list is ignored, and its resource string is not updated.
     */
    public void addSecondaryInfectedAction( String action, String resourceString ) {
        if( !m_secondaryInfectedAction.contains( action ) ) {
            m_secondaryInfectedAction.add( action );
            m_resourceTable.put( action, resourceString );
        }
    }

    /**
     * Gives the marker plus ",name" for each secondary clean name, e.g. "ESERVICES:CLEAN,DELETE".
     * It gives an empty string when the flag is off.
     */
    public String getCleanActions() {
        StringBuffer buf = new StringBuffer();
        if( m_cleanAction && m_primaryCleanAction != null ) {
            buf.append( m_primaryCleanAction );
            for( int i=0; i<m_secondaryCleanAction.size(); i++ ) {
                buf.append(",");
                buf.append( m_secondaryCleanAction.get(i) );
            }
        }
        return buf.toString();
    }

    /**
     * Stays empty until a primary infected action is set, even if secondaries were added.
     */
    public String getInfectedActions() {
        StringBuffer buf = new StringBuffer();
        if( m_primaryInfectedAction != null ) {
            buf.append( m_primaryInfectedAction );
            for( int i=0; i<m_secondaryInfectedAction.size(); i++ ) {
                buf.append(",");
                buf.append( m_secondaryInfectedAction.get(i) );
            }
        }
        return buf.toString();
    }

    /**
     * getInfectedActions never returns null, so with the flag on a comma always follows the clean
     * list and the parentheses are always written. Clean DELETE with primary ESERVICES:REPLACE
     * gives "ESERVICES:CLEAN,DELETE,(ESERVICES:REPLACE)", and with no infected actions the output
     * ends in ",()". With the flag off only the parenthesised part is written.
     */
    public String getXMLActionsString() {
        String cleanActions = null;
        String secondaryActions = null;
        StringBuffer complete = new StringBuffer();
        if( m_cleanAction ) {
            cleanActions = getCleanActions();
        }
        secondaryActions = getInfectedActions();
        if( null != cleanActions ) {
            complete.append( cleanActions );
            if( null != secondaryActions ) {
                complete.append( "," );
            }
        }
        if( null != secondaryActions ) {
            complete.append( "(" ).append( secondaryActions ).append( ")" );
        }
        return(complete.toString());
    }

    /**
     * Joins with ", " the resource strings of the secondary clean names only; the marker itself
     * has no entry here.
     */
    public String getCleanSecondaryActionResourceString() {
	StringBuffer buf = new StringBuffer();
        Enumeration actions = m_secondaryCleanAction.elements();
        while( actions.hasMoreElements() ) {
            if( buf.length() > 0 ) {
                buf.append( ", " );
            }
            buf.append( m_resourceTable.get( actions.nextElement() ) );
        }
        return buf.toString();
    }

    /**
     * The primary's resource string comes first, then each secondary's.
     */
    public String getInfectedActionResourceString() {
	StringBuffer buf = new StringBuffer();
	if( m_primaryInfectedAction != null ) {
	    buf.append( m_resourceTable.get( m_primaryInfectedAction ));
	}
        Enumeration actions = m_secondaryInfectedAction.elements();
        while( actions.hasMoreElements() ) {
            if( buf.length() > 0 ) {
                buf.append( ", " );
            }
	    buf.append( m_resourceTable.get( actions.nextElement() ) );
        }
	return buf.toString();
    }

    /**
     * A substring search on the joined infected list, so it matches the primary or any secondary
     * containing ESERVICES:REPLACE. It returns false whenever no primary is set.
     */
    public boolean isAlertRequired()
    {
       if(getInfectedActions().indexOf("ESERVICES:REPLACE") == -1) {
          return(false);
       } else {
          return(true);
       }
    }

}
