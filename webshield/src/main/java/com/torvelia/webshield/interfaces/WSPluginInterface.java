package com.torvelia.webshield.interfaces;

/**
 * Contract every plugin implements. The application reads the menu position, text and description
 * to build its menu entry. When that entry is selected, it uses the panel package and class to
 * show the plugin's JPanel. initPlugin hands over the application interface.
 */
public interface WSPluginInterface
{
    /**
     * Returns the plugin API version that a specific plugin is compiled against
     *
	 * @return plugin API version
     */
    public int getPluginVersion();

    /**
     * Initializes the plugin with its strings and a reference to the main application interface.
     *
     * @param app the main application interface
     * @see         WSAppInterface
     */
    public void initPlugin(WSAppInterface app);

    /**
     * Destroys the plugin (if needed).
     */
    public void destroyPlugin();

    /**
     * Returns the plugin menu position. A position of 1 will put the plugin in the first slot.
     *
     * @return  menu position
     */
    public int getMenuPosition();

    /**
     * Returns the plugin menu text. This is the text that is displayed in the main menu of the application.
     *
     * @return  menu text
     */
    public String getMenuText();

    /**
     * Returns the plugin menu description. This is the item description that is displayed at the bottom
     * of the window once the item is hovered over.
     *
     * @return  menu description
     */
    public String getMenuDescription();

    /**
     * Returns the package for the plugin main JPanel. Based upon the return result, the main application
     * will display the resulting JPanel in the main display area once the menu entry of the plugin is
     * selected.
     *
     * @return  plugin package
     */
    public String getPanelPackage();

    /**
     * Returns the class for the plugin main JPanel. Based upon the return result, the main application
     * will display the resulting JPanel in the main display area once the menu entry of the plugin is
     * selected.
     *
     * @return  plugin main JPanel class
     */
    public String getPanelClass();
}
