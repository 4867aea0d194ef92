package lanrafen.alerteditor;

import java.util.Hashtable;

import javax.swing.ImageIcon;

import resources.Resources;

public class AlertImageResources
{
	Hashtable m_Images;
	static String EMPTY_IMAGE = "emptylogo.gif";

	AlertImageResources( Hashtable images )
	{
		m_Images = images;
		// The caller's table is used directly, and the empty logo is added to it.
		if( null == m_Images )
			m_Images = new Hashtable();

		//
		// Add empty logo to the the eligible images so when we don't have
		// whatever image they want, we get back an empty logo.
		//
		try
		{
			ImageIcon icon = new ImageIcon( Resources.getJarResourceFile(EMPTY_IMAGE) );
			m_Images.put( EMPTY_IMAGE, icon );
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}
		
	}

	public ImageIcon getImage( String name )
	{
		ImageIcon ii = (ImageIcon)m_Images.get( name );
		if( null == ii )
		{
			// Unknown names get the empty logo; the result is null only if that logo failed to
			// load.
			ii = (ImageIcon)m_Images.get( EMPTY_IMAGE );
		}
		return ii;
	}
}
