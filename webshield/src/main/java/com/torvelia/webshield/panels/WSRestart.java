/*
 * Panel that adds nothing to WSBasePanel beyond an empty constructor.
 */
package com.torvelia.webshield.panels;

public class WSRestart
    extends 
        WSBasePanel 
    {
    public
    WSRestart()
        {
        }
    }
