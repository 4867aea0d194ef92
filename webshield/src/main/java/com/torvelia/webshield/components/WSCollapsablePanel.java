/*
 * A panel with a clickable header row and a body that is shown or hidden by clicking the header.
 * Components and layouts passed through the usual JPanel methods go into the inner body panel,
 * while the outer panel uses a table layout holding the header label, three slots for extra header
 * components and the body. Clicking the header toggles between expand and collapse and reports the
 * new state to one stored action listener.
 */
package com.torvelia.webshield.components;

import com.torvelia.webshield.common.utils.WSJarResources;
import com.torvelia.webshield.ui.WSLookAndFeel;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class WSCollapsablePanel extends JPanel implements MouseListener
{
	private WSHeaderLabel 		m_Header =		new WSHeaderLabel();
	private JPanel			m_Body = 		new JPanel();
	private ActionListener		m_ActionListener =	null;
	/**
	 * Starts true but the no-argument constructor sets it false, so a panel built that way begins
	 * expanded.
	 */
	private boolean			m_bCollapsed =		true;

	/**
	 * Loaded once for all panels; if loading fails a message is printed and the icons stay null,
	 * so headers show no icon.
	 */
	private static ImageIcon m_CollapsedIcon = null;
	private static ImageIcon m_ExpandedIcon = null;
	static
	{
		try
		{
			m_CollapsedIcon = new ImageIcon( WSJarResources.getJarResourceBytes( "/com/torvelia/webshield/res/icons/plus.gif" ) );
			m_ExpandedIcon = new ImageIcon( WSJarResources.getJarResourceBytes( "/com/torvelia/webshield/res/icons/minus.gif" ) );
		}
		catch( Exception ex )
		{
			System.out.println( "WSCollapsablePanel: Exception loading images from the jar" );
		}
	}

	public WSCollapsablePanel()
	{
		super();

		m_bCollapsed = false;
		if( m_bCollapsed )
			m_Header.setIcon( m_CollapsedIcon );
		else
			m_Header.setIcon( m_ExpandedIcon );

		m_Header.addMouseListener( this );

		double border = 5;
		// Column 0 fills the width and holds the header label, and columns 2, 4 and 6 take
		// preferred size for header components, with 5-pixel gaps between; row 0 is a 20-pixel
		// header and row 1 fills with the body spanning all eight columns.
		double size[][] =
			{
				{ TableLayout.FILL, border, TableLayout.PREFERRED, border, TableLayout.PREFERRED, border, TableLayout.PREFERRED, border },
				{ 20, TableLayout.FILL }
			};

		m_Body.setBackground( WSLookAndFeel.colorPanel );
		m_Body.setBorder( BorderFactory.createEmptyBorder() );

		super.setBackground( WSLookAndFeel.colorHeading );
		super.setLayout( new TableLayout( size ) );
		// super.add is needed because add is overridden below to put components into the body.
		super.add( m_Header, "0,0" );
		super.add( m_Body, "0,1,7,1" );
	}

	public WSCollapsablePanel( String strTitle, Font font, boolean bCollapsed )
	{
		this();
		// Set before collapse or expand runs; both set it again at their end.
		m_bCollapsed = bCollapsed;
		setTitle( strTitle, font );
		if( m_bCollapsed )
			collapse();
		else
			expand();
	}

	public void setTitle( String strTitle, Font font )
	{
		if( null != font )
		{
			m_Header.setFont( font );
		}
		m_Header.setText( strTitle );
	}
	
	public void setToolTipText( String toolTip )
	{
		m_Header.setToolTipText( toolTip );
	}

	public void collapse()
	{
		m_Header.setIcon( m_CollapsedIcon );
		// The body is taken out of the layout rather than hidden; expand adds it back into the
		// same cells.
		super.remove( m_Body );
		validate();
		setVisible( false );
		validate();
		setVisible( true );
		m_bCollapsed = true;
	}

	public void expand()
	{
		m_Header.setIcon( m_ExpandedIcon );
		super.add( m_Body, "0,1,7,1" );
		validate();
		setVisible( false );
		validate();
		setVisible( true );
		m_bCollapsed = false;
	}

	//-- JPanel methods

	public Component add( Component component )
	{
		// Redirected so callers fill the collapsible body, not the table cells of the outer panel.
		m_Body.add( component );
		return component;
	}

	public void add( Component component, Object constraints )
	{
		m_Body.add( component, constraints );
	}

	public void setLayout( LayoutManager a_Layout )
	{
		// m_Body is still null while JPanel's constructor runs and calls this override before
		// field initializers; the outer panel's own layout is set with super.setLayout.
		if( null != m_Body )
		{
			m_Body.setLayout( a_Layout );
		}
	}

	public void setBackground( Color a_Color )
	{
		// Only the body is recolored, with the same null guard as setLayout; the header row keeps
		// the colorHeading set in the constructor.
		if( null != a_Color && null != m_Body )
		{
			m_Body.setBackground( a_Color );
		}
	}

	private void addHeaderComponent( JComponent comp, String position )
	{
		super.add( comp, position );
	}

	public void addHeaderComponent1( JComponent comp )
	{
		// Header slots sit in columns 2, 4 and 6 of the header row, to the right of the title.
		addHeaderComponent( comp, "2,0" );
	}

	public void addHeaderComponent2( JComponent comp )
	{
		addHeaderComponent( comp, "4,0" );
	}

	public void addHeaderComponent3( JComponent comp )
	{
		addHeaderComponent( comp, "6,0" );
	}

	//-- MouseListener methods

	public void mouseClicked( MouseEvent e )
	{
		// Only clicks on the header toggle; the listener hears "PANEL_EXPAND" or "PANEL_COLLAPSE"
		// after the change is made.
		if( e.getSource() == m_Header )
		{
			if( m_bCollapsed )
			{
				expand();
				if( null != m_ActionListener )
					m_ActionListener.actionPerformed( new ActionEvent( this, ActionEvent.ACTION_FIRST, "PANEL_EXPAND" ) );
			}
			else
			{
				collapse();
				if( null != m_ActionListener )
					m_ActionListener.actionPerformed( new ActionEvent( this, ActionEvent.ACTION_FIRST, "PANEL_COLLAPSE" ) );
			}
		}
	}
	public void mouseExited( MouseEvent e )
	{
		// Not implemented
	}
	public void mousePressed( MouseEvent e )
	{
		// Not implemented
	}
	public void mouseEntered( MouseEvent e )
	{
		// Not implemented
	}
	public void mouseReleased( MouseEvent e )
	{
		// Not implemented
	}

	public void addActionListener( ActionListener l )
	{
		// Only one listener is kept; a later call replaces the earlier one.
		m_ActionListener = l;
	}

	public void removeActionListener( ActionListener l )
	{
		m_ActionListener = null;
	}

}
