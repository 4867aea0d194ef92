/*
 * Holds the element and attribute name constants for the mail message settings document, so code
 * in the package reads and writes those names through this interface instead of repeating
 * literals.
 */
package pridefen;

/**
 * Element and attribute names used in the mail message settings XML. Extending
 * lanrafen.XMLStrings brings the shared names in too.
 */
public interface XMLStrings extends lanrafen.XMLStrings 
{
    /**
     * Interface fields are implicitly public, static and final, so each of these is a compile-time
     * constant that is inlined into any class using it.
     */
    static final String BLOCK_PARTIAL               = "BlockPartial";
    static final String BLOCK_EXTERNAL              = "BlockExternal";
    static final String HIGH_RISK_ALERT             = "HighRiskAlert";
    static final String HDR_CORRUPTION_CHECK        = "HdrCorruptionCheck";
    static final String HDR_NULL_CHECK              = "HdrNULLCheck";
    static final String INCONSISTENT_EOL_ACTION     = "InconsistentEOLAction";
    static final String DONT_STRIP_TNEF             = "DontStripTNEF";
    static final String USE_SUBJ_PREFIX             = "UseSubjPrefix";
    static final String MOD_SUBJ_PREFIX             = "ModSubjPrefix";
    static final String MAX_BOUNDARIES              = "MaxBoundaries";
    static final String CONTINUATIONS               = "Continuations";
    /**
     * These four are grouped after CONTINUATIONS and, unlike the other values, are lowercase;
     * CONINUATIONS_BOUNDARY keeps this exact spelling, so any reference must use it as written.
     */
    static final String CONINUATIONS_BOUNDARY       = "boundary";
    static final String CONTINUATIONS_NAME          = "name";
    static final String CONTINUATIONS_CHARSET       = "charset";
    static final String CONTINUATIONS_FILENAME      = "filename";
    static final String INLINE_REPLACEMENT_TEXT     = "InlineReplacementText";
    static final String RE_ENCODING_SCHEME          = "ReEncodingScheme";
    static final String RE_ENCODING_NAME            = "ReEncodingName";
    static final String BIN_CONTENT_TYPES           = "BinContentTypes";
    static final String ASCII_CONTENT_TYPES         = "AsciiContentTypes";
    static final String PREF_CONTENT_TRANSFER       = "PreferredContentTransferEncoding";
    static final String BAD_CHARSET_CONVERSION      = "BadCharsetConversionBehaviour";
    static final String ALTERNATE_CHARSET           = "AlternateCharset";
    /**
     * Unlike the other values this one holds spaces, so under XML naming rules it cannot itself be
     * an element or attribute name.
     */
    static final String GENERAL_MAIL_SETTINGS       = "General Mail Settings";
}
