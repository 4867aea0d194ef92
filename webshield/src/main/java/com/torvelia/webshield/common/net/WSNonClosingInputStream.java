package com.torvelia.webshield.common.net;

import java.io.IOException;
import java.io.InputStream;

/**
 * <p>A WSNonClosingInputStream is a subclass of WSBoundedInputStream
 * that cannot be closed. Instead, you must skip the remainder of its
 * bounded data.
 */

public class WSNonClosingInputStream extends WSBoundedInputStream
{
  /**
   * Create a WSNonClosingInputStream around <code>in</code> and limit the
   * number of readable bytes to the number in <code>limit</code>.
   *
   * @param	in	the stream to wrap
   * @param	limit	the number of bytes that may be read from <code>in</code>
   */
  public WSNonClosingInputStream(InputStream in, int limit)
  {
    super(in, limit);
    // Padding needed to reach the next 4-byte boundary
    m_iPad = (4 - (limit % 4)) % 4;
  }

  /**
   * stub - stream cannot be closed, but we can read to the end
   */
  public void close()
    throws IOException
  {
    skip(left());
  }

  /**
   * @see java.io.InputStream#skip(long)
   */
  public long skip(long amount) throws IOException
  {
    long len = super.skip(amount);
    checkDone();
    return len;
  }

  /**
   * @see java.io.InputStream#read(byte[], int, int)
   */
  public int read(final byte[] b, final int off, final int len)
    throws IOException
  {
    final int count = super.read(b, off, len);
    checkDone();
    return count;
  }

  private synchronized void checkDone() throws IOException
  {
    while ((left() == 0) && (m_iPad != 0)) {
      long n = in.skip(m_iPad);
      if (n <= 0) {
        if (in.read() < 0) {
          break;
        }
        n = 1;
      }
      m_iPad -= n;
    }
  }

  /**
   * determine whether we have exhausted stream
   * @return	whether we have seen all the expected bytes
   */
  public synchronized boolean isDone()
  {
    return ((left() == 0) && (m_iPad == 0));
  }


  private int m_iPad;
}
