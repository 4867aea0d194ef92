/*
 * Caches ImageIcons by name, loading their bytes from jar resources, and keeps a parallel list of
 * names in load order so the same images can be fetched by index. A name enters the index list
 * only when it is first stored, so indices stay stable when the scaled loader later replaces an
 * icon under the same key. The static helpers convert an AWT Image into a BufferedImage compatible
 * with a graphics configuration.
 */
package com.torvelia.webshield.common.utils;

import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.PixelGrabber;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;

public class WSImageResources {
    private Hashtable m_ImageTable = new Hashtable();
    private Vector m_ImageIndex = new Vector();
    private boolean m_bImagesLoaded = false;

    public static GraphicsConfiguration getDefaultConfiguration() {
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice gd = ge.getDefaultScreenDevice();
        return gd.getDefaultConfiguration();
    }

    /**
     * Grabs only the top-left pixel with forceRGB false so PixelGrabber reports the source's own
     * color model; a failed grab or an interruption is rethrown as RuntimeException.
     */
    public static ColorModel getColorModel(Image image) {
        try {
            PixelGrabber pixelgrabber = new PixelGrabber(image, 0, 0, 1, 1, false);
            if (!pixelgrabber.grabPixels())
                throw new RuntimeException("pixel grab fails");
            return pixelgrabber.getColorModel();
        }catch(InterruptedException interruptedexception) {
            throw new RuntimeException("interrupted", interruptedexception);
        }
    }
    public static BufferedImage toBufferedImage(Image image, GraphicsConfiguration gc) {
        // An image that is already a BufferedImage is returned as the same instance, not copied.
        if(image instanceof BufferedImage)
            return (BufferedImage)image;
        int i = image.getWidth(null);
        int j = image.getHeight(null);
        ColorModel colormodel = getColorModel(image);
        // The source color model's transparency decides whether the new image is opaque, bitmask
        // or translucent.
        int k = colormodel.getTransparency();
        GraphicsConfiguration graphicsconfiguration = gc;
        if (null == graphicsconfiguration) {
            graphicsconfiguration = getDefaultConfiguration();
        }
        BufferedImage bufferedimage = graphicsconfiguration.createCompatibleImage(i, j, k);
        Graphics2D g;
        g = bufferedimage.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return bufferedimage;
    }

    public boolean areImagesLoaded() { return m_bImagesLoaded; }

    public synchronized boolean loadImage(String strPackagePath, String strImageName, int orgX, int orgY) {
        boolean bRet;
        // Scaling runs only when the plain load stored a new entry; the scaled icon replaces it
        // under the same key and index, with orgY passed as the width and orgX as the height.
        bRet = loadImage(strPackagePath, strImageName);
        if (bRet == true) {
            Image origImage = getImage(strImageName);
            Image newImage = origImage.getScaledInstance(orgY, orgX, Image.SCALE_SMOOTH);
            m_ImageTable.put(strImageName, new ImageIcon(newImage));
        }
        return bRet;
    }

    public synchronized boolean loadImage(String strPackagePath, String strImageName) {
        ImageIcon img = null;
        byte abImdata[] = null;
        // Only paths starting with jar:/ load anything; the rest of strPackagePath is not used,
        // and the images folder is tried before the icons folder.
        if (strPackagePath.startsWith("jar:/")) {
            abImdata = WSJarResources.getJarResourceBytes("/com/torvelia/webshield/res/images/" + strImageName);
            if ((null != abImdata) && (abImdata.length > 0)) {
               //Got a hit in the jar file.  Create an image out of it
               img = new ImageIcon(abImdata);
            } else {
               //Try the icons folder
               abImdata = WSJarResources.getJarResourceBytes("/com/torvelia/webshield/res/icons/" + strImageName);
               if ((null != abImdata) && (abImdata.length > 0)) {
                   //Got a hit in the jar file.  Create an image out of it
                   img = new ImageIcon(abImdata);
               }
            }
        }

        // An existing name is never overwritten, so loading it again returns false, as does a
        // missing or empty resource.
        if (false == m_ImageTable.containsKey(strImageName)) {
            if (null != img) {
                 m_ImageTable.put(strImageName, img);
                 m_ImageIndex.add(strImageName);
                 return true;
            }
        }
        return false;
    }

    public Image getImage(int index) {
        if ((index >= 0) && (index < m_ImageIndex.size())) {
            ImageIcon img = (ImageIcon)m_ImageTable.get(m_ImageIndex.get(index));
            if (null != img) return img.getImage();
        }
        return null;
    }

    public ImageIcon getImageIcon(int index) {
        if ((index >= 0) && (index < m_ImageIndex.size())) {
            return (ImageIcon)m_ImageTable.get(m_ImageIndex.get(index));
        }
        return null;
    }

    public Image getImage(String strImageName) {
        ImageIcon img = (ImageIcon)m_ImageTable.get(strImageName);
        if (null != img) return img.getImage();
        return null;
    }

    public ImageIcon getImageIcon(String strImageName) {
        return (ImageIcon)m_ImageTable.get(strImageName);
    }

    /**
     * Returns the live table, so changes by the caller affect later lookups.
     */
    public Hashtable getImages() { return m_ImageTable; };
}
