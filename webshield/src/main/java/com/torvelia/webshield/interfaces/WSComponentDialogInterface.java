/*
 * One-method contract: DisplayDialog returns its results as a Hashtable.
 */
package com.torvelia.webshield.interfaces;

import java.util.Hashtable;

public interface WSComponentDialogInterface
{
	public Hashtable DisplayDialog();
}
