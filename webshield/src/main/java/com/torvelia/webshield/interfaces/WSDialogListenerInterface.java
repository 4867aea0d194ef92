/*
 * Listener told of events from a WSCommonDialog, with the event object and the field name.
 */
package com.torvelia.webshield.interfaces;

import com.torvelia.webshield.dialogs.WSCommonDialog;

import java.util.EventObject;

public interface WSDialogListenerInterface
{
	public void event(WSCommonDialog caller, EventObject eventobject, String field);
}
