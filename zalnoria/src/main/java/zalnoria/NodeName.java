/*
 * Fixed set of XML element names, each a single shared NodeName instance. DOMContextConstructor
 * passes getName() to createElementNS, and FlatChildNodes looks up child nodes by that same
 * string. Because equals is not overridden, two NodeName objects compare equal only when they are
 * the same instance.
 */
package zalnoria;

/**
 * This class organizes the name of all XML nodes in the DTD.  It implements the "typesafe enum"
 * pattern; each member is simply a name which this class represents.
 */

public class NodeName {
    private final String name;

    /**
     * Protected, so new names can come only from these constants or from subclasses.
     */
    protected NodeName( String name ) {
        this.name = name;
    }

    public static final NodeName CONTENTSETTINGS = new NodeName( "Settings" );
    public static final NodeName RULE = new NodeName( "Rule" );
    public static final NodeName RULEREF = new NodeName( "RefRule" );
    public static final NodeName CONDITION = new NodeName( "ConditionRule" );
    public static final NodeName CFGROUP = new NodeName( "CFRule" );
    public static final NodeName ACTION = new NodeName( "Action" );
    public static final NodeName APPLIES = new NodeName( "Applies" );
    public static final NodeName OR = new NodeName( "OrRule" );
    public static final NodeName AND = new NodeName( "AndRule" );
    public static final NodeName NEAR = new NodeName( "NearRule" );
    public static final NodeName NEARALL = new NodeName( "NearAll" );
    public static final NodeName NEARNONE = new NodeName( "NotNear" );
    public static final NodeName NEARANY = new NodeName( "NearAny" );
    public static final NodeName NOT = new NodeName( "NotRule" );
    public static final NodeName LIST = new NodeName( "List" );
    public static final NodeName PATTERN = new NodeName( "MatchPattern" );
    public static final NodeName MATCH = new NodeName( "Match" );
    public static final NodeName THRESHOLD = new NodeName( "Threshold" );
    public static final NodeName THRESHVALUE = new NodeName( "ThreshValue" );
    /**
     * "#text" is the node name DOM gives text nodes, so FlatChildNodes files a parent's text
     * children under this key.
     */
    public static final NodeName TEXT = new NodeName( "#text" );

    /**
     *  Get the underlying name.
     */
    public String getName() { return name; }
	
    /**
     * Returns the bare name, so an instance can be dropped straight into string concatenation or
     * messages.
     */
    public String toString() {
        return getName();
    }
}
