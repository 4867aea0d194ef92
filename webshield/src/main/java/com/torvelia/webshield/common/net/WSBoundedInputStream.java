package com.torvelia.webshield.common.net;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a stream so that at most m_iLimit bytes can be read from it (8192 by default); once that
 * many have been counted, reads report end of stream.
 */
public class WSBoundedInputStream extends FilterInputStream
{
	private int m_iLimit			= 8192;
	private int m_iBytesRead		= 0;
	private int m_iBytesLeft		= m_iLimit;

	public WSBoundedInputStream(InputStream toRead)
	{
		this(toRead,8192);
	}

	public WSBoundedInputStream(InputStream toRead, int iLimit)
	{
		super(toRead);
		m_iLimit = iLimit;
		m_iBytesLeft = iLimit;
	}

	public int read()
		 throws 	IOException
	{
		if(m_iBytesRead >= m_iLimit)
		{
			return -1;
		}
		else
		{
			int rc = in.read();
			m_iBytesRead++;
			m_iBytesLeft--;
			return(rc);
		}
	}

	public int read(byte[] buffer) throws IOException
	{
		return read(buffer,0,buffer.length);
	}

	public 	int read(byte[] buffer, int nOffset, int nLen)
	throws IOException
	{
		if (buffer == null)
		{
			throw new NullPointerException();
		}
		else if ((nOffset < 0) || (nOffset > buffer.length) || (nLen < 0) ||
				   ((nOffset + nLen) > buffer.length) || ((nOffset + nLen) < 0))
		{
			throw new IndexOutOfBoundsException();
		}
		else if (nLen == 0)
		{
			return 0;
		}
		else if(m_iBytesRead >= m_iLimit)
		{
			return -1;
		}
		else if((m_iBytesRead+nLen) > m_iLimit)
		{
			//need to shorten the read so cant read past End of Stream
			int shrinked = m_iLimit-m_iBytesRead; //just shorten enough
			// Only the bytes still allowed are requested: with a limit of 8192, 8000 already read
			// and 500 asked for, only 192 are read.
			int nBytesRead = in.read(buffer,nOffset,shrinked);
			if(nBytesRead == -1) //underlying stream ended
			{
				return -1;
			}

			m_iBytesRead+=nBytesRead;
			m_iBytesLeft-=nBytesRead;
			return(nBytesRead);
		}
		else
		{
			int nBytesRead = in.read(buffer,nOffset,nLen);
			if(nBytesRead == -1) //underlying stream ended
			{
				return -1;
			}

			m_iBytesRead+=nBytesRead;
			m_iBytesLeft-=nBytesRead;
			return(nBytesRead);
		}
	}

	public 	int available()
	throws IOException
	{
		// Once the limit is reached nothing more is reported as available, whatever the wrapped
		// stream holds.
		if(m_iBytesRead >= m_iLimit)
		{
			return 0;
		}
		else
		{
			return(in.available());
		}
	}

	public int left()
	{
		return m_iBytesLeft;
	}
}
