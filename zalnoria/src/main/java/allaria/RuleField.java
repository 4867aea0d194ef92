package allaria;

import lanrafen.naitableview.JNAIField;

/**
 * an NAI table field used to represent a line in the file filter rules table
 */
public class RuleField extends JNAIField
{
    //================================================================
    // PUBLIC CONSTRUCTORS
    //================================================================
    public RuleField( FileFilterRule rule)
    {
    	// The label and check state come from the rule only here. setRule does not pass a new name
    	// or enabled state on, and a null rule throws NullPointerException.
    	super(rule.getName(),null, rule.isEnabled());
    	m_Rule = rule;
    	
    	setCheckboxEnabled(true);
    }

    //================================================================
    // PUBLIC INSTANCE METHODS
    //================================================================
    public FileFilterRule getRule() 
    { 
    	return m_Rule; 
    }
    
    public void setRule(FileFilterRule rule) 
    { 
    	m_Rule = rule; 
    }
    
	//================================================================
	// INSTANCE VARIABLES
	//================================================================
	FileFilterRule m_Rule;
}
