package lanrafen;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Locale;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import resources.Resources;

// This class provides access to default alerts file
public class AlertsXML
{
	/**
	 * Shared by every instance: the resolved locale of the last load request. A new request for
	 * the same locale does not reload.
	 */
	static Locale	m_Locale = null;

	static Node	m_ResourcesDoc = null;
	static Node	m_ResourcesNode = null;

	// Different resource tables
	public static final String	RESOURCES = "Resources";
	public static final String	RESOURCE_VER = "ResourceVersion";
	public static final String	RESOURCE_TABLE = "ResourceTable";
	public static final String	RESOURCE_VALUE = "ResourceValue";

	public static final String	TOKEN_REPLACEMENTS = "TokenReplacements";
	public static final String	DEFAULT_HEAD_FOOT = "DefaultHeadersAndFooters";
	public static final String	ALERT_MESSAGES = "AlertMessages";
	public static final String	AVAILABLE_TOKENS = "AvailableTokens";

	// Available tokens attributes
	public static final String	CONTEXT = "context";
	public static final String	TOKEN = "token";

	// Default header and footer token names
	public static final String	DEFAULT_HEADER = "DEFAULTALERTHEADER";
	public static final String	DEFAULT_FOOTER = "DEFAULTALERTFOOTER";

	// Default header and footer token
	static final char	TOKEN_DELIMITER = '%';
	/**
	 * Tokens in alert text are names wrapped in TOKEN_DELIMITER on both sides.
	 */
	public static final String	ALERT_HEADER_TOKEN = "%ALERTHEADER%";
	public static final String	ALERT_FOOTER_TOKEN = "%ALERTFOOTER%";

	// Different alerts names
	public static final String	FILE_FILTER_ALERT = "FILE_FILTER_BLOCK";

	public static final String	AV_ALERT = "AV_REPLACEMENT";
	public static final String	CONTENT_ALERT = "CONTENT_RULE_REPLACEMENT";
	public static final String	SIGNED_ALERT = "SIGNED_DESC";
	public static final String	ENCRYPTED_ALERT = "ENCRYPTED_DESC";
	public static final String	PROTECTED_ALERT = "PROTECTED_DESC";
	public static final String	CORRUPT_ALERT = "CORRUPT_DESC";
	public static final String	BLOCKED_ALERT = "BLOCKEDMSGTYPE_DESC";
	public static final String	ATTRSTRIP_ALERT = "ATTSTRIPMSG";
	public static final String	MAXMSGSIZE_ALERT = "MAXMSGSIZEMSG";
	public static final String	MAXATTRSIZE_ALERT = "MAXATTSIZEMSG";
	/**
	 * Same resource name as ATTRSTRIP_ALERT.
	 */
	public static final String	ATTSTRIPMSG_ALERT = "ATTSTRIPMSG";
	public static final String	SPAM_ALERT = "SPAM_MSG";
	public static final String	DOS_ALERT = "DOS_PROTECTION_MSG";


	/*
	 * Constructor - create XML instance and
     * attach global Resources node to the specified locale or use fallbackLocale if its null
	 */
	public AlertsXML(Locale fallbackLocale, Locale locale)
	{
		createInstance(fallbackLocale, locale);
	}

	/*
	 * Loads the default alerts file for the locale, unless it is already loaded
	 */
	synchronized public void createInstance(Locale fallbackLocale, Locale locale)
	{
	  synchronized(AlertsXML.class)
	  {
        // Locale resolution order: locale, then fallbackLocale, then Locale.US. The result is
        // never null.
        Locale currentLocale = locale ;
        if( currentLocale == null )
        {
             currentLocale = fallbackLocale ;
             if( currentLocale == null )
                 currentLocale = Locale.US ;
        }
        
		// By default checks for US English
		if(!currentLocale.equals( m_Locale ))
		{
			// Recorded before reading, so a failed load is not retried for this locale and the
			// previous document stays in use.
			m_Locale = currentLocale;
			// Lookup order for fr_FR: "defaultalerts_fr_FR.xml", then "defaultalerts_fr.xml", then
			// "defaultalerts_en.xml".
			InputStream resourcesStream = Resources.getJarResourceStream("defaultalerts_"+m_Locale.toString()+".xml");

			// Try default Language match.
			if(resourcesStream==null)
			{
				resourcesStream = Resources.getJarResourceStream("defaultalerts_"+m_Locale.getLanguage()+".xml");
                
                // Try default locale.match.
                if(resourcesStream==null)
                {
                    resourcesStream = Resources.getJarResourceStream("defaultalerts_"+"en"+".xml");
                }
			}

			if(resourcesStream!=null)
			{
				try
				{
					DOMParser domParser = new DOMParser();
					domParser.parse(new InputSource(resourcesStream));
					m_ResourcesDoc = domParser.getDocument();

					// Retrieve resources node
					m_ResourcesNode = DOMUtil.getNode(m_ResourcesDoc, RESOURCES);
				} catch(Exception anyException)
				{
					anyException.printStackTrace();
				}
				finally
				{
					try
					{
						resourcesStream.close();
					} catch(Exception closeException)
					{
						closeException.printStackTrace();
					}
				}
			}
			else
			{
				System.out.println("Couldn't load default alerts file");
			}
		}
	  }
	}

	// Return the Resources node for the instance
	public Node	getResourcesNode()
	{
		return m_ResourcesNode;
	}

	/*
	 * PUBLIC ACCESS METHODS
	 */
	public String getAlertBody(String alertName)
	{
		String resource = getTokenisedDefaultAlert(alertName);
		return (null == resource) ? null : getExpandedResource(resource);
	}

	public String getDefaultHeader()
	{
		return getExpandedResource(getTokenizedDefaultHeader());
	}

	/**
	 * Returns the default footer with its tokens expanded.
	 */
	public String getDefaultFooter()
	{
		return getExpandedResource(getTokenizedDefaultFooter());
	}
    
    /** Returns a Hashtable of all available tokens for a certain type of alert
     *One would have to call this to retrieve all the tokens for a certain type of alert
     *i.e. when the user would like to modify an alert
     * @param contextname name of the alerttype that you want to retrive the
     *tokens for
     *@return an empty Hashtable if no tokens are available, otherwise key/value
     *pairs where the key will consist of the token itself (%TOKEN_NAME%) while
     *the value will be a short description of the token.
     */
    public Hashtable getAvailableTokens( String contextname )
    {
        Hashtable strArray = new Hashtable() ;
        Node node = getAvailableTokensNode() ;
        if( null != node )
        {
            NodeList tokenList = node.getChildNodes() ;
            for( int k = 0 ; k < tokenList.getLength() ; k++ )
            {
                Node token = tokenList.item( k ) ;
                String context_token = DOMUtil.getAttr( token, CONTEXT ) ;
                // Children without a context attribute, such as whitespace text nodes, are
                // skipped.
                if(( null != context_token) && (context_token.equals( contextname )))
                {
                    StringBuffer token_name = new StringBuffer() ;
                    token_name.append('%') ;
                    token_name.append(DOMUtil.getAttr(token, TOKEN)) ;
                    token_name.append('%') ;
                    // The key wraps the token attribute in delimiters, so token="SENDER" gives
                    // "%SENDER%". A repeated token keeps the last description.
                    strArray.put( token_name.toString() , DOMUtil.getAttr(token, "value") ) ;
                }
            }
        }
        return strArray ;
    }
    


	/*
	 * PRIVATE METHODS
	 */

	// Return the resource value associated with the alertName
	protected String	getTokenisedDefaultAlert(String alertName)
	{
		return getResource(getAlertMessagesNode(), alertName);
	}

	// Return the replacement for the specified token
	private String	getTokenReplacement(String tokenName)
	{
		return getResource(getTokensNode(), tokenName);
	}

	// Return the un-expanded token for the header
	private String	getTokenizedDefaultHeader()
	{
		return getResource(getDefaultHeadFootNode(), DEFAULT_HEADER);
	}

	// Return the un-expanded token for the footer
	private String	getTokenizedDefaultFooter()
	{
		return getResource(getDefaultHeadFootNode(), DEFAULT_FOOTER);
	}

	// Return a ResourceValue value under the specified Resource table node with the name of resName
	private String	getResource(Node resourcesTable, String resName)
	{
		String	resource = null;

		if(null!=resourcesTable)
		{
			// Resources are matched on the "Id" attribute, spelled differently from the "ID" used
			// by ActionsXML.
			Node	resourceNode = DOMUtil.locateNodeByAttribute(resourcesTable, RESOURCE_VALUE, "Id", resName);
			if(null!=resourceNode)
				resource = DOMUtil.getAttr(resourceNode, "value");
		}

		return resource;
	}

	// Return ResourceTable node with the alert names in
	public Node	getAlertMessagesNode()
	{
		Node	alertMessagesNode = null;

		if(null!=m_ResourcesNode)
			alertMessagesNode = DOMUtil.locateNodeByAttribute(m_ResourcesNode, RESOURCE_TABLE, "name", ALERT_MESSAGES);

		return alertMessagesNode;
	}

	// Return ResourceTable node with the token names in
	private Node	getTokensNode()
	{
		Node	tokensNode = null;

		if(null!=m_ResourcesNode)
			tokensNode = DOMUtil.locateNodeByAttribute(m_ResourcesNode, RESOURCE_TABLE, "name", TOKEN_REPLACEMENTS);

		return tokensNode;
	}

	// Return ResourceTable node with the default head & footer in
	private Node	getDefaultHeadFootNode()
	{
		Node	defaultHeadFootNode = null;

		if(null!=m_ResourcesNode)
			defaultHeadFootNode = DOMUtil.locateNodeByAttribute(m_ResourcesNode, RESOURCE_TABLE, "name", DEFAULT_HEAD_FOOT);

		return defaultHeadFootNode;
	}

	// searches for tokens in the resource and replaces with value returned from getTokenReplacement
	private String	getExpandedResource(String resource)
	{
		// resource must be non-null. Replacement text is appended but never rescanned, so tokens
		// inside a replacement stay as written.
		StringBuffer buffer = new StringBuffer();
		String tokenStr;
		int index, startIndex, endIndex;
		int pos = 0;
		boolean done = false;

		while( !done )
		{
			index = resource.indexOf(TOKEN_DELIMITER, pos);

			if(index == -1)
			{
				// Everything from start to end appended
				buffer.append(resource.substring(pos, resource.length()));
				done = true;
			}
			else
			{
				// Token1 started
				startIndex = index + 1;
				index = resource.indexOf(TOKEN_DELIMITER, startIndex);

				// A lone opening delimiter with no closing one is copied through unchanged, along
				// with the rest of the text.
				if(index == -1)
				{
					// Everything from start to end appended
					buffer.append(resource.substring(pos, resource.length()));
					done = true;
				}
				else
				{
					// Token2 now found
					endIndex = index;
					tokenStr = resource.substring(startIndex, endIndex);

					// Start new expanded string with everything from start to token1
					buffer.append(resource.substring(pos, startIndex-1));

					tokenStr = getTokenReplacement(tokenStr);

					if(null!=tokenStr)
					{
						buffer.append(tokenStr);
						pos = endIndex + 1;
					}
					else
					{
						// Unknown token: keep it and restart from its closing delimiter
						buffer.append(TOKEN_DELIMITER);
						buffer.append(resource.substring(startIndex, endIndex));
						// The scan restarts at the closing delimiter, so it can open the next
						// token. Example: with T mapped to "t", "5% and %T%" tries " and "
						// (unknown, kept as "5% and ") and then expands %T%, giving "5% and t".
						pos = endIndex;
					}
				}
			}
		}
		return buffer.toString();
	}


    private Node  getAvailableTokensNode()
    {
        Node availableTokensNode = null ;
        if( null != m_ResourcesNode )
        {
            // Same string as AVAILABLE_TOKENS.
            availableTokensNode = DOMUtil.locateNodeByAttribute( m_ResourcesNode, RESOURCE_TABLE, "name", "AvailableTokens" ) ;
        }
        
        return availableTokensNode ;
    }
}
