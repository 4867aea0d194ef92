/*
 * A panel whose children live in an inner body panel, which is attached to the outer panel only
 * while it is shown; add and setLayout are redirected to the body.
 */
package com.torvelia.webshield.components;

import info.clearthought.layout.TableLayout;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class WSSecretPanel extends JPanel
{
	private JPanel						m_Body = new JPanel();
	private boolean						m_bVisible = false;
	
	/**************************
	 * Constructor
	 **************************/
	public WSSecretPanel()
	{
		super();
		m_bVisible = false;
		
		// -1 is TableLayout's fill size, so the single cell stretches the body over the whole
		// panel.
		double size[][] =
		{
			{ -1 },
			{ -1 }
		};	
		
		// super is called directly because the overridden setLayout would send the layout to the
		// body.
		super.setLayout( new TableLayout( size ) );
		super.setVisible( false );		
	}

	/*************************************
	 * setVisible
	 * @param bNewState
	 *************************************/
	public void setVisible( boolean bNewState )
	{	
		// m_bVisible stops repeated calls with the same state from adding or removing the body
		// twice; super.add and super.remove bypass the overrides that redirect to the body.
		if (bNewState && !m_bVisible)
		{
			super.add(m_Body, "0,0" );
			validate();		

			super.setVisible(false);
			validate();
							
			super.setVisible(true);
			m_bVisible = true;
		}			
	
		if (!bNewState && m_bVisible)
		{
			super.remove(m_Body);
			validate();		
	
			super.setVisible(true);
			validate();
							
			super.setVisible(false);
			m_bVisible = false;
		}
	}
	
	/***********************************
	 * Add component to the secretbody panel
	 * @param component
	 * @return component
	 **********************************/
	public Component add(Component component) 
	{		
		m_Body.add( component);
		return component;	
	}
	
	/***********************************
	 * Add component to the secretbody panel
	 * @param component
	 * @param constraints
	 **********************************/
	public void add( Component component, Object constraints ) 
	{
		m_Body.add( component, constraints );
	}
	
	/***********************************
	 * setLayout
	 * @param manager
	 **********************************/
	public void setLayout( LayoutManager manager )
	{
		// The null check is needed because JPanel's constructor calls setLayout before m_Body is
		// initialised.
		if (null != m_Body)
			m_Body.setLayout( manager );
	}
}
