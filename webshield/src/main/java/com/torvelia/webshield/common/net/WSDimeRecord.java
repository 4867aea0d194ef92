package com.torvelia.webshield.common.net;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

/**
 *
 * <p>DIME Records being built can be thrown out by just not calling its
 *    Build(...) method.
 *
 * <p> All records are padded to a 4 byte boundary.
 */
public class WSDimeRecord
{
	/**
	 * Equals Integer.MAX_VALUE, so a chunk length fits the 4-byte length field as a positive int.
	 */
	public static final long MAX_DATA_SIZE		= 2147483647l;
	public static final int VERSION				= 1;
	//  MB_MASK ME_MASK CF_MASK = bitwise flags of the DIME record header
	private static final int VERSION_MASK 		= 0xF8;
	private static final int VERSION_SHIFT 		= 3;
	private static final int MB_MASK 			= 1 << 2;
	private static final int ME_MASK 			= 1 << 1;
	private static final int CF_MASK 			= 1 << 0;
	/**
	 * Second header byte: type name format in the high nibble; the low nibble is reserved and must
	 * be zero.
	 */
	private static final int TYPE_MASK			= 0xF0;
	private static final int TYPE_SHIFT 		= 4;
	private static final int RESERVED_MASK 		= 0x0F;
	public static final int UNCHANGED			= 0;
	public static final int MEDIA_TYPE			= 1;
	public static final int URI					= 2;
	public static final int UNKNOWN				= 3;
	public static final int NONE				= 4;

	private static final String m_strUnexpectedEndOFStream = "Unexpected end of stream";
	private static final String m_strVersionCannotBeParsed = "The version could not be parsed: ";
	private static final String m_strReserveredSpaceEmpty = "Reserved space must be empty: ";

	private int 			m_iTypeNameFormat;
	private String 			m_strTagName;
	private byte[] 		    m_ID;
	private byte[] 		    m_Type;
	private boolean 		m_bFirst;
	private boolean 		m_bLast;              // incomming only
	private boolean 		m_bContinuation;      // incomming only
	private long 			m_lPayloadLength = -1;
	private Random 			m_Rand;
	private InputStream 	m_DimeInputStream;    // ref to orginal input stream
	private WSNonClosingInputStream  m_ProtectedInputStream = null;

	/**
	 * Create a new DIME record
	 *
	 * @param	fileInputStream   file stream supplying the record data
	 * @param	iTypeNameFormat   type name format of the record
	 * @param	mediaType		  type for the record
	 * @param	uri				  optional id for the record
	 * @param	m_strTagName	  optional enclosing tag around DIME records
	 */
	public WSDimeRecord(FileInputStream   fileInputStream,
					  int               iTypeNameFormat,
					  String            mediaType,
					  String            uri,
					  String            m_strTagName)
	throws	IOException
	{
		// available() is taken as the payload length, and Build copies exactly that many bytes.
		this(fileInputStream,fileInputStream.available(), // not exact but sufficient
			  iTypeNameFormat, mediaType, uri, m_strTagName);
	}

	public WSDimeRecord(byte[]            dataIn,
					  int               iTypeNameFormat,
					  String            mediaType,
					  String            uri,
					  String            m_strTagName)
	{
		this(new ByteArrayInputStream(dataIn), dataIn.length,
			  iTypeNameFormat, mediaType, uri, m_strTagName);
	}

	public WSDimeRecord(InputStream       dataIn,
					  long              lDataLength,
					  int               iTypeNameFormat,
					  String            mediaType,
					  String            uri,
					  String            m_strTagName)
	{
		this.m_strTagName 	= m_strTagName;
		m_iTypeNameFormat 	= iTypeNameFormat;

		// getBytes uses the platform default charset.
		m_Type = new String(mediaType).getBytes(); // get portable byte[]

		if(null != uri)
		{
			m_ID = uri.getBytes();
		}
		else
		{
			m_ID = new byte[0];
		}

		m_Rand = new Random();
		m_lPayloadLength = lDataLength;
		m_DimeInputStream = dataIn;
	}

	/**
	 * Build the actual DIME header and padding information and writes them
	 * together with the record data to the OutputStream, split into chunks.
	 * @param	out       Header info and strData out
	 * @param	lMaxChunkSize maximum size of data in one chunk
	 * @param	 bIsFirst special case flag
	 * @param	 bIsLast  special case flag
	 * @throws   IOException
	 * @throws   IllegalArgumentException
	 * @throws   IllegalStateException
	 */
	public synchronized void Build(OutputStream out,
								 long  lMaxChunkSize,
								 boolean bIsFirst,
								 boolean bIsLast)
	throws 	IOException
	{
		// A record's data can be consumed once only, by either Build or getRecordPayload.
		if(m_DimeInputStream == null)
		{
			throw new IllegalStateException("Build or getRecordData already called");
		}

		if (lMaxChunkSize > MAX_DATA_SIZE)
		{
			throw new IllegalArgumentException("data size cannot be bigger than "+MAX_DATA_SIZE);
		}

		byte[] id 		= m_ID;   // so can set to zero length counter part later
		byte[] type 	= m_Type;
		long lLength	= m_lPayloadLength;
		int iTFN = getTypeNameFormat();

		// One chunk per pass; a payload length of zero writes a single header with no data.
		while (lLength > 0 || (lLength == 0 && id == m_ID))
		{
			int iFlags = VERSION << VERSION_SHIFT;

			if (bIsFirst)
			{
				iFlags |= MB_MASK;  // message begin mask
				bIsFirst = false;
			}

			// ME goes only on the final chunk of the last record; CF goes on every chunk but the
			// final one.
			if (bIsLast && lLength <= lMaxChunkSize)
			{
				iFlags |= ME_MASK;
			}

			if (lLength > lMaxChunkSize)
			{
				iFlags |= CF_MASK;
			}

			// Flags and type name format are packed into the top two bytes and the options length
			// stays zero. Version 1 with MB and ME gives flags 0x0E; with format 1 the word is
			// 0x0E100000, written as 0E 10 00 00.
			out.write(IntTo4Bytes((((iFlags << TYPE_SHIFT) | iTFN) << TYPE_SHIFT) << 16));
			// RESERVED_MASK all zeros so dont bother to add in

			out.write(IntTo4Bytes((id.length << 16) | type.length));
			long lCurrentDataWriteLength = 0;

			if (lLength > lMaxChunkSize)
			{
				lCurrentDataWriteLength = lMaxChunkSize;
			}
			else
			{
				lCurrentDataWriteLength = lLength;
			}

			// Always positive, because lMaxChunkSize is capped at MAX_DATA_SIZE.
			out.write(IntTo4Bytes((int)(0xFFFFFFFFL & lCurrentDataWriteLength)));
			out.write(id);
			// Pads to a 4-byte boundary; an id of 5 bytes gets 3 zero bytes.
			out.write(getBytePadding(id.length));
			out.write(type);
			out.write(getBytePadding(type.length));

			// id, type and type name format are only written with the first chunk;
			// continuation chunks carry empty ones
			id = new byte[0];
			type = new byte[0];
			iTFN = UNCHANGED;

			// Copies in 8 KB blocks and tolerates short reads; if the source ends early, the bytes
			// already written stay in the output.
			byte[] buffer = new byte[8192];
			int iNumBytesRead;
			long lBytesRead = 0;
			while (lBytesRead < lCurrentDataWriteLength)
			{
				iNumBytesRead = m_DimeInputStream.read(buffer,0,(int)
								Math.min(		buffer.length,
											  lCurrentDataWriteLength -
											  lBytesRead));
				if (iNumBytesRead == -1)
				{
					throw new IOException("Unexcepted end of data");
				}
				else
				{
					lBytesRead += iNumBytesRead;
					out.write(buffer, 0, iNumBytesRead);
				}
			}

			byte[] endBuffer = getBytePadding(lCurrentDataWriteLength);
			out.write(endBuffer);

			// Subtracting the full chunk size ends the loop after the short final chunk: 10000
			// bytes in 4096-byte chunks gives 4096, 4096 and 1808 as lLength goes 10000, 5904,
			// 1808, -2288.
			lLength -= lMaxChunkSize;
		}

		m_DimeInputStream = null;
		out.flush();
	}

	/**
	 * Factory method to create a DIME record from the given input stream.
	 * @param input The input stream.
	 * @return A DIME record.
	 * @throws IOException An I/O error occurred.
	 */
	public static WSDimeRecord Extract(InputStream input) throws IOException
	{
		int iVersion;
		int iReserved;
		int iTypeNameFormat;
		byte[] id;
		byte[] type;
		long lBytesRead;
		int iValue;
		boolean ME_mask = false;
		boolean CF_mask = false;
		boolean MB_mask = false;

		// Header bytes are read one at a time so that end of stream can be told apart from data.
		iValue = input.read();

		if(iValue == -1)
		{
			throw new IOException(m_strUnexpectedEndOFStream);
		}

		//get ME (Message End) from the payload
		ME_mask = (iValue & ME_MASK) != 0;
		//get CF (Chunck Flag) from the payload
		CF_mask = (iValue & CF_MASK) != 0;
		//get MB (Message Begin) from the payload
		MB_mask = (iValue & MB_MASK) != 0;

		//mask and shift to the right to retrieve the version #
		iVersion = (iValue & VERSION_MASK) >>> VERSION_SHIFT;

		if (iVersion != VERSION)
		{
			throw new IOException(m_strVersionCannotBeParsed+iVersion);
		}

		iValue = input.read();

		if(iValue == -1)
		{
			throw new IOException(m_strUnexpectedEndOFStream);
		}

		iTypeNameFormat = (iValue & TYPE_MASK) >>> TYPE_SHIFT;
		iReserved = iValue & RESERVED_MASK;

		if (iReserved != 0)
		{
			throw	new IOException(m_strReserveredSpaceEmpty);
		}

		// Options, id and type lengths are 16-bit and the data length 32-bit, all big-endian.
		int optionsLength = getUShortValue(input);
		int idLength 	= getUShortValue(input);
		int typeLength = getUShortValue(input);
		long dataLength	= getUIntValue(input);

		// get OPTION_OPTIONS field
		iValue = 0;
		// The options are read only to skip them.
		byte[] optionsB = new byte[optionsLength];

		while (iValue < optionsB.length)
		{
			lBytesRead = 	input.read(optionsB,iValue,
									optionsB.length-iValue);
			if (lBytesRead == -1)
			{
				throw new IOException(m_strUnexpectedEndOFStream);
			}
			iValue += lBytesRead;
		}

		// PAD bytes after the "options" field
		byte[] optionPadding = new byte[(4 - optionsLength % 4) % 4];
		// (4 - n % 4) % 4 gives 0 to 3 pad bytes: a length of 6 needs 2, a length of 8 needs none.
		iValue = 0;

		while (iValue < optionPadding.length)
		{
			lBytesRead = 	input.read(optionPadding,iValue,
									optionPadding.length-iValue);
			if (lBytesRead == -1)
			{
				throw new IOException(m_strUnexpectedEndOFStream);
			}
			iValue += lBytesRead;
		}

		// OPTION_ID field
		iValue = 0;
		id = new byte[idLength];

		while (iValue < id.length)
		{
			lBytesRead = 	input.read(id,iValue,id.length-iValue);
			if (lBytesRead == -1)
			{
				throw new IOException(m_strUnexpectedEndOFStream);
			}
			iValue += lBytesRead;
		}

		// PAD BYTES
		byte[] idPadding = new byte[(4 - idLength % 4) % 4];
		iValue = 0;

		while (iValue < idPadding.length)
		{
			lBytesRead = 	input.read(idPadding,iValue,
									idPadding.length-iValue);
			if (lBytesRead == -1)
			{
				throw new IOException(m_strUnexpectedEndOFStream);
			}
			iValue += lBytesRead;
		}

		// OPTION_TYPE field
		iValue = 0;
		type = new byte[typeLength];

		while (iValue < type.length)
		{
			lBytesRead = 	input.read(type,iValue,
									type.length-iValue);
			if (lBytesRead == -1)
			{
				throw new IOException(m_strUnexpectedEndOFStream);
			}
			iValue += lBytesRead;
		}

		// PAD bytes after the type field
		iValue = 0;
		byte[] typePadding = new byte[(4 - typeLength % 4) % 4];

		while (iValue < typePadding.length)
		{
			lBytesRead = 	input.read(typePadding,iValue,
									typePadding.length-iValue);
			if (lBytesRead == -1)
			{
				throw new IOException(m_strUnexpectedEndOFStream);
			}
			iValue += lBytesRead;
		}

		// The new record keeps the stream positioned at the start of its payload.
		WSDimeRecord d =	new WSDimeRecord(input,dataLength,
											  iTypeNameFormat,
											  new String(type),new String(id),
											  null); //dont know encl. tag name

		d.m_bLast = ME_mask;				// used to determine when hitting
										    // end of dime stream
		d.m_bFirst = MB_mask;				// first record of a message
		d.m_bContinuation = CF_mask;		// more chunks of this record follow

		return d;
	}

	/**
	 * Get the data associated with this DIME recordData.
	 *     only works once.
	 *
	 * @return a stream over the record's payload bytes.
	 * @throws IllegalStateException if the record data was already read or built.
	 */
	public synchronized InputStream getRecordPayload()
	{
		if (m_DimeInputStream == null)
		{
			throw new IllegalStateException("Record data already read");
		}

		InputStream copy = m_DimeInputStream;
		m_DimeInputStream = null;
		// Kept so that isRead can report whether the payload has been consumed.
		m_ProtectedInputStream = new WSNonClosingInputStream(copy,(int)m_lPayloadLength);
		return(m_ProtectedInputStream);
	}

	/**
	 * Return the length of the data associated with this records data.
	 * @return the length of the data associated with this records data.
	 */
	public int getRecordPayloadLength()
	{
		return (int) m_lPayloadLength;
	}

	/**
	 * Return the entire length of this record including header and padding
	 * info and strData. Note each record is padded to a 4 byte boundary so
	 * that the next record starts where one ends.
	 * @return the length of the entire length of this DIME record.
	 */
	public int getRecordLength()
	{
		// 12 header bytes plus padded id, type and payload: id 5, type 10 and payload 7 give 12 +
		// 8 + 12 + 8 = 40. Options are not counted.
		return (int)(	12 + getPaddedLength(m_ID.length) +
						getPaddedLength(m_Type.length) +
						getPaddedLength(m_lPayloadLength));
	}

	/**
	 * @return if the record payload has been read completely or not. Only applys
	 *         to extracted records.
	 */
	public synchronized boolean isRead()
	{
		// Valid only after getRecordPayload has been called.
		if(m_ProtectedInputStream == null)
		{
			throw new IllegalStateException("getRecordPayload() has not been called");
		}

		return m_ProtectedInputStream.isDone();
	}

	/**
	 * @return if the record is a continuation record or not.
	 */
	public boolean isContinuation()
	{
		return m_bContinuation;
	}

	/**
	 * Get the optional tag name enclosing this DIME record.
	 * @return tag name enclosing this DIME record or null.
	 */
	public String getTagName()
	{
		return m_strTagName;
	}

	/**
	 * Get the optional ID for this record or null of not set.
	 * @return null or a set id.
	 */
	public String getId()
	{
		// An empty id counts as no id, so WSDimeWriter does not check it for duplicates.
		if(m_ID == null)
		{
			return null;
		}
		else if(m_ID.length==0)
		{
			return null;
		}
		else
		{
			return new String(m_ID);
		}
	}

	/**
	 * Return the associated resource's mime type.
	 * @return the associated resource's mime type.
	 */
	public String getType()
	{
		if(m_Type.length == 0)
		{
			return null;
		}
		else
		{
			return new String(m_Type);
		}
	}

	/**
	 * Return TypeNameFormat for the resource
	 * @return the type name format of the record.
	 */
	public int getTypeNameFormat()
	{
		return m_iTypeNameFormat;
	}

	/**
	 * @return if this is the last DIME in at series or not.
	 */
	public boolean isLast()
	{
		return m_bLast;
	}

	/**
	 * @return if this is the first DIME in a series or not.
	 */
	public boolean isFirst()
	{
		return m_bFirst;
	}

	/**
	 * Return an array of bytes for filling to maintain 4 byte boundaries
	 * @param lDataLength the length of the data to be un or padded
	 * @return the array of bytes to fill the data record request with
	 */
	private byte[] getBytePadding(long lDataLength)
	{
		// Length 5 gives 3 bytes, length 8 gives none.
		byte[] returnByte = new byte[((4 - (int) (lDataLength % 4)) % 4)];
		java.util.Arrays.fill(returnByte,(byte)0);
		return returnByte;
	}

	/**
	 * Return the padded length of the data.
	 * @param lInput the length of the data to be padded
	 * @return the length of the data after padding
	 */
	private long getPaddedLength(long lInput)
	{
		return lInput + ((4 - (int) (lInput % 4)) % 4);
	}

	/**
	 * Read a 2 bytes unsigned integer from the stream.
	 * @param input I/O stream to read.
	 * @return a 16-bit integer extracted from the stream
	 * @throws IOException  error occurred.
	 */
	private static int getUShortValue(InputStream input) throws IOException
	{
		int i = input.read();
		int j = input.read();

		if (i == -1 || j == -1)
		{
			throw new IOException(m_strUnexpectedEndOFStream);
		}

		// Big-endian: bytes 0x01 and 0x02 give 258.
		return (i << 8) + j;
	}

	/**
	 * Read a 4 bytes unsigned integer from the stream.
	 * @param input I/O stream to read.
	 * @return a 32-bit integer extracted from the stream
	 * @throws IOException  error occurred.
	 */
	private static long getUIntValue(InputStream input) throws IOException
	{
		int i = input.read();
		int j = input.read();
		int k = input.read();
		int l = input.read();

		if (i == -1 || j == -1 || k == -1 || l == -1)
		{
			throw new IOException(m_strUnexpectedEndOFStream);
		}

		return ((long) i << 24) | (j << 16) | (k << 8) | l;
	}

	/**
	 * Convert an integer to a four byte array.
	 * @param value Value to convert.
	 * @return Value represented as four bytes.
	 */
	private static byte[] IntTo4Bytes(int value)
	{
		byte[] fourBytes = new byte[4];

		for (int i = 0, lshift = 24; i < 4; i++, lshift -= 8)
		{
			// Most significant byte first.
			fourBytes[i] = (byte) (0xFF & (value >> lshift));
		}

		return fourBytes;
	}
}
