/*
 * Stand-in for JBuilder's com.borland.jbcl.layout.XYLayout, which no package registry serves.
 * It places each component at the x, y, width and height of its XYConstraints, measured from the
 * container's insets; a width or height of 0 or less means the preferred one. A component added
 * without constraints sits at 0,0 at its preferred size. One instance may serve several
 * containers, since the constraints are kept per component.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Hashtable;

public class XYLayout implements LayoutManager2, Serializable
{
  private final Hashtable m_Constraints = new Hashtable();

  public XYLayout()
  {
  }

  public void addLayoutComponent(Component comp, Object constraints)
  {
    if (constraints instanceof XYConstraints)
    {
      m_Constraints.put(comp, constraints);
    }
    else
    {
      m_Constraints.remove(comp);
    }
  }

  public void addLayoutComponent(String name, Component comp)
  {
  }

  public void removeLayoutComponent(Component comp)
  {
    m_Constraints.remove(comp);
  }

  private Rectangle bounds(Component comp)
  {
    XYConstraints c = (XYConstraints) m_Constraints.get(comp);
    Dimension pref = comp.getPreferredSize();
    if (c == null)
    {
      return new Rectangle(0, 0, pref.width, pref.height);
    }
    return new Rectangle(c.x, c.y, c.width > 0 ? c.width : pref.width, c.height > 0 ? c.height : pref.height);
  }

  public Dimension preferredLayoutSize(Container parent)
  {
    synchronized (parent.getTreeLock())
    {
      int width = 0;
      int height = 0;
      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component comp = parent.getComponent(i);
        if (comp.isVisible())
        {
          Rectangle r = bounds(comp);
          width = Math.max(width, r.x + r.width);
          height = Math.max(height, r.y + r.height);
        }
      }
      Insets insets = parent.getInsets();
      return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
    }
  }

  public Dimension minimumLayoutSize(Container parent)
  {
    return preferredLayoutSize(parent);
  }

  public Dimension maximumLayoutSize(Container parent)
  {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public float getLayoutAlignmentX(Container parent)
  {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container parent)
  {
    return 0.5f;
  }

  public void invalidateLayout(Container parent)
  {
  }

  public void layoutContainer(Container parent)
  {
    synchronized (parent.getTreeLock())
    {
      Insets insets = parent.getInsets();
      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component comp = parent.getComponent(i);
        if (comp.isVisible())
        {
          Rectangle r = bounds(comp);
          comp.setBounds(insets.left + r.x, insets.top + r.y, r.width, r.height);
        }
      }
    }
  }
}
