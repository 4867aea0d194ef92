/*
 * Attribute-name constants that implementing classes such as DOMContextConstructor write onto
 * generated elements. Some keys share one string: LISTNAME and RULENAME are both "name", and
 * THRESHVALUE and ACTIONVALUE are both "value". The element they are set on decides what they
 * mean.
 */
package zalnoria;

/**
 * short cuts for many terms used in the DTD (e.g. Rule, List, etc).
 */
public interface KeyField {
    public static final String LISTNAME  = "name";
    public static final String RULENAME  = "name";
    public static final String TEXTNAME  = "text";
    public static final String STARTWORD = "isstart";
    public static final String ENDWORD   = "isend";
    public static final String CASE      = "case";
    public static final String DISTANCE  = "distance";
    public static final String THRESHVALUE  = "value";
    public static final String ACTIONVALUE  = "value";
    public static final String APPLIESSECTION  = "section";
    public static final String LIMIT  = "limit";
    public static final String ERROR  = "<Error>";
    public static final String ID = "ID";
    public static final String ENABLED = "enabled";
    public static final String DESCRIPTION = "description";
}
