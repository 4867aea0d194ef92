/*
 * Wraps one format group as an AWT component that records which formats are selected and a
 * three-level selection state, and picks the matching icon. The icons are static and shared, so
 * each construction reloads them for all instances.
 */
package allaria;

import java.awt.Component;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import resources.Resources;

public class FormatObject extends Component
{
	int m_State = STATE_NONE;
	Vector m_SelectedFormats = new Vector();	
	FormatGroups.FormatGroup m_Group = null;
	
	public static final int STATE_ALL = 2;
	public static final int STATE_SOME = 1;
	public static final int STATE_NONE = 0;
	
	private static Icon iconAll = null;
	private static Icon iconSome = null;
	private static Icon iconNone = null;
	
	public void testOutput()
	{
		System.out.println("FormatObject");
		System.out.println("State: " + Integer.toString(m_State));
		System.out.println("Selected formats: ");
		for(int i = 0; i < m_SelectedFormats.size(); i++)
		{
			System.out.println((String)m_SelectedFormats.get(i));
		}
		System.out.println("Format group:");
		System.out.println(m_Group.m_Context);
		System.out.println(m_Group.m_DisplayName);	
  	for(int i = 0; i < m_Group.m_IDs.length; i++)
		{
			System.out.print(m_Group.m_IDs[i]);			
		}

	}
		
	public FormatObject(FormatGroups.FormatGroup group)
	{
		m_Group = group;		
		try
		{
			// If a load throws a RuntimeException, the remaining loads are skipped; icons not
			// reached keep their previous values, which are null before any load succeeds.
			iconAll = new ImageIcon(Resources.getJarResourceFile( "AllItemsSelected.gif" ) );
			iconSome = new ImageIcon(Resources.getJarResourceFile( "SomeItemsSelected.gif" ) );
			iconNone = new ImageIcon(Resources.getJarResourceFile( "NoItemsSelected.gif" ) );
		}
		catch(RuntimeException e)
		{
			System.out.println("Icons not found");
		}
		
	}
	
	/**
	 * Stores the given vector itself and derives the state from its size: null or empty gives
	 * NONE, and one or more entries gives SOME, never ALL, which only setState can set.
	 */
	public void setSelectedFormats(Vector v)
	{
		m_SelectedFormats = v;
		if(v == null) m_State = STATE_NONE;
		else if(v.size() == 0) m_State = STATE_NONE;
		else if(v.size() > 0) m_State = STATE_SOME;
	}
	public String[] getRequiredFormats()
	{
		return m_Group.m_IDs;
	}
	public String getContext()
	{
		return m_Group.m_Context;
	}
	public void setState(int s)
	{
		m_State = s;
	}
	public int getState()
	{
		return m_State;
	}
	public Vector getSelectedFormats()
	{
		return m_SelectedFormats;
	}
	public boolean isFormatSelected(String format)
	{
		return m_SelectedFormats.contains(format);
	}	
	public String toString()
	{
		if(m_Group != null)
		{
			return m_Group.m_DisplayName;
		}
		else
		{
			return null;
		}
	}
	/**
	 * Any state other than ALL or SOME, including values outside 0 to 2 set through setState,
	 * shows the none icon.
	 */
	public Icon getIcon()
	{
		if(m_State == STATE_ALL) return iconAll;
		if(m_State == STATE_SOME) return iconSome;
		return iconNone;
	}
};
