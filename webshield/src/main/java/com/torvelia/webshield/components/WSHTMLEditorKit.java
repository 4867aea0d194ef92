package com.torvelia.webshield.components;

import com.torvelia.webshield.common.utils.WSImageResources;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.ImageView;

/**
 *
 * Modified version of HTMLEditorKit that loads images using WSImageResources.
 *
 */
public class WSHTMLEditorKit extends HTMLEditorKit {

	/**
	 * Shared by every view, so an image loaded once is found by later views without loading it
	 * again.
	 */
	private static WSImageResources		m_Images = new WSImageResources();

	/**
	 * Uses WSImageView instead of ImageView.
	*/
	public ViewFactory getViewFactory ()
	{
		return new WSHTMLFactory();
	}

	public static class WSImageView extends ImageView {

		private Rectangle fBounds = new Rectangle();
		private short leftInset = 0;
		private short rightInset = 0;
		private short topInset = 0;
		private short bottomInset = 0;
		private String m_strImageName = null;

		/**
		 * The SRC value is used as it stands, as the name to look up in the shared image
		 * resources.
		 */
		public WSImageView (Element elem)
		{
			super(elem);
         AttributeSet attr = elem.getAttributes();
			m_strImageName = (String)attr.getAttribute(HTML.Attribute.SRC);
		}

		/**
		 * Paint the Image scaled to the allocated region, or the
		 * no-image icon if there is no image.
		 *
		 * @param g the rendering surface to use
		 * @param a the allocated region to render into
		 * @see View#paint
		 */
		public void paint (Graphics g, Shape a)
		{

       // The image is stretched to the full allocation regardless of its aspect ratio. A new
       // scaled copy is made on every paint.
       Rectangle rect = (a instanceof Rectangle) ? (Rectangle)a : a.getBounds();
       Image img = getImage();
       Image imgScaled = null;

       if (null != img)
       {
         BufferedImage bufimg = WSImageResources.toBufferedImage(img, null);
		   imgScaled = bufimg.getScaledInstance(rect.width, rect.height, Image.SCALE_SMOOTH);
       }

			// Clip to the allocated region
			Rectangle clip = g.getClipBounds();
			fBounds.setBounds(rect);

			// clipRect narrows the current clip. The previous clip is put back after drawing. The
			// insets stay 0, so the clip equals the allocation.
			if (clip != null) {
             g.clipRect(rect.x + leftInset, rect.y + topInset,
                           rect.width - leftInset - rightInset,
                           rect.height - topInset - bottomInset);
			}
			if (imgScaled != null) {
                g.drawImage(imgScaled, rect.x + leftInset, rect.y + topInset,
                               rect.width, rect.height, null);
			} else {
				// Without an image the no-image icon is drawn at the top-left of the allocation.
				Icon icon = getNoImageIcon();
				if (icon != null) {
					icon.paintIcon(getContainer(), g,
						rect.x + leftInset, rect.y + topInset);
				}
			}
			if(clip != null) {
				g.setClip(clip.x, clip.y, clip.width, clip.height);
			}

		}

		private void repaint (long delay) {
			if (getContainer() != null && fBounds != null)
			{
				getContainer().repaint(delay, fBounds.x, fBounds.y, fBounds.width, fBounds.height);
			}
		}

		/**
		 * Looks in the shared cache first, then tries to load from "jar:/". Returns null when SRC
		 * is absent or loading fails.
		 */
		public Image getImage () {

			if (m_strImageName != null)
			{
				Image img = m_Images.getImage (m_strImageName);
				if (img == null)
				{
					// attempt to load image...
					if (m_Images.loadImage ("jar:/", m_strImageName, -1, -1))
						img = m_Images.getImage(m_strImageName);
				}

				return img;

			}
			return null;
		}
	}

	public static class WSHTMLFactory extends HTMLFactory implements ViewFactory {

        /**
         * Create a view for an element. <b>img</b> produces a WSImageView,
         * all other elements get the default view.
         *
         * @param elem the element create a view for
         */
        public View create(Element elem) {
            Object o = elem.getAttributes().getAttribute(StyleConstants.NameAttribute);
            if (o instanceof HTML.Tag)
            {
                HTML.Tag kind = (HTML.Tag) o;
                // Only img elements are replaced. Every other element gets the standard HTML view.
                if (kind == HTML.Tag.IMG)
                {
                    // image
                    return new WSImageView(elem);
                }
			}
			return super.create(elem);
        }
	}
}
