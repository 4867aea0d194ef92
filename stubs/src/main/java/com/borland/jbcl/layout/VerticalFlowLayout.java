/*
 * Stand-in for JBuilder's com.borland.jbcl.layout.VerticalFlowLayout, which no package registry
 * serves. It lays the visible components out in one column, top to bottom, each at its preferred
 * height and stretched to the container's width less the horizontal gap on both sides. With
 * vertical fill on, the last component takes all the height that is left.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;

public class VerticalFlowLayout implements LayoutManager, Serializable
{
  // Values taken by setAlignment: where the column sits when it is shorter than the container.
  public static final int TOP = 0;
  public static final int MIDDLE = 1;
  public static final int BOTTOM = 2;

  private int m_Alignment = TOP;
  private int m_Hgap = 5;
  private int m_Vgap = 5;
  private boolean m_VerticalFill = false;

  public VerticalFlowLayout()
  {
  }

  public void setAlignment(int alignment)
  {
    m_Alignment = alignment;
  }

  public void setHgap(int hgap)
  {
    m_Hgap = hgap;
  }

  public void setVgap(int vgap)
  {
    m_Vgap = vgap;
  }

  public void setVerticalFill(boolean verticalFill)
  {
    m_VerticalFill = verticalFill;
  }

  public void addLayoutComponent(String name, Component comp)
  {
  }

  public void removeLayoutComponent(Component comp)
  {
  }

  public Dimension preferredLayoutSize(Container parent)
  {
    return layoutSize(parent, true);
  }

  public Dimension minimumLayoutSize(Container parent)
  {
    return layoutSize(parent, false);
  }

  private Dimension layoutSize(Container parent, boolean preferred)
  {
    synchronized (parent.getTreeLock())
    {
      int width = 0;
      int height = 0;
      int count = 0;
      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component comp = parent.getComponent(i);
        if (comp.isVisible())
        {
          Dimension d = preferred ? comp.getPreferredSize() : comp.getMinimumSize();
          width = Math.max(width, d.width);
          height += d.height;
          count++;
        }
      }
      if (count > 1)
      {
        height += (count - 1) * m_Vgap;
      }
      Insets insets = parent.getInsets();
      return new Dimension(width + insets.left + insets.right + 2 * m_Hgap,
                           height + insets.top + insets.bottom + 2 * m_Vgap);
    }
  }

  /**
   * Lays every visible component out in a single column stretched to the full width, and lets
   * components run past the bottom when the column is too tall. The library class instead moves on
   * to a new column when one fills up, and stretches widths only while its horizontal fill setting
   * is on; this stub has no such setting.
   */
  public void layoutContainer(Container parent)
  {
    synchronized (parent.getTreeLock())
    {
      Insets insets = parent.getInsets();
      int x = insets.left + m_Hgap;
      int width = Math.max(0, parent.getWidth() - insets.left - insets.right - 2 * m_Hgap);
      int top = insets.top + m_Vgap;
      int bottom = parent.getHeight() - insets.bottom - m_Vgap;

      int last = -1;
      int total = 0;
      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component comp = parent.getComponent(i);
        if (comp.isVisible())
        {
          if (last >= 0)
          {
            total += m_Vgap;
          }
          total += comp.getPreferredSize().height;
          last = i;
        }
      }

      int y = top;
      int free = bottom - top - total;
      if (!m_VerticalFill && free > 0)
      {
        if (m_Alignment == MIDDLE)
        {
          y += free / 2;
        }
        else if (m_Alignment == BOTTOM)
        {
          y += free;
        }
      }

      for (int i = 0; i <= last; i++)
      {
        Component comp = parent.getComponent(i);
        if (comp.isVisible())
        {
          int height = comp.getPreferredSize().height;
          if (m_VerticalFill && i == last)
          {
            height = Math.max(0, bottom - y);
          }
          comp.setBounds(x, y, width, height);
          y += height + m_Vgap;
        }
      }
    }
  }
}
