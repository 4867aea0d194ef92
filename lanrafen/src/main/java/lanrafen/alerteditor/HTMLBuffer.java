/*
 * Holds raw HTML in a StringBuffer and reads or replaces the text between the first <title> and
 * </title> and between the first <body> and </body>, found by case-insensitive search. Tags match
 * only in their bare form, so a body tag with attributes is not found, and the whole text is then
 * treated as the body.
 */
package lanrafen.alerteditor;

public class HTMLBuffer  {

   StringBuffer m_rawHTML     = null;

   public static final String HTML_TITLE_START = "<title>";
   public static final String HTML_TITLE_END   = "</title>";
   public static final String HTML_BODY_START = "<body>";
   public static final String HTML_BODY_END   = "</body>";

   public HTMLBuffer( String rawHtml ) {

      m_rawHTML     = new StringBuffer( rawHtml );
   }

   public void setHTML( String rawHTML ) {

      m_rawHTML = new StringBuffer( rawHTML );
   }

   public String getHTML() {

      return m_rawHTML.toString();
   }

   /**
    * Example: holding "<html><body>old</body></html>" and given "<BODY>new</BODY>", the input is
    * cut to "new" and the result is "<html><body>new</body></html>"; with no body pair held, the
    * whole text becomes "new".
    */
   public void doBodyReplace( String rawHTML ) {

      StringBuffer sb = new StringBuffer( rawHTML );
      int startIndex = -1;
      int endIndex = -1;

      // first discard the body tags from newBody (pasted html)
      startIndex = findTag( HTML_BODY_START, rawHTML );
      if( startIndex > -1 )
         sb.delete( 0, startIndex + HTML_BODY_START.length() );

      // Searched in the trimmed text so the index matches sb.
      endIndex = findTag( HTML_BODY_END, sb.toString() );
      if( endIndex > -1 )
         sb.delete( endIndex, sb.length() );

      // determine how the replace will be done, ie do we replace just <body>..</body> or the whole html
      startIndex = findTag( HTML_BODY_START,  m_rawHTML.toString() );
      endIndex   = findTag( HTML_BODY_END,  m_rawHTML.toString() );

      // The order check also rejects a missing closing tag, whose index is -1.
      if( startIndex > -1 && startIndex < endIndex  )
         m_rawHTML.replace( startIndex + HTML_BODY_START.length(), endIndex, sb.toString() );
      else
         m_rawHTML.replace( 0, m_rawHTML.length(), sb.toString() );
   }

   public void doTitleReplace( String title ) {

      int startIndex = findTag( HTML_TITLE_START, m_rawHTML.toString() );
      int endIndex   = findTag( HTML_TITLE_END, m_rawHTML.toString() );

      // Without a title pair nothing changes; the title is inserted exactly as given.
      if( startIndex > -1 && startIndex < endIndex )
         m_rawHTML.replace( startIndex + HTML_TITLE_START.length(), endIndex, title );
   }

   public String getBody() {

      String body   = "";
      int startIndex = findTag( HTML_BODY_START, m_rawHTML.toString() );
      int endIndex   = findTag( HTML_BODY_END, m_rawHTML.toString() );

      if( startIndex > -1 && startIndex < endIndex )
         body = m_rawHTML.substring( startIndex + HTML_BODY_START.length(), endIndex );
      else
         body = m_rawHTML.toString();

      return body;
   }

   public String getTitle() {

      String title = "";
      int startIndex = findTag( HTML_TITLE_START, m_rawHTML.toString() );
      int endIndex   = findTag( HTML_TITLE_END, m_rawHTML.toString() );

      if( startIndex > -1 && startIndex < endIndex )
         title = m_rawHTML.substring( startIndex + HTML_TITLE_START.length(), endIndex );

      return title;
   }

   // case-insensitive search for a tag
   protected int findTag( String tag, String html ) {

      return html.toLowerCase().indexOf( tag.toLowerCase() );
   }
}
