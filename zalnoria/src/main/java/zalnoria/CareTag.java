package zalnoria;

/**
 Contains the values for the yes and no states of DOM attribute values
 such as 'case', 'isstart' and 'isend'
*/
public class CareTag {

    static final String Care = "care";
    static final String NoCare = "nocare";

    /**
     * Only "care" maps to true; a null argument throws.
     */
    public static boolean getState( String state ) {
        return state.equals( Care );
    }

    /**
     * Inverse of getState(String): true gives "care", false gives "nocare".
     */
    public static String getState( boolean state ) {
        return state ? Care : NoCare;
    }
}
