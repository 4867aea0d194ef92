/*
 * Checks one string value against a rule chosen by a type string such as "int_range" or "email",
 * with option flags read from a second string. The constructor turns the first colon-separated
 * token of the type into an internal code and sets flags by substring search in the option string.
 * doValidation then applies the optional 7-bit or 8-bit character test and the allow-empty
 * shortcut, and finally a switch on the type code, storing the outcome in m_bValid for isValid.
 * Some types parse bounds or compile patterns on their first call and keep them for later calls.
 * The static helpers do the format tests and can also be called on their own.
 */
package com.torvelia.webshield.validation;

import com.torvelia.webshield.common.utils.WSNumberUtils;
import com.torvelia.webshield.data.WSMainFrame;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//Only supports IPV4 style addresses

public class WSValidation
{
	//******************************************************************************
	// Variables
	//******************************************************************************
	private boolean m_bVerify=true;
	private String m_strType="";
	/**
	 * Set only when at least two tokens remain after the type token, so "a:b:c" gives "b".
	 */
	private String m_strSubType="";
	/**
	 * Stays UNKNOWN for a null or unrecognised type; doValidation has no case for UNKNOWN or
	 * EXT_CLASS, so those return false unless the allow-empty shortcut applies.
	 */
	private int m_iType=UNKNOWN;
	/**
	 * Holds the option flags and, for regex, int_range and dbl_range, the pattern or the "lower
	 * upper" bounds; PORT replaces it with "0 65535".
	 */
	private String m_strValidation="";

	/**
	 * Used by REG_EX, INT_RANGE, DBL_RANGE and PORT_RANGE; once set, later calls reuse the pattern
	 * or bounds from the first call even if m_strValidation changes.
	 */
	private boolean m_bCached=false;
	/**
	 * Result of the last doValidation, reset to false at the start of each call.
	 */
	private boolean m_bValid=true;
	
	public boolean m_bAllowEmptyField=false;
	public boolean m_bAllowPort=false;
	/**
	 * 7-bit mode rejects any char above 0x7e, so DEL is rejected too; 8-bit mode rejects any char
	 * above 0xff.
	 */
	public boolean m_bOnly7Bit=false;
	public boolean m_bOnly8Bit=false;
	
	/**
	 * One or more chars from '!' to DEL, excluding the listed specials; '*' and '?' are included,
	 * so wildcard local parts pass.
	 */
	private static String ATOM="[\\u0021-\\u007F&&[^<>()\\[\\]\\\\.,;:@\"]]+";
	/**
	 * Either a quoted string or dot-separated atoms, e.g. "first.last" and "\"a b\"" match,
	 * "first..last" does not; used only with matches(), so the whole string must fit one
	 * alternative.
	 */
	private static String LOCAL_PART_EMAIL= "^(\"[^\"]+\")|("+ATOM+"(\\."+ATOM+")*)$";
	
	public static final int WC_NONE=0;	//Don't allow wildcards 
	public static final int WC_A=1;		//Allow only [A-Za-z0-9\*]
	public static final int WC_AQ=2;		//Allow [A-Za-z0-9\*?]
	
	/**
	 * WILDCARDS in the options gives WC_A and adding QUESTION_MARKS gives WC_AQ; QUESTION_MARKS
	 * alone leaves WC_NONE.
	 */
	private int m_iAllowWildcards=WC_NONE;
	
	/**
	 * Compiled once for REG_EX and PORT_RANGE; the other pattern types recompile and overwrite it
	 * on each call.
	 */
	private Pattern m_Pattern1=null;
	private Pattern m_Pattern2=null;
	
	/**
	 * Bounds for INT_RANGE, PORT and PORT_RANGE, also reported by getArgument0 and getArgument1.
	 */
	private int m_iLower=0;
	private int m_iUpper=0;
	private double m_dLower=0;
	private double m_dUpper=0;

	//******************************************************************************
	// Constants
	//******************************************************************************
	private final static int UNKNOWN=0;
	private final static int NONE=1;
	private final static int NOT_EMPTY=2;
	private final static int REG_EX=3;
	private final static int MIME_TYPE=4;
	private final static int PASSWORD=5;
	private final static int ROUTING_CHARS=6;
	private final static int PORT=7;
	
	private final static int INT_RANGE=10;
	private final static int DBL_RANGE=11;
	private final static int PORT_RANGE=12;

	private final static int NETWORK=20;
	private final static int NETWORK_MASK=21;
	
	private final static int DOMAIN=30;
	private final static int DOMAIN_OR_NETWORK=31;
	private final static int HOST_OR_NETWORK=32;
	
	private final static int EMAIL=40;
	private final static int EMAIL_PATTERN=41;
	private final static int EMAIL_USER_PART=42;
	private final static int EMAIL_DOMAIN_PART=43;
	private final static int EMAIL_LIST=44;
	
	private final static int SERVER_NAME=50;
	private final static int HOST_NAME=51;
	
	private final static int RELAY_LIST=60;
	private final static int CONNECTION=70;

	private final static int EXT_CLASS=100;	//the application should lookup the results
	
	/**
	 * Upper port bound used by PORT, PORT_RANGE and the ":port" suffix checks in checkDomain and
	 * checkNetwork.
	 */
	private final static int MAX_PORT=65535;
	//******************************************************************************
	// Class constructor
	//******************************************************************************
	public WSValidation(String strType,
					String strValidation)
	{
		// Verification defaults to on.
		this(strType,strValidation,true);
	}

	//******************************************************************************
	// Class constructor
	//******************************************************************************
	public WSValidation(String strType,
					String strValidation,
					boolean bVerify)

	{
		// A null type returns with every default in place, so the option string is ignored as
		// well.
		if(null==strType)
			return;
		
		m_bVerify=bVerify;
		
		// An empty type string yields no tokens, so the type stays UNKNOWN.
		StringTokenizer st=new StringTokenizer(strType,":");
		if(st.countTokens()>=1)
		{
			m_strType=st.nextToken();
			if(st.countTokens()>=2)
				m_strSubType=st.nextToken();
			
			m_iAllowWildcards=WC_NONE;
			// Options are found by case-sensitive substring search, and when both bit options
			// appear only 7BIT_ONLY takes effect.
			if(null!=strValidation)
			{
				if(strValidation.indexOf("WILDCARDS")>=0)
				{
					m_iAllowWildcards=WC_A;
					if(strValidation.indexOf("QUESTION_MARKS")>=0)
						m_iAllowWildcards=WC_AQ;
				}
				if(strValidation.indexOf("ALLOW_EMPTY")>=0)
					m_bAllowEmptyField=true;
				if(strValidation.indexOf("ALLOW_PORT")>=0)
					m_bAllowPort=true;
				if(strValidation.indexOf("7BIT_ONLY")>=0)
					m_bOnly7Bit=true;
				else if(strValidation.indexOf("8BIT_ONLY")>=0)
					m_bOnly8Bit=true;
			}
			
			// Type names are compared without regard to case.
			if(m_strType.equalsIgnoreCase("none"))
				m_iType=NONE;
			else if(m_strType.equalsIgnoreCase("not_empty"))
				m_iType=NOT_EMPTY;
			else if(m_strType.equalsIgnoreCase("regex"))
				m_iType=REG_EX;
			else if(m_strType.equalsIgnoreCase("int_range"))
				m_iType=INT_RANGE;
			else if(m_strType.equalsIgnoreCase("dbl_range"))
				m_iType=DBL_RANGE;
			else if(m_strType.equalsIgnoreCase("port"))
				m_iType=PORT;
			else if(m_strType.equalsIgnoreCase("port_range"))
				m_iType=PORT_RANGE;
			else if(m_strType.equalsIgnoreCase("network"))
				m_iType=NETWORK;
			else if(m_strType.equalsIgnoreCase("network_mask"))
				m_iType=NETWORK_MASK;
			else if(m_strType.equalsIgnoreCase("domain"))
				m_iType=DOMAIN;
			else if(m_strType.equalsIgnoreCase("domain_or_network"))
				m_iType=DOMAIN_OR_NETWORK;
			else if(m_strType.equalsIgnoreCase("host_or_network"))
				m_iType=HOST_OR_NETWORK;
			else if(m_strType.equalsIgnoreCase("email"))
				m_iType=EMAIL;
			else if(m_strType.equalsIgnoreCase("email_list"))
				m_iType=EMAIL_LIST;
			else if(m_strType.equalsIgnoreCase("email_pattern"))
				m_iType=EMAIL_PATTERN;
			else if(m_strType.equalsIgnoreCase("email_user_part"))
				m_iType=EMAIL_USER_PART;
			else if(m_strType.equalsIgnoreCase("email_domain_part"))
				m_iType=EMAIL_DOMAIN_PART;
			else if(m_strType.equalsIgnoreCase("server_name"))
				m_iType=SERVER_NAME;
			else if(m_strType.equalsIgnoreCase("host_name"))
				m_iType=HOST_NAME;
			else if(m_strType.equalsIgnoreCase("password"))
				m_iType=PASSWORD;
			else if(m_strType.equalsIgnoreCase("routing_chars"))
			{
				// Routing chars always run the 7-bit test, whatever the options say.
				m_bOnly7Bit=true;
				m_iType=ROUTING_CHARS;
			}
			else if(m_strType.equalsIgnoreCase("mime_type"))
				m_iType=MIME_TYPE;
			else if(m_strType.equalsIgnoreCase("ext_class"))
				m_iType=EXT_CLASS;
			else if(m_strType.equalsIgnoreCase("relay_list"))
				m_iType=RELAY_LIST;
			else if(m_strType.equalsIgnoreCase("connection"))
				m_iType=CONNECTION;
			else
			{
				if(m_iType==UNKNOWN && WSMainFrame.debugLow())
					System.out.println("WSValidation Unknown validation type "+m_strType);
			}
		}
		
		// Stored even for unknown types, since REG_EX and the range types read it later.
		if(null!=strValidation)
			m_strValidation=strValidation;
	}
	
	public boolean doVerify()
	{
		// Returns the constructor flag only; doValidation does not consult it.
		return(m_bVerify);
	}
	
	private boolean validateEmail(String s)
	{
		boolean bResult=false;
		// StringTokenizer drops empty tokens, so "a@@b" still splits into two parts while "a@b@c"
		// and "@b" fail the count.
		StringTokenizer stLocalPart=new StringTokenizer(s,"@");
		if(null!=stLocalPart)
		{
			if(stLocalPart.countTokens()==2)
			{
				String user=stLocalPart.nextToken();
				String domain=stLocalPart.nextToken();
				// The local part is checked first; the domain side picks a domain or IP check from
				// the isDomain heuristic.
				boolean b1=checkEmailUser(user,m_iAllowWildcards);
				if(isDomain(domain))  
				{
					boolean b2=checkDomain(domain,m_iAllowWildcards,m_bAllowPort);
					bResult=b1 && b2;
				}
				else
				{
					boolean b3=checkNetwork(domain,m_iAllowWildcards,m_bAllowPort,true);
					bResult=b1 && b3;
				}
			}
		}
		return bResult;
	}
	
	//******************************************************************************
	//Do the validation
	//******************************************************************************
	public boolean doValidation(String strVal)
	{
		m_bValid=false;
		
		StringTokenizer st=null;
		int i=0;
		String s=null;
		if(WSMainFrame.debugLow())
			System.out.print("doValidation type "+m_iType+" limits "+m_strValidation+" val "+strVal);
		
		// The character test runs first and returns false at once on the first disallowed char.
		if (m_bOnly7Bit || m_bOnly8Bit)
		{
			boolean invalidCharFound=false;
			char[] c = strVal.toCharArray();
			for (int j = 0; j < c.length; j++)
			{
				if((m_bOnly7Bit && (c[j] > 0x7e)) || (m_bOnly8Bit && (c[j] > 0xff)))
				{ 
					invalidCharFound= true;
					break;
				}
			}
			if (invalidCharFound)
			{
				return(m_bValid);
			}
		}
		// A blank or whitespace-only value is valid and skips the type switch entirely, so even an
		// int_range field accepts "  ".
		if(m_bAllowEmptyField)
		{
			if(WSMainFrame.debugLow())
				System.out.print(" allow empty ");
			if(strVal.trim().length()==0)
				m_bValid=true;
		}

		if(!m_bValid)
		{
			switch(m_iType)
			{
				case NONE:						//Always return true
					m_bValid=true;
					break;
				case NOT_EMPTY:
					if(strVal.trim().length()>0)
						m_bValid=true;
					break;
				case REG_EX:
					// Compiled once from m_strValidation and matched against the whole value; a
					// malformed pattern makes Pattern.compile throw out of this method.
					if(!m_bCached)
					{
						m_Pattern1=Pattern.compile(m_strValidation);
						m_bCached=true;
					}
	 	    		if(m_Pattern1.matcher(strVal).matches())
	 	    			m_bValid=true;
					break;
				case MIME_TYPE:
					m_Pattern1=Pattern.compile("^[\\*|\\-\\w]+/[\\*|\\-\\w]+$");
		    		if(m_Pattern1.matcher(strVal).matches())
		    		{
		    			if(strVal.indexOf("**")<0)
		    				m_bValid=true;
		    		}
					break;
				case PASSWORD:
					// At least four chars from letters, digits and the listed symbols, with no
					// upper length.
					m_Pattern1=Pattern.compile("^[a-zA-Z0-9@!&#$%^+\\-*()]{4,}$");
		    		if(m_Pattern1.matcher(strVal).matches())
		    			m_bValid=true;
					break;
				case ROUTING_CHARS:
					// One or more whitespace-separated tokens of the form *X*, X being non-space
					// chars other than '*'; "*ab* *c*" passes, "*a*b*" fails.
					m_Pattern1=Pattern.compile("^(\\*[\\S&&[^*]]+\\*)(\\s+(\\*[\\S&&[^*]]+\\*))*$");
		    		if(m_Pattern1.matcher(strVal).matches())
		    			m_bValid=true;                                                         
					break;
				// Falls through into INT_RANGE with fixed bounds; the bounds are parsed only on
				// the first call.
				case PORT:
					//A single port is checked as an integer range
					m_strValidation="0 "+MAX_PORT;
				case INT_RANGE:
	 	    		try
	 	    		{
	 	    			if(!m_bCached)
	 	    			{
	 	    				// Needs exactly two space-separated integers; otherwise the cache flag
	 	    				// stays unset, both bounds stay 0 so only "0" passes, and parsing is
	 	    				// retried next call.
	 	    				st=new StringTokenizer(m_strValidation," ");
	 	    				if(st.countTokens()==2)
	 	    				{
	 	    					m_iLower=Integer.parseInt(st.nextToken());
	 	    					m_iUpper=Integer.parseInt(st.nextToken());
	 	    					m_bCached=true;
	 	    				}
	 	    			}
	 	    			
	 	    			// With bounds "1 10", "5" passes and "11" fails; a non-numeric value
	 	    			// throws NumberFormatException, which is caught and leaves the result
	 	    			// false.
	 	    			i=Integer.parseInt(strVal);
	 	    			if(i>=m_iLower && i<=m_iUpper)
	 	    				m_bValid=true;
	 	    		}
	 	    		catch(Exception e)
	 	    		{
	 	    		}
					break;
				case DBL_RANGE:
	 	    		try
	 	    		{
	 	    			if(!m_bCached)
	 	    			{
	 	    				st=new StringTokenizer(m_strValidation," ");
	 	    				if(st.countTokens()==2)
	 	    				{
	 	    					m_dLower=Double.parseDouble(st.nextToken());
	 	    					m_dUpper=Double.parseDouble(st.nextToken());
	 	    				}
	 	    				// Set even when the bound string lacks two tokens, leaving both bounds
	 	    				// at 0.0 for every later call.
	 	    				m_bCached=true;
	 	    			}
	 	    			
	 	    			double d=Double.parseDouble(strVal);
	 	    			if(d>=m_dLower && d<=m_dUpper)
	 	    				m_bValid=true;
	 	    		}
	 	    		catch(Exception e)
	 	    		{
	 	    		}
					break;
				case PORT_RANGE:
	 	    		try
	 	    		{
	 	    			// Bounds are reset on each call, so getArgument0 and getArgument1 report 0
	 	    			// and 65535 afterwards.
	 	    			m_iLower=0;
	 	    			m_iUpper=MAX_PORT;
	 	    			int port1=-1;
	 	    			int port2=-1;
	 	    			
	 	    			if(!m_bCached)
	 	    			{
		 					// The first pattern takes one port with an optional trailing '-', e.g.
		 					// "80" or "80-"; the second takes "a-b".
		 					m_Pattern1=Pattern.compile("^([0-9]{1,5})-?$");
		 					m_Pattern2=Pattern.compile("^([0-9]{1,5})-([0-9]{1,5})$");
	 	    				m_bCached=true;
	 	    			}

	 	    			Matcher m=m_Pattern1.matcher(strVal);
	 	    			if(m.matches())
	 	    			{
			    			// WSNumberUtils.parseInt is called with -1 as its fallback argument; a
			    			// negative result fails the range test.
			    			port1=WSNumberUtils.parseInt(m.group(1),-1);
			    			if(port1>=0 && port1<=MAX_PORT)
			    				m_bValid=true;
	 	    				// These breaks leave the switch directly, skipping the second pattern.
	 	    				break;
	 	    			}
	 	    			m=m_Pattern2.matcher(strVal);
	 	    			if(m.matches())
	 	    			{
			    			port1=WSNumberUtils.parseInt(m.group(1),-1);
			    			port2=WSNumberUtils.parseInt(m.group(2),-1);
			    			// The second port must be strictly greater: "80-90" passes, "80-80"
			    			// and "90-80" fail.
			    			if(port1>=m_iLower && port1<=m_iUpper &&
			    				port2>=m_iLower && port2<=m_iUpper &&
			    				port2>port1)
			    				m_bValid=true;
	 	    				break;
	 	    			}
	 	    		}
	 	    		catch(Exception e)
	 	    		{
	 	    		}
					break;
				case NETWORK_MASK:
				case NETWORK:
					// Mask values get the same dotted-quad check as plain networks.
					m_bValid=checkNetwork(strVal,m_iAllowWildcards,m_bAllowPort);
					break;
				case DOMAIN:
		    		m_bValid=checkDomain(strVal,m_iAllowWildcards,m_bAllowPort);
					break;
				case DOMAIN_OR_NETWORK:
					if(isDomain(strVal))  
			    		m_bValid=checkDomain(strVal,m_iAllowWildcards,m_bAllowPort);
					else
						m_bValid=checkNetwork(strVal,m_iAllowWildcards,m_bAllowPort);
					break;
				case HOST_OR_NETWORK:
					// checkHost accepts single labels only, so a dotted non-IP value such as "a.b"
					// fails.
					if(isHost(strVal))  
						m_bValid=checkHost(strVal,m_iAllowWildcards);
					else
						m_bValid=checkNetwork(strVal,m_iAllowWildcards,m_bAllowPort);
					break;
				case EMAIL:
					m_bValid=validateEmail(strVal);
					break;
		    	case EMAIL_PATTERN: //Validate as just an email address
		    		// A "regex:" prefix accepts anything that compiles as a pattern; the breaks
		    		// inside the try leave the switch.
		    		if(strVal.startsWith("regex:"))
		    		{
			    		String pat=strVal.substring(6);
			    		try
			    		{
			    			Pattern.compile(pat);
			    			m_bValid=true;
			    			break;
			    		}
			    		catch(Exception e)
			    		{
			    			break;
			    		}
		    		}
					st=new StringTokenizer(strVal,"@");
					if(null!=st)
					{
						if(st.countTokens()==2)
						{
							String user=st.nextToken();
							String domain=st.nextToken();
							boolean b1=checkEmailPatternUser(user);
							if(isDomain(domain))  
							{
								boolean b2=checkDomain(domain,WC_AQ,m_bAllowPort);
								m_bValid=b1 && b2;
							}
							else
							{
								boolean b3=checkNetwork(domain,WC_AQ,m_bAllowPort);
								m_bValid=b1 && b3;
							}
						}
					}
					break;
		    	case EMAIL_USER_PART: //Validate as just partial email address
		    		m_bValid=checkEmailPatternUser(strVal);
		    		break;
		    	case EMAIL_DOMAIN_PART: //Validate as just partial email address which can be Domain or IP
		    		// checkDomain accepts numeric labels, so a dotted IP passes here without any
		    		// octet range check.
		    		m_bValid=checkDomain(strVal,m_iAllowWildcards,m_bAllowPort);
		    		break;
		    	case EMAIL_LIST:
					// Entries separated by ';' are trimmed and checked in order, stopping at the
					// first failure; a value with no tokens stays false.
					StringTokenizer stEmails=new StringTokenizer(strVal,";");
					if(null!=stEmails)
					{
						while(stEmails.hasMoreTokens())
						{
							s=stEmails.nextToken().trim();
							m_bValid=validateEmail(s);
							if(!m_bValid)
								break;
						}
					}
					break;
				case SERVER_NAME:  //Validate a single-label server name
		    		// At least two chars, starting with a letter and ending with a letter or
		    		// digit, with no "--"; "mx1" passes, "m" fails.
		    		m_Pattern1=Pattern.compile("^[a-zA-Z][-a-zA-Z0-9]*[a-zA-Z0-9]$");
		    		if(m_Pattern1.matcher(strVal).matches())
			    		if(strVal.indexOf("--")<0)
		    				m_bValid=true;
					break;
				case HOST_NAME: // Note: dotted names not supported
			    	m_bValid=checkHost(strVal,m_iAllowWildcards);
			    	break;
		    	case RELAY_LIST:
					st=new StringTokenizer(strVal," ");
					if(null!=st)
					{
	    				// A value with no space-separated tokens leaves this true, so an empty
	    				// relay list passes.
	    				m_bValid=true;	//Will only still be true if all pass
					    
						if(st.countTokens()>=1)
						{
							while(st.hasMoreTokens())
							{
								s=st.nextToken();
								if(isDomain(s))
									m_bValid=checkDomain(s,m_iAllowWildcards,m_bAllowPort);
								else
									m_bValid=checkNetwork(s,m_iAllowWildcards,m_bAllowPort);
								if(!m_bValid)
									break;
							}
						}
					}
					break;
				case CONNECTION:
					// Always passes once the bit test is passed.
					m_bValid=true;
			    	break;
			}
		}
		if(WSMainFrame.debugLow())
			System.out.println(" Result: "+m_bValid);
		return(m_bValid);
	}
	
	//******************************************************************************
	//Return if validated
	//******************************************************************************
	public boolean isValid()
	{
		return(m_bValid);
	}
	
	//******************************************************************************
	//Return the validation type
	//******************************************************************************
	public String getType()
	{
		return(m_strType);
	}
	
	//******************************************************************************
	//Return min if applicable
	//******************************************************************************
	public String getArgument0()
	{
		// Reports the bounds left by the latest doValidation; before any call an INT_RANGE or PORT
		// instance reports "0".
		switch(m_iType)
		{
			case INT_RANGE:
			case PORT:
			case PORT_RANGE:
				return(Integer.toString(m_iLower));
			case DBL_RANGE:
				return(Double.toString(m_dLower));
			default:
				return("");
		}
	}

	//******************************************************************************
	//Return max if applicable
	//******************************************************************************
	public String getArgument1()
	{
		switch(m_iType)
		{
			case INT_RANGE:
			case PORT:
			case PORT_RANGE:
				return(Integer.toString(m_iUpper));
			case DBL_RANGE:
				return(Double.toString(m_dUpper));
			default:
				return("");
		}
	}

    //******************************************************************************
    //Determine if it might be an IP ?
    //******************************************************************************
	public static boolean isDomain(String strVal)
	{
   		// Heuristic: more than 80 percent of chars from digits, '.', '*', '?', '[' or ']' with
   		// exactly three dots means a network and returns false; anything else, including an empty
   		// string, is a domain.
   		int iDots=0;
   		int iTotal=0;
   		int iValid=0;
   		if(strVal.length()>0)
   		{
   			for(int i=0;i<strVal.length();i++)
   			{
		    	char c=strVal.charAt(i);
		    	if((c>='0' && c<='9') || c=='.' || c=='*' || c=='?' || c=='[' || c==']')
		    	{
		    		if(c=='.')
		    			iDots++;
		    		iValid++;
		    	}
		    	iTotal++;
   			}
	    	
	    	// Integer division truncates, so 9 of 11 gives 81 and passes, while exactly 80
	    	// percent, e.g. 4 of 5, does not; "10.0.0.*" scores 100 with three dots and counts as
	    	// a network.
	    	if(((iValid*100)/iTotal)>80.0)
	    	{
	    		if(iDots==3)
	    		{
	    	   		if(WSMainFrame.debugLow())
	    	   			System.out.print(" NETWORK ");
	    	   		return(false);
	    		}
	    	}
   		}

   		if(WSMainFrame.debugLow())
   			System.out.print(" DOMAIN ");
		return(true);
	}
	
    //******************************************************************************
    //Determine if it might be host name ?
    //******************************************************************************
	public static boolean isHost(String strVal)
	{
   		// Same counting and threshold as isDomain; only the debug label differs.
   		int iDots=0;
   		int iTotal=0;
   		int iValid=0;
   		if(strVal.length()>0)
   		{
   			for(int i=0;i<strVal.length();i++)
   			{
		    	char c=strVal.charAt(i);
		    	if((c>='0' && c<='9') || c=='.' || c=='*' || c=='?' || c=='[' || c==']')
		    	{
		    		if(c=='.')
		    			iDots++;
		    		iValid++;
		    	}
		    	iTotal++;
   			}
	    	
	    	if(((iValid*100)/iTotal)>80.0)
	    	{
	    		if(iDots==3)
	    		{
	    	   		if(WSMainFrame.debugLow())
	    	   			System.out.print(" NETWORK ");
	    	   		return(false);
	    		}
	    	}
   		}

   		if(WSMainFrame.debugLow())
   			System.out.print(" HOSTNAME ");
		return(true);
	}
	
	//******************************************************************************
	//Check if it is within range
	//******************************************************************************
	public static boolean checkInteger(String strVal, int iLower, int iUpper)
	{
		// Bounds are inclusive; a null or unparsable value, including one with spaces, returns
		// false.
		int i=-1;
		boolean bValid=false;
		try
		{
			i=Integer.parseInt(strVal);
			if(i>=iLower && i<=iUpper)
				bValid=true;
		}
		catch(Exception e)
		{
		}
		return(bValid);
	}	

	//******************************************************************************
	//Check if it is user@
	//******************************************************************************
	public static boolean checkEmailUser(String strVal,int iAllowWildcards)
	{
		// The pattern is compiled on each call; "first.last" passes, ".first" fails.
		if(Pattern.compile(LOCAL_PART_EMAIL).matcher(strVal).matches())
			return(true);
		return(false);
	}
	
	//******************************************************************************
	//Check if it is user@
	//******************************************************************************
	public static boolean checkEmailPatternUser(String strVal)
	{
		// Uses the same local-part pattern as checkEmailUser.
		if(Pattern.compile(LOCAL_PART_EMAIL).matcher(strVal).matches())
			return(true);
		return(false);
	}

	//******************************************************************************
	//Check if it is Domain.TLD
	//******************************************************************************
	public static boolean checkDomain(String strVal,
									int iAllowWildcards,
									boolean bAllowPort)
	{
    	String s=null;
		boolean bValid=false;
		Pattern p=null;
		
    	s=new String(strVal);
    	// With ports allowed, "mail.example.com:25" checks port 25 within 0 to 65535 and then the
    	// name; more than one ':' fails. Without ports, any ':' fails the pattern.
    	if(bAllowPort)
    	{
    		String[] sParts=strVal.split(":");
    		if(sParts.length>2)
    			return(false);
    		if(sParts.length==2)
    		{
    			if(!checkInteger(sParts[1],0,MAX_PORT))
    				return(false);
    		}
    		s=sParts[0];
    	}
    	switch(iAllowWildcards)
    	{
    		case WC_A:
    			// Each dot-separated label starts with a letter, digit or wildcard and continues
    			// with those or '-'; trailing hyphens are accepted.
    			p=Pattern.compile("^([A-Za-z0-9\\*][A-Za-z0-9\\-\\*]*)(\\.[A-Za-z0-9\\*][A-Za-z0-9\\-\\*]*)*$");
    			break;
    		case WC_AQ:
    			p=Pattern.compile("^([A-Za-z0-9\\*?][A-Za-z0-9\\-\\*?]*)(\\.[A-Za-z0-9\\*?][A-Za-z0-9\\-\\*?]*)*$");
    			break;
    		default:
    			p=Pattern.compile("^([A-Za-z0-9][A-Za-z0-9\\-]*)(\\.[A-Za-z0-9][A-Za-z0-9\\-]*)*$");
    			break;
		}
		// Matched as the whole string, so a lone '*' or '?' is accepted at every wildcard level.
		Pattern p2=Pattern.compile("[A-Za-z*?]");
		Matcher domainMatcher = p.matcher(s);
		Matcher letterMatcher = p2.matcher(s);
		if(domainMatcher.matches()||letterMatcher.matches())
			bValid=true;
		
	    return(bValid);
	}

	//******************************************************************************
	//Check if it is Host
	//******************************************************************************
	public static boolean checkHost(String strVal,int iAllowWildcards)
	{
		boolean bValid=false;
		String s=null;
		Pattern p=null;
    	s=new String(strVal);
    	switch(iAllowWildcards)
    	{
    		case WC_A:
    			// One label starting with a letter, where each '-' or '_' must be followed by a
    			// letter or digit: "web-01" passes, "web-" and "1web" fail.
    			p=Pattern.compile("^[a-zA-Z\\*]([a-zA-Z0-9\\*]|-[a-zA-Z0-9\\*]|_[a-zA-Z0-9\\*?])*$");
    			break;
    		case WC_AQ:
    			p=Pattern.compile("^[a-zA-Z\\*?]([a-zA-Z0-9\\*?]|-[a-zA-Z0-9\\*?]|_[a-zA-Z0-9\\*?])*$");
    			break;
    		default:
    			p=Pattern.compile("^[a-zA-Z]([a-zA-Z0-9]|-[a-zA-Z0-9]|_[a-zA-Z0-9])*$");
    			break;
		}
		Matcher domainMatcher = p.matcher(s);
    	if(domainMatcher.matches())
    		bValid=true;
		
		return(bValid);
	}

	//******************************************************************************
	//Check if it is ip address
	//******************************************************************************
	public static boolean checkNetwork(String strVal,
									int iAllowWildcards,
									boolean bAllowPort)
	{
		// Delegates without bracket stripping.
		return checkNetwork(strVal, iAllowWildcards, bAllowPort, false); 
	}
	
	/**
	 * @param bAllowIPV6Literal strip enclosing square brackets before checking the address
	 */
	public static boolean checkNetwork(String strVal,
									int iAllowWildcards,
									boolean bAllowPort,
									boolean bAllowIPV6Literal)
	{
		String s = null;
		boolean bValid = false;
		Pattern p = null;

		s = new String(strVal);
		if (bAllowIPV6Literal)
		{
			if (s.startsWith("["))
			{
				if (!s.endsWith("]"))
					return false;
				int length = s.length();
				if (length >= 2)
					s = s.substring(1, length - 1);
			}
		}
		if (bAllowPort)
		{
			String[] sParts = s.split(":");
			if (sParts.length > 2)
				return(false);
			if (sParts.length == 2)
			{
				if (!checkInteger(sParts[1], 0, MAX_PORT))
					return(false);
			}
			s = sParts[0];
		}
		switch (iAllowWildcards)
		{
			case WC_A:
				p = Pattern.compile("^(\\*|\\d{1,3})\\.(\\*|\\d{1,3})\\.(\\*|\\d{1,3})\\.(\\*|\\d{1,3})$");
				break;
			case WC_AQ:
				p = Pattern.compile("^(\\*|[0-9?]{1,3})\\.(\\*|[0-9?]{1,3})\\.(\\*|[0-9?]{1,3})\\.(\\*|[0-9?]{1,3})$");
				break;
			default:
				p = Pattern.compile("^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$");
				break;
		}
		Matcher docMatcher = p.matcher(s);
		// The patterns are anchored, so find() succeeds only on a full match, with four groups.
		if (docMatcher.find())
		{
			// Each octet without wildcards must not exceed 255
			if (docMatcher.groupCount() == 4)
			{
				for (int i = 1; i < 5; i++)
				{
					try
					{
						String s1 = docMatcher.group(i);
						if (!s1.equals("*") && s1.indexOf("?") < 0)
						{
							if (Integer.parseInt(s1) > 255)
							{
								return(false);
							}
						}
					}
					catch (Exception e)
					{
						return(false);
					}
				}
				bValid = true;
			}
		}
		return(bValid);
	}
}
