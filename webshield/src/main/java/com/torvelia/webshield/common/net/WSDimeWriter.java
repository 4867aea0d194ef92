/*
 * Writes DIME records in sequence to one output stream and leaves the chunk layout to each
 * record's Build. The first record added carries the message-begin flag. The one added with
 * bLastRecord true carries message-end, and any record added after it is refused. Non-null record
 * IDs must be unique across the writer.
 */
package com.torvelia.webshield.common.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class WSDimeWriter
{
	private boolean m_bDebugMode			= false;
	private long m_lAutoChunkSize	= WSDimeRecord.MAX_DATA_SIZE;
	private OutputStream 	m_OutputStream	= null;
	private boolean 			m_bFirst			= false;
	private boolean			m_bLast			= false;
	private java.util.HashSet 		m_IDList =	null;

	public WSDimeWriter(OutputStream output)
	{
		this(output,WSDimeRecord.MAX_DATA_SIZE);
	}

	/**
	 * With an auto chunk size of 100, a 250-byte record goes out as chunks of 100, 100 and 50, and
	 * the first two are flagged as continued.
	 */
	public WSDimeWriter(OutputStream output, long lAutoChunkSize)
	{
		if (lAutoChunkSize > WSDimeRecord.MAX_DATA_SIZE)
		{
			throw new IllegalArgumentException("Chunk size greater that "+
												WSDimeRecord.MAX_DATA_SIZE+
												" detected");
		}

		m_lAutoChunkSize = lAutoChunkSize;
		m_OutputStream = output;
		m_IDList = new java.util.HashSet();
	}

	public void addRecord(WSDimeRecord record, boolean bLastRecord)
	throws 	IOException
	{
		if (m_bLast)
		{
			throw new IllegalStateException("Last DIME message already sent");
		}
		else if(bLastRecord)
		{
			m_bLast = true;
		}

		String id = record.getId();

		if(null!=id)
		{
			synchronized(m_IDList)
			{
				if(m_IDList.contains(id))
				{
					throw new IllegalStateException("Duplicate ID detected "+id);
				}
				else
				{
					m_IDList.add(id);
				}
			}
		}

		// Debug mode builds the record into memory first, so the same bytes can be saved to a file
		// named after the ID and then copied to the output.
		if (m_bDebugMode)
		{
			ByteArrayOutputStream debugByteWrapper =
									new ByteArrayOutputStream();
			long lMaxChunkSize    = m_lAutoChunkSize;
			boolean bIsFirst      = false;
			boolean bIsLast       = m_bLast;

			if(m_bFirst == false)
			{
				bIsFirst      = true;
				m_bFirst      = true;
			}

			record.Build(debugByteWrapper,lMaxChunkSize,bIsFirst,bIsLast);

			java.io.FileOutputStream debugFileOutputStream =
					new java.io.FileOutputStream(id+".dime");

			if(null != debugFileOutputStream)
			{
				debugByteWrapper.writeTo(debugFileOutputStream);
			}

			debugByteWrapper.writeTo(m_OutputStream);
		}
		else
		{
			OutputStream outputStream             = m_OutputStream;
			long lMaxChunkSize                    = m_lAutoChunkSize;
			boolean bIsFirst      = false;
			boolean bIsLast                       = m_bLast;

			if(m_bFirst == false)
			{
				bIsFirst      = true;
				m_bFirst      = true;
			}

			record.Build(outputStream,lMaxChunkSize,bIsFirst,bIsLast);
		}
	}
}
