package norrelia;

/**
 * Implementation of XMLStrings for module norreLia.
 */
public interface XMLStrings
      extends lanrafen.XMLStrings {
   /** Specific to norreLia.
    */
   public final static String FORMAT_SUB_SETTINGS = "FormatSubSettings";
   /**
    * Used as the Attr name for an exclusion's content type, both when read and when written.
    */
   public final static String CONTENT_TYPE        = "Content-Type";

   // the attrs
   public final static String ENABLED_SUB_SETTING = "Enabled";
   /**
    * Attribute on the edited node: "1" skips AV scanning of headers, "0" does not.
    */
   public final static String DONT_AV_HEADERS     = "DontAVHeaders";

   // values
   public final static String VAL_CONTENT_EXCLUDE = "content-exclude";

   // share
   public final static String ATTR = "Attr";
}
