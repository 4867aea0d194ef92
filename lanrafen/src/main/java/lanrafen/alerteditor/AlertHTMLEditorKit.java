/*
 * HTML editor kit whose view factory renders IMG elements with AlertImageView, which draws images
 * looked up by their SRC name in an AlertImageResources table instead of loading them. Each kit
 * builds its own table from the given Hashtable and hands it to every factory it returns; the
 * factory passes it on to each image view it creates. The first kit built also fills the static
 * table, which factories and views made outside a kit start with.
 */
package lanrafen.alerteditor;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.ImageView;

public class AlertHTMLEditorKit extends HTMLEditorKit 
{
	/**
	 * Set by the first kit constructed; used by factories and image views not created by a kit.
	 */
	static AlertImageResources m_Images;

	private AlertImageResources m_KitImages;

public AlertHTMLEditorKit(
	Hashtable images)
{
	super();
	m_KitImages = new AlertImageResources(images);
	// Only the first kit's table becomes the shared default; later kits leave it unchanged.
	if( null == AlertHTMLEditorKit.m_Images )
	{
		AlertHTMLEditorKit.m_Images = m_KitImages;
	}
}

	public Object clone()
	{
		return super.clone();
	}


    //
    // Supply our wacked view factory for html
    //
    public ViewFactory getViewFactory()
    {
		// A new factory is made on each call and set to this kit's table, replacing the static
		// default it starts with.
		AlertHTMLFactory factory = new AlertHTMLFactory();
		factory.m_Images = m_KitImages;
		return factory;
	}

	public static class AlertHTMLFactory  extends HTMLFactory implements ViewFactory
	{
		AlertImageResources m_Images = AlertHTMLEditorKit.m_Images;
		public View create( Element elem )
		{
			// Only IMG tags are intercepted; every other element gets the standard HTMLFactory
			// view.
			Object o = elem.getAttributes().getAttribute(StyleConstants.NameAttribute);
			if ( o instanceof HTML.Tag ) 
			{
				HTML.Tag kind = (HTML.Tag) o;
				if (kind == HTML.Tag.IMG)
				{
					AlertHTMLEditorKit.AlertImageView view = new AlertHTMLEditorKit.AlertImageView( elem );
					view.m_Images = m_Images;
					return view;
				}
			}
			return super.create( elem);
    	}
	}

	public static class AlertImageView extends ImageView 
        {
		/**
		 * Updated on each paint with the latest allocation.
		 */
		private Rectangle fBounds = new Rectangle();	// cache for bounds
		private short      leftInset;
        	private short  rightInset;
        	private short topInset;
        	private short bottomInset;

		private String m_strImageName = null;

		AlertImageResources m_Images = AlertHTMLEditorKit.m_Images;


		public AlertImageView(Element elem)
		{
			super(elem);
			leftInset = rightInset = topInset = bottomInset = 0;
			// The raw SRC attribute is kept as the key into the image table, not resolved as a
			// URL.
			m_strImageName   = (String) elem.getAttributes().getAttribute(HTML.Attribute.SRC);
		}
		
	        public void paint(Graphics g, Shape bounds) 
		{

		        Rectangle alloc = (bounds instanceof Rectangle) ? (Rectangle)bounds : bounds.getBounds();
			Image im = getImage();
			Rectangle oldclip = g.getClipBounds();
			fBounds.setBounds(alloc);

			// The view clips to the inset area only when a clip already exists, so that clip can
			// be restored afterwards; the insets are always 0 here, so the clip equals the
			// allocation.
			if(null != oldclip)
			{
				g.clipRect(alloc.x + leftInset, alloc.y + topInset,
					   alloc.width -  leftInset - rightInset, 
					   alloc.height -  topInset  - bottomInset);
			}


			if (im != null) 
			{
				// The image is drawn at its own width and height, not scaled to the allocation.
				g.drawImage(im, alloc.x + leftInset, alloc.y + topInset, im.getWidth(null), im.getHeight(null), null);
			} 
			else 
			{
		    		Icon icon = getNoImageIcon();
		    		if (icon != null) 
				{
					icon.paintIcon(getContainer(), g, alloc.x + leftInset, alloc.y + topInset);
		    		}
			}

			//
			// If we where clipped then reset the clipping area If not, we'll kill
			// using the Graphic reference
			//
			if(null != oldclip)
			{
				g.setClip(oldclip.x,oldclip.y,oldclip.width,oldclip.height);
			}

		}	

		public Image getImage() 
		{

			ImageIcon ima = null;

			// Without a SRC attribute no lookup is made and null is returned, so paint falls back
			// to the no-image icon.
			if( null != m_strImageName)
			{
				ima = m_Images.getImage(m_strImageName);
			}

			// An unknown name yields the table's empty-logo entry if it loaded; null results only
			// when neither entry is present.
			return ima != null ? ima.getImage() : null;
		}
	}

}
