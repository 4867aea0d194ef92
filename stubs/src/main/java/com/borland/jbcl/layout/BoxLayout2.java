/*
 * Stand-in for JBuilder's com.borland.jbcl.layout.BoxLayout2, which no package registry serves.
 * A box layout that can be made before its container and whose axis can be set afterwards: it
 * lays the container out with Swing's javax.swing.BoxLayout along the set axis (X_AXIS until
 * setAxis is called), made for the container on first use and made again after setAxis.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.io.Serializable;

import javax.swing.BoxLayout;

public class BoxLayout2 implements LayoutManager2, Serializable
{
  private int m_Axis = BoxLayout.X_AXIS;
  private transient Container m_Target = null;
  private transient BoxLayout m_Box = null;

  public BoxLayout2()
  {
  }

  public void setAxis(int axis)
  {
    m_Axis = axis;
    m_Box = null;
  }

  private BoxLayout box(Container target)
  {
    if (m_Box == null || m_Target != target)
    {
      m_Box = new BoxLayout(target, m_Axis);
      m_Target = target;
    }
    return m_Box;
  }

  public void addLayoutComponent(Component comp, Object constraints)
  {
  }

  public void addLayoutComponent(String name, Component comp)
  {
  }

  public void removeLayoutComponent(Component comp)
  {
  }

  public Dimension preferredLayoutSize(Container target)
  {
    return box(target).preferredLayoutSize(target);
  }

  public Dimension minimumLayoutSize(Container target)
  {
    return box(target).minimumLayoutSize(target);
  }

  public Dimension maximumLayoutSize(Container target)
  {
    return box(target).maximumLayoutSize(target);
  }

  public float getLayoutAlignmentX(Container target)
  {
    return box(target).getLayoutAlignmentX(target);
  }

  public float getLayoutAlignmentY(Container target)
  {
    return box(target).getLayoutAlignmentY(target);
  }

  public void invalidateLayout(Container target)
  {
    box(target).invalidateLayout(target);
  }

  public void layoutContainer(Container target)
  {
    box(target).layoutContainer(target);
  }
}
