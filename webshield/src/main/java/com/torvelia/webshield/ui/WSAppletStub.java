package com.torvelia.webshield.ui;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.Hashtable;
import java.util.MissingResourceException;

/**
 * This is the applet stub implementation.
 */
public class WSAppletStub implements AppletStub
{
	/**
	 * Context, code base, document base and active state are all taken from this parent applet.
	 */
	private Applet		m_Applet = null;
	private Hashtable	m_Params = null;

	/**
	 * Construct an applet stub with the parent applet control.
	 * @param applet An applet that is the parent.
	 */
	WSAppletStub(Applet applet)
	{
		m_Applet = applet;
	}

	/**
	 * Construct an applet stub with the parent applet control and applet parameters.
	 * @param applet An applet that is the parent.
	 * @param params The applet parameters.
	 */
	WSAppletStub(Applet applet, Hashtable params)
	{
		m_Applet = applet;
		m_Params = params;
	}

    /**
     * Resize requests are ignored.
     */
    public void appletResize(int width, int height)
    {}

    public AppletContext getAppletContext()
    {
        return m_Applet.getAppletContext();
    }

	public URL getCodeBase()
	{
		return m_Applet.getCodeBase();
	}

	public URL getDocumentBase()
	{
		return m_Applet.getDocumentBase();
	}

    public String getParameter(String attribute)
    {
		String param = "";

		if (null != m_Params)
		{
			try
			{
				// Keys are looked up in upper case, so the table must hold upper-case keys and
				// callers may use any case.
				param = (String)m_Params.get(attribute.toUpperCase());
			}
   			catch (MissingResourceException mre)
   			{}
		}

		// A name missing from the table falls back to the parent applet's parameters; with no
		// table at all the result is the empty string.
		if (null == param)
			param = m_Applet.getParameter(attribute);

        return param;
    }

    public boolean isActive()
    {
        return m_Applet.isActive();
    }
}
