package zalnoria;

import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.Node;

/**
 * An intermediate structure for organizing a set of nodes contained inside one
 * parent node. As an extension of the Java HashMap, the keys are the string name
 * of each unique node type, and the value objects are object that store all the
 * occurrences of that node name.
 */

public class FlatChildNodes extends HashMap {
    private Node parent;

    /**
     * Indexes the direct children of p as soon as it is built.
     */
    public FlatChildNodes( Node p ) {
        super( 16 );
        setParent( p );
    }

    /**
     * Log one node into the FlatChildNodes.
     */
    public void put( Node child ) {
        // Children with the same name are kept together in document order. Text children are
        // grouped under "#text".
        String n = child.getNodeName();
        Vector v = get( n );
        // Vectors are created only on first use, so a name never seen maps to null rather than to
        // an empty vector.
        if ( v == null ) {
            v = new Vector( 4, 4 );
            put(n, v);
        }
        v.add( child );
    }

    public Vector get( String n ) {
        return (Vector)super.get( n );
    }

    public Vector get( NodeName n ) {
        return (Vector)super.get( n.getName() );
    }

    public void setParent( Node p ) {
        // Clearing first keeps children of an earlier parent out of the index. A null parent
        // leaves the map empty.
        clear();
        parent = p;
        if ( p != null ) {
            Node child = p.getFirstChild();
            for ( ; child != null; child = child.getNextSibling() ) {
                put( child );
            }
        }
    }

    public int size( NodeName n ) {
        Vector v = get( n );
        // A name with no entry counts as zero.
        return v == null ? 0 : v.size();
    }

    public boolean isEmpty( NodeName n ) {
        Vector v = get( n );
        return v == null ? true : v.isEmpty();
    }
}
