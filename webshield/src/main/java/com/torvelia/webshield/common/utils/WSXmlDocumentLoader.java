package com.torvelia.webshield.common.utils;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSNetUtils;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Fetches documents from the appliance in one request. Every DIME record of the reply is kept
 * under its record id: XML records as Documents, any other record as a byte[].
 */
public class WSXmlDocumentLoader implements WSCallbackAdminRequest
{
	private Hashtable m_Documents = new Hashtable();
	private Hashtable m_Binaries = new Hashtable();
	private boolean m_bSuccessful = false;
	private DocumentBuilder m_Parser = null;

	/**
	 * Fetches the comma separated documents with WSGetFile.
	 */
	public WSXmlDocumentLoader(WSAdminRequest req, String strFiles)
	{
		createParser();
		if (null != req && null != strFiles)
		{
			WSRequest request = req.reqGetFiles(strFiles, this);
			m_bSuccessful = (null != request) && request.isSuccessful();
		}
	}

	/**
	 * Sends a configuration zip with WSRestoreConfig and keeps the documents the appliance returns.
	 */
	public WSXmlDocumentLoader(WSAdminRequest req, File zip)
	{
		createParser();
		if (null != req && null != zip)
		{
			WSRequest request = req.reqRestoreConfig(zip, this);
			m_bSuccessful = (null != request) && request.isSuccessful();
		}
	}

	public boolean isSuccessful()
	{
		return m_bSuccessful;
	}

	/**
	 * id -> Document
	 */
	public Hashtable getDocuments()
	{
		return m_Documents;
	}

	/**
	 * id -> byte[]
	 */
	public Hashtable getBinaries()
	{
		return m_Binaries;
	}

	private void createParser()
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setValidating(false);
			m_Parser = factory.newDocumentBuilder();
		}
		catch (Exception e)
		{
			System.out.println("WSXmlDocumentLoader exception " + e.getMessage());
		}
	}

	public void DimeRecordCallback(WSRequest request, WSDimeRecord record)
	{
		if (null == record)
			return;

		byte[] data = null;
		try
		{
			// The payload is read to its end, else the reader cannot reach the next record.
			InputStream is = record.getRecordPayload();
			data = WSNetUtils.CopyInToBytes(is);
			is.close();
		}
		catch (Exception e)
		{
			System.out.println("WSXmlDocumentLoader: cannot read record " + record.getId() + " " + e.getMessage());
			return;
		}

		String id = record.getId();
		if (null == id)
			return;

		Document doc = null;
		if ("text/xml".equals(record.getType()) && null != m_Parser)
		{
			try
			{
				doc = m_Parser.parse(new ByteArrayInputStream(data));
			}
			catch (Exception e)
			{
				doc = null;
			}
		}

		if (null != doc)
			m_Documents.put(id, doc);
		else
			m_Binaries.put(id, data);
	}

	public void ProgressCallback(WSRequest request, int progress, String status)
	{
	}

	public void CompleteCallback(WSRequest request)
	{
	}
}
