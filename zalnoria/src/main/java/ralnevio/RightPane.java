/*
 * Builds the right-hand content panel as a BorderLayout container. A fixed 6-pixel white strip
 * sits on its west edge. A bold, centered "Loading Panel ..." label goes into the center only when
 * setLoadingPanel is called.
 */
package ralnevio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class RightPane extends JPanel
{
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel loading = new JLabel("Loading Panel ...");
	JPanel leftMarginPanel = new JPanel();
	Border border1;

	public RightPane()
	{
		try
		{
			loading.setFont(new Font("Dialog",Font.BOLD,14));
			loading.setHorizontalAlignment(SwingConstants.CENTER);
			// The label is styled before layout setup. Any exception from jbInit is printed and
			// the pane is still returned, possibly without its margin strip.
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	private void jbInit() throws Exception
	{
		border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
		this.setLayout(borderLayout1);
		leftMarginPanel.setBackground(Color.white);
		// A height of 32767 lets the strip stretch over the full pane height while its width stays
		// pinned at 6.
		leftMarginPanel.setMaximumSize(new Dimension(6, 32767));
		leftMarginPanel.setMinimumSize(new Dimension(6, 7));
		leftMarginPanel.setPreferredSize(new Dimension(6, 7));
		add(leftMarginPanel, BorderLayout.WEST);
	}

	/**
	 * Adds the label to the center region. Anything placed in the center earlier is replaced by
	 * BorderLayout.
	 */
	public void setLoadingPanel()
	{
		add(loading,BorderLayout.CENTER);
	}
}
