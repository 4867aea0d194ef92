/*
 * Shows, as read-only HTML, the result of transforming an XML document with an XSL stylesheet read
 * from the jar's xsl resource folder. init stores the application and the two names taken from the
 * element's "xml" and "xsl" attributes, and setXmlSource and setXslSource can replace those names
 * later. createPage then loads the XML through the application's admin request, runs the
 * stylesheet with the GUI locale as the "Lang" parameter, and puts the output into the pane. init
 * must run before createPage, because createPage reads the application object.
 */
package com.torvelia.webshield.components;

import com.torvelia.webshield.common.utils.WSJarResources;
import com.torvelia.webshield.common.utils.WSXmlDocuments;
import com.torvelia.webshield.interfaces.WSAppInterface;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.swing.JEditorPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WSHtmlViaXmlXslt extends JEditorPane
{
	private WSAppInterface			m_Application = null;
	private String						m_strXmlFile = null;
	private String						m_strXslFile = null;

	public Component getContainer () {
		return this;
	}

	/**
	 * initialisation.
	*/
	public void init(WSAppInterface Application, Element wsElement)
	{
		m_Application = Application;

		setContentType("text/html;charset=UTF-8");
		setEditable(false);

		m_strXmlFile = wsElement.getAttribute("xml");
		m_strXslFile = wsElement.getAttribute("xsl");
	}

	/**
	*	Transform the xml file with the xsl file and show the result as the page
	*/
	public void createPage ()
	{
		try
		{
			// Without both names there is nothing to transform, and the pane keeps its text.
			if (null == m_strXmlFile || null == m_strXslFile)
				return;

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setValidating(false);
			// External entities are switched off, so parsing the XML pulls in no outside content.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document xmlDoc = WSXmlDocuments.LoadXmlFileAsDocument(builder, m_Application.getAdminRequest(), m_strXmlFile);
			if (null != xmlDoc)
			{
				DOMSource domSource = new DOMSource(xmlDoc);
				TransformerFactory transformFactory = TransformerFactory.newInstance();
				// The stylesheet name is resolved only under the fixed xsl folder inside the jar.
				InputStream xslIS = WSJarResources.getJarResourceInputStream("/com/torvelia/webshield/res/xsl/" + m_strXslFile);
				if (null != xslIS)
				{
					try {
					StreamSource xslDoc = new StreamSource(xslIS);
					Transformer transformer = transformFactory.newTemplates(xslDoc).newTransformer();
					transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
					transformer.setOutputProperty(OutputKeys.INDENT, "yes");
					transformer.setOutputProperty(OutputKeys.METHOD, "xml");
           		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

					// The stylesheet receives the locale's string form, such as "en_US".
					transformer.setParameter("Lang", m_Application.getGUILocale().toString());

					ByteArrayOutputStream outStream = new ByteArrayOutputStream();
					transformer.transform(domSource, new StreamResult(outStream));

					// The bytes are decoded as UTF-8 to match the encoding set on the transformer
					// above.
					setText(outStream.toString("UTF-8"));
					} finally {
						// The stream is closed even when the transform fails.
						xslIS.close();
					}
				}
			}
		}
		catch (TransformerException tx)
		{
			// Each failure is only printed to standard output; the pane keeps its previous
			// content.
			System.out.println("WSHtmlViaXmlXslt.createPage TransformerException " + tx.getMessageAndLocation ());
		}
		catch (ParserConfigurationException pce)
		{
			System.out.println("WSHtmlViaXmlXslt.createPage ParserConfigurationException "+pce.getMessage());
		}
		catch (UnsupportedEncodingException ulex)
		{
			System.out.println("WSHtmlViaXmlXslt.createPage UnsupportedEncodingException "+ulex.getMessage());
		}
		catch (Exception ex)
		{
			System.out.println("WSHtmlViaXmlXslt.createPage Exception "+ex.getMessage());
		}
	}

	public void setXmlSource (String strXml)
	{
		m_strXmlFile = strXml;
	}

	public void setXslSource (String strXsl)
	{
		m_strXslFile = strXsl;
	}
}
