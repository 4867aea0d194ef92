/*
 * Builds the title banner: a one-row TableLayout whose 200-pixel centre cell holds the logo,
 * between two fill columns. The filler labels on either side get the same opaque logo colour, so
 * the band spans any width without a seam. setVersionText shows its text as the logo's tooltip,
 * and it does nothing before initPanel has created the logo.
 */
package com.torvelia.webshield.panels;

import com.torvelia.webshield.common.utils.WSImageResources;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.ui.WSLookAndFeel;

import info.clearthought.layout.TableLayout;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class WSLogonTitle {

    private JPanel m_Panel = new JPanel();

    private WSAppInterface m_Application = null;

    private WSImageResources m_CachedImages = new WSImageResources();

    private JLabel m_Logo = null;

    public Component getContainer() {
        return (Component) m_Panel;
    }

    public void initPanel(WSAppInterface app) {

        m_Application = app;

        // Create table layout
        double tmpSize[][] = { { -1, 200, -1 }, // Columns
                { -1 }, }; // Rows
        // The side columns use -1, so they grow with the panel while the centre stays 200 pixels
        // wide.
        m_Panel.setLayout(new TableLayout(tmpSize));

        // Load Logo image
        m_CachedImages.loadImage(app.getGUICodeBase(), "logo_McAfee.gif", 48, -1);
        // These labels are opaque, so their background paints; otherwise the side cells would show
        // the panel colour instead.
        JLabel filL = new JLabel();
        filL.setOpaque(true);
        filL.setBackground(WSLookAndFeel.colorLogo);
        
        JLabel filR = new JLabel();
        filR.setOpaque(true);
        filR.setBackground(WSLookAndFeel.colorLogo);

        m_Logo = new JLabel(m_CachedImages.getImageIcon("logo_McAfee.gif"));
        m_Logo.setOpaque(true);
        m_Logo.setBackground(WSLookAndFeel.colorLogo);

        // F,F makes each label fill its whole cell both ways, so the coloured areas meet edge to
        // edge.
        m_Panel.add(filL, "0,0,F,F");
        m_Panel.add(m_Logo, "1,0,F,F");
        m_Panel.add(filR, "2,0,F,F");

    }

    /**
     * The text is only attached as a tooltip on the logo.
     */
    public void setVersionText(String szText) {
        if (null != m_Logo) {
            m_Logo.setToolTipText(szText);
        }
    }

}
