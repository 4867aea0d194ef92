/*
 * Stand-in for JBuilder's com.borland.jbcl.layout.XYConstraints, which no package registry
 * serves. It holds the position and size XYLayout gives one component; a width or height of 0 or
 * less means the component's preferred width or height.
 */
package com.borland.jbcl.layout;

import java.io.Serializable;

public class XYConstraints implements Serializable
{
  int x;
  int y;
  int width;
  int height;

  public XYConstraints(int x, int y, int width, int height)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }
}
