package com.torvelia.webshield.components;

import java.util.Comparator;
import java.util.Vector;

/**
* Class that allows for different types of data to be sorted inside JTables by column.
*/
public class WSColumnComparator implements Comparator {
 	protected int m_index;
 	protected boolean m_ascending;
 
 	/**
	* Class constructor specifying which column and what way to sort (ascending or descending).
	* 
	* @param index
	* @param ascending
	*/
 	public WSColumnComparator( int index, boolean ascending ) {
 		m_index = index;
 		m_ascending = ascending;
 	}
 
 	/**
 	* Compares two vectors and returns if data in one should come before or after the other,
 	* using the column values when both are Comparable.
 	* 
 	* @param one
 	* @param two
 	*/
 	public int compare( Object one, Object two ) {
 		// Rows are Vectors and are compared by the element at m_index. Any other pair returns 1.
 		// Descending order swaps the operands instead of negating the result.
 		if( one instanceof Vector && two instanceof Vector ) {
 			Vector vOne = (Vector)one;
 			Vector vTwo = (Vector)two;
 			Object oOne = vOne.elementAt( m_index );
 			Object oTwo = vTwo.elementAt( m_index );

 			if( oOne instanceof Comparable && oTwo instanceof Comparable ) {
 				Comparable cOne = (Comparable)oOne;
 				Comparable cTwo = (Comparable)oTwo;

				if( m_ascending ) {
					return cOne.compareTo( cTwo );
				} else {
					return cTwo.compareTo( cOne );
				}
			}
		}

		return 1;
	}
}
