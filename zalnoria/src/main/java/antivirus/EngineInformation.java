/*
 * Reads engine details from a DOM document into fields that the getters return. The constructor
 * calls loadXML once when it is given a non-null document. loadXML walks the top-level elements
 * named EngineSet and picks the first child Engine element whose name attribute equals a fixed
 * string. For each child of that Engine whose name attribute equals one of the public key
 * constants, it copies the value attribute into the matching field. Keys absent from the document
 * leave the placeholder defaults in place, and an exception during the walk is printed, keeping
 * whatever fields were set before it.
 */
package antivirus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*##########################################################

	Wrapper class for engine information

##########################################################*/

public class EngineInformation
{
	/**
	 * These defaults are what the getters return when the document is null or lacks the matching
	 * key.
	 */
	boolean 	m_valid = false;
	String  	m_version = "XXXXX";
	String  	m_versionDate = "";	
	String 		m_definitions = "YYYY";
	String 		m_definitionsDate = "ddmmyyyy";		
	String 		m_extensions = "";
	String 		m_numSignatures = "0";
	String 		m_nameViruses = "0";	
	Document 	m_EngineDoc = null;

	/**
	 * Key strings matched against the name attribute of the Engine element's children.
	 * NUM_SIGNATURES and NAME_VIRUSES fill m_numSignatures and m_nameViruses even though their
	 * text differs from the field names.
	 */
	public static final String	VALID = "Valid";
	public static final String	VERSION = "Version";
	public static final String	VERSION_DATE = "VersionDate";
	public static final String	DEFINITIONS = "Definitions";
	public static final String	DEFINITIONS_DATE = "DefinitionsDate";
	public static final String	EXTENSIONS = "Extensions";
	public static final String	NUM_SIGNATURES = "NumExtraSignatures";
	public static final String	NAME_VIRUSES = "NumExtraVirusDetections";

	public EngineInformation( Document engineDoc)
	{
		m_EngineDoc = engineDoc;
	
		// With a null document nothing is parsed, and every getter returns its field's default.
		if ( m_EngineDoc != null )
		{
			loadXML();
		}
		else
		{
			System.out.println("EngineInformation() - engine information dom node is null");
		}
	}
	
	/**
	 * Fields are not reset first, so calling this again only overwrites values for keys present in
	 * the document.
	 */
	public void loadXML()
	{
		try
		{
			Element objRootElement;
			Element objChildElement;
			NodeList objRoot;
			NodeList objEngineItems;
			Node objNode;
			
        	objRoot = m_EngineDoc.getChildNodes();

			for (int s = 0; s < objRoot.getLength(); s++)
			{			
				if (objRoot.item(s).getNodeType() != Node.ELEMENT_NODE)
				{
					continue;
				}
				objRootElement = (Element) objRoot.item(s);
				// Top-level children that are not elements are skipped before the cast and name
				// check.
				if (objRootElement.getNodeName().compareTo("EngineSet") == 0)
				{
					// Get the engine item elements.				
					objEngineItems = objRootElement.getChildNodes();
	
					for (int t = 0; t < objEngineItems.getLength(); t++)
					{
						objNode = objEngineItems.item(t);
						if (objNode.getNodeType() == Node.ELEMENT_NODE)
						{
							objRootElement = (Element) objNode;
							
							// Only the first matching Engine element in an EngineSet is read; the
							// break below ends the scan of that set's remaining children.
							if (objRootElement.getNodeName().compareTo("Engine"  ) == 0 &&
								objRootElement.getAttribute("name").compareTo("Olympus") == 0)
							{
								NodeList objExtensionItems = objRootElement.getChildNodes();

								String ext="";
								String luplds="";
								for (int w1 = 0; w1 < objExtensionItems.getLength(); w1++)
								{
									if (objExtensionItems.item(w1).getNodeType() == Node.ELEMENT_NODE)
									{
										objChildElement = (Element)objExtensionItems.item(w1);
										String attributeName = objChildElement.getAttribute("name");
										String attributeValue = objChildElement.getAttribute("value");

                                        // A child without a name attribute gives an empty string
                                        // from getAttribute, matches no key and is ignored. If a
                                        // key repeats, the later element wins.
                                        if (attributeName.compareTo(VALID) == 0 )
							 			{
                                            // Only the exact string "1" yields true; "true", "yes"
                                            // or " 1" all yield false.
                                            m_valid = ( attributeValue.compareTo("1") == 0 ) ? true : false;
                                        }
							 			else if (attributeName.compareTo(VERSION) == 0 )
							 			{
							 				m_version = attributeValue; 
							 			}
							 			else if (attributeName.compareTo(VERSION_DATE) == 0)
							 			{
							 				m_versionDate = attributeValue;					 			
							 			}
							 			else if (attributeName.compareTo(DEFINITIONS) == 0)
							 			{
							 				m_definitions = attributeValue;				 				
							 			}							 		
							 			else if (attributeName.compareTo(DEFINITIONS_DATE) == 0)
							 			{
							 				m_definitionsDate = attributeValue;							 				
							 			}							 		
							 			else if (attributeName.compareTo(EXTENSIONS) == 0)
							 			{
							 				m_extensions = attributeValue;							 				
							 			}
							 			else if (attributeName.compareTo(NUM_SIGNATURES) == 0)
										{
											m_numSignatures = attributeValue;
										}
										else if (attributeName.compareTo(NAME_VIRUSES) == 0)
						 				{
						 					m_nameViruses = attributeValue;
						 				}
									}
								}					
								break;
							}
						}
					}
				}
			}
        } 
        catch (Exception e) 
        {
     		e.printStackTrace();
        }
	}
	
	public boolean isValid()
	{
		return m_valid;
	}
	
	public String getVersion()
	{
		return m_version;
	}
	
	public String getVersionDate()
	{
		return m_versionDate;
	}
	
	public String getDefinitionsVersion()
	{
		return m_definitions;
	}
	
	public String getDefinitionsDate()
	{	
		return m_definitionsDate;
	}
	
	/**
	 * Parses the stored date as yyyy-MM-dd and reformats it in the locale's long style, so
	 * "2004-03-15" with Locale.US becomes "March 15, 2004". When parsing fails, as it does for the
	 * ddmmyyyy placeholder, the raw stored string is returned unchanged.
	 */
	public String getDefinitionsDate( Locale locale )
	{	
		String date = "" ;
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd"); 
		Date defDate;
		
		try 
		{
			defDate = formatter.parse(m_definitionsDate);

			DateFormat displayFormatter = DateFormat.getDateInstance(DateFormat.LONG, locale );	
					
			date = displayFormatter.format( defDate);
		} 
		catch( ParseException e )
		{
			date = m_definitionsDate;
		}
		return date;
	}
	
	public String getExtensions()
	{
		return m_extensions;
	}
	
	public String getNameOfViruses()
	{
		return m_nameViruses;
	}
	
	public String getNumberOfSignatures()
	{
		return m_numSignatures;
	}
	
	/**
	 * Builds a three-line summary of all fields, used for console output or debugging.
	 */
	public String toString()
	{
		return new StringBuffer("Valid:").append(m_valid).
			append("Version:").append(m_version).append(",Date:").	
			append(m_versionDate).append("\nDefinition:").append(m_definitions).append(",Date:").
			append(m_definitionsDate).append("\nExtensions:").append(m_extensions).
			append("\nVirus names:").append(m_nameViruses).
			append("\nNumber of signatures:").append(m_numSignatures).
			toString();
	}		
}
