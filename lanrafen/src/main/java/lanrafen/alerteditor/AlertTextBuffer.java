/*
 * Keeps one alert's text in tokenized form, where %ALERTHEADER% and %ALERTFOOTER% stand for the
 * header and footer, and converts it to and from editable HTML. getHTMLForEdit expands the tokens
 * into header, body and footer divs. setAndTokenizeEditedAlert turns edited HTML back into tokens
 * and stores it as the current alert, and setInherited can reset it to the default text. The
 * static m_Res bundle is shared by every instance, and a constructor given another locale replaces
 * it.
 */
package lanrafen.alerteditor;

import java.util.Locale;
import java.util.ResourceBundle;

import lanrafen.AlertsXML;
import lanrafen.ShortcutResourceBundle;

/**
 * <p>Description: Holds alert text and retains the 'tokenized' version of the text.</p>
 *
 */


public class AlertTextBuffer {

   /**
    * Default alert
    */
   String m_defaultAlert;

   /**
    * AlertsXML resource for default alert text
    */
   AlertsXML m_resources;

   /**
    * Current alert 'tokenized' to be saved
    */
   String m_currentAlert;

   /**
    * The alert header
    */
   String m_alertHeader;

   /**
    * The alert footer
    */
   String m_alertFooter;
  

   /**
    * True when the current text is the inherited default; setInherited(true) also copies the
    * default text over the current one.
    */
   boolean  m_isInheritedAlert = true;

  
  /**
   * The current resource bundle
   */
  static ShortcutResourceBundle m_Res = (ShortcutResourceBundle)ResourceBundle.getBundle("lanrafen.alerteditor.Res_en");

	public static final String HTML_BODY_START = "<body>";
	public static final String HTML_BODY_END   = "</body>";
	
	/**
	 * getHTMLForEdit writes these markers and setAndTokenizeEditedAlert searches for them, so both
	 * directions depend on the same text; the header and footer searches run on a lowercased copy,
	 * so these must stay lowercase to match.
	 */
	public static final String HEAD_DIV = "<div id=\"alertheader\">";
	public static final String BODY_DIV = "<div id=\"alertbody\">";
	public static final String FOOT_DIV = "<div id=\"alertfooter\">";
	public static final String END_DIV  = "</div>"; 

   public AlertTextBuffer( String currentAlertXML, 
                           String defaultAlert, 
                           boolean bIhritedAlert, 
                           String alertHeader, 
                           String alertFooter,
                           Locale locale,
                           Locale templateLocale ) {

      m_currentAlert   = currentAlertXML;
      m_isInheritedAlert = bIhritedAlert;
      m_defaultAlert = defaultAlert;
      m_alertHeader = alertHeader;
      m_alertFooter = alertFooter;
      m_resources = new AlertsXML(locale, templateLocale);
      
      // Because m_Res is static, reloading it here changes the bundle for all instances; locale
      // must not be null since equals is called on it.
      if( !locale.equals( m_Res.getLocale() ) )
      	m_Res = (ShortcutResourceBundle)ResourceBundle.getBundle("lanrafen.alerteditor.Res",locale);
   }

   // don't set any of the fields - they will be set from another form of this object, clone
   protected AlertTextBuffer() {

   }
   
   /**
    * Fields are copied one by one because the protected constructor leaves them unset; m_resources
    * is shared with the copy, and a null current alert makes new String throw
    * NullPointerException.
    */
   protected Object clone() {
   	AlertTextBuffer newObj            = new AlertTextBuffer();
   	newObj.m_currentAlert             = new String(m_currentAlert);
   	newObj.m_isInheritedAlert            = m_isInheritedAlert;
   	newObj.m_defaultAlert             = m_defaultAlert;
   	newObj.m_alertHeader              = m_alertHeader;
   	newObj.m_alertFooter              = m_alertFooter;
   	newObj.m_resources                = m_resources;
   	
   	//The class member variables must be copied if new variables are added
   	return newObj;
   }

   /*
    sets/unsets default alert string
   */
   public void setInherited( boolean bInherited ) {

      // Turning inheritance on discards edits by copying the default text; turning it off keeps
      // the current text as the starting point.
      m_isInheritedAlert = bInherited;
      if( m_isInheritedAlert )
         m_currentAlert = new String( m_defaultAlert );
   }

   /*
    @return boolean  true if alert is the inherited default
   */
   public boolean isInheritedAlert( ) {

      return m_isInheritedAlert;
   }
   
   /**
    * Example: with header H and footer F, "%ALERTHEADER%Hi%ALERTFOOTER%" becomes the header div
    * holding H, the body div holding Hi and its END_DIV, then the footer div holding F. A null
    * header or footer is filled from AlertsXML defaults and kept in the field, so getHeader
    * returns it afterwards.
    */
   public String getHTMLForEdit()
   {
   	String buf               = new String(m_currentAlert);
   	StringBuffer tag         = new StringBuffer(buf);
   	int index                = -1;

      
      index = tag.indexOf("%ALERTHEADER%");
      if(index >= 0)  {
      	if( null == m_alertHeader )
      		m_alertHeader = m_resources.getDefaultHeader();
      	tag.replace(index, index + "%ALERTHEADER%".length(), 
   			HEAD_DIV + m_alertHeader + END_DIV + BODY_DIV);
      } 

      // The header uses the first token and the footer the last; any other tokens stay in the
      // text.
      index = tag.lastIndexOf("%ALERTFOOTER%");
      if(index >= 0){
      	if( null == m_alertFooter )
      		m_alertFooter = m_resources.getDefaultFooter();
      	
      	tag.replace(index, index + "%ALERTFOOTER%".length(), END_DIV + FOOT_DIV + m_alertFooter + END_DIV  );
      }
   	
   	return tag.toString();
   }
	

   /**
    * Reverses getHTMLForEdit: the area from the header div up to the body div becomes
    * %ALERTHEADER%, the body div opening is removed along with a closing div at the index
    * AlertEditorDialog.getEndEditPlainText returns, and the area from the footer div up to </body>
    * becomes %ALERTFOOTER%.
    */
   public void setAndTokenizeEditedAlert( String edittedAlert ) {

   	StringBuffer tag = new StringBuffer(edittedAlert);
   	String lowercaseBody = edittedAlert.toLowerCase();
   	int iStart, iEnd;

		/**
		 * Remove the header div
		 */
   	
   	iStart = getAlertHeaderStart(lowercaseBody);
   	iEnd   = getAlertHeaderEnd(lowercaseBody);
   	
   	// A missing body div (-1), or one before the header div, leaves the header untouched.
   	if(iStart >= 0 && iEnd > iStart)    	
	   	tag.replace(iStart, iEnd, "%ALERTHEADER%");
   	
   	iStart = tag.indexOf(BODY_DIV);
   	
   	if( iStart >= 0 ) {
   		tag.replace(iStart, iStart + BODY_DIV.length(), "");
   		iEnd   = AlertEditorDialog.getEndEditPlainText(tag.toString() , iStart);
   		// An end index too near the end of the text makes substring throw; this is caught, and no
   		// closing div is removed.
   		try {
   			if(tag.substring(iEnd, iEnd + END_DIV.length()).equals(END_DIV))
   				tag.replace(iEnd, iEnd + END_DIV.length(), "");   				
   		}catch (StringIndexOutOfBoundsException e) { }
   		
   	}
   	
   	/**
   	 * Remove the footer div
   	 */
   	String lCaseBuf = tag.toString().toLowerCase();
   	iStart = getAlertFooterStart(lCaseBuf);
   	iEnd   = getAlertFooterEnd(lCaseBuf);
   	// Without a </body> after the footer div, the footer stays as HTML.
   	if(iStart >= 0 && iEnd > iStart) {
	   	tag.replace(iStart, iEnd, "%ALERTFOOTER%");
   	}
   	m_currentAlert = tag.toString();   
   }	

   public String getAlertXML() {

      return m_currentAlert;
   }

   public void setHeader(String header) {

   	m_alertHeader = header;
   }
   public void setFooter(String footer) {

   	m_alertFooter = footer;
   }  
   
   public String getHeader() {

   	return m_alertHeader;
   }
   					
   public String getFooter() {

   	return m_alertFooter;
   }

   static int getAlertHeaderStart(String body) {
   	return body.indexOf(HEAD_DIV);
   }

   static int getAlertHeaderEnd(String body) {
   	return body.indexOf(BODY_DIV);
   }

   static int getAlertFooterStart(String body) {
   	return body.indexOf(FOOT_DIV);
   }
 
   /**
    * The footer area ends at </body>, so the footer's own closing div falls inside the replaced
    * range.
    */
   static int getAlertFooterEnd(String body) {
   	return body.indexOf(HTML_BODY_END);
   }



}
