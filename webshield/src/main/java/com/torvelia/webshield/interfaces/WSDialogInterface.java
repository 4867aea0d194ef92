/*
 * Dialog contract that exchanges data as a Hashtable and looks up child components by name.
 */
package com.torvelia.webshield.interfaces;

import java.awt.Component;
import java.util.Hashtable;

public interface WSDialogInterface
{
	public boolean isDataAccepted();
	public void setData(Hashtable hashtable);
	public Hashtable getData();
	public Component getComponent(String name);
}
