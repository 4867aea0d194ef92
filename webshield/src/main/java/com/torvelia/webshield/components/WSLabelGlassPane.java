/*
 * A debugging overlay that walks the applet's content pane depth-first. Each component that is not
 * a JPanel gets a translucent grey rectangle, inset 4 pixels per side, with its class name drawn
 * on the pane and printed to standard output.
 */
package com.torvelia.webshield.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Usage: 
 *   WSLabelGlassPane LabelPane = new WSLabelGlassPane(m_Applet);
 *	 m_Applet.setGlassPane(LabelPane);
 *	 LabelPane.setVisible(true);
 */
public class WSLabelGlassPane extends JComponent {
	public JApplet	m_Applet;

	public WSLabelGlassPane(JApplet in_applet) {
        m_Applet = in_applet;
	}

	public void paint(Graphics g) {
		g.setColor(Color.red);
		Container c = m_Applet.getContentPane();
		// Alpha 100 of 255 keeps the components underneath visible.
		g.setColor(new Color(100,100,100,100));
		rPaint(c,g);
	}

	private void rPaint(Container in_c, Graphics g) {
		for (int i = 0; i < in_c.getComponentCount(); i++) {
			Component c = in_c.getComponent(i);
			if (! (c instanceof JPanel)) {
				int x = c.getX();
				int y = c.getY();
				g.drawRect(x+4,y+4,c.getWidth() -8,c.getHeight() -8);
				g.drawString(c.getClass().getName(), x+10, y+20);
				System.out.println( "COMP " + c.getClass().getName() );
			}
			if (c instanceof Container) {
				Container cn  = (Container) c;
				// Children report positions relative to their parent, so the origin moves to the
				// child before recursing and moves back afterwards for the next sibling.
				g.translate(c.getX(), c.getY());
				rPaint(cn, g);
				g.translate(-c.getX(), -c.getY());
			}
		}
	}
}
