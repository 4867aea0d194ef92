package com.torvelia.webshield.interfaces;

import com.torvelia.webshield.common.utils.WSStringResources;

import java.applet.AppletStub;
import java.awt.Container;
import java.util.Hashtable;

/**
 * Lets a host drive an applet. setAppletStub, setAppletDocs and setAppletStrings are each
 * documented as having to run before init(). start() and stop() then make the applet active and
 * inactive. DoDataExchange validates the controls and skips work while the applet is still
 * initialising.
 */
public interface WSAppletInterface
{
    /**
     * Sets the applet stub of the applet.
     * This method must be called to before the init() method is invoked.
     *
     * @param appletstub the new applet stub.
     */
	public void setAppletStub(AppletStub appletstub);

    /**
     * Sets all of the applet configuration documents.
     * This method must be called to before the init() method is invoked.
     *
     * @param hashtable Hashtable of XML documents structures.
     */
	public void setAppletDocs(Hashtable hashtable);

    /**
     * Sets the applet string resources.
     * This method must be called to before the init() method is invoked.
     *
     * @param localeStrings the applet strings.
     * @param reportStrings the reporting strings.
     */
	public void setAppletStrings(WSStringResources localeStrings,
								 WSStringResources reportStrings);

    /**
     * Returns the applet's contentPane.
     *
     * @return the <code>contentPane</code> object for this applet.
     */
	public Container getContentPane();

    /**
     * Called to initialise the applet.
     * This method must be called before any others.
     * Will perform a data exchange to intialise the applet gui.
     */
	public void init();

    /**
     * Called to make the applet becomes active.
     * Starts any threads the applet may need.
     * Will perform a data exchange to intialise the applet gui.
     * Set the focus on the appropriate component.
     */
	public void start();

    /**
     * Called to make the applet becomes inactive.
     * StoPs any threads the applet may need.
     */
	public void stop();

    /**
     * Called to perform a data exchange.
     * Reads the new state of the GUI controls and validates them: if a control
     * contains invalid data pops up an error dialogand sets focus to that
     * control.
     * If all controls contain valid data also checks if the controls contain
     * data that coresspond with mandatory fields: if a mandatory field is not
     * present shows an error dilog and sets focus to corresponding control.
     * Does not take any action in the initialisation phase: to avoid
     * triggering events within controls that have not yet been initialised.
     *
     * @param flag set to true if the DoDataExchange is with respect to a
     *             particular control: if so then the validation of that
     *             control has already been carried out and it is only necessary
     *             to check subsequent controls.
     *
     *             If false then check all controls.
     */
	public void DoDataExchange(boolean flag);
}
