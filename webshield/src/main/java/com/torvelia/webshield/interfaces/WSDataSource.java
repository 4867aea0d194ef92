/*
 * Cursor-style source: next advances, getFieldValue reads a named field.
 */
package com.torvelia.webshield.interfaces;

public interface WSDataSource 
{
	public boolean next() throws Exception;
	public Object getFieldValue(String fieldName) throws Exception;	
}
