/*
 * Two-outcome task callback, completed or canceled, with no arguments.
 */
package com.torvelia.webshield.interfaces;

public interface WSCallbackTasks
{
	public void TaskCompleteCallback();
	public void TaskCanceledCallback();
}
