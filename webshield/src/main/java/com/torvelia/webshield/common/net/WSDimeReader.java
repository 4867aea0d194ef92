package com.torvelia.webshield.common.net;

import java.io.IOException;
import java.io.InputStream;

public class WSDimeReader
{
	private InputStream m_InputStream;
	private WSDimeRecord m_PrevRecord = null;

	public WSDimeReader(InputStream input)
	{
		m_InputStream = input;
	}

	/**
	 * Returns null on any failure, including when no records are left.
	 */
	public synchronized WSDimeRecord nextRecord()
	{
		try
		{
			return(nextRecordEx());
		}
		catch(Exception e)
		{
			System.out.println(" nextRecord exception "+e.getMessage());
			return null;
		}
	}

	/**
	 * All records share one stream, so the previous record's payload must have been taken with
	 * getRecordPayload and read to the end before the next header is parsed.
	 */
	public synchronized WSDimeRecord nextRecordEx()
	throws IOException
	{
		if (!hasNext())
		{
			throw new IllegalStateException("No more records");
		}

		if (m_PrevRecord != null)
		{
			synchronized(m_PrevRecord)
			{
				if (m_PrevRecord.isRead() == false)
				{
					throw new IllegalStateException(
						"Last records data must be read");
				}
			}
		}

		m_PrevRecord = WSDimeRecord.Extract(m_InputStream);

		return m_PrevRecord;
	}

	public synchronized boolean hasNext()
	{
		// True until a record carrying the message end flag has been extracted.
		return m_PrevRecord == null || !m_PrevRecord.isLast();
	}
}
