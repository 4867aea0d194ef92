/*
 * Stand-in for the Windows look and feel class of this name, which the policy editor sets but a
 * JDK on Linux does not have. It is Swing's own Metal look and feel under the Windows class name.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsLookAndFeel extends MetalLookAndFeel
{
}
