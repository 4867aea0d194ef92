/*
 * Loads classpath resources relative to the resources package and returns them as a byte array, a
 * raw stream or a URL. All three lookups share one Class that is resolved by name on first use and
 * cached, so no setup call is needed first.
 */
package resources;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class Resources
{

	/**
	 * Filled on the first lookup by any of the three methods and reused afterwards.
	 */
	static Class resourcesClass;

	public static byte[] getJarResourceFile(String name)
	{
		byte buffer[] = new byte[4096];
		ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
		try
		{
			// A name without a leading slash resolves relative to the resources package, while a
			// leading slash makes it absolute.
			InputStream inputstream = (resourcesClass != null ? resourcesClass : (resourcesClass = loadClass("resources.Resources"))).getResourceAsStream(name);
			if(inputstream != null)
			{
				BufferedInputStream bufferedinputstream = new BufferedInputStream(inputstream);
				try
				{
					int i;
					// Copies up to 4096 bytes per read until read returns -1 at end of stream, so
					// a 10000-byte resource takes at least three reads.
					while((i = bufferedinputstream.read(buffer, 0, 4096))> 0)
						bytearrayoutputstream.write(buffer, 0, i);
					return bytearrayoutputstream.toByteArray();
				}
				finally
				{
					bufferedinputstream.close();
				}
			} else
			{
				System.out.println((new StringBuffer("Resource didn't open:")).append(name).toString());
				return null;
			}
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		// Reached only after a caught exception, so callers get null both for a missing resource
		// and for a read failure.
		return null;
	}

	public static InputStream getJarResourceStream(String name)
	{
		try
		{
			return (resourcesClass != null ? resourcesClass : (resourcesClass = loadClass("resources.Resources"))).getResourceAsStream(name);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		return null;
	}

	public static URL getJarResourceURL(String name)
	{
		return (resourcesClass != null ? resourcesClass : (resourcesClass = loadClass("resources.Resources"))).getResource(name);
	}

	// Looks up a class by name, turning a missing class into an error
	static Class loadClass(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			// NoClassDefFoundError is an Error, so the catch blocks above that take Exception do
			// not stop it.
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
}
