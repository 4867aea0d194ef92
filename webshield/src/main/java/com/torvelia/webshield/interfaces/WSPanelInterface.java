/*
 * Page panel contract: initPanel gets the WSAppInterface and the same WSUIAccess that
 * setPageContents takes, and further methods start, stop, destroy and validate the panel.
 */
package com.torvelia.webshield.interfaces;

import com.torvelia.webshield.data.WSUIAccess;

import java.awt.Component;

public interface WSPanelInterface
{
	public Component getContainer();
    public Component getPrintContainer();
	public String getHelp(); //Main Help Anchor
	public void initPanel(WSAppInterface appinterface, WSUIAccess uiaccess);
	public void startPanel();
	public void stopPanel();
	public void destroyPanel();
	public boolean validatePanel();
}
