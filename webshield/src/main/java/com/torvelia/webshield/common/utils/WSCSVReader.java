package com.torvelia.webshield.common.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Reads comma separated rows, as WSFileUtils writes them: a field may be quoted with ", a quote
 * inside it doubled, and a quoted field may hold commas and line breaks. Empty lines are skipped.
 */
public class WSCSVReader
{
	private BufferedReader m_Reader;

	public WSCSVReader(Reader reader)
	{
		m_Reader = new BufferedReader(reader);
	}

	/**
	 * Returns the fields of the next row, or null at the end of the input.
	 */
	public String[] readLine() throws IOException
	{
		String line;
		do
		{
			line = m_Reader.readLine();
			if (null == line)
				return null;
		} while (line.length() == 0);

		ArrayList fields = new ArrayList();
		StringBuffer field = new StringBuffer();
		boolean bQuoted = false;

		while (true)
		{
			for (int i = 0; i < line.length(); i++)
			{
				char c = line.charAt(i);
				if (bQuoted)
				{
					if (c == '"')
					{
						if (i + 1 < line.length() && line.charAt(i + 1) == '"')
						{
							field.append('"');
							i++;
						}
						else
							bQuoted = false;
					}
					else
						field.append(c);
				}
				else if (c == '"')
					bQuoted = true;
				else if (c == ',')
				{
					fields.add(field.toString());
					field = new StringBuffer();
				}
				else
					field.append(c);
			}

			if (!bQuoted)
				break;

			// the quoted field goes on in the next line
			line = m_Reader.readLine();
			if (null == line)
				break;
			field.append('\n');
		}
		fields.add(field.toString());

		return (String[]) fields.toArray(new String[fields.size()]);
	}

	public void close() throws IOException
	{
		m_Reader.close();
	}
}
